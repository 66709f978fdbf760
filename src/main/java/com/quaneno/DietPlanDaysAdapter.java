/*
 * Builds the day list of one plan. Position 0 binds the plan heading and description, and each
 * later position binds one day from the plan's boolean array of completed days. Tapping a day
 * starts DietPlanDayDetailActivity for result from the hosting Activity, with request code 200.
 * The model is read on each bind, so changes to the days array show once the caller notifies the
 * adapter.
 */
package com.quaneno;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

/**
 * Grid of one plan for DietPlanDaysActivity: item 0 is the plan's heading and description, items
 * 1..n are its days with their completion state (DietPlanModel.getDays()). A day opens
 * DietPlanDayDetailActivity with request 200, whose result updates the days array.
 */
public class DietPlanDaysAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_DAY = 1;
    Context mContext;
    DietPlanModel dietPlanModel;

    public DietPlanDaysAdapter(Context context, DietPlanModel dietPlanModel) {
        this.mContext = context;
        this.dietPlanModel = dietPlanModel;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every other position is a day.
        return position == 0 ? TYPE_HEADER : TYPE_DAY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            return new HeaderHolder(inflater.inflate(R.layout.item_dietplan_days_header, parent, false));
        }
        return new DayHolder(inflater.inflate(R.layout.item_dietplan_day, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderHolder) {
            HeaderHolder header = (HeaderHolder) holder;
            header.tvHeading.setText(dietPlanModel.getHeading());
            header.tvDesc.setText(dietPlanModel.getDesc());
            return;
        }
        // Day numbers are 1-based because the header takes position 0: position 3 shows "Day 3"
        // and reads days[2].
        final int day = position;
        final boolean isComplete = dietPlanModel.getDays()[day - 1];
        DayHolder dayHolder = (DayHolder) holder;
        dayHolder.tvDay.setText("Day " + day);
        dayHolder.ivDayStatus.setImageResource(isComplete ? R.drawable.ic_daycomplete : R.drawable.ic_dayincomplete);
        dayHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context must be an Activity, because the click casts it to start the detail
                // screen for result; the result with code 200 goes back to that Activity. The plan
                // id and day number are sent as strings.
                Intent intent = new Intent(mContext, DietPlanDayDetailActivity.class);
                intent.putExtra("id", String.valueOf(dietPlanModel.getId()));
                intent.putExtra("day", String.valueOf(day));
                // isComplete is the day's state at the time of the bind.
                intent.putExtra("isComplete", isComplete);
                ((Activity) mContext).startActivityForResult(intent, 200);
            }
        });
    }

    @Override
    public int getItemCount() {
        boolean[] days = dietPlanModel.getDays();
        // One header plus one item per day: a 7-day array gives 8 items, and a null array gives
        // only the header.
        return 1 + (days == null ? 0 : days.length);
    }

    class HeaderHolder extends RecyclerView.ViewHolder {
        TextView tvHeading, tvDesc;

        HeaderHolder(View v) {
            super(v);
            tvHeading = (TextView) v.findViewById(R.id.tvDaysHeading);
            tvDesc = (TextView) v.findViewById(R.id.tvDaysDesc);
        }
    }

    class DayHolder extends RecyclerView.ViewHolder {
        TextView tvDay;
        ImageView ivDayStatus;

        DayHolder(View v) {
            super(v);
            tvDay = (TextView) v.findViewById(R.id.tvDayNumber);
            ivDayStatus = (ImageView) v.findViewById(R.id.ivDayStatus);
        }
    }
}
