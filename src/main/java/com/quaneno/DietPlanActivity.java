package com.quaneno;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.ShadowActionBar;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.utils.Util;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

/**
 * All diet plans (one DietPlanFragment, type "all", from "dietplans"). The last created instance
 * is kept in a static field so DietPlanAdapter can ask it to reload after a follow change.
 */
public class DietPlanActivity extends AppCompatActivity implements ActionBarClicks {
    private static DietPlanActivity mInstance;
    ShadowActionBar actionBar;
    DietPlanFragment dietPlanFragment;

    /**
     * Returns null until onCreate has run once, then the most recent instance.
     */
    public static synchronized DietPlanActivity getInstance() {
        return mInstance;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.onActivityCreateSetTheme(this, this);
        setContentView(R.layout.activity_dietplan);
        mInstance = this;
        Utils.setstatusBarColor(R.color.community_header_status, this);
        actionBar = new ShadowActionBar(this, this, "Diet Plans", false, false, false, false);
        dietPlanFragment = new DietPlanFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", "all");
        bundle.putString("from", "dietplans");
        dietPlanFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.dietPlanContainer, dietPlanFragment).commit();
    }

    public void refreshDietPlans() {
        if (dietPlanFragment != null && dietPlanFragment.isAdded()) {
            dietPlanFragment.fetchDietPlans();
        }
    }

    /**
     * The purchase page is started by DietPlanAdapter with request 100 on this Activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK && dietPlanFragment != null) {
            dietPlanFragment.refreshOnPurchase();
        }
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onTurbleshootClick() {

    }

    @Override
    public void onPremiumClick() {

    }

    @Override
    public void onSearchClick() {

    }

    @Override
    public void onFilterClick() {

    }

    @Override
    public void onBackHeadClick() {

    }

    @Override
    public void onCrossIconClick() {

    }
}
