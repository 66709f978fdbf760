/* Stand-in for the IDO band SDK's HealthSport: one day's step totals (month 1-12). */
package com.ido.ble.data.manage.database;

public class HealthSport implements java.io.Serializable {
    private int year;
    private int month;
    private int day;
    private int totalStepCount;
    private int totalDistance;
    private int totalCalory;

    public HealthSport() {
    }

    public HealthSport(int year, int month, int day, int steps, int distance, int calories) {
        this.year = year; this.month = month; this.day = day;
        this.totalStepCount = steps; this.totalDistance = distance; this.totalCalory = calories;
    }

    public int getYear() { return year; }

    public int getMonth() { return month; }

    public int getDay() { return day; }

    public int getTotalStepCount() { return totalStepCount; }

    public int getTotalDistance() { return totalDistance; }

    public int getTotalCalory() { return totalCalory; }

    @Override
    public String toString() {
        return "HealthSport{" + year + "-" + month + "-" + day + ", steps=" + totalStepCount + ", distance="
                + totalDistance + ", calories=" + totalCalory + "}";
    }
}
