/*
 * Holds one sleep record as a plain value object, with year, month and day as strings and mode,
 * hour and minute as ints, each with a getter and setter. The setters store values as given, with
 * no checking or conversion.
 */
package com.dravavik.dao;

public class SleepSyenrgy {
    String sleepYear;

    public String getSleepYear() {
        return sleepYear;
    }

    public void setSleepYear(String sleepYear) {
        this.sleepYear = sleepYear;
    }

    public String getSleepMonth() {
        return sleepMonth;
    }

    public void setSleepMonth(String sleepMonth) {
        this.sleepMonth = sleepMonth;
    }

    public String getSleepDay() {
        return sleepDay;
    }

    public void setSleepDay(String sleepDay) {
        this.sleepDay = sleepDay;
    }

    public int getSleepMode() {
        return sleepMode;
    }

    public void setSleepMode(int sleepMode) {
        this.sleepMode = sleepMode;
    }

    public int getSleepHour() {
        return sleepHour;
    }

    public void setSleepHour(int sleepHour) {
        this.sleepHour = sleepHour;
    }

    public int getSleepMinute() {
        return sleepMinute;
    }

    public void setSleepMinute(int sleepMinute) {
        this.sleepMinute = sleepMinute;
    }

    /**
     * These fields sit after the accessors but are package-private like sleepYear, so other
     * classes in the same package can also read them directly.
     */
    String sleepMonth;
    String sleepDay;
    int sleepMode;
    int sleepHour;
    int sleepMinute;
}
