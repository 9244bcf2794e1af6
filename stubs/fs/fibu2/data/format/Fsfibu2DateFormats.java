/*
 * Stand-in for the bookkeeping host's Fsfibu2DateFormats (the host cannot be had): the format
 * in which dates are entered and saved.
 */
package fs.fibu2.data.format;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

public class Fsfibu2DateFormats {
        public static DateFormat getEntryDateFormat(){
                SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
                format.setLenient(false);
                return format;
        }

        public static GregorianCalendar parseEntryDateFormat(String text) throws ParseException{
                GregorianCalendar cal = new GregorianCalendar();
                cal.setTime(getEntryDateFormat().parse(text));
                return cal;
        }
}
