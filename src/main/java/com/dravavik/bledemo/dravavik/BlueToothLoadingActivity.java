package com.dravavik.bledemo.dravavik;

import android.app.Activity;
import android.os.Bundle;

import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

/**
 * Loading screen shown over BlueToothDeviceOnOff while it reconnects the band; that screen closes
 * it through getInstance().finish().
 */
public class BlueToothLoadingActivity extends Activity {
    private static BlueToothLoadingActivity mInstance;

    /**
     * The shown instance, or null when none has been created or the last one was destroyed.
     */
    public static synchronized BlueToothLoadingActivity getInstance() {
        return mInstance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInstance = this;
        setContentView(R.layout.activity_loading);
        Utils.setstatusBarColor(R.color.black_25, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        synchronized (BlueToothLoadingActivity.class) {
            if (mInstance == this) {
                mInstance = null;
            }
        }
    }
}
