/*
 * Root of the inventory model. It holds a name-sorted set of articles, a chronologically sorted
 * set of inventory dates, and one InventoryTable per date keyed by the date's ID. Mutators replace
 * the immutable Article and InventoryDate values and then fire change events; edits inside a table
 * reach the same listeners through tableListener. The difference methods compare an article's
 * count, price or cost in one date's table against the table of the date just before it. configure
 * and getConfiguration map the whole model to and from an inventory element holding articles and
 * dates, where each tableanddate entry pairs a date with its table.
 */
package fs.invent.data;

import fs.xml.XMLConfigurable;
import fs.xml.XMLReadConfigurationException;
import fs.xml.XMLWriteConfigurationException;

import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.tree.DefaultElement;

public class InventoryFile implements XMLConfigurable{
        /**
         * Ordered by name and then ID, so renaming an article changes its position.
         */
        private TreeSet<Article> articleList = new TreeSet<Article>();
        /**
         * Ordered and deduplicated by instant only, so two dates at the same moment cannot both be
         * present.
         */
        private TreeSet<InventoryDate> inventoryDates = new TreeSet<InventoryDate>();
        /**
         * Keyed by ID rather than by the date object, so a moved or renamed copy of a date still
         * finds the same table.
         */
        private HashMap<Integer, InventoryTable> inventoryTables = new HashMap<Integer, InventoryTable>();
        /**
         * The next ID to hand out. Each counter is raised only when an article or date is actually
         * added or read.
         */
        int nextArticleID = 0;
        int nextDateID = 0;
        private HashSet<ChangeListener> listenerList = new HashSet<ChangeListener>();

        /**
         * One shared instance, so removeInventoryDate can detach exactly the listener that was
         * attached.
         */
        private ChangeListener tableListener = new ChangeListener(){
                public void stateChanged(ChangeEvent e){
                        fireStateChanged();
                }
        };

        public InventoryFile(){
        }

        /**
         * A null document, or one that fails to configure, leaves the inventory empty.
         */
        public InventoryFile(Document d){
                if (d != null){
                        try{
                                configure(d.getRootElement());
                        }catch (XMLWriteConfigurationException e){}
                }
        }

        public Vector<Article> getArticleList(){
                // Returns a fresh copy in name order; changing the vector does not change the
                // model.
                return new Vector<Article>(articleList);
        }

        /**
         * The vector is sorted chronogically before returning
         */
        public Vector<InventoryDate> getInventoryDateList(){
                return new Vector<InventoryDate>(inventoryDates);
        }

        public InventoryTable getInventoryTable(InventoryDate g){
                // Looks the table up by ID only, and returns null for an ID that has no table.
                return inventoryTables.get(g.ID());
        }

        public Article addArticle(String name){
                // The ID is taken before the increment: the first article gets 0 and the next gets
                // 1.
                Article a = new Article(name, nextArticleID);
                articleList.add(a);
                nextArticleID++;
                fireStateChanged();
                return a;
        }

        public void removeArticle(Article a){
                // Only the article is removed. Counts, prices and costs stored under its ID in the
                // tables stay.
                articleList.remove(a);
                fireStateChanged();
        }

        public void renameArticle(Article a, String newname){
                if (articleList.contains(a)){
                        articleList.remove(a);
                        // The replacement keeps the old ID, so table entries keyed by that ID
                        // still belong to it.
                        articleList.add(new Article(newname, a.ID()));

                        fireStateChanged();
                }
        }

        public InventoryDate addInventoryDate(GregorianCalendar c, String name){
                InventoryDate date = new InventoryDate(c, name, nextDateID);
                // A null calendar, or an instant already present, returns null. In that case
                // nextDateID does not advance even though an ID was used to build the candidate.
                if (c == null || inventoryDates.contains(date)){
                        return null;
                }else{
                        nextDateID++;
                        // The new table copies prices and costs, but not counts, from the table of
                        // the latest existing date, even if the new date comes earlier. With
                        // January and March present, adding February seeds it from March.
                        InventoryTable table = new InventoryTable(date, (inventoryDates.size()==0)?null:inventoryTables.get(inventoryDates.last().ID()));
                        // The listener is attached before the table is stored, so its later edits
                        // reach this file's listeners.
                        table.addChangeListener(tableListener);
                        inventoryTables.put(date.ID(),table);
                        inventoryDates.add(date);
                        fireStateChanged();
                        return date;
                }
        }

