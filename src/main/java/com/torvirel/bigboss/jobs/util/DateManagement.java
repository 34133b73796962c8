package com.torvirel.bigboss.jobs.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateManagement {

    /**
     * Cuts a server date such as "2023-11-17T10:13:20" or "2023-11-17 10:13:20.000" down to
     * "2023-11-17". Text that does not start with a yyyy-MM-dd date is returned unchanged.
     */
    public static String getYYYY_MM_ddFormattedDate(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        try {
            return format.format(format.parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    public static String getCurrentDateForAnalytics(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(date);
    }

    public static String getCurrentTimeForAnalytics(Date date) {
        return new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).format(date);
    }

    /**
     * Parses the start of the text with the pattern; anything after it is ignored, so
     * "17-11-2023 10:13:20" with "dd-MM-yy" gives midnight of 17 November 2023. Returns null when
     * the text does not start with a date in that pattern.
     */
    public static Date getStrToDate(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.ENGLISH).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
