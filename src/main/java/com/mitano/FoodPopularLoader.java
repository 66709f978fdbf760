/*
 * Sends the popular-food request from the constructor, so the callback must be usable from
 * construction on. A reply tagged PopularFood is parsed by FoodLoaderSupport and wrapped in a new
 * adapter. That adapter gets whichever selection listener is set at that moment.
 */
package com.mitano;

import android.content.Context;

import com.dravavik.bledemo.dravavik.AppConstants;
import com.dravavik.bledemo.mevolife.IResponseUpdater;
import com.dravavik.userlogin.VolleyClient;

/**
 * Fetches the popular foods (getPopularFood) and hands a SearchFoodListAdapter over them to the
 * IPopularAdapter callback. A selection listener set before the reply is passed to the adapter.
 */
public class FoodPopularLoader implements IResponseUpdater {

	public interface IPopularAdapter {
		void popularAdapter(SearchFoodListAdapter adapter);
	}

	Context context;
	IPopularAdapter callback;
	SearchFoodListAdapter.onFoodSelectChange foodChange;

	public FoodPopularLoader(Context context, IPopularAdapter callback) {
		this.context = context;
		this.callback = callback;
		new VolleyClient(context, this).makeRequest("http://srv.foodapp.example/api/v3.0/getPopularFood", "{}",
				"PopularFood", true, VolleyClient.PromptTypes.CircleWithWait, AppConstants.LABEL_LOADING);
	}

	/**
	 * Only reaches adapters built after this call; set it before the reply arrives.
	 */
	public void setfoodSelectionListner(SearchFoodListAdapter.onFoodSelectChange foodChange) {
		this.foodChange = foodChange;
	}

	@Override
	public void onServerResponseSuccess(String tag, String response) throws Exception {
		// Other tags and a null response produce no adapter and no callback.
		if ("PopularFood".equals(tag) && response != null) {
			// A reply that is not a JSON array makes toFoodDetails throw, and the exception leaves
			// this method.
			SearchFoodListAdapter adapter = new SearchFoodListAdapter(context, FoodLoaderSupport.toFoodDetails(response));
			adapter.setfoodSelectionListner(foodChange);
			callback.popularAdapter(adapter);
		}
	}

	@Override
	public void onServerResponseError(String tag, String response) {

	}
}
