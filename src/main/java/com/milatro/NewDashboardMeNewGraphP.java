package com.milatro;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.ShadowActionbarCoins;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.utils.Util;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

/**
 * "Performance Analysis" screen opened from the side menu and the dashboard graph card. It hosts
 * one AnalysisGraphFragment and hands it the "frominitail" extra as its "initialFrom" argument
 * (any non-empty value makes the fragment build its graph cards at once).
 */
public class NewDashboardMeNewGraphP extends AppCompatActivity implements ActionBarClicks {

    ShadowActionbarCoins actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.onActivityCreateSetTheme(this, this);
        setContentView(R.layout.new_dashboard_graph_p);
        Utils.setstatusBarColor(R.color.recipes_header_status, NewDashboardMeNewGraphP.this);
        actionBar = new ShadowActionbarCoins(this, NewDashboardMeNewGraphP.this, "Performance Analysis", false, false, 3);

        if (savedInstanceState == null) {
            String initialFrom = getIntent().getStringExtra("frominitail");
            Bundle args = new Bundle();
            args.putString("initialFrom", initialFrom == null ? "NA" : initialFrom);
            AnalysisGraphFragment fragment = new AnalysisGraphFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.graph_container, fragment)
                    .commit();
        }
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

    @Override
    public void onCrossIconClick() {

    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onBackHeadClick() {

    }
}
