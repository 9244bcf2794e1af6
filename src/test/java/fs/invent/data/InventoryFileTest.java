/*
 * Tests InventoryFile, which holds articles, inventory dates and one table per date with article
 * counts, prices, costs and money. The file is written with getConfiguration and read back with
 * the constructor that takes a dom4j Document. The tests check that this round trip keeps all
 * values and the XML text, that IDs read from a file are not handed out again, and that moving or
 * renaming a date reaches its table and the models built on it.
 */
package fs.invent.data;

import static org.junit.Assert.assertEquals;

import fs.invent.model.InventoryTableModel;

import java.util.GregorianCalendar;

import org.dom4j.DocumentHelper;
import org.junit.Test;

public class InventoryFileTest {

        @Test
        public void savedAsXmlAndReadBack() throws Exception{
                InventoryFile file = new InventoryFile();
                // The returned Article's ID is the key for its count, price and cost in every
                // date's table.
                Article bla = file.addArticle("bla");
                file.addArticle("blubb");
                InventoryDate first = file.addInventoryDate(new GregorianCalendar(2008, 3, 15), "test");
                InventoryDate second = file.addInventoryDate(new GregorianCalendar(2008, 4, 18), "Inventur 18.5.");
                file.getInventoryTable(first).setArticleCount(bla.ID(), 3);
                file.getInventoryTable(second).setArticleCount(bla.ID(), 4);
                file.getInventoryTable(second).setArticleCost(bla.ID(), 34.34F);
                file.getInventoryTable(second).setMoney(12.5F);

                // Going through text and parsing means the read file can depend only on what the
                // XML holds.
                String xml = DocumentHelper.createDocument(file.getConfiguration()).asXML();
                InventoryFile read = new InventoryFile(DocumentHelper.parseText(xml));

                assertEquals(file.getArticleList(), read.getArticleList());
                assertEquals(file.getInventoryDateList(), read.getInventoryDateList());
                // Index 1 is the later date, matching the order in which the dates were added.
                InventoryDate readSecond = read.getInventoryDateList().get(1);
                assertEquals("Inventur 18.5.", readSecond.name());
                assertEquals(4, read.getInventoryTable(readSecond).getArticleCount(bla.ID()));
                assertEquals(34.34F, read.getInventoryTable(readSecond).getArticleCost(bla.ID()), 0F);
                assertEquals(12.5F, read.getInventoryTable(readSecond).getMoney(), 0F);
                // The difference is taken against the earlier date: 4 - 3 = 1.
                assertEquals(1, read.countDifference(readSecond, bla));
                // Writing the read file again must give the same text, so nothing is lost or
                // reordered in a second round.
                assertEquals(xml, DocumentHelper.createDocument(read.getConfiguration()).asXML());
        }

        @Test
        public void idsReadFromAFileAreNotHandedOutAgain() throws Exception{
                InventoryFile file = new InventoryFile();
                Article bla = file.addArticle("bla");
                InventoryDate first = file.addInventoryDate(new GregorianCalendar(2008, 3, 15), "");
                file.getInventoryTable(first).setArticleCount(bla.ID(), 3);
                InventoryFile read = new InventoryFile(DocumentHelper.createDocument(file.getConfiguration()));

                // If the new article reused bla's ID, the first date would show count 3 for it
                // instead of 0. The later date's table must also stay apart from the first.
                Article added = read.addArticle("added");
                InventoryDate later = read.addInventoryDate(new GregorianCalendar(2008, 5, 1), "");
                read.getInventoryTable(later).setArticleCount(added.ID(), 5);
                InventoryDate readFirst = read.getInventoryDateList().get(0);
                assertEquals(3, read.getInventoryTable(readFirst).getArticleCount(bla.ID()));
                assertEquals(0, read.getInventoryTable(readFirst).getArticleCount(added.ID()));
        }

        @Test
        public void aMovedOrRenamedDateIsHandedToItsTable(){
                InventoryFile file = new InventoryFile();
                Article bla = file.addArticle("bla");
                InventoryDate first = file.addInventoryDate(new GregorianCalendar(2008, 3, 15), "");
                InventoryDate second = file.addInventoryDate(new GregorianCalendar(2008, 5, 1), "");
                file.getInventoryTable(first).setArticleCount(bla.ID(), 3);
                file.getInventoryTable(second).setArticleCount(bla.ID(), 4);
                // The model is built on the date before it is moved.
                InventoryTableModel model = new InventoryTableModel(file, second);

                // After the move the model still reports 4 - 3 = 1, so the table with its counts
                // follows the moved date.
                file.changeInventoryDate(second, new GregorianCalendar(2008, 6, 1));
                assertEquals(1, model.countDifference(0));
                // The date is looked up from the list again after moving instead of reusing
                // second.
                InventoryDate moved = file.getInventoryDateList().get(1);
                file.changeInventoryName(moved, "july");
                // The table's own date carries both the new name and the new day.
                assertEquals("july", file.getInventoryTable(moved).getDate().name());
                assertEquals(new GregorianCalendar(2008, 6, 1), file.getInventoryTable(moved).getDate().date());
        }
}
