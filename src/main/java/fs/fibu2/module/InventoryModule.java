package fs.fibu2.module;

import fs.fibu2.data.model.Journal;
import fs.fibu2.lang.Fsfibu2StringTableMgr;
import fs.fibu2.resource.Fsfibu2DefaultReference;
import fs.fibu2.view.render.JournalModule;
import fs.invent.data.InventoryFile;
import fs.xml.ResourceDependent;
import fs.xml.ResourceReference;
import fs.xml.XMLDirectoryTree;

import java.util.HashMap;
import java.util.prefs.Preferences;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

import org.dom4j.Document;

public class InventoryModule extends JPanel implements
                                                                                                JournalModule, ResourceDependent{
        /**
         * One panel per journal, shared by every InventoryModule instance because the map is
         * static; entries are never removed here.
         */
        private static HashMap<Journal,InventoryModule> moduleMap = new HashMap<Journal,InventoryModule>();
        
        public InventoryModule(){
                InventoryFile file = new InventoryFile();
        }

        protected InventoryModule(Preferences p, Journal j){

        }
        
        /**
         * The first call for a journal creates its panel from p; later calls return that same
         * panel and ignore p.
         */
        public JPanel getComponent(Preferences p, Journal j){
                InventoryModule module = moduleMap.get(j);
                if (module == null){
                        module = new InventoryModule(p,j);
                        moduleMap.put(j, module);
                }
                return module;
        }

        public String getID(){
                return "ff2module_inventory";
        }

        public Icon getTabViewIcon(){
                return new ImageIcon(Fsfibu2DefaultReference.getDefaultReference().getFullResourcePath(this,"graphics/InventoryModule/tab.png"));
        }
        public String getTabViewName(){
                return Fsfibu2StringTableMgr.getString("fs.invent.InventoryModule.tabname");
        }

        public String getTabViewTooltip(){
                return Fsfibu2StringTableMgr.getString("fs.invent.InventoryModule.tabtip");
        }

        /**
         * Only journals that already got a panel through getComponent have anything written; for
         * any other journal this does nothing.
         */
        public void insertPreferences(Preferences p, Journal j){
                InventoryModule module = moduleMap.get(j);
                if (module != null){
                        module.insertPreferences(p);
                }
        }

        protected void insertPreferences(Preferences p){

        }

        public void assignReference(ResourceReference r){

        }
        
        /**
         * Lists the resource path that getTabViewIcon loads, so both paths must be kept the same.
         */
        public Document getExpectedResourceStructure(){
                XMLDirectoryTree tree = new XMLDirectoryTree();
                tree.addPath("graphics/InventoryModule/tab.png");
                return tree;
        }
}
