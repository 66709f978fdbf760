/*
 * Maps a food detail JSON object onto fields by name through Gson, with nested classes for serving
 * sizes, single amounts and the nutrient set. Every amount, calories included, is a NutrientItem
 * holding text. So "12.5" and a placeholder such as "NA" fit the same field, and callers must
 * parse it before doing arithmetic. Only the serving amount and the nutrient value have setters,
 * so those are rewritten in place.
 */
package com.mitano;

import java.util.ArrayList;

/**
 * A food's detail JSON as ScaledFoodResponse reads and rewrites it with Gson (by field name):
 * serving quantities, calories and the nutrients, each nutrient a text value.
 */
public class FoodResponseEntity {
    /**
     * One entry per serving option; null when the JSON has no quantity key.
     */
    private ArrayList<QuantityItem> quantity;
    /**
     * Same text form as the nutrients but kept outside Nutrients, so it is read separately.
     */
    private NutrientItem calories;
    private Nutrients nutrients;

    public ArrayList<QuantityItem> getQuantity() {
        return quantity;
    }

    public NutrientItem getCalories() {
        return calories;
    }

    public Nutrients getNutrients() {
        return nutrients;
    }

    /** One serving size: amount text (e.g. "100") and unit (e.g. "g"). */
    public static class QuantityItem {
        private String qty;
        private String qtyUnit;

        public String getQty() {
            return qty;
        }

        /**
         * Changes only the amount; the unit is kept, e.g. rewriting a 100 g serving as 50 leaves
         * qtyUnit "g".
         */
        public void setQty(String qty) {
            this.qty = qty;
        }

        public String getQtyUnit() {
            return qtyUnit;
        }
    }

    /** One amount as text: a number, or "NA", "-" or blank when unknown. */
    public static class NutrientItem {
        private String value;

        public String getValue() {
            return value;
        }

        /**
         * Stores the text as given; nothing checks that it is numeric.
         */
        public void setValue(String value) {
            this.value = value;
        }
    }

    /** The nutrients of a serving; absent ones stay null. */
    public static class Nutrients {
        /**
         * Gson matches these names to JSON keys exactly, so renaming a field stops that nutrient
         * from being read.
         */
        private NutrientItem totalFat;
        private NutrientItem saturatedFat;
        private NutrientItem monounsaturatedFat;
        private NutrientItem polyunsaturatedFat;
        private NutrientItem transFat;
        private NutrientItem cholesterol;
        private NutrientItem sodium;
        private NutrientItem potassium;
        private NutrientItem totalCarbohydrates;
        private NutrientItem dietaryFiber;
        private NutrientItem sugars;
        private NutrientItem protein;
        private NutrientItem vitaminA;
        private NutrientItem vitaminC;
        private NutrientItem calcium;
        private NutrientItem iron;

        public NutrientItem getTotalFat() {
            return totalFat;
        }

        public NutrientItem getSaturatedFat() {
            return saturatedFat;
        }

        public NutrientItem getMonounsaturatedFat() {
            return monounsaturatedFat;
        }

        public NutrientItem getPolyunsaturatedFat() {
            return polyunsaturatedFat;
        }

        public NutrientItem getTransFat() {
            return transFat;
        }

        public NutrientItem getCholesterol() {
            return cholesterol;
        }

        public NutrientItem getSodium() {
            return sodium;
        }

        public NutrientItem getPotassium() {
            return potassium;
        }

        public NutrientItem getTotalCarbohydrates() {
            return totalCarbohydrates;
        }

        public NutrientItem getDietaryFiber() {
            return dietaryFiber;
        }

        public NutrientItem getSugars() {
            return sugars;
        }

        public NutrientItem getProtein() {
            return protein;
        }

        public NutrientItem getVitaminA() {
            return vitaminA;
        }

        public NutrientItem getVitaminC() {
            return vitaminC;
        }

        public NutrientItem getCalcium() {
            return calcium;
        }

        public NutrientItem getIron() {
            return iron;
        }
    }
}
