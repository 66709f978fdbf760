package com.dravavik.bledemo.dravavik;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.valbelia.bluetooth.KCTBluetoothManager;
import com.valbelia.command.BLEBluetoothManager;
import com.dravavik.bledemo.BleApplication;
import com.dravavik.bledemo.presenterinterface.bandconnection.BandConnectionStatusImpl;
import com.dravavik.bledemo.presenterinterface.bandconnection.MainActivityBandDataImpl;
import com.dravavik.bledemo.utils.BluetoothUtil;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.graphnew.Graphpoints;
import com.dravavik.userlogin.UserDetailEntity;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.zeroner.blemidautumn.bluetooth.SuperBleSDK;
import com.zjw.zhbraceletsdk.bean.UserCalibration;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Day card of the wrist dashboard. The shown day comes from the "date" argument, and
 * FitSharedPrefreces flags choose the data source: phone step tracking, Google Fit, or the band.
 */
public class WristMainItemListFragmentLatest extends Fragment implements View.OnClickListener, MainActivityBandDataImpl.LiveDataBand, MainActivityBandDataImpl.LiveDataBpBand {

    private TextView tvCarddistace;
    private TextView tvCardSleep;
    private TextView tvCardHeartRate;
    private TextView tvCardBloodPressure;
    TextView troubletextview;
    private TextView tvCardGlass;
    private TextView tvLivemodeBp;
    private ImageView troubleShooterImageview;
    private SyncDatatoDb syncDatatoDb;
    private ProgressBar progressBarBp;
    private ProgressBar progressBarHeart;
    private ProgressBar progressBarSleep;
    private ProgressBar progressBarSteps;
    private ProgressBar progress_blood_oxy;
    private LinearLayout llCardSleep;
    private View v;
    Bitmap bitmap;
    int canvaswidth;
    int canvasheight;
    ImageView chartback;
    ImageView graph;
    String string;
    String date = "";
    TextView tvUpdated;
    int fragmentId;
    Bitmap graphbitmap;
    Animation rotation;
    CardView id_refresh, id_sleep_view_nodata;
    CardView id_period_setup;
    CardView id_period_data;
    AppSharedData appSharedData;
    SettingSharedData newSharedData;
    FitSharedPrefreces fitSharedData;

    TextView x1;
    TextView x2;
    TextView x3;
    ImageView ivLeft;
    ImageView ivRight;
    ImageView ivShare;
    TextView day;
    ImageView refresh_id;
    TextView id_sync_time, id_nexttime_sync;
    TextView txt_dont_have_googleFit;
    LinearLayout id_connect_pop;
    TextView bandName;
    Calendar dateCalendar;
    LinearLayout linearr_devi_new_googleFit, linearr_devi_new;
    SwitchButton dont_device_switchbtn_googleFit;
    Context context;
    ArrayList<Graphpoints> graphpoints;
    public static boolean isOnPause = false;
    public static boolean isAutoRefreshRunning = false;
    public static boolean isFiretimeECG;
    private TextView credits_id;
    public static SwipeRefreshLayout pullToRefresh;

    RelativeLayout rl_popup_window;


