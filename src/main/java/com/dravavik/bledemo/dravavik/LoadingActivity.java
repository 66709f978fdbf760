/*
 * Shows the loading layout and stores the most recently created instance for getInstance.
 */
package com.dravavik.bledemo.dravavik;

import android.app.Activity;
import android.os.Bundle;

import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

public class LoadingActivity extends Activity {
    private static LoadingActivity mInstance;

    public static synchronized LoadingActivity getInstance() {
        return mInstance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getInstance returns null until this runs; the field is never cleared here.
        mInstance = this;
        setContentView(R.layout.activity_loading);
        Utils.setstatusBarColor(R.color.black_25, this);
    }
}
