/*
 * Hosts the run screen. After theming and toolbar setup, it saves run data through GetDbFromRun on
 * every start, then swaps RunMainActivity into the fragment container. The "setRunData" intent
 * extra picks the timing: when true the fragment is placed at once, otherwise after a two-second
 * delay on the main looper. onStop clears the flag, so only the first start after launch can take
 * the immediate path and later starts always wait.
 */
package com.example.runmain.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.analytics.AnalytcsManager;
import com.altedor.GetDbFromRun;
import com.example.runmain.utils.MyLogger;
import com.dravavik.bledemo.utils.Util;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import permission.auron.com.marshmallowpermissionhelper.ActivityManagePermission;

public class RunActivity extends ActivityManagePermission {
    AnalytcsManager analytcsManager;
    /**
     * Read from the launch intent in onCreate and reset in onStop; onStart reads it to choose
     * between the immediate and the delayed fragment swap.
     */
    boolean isSetRunData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so that the inflated layout picks it up.
        Util.onActivityCreateSetTheme(this, this);
        setContentView(R.layout.activity_run);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar_top);
        TextView toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        // The toolbar becomes the action bar only when the theme supplies none. The title is then
        // nulled so that only the custom title view shows text.
        if (getSupportActionBar() == null) setSupportActionBar(toolbar);
        toolbar_title.setText("Run");
        getSupportActionBar().setTitle(null);

        analytcsManager = new AnalytcsManager();
        isSetRunData = getIntent().getBooleanExtra("setRunData",false);

        // Analytics errors are swallowed so that they cannot stop the screen from opening.
        try {
            analytcsManager.screenTracking(RunActivity.this, "RUNHOME");
        }catch (Exception e){}

    }

    private void setRunData() {
        GetDbFromRun getDbFromRun = new GetDbFromRun(this);
        getDbFromRun.saveDatainDB();
        MyLogger.println("save data from another App 1 ");
    }

    @Override
    protected void onStop() {
        super.onStop();
        isSetRunData = false;
    }
    @Override
    protected void onStart() {
        super.onStart();
        // The save runs on every start, whichever way the fragment is shown afterwards.
        setRunData();
        MyLogger.println("check>>>>>>>>>>>>>>>runupdate"+isSetRunData);
        if (!isSetRunData) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Left within the 2 s (another screen opened, or back): the state is saved or
                    // the screen is gone, so there is nothing to commit to; the next onStart posts
                    // the fragment again.
                    if (isFinishing() || getSupportFragmentManager().isStateSaved()) {
                        return;
                    }
                    getSupportFragmentManager().beginTransaction().
                            replace(mig.mebase.handler.R.id.fragment, new RunMainActivity()).
                            commit();
                }
            }, 2000);
        } else{
            getSupportFragmentManager().beginTransaction().
                    replace(mig.mebase.handler.R.id.fragment, new RunMainActivity()).
                    commit();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}
