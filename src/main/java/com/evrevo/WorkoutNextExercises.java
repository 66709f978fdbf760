/*
 * Shows the exercise list between steps of a running workout and, on Next, opens the detail screen
 * for the exercise after the one just finished. It takes the workout, the exercise list and the
 * finished index from its launching intent. It shows the list through WorkoutNextExerciseAdapter
 * and forwards the same extras with the index advanced by one. A static field exposes the most
 * recently created instance.
 */
package com.evrevo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.ShadowActionBar;
import com.dravavik.bledemo.utils.Util;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;

public class WorkoutNextExercises extends AppCompatActivity implements ActionBarClicks {

    int position;
    WorkoutMainModel workoutMainModel;
    private Context mContext;
    private RecyclerView rvWorkoutPlans;
    private ArrayList<WorkoutPlanExerciseNewModel> workoutPlanExerciseNewModelArrayList;
    private WorkoutNextExerciseAdapter workoutPlanExerciseAdapter;


    private TextView tvStartWorkout;
    private AppSharedData appSharedData;
    /**
     * Set to this in every onCreate and never cleared here, so getInstance returns null until the
     * first instance is created and afterwards returns the latest one, even after it has finished.
     */
    static WorkoutNextExercises workoutNextExercises;
    ShadowActionBar actionBar;
    public static WorkoutNextExercises getInstance()
    {
        return workoutNextExercises;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.onActivityCreateSetTheme(this,this);
        setContentView(R.layout.activity_workoutexercisenew);
        workoutNextExercises= this;
        mContext = this;
        appSharedData = new AppSharedData(mContext);
        // The workout extra must be present, because its title is read right away for the action
        // bar.
        workoutMainModel = (WorkoutMainModel) getIntent().getSerializableExtra("workout");
        actionBar = new ShadowActionBar(this,this,workoutMainModel.getTitle(),false,false,false,false);

        rvWorkoutPlans = (RecyclerView) findViewById(R.id.rvWorkoutPlans);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvWorkoutPlans.setLayoutManager(layoutManager);
        rvWorkoutPlans.setItemAnimator(new DefaultItemAnimator());

        tvStartWorkout = (TextView) findViewById(R.id.tvStartWorkout);
        LinearLayout llStartWorkout = (LinearLayout) findViewById(R.id.tvStartWorkoutLayout);
        // index of the exercise that follows the one just finished
        position = getIntent().getIntExtra("POSITION",0) + 1;

        tvStartWorkout.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.next_workout,0);
        // The list arrives whole through the intent; this screen never loads or changes it and
        // only passes it on.
        workoutPlanExerciseNewModelArrayList = (ArrayList<WorkoutPlanExerciseNewModel>) getIntent().getSerializableExtra("ExerciseList");
        workoutPlanExerciseAdapter = new WorkoutNextExerciseAdapter(mContext, workoutPlanExerciseNewModelArrayList);
        rvWorkoutPlans.setAdapter(workoutPlanExerciseAdapter);
        tvStartWorkout.setText("Next");


        llStartWorkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops the adapter's timer before leaving; onBackClick does the same, so both
                // ways out of the screen cancel it.
                workoutPlanExerciseAdapter.cancelTimer();
                Intent intent = new Intent(mContext, WorkoutExerciseDetailNew.class);
                // Uses the advanced index: if POSITION was 2, position is 3, so the detail screen
                // gets list entry 3 and POSITION 3. The list must hold an entry at that index.
                intent.putExtra("Object", workoutPlanExerciseNewModelArrayList.get(position));
                intent.putExtra("POSITION",position);
                // workout and exercise are copied unchanged from the incoming intent, so they
                // travel along the whole chain of screens.
                intent.putExtra("workout", getIntent().getSerializableExtra("workout"));
                intent.putExtra("isStartWorkout", true);
                intent.putExtra("exercise",getIntent().getSerializableExtra("exercise"));
                intent.putExtra("ExerciseList",workoutPlanExerciseNewModelArrayList);
                ((Activity) mContext).startActivity(intent);
                // Finishing after the start removes this screen from the back stack, so back from
                // the detail screen skips it.
                finish();
            }
        });

    }

    @Override
    public void onBackClick() {

        workoutPlanExerciseAdapter.cancelTimer();
        finish();
    }

    @Override
    public void onBackHeadClick() {

    }

    @Override
    public void onCrossIconClick() {


    }

    @Override
    public void onSearchClick() {

    }

    @Override
    public void onFilterClick() {

    }

    @Override
    public void onPremiumClick() {

    }

    @Override
    public void onTurbleshootClick() {

    }

}
