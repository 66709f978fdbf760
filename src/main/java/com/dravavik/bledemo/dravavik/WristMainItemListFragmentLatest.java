package com.dravavik.bledemo.dravavik;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.analytics.AnalytcsManager;
import com.example.mevoblogs.MevoBlogManager;
import com.github.mikephil.charting.charts.BarChart;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.dravavik.bledemo.presenterinterface.bandconnection.BandConnectionStatusImpl;
import com.dravavik.bledemo.presenterinterface.bandconnection.MainActivityBandDataImpl;
import com.dravavik.dao.BandSleepEntity;
import com.dravavik.graphnew.Graphpoints;
import com.dravavik.userlogin.BlueToothDeviceOnOff;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.fenririx.app.bean.incoming.Blogs;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class WristMainItemListFragmentLatest extends Fragment implements View.OnClickListener,
        MainActivityBandDataImpl.LiveDataBand, MainActivityBandDataImpl.LiveDataBpBand {

    // Stores the data of the selected day in the database off the UI thread
    class SyncDatatoDb extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            setDataInDB(dateCalendar);
            return null;
        }
    }

    private static final int REQUEST_OAUTH = 1;
    private static final int CAPTURE_IMAGE = 64;

    /**
     * One color only, red, so every entry that indexes this list must use index 0.
     */
    public static final int[] VORDIPLOM_COLORS_LIST = {

            Color.rgb(245, 0, 0)

    };
    public static SwipeRefreshLayout pullToRefresh;
    ImageView id_card_sync;
    CardView card_heartrate;
    public TextView tvheartrate;
    private static WristMainItemListFragmentLatest mInstance;
    public Blogs bloggs;
    private MevoBlogManager blogManager;

    public static boolean stepprogress = true;
    public static boolean sleepProgress = true;
    public static boolean heartProgress = true;
    public static boolean isOnPause = false;
    private Gson gson;
    public static long dateValue;
    public static boolean isAutoRefreshRunning = false;
    public static boolean isFiretimeECG = false;
    private boolean isRequestingforBluetooth = false;
    private boolean isConnected = false;
    private boolean authInProgress = false;
    private TextView credits_id;
    private TextView distance_unit;

    private static boolean isSyncRun = false;
    SwitchButton dont_device_switchbtn, dont_device_switchbtn_googleFit;
    LinearLayout linearr_devi_new, linearr_devi_new_googleFit;
    private static boolean shouldRefreshDrawer = false;

    LinearLayout id_connect_pop, layoutsports;
    TextView txt_dont_have, txt_dont_have_googleFit, txt_warning;

    Animation rotation;

    static TextView progress;

    static {
        // Pull refresh header texts
        ClassicsHeader.REFRESH_HEADER_PULLDOWN = "pull to scan";
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "Syncing Your Data";
        ClassicsHeader.REFRESH_HEADER_LOADING = "loading...";
        ClassicsHeader.REFRESH_HEADER_RELEASE = "Syncing";
        ClassicsHeader.REFRESH_HEADER_FINISH = "Syncing Successful";
        ClassicsHeader.REFRESH_HEADER_FAILED = "syncing fail";
        // Date pattern for the last-refresh label, month-day then 24-hour time, for example "3-7
        // 14:05".
        ClassicsHeader.REFRESH_HEADER_LASTTIME = "M-d HH:mm";
    }
    /**
     * Returns the most recently created fragment, not necessarily the one currently shown.
     */
    public static synchronized WristMainItemListFragmentLatest getInstance() {
        return mInstance;
    }
    public boolean from_start = true;
    String date = "";

    Button id_setup_period;

    public TextView id_shop_now;
    CardView id_sleep_view, id_sleep_view_nodata, id_heart_view_nodata, id_period_setup, id_period_data, id_refresh;
    Paint paint;
    private ImageView gift, giftCancel;
    private RecyclerView.LayoutManager mLayoutManager;

    private MainActivityBandDataImpl mainActivityBandData, mainActivityBandData1;
    private LinearLayout heart_live;
    private ProgressBar progressBarHeart, progressBarSteps, progressBarSleep, progress_blood_oxy, progressBarBp;
    ProgressBar progressbar_dis, progressbar_calories, progressbar_period, pb_calories;
    TextView distance, caloriePace;
    TextView troubletextview;
    TextView tvSteps, tvSleep, tvCalories, tvDistance, tvAwakeTimeValue, tvLightSleepValue, tvDeepSleepValue, tvFallSleepValue, tvSleepValue, tvWakeUpValue;
    TextView day, datees, tvUpdated, time,sportsMode;
    TextView bandName, head_period_txt, id_period_txt;

    TextView x1, x2, x3, x4, x5, x6, x7, x8;
    String string;
    ImageView ivLeft, ivRight, ivShare, graph, chartback, water_id_bottle, new_graphview;
    RelativeLayout llCalories,llDistance,llSteps;
    BarChart barChart;
    ArrayList<String> list;
    ArrayList<Graphpoints> graphpoints;
    ArrayList<BandSleepEntity> allDataList;
    Bitmap graphbitmap, bitmap;
    int canvasheight, canvaswidth;
    int fragmentId;
    private LinearLayout llCardSteps;
    private LinearLayout llCarddistace;
    ModuleAnalyzer moduleAnalyzer;
    AnalytcsManager analytcsManager;
    FitSharedPrefreces fitSharedData;
    SettingSharedData newSharedData;
    private TextView tvCardSteps, tvCarddistace;
    Calendar dateCalendar;
    LinearLayout llContainer;
    private View v;

    GoogleApiClient mClient;

    Context context;
    private LinearLayout llCardCalories;
    private LinearLayout llCardBloodPressure;
    private LinearLayout llCardGlass;
    private TextView tvCardCalories;
    private TextView tvCardBloodPressure;
    private TextView tvCardGlass;
    private LinearLayout llBloodOxygen;
    private TextView tvBloodOxygen;

    private FrameLayout ln_gift_view;

    private TextView tvLivemodeECG;
    private TextView tvLivemodeHeart;
    private LinearLayout llCardSleep;
    private TextView tvCardSleep;
    private LinearLayout llCardHeartRate;
    private TextView tvCardHeartRate;
    private LinearLayout llCardShop;
    private LinearLayout llCardECG;
    FrameLayout stepsLayout;
    private LinearLayout bp_live;
    private TextView tvLivemodeBp;
    private LinearLayout ll_blog, ll_card_blog;
    private TextView txt_blog;
    long lastperiodate, nextperiodate;
    int diffInDays;
    TextView sync_text, id_sync_time, id_nexttime_sync;

    ImageView tvSleep_info,refresh_id;

    private ImageView troubleShooterImageview;
    AppSharedData appSharedData;
    RelativeLayout rl_popup_window;

    /**
     * SimpleDateFormat is not thread-safe. Each fragment keeps its own, and it should not be
     * shared across threads.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    private BandConnectionStatusImpl bandConnectionStatus;
    private SyncDatatoDb syncDatatoDb;

    // Records the band update time once, then refreshes the pager
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            appSharedData.setBandUpdatedTime();
            // The receiver unregisters itself on the first broadcast, so the update time is
            // recorded once per registration; it must be registered again to fire again.
            context.unregisterReceiver(receiver);
            // Runs after the update time is saved, so the refreshed pager sees the new value.
            MainWristFragment.getInstance().refreshPager("WmlistFragment receiver");
        }
    };

    private BroadcastReceiver connectionreceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            System.out.println("inside error code is connectionreceiver onreceive " + intent.getAction());
            // The error path runs only when no troubleshooter is running, troubleshooting is
            // required and the app is running. This keeps repeated error broadcasts from opening
            // stacked screens.
            if (intent.getAction().equalsIgnoreCase("com.zeroner.app.BLE_BLUETOOTH_ERROR")
                    && !BlueToothDeviceOnOff.isTroubleShotingRunning
                    && isTroubleShootRequired() && MainWristActivity.isAppRunning) {
                // Stores the current time in milliseconds, as a string, as the moment of the last
                // troubleshoot.
                AppPreference.getInstance(getActivity())
                        .setLastTroubleFrontScreen("" + Calendar.getInstance().getTimeInMillis());
                System.out.println("inside error code is here ");
                // Set before the band checks, so the flag stays raised even when no troubleshoot
                // screen is started below.
                BlueToothDeviceOnOff.isTroubleShotingRunning = true;
                if (fitSharedData.isMevoBandConnected() && !fitSharedData.isDontHaveDevice()) {
                    Intent troubleShootIntent = new Intent(getActivity(), BlueToothDeviceOnOff.class);
                    startActivity(troubleShootIntent);
                }
            }
            // Both actions are handled the same way. The state comes from
            // BandConnectionStatusImpl, not from the intent extra.
            if (intent.getAction().equalsIgnoreCase("com.zeroner.app.ON_CONNECT_STATUE")
                    || intent.getAction().equalsIgnoreCase("connectionstatus")) {
                intent.getBooleanExtra("com.zeroner.app.BLE_CONNECT_STAUE", false);
                System.out.print("value od fdaa is here " + BandConnectionStatusImpl.isConnected());
                if (BandConnectionStatusImpl.isConnected()) {
                    isConnected = true;
                    troubleShooterImageview.setImageResource(R.drawable.bluetooth_deactive);
                    System.out.print("ForSynergy>>>>>1>>>> " + BandConnectionStatusImpl.isConnected() + "=====");
                    troubleShooterImageview.setClickable(false);
                    // Only an auto refresh in progress closes the scan screen, reschedules the
                    // sync timer and re-registers the refresh listener.
                    if (isAutoRefreshRunning) {
                        if (NewScanActivity.getInstance() != null) {
                            NewScanActivity.getInstance().finish();
                        }
                        try {
                            ((MainWristActivity) getActivity()).reschuduleSyncTimerSync();
                        } catch (Exception e) {
                            // host activity may be missing or of another type
                        }
                        MainWristFragment.getInstance().registerRefreshListener();
                    }
                } else {
                    isConnected = false;
                    NewScanActivity.progressStatus = 95;
                    troubleShooterImageview.setImageResource(R.drawable.blue_active);
                    troubleShooterImageview.setClickable(true);
                }
            }
        }
    };

    private BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            System.out.println("EvnoMex<<<<<<<checking DeviceCallBack.connectStatue initial onrecieve "
                    + intent.getAction());
            if (intent.getAction().equals("android.bluetooth.adapter.action.STATE_CHANGED")) {
                // A missing extra yields Integer.MIN_VALUE, which matches neither 10 nor 12, so
                // nothing is changed.
                int state = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", Integer.MIN_VALUE);
                // 10 = adapter off, 12 = adapter on
                if (state != 10) {
                    // Intermediate states (turning on or off) fall through. The icon is updated
                    // only once the adapter is fully on, and off is only logged.
                    if (state == 12) {
                        if (BandConnectionStatusImpl.isConnected()) {
                            troubleShooterImageview.setImageResource(R.drawable.bluetooth_deactive);
                            System.out.print("ForSynergy>>>>>2>>>> " + BandConnectionStatusImpl.isConnected());
                            troubleShooterImageview.setClickable(false);
                        } else {
                            troubleShooterImageview.setImageResource(R.drawable.blue_active);
                            troubleShooterImageview.setClickable(true);
                        }
                        MyLogger.println("Evnomex>>>>>BroadcastReceiver>1==== " + state);
                    }
                } else {
                    MyLogger.println("Evnomex>>>>>BroadcastReceiver>2==== " + state);
                }
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each new fragment replaces the shared instance. getInstance returns null until the first
        // onCreate.
        mInstance = this;
        MyLogger.println("check>>>>fragment>>>refresh>>onCreate");

    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(getActivity().getResources().getLayout(R.layout.dummy_home), container, false);
        // Must be assigned before setContentViews, which adds the chosen layout to this container.
        llContainer = (LinearLayout) v.findViewById(R.id.ll_container);
       // Runs before initViews so the views of the added layout are in the hierarchy when looked
       // up.
       setContentViews(inflater);
        initViews();
        setListener();
        setAfterListnerView();

        getBlogsOftheday();
        setGpsView(v);
        MyLogger.println("check>>>>fragment>>>refresh>>onCreateView");
        return v;
    }

    private void setContentViews(LayoutInflater inflater) {
        // Exactly one of the two layouts is added, chosen by whether the connected band reports
        // heart rate.
        if(!BandConnectionStatusImpl.hasHeartRate(getActivity())){
            // Inflated with a null parent, so the layout_* attributes on the layout's root are
            // ignored, and addView applies default LinearLayout parameters.
            View view5 = inflater.inflate(R.layout.layout_five, null);
            llContainer.addView(view5);
        }else{
            // Same null-parent inflation as layout_five. Root layout attributes are dropped here
            // as well.
            View view6 = inflater.inflate(R.layout.layout_six, null);
            llContainer.addView(view6);
        }
    }

}
