/*
 * Lists the alarms that BandAlarmImpl reports and sends alarm edits and on/off changes back
 * through it. init registers a connection broadcast receiver and the BandAlarmImpl, then asks for
 * the alarms. Replies come to getAllAlarm, which caps the list at getMaxAlarm and hands it to
 * update, and update rebuilds the AlarmAdapter on the UI thread. The floating button and every
 * list row open AlarmEditActivity with request code 101. onActivityResult forwards the returned
 * fields through setOnWristDevice and then requests the alarms again. onDestroy undoes both
 * registrations made in init.
 */
package com.dravavik.bledemo.dravavik;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.analytics.AnalytcsManager;
import com.codetroopers.betterpickers.recurrencepicker.RecurrencePickerDialogFragment;
import com.dravavik.bledemo.bean.banddata.model.AlarmApp;
import com.dravavik.bledemo.bean.sql.TB_Alarmstatue;
import com.dravavik.bledemo.presenterinterface.alarm.BandAlarmImpl;
import com.dravavik.bledemo.utils.PrefUtil;
import com.dravavik.bledemo.utils.Util;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;

public class AlarmActivity extends AppCompatActivity implements ActionBarClicks,View.OnClickListener, RecurrencePickerDialogFragment.OnRecurrenceSetListener,BandAlarmImpl.BandAlarmDataCallBack {

    ListView alarm_list;
    FloatingActionButton scheduleAlarm;
    boolean mServiceBound=false;
    ShadowActionbarCoins actionBar;
    AlarmAdapter alarmAdapter;
    /**
     * Static flag set true once update has shown a non-empty list; AlarmAdapter includes it in its
     * log when a switch changes.
     */
    public static  boolean isUpdateOnOff=false;
    LinearLayout no_entriesfat;
    FitSharedPrefreces fitSharedPrefreces;
    AnalytcsManager analytcsManager;

    /**
     * Holds the last state from a COM.ACTION.CONNECTION broadcast; onStart also sets it to true.
     */
    private boolean connectionStatus=false;

