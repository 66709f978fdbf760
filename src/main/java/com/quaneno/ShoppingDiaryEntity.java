/*
 * Groups the shopping-list rows that share one recipe name, as built by
 * ShoppingDaoImpl.getAllIngredients, and prints itself as JSON through Gson. The ingredient list
 * stays null when no rows were found for the name.
 */
package com.quaneno;

import com.google.gson.Gson;

import java.util.ArrayList;

public class ShoppingDiaryEntity {
	private String recipeName;

	public String getRecipeName() {
		return recipeName;
	}

	public void setRecipeName(String recipeName) {
		this.recipeName = recipeName;
	}

	public ArrayList<ShoppingEntity> getIngredientList() {
		return ingredientList;
	}

	public void setIngredientList(ArrayList<ShoppingEntity> ingredientList) {
		this.ingredientList = ingredientList;
	}

	private ArrayList<ShoppingEntity> ingredientList;

	@Override
	public String toString() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}

}
