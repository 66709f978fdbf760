/*
 * Posts an empty JSON object as soon as it is constructed. A reply tagged Restaurants is decoded
 * by Gson into FoodGroupEntity objects, which are wrapped in a FoodGroupAdapter for the callback.
 */
package com.mitano;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravavik.bledemo.dravavik.AppConstants;
import com.dravavik.bledemo.mevolife.IResponseUpdater;
import com.dravavik.userlogin.VolleyClient;

import java.util.ArrayList;

/**
 * Fetches the restaurants (getFoodGroupName) and hands a FoodGroupAdapter over them to the
 * IResturantAdapter callback.
 */
public class FoodResturantLoader implements IResponseUpdater {

	public interface IResturantAdapter {
		void resturantAdapter(FoodGroupAdapter adapter);
	}

	Context context;
	IResturantAdapter callback;

	public FoodResturantLoader(Context context, IResturantAdapter callback) {
		this.context = context;
		this.callback = callback;
		new VolleyClient(context, this).makeRequest("http://srv.foodapp.example/api/v3.0/getFoodGroupName", "{}",
				"Restaurants", true, VolleyClient.PromptTypes.CircleWithWait, AppConstants.LABEL_LOADING);
	}

	@Override
	public void onServerResponseSuccess(String tag, String response) throws Exception {
		// Replies with any other tag, and a null response, produce no callback.
		if ("Restaurants".equals(tag) && response != null) {
			// The TypeToken keeps the element type, so Gson builds FoodGroupEntity objects instead
			// of maps; a JSON null reply gives null, which FoodGroupAdapter turns into an empty
			// list.
			ArrayList<FoodGroupEntity> groups = new Gson().fromJson(response,
					new TypeToken<ArrayList<FoodGroupEntity>>() {
					}.getType());
			callback.resturantAdapter(new FoodGroupAdapter(context, groups));
		}
	}

	@Override
	public void onServerResponseError(String tag, String response) {

	}
}
