package com.mitano;

import com.quaneno.FoodDetail;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads a food list reply ([{"id", "name", "calories", ...}]) into FoodDetail rows, shared by the
 * popular and restaurant-item loaders.
 */
class FoodLoaderSupport {

	static ArrayList<FoodDetail> toFoodDetails(String response) throws JSONException {
		ArrayList<FoodDetail> foods = new ArrayList<FoodDetail>();
		JSONArray array = new JSONArray(response);
		for (int i = 0; i < array.length(); i++) {
			JSONObject object = array.getJSONObject(i);
			FoodDetail food = new FoodDetail();
			food.setFoodId(object.optString("id"));
			food.setFoodName(object.optString("name"));
			food.setCalories(object.optString("calories", "0"));
			foods.add(food);
		}
		return foods;
	}
}
