/*
 * RecyclerView adapter for the current-month ranking, one list_layout row per entry. It keeps the
 * list it is given without copying and passes each row's position to LederboardViewHolder.bind,
 * which styles the first three rows differently.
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

public class LederboardAdapter extends RecyclerView.Adapter<LederboardViewHolder> {

    ArrayList<UserLeaderbordData> userLeaderbordDataArray;
    Context context;


    public LederboardAdapter(ArrayList<UserLeaderbordData> userLeaderbordDataArray, Context context) {
        this.userLeaderbordDataArray = userLeaderbordDataArray;
        this.context = context;
    }

    @NonNull
    @Override
    public LederboardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater view = LayoutInflater.from(parent.getContext());
        View inflate = view.inflate(R.layout.list_layout, parent, false);
        return new LederboardViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull LederboardViewHolder lederboardViewHolder, int position) {
        // context goes to bind for the theme check and Picasso loads.
        lederboardViewHolder.bind(userLeaderbordDataArray.get(position), context, position);
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; the fragment only builds this adapter for a non-empty list.
        return userLeaderbordDataArray.size();
    }
}
