/*
 * Tests the inventory module's journal tab. Its panel holds three tables in scroll panes:
 * articles, dates, and the counts for the date selected in the date table. Edits made through the
 * tables are saved by insertPreferences to the file named by the "inventoryfile" preference, and a
 * second module reading that file sees them. The tests also check that panels are kept per
 * journal, and check the tab's name, tooltip and icon. Each test works in a child node of one
 * preferences root and in a temporary folder.
 */
package fs.fibu2.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import fs.fibu2.data.model.Journal;
import fs.fibu2.resource.Fsfibu2DefaultReference;
import fs.invent.model.InventoryTableModel;

import java.io.File;
import java.util.GregorianCalendar;
import java.util.prefs.Preferences;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class InventoryModuleTest {
        @Rule
        public TemporaryFolder folder = new TemporaryFolder();

        /**
         * Every preference this class writes lives under this node. removeNode deletes it with all
         * its children after each test, so no run leaves entries behind in the user's preferences.
         */
        private Preferences root = Preferences.userRoot().node("fs/invent/InventoryModuleTest");

        @After
        public void removePreferences() throws Exception{
                root.removeNode();
        }

        /**
         * Points each named node at its own XML file inside the temporary folder, so tests never
         * share a file unless they copy the path.
         */
        private Preferences preferences(String name){
                Preferences p = root.node(name);
                p.put("inventoryfile", new File(folder.getRoot(), name + ".xml").getPath());
                return p;
        }

        /**
         * Index 0 is the article table, 1 the date table and 2 the count table. The cast fails
         * with ClassCastException if a component is not a scroll pane whose view is a JTable.
         */
        private static JTable table(JPanel panel, int index){
                return (JTable)((JScrollPane)panel.getComponent(index)).getViewport().getView();
        }

        @Test
        public void thePanelsTablesEditTheInventoryThatIsSavedAndReadBack() throws Exception{
                Preferences p = preferences("first");
                Journal journal = new Journal();
                InventoryModule module = new InventoryModule();
                JPanel panel = module.getComponent(p, journal);
                // Writing into the entry row adds an entry. The first date goes into row 0, after
                // which row 1 becomes the entry row for the second date (months are zero-based:
                // April, then June).
                table(panel, 0).setValueAt("nails", 0, 1);
                table(panel, 1).setValueAt(new GregorianCalendar(2008, 3, 15), 0, 1);
                table(panel, 1).setValueAt(new GregorianCalendar(2008, 5, 1), 1, 1);
                // Selecting a date row switches the count table to that date. Count 3 lands on
                // April and count 5 on June, so June's difference is 5 - 3 = 2.
                table(panel, 1).setRowSelectionInterval(0, 0);
                table(panel, 2).setValueAt(3, 0, 1);
                table(panel, 1).setRowSelectionInterval(1, 1);
                table(panel, 2).setValueAt(5, 0, 1);
                assertEquals(2, ((InventoryTableModel)table(panel, 2).getModel()).countDifference(0));
                module.insertPreferences(p, journal);

                // This node copies only the file path, so the second panel can get its data only
                // from the saved file.
                Preferences other = root.node("other");
                other.put("inventoryfile", p.get("inventoryfile", null));
                JPanel read = new InventoryModule().getComponent(other, new Journal());
                // Two rows means nails plus the entry row.
                assertEquals(2, table(read, 0).getRowCount());
                // Row 1 is the June date; its count 5 and its difference 2 show that counts were
                // saved per date.
                table(read, 1).setRowSelectionInterval(1, 1);
                assertEquals(5, table(read, 2).getValueAt(0, 1));
                assertEquals(2, ((InventoryTableModel)table(read, 2).getModel()).countDifference(0));
        }

        @Test
        public void theSameJournalGetsTheSamePanel(){
                // Two different modules and preference nodes get back the same panel for one
                // Journal instance, while a new Journal gets a new panel. A single row is just the
                // entry row.
                Journal journal = new Journal();
                JPanel panel = new InventoryModule().getComponent(preferences("a"), journal);
                assertSame(panel, new InventoryModule().getComponent(preferences("b"), journal));
                assertNotSame(panel, new InventoryModule().getComponent(preferences("a"), new Journal()));
                assertEquals(1, table(panel, 0).getRowCount());
        }

        @Test
        public void theTabHasItsNameTooltipAndIcon(){
                // Resources are resolved against this directory, so the icon loads only when the
                // test runs from the project root.
                Fsfibu2DefaultReference.setFsfibuDirectory("src/main/resources");
                InventoryModule module = new InventoryModule();
                assertEquals("Inventory", module.getTabViewName());
                assertEquals(16, module.getTabViewIcon().getIconWidth());
                assertEquals("Articles, inventory dates and their counts, prices and costs", module.getTabViewTooltip());
        }
}
