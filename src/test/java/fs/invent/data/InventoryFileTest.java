package fs.invent.data;

import static org.junit.Assert.assertEquals;

import java.util.GregorianCalendar;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.junit.Test;

public class InventoryFileTest {

        @Test
        public void savedAsXmlAndReadBack() throws Exception{
                InventoryFile file = new InventoryFile();
                Article bla = file.addArticle("bla");
                file.addArticle("blubb");
                InventoryDate first = file.addInventoryDate(new GregorianCalendar(2008, 3, 15), "test");
                InventoryDate second = file.addInventoryDate(new GregorianCalendar(2008, 4, 18), "Inventur 18.5.");
                file.getInventoryTable(first).setArticleCount(bla.ID(), 3);
                file.getInventoryTable(second).setArticleCount(bla.ID(), 4);
                file.getInventoryTable(second).setArticleCost(bla.ID(), 34.34F);
                file.getInventoryTable(second).setMoney(12.5F);

                String xml = DocumentHelper.createDocument(file.getConfiguration()).asXML();
                InventoryFile read = new InventoryFile(DocumentHelper.parseText(xml));

                assertEquals(file.getArticleList(), read.getArticleList());
                assertEquals(file.getInventoryDateList(), read.getInventoryDateList());
                InventoryDate readSecond = read.getInventoryDateList().get(1);
                assertEquals("Inventur 18.5.", readSecond.name());
                assertEquals(4, read.getInventoryTable(readSecond).getArticleCount(bla.ID()));
                assertEquals(34.34F, read.getInventoryTable(readSecond).getArticleCost(bla.ID()), 0F);
                assertEquals(12.5F, read.getInventoryTable(readSecond).getMoney(), 0F);
                assertEquals(1, read.countDifference(readSecond, bla));
                assertEquals(xml, DocumentHelper.createDocument(read.getConfiguration()).asXML());
        }
}
