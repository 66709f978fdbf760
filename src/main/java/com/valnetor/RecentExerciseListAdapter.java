/*
 * Keeps two lists: exercises, a private copy of what setData received, and filtered, which the
 * rows show. setData makes filtered the very same list as exercises, clearing any active search.
 * The Filter scans exercises on a worker thread, and publishResults swaps in its new list on the
 * UI thread. Rows are built in code and reused through convertView.
 */
package com.valnetor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * List of exercises (name and sets with reps or seconds), filterable by name. Positions refer to
 * the filtered list, which getFilteredExercise returns.
 */
public class RecentExerciseListAdapter extends BaseAdapter implements Filterable {

    private final Context mContext;
    /**
     * This is a copy, so later changes to the caller's list do not reach the adapter.
     */
    private ArrayList<ExerciseRecentEntity> exercises;
    private ArrayList<ExerciseRecentEntity> filtered;

    public RecentExerciseListAdapter(Context context, ArrayList<ExerciseRecentEntity> list) {
        this.mContext = context;
        setData(list);
    }

    public void setData(ArrayList<ExerciseRecentEntity> list) {
        exercises = list == null ? new ArrayList<ExerciseRecentEntity>() : new ArrayList<ExerciseRecentEntity>(list);
        // Any search text the user entered stops applying here until the filter is run again.
        filtered = exercises;
        notifyDataSetChanged();
    }

    public ArrayList<ExerciseRecentEntity> getFilteredExercise() {
        return filtered;
    }

    @Override
    public int getCount() {
        return filtered.size();
    }

    @Override
    public ExerciseRecentEntity getItem(int position) {
        return filtered.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the filtered list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only rows this adapter built come back as convertView, so child 0 is always the title
        // and child 1 the subtitle.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(mContext);
            row.setOrientation(LinearLayout.VERTICAL);
            int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            TextView title = new TextView(mContext);
            title.setTextSize(16);
            TextView sub = new TextView(mContext);
            row.addView(title);
            row.addView(sub);
        }
        ExerciseRecentEntity exercise = filtered.get(position);
        ((TextView) row.getChildAt(0)).setText(exercise.getName());
        ((TextView) row.getChildAt(1)).setText(getCountText(exercise));
        return row;
    }

    /** "3 Set, 12 reps" for rep exercises (pushup, weight), "3 Set, 30 s" for timed ones. */
    static String getCountText(ExerciseRecentEntity exercise) {
        // With sets missing, no prefix is added; with reps also missing, the result is "".
        String sets = exercise.getSets() == null ? "" : exercise.getSets() + " Set, ";
        // Example: type "pushup", sets "3", reps "12" gives "3 Set, 12 reps". Type "run" with time
        // "30" gives "3 Set, 30 s". A null time falls back to the reps form.
        if ("pushup".equals(exercise.getType()) || "weight".equals(exercise.getType()) || exercise.getTime() == null) {
            return sets + (exercise.getReps() == null ? "" : exercise.getReps() + " reps");
        }
        return sets + exercise.getTime() + " s";
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Matching ignores case and surrounding spaces: " Push " matches "Pushup". Null or
                // blank text keeps every exercise.
                String text = constraint == null ? "" : constraint.toString().trim().toLowerCase();
                ArrayList<ExerciseRecentEntity> result = new ArrayList<>();
                for (ExerciseRecentEntity exercise : exercises) {
                    // Exercises with a null name survive only an empty search.
                    if (text.isEmpty() || (exercise.getName() != null && exercise.getName().toLowerCase().contains(text))) {
                        result.add(exercise);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = result;
                results.count = result.size();
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Each search publishes a new list, so a list obtained earlier from
                // getFilteredExercise keeps its old contents.
                filtered = (ArrayList<ExerciseRecentEntity>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
