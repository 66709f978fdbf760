/*
 * Shows a grid of tips categories for one type, which comes from the fragment's arguments.
 * onCreateView builds the grid and its TipsCategoryAdapter, then posts the user's email and the
 * type as JSON through VolleyClient under the tag "TipsCategory". The reply comes back to
 * onServerResponseSuccess, which reads it with Gson into a list of TipsCategoryEntity and hands it
 * to the adapter. The adapter is created before the request is sent because the callback writes to
 * it.
 */
package com.quaneno;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravavik.bledemo.dravavik.AppConstants;
import com.dravavik.bledemo.mevolife.IResponseUpdater;
import com.dravavik.userlogin.UserDetailEntity;
import com.dravavik.userlogin.VolleyClient;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Grid of tips categories (getTipsCategory) of one type ("food" or "workout"), shown through
 * TipsCategoryAdapter, which keeps only the categories of that type and opens TipsActivityNew.
 */
public class HealthyTipsCategory extends Fragment implements IResponseUpdater {
	private static final String ARG_TYPE = "tipstype";
	View view;
	GridView tipsGrid;
	TipsCategoryAdapter adapter;
	VolleyClient client;

	/**
	 * The type is stored in the fragment's arguments so that it survives re-creation of the
	 * fragment. onCreateView reads it twice: once for the adapter and once for the request body.
	 */
	public static HealthyTipsCategory getNewInstance(String type) {
		HealthyTipsCategory fragment = new HealthyTipsCategory();
		Bundle bundle = new Bundle();
		bundle.putString(ARG_TYPE, type);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_tips_category, container, false);
		tipsGrid = (GridView) view.findViewById(R.id.tipsCategoryGrid);
		adapter = new TipsCategoryAdapter(getActivity(), getArguments().getString(ARG_TYPE));
		tipsGrid.setAdapter(adapter);
		client = new VolleyClient(getActivity(), this);
		JSONObject jsonObject = new JSONObject();
		// A JSONException is only printed, and the request is still sent with whichever fields
		// were put before the failure.
		try {
			jsonObject.put("email", UserDetailEntity.getInstance(getActivity()).getEmail());
			jsonObject.put("type", getArguments().getString(ARG_TYPE));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The tag "TipsCategory" is what onServerResponseSuccess matches, so renaming it here
		// without renaming it there drops every reply. The call asks for a circle wait prompt with
		// the loading label.
		client.makeRequest("http://srv.tipsapp.example/api/v3.0/getTipsCategory", jsonObject.toString(),
				"TipsCategory", true, VolleyClient.PromptTypes.CircleWithWait, AppConstants.LABEL_LOADING);
		return view;
	}

	@Override
	public void onServerResponseSuccess(String TAG, String response) throws Exception {
		// Other tags and a null body are ignored. A body that Gson cannot read throws, and the
		// method's throws clause passes that exception back to the caller.
		if ("TipsCategory".equals(TAG) && response != null) {
			ArrayList<TipsCategoryEntity> list = new Gson().fromJson(response,
					new TypeToken<ArrayList<TipsCategoryEntity>>() {
					}.getType());
			adapter.setData(list);
		}
	}

	@Override
	public void onServerResponseError(String TAG, String response) {

	}
}
