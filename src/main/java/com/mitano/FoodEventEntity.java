/*
 * Holds food categories as a list of names, a map from category name to its nutrient entries, and
 * a list of superfood names. Each NutrientProperty keeps a name, a "mesz" value that defaults to
 * "NA", and a good or bad flag, and prints itself as Gson JSON.
 */
package com.mitano;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class FoodEventEntity {
    private ArrayList<String> categoryList;
    /**
     * Keys are category names; each value lists the nutrient entries under that category.
     */
    private HashMap<String,ArrayList<NutrientProperty>> categoryItemList;
    private ArrayList<String> Superfood;

    public HashMap<String, ArrayList<NutrientProperty>> getCategoryItemList() {
        return categoryItemList;
    }

    public void setCategoryItemList(HashMap<String, ArrayList<NutrientProperty>> categoryItemList) {
        this.categoryItemList = categoryItemList;
    }

    public ArrayList<String> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(ArrayList<String> categoryList) {
        this.categoryList = categoryList;
    }

    public ArrayList<String> getSuperfood() {
        return Superfood;
    }

    public void setSuperfood(ArrayList<String> superfood) {
        Superfood = superfood;
    }

    /**
     * Non-static inner class, so creating one directly requires an enclosing FoodEventEntity
     * instance.
     */
    public class NutrientProperty {
        private String name="";
        private String mesz="NA";
        private boolean isGood;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMesz() {
            return mesz;
        }

        public void setMesz(String mesz) {
            this.mesz = mesz;
        }

        public boolean isGood() {
            return isGood;
        }

        public void setIsGood(boolean default_category) {
            this.isGood = default_category;
        }

        @Override
        public String toString() {
            // Serialises this entry's fields to a JSON string with a new Gson instance on each
            // call.
            return new Gson().toJson(this);
        }
    }
}
