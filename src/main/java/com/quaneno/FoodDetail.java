/*
 * Holds one food offered for adding, with all six fields kept as text. Serving, food type and
 * server id have setters but no getters; only id, name and calories can be read back through
 * getters.
 */
package com.quaneno;

import java.io.Serializable;

/**
 * A food as shown for adding: id, name, calories, serving and where it comes from (food type).
 */
public class FoodDetail implements Serializable {
    String foodId;
    String foodName;
    String calories;
    String serving;
    String foodType;
    /**
     * This server id is a String, unlike the long serverId of FoodAddedEntity.
     */
    String foodserverID;

    public String getFoodId() {
        return foodId;
    }

    public String getFoodName() {
        return foodName;
    }

    public String getCalories() {
        return calories;
    }

    public void setFoodId(String foodId) {
        this.foodId = foodId;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public void setCalories(String calories) {
        this.calories = calories;
    }

    public void setServing(String serving) {
        this.serving = serving;
    }

    public void setFoodType(String foodType) {
        this.foodType = foodType;
    }

    public void setFoodserverID(String foodserverID) {
        this.foodserverID = foodserverID;
    }


}
