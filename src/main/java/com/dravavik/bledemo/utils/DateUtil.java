package com.dravavik.bledemo.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A date (and time) held in a Calendar, with the formats the band data code uses. Months are
 * 1-based (1 = January) as in the band records.
 */
public class DateUtil {

    /** Patterns for toFormatString. */
    public enum DateFormater {
        SyyyyMMdd("yyyy-MM-dd"),
        yyyyMMdd("yyyyMMdd");

        private final String pattern;

        DateFormater(String pattern) {
            this.pattern = pattern;
        }

        public String getPattern() {
            return pattern;
        }
    }

    private final Calendar calendar = Calendar.getInstance();

    /** Now. */
    public DateUtil() {
    }

    /** Midnight of the given day. */
    public DateUtil(int year, int month, int day) {
        this(year, month, day, 0, 0);
    }

    public DateUtil(int year, int month, int day, int hour, int minute) {
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute, 0);
    }

    /** A time given in seconds (isUnixSeconds) or in milliseconds. */
    public DateUtil(long time, boolean isUnixSeconds) {
        calendar.setTimeInMillis(isUnixSeconds ? time * 1000L : time);
    }

    public static String toFormatString(DateFormater formater, Date date) {
        return new SimpleDateFormat(formater.getPattern(), Locale.getDefault()).format(date);
    }

    public String getSyyyyMMddDate() {
        return toFormatString(DateFormater.SyyyyMMdd, calendar.getTime());
    }

    public String getyyyyMMddDate() {
        return toFormatString(DateFormater.yyyyMMdd, calendar.getTime());
    }

    /** Seconds since 1970. */
    public long getUnixTimestamp() {
        return calendar.getTimeInMillis() / 1000L;
    }

    public void addDay(int days) {
        calendar.add(Calendar.DAY_OF_MONTH, days);
    }

    public int getYear() {
        return calendar.get(Calendar.YEAR);
    }

    public int getMonth() {
        return calendar.get(Calendar.MONTH) + 1;
    }

    public int getDay() {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }
}
