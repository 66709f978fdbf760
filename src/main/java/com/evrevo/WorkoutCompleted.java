/*
 * Closing screen after a workout, showing the count, calories and duration from the
 * WorkoutMainModel passed as the "workout" extra. Next builds a WorkoutPlan from that model and
 * the "exercise" extra, saves it to the diary through WorkoutNewImpl, opens CaloriesTrackerMain
 * and finishes. Share forwards the same "workout" extra to WorkoutShareActivity and leaves this
 * screen open. Close simply finishes.
 */
package com.evrevo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaneno.CaloriesTrackerMain;
import com.dravavik.bledemo.dravavik.ShadowActionBar;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;

public class WorkoutCompleted extends AppCompatActivity {
    ShadowActionBar actionBar;
    private Context mContext;
    WorkoutMainModel workoutMainModel;
    WorkoutNewImpl workoutDB;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workoutcongratulation);
        mContext = this;
        // The database helper is created before initView because the Next handler uses it.
        workoutDB = new WorkoutNewImpl(mContext);
        initView();
    }

    private void initView() {
        TextView tvNoWorkouts=findViewById(R.id.tvNoWorkouts);
        TextView tvNoCalories=findViewById(R.id.tvNoCalories);
        TextView tvNoDuration=findViewById(R.id.tvNoDuration);
        ImageView ivClose=findViewById(R.id.ivClose);
        TextView tvNext=findViewById(R.id.tvNext);
        TextView tvShare=findViewById(R.id.tvShare);
        TextView tvGoodJob=findViewById(R.id.tvGoodJob);
        LinearLayout llData=findViewById(R.id.llData);

        // The starting Intent must carry "workout"; without it the model is null and the setText
        // calls below throw.
        workoutMainModel = (WorkoutMainModel) ((Activity)mContext).getIntent().getSerializableExtra("workout");
        tvNoWorkouts.setText(workoutMainModel.getCount());
        tvNoCalories.setText(workoutMainModel.getBurnCalorie());
        tvNoDuration.setText(workoutMainModel.getDuration());
        tvGoodJob.setText("Good job! You have finished all exercises of "+workoutMainModel.getTitle()+" Workout Plan");


        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WorkoutPlan workoutPlan=new WorkoutPlan();
                workoutPlan.setPlanId(workoutMainModel.getId());
                workoutPlan.setPlanName(workoutMainModel.getTitle());
                workoutPlan.setPlanImage(workoutMainModel.getImage());
                // The description field holds the calories figure, and the history list shows it
                // as the plan's description line.
                workoutPlan.setPlanDescription(workoutMainModel.getBurnCalorie());
                // This is an unchecked cast, so the extra must be an ArrayList of PlanExercise or
                // a ClassCastException follows.
                ArrayList<PlanExercise> planExercises= (ArrayList<PlanExercise>) getIntent().getSerializableExtra("exercise");
                workoutPlan.setPlanExercises(planExercises);
                workoutDB.insertToDiary(workoutPlan);
                Intent intent = new Intent(mContext, CaloriesTrackerMain.class);
                startActivity(intent);
                // Finishing removes this screen from the back stack, so pressing back from the
                // main screen does not return here.
                finish();
            }
        });
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                intent.setClass(mContext, WorkoutShareActivity.class);
                // Share does not finish this screen, so leaving the share screen comes back here.
                intent.putExtra("workout",getIntent().getSerializableExtra("workout"));
                startActivity(intent);
            }
        });

    }
}
