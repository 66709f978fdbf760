/*
 * Shows the stored period length and total cycle length from SettingSharedData. Tapping either row
 * opens PeriodTrackCycleActivity with a SettingStr extra that names the row. onResume calls
 * setData again, so values changed on that screen appear on return.
 */
package com.dalnolor.newperiodtrac;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.SettingSharedData;
import com.dravavik.bledemo.dravavik.ShadowActionBar;
import com.dravavik.bledemo.utils.Util;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

public class SettingsActivity extends AppCompatActivity implements View.OnClickListener ,ActionBarClicks {

/**
 * days shows the period length, and tdays shows the total menstrual cycle length.
 */
TextView days,tdays;
RelativeLayout layout_periodlenght,layout_cyclelenght;
String cyclelength;
LinearLayout lLTop;
SettingSharedData trackerPreferences;
Spinner id_pbperiod,id_totallength;
String perioddays;

    ShadowActionBar actionBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.onActivityCreateSetTheme(this, this);
        setContentView(R.layout.activity_settings);
        actionBar = new ShadowActionBar(this,this,"Settings",false,false,false,true);
        trackerPreferences = new SettingSharedData(this);
        initViews();
        // onResume runs right after onCreate and calls setData again, so the first display is
        // filled twice.
        setData();
    }


    public void initViews(){
        days = (TextView)findViewById(R.id.days_period);
        tdays = (TextView)findViewById(R.id.daystxt_period);
        layout_periodlenght = (RelativeLayout)findViewById(R.id.layout_periodlenght);
        layout_cyclelenght = (RelativeLayout)findViewById(R.id.layout_cyclelenght);
        lLTop = (LinearLayout) findViewById(R.id.lLTop);
        layout_periodlenght.setOnClickListener(this);
        layout_cyclelenght.setOnClickListener(this);
    }
    public void setData(){
        // Prefixing "" turns the number into text; a bare int passed to setText would be taken as
        // a string resource id.
        days.setText(""+trackerPreferences.getLengthBPeriod());
        tdays.setText(""+trackerPreferences.getTotalmenstrual());

    }

    @Override
    public void onClick(View v) {
        // Both rows open the same activity; only the SettingStr value tells it which length to
        // edit.
        switch (v.getId()){
            case R.id.layout_periodlenght:
                Intent intent1 = new Intent(this, PeriodTrackCycleActivity.class);
                intent1.putExtra("SettingStr","layout_periodlenght");
                startActivity(intent1);
                break;
            case R.id.layout_cyclelenght:
                Intent intent = new Intent(this, PeriodTrackCycleActivity.class);
                intent.putExtra("SettingStr","layout_cyclelenght");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onSearchClick() {

    }

    @Override
    public void onCrossIconClick() {

    }

    @Override
    public void onFilterClick() {

    }

    @Override
    public void onTurbleshootClick() {

    }

    @Override
    public void onPremiumClick() {

    }

    @Override
    public void onBackHeadClick() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        setData();
    }
}
