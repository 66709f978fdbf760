/*
 * Carries one diary food between the database helper, the search screen and the add screen. The
 * four-argument constructor sets the fields every entry has, and setters fill the optional ones
 * afterwards. FatToFitDB maps each field to a column and stores FoodNutrition as JSON. Being
 * Serializable, the object also travels as an Intent extra, as FoodSearchNew does under
 * "objString".
 */
package com.quaneno;

import java.io.Serializable;

/**
 * A food logged in the diary: name, calories, meal type (1, 3, 5, 7), date in seconds, serving,
 * user email, server ids and its nutrition.
 */
public class FoodAddedEntity implements Serializable {
    /**
     * The id stays 0 until FatToFitDB.inserFoodAdded copies in the row id of a successful insert.
     */
    long id;
    String name;
    /**
     * Calories are kept as text. The calorie total parses them as floats and counts anything
     * non-numeric as 0.
     */
    String calories;
    /**
     * The meal type is text such as "3". FatToFitDB matches it against String.valueOf of the int
     * meal type.
     */
    String type;
    /**
     * The date is in seconds. getRecentFood and getTotalCaloriesConsumed divide their millisecond
     * bounds by 1000 before comparing.
     */
    long date;
    /**
     * email has a setter but no getter. FatToFitDB reads the field directly, which works because
     * both classes share the package.
     */
    String email;
    String fooduniqueId;
    long serverId;
    String serving_size;
    String serving_size_unit;
    /**
     * When this is null, FatToFitDB stores a null column and parses JSON back only for non-null
     * columns.
     */
    FoodNutrition nutrition;

    public FoodAddedEntity() {
    }

    public FoodAddedEntity(String name, String calories, String type, long date) {
        this.name = name;
        this.calories = calories;
        this.type = type;
        this.date = date;
    }

    /**
     * Nutrition of the logged food; an inner class, created with foodAddedEntity.new FoodNutrition().
     */
    public class FoodNutrition implements Serializable {
        /**
         * Only category has a getter. The other values leave the object through Gson, which
         * FatToFitDB uses to store them.
         */
        String category;
        String calcium;
        String carbohydrate;
        String cholestrol;
        String fat;
        String fiber;
        String iron;
        String monoSaturatedFat;
        String polyUnsaturatedFat;
        String potassium;
        String protein;
        String saturatedFat;
        String sodium;
        String sugar;
        String transFat;
        String vitamineA;
        String vitamineC;

        public void setCalcium(String calcium) {
            this.calcium = calcium;
        }

        public void setCarbohydrate(String carbohydrate) {
            this.carbohydrate = carbohydrate;
        }

        public void setCholestrol(String cholestrol) {
            this.cholestrol = cholestrol;
        }

        public void setFat(String fat) {
            this.fat = fat;
        }

        public void setFiber(String fiber) {
            this.fiber = fiber;
        }

        public void setIron(String iron) {
            this.iron = iron;
        }

        public void setMonoSaturatedFat(String monoSaturatedFat) {
            this.monoSaturatedFat = monoSaturatedFat;
        }

        public void setPolyUnsaturatedFat(String polyUnsaturatedFat) {
            this.polyUnsaturatedFat = polyUnsaturatedFat;
        }

        public void setPotassium(String potassium) {
            this.potassium = potassium;
        }

        public void setProtein(String protein) {
            this.protein = protein;
        }

        public void setSaturatedFat(String saturatedFat) {
            this.saturatedFat = saturatedFat;
        }

        public void setSodium(String sodium) {
            this.sodium = sodium;
        }

        public void setSugar(String sugar) {
            this.sugar = sugar;
        }

        public void setTransFat(String transFat) {
            this.transFat = transFat;
        }

        public void setVitamineA(String vitamineA) {
            this.vitamineA = vitamineA;
        }

        public void setVitamineC(String vitamineC) {
            this.vitamineC = vitamineC;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getCategory() {
            return category;
        }

        @Override
        public String toString() {
            // A null category prints as "NA"; any other value prints unchanged.
            return category == null ? "NA" : category;
        }
    }

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCalories() { return calories; }
    public void setCalories(String calories) { this.calories = calories; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public long getDate() { return date; }
    public void setDate(long date) { this.date = date; }
    public void setEmail(String email) { this.email = email; }
    public String getFooduniqueId() { return fooduniqueId; }
    public void setFooduniqueId(String fooduniqueId) { this.fooduniqueId = fooduniqueId; }
    public long getServerId() { return serverId; }
    public void setServerId(long serverId) { this.serverId = serverId; }
    public String getServing_size() { return serving_size; }
    public void setServing_size(String serving_size) { this.serving_size = serving_size; }
    public String getServing_size_unit() { return serving_size_unit; }
    public void setServing_size_unit(String serving_size_unit) { this.serving_size_unit = serving_size_unit; }
    public FoodNutrition getNutrition() { return nutrition; }
    public void setNutrition(FoodNutrition nutrition) { this.nutrition = nutrition; }
}
