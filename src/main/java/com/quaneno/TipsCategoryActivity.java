/*
 * Hosts one HealthyTipsCategory fragment for the tips type given in the "tipstype" extra, titles
 * the action bar as food or workout tips, and records a TIPS screen view.
 */
package com.quaneno;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.analytics.AnalytcsManager;
import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.ShadowActionbarCoins;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.utils.Util;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

public class TipsCategoryActivity extends AppCompatActivity implements ActionBarClicks {
    HealthyTipsCategory tipsCategoryFragment;
    FrameLayout yogaFragment;
    ShadowActionbarCoins actionBar;
    AnalytcsManager analytcsManager;
    private AppSharedData appSharedData;
    ImageView iv_back, iv_premium;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.onActivityCreateSetTheme(TipsCategoryActivity.this, this);
        setContentView(R.layout.activity_quiz_main);
        String type = getIntent().getStringExtra("tipstype");
        Utils.setstatusBarColor(R.color.dashboard_header_status, TipsCategoryActivity.this);

        // Only "food", in any letter case, gets the food title; any other value, such as
        // "workout", gets the workout title.
        if (type.equalsIgnoreCase("food"))
            actionBar = new ShadowActionbarCoins(this, this, getResources().getString(R.string.food_tips), false, false, 3);
        else actionBar = new ShadowActionbarCoins(this, this, getResources().getString(R.string.workout_tips), false, false, 3);

        appSharedData = new AppSharedData(TipsCategoryActivity.this);
        analytcsManager = new AnalytcsManager();
        analytcsManager.getInstanse(this);


        initView();


        yogaFragment = (FrameLayout) findViewById(R.id.yogaFragment);

        // The same type string is handed to the fragment, which replace puts into the yogaFragment
        // container, so a fresh instance takes the container each time onCreate runs.
        tipsCategoryFragment = HealthyTipsCategory.getNewInstance(type);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.yogaFragment, tipsCategoryFragment);
        transaction.commit();

        try {
            // The empty catch keeps an analytics failure from stopping the screen from opening.
            analytcsManager.screenTracking(TipsCategoryActivity.this, "TIPS");
        } catch (Exception e) {
        }


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 30 with RESULT_OK is handled; the "ischecked" extra is stored as the
        // calorie display flag and defaults to true when it is absent.
        if (requestCode == 30) {
            if (resultCode == Activity.RESULT_OK) {
                appSharedData.setCalorieDisplayed(data.getExtras().getBoolean("ischecked", true));
            }

        }

    }

    private void initView() {
        iv_back = (ImageView) findViewById(mig.mebase.handler.R.id.iv_back);

        iv_premium = (ImageView) findViewById(R.id.iv_premium);
        // The premium icon is hidden and gets no click handler here.
        iv_premium.setVisibility(View.GONE);

    }


    @Override
    public void onBackHeadClick() {

    }

    @Override
    public void onSearchClick() {

    }

    @Override
    public void onCrossIconClick() {

    }

    @Override
    public void onFilterClick() {

    }

    @Override
    public void onBackClick() {
        // The action bar back action just closes this screen.
        finish();
    }

    @Override
    public void onTurbleshootClick() {

    }

    @Override
    public void onPremiumClick() {

    }
}
