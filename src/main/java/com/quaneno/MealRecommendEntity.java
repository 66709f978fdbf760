package com.quaneno;

import com.google.gson.Gson;

/**
 * One recommended dish of getMealRecommendation (read with Gson inside MealRecommendMainEntity):
 * the recipe it opens, the food id it logs, name, image, short message, nutrition, Veg/NonVeg
 * type and purchase status. toString gives Gson JSON.
 */
public class MealRecommendEntity {
	private long recipeId;
	private long foodId;
	private String name;
	private String image;
	private String mesz;
	private String calorie;
	private String carbs;
	private String protein;
	private String type;
	private boolean purchaseStatus;

	public long getRecipeId() {
		return recipeId;
	}

	public long getFoodId() {
		return foodId;
	}

	public String getName() {
		return name;
	}

	public String getImage() {
		return image;
	}

	public String getMesz() {
		return mesz;
	}

	public String getCalorie() {
		return calorie;
	}

	public String getCarbs() {
		return carbs;
	}

	public String getProtein() {
		return protein;
	}

	public String getType() {
		return type;
	}

	public boolean isPurchaseStatus() {
		return purchaseStatus;
	}

	@Override
	public String toString() {
		return new Gson().toJson(this);
	}
}