    private MainActivityBandDataImpl mainActivityBandData;
    /**
     * Dash-separated fields down to seconds; heart-rate history requests append three more "-00"
     * fields to this.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
    private boolean isRequestingforBluetooth = false;
    private boolean isConnected = false;

    GoogleApiClient mClient;


    // Stores the data of the selected day in the local database off the UI thread
    class SyncDatatoDb extends AsyncTask {


        /**
         * Reads the dateCalendar field when it runs, so the field must already hold the selected
         * day before execute is called.
         */
        @Override
        protected Object doInBackground(Object[] objects) {

            setDataInDB(dateCalendar);
            return null;
        }
    }


    private void setAfterListnerView() {
        chartback = (ImageView) v.findViewById(R.id.chartback);
        graph = (ImageView) v.findViewById(R.id.graph);
        x1 = (TextView) v.findViewById(R.id.x1);
        x2 = (TextView) v.findViewById(R.id.x2);
        x3 = (TextView) v.findViewById(R.id.x3);


        // Both chart bitmaps use this size; at ARGB_8888 each takes 180 * 140 * 4 = 100,800 bytes.
        canvasheight = 140;
        canvaswidth = 180;
        MainActivityBandDataImpl.isCheckingLive = false;


        bitmap = Bitmap.createBitmap(canvaswidth, canvasheight, Bitmap.Config.ARGB_8888);
        graphbitmap = Bitmap.createBitmap(canvaswidth, canvasheight, Bitmap.Config.ARGB_8888);


        graphpoints = new ArrayList<Graphpoints>();
        tvCardHeartRate.setText(convertStringToSpannableString("0", "bpm"));
        progressBarBp.setProgress(0);
        progressBarHeart.setProgress(0);
        progressBarSleep.setProgress(0);
        progressBarSteps.setProgress(0);
        progress_blood_oxy.setProgress(0);


        tvCardSleep.setText(convertStringToSpannableStringSleep("0", "h ", "00", "m"));
        tvCarddistace.setText(convertStringToSpannableString("0", "m"));
        tvCardGlass.setText(convertStringToSpannableString("0", "ml"));
        tvCardBloodPressure.setText(convertStringToSpannableString("0/0", "mmHg"));
        credits_id.setText(appSharedData.getTotalCoins() + "");
        chartback.setImageBitmap(bitmap);
        graph.setImageBitmap(graphbitmap);


        if (appSharedData.getBandUpdatedTime() == 0) {
            tvUpdated.setVisibility(View.GONE);
        } else {
            tvUpdated.setVisibility(View.GONE);
        }
        // The last sync time is stamped as now only while the band is connected; otherwise the
        // stored last sync time is shown unchanged.
        if (getActivity() != null && BandConnectionStatusImpl.isConnected()) {

            appSharedData.setBandLastSyncTime();
            tvUpdated.setText("Last Synced: " + getDateCurrentTimeZone(appSharedData.getBandUpdatedTime()));
            id_nexttime_sync.setText("Next Sync: " + getDateCurrentTimeZone(appSharedData.getNextSyncTime()));
            System.out.println("MySynchTimer.run check call mian>>>>>>check  inner oncreate " + isAutoRefreshRunning);
            // A rebuild while connected ends any auto refresh that was marked as running.
            isAutoRefreshRunning = false;
            id_sync_time.setText("Synced at: " + getDateCurrentTimeZone(appSharedData.getBandUpdatedTime()));
        } else {

            tvUpdated.setText("Synced at: " + getDateCurrentTimeZone(appSharedData.getLastSyncTime()));
            id_sync_time.setText("Synced at: " + getDateCurrentTimeZone(appSharedData.getLastSyncTime()));


        }


        rotation = AnimationUtils.loadAnimation(context, R.anim.rotatesync);
        rotation.setFillAfter(true);
        // The arguments must carry "date"; without it date is null and the comparisons below
        // throw.
        date = getArguments().getString("date");
        appSharedData.setPreviousTime(date);
        fragmentId = getArguments().getInt("fragmentId");
        day.setText(date);


        if (!BandConnectionStatusImpl.isConnected()) {
            troubleShooterImageview.setImageResource(R.drawable.blue_active);
            troubleShooterImageview.setClickable(true);
            rl_popup_window.setVisibility(View.GONE);

        }


        // Starts at the current moment; only the day fields are shifted or overwritten below, so
        // the time of day stays as now.
        dateCalendar = Calendar.getInstance();
        if (date.equalsIgnoreCase(getResources().getString(R.string.band_today))) {
            dateCalendar = Calendar.getInstance();
            tvUpdated.setVisibility(View.GONE);
            ivRight.setVisibility(View.GONE);
        } else if (date.equalsIgnoreCase(getResources().getString(R.string.band_yesterday))) {
            dateCalendar.add(Calendar.DATE, -1);
            tvUpdated.setVisibility(View.GONE);
            ivRight.setVisibility(View.VISIBLE);
        } else if (date.equalsIgnoreCase(getResources().getString(R.string.band_tomorrow))) {
            dateCalendar.add(Calendar.DATE, 1);
            tvUpdated.setVisibility(View.GONE);
        } else {
            tvUpdated.setVisibility(View.GONE);
            // Date given as day/month/year
            if (date.contains("/")) {
                String mystring = date;
                String dateParts[] = mystring.split("/");
                // Calendar.MONTH is zero based, so a month part of 3 becomes 2. Fewer than three
                // parts, or a part that is not a number, throws.
                dateCalendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dateParts[0]));
                dateCalendar.set(Calendar.MONTH, Integer.parseInt(dateParts[1]) - 1);
                dateCalendar.set(Calendar.YEAR, Integer.parseInt(dateParts[2]));
            }
        }


        // Picks the data source. With no band and the no-device choice set, phone step counting is
        // used; with Google login, Google Fit; anything else reads band data.
        if (!fitSharedData.isMevoBandConnected() && fitSharedData.isDontHaveDevice()) {
            startAutoStepTracking();
            updateSteps(dateCalendar);
            setPullToRefresh(false);

        } else if(fitSharedData.getGoogle_login()) {
            updateStepsGoogleFit(dateCalendar);
            setPullToRefresh(false);

        }
         else {
            // Band mode: the day's data is stored off the UI thread while the cards and the chart
            // are filled here.
            id_sleep_view_nodata.setVisibility(View.GONE);
            id_refresh.setVisibility(View.GONE);

            syncDatatoDb = new SyncDatatoDb();
            syncDatatoDb.cancel(true);
            syncDatatoDb.execute();
            System.out.println("WristMainItemListFragmentLatest.onResume check call ");
            if (date.equalsIgnoreCase("Today")) {
                invokeBandSdkData(dateCalendar);
            } else {
                setIntialSleepTime(dateCalendar);
            }
            setLineChartData(dateCalendar, v);

        }


        System.out.println("WristMainItemListFragmentLatest.onCreateView check call multiple >>>");

        if (Util.isDaskTheme(getActivity())) {
            refresh_id.setImageResource(R.drawable.grey_sync);
            ivLeft.setImageResource(R.drawable.arrow_left_grey);
            ivRight.setImageResource(R.drawable.arrow_right_grey);
            ivShare.setImageResource(R.drawable.share_white_home);

        } else {
            refresh_id.setImageResource(R.drawable.white_sync);
            ivLeft.setImageResource(R.drawable.arrow_left_white);
            ivRight.setImageResource(R.drawable.arrow_right_white);
            ivShare.setImageResource(R.drawable.share_black_home);
        }


        ivShare.setOnClickListener(this);
        setPeriod(v);

        if (newSharedData.getPeriodLogin()) {

            id_period_setup.setVisibility(View.GONE);
            id_period_data.setVisibility(View.VISIBLE);
            nextPeriodDate(newSharedData.getTotalmenstrual());
        } else {
            id_period_setup.setVisibility(View.VISIBLE);
            id_period_data.setVisibility(View.GONE);
        }
        setNameDevice();

        // The sync button works while Bluetooth is connected, or in Google Fit mode, which needs
        // no band.
        if (BluetoothUtil.isConnected()) {
            troubletextview.setVisibility(View.INVISIBLE);
            refresh_id.setEnabled(true);
        } else {
            troubletextview.setVisibility(View.VISIBLE);
            if(fitSharedData.getGoogle_login()) {
                refresh_id.setEnabled(true);
            } else{
                refresh_id.setEnabled(false);
            }

        }

        bluetoothRegister();

        if (fitSharedData.isAllowDontHaveDeviceDirectForGoogle()) {
            linearr_devi_new_googleFit.setVisibility(View.GONE);
        } else {
            linearr_devi_new_googleFit.setVisibility(View.VISIBLE);
            if (fitSharedData.isAllowDontHaveDeviceForGoogle()) {
                dont_device_switchbtn_googleFit.setChecked(true);
                txt_dont_have_googleFit.setText("Already have a EvnoMex Device?");
            } else {
                txt_dont_have_googleFit.setText("Don't have EvnoMex Device?");
                dont_device_switchbtn_googleFit.setChecked(false);

            }
            // Checking switches to Google Fit mode and clears the band flag; unchecking does the
            // reverse. In both cases the direct choice is reset and the parent fragment redraws.
            dont_device_switchbtn_googleFit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(final CompoundButton compoundButton, boolean isChecked) {
                    MyLogger.println("DeviceFragment>>>>>>SwitchButton>>>" + isChecked);
                    fitSharedData.setAllowDontHaveDeviceForGoogle(isChecked);
                    fitSharedData.setAllowDontHaveDeviceDirectForGoogle(false);
                    if (isChecked) {
                        fitSharedData.setMevoBandConnected(false);
                        fitSharedData.setGoogle_login(true);
                        // buildFitnessClient must assign mClient, because connect is called on it
                        // straight after.
                        buildFitnessClient();
                        mClient.connect();
                        MyLogger.println("DeviceFragment>>>>>>SwitchButton>>>Don't have device open!");
                    } else {
                        fitSharedData.setGoogle_login(false);
                        fitSharedData.setMevoBandConnected(true);
                        MyLogger.println("DeviceFragment>>>>>>SwitchButton>>>Band connected!");
                    }

                    if (MainWristFragment.getInstance() != null) {
                        MainWristFragment.getInstance().setRefreshValues();
                    }

                }
            });
        }

        if (fitSharedData.isAllowDontHaveDeviceDirect()) {
            linearr_devi_new.setVisibility(View.GONE);
        } else{
            linearr_devi_new.setVisibility(View.GONE);
        }

    }


    public void setAllTextRefreshAuth() {

        // Runs on the main thread after 500 ms because it touches views. Unlike setAllTextRefresh,
        // it binds the views again with initViews first. Any exception is logged and that refresh
        // is dropped instead of crashing.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {

                MyLogger.println("check>>>>auto>>refresh>>2>>");
                try {
                    initViews();
                    setListener();
                    setAfterListnerView();
                    setOnStartViews();
                    setGpsView(v);
                    setSleepDataByInternelDb(dateCalendar);
                } catch (Exception e) {
                    MyLogger.println("check>>>>auto>>refresh>>0>>" + e.toString());
                }


            }
        }, 500);
    }

    public void setAllTextRefresh() {

        // Same as setAllTextRefreshAuth but without initViews, so the view fields must already be
        // bound.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {

                MyLogger.println("check>>>>auto>>refresh>>2>>");
                try {
                    setListener();
                    setAfterListnerView();
                    setOnStartViews();
                    setGpsView(v);
                    setSleepDataByInternelDb(dateCalendar);
                } catch (Exception e) {
                    MyLogger.println("check>>>>auto>>refresh>>0>>" + e.toString());
                }


            }
        }, 500);
    }

    @Override
    public void onResume() {
        super.onResume();

        System.out.println("78979 on resume is called fragment onresume ");

        isOnPause = true;
        // pullToRefresh is static and must be assigned before the fragment resumes. A spinner left
        // over from an earlier refresh is stopped here.
        if (pullToRefresh.isRefreshing()) {
            setPullToRefresh(false);

        }
        if (BandConnectionStatusImpl.isConnected()) {
            troubleShooterImageview.setImageResource(R.drawable.bluetooth_deactive);
            System.out.print("ForSynergy>>>>>3>>>> " + BandConnectionStatusImpl.isConnected());
            troubleShooterImageview.setClickable(false);

        } else {
            troubleShooterImageview.setImageResource(R.drawable.blue_active);
            troubleShooterImageview.setClickable(true);

        }

        MyLogger.println("MevoFit>>>>>Values>>>>>"+!fitSharedData.isMevoBandConnected()+"==="+fitSharedData.isDontHaveDevice()+"===="+fitSharedData.getGoogle_login());

        // Band mode needs the band flag on and the no-device choice off. Google login hides the
        // band cards and loads Google Fit steps. Otherwise phone step tracking takes over.
        if (fitSharedData.isMevoBandConnected() && !fitSharedData.isDontHaveDevice()) {
            bandName.setVisibility(View.VISIBLE);
            llCardSleep.setVisibility(View.VISIBLE);
            id_connect_pop.setVisibility(View.VISIBLE);
            id_sync_time.setVisibility(View.VISIBLE);
            id_refresh.setVisibility(View.GONE);
            refresh_id.setVisibility(View.VISIBLE);
        }else if(fitSharedData.getGoogle_login()) {
                refresh_id.setVisibility(View.VISIBLE);
                id_connect_pop.setVisibility(View.GONE);
                id_refresh.setVisibility(View.GONE);
                llCardSleep.setVisibility(View.GONE);
                bandName.setVisibility(View.INVISIBLE);
                id_sync_time.setVisibility(View.INVISIBLE);
                updateStepsGoogleFit(dateCalendar);
        } else {

            id_connect_pop.setVisibility(View.GONE);
            refresh_id.setVisibility(View.GONE);
            id_refresh.setVisibility(View.GONE);
            llCardSleep.setVisibility(View.GONE);
            bandName.setVisibility(View.INVISIBLE);
            id_sync_time.setVisibility(View.INVISIBLE);
            startAutoStepTracking();
            updateSteps(dateCalendar);

        }
        if (BluetoothUtil.isConnected()) {
            troubletextview.setVisibility(View.INVISIBLE);
            refresh_id.setEnabled(true);
        } else {
            troubletextview.setVisibility(View.VISIBLE);
            if(fitSharedData.getGoogle_login()) {
                refresh_id.setEnabled(true);
            } else {
                refresh_id.setEnabled(false);
            }
        }

        setWarning();
    }

    public void setResultFromActivity(int requestCode, int resultCode, Intent data) {

        MyLogger.println("check>>>>onActivityResult>>>>>>>>>>setResultFromActivity>>" + requestCode + "=====" + resultCode);
        // Applies the calibration without checking request or result codes, so data must be a
        // calibration result.
        setActivationForBP(data);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MyLogger.println("check>>>>onActivityResult>>>>>>>>>>>>" + requestCode + "=====" + resultCode);
        // Code 100 ends a Bluetooth enable request. Code 297 with result 300 carries the blood
        // pressure calibration.
        if (requestCode == 100) {
            isRequestingforBluetooth = false;
        } else if (requestCode == 297 && resultCode == 300) {
            setActivationForBP(data);
        }
    }

    private void setActivationForBP(Intent data) {
        // The BP flag is set for every band type, before the type checks.
        fitSharedData.allowBp(true);

        if (Util.getBandType(getActivity()) == 4 && fitSharedData.isBoldDevice()) {
            // Missing or non-numeric extras are swallowed here, and then nothing is sent to the
            // band.
            try {
                String diao = data.getStringExtra("diastolic");
                String syto = data.getStringExtra("systilic");
                setValuesForIwown(diao, syto);
            } catch (Exception e) {

            }
            tvLivemodeBp.setVisibility(View.GONE);
        } else if (Util.getBandType(getActivity()) == 3) {
            // These parses are not wrapped: both extras must be integer strings, and data must not
            // be null.
            String diao = data.getStringExtra("diastolic");
            String syto = data.getStringExtra("systilic");
            if (BleApplication.getZhBraceletService() != null) {
                MyLogger.println("check>>>>digilink>>>>>syto===diao : " + Integer.parseInt(syto) + "====" + Integer.parseInt(diao));
                BleApplication.getZhBraceletService().setUserCalibration(new UserCalibration(60, Integer.parseInt(syto), Integer.parseInt(diao)));
            }
            isFiretimeECG = true;
            fitSharedData.allowECG(true);
            tvLivemodeBp.setVisibility(View.GONE);
        } else if (Util.getBandType(getActivity()) == 1 || Util.getBandType(getActivity()) == 5 || Util.getBandType(getActivity()) == 6) {
            tvLivemodeBp.setVisibility(View.GONE);
        } else {
            tvLivemodeBp.setText("Live Mode");
        }


    }

    private void setValuesForIwown(String diao, String syto) {
        // Repeats the caller's check, so a call for any other band does nothing.
        if (Util.getBandType(getActivity()) == 4 && fitSharedData.isBoldDevice()) {

            // The diastolic low/high pair comes twice, then the systolic pair twice, in the order
            // writeBloodAndEnable receives them.
            int buf[] = new int[]{
                    loword(Integer.parseInt(diao)), hiword(Integer.parseInt(diao)),
                    loword(Integer.parseInt(diao)), hiword(Integer.parseInt(diao)),
                    loword(Integer.parseInt(syto)),
                    hiword(Integer.parseInt(syto)),
                    loword(Integer.parseInt(syto)),
                    hiword(Integer.parseInt(syto))};
            // Height is cut to a whole number.
            int height = (int) (UserDetailEntity.getInstance(getActivity()).getHeight());

            MyLogger.println("FirmWare<<<<<<<Height>>>" + height);
            int sexValue = 0;

            // Any gender other than "Male" (case ignored) is sent as 0. A null gender throws here.
            if (UserDetailEntity.getInstance(getActivity()).getGender().equalsIgnoreCase("Male")) {
                sexValue = 1;
            } else {
                sexValue = 0;
            }


            SuperBleSDK.getSDKSendBluetoothCmdImpl(getActivity()).writeBloodAndEnable(getActivity(), "", 1, height, sexValue, buf);

        }


    }

    /**
     * i counts days back from now: 0 is today, 1 is yesterday.
     */
    private void setHistoryData(int i) {


        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.DATE, -i);
        Date date = calendar.getTime();
        if (Util.getBandType(context) == 1) {
            if (KCTBluetoothManager.getInstance().getConnectState() == 3)//ConnectState Confirm连接状态为3才可以同步运动数据
            {

                // Calorie data is requested with the full timestamp. Heart rate gets "-00-00-00"
                // appended, and only the heart-rate command is null-checked.
                byte[] cmd_Calorie = BLEBluetoothManager.BLE_COMMAND_a2d_synData_pack(3, simpleDateFormat.format(date));
                KCTBluetoothManager.getInstance().sendCommand_a2d(cmd_Calorie);


                byte[] cmd_HR = BLEBluetoothManager.BLE_COMMAND_a2d_synData_pack(1, simpleDateFormat.format(date) + "-00-00-00");
                if (cmd_HR != null) {
                    KCTBluetoothManager.getInstance().sendCommand_a2d(cmd_HR);
                }

            }
        } else if (Util.getBandType(context) == 6) {
            MyLogger.println("call>>>>>>>historydata==00=call=" + i);

            // Type 6 asks for the chosen day up to 23:59; seconds and milliseconds keep their
            // current values.
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            date = calendar.getTime();
            MyLogger.println("callRunWXHistoryData>>>>>>>>>>>>>>>>0 " + date.getTime());
            mainActivityBandData.callRunWXHistoryData(date);
        }
        // For type 6 this logs the 23:59 time, because date was reassigned above.
        MyLogger.println("call>>>>>>>historydata==2==" + simpleDateFormat.format(date) + "======" + i);

    }


}
