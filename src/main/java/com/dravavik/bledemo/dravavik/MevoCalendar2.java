package com.dravavik.bledemo.dravavik;

import java.text.DateFormatSymbols;
import java.util.Calendar;

/**
 * Date ranges for the history queries. getInitialTime returns {start, end} in seconds (the tables
 * store seconds; callers multiply by 1000 to get a Calendar back), end exclusive:
 * type 1 or 13: the day of the given time (index unused);
 * type 3: week index (1..4) of the month of the given time, the 4th week running to the month's end;
 * type 12: month index (0..11, Calendar.MONTH) of the year of the given time.
 * Any other type gives the day. The mode ("Graph", "Food") names the caller and does not change the range.
 */
public class MevoCalendar2 {

    public static long[] getInitialTime(long timeInMillis, int type, int index, String mode) {
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(timeInMillis);
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        Calendar end = (Calendar) start.clone();
        if (type == 3) {
            int week = Math.max(1, Math.min(4, index));
            start.set(Calendar.DAY_OF_MONTH, 1 + (week - 1) * 7);
            end = (Calendar) start.clone();
            if (week == 4) {
                end.set(Calendar.DAY_OF_MONTH, 1);
                end.add(Calendar.MONTH, 1);
            } else {
                end.add(Calendar.DAY_OF_MONTH, 7);
            }
        } else if (type == 12) {
            start.set(Calendar.DAY_OF_MONTH, 1);
            start.set(Calendar.MONTH, index);
            end = (Calendar) start.clone();
            end.add(Calendar.MONTH, 1);
        } else {
            end.add(Calendar.DAY_OF_MONTH, 1);
        }
        return new long[]{start.getTimeInMillis() / 1000, end.getTimeInMillis() / 1000};
    }

    /** Full month name in the default locale for a zero-based month index. */
    public static String getMonthName(int monthIndex) {
        String[] months = new DateFormatSymbols().getMonths();
        if (monthIndex < 0 || monthIndex > 11) {
            monthIndex = 0;
        }
        return months[monthIndex];
    }
}
