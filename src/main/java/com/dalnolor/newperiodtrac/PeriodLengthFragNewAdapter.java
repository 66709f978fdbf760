/*
 * Shows an array of day-count strings as a list and highlights a single tapped row. A tap records
 * its position and calls notifyDataSetChanged, so every visible row is bound again. The tapped row
 * is painted teal on a pale background and the others black on white. The selection lives in
 * lastCheckedPosition, which starts at -1 so that no row is highlighted at first.
 */
package com.dalnolor.newperiodtrac;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

public class PeriodLengthFragNewAdapter extends RecyclerView.Adapter<PeriodLengthFragNewAdapter.PeriodViewHolder> {
    Context context;
    /**
     * One row per element, and getItemCount reads its length, so the array must not be null.
     */
    String[] dayslong;

    public PeriodLengthFragNewAdapter(Context context, String[] dayslong) {
        this.context = context;
        this.dayslong = dayslong;
    }

    /**
     * -1 means nothing is selected, because no bound position equals it.
     */
    int lastCheckedPosition = -1;
    boolean isSelect = false;

    @Override
    public PeriodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_period_days, parent, false);
        return new PeriodViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final PeriodViewHolder holder, final int position) {
        // A null element would throw here, so every entry must be set.
        holder.days.setText(dayslong[position].toString());
        holder.layout_days.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSelect = true;
                lastCheckedPosition = position;
                System.out.println("lastcheckposssss   " + lastCheckedPosition);

                // A full rebind is needed so that the previously highlighted row is repainted in
                // the plain colours.
                notifyDataSetChanged();
            }
        });
        // Both branches set all three colours because views are recycled. Without the else branch,
        // a reused view would keep an earlier highlight.
        if (position == lastCheckedPosition) {
            holder.days.setTextColor(Color.parseColor("#2bcedd"));
            holder.txtDAYS.setTextColor(Color.parseColor("#2bcedd"));
            holder.layout_days.setBackgroundColor(Color.parseColor("#d6f5f8"));
        } else {
            holder.days.setTextColor(Color.parseColor("#000000"));
            holder.txtDAYS.setTextColor(Color.parseColor("#000000"));
            holder.layout_days.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }

    @Override
    public int getItemCount() {
        return dayslong.length;
    }


    /**
     * Caches the row container and its two text views so that binding does not search the layout
     * again.
     */
    public class PeriodViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout_days;
        TextView days, txtDAYS;


        public PeriodViewHolder(View itemView) {
            super(itemView);
            layout_days = itemView.findViewById(R.id.layout_days);
            days = itemView.findViewById(R.id.days);
            txtDAYS = itemView.findViewById(R.id.txtDAYS);

        }
    }

}
