package com.dravavik.bledemo.dravavik;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.CardView;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.analytics.AnalytcsManager;
import com.github.mikephil.charting.data.BarEntry;
import com.milatro.NewDashboardMeNewGraphP;
import com.dravavik.bledemo.BleApplication;
import com.dravavik.bledemo.presenterinterface.bandconnection.BandConnectionStatusImpl;
import com.dravavik.bledemo.presenterinterface.bandconnection.MainActivityBandDataImpl;
import com.dravavik.bledemo.utils.PrefUtil;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.dao.BandDaoImpl;
import com.dravavik.dao.BandSleepEntity;
import com.dravavik.dao.BandSyncDataEntity;
import com.dravavik.userlogin.BlueToothDeviceOnOff;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.brivirix.GiftActivity;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Home dashboard fragment. It shows the selected day's steps, distance, calories and sleep from
 * the local database, and it shows or hides the blood pressure, blood oxygen, ECG, period and shop
 * cards according to the stored device flags.
 */
public class WristMainItemListFragmentLatest extends Fragment implements View.OnClickListener, MainActivityBandDataImpl.LiveDataBand, MainActivityBandDataImpl.LiveDataBpBand {
    private LinearLayout llBloodOxygen, llCardECG, llCardShop;
    private LinearLayout llCardBloodPressure;
    AnalytcsManager analytcsManager;
    ArrayList<BandSleepEntity> allDataList;

    TextView tvSleep, tvSteps, tvDistance, tvCalories;
    private TextView tvCardSleep, tvCardCalories, tvCardSteps;
    private TextView tvCarddistace, tvLivemodeBp, distance_unit;
    TextView tvUpdated;

    ModuleAnalyzer moduleAnalyzer;
    AppSharedData appSharedData;
    public boolean from_start = true;
    String date = "";
    ProgressBar pb_calories, progressbar_calories, progressbar_dis;
    FitSharedPrefreces fitSharedData;
    SettingSharedData newSharedData;
    String string;
    CardView id_sleep_view_nodata, id_sleep_view, id_period_setup, id_period_data;
    private ProgressBar progressBarSleep;
    private boolean isConnected = false;
    TextView id_nexttime_sync;
    ImageView refresh_id;
    private FrameLayout ln_gift_view;
    public static boolean sleepProgress = true;
    public static boolean isOnPause = false;
    TextView troubletextview;
    Context context;

