/*
 * Dialog-style screen that lets the user switch the water unit between millilitres and fluid
 * ounces. Its buttons reuse the glass-size layout ids: tv_250_value stores "ml" and tv_100_value
 * stores "oz". A choice writes the unit preference, sets RESULT_OK and closes the activity, while
 * cancel closes after 500 ms without a result. WaterGlassSizePrompt reads this stored unit when it
 * labels its sizes.
 */
package com.dravavik.water;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.SettingSharedData;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.userlogin.UserDetailEntity;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

public class WaterUnitPrompt extends Activity {
    /**
     * size250 and size100 are the "ml" and "oz" buttons, named after the layout ids they reuse.
     */
    TextView cancel, size250, size100;
    SettingSharedData settingSharedData;

    WaterDaoImpl waterDB;
    WaterLogsEntity.WaterEntity waterDetail;


    String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.showDialogAnimation(this);
        setContentView(R.layout.water_unit_prompt);
        System.out.println("Glass size clicked ==111");
        settingSharedData = new SettingSharedData(this);
        waterDB = new WaterDaoImpl(this);

        initView();
    }

    private void initView() {
        cancel = (TextView) findViewById(R.id.txtCancel);

        size250 = (TextView) findViewById(R.id.tv_250_value);
        size100 = (TextView) findViewById(R.id.tv_100_value);


        try {
            name = getIntent().getStringExtra("name");
        } catch (Exception e) {
            name = "water";
        }


        System.out.println("TExt view valus is == " + size250 + "==" + size100);
        size250.setOnClickListener(mClick);
        size100.setOnClickListener(mClick);
        cancel.setOnClickListener(mClick);
    }

    /**
     * Tells the three buttons apart by view id; a unit tap saves at once and also posts a finish
     * after 500 ms.
     */
    View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == cancel.getId()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);

            } else if (v.getId() == size250.getId()) {
                updateWaterGlassUnit("ml");

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);
            } else if (v.getId() == size100.getId()) {
                updateWaterGlassUnit("oz");

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);
            }

        }
    };

    /**
     * Receives the unit string, "ml" or "oz", from the listener, stores it and returns RESULT_OK
     * before closing.
     */
    private void updateWaterGlassUnit(String waterGlassSize) {
        saveSize(waterGlassSize);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Writes the unit string as given; on this path only the preference changes and no database
     * record is rescaled.
     */
    public void saveSize(String size) {
        settingSharedData.setWaterUnit(size);

    }

    private void updateWaterDb() {
        waterDetail = waterDB.getWaterDetailByDate(Utils.getTodayInitialDate(System.currentTimeMillis()));

        int glassSize = Integer.parseInt(waterDetail.getGlassVolume());
        if (glassSize == 0) {
            glassSize = settingSharedData.getWaterGlassSize();
        }
        int drankGlasses = Integer.parseInt(waterDetail.getWaterVolume()) / glassSize;

        int waterVol = settingSharedData.getWaterGlassSize() * drankGlasses;
        System.out.println("Update water db == " + drankGlasses + "===" + waterVol + "==" + waterDetail.getWaterVolume() + "==" + waterDetail.getGlassVolume());

        settingSharedData.setWaterVol(waterVol);
        waterDetail.setWaterVolume(String.valueOf(waterVol));
        waterDetail.setGlassVolume("" + settingSharedData.getWaterGlassSize());
        waterDetail.setGlassNumber(settingSharedData.getWaterGlasses());

    }

    private void saveWaterDetail(WaterLogsEntity.WaterEntity waterDetail) {
        if (waterDetail == null) {
            waterDetail = new WaterLogsEntity().new WaterEntity();
        }
        if (waterDetail.getDate() == null) {
            waterDetail.setDate("" + Utils.getTodayInitialDate(System.currentTimeMillis()));
        }
        waterDetail.setEmail(UserDetailEntity.getInstance(this).getEmail());

        long id = waterDB.isWaterExist(Long.parseLong(waterDetail.getDate()));
        MyLogger.println("Water detail fragment saving ==" + id + "===" + Utils.getTodayInitialDate(System.currentTimeMillis()) + " detail : " + waterDetail);
        if (id != 0) {
            waterDetail.setId(id);
            waterDB.updateWaterDetail(waterDetail, true, "waterEditPrompt");

        } else {
            waterDB.insertWater(waterDetail, true);

        }

    }
}
