/*
 * Plain holder for one logged juice or meal, with a getter and a setter for each field. Because it
 * is Serializable, the whole entry, ingredient list included, can be written out, which also needs
 * FoodSuggestionEntity to be serializable.
 */
package com.quaneno;

import java.io.Serializable;
import java.util.ArrayList;
import com.mitano.FoodSuggestionEntity;

/**
 * A juice or "my meal" of JuicerTable: name, ingredients (suggested foods), date in seconds, server id and type.
 */
public class JuicerEntity implements Serializable {
    /**
     * Local row id, which MyMealAdapter returns as the item id.
     */
    long id;
    long date;
    /**
     * The setter and getter hand over the same list object, so a caller that changes the list
     * after setIngredientList changes this entity too.
     */
    ArrayList<FoodSuggestionEntity> ingredientList;
    long serverId;
    /**
     * Shown as the meal's name in MyMealAdapter rows.
     */
    String juiceName;
    String type;

    public long getId() {
        return id;
    }

    public long getDate() {
        return date;
    }

    public ArrayList<FoodSuggestionEntity> getIngredientList() {
        return ingredientList;
    }

    public long getServerId() {
        return serverId;
    }

    public String getJuiceName() {
        return juiceName;
    }

    public String getType() {
        return type;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setIngredientList(ArrayList<FoodSuggestionEntity> ingredientList) {
        this.ingredientList = ingredientList;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    public void setJuiceName(String juiceName) {
        this.juiceName = juiceName;
    }

    public void setType(String type) {
        this.type = type;
    }


}
