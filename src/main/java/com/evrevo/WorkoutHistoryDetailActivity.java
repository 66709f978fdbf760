/*
 * Shows the exercises of one diary plan, received as the "planExercises" extra, in a list using
 * HistoryDetailAdapter, with a divider below each row. The screen reuses the history layout and
 * title. The back callback finishes, and the other ActionBarClicks callbacks do nothing.
 */
package com.evrevo;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.ShadowActionBar;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;

public class WorkoutHistoryDetailActivity extends AppCompatActivity implements ActionBarClicks {
    ShadowActionBar actionBar;
    private Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workouthistory);
        mContext = this;
        actionBar = new ShadowActionBar(this, this, "Dairy", false, false, false, false);
        RecyclerView rvWorkoutHistory=findViewById(R.id.rvWorkoutHistory);
            rvWorkoutHistory.setLayoutManager(new LinearLayoutManager(mContext));
            rvWorkoutHistory.setItemAnimator(new DefaultItemAnimator());
            // app's own decoration: the second argument is a divider drawable, not an orientation
            rvWorkoutHistory.addItemDecoration(new DividerItemDecoration(this, R.drawable.item_divider));
            // A missing extra gives a null list, which HistoryDetailAdapter counts as zero rows.
            rvWorkoutHistory.setAdapter(new HistoryDetailAdapter(mContext, (ArrayList<PlanExercise>) getIntent().getSerializableExtra("planExercises")));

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
