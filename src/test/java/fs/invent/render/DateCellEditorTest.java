/*
 * Tests DateCellEditor as both editor and renderer of the date column. Text typed in dd.MM.yyyy
 * adds a date in the entry row or moves an existing date, and text that is no date keeps the cell
 * editing.
 */
package fs.invent.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fs.invent.data.InventoryFile;
import fs.invent.model.InventoryDateModel;

import java.util.GregorianCalendar;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

public class DateCellEditorTest {

	@Test
	public void aTypedDateIsAddedOrMovedAndTextThatIsNoDateIsRefused() {
		InventoryFile file = new InventoryFile();
		JTable table = new JTable(new InventoryDateModel(file));
		DateCellEditor editor = new DateCellEditor();
		table.getColumnModel().getColumn(1).setCellEditor(editor);
		table.getColumnModel().getColumn(1).setCellRenderer(editor);

		// Stopping on the entry row adds the date; April is month index 3.
		assertTrue(table.editCellAt(0, 1));
		((JTextField) table.getEditorComponent()).setText("15.04.2008");
		assertTrue(editor.stopCellEditing());
		assertEquals(new GregorianCalendar(2008, 3, 15), file.getInventoryDateList().get(0).date());

		assertTrue(table.editCellAt(0, 1));
		assertEquals("15.04.2008", ((JTextField) table.getEditorComponent()).getText());
		((JTextField) table.getEditorComponent()).setText("no date");
		// Refused text returns false and leaves the table editing.
		assertFalse(editor.stopCellEditing());
		assertTrue(table.isEditing());
		((JTextField) table.getEditorComponent()).setText("16.04.2008");
		assertTrue(editor.stopCellEditing());
		// Still one date, so editing an existing row moves it instead of adding.
		assertEquals(1, file.getInventoryDateList().size());
		assertEquals(new GregorianCalendar(2008, 3, 16), file.getInventoryDateList().get(0).date());

		assertEquals("16.04.2008", ((JLabel) table.prepareRenderer(editor, 0, 1)).getText());
		// The entry row renders empty.
		assertEquals("", ((JLabel) table.prepareRenderer(editor, 1, 1)).getText());
	}
}
