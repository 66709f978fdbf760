/*
 * Turns a list of DietPlanDetailModel days into RecyclerView rows. onCreateViewHolder inflates
 * item_dietplan_detail, MyViewHolder looks up its four text views once, and onBindViewHolder fills
 * them from the day at the row's position. The list is held by reference, so the row count follows
 * its current size.
 */
package com.quaneno;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;

/**
 * Rows of a diet plan's days: "Day n" and its breakfast, lunch and dinner.
 */
public class DietPlanDetailAdapter extends RecyclerView.Adapter<DietPlanDetailAdapter.MyViewHolder> {
    Context mContext;
    ArrayList<DietPlanDetailModel> dietPlanList;

    public DietPlanDetailAdapter(Context context, ArrayList<DietPlanDetailModel> dietPlanList) {
        this.mContext = context;
        this.dietPlanList = dietPlanList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dietplan_detail, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DietPlanDetailModel model = dietPlanList.get(position);
        // The day is an int joined as it is, so day 3 reads "Day 3".
        holder.tvDay.setText("Day " + model.getDay());
        holder.tvBreakfast.setText("Breakfast: " + valueOf(model.getBreakfast()));
        holder.tvLunch.setText("Lunch: " + valueOf(model.getLunch()));
        holder.tvDinner.setText("Dinner: " + valueOf(model.getDinner()));
    }

    /**
     * Only null becomes "NA". For example, a null lunch shows "Lunch: NA", while an empty string
     * stays empty and shows "Lunch: ".
     */
    private String valueOf(String meal) {
        return meal == null ? "NA" : meal;
    }

    @Override
    public int getItemCount() {
        return dietPlanList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvDay, tvBreakfast, tvLunch, tvDinner;

        /**
         * Each inflated row looks up its views once here, so binding a row does no lookups.
         */
        public MyViewHolder(View v) {
            super(v);
            tvDay = (TextView) v.findViewById(R.id.tvDietDay);
            tvBreakfast = (TextView) v.findViewById(R.id.tvDietBreakfast);
            tvLunch = (TextView) v.findViewById(R.id.tvDietLunch);
            tvDinner = (TextView) v.findViewById(R.id.tvDietDinner);
        }
    }
}
