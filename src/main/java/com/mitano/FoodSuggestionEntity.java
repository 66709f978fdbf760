/*
 * Carries one suggestion's values as plain fields set one by one, Serializable for Java
 * serialization. Calories and serving are kept as text exactly as given. foodDetail holds the food
 * detail as an unparsed JSON string.
 */
package com.mitano;

import java.io.Serializable;

/**
 * One suggested food (food options, juicer ingredients): id, name, calories, image, serving, prompt text, healthy flag and the raw food detail JSON.
 */
public class FoodSuggestionEntity implements Serializable {
    /**
     * 0 until setId is called.
     */
    long id;
    String food;
    String calories;
    String image;
    String serving;
    String prompt;
    boolean healthy;
    /**
     * Kept as text; whoever reads it has to parse it.
     */
    String foodDetail;

    public long getId() {
        return id;
    }

    public String getFood() {
        return food;
    }

    public String getCalories() {
        return calories;
    }

    public String getImage() {
        return image;
    }

    public String getPrompt() {
        return prompt;
    }

    public String getFoodDetail() {
        return foodDetail;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setFood(String food) {
        this.food = food;
    }

    public void setCalories(String calories) {
        this.calories = calories;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setServing(String serving) {
        this.serving = serving;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public void setHealthy(boolean healthy) {
        this.healthy = healthy;
    }

    public void setFoodDetail(String foodDetail) {
        this.foodDetail = foodDetail;
    }


}
