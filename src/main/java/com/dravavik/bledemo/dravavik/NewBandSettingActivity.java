/*
 * Shows and edits the band's sedentary (long-sit) reminder. onCreate binds the views and creates
 * the band connection helper, then loads the current reminder. For SYNERGYBAND the reminder comes
 * from the band, with a progress dialog shown until getLongSitFromBand delivers it; for other
 * bands it is read straight from the helper. setValues turns a loaded LongSitApp into the look of
 * on_offswitch and timeswitch. Tapping on_offswitch steps the interval and pushes the result to
 * the band and to local storage. Tapping timeswitch either opens SedentrySettingActivity, whose
 * result comes back in onActivityResult, or toggles a plain on/off; help icons open an info
 * screen.
 */
package com.dravavik.bledemo.dravavik;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.dravavik.bledemo.bean.banddata.model.LongSitApp;
import com.dravavik.bledemo.bean.sql.BraceletSetting;
import com.dravavik.bledemo.presenterinterface.bandconnection.BandConnectionStatusImpl;
import com.dravavik.bledemo.presenterinterface.bandconnection.MainActivityBandDataImpl;
import com.dravavik.bledemo.utils.SqlBizUtils;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.homesynch.FloatingViewService;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

/**
 * Acts as its own switch listener, action bar click handler and receiver of long-sit data; of the
 * action bar callbacks, only back does anything, closing the screen.
 */