        public void changeInventoryDate(InventoryDate date, GregorianCalendar newdate){
                if (inventoryDates.contains(date)){
                        inventoryDates.remove(date);
                        // The copy keeps the name and ID, so the table stays linked to it, and
                        // setInventoryDate keeps the table's own date in step. A null newdate
                        // becomes the current time.
                        InventoryDate moved = new InventoryDate(newdate, date.name(), date.ID());
                        inventoryDates.add(moved);
                        inventoryTables.get(date.ID()).setInventoryDate(moved);
                        fireStateChanged();
                }
        }

        public void changeInventoryName(InventoryDate date, String name){
                if (inventoryDates.contains(date)){
                        inventoryDates.remove(date);
                        // Only the name changes; the instant and ID are kept.
                        InventoryDate renamed = new InventoryDate(date.date(), name, date.ID());
                        inventoryDates.add(renamed);
                        inventoryTables.get(date.ID()).setInventoryDate(renamed);
                        fireStateChanged();
                }
        }

        
        public void removeInventoryDate(InventoryDate c){
                if (inventoryDates.contains(c)){
                        inventoryDates.remove(c);
                        InventoryTable table = inventoryTables.get(c.ID());
                        // Detaching the listener stops edits made later to a table still held
                        // elsewhere from firing events here.
                        table.removeChangeListener(tableListener);
                        inventoryTables.remove(c.ID());
                        fireStateChanged();
                }
        }

        /**
         * checks if the article count in the table of the given date
         * differs from the count in the previous table
         */
        public boolean countHasChanged(InventoryDate date, Article a){
                if (countDifference(date, a) != 0){
                        return true;
                }else{
                        return false;
                }
        }

        /**
         * gets the difference between the article count
         * of the first table and the article count of
         * the table with the date smaller than the first one's
         * ( as far as the count is avaible, else 0 is taken )
         */
        public int countDifference(InventoryDate date,  Article a){
                if (date == null || a == null){
                        return 0;
                }else{
                        InventoryTable table = inventoryTables.get(date.ID());
                        if (table == null){
                                return 0;
                        }else{
                                // The position in the chronological list finds the previous date.
                                // For a first date (index 0), or a date missing from the list
                                // (index -1), the difference is 0.
                                int index = getInventoryDateList().indexOf(date);
                                if ( index <= 0){
                                        return 0;
                                }else{
                                        // Missing entries count as 0. If February has 5 of an
                                        // article and January has 3, the result is 2; if January
                                        // has none, it is 5.
                                        return table.getArticleCount(a.ID())
                                                -inventoryTables.get(getInventoryDateList().get(index-1).ID()).getArticleCount(a.ID());
                                }
                        }
                }
        }

        /**
         * checks if the price of an article is
         * equal in the given table and in the table
         * with the smaller date that exists
         */
        public boolean priceHasChanged(InventoryDate date, Article a){
                if (priceDifference(date, a) != 0){
                        return true;
                }else{
                        return false;
                }
        }

        /**
         * get the difference between the price of an article
         * in that table and between the corresponding
         * article in the table with the smaller
         * date that exists
         */

        public float priceDifference(InventoryDate date, Article a){
                if (date == null || a == null){
                        return 0.0f;
                }else{
                        InventoryTable table = inventoryTables.get(date.ID());
                        if (table == null){
                                return 0.0f;
                        }else{
                                int index = getInventoryDateList().indexOf(date);
                                if (index <= 0){
                                        return 0.0f;
                                }else{
                                        // Same scheme as countDifference, applied to prices, with
                                        // missing prices read as 0.
                                        return table.getArticlePrice(a.ID())-inventoryTables.get(getInventoryDateList().get(index-1).ID()).getArticlePrice(a.ID());
                                }
                        }
                }
        }
        
