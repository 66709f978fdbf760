/*
 * Hosts the analysis graph screen. onCreate applies the theme, inflates the layout, closes the
 * "Profile Setup" logger event, colours the status bar and builds the custom action bar. It then
 * places an AnalysisGraphFragment, with initialFrom set to "Profile Setup", into graph_container.
 * Of the ActionBarClicks callbacks only the back click does anything, and it finishes the
 * activity.
 */
package com.dravavik.more;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.milatro.AnalysisGraphFragment;
import com.syrofen.activities.MegoUserEventLogger;
import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.ShadowActionbarCoins;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.utils.Util;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

public class AnalysisGraphActivity extends AppCompatActivity implements ActionBarClicks {
    ShadowActionbarCoins actionBar;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // The theme is set before setContentView so that the inflated views pick it up.
        Util.onActivityCreateSetTheme(this, this);
        setContentView(R.layout.activity_analysisgraph);
        MegoUserEventLogger.terminateEvent(this, true, "Profile Setup");
        Utils.setstatusBarColor(R.color.recipes_header_status, AnalysisGraphActivity.this);
        actionBar = new ShadowActionbarCoins(this, AnalysisGraphActivity.this, "Profile Setup", false, false, 3);
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the earlier fragment, so adding it again would stack a second copy.
        if (savedInstance == null) {
            Bundle args = new Bundle();
            args.putString("initialFrom", "Profile Setup");
            AnalysisGraphFragment fragment = new AnalysisGraphFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.graph_container, fragment).commit();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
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
