/*
 * Shows restaurant names from two lists: allGroups, the full set given at construction, and
 * shownGroups, the subset displayed. Each filter run matches against allGroups, so narrowing and
 * widening both start from the full set. publishResults swaps in shownGroups and refreshes the
 * view. Count, items, ids and rows all read shownGroups.
 */
package com.mitano;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * List of restaurants by name. getItemId gives the restaurant id; getFilter() narrows by name.
 */
public class FoodGroupAdapter extends BaseAdapter implements Filterable {
	Context context;
	ArrayList<FoodGroupEntity> allGroups;
	ArrayList<FoodGroupEntity> shownGroups;

	public FoodGroupAdapter(Context context, ArrayList<FoodGroupEntity> groups) {
		this.context = context;
		// A null list becomes empty so counting and filtering still work.
		this.allGroups = groups == null ? new ArrayList<FoodGroupEntity>() : groups;
		// A separate copy, so replacing shownGroups never touches allGroups; allGroups itself is
		// the caller's list.
		this.shownGroups = new ArrayList<FoodGroupEntity>(allGroups);
	}

	@Override
	public int getCount() {
		return shownGroups.size();
	}

	@Override
	public Object getItem(int position) {
		return shownGroups.get(position);
	}

	@Override
	public long getItemId(int position) {
		return shownGroups.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only inflates when the list has no recycled row to reuse.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_food_group, parent, false);
		}
		TextView name = (TextView) convertView.findViewById(R.id.tv_foodGroupName);
		name.setText(shownGroups.get(position).getName());
		return convertView;
	}

	@Override
	public Filter getFilter() {
		// Android runs performFiltering on a worker thread and publishResults on the UI thread, so
		// shownGroups is only replaced on the UI thread.
		return new Filter() {
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				ArrayList<FoodGroupEntity> found = new ArrayList<FoodGroupEntity>();
				// Locale.ROOT keeps lower-casing free of locale-specific rules; an empty or blank
				// query keeps every group.
				String text = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.ROOT);
				for (FoodGroupEntity group : allGroups) {
					// E.g. " Piz" becomes "piz" and matches "Pizza Place"; a group with a null
					// name is kept only by an empty query.
					if (text.length() == 0 || (group.getName() != null
							&& group.getName().toLowerCase(Locale.ROOT).contains(text))) {
						found.add(group);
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
				shownGroups = (ArrayList<FoodGroupEntity>) results.values;
				notifyDataSetChanged();
			}
		};
	}
}
