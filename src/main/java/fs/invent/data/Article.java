/*
 * Immutable inventory article, made of a name and a numeric ID, that maps to and from an article
 * element with id and name children. Articles sort by name and then by ID, so the TreeSet in
 * InventoryFile keeps them alphabetical, and equals and hashCode use the same two fields.
 */
package fs.invent.data;

import fs.xml.XMLConfigurable;
import fs.xml.XMLReadConfigurationException;
import fs.xml.XMLWriteConfigurationException;

import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.tree.DefaultElement;

public class Article implements Comparable<Article>,XMLConfigurable{
        private String name = "";
        private int ID = 0;

        public Article(String name, int ID){
                // A null name becomes the empty string, so compareTo, equals and hashCode never
                // meet null.
                this.name = (name==null)?"":name;
                this.ID = ID;
        }

        /**
         * The fields are read independently. A missing or non-numeric id leaves 0, and a missing
         * name leaves the empty string, so a node with only a name of Pen gives an article named
         * Pen with ID 0.
         */
        public Article(Node n){
                this("",0);
                if (n != null){
                        Node idNode = n.selectSingleNode("id");
                        Node nameNode = n.selectSingleNode("name");
                        try{
                                ID = Integer.parseInt(idNode.getText());
                        }catch(Exception e){}
                        if (nameNode != null){
                                name = nameNode.getText();
                        }
                }
        }

        public String name(){
                return name;
        }
        public int ID(){
                return ID;
        }

        public int compareTo(Article o){
                // A null argument sorts after this article.
                if (o == null){
                        return -1;
                }
                int r1 = name.compareTo(o.name());
                if (r1 != 0){
                        return r1;
                }
                // Equal names fall back to the ID: an article named Pen with ID 3 sorts before Pen
                // with ID 7.
                return Integer.compare(ID, o.ID());
        }

        public boolean equals(Object o){
                if (o == null || !(o instanceof Article)){
                        return false;
                }
                if (name.equals(((Article)o).name()) &&
                        ID == ((Article)o).ID()){
                        return true; 
                }else{
                        return false;
                }
        }

        /**
         * Based on the same two fields as equals.
         */
        public int hashCode(){
                return name.hashCode() * 31 + ID;
        }

        /**
         * Always throws. The Article object is immutable
         */
        public void configure(Node n)throws XMLWriteConfigurationException{
                throw new XMLWriteConfigurationException("Cannot configure immutable article");
        }

        public Element getConfiguration()throws XMLReadConfigurationException{
                // The id element is written before name. The Node constructor looks children up by
                // name, so their order does not matter when reading.
                DefaultElement root = new DefaultElement("article");
                DefaultElement idNode = new DefaultElement("id");
                idNode.setText(Integer.toString(ID));
                DefaultElement nameNode = new DefaultElement("name");
                nameNode.setText(name);
                root.add(idNode);
                root.add(nameNode);

                return root;
        }
        
        public String getIdentifier(){
                return "article";
        }

        public boolean isConfigured(){
                return true;
        }

}
