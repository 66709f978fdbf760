/*
 * Holds one set of recipe or meal filter choices and writes itself to JSON through Gson in
 * toString. Setters replace a list by reference. workout and caloriesbudget stay 0 until set.
 */
package com.mitano;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Recipe/meal filter choices: preference, allergies, cuisines, categories, meals, workout flag and calorie budget.
 */
public class FilterEntity implements Serializable {
    String preference;
    ArrayList<String> allergies;
    ArrayList<String> cuisines;
    ArrayList<String> category;
    ArrayList<String> meals;
    /**
     * Plain int, 0 until setWorkout is called.
     */
    int workout;
    int caloriesbudget;

    public String getPreference() {
        return preference;
    }

    public ArrayList<String> getAllergies() {
        return allergies;
    }

    public ArrayList<String> getCuisines() {
        return cuisines;
    }

    public ArrayList<String> getCategory() {
        return category;
    }

    public ArrayList<String> getMeals() {
        return meals;
    }

    public int getWorkout() {
        return workout;
    }

    public int getCaloriesbudget() {
        return caloriesbudget;
    }

    public void setPreference(String preference) {
        this.preference = preference;
    }

    public void setWorkout(int workout) {
        this.workout = workout;
    }

    public void setCaloriesbudget(int caloriesbudget) {
        this.caloriesbudget = caloriesbudget;
    }

    public void setAllergies(ArrayList<String> allergies) {
        this.allergies = allergies;
    }

    public void setCuisines(ArrayList<String> cuisines) {
        this.cuisines = cuisines;
    }

    public void setCategory(ArrayList<String> category) {
        this.category = category;
    }

    public void setMeals(ArrayList<String> meals) {
        this.meals = meals;
    }

    /** The filter as JSON, the form it is stored in and read back from. */
    @Override
    public String toString() {
        // Gson writes each field under its own name, so renaming a field changes the stored JSON;
        // a null preference is left out under Gson's default settings.
        return new com.google.gson.Gson().toJson(this);
    }

    /**
     * Every list starts empty here, so callers can add to it without a null check. Because Gson
     * uses a no-argument constructor when one exists, a list absent from stored JSON also reads
     * back empty.
     */
    public FilterEntity() {
        allergies = new ArrayList<>();
        cuisines = new ArrayList<>();
        category = new ArrayList<>();
        meals = new ArrayList<>();
    }

}
