/*
 * Rescales a food's nutrition JSON to a requested serving size. getScaledResponse parses the JSON
 * into FoodResponseEntity with Gson, takes the ratio of servingSize to the numeric part of the
 * first quantity entry, multiplies quantity, calories and each named nutrient by it through
 * getValue, and returns the entity as JSON again. The ratio lives in scaleValue, which getValue
 * reads, so it is set before any value is scaled. The serving size, unit and calories are cached
 * for the getters, which return null until a call stores them.
 */
package com.mitano;

import com.google.gson.Gson;
import com.dravavik.bledemo.dravavik.Utils;

public class ScaledFoodResponse {

    Gson gson;

    /**
     * Set only by getScaledResponse: the first quantity entry's scaled amount and its unit, and
     * the scaled calories.
     */
    private String quantity, quantityUnit, calories;
    /**
     * Ratio from the last getScaledResponse call, read by getValue.
     */
    float scaleValue;

    public String getScaledResponse(String jsonResponse, float servingSize) {
        gson = new Gson();
        FoodResponseEntity foodResponseEntity = gson.fromJson(jsonResponse, FoodResponseEntity.class);

        // Keeps only digits and dots, so "100g" becomes 100; a servingSize of 150 then gives a
        // scale of 1.5.
        float scaleObj = Float.parseFloat(foodResponseEntity.getQuantity().get(0).getQty().replaceAll("[^\\d.]", ""));

        float scale = servingSize / scaleObj;
        System.out.println("Scale values are getScaledResponse== "+scale+"=="+servingSize+"==="+scaleObj);
        scaleValue = scale;

        // At scale 1.5 the stored quantity becomes 100 × 1.5 = 150, so the output quantity matches
        // servingSize.
        String qtyValue = foodResponseEntity.getQuantity().get(0).getQty().replaceAll("[^\\d.]", "");
        if (getValue(qtyValue) != null) {
            foodResponseEntity.getQuantity().get(0).setQty(getValue(qtyValue));
            quantity = foodResponseEntity.getQuantity().get(0).getQty();
            quantityUnit = foodResponseEntity.getQuantity().get(0).getQtyUnit();
        }
        // Calories are scaled the same way, so "200" becomes 300 at 1.5; without calories the
        // cached value is left as it was.
        if (foodResponseEntity.getCalories() != null) {
            foodResponseEntity.getCalories().setValue(getValue(foodResponseEntity.getCalories().getValue()));
            calories = foodResponseEntity.getCalories().getValue();
        }

        // Each nutrient from here on is scaled only when present, so absent ones stay absent in
        // the output.
        FoodResponseEntity.NutrientItem nutrientItem = foodResponseEntity.getNutrients().getTotalFat();
        if (nutrientItem != null)
            nutrientItem.setValue(getValue(nutrientItem.getValue()));

        nutrientItem = foodResponseEntity.getNutrients().getSaturatedFat();
        if (nutrientItem != null)
            nutrientItem.setValue(getValue(nutrientItem.getValue()));

        nutrientItem = foodResponseEntity.getNutrients().getMonounsaturatedFat();

        if (nutrientItem != null)
            nutrientItem.setValue(getValue(nutrientItem.getValue()));

        nutrientItem = foodResponseEntity.getNutrients().getPolyunsaturatedFat();

        if (nutrientItem != null)
            nutrientItem.setValue(getValue(nutrientItem.getValue()));

        nutrientItem = foodResponseEntity.getNutrients().getTransFat();

        if (nutrientItem != null)
            nutrientItem.setValue(getValue(nutrientItem.getValue()));

        nutrientItem = foodResponseEntity.getNutrients().getCholesterol();
        if (nutrientItem != null)
            nutrientItem.setValue(getValue(nutrientItem.getValue()));

        nutrientItem = foodResponseEntity.getNutrients().getSodium();
        if (nutrientItem != null)
            nutrientItem.setValue(getValue(nutrientItem.getValue()));

        nutrientItem = foodResponseEntity.getNutrients().getPotassium();
        if (nutrientItem != null)
            nutrientItem.setValue(getValue(nutrientItem.getValue()));

        nutrientItem = foodResponseEntity.getNutrients().getTotalCarbohydrates();
        if (nutrientItem != null)
            nutrientItem.setValue(getValue(nutrientItem.getValue()));

        nutrientItem = foodResponseEntity.getNutrients().getDietaryFiber();
        if (nutrientItem != null)
            nutrientItem.setValue(getValue(nutrientItem.getValue()));

        nutrientItem = foodResponseEntity.getNutrients().getSugars();
        if (nutrientItem != null)
            nutrientItem.setValue(getValue(nutrientItem.getValue()));

        nutrientItem = foodResponseEntity.getNutrients().getProtein();
        if (nutrientItem != null)
            nutrientItem.setValue(getValue(nutrientItem.getValue()));

        nutrientItem = foodResponseEntity.getNutrients().getVitaminA();
        if (nutrientItem != null)
            nutrientItem.setValue(getValue(nutrientItem.getValue()));

        nutrientItem = foodResponseEntity.getNutrients().getVitaminC();
        if (nutrientItem != null)
            nutrientItem.setValue(getValue(nutrientItem.getValue()));

        nutrientItem = foodResponseEntity.getNutrients().getCalcium();
        if (nutrientItem != null)
            nutrientItem.setValue(getValue(nutrientItem.getValue()));

        nutrientItem = foodResponseEntity.getNutrients().getIron();
        if (nutrientItem != null)
            nutrientItem.setValue(getValue(nutrientItem.getValue()));

        // Serializes the entity with its values replaced in place by the scaled strings.
        return gson.toJson(foodResponseEntity);

    }


    public String getServingSize() {
        return quantity;
    }

    public String getServingUnit() {
        return quantityUnit;
    }

    public String getCalories() {
        return calories;
    }

    /**
     * Leaves "NA", "-" and blank values unchanged; anything else must parse as a plain float,
     * since unlike the quantity it is not stripped of other characters. Example: "4" at scale 1.5
     * passes 6.0 to Utils.formatString2Digit. Depends on scaleValue, so it must run after
     * getScaledResponse sets it.
     */
    private String getValue(String input) {
        if (!input.equalsIgnoreCase("NA") && input.trim().length() != 0 && !input.equalsIgnoreCase("-")) {
            return input = "" + Utils.formatString2Digit(Float.parseFloat(input) * scaleValue);
        }
        return input;
    }
}
