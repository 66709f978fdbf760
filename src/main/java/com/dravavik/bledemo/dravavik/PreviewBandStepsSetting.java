/*
 * Lets the user pick a daily step goal on a scale view, seeded from the stored band goal. Each
 * scale update is rounded to a step count and checked against 5000 to 20000; values outside that
 * range snap the scale back. Accepted values are saved, sent to the band through a fresh
 * BandConnectionStatusImpl and shown as text. Of the ActionBarClicks methods, back ends the screen
 * with RESULT_OK and the rest at most log.
 */
package com.dravavik.bledemo.dravavik;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.dravavik.bledemo.presenterinterface.bandconnection.BandConnectionStatusImpl;
import com.dravavik.bledemo.utils.Util;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

public class PreviewBandStepsSetting extends AppCompatActivity implements ActionBarClicks {

    private final int DEFAULT_VALUE = 10000;
    MyScaleView rulerViewMm;
    TextView txtValue;
    ShadowActionbarCoins actionBar;
    SettingSharedData newSharedData;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.onActivityCreateSetTheme(this, this);
        setContentView(R.layout.preview_steps_setting);
        Utils.setstatusBarColor(R.color.calories_header_status, this);
        actionBar = new ShadowActionbarCoins(this, this, "Change Goal", false, false, 3);

        newSharedData = new SettingSharedData(this);
        rulerViewMm = (MyScaleView) findViewById(R.id.my_scale);
        txtValue = (TextView) findViewById(R.id.txt_height);

        // The scale works in hundreds of steps, so a stored goal of 10000 sets the scale to 100.0.
        rulerViewMm.setStartingPoint(newSharedData.getBandsGoal() / 100.0f);
        System.out.println("<<<< changing value is : " + newSharedData.getBandsGoal() + " << == >> " + newSharedData.getStepsGoal() / 100);


        rulerViewMm.setUpdateListener(new onViewUpdateListener() {
            @Override
            public void onViewUpdate(float value) {
                // Rounds to one decimal of the scale unit, which is 10 steps. For example, 73.46
                // becomes 734.6, rounds to 735, then 73.5 and finally 7350 steps.
                float totalHeightDpf = value * 10;
                float totalHeightDp = ( Math.round(totalHeightDpf)/10.0f);
                int totalValue =(int) (totalHeightDp*100);
                System.out.println("total value steps = " + totalValue);
                    // Out-of-range values are not saved. The scale is moved back to 50 (5000
                    // steps) or 200 (20000 steps) instead.
                    if (totalValue <= 20000)
                    {
                        if (totalValue < 5000) {
                            rulerViewMm.setStartingPoint(50);
                        } else {
                            newSharedData.setBandsGoal(totalValue);
                            // A new connection object is made for every accepted update. It scans,
                            // sends the step target and then unregisters its listeners, in that
                            // order.
                            BandConnectionStatusImpl con = new BandConnectionStatusImpl(PreviewBandStepsSetting.this, Util.getBandType(PreviewBandStepsSetting.this));
                            con.scanDevicesCallback();
                            con.setSportTarget(totalValue);
                            con.unregisterApisCallBackListenrers();
                            txtValue.setText(totalValue + " steps");
                        }
                    }
                    else {
                        rulerViewMm.setStartingPoint(200);
                    }
                    System.out.println("<<<< changing value is : " + newSharedData.getBandsGoal());

            }
        });
    }


    public void initView() {

    }

    @Override
    public void onBackClick() {

        MyLogger.println("<<<< default back clicked : ");
        // RESULT_OK is set whether or not the goal was changed.
        setResult(Activity.RESULT_OK);
        finish();

    }

    @Override
    public void onTurbleshootClick() {

    }

    @Override
    public void onFilterClick() {
        MyLogger.println("<<<< default filter clicked : ");
    }

    @Override
    public void onSearchClick() {
        MyLogger.println("<<<< default search clicked : ");
    }

    @Override
    public void onPremiumClick() {
        MyLogger.println("<<<< default premium clicked : ");
    }

    @Override
    public void onBackHeadClick() {
        MyLogger.println("<<<< default backhead clicked : ");
    }

    @Override
    public void onCrossIconClick() {
        MyLogger.println("<<<< default cross clicked : ");
    }
}
