/*
 * Holds the recommended meals grouped into breakfast, lunch, snack and dinner lists, with plain
 * getters and setters so Gson or a caller can fill it. toString turns the whole object into JSON
 * with Gson, which by default leaves out any list that is still null.
 */
package com.quaneno;

import com.google.gson.Gson;

import java.util.ArrayList;

public class MealRecommendMainEntity {
    private ArrayList<MealRecommendEntity> breakfast;
    private ArrayList<MealRecommendEntity> lunch;
    private ArrayList<MealRecommendEntity> snack;
    private ArrayList<MealRecommendEntity> dinner;

    /**
     * Leaves every list null until a setter or the deserializer fills it, so callers must check a
     * list before reading it.
     */
    public MealRecommendMainEntity() {

    }

    public ArrayList<MealRecommendEntity> getBreakfast() {
        return breakfast;
    }

    public void setBreakfast(ArrayList<MealRecommendEntity> breakfast) {
        this.breakfast = breakfast;
    }

    public ArrayList<MealRecommendEntity> getLunch() {
        return lunch;
    }

    public void setLunch(ArrayList<MealRecommendEntity> lunch) {
        this.lunch = lunch;
    }

    public ArrayList<MealRecommendEntity> getSnack() {
        return snack;
    }

    public void setSnack(ArrayList<MealRecommendEntity> snack) {
        this.snack = snack;
    }

    public ArrayList<MealRecommendEntity> getDinner() {
        return dinner;
    }

    public void setDinner(ArrayList<MealRecommendEntity> dinner) {
        this.dinner = dinner;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

}