    /**
     * Fills the sleep card for the day of the given calendar. A null or empty result shows the
     * no-data card instead. Totals are in seconds.
     */
    public void setSleepDataByInternelDb(Calendar calender) {
        setWaterValume();

        allDataList = moduleAnalyzer.getAllWristSleepsDaily(calender.getTimeInMillis());
        MyLogger.println("<<<< all sleep data 0000 : " + allDataList.size());
        ArrayList<BarEntry> entries = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<Integer>();
        ArrayList<String> labels = new ArrayList<String>();
        // These two fixed colors come before the per-bar colors. That makes colors two entries
        // longer than entries.
        colors.add(Color.rgb(104, 107, 195));
        colors.add(Color.rgb(36, 37, 79));
        String sleeptime;

        long sleepdata = 0;
        if (allDataList != null && allDataList.size() > 0) {

            // Band type 4 stores sleep as typed segments and takes each duration from its start
            // and end times. Other bands store deep and light totals on each record.
            if (Util.getBandType(context) == 4) {
                long lightSleep = 0, deepSleep = 0;


                for (int i = 0; i < allDataList.size(); i++) {

                    // Only segment types 3, 4 and 5 are counted and charted. Records of any other
                    // type are skipped, but they still use up an index i. That leaves gaps in the
                    // bar x positions.
                    if (allDataList.get(i).getSleepType() == 3) {
                        Calendar instance = Calendar.getInstance();
                        // Start times are in seconds, so they are scaled to milliseconds. The long
                        // literal makes the product a long.
                        Timestamp stamp = new Timestamp(allDataList.get(i).getStartTime() * 1000l);
                        instance.setTime(new Date(stamp.getTime()));

                        int hour = instance.get(Calendar.HOUR_OF_DAY);
                        // Builds a 12-hour label with no minutes. For example, 9 gives "9 am", 12
                        // gives "12 pm", 15 gives "3 pm" and 0 gives "0 am".
                        if (hour < 12) {
                            labels.add(hour + " am");
                        } else if (hour == 12) {
                            labels.add(hour + " pm");
                        } else if (hour > 12) {
                            hour = hour - 12;
                            labels.add(hour + " pm");
                        }

                        deepSleep = deepSleep + (allDataList.get(i).getEndTime()
                                - allDataList.get(i).getStartTime());
                        colors.add(Color.rgb(49, 13, 225));
                        entries.add(new BarEntry(allDataList.get(i).getEndTime() -
                                allDataList.get(i).getStartTime(), i));

                    } else if (allDataList.get(i).getSleepType() == 4) {
                        Calendar instance = Calendar.getInstance();
                        Timestamp stamp = new
                                Timestamp(allDataList.get(i).getStartTime() * 1000l);
                        instance.setTime(new Date(stamp.getTime()));

                        int hour = instance.get(Calendar.HOUR_OF_DAY);
                        if (hour < 12) {
                            labels.add(hour + " am");
                        } else if (hour == 12) {
                            labels.add(hour + " pm");
                        } else if (hour > 12) {
                            hour = hour - 12;
                            labels.add(hour + " pm");
                        }
                        colors.add(Color.rgb(138, 47, 168));
                        entries.add(new BarEntry(allDataList.get(i).getEndTime() -
                                allDataList.get(i).getStartTime(), i));
                        lightSleep = lightSleep + (allDataList.get(i).getEndTime()
                                - allDataList.get(i).getStartTime());
                    } else if (allDataList.get(i).getSleepType() == 5) {
                        Calendar instance = Calendar.getInstance();
                        Timestamp stamp = new
                                Timestamp(allDataList.get(i).getStartTime() * 1000l);
                        instance.setTime(new Date(stamp.getTime()));

                        int hour = instance.get(Calendar.HOUR_OF_DAY);
                        if (hour < 12) {
                            labels.add(hour + " am");
                        } else if (hour == 12) {
                            labels.add(hour + " pm");
                        } else if (hour > 12) {
                            hour = hour - 12;
                            labels.add(hour + " pm");
                        }
                        entries.add(new BarEntry(allDataList.get(i).getEndTime() -
                                allDataList.get(i).getStartTime(), i));
                        colors.add(Color.rgb(49, 13, 225));
                        sleepdata = sleepdata + (allDataList.get(i).getEndTime()
                                - allDataList.get(i).getStartTime());
                    }

                }
                // Type 5 durations were added straight into sleepdata, so the total is type 5 plus
                // light plus deep.
                sleepdata = sleepdata + lightSleep + deepSleep;


            } else {
                long lightSleep = 0, deepSleep = 0;
                for (int j = 0; j < allDataList.size(); j++) {
                    BandSleepEntity bandSleepEntity = allDataList.get(j);
                    deepSleep = deepSleep + bandSleepEntity.getDeepSleep();
                    lightSleep = lightSleep + bandSleepEntity.getLightSleeTime();
                }
                sleepdata = sleepdata + lightSleep + deepSleep;

            }
            // Splits the total seconds into hours and minutes. For example, 27000 s gives 7 hr 30
            // min.
            int sleephour = (int) ((sleepdata / 3600));
            int sleepmin = (int) ((sleepdata % 3600) / 60);
            sleeptime = sleephour + " hr " + sleepmin + " min";
            tvSleep.setText(sleeptime);
            tvCardSleep.setText(convertStringToSpannableStringSleep(String.valueOf(sleephour), "h ", String.valueOf(sleepmin), "m"));
            // The progress bar takes whole hours only, so any leftover minutes do not move it.
            progressBarSleep.setProgress(sleephour);
            MyLogger.println("<<<< all sleep data sleepdata all>total:=2== " + sleepdata + "\t\t" + sleeptime);
            id_sleep_view_nodata.setVisibility(View.GONE);
            id_sleep_view.setVisibility(View.VISIBLE);
            // The static flag is cleared before ishowSleepProgress runs, so that call sees sleep
            // as already loaded.
            sleepProgress = false;
            ishowSleepProgress();
        } else {
            id_sleep_view_nodata.setVisibility(View.VISIBLE);
            id_sleep_view.setVisibility(View.GONE);
            System.out.println("WristMainItemListFragmentLatest.setSleepDataByInternelDb check else >>>>>>>");
        }

    }


