/*
 * Lists saved WorkoutPlan diary entries with name, description, date and image. Tapping a card
 * opens WorkoutHistoryDetailActivity with that plan's exercises. The list is read on each bind and
 * each click. The context must be an Activity, since it is cast for ImageLoader and also starts
 * the detail screen.
 */
package com.evrevo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravavik.social.ImageLoader;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PlanExerciseHistoryAdapter extends RecyclerView.Adapter<PlanExerciseHistoryAdapter.MyViewHolder> {
    private ArrayList<WorkoutPlan> workoutPlanArrayList;
    private Context mContext;
    ImageLoader imageLoader;

    PlanExerciseHistoryAdapter(Context mContext,ArrayList<WorkoutPlan> workoutPlanArrayList) {
        this.workoutPlanArrayList = workoutPlanArrayList;
        this.mContext = mContext;
        imageLoader = new ImageLoader(mContext);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_workoutdairy, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final WorkoutPlan workoutPlan = workoutPlanArrayList.get(position);
        holder.tvWorkoutName.setText(workoutPlan.getPlanName());
        holder.tvWorkoutDesc.setText(workoutPlan.getPlanDescription());
        // getDate must be a decimal string of seconds since the epoch; a non-numeric value throws
        // NumberFormatException. It is multiplied by 1000 for Date's milliseconds, so "86400"
        // becomes 86400000 ms, one day past the epoch. The date is formatted in the device's
        // default time zone.
        SimpleDateFormat dateFormat=new SimpleDateFormat("dd/MM/yyyy");
        Date resultdate = new Date(Long.parseLong(workoutPlan.getDate())*1000);
        holder.tvDate.setText(dateFormat.format(resultdate));
        holder.ivWorkout.setTag(workoutPlan.getPlanImage());
        imageLoader.DisplayImage(workoutPlan.getPlanImage(),(Activity) mContext, holder.ivWorkout, "THUM");
        // The position is stored on the card, and the listener is reset on every bind, so a
        // recycled card opens the plan it currently shows.
        holder.cvHistory.setTag(position);
        holder.cvHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, WorkoutHistoryDetailActivity.class);
                // The detail screen reads this list back under the same "planExercises" key. It
                // must be Serializable to fit in the extra.
                intent.putExtra("planExercises",workoutPlanArrayList.get((int)holder.cvHistory.getTag()).getPlanExercises());
                mContext.startActivity(intent);

            }
        });


    }

    @Override
    public int getItemCount() {
        // The list has no null check here, so the constructor needs a non-null list.
        return workoutPlanArrayList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvWorkoutDesc;
        TextView tvWorkoutName;
        TextView tvDate;
        ImageView ivWorkout;
        CardView cvHistory;

        public MyViewHolder(View view) {
            super(view);
            tvWorkoutName =view.findViewById(R.id.tvWorkoutName);
            tvWorkoutDesc = view.findViewById(R.id.tvWorkoutDesc);
            ivWorkout = view.findViewById(R.id.ivWorkout);
            tvDate = view.findViewById(R.id.tvDate);
            cvHistory = view.findViewById(R.id.cvHistory);

        }
    }

}
