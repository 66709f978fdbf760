/* Stand-in for the IDO band SDK's HealthHeartRate: one day's heart-rate summary (month 1-12).
 * The simulated band keeps no heart zones, so start minute, zone thresholds and zone minutes are
 * 0; date is the day's local midnight in milliseconds. */
package com.ido.ble.data.manage.database;

public class HealthHeartRate implements java.io.Serializable {
    private int year;
    private int month;
    private int day;
    private int silentHeart;
    private int startTime;
    private int burn_fat_threshold;
    private int aerobic_threshold;
    private int limit_threshold;
    private int burn_fat_mins;
    private int aerobic_mins;
    private int limit_mins;
    private long date;

    public HealthHeartRate() {
    }

    public HealthHeartRate(int year, int month, int day, int silentHeart) {
        this.year = year; this.month = month; this.day = day; this.silentHeart = silentHeart;
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        this.date = c.getTimeInMillis();
    }

    public int getYear() { return year; }

    public int getMonth() { return month; }

    public int getDay() { return day; }

    public int getSilentHeart() { return silentHeart; }

    public int getStartTime() { return startTime; }

    public int getBurn_fat_threshold() { return burn_fat_threshold; }

    public int getAerobic_threshold() { return aerobic_threshold; }

    public int getLimit_threshold() { return limit_threshold; }

    public int getBurn_fat_mins() { return burn_fat_mins; }

    public int getAerobic_mins() { return aerobic_mins; }

    public int getLimit_mins() { return limit_mins; }

    public long getDate() { return date; }
}
