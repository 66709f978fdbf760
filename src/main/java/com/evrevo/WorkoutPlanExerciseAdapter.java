/*
 * Lists a workout plan's exercises under one summary header row. Row 0 is the header, filled from
 * the workout extra of the hosting activity's intent. Each later row shows one exercise with its
 * thumbnail, loaded by a Picasso instance shared across all adapters. Tapping an exercise opens
 * WorkoutExerciseDetailNew with isStartWorkout false. The list is held by reference, so its owner
 * can refill it and call notifyDataSetChanged.
 */
package com.evrevo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jakewharton.picasso.OkHttp3Downloader;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class WorkoutPlanExerciseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;  // Declaring Variable to Understand which View is being worked on
    // IF the view under inflation and population is header or Item
    private static final int TYPE_ITEM = 1;
    private Context mContext;
    private ArrayList<WorkoutPlanExerciseNewModel> workoutPlanExerciseNewModelArrayList;
    Picasso picasso;
    private static Picasso sharedPicasso;




    public WorkoutPlanExerciseAdapter(Context mContext, ArrayList<WorkoutPlanExerciseNewModel> workoutPlanExerciseNewModelArrayList) {
        this.mContext = mContext;
        this.workoutPlanExerciseNewModelArrayList = workoutPlanExerciseNewModelArrayList;
        // All adapters share one Picasso whose OkHttp disk cache limit is Integer.MAX_VALUE
        // bytes, so in practice the cache size is not capped.
        picasso = getSharedPicasso(mContext);
    }

    /**
     * Builds the single Picasso lazily on first use; synchronized so two adapters created at once
     * cannot build two. It is tied to the application context, so it does not keep the first
     * activity alive.
     */
    private static synchronized Picasso getSharedPicasso(Context context) {
        if (sharedPicasso == null) {
            Context appContext = context.getApplicationContext();
            sharedPicasso = new Picasso.Builder(appContext).
                    downloader(new OkHttp3Downloader(appContext, Integer.MAX_VALUE)).build();
        }
        return sharedPicasso;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_workoutdetail, parent, false);
            return new VHItem(v);

        } else if (viewType == TYPE_HEADER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.workoutdetail_header, parent, false);
            return new VHHeader(v);
        }

        // Not reached in practice, since getItemViewType returns only the header or the item type.
        return null;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VHItem) {
            // position 0 is the header, so items are shifted by one
            final WorkoutPlanExerciseNewModel model = workoutPlanExerciseNewModelArrayList.get(position - 1);

            ((VHItem) holder).tvWorkoutTitle.setText(model.getName());
            // pushup and weight rows show reps, and any other type shows seconds: 3 sets of 12
            // reps give "3 Set, 12 reps", and 3 sets of 30 seconds give "3 Set, 30 s".
            if(model.getType().equals("pushup"))
                ((VHItem) holder).tvWorkoutTime.setText(model.getSets() + " Set, " + model.getReps() + " reps");
            else if(model.getType().equals("weight"))
                ((VHItem) holder).tvWorkoutTime.setText(model.getSets() + " Set, " + model.getReps() + " reps");
            else
               ((VHItem) holder).tvWorkoutTime.setText(model.getSets() + " Set, " + model.getTime() + " s");

            ((VHItem) holder).ivExercise.setTag(model.getThumb());
            ((VHItem) holder).rlExercise.setTag(position - 1);
            picasso.load(model.getThumb()).into(((VHItem) holder).ivExercise);
            ((VHItem) holder).rlExercise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, WorkoutExerciseDetailNew.class);
                    // The index is read from the row's tag, which each bind resets to the row's
                    // list index. A recycled holder therefore opens the exercise it shows now, not
                    // the one it was first bound to.
                    intent.putExtra("Object", workoutPlanExerciseNewModelArrayList.get(((Integer) ((VHItem) holder).rlExercise.getTag()).intValue()));
                    intent.putExtra("POSITION",((Integer) ((VHItem) holder).rlExercise.getTag()).intValue());
                    intent.putExtra("isStartWorkout", false);
                    // Assumes mContext is an Activity whose intent carries the workout extra; the
                    // header bind relies on the same.
                    intent.putExtra("workout", (WorkoutMainModel) ((Activity)mContext).getIntent().getSerializableExtra("workout"));
                    ((Activity) mContext).startActivity(intent);
                }
            });
        } else if (holder instanceof VHHeader) {
            // Read again from the intent on each header bind; nothing is cached in the adapter.
            WorkoutMainModel workoutMainModel = (WorkoutMainModel) ((Activity)mContext).getIntent().getSerializableExtra("workout");
            ((VHHeader) holder).tvNoWorkouts.setText(workoutMainModel.getCount());
            ((VHHeader) holder).tvNoCalories.setText(workoutMainModel.getBurnCalorie());
            ((VHHeader) holder).tvNoDuration.setText(workoutMainModel.getDuration());
        }


    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty list still shows the header alone, and list
        // index i sits at adapter position i + 1.
        return workoutPlanExerciseNewModelArrayList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position))
            return TYPE_HEADER;

        return TYPE_ITEM;
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    class VHHeader extends RecyclerView.ViewHolder {
        TextView tvNoWorkouts, tvNoCalories, tvNoDuration;

        public VHHeader(View itemView) {
            super(itemView);
            tvNoWorkouts = (TextView) itemView.findViewById(R.id.tvNoWorkouts);
            tvNoCalories = (TextView) itemView.findViewById(R.id.tvNoCalories);
            tvNoDuration = (TextView) itemView.findViewById(R.id.tvNoDuration);
        }
    }

    class VHItem extends RecyclerView.ViewHolder {
        ImageView ivExercise;
        TextView tvWorkoutTitle, tvWorkoutTime;
        RelativeLayout rlExercise;

        public VHItem(View itemView) {
            super(itemView);
            ivExercise = (ImageView) itemView.findViewById(R.id.ivExercise);
            tvWorkoutTitle = (TextView) itemView.findViewById(R.id.tvWorkoutTitle);
            tvWorkoutTime = (TextView) itemView.findViewById(R.id.tvWorkoutTime);
            rlExercise = (RelativeLayout) itemView.findViewById(R.id.rlExercise);

        }
    }

}
