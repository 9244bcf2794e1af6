/*
 * Draws an article count with its difference appended in italics and highlights the cell when the
 * count changed, asking the InventoryTableModel for both by row; under any other model it shows
 * the plain value.
 */
package fs.invent.render;

import fs.invent.model.InventoryTableModel;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class ArticleCountRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = -8094309978443506974L;

	@Override
	public Component getTableCellRendererComponent(JTable table,
	Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		JLabel label = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// The renderer component is reused across cells, so the background is reset before any
		// highlighting.
		label.setBackground(Color.white);
		if (table.getModel() instanceof InventoryTableModel) {
			if (((InventoryTableModel)table.getModel()).countHasChanged(row))
				label.setBackground(ColorConstants.changedBackground);
			int diff = ((InventoryTableModel)table.getModel()).countDifference(row);
			// A count of 5 with a difference of -2 shows as "5 (-2)"; a difference of 0 gets a
			// plus sign and shows as "+0".
			label.setText("<html>" + value.toString() + " <i>(" + ((diff >= 0) ? "+" : "") + diff + ")</i></html>");
		}
		return label;
	}
}