        /**
         * returns if the cost for an article differs
         * from the cost of the corresponding
         * article in the table with the latest
         * date that is smaller
         */

        public boolean costHasChanged(InventoryDate date, Article a){
                if (costDifference(date, a) != 0){
                        return true;
                }else{
                        return false;
                }
        }

        /**
         * get the difference between the cost of an article
         * in the given table and between the corresponding
         * article in the table with the latest date smaller
         * than the date of the given table
         */

        public float costDifference(InventoryDate date, Article a){
                if (date == null || a == null){
                        return 0.0f;
                }else{
                        InventoryTable table = inventoryTables.get(date.ID());
                        if (table == null){
                                return 0.0f;
                        }else{
                                int index = getInventoryDateList().indexOf(date);
                                if (index <= 0){
                                        return 0.0f;
                                }else{
                                        // Same scheme again for costs. The date list is copied
                                        // twice here, once for the index and once for the previous
                                        // date.
                                        return table.getArticleCost(a.ID())-inventoryTables.get(getInventoryDateList().get(index-1).ID()).getArticleCost(a.ID());
                                }
                        }
                }
        }


        /**
         * Articles are replaced, not merged. The ID counters are set past the highest IDs read.
         */
        public void configure(Node n)throws XMLWriteConfigurationException{
                if (n == null){
                        return;
                }                

                /**
                 * Recreate the list of articles
                 */
                articleList = new TreeSet<Article>();
                Node articleNode = n.selectSingleNode("articles");
                if (articleNode != null){
                        for (Node o:articleNode.selectNodes("article")){
                                Article a = new Article(o);
                                articleList.add(a);
                                nextArticleID = Math.max(nextArticleID, a.ID() + 1);
                        }
                }

                /**
                 * Recreate the list of inventory dates
                 * that have tables
                 */
                for (InventoryDate date:getInventoryDateList()){
                        removeInventoryDate(date);
                }
                Node dateNode = n.selectSingleNode("dates");
                if (dateNode != null){
                        for (Node o:dateNode.selectNodes("tableanddate")){
                                /**
                                 * create date and table
                                 */
                                InventoryDate date =
                                        new InventoryDate(o.selectSingleNode("inventorydate"));
                                // The table also reads its own embedded date; the map pairs it
                                // with the sibling date's ID.
                                InventoryTable table = 
                                        new InventoryTable(o.selectSingleNode("inventorytable"));
                                table.addChangeListener(tableListener);
                                inventoryDates.add(date);
                                inventoryTables.put(date.ID(),table);
                                nextDateID = Math.max(nextDateID, date.ID() + 1);
                        }
                }

                // One final event after all the per-date events fired while the old dates were
                // cleared.
                fireStateChanged();                
        }

        public Element getConfiguration()throws XMLReadConfigurationException{
                DefaultElement root = new DefaultElement("inventory");
                DefaultElement articleNode = new DefaultElement("articles");
                for (Article a:articleList){
                        articleNode.add(a.getConfiguration());
                }
                root.add(articleNode);
                DefaultElement dateNode = new DefaultElement("dates");
                for (InventoryDate date: inventoryDates){
                        DefaultElement doubleNode = new DefaultElement("tableanddate");
                        doubleNode.add(date.getConfiguration());
                        // Each date is written with the table stored under its ID, which relies on
                        // dates and tables staying paired.
                        doubleNode.add(inventoryTables.get(date.ID()).getConfiguration());
                        dateNode.add(doubleNode);
                }
                root.add(dateNode);

                return root;
        }

        public String getIdentifier(){
                return "inventory_file";
        }

        public boolean isConfigured(){
                return true;
        }

        public void addChangeListener(ChangeListener l){
                if (l != null){
                        listenerList.add(l);
                }
        }
        
        public void removeChangeListener(ChangeListener l){
                listenerList.remove(l);
        }

        protected void fireStateChanged(){
                for (ChangeListener l:listenerList){
                        // Each listener gets a new event. The HashSet gives no fixed calling
                        // order.
                        l.stateChanged(new ChangeEvent(this));
                }
        }
}
