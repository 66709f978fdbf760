/*
 * Lists saved meals by name and reports a tapped meal to a listener. The host fills the adapter
 * with setData and registers the listener with setfoodSelectionListner. Each row is inflated from
 * item_my_meal or reused, and its click handler captures the meal bound at that moment. Taps made
 * before a listener is set do nothing.
 */
package com.quaneno;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;

/**
 * The user's saved meals (JuicerEntity rows) for MyMeal. Tapping a meal reports it to the
 * onFoodSelectChange listener with showFoodDetail true and from "MyMeal".
 */
public class MyMealAdapter extends BaseAdapter {

	public interface onFoodSelectChange {
		void updateFoodList(Object food, boolean showFoodDetail, String from);
	}

	Fragment fragment;
	/**
	 * Holds the adapter's own rows. setData copies into this list instead of keeping the caller's
	 * list, so later changes to that list don't show until setData is called again.
	 */
	ArrayList<JuicerEntity> meals = new ArrayList<JuicerEntity>();
	onFoodSelectChange listener;

	public MyMealAdapter(Fragment fragment) {
		this.fragment = fragment;
	}

	public void setfoodSelectionListner(onFoodSelectChange listener) {
		this.listener = listener;
	}

	/**
	 * A null list just empties the view, and notifyDataSetChanged redraws it in either case.
	 */
	public void setData(ArrayList<JuicerEntity> list) {
		meals.clear();
		if (list != null) {
			meals.addAll(list);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return meals.size();
	}

	@Override
	public Object getItem(int position) {
		return meals.get(position);
	}

	@Override
	public long getItemId(int position) {
		return meals.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_meal, parent, false);
		}
		final JuicerEntity meal = meals.get(position);
		TextView name = (TextView) convertView.findViewById(R.id.tv_myMealName);
		name.setText(meal.getJuiceName());
		// A new listener is set on every bind, replacing the one left from the meal this recycled
		// view showed before, so a tap always reports the meal currently displayed.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.updateFoodList(meal, true, "MyMeal");
				}
			}
		});
		return convertView;
	}
}
