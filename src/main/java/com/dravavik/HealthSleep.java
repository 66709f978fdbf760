/*
 * Carries one night's sleep record as a plain mutable value. The band layer or a caller fills it
 * through the 14-argument constructor or field by field with setters, and readers take the values
 * back through the getters. No getter or setter checks, converts or derives anything, so ranges
 * and units are whatever the producer used.
 */
package com.dravavik;

/**
 * One night of sleep as the band layer hands it on: the day (month 1-12), the end time, and the
 * totals in minutes and counts.
 */
public class HealthSleep {
    private long sleepDataId;
    private long dId;
    private int year;
    private int month;
    private int day;
    /**
     * The end time is kept as separate hour and minute fields rather than one timestamp, and
     * toString joins them with a colon without padding, so an end at five past seven prints as
     * "7:5".
     */
    private int sleepEndedTimeH;
    private int sleepEndedTimeM;
    /**
     * The total is stored as given and is not computed from lightSleepMinutes plus
     * deepSleepMinutes, so the three values can disagree if the producer sends them that way.
     */
    private int totalSleepMinutes;
    private int lightSleepCount;
    private int deepSleepCount;
    private int awakeCount;
    private int lightSleepMinutes;
    private int deepSleepMinutes;
    private long date;
    /**
     * The start time fields are not set by the full constructor. A record built with it reads 0:0
     * as its start until setSleepStartedTimeH and setSleepStartedTimeM are called.
     */
    private int sleepStartedTimeH;
    private int sleepStartedTimeM;

    /**
     * Leaves every field at zero so the record can be filled through the setters.
     */
    public HealthSleep() {
    }

    /**
     * Arguments go straight into the fields in the order shown. Many neighbouring parameters share
     * the type int or long, so two swapped arguments still compile without any error.
     */
    public HealthSleep(long sleepDataId, long dId, int year, int month, int day, int sleepEndedTimeH, int sleepEndedTimeM, int totalSleepMinutes, int lightSleepCount, int deepSleepCount, int awakeCount, int lightSleepMinutes, int deepSleepMinutes, long date) {
        this.sleepDataId = sleepDataId;
        this.dId = dId;
        this.year = year;
        this.month = month;
        this.day = day;
        this.sleepEndedTimeH = sleepEndedTimeH;
        this.sleepEndedTimeM = sleepEndedTimeM;
        this.totalSleepMinutes = totalSleepMinutes;
        this.lightSleepCount = lightSleepCount;
        this.deepSleepCount = deepSleepCount;
        this.awakeCount = awakeCount;
        this.lightSleepMinutes = lightSleepMinutes;
        this.deepSleepMinutes = deepSleepMinutes;
        this.date = date;
    }

    public long getSleepDataId() {
        return sleepDataId;
    }

    public void setSleepDataId(long sleepDataId) {
        this.sleepDataId = sleepDataId;
    }

    public long getDId() {
        return dId;
    }

    public void setDId(long dId) {
        this.dId = dId;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getSleepEndedTimeH() {
        return sleepEndedTimeH;
    }

    public void setSleepEndedTimeH(int sleepEndedTimeH) {
        this.sleepEndedTimeH = sleepEndedTimeH;
    }

    public int getSleepEndedTimeM() {
        return sleepEndedTimeM;
    }

    public void setSleepEndedTimeM(int sleepEndedTimeM) {
        this.sleepEndedTimeM = sleepEndedTimeM;
    }

    public int getTotalSleepMinutes() {
        return totalSleepMinutes;
    }

    public void setTotalSleepMinutes(int totalSleepMinutes) {
        this.totalSleepMinutes = totalSleepMinutes;
    }

    public int getLightSleepCount() {
        return lightSleepCount;
    }

    public void setLightSleepCount(int lightSleepCount) {
        this.lightSleepCount = lightSleepCount;
    }

    public int getDeepSleepCount() {
        return deepSleepCount;
    }

    public void setDeepSleepCount(int deepSleepCount) {
        this.deepSleepCount = deepSleepCount;
    }

    public int getAwakeCount() {
        return awakeCount;
    }

    public void setAwakeCount(int awakeCount) {
        this.awakeCount = awakeCount;
    }

    public int getLightSleepMinutes() {
        return lightSleepMinutes;
    }

    public void setLightSleepMinutes(int lightSleepMinutes) {
        this.lightSleepMinutes = lightSleepMinutes;
    }

    public int getDeepSleepMinutes() {
        return deepSleepMinutes;
    }

    public void setDeepSleepMinutes(int deepSleepMinutes) {
        this.deepSleepMinutes = deepSleepMinutes;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getSleepStartedTimeH() {
        return sleepStartedTimeH;
    }

    public void setSleepStartedTimeH(int sleepStartedTimeH) {
        this.sleepStartedTimeH = sleepStartedTimeH;
    }

    public int getSleepStartedTimeM() {
        return sleepStartedTimeM;
    }

    public void setSleepStartedTimeM(int sleepStartedTimeM) {
        this.sleepStartedTimeM = sleepStartedTimeM;
    }

    @Override
    public String toString() {
        // The text form shows the day, the end time, the light and deep minutes and the awake
        // count. It leaves out the ids, the date field, the start time and the light and deep
        // counts. For month 3, day 9 and an end at 7:05, it reads "-3-9 end 7:5" after the year.
        return "HealthSleep{" + year + "-" + month + "-" + day + " end " + sleepEndedTimeH + ":" + sleepEndedTimeM
                + " total " + totalSleepMinutes + " light " + lightSleepMinutes + " deep " + deepSleepMinutes + " awake " + awakeCount + "}";
    }
}
