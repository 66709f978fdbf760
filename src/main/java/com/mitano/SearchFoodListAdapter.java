/*
 * Shows foods with their name, calories and a tick box, remembers which foods are ticked, and
 * narrows the list by a name search. allFoods holds the full list, shownFoods holds the current
 * search result, and selectedFoods holds the ticks. The ticks are kept apart from both lists, so a
 * food stays ticked when a search hides it and then shows it again. Each tick change first updates
 * selectedFoods and then calls the listener with the page name "Search".
 */
package com.mitano;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.quaneno.FoodDetail;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * List of foods (name and calories) with a tick box each. Ticking or unticking a food reports it
 * to the onFoodSelectChange listener; getFilter() narrows the list by name.
 */
public class SearchFoodListAdapter extends BaseAdapter implements Filterable {

	/**
	 * Told when a food is ticked (isSelected true) or unticked; pageAt names the list it came from.
	 */
	public interface onFoodSelectChange {
		void updateFoodList(Object foodData, boolean isSelected, String pageAt);
	}

	Context context;
	ArrayList<FoodDetail> allFoods;
	ArrayList<FoodDetail> shownFoods;
	ArrayList<FoodDetail> selectedFoods = new ArrayList<FoodDetail>();
	onFoodSelectChange listener;

	public SearchFoodListAdapter(Context context, ArrayList<FoodDetail> foods) {
		this.context = context;
		// A null list becomes an empty one, so getCount and filtering never meet null.
		this.allFoods = foods == null ? new ArrayList<FoodDetail>() : foods;
		// shownFoods is a separate copy, so publishing a search result replaces only what is
		// shown. allFoods keeps every food for the next search.
		this.shownFoods = new ArrayList<FoodDetail>(allFoods);
	}

	public void setfoodSelectionListner(onFoodSelectChange listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return shownFoods.size();
	}

	@Override
	public Object getItem(int position) {
		return shownFoods.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position in the filtered list, so the same food gets a different id after
		// a search.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_search_food, parent, false);
		}
		final FoodDetail food = shownFoods.get(position);
		TextView name = (TextView) convertView.findViewById(R.id.tv_searchFoodName);
		TextView calories = (TextView) convertView.findViewById(R.id.tv_searchFoodCalories);
		CheckBox select = (CheckBox) convertView.findViewById(R.id.cb_searchFoodSelect);
		name.setText(food.getFoodName());
		calories.setText(food.getCalories() + " kcal");
		// A recycled view may still carry the listener of the food it showed before. Dropping that
		// listener first keeps setChecked from adding or removing that other food and from calling
		// the listener for it.
		select.setOnCheckedChangeListener(null);
		// contains and remove match foods by FoodDetail's equals.
		select.setChecked(selectedFoods.contains(food));
		select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					selectedFoods.add(food);
				} else {
					selectedFoods.remove(food);
				}
				if (listener != null) {
					listener.updateFoodList(food, isChecked, "Search");
				}
			}
		});
		return convertView;
	}

	@Override
	public Filter getFilter() {
		return new Filter() {
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				ArrayList<FoodDetail> found = new ArrayList<FoodDetail>();
				// The search text is trimmed and lower-cased, and so is each name, so " CHI "
				// finds "Chicken curry". A null or blank search keeps every food, while any other
				// search drops foods that have no name.
				String text = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.ROOT);
				for (FoodDetail food : allFoods) {
					if (text.length() == 0 || (food.getFoodName() != null
							&& food.getFoodName().toLowerCase(Locale.ROOT).contains(text))) {
						found.add(food);
					}
				}
				FilterResults results = new FilterResults();
				results.values = found;
				results.count = found.size();
				return results;
			}

			@Override
			@SuppressWarnings("unchecked")
			protected void publishResults(CharSequence constraint, FilterResults results) {
				// publishResults runs on the main thread after performFiltering has run on a
				// worker thread, so shownFoods changes only here.
				shownFoods = (ArrayList<FoodDetail>) results.values;
				notifyDataSetChanged();
			}
		};
	}
}
