/*
 * Stand-in for the bookkeeping host's Fsfibu2Constants (the host cannot be had).
 */
package fs.fibu2.data;

import java.util.Currency;

public class Fsfibu2Constants {
        public static final Currency defaultCurrency = Currency.getInstance("EUR");
}
