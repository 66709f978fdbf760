/*
 * Lists a workout's exercises on the rest screen between exercises, with a header row at position
 * 0 above one row per exercise. The host activity's POSITION intent extra is the index of the
 * exercise just done. It decides which rows get a tick, which row is marked next, and which
 * exercise the header shows. Tapping Next, or the header's 60-second countdown running out, starts
 * WorkoutExerciseDetailNew for index POSITION+1 and finishes the current activity. One
 * countDownTimer field is shared, and cancelTimer stops it before a new timer starts and when Next
 * is tapped.
 */
package com.evrevo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravavik.social.ImageLoader;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.io.Serializable;
import java.util.ArrayList;

public class WorkoutNextExerciseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private ArrayList<WorkoutPlanExerciseNewModel> workoutPlanExerciseNewModelArrayList;
    ImageLoader imageLoader;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_HEADER = 0;

    /**
     * The context is cast to Activity throughout, both for its intent extras and for image
     * loading, so an Activity must be passed.
     */
    public WorkoutNextExerciseAdapter(Context applicationContext, ArrayList<WorkoutPlanExerciseNewModel> workoutPlanExerciseNewModelArrayList) {
        this.mContext = applicationContext;
        this.workoutPlanExerciseNewModelArrayList = workoutPlanExerciseNewModelArrayList;
        imageLoader = new ImageLoader(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_workoutdetail, parent, false);
            // VHItem holds the views of one exercise row. VHHeader holds the views of the
            // countdown header.
            return new VHItem(view);
        } else if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.workout_exeriseheader, parent, false);
            return new VHHeader(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof VHItem) {
            // Row 0 is the header, so row n shows exercise index n-1.
            WorkoutPlanExerciseNewModel workoutPlanExerciseNewModel = workoutPlanExerciseNewModelArrayList.get(position - 1);
            ((VHItem) holder).tvWorkoutTitle.setText(workoutPlanExerciseNewModel.getName());
            // Pushup and weight exercises show sets and reps. Every other type shows sets and a
            // time in seconds.
            if (workoutPlanExerciseNewModel.getType().equals("pushup")) {
                ((VHItem) holder).tvWorkoutTime.setText(workoutPlanExerciseNewModel.getSets() + " Set, " + workoutPlanExerciseNewModel.getReps() + " reps");
            } else if (workoutPlanExerciseNewModel.getType().equals("weight")) {
                ((VHItem) holder).tvWorkoutTime.setText(workoutPlanExerciseNewModel.getSets() + " Set, " + workoutPlanExerciseNewModel.getReps() + " reps");
            } else {
                ((VHItem) holder).tvWorkoutTime.setText(workoutPlanExerciseNewModel.getSets() + " Set, " + workoutPlanExerciseNewModel.getTime() + " s");
            }
            ((VHItem) holder).ivExercise.setTag(workoutPlanExerciseNewModel.getThumb());
            ((VHItem) holder).rlExercise.setTag(position - 1);
            imageLoader.DisplayImage(workoutPlanExerciseNewModel.getThumb(), (Activity) mContext, ((VHItem) holder).ivExercise, "THUM");
            // With POSITION=2, rows 1 to 3, which are indices 0 to 2, get a tick and greyed text
            // and image. Row 4 gets the next icon, and later rows show neither.
            if (position <= ((Activity) mContext).getIntent().getIntExtra("POSITION", 0) + 1) {
                ((VHItem) holder).ivTick.setVisibility(View.VISIBLE);
                ((VHItem) holder).ivTick.setImageResource(R.drawable.workout_tick);
                ((VHItem) holder).tvWorkoutTime.setTextColor(ContextCompat.getColor(mContext, R.color.workoutsubheading));
                ((VHItem) holder).tvWorkoutTitle.setTextColor(ContextCompat.getColor(mContext, R.color.workoutsubheading));
                ((VHItem) holder).ivExercise.setColorFilter(Color.argb(150, 200, 200, 200));
            } else if (position == ((Activity) mContext).getIntent().getIntExtra("POSITION", 0) + 2) {
                ((VHItem) holder).ivTick.setVisibility(View.VISIBLE);
                ((VHItem) holder).ivTick.setImageResource(R.drawable.workout_next);
            } else {
                ((VHItem) holder).ivTick.setVisibility(View.GONE);
            }
        } else if (holder instanceof VHHeader) {
            // The index of the next exercise, captured once per bind for the Next tap.
            int pos = ((Activity) mContext).getIntent().getIntExtra("POSITION", 0) + 1;
            ((VHHeader) holder).tvNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cancelTimer();
                    Intent intent = new Intent(mContext, WorkoutExerciseDetailNew.class);
                    // pos indexes the exercise list directly, and the list itself goes along as
                    // ExerciseList so the next screen can continue the sequence.
                    intent.putExtra("Object", (Serializable) workoutPlanExerciseNewModelArrayList.get(pos));
                    intent.putExtra("POSITION", pos);
                    // The workout and exercise extras are forwarded unchanged from the current
                    // intent.
                    intent.putExtra("workout", ((Activity) mContext).getIntent().getSerializableExtra("workout"));
                    intent.putExtra("isStartWorkout", true);
                    intent.putExtra("exercise", ((Activity) mContext).getIntent().getSerializableExtra("exercise"));
                    intent.putExtra("ExerciseList", workoutPlanExerciseNewModelArrayList);
                    ((Activity) mContext).startActivity(intent);
                    ((Activity) mContext).finish();
                }
            });
            ((VHHeader) holder).pbTimer.setMax(60);
            // Counts 60 seconds in 1-second ticks, matching the progress bar maximum of 60. When
            // it finishes, it opens the next exercise exactly as the Next tap does. Every header
            // bind cancels the previous timer before starting a new one in countDownTimer.
            cancelTimer();
            countDownTimer = new CountDownTimer(60000, 1000) {
                public void onTick(long millisUntilFinished) {
                    ((VHHeader) holder).tvTimer.setText((int) (millisUntilFinished / 1000) + "\nsecs");
                    ((VHHeader) holder).pbTimer.setProgress((int) (millisUntilFinished / 1000));
                }

                public void onFinish() {
                    Intent intent = new Intent(mContext, WorkoutExerciseDetailNew.class);
                    // Recomputes the same next index as pos, POSITION+1, and builds the same
                    // intent as the Next tap.
                    intent.putExtra("Object", (Serializable) workoutPlanExerciseNewModelArrayList.get(((Activity) mContext).getIntent().getIntExtra("POSITION", 0) + 1));
                    intent.putExtra("POSITION", ((Activity) mContext).getIntent().getIntExtra("POSITION", 0) + 1);
                    intent.putExtra("workout", ((Activity) mContext).getIntent().getSerializableExtra("workout"));
                    intent.putExtra("isStartWorkout", true);
                    intent.putExtra("exercise", ((Activity) mContext).getIntent().getSerializableExtra("exercise"));
                    intent.putExtra("ExerciseList", workoutPlanExerciseNewModelArrayList);
                    ((Activity) mContext).startActivity(intent);
                    ((Activity) mContext).finish();
                }
            }.start();
            // When the next index is past the end of the list, the header shows the last
            // exercise's thumbnail instead.
            if (pos < workoutPlanExerciseNewModelArrayList.size()) {
                ((VHHeader) holder).ivExercise.setTag(workoutPlanExerciseNewModelArrayList.get(((Activity) mContext).getIntent().getIntExtra("POSITION", 0) + 1).getThumb());
                imageLoader.DisplayImage(workoutPlanExerciseNewModelArrayList.get(((Activity) mContext).getIntent().getIntExtra("POSITION", 0) + 1).getThumb(), (Activity) mContext, ((VHHeader) holder).ivExercise, "THUM");
            } else {
                ((VHHeader) holder).ivExercise.setTag(workoutPlanExerciseNewModelArrayList.get(workoutPlanExerciseNewModelArrayList.size() - 1).getThumb());
                imageLoader.DisplayImage(workoutPlanExerciseNewModelArrayList.get(workoutPlanExerciseNewModelArrayList.size() - 1).getThumb(), (Activity) mContext, ((VHHeader) holder).ivExercise, "THUM");
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty list still shows the header.
        return workoutPlanExerciseNewModelArrayList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is a header. Every other position is an exercise row.
        if (isPositionHeader(position)) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }


    class VHItem extends RecyclerView.ViewHolder {
        ImageView ivExercise, ivTick;
        TextView tvWorkoutTitle, tvWorkoutTime;
        RelativeLayout rlExercise;

        public VHItem(View itemView) {
            super(itemView);
            ivExercise = (ImageView) itemView.findViewById(R.id.ivExercise);
            tvWorkoutTitle = (TextView) itemView.findViewById(R.id.tvWorkoutTitle);
            tvWorkoutTime = (TextView) itemView.findViewById(R.id.tvWorkoutTime);
            rlExercise = (RelativeLayout) itemView.findViewById(R.id.rlExercise);
            ivTick = (ImageView) itemView.findViewById(R.id.ivTick);
        }
    }

    class VHHeader extends RecyclerView.ViewHolder {
        ImageView ivExercise;
        TextView tvNext, tvTimer;
        ProgressBar pbTimer;

        public VHHeader(View itemView) {
            super(itemView);
            ivExercise = (ImageView) itemView.findViewById(R.id.ivExercise);
            tvNext = (TextView) itemView.findViewById(mig.mebase.handler.R.id.tvNext);
            tvTimer = (TextView) itemView.findViewById(R.id.tvTimer);
            pbTimer = (ProgressBar) itemView.findViewById(R.id.pbTimer);
        }
    }

    // header view at position 0, non-header view at all other positions
    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    /**
     * Holds the one running timer so that rebinding the header or tapping Next can cancel it.
     */
    CountDownTimer countDownTimer;

    /**
     * Does nothing until a header has been bound and a timer created. The host can call it to stop
     * the countdown when leaving the screen.
     */
    public void cancelTimer() {
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

}