public class NewBandSettingActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener, ActionBarClicks, BandConnectionStatusImpl.BandLongSitData {
    private RelativeLayout firmwareLayout;
    private boolean isLight, isGesture, isAutoSleep, isUnit;
    private BandConnectionStatusImpl bandConnectionStatus;
    private TextView hour, version, timeswitch , on_offswitch;
    /**
     * Set to true right after FloatingViewService is started in onCreate; nothing in this class
     * resets it.
     */
    boolean mServiceBound = false;
    private SwitchButton  id_switchAnti;
    private ImageView lost_info, light_info, gesture_info1, time_info, rem_info, imv_autosleep_info;
    /**
     * Current reminder; replaced by setValues and re-read on each on_offswitch tap, and may be
     * null, which both the tap handler and setValues check before using it.
     */
    LongSitApp saveSedentary;
    AppPreference appPreference;
    AppSharedData appSharedData;
    FitSharedPrefreces fitSharedPrefreces;
    /**
     * Created only for SYNERGYBAND in onCreate, so it stays null for other bands and
     * getLongSitFromBand checks it before dismissing.
     */
    SweetAlertDialog progressdialog;
    SettingSharedData settingData;
    /**
     * Order matters here: the helper is created before anything calls it, and views are bound
     * before the listeners, setValues and the SYNERGYBAND request touch them.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated layout picks it up.
        Util.onActivityCreateSetTheme(this, this);
        setContentView(R.layout.new_band_setting_activity);
        new ShadowActionbarCoins(this, this, "Sedentary Reminder", false, false, 3);
        // onDestroy unregisters this helper's callback listeners, pairing with its creation here.
        bandConnectionStatus = new BandConnectionStatusImpl(this, Util.getBandType(this), this);
        bandConnectionStatus.scanDevicesCallback();
        settingData = new SettingSharedData(this);
        Utils.setstatusBarColor(R.color.mealplan_header_status, this);
        appPreference = AppPreference.getInstance(this);
        fitSharedPrefreces = new FitSharedPrefreces(this);
        appSharedData = new AppSharedData(this);

        id_switchAnti = (SwitchButton) findViewById(R.id.id_switchAnti);

        rem_info = (ImageView) findViewById(R.id.rem_info);

        lost_info = (ImageView) findViewById(R.id.lost_info);
        light_info = (ImageView) findViewById(R.id.light_info);
        gesture_info1 = (ImageView) findViewById(R.id.gesture_info1);
        time_info = (ImageView) findViewById(R.id.time_info);
        imv_autosleep_info = (ImageView) findViewById(R.id.imv_autosleep_info);

        firmwareLayout = (RelativeLayout) findViewById(R.id.firmwareLayout);

        hour = (TextView) findViewById(R.id.hour);
        version = (TextView) findViewById(R.id.version);

        timeswitch = (TextView) findViewById(R.id.timeswitch);
        on_offswitch = (TextView)findViewById(R.id.on_offswitch);
        // Without sedentary-interval support the interval button is hidden and timeswitch becomes
        // a simple toggle that starts at "OFF"; the else branch of the timeswitch click handler
        // relies on that text.
        if (!BandConnectionStatusImpl.hasSendentryInterval()) {
            on_offswitch.setVisibility(View.GONE);
            timeswitch.setText("OFF");
            timeswitch.setBackground(getResources().getDrawable(R.drawable.btn_green_solid));
            timeswitch.setTextColor(getResources().getColor(R.color.deep_white));
        }

        id_switchAnti.setOnCheckedChangeListener(this);

        lost_info.setOnClickListener(helpClicks);
        light_info.setOnClickListener(helpClicks);
        gesture_info1.setOnClickListener(helpClicks);
        time_info.setOnClickListener(helpClicks);
        imv_autosleep_info.setOnClickListener(helpClicks);
        rem_info.setOnClickListener(helpClicks);

        FloatingViewService.startService(this, "14");
        mServiceBound = true;
        if (on_offswitch.getText().toString().equalsIgnoreCase("0 mins")) {
            offSedentryData();

        }
        // For SYNERGYBAND the reminder is requested from the band and a non-cancelable dialog
        // covers the screen until the reply arrives; other bands skip the dialog and fill the
        // views from cached data just below.
        if(Util.getBandType(this)==AppConstants.SYNERGYBAND) {

            if(MainActivityBandDataImpl.isSynching){
                Toast.makeText(this, "Sychning already in progress Please try later.", Toast.LENGTH_SHORT).show();
            }

            bandConnectionStatus.setLongSitSyenrgy();
            progressdialog = startProgressDialog(this,"Loading..");
            progressdialog.show();
        }
        // Fetched for every band type, but for SYNERGYBAND the result is only logged here and the
        // views wait for the band's reply.
        saveSedentary = bandConnectionStatus.getLongSitData("NewBandSettingActivity143");
        MyLogger.println("SYNERGYBAND>>>>>>>>>>bandcheck>>process>>>> clock_pack5=3= " + saveSedentary + "=====" + Util.getBandType(this));
        if(!(Util.getBandType(this) == AppConstants.SYNERGYBAND)){
            setValues(saveSedentary);
        }
        // Each tap steps the reminder interval up; at the top value it switches the reminder off.
        on_offswitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-read on every tap rather than relying on the field; a null result makes the
                // tap do nothing.
                saveSedentary = bandConnectionStatus.getLongSitData("NewBandSettingActivity151");
                if (saveSedentary != null) {
                    if (Util.getBandType(NewBandSettingActivity.this) == AppConstants.IWOWN) {
                        // Bold IWOWN devices treat the interval as two states: a tap at 0 gives 15
                        // and shows "ON", a tap at 15 gives 0 and shows "OFF". This branch changes
                        // only the interval, not the on/off flag, and writes nothing to
                        // settingData.
                        if(fitSharedPrefreces.isBoldDevice()) {
                            if (saveSedentary.getInterval() == 15) {
                                saveSedentary.setInterval(0);
                                on_offswitch.setText("OFF");
                                on_offswitch.setTextColor(getResources().getColor(com.codetroopers.betterpickers.R.color.setting_subheading_light));
                                timeswitch.setEnabled(false);
                                timeswitch.setClickable(false);
                                timeswitch.setAlpha((float)0.6);
                                on_offswitch.setBackground(getResources().getDrawable(R.drawable.btn_grey_outline_15));

                            } else {
                                saveSedentary.setInterval(saveSedentary.getInterval() + 15);
                                on_offswitch.setText(saveSedentary.getInterval() + " mins");
                               timeswitch.setEnabled(true);
                                timeswitch.setClickable(true);
                                on_offswitch.setText("ON");
                                timeswitch.setAlpha((float)1);
                                on_offswitch.setTextColor(getResources().getColor(R.color.deep_white));
                                on_offswitch.setBackground(getResources().getDrawable(R.drawable.btn_green_battery));

                            }
                        }
                        else {
                            // The top value is 60 for minute-based bands and 4 for DIGILINK, which
                            // counts hours. HBAND drops to 15 rather than 0, so its cycle is 15
                            // (off), 30, 45, 60, then off; other minute bands go 0, 15, 30, 45,
                            // 60, then 0, and DIGILINK goes 0, 1, 2, 3, 4, then 0.
                            if (saveSedentary.getInterval() == 60||saveSedentary.getInterval()==4) {
                                if(Util.getBandType(NewBandSettingActivity.this)==AppConstants.HBAND){
                                    saveSedentary.setInterval(15);
                                }
                                else {
                                    saveSedentary.setInterval(0);
                                }

                                saveSedentary.setOnOff(false);
                                on_offswitch.setText("OFF");
                                on_offswitch.setTextColor(getResources().getColor(com.codetroopers.betterpickers.R.color.setting_subheading_light));
                                timeswitch.setEnabled(false);
                                timeswitch.setClickable(false);
                                timeswitch.setAlpha((float)0.6);
                                on_offswitch.setBackground(getResources().getDrawable(R.drawable.btn_grey_outline_15));
                                // The reminder's string form is saved locally here; the band
                                // itself is updated after the branches through setLongSit.
                                settingData.setSedentaryData(saveSedentary.toString());

                            } else {
                                if(Util.getBandType(NewBandSettingActivity.this)==AppConstants.HBAND){
                                    // An HBAND interval of 0 is first raised to 15 and then
                                    // stepped, so the first tap from 0 shows "30 mins".
                                    if(saveSedentary.getInterval()==0)
                                    saveSedentary.setInterval(15);
                                }
                                if(Util.getBandType(NewBandSettingActivity.this)==AppConstants.DIGILINK){
                                    saveSedentary.setInterval(saveSedentary.getInterval() + 1);
                                    on_offswitch.setText(saveSedentary.getInterval() + " hours");
                                }
                                else {
                                    saveSedentary.setInterval(saveSedentary.getInterval() + 15);
                                    on_offswitch.setText(saveSedentary.getInterval() + " mins");
                                }
                                timeswitch.setEnabled(true);
                                timeswitch.setClickable(true);
                                timeswitch.setAlpha((float)1);
                                saveSedentary.setOnOff(true);
                                on_offswitch.setTextColor(getResources().getColor(R.color.deep_white));
                                on_offswitch.setBackground(getResources().getDrawable(R.drawable.btn_green_solid));
                                settingData.setSedentaryData(saveSedentary.toString());

                            }
                        }
                    } else {
                        // Same cycle as the non-bold IWOWN branch above, applied to every band
                        // type other than IWOWN.
                        if (saveSedentary.getInterval() == 60||saveSedentary.getInterval()==4) {
                            if(Util.getBandType(NewBandSettingActivity.this)==AppConstants.HBAND){
                                saveSedentary.setInterval(15);
                            }
                            else {
                                saveSedentary.setInterval(0);
                            }
                            saveSedentary.setOnOff(false);
                            on_offswitch.setText("OFF");
                            on_offswitch.setTextColor(getResources().getColor(com.codetroopers.betterpickers.R.color.setting_subheading_light));
                            timeswitch.setEnabled(false);
                            timeswitch.setClickable(false);
                            timeswitch.setAlpha((float)0.6);
                            on_offswitch.setBackground(getResources().getDrawable(R.drawable.btn_grey_outline_15));
                            settingData.setSedentaryData(saveSedentary.toString());
                        } else {
                            if(Util.getBandType(NewBandSettingActivity.this)==AppConstants.HBAND){
                                if(saveSedentary.getInterval()==0)
                                saveSedentary.setInterval(15);
                            }
                            if(Util.getBandType(NewBandSettingActivity.this)==AppConstants.DIGILINK){
                                saveSedentary.setInterval(saveSedentary.getInterval() + 1);
                                on_offswitch.setText(saveSedentary.getInterval() + " hours");
                            }
                            else {
                                saveSedentary.setInterval(saveSedentary.getInterval() + 15);
                                on_offswitch.setText(saveSedentary.getInterval() + " mins");
                            }
                            timeswitch.setEnabled(true);
                            timeswitch.setClickable(true);
                            timeswitch.setAlpha((float)1);
                            saveSedentary.setOnOff(true);
                            on_offswitch.setTextColor(getResources().getColor(R.color.deep_white));
                            on_offswitch.setBackground(getResources().getDrawable(R.drawable.btn_green_solid));
                            settingData.setSedentaryData(saveSedentary.toString());
                        }
                    }
                    // Whatever branch ran, the changed reminder is sent to the band and then
                    // stored in appSharedData.
                    bandConnectionStatus.setLongSit(saveSedentary);

                    appSharedData.setLongSitdata(saveSedentary);
                    System.out.println("<<<< saveSedentary : " + saveSedentary.toString());
                }

            }
        });

        timeswitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With interval support the full editor opens under request code 101, which
                // onActivityResult matches; its result is applied only when it ends with
                // RESULT_OK.
                if (BandConnectionStatusImpl.hasSendentryInterval()) {
                    startActivityForResult(new Intent(NewBandSettingActivity.this, SedentrySettingActivity.class), 101);

                } else {
                    // The comparison ignores case, so the initial "OFF" set in onCreate counts as
                    // off; this toggle sends only an enable flag to the band, and the toast text
                    // names a fixed window rather than one chosen by the user.
                    if (timeswitch.getText().toString().equalsIgnoreCase("Off")) {
                        timeswitch.setText("On");
                        bandConnectionStatus.setLongSit(true);
                        Toast.makeText(NewBandSettingActivity.this, "Time 10:00-22:00", Toast.LENGTH_LONG).show();
                    } else {
                        timeswitch.setText("Off");
                        bandConnectionStatus.setLongSit(false);
                    }
                }

            }
        });

        sendCmd();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bandConnectionStatus.unregisterApisCallBackListenrers();
    }
    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * One listener serves all six info icons: the clicked view's id picks the info type, falling
     * back to lost_info if no id matches, and TwoButtonDialog is opened as an activity in Help
     * mode.
     */
    View.OnClickListener helpClicks = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TwoButtonDialog.infoTypes currentInfoTypes = TwoButtonDialog.infoTypes.lost_info;
            int id = v.getId();

