/*
 * RecyclerView adapter that draws one calendar cell per CalenderData entry, showing the day of
 * month, month and weekday cut from the entry's Date. The day number's background marks today with
 * today_back, and marks a selected entry with selected_back tinted by that entry's own colour.
 * Selection wins over today, and an unselected today keeps today_back. Text colour depends only on
 * whether Util.isDaskTheme reports the dark theme.
 */
package com.dalnolor.newperiodtrac;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravavik.bledemo.utils.Util;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;
import java.util.Date;

public class CalAdapter extends RecyclerView.Adapter<CalViewholder> {
    /**
     * The caller's list is kept by reference, so edits to it appear once the adapter is notified.
     */
    ArrayList<CalenderData> calenderData;
    /**
     * Matched with compareTo, so a cell counts as today only when its Date equals this one to the
     * millisecond.
     */
    Date today;
    String color;
    private Context context;

    public CalAdapter(Context context, ArrayList<CalenderData> calenderData, Date today, String color) {
        this.context = context;
        this.calenderData = calenderData;
        this.today = today;
        this.color = color;
    }

    @Override
    public CalViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cal_view, parent, false);
        return new CalViewholder(v);
    }

    /**
     * The annotation is needed because setBackground was added in API 16.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(CalViewholder holder, final int position) {
        CalenderData model = calenderData.get(position);
        System.out.println("CalAdapter.onBindViewHolder sdfsdf " + model.getDate().toString());

        // The indexes rely on Date.toString's fixed "EEE MMM dd HH:mm:ss zzz yyyy" layout: 0 to 3
        // is the weekday, 4 to 7 the month and 8 to 10 the two-digit day.
        holder.date.setText(model.getDate().toString().substring(8, 10));
        holder.mname.setText(model.getDate().toString().substring(4, 7));
        holder.dname.setText(model.getDate().toString().substring(0, 3));

        System.out.println("CalAdapter.onBindViewHolder compare mydate" + today.toString() + " comdate " + model.getDate().toString() + " istrue " + (today.compareTo(model.getDate()) == 0));
        if (today.compareTo(model.getDate()) == 0) {
            if(Util.isDaskTheme(context)){
                holder.date.setTextColor(Color.parseColor("#dedede"));
            }else {
                holder.date.setTextColor(Color.parseColor("#2b2b2b"));
            }

            holder.date.setBackgroundResource(R.drawable.today_back);
        } else {
            if(Util.isDaskTheme(context)){
                holder.date.setTextColor(Color.parseColor("#dedede"));
            }else {
                holder.date.setTextColor(Color.parseColor("#2b2b2b"));
            }
            holder.date.setBackgroundResource(R.drawable.back_transparent);
        }

        if (model.getSelected()) {
            if(Util.isDaskTheme(context)){
                holder.date.setTextColor(Color.parseColor("#dedede"));
            }else {
                holder.date.setTextColor(Color.parseColor("#2b2b2b"));
            }
            holder.date.setBackgroundResource(R.drawable.selected_back);
            // mutate gives this view its own drawable state, so tinting one selected cell leaves
            // other cells that use selected_back unchanged. The cast requires selected_back to be
            // a GradientDrawable shape.
            GradientDrawable background = (GradientDrawable) holder.date.getBackground().mutate();
            // The entry's colour must be a string Color.parseColor accepts, such as "#RRGGBB", or
            // the call throws.
            background.setColor(Color.parseColor(calenderData.get(position).getColor()));

            holder.date.setBackground(background);



        } else {
            if(Util.isDaskTheme(context)){
                holder.date.setTextColor(Color.parseColor("#dedede"));
            }else {
                holder.date.setTextColor(Color.parseColor("#2b2b2b"));
            }
            // Each branch resets the background because a recycled holder may still carry a
            // previous cell's selection.
            holder.date.setBackgroundResource(R.drawable.back_transparent);
            if (today.compareTo(model.getDate()) == 0) {
                if(Util.isDaskTheme(context)){
                    holder.date.setTextColor(Color.parseColor("#dedede"));
                }else {
                    holder.date.setTextColor(Color.parseColor("#2b2b2b"));
                }
                holder.date.setBackgroundResource(R.drawable.today_back);
            }
        }


    }

    @Override
    public int getItemCount() {
        return calenderData.size();
    }

}
