/*
 * RecyclerView adapter for the monthly winners list, one list_month_layout row per entry, bound by
 * LederboardMonthViewHolder. It holds the given list by reference, so later changes to that list
 * show up only once the adapter is notified.
 */
package com.melnonor;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;

public class LederboardMonthAdapter extends RecyclerView.Adapter<LederboardMonthViewHolder> {

    ArrayList<UserLeaderbordData> userLeaderbordDataArray;
    Context context;

    public LederboardMonthAdapter(ArrayList<UserLeaderbordData> userLeaderbordDataArray, Context context) {
        this.userLeaderbordDataArray = userLeaderbordDataArray;
        this.context = context;
    }

    @NonNull
    @Override
    public LederboardMonthViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater view = LayoutInflater.from(parent.getContext());
        View inflate = view.inflate(R.layout.list_month_layout, parent, false);
        return new LederboardMonthViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull LederboardMonthViewHolder lederboardMonthViewHolder, int position) {
        // The position is passed on, but the month holder's bind does not use it, so every row is
        // styled the same way.
        lederboardMonthViewHolder.bind(userLeaderbordDataArray.get(position), context, position);
    }

    @Override
    public int getItemCount() {
        // Counts the list directly, so a null list throws here.
        return userLeaderbordDataArray.size();
    }
}
