package com.dravavik.bledemo.bean.banddata.model.heart;

/**
 * The app's copy of a day's heart-rate summary from the IDO band: date, resting heart rate, the
 * zone thresholds and the minutes spent in each zone.
 */
public class HealthHeartRate {
    public int year;
    public int month;
    public int day;
    public int startTime;
    public int silentHeart;
    public int burn_fat_threshold;
    public int aerobic_threshold;
    public int limit_threshold;
    public int burn_fat_mins;
    public int aerobic_mins;
    public int limit_mins;
    public long date;

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int getStartTime() {
        return startTime;
    }
}
