package com.dravavik.bledemo.bean.sql;

import org.litepal.crud.DataSupport;

/**
 * A day's totals synced from a Zeroner band, saved through LitePal: date as "yyyy-MM-dd", steps,
 * distance in metres, calories and the band name it came from.
 */
public class DailyData extends DataSupport {
    private String date;
    private int steps;
    private float distance;
    private float calories;
    private String data_from;

    public void setDate(String date) {
        this.date = date;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getCalories() {
        return calories;
    }

    public void setCalories(float calories) {
        this.calories = calories;
    }

    public void setData_from(String data_from) {
        this.data_from = data_from;
    }
}
