/*
 * Offers two entry choices. Both open PeriodTrackCycleActivity with the extra "SettingStr" set to
 * "layout_ct", and they differ only in the boolean saved through settrackprag: false for the
 * tracking choice and true for the other. Each click finishes this activity, so Back from the next
 * screen does not return here.
 */
package com.dalnolor.newperiodtrac;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.dravavik.bledemo.dravavik.SettingSharedData;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.utils.Util;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

public class PeriodHomeActivityNew extends AppCompatActivity implements View.OnClickListener {

    LinearLayout layout_trackperiod, layout_getpregnant;
    SettingSharedData settingSharedData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.onActivityCreateSetTheme(this, this);
        setContentView(R.layout.period_homeactivity_new);
        Utils.setstatusBarColor(mig.mebase.handler.R.color.deep_white, this);
    initViews();

    }

    private void initViews() {
        layout_trackperiod=(LinearLayout)findViewById(R.id.layout_trackperiod);
        layout_getpregnant=(LinearLayout)findViewById(R.id.layout_getpregnant);
        // Created in onCreate, before any click can arrive, because onClick writes through it.
        settingSharedData=new SettingSharedData(this);

layout_trackperiod.setOnClickListener(this);
        layout_getpregnant.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // startActivity only queues the launch, so the flag saved just after it is written
            // before the new activity is created.
            case R.id.layout_trackperiod:
                Intent intent = new Intent(this, PeriodTrackCycleActivity.class);
                intent.putExtra("SettingStr", "layout_ct");
                startActivity(intent);
                settingSharedData.settrackprag(false);
                finish();
                break;
            case R.id.layout_getpregnant:
                Intent ii = new Intent(this, PeriodTrackCycleActivity.class);
                ii.putExtra("SettingStr", "layout_ct");
                startActivity(ii);
                settingSharedData.settrackprag(true);
                finish();
                break;

        }
    }
}
