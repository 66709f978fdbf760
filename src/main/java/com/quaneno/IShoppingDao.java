/*
 * Declares the store for shopping-list ingredients: adding an ingredient with its recipe and
 * image, removing by entry, key or recipe index, listing, existence checks and counts overall or
 * per recipe.
 */
package com.quaneno;

import java.util.ArrayList;

/**
 * Shopping-list ingredients (shopping_Table), implemented by ShoppingDaoImpl.
 */
public interface IShoppingDao {

	long insertIngredients(String ingredient, RecipeDetailEntity recipes, String imgurl);

	long deleteIngredients(ShoppingEntity ingredient);

	long delete(String key);

	long deleteRecipe(int index);

	ArrayList<ShoppingDiaryEntity> getAllIngredients();

	boolean isIngredientExist(long id, String string);

	int getAllIngredientsCount();

	int getRecipeIngredientsCount(long recipeId);
}
