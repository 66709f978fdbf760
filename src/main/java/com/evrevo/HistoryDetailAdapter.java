/*
 * Shows a list of PlanExercise entries, one row per exercise, with its name, a three-line summary
 * of its sets and a thumbnail. The constructor keeps the given list by reference, and each bind
 * reads it again. The context must be an Activity, because onBindViewHolder casts it for
 * ImageLoader.
 */
package com.evrevo;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravavik.social.ImageLoader;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;

public class HistoryDetailAdapter extends RecyclerView.Adapter<HistoryDetailAdapter.MyViewHolder> {
    private ArrayList<PlanExercise> workoutPlanArrayList;
    private Context mContext;
    ImageLoader imageLoader;

    /**
     * Creates one ImageLoader that every row in this adapter shares.
     */
    HistoryDetailAdapter(Context mContext,ArrayList<PlanExercise> workoutPlanArrayList) {
        this.workoutPlanArrayList = workoutPlanArrayList;
        this.mContext = mContext;
        imageLoader = new ImageLoader(mContext);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_exercisehistory, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
         PlanExercise workoutPlan = workoutPlanArrayList.get(position);
        holder.tvWorkoutName.setText(workoutPlan.getNameOfExercise());
        // The summary format depends on typeOfExercise, compared case-sensitively. "plank" shows
        // reps with an "s" unit, "pushup" shows reps only, and any other type also shows each
        // set's weight in lbs. For example, a "pushup" with reps 10, 12 and 8 shows "Set 1: 10
        // reps", "Set 2: 12 reps" and "Set 3: 8 reps" on three lines. All three sets and the type
        // must be non-null.
        if(workoutPlan.getTypeOfExercise().equals("plank"))
        {
            holder.tvWorkoutDesc.setText("Set 1: "+workoutPlan.getSet1().getReps()+" s \n"+
                    "Set 2: "+workoutPlan.getSet2().getReps()+" s \n"+
                    "Set 3: "+workoutPlan.getSet3().getReps()+" s ");
        }
        else if(workoutPlan.getTypeOfExercise().equals("pushup"))
        {
            holder.tvWorkoutDesc.setText("Set 1: "+workoutPlan.getSet1().getReps()+" reps \n"+
                    "Set 2: "+workoutPlan.getSet2().getReps()+" reps \n"+
                    "Set 3: "+workoutPlan.getSet3().getReps()+" reps");
        }
        else
        {
            holder.tvWorkoutDesc.setText("Set 1: "+workoutPlan.getSet1().getReps()+" reps  Weight: "+workoutPlan.getSet1().getWeight()+ " lbs \n"+
                    "Set 2: "+workoutPlan.getSet2().getReps()+" reps  Weight: "+workoutPlan.getSet2().getWeight()+ " lbs \n"+
                    "Set 3: "+workoutPlan.getSet3().getReps()+" reps  Weight: "+workoutPlan.getSet3().getWeight()+ " lbs ");
        }
        // The tag holds the URL from this bind, so a recycled view always carries the URL of the
        // row it currently shows.
        holder.ivWorkout.setTag(workoutPlan.getImageUrlOfExercise());
        imageLoader.DisplayImage(workoutPlan.getImageUrlOfExercise(),(Activity) mContext, holder.ivWorkout, "THUM");


    }

    @Override
    public int getItemCount() {

        // A null list gives zero rows rather than a failure in size().
        if (workoutPlanArrayList == null) {
            return 0;
        }

        return workoutPlanArrayList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvWorkoutDesc;
        TextView tvWorkoutName;
        TextView tvDate;
        ImageView ivWorkout;

        public MyViewHolder(View view) {
            super(view);
            tvWorkoutName =view.findViewById(R.id.tvWorkoutName);
            tvWorkoutDesc = view.findViewById(R.id.tvWorkoutDesc);
            ivWorkout = view.findViewById(R.id.ivWorkout);

        }
    }

}
