/*
 * Activity that inflates the weekly performance layout and keeps references to its steps and sleep
 * value TextViews; no code here sets their text or attaches listeners.
 */
package com.calrevex;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

public class PerformanceOfTheWeek extends AppCompatActivity {

    TextView WeekSteps,WeekSleep;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.performanceoftheweek);

        WeekSteps = findViewById(R.id.steps_per_values);
        WeekSleep = findViewById(R.id.sleep_per_values);
    }
}