            if (id == lost_info.getId()) {
                currentInfoTypes = TwoButtonDialog.infoTypes.lost_info;
            } else if (id == light_info.getId()) {
                currentInfoTypes = TwoButtonDialog.infoTypes.light_info;
            } else if (id == gesture_info1.getId()) {
                currentInfoTypes = TwoButtonDialog.infoTypes.gesture_info;
            } else if (id == time_info.getId()) {
                currentInfoTypes = TwoButtonDialog.infoTypes.time_info;
            }

            else if (id == rem_info.getId()) {
                currentInfoTypes = TwoButtonDialog.infoTypes.rem_info;
            } else if (id ==imv_autosleep_info.getId()) {
                currentInfoTypes = TwoButtonDialog.infoTypes.autosleep_info;
            }

            Intent intent = new Intent(NewBandSettingActivity.this, TwoButtonDialog.class);
            // Both enum values travel as Serializable extras, so the keys used here and on the
            // receiving side have to match.
            intent.putExtra("promptTypes", TwoButtonDialog.promptTypes.Help);
            intent.putExtra("currentInfoTypes", currentInfoTypes);
            startActivity(intent);
        }
    };

    @Override
    public void onBackHeadClick() {

    }

    @Override
    public void onBackClick() {
        finish();
    }


    @Override
    public void onFilterClick() {

    }

    @Override
    public void onCrossIconClick() {

    }

    @Override
    public void onSearchClick() {

    }

    @Override
    public void onTurbleshootClick() {

    }

    /**
     * Loads eight stored bracelet settings by their action keys and turns each into a boolean slot
     * of a SparseBooleanArray keyed 0 to 11; slots 5, 7, 9 and 10 hold fixed values. Time format
     * is inverted, so a stored 1 gives false in slot 3 and any other value gives true, while every
     * other setting is true only for a stored 1.
     */
    private void sendCmd() {
        BraceletSetting rollTimeSetting = SqlBizUtils.querySetting("com.zeroner.app.Action_Setting_Roll_Time");
        BraceletSetting unitSetting = SqlBizUtils.querySetting("com.zeroner.app.Action_Setting_Unit");
        BraceletSetting timeFormatSetting = SqlBizUtils.querySetting("com.zeroner.app.Action_Setting_Time_Format");
        BraceletSetting languageSetting = SqlBizUtils.querySetting("com.zeroner.app.Action_Setting_Language");
        BraceletSetting dateFormatSetting = SqlBizUtils.querySetting("com.zeroner.app.Action_Setting_Date_Format");
        BraceletSetting handSetting = SqlBizUtils.querySetting("com.zeroner.app.Action_Setting_Hand");
        BraceletSetting autoSleepSetting = SqlBizUtils.querySetting("com.zeroner.app.Action_Setting_AutoSleep_Time");
        BraceletSetting antiLightSetting = SqlBizUtils.querySetting("com.zeroner.app.Action_Setting_AntiLight_Time");
        int rollTimeValue = rollTimeSetting.getValue();
        // Besides its value, the roll time row supplies start and end hours, which are only logged
        // here.
        int start = rollTimeSetting.getStartTime();
        int end = rollTimeSetting.getEndTime();

        int unitValue = unitSetting.getValue();
        int timeFormatValue = timeFormatSetting.getValue();
        int languageValue = languageSetting.getValue();
        int dateFormatValue = dateFormatSetting.getValue();
        int handValue = handSetting.getValue();
        int autoSleepValue = autoSleepSetting.getValue();
        int antiLightValue = antiLightSetting.getValue();

        MyLogger.println("<<<<<<<<<<<<<lightgesture===1= " + antiLightValue);
        MyLogger.println("<<<<<<<<<<<<<gesture===2= " + rollTimeValue);
        MyLogger.println("<<<<<<<<<<<<<language===3= " + languageValue);
        MyLogger.println("<<<<<<<<<<<<<dateFormat===4= " + dateFormatValue);
        MyLogger.println("<<<<<<<<<<<<<start===5= " + start);
        MyLogger.println("<<<<<<<<<<<<<end===6= " + end);


        SparseBooleanArray cmd = new SparseBooleanArray();

        cmd.put(0, antiLightValue == 1); // anti light
        cmd.put(1, rollTimeValue == 1); // roll time
        cmd.put(2, unitValue == 1); // unit
        cmd.put(3, timeFormatValue != 1); // time format
        cmd.put(4, autoSleepValue == 1); // auto sleep
        cmd.put(5, false);
        cmd.put(6, languageValue == 1); // language
        cmd.put(7, true);
        cmd.put(8, dateFormatValue == 1); // date format
        cmd.put(9, false);
        cmd.put(10, true);
        cmd.put(11, handValue == 1); // hand
        MyLogger.println("cmd<<<<<<checkvalue<<<<<<" + cmd.get(12));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    @Override
    public void onPremiumClick() {


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MyLogger.println("<<<< requestCode n result code : " + requestCode + " resultCode " + resultCode);
        // Only the SedentrySettingActivity request (101) with RESULT_OK is applied; a cancelled
        // editor leaves everything unchanged.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            // A new LongSitApp is built from the editor's extras, with missing ints defaulting to
            // 0, and is always marked on. This local variable shadows the field, so the field
            // keeps its earlier value until the next on_offswitch tap re-reads it.
            LongSitApp saveSedentary = new LongSitApp();
            saveSedentary.setWeeks(data.getBooleanArrayExtra("repeat"));
            saveSedentary.setInterval(data.getIntExtra("duration", 0));
            saveSedentary.setStartHour(data.getIntExtra("starting_hour", 0));
            saveSedentary.setEndHour(data.getIntExtra("finishing_hour", 0));
            saveSedentary.setOnOff(true);
            System.out.println("<<<< saveSedentary 2: " + saveSedentary.toString() + "=====" + saveSedentary.getWeeks().toString());
            appSharedData.setLongSitdata(saveSedentary);
            bandConnectionStatus.setLongSit(saveSedentary);
            // timeswitch is restyled as set only when the preference records that a reminder was
            // saved.
            if (appPreference.getSedentarySet()) {
                timeswitch.setBackground(getResources().getDrawable(R.drawable.btn_green_solid));
                timeswitch.setTextColor(getResources().getColor(R.color.deep_white));
            }
        }


    }

    /**
     * Marks sedentary reminders as disabled in settingData, then calls setSleepMonitoringParam on
     * the band helper.
     */
    private void offSedentryData() {
        settingData.setSedenryEnable(false);
        bandConnectionStatus.setSleepMonitoringParam();



    }

    /**
     * Stores the reminder in the field and restyles both buttons; onCreate calls it directly for
     * bands other than SYNERGYBAND, and getLongSitFromBand calls it when the band answers. A null
     * reminder leaves the views as they are.
     */
    private void setValues(LongSitApp saveSedentary){
        this.saveSedentary = saveSedentary;
        System.out.println("NewBandSettingActivity.onCreate saveSedentary "+this.saveSedentary);
        if (this.saveSedentary != null) {
            if (Util.getBandType(this) != AppConstants.IWOWN) {
                // timeswitch looks set when the preference records a saved reminder or the start
                // hour is above 0; for example, a start hour of 9 highlights it even without the
                // preference.
                if (appPreference.getSedentarySet() || ( this.saveSedentary!= null && this.saveSedentary .getStartHour() > 0)) {
                    timeswitch.setBackground(getResources().getDrawable(R.drawable.btn_green_solid));
                    timeswitch.setTextColor(getResources().getColor(R.color.deep_white));
                }
                // Except on band type 3, which counts in hours, an interval of 1 is shown the same
                // as 0: "0 mins" with a dimmed timeswitch, and so is a reminder switched off (band
                // type 2 keeps 15 when off). Any other value is shown as minutes, e.g. 45 gives
                // "45 mins", or as hours on band type 3.
                if ( this.saveSedentary.getInterval() == 0 || !this.saveSedentary.isOnOff() || (Util.getBandType(this) != AppConstants.DIGILINK && this.saveSedentary.getInterval() == 1)) {

                    on_offswitch.setText("0 mins");
                    on_offswitch.setTextColor(getResources().getColor(com.codetroopers.betterpickers.R.color.setting_subheading_light));
                    timeswitch.setAlpha((float)0.6);
                    on_offswitch.setBackground(getResources().getDrawable(R.drawable.btn_grey_outline_15));
                } else {
                    on_offswitch.setText( this.saveSedentary.getInterval()+(Util.getBandType(this) == AppConstants.DIGILINK ? " hours" : " mins"));

                    timeswitch.setAlpha((float)1);
                    on_offswitch.setTextColor(getResources().getColor(R.color.deep_white));
                    on_offswitch.setBackground(getResources().getDrawable(R.drawable.btn_green_solid));

                }
            } else {
                // Bold IWOWN devices show only ON or OFF, decided by whether the interval is 0,
                // matching their two-state tap handler, and timeswitch is enabled or disabled to
                // match.
                if (fitSharedPrefreces.isBoldDevice()) {
                    if ( this.saveSedentary!= null) {
                        if ( this.saveSedentary.getInterval() == 0) {
                            on_offswitch.setText("OFF");
                            on_offswitch.setTextColor(getResources().getColor(com.codetroopers.betterpickers.R.color.setting_subheading_light));
                            timeswitch.setEnabled(false);
                            timeswitch.setClickable(false);
                            timeswitch.setAlpha((float)0.6);
                            on_offswitch.setBackground(getResources().getDrawable(R.drawable.btn_grey_outline_15));
                        }
                        else {
                            on_offswitch.setText("ON");
                            timeswitch.setEnabled(true);
                            timeswitch.setClickable(true);
                            timeswitch.setAlpha((float)1);
                            on_offswitch.setTextColor(getResources().getColor(R.color.deep_white));
                            on_offswitch.setBackground(getResources().getDrawable(R.drawable.btn_green_battery));
                        }

                    }
                } else {
                    // Non-bold IWOWN devices use the same highlight rule as other bands, but the
                    // off look depends only on the interval (0 or 1), not on isOnOff, and the unit
                    // is always minutes; for example, 30 shows "30 mins".
                    if (appPreference.getSedentarySet()  || ( this.saveSedentary!= null && this.saveSedentary.getStartHour() > 0)) {
                        timeswitch.setBackground(getResources().getDrawable(R.drawable.btn_green_solid));
                        timeswitch.setTextColor(getResources().getColor(R.color.deep_white));
                    }
                    if ( this.saveSedentary.getInterval() == 0 ||  this.saveSedentary.getInterval() == 1) {
                        on_offswitch.setText("0 mins");
                        on_offswitch.setTextColor(getResources().getColor(com.codetroopers.betterpickers.R.color.setting_subheading_light));
                        timeswitch.setAlpha((float)0.6);
                        on_offswitch.setBackground(getResources().getDrawable(R.drawable.btn_grey_outline_15));
                    } else {
                        on_offswitch.setText( this.saveSedentary.getInterval()+" mins");
                        timeswitch.setAlpha((float)1);
                        on_offswitch.setTextColor(getResources().getColor(R.color.deep_white));
                        on_offswitch.setBackground(getResources().getDrawable(R.drawable.btn_green_solid));
                    }
                }
            }
        }
    }

    @Override
    public void getLongSitCRPLBand(boolean enable) {

    }

    @Override
    public void getLongSitFromBand(LongSitApp saveSedentary) {
        setValues(saveSedentary);
        if(progressdialog!=null){
            progressdialog.dismiss();
        }

    }
    /**
     * Builds a progress-style dialog with a fixed bar colour and the given title but does not show
     * it; the caller does that. Because it cannot be cancelled, the back key cannot close it, so
     * it stays up until getLongSitFromBand dismisses it.
     */
    public SweetAlertDialog startProgressDialog(Context mContext, String dialog_text) {

        SweetAlertDialog pDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
         pDialog.setTitleText(dialog_text);
        pDialog.setCancelable(false);
        return pDialog;
    }
}