    private AppPreference appPreference;
    /**
     * update replaces this with a copy of each non-empty list, and it is handed to updateAlarm so
     * the band side sees the list on screen.
     */
    private ArrayList<AlarmApp> alarmList = new ArrayList<>(); // a band with no alarms yet still takes a new one
    private BandAlarmImpl bandAlarm;
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals("COM.ACTION.CONNECTION")) {

                // Without this check getBooleanExtra would return its default false, and any
                // broadcast that lacks the extra would mark the connection as lost.
                if (!intent.hasExtra("connectionstatus")) {
                    return;
                }
                connectionStatus=intent.getBooleanExtra("connectionstatus",false);
                System.out.println("<<<checking DeviceCallBack MainWristActivity initial onrecieve 1111 : "+connectionStatus);
            }
        }
    };
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.onActivityCreateSetTheme(this,AlarmActivity.this);
        actionBar=new ShadowActionbarCoins(AlarmActivity.this,AlarmActivity.this,"Set Reminders/Alarms",false,false,3);
        analytcsManager=new AnalytcsManager();
        analytcsManager.getInstanse(AlarmActivity.this);
        setContentView(R.layout.alarm_layout);
        init();
         // Screen tracking failures are swallowed, so analytics can't stop the activity from
         // opening.
         try {
             analytcsManager.screenTracking(AlarmActivity.this, "SET_ALARM");

         }catch (Exception ignored){

         }
    }

    /**
     * The order matters: appPreference must be set before initViews, which reads
     * appPreference.getAlarms() for its log, and the views must exist before any getAllAlarm reply
     * reaches update.
     */
    private void init(){
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction("COM.ACTION.CONNECTION");
        registerReceiver(mReceiver,intentFilter);
        appPreference = AppPreference.getInstance(this);
        fitSharedPrefreces = new FitSharedPrefreces(this);

        initViews();
        MyLogger.println("Synergy construtor call from AlarmActivity");
        // Passes this activity as the BandAlarmDataCallBack, so getAllAlarm, refresh and
        // getAllAlarmListSize are called back here.
        bandAlarm = new BandAlarmImpl(this, Util.getBandType(this), this);

        // register comes before the first getAlarm request, and onDestroy calls the matching
        // unRegister.
        bandAlarm.register();
        bandAlarm.getAlarm();
    }

    @Override
    public void getAllAlarm(ArrayList<AlarmApp> list) {
        ArrayList<AlarmApp> filter = new ArrayList<>();
        if (list.size() > bandAlarm.getMaxAlarm()) {
            for (int i = 0; i < bandAlarm.getMaxAlarm(); i++) {
                filter.add(list.get(i));
            }
        } else {
            filter = list;
        }
        MyLogger.println("Synergy >>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + list);
        MyLogger.println("Synergy >>>>>>>>>>>>>>>>>>>>>>>>>>>>> size" + list.size());
        update(filter);

    }
    @Override
    public void refresh() {

        System.out.println("AlarmActivity.refresh ccheck value >>>>>>>>>>>>>>>>>>> ");
    }

    /**
     * Called from AlarmAdapter's switch listener with the row's alarm id; the current alarmList
     * goes along with the new state.
     */
    public void alarmOnOff(int alarmId, boolean isOnOff) {
        MyLogger.println("AlarmEdit>>>>>>on/off>1>" + alarmId + "=====" + isOnOff);

        bandAlarm.updateAlarm(alarmId, isOnOff, alarmList);
    }

    /**
     * Posts to the UI thread, so band callbacks may call this from any thread. A null or empty
     * list leaves alarmList and the adapter as they were. A non-empty list is copied and a new
     * adapter is set rather than notifying the old one.
     */
    public void update(final ArrayList<AlarmApp> list) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (list != null && list.size() > 0) {

                    alarmList = new ArrayList<>(list);
                    showListData();
                    alarmAdapter = new AlarmAdapter(AlarmActivity.this, alarmList);
                    alarm_list.setAdapter(alarmAdapter);
                    isUpdateOnOff = true;
                }
            }
        });
    }

    public void showListData(){
    }

    /**
     * Each view is null-checked before its listener is set, so a layout without one of these ids
     * does not crash here.
     */
    private void initViews() {

        alarm_list = (ListView) findViewById(R.id.alarm_list);
        scheduleAlarm = (FloatingActionButton) findViewById(R.id.btn_schedulealarm);
        no_entriesfat = (LinearLayout) findViewById(R.id.no_entriesfat);
        if (no_entriesfat != null) {
            no_entriesfat.setOnClickListener(this);
        }
        System.out.println("<<<< getallalarms : "+appPreference.getAlarms().size());
        if (scheduleAlarm != null) {
            scheduleAlarm.setOnClickListener(this);

        }

    }

    /**
     * acIdx is the id AlarmEditActivity returned. For a new alarm that is the AppPreference alarm
     * count set in onClick, for an existing one it is the row's alarm id.
     */
    public void setOnWristDevice(int acIdx, int acHour, int acMinute, int acConf, String acString, boolean[] remind, String desc) {
        MyLogger.println("checkReminder>>>>>====== " + acIdx + "=====" + remind + "=====" + acHour + "====" + acMinute + "======");

        bandAlarm.updateAlarm(acIdx, acHour, acMinute, remind, desc, acString, acConf, alarmList);
    }

    @Override
    public void onClick(View v) {

        // no_entriesfat also uses this listener, but only the schedule button's id is handled, so
        // taps on it do nothing.
        if (v.getId() == scheduleAlarm.getId()) {

            // no alarms loaded yet counts as an empty list
            if (alarmList == null || alarmList.size() < bandAlarm.getMaxAlarm()) {
                Intent alarm = new Intent(this, AlarmEditActivity.class);
                // The new alarm's id is the count stored in AppPreference, not alarmList's size.
                // With 2 stored alarms the editor gets alarmId 2.
                alarm.putExtra("alarmId", AppPreference.getInstance(this).getAlarms().size());
                // AlarmAdapter's row taps use the same request code 101, so new and edited alarms
                // both come back through the same branch of onActivityResult.
                startActivityForResult(alarm, 101);
            } else {
                Toast.makeText(this, "You can set maximum of " + bandAlarm.getMaxAlarm() + " alarms", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        MyLogger.println("<<<checking DeviceCallBack MainWristActivity onConnected ");
        // Sets the flag to connected on every start, whatever the last broadcast said.
        connectionStatus=true;
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled edits and other request codes are ignored, and nothing is sent to the band.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            // -1 is what acIdx becomes if the editor returned no alarmId.
            int acIdx=data.getIntExtra("alarmId",-1);
            int acHour=data.getIntExtra("hours",0);
            int acMinute=data.getIntExtra("min",0);
            int acConf=data.getIntExtra("days",0);
            String acString=data.getStringExtra("repeatString");
            // The "repeat" key is read twice: as a byte that is used only in the log below, and as
            // the boolean array that is passed on as remind.
            int acString1=(int)data.getByteExtra("repeat",(byte)0);
            boolean[] remind=data.getBooleanArrayExtra("repeat");
            String desc=data.getStringExtra("labltxt");
            System.out.println("AlarmActivity.setOnWristDevice onactivity result 0000 : "+acIdx+"=hour=="+acHour+"===="+acMinute+"====="+acConf+"====="+acString+"==="+acString1+"====="+desc);
            System.out.println("AlarmEditActivity.onCrossIconClick check value main >>>> "+"inner "+data.getBooleanArrayExtra("repeat").toString());
            setOnWristDevice(acIdx,acHour,acMinute,acConf,acString,remind,desc);

            // Requests the alarms again so they are read back from the band after the change.
            bandAlarm.getAlarm();



        }




    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here, not in onStop, keeps connection broadcasts and band callbacks
        // arriving while the activity is in the background.
        unregisterReceiver(mReceiver);
        bandAlarm.unRegister();
    }

    @Override
    public void getAllAlarmListSize(int size) {

    }

    @Override
    public void onBackClick() {
       finish();
    }

    @Override
    public void onTurbleshootClick() {

    }

    @Override
    public void onPremiumClick() {

    }

    @Override
    public void onSearchClick() {

    }

    @Override
    public void onFilterClick() {

    }

    @Override
    public void onBackHeadClick() {

    }

    @Override
    public void onCrossIconClick() {

    }

    @Override
    public void onRecurrenceSet(String rrule) {

    }


    /**
     * Builds a TB_Alarmstatue row, saves it and returns it. Index, repeat config, hour and minute
     * each get setToDefault on their column when the argument is 0, and the setter otherwise. For
     * example, hour 0 with minute 30 defaults Ac_Hour and stores Ac_Minute as 30.
     */
    public TB_Alarmstatue addAlarm(int mAc_Idx, int mAc_Conf, int mAc_Hour, int mAc_Minute, String mAc_String, String mRemind, int zg_mode, int zg_number)
    {

        TB_Alarmstatue db_alarmstatuebean=new TB_Alarmstatue();

        // A nonzero mAc_Idx becomes both the row id and Ac_Idx, so index 3 writes id 3 and Ac_Idx
        // 3.
        if(mAc_Idx==0)
        {
            db_alarmstatuebean.setToDefault("id");
            db_alarmstatuebean.setToDefault("Ac_Idx");
        }
        else
        {
            db_alarmstatuebean.setId(mAc_Idx);
            db_alarmstatuebean.setAc_Idx(mAc_Idx);
        }

        if(mAc_Conf==0)
            db_alarmstatuebean.setToDefault("Ac_Conf");
        else
            db_alarmstatuebean.setAc_Conf(mAc_Conf);

        if(mAc_Hour==0)
            db_alarmstatuebean.setToDefault("Ac_Hour");
        else
            db_alarmstatuebean.setAc_Hour(mAc_Hour);

        if(mAc_Minute==0)
            db_alarmstatuebean.setToDefault("Ac_Minute");
        else
            db_alarmstatuebean.setAc_Minute(mAc_Minute);

        // Every saved row gets the device name from PrefUtil and openState 1, whatever the inputs
        // are.
        db_alarmstatuebean.setDevice_name(PrefUtil.getString(this, "com.zeroner.app.ACTION_DEVICE_NAME"));
        db_alarmstatuebean.setOpenState(1);
        db_alarmstatuebean.setRemind(mRemind);
        db_alarmstatuebean.setAc_String(mAc_String);
        db_alarmstatuebean.setZg_mode(zg_mode);
        db_alarmstatuebean.setZg_number(zg_number);

        db_alarmstatuebean.save();


        return db_alarmstatuebean;


    }


}
