/*
 * Presents the inventory dates of an InventoryFile as a four-column Swing table (ID, date, name,
 * delete) with one trailing row for entering a new date. Entering a date on that row creates an
 * inventory date with an empty name; existing rows accept date and name changes. As in the article
 * model, changes reach table listeners only through the file's change notifications, which
 * stateChanged relays.
 */
package fs.invent.model;

import fs.fibu2.lang.Fsfibu2StringTableMgr;
import fs.invent.data.InventoryDate;
import fs.invent.data.InventoryFile;

import java.util.GregorianCalendar;
import java.util.HashSet;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public class InventoryDateModel implements TableModel, ChangeListener {

	/**
	 * The File this model is connected to
	 */
	private InventoryFile file;
	
	/**
	 * The List of Listeners
	 */
	private HashSet<TableModelListener> listenerList = new HashSet<TableModelListener>();
	
	/** String Table Group */
	private static final String sgroup = "fs.invent.model.InventoryDateModel";

	/**
	 * Creates a new InventoryDateModel
	 * @param file The File to connect to
	 */
	public InventoryDateModel(InventoryFile file) {
		// A null file is replaced by an empty one so no method needs a null check.
		this.file = (file == null) ? new InventoryFile() : file;
		// Registering here is what makes edits and deletions show up in the table.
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
			// Declaring GregorianCalendar lets the table pick the editor and renderer registered
			// for that class in the date column.
			case 1: return GregorianCalendar.class;
			case 2: return String.class;
			default: return Object.class;
		}
	}

	@Override
	public int getColumnCount() {
		// Column 3 is the delete column; it falls to the defaults, so its class is Object and its
		// value is an empty string.
		return 4;
	}

	@Override
	public String getColumnName(int columnIndex) {
		switch (columnIndex) {
			case 0: return Fsfibu2StringTableMgr.getString(sgroup + ".columnID");
			case 1: return Fsfibu2StringTableMgr.getString(sgroup + ".columnDate");
			case 2: return Fsfibu2StringTableMgr.getString(sgroup + ".columnName");
			case 3: return Fsfibu2StringTableMgr.getString(sgroup + ".columnDelete");
			default: return "";
		}
	}

	@Override
	public int getRowCount() {
		return file.getInventoryDateList().size()+1;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// The trailing entry row shows empty strings.
		if (rowIndex == getRowCount() - 1)
			return "";
		switch (columnIndex) {
			case 0: return file.getInventoryDateList().get(rowIndex).ID();
			case 1: return file.getInventoryDateList().get(rowIndex).date();
			case 2: return file.getInventoryDateList().get(rowIndex).name();
			default: return "";
		}
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		// IDs are never editable, and on the entry row only the date is. With 2 dates, rowCount is
		// 3: (row 2, column 1) is editable, (row 2, column 2) is not, and (row 0, column 3) is
		// editable, so its delete button can act.
		if (((columnIndex == 0) || (rowIndex >= getRowCount()-1)) && (!((columnIndex == 1) && (rowIndex == getRowCount()-1))))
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
			// The value must be a GregorianCalendar or the cast throws; a new date starts with an
			// empty name.
			if (rowIndex == getRowCount() - 1)
				file.addInventoryDate((GregorianCalendar) value, "");
			else
				file.changeInventoryDate(file.getInventoryDateList().get(rowIndex), (GregorianCalendar) value);
		}
		// Name edits only reach existing rows, because isCellEditable locks the name cell on the
		// entry row.
		if (columnIndex == 2)
			file.changeInventoryName(file.getInventoryDateList().get(rowIndex), value.toString());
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
	
	public void removeDate(InventoryDate date) {
		file.removeInventoryDate(date);
	}
	
	public InventoryDate getDate(int rowIndex) {
		return file.getInventoryDateList().get(rowIndex);
	}
}
