package com.dravavik.bledemo.dravavik;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date text helpers for the alarm screens.
 */
public class AppUtility {

    /** Re-formats a date text from one pattern to another; the input is returned if it does not parse. */
    public static String convertDateFormat(String date, String fromFormat, String toFormat) {
        try {
            Date parsed = new SimpleDateFormat(fromFormat, Locale.getDefault()).parse(date);
            return new SimpleDateFormat(toFormat, Locale.getDefault()).format(parsed);
        } catch (Exception e) {
            return date;
        }
    }

    /** Formats a time in milliseconds with the given pattern. */
    public static String getDate(long millis, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(millis));
    }

    /** Formats today's date at the given hour and minute with the given pattern. */
    public static String getDate(int hour, int minute, String format) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        return getDate(calendar.getTimeInMillis(), format);
    }
}
