package pax.bat.common.helper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {

    public String getCurrentDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date());
    }

    /**
     * Today minus the given number of days, in the pattern.
     */
    public String getDateBeforeCurrent(int days, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -days);
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(calendar.getTime());
    }

    /**
     * True when secondDate is the same day as firstDate or later; false when it is earlier or
     * either text does not match the pattern.
     */
    public boolean compareDates(String firstDate, String secondDate, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        try {
            return !format.parse(secondDate).before(format.parse(firstDate));
        } catch (ParseException e) {
            return false;
        }
    }
}
