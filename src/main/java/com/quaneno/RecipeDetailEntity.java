package com.quaneno;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A recipe's detail as the getRecipeDetail reply gives it (Gson fills it by field name): name,
 * type, cuisine, calories, serving, image, directions (HTML), ingredients, tags, nutrients and
 * similar recipes. toString gives the same JSON back; MyRecipeTable keeps it that way.
 */
public class RecipeDetailEntity implements Serializable {
    long id;
    String name;
    String recipeType;
    String cuisine;
    String calories;
    String serving;
    String imageUrl;
    String direction;
    ArrayList<String> ingredients = new ArrayList<String>();
    ArrayList<String> tags = new ArrayList<String>();
    ArrayList<Nutrition> nutrition = new ArrayList<Nutrition>();
    ArrayList<FoodRecipeModel> similarOption = new ArrayList<FoodRecipeModel>();

    /** One nutrient line: name and amount. */
    public static class Nutrition implements Serializable {
        String nutriName;
        String nutriValue;

        public String getNutriName() { return nutriName; }
        public String getNutriValue() { return nutriValue; }
    }

    public long getId() { return id; }
    public String getName() { return name; }
    public String getRecipeType() { return recipeType; }
    public String getCuisine() { return cuisine; }
    public String getCalories() { return calories; }
    public String getServing() { return serving; }
    public String getImageUrl() { return imageUrl; }
    public String getDirection() { return direction; }
    public void setDirection(String direction) { this.direction = direction; }
    public ArrayList<String> getIngredients() { return ingredients; }
    public ArrayList<String> getTags() { return tags; }
    public ArrayList<Nutrition> getNutrition() { return nutrition; }
    public ArrayList<FoodRecipeModel> getSimilarOption() { return similarOption; }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
