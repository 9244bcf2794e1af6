/*
 * Builds a Swing panel that edits an inventory stored in an XML file, with three stacked tables:
 * articles, inventory dates, and the counts and prices for the selected date. Each Journal gets
 * one panel, created lazily and cached in a static map that getComponent and insertPreferences
 * both consult. The panel loads the inventory from the path kept in Preferences when it is built.
 * insertPreferences writes the inventory back to that file and stores the path. The resource
 * methods declare the tab icon path that getTabViewIcon loads.
 */
package fs.fibu2.module;

import fs.fibu2.data.model.Journal;
import fs.fibu2.lang.Fsfibu2StringTableMgr;
import fs.fibu2.resource.Fsfibu2DefaultReference;
import fs.fibu2.view.render.JournalModule;
import fs.invent.data.Article;
import fs.invent.data.InventoryFile;
import fs.invent.model.ArticleTableModel;
import fs.invent.model.InventoryDateModel;
import fs.invent.model.InventoryTableModel;
import fs.invent.render.ArticleCountRenderer;
import fs.invent.render.ArticleDeleteButton;
import fs.invent.render.ArticleRenderer;
import fs.invent.render.DateCellEditor;
import fs.invent.render.DateDeleteButton;
import fs.invent.render.IndicMoneyRenderer;
import fs.xml.ResourceDependent;
import fs.xml.ResourceReference;
import fs.xml.XMLDirectoryTree;

import java.awt.GridLayout;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.prefs.Preferences;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;

public class InventoryModule extends JPanel implements
                                                                                                JournalModule, ResourceDependent{
        /**
         * Static, so every instance shares it. This includes the no-argument instance whose
         * journal-level methods only look panels up here.
         */
        private static HashMap<Journal,InventoryModule> moduleMap = new HashMap<Journal,InventoryModule>();

        /**
         * The XML file the inventory is read from and written to, and the preference key holding
         * its path.
         */
        private File inventoryFile;
        private static final String fileKey = "inventoryfile";
        /**
         * The one in-memory model that the article, date and inventory table models all read and
         * edit; insertPreferences serializes it.
         */
        private InventoryFile file;
        
        /**
         * Leaves inventoryFile and file null. Such an instance works through moduleMap, not
         * through its own fields.
         */
        public InventoryModule(){
        }

        /**
         * Reads the inventory from the file that p names, or from inventory.xml in the user's home
         * directory; a file that does not exist yet gives an empty inventory. The inventory table
         * shows the date selected in the date table.
         */
        protected InventoryModule(Preferences p, Journal j){
                // The home-directory path is only the fallback passed to p.get; a stored
                // preference always wins.
                inventoryFile = new File(p.get(fileKey, new File(System.getProperty("user.home"), "inventory.xml").getPath()));
                Document d = null;
                // Any read or parse failure is printed and leaves d null. A malformed file
                // therefore opens as an empty inventory, and the next insertPreferences overwrites
                // it.
                try{
                        if (inventoryFile.exists()){
                                d = new SAXReader().read(inventoryFile);
                        }
                }catch(Exception e){
                        e.printStackTrace();
                }
                file = new InventoryFile(d);

                JTable articleTable = new JTable(new ArticleTableModel(file));
                // The same button class serves as both renderer and editor, so a click on column 2
                // reaches a live editor.
                articleTable.getColumnModel().getColumn(2).setCellRenderer(new ArticleDeleteButton());
                articleTable.getColumnModel().getColumn(2).setCellEditor(new ArticleDeleteButton());
                final JTable dateTable = new JTable(new InventoryDateModel(file));
                // Column 1 of the date table is shown and edited with the date editor, and column
                // 3 holds the delete button.
                dateTable.getColumnModel().getColumn(1).setCellEditor(new DateCellEditor());
                dateTable.getColumnModel().getColumn(1).setCellRenderer(new DateCellEditor());
                dateTable.getColumnModel().getColumn(3).setCellEditor(new DateDeleteButton());
                dateTable.getColumnModel().getColumn(3).setCellRenderer(new DateDeleteButton());
                final JTable inventoryTable = new JTable();
                // Renderers are set per column class on the table itself, so they still apply
                // after the listener swaps in a new model with setModel.
                inventoryTable.setDefaultRenderer(Integer.class, new ArticleCountRenderer());
                inventoryTable.setDefaultRenderer(Article.class, new ArticleRenderer());
                inventoryTable.setDefaultRenderer(Float.class, new IndicMoneyRenderer());
                // The entry row and an empty selection keep the table shown last.
                dateTable.getSelectionModel().addListSelectionListener(new ListSelectionListener(){
                        public void valueChanged(ListSelectionEvent e){
                                int row = dateTable.getSelectedRow();
                                if (row >= 0 && row < dateTable.getRowCount() - 1){
                                        // A new model is built for the date at the selected row.
                                        // With three dates the table has four rows: rows 0 to 2
                                        // switch the view and row 3 is ignored.
                                        inventoryTable.setModel(new InventoryTableModel(file, ((InventoryDateModel)dateTable.getModel()).getDate(row)));
                                }
                        }
                });

                // Zero rows and one column give three panes of equal height, one above another.
                setLayout(new GridLayout(0, 1));
                add(new JScrollPane(articleTable));
                add(new JScrollPane(dateTable));
                add(new JScrollPane(inventoryTable));
        }
        
        public JPanel getComponent(Preferences p, Journal j){
                // Preferences are read only when a journal's panel is first created; later calls
                // for the same journal return the cached panel and ignore p.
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
                // This path must match the one declared in getExpectedResourceStructure.
                return new ImageIcon(Fsfibu2DefaultReference.getDefaultReference().getFullResourcePath(this,"graphics/InventoryModule/tab.png"));
        }
        public String getTabViewName(){
                return Fsfibu2StringTableMgr.getString("fs.invent.InventoryModule.tabname");
        }

        public String getTabViewTooltip(){
                return Fsfibu2StringTableMgr.getString("fs.invent.InventoryModule.tabtip");
        }

        /**
         * Only journals whose panel has been opened are saved. For any other journal nothing is
         * written and the preference is left as it was.
         */
        public void insertPreferences(Preferences p, Journal j){
                InventoryModule module = moduleMap.get(j);
                if (module != null){
                        module.insertPreferences(p);
                }
        }

        /**
         * Writes the inventory to its file and puts the file's path into p.
         */
        protected void insertPreferences(Preferences p){
                try{
                        Document d = DocumentHelper.createDocument(file.getConfiguration());
                        // The file is written before the path is stored, so a write failure skips
                        // p.put and the stored path stays as it was.
                        XMLWriter writer = new XMLWriter(new FileOutputStream(inventoryFile), new OutputFormat("  ", true));
                        writer.write(d);
                        writer.close();
                        p.put(fileKey, inventoryFile.getPath());
                }catch(Exception e){
                        e.printStackTrace();
                }
        }

        /**
         * Empty, because getTabViewIcon takes its reference from Fsfibu2DefaultReference instead.
         */
        public void assignReference(ResourceReference r){

        }
        
        /**
         * Lists the single resource this module loads, the tab icon.
         */
        public Document getExpectedResourceStructure(){
                XMLDirectoryTree tree = new XMLDirectoryTree();
                tree.addPath("graphics/InventoryModule/tab.png");
                return tree;
        }
}
