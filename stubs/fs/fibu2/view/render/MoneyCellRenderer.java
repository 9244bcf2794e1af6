/*
 * Stand-in for the bookkeeping host's MoneyCellRenderer (the host cannot be had): shows a number
 * cell as an amount in the given currency.
 */
package fs.fibu2.view.render;

import fs.fibu2.data.format.DefaultCurrencyFormat;

import java.util.Currency;

import javax.swing.table.DefaultTableCellRenderer;

public class MoneyCellRenderer extends DefaultTableCellRenderer {
        private static final long serialVersionUID = 1L;

        private Currency currency;

        public MoneyCellRenderer(Currency c){
                currency = c;
        }

        @Override
        protected void setValue(Object value){
                if (value instanceof Number){
                        setText(DefaultCurrencyFormat.getFormat(currency).format(value));
                }else{
                        super.setValue(value);
                }
        }
}
