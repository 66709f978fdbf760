/*
 * Hosts a yoga screen: onCreate applies the theme and status-bar colour, sets up shared
 * preferences and analytics, builds the action bar, and puts an AasnaMain fragment into the
 * yogaFragment container. showCaloriePrompt opens a two-button dialog for result under request
 * code 30, and onActivityResult stores the dialog's checkbox state through AppSharedData.
 * Action-bar callbacks arrive through ActionBarClicks; only the back click acts.
 */
package com.weldeVia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.analytics.AnalytcsManager;
import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.ShadowActionbarCoins;
import com.dravavik.bledemo.dravavik.TwoButtonDialog;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.utils.Util;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

public class YogaMainActivity extends AppCompatActivity implements ActionBarClicks {
    ShadowActionbarCoins actionBar;
    FrameLayout yogaFragment;
    AasnaMain aasnaMain;
    ImageView iv_premium, iv_back;
    AnalytcsManager analytcsManager;
    private AppSharedData appSharedData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        Util.onActivityCreateSetTheme(this, this);

        setContentView(R.layout.activity_yoga_main);

        Utils.setstatusBarColor(R.color.dashboard_header_status, this);
        appSharedData = new AppSharedData(this);
        analytcsManager = new AnalytcsManager();
        analytcsManager.getInstanse(this);
        initView();


        yogaFragment = (FrameLayout) findViewById(R.id.yogaFragment);

        // A fresh fragment is made on every onCreate, and replace swaps out whatever the container
        // held, so recreation does not stack copies.
        aasnaMain = new AasnaMain();

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.yogaFragment, aasnaMain);
        ft.commit();

        // Analytics failures are swallowed so that tracking can never stop the screen from
        // opening.
        try {
            analytcsManager.screenTracking(this, "YOGA");
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Shows the yoga calorie prompt
     */
    public void showCaloriePrompt(int calories) {
        // Both checks must pass, so with calories 0 or a stored preference of false no dialog is
        // shown.
        if (appSharedData.shouldCalorieDisplayed() && calories > 0) {
            // Show Custom Prompt
            Intent intent = new Intent(this, TwoButtonDialog.class);
            intent.putExtra("title", "Yoga");
            // Prefixing an empty string turns the int into a String for the format argument, so
            // 120 is passed as "120".
            intent.putExtra("message", getResources().getString(R.string.prompt_txt_yoga, "" + calories));
            intent.putExtra("buttonOne", "Ok");
            intent.putExtra("buttonTwo", "Cancel");
            intent.putExtra("promptType", 111);
            intent.putExtra("ischeckvisible", true);
            // Request code 30 must match the check in onActivityResult, or the checkbox result is
            // never saved.
            startActivityForResult(intent, 30);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 30) {
            if (resultCode == Activity.RESULT_OK) {
                // If the dialog returns no "ischecked" extra, true is stored, so the prompt keeps
                // showing.
                appSharedData.setCalorieDisplayed(data.getExtras().getBoolean("ischecked", true));
            }
        }
    }

    /**
     * intializing view
     */
    private void initView() {
        actionBar = new ShadowActionbarCoins(this, this, getResources().getString(R.string.yoga), false, false, 3);
    }


    @Override
    public void onBackClick() {
        // The action bar's back arrow behaves exactly like the system back button.
        onBackPressed();
    }

    @Override
    public void onPremiumClick() {

    }

    @Override
    public void onBackHeadClick() {

    }

    @Override
    public void onFilterClick() {

    }

    @Override
    public void onSearchClick() {

    }

    @Override
    public void onTurbleshootClick() {

    }

    @Override
    public void onCrossIconClick() {

    }
}
