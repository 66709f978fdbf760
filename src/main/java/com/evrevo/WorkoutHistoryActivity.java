/*
 * Shows saved diary plans from WorkoutNewImpl in a list using PlanExerciseHistoryAdapter, or a
 * no-data panel when there are none. The class implements ActionBarClicks for the ShadowActionBar,
 * and only the back callback does anything, finishing the screen.
 */
package com.evrevo;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.ShadowActionBar;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

public class WorkoutHistoryActivity extends AppCompatActivity implements ActionBarClicks {
    ShadowActionBar actionBar;
    private Context mContext;
    WorkoutNewImpl workoutNewDb;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workouthistory);
        mContext = this;
        workoutNewDb=new WorkoutNewImpl(mContext);
        actionBar = new ShadowActionBar(this, this, "Dairy", false, false, false, false);
        RecyclerView rvWorkoutHistory=findViewById(R.id.rvWorkoutHistory);
        LinearLayout llNoData=findViewById(R.id.tv_no_data);
        // getAllDairyData is queried twice: once to test for entries and again to fill the
        // adapter, which holds that second list.
        if(workoutNewDb.getAllDairyData().size()>0)
        {
            rvWorkoutHistory.setLayoutManager(new LinearLayoutManager(mContext));
            rvWorkoutHistory.setItemAnimator(new DefaultItemAnimator());
            rvWorkoutHistory.setAdapter(new PlanExerciseHistoryAdapter(mContext,workoutNewDb.getAllDairyData()));
        }
        else
            llNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackClick() {
        finish();
    }

    /**
     * These callbacks are required by ActionBarClicks and do nothing on this screen.
     */
    @Override
    public void onBackHeadClick() {

    }

    @Override
    public void onCrossIconClick() {

    }

    @Override
    public void onFilterClick() {

    }

    @Override
    public void onPremiumClick() {

    }

    @Override
    public void onSearchClick() {

    }

    @Override
    public void onTurbleshootClick() {

    }
}
