/*
 * Lists the days of a plan, passed as a serialized "Diet" extra, in a three-column grid whose
 * first item fills a whole row. A result for request code 200 carrying a day position and follow
 * flag updates the model's days array and redraws the grid. After any such change, back navigation
 * returns RESULT_OK so the caller can reload.
 */
package com.quaneno;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.ShadowActionBar;
import com.dravavik.bledemo.utils.Util;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

public class DietPlanDaysActivity extends AppCompatActivity implements ActionBarClicks {
    ShadowActionBar actionBar;
    DietPlanModel dietPlanModel;
    DietPlanDaysAdapter dietPlanDaysAdapter;
    private Boolean isChanged = false;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.onActivityCreateSetTheme(DietPlanDaysActivity.this, this);
        setContentView(R.layout.activity_dietplandetail);
        // The extra must be present, since the plan name is read from it at once.
        dietPlanModel = (DietPlanModel) getIntent().getSerializableExtra("Diet");
        actionBar = new ShadowActionBar(this, DietPlanDaysActivity.this, dietPlanModel.getPlanName(), false, false, false, false);
        RecyclerView rvDietPlans = (RecyclerView) findViewById(R.id.rvDietPlans);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Item 0 takes all three columns, and each later item takes one; items 1 to 3
                // therefore fill the second row.
                return position == 0 ? 3 : 1;
            }
        });
        rvDietPlans.setLayoutManager(manager);
        dietPlanDaysAdapter = new DietPlanDaysAdapter(this, dietPlanModel);
        rvDietPlans.addItemDecoration(new SpaceItemDecorationNew(20));
        rvDietPlans.setAdapter(dietPlanDaysAdapter);
    }

    @Override
    public void onBackClick() {
        if (isChanged) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void onTurbleshootClick() {

    }

    @Override
    public void onFilterClick() {

    }

    @Override
    public void onSearchClick() {

    }

    @Override
    public void onPremiumClick() {

    }

    @Override
    public void onCrossIconClick() {

    }

    @Override
    public void onBackHeadClick() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 200) {
            if (resultCode == RESULT_OK) {
                isChanged = true;
                // The position indexes getDays() directly and defaults to 0 if missing; position
                // 2, for example, sets the third day's flag.
                dietPlanModel.getDays()[data.getIntExtra("position", 0)] = data.getBooleanExtra("isFollow", false);
                dietPlanDaysAdapter.notifyDataSetChanged();

            }

        }
    }

    @Override
    public void onBackPressed() {
        // Without a change, the default back handling finishes with the default canceled result.
        if (isChanged) {
            setResult(RESULT_OK);
            finish();
        }else {
            super.onBackPressed();
        }
    }
}