    @Override
    public void onClick(View v) {
        AppPreference appPreference = AppPreference.getInstance(getActivity());
        switch (v.getId()) {

            // Each case finishes with a break, so only the clicked view's action runs.
            case R.id.new_graphview: {
                Intent i = new Intent(getActivity(), NewDashboardMeNewGraphP.class);
                i.putExtra("frominitail", "NA");
                startActivity(i);

                break;
            }
            // Closing the gift view and opening the gift screen both set GIFT_NOTIFIED.
            case R.id.gift_cancel:
                ln_gift_view.setVisibility(View.GONE);

                appPreference.setBoolean(AppConstants.GIFT_NOTIFIED, true);

                break;
            case R.id.gift:
                ln_gift_view.setVisibility(View.GONE);
                startActivity(new Intent(getActivity(), GiftActivity.class));
                appPreference.setBoolean(AppConstants.GIFT_NOTIFIED, true);
                break;
            case R.id.ivShare: {
                Intent bandShareActivity = new Intent(getActivity(), BandShareActivity.class);
                bandShareActivity.putExtra("date", date);
                startActivity(bandShareActivity);
                // A failure to send the analytics event is swallowed. The share screen has already
                // been started by then.
                try {
                    analytcsManager.sentEvent("Main_Home", "EvnoMex Share");
                } catch (Exception e) {

                }
            }
            break;


        }

    }

