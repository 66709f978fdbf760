/*
 * Posts a body holding the restaurant id as soon as it is constructed. A reply tagged
 * ResturantItem is parsed by FoodLoaderSupport and wrapped in a new adapter. That adapter gets the
 * selection listener set at that moment and goes to the callback. Because construction starts the
 * request, the listener must be set before the reply arrives.
 */
package com.mitano;

import android.content.Context;

import com.dravavik.bledemo.dravavik.AppConstants;
import com.dravavik.bledemo.mevolife.IResponseUpdater;
import com.dravavik.userlogin.VolleyClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the foods of one restaurant (getFoodGroupData with its id) and hands a
 * SearchFoodListAdapter over them to the IResturantItemAdapter callback.
 */
public class FoodResturantItemLoader implements IResponseUpdater {

	public interface IResturantItemAdapter {
		void resturantAdapter(SearchFoodListAdapter adapter);
	}

	Context context;
	IResturantItemAdapter callback;
	SearchFoodListAdapter.onFoodSelectChange foodChange;

	public FoodResturantItemLoader(Context context, IResturantItemAdapter callback, long id) {
		this.context = context;
		this.callback = callback;
		JSONObject jsonObject = new JSONObject();
		try {
			// E.g. id 42 gives the body {"id":42}.
			jsonObject.put("id", id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new VolleyClient(context, this).makeRequest("http://srv.foodapp.example/api/v3.0/getFoodGroupData",
				jsonObject.toString(), "ResturantItem", true, VolleyClient.PromptTypes.CircleWithWait, AppConstants.LABEL_LOADING);
	}

	/**
	 * Has no effect on an adapter already passed to the callback.
	 */
	public void setfoodSelectionListner(SearchFoodListAdapter.onFoodSelectChange foodChange) {
		this.foodChange = foodChange;
	}

	@Override
	public void onServerResponseSuccess(String tag, String response) throws Exception {
		// Other tags and a null response are ignored; a malformed reply makes toFoodDetails throw
		// out of this method.
		if ("ResturantItem".equals(tag) && response != null) {
			SearchFoodListAdapter adapter = new SearchFoodListAdapter(context, FoodLoaderSupport.toFoodDetails(response));
			adapter.setfoodSelectionListner(foodChange);
			callback.resturantAdapter(adapter);
		}
	}

	@Override
	public void onServerResponseError(String tag, String response) {

	}
}
