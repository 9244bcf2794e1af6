/*
 * Stand-in for the bookkeeping host's DefaultCurrencyFormat (the host cannot be had): the
 * default locale's currency format.
 */
package fs.fibu2.data.format;

import fs.fibu2.data.Fsfibu2Constants;

import java.text.NumberFormat;
import java.util.Currency;

public class DefaultCurrencyFormat {
        public static NumberFormat getFormat(){
                return getFormat(Fsfibu2Constants.defaultCurrency);
        }

        public static NumberFormat getFormat(Currency c){
                NumberFormat format = NumberFormat.getCurrencyInstance();
                format.setCurrency(c);
                format.setMinimumFractionDigits(c.getDefaultFractionDigits());
                format.setMaximumFractionDigits(c.getDefaultFractionDigits());
                return format;
        }
}