    /**
     * Fills the steps, distance and calories views from the band record for the calendar's day,
     * then loads sleep for the same day.
     */
    private void setIntialSleepTime(Calendar calender) {

        //Band data
        if (appSharedData.getBandUpdatedTime() == 0) {
            tvUpdated.setVisibility(View.GONE);
        }
        tvUpdated.setText("Last Updated: " + getDateCurrentTimeZone(appSharedData
                .getBandUpdatedTime()));
        // The returned pair is a start and an end, at indexes 0 and 1, used to look up the day's
        // band record.
        long[] startEndTime = MevoCalendar2.getInitialTime(calender.getTimeInMillis(), 13, 0, "Graph");
        BandDaoImpl bandDao = new BandDaoImpl(context);
        BandSyncDataEntity wristDetails = bandDao.getWristDetailByDate(startEndTime);

        MyLogger.println("Band entity for date is " + startEndTime[0] + "==" + startEndTime[1] + "===" + calender.getTimeInMillis());
        // All three maximums come from the step goal. For a goal of 10000, the steps max is 10000,
        // the distance max is 7620 and the calories max is 500. The int casts truncate.
        pb_calories.setMax(newSharedData.getBandsGoal());
        double b = newSharedData.getBandsGoal();
        b = (b * .762);
        progressbar_dis.setMax((int) b);
        b = newSharedData.getBandsGoal();
        b = (b * .05);
        progressbar_calories.setMax((int) b);

        // Steps are stored as a string. A non-numeric value makes parseInt throw. Negative counts
        // show as 0.
        if (wristDetails != null && wristDetails.getSteps() != null) {
            tvSteps.setText((Integer
                    .parseInt(wristDetails.getSteps()) < 0 ? 0 : Integer.parseInt(wristDetails.getSteps())) + "");
            tvCardSteps.setText((Integer
                    .parseInt(wristDetails.getSteps()) < 0 ? 0 : Integer.parseInt(wristDetails.getSteps())) + "");
            pb_calories.setProgress(Integer
                    .parseInt(wristDetails.getSteps()));

        } else {
            tvSteps.setText("0");
            tvCardSteps.setText("0");
            pb_calories.setProgress(0);

        }
        // This sets the same three views again with the clamped step count, so these values are
        // the ones that stay on screen.
        if (wristDetails != null && wristDetails.getSteps() != null) {
            int step_data = (int) Integer
                    .parseInt(wristDetails.getSteps());
            if (step_data < 0) {
                step_data = 0;
            }
            String stepvalue = step_data + "";
            // The number is shown at 1.10 times the normal text size.
            SpannableString spanString = new SpannableString(stepvalue);
            spanString.setSpan(new
                    RelativeSizeSpan(1.10f), 0, String.valueOf(step_data).length(), 0);
            spanString.setSpan(new RelativeSizeSpan(0.60f),
                    String.valueOf(step_data).length(), stepvalue.length(), 0);
            tvSteps.setText(spanString);
            tvCardSteps.setText(spanString);
            pb_calories.setProgress(
                    step_data);

        } else {
            tvSteps.setText("0");
            tvCardSteps.setText("0");
            pb_calories.setProgress(0);
        }

        if (wristDetails != null && wristDetails.getDistance() != null) {
            int distance = 0;
            // The stored distance is a float string, used here in metres. It is truncated to an
            // int and clamped at 0 for display.
            if ((int) Float.parseFloat(wristDetails.getDistance()) < 0) {
                distance = 0;
            } else {
                distance = (int) Float.parseFloat(wristDetails.getDistance());
            }

            // The progress bar gets the truncated value without the clamp.
            progressbar_dis.setProgress((int) Float.parseFloat(wristDetails.getDistance()));
            // Below 1000 m the distance is shown in metres. From 1000 m up it is shown in km with
            // one decimal. For example, 640 gives "640" M, and 1530 gives "1.5" KM.
            if (distance < 1000) {
                int disance_data = (int) distance;
                String distance_info = disance_data + AppConstants.M;
                SpannableString spanString = new SpannableString(distance_info);
                // The number is shown at normal size and the unit suffix at 0.7 times.
                spanString.setSpan(new RelativeSizeSpan(1.0f), 0, String.valueOf(distance).length(), 0);
                spanString.setSpan(new RelativeSizeSpan(0.7f), String.valueOf(distance).length(), distance_info.length(), 0);
                tvDistance.setText(distance + "");
                tvCarddistace.setText(spanString);
                distance_unit.setText("M");
            } else {
                float dis = distance;
                dis = (dis / 1000);
                // Locale.US keeps a dot as the decimal separator whatever the device locale is.
                String distance_info = String.format(Locale.US, "%.1f", dis) + AppConstants.KM;
                SpannableString spanString = new SpannableString(distance_info);
                spanString.setSpan(new RelativeSizeSpan(1.0f), 0, String.format(Locale.US, "%.1f", dis).length(), 0);
                spanString.setSpan(new RelativeSizeSpan(0.7f), String.format(Locale.US, "%.1f", dis).length(), distance_info.length(), 0);
                distance_unit.setText("KM");

                tvDistance.setText(String.format(Locale.US, "%.1f", dis) + "");
                tvCarddistace.setText(spanString);

            }


        } else {

            progressbar_dis.setProgress(0);
            int disance_data = 0;
            String distance_info = disance_data + AppConstants.M;
            SpannableString spanString = new SpannableString(distance_info);
            spanString.setSpan(new RelativeSizeSpan(1.0f), 0, String.valueOf(disance_data).length(), 0);
            spanString.setSpan(new RelativeSizeSpan(0.7f), String.valueOf(disance_data).length(), distance_info.length(), 0);
            tvDistance.setText(0 + "");
            tvCarddistace.setText(spanString);
            distance_unit.setText("M");
        }

        if (wristDetails != null && wristDetails.getCalories() != null) {
            // Calories are truncated to an int and clamped at 0. For example, "152.8" shows as 152
            // kcal with a smaller suffix.
            int calories = (int) ((float) Float
                    .parseFloat(wristDetails.getCalories()) < 0 ? 0 : (int)
                    Float.parseFloat(wristDetails.getCalories()));

            String temp_calories = calories + "kcal";
            progressbar_calories.setProgress((int) Float.parseFloat(wristDetails.getCalories()));
            SpannableString spanString = new SpannableString(temp_calories);
            spanString.setSpan(new RelativeSizeSpan(1.0f), 0, String.valueOf(calories).length(), 0);
            spanString.setSpan(new RelativeSizeSpan(0.7f), String.valueOf(calories).length(), temp_calories.length(), 0);
            tvCardCalories.setText(spanString);
            tvCalories.setText(calories + "");

        } else {
            // With no record, the views show a plain "0" with no unit and no spans.
            progressbar_calories.setProgress(0);
            tvCardCalories.setText("0");
            tvCalories.setText("0");
        }

        //sleep data
        setSleepDataByInternelDb(calender);
    }

    @Override
    public void onPause() {
        super.onPause();
        isOnPause = false;
        System.out.println("78979 on resume is called fragment onpause ");

    }


