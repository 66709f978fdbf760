package com.quaneno;

import java.io.Serializable;

/**
 * A saved recipe as MyRecipeTable keeps it: local id, server id, the list entry and the detail
 * JSON.
 */
public class RecipeStuffEntity implements Serializable {
    long id;
    long serverId;
    RecipieEntity mainRecipe;
    String recipeDetail;

    public long getId() { return id; }
    public long getServerId() { return serverId; }
    public RecipieEntity getMainRecipe() { return mainRecipe; }
    public void setMainRecipe(RecipieEntity mainRecipe) { this.mainRecipe = mainRecipe; }
    public String getRecipeDetail() { return recipeDetail; }
    public void setRecipeDetail(String recipeDetail) { this.recipeDetail = recipeDetail; }
}
