/*
 * Stand-in for the framework's XMLDirectoryTree (the framework cannot be had): a dom4j document
 * holding a tree of directory and file elements, one for each part of the paths added.
 */
package fs.xml;

import org.dom4j.Element;
import org.dom4j.tree.DefaultDocument;

public class XMLDirectoryTree extends DefaultDocument {
        private static final long serialVersionUID = 1L;

        public XMLDirectoryTree(){
                addElement("root");
        }

        /**
         * Adds the path, parts separated by "/"; its last part is a file, the others directories.
         */
        public void addPath(String path){
                Element parent = getRootElement();
                String[] parts = path.split("/");
                for (int i = 0; i < parts.length; i++){
                        String kind = (i == parts.length - 1) ? "file" : "directory";
                        Element child = null;
                        for (Element e : parent.elements(kind)){
                                if (parts[i].equals(e.attributeValue("name"))){
                                        child = e;
                                }
                        }
                        if (child == null){
                                child = parent.addElement(kind).addAttribute("name", parts[i]);
                        }
                        parent = child;
                }
        }
}
