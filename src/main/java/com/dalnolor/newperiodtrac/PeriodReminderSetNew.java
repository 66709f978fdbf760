/*
 * Shows three reminder types, period, ovulation and beauty, each with a card that opens its own
 * settings screen and a switch that saves its on/off flag in SettingSharedData. The switches are
 * reloaded from storage in onCreate and again in onStart, so changes made on the sub-screens
 * appear on return. onStart also builds a JSON push configuration from the stored cycle data and
 * reminder settings and posts it through VolleyClient. The reply arrives in
 * onServerResponseSuccess or onServerResponseError, and both only log it. The beauty flag is
 * stored locally but is not part of the payload.
 */
package com.dalnolor.newperiodtrac;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.CompoundButton;

import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.AppConstants;
import com.dravavik.bledemo.dravavik.FitSharedPrefreces;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.SettingSharedData;
import com.dravavik.bledemo.dravavik.ShadowActionBar;
import com.dravavik.bledemo.dravavik.SwitchButton;
import com.dravavik.bledemo.mevolife.IResponseUpdater;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.userlogin.UserDetailEntity;
import com.dravavik.userlogin.VolleyClient;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class PeriodReminderSetNew extends AppCompatActivity implements View.OnClickListener, ActionBarClicks, CompoundButton.OnCheckedChangeListener, IResponseUpdater {

    CardView period_card, ovulation_card, beauty_card;
    SwitchButton period_switch, ovulation_switch, beauty_switch;
    ShadowActionBar shadowActionBar;
    /**
     * Single source for the switch states and for every value in the push payload.
     */
    SettingSharedData settingSharedData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.onActivityCreateSetTheme(this, this);
        setContentView(R.layout.activity_settings_period);
        // This activity is passed as the ActionBarClicks target; only onBackClick does anything.
        shadowActionBar = new ShadowActionBar(this, this, "Set Reminder", false, false, false, true);
         settingSharedData=new SettingSharedData(this);
        period_card = findViewById(R.id.period_card);
        ovulation_card = findViewById(R.id.ovulation_card);
        beauty_card = findViewById(R.id.beauty_card);

        period_switch = findViewById(R.id.period_switch);
        ovulation_switch = findViewById(R.id.ovulation_switch);
        beauty_switch = findViewById(R.id.beauty_switch);

        period_card.setOnClickListener(this);
        ovulation_card.setOnClickListener(this);
        beauty_card.setOnClickListener(this);

        period_switch.setOnCheckedChangeListener(this);
        ovulation_switch.setOnCheckedChangeListener(this);
        beauty_switch.setOnCheckedChangeListener(this);

        // Reads storage after the listeners are attached, so the switches show the saved flags.
        setAllCheckPoint();

    }
    @Override
    protected void onStart() {
        super.onStart();
        // Reloads the switches because the card screens may have changed the stored flags.
        setAllCheckPoint();
        // The push configuration is sent on every return, also with both reminders off, so the
        // server stops the pushes the user switched off.
        setPushNotification();
    }

    @Override
    public void onClick(View v) {
        // Every card passes the same extra, "startDate" set to "remind", to the screen it opens.
        switch (v.getId()) {
            case R.id.period_card:
                Intent intent1 = new Intent(PeriodReminderSetNew.this, ReminderActivity.class);
                intent1.putExtra("startDate", "remind");
                startActivity(intent1);
                break;
            case R.id.ovulation_card:
                Intent intent2 = new Intent(PeriodReminderSetNew.this, SetReminderOvelution.class);
                intent2.putExtra("startDate", "remind");
                startActivity(intent2);
                break;
            case R.id.beauty_card:
                Intent intent3 = new Intent(PeriodReminderSetNew.this, SetReminderBeauty.class);
                intent3.putExtra("startDate", "remind");
                startActivity(intent3);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }




    @Override
    public void onSearchClick() {

    }

    @Override
    public void onFilterClick() {

    }

    @Override
    public void onPremiumClick() {

    }

    @Override
    public void onBackHeadClick() {

    }

    @Override
    public void onBackClick() {
        finish();

    }

    @Override
    public void onTurbleshootClick() {

    }

    @Override
    public void onCrossIconClick() {

    }

    /**
     * Each if/else pair amounts to setting the switch to the stored flag.
     */
    private void setAllCheckPoint(){
        if(settingSharedData.getReminderForuser())period_switch.setChecked(true);
        else period_switch.setChecked(false);

        if(settingSharedData.getReminderOvulation())ovulation_switch.setChecked(true);
        else ovulation_switch.setChecked(false);

        if(settingSharedData.getReminderBeauty())beauty_switch.setChecked(true);
        else beauty_switch.setChecked(false);

    }



    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(buttonView.getId()==R.id.period_switch){
            settingSharedData.setReminderForuser(isChecked);
        }else if(buttonView.getId()==R.id.ovulation_switch) {
            settingSharedData.setReminderOvulation(isChecked);
        }else if(buttonView.getId()==R.id.beauty_switch){
            settingSharedData.setReminderBeauty(isChecked);

        }
    }

    /**
     * Keeps the text before the first space, so "08:30 AM" gives "08:30". A null value gives the
     * default "12:00", and an empty string gives "".
     */
    private String getTimeValues(String value){
        String remaindMe="12:00";
        if(value!=null){
            MyLogger.println("check>>>>values>>>"+value);
            String[] arr=value.split(" ");

            remaindMe=arr[0];
        }

       return remaindMe;
    }

    public void setPushNotification() {
        FitSharedPrefreces fitSharedPrefreces= new FitSharedPrefreces(this);
        VolleyClient volleyClient = new VolleyClient(this, this);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("email", UserDetailEntity.getInstance(this).getEmail());
            // The stored start date is sent as epoch milliseconds. Text that fails to parse is
            // sent as the current time.
            jsonObject.put("PeriodStartdate", getMilliFromDate(settingSharedData.getLastPeriodDate()));
            jsonObject.put("PeriodTotalLength",settingSharedData.getTotalmenstrual());
            jsonObject.put("PeriodBLength", settingSharedData.getLengthBPeriod());
            jsonObject.put("PeriodLogCurrentDate",settingSharedData.getLogPeriodCurrentTime());
            jsonObject.put("IsPeriodPushEnable", settingSharedData.getReminderForuser());
            jsonObject.put("PeriodPushTime", getTimeValues(settingSharedData.getremindMeTime()));
            // The before-day counts are converted to strings, while the lengths are passed as
            // SettingSharedData returns them.
            jsonObject.put("PeriodBeforeDay", String.valueOf(settingSharedData.getremindMeDay()));
            jsonObject.put("IsOvulationPushEnable", settingSharedData.getReminderOvulation());
            jsonObject.put("OvulationPushTime", getTimeValues(settingSharedData.getOvulationremindMeTime()));
            jsonObject.put("OvulationBeforeDay", String.valueOf(settingSharedData.getremindMeDayOvulation()));
            // Band_types is added only for an IWOWN band that is a slim or slim HR model;
            // otherwise the key is absent.
            if (Util.getBandType(this) == AppConstants.IWOWN) {
                if (fitSharedPrefreces.isSlimDevice()) {
                    jsonObject.put("Band_types","slim");
                } else if (fitSharedPrefreces.isSlimHRDevice()) {
                    jsonObject.put("Band_types","slim_hr");
                }
            }
            MyLogger.println("check>>>pushreminderString>>>1>>"+jsonObject.toString());
            volleyClient.makeRequest("https://srv.example/api/v3.0/updatePushConfiguration", jsonObject.toString(), "PeriodPush", true, VolleyClient.PromptTypes.CircleWithWait, AppConstants.LABEL_LOADING);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onServerResponseSuccess(String resultPackage, String response) throws Exception {
        MyLogger.println("PeriodReminderSetNew.onServerResponseSuccess1="+resultPackage + "=======" + response);
        JSONObject jsonObject = new JSONObject(response);
        String message=jsonObject.getString("msg");
        boolean status=jsonObject.getBoolean("status");
        MyLogger.println("PeriodReminderSetNew.onServerResponseSuccess2="+message);
        if (status) {
            MyLogger.println("PeriodReminderSetNew.onServerResponseSuccess3="+message);
        }

    }

    @Override
    public void onServerResponseError(String resultPackage, String responseError) {
        MyLogger.println("PeriodReminderSetNew.onServerResponseError" +resultPackage + "=======" + responseError);

    }
    /**
     * Parses dd/MM/yyyy in the default time zone to midnight of that day. On a ParseException the
     * date stays at the moment of the call. SimpleDateFormat is lenient by default, so a day past
     * month end rolls into the next month.
     */
    public long getMilliFromDate(String dateFormat) {
        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        try {
            date = formatter.parse(dateFormat);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        System.out.println("Today is " + date);
        return date.getTime();
    }
}
