package com.dravavik.bledemo.bean.data;

/**
 * A day's band totals as the step cards show them: title, steps, distance (metres) and calories,
 * all as text.
 */
public class BraceletData {
    private final String title;
    private final String steps;
    private final String distance;
    private final String calorie;

    public BraceletData(String title, String steps, String distance, String calorie) {
        this.title = title;
        this.steps = steps;
        this.distance = distance;
        this.calorie = calorie;
    }

    public String getSteps() {
        return steps;
    }

    public String getDistance() {
        return distance;
    }

    public String getCalorie() {
        return calorie;
    }
}
