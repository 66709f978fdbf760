package com.dravavik.bledemo.dravavik;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dravavik.bledemo.presenterinterface.splashscreen.LoadingScreenSdkImpl;
import com.dravavik.bledemo.utils.Util;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

/**
 * The launcher. On the first start of the process it initialises the band SDK of the stored band
 * type, then opens the dashboard when a user is logged in, else the welcome screen.
 */
public class LoadingScreen extends AppCompatActivity {
    /** True until the band SDK has been initialised in this process (LoadingScreenSdkImpl clears it). */
    public static boolean isFirst = true;
    /** Set by AppSyncer once the last sync module has finished. */
    public static boolean isSyncCompleted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        if (isFirst) {
            new LoadingScreenSdkImpl(this, Util.getBandType(this)).InitSdk(this);
        }
        // The sign-in screens mark a logged-in user in AppSharedData (setLoggedIn).
        boolean loggedIn = new AppSharedData(getApplicationContext()).isLoggedIn();
        startActivity(new Intent(this, loggedIn ? MainWristActivity.class : WelcomeScreenNew.class));
        finish();
    }
}
