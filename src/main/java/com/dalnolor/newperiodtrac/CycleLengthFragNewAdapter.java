/*
 * Adapter that lists cycle-length choices from a string array, one row per entry, with single
 * selection. A row tap records its position in lastCheckedPosition and calls notifyDataSetChanged.
 * Every visible row then rebinds, the matching row is painted highlighted and the rest are reset
 * to the plain colours.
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

public class CycleLengthFragNewAdapter extends RecyclerView.Adapter<CycleLengthFragNewAdapter.CycleViewHolder> {

    String dayslong[];
    Context context;
    /**
     * -1 matches no position, so no row is highlighted until the first tap.
     */
    int lastCheckedPosition = -1;
    boolean isSelect = false;


    public CycleLengthFragNewAdapter(Context context, String dayslong[]) {
        this.context = context;
        this.dayslong = dayslong;

    }

    @Override
    public CycleLengthFragNewAdapter.CycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_period_days, parent, false);


        return new CycleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final CycleViewHolder holder, final int position) {

        // Each array entry must be non-null, because toString is called on it.
        holder.days.setText(dayslong[position].toString());

        // The captured position stays valid because the full refresh rebinds every row with a
        // fresh listener.
        holder.layout_days.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSelect = true;
                lastCheckedPosition = position;
                System.out.println("lastcheckposssss   " + lastCheckedPosition);
                notifyDataSetChanged();

            }
        });

        // Both branches set all three colours because a recycled holder may still show the
        // previous highlight.
        if(position==lastCheckedPosition){
            holder.days.setTextColor(Color.parseColor("#2bcedd"));
            holder.txtDAYS.setTextColor(Color.parseColor("#2bcedd"));
            holder.layout_days.setBackgroundColor(Color.parseColor("#d6f5f8"));


        }else{
            holder.days.setTextColor(Color.parseColor("#000000"));
            holder.txtDAYS.setTextColor(Color.parseColor("#000000"));
            holder.layout_days.setBackgroundColor(Color.parseColor("#ffffff"));

        }





    }

    @Override
    public int getItemCount() {
        return dayslong.length;
    }

    public class CycleViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout_days;
        TextView days,txtDAYS;

        public CycleViewHolder(View itemView) {
            super(itemView);

            layout_days = (LinearLayout) itemView.findViewById(R.id.layout_days);

            days = (TextView) itemView.findViewById(R.id.days);

            txtDAYS = (TextView) itemView.findViewById(R.id.txtDAYS);
        }
    }
}
