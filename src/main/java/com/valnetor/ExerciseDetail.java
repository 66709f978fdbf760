/*
 * Holds one exercise entry. ExerciseAdd and RecentExerciseDetail fill it before insertion, and
 * ExerciseDaoImpl fills it when reading rows back. It is Serializable, so it can be passed as an
 * Intent extra.
 */
package com.valnetor;

import java.io.Serializable;

/**
 * One logged exercise of the diary (name, date in seconds, calories, duration).
 */
public class ExerciseDetail implements Serializable {
    /**
     * Stays 0 until a successful insert sets the row id.
     */
    long id;
    String exerName;
    /**
     * Unix seconds, as set from System.currentTimeMillis() / 1000.
     */
    long date;
    /**
     * Calories and duration are kept exactly as typed and never parsed.
     */
    String calories;
    String duration;

    public long getId() {
        return id;
    }

    public String getExerName() {
        return exerName;
    }

    public long getDate() {
        return date;
    }

    public String getCalories() {
        return calories;
    }

    public String getDuration() {
        return duration;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setExerName(String exerName) {
        this.exerName = exerName;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setCalories(String calories) {
        this.calories = calories;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }


}
