/*
 * Plain holder of one day's step, calorie and distance totals, keyed by year, month and day,
 * filled field by field and printed by toString. It enforces no rules itself, so the zero-based
 * month and the sportDataId marker are conventions its callers must share.
 */
package com.dravavik.bledemo.bean.banddata.model.sport;

/**
 * A day's step totals from the band. sportDataId 1 marks today's live reading; month is
 * zero-based (Calendar.MONTH) as filled by ApiManager and read by MainWristActivity.
 */
public class HealthSport {

    private long sportDataId;
    private int year;
    /**
     * Zero-based like Calendar.MONTH, so March is 2. Add 1 before showing it or comparing it with
     * HealthSportItem.month, which is one-based.
     */
    private int month;
    private int day;
    private int totalStepCount;
    private int totalCalory;
    private int totalDistance;

    public long getSportDataId() {
        return sportDataId;
    }

    public void setSportDataId(long sportDataId) {
        this.sportDataId = sportDataId;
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

    public int getTotalStepCount() {
        return totalStepCount;
    }

    public void setTotalStepCount(int totalStepCount) {
        this.totalStepCount = totalStepCount;
    }

    public int getTotalCalory() {
        return totalCalory;
    }

    public void setTotalCalory(int totalCalory) {
        this.totalCalory = totalCalory;
    }

    public int getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(int totalDistance) {
        this.totalDistance = totalDistance;
    }

    @Override
    public String toString() {
        // Prints the month as stored and without zero padding, so March 5 of year Y prints as
        // date=Y-2-5.
        return "HealthSport{sportDataId=" + sportDataId + ", date=" + year + "-" + month + "-" + day
                + ", totalStepCount=" + totalStepCount + ", totalCalory=" + totalCalory
                + ", totalDistance=" + totalDistance + "}";
    }
}
