/*
 * Runs a countdown timer shown as minutes and seconds, and sends the same duration to the band
 * through VPOperateManager. A dialog with hour, minute and second wheels fills the fields hourint,
 * minint and secint, and its confirm button passes their total to reverseTimer. reverseTimer
 * starts the on-screen CountDownTimer and then the band countdown. The band's countdown updates
 * are saved in FitSharedPrefreces, and onCreate reads that value back to restart the display when
 * it is above zero.
 */
package com.dravavik.bledemo.stopwatch;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.dravavik.bledemo.dravavik.FitSharedPrefreces;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.evmero.protocol.VPOperateManager;
import com.evmero.protocol.listener.base.IBleWriteResponse;
import com.evmero.protocol.listener.data.ICountDownListener;
import com.evmero.protocol.model.datas.CountDownData;
import com.evmero.protocol.model.settings.CountDownSetting;

import io.blackbox_vision.wheelview.view.WheelView;

import java.util.ArrayList;

public class TimmerActivity extends AppCompatActivity {

    TextView startcoundownbtn;
    TextView timmerview;
    /**
     * Set only when a wheel finishes scrolling, so a wheel the user never moves keeps its last
     * value, or 0 on the first dialog.
     */
    int hourint,minint;
    int secint=0;
    FitSharedPrefreces fitSharedPrefreces;
    private ImageView ivBack;
    private Switch switchBtn;
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timmer);
        fitSharedPrefreces= new FitSharedPrefreces(TimmerActivity.this);
        startcoundownbtn=findViewById(R.id.startbtn);
        timmerview=findViewById(R.id.timmerView);
        ivBack = findViewById(mig.mebase.handler.R.id.iv_back);
        switchBtn = findViewById(mig.mebase.handler.R.id.switch_btn);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A positive stored value starts the countdown again at once, which also sends that
        // duration to the band again.
        if(fitSharedPrefreces.getTimerValue()>0){
            startcoundownbtn.setVisibility(View.GONE);
            timmerview.setVisibility(View.VISIBLE);
            reverseTimer(fitSharedPrefreces.getTimerValue(),timmerview);

        }

        startcoundownbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog cannot be dismissed by back or outside touch, so only the confirm and
                // cancel buttons close it.
                final Dialog dialog = new Dialog(TimmerActivity.this, com.android.volley.R.style.MaterialDialogSheet);
                dialog.setContentView(R.layout.duration_dialouge);

                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setTitle(" ");

                dialog.show();
                TextView conformBtn =  dialog.findViewById(R.id.conform);
                TextView cancelBtn =  dialog.findViewById(mig.mebase.handler.R.id.cancel);

                WheelView hourWheel=dialog.findViewById(R.id.hour);
                WheelView minuteWheel=dialog.findViewById(R.id.min);
                WheelView secondWheel=dialog.findViewById(R.id.sec);

                // Each wheel shows decimal strings from the helpers below, which is what lets the
                // listeners parse them with Integer.parseInt.
                hourWheel.setItems(getHour());
                minuteWheel.setItems(getmin());
                secondWheel.setItems(getsec());

                hourWheel.setOnLoopScrollListener(new WheelView.OnLoopScrollListener() {
                    @Override
                    public void onLoopScrollFinish(@NonNull Object item, int position) {
                        System.out.println("IntroDataEnter.onLoopScrollFinish wheelview item hour" + item.toString() + " position " + position);

                        hourint= Integer.parseInt(item.toString());

                    }
                });


                minuteWheel.setOnLoopScrollListener(new WheelView.OnLoopScrollListener() {
                    @Override
                    public void onLoopScrollFinish(@NonNull Object item, int position) {
                        System.out.println("IntroDataEnter.onLoopScrollFinish wheelview item min" + item.toString() + " position " + position);
                        minint= Integer.parseInt(item.toString());

                    }
                });

                secondWheel.setOnLoopScrollListener(new WheelView.OnLoopScrollListener() {
                    @Override
                    public void onLoopScrollFinish(@NonNull Object item, int position) {
                        secint= Integer.parseInt(item.toString());
                        System.out.println("IntroDataEnter.onLoopScrollFinish wheelview item sec" + item.toString() + " position " + position);

                    }
                });

                conformBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // For example, 1 h, 2 min and 3 s give 3600 + 120 + 3 = 3723 seconds; the
                        // largest pick, 24 h 60 min 60 s, is 90060, so the millisecond product in
                        // reverseTimer stays within int range.
                        int totalSeconds=(hourint*60*60)+(minint*60)+secint;

                        startcoundownbtn.setVisibility(View.GONE);
                        timmerview.setVisibility(View.VISIBLE);

                        reverseTimer(totalSeconds,timmerview);

                        dialog.dismiss();
                    }
                });
                cancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

            }
        });


    }

    /**
     * Cancelling here stops later ticks or onFinish from touching the views of a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Starts the on-screen countdown for Seconds and then sends a CountDownSetting built from the
     * same Seconds and the switch state. tv receives each tick, while onFinish swaps the
     * visibility of the fields timmerview and startcoundownbtn back.
     */
    public void reverseTimer(int Seconds,TextView tv){

        // One extra second so the last tick still shows 00:00
        countDownTimer = new CountDownTimer(Seconds* 1000+1000, 1000) {

           public void onTick(long millisUntilFinished) {
               int seconds = (int) (millisUntilFinished / 1000);
               // Minutes are not reduced modulo 60 and hours are not shown, so 3723 s appears as
               // about 62:03 rather than 1:02:03.
               int minutes = seconds / 60;
               seconds = seconds % 60;


               tv.setText(String.format("%02d",minutes) + ":" + String.format("%02d",seconds));
           }

           public void onFinish() {
              timmerview.setVisibility(View.GONE);
              startcoundownbtn.setVisibility(View.VISIBLE);
           }
        }.start();

        CountDownSetting setting;

        // The switch state decides only the second constructor argument; the first and third
        // arguments are the same in both branches.
        if(switchBtn.isChecked()){
           setting = new CountDownSetting(Seconds, true, false);

        } else {
           setting = new CountDownSetting(Seconds, false, false);

        }
        VPOperateManager.getMangerInstance(TimmerActivity.this).settingCountDown(new IBleWriteResponse() {
            @Override
            public void onResponse(int data) {
            }
        }, setting, new ICountDownListener() {
            @Override
            public void OnCountDownDataChange(CountDownData hFDrinkWaterSetting) {

                MyLogger.println("H band "+hFDrinkWaterSetting.toString());
                // Stores the band's remaining app seconds so that onCreate can restart the display
                // from this value on a later launch.
                fitSharedPrefreces.setTimerValue(hFDrinkWaterSetting.getCountDownSecondApp());


            }

        });
    }

    /**
     * Returns "0" to "24", which is 25 entries, for the hour wheel.
     */
    private ArrayList<String> getHour() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < 25; i++) {
            list.add(i+"");

        }
        return list;
    }

    /**
     * Returns "0" to "60", which is 61 entries, so 60 minutes can be chosen as well as 0.
     */
    private ArrayList<String> getmin() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < 61; i++) {
            list.add(i+"");

        }
        return list;
    }

    /**
     * Returns the same "0" to "60" range as getmin, for the second wheel.
     */
    private ArrayList<String> getsec() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < 61; i++) {
            list.add(i+"");

        }
        return list;
    }

}
