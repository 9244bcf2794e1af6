package fs.invent.model;

import fs.fibu2.lang.Fsfibu2StringTableMgr;
import fs.invent.data.Article;
import fs.invent.data.InventoryDate;
import fs.invent.data.InventoryFile;
import fs.invent.data.InventoryTable;

import java.util.HashSet;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * One row per article with no entry row, showing the count, price and cost recorded for a single
 * inventory date. The change checks compare them through the file.
 */
public class InventoryTableModel implements TableModel, ChangeListener {

	/**
	 * The File this model is connected to
	 */
	private InventoryFile file;
	
	/**
	 * The Table this model is connected to
	 */
	private InventoryTable table;
	
	/**
	 * The List of Listeners
	 */
	private HashSet<TableModelListener> listenerList = new HashSet<TableModelListener>();
	
	/** String Table Group */
	private static final String sgroup = "fs.invent.model.InventoryTableModel";
	
	/**
	 * Create a new Inventory Table Model
	 * @param file The File to connect to
	 * @param date The Inventory Date to connect to
	 */
	public InventoryTableModel(InventoryFile file, InventoryDate date) {
		this.file = (file == null) ? new InventoryFile() : file;
		InventoryTable mytable = this.file.getInventoryTable(date);
		// If the file returns no table for the date, a table built with null arguments stands in
		// and edits are made on it.
		table = (mytable == null) ? new InventoryTable(null, null) : mytable;
		this.file.addChangeListener(this);
	}
	
	@Override
	public void addTableModelListener(TableModelListener l) {
		if (l != null)
			listenerList.add(l);
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		switch (columnIndex) {
			case 0: return Article.class;
			case 1: return Integer.class;
			case 2: return Float.class;
			case 3: return Float.class;
			default: return Object.class;
		}
	}

	@Override
	public int getColumnCount() {
		return 4;
	}

	@Override
	public String getColumnName(int columnIndex) {
		switch (columnIndex) {
			case 0: return Fsfibu2StringTableMgr.getString(sgroup + ".columnArticle");
			case 1: return Fsfibu2StringTableMgr.getString(sgroup + ".columnCount");
			case 2: return Fsfibu2StringTableMgr.getString(sgroup + ".columnPrice");
			case 3: return Fsfibu2StringTableMgr.getString(sgroup + ".columnCost");
			default: return "";
		}
	}

	@Override
	public int getRowCount() {
		// Rows follow the file's article list, so row i means article i of that list in every
		// method here.
		return file.getArticleList().size();
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
			case 0: return file.getArticleList().get(rowIndex);
			// Values are looked up by article ID, not by row position.
			case 1: return table.getArticleCount(file.getArticleList().get(rowIndex).ID());
			case 2: return table.getArticlePrice(file.getArticleList().get(rowIndex).ID());
			case 3: return table.getArticleCost(file.getArticleList().get(rowIndex).ID());
			default: return null;
		}
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		// The article column is read-only; count, price and cost can be edited.
		if (columnIndex == 0)
			return false;
		return true;
	}

	@Override
	public void removeTableModelListener(TableModelListener l) {
		listenerList.remove(l);
	}

	@Override
	public void setValueAt(Object value, int rowIndex, int columnIndex) {
		// The casts require Integer for the count and Float for price and cost, matching
		// getColumnClass. Other columns are ignored.
		switch (columnIndex) {
			case 1: table.setArticleCount(file.getArticleList().get(rowIndex).ID(), (Integer)value);break;
			case 2: table.setArticlePrice(file.getArticleList().get(rowIndex).ID(), (Float)value);break;
			case 3: table.setArticleCost(file.getArticleList().get(rowIndex).ID(), (Float)value);break;
		}
	}
	
	/**
	 * Check if count for this Article changed
	 * @param row The row of the Article to look for
	 * @return <code>true</code> if count changed
	 */
	public boolean countHasChanged(int row) {
		// This and the other comparisons use this table's date; the file decides what it is
		// compared against.
		return file.countHasChanged(table.getDate(), file.getArticleList().get(row));
	}
	
	/**
	 * Get the difference between counts
	 * @param row The row of the Article to look for
	 * @return the difference between counts
	 */
	public int countDifference(int row) {
		return file.countDifference(table.getDate(), file.getArticleList().get(row));
	}
	
	/**
	 * Check if Price for this Article changed
	 * @param row The row of the Article to look for
	 * @return <code>true</code> if Price has changed
	 */
	public boolean priceHasChanged(int row) {
		return file.priceHasChanged(table.getDate(), file.getArticleList().get(row));
	}
	
	/**
	 * Get the difference between prices
	 * @param row The row of the Article to look for
	 * @return the difference between prices
	 */
	public float priceDifference(int row) {
		return file.priceDifference(table.getDate(), file.getArticleList().get(row));
	}
	
	/**
	 * Check if Cost for this Article changed
	 * @param row The row of the Article to look for
	 * @return <code>true</code> if Cost has changed
	 */
	public boolean costHasChanged(int row) {
		return file.costHasChanged(table.getDate(), file.getArticleList().get(row));
	}
	
	/**
	 * Get the difference between costs
	 * @param row The row of the Article to look for
	 * @return the difference between costs
	 */
	public float costDifference(int row) {
		return file.costDifference(table.getDate(), file.getArticleList().get(row));
	}

	protected void fireTableModelChanged() {
		for (TableModelListener l : listenerList) {
			l.tableChanged(new TableModelEvent(this));
		}
	}
	
	@Override
	public void stateChanged(ChangeEvent e) {
		fireTableModelChanged();
	}
}