    /**
     * The timestamp is in seconds and is formatted in the device's default time zone. Any
     * exception returns an empty string.
     */
    public String getDateCurrentTimeZone(long timestamp) {
        try {
            Calendar calendar = Calendar.getInstance();
            TimeZone tz = TimeZone.getDefault();
            calendar.setTimeInMillis(timestamp * 1000);
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyy hh:mm a");
            Date currenTimeZone = (Date) calendar.getTime();
            return sdf.format(currenTimeZone);
        } catch (Exception e) {
        }
        return "";
    }

    @Override
    public void onStart() {
        super.onStart();

        // Card visibility is refreshed on every start, so changes to device flags made elsewhere
        // show up when the user returns here.
        setOnStartViews();

        MyLogger.println("check>>>>fragment>>>refresh>>onStart");


    }

    /**
     * When the user has no device, every device card is hidden. Otherwise each card follows the
     * device type flags and the capability checks.
     */
    public void setOnStartViews() {
        if (!fitSharedData.isDontHaveDevice()) {
            if (fitSharedData.isSlimDevice()) {
                if (newSharedData.getPeriodLogin()) {
                    id_period_setup.setVisibility(View.GONE);
                    id_period_data.setVisibility(View.VISIBLE);

                    nextPeriodDate(newSharedData.getTotalmenstrual());
                } else {
                    id_period_setup.setVisibility(View.VISIBLE);
                    id_period_data.setVisibility(View.GONE);
                }
            } else if (fitSharedData.isSlimHRDevice()) {
                if (newSharedData.getPeriodLogin()) {
                    id_period_setup.setVisibility(View.GONE);
                    id_period_data.setVisibility(View.VISIBLE);
                    nextPeriodDate(newSharedData.getTotalmenstrual());
                } else {
                    id_period_setup.setVisibility(View.VISIBLE);
                    id_period_data.setVisibility(View.GONE);
                }
            } else {
                id_period_setup.setVisibility(View.GONE);
                id_period_data.setVisibility(View.GONE);

            }
            if (BandConnectionStatusImpl.hasBloodPresure(getActivity())) {
                if (Util.getBandType(getActivity()) == 4 && fitSharedData.isBoldDevice()) {
                    try {


                        // With no stored firmware string, vCompare stays null and the compareTo
                        // below throws. The catch then leaves both cards as they were.
                        String firmware = PrefUtil.getString(context, "com.zeroner.app.Action_device_FirmwareInfo");
                        VersionCheck version_bp = new VersionCheck("1.0.9.10");
                        VersionCheck vCompare = null;
                        if (firmware != null)
                            vCompare = new VersionCheck(firmware);
                        MyLogger.println("FirmWare<<<<<<<FirmWare>>2>" + vCompare.compareTo(version_bp) + "=====" + version_bp.compareTo(vCompare));
                        if (vCompare.compareTo(version_bp) == 1 || version_bp.equals(vCompare)) {

                            llCardBloodPressure.setVisibility(View.VISIBLE);
                            llCardShop.setVisibility(View.VISIBLE);

                        } else {
                            llCardBloodPressure.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                    }
                } else {
                    llCardBloodPressure.setVisibility(View.VISIBLE);
                    llCardShop.setVisibility(View.VISIBLE);
                }
            } else {
                llCardBloodPressure.setVisibility(View.GONE);
                if (fitSharedData.getGoogle_login() || fitSharedData.isDontHaveDevice()) {
                    tvLivemodeBp.setVisibility(View.GONE);
                } else {
                    tvLivemodeBp.setVisibility(View.GONE);
                }
            }
            if (fitSharedData.isAllowBp()) {
                if (Util.getBandType(BleApplication.getInstance()) == 2) {
                    tvLivemodeBp.setText("Live Mode");
                } else if ((Util.getBandType(getActivity()) == 4 && fitSharedData.isBoldDevice()) || Util.getBandType(getActivity()) == 3 || Util.getBandType(getActivity()) == 1 || Util.getBandType(BleApplication.getInstance()) == 6 || Util.getBandType(getActivity()) == 5) {
                    tvLivemodeBp.setText("");
                    tvLivemodeBp.setVisibility(View.GONE);
                } else {
                    tvLivemodeBp.setText("");
                    tvLivemodeBp.setVisibility(View.GONE);
                }
            } else {
                tvLivemodeBp.setText("Activate");
                if (!BandConnectionStatusImpl.hasHeartRate(getActivity())) {
                    llCardShop.setVisibility(View.VISIBLE);
                } else {
                    llCardShop.setVisibility(View.VISIBLE);
                }
            }
            if (BandConnectionStatusImpl.hasBloodOxygen(getActivity())) {
                //Blood Oxygen
                llBloodOxygen.setVisibility(View.VISIBLE);
            } else {
                llBloodOxygen.setVisibility(View.GONE);
            }

            if (Util.getBandType(getActivity()) == 3)
            {
                llCardECG.setVisibility(View.VISIBLE);

            } else {
                llCardECG.setVisibility(View.GONE);
            }

            MyLogger.println("connection>>>>check>>>value>1>>" + BandConnectionStatusImpl.isConnected());

            // While the band is not connected, refresh stays enabled only for Google-login users.
            if (!BandConnectionStatusImpl.isConnected()) {
                troubletextview.setVisibility(View.VISIBLE);
                if (fitSharedData.getGoogle_login()) {
                    refresh_id.setEnabled(true);
                } else {
                    refresh_id.setEnabled(false);
                }


                troubletextview.setText("Connection in progress, please wait..");

                // On band type 5, a new check is queued on the main thread each time this runs.
                // Connection is checked again when it fires, because it may have finished during
                // the 15 s wait.
                if (Util.getBandType(getActivity()) == 5) {
                    Handler handler = new Handler(Looper.getMainLooper());

                    // still not connected after 15 seconds: open the bluetooth on/off screen
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!BandConnectionStatusImpl.isConnected()) {
                                Intent blueIn = new Intent(getActivity(),
                                        BlueToothDeviceOnOff.class);

                                startActivity(blueIn);
                            }
                        }
                    }, 15000);
                }
            } else {
                troubletextview.setVisibility(View.INVISIBLE);
                refresh_id.setEnabled(true);
            }
        } else {
            llCardECG.setVisibility(View.GONE);
            llBloodOxygen.setVisibility(View.GONE);
            llCardBloodPressure.setVisibility(View.GONE);
            id_period_setup.setVisibility(View.GONE);
            id_period_data.setVisibility(View.GONE);
            tvLivemodeBp.setVisibility(View.GONE);

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        from_start = false;
    }


    /**
     * Registers two receivers. Bluetooth adapter state is a system broadcast, so it goes on the
     * activity. Connection status comes through the local broadcast manager.
     */
    public void bluetoothRegister() {
        IntentFilter btStatusSend = new IntentFilter();
        IntentFilter connectionSend = new IntentFilter();

        btStatusSend.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        connectionSend.addAction("com.zeroner.app.BLE_BLUETOOTH_ERROR");
        connectionSend.addAction("com.zeroner.app.ON_CONNECT_STATUE");
        connectionSend.addAction("connectionstatus");


        getActivity().registerReceiver(bluetoothReceiver, btStatusSend);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(connectionreceiver, connectionSend);

    }

    /**
     * Must follow bluetoothRegister. Unregistering a receiver that is not registered throws
     * IllegalArgumentException.
     */
    public void blueToothUnregister() {
        getActivity().unregisterReceiver(bluetoothReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(connectionreceiver);
    }


    /**
     * Returns true if the troubleshooting screen has never been shown, which is stored as "none",
     * or was last shown more than 200 s ago. The stored value is a time in milliseconds.
     */
    public boolean isTroubleShootRequired() {
        boolean isTroubleShot = false;
        AppPreference pref = AppPreference.getInstance(getActivity());
        String frontLastTime = pref.getLastTroubleFrontScreen();
        if (frontLastTime.equalsIgnoreCase("none")) {
            isTroubleShot = true;
        } else {
            // A value that is neither "none" nor a number makes parseLong throw.
            long lasttime = Long.parseLong(pref.getLastTroubleFrontScreen());
            Calendar currentTime = Calendar.getInstance();
            long curentTimeInMillis = currentTime.getTimeInMillis();
            // For example, stored 1000000 and now 1250000 give 250 s, which returns true.
            long diffInSeconds = ((curentTimeInMillis - lasttime) / 1000);
            if (diffInSeconds > 200) {
                isTroubleShot = true;
            }
        }
        return isTroubleShot;
    }

    public void updatenextSyncTime() {
        // The next sync time is in seconds, like the band update time.
        id_nexttime_sync.setText("Next Sync: " + getDateCurrentTimeZone(appSharedData.getNextSyncTime()));
    }

}
