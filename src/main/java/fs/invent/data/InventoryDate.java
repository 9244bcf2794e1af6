/*
 * Immutable named date of one inventory snapshot, whose ID links it to its InventoryTable inside
 * InventoryFile. Calendars are cloned on the way in and out, so callers cannot change the stored
 * instant. Ordering, equality and hashing depend only on the calendar, so the name and ID take no
 * part in comparisons and set membership.
 */
package fs.invent.data;

import fs.fibu2.data.format.Fsfibu2DateFormats;
import fs.xml.XMLConfigurable;
import fs.xml.XMLReadConfigurationException;
import fs.xml.XMLWriteConfigurationException;

import java.util.GregorianCalendar;

import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.tree.DefaultElement;

/**
 * An inventory tables objects contains a date.
 */
public class InventoryDate implements XMLConfigurable, Comparable<InventoryDate>{
        private GregorianCalendar calendar;
        private int ID;
        private String name;
        
        public InventoryDate(GregorianCalendar cal, String name, int ID){
                // A null calendar means the current time.
                calendar = (cal == null)?(new GregorianCalendar()):(GregorianCalendar)cal.clone();
                this.ID = ID;
                this.name = (name == null)?"":name;
        }

        /**
         * Each field is parsed on its own. An unreadable date keeps the current time set by
         * this(null, ...), and a missing id keeps 0.
         */
        public InventoryDate(Node node){
                this(null,"",0);
                Node dateNode = node.selectSingleNode("date");
                try{calendar = Fsfibu2DateFormats.parseEntryDateFormat(dateNode.getText());}catch(Exception e){}
                try{ID = Integer.parseInt(node.selectSingleNode("id").getText());}catch(Exception e){}
                Node nameNode = node.selectSingleNode("name");
                if (nameNode != null){
                        name = nameNode.getText();
                }
        }

        public GregorianCalendar date(){
                return (GregorianCalendar)calendar.clone();
        }
        public int ID(){
                return ID;
        }
        public String name(){
                return name;
        }

        /**
         * Always throws. The InventoryDate is immutable
         */
        public void configure(Node n)throws XMLWriteConfigurationException{
                throw new XMLWriteConfigurationException("Cannot configure immutable object");
        }

        public Element getConfiguration()throws XMLReadConfigurationException{
                DefaultElement root = new DefaultElement("inventorydate");
                DefaultElement idNode = new DefaultElement("id");
                idNode.setText(Integer.toString(ID));
                DefaultElement dateNode = new DefaultElement("date");
                // Written with the same entry date format that the Node constructor parses back.
                dateNode.setText(Fsfibu2DateFormats.getEntryDateFormat().format(calendar.getTime()));
                DefaultElement nameNode = new DefaultElement("name"); 
                nameNode.setText(name);

                root.add(idNode);
                root.add(dateNode);
                root.add(nameNode);

                return root;
        }

        public String getIdentifier(){
                return "inventorydate";
        }

        public boolean isConfigured(){
                return true;
        }

        public int compareTo(InventoryDate o){
                if (o == null){
                        return -1;
                }
                // Compares the instants only. Two dates at the same moment compare as 0, so a
                // TreeSet holds just one of them.
                return calendar.compareTo(o.date());
        }

        public boolean equals(Object o){
                if (o == null || !(o instanceof InventoryDate)){
                        return false;
                }
                // GregorianCalendar.equals also compares calendar settings beyond the instant, not
                // only the time value.
                return calendar.equals(((InventoryDate)o).date());
        }

        public int hashCode(){
                return calendar.hashCode();
        }
}
