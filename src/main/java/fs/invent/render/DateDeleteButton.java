/*
 * Acts as both renderer and editor for the delete column of an InventoryDateModel table. Every row
 * except the trailing entry row shows a button, using the same label text as the article delete
 * button. Clicking the editor's button removes that row's inventory date from the file, and the
 * table then refreshes through the file's change notification.
 */
package fs.invent.render;

import fs.fibu2.lang.Fsfibu2StringTableMgr;
import fs.invent.model.InventoryDateModel;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class DateDeleteButton extends AbstractCellEditor implements TableCellRenderer, TableCellEditor {

	private static final long serialVersionUID = 366523050065737608L;
	
	private DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
			int column) {
		// The entry row has no date yet, so it gets a plain cell instead of a button.
		if (row == (table.getRowCount() - 1))
			return renderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		return new JButton(Fsfibu2StringTableMgr.getString("fs.invent.render.ArticleDeleteButton.text"));
	}

	@Override
	public Object getCellEditorValue() {
		// The returned value is unused, because InventoryDateModel.setValueAt ignores column 3.
		return new JButton(Fsfibu2StringTableMgr.getString("fs.invent.render.ArticleDeleteButton.text"));
	}

	@Override
	public Component getTableCellEditorComponent(final JTable table, Object value, boolean isSelected, final int row, int column) {
		final JButton deleteButton = new JButton(Fsfibu2StringTableMgr.getString("fs.invent.render.ArticleDeleteButton.text"));
		deleteButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				((InventoryDateModel)table.getModel()).removeDate(((InventoryDateModel)table.getModel()).getDate(row));
				// Stops editing after the removal, so the table no longer holds an editor for a
				// row that is gone.
				fireEditingStopped();
			}
		});
		return deleteButton;
	}
}
