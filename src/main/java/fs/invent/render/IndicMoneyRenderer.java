/*
 * Draws money cells in the default currency and, under an InventoryTableModel, appends the price
 * or cost difference in italics and highlights changed values. Column 2 is treated as price and
 * every other column as cost.
 */
package fs.invent.render;

import fs.fibu2.data.Fsfibu2Constants;
import fs.fibu2.data.format.DefaultCurrencyFormat;
import fs.fibu2.view.render.MoneyCellRenderer;
import fs.invent.model.InventoryTableModel;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;

public class IndicMoneyRenderer extends MoneyCellRenderer {

	private static final long serialVersionUID = -4263519251377478605L;
	
	public IndicMoneyRenderer() {
		// Formatting is fixed to the default currency, both for the cell value and for the
		// difference.
		super(Fsfibu2Constants.defaultCurrency);
	}
	
	@Override
	public Component getTableCellRendererComponent(JTable table,
	Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		JLabel label = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// The background is reset because the component is reused for every cell.
		label.setBackground(Color.white);
		if (table.getModel() instanceof InventoryTableModel) {
			if ((column == 2) && ((InventoryTableModel)table.getModel()).priceHasChanged(row))
				label.setBackground(ColorConstants.changedBackground);
			if ((column == 3) && ((InventoryTableModel)table.getModel()).costHasChanged(row))
				label.setBackground(ColorConstants.changedBackground);
			// Any column other than 2 takes the cost difference, so the renderer is only correct
			// on the price and cost columns.
			float diff = (column == 2) ? ((InventoryTableModel)table.getModel()).priceDifference(row) : ((InventoryTableModel)table.getModel()).costDifference(row);
			// The difference is wrapped after the already formatted label text, with an explicit
			// black font color, and gets a plus sign when it is zero or more.
			label.setText("<html>" + label.getText() + "<i>" + "<font color=\"#000000\">" + " (" + ((diff >= 0) ? "+" : "") + DefaultCurrencyFormat.getFormat(Fsfibu2Constants.defaultCurrency).format(diff) + ")" + "</font>" + "</i></html>");
		}
		return label;
	}
}
