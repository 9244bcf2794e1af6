/*
 * Builds a small inventory in memory and shows it in a window, as a manual check of the table
 * models with their renderers and editors. Two articles and two inventory dates are added, and
 * then counts and a cost are set per date. Three tables are configured, and the third, which lists
 * the articles for one inventory date, is placed in a scroll pane inside the frame.
 */
package fs.invent.test;

import fs.fibu2.resource.Fsfibu2DefaultReference;
import fs.invent.data.Article;
import fs.invent.data.InventoryDate;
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
import fs.xml.FsfwDefaultReference;

import java.util.GregorianCalendar;

public class TableModelTest {

	public static void main(String[] args) {
		// Sends log4j output to the console.
		org.apache.log4j.BasicConfigurator.configure();
		Fsfibu2DefaultReference.setFsfibuDirectory("../fsfibu2");
		FsfwDefaultReference.setFsfwDirectory("../fsframework");
		// Set before any Swing component exists, so number and date formatting uses German
		// conventions.
		java.util.Locale.setDefault(java.util.Locale.GERMANY);
		javax.swing.JFrame testFrame = new javax.swing.JFrame("test");
		InventoryFile file = new InventoryFile();
		Article article1 = file.addArticle("bla");
		file.addArticle("blubb");
		// GregorianCalendar months are zero-based, so 3 is the fourth month.
		InventoryDate testDate = file.addInventoryDate(new GregorianCalendar(2008, 3, 15), "test");
		InventoryDate date2 = file.addInventoryDate(new GregorianCalendar(), "Inventur 18.5.");
		file.getInventoryTable(testDate).setArticleCount(article1.ID(), 3);
		file.getInventoryTable(date2).setArticleCount(article1.ID(), 4);
		file.getInventoryTable(date2).setArticleCost(article1.ID(), 34.34F);
		javax.swing.JTable table = new javax.swing.JTable();
		table.setModel(new ArticleTableModel(file));
		// getColumn throws if the model has fewer than three columns.
		table.getColumnModel().getColumn(2).setCellRenderer(new ArticleDeleteButton());
		table.getColumnModel().getColumn(2).setCellEditor(new ArticleDeleteButton());
		javax.swing.JTable table2 = new javax.swing.JTable();
		table2.setModel(new InventoryDateModel(file));
		table2.getColumnModel().getColumn(1).setCellEditor(new DateCellEditor());
		table2.getColumnModel().getColumn(1).setCellRenderer(new DateCellEditor());
		table2.getColumnModel().getColumn(3).setCellEditor(new DateDeleteButton());
		table2.getColumnModel().getColumn(3).setCellRenderer(new DateDeleteButton());
		javax.swing.JTable table3 = new javax.swing.JTable();
		// Index 1 needs at least two dates in the list, which the two addInventoryDate calls
		// supply.
		table3.setModel(new InventoryTableModel(file, file.getInventoryDateList().get(1)));
		// Default renderers apply by the column class the model reports.
		table3.setDefaultRenderer(Integer.class, new ArticleCountRenderer());
		table3.setDefaultRenderer(Article.class, new ArticleRenderer());
		table3.setDefaultRenderer(Float.class, new IndicMoneyRenderer());
		testFrame.getContentPane().add(new javax.swing.JScrollPane(table3));
		// Sizes the frame to the scroll pane's preferred size before it is shown.
		testFrame.pack();
		testFrame.setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
		testFrame.setVisible(true);
	}

}
