/*
 * Caches the day, month and weekday text views of one cal_view cell, so CalAdapter can fill them
 * on each bind without looking them up again.
 */
package com.dalnolor.newperiodtrac;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import mig.mebase.handler.R;

class CalViewholder extends RecyclerView.ViewHolder {
    TextView date, mname, dname;

    public CalViewholder(View view) {
        super(view);
        date = (TextView) view.findViewById(R.id.date);
        mname = (TextView) view.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.mname);
        dname = (TextView) view.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.dname);
    }
}
