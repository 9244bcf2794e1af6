/*
 * Presents the articles of an InventoryFile as a three-column Swing table (ID, name, delete) with
 * one extra trailing row used to enter a new article. Edits to the name column go straight into
 * the file, adding an article on the trailing row and renaming one elsewhere. Table listeners are
 * not notified on edit; instead the file's change notifications arrive through stateChanged and
 * are relayed to every registered listener, so the file is the single source of truth.
 */
package fs.invent.model;

import fs.fibu2.lang.Fsfibu2StringTableMgr;
import fs.invent.data.Article;
import fs.invent.data.InventoryFile;

import java.util.HashSet;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public class ArticleTableModel implements TableModel, ChangeListener {

	/**
	 * The File this model is connected to
	 */
	private InventoryFile file;
	
	/**
	 * A set of listeners
	 */
	private HashSet<TableModelListener> listenerList = new HashSet<TableModelListener>();
	
	/** String Table Group */
	private static final String sgroup = "fs.invent.model.ArticleTableModel";
	
	/**
	 * Create a new ArticleTableModel
	 * @param file The File to connect to
	 */
	public ArticleTableModel(InventoryFile file) {
		// A null file is replaced by an empty one so every later method can use the field without
		// null checks.
		this.file = (file == null) ? new InventoryFile() : file;
		// Registration makes file changes reach this model's table listeners; without it the table
		// would not refresh after add, rename or remove.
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
			case 0: return Integer.class;
			case 1: return String.class;
			default: return Object.class;
		}
	}

	@Override
	public int getColumnCount() {
		return 3;
	}

	@Override
	public String getColumnName(int columnIndex) {
		switch (columnIndex) {
			case 0: return Fsfibu2StringTableMgr.getString(sgroup + ".columnID");
			case 1: return Fsfibu2StringTableMgr.getString(sgroup + ".columnName");
			case 2: return Fsfibu2StringTableMgr.getString(sgroup + ".columnDelete");
			default: return "";
		}
	}

	@Override
	public int getRowCount() {
		// The extra row is the blank entry row: with 3 articles there are rows 0 to 3, and row 3
		// is where a new name is typed.
		return file.getArticleList().size()+1;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// The entry row shows an empty string in every column.
		if (rowIndex >= file.getArticleList().size())
			return "";
		else
			switch (columnIndex) {
				case 0: return file.getArticleList().get(rowIndex).ID();
				case 1: return file.getArticleList().get(rowIndex).name();
				// The delete column carries the article ID, but its cell is drawn by a button
				// renderer.
				case 2: return file.getArticleList().get(rowIndex).ID();
				default: return "";
			}
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		// IDs are never editable, and the delete column is locked on the entry row, which has no
		// article to delete; the name column is editable on every row.
		if ((columnIndex == 0) || ((columnIndex == 2) && (rowIndex == getRowCount()-1)))
			return false;
		return true;
	}

	@Override
	public void removeTableModelListener(TableModelListener l) {
		listenerList.remove(l);
	}

	@Override
	public void setValueAt(Object value, int rowIndex, int columnIndex) {
		if (columnIndex == 1) {
			// Only name edits are stored: a name on the entry row creates an article, otherwise
			// the existing article is renamed; other columns are ignored.
			if (rowIndex == getRowCount()-1)
				file.addArticle(value.toString());
			else
				file.renameArticle(file.getArticleList().get(rowIndex),value.toString());
		}
	}
	
	protected void fireTableModelChanged() {
		for (TableModelListener l : listenerList) {
			// An event built with only the source marks the whole table as changed, so all rows
			// are reread.
			l.tableChanged(new TableModelEvent(this));
		}
	}
	
	public void removeArticle(Article a) {
		file.removeArticle(a);
	}
	
	public Article getArticle(int row) {
		return file.getArticleList().get(row);
	}
	
	@Override
	public void stateChanged(ChangeEvent e) {
		fireTableModelChanged();
	}

}
