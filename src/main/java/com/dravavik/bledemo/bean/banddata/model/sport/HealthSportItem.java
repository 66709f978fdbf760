package com.dravavik.bledemo.bean.banddata.model.sport;

/**
 * One timed slot of a day's steps from the band. month is one-based (MainWristActivity subtracts
 * 1 for Calendar); timeStamp is the slot's key as stored by SportsDataImpl. distance and calory
 * hold whole units as the band reports them, distanceDouble (metres) and caloriesDouble the
 * exact values.
 */
public class HealthSportItem {

    public int year;
    public int month;
    public int day;
    public int stepCount;
    public int distance;
    public int calory;
    public double distanceDouble;
    public double caloriesDouble;
    public String timeStamp;

    public HealthSportItem() {
    }

    public HealthSportItem(int year, int month, int day, int stepCount, double distance, double calories, String timeStamp) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.stepCount = stepCount;
        this.distance = (int) distance;
        this.calory = (int) calories;
        this.distanceDouble = distance;
        this.caloriesDouble = calories;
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
        return distanceDouble;
    }

    public double getCaloriesDouble() {
        return caloriesDouble;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    @Override
    public String toString() {
        return "HealthSportItem{date=" + year + "-" + month + "-" + day + ", stepCount=" + stepCount
                + ", distance=" + distanceDouble + ", calories=" + caloriesDouble + ", timeStamp=" + timeStamp + "}";
    }
}
