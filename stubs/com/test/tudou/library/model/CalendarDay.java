/*
 * Stand-in for ExpandCalendar's CalendarDay: a calendar date. The month is 1-based; values out
 * of range roll over (month 0 is December of the year before, day 32 the next month's 1st).
 */
package com.test.tudou.library.model;

import java.util.Calendar;
import java.util.Locale;

public class CalendarDay {

    public final int year;
    public final int month;
    public final int day;

    public CalendarDay(int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month - 1, day);
        this.year = cal.get(Calendar.YEAR);
        this.month = cal.get(Calendar.MONTH) + 1;
        this.day = cal.get(Calendar.DAY_OF_MONTH);
    }

    public Calendar toCalendar() {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month - 1, day);
        return cal;
    }

    /** The date as dd/MM/yyyy. */
    public String getDayString() {
        return String.format(Locale.US, "%02d/%02d/%04d", day, month, year);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CalendarDay)) return false;
        CalendarDay d = (CalendarDay) o;
        return year == d.year && month == d.month && day == d.day;
    }

    @Override
    public int hashCode() {
        return (year * 12 + month) * 31 + day;
    }

    @Override
    public String toString() {
        return getDayString();
    }
}
