package com.dravavik.bledemo.bean.banddata.model.sport;

/**
 * One timed slot of a day's steps from the band. month is one-based (MainWristActivity subtracts
 * 1 for Calendar); timeStamp is the slot's key as stored by SportsDataImpl.
 */
public class HealthSportItem {

    private final int year;
    private final int month;
    private final int day;
    private final int stepCount;
    private final double distance;
    private final double calories;
    private final String timeStamp;

    public HealthSportItem(int year, int month, int day, int stepCount, double distance, double calories, String timeStamp) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.stepCount = stepCount;
        this.distance = distance;
        this.calories = calories;
        this.timeStamp = timeStamp;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int getStepCount() {
        return stepCount;
    }

    public double getDistanceDouble() {
        return distance;
    }

    public double getCaloriesDouble() {
        return calories;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    @Override
    public String toString() {
        return "HealthSportItem{date=" + year + "-" + month + "-" + day + ", stepCount=" + stepCount
                + ", distance=" + distance + ", calories=" + calories + ", timeStamp=" + timeStamp + "}";
    }
}
