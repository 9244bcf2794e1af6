/*
 * Tests the three table models through JTable: the article, date and count models, together with
 * the renderers and delete-button editors used on them. The article and date models end in an
 * entry row, and writing into it adds an item. The default locale is set to Germany for the whole
 * class, so money text is checked with a comma as decimal separator and the euro sign; the old
 * locale is put back afterwards.
 */
package fs.invent.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import fs.invent.data.Article;
import fs.invent.data.InventoryDate;
import fs.invent.data.InventoryFile;
import fs.invent.render.ArticleCountRenderer;
import fs.invent.render.ArticleDeleteButton;
import fs.invent.render.ArticleRenderer;
import fs.invent.render.ColorConstants;
import fs.invent.render.DateDeleteButton;
import fs.invent.render.IndicMoneyRenderer;

import java.util.GregorianCalendar;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class TableModelsTest {

	private static Locale locale;

	@BeforeClass
	public static void german() {
		// Saved so restore can reset the JVM-wide default locale for later test classes.
		locale = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
	}

	@AfterClass
	public static void restore() {
		Locale.setDefault(locale);
	}

	@Test
	public void articlesAreAddedRenamedAndDeletedThroughTheEntryRow() {
		InventoryFile file = new InventoryFile();
		JTable table = new JTable(new ArticleTableModel(file));
		// Column 1 holds the name. Two adds give three rows, the third being the entry row.
		// Writing row 1 again renames "screws", which then sorts before "nails": the list comes
		// back ordered by name.
		table.setValueAt("nails", 0, 1);
		table.setValueAt("screws", 1, 1);
		assertEquals(3, table.getRowCount());
		table.setValueAt("bolts", 1, 1);
		assertEquals("[bolts, nails]", names(file));
		((JButton) new ArticleDeleteButton().getTableCellEditorComponent(table, null, false, 0, 2)).doClick();
		assertEquals("[nails]", names(file));
		// The delete column is editable only on article rows, not on the entry row; column 0 is
		// never editable.
		assertTrue(table.isCellEditable(0, 2) && !table.isCellEditable(1, 2) && !table.isCellEditable(0, 0));
	}

	/**
	 * Joins the article names in list order as "[a, b]".
	 */
	private static String names(InventoryFile file) {
		StringBuilder s = new StringBuilder();
		for (Article a : file.getArticleList())
			s.append(s.length() == 0 ? "[" : ", ").append(a.name());
		return s.append("]").toString();
	}

	@Test
	public void datesAreAddedMovedRenamedAndDeleted() {
		InventoryFile file = new InventoryFile();
		JTable table = new JTable(new InventoryDateModel(file));
		table.setValueAt(new GregorianCalendar(2008, 3, 15), 0, 1);
		table.setValueAt(new GregorianCalendar(2008, 5, 1), 1, 1);
		// the same date twice is refused
		table.setValueAt(new GregorianCalendar(2008, 5, 1), 2, 1);
		assertEquals(3, table.getRowCount());
		// Moving the April date into 2009 reorders the rows, so June is now row 0 and the 2009
		// date is named in row 1.
		table.setValueAt(new GregorianCalendar(2009, 0, 1), 0, 1);
		table.setValueAt("spring", 1, 2);
		assertEquals(new GregorianCalendar(2008, 5, 1), table.getValueAt(0, 1));
		assertEquals("spring", table.getValueAt(1, 2));
		// In the entry row only the date can be typed; a name needs an existing date.
		assertTrue(table.isCellEditable(2, 1) && !table.isCellEditable(2, 2) && !table.isCellEditable(0, 0));
		((JButton) new DateDeleteButton().getTableCellEditorComponent(table, null, false, 0, 3)).doClick();
		assertEquals(2, table.getRowCount());
		assertEquals("spring", table.getValueAt(0, 2));
	}

	@Test
	public void countsPricesAndCostsAreKeptPerDateAndANewDateTakesTheLatestPrices() {
		InventoryFile file = new InventoryFile();
		Article nails = file.addArticle("nails");
		InventoryDate first = file.addInventoryDate(new GregorianCalendar(2008, 3, 15), "");
		JTable table = new JTable(new InventoryTableModel(file, first));
		// Columns are count, price and cost. The price 1.234 reads back as 1.23, kept to two
		// decimals.
		table.setValueAt(3, 0, 1);
		table.setValueAt(1.234F, 0, 2);
		table.setValueAt(2.5F, 0, 3);
		assertEquals(1.23F, table.getValueAt(0, 2));
		// A new date's table starts with count 0 but takes the price and cost of the latest
		// earlier date.
		InventoryDate second = file.addInventoryDate(new GregorianCalendar(2008, 5, 1), "");
		JTable table2 = new JTable(new InventoryTableModel(file, second));
		assertEquals(nails, table2.getValueAt(0, 0));
		assertEquals(0, table2.getValueAt(0, 1));
		assertEquals(1.23F, table2.getValueAt(0, 2));
		assertEquals(2.5F, table2.getValueAt(0, 3));
		// Counts stay per date: 7 on the second date leaves 3 on the first.
		table2.setValueAt(7, 0, 1);
		assertEquals(3, table.getValueAt(0, 1));
		assertEquals(7, table2.getValueAt(0, 1));
	}

	@Test
	public void differencesAreShownAgainstTheEarlierDate() {
		InventoryFile file = new InventoryFile();
		Article bla = file.addArticle("bla");
		file.addArticle("blubb");
		InventoryDate first = file.addInventoryDate(new GregorianCalendar(2008, 3, 15), "");
		InventoryDate second = file.addInventoryDate(new GregorianCalendar(2008, 5, 1), "");
		file.getInventoryTable(first).setArticleCount(bla.ID(), 3);
		file.getInventoryTable(first).setArticlePrice(bla.ID(), 2F);
		file.getInventoryTable(second).setArticleCount(bla.ID(), 4);
		file.getInventoryTable(second).setArticlePrice(bla.ID(), 1.5F);
		file.getInventoryTable(second).setArticleCost(bla.ID(), 34.34F);
		JTable table = new JTable(new InventoryTableModel(file, second));
		InventoryTableModel model = (InventoryTableModel) table.getModel();
		// Each difference is second minus first: count 4 - 3 = 1, price 1.5 - 2 = -0.5, and cost
		// 34.34 - 0 = 34.34, since the first date has no cost set. The article blubb in row 1 has
		// no change.
		assertEquals(1, model.countDifference(0));
		assertEquals(-0.5F, model.priceDifference(0), 0.001F);
		assertEquals(34.34F, model.costDifference(0), 0.001F);
		assertTrue(!model.countHasChanged(1) && !model.costHasChanged(1));

		// The count is shown with its signed difference in italics, on the changed background.
		JLabel count = (JLabel) new ArticleCountRenderer().getTableCellRendererComponent(table, 4, false, false, 0, 1);
		assertEquals("<html>4 <i>(+1)</i></html>", count.getText());
		assertEquals(ColorConstants.changedBackground, count.getBackground());
		JLabel price = (JLabel) new IndicMoneyRenderer().getTableCellRendererComponent(table, 1.5F, false, false, 0, 2);
		// \W+ matches whatever space the German currency format puts before the euro sign.
		assertTrue(price.getText(), price.getText().matches("<html>1,50\\W+€<i><font color=\"#000000\"> \\(-0,50\\W+€\\)</font></i></html>"));
		// Unchanged cost still shows a "+0,00" difference but keeps a white background.
		JLabel cost = (JLabel) new IndicMoneyRenderer().getTableCellRendererComponent(table, 0F, false, false, 1, 3);
		assertTrue(cost.getText(), cost.getText().contains("(+0,00"));
		assertEquals(java.awt.Color.white, cost.getBackground());
		JLabel article = (JLabel) new ArticleRenderer().getTableCellRendererComponent(table, bla, false, false, 0, 0);
		assertEquals("bla", article.getText());
	}
}
