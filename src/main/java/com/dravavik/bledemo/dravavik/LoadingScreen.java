package com.dravavik.bledemo.dravavik;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dravavik.bledemo.presenterinterface.splashscreen.LoadingScreenSdkImpl;
import com.dravavik.bledemo.scan.ScanBleActivity;
import com.dravavik.bledemo.utils.PrefUtil;
import com.dravavik.bledemo.utils.Util;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

/**
 * The launcher. On the first start of the process it initialises the band SDK of the stored band
 * type, then opens the scan of the chosen band type while a band choice awaits pairing, else the
 * dashboard when a user is logged in, else the welcome screen.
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
        // DeviceCheckAll sets "need_call_init" before restarting into this screen; ScanBleActivity
        // sets "scan_complete" once the band is paired.
        if (PrefUtil.getBoolean(this, "need_call_init") && !PrefUtil.getBoolean(this, "scan_complete")) {
            startActivity(new Intent(this, ScanBleActivity.class).putExtra("band_type", Util.getBandType(this)));
            finish();
            return;
        }
        // The sign-in screens mark a logged-in user in AppSharedData (setLoggedIn).
        boolean loggedIn = new AppSharedData(getApplicationContext()).isLoggedIn();
        startActivity(new Intent(this, loggedIn ? MainWristActivity.class : WelcomeScreenNew.class));
        finish();
    }
}
