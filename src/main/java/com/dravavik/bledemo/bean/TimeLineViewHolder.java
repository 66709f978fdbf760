/*
 * Holds one timeline row, binding its marker and three text views from the row layout and setting
 * up the marker's line for the given view type.
 */
package com.dravavik.bledemo.bean;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.vipulasri.timelineview.TimelineView;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

public class TimeLineViewHolder extends RecyclerView.ViewHolder{
    @BindView(R.id.time_marker)
    TimelineView mTimelineView;
    @BindView(R.id.text_timeline_sleepType)
    TextView sleepType;
    @BindView(R.id.text_timeline_end)
    TextView end;
    @BindView(R.id.text_timeline_start)
    TextView start;
    public TimeLineViewHolder(View itemView,int viewType) {
        super(itemView);
        // Binding must come first, because mTimelineView stays null until ButterKnife fills the
        // annotated fields.
        ButterKnife.bind(this,itemView);
        mTimelineView.initLine(viewType);
    }
}
