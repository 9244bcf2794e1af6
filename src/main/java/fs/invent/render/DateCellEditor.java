package fs.invent.render;

import fs.fibu2.data.format.Fsfibu2DateFormats;

import java.awt.Color;
import java.awt.Component;
import java.text.ParseException;
import java.util.GregorianCalendar;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Renderer and editor for the date column of the date table. A date is shown and typed in the
 * entry date format; the entry row is shown empty.
 */
public class DateCellEditor extends AbstractCellEditor implements TableCellRenderer, TableCellEditor {

	private static final long serialVersionUID = 1L;

	private DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();

	private JTextField field = new JTextField();

	private GregorianCalendar value;

	private static String format(Object value) {
		return (value instanceof GregorianCalendar) ? Fsfibu2DateFormats.getEntryDateFormat().format(((GregorianCalendar) value).getTime()) : "";
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
			int column) {
		return renderer.getTableCellRendererComponent(table, format(value), isSelected, hasFocus, row, column);
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		field.setText(format(value));
		field.setBorder(new LineBorder(Color.black));
		return field;
	}

	/**
	 * Text that is no date keeps the cell editing with a red border, and no date is handed on.
	 */
	@Override
	public boolean stopCellEditing() {
		try {
			value = Fsfibu2DateFormats.parseEntryDateFormat(field.getText());
		} catch (ParseException e) {
			field.setBorder(new LineBorder(Color.red));
			return false;
		}
		return super.stopCellEditing();
	}

	@Override
	public Object getCellEditorValue() {
		return value;
	}
}
