/*
 * Holds one shared set of food tips, diet plans, recipes and restaurant-eating models, reached
 * through getInstance. getInstance creates an empty holder on first use. setFoodWorkOutData swaps
 * in another instance, so later getInstance calls return it. Neither method is synchronized.
 */
package com.quaneno;

import java.util.ArrayList;

public class FoodWorkOutEntity {

    /**
     * setFoodWorkOutData may set this to null, in which case the next getInstance call builds a
     * fresh empty holder.
     */
    private  static FoodWorkOutEntity foodWorkOutEntity = null;
    /**
     * Each list stays null until its setter is called. Setters store the given list reference, so
     * later changes to that list show here.
     */
    ArrayList<FoodTips> foodTips;
    ArrayList<DietPlanModel> diet;
    ArrayList<FoodRecipeModel> recipe;
    ArrayList<FoodRestourentModel> restaurantEating;

    public static FoodWorkOutEntity getInstance() {

        if (foodWorkOutEntity == null)
            foodWorkOutEntity = new FoodWorkOutEntity();

        return foodWorkOutEntity;
    }

    public static void setFoodWorkOutData(FoodWorkOutEntity mFoodWorkOutEntity)
    {
        foodWorkOutEntity = mFoodWorkOutEntity;
    }

    public ArrayList<FoodRestourentModel> getFoodRestourentModels() {
        return restaurantEating;
    }
    public void setFoodRestourentModels(ArrayList<FoodRestourentModel> foodRestourentModels) {
        this.restaurantEating = foodRestourentModels;
    }

    public ArrayList<FoodTips> getFoodTips() {
        return foodTips;
    }
    public void setFoodTips(ArrayList<FoodTips> foodTips) {
        this.foodTips = foodTips;
    }

    public ArrayList<DietPlanModel> getDiet() {
        return diet;
    }
    public void setDiet(ArrayList<DietPlanModel> diet) {
        this.diet = diet;
    }

    public ArrayList<FoodRecipeModel> getRecipe() {
        return recipe;
    }
    public void setRecipe(ArrayList<FoodRecipeModel> recipe) {
        this.recipe = recipe;
    }
}
