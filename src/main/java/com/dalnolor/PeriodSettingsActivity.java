/*
 * Activity that only inflates the period settings layout on creation; it keeps no references to
 * its views and attaches no listeners.
 */
package com.dalnolor;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

public class PeriodSettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_period);

    }
}
