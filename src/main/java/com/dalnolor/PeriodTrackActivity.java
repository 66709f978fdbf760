/*
 * Activity for the period tracking screen: a progress bar, two text views, and reminder and
 * settings rows. initViews must run after setContentView because it looks the views up in the
 * inflated layout. onClick dispatches each row tap by view id, opening ReminderPeriodActivity or
 * PeriodSettingsActivity.
 */
package com.dalnolor;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

public class PeriodTrackActivity extends AppCompatActivity implements View.OnClickListener {
    ProgressBar pb_dalnolor;
    LinearLayout layout_reminder, layout_settings;
    TextView tvstartIndate,tvEditperiod;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_periodtrack);

        initViews();

    }

    private void initViews() {
        layout_reminder = (LinearLayout) findViewById(R.id.layout_reminder);
        layout_settings = (LinearLayout) findViewById(R.id.layout_settings);
        pb_dalnolor = (ProgressBar) findViewById(R.id.pb_dalnolor);
        // Progress is set to 25 out of 100, so the bar starts a quarter full.
        pb_dalnolor.setMax(100);
        pb_dalnolor.setProgress(25);

        tvstartIndate = (TextView) findViewById(R.id.tvstartIndate);
        // These two text views get no text and no listener here.
        tvEditperiod = (TextView) findViewById(R.id.tvEditperiod);
        layout_reminder.setOnClickListener(this);
        layout_settings.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {

        // Any other id falls to the default case and does nothing.
        switch (v.getId()) {

            case R.id.layout_reminder:
                Intent intent = new Intent(PeriodTrackActivity.this, ReminderPeriodActivity.class);
                startActivity(intent);
                break;

            case R.id.layout_settings:
                Intent intent1 = new Intent(PeriodTrackActivity.this, PeriodSettingsActivity.class);
                startActivity(intent1);


                break;

            default:
                break;
        }
    }
}
