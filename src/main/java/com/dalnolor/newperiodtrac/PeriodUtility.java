/*
 * Builds a day-by-day list of CalenderData entries for a date range, marks two runs of consecutive
 * days in two colors, and parses "yyyy-MM-dd" text into dates. getCalenderData steps forward one
 * day at a time. It compares each day with two trigger dates through the day-month-year text from
 * getDate, and after a trigger it selects the following count of days.
 */
package com.dalnolor.newperiodtrac;

import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class PeriodUtility {

    /**
     * Each day from comming7day up to, but not including, enddayOfMonth gets exactly one entry. A
     * run of day entries in colorFirst starts on coming_date, and a run of dtext entries in
     * colorSecond starts on fdate; while the first run is active it takes precedence. Example:
     * coming_date on the 5th with day 3, and fdate on the 6th with dtext 2, gives the 5th to 7th
     * in colorFirst and the 8th and 9th in colorSecond.
     */
    public static ArrayList<CalenderData> getCalenderData(Date comming7day, Date enddayOfMonth, Date coming_date, int day, Date fdate, int dtext, String colorFirst, String colorSecond) {

        System.out.println("jordan " + comming7day);
        ArrayList<CalenderData> dates = new ArrayList<CalenderData>();
        Calendar loopdate = new GregorianCalendar();
        loopdate.setTime(comming7day);
        Calendar enddate = new GregorianCalendar();
        enddate.setTime(enddayOfMonth);
        boolean flag = false;
        boolean flag2 = false;
        int d = 0;
        int e = 0;
        // Strict before, so the end date itself is never added; each step keeps the time of day
        // taken from comming7day.
        while (loopdate.before(enddate)) {
            Date lDate = loopdate.getTime();
            CalenderData calenderData = new CalenderData();
            System.out.println("IntroDataEnter.getCalenderData condition " + (lDate.compareTo(coming_date) == 0) + " comming " + coming_date + " " + "current " + lDate + " test " + lDate.getTime());
            // Comparing formatted text matches calendar days and ignores the time of day the Date
            // values carry.
            if (getDate(lDate).equalsIgnoreCase(getDate(coming_date))) {
                flag = true;
            }

            if (getDate(lDate).equalsIgnoreCase(getDate(fdate))) {
                flag2 = true;
            }

            if (flag) {
                if (d < day) {
                    calenderData.setColor(colorFirst);
                    calenderData.setDate(lDate);
                    calenderData.setSelected(true);
                    dates.add(calenderData);

                    d++;
                    if (d == day) {
                        flag = false;
                    }
                }
            } else if (flag2) {
                if (e < dtext) {
                    calenderData.setColor(colorSecond);
                    calenderData.setDate(lDate);
                    calenderData.setSelected(true);
                    dates.add(calenderData);
                    e++;
                    if (e == dtext) {
                        flag2 = false;
                    }
                }
            } else {
                // Days outside both runs are unselected and get no color.
                calenderData.setDate(lDate);
                calenderData.setSelected(false);
                dates.add(calenderData);
            }

            loopdate.add(Calendar.DATE, 1);
            System.out.println("IntroDataEnter.getCalenderData sdfsd " + lDate.toString());
        }
        return dates;
    }

    /**
     * Returns "dd-MM-yyyy" text, used only as a key for the same-day comparisons above.
     */
    private static String getDate(Date d) {
        String day = (String) DateFormat.format("EEEE", d); // Sunday
        String date = (String) DateFormat.format("dd", d); // 20
        String monthString = (String) DateFormat.format("MMM", d); // Jun
        String monthNumber = (String) DateFormat.format("MM", d); // 06
        String year = (String) DateFormat.format("yyyy", d); // 2013
        return date + "-" + monthNumber + "-" + year;
    }

    /**
     * Returns null when the text does not parse; a parsed result is midnight of that day in the
     * default time zone.
     */
    public static Date parseDate(String date) {
        java.text.DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date mDate = null;
        try {
            mDate = df.parse(date);
        } catch (ParseException e) {


        }
        return mDate;
    }
}
