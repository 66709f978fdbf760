/*
 * Drives one day's page of the wrist-band home screen. It builds the card layout, reads the stored
 * steps, distance, calories, sleep, water, heart rate, blood oxygen and blood pressure for the day
 * held in dateCalendar, and writes them into the cards. The day comes from the "date" argument and
 * is resolved in setAfterListnerView, which then picks one of three sources: phone step counting,
 * Google Fit totals, or band data that SyncDatatoDb copies into the database. Syncs go through
 * MainWristActivity and MainWristFragment, while three broadcast receivers and two
 * MainActivityBandDataImpl bridges push connection state and live heart or pressure readings back
 * into the views. Several fields are static and are overwritten by every instance's initViews.
 */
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
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableString;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.RemoteViews;
import android.widget.Toast;
import com.brivirix.GiftActivity;
import com.caltalio.PermissionNotiFication;
import com.caltalio.WelcomeBandSetUp;
import com.conectionnotif.ConnectionTurbelshootType;
import com.dalnolor.newperiodtrac.PeriodHomeActivityNew;
import com.dalnolor.newperiodtrac.PeriodTrackNewActivity;
import com.dravavik.HealthFrag;
import com.dravavik.Utility;
import com.dravavik.autosteps.AutoStepsEntity;
import com.dravavik.autosteps.AutoStepsImpl;
import com.dravavik.autosteps.StepService;
import com.dravavik.bledemo.BleApplication;
import com.dravavik.bledemo.bean.banddata.model.heart.AppHealthHeartRateItem;
import com.dravavik.bledemo.bean.data.DummyItem;
import com.dravavik.bledemo.bp.AppHalfHourBpData;
import com.dravavik.bledemo.data.viewData.ViewData;
import com.dravavik.bledemo.sync.SyncDataNew;
import com.dravavik.bledemo.utils.BluetoothUtil;
import com.dravavik.bledemo.utils.PrefUtil;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.dao.BandBloodOxygenModel;
import com.dravavik.dao.BandDaoImpl;
import com.dravavik.dao.BandHeartDaoImpl;
import com.dravavik.dao.BandHeartEntity;
import com.dravavik.dao.BandSleepDaoImpl;
import com.dravavik.dao.BandSyncDataEntity;
import com.dravavik.dao.SportsDataImpl;
import com.dravavik.dao.SportsDataSyncEntity;
import com.dravavik.homesynch.effects.LiveData;
import com.dravavik.tabView.TabListFragment;
import com.dravavik.userlogin.UserDetailEntity;
import com.dravavik.water.WaterDaoImpl;
import com.dravavik.water.WaterLogsEntity;
import com.eldaren.GPSDataList;
import com.eldaren.GPSTrackerSummeryActivity;
import com.eldaren.SportsGPSDataImpl;
import com.evmero.protocol.model.datas.HeartData;
import com.example.mevoblogs.MevoBlogDescriptionActivity;
import com.example.pagerprompt.HomeLauncherDia;
import com.fenririx.app.blogoftheday.BlogOfTheDay;
import com.fenririx.app.blogoftheday.TodayBlogCallback;
import com.github.mikephil.charting.data.BarEntry;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.Fitness;
import com.ido.ble.LocalDataManager;
import com.ido.ble.data.manage.database.HealthHeartRate;
import com.ido.ble.data.manage.database.HealthHeartRateItem;
import com.ido.ble.data.manage.database.HealthSleep;
import com.ido.ble.data.manage.database.HealthSport;
import com.ixretra.common.GoogleFit;
import com.ixretra.common.GoogleFitEntity;
import com.ixretra.common.GoogleFit_Api;
import com.milatro.NewDashboardMeNewGraphP;
import com.quaneno.DashBoardCreditsWalletFragment;
import com.telvetia.EcgViewActivity;
import com.valbelia.bluetooth.KCTBluetoothManager;
import com.valbelia.command.BLEBluetoothManager;
import com.zeroner.blemidautumn.bluetooth.SuperBleSDK;
import com.zjw.zhbraceletsdk.bean.UserCalibration;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Home-screen fragment that binds the dashboard cards and receives live band readings through both
 * MainActivityBandDataImpl callback interfaces it implements.
 */
// Fragment that drives the main wrist-band screen: sync, live heart and blood-pressure
// modes, day navigation, and shortcuts to other screens.
public class WristMainItemListFragmentLatest extends Fragment implements View.OnClickListener,
        MainActivityBandDataImpl.LiveDataBand, MainActivityBandDataImpl.LiveDataBpBand {

    // Stores the data of the selected day in the database off the UI thread, then shows it on the page
    class SyncDatatoDb extends AsyncTask {
        /**
         * Runs on a worker thread. The raw AsyncTask type leaves params unused, and the day comes
         * from dateCalendar, which setAfterListnerView sets before it calls execute. Only the
         * database is touched here; no view may be changed from this method.
         */
        @Override
        protected Object doInBackground(Object[] params) {
            setDataInDB(dateCalendar);
            return null;
        }

        /**
         * Runs on the UI thread once the copy has finished. The isAdded check stops view updates
         * when the fragment was detached while the task ran. The literal "Today" then picks the
         * live-day fill (invokeBandSdkData) or the past-day fill (setIntialSleepTime), so the page
         * is drawn a second time from the rows just written.
         */
        @Override
        protected void onPostExecute(Object o) {
            if (!isAdded()) {
                return;
            }
            if (date.equalsIgnoreCase("Today")) {
                invokeBandSdkData(dateCalendar);
            } else {
                setIntialSleepTime(dateCalendar);
            }
        }
    }

    private static final int REQUEST_OAUTH = 1;
    private static final int CAPTURE_IMAGE = 64;

    public static final int[] VORDIPLOM_COLORS_LIST = {

            Color.rgb(245, 0, 0)

    };
    /**
     * Static so that the static setPullToRefresh can reach it from other classes. Each initViews
     * call replaces it with the layout of the view being built, so it always belongs to the
     * instance that last ran initViews.
     */
    public static SwipeRefreshLayout pullToRefresh;
    ImageView id_card_sync;
    CardView card_heartrate;
    public TextView tvheartrate;
    /**
     * Set in onCreate. getInstance returns whichever instance ran onCreate last; it is null until
     * the first onCreate.
     */
    private static WristMainItemListFragmentLatest mInstance;
    public Blogs bloggs;
    private MevoBlogManager blogManager;

    /**
     * Set to true at class load. The shown code only reads it in ishowStepProgress, which prints
     * it.
     */
    public static boolean stepprogress = true;
    /**
     * Cleared by setSleepDataByInternelDb once a day with sleep rows has been shown;
     * ishowSleepProgress prints it.
     */
    public static boolean sleepProgress = true;
    public static boolean heartProgress = true;
    /**
     * Despite the name, onResume sets it true and onPause sets it false, so it means "resumed".
     * autorefresh acts only while it is true.
     */
    public static boolean isOnPause = false;
    private Gson gson;
    public static long dateValue;
    /**
     * Read by connectionreceiver and autorefresh. setAfterListnerView clears it on every fill
     * while the band is connected, and autorefresh also leaves it false.
     */
    public static boolean isAutoRefreshRunning = false;
    /**
     * Set true when a DIGILINK activation result arrives in setActivationForBP, next to allowECG.
     */
    public static boolean isFiretimeECG = false;
    /**
     * Cleared when a result for request code 100 arrives in onActivityResult.
     */
    private boolean isRequestingforBluetooth = false;
    private boolean isConnected = false;
    /**
     * Guards the Google Fit connection-failure handler in buildFitnessClient so that only one
     * resolution screen is started.
     */
    private boolean authInProgress = false;
    private TextView credits_id;
    private TextView distance_unit;

    /**
     * Written only by setSyncvalues: true when a sync message was passed, false otherwise.
     */
    private static boolean isSyncRun = false;
    SwitchButton dont_device_switchbtn, dont_device_switchbtn_googleFit;
    LinearLayout linearr_devi_new, linearr_devi_new_googleFit;
    /**
     * Written only through shouldRefreshDrawerTrue, which also logs the caller tag.
     */
    private static boolean shouldRefreshDrawer = false;

    LinearLayout id_connect_pop, layoutsports;
    TextView txt_dont_have, txt_dont_have_googleFit, txt_warning;

    Animation rotation;

    /**
     * Static so that setTextOnProgress can write to it from outside. It is replaced on each
     * initViews call, and the static setter needs it to be set first.
     */
    static TextView progress;

    static {
        // Pull refresh header texts
        ClassicsHeader.REFRESH_HEADER_PULLDOWN = "pull to scan";
        // ClassicsHeader's texts are static fields of the library class. Setting them when this
        // class loads changes the text of every ClassicsHeader created afterwards in the process,
        // not only this fragment's.
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "Syncing Your Data";
        ClassicsHeader.REFRESH_HEADER_LOADING = "loading...";
        ClassicsHeader.REFRESH_HEADER_RELEASE = "Syncing";
        ClassicsHeader.REFRESH_HEADER_FINISH = "Syncing Successful";
        ClassicsHeader.REFRESH_HEADER_FAILED = "syncing fail";
        ClassicsHeader.REFRESH_HEADER_LASTTIME = "M-d HH:mm";
    }
    /**
     * Returns the instance saved by the last onCreate. Callers may therefore reach a fragment
     * whose views are not built yet, because onCreate runs before onCreateView.
     */
    public static synchronized WristMainItemListFragmentLatest getInstance() {
        return mInstance;
    }
    /**
     * True from construction until the first onStop, which clears it for good.
     */
    public boolean from_start = true;
    /**
     * Day label from the "date" argument. It is compared against the band_today, band_yesterday
     * and band_tomorrow strings, and with the literal "Today" in syncData and SyncDatatoDb; any
     * other label that contains "/" is read as day/month/year.
     */
    String date = "";

    Button id_setup_period;

    public TextView id_shop_now;
    CardView id_sleep_view, id_sleep_view_nodata, id_heart_view_nodata, id_period_setup, id_period_data, id_refresh;
    Paint paint;
    private ImageView gift, giftCancel;
    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * Two bridges to the band. mainActivityBandData is built with this fragment as the heart
     * listener and serves heart live mode and RUNWX1 history. mainActivityBandData1 serves the
     * blood-pressure live mode through registerBpCallback and unregisterBpCallback.
     */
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
    /**
     * Set to 140 and 180 in setAfterListnerView. They give the size of both graph bitmaps, and
     * addRect uses half the height as the end of its gradient.
     */
    int canvasheight, canvaswidth;
    int fragmentId;
    private LinearLayout llCardSteps;
    private LinearLayout llCarddistace;
    ModuleAnalyzer moduleAnalyzer;
    AnalytcsManager analytcsManager;
    FitSharedPrefreces fitSharedData;
    SettingSharedData newSharedData;
    private TextView tvCardSteps, tvCarddistace;
    /**
     * The day the page shows. setAfterListnerView derives it from the label. Every database read,
     * and the heart detail screen, uses it, and it keeps the current time of day because only date
     * fields are changed.
     */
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
    /**
     * Filled by nextPeriodDate: lastperiodate is the parsed last period start in milliseconds, and
     * nextperiodate is that start plus getLengthBPeriod days, which marks the end of the current
     * period.
     */
    long lastperiodate, nextperiodate;
    /**
     * Field written by nextPeriodDate's "next period" and "late" branches. Daybetween and the
     * ovulation branch declare local variables with the same name, which hide this field there.
     */
    int diffInDays;
    TextView sync_text, id_sync_time, id_nexttime_sync;

    ImageView tvSleep_info,refresh_id;

    private ImageView troubleShooterImageview;
    AppSharedData appSharedData;
    RelativeLayout rl_popup_window;

    /**
     * Used only by setHistoryData to format the requested day for the band command packs, with
     * fields separated by dashes. The heart-rate pack appends a further "-00-00-00" to this text.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    private BandConnectionStatusImpl bandConnectionStatus;
    /**
     * Created only on the band path of setAfterListnerView and left null on the phone-step and
     * Google Fit paths. onDestroy cancels it inside a try block.
     */
    private SyncDatatoDb syncDatatoDb;

    // Records the band update time once, then refreshes the pager
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            appSharedData.setBandUpdatedTime();
            // Unregistering with the delivering context from inside onReceive makes this a
            // one-shot receiver: later broadcasts will not reach it until it is registered again.
            context.unregisterReceiver(receiver);
            MainWristFragment.getInstance().refreshPager("WmlistFragment receiver");
        }
    };

    /**
     * Receives the three local actions added in bluetoothRegister. The band error action may open
     * the troubleshooting screen, and the two connection-status actions switch the Bluetooth icon
     * between its connected and disconnected state.
     */
    private BroadcastReceiver connectionreceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            System.out.println("inside error code is connectionreceiver onreceive " + intent.getAction());
            // All four conditions must hold: no troubleshooting is already running,
            // isTroubleShootRequired reports more than 200 seconds since the last one, and the app
            // is running. The timestamp and the static running flag are set even when no band is
            // chosen and the screen does not open, so repeat errors are held back in that case
            // too.
            if (intent.getAction().equalsIgnoreCase("com.zeroner.app.BLE_BLUETOOTH_ERROR")
                    && !BlueToothDeviceOnOff.isTroubleShotingRunning
                    && isTroubleShootRequired() && MainWristActivity.isAppRunning) {
                // Stored as a decimal string of epoch milliseconds, which isTroubleShootRequired
                // parses back with Long.parseLong.
                AppPreference.getInstance(getActivity())
                        .setLastTroubleFrontScreen("" + Calendar.getInstance().getTimeInMillis());
                System.out.println("inside error code is here ");
                BlueToothDeviceOnOff.isTroubleShotingRunning = true;
                if (fitSharedData.isMevoBandConnected() && !fitSharedData.isDontHaveDevice()) {
                    Intent troubleShootIntent = new Intent(getActivity(), BlueToothDeviceOnOff.class);
                    startActivity(troubleShootIntent);
                }
            }
            if (intent.getAction().equalsIgnoreCase("com.zeroner.app.ON_CONNECT_STATUE")
                    || intent.getAction().equalsIgnoreCase("connectionstatus")) {
                intent.getBooleanExtra("com.zeroner.app.BLE_CONNECT_STAUE", false);
                System.out.print("value od fdaa is here " + BandConnectionStatusImpl.isConnected());
                // The connection state is taken from BandConnectionStatusImpl.isConnected(), not
                // from the intent, so both actions are handled alike.
                if (BandConnectionStatusImpl.isConnected()) {
                    isConnected = true;
                    // This icon convention recurs throughout the class: bluetooth_deactive with
                    // clicks off means connected, and blue_active with clicks on lets the user
                    // open BlueToothDeviceOnOff from the icon.
                    troubleShooterImageview.setImageResource(R.drawable.bluetooth_deactive);
                    System.out.print("ForSynergy>>>>>1>>>> " + BandConnectionStatusImpl.isConnected() + "=====");
                    troubleShooterImageview.setClickable(false);
                    // Only while an auto-refresh is marked running: any open NewScanActivity is
                    // closed, the host's sync timer is rescheduled and the refresh listener is
                    // registered again.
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
                    // Writes the static progress of the scan screen on disconnect. Every sync
                    // entry point resets it to 0 before it opens NewScanActivity.
                    NewScanActivity.progressStatus = 95;
                    troubleShooterImageview.setImageResource(R.drawable.blue_active);
                    troubleShooterImageview.setClickable(true);
                }
            }
        }
    };

    /**
     * Registered on the activity for the system adapter-state broadcast, not through
     * LocalBroadcastManager, because system broadcasts are not delivered to local receivers.
     */
    private BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            System.out.println("EvnoMex<<<<<<<checking DeviceCallBack.connectStatue initial onrecieve "
                    + intent.getAction());
            if (intent.getAction().equals("android.bluetooth.adapter.action.STATE_CHANGED")) {
                // A missing extra gives Integer.MIN_VALUE. That value is neither of the two
                // handled states, so it passes the first test, fails the second and changes
                // nothing.
                int state = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", Integer.MIN_VALUE);
                // 10 = adapter off, 12 = adapter on
                if (state != 10) {
                    if (state == 12) {
                        // When the adapter turns on, the icon follows the band connection and not
                        // the adapter: an adapter that is on while the band is still disconnected
                        // keeps the troubleshooter clickable.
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

    /**
     * Publishes this instance to getInstance before any view exists. Static helpers that reach
     * views through it work only after onCreateView.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInstance = this;
        MyLogger.println("check>>>>fragment>>>refresh>>onCreate");

    }
    /**
     * Keeps the attached context. Most helpers below use it for DAOs, preferences, intents and
     * casts to MainWristActivity instead of calling getActivity().
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

    }

    /**
     * The order is required. setContentViews adds the layout_five or layout_six block before
     * initViews looks up ids inside it, setListener needs those views, and setAfterListnerView
     * reads the arguments and fills data. setGpsView comes last because it reads dateCalendar,
     * which setAfterListnerView sets.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Takes the layout through getActivity().getResources(), so the fragment must already be
        // attached to an activity when the view is created.
        v = inflater.inflate(getActivity().getResources().getLayout(R.layout.dummy_home), container, false);
        llContainer = (LinearLayout) v.findViewById(R.id.ll_container);
       setContentViews(inflater);
        initViews();
        setListener();
        setAfterListnerView();

        getBlogsOftheday();
        setGpsView(v);
        MyLogger.println("check>>>>fragment>>>refresh>>onCreateView");
        return v;
    }

    /**
     * Bands without heart rate get layout_five and the others layout_six. Either block goes into
     * ll_container, and later lookups on v find views in whichever block was added. Inflating with
     * a null parent drops the layout parameters of the block's root.
     */
    private void setContentViews(LayoutInflater inflater) {
        if(!BandConnectionStatusImpl.hasHeartRate(getActivity())){
            View view5 = inflater.inflate(R.layout.layout_five, null);
            llContainer.addView(view5);
        }else{
            View view6 = inflater.inflate(R.layout.layout_six, null);
            llContainer.addView(view6);
        }
    }

    /**
     * Static because setPullToRefresh dims and disables it while a refresh runs. initViews sets it
     * together with pullToRefresh.
     */
    public static LinearLayout nestedScrollView;

    /**
     * Creates the helpers and both band bridges, finds every view, then decides whether the live
     * heart label, the live BP label and the gift banner are shown. setAllTextRefreshAuth calls it
     * again, which replaces all helpers and the static view fields.
     */
    private void initViews() {
        gson = new Gson();
        moduleAnalyzer = new ModuleAnalyzer(context);
        newSharedData= new SettingSharedData(context);
        appSharedData = new AppSharedData(context);
        blogManager = new MevoBlogManager(getActivity());
        fitSharedData = new FitSharedPrefreces(getActivity());
        bandConnectionStatus = new BandConnectionStatusImpl(getActivity(), Util.getBandType(context));
        // Passing the fragment here makes it the LiveDataBand listener, whose onLiveData(Object)
        // updates the heart card. "Latest" is a label passed through to the bridge.
        mainActivityBandData = new MainActivityBandDataImpl(getActivity(), WristMainItemListFragmentLatest.this, Util.getBandType(getActivity()),"Latest");
        // This constructor takes the fragment last. This bridge is the one the BP live mode
        // registers and unregisters, and the blood-pressure readings arrive in onLiveData(int,
        // int).
        mainActivityBandData1 = new MainActivityBandDataImpl(getActivity(), Util.getBandType(getActivity()),this);
        analytcsManager = new AnalytcsManager();
        analytcsManager.getInstanse(context);

        refresh_id = (ImageView) v.findViewById(R.id.refresh_id);
        rl_popup_window = (RelativeLayout) v.findViewById(R.id.rl_popup_window);
        troubletextview = (TextView) v.findViewById(R.id.textviewtrouble);
        sync_text = (TextView) v.findViewById(R.id.sync_text);
        tvDistance = (TextView) v.findViewById(R.id.tvDistance);
        tvCalories = (TextView) v.findViewById(R.id.tvCalories);
        pb_calories = (ProgressBar) v.findViewById(R.id.pb_calories);
        tvSteps = (TextView) v.findViewById(R.id.tvSteps);
        tvSleep = (TextView) v.findViewById(R.id.tvSleep);
        tvSleep_info = (ImageView) v.findViewById(R.id.tvSleep_info);
        stepsLayout = (FrameLayout) v.findViewById(R.id.stepsLayout);
        barChart = (BarChart) v.findViewById(R.id.chart1);

        progressbar_dis = (ProgressBar) v.findViewById(R.id.progressbar_dis);
        progressbar_calories = (ProgressBar) v.findViewById(R.id.progressbar_calories);
        tvUpdated = (TextView) v.findViewById(R.id.tvUpdated);
        ivShare = (ImageView) v.findViewById(R.id.ivShare);
        new_graphview = (ImageView) v.findViewById(R.id.new_graphview);
        day = (TextView) v.findViewById(mig.mebase.handler.R.id.day);
        ivLeft = (ImageView) v.findViewById(R.id.ivLeft);
        ivRight = (ImageView) v.findViewById(R.id.ivRight);

        progress = (TextView) v.findViewById(R.id.sync_progress);
        tvSleepValue = (TextView) v.findViewById(R.id.tvSleepValue);
        tvDeepSleepValue = (TextView) v.findViewById(R.id.tvDeepSleepValue);
        tvLightSleepValue = (TextView) v.findViewById(R.id.tvLightSleepValue);
        tvAwakeTimeValue = (TextView) v.findViewById(R.id.tvAwakeTimeValue);
        tvFallSleepValue = (TextView) v.findViewById(R.id.tvFallSleepValue);
        tvWakeUpValue = (TextView) v.findViewById(R.id.tvWakeUpValue);
        id_card_sync = (ImageView) v.findViewById(R.id.id_card_sync);
        id_sync_time = (TextView) v.findViewById(R.id.id_sync_time);
        troubleShooterImageview=(ImageView) v.findViewById(R.id.id_troubleshooting);


        id_sleep_view = (CardView) v.findViewById(R.id.id_sleep_view);
        id_sleep_view_nodata = (CardView) v.findViewById(R.id.id_sleep_view_nodata);
        nestedScrollView = (LinearLayout) v.findViewById(R.id.nested_scroll_view);
        id_period_data = (CardView) v.findViewById(R.id.id_period_data);
        id_period_setup = (CardView) v.findViewById(R.id.id_period_setup);
        progressbar_period = (ProgressBar) v.findViewById(R.id.progressbar_period);
        id_period_txt = (TextView) v.findViewById(R.id.id_period_txt);
        head_period_txt = (TextView) v.findViewById(R.id.head_period_txt);
        id_setup_period = (Button) v.findViewById(R.id.id_setup_period);
        id_connect_pop = (LinearLayout) v.findViewById(R.id.id_connect_pop);
        bandName = (TextView)v.findViewById(R.id.bandName);
        llSteps = (RelativeLayout) v.findViewById(R.id.llSteps);
        llCalories = (RelativeLayout) v.findViewById(R.id.llCalories);
        llDistance = (RelativeLayout) v.findViewById(R.id.llDistance);
        id_refresh = (CardView) v.findViewById(R.id.id_refresh);
        card_heartrate = (CardView) v.findViewById(R.id.card_heartrate);
        id_heart_view_nodata = (CardView) v.findViewById(R.id.id_heart_view_nodata);
        tvheartrate = (TextView) v.findViewById(R.id.tvheartrate);
        dont_device_switchbtn = (SwitchButton) v.findViewById(R.id.dont_device_switchbtn);
        dont_device_switchbtn_googleFit = (SwitchButton) v.findViewById(R.id.dont_device_switchbtn_googleFit);
        linearr_devi_new = (LinearLayout) v.findViewById(R.id.linearr_devi_new);
        linearr_devi_new_googleFit = (LinearLayout) v.findViewById(R.id.linearr_devi_new_googleFit);
        txt_dont_have = (TextView) v.findViewById(R.id.txt_dont_have);
        txt_dont_have_googleFit = (TextView) v.findViewById(R.id.txt_dont_have_googleFit);
        txt_warning = (TextView) v.findViewById(R.id.txt_warning);
        llCardCalories = (LinearLayout) v.findViewById(R.id.ll_card_calories);
        llCarddistace = (LinearLayout) v.findViewById(R.id.ll_card_distance);
        llCardGlass = (LinearLayout) v.findViewById(R.id.ll_card_glass);
        llCardHeartRate = (LinearLayout) v.findViewById(R.id.ll_card_heart_rate);
        llCardSleep = (LinearLayout) v.findViewById(R.id.ll_card_sleep);
        llCardSteps = (LinearLayout) v.findViewById(R.id.ll_card_step);
        llCardBloodPressure = (LinearLayout) v.findViewById(R.id.ll_blood_presure);
        llCardShop = (LinearLayout) v.findViewById(R.id.ll_card_shop);
        llCardECG = (LinearLayout) v.findViewById(R.id.ll_card_ecg);
        ll_blog = (LinearLayout) v.findViewById(R.id.ll_blog);
        llBloodOxygen = (LinearLayout) v.findViewById(R.id.ll_blood_oxygen);
        bp_live = (LinearLayout) v.findViewById(R.id.bp_live);
        heart_live = (LinearLayout) v.findViewById(R.id.heart_live);
        water_id_bottle = (ImageView) v.findViewById(R.id.water_id_bottle);
        tvCardCalories = (TextView) v.findViewById(R.id.tv_card_calories);
        tvCarddistace = (TextView) v.findViewById(R.id.tv_card_distance);
        distance_unit = (TextView)v.findViewById(R.id.distance_unit);
        tvCardGlass = (TextView) v.findViewById(R.id.tv_card_glass);
        tvCardHeartRate = (TextView) v.findViewById(R.id.tv_card_heart_rate);
        tvCardSleep = (TextView) v.findViewById(R.id.tv_card_sleep);
        tvCardSteps = (TextView) v.findViewById(R.id.tv_card_step);
        tvCardBloodPressure = (TextView) v.findViewById(R.id.tv_blood_pressure);
        credits_id = (TextView) v.findViewById(R.id.credits_id);
        tvBloodOxygen = (TextView) v.findViewById(R.id.tv_blood_oxygen);
        progressBarSteps = (ProgressBar) v.findViewById(R.id.progress_steps);
        progressBarSleep = (ProgressBar) v.findViewById(R.id.progress_sleep);
        progressBarHeart = (ProgressBar) v.findViewById(R.id.progress_heart);
        progressBarBp = (ProgressBar) v.findViewById(R.id.progress_blood);
        progress_blood_oxy = (ProgressBar) v.findViewById(R.id.progress_blood_oxy);
        tvLivemodeHeart = (TextView) v.findViewById(R.id.tv_live_mode);
        tvLivemodeBp = (TextView) v.findViewById(R.id.tv_live_mode_bp);
        tvLivemodeECG = (TextView) v.findViewById(R.id.tv_live_ecgmode);
        txt_blog=(TextView)v.findViewById(R.id.txt_blog);
        giftCancel=(ImageView) v.findViewById(R.id.gift_cancel);
        gift=(ImageView)v.findViewById(R.id.gift);
        ln_gift_view=(FrameLayout)v.findViewById(R.id.ln_gift_view);
        id_nexttime_sync=(TextView)v.findViewById(R.id.id_nexttime_syncnew);
        pullToRefresh=(SwipeRefreshLayout)v.findViewById(R.id.pullToRefresh);

        // The live heart label is shown only for bands that BandConnectionStatusImpl reports as
        // having live heart rate.
        if (BandConnectionStatusImpl.hasLiveHr(getActivity()))
            tvLivemodeHeart.setVisibility(View.VISIBLE);
        else
            tvLivemodeHeart.setVisibility(View.GONE);


        if (Util.getBandType(getActivity()) == AppConstants.IWOWN && fitSharedData.isBoldDevice()) {
            try {
                String   string = PrefUtil.getString(context, "com.zeroner.app.Action_device_FirmwareInfo");
               VersionCheck v1 = new VersionCheck("1.0.9.10");
                VersionCheck v2 = null;
                if (string != null) {
                    v2 = new VersionCheck(string);
                }
                MyLogger.println("FirmWare<<<<<<<FirmWare>>2>" + v2.compareTo(v1) + "=====" + v1.compareTo(v2));
                if (v2.compareTo(v1) == 1 || v1.equals(v2)) {
                    tvLivemodeBp.setVisibility(View.VISIBLE);
                } else {
                    tvLivemodeBp.setVisibility(View.GONE);
                }

            }catch (Exception e){
                // missing or unreadable firmware version: live BP visibility stays unchanged
            }
        } else if (Util.getBandType(getActivity()) == AppConstants.HBAND || Util.getBandType(getActivity()) == AppConstants.RUNWX1 || Util.getBandType(getActivity()) == AppConstants.SYNERGYBAND || Util.getBandType(getActivity()) == AppConstants.CRPBLE) {
            tvLivemodeBp.setVisibility(View.VISIBLE);
        } else {
            tvLivemodeBp.setVisibility(View.GONE);
        }

        // The gift banner is considered only when getBatteryPromptShow() is even (0 or 2 qualify,
        // 1 does not), and then only if shouldNotify allows it. The click listeners are attached
        // only when the banner is shown, so a hidden banner has no handlers.
        if (AppPreference.getInstance(context).getBatteryPromptShow() % 2 == 0)
        {
            if (shouldNotify()) {
                ln_gift_view.setVisibility(View.VISIBLE);
                gift.setOnClickListener(this);
                giftCancel.setOnClickListener(this);
            }else {
                ln_gift_view.setVisibility(View.GONE);
            }

        } else {
            ln_gift_view.setVisibility(View.GONE);
        }

    }

    /**
     * Attaches every click, refresh and live-mode handler. Most cards just move the static
     * TabListFragment.viewPager to a fixed page, so that pager must exist and hold at least six
     * pages for the highest index used (5).
     */
    private void setListener() {
        // When not logged into Google Fit, the band path runs. Otherwise sync_google_Fit pulls
        // step and calorie totals and no band sync is started.
        refresh_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MyLogger.println("checck>>>>>onclickListner>>>>>" + !fitSharedData.getGoogle_login());
                if (!fitSharedData.getGoogle_login()) {
                    MyLogger.println("checck>>>>>onclickListner>>>>>" + BandConnectionStatusImpl.isConnected());
                    try {
                        analytcsManager.sentEvent("Main_Home", "Syn Button");
                    } catch (Exception e) {

                    }
                    // Skipped while a pull-to-refresh is already spinning, so a tap cannot start a
                    // second sync on top of it.
                    if (!pullToRefresh.isRefreshing()) {
                        if (BandConnectionStatusImpl.isConnected()) {
                            boolean isClicked = Daybetween(System.currentTimeMillis(), fitSharedData.getSyncDifferentStamp());
                            System.out.println("auto refresh is called from activity connection" + isClicked + "====" + System.currentTimeMillis());
                            // Reset the auto-sync timer
                            ((MainWristActivity) getActivity()).reschuduleSyncTimerSync();
                            // Notify the main screen to refresh
                            MainWristFragment.getInstance().registerRefreshListener();
                            System.out.println("auto refresh is called from activity connection");
                            // IWOWN bold devices sync through SyncDataNew
                            // (getPreviousDataFromBold). Every other band goes through the host's
                            // syncDataBLE via syncData, which also refills the page one second
                            // later.
                            if (Util.getBandType(context) == AppConstants.IWOWN) {
                                if (fitSharedData.isBoldDevice()) {
                                    getPreviousDataFromBold();
                                } else {
                                    syncData("on click refresh iwown");
                                }
                            } else {
                                syncData("on click refresh");
                            }
                            MyLogger.println("RunWx>>>>>>>click>>>>" + MainWristActivity.isResume + "====" + BandConnectionStatusImpl.isConnected());
                            // Reset to 0 before the scan screen opens. The screen opens only while
                            // the host is resumed and the band is still connected.
                            NewScanActivity.progressStatus = 0;
                            if (MainWristActivity.isResume && BandConnectionStatusImpl.isConnected()) {
                                Intent i = new Intent(getActivity(), NewScanActivity.class);
                                getActivity().startActivity(i);
                            }
                        } else {
                            // Not connected: the icon switches to the clickable troubleshooting
                            // state and a toast explains why nothing synced.
                            troubleShooterImageview.setImageResource(R.drawable.blue_active);
                            troubleShooterImageview.setClickable(true);
                            Toast.makeText(getActivity(), "Band is not connected. Can't sync.", Toast.LENGTH_LONG).show();
                        }
                    }
                }
                else
                {
                    sync_google_Fit();
                }
            }
        });

        tvSleep_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the help dialog with the sleep_info topic; the dialog reads both enum
                // extras from the intent.
                TwoButtonDialog.infoTypes promptTypes = TwoButtonDialog.infoTypes.sleep_info;
                Intent i = new Intent(getActivity(), TwoButtonDialog.class);
                i.putExtra("promptTypes", TwoButtonDialog.promptTypes.Help);
                i.putExtra("currentInfoTypes", promptTypes);
                startActivity(i);
            }

        });
        card_heartrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), HeartDetailDaily.class);
                // Sends the Calendar as a Serializable extra, so HeartDetailDaily receives the day
                // currently shown, including the current time of day.
                i.putExtra("date", dateCalendar);
                startActivity(i);
            }
        });
        id_heart_view_nodata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), HeartDetailDaily.class);
                i.putExtra("date", dateCalendar);
                startActivity(i);
            }
        });
        troubleShooterImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getActivity(), BlueToothDeviceOnOff.class);
                startActivity(i);
            }
        });
        // Works out the shown day as year, 0-based month and day from the label, then asks
        // MainWristFragment for the day before it. For SYNERGYBAND and RUNWX1 bands it also asks
        // the band for that day's history.
        ivLeft.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int mYear = 0;
                        int mMonth = 0;
                        int mDay = 0;
                        if (date.equalsIgnoreCase(getResources().getString(R.string.band_today))) {
                            Calendar calndr = Calendar.getInstance();

                            mYear = calndr.get(Calendar.YEAR);
                            mMonth = calndr.get(Calendar.MONTH);
                            mDay = calndr.get(Calendar.DAY_OF_MONTH);
                        } else if (date.equalsIgnoreCase(getResources().getString(R.string.band_yesterday))) {
                            Calendar calndr = Calendar.getInstance();
                            mYear = calndr.get(Calendar.YEAR);
                            mMonth = calndr.get(Calendar.MONTH);
                            // Yesterday becomes today's day of month minus 1. On the 1st this
                            // gives 0, and the previous-day call below passes -1.
                            mDay = calndr.get(Calendar.DAY_OF_MONTH) - 1;
                        } else {
                            if (date.contains("/")) {
                                String dateTemp[] = date.split("/");
                                // A "d/m/y" label splits into day, 1-based month (turned 0-based)
                                // and year. A label with no slash that matches neither string
                                // leaves all three values at 0.
                                mDay = Integer.parseInt(dateTemp[0]);
                                mMonth = Integer.parseInt(dateTemp[1]) - 1;
                                mYear = Integer.parseInt(dateTemp[2]);
                            }
                        }
                        // mDay - 1 steps back one day. The day may be 0 or negative here, and
                        // normalising it is left to the receiver.
                        MainWristFragment.getInstance().setPreviousData(mYear, mMonth, mDay - 1);
                        if (Util.getBandType(context) == AppConstants.SYNERGYBAND || Util.getBandType(context) == AppConstants.RUNWX1) {
                            try {
                                Calendar requestedDay = Calendar.getInstance();
                                // Calendar is lenient by default, so a day of 0 or -1 rolls back
                                // into the previous month: from "Yesterday" on the 1st, day -1
                                // becomes the second-to-last day of the previous month.
                                requestedDay.set(mYear, mMonth, mDay - 1);
                                // Whole days back from today to the requested day, across months
                                // and years. From today this gives 1, from yesterday 2.
                                int requested_Date = (int) Math.round((Calendar.getInstance().getTimeInMillis() - requestedDay.getTimeInMillis()) / (1000d * 60 * 60 * 24));
                                MyLogger.println("Iwon>>>>bold previousdata>>>try>" + requested_Date + "=====" + date + "====" + mDay);
                                setHistoryData(requested_Date);
                            } catch (Exception e) {
                                MyLogger.println("Iwon>>>>bold previousdata>>>catch>" + e.toString());
                            }
                        }

                    }
                });
        // From "Today" and from "Yesterday" the day resolves to today with no +1, so the next page
        // from "Yesterday" is today; ivRight is hidden on the today page. From an explicit date,
        // mDay + 1 moves one day forward, and day 32 is left to the receiver.
        ivRight.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int mYear = 0;
                        int mMonth = 0;
                        int mDay = 0;
                        if (date.equalsIgnoreCase(getResources().getString(R.string.band_today))) {
                            Calendar calndr = Calendar.getInstance();

                            mYear = calndr.get(Calendar.YEAR);
                            mMonth = calndr.get(Calendar.MONTH);
                            mDay = calndr.get(Calendar.DAY_OF_MONTH);
                        } else if (date.equalsIgnoreCase(getResources().getString(R.string.band_yesterday))) {
                            Calendar calndr = Calendar.getInstance();

                            mYear = calndr.get(Calendar.YEAR);
                            mMonth = calndr.get(Calendar.MONTH);
                            mDay = calndr.get(Calendar.DAY_OF_MONTH);

                        } else {
                            if (date.contains("/")) {
                                String dateTemp[] = date.split("/");
                                mDay = Integer.parseInt(dateTemp[0]);
                                mMonth = Integer.parseInt(dateTemp[1]) - 1;
                                mYear = Integer.parseInt(dateTemp[2]);
                                mDay = mDay + 1;

                            }

                        }

                        MainWristFragment.getInstance().setPreviousData(mYear, mMonth, mDay );
                    }
                });
        day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainWristFragment.getInstance().setDateHere();
            }
        });
        // The same band sync as the refresh button, but without the Google Fit path, the
        // pull-to-refresh check or the IWOWN bold split. When the band is disconnected it only
        // switches the icon to its troubleshooting state.
        id_card_sync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BandConnectionStatusImpl.isConnected()) {
                    // Reset the auto-sync timer
                    ((MainWristActivity) getActivity()).reschuduleSyncTimerSync();
                    // Notify the main screen to refresh
                    MainWristFragment.getInstance().registerRefreshListener();
                    System.out.println("auto refresh is called from activity connection");
                    syncData("id_card_sync");
                    NewScanActivity.progressStatus=0;

                    if (MainWristActivity.isResume && BandConnectionStatusImpl.isConnected()) {
                        Intent i = new Intent(getActivity(), NewScanActivity.class);
                        getActivity().startActivity(i);
                    }
                } else {
                    troubleShooterImageview.setImageResource(R.drawable.blue_active);
                    troubleShooterImageview.setClickable(true);
                }
            }
        });

        id_period_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, PeriodTrackNewActivity.class);
                startActivity(i);
            }
        });
        id_setup_period.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, PeriodHomeActivityNew.class);
                startActivity(i);
            }
        });
        // The steps, calories and distance areas all open pager page 1.
        llSteps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TabListFragment.viewPager.setCurrentItem(1);
            }
        });
        llCalories.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TabListFragment.viewPager.setCurrentItem(1);
            }
        });
        llDistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TabListFragment.viewPager.setCurrentItem(1);
            }
        });
        // Registers through registerBatteryCallback, dims and disables the label and blinks
        // heart_live. 20 * 1000 ms later the unregister call restores the label, so one live heart
        // session lasts 20 seconds and cannot be restarted while it runs.
        tvLivemodeHeart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mainActivityBandData != null) {
                    mainActivityBandData.registerBatteryCallback("WristMainItemFragmentLatest");
                    System.out.println("Synergy 0x41 = WristMainItemFragmentLatest call");
                    tvLivemodeHeart.setAlpha(0.5f);
                    tvLivemodeHeart.setEnabled(false);
                    heart_live.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.blink_anim));
                }
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mainActivityBandData.unregisterBatteryCallback("latest");
                        tvLivemodeHeart.setAlpha(1f);
                        tvLivemodeHeart.setEnabled(true);
                        heart_live.clearAnimation();
                    }
                }, 20 * 1000);
            }
        });
        // The label text acts as the mode. "Activate" opens HomeLauncherDia for a result carrying
        // "diastolic" and "systilic" extras (request 297). "Live Mode" runs a 35-second
        // measurement through mainActivityBandData1, and an early reading in onLiveData(int, int)
        // re-enables the label before the timer does.
        tvLivemodeBp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tvLivemodeBp.getText().toString().equalsIgnoreCase("Activate")) {
                    Intent i = new Intent(context, HomeLauncherDia.class);
                    i.putExtra("BandType", Util.getBandType(context));
                    i.putExtra("BandName", bandName.getText().toString());
                    if (Util.isDaskTheme(getContext())) {
                        i.putExtra("theme", "dark");
                    } else {
                        i.putExtra("theme",  "light");
                    }
                    startActivityForResult(i, 297);
                } else if (tvLivemodeBp.getText().toString().equalsIgnoreCase("Live Mode")) {
                    if (mainActivityBandData1 != null) {
                        mainActivityBandData1.registerBpCallback();
                        tvLivemodeBp.setAlpha(0.5f);
                        tvLivemodeBp.setEnabled(false);
                        bp_live.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.blink_anim));
                    }
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mainActivityBandData1.unregisterBpCallback();
                            tvLivemodeBp.setAlpha(1f);
                            tvLivemodeBp.setEnabled(true);
                            bp_live.clearAnimation();
                        }
                    }, 35 * 1000);
                }

            }

        });
        // Sets the progress text first. When connected it dims the page and starts the band sync,
        // and when disconnected it closes the spinner at once. In every case a 30-second timer
        // closes the spinner again, so a sync that never reports back cannot leave the page
        // disabled.
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                progress.setText("Synchronizing..");
                if (BandConnectionStatusImpl.isConnected()) {
                    try {
                        MyLogger.println("pull to refersh true");
                        setPullToRefresh(true);
                        // The sync progress text is made visible only for bold devices; other
                        // devices show just the spinner.
                        if (fitSharedData.isBoldDevice()) {
                            progress.setVisibility(View.VISIBLE);
                        }
                        // Reset the auto-sync timer
                        ((MainWristActivity) getActivity()).reschuduleSyncTimerSync();
                        // Notify the main screen to refresh
                        MainWristFragment.getInstance().registerRefreshListener();
                        System.out.println("auto refresh is called from activity connection");
                        syncData("pullToRefresh");
                        NewScanActivity.progressStatus=0;

                    } catch (Exception e) {
                        MyLogger.println("pull to refersh Exception" + e.toString());
                    }
                } else {
                    progress.setVisibility(View.GONE);
                    setPullToRefresh(false);

                    MyLogger.println("pull to refersh false");
                }
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setPullToRefresh(false);
                    }
                }, 30 * 1000);
            }
        });
        llCardCalories.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TabListFragment.viewPager.setCurrentItem(1);
            }
        });
        llCardECG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With ECG allowed it opens the ECG screen. Otherwise it starts the same
                // request-297 flow as BP activation, whose result enables ECG for DIGILINK bands
                // in setActivationForBP.
                if (fitSharedData.isAllowECG()) {
                    startActivity(new Intent(getActivity(), EcgViewActivity.class));
                } else {
                    Intent i = new Intent(context, HomeLauncherDia.class);
                    i.putExtra("BandType", Util.getBandType(context));
                    i.putExtra("BandName", bandName.getText().toString());
                    if (Util.isDaskTheme(getContext())) {
                        i.putExtra("theme", "dark");
                    } else {
                        i.putExtra("theme",  "light");
                    }
                    startActivityForResult(i, 297);
                }
            }
        });

        llCarddistace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TabListFragment.viewPager.setCurrentItem(1);
            }
        });

        // Picks page 5, 4 or 3: page 5 when the band has heart rate and BP is allowed, page 4 when
        // it has heart rate only, and page 3 otherwise.
        llCardGlass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BandConnectionStatusImpl.hasHeartRate(context)) {
                    if (fitSharedData.isAllowBp()) {
                        TabListFragment.viewPager.setCurrentItem(5);
                    } else {
                        TabListFragment.viewPager.setCurrentItem(4);
                    }
                } else {
                    TabListFragment.viewPager.setCurrentItem(3);
                }
            }
        });

        llCardHeartRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TabListFragment.viewPager.setCurrentItem(2);
            }
        });

        // instantiateItem returns the fragment for the current page, reusing it if it already
        // exists. Page 2 must hold a HealthFrag, or the cast throws ClassCastException.
        llCardSleep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TabListFragment.viewPager.setCurrentItem(2);
                HealthFrag healthFrag = (HealthFrag) TabListFragment.viewPager.getAdapter().instantiateItem(TabListFragment.viewPager, TabListFragment.viewPager.getCurrentItem());
                healthFrag.setClickViaMain();
            }
        });

        llCardSteps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TabListFragment.viewPager.setCurrentItem(1);
            }
        });

        // Opens the activation screen only when the label reads "Activate" and is not hidden.
        // Every other case goes to page 2.
        llCardBloodPressure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvLivemodeBp.getText().toString().equalsIgnoreCase("Activate")) {
                    if (tvLivemodeBp.getVisibility() != View.GONE) {
                        Intent i = new Intent(context, HomeLauncherDia.class);
                        i.putExtra("BandType", Util.getBandType(context));
                        i.putExtra("BandName", bandName.getText().toString());
                        if (Util.isDaskTheme(getContext())) {
                            i.putExtra("theme", "dark");
                        } else {
                            i.putExtra("theme", "light");
                        }
                        startActivityForResult(i, 297);
                    } else {
                        TabListFragment.viewPager.setCurrentItem(2);
                    }
                } else {
                    TabListFragment.viewPager.setCurrentItem(2);
                }
            }
        });

        llCardShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    analytcsManager.sentEvent("Main_Home", "EvnoMex Shop");
                } catch (Exception e) {

                }
                Intent intent = new Intent(context, DashBoardCreditsWalletFragment.class);
                startActivity(intent);
            }
        });

        // bloggs stays null until getBlogsOftheday's success callback has run, so a tap before
        // that sends a null extra.
        ll_blog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, MevoBlogDescriptionActivity.class);
                i.putExtra("blog_list_key", bloggs);
                context.startActivity(i);
                try {
                    analytcsManager.sentEvent("Main_Home", "EvnoMex Blog");
                } catch (Exception e) {

                }
            }
        });
        // Same rule as the sleep card: page 2 must hold a HealthFrag, which is then told to show
        // blood oxygen.
        llBloodOxygen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TabListFragment.viewPager.setCurrentItem(2);
                HealthFrag healthFrag = (HealthFrag) TabListFragment.viewPager.getAdapter().instantiateItem(TabListFragment.viewPager, TabListFragment.viewPager.getCurrentItem());
                healthFrag.setClickBloodOxygen();
            }
        });
    }


    /**
     * Fills the page after the listeners exist. It draws zero placeholders, writes sync times,
     * reads the "date" and "fragmentId" arguments, resolves dateCalendar, picks the data source,
     * then applies theme icons, the period card, the band name, the receivers and the Google Fit
     * switch. setAllTextRefresh and setAllTextRefreshAuth run it again.
     */
    private void setAfterListnerView() {
        chartback = (ImageView) v.findViewById(R.id.chartback);
        graph = (ImageView) v.findViewById(R.id.graph);
        x1 = (TextView) v.findViewById(R.id.x1);
        x2 = (TextView) v.findViewById(R.id.x2);
        x3 = (TextView) v.findViewById(R.id.x3);


        // Both graph bitmaps are 180 by 140 pixels. addRect and drawline paint into them, and
        // chartback and graph display them.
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


        // The sleep placeholder gives "0h  00m" (two spaces, because the unit already ends in
        // one). Its spans cover 0–1 at full size, 1–4 at 70%, 4–6 at full size and 6–7 at 70%.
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
        // When connected, the last sync time is stamped now and the band-updated and next-sync
        // times are shown. Otherwise the stored last sync time is shown. All stored times are in
        // seconds, because getDateCurrentTimeZone multiplies by 1000.
        if (getActivity() != null && BandConnectionStatusImpl.isConnected()) {

            appSharedData.setBandLastSyncTime();
            tvUpdated.setText("Last Synced: " + getDateCurrentTimeZone(appSharedData.getBandUpdatedTime()));
            id_nexttime_sync.setText("Next Sync: " + getDateCurrentTimeZone(appSharedData.getNextSyncTime()));
            System.out.println("MySynchTimer.run check call mian>>>>>>check  inner oncreate " + isAutoRefreshRunning);
            // Any auto-refresh flag is cleared on each connected fill, so connectionreceiver stops
            // treating later connections as part of one.
            isAutoRefreshRunning = false;
            id_sync_time.setText("Synced at: " + getDateCurrentTimeZone(appSharedData.getBandUpdatedTime()));
        } else {

            tvUpdated.setText("Synced at: " + getDateCurrentTimeZone(appSharedData.getLastSyncTime()));
            id_sync_time.setText("Synced at: " + getDateCurrentTimeZone(appSharedData.getLastSyncTime()));


        }


        rotation = AnimationUtils.loadAnimation(context, R.anim.rotatesync);
        rotation.setFillAfter(true);
        // The fragment needs a "date" string argument. Without it, date is null and the
        // equalsIgnoreCase calls below throw NullPointerException.
        date = getArguments().getString("date");
        appSharedData.setPreviousTime(date);
        fragmentId = getArguments().getInt("fragmentId");
        day.setText(date);


        if (!BandConnectionStatusImpl.isConnected()) {
            troubleShooterImageview.setImageResource(R.drawable.blue_active);
            troubleShooterImageview.setClickable(true);
            rl_popup_window.setVisibility(View.GONE);

        }


        // Starts from now, so only the date fields change and the current time of day is kept in
        // every branch.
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
                String dateParts[] = date.split("/");
                dateCalendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dateParts[0]));
                dateCalendar.set(Calendar.MONTH, Integer.parseInt(dateParts[1]) - 1);
                dateCalendar.set(Calendar.YEAR, Integer.parseInt(dateParts[2]));
            }
        }


        // Chooses the data source. The phone step counter is used when no band is connected and
        // "no device" is chosen, and Google Fit totals when logged in. Otherwise SyncDatatoDb
        // copies the day's data in the background while the page is filled at once from the stored
        // rows, then filled again in onPostExecute.
        if (!fitSharedData.isMevoBandConnected() && fitSharedData.isDontHaveDevice()) {
            startAutoStepTracking();
            updateSteps(dateCalendar);
            setPullToRefresh(false);

        } else if(fitSharedData.getGoogle_login()) {
            updateStepsGoogleFit(dateCalendar);
            setPullToRefresh(false);

        }
         else {
            id_sleep_view_nodata.setVisibility(View.GONE);
            id_refresh.setVisibility(View.GONE);

            syncDatatoDb = new SyncDatatoDb();
            syncDatatoDb.execute();
            System.out.println("WristMainItemListFragmentLatest.onResume check call ");
            if (date.equalsIgnoreCase("Today")) {
                invokeBandSdkData(dateCalendar);
            } else {
                setIntialSleepTime(dateCalendar);
            }
            // On this path setLineChartData makes the live heart text visible and hides both heart
            // cards.
            setLineChartData(dateCalendar, v);

        }


        System.out.println("WristMainItemListFragmentLatest.onCreateView check call multiple >>>");

        // The dark theme uses grey sync and arrow icons with a white share icon; the light theme
        // uses white ones with a black share icon.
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

        // setOnStartViews, called from onStart after onCreateView, decides this card again and can
        // hide both variants for devices other than the slim ones.
        if (newSharedData.getPeriodLogin()) {

            id_period_setup.setVisibility(View.GONE);
            id_period_data.setVisibility(View.VISIBLE);
            nextPeriodDate(newSharedData.getTotalmenstrual());
        } else {
            id_period_setup.setVisibility(View.VISIBLE);
            id_period_data.setVisibility(View.GONE);
        }
        setNameDevice();

        // BluetoothUtil.isConnected() decides the trouble text. With Google Fit the refresh button
        // stays enabled, because that sync does not need the band.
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

        // Registers both receivers with the current activity. Each call registers the same
        // receiver objects, and onDestroy removes them through blueToothUnregister.
        bluetoothRegister();

        // The Google Fit switch is hidden when the direct Google option is set. Otherwise it
        // reflects isAllowDontHaveDeviceForGoogle, and its text invites the opposite choice.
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
            dont_device_switchbtn_googleFit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(final CompoundButton compoundButton, boolean isChecked) {
                    MyLogger.println("DeviceFragment>>>>>>SwitchButton>>>" + isChecked);
                    // Turning the switch on marks the band as not connected, enables Google login,
                    // disconnects any old client and builds and connects a new Fitness client.
                    // Turning it off reverses the two flags. In both cases the direct option is
                    // cleared and MainWristFragment.setRefreshValues rebuilds the pages.
                    fitSharedData.setAllowDontHaveDeviceForGoogle(isChecked);
                    fitSharedData.setAllowDontHaveDeviceDirectForGoogle(false);
                    if (isChecked) {
                        fitSharedData.setMevoBandConnected(false);
                        fitSharedData.setGoogle_login(true);
                        if (mClient != null) {
                            mClient.disconnect();
                        }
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


    /**
     * 500 ms later on the main thread it re-runs the full setup, including initViews, so fresh
     * helpers, bridges and view references are created. Any exception is only logged.
     */
    public void setAllTextRefreshAuth() {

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

    /**
     * Same as setAllTextRefreshAuth, but it keeps the helpers, bridges and view references created
     * by the earlier initViews call.
     */
    public void setAllTextRefresh() {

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

    /**
     * Closes a spinner left over from before the pause and syncs the icon with the band. Then it
     * shows the cards for the active mode: band (sleep card, sync time and refresh button), Google
     * Fit (steps reloaded from stored totals) or phone steps (the step service is started and the
     * steps reloaded).
     */
    @Override
    public void onResume() {
        super.onResume();

        System.out.println("78979 on resume is called fragment onresume ");

        isOnPause = true;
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

    /**
     * Entry point for results that reach the host activity. It applies the activation without
     * checking the request or result code.
     */
    public void setResultFromActivity(int requestCode, int resultCode, Intent data) {

        MyLogger.println("check>>>>onActivityResult>>>>>>>>>>setResultFromActivity>>" + requestCode + "=====" + resultCode);
        setActivationForBP(data);

    }

    /**
     * Request 100 ends a pending Bluetooth request. Only request 297 with result code 300 carries
     * activation values.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MyLogger.println("check>>>>onActivityResult>>>>>>>>>>>>" + requestCode + "=====" + resultCode);
        if (requestCode == 100) {
            isRequestingforBluetooth = false;
        } else if (requestCode == 297 && resultCode == 300) {
            setActivationForBP(data);
        }
    }

    /**
     * Always sets allowBp first. IWOWN bold devices send the values to the band and hide the live
     * label. DIGILINK sends UserCalibration(60, systolic, diastolic) when the bracelet service
     * exists and enables ECG. The three listed bands just hide the label, and any other band
     * switches it to "Live Mode" so the next tap measures.
     */
    private void setActivationForBP(Intent data) {
        fitSharedData.allowBp(true);

        if (Util.getBandType(getActivity()) == AppConstants.IWOWN && fitSharedData.isBoldDevice()) {
            try {
                String diastolic = data.getStringExtra("diastolic");
                String systolic = data.getStringExtra("systilic");
                setValuesForIwown(diastolic, systolic);
            } catch (Exception e) {

            }
            tvLivemodeBp.setVisibility(View.GONE);
        } else if (Util.getBandType(getActivity()) == AppConstants.DIGILINK) {
            String diastolic = data.getStringExtra("diastolic");
            String systolic = data.getStringExtra("systilic");
            if (BleApplication.getZhBraceletService() != null) {
                MyLogger.println("check>>>>digilink>>>>>syto===diao : " + Integer.parseInt(systolic) + "====" + Integer.parseInt(diastolic));
                BleApplication.getZhBraceletService().setUserCalibration(new UserCalibration(60, Integer.parseInt(systolic), Integer.parseInt(diastolic)));
            }
            isFiretimeECG = true;
            fitSharedData.allowECG(true);
            tvLivemodeBp.setVisibility(View.GONE);
        } else if (Util.getBandType(getActivity()) == AppConstants.SYNERGYBAND || Util.getBandType(getActivity()) == AppConstants.CRPBLE || Util.getBandType(getActivity()) == AppConstants.RUNWX1) {
            tvLivemodeBp.setVisibility(View.GONE);
        } else {
            tvLivemodeBp.setText("Live Mode");
        }


    }

    /**
     * Builds an eight-value buffer, the diastolic loword and hiword twice and then the systolic
     * pair twice, and sends it with height and sex (1 for "Male", else 0). With diastolic 80:
     * loword(80) = 80 & 0xffff = 80 and hiword(80) = 80 >>> 8 = 0, so the buffer starts 80, 0, 80,
     * 0.
     */
    private void setValuesForIwown(String diastolic, String systolic) {
        if (Util.getBandType(getActivity()) == AppConstants.IWOWN && fitSharedData.isBoldDevice()) {

            int buf[] = new int[]{
                    loword(Integer.parseInt(diastolic)), hiword(Integer.parseInt(diastolic)),
                    loword(Integer.parseInt(diastolic)), hiword(Integer.parseInt(diastolic)),
                    loword(Integer.parseInt(systolic)),
                    hiword(Integer.parseInt(systolic)),
                    loword(Integer.parseInt(systolic)),
                    hiword(Integer.parseInt(systolic))};
            // The stored height is truncated to a whole number before it is sent.
            int height = (int) (UserDetailEntity.getInstance(getActivity()).getHeight());

            MyLogger.println("FirmWare<<<<<<<Height>>>" + height);
            int sexValue = 0;

            if (UserDetailEntity.getInstance(getActivity()).getGender().equalsIgnoreCase("Male")) {
                sexValue = 1;
            } else {
                sexValue = 0;
            }


            SuperBleSDK.getSDKSendBluetoothCmdImpl(getActivity()).writeBloodAndEnable(getActivity(), "", 1, height, sexValue, buf);

        }


    }

    /**
     * Asks the band for the history of the day i days before today. SYNERGYBAND sends a type-3
     * pack and a type-1 pack. RUNWX1 moves to 23:59 of that day and asks the bridge. Other band
     * types only log.
     */
    private void setHistoryData(int i) {


        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.DATE, -i);
        Date date = calendar.getTime();
        if (Util.getBandType(context) == AppConstants.SYNERGYBAND) {
            if (KCTBluetoothManager.getInstance().getConnectState() == 3)//ConnectState Confirm连接状态为3才可以同步运动数据
            {

                byte[] cmd_Calorie = BLEBluetoothManager.BLE_COMMAND_a2d_synData_pack(3, simpleDateFormat.format(date));
                KCTBluetoothManager.getInstance().sendCommand_a2d(cmd_Calorie);


                // The type-1 pack gets a "-00-00-00" suffix, and it is sent only when the pack
                // helper returns a non-null array.
                byte[] cmd_HR = BLEBluetoothManager.BLE_COMMAND_a2d_synData_pack(1, simpleDateFormat.format(date) + "-00-00-00");
                if (cmd_HR != null) {
                    KCTBluetoothManager.getInstance().sendCommand_a2d(cmd_HR);
                }

            }
        } else if (Util.getBandType(context) == AppConstants.RUNWX1) {
            MyLogger.println("call>>>>>>>historydata==00=call=" + i);

            // Only hour and minute are changed; seconds and milliseconds keep the current values.
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            date = calendar.getTime();
            MyLogger.println("callRunWXHistoryData>>>>>>>>>>>>>>>>0 " + date.getTime());
            mainActivityBandData.callRunWXHistoryData(date);
        }
        MyLogger.println("call>>>>>>>historydata==2==" + simpleDateFormat.format(date) + "======" + i);

    }

    /**
     * Static so that other classes can start or stop the spinner. It does nothing while
     * pullToRefresh is still null. Once pullToRefresh is set, nestedScrollView from the same
     * initViews call is set too, and it is dimmed to half opacity and disabled while refreshing.
     */
    public static void setPullToRefresh(boolean isRefresh) {
        if (pullToRefresh != null) {
            if (isRefresh) {
                pullToRefresh.setRefreshing(true);
                nestedScrollView.setEnabled(false);
                nestedScrollView.setAlpha(0.5f);
            } else {
                pullToRefresh.setRefreshing(false);
                nestedScrollView.setEnabled(true);
                nestedScrollView.setAlpha(1.0f);
            }
        }
    }

    /**
     * Bold devices sync through the SyncDataNew singleton and clear
     * MainWristActivity.IssetWeather.
     */
    private void getPreviousDataFromBold() {
        SyncDataNew.getInstance().syncDataInfo();
        MainWristActivity.IssetWeather = false;
    }

    /**
     * The result depends on elapsedHours and elapsedMinutes of dateTo minus dateFrom. With dateTo
     * 25 h later it returns false; with 24 h 1 min later, false; with 23 h later, true. A dateTo
     * earlier than dateFrom gives negative hours and returns true.
     */
    public boolean Daybetween(long dateFrom,
                              long dateTo) {

        long start = dateFrom;
        long end = dateTo;
        long different = end - start;

        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;

        long elapsedSeconds = different / secondsInMilli % 60;
        long elapsedMinutes = different / minutesInMilli % 60;
        long elapsedHours = different / hoursInMilli;

        long dateNextdate = dateTo;
        int diffInDays = (int) ((dateNextdate - dateTo) / (1000 * 60 * 60 * 24));

        if (diffInDays > 1) {

            System.out.println("Difference in number of days (2) : " + diffInDays);

            return false;
        } else if (elapsedHours > 24) {
            System.out.println("Difference in number of days (2) :>24");
            return false;
        } else if (elapsedHours == 24 && elapsedMinutes >= 1) {
            System.out.println("Difference in number of days (2) :minutes");
            return false;

        }
        return true;
    }

    public void ishowStepProgress() {
        System.out.println("WristMainItemListFragmentLatest.ishowStepProgress check value step progress " + stepprogress);
    }

    public void ishowSleepProgress() {
        System.out.println("WristMainItemListFragmentLatest.ishowStepProgress check value sleep progress " + sleepProgress);

    }

    /**
     * Keeps the last four characters: "ABCD1234" becomes "1234". Names of four characters or fewer
     * come back unchanged, and a null name throws.
     */
    public String getNewName(String deviceName) {
        MyLogger.println("getNewName>>>>>" + deviceName);

        if (deviceName.length() == 4) {
            return deviceName;
        } else if (deviceName.length() > 4) {
            return deviceName.substring(deviceName.length() - 4);
        }

        return deviceName;
    }

    /**
     * DIGILINK names containing "Thrust" get a fixed display name; every other name is shown as
     * stored.
     */
    private void setNameDevice() {
        DummyItem dummyItem = ViewData.getDeviceDataLocal(context);
        if (Util.getBandType(context) == AppConstants.DIGILINK) {
            if (dummyItem.deviceName.contains("Thrust")) {
                bandName.setText("EvnoMex Thrust");
            } else {
                bandName.setText(dummyItem.deviceName);
            }
        } else {
            bandName.setText(dummyItem.deviceName);
        }

    }

    /**
     * Casts the attached context to MainWristActivity, so this works only inside that host. After
     * one second it refills the page from the database with the same Today or past-day split as
     * SyncDatatoDb, using the label and not the sync result.
     */
    public void syncData(String dateString) {

        System.out.println("GOING FOR SYNCHING DATA IS HERE ");
        ((MainWristActivity) context).syncDataBLE(dateString);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                System.out.println("WristMainItemListFragmentLatest.invokeBandSdkData check 11 eeeeee" + getArguments().getString("date") + "\t\t" + fragmentId);

                if (date.equalsIgnoreCase("Today")) {
                    System.out.println("WristMainItemListFragmentLatest.invokeBandSdkData check 11w " + date);
                    invokeBandSdkData(dateCalendar);
                } else {
                    setIntialSleepTime(dateCalendar);
                }
            }
        }, 1000);
    }

    /**
     * Fills steps, distance, calories, sleep, water, heart, oxygen and BP for the calendar's day
     * from stored rows. Progress maxima scale with the step goal: with a goal of 10000, the steps
     * maximum is 10000, distance goal * 0.762 = 7620 and calories goal * 0.05 = 500.
     */
    public void invokeBandSdkData(Calendar calendar) {
        BandDaoImpl bandDao = new BandDaoImpl(context);
        new SportsDataImpl(context);
        BandSyncDataEntity bandSyncDataEntity = bandDao.getWristDetailByDate(MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 13, 0, "Graph"));

        pb_calories.setMax(newSharedData.getBandsGoal());

        progressbar_dis.setMax((int) (newSharedData.getBandsGoal() * .762));
        progressbar_calories.setMax((int) (newSharedData.getBandsGoal() * .05));

        progressBarSteps.setMax(newSharedData.getBandsGoal());
        if (bandSyncDataEntity != null && bandSyncDataEntity.getSteps() != null) {

            tvSteps.setText(((Integer.parseInt(bandSyncDataEntity.getSteps()) < 0 ? "0" : Integer.parseInt(bandSyncDataEntity.getSteps())) + ""));
            tvCardSteps.setText(((Integer.parseInt(bandSyncDataEntity.getSteps()) < 0 ? "0" : Integer.parseInt(bandSyncDataEntity.getSteps())) + ""));

            pb_calories.setProgress(Integer.parseInt(bandSyncDataEntity.getSteps()));
        } else {
            tvSteps.setText(0 + "");
            tvCardSteps.setText(0 + "");
            pb_calories.setProgress(0);
        }
        if (bandSyncDataEntity != null && bandSyncDataEntity.getSteps() != null) {
            int steps = Integer.parseInt(bandSyncDataEntity.getSteps());
            // A non-negative count gets a trailing space that the 0.6 span covers alone. For 8500
            // steps the text is "8500 ", with characters 0–4 at 1.1 and the space at 0.6.
            String st = steps < 0 ? "0" : steps + " ";
            SpannableString ss1 = new SpannableString(st);
            ss1.setSpan(new RelativeSizeSpan(1.1f), 0, String.valueOf(steps).length(), 0); // set size

            ss1.setSpan(new RelativeSizeSpan(0.6f), String.valueOf(steps).length(), st.length(), 0); // set size
            tvSteps.setText(ss1);
            tvCardSteps.setText(ss1);

            MyLogger.println("checkSteps >>>>>>Value>1>>>" + ss1);
            progressBarSteps.setProgress(steps);
            pb_calories.setProgress(steps);

        } else {
            MyLogger.println("checkSteps >>>>>>Value>1else>>>");
            progressBarSteps.setProgress(0);
            tvSteps.setText(0 + "");
            tvCardSteps.setText(0 + "");
            pb_calories.setProgress(0);
        }

        if (bandSyncDataEntity != null && bandSyncDataEntity.getDistance() != null) {
            String distance;
            int dis = (int) Float.parseFloat(bandSyncDataEntity.getDistance()) < 0 ? 0 : (int) Float.parseFloat(bandSyncDataEntity.getDistance());

            progressbar_dis.setProgress((int) Float.parseFloat(bandSyncDataEntity.getDistance()));

            // Band types 3 to 6 follow the unit chosen on the band; the others always use metric
            if (Util.getBandType(getActivity()) == AppConstants.DIGILINK || Util.getBandType(getActivity()) == AppConstants.IWOWN || Util.getBandType(getActivity()) == AppConstants.CRPBLE || Util.getBandType(getActivity()) == AppConstants.RUNWX1) {
                // In KM mode, values under 1000 m show as whole metres and larger ones as
                // kilometres with one decimal: 1530 m shows "1.5" with unit KM. Locale.US keeps a
                // dot as the decimal mark.
                if (bandConnectionStatus.getDistanceUnit().equalsIgnoreCase("KM")) {

                    if (dis < 1000) {

                        distance = dis + AppConstants.M;
                        MyLogger.println("checkSteps >>>>>>Value>1else>>>");
                        tvDistance.setText(dis + "");
                        tvCarddistace.setText(convertStringToSpannableString(dis + "", AppConstants.M));
                        distance_unit.setText("M");
                    } else {

                        String disS = String.format(Locale.US, "%.1f", dis / 1000f);

                        distance = disS + AppConstants.KM;
                        distance_unit.setText("KM");
                        tvDistance.setText(disS + "");
                        tvCarddistace.setText(convertStringToSpannableString(disS + "", AppConstants.KM));
                    }

                } else {

                    // In miles mode under 1000 m, tvDistance shows miles from meterTomiles while
                    // the card keeps metres. From 1000 m on, both show miles from kmTomiles(dis /
                    // 1000).
                    if (dis < 1000) {
                        MyLogger.println("checkSteps >>>>>>Value>1else>>>");

                        double miles = Utility.meterTomiles(dis);
                        String dd = String.format(Locale.US, "%.1f", miles);
                        tvDistance.setText(dd + "");
                        tvCarddistace.setText(convertStringToSpannableString(dis + "", AppConstants.M));
                        distance_unit.setText("Miles");
                    } else {

                        double miles = Utility.kmTomiles(dis / 1000d);


                        String distanceT = String.format(Locale.US, "%.1f", miles);
                        distance = distanceT + AppConstants.KM;
                        distance_unit.setText("Miles");
                        tvDistance.setText(distanceT + "");
                        tvCarddistace.setText(convertStringToSpannableString(distanceT + "", "Miles"));
                    }
                }
            } else {

                // Band types outside the four listed ones always use metres or kilometres,
                // whatever unit the band reports.
                if (dis < 1000) {

                    distance = dis + AppConstants.M;
                    MyLogger.println("checkSteps >>>>>>Value>1else>>>");
                    tvDistance.setText(dis + "");
                    tvCarddistace.setText(convertStringToSpannableString(dis + "", AppConstants.M));
                    distance_unit.setText("M");
                } else {

                    String disS = String.format(Locale.US, "%.1f", dis / 1000f);

                    distance = disS + AppConstants.KM;
                    distance_unit.setText("KM");
                    tvDistance.setText(disS + "");
                    tvCarddistace.setText(convertStringToSpannableString(disS + "", AppConstants.KM));
                }
            }
        } else {
            progressbar_dis.setProgress(0);
            String disS = 0 + AppConstants.M;
            tvDistance.setText(0 + "");
            tvCarddistace.setText(convertStringToSpannableString(0 + "", AppConstants.M));
            distance_unit.setText("M");
        }
        if (bandSyncDataEntity != null && bandSyncDataEntity.getCalories() != null) {
            // Negative calories display as 0. The card shows the number at full size and "kcal" at
            // 70%.
            int cal = (int) Float.parseFloat(bandSyncDataEntity.getCalories()) < 0 ? 0 : (int) Float.parseFloat(bandSyncDataEntity.getCalories());
            String calories = cal + "" + "kcal";
            progressbar_calories.setProgress((int) Float.parseFloat(bandSyncDataEntity.getCalories()));
            SpannableString ss1 = new SpannableString(calories);
            ss1.setSpan(new RelativeSizeSpan(1.0f), 0, String.valueOf(cal).length(), 0); // set size

            ss1.setSpan(new RelativeSizeSpan(0.7f), String.valueOf(cal).length(), calories.length(), 0); // set size
            tvCalories.setText(cal + "");
            tvCardCalories.setText(ss1);

        } else {
            progressbar_calories.setProgress(0);
            tvCalories.setText(0 + "");
            tvCardCalories.setText(0 + "");
        }
        tvDistance.setOnClickListener(this);
        tvSteps.setOnClickListener(this);
        tvCalories.setOnClickListener(this);
        new_graphview.setOnClickListener(this);
        setSleepDataByInternelDb(calendar);
        // Water type 1 uses the water1 bottle image; any other type uses main_bottle.
        if (appSharedData.getWaterType() == 1) {
            water_id_bottle.setImageResource(R.drawable.water1);
        } else {
            water_id_bottle.setImageResource(R.drawable.main_bottle);
        }
        MyLogger.println("checklatest>>>heart>>" + fitSharedData.getBoldHeartLatest());
        // IWOWN bold devices show the latest stored bold heart value, other IWOWN devices show 0,
        // and every other band uses the last entry of the day from ViewData.getHeartDetail. The
        // bar maximum is 150, so higher readings fill it completely.
        if (Util.getBandType(context) == AppConstants.IWOWN) {
            if (fitSharedData.isBoldDevice()) {
                tvCardHeartRate.setText(fitSharedData.getBoldHeartLatest() + " bpm");
                progressBarHeart.setMax(150);
                progressBarHeart.setProgress(fitSharedData.getBoldHeartLatest());
            } else {
                tvCardHeartRate.setText("0" + " bpm");
                progressBarHeart.setMax(150);
                progressBarHeart.setProgress(0);
            }

        } else {
            List<BandHeartEntity> bandHeartEntities = ViewData.getHeartDetail(Long.valueOf(calendar.getTimeInMillis()), context, PrefUtil.getString(getActivity(), "com.zeroner.app.ACTION_DEVICE_NAME"), calendar.get(Calendar.YEAR), (calendar.get(Calendar.MONTH) + 1), calendar.get(Calendar.DAY_OF_MONTH));
            if (bandHeartEntities != null && bandHeartEntities.size() > 0) {
                tvCardHeartRate.setText(convertStringToSpannableString(bandHeartEntities.get(bandHeartEntities.size() - 1).getHeartData(), "bpm"));
                progressBarHeart.setMax(150);
                progressBarHeart.setProgress(Integer.parseInt(bandHeartEntities.get(bandHeartEntities.size() - 1).getHeartData()));
            } else {
                tvCardHeartRate.setText(convertStringToSpannableString("0", "bpm"));
                progressBarHeart.setMax(150);
                progressBarHeart.setProgress(0);
            }
        }


        // Shows the last stored oxygen entry of the day; with no rows it shows 0%.
        List<BandBloodOxygenModel> bandBloodOxygenModels = ViewData.getBloodOxygen(calendar.getTimeInMillis(), context, PrefUtil.getString(getActivity(), "com.zeroner.app.ACTION_DEVICE_NAME"), calendar.get(Calendar.YEAR), (calendar.get(Calendar.MONTH) + 1), calendar.get(Calendar.DAY_OF_MONTH));
        if (bandBloodOxygenModels != null && bandBloodOxygenModels.size() > 0) {
            tvBloodOxygen.setText(convertStringToSpannableString(bandBloodOxygenModels.get(bandBloodOxygenModels.size() - 1).getBloodOxygen(), "%"));
            progress_blood_oxy.setProgress(Integer.parseInt(bandBloodOxygenModels.get(bandBloodOxygenModels.size() - 1).getBloodOxygen()));
        } else {
            tvBloodOxygen.setText(convertStringToSpannableString("0", "%"));
            progress_blood_oxy.setProgress(0);
        }


        // Uses the last half-hour row of the day. The reading appears only after BP has been
        // allowed, and the bar takes the high value.
        ArrayList<AppHalfHourBpData> appHalfHourBpData = new BandHeartDaoImpl(context).getBpDataByDate(MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 1, 0, "Graph"), calendar.get(Calendar.DAY_OF_MONTH));
        if (appHalfHourBpData != null && appHalfHourBpData.size() > 0) {
            if (fitSharedData.isAllowBp()) {
                tvCardBloodPressure.setText(convertStringToSpannableString(appHalfHourBpData.get(appHalfHourBpData.size() - 1).getHighValue() + "/" + appHalfHourBpData.get(appHalfHourBpData.size() - 1).getLowValue(), "mmHg"));
                progressBarBp.setProgress(appHalfHourBpData.get(appHalfHourBpData.size() - 1).getHighValue());
            } else {
                tvCardBloodPressure.setText(convertStringToSpannableString("0/0", "mmHg"));
                progressBarBp.setProgress(0);
            }
        } else {
            tvCardBloodPressure.setText(convertStringToSpannableString("0/0", "mmHg"));
            progressBarBp.setProgress(0);
        }

    }

    /**
     * Unregisters both receivers and cancels the background copy. Any failure is ignored,
     * including a task that was never created or receivers that are not registered
     * (unregisterReceiver throws IllegalArgumentException for those).
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            blueToothUnregister();
            syncDatatoDb.cancel(true);
        } catch (Exception e) {

        }
    }

    /**
     * Looks up the water row by element 0 of the range that MevoCalendar2.getInitialTime returns
     * for the shown day. With no row the card shows 0 ml.
     */
    public void setWaterValume() {
        long timeInMilis;
        long[] timeArry = MevoCalendar2.getInitialTime(dateCalendar.getTimeInMillis(), 1, 0, "Graph");
        timeInMilis = timeArry[0];
        WaterLogsEntity.WaterEntity waterModel = new WaterDaoImpl(context).getWaterDetailByDate(timeInMilis);

        if (waterModel != null)
            tvCardGlass.setText(convertStringToSpannableString(String.valueOf(waterModel.getWaterVolume()), "ml"));
        else
            tvCardGlass.setText(convertStringToSpannableString("0", "ml"));

    }

    /**
     * Refreshes water first. IWOWN rows are typed segments: types 3 and 4 are summed into
     * deepSleep and lightSleep and type 5 goes straight into sleepdata. Other bands carry per-row
     * totals. Durations are seconds: 27000 s gives 27000 / 3600 = 7 h and (27000 % 3600) / 60 = 30
     * min, shown as "7h  30m".
     */
    public void setSleepDataByInternelDb(Calendar calender) {
        setWaterValume();

        allDataList = moduleAnalyzer.getAllWristSleepsDaily(calender.getTimeInMillis());
        MyLogger.println("<<<< all sleep data 0000 : " + allDataList.size());
        ArrayList<BarEntry> entries = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<Integer>();
        ArrayList<String> labels = new ArrayList<String>();
        colors.add(Color.rgb(104, 107, 195));
        colors.add(Color.rgb(36, 37, 79));
        String sleeptime;

        long sleepdata = 0;
        if (allDataList != null && allDataList.size() > 0) {

            if (Util.getBandType(context) == AppConstants.IWOWN) {
                long lightSleep = 0, deepSleep = 0;


                for (int i = 0; i < allDataList.size(); i++) {

                    if (allDataList.get(i).getSleepType() == 3) {
                        Calendar instance = Calendar.getInstance();
                        // Segment start times are stored in seconds, so they are multiplied by
                        // 1000 for the Timestamp.
                        Timestamp stamp = new Timestamp(allDataList.get(i).getStartTime() * 1000l);
                        instance.setTime(new Date(stamp.getTime()));

                        int hour = instance.get(Calendar.HOUR_OF_DAY);
                        // Hours 0–11 become "N am" (midnight reads "0 am"), 12 becomes "12 pm",
                        // and 13–23 lose 12 and read "pm": hour 15 gives "3 pm".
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
            int sleephour = (int) ((sleepdata / 3600));
            int sleepmin = (int) ((sleepdata % 3600) / 60);
            sleeptime = sleephour + " hr " + sleepmin + " min";
            tvSleep.setText(sleeptime);
            tvCardSleep.setText(convertStringToSpannableStringSleep(String.valueOf(sleephour), "h ", String.valueOf(sleepmin), "m"));
            // The sleep bar takes whole hours only, so 7 h 59 min fills it to 7.
            progressBarSleep.setProgress(sleephour);
            MyLogger.println("<<<< all sleep data sleepdata all>total:=2== " + sleepdata + "\t\t" + sleeptime);
            id_sleep_view_nodata.setVisibility(View.GONE);
            id_sleep_view.setVisibility(View.VISIBLE);
            sleepProgress = false;
            ishowSleepProgress();
        } else {
            id_sleep_view_nodata.setVisibility(View.VISIBLE);
            id_sleep_view.setVisibility(View.GONE);
            System.out.println("WristMainItemListFragmentLatest.setSleepDataByInternelDb check else >>>>>>>");
        }

    }


    /**
     * Shared handler for the views registered with setOnClickListener(this). Both gift buttons set
     * GIFT_NOTIFIED, which makes shouldNotify hide the banner for the rest of that calendar day.
     */
    @Override
    public void onClick(View v) {
        AppPreference appPreference = AppPreference.getInstance(getActivity());
        switch (v.getId()) {

            case R.id.new_graphview: {
                Intent i = new Intent(getActivity(), NewDashboardMeNewGraphP.class);
                i.putExtra("frominitail", "NA");
                startActivity(i);

                break;
            }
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
                try {
                    analytcsManager.sentEvent("Main_Home", "EvnoMex Share");
                } catch (Exception e) {

                }
            }
            break;


        }

    }

    /**
     * Past-day counterpart of invokeBandSdkData. It uses the same goal-based maxima, always shows
     * metric distance, then fills sleep and water through setSleepDataByInternelDb. The heart,
     * oxygen and BP cards are not refreshed here and keep their earlier values.
     */
    private void setIntialSleepTime(Calendar calender) {

        //Band data
        if (appSharedData.getBandUpdatedTime() == 0) {
            tvUpdated.setVisibility(View.GONE);
        }
        // The text is set even when tvUpdated was just hidden, so it is ready if the view is shown
        // again.
        tvUpdated.setText("Last Updated: " + getDateCurrentTimeZone(appSharedData
                .getBandUpdatedTime()));
        long[] startEndTime = MevoCalendar2.getInitialTime(calender.getTimeInMillis(), 13, 0, "Graph");
        BandDaoImpl bandDao = new BandDaoImpl(context);
        BandSyncDataEntity wristDetails = bandDao.getWristDetailByDate(startEndTime);

        MyLogger.println("Band entity for date is " + startEndTime[0] + "==" + startEndTime[1] + "===" + calender.getTimeInMillis());
        pb_calories.setMax(newSharedData.getBandsGoal());
        double b = newSharedData.getBandsGoal();
        b = (b * .762);
        progressbar_dis.setMax((int) b);
        b = newSharedData.getBandsGoal();
        b = (b * .05);
        progressbar_calories.setMax((int) b);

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
        if (wristDetails != null && wristDetails.getSteps() != null) {
            int step_data = Integer
                    .parseInt(wristDetails.getSteps());
            if (step_data < 0) {
                step_data = 0;
            }
            String stepvalue = step_data + "";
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
            if ((int) Float.parseFloat(wristDetails.getDistance()) < 0) {
                distance = 0;
            } else {
                distance = (int) Float.parseFloat(wristDetails.getDistance());
            }

            // The bar gets the raw distance, while the text uses the value clamped at 0;
            // ProgressBar clamps a negative value to its minimum.
            progressbar_dis.setProgress((int) Float.parseFloat(wristDetails.getDistance()));
            if (distance < 1000) {
                int disance_data = distance;
                String distance_info = disance_data + AppConstants.M;
                SpannableString spanString = new SpannableString(distance_info);
                spanString.setSpan(new RelativeSizeSpan(1.0f), 0, String.valueOf(distance).length(), 0);
                spanString.setSpan(new RelativeSizeSpan(0.7f), String.valueOf(distance).length(), distance_info.length(), 0);
                tvDistance.setText(distance + "");
                tvCarddistace.setText(spanString);
                distance_unit.setText("M");
            } else {
                // At 1000 m and above, the text shows kilometres with one decimal: 2460 m gives
                // "2.5" with unit KM.
                float dis = distance;
                dis = (dis / 1000);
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
            // The float is compared with 0 before the cast, so any negative value shows as 0 kcal.
            int calories = Float
                    .parseFloat(wristDetails.getCalories()) < 0 ? 0 : (int)
                    Float.parseFloat(wristDetails.getCalories());

            String temp_calories = calories + "kcal";
            progressbar_calories.setProgress((int) Float.parseFloat(wristDetails.getCalories()));
            SpannableString spanString = new SpannableString(temp_calories);
            spanString.setSpan(new RelativeSizeSpan(1.0f), 0, String.valueOf(calories).length(), 0);
            spanString.setSpan(new RelativeSizeSpan(0.7f), String.valueOf(calories).length(), temp_calories.length(), 0);
            tvCardCalories.setText(spanString);
            tvCalories.setText(calories + "");

        } else {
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
     * Takes seconds and formats them in the default time zone with a 12-hour clock and AM/PM
     * marker; "yyy" still prints the full four-digit year. Any failure returns "".
     */
    public String getDateCurrentTimeZone(long timestamp) {
        try {
            Calendar calendar = Calendar.getInstance();
            TimeZone tz = TimeZone.getDefault();
            calendar.setTimeInMillis(timestamp * 1000);
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyy hh:mm a");
            Date currenTimeZone = calendar.getTime();
            return sdf.format(currenTimeZone);
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Runs after onCreateView, so setOnStartViews here overrides the card visibility chosen during
     * creation.
     */
    @Override
    public void onStart() {
        super.onStart();

        setOnStartViews();

        MyLogger.println("check>>>>fragment>>>refresh>>onStart");


    }

    /**
     * With a band chosen: period cards only for slim and slim-HR devices, the BP card by
     * capability and firmware, the live BP label by allowBp, the oxygen card by capability, the
     * ECG card for DIGILINK only, and the connection text. With "no device" every band-only card
     * and the live label are hidden.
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
                if (Util.getBandType(getActivity()) == AppConstants.IWOWN && fitSharedData.isBoldDevice()) {
                    try {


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
            // Once BP is allowed, HBAND gets "Live Mode" and every other band hides the label.
            // While it is not allowed the label reads "Activate", the text that the BP card and
            // label click handlers test for.
            if (fitSharedData.isAllowBp()) {
                if (Util.getBandType(BleApplication.getInstance()) == AppConstants.HBAND) {
                    tvLivemodeBp.setText("Live Mode");
                } else if ((Util.getBandType(getActivity()) == AppConstants.IWOWN && fitSharedData.isBoldDevice()) || Util.getBandType(getActivity()) == AppConstants.DIGILINK || Util.getBandType(getActivity()) == AppConstants.SYNERGYBAND || Util.getBandType(BleApplication.getInstance()) == AppConstants.RUNWX1 || Util.getBandType(getActivity()) == AppConstants.CRPBLE) {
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

            if (Util.getBandType(getActivity()) == AppConstants.DIGILINK)
            {
                llCardECG.setVisibility(View.VISIBLE);

            } else {
                llCardECG.setVisibility(View.GONE);
            }

            MyLogger.println("connection>>>>check>>>value>1>>" + BandConnectionStatusImpl.isConnected());

            // Not connected: the refresh button stays enabled only for Google Fit, and the text
            // asks the user to wait. For CRPBLE a 15-second check may open the Bluetooth screen.
            if (!BandConnectionStatusImpl.isConnected()) {
                troubletextview.setVisibility(View.VISIBLE);
                if (fitSharedData.getGoogle_login()) {
                    refresh_id.setEnabled(true);
                } else {
                    refresh_id.setEnabled(false);
                }


                troubletextview.setText("Connection in progress, please wait..");

                if (Util.getBandType(getActivity()) == AppConstants.CRPBLE) {
                    Handler handler = new Handler(Looper.getMainLooper());

                    // still not connected after 15 seconds: open the bluetooth on/off screen
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // isAdded keeps the delayed task from starting an activity through a
                            // fragment that has been detached in the meantime.
                            if (isAdded() && !BandConnectionStatusImpl.isConnected()) {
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
     * The adapter-state action is a system broadcast and needs the activity's registerReceiver.
     * The three band actions are app-local and go through LocalBroadcastManager.
     * blueToothUnregister must later run with the same activity.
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
     * Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
     * registered, which is why onDestroy wraps this call.
     */
    public void blueToothUnregister() {
        getActivity().unregisterReceiver(bluetoothReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(connectionreceiver);
    }


    /**
     * True when no time is stored ("none") or more than 200 seconds have passed. Stored 1,000,000
     * ms with now at 1,250,000 ms gives 250 s, so true; at 1,150,000 ms it gives 150 s, so false.
     * A stored value that is not a number throws NumberFormatException.
     */
    public boolean isTroubleShootRequired() {
        boolean isTroubleShot = false;
        AppPreference pref = AppPreference.getInstance(getActivity());
        String frontLastTime = pref.getLastTroubleFrontScreen();
        if (frontLastTime.equalsIgnoreCase("none")) {
            isTroubleShot = true;
        } else {
            long lasttime = Long.parseLong(pref.getLastTroubleFrontScreen());
            Calendar currentTime = Calendar.getInstance();
            long curentTimeInMillis = currentTime.getTimeInMillis();
            long diffInSeconds = ((curentTimeInMillis - lasttime) / 1000);
            if (diffInSeconds > 200) {
                isTroubleShot = true;
            }
        }
        return isTroubleShot;
    }

    /**
     * Shows the next sync time stored in seconds, through the same formatter as the other sync
     * texts.
     */
    public void updatenextSyncTime() {
        id_nexttime_sync.setText("Next Sync: " + getDateCurrentTimeZone(appSharedData.getNextSyncTime()));
    }

    /**
     * Acts only when connected, resumed (isOnPause true), attached, and with no auto-refresh
     * marked running. It registers the refresh listener again and opens the scan screen while the
     * host is resumed, and it does not set isAutoRefreshRunning to true.
     */
    public void autorefresh(){
            if(BandConnectionStatusImpl.isConnected()) {
                System.out.println("in auto refresh outside");
                System.out.println("MySynchTimer.run check call mian>>>>>>check  inner" + isAutoRefreshRunning);
                if (isOnPause && getActivity() != null && BandConnectionStatusImpl.isConnected() && !isAutoRefreshRunning) {
                    System.out.println("in auto refresh inside");
                    isAutoRefreshRunning = false;
                    MainWristFragment.getInstance().registerRefreshListener();
                    NewScanActivity.progressStatus = 0;
                    if (MainWristActivity.isResume&&BandConnectionStatusImpl.isConnected()) {
                        Intent i = new Intent(getActivity(), NewScanActivity.class);
                        getActivity().startActivity(i);
                    }
                }
            }

    }



    /**
     * Makes the live heart text visible and hides both heart cards, so the heart-rate graph card
     * is not shown on the band path.
     */
    private void setLineChartData(Calendar c, View view) {
        System.out.println("WristMainItemListFragmentLatest.setLineChartData >>>>>>>>>>>>>>>>>>>>"+1);

            tvheartrate.setVisibility(View.VISIBLE);

            int hour = c.get(Calendar.HOUR_OF_DAY);
            int startYear = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            id_heart_view_nodata.setVisibility(View.GONE);
            card_heartrate.setVisibility(View.GONE);




    }


    /**
     * Draws a filled rectangle into bmp. With setGradiant, the fill runs from color1 at y 0 to
     * color2 at half the canvas height, repeating below. Colors go through Color.parseColor, so
     * they must be strings such as "#RRGGBB"; anything else throws IllegalArgumentException.
     */
    private void addRect(Bitmap bmp, String color1, String color2, float lowx, float lowy, float highx, float highy, boolean setGradiant) {
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.TRANSPARENT);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);


        paint.setColor(Color.parseColor(color1));
        if (setGradiant)
            paint.setShader(new LinearGradient(0, 0, 0, canvasheight / 2, Color.parseColor(color1), Color.parseColor(color2), Shader.TileMode.REPEAT));
        paint.setAntiAlias(true);
        System.out.println("ChartActivity.addRect he " + canvas.getHeight());

        canvas.drawRect(lowx, lowy, highx, highy, paint);
        System.out.println("ChartActivity.addRect adfsdf");

    }

    /**
     * Joins consecutive points, so n points give n - 1 lines; zero or one point draws nothing.
     */
    private void setGraphData(ArrayList<Graphpoints> points) {
        for (int i = 0; i < points.size(); i++) {
            if (points.size() - 1 > i) {
                Graphpoints fist = points.get(i);
                Graphpoints second = points.get(i + 1);


                drawline(fist.xPoint, fist.yPoint, second.xPoint, second.yPoint);
            }
        }
    }


    public void showData() {
        setGraphData(graphpoints);
    }

    /**
     * Each call wraps graphbitmap in a new Canvas. drawColor with TRANSPARENT uses the default
     * SRC_OVER mode, which leaves existing pixels unchanged, so earlier lines stay.
     */
    private void drawline(float lowx, float lowy, float highx, float highy) {

        Canvas canvas = new Canvas(graphbitmap);
        canvas.drawColor(Color.TRANSPARENT);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2);

        paint.setAntiAlias(true);
        System.out.println("ChartActivity.addRect he " + canvas.getHeight());

        canvas.drawLine(lowx, lowy, highx, highy, paint);

        System.out.println("ChartActivity.drawline" + lowx + " " + lowy + " " + highx + " " + highy);

    }


    /**
     * A value is usable when it is neither null nor "NA", compared without regard to case.
     */
    private boolean isValid(String bmi) {

        return (bmi != null && !bmi.equalsIgnoreCase("NA"));
    }

    /**
     * steps / 20 is integer division before the float conversion: 2000 steps gives 100 and 39
     * steps gives 1.
     */
    private int caloriesBurnt(int steps) {

        // 2000 steps burn =100 calories

        float calories = steps / 20;

        return (int) calories;

    }

    /**
     * Calling startService on a service that is already running only delivers another start
     * command to it.
     */
    private void startAutoStepTracking() {

        // The phone counts steps when the band is not reported connected and "no device" is chosen.
        if (!fitSharedData.isMevoBandConnected() && fitSharedData.isDontHaveDevice()) {
            getActivity().startService(new Intent(getActivity(), StepService.class));
        }

    }

    /**
     * The same sync kick-off as the buttons, but without calling syncData. Exceptions from the
     * host cast or the activity start are printed, not thrown.
     */
    public void setClickRefreshBanddata() {
        try{
            ((MainWristActivity) getActivity()).reschuduleSyncTimerSync();
        }
        catch (Exception e){
            e.printStackTrace();
        }

        MainWristFragment.getInstance().registerRefreshListener();
        System.out.println("auto refresh is called from activity connection");
        NewScanActivity.progressStatus = 0;
        try {
            if (MainWristActivity.isResume&&BandConnectionStatusImpl.isConnected()) {
                Intent i = new Intent(getActivity(), NewScanActivity.class);
                getActivity().startActivity(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the given value with a " bpm" suffix into the live heart text view.
     */
    public void setBmiLiveValue(String s) {
        System.out.println("WristMainItemListFragmentLatest.setBmiLiveValue check value main >>>>>> " + s);
        tvheartrate.setText(s + " bpm");

    }




    public void removeConnectionView() {
        System.out.println("WristMainItemListFragmentLatest.=====setinitializeBluetoothe");
    }

    /**
     * GoogleFit reports steps and calories through callbacks, and both move to the UI thread
     * before saving. onCalories does not store the value it receives; saveAutoStepsDetail reads
     * the calorie figure from appSharedData.
     */
    public void sync_google_Fit(){

        new GoogleFit(getActivity(), new GoogleFit.IGoogleStepsListner() {
            @Override
            public void onStep(long totalSteps) {
                // Steps are stored and saved on the UI thread, and so is the calorie callback's
                // save, so the second save finds today's row and updates it.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        appSharedData.setGoogleFitCount(totalSteps);
                        saveAutoStepsDetail();
                        MyLogger.println("google>>>>fit>>>Step>> " + totalSteps);

                    }
                });
            }

            @Override
            public void onCalories(float calories) {
                MyLogger.println("google>>>>fit>>>calories>> " + calories);
                getActivity().runOnUiThread(() -> saveAutoStepsDetail());

            }
        });
    }

    /**
     * Runs on the AsyncTask thread. For IDoBAND it reads the SDK's local sport, sleep and heart
     * records for the day and upserts them. For HBAND it sums the day's stored sport rows and
     * upserts the day row. Other band types write nothing.
     */
    private void setDataInDB(Calendar c) {
       BandDaoImpl daoImpl= new BandDaoImpl(context);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DATE);
        if (Util.getBandType(context) == AppConstants.IDoBAND) {


            try {

                // Calendar months are 0-based, and the SDK lookups below take 1-based months.
                month += 1;
                MyLogger.println("checkvalues>>>>>>>>0===Sports==" + year + "====" + month + "====" + day);

                // Stops when no device address is stored, before any SDK lookup.
                if (PrefUtil.getString(getActivity(), "com.zeroner.app.ACTION_DEVICE_ADDRESS").equalsIgnoreCase(""))
                    return;
                HealthSport sports = LocalDataManager.getHealthSportByDay(year, month, day);

                if (sports == null) {
                    MyLogger.println("checkvalues>>>>>>>>6===Sports==" + sports);
                }else {
                MyLogger.println("checkvalues>>>>>>>>1===Sports==" + sports.getTotalCalory());
                MyLogger.println("checkvalues>>>>>>>>2===Sports==" + sports.getTotalStepCount());
                MyLogger.println("checkvalues>>>>>>>>3===Sports==" + sports.getTotalDistance());

                long[] date = MevoCalendar2.getInitialTime(c.getTimeInMillis(), 1, 0, "Graph");
                MyLogger.println("checkvalues>>>>>>>>5===Sports==" + date[0]);
                BandSyncDataEntity bandSyncDataEntity = daoImpl.getWristDetailByDate(date);

                // Reuses the day's row when one exists. isWristDetailExist then picks an update by
                // id or an insert.
                if (bandSyncDataEntity == null) {
                    bandSyncDataEntity = new BandSyncDataEntity();
                }
                bandSyncDataEntity.setDistance(String.valueOf(sports.getTotalDistance()));
                bandSyncDataEntity.setSteps(String.valueOf(sports.getTotalStepCount()));
                bandSyncDataEntity.setCalories(String.valueOf(sports.getTotalCalory()));
                bandSyncDataEntity.setStepDate("" + date[0]);
                bandSyncDataEntity.setBandId("echronics");

                System.out.println("Connection service logs Data Sync issue ====222==");
                long id = daoImpl.isWristDetailExist(Long.parseLong(bandSyncDataEntity.getStepDate()));
              try {
                  if (id != 0) {
                      bandSyncDataEntity.setId(id);
                      daoImpl.updateWristDetail(bandSyncDataEntity, true, "MainWristActivity");
                  } else {
                      daoImpl.insertBandEntity(bandSyncDataEntity, true);
                  }
              }catch (Exception e){

              }
            }

            } catch (Exception e) {
                // Any failure in the sport step ends the whole method, so sleep and heart are
                // skipped as well.
                e.printStackTrace();
                return;
            }

            try {

                HealthSleep healthSleep = LocalDataManager.getHealthSleepByDay(year, month, day);

                if (healthSleep != null) {
                    com.dravavik.HealthSleep rate = new com.dravavik.HealthSleep(healthSleep.getSleepDataId(), healthSleep.getDId(), healthSleep.getYear(), healthSleep.getMonth(), healthSleep.getDay(), healthSleep.getSleepEndedTimeH(), healthSleep.getSleepEndedTimeM(), healthSleep.getTotalSleepMinutes(), healthSleep.getLightSleepCount(), healthSleep.getDeepSleepCount(), healthSleep.getAwakeCount(), healthSleep.getLightSleepMinutes(), healthSleep.getDeepSleepMinutes(), healthSleep.getDate());

                    BandSleepDaoImpl bandSleepDao =new  BandSleepDaoImpl(context);
                    BandSleepEntity bandSleepEntity = new BandSleepEntity();
                    bandSleepEntity.setBandId(PrefUtil.getString(context,"com.zeroner.app.ACTION_DEVICE_NAME"));
                    bandSleepEntity.setStartTime(Utils.getStartDateFromMinute(rate,0));
                    bandSleepEntity.setEndTime(Utils.getEndStartDateFromMinute(rate));
                    // Minutes are stored as seconds, the unit that setSleepDataByInternelDb
                    // divides by 3600 and 60.
                    bandSleepEntity.setLightSleeTime(rate.getLightSleepMinutes() * 60);

                    bandSleepEntity.setDeepSleep(rate.getDeepSleepMinutes() * 60);
                    System.out.println("MainWristActivity.sleepdummy check value>>>>>>>>>>>> " + bandSleepEntity.toString());
                    bandSleepEntity.setSleepType(5);
                    bandSleepDao.insertSleepData(bandSleepEntity, true, "connectionservice");

                    HealthHeartRate healthHeartRate = LocalDataManager.getHealthHeartRateByDay(year, month, day);
                    List<HealthHeartRateItem> healthHeartRateItems = LocalDataManager.getHealthHeartRateItemByDay(year, month, day);
                    // Heart data is copied only inside the sleep branch, so a day without a sleep
                    // record stores no heart rows.
                    setHeartIdoData(healthHeartRate, healthHeartRateItems);
                }

            } catch (Exception e) {

            }
        } else if (Util.getBandType(context) == AppConstants.HBAND) {
            // A VP band's ("hband") day total from its five-minute rows. The month here stays
            // 0-based and is never used. This branch keys rows by date[0] only.
            SportsDataImpl sportsData =new SportsDataImpl(context);
            BandDaoImpl bandDao_hband =new BandDaoImpl(context);
            long date[] =MevoCalendar2.getInitialTime(c.getTimeInMillis(),1,0,"Graph");

            SportsDataSyncEntity sportsDataSyncEntity = sportsData.getTodayTotalStepDistCalo(c.getTimeInMillis());
            BandSyncDataEntity hbandSyncDataEntity =  bandDao_hband.getWristDetailByDate(date);
            MyLogger.println("checkvalues>>>>>>>>5===Sports=hband=" + date[0]);
            BandSyncDataEntity bandSyncDataEntity = daoImpl.getWristDetailByDate(date);

            if (bandSyncDataEntity == null) {
                bandSyncDataEntity = new BandSyncDataEntity();
            }


            // The day total from SportsDataImpl must not be null, because its getters are called
            // before any check.
            bandSyncDataEntity.setDistance(String.valueOf(sportsDataSyncEntity.getDistance()));
            bandSyncDataEntity.setSteps(String.valueOf(sportsDataSyncEntity.getSteps()));
            bandSyncDataEntity.setCalories(String.valueOf(sportsDataSyncEntity.getCalories()));
            bandSyncDataEntity.setStepDate("" + date[0]);
            bandSyncDataEntity.setBandId("hband");


            if (hbandSyncDataEntity != null) {
                MyLogger.println("checkvalues>>>>>>>>1===Sports==" + bandSyncDataEntity.getCalories() +" "+hbandSyncDataEntity.getCalories());
                MyLogger.println("checkvalues>>>>>>>>2===Sports==" + bandSyncDataEntity.getDistance()+" "+hbandSyncDataEntity.getDistance());
                MyLogger.println("checkvalues>>>>>>>>3===Sports==" + bandSyncDataEntity.getSteps()+" "+hbandSyncDataEntity.getSteps());
                MyLogger.println("checkvalues>>>>>>>>5===Sports==" + bandSyncDataEntity.getBandId()+" "+hbandSyncDataEntity.getBandId());
                MyLogger.println("checkvalues>>>>>>>>6===Sports==" + bandSyncDataEntity.getStepDate()+" "+hbandSyncDataEntity.getStepDate());
            }


            System.out.println("Connection service logs Data Sync issue ====222=hband=");
            long id = daoImpl.isWristDetailExist(Long.parseLong(bandSyncDataEntity.getStepDate()));
            try {
                // A day whose step total is "0", or that has no rows (today is never summed), is
                // neither inserted nor updated, so an existing row keeps its older values.
                if(sportsDataSyncEntity.getSteps() != null && !bandSyncDataEntity.getSteps().equalsIgnoreCase("0")) {
                    if (id != 0) {
                        bandSyncDataEntity.setId(id);
                        daoImpl.updateWristDetail(bandSyncDataEntity, true, "MainWristActivity");

                    } else {
                        daoImpl.insertBandEntity(bandSyncDataEntity, true);
                    }
                }
            } catch (Exception e){

            }

        }

    }

    /**
     * Turns the SDK heart records into BandHeartEntity rows. Offsets accumulate from the start
     * minute: start 480 with offsets 5 and 10 gives minutes 485 and 495, that is 08:05 and 08:15.
     * Zero readings become 75. Rows after the current clock time of day are dropped.
     */
    private void setHeartIdoData(HealthHeartRate healthHeartRat, List<HealthHeartRateItem> healthHeartRateItem) {


        com.dravavik.bledemo.bean.banddata.model.heart.HealthHeartRate rateData = new com.dravavik.bledemo.bean.banddata.model.heart.HealthHeartRate();
        rateData.month = healthHeartRat.getMonth();
        rateData.day = healthHeartRat.getDay();
        rateData.startTime = healthHeartRat.getStartTime();

        rateData.silentHeart = healthHeartRat.getSilentHeart();
        rateData.burn_fat_threshold = healthHeartRat.getBurn_fat_threshold();
        rateData.aerobic_threshold = healthHeartRat.getAerobic_threshold();
        rateData.limit_threshold = healthHeartRat.getLimit_threshold();

        rateData.burn_fat_mins = healthHeartRat.getBurn_fat_mins();
        rateData.aerobic_mins = healthHeartRat.getAerobic_mins();
        rateData.limit_mins = healthHeartRat.getLimit_mins();
        rateData.limit_threshold = healthHeartRat.getLimit_threshold();

        rateData.date = healthHeartRat.getDate();


        ArrayList<AppHealthHeartRateItem> rateItem = new ArrayList<>();
        for (HealthHeartRateItem healthHeartRateItem1 : healthHeartRateItem) {
            AppHealthHeartRateItem healthHeartRateItem2 = new AppHealthHeartRateItem();
            healthHeartRateItem2.heartRateDataId = healthHeartRateItem1.getHeartRateDataId();
            healthHeartRateItem2.dId = healthHeartRateItem1.getDId();
            healthHeartRateItem2.year = healthHeartRateItem1.getYear();
            healthHeartRateItem2.month = healthHeartRateItem1.getMonth();
            healthHeartRateItem2.day = healthHeartRateItem1.getDay();
            healthHeartRateItem2.offsetMinute = healthHeartRateItem1.getOffsetMinute();
            healthHeartRateItem2.HeartRaveValue = healthHeartRateItem1.getHeartRaveValue();
            healthHeartRateItem2.date = healthHeartRateItem1.getDate();
            rateItem.add(healthHeartRateItem2);
        }


        int pastminute = rateData.getStartTime();

        Calendar cStart = Calendar.getInstance();
        cStart.set(Calendar.YEAR, rateData.getYear());
        cStart.set(Calendar.MONTH, rateData.getMonth() - 1);
        cStart.set(Calendar.DATE, rateData.getDay());
        cStart.set(Calendar.SECOND, 0);
        cStart.set(Calendar.MILLISECOND, 0);


        ArrayList<BandHeartEntity> bandHeartEntities = new ArrayList<>();
        for (int i = 0; i < rateItem.size(); i++) {
            if (rateItem.get(i).getHeartRaveValue() == 0) {
                rateItem.get(i).setHeartRaveValue(75);

            }
            // offsets are relative to the previous item, so accumulate them into minutes of the day
            pastminute = pastminute + rateItem.get(i).getOffsetMinute();
            rateItem.get(i).setOffsetMinute(pastminute);


            // cStart keeps the current hour and minute, so at 08:10 only the item at minute 485 is
            // kept and the one at 495 is dropped.
            if (rateItem.get(i).getOffsetMinute() <= cStart.get(Calendar.HOUR_OF_DAY) * 60 + cStart.get(Calendar.MINUTE)) {
                Calendar currentdate = Calendar.getInstance();
                currentdate.set(Calendar.YEAR, rateItem.get(i).year);
                currentdate.set(Calendar.MONTH, rateItem.get(i).month - 1);
                currentdate.set(Calendar.DATE, rateItem.get(i).day);
                currentdate.set(Calendar.HOUR_OF_DAY, rateItem.get(i).getOffsetMinute() / 60);
                currentdate.set(Calendar.MINUTE, rateItem.get(i).getOffsetMinute() % 60);
                currentdate.set(Calendar.SECOND, 0);
                currentdate.set(Calendar.MILLISECOND, 0);


                BandHeartEntity bandHeartEntity = new BandHeartEntity();
                bandHeartEntity.setHeartDate("" + currentdate.getTimeInMillis());
                bandHeartEntity.setBandId(PrefUtil.getString(context,"com.zeroner.app.ACTION_DEVICE_NAME"));
                bandHeartEntity.setHeartData(String.valueOf(rateItem.get(i).getHeartRaveValue()));
                bandHeartEntity.setHearttime(String.valueOf(currentdate.getTimeInMillis()));
                bandHeartEntities.add(bandHeartEntity);
            }
        }
        if (!bandHeartEntities.isEmpty()) {
            insertHartData(bandHeartEntities);
        }
    }

    /**
     * When the app is not running, the rows are also written to the background log before the
     * insert.
     */
    public void insertHartData(ArrayList<BandHeartEntity> bandHeartEntities) {
        BandHeartDaoImpl heartDao = new BandHeartDaoImpl(context);
        if (!MainWristActivity.isAppRunning) {
            if (bandHeartEntities != null) {
                Utility.writeBackgroundLogs("Heart data  " + Utility.getCurrentDateandTime());
                Utility.writeBackgroundLogs("Heart:" + bandHeartEntities.toString());
            }
        }
        heartDao.insertHeartData(bandHeartEntities, true, "connectionservice");

    }

    /**
     * Accepts either the SDK's HeartData or LiveData. Values of 2 or less are ignored, so the card
     * keeps its previous reading.
     */
    @Override
    public void onLiveData(Object entity) {
        if (entity != null) {
            long currentTime = System.currentTimeMillis();
            if (entity instanceof HeartData) {
                HeartData heartData = (HeartData) entity;
                System.out.println("WristMainItemListFragmentLatest.onLiveData check heart " + heartData.getData());
                if(heartData.getData()>2)
                tvCardHeartRate.setText(convertStringToSpannableString(String.valueOf(heartData.getData()), "bpm"));


            } else if (entity instanceof LiveData) {
                LiveData liveData = (LiveData) entity;
                System.out.println("WristMainItemListFragmentLatest.onLiveData check heart " + liveData.heartRate);
                if(liveData.heartRate>2) {
                    tvCardHeartRate.setText(convertStringToSpannableString(String.valueOf(liveData.heartRate), "bpm"));
                    System.out.println("WristMainItemListFragmentLatest.onLiveData check heart inner"+" >> ido"+liveData.heartRate);
                }
            }
        }
    }
    /**
     * A reading ends the BP live session early: it unregisters and re-enables the label, and the
     * pending 35-second task still runs later. Only pairs with systolic above 30 and diastolic
     * above 20 are shown.
     */
    @Override
    public void onLiveData(int systolic, int diastolic) {
        mainActivityBandData1.unregisterBpCallback();
        tvLivemodeBp.setAlpha(1.0f);
        tvLivemodeBp.setEnabled(true);
        if(systolic>30 && diastolic>20)
        tvCardBloodPressure.setText(convertStringToSpannableString((systolic + "/" + diastolic), "mmHg"));
    }


    /**
     * The value is drawn at full size and the unit at 70%. For example, "72" and "bpm" give
     * "72bpm", with characters 0–2 at 1.0 and 2–5 at 0.7.
     */
    private SpannableString convertStringToSpannableString(String mainValues, String unit) {

        String stringWithUnit = mainValues + unit;

        SpannableString spannableString = new SpannableString(stringWithUnit);

        spannableString.setSpan(new RelativeSizeSpan(1.0f), 0, String.valueOf(mainValues).length(), 0); // set size
        spannableString.setSpan(new RelativeSizeSpan(0.7f), String.valueOf(mainValues).length(), stringWithUnit.length(), 0); // set size

        return spannableString;

    }

    /**
     * Builds hours + hoursUnit + " " + minutes + minutesUnit, with the first and third parts at full size and the
     * second and fourth at 70%. A null part becomes "null" in both the text and the lengths, so
     * the spans stay aligned.
     */
    private SpannableString convertStringToSpannableStringSleep(String hours, String hoursUnit, String minutes, String minutesUnit) {
        int first_length, second_length, third_length, fourth_length;
        String final_string = "" + hours + hoursUnit + " " + minutes + minutesUnit;
        SpannableString spannable = new SpannableString(final_string);
        int start_first = 0;
        first_length = String.valueOf(hours).length();
        spannable.setSpan(new RelativeSizeSpan(1f), start_first, first_length, 0);
        int start_second = first_length;
        // This span also covers the space added after hoursUnit, so the gap shares the smaller size.
        // For example, "7","h","30","m" gives "7h 30m" with "h " and "m" at 70%.
        second_length = String.valueOf(hours).length() + String.valueOf(hoursUnit).length() + 1;
        spannable.setSpan(new RelativeSizeSpan(.7f), start_second, second_length, 0);
        int start_third = second_length;
        third_length = second_length + String.valueOf(minutes).length();
        spannable.setSpan(new RelativeSizeSpan(1f), start_third, third_length, 0);
        int start_fourth = third_length;
        fourth_length = third_length + String.valueOf(minutesUnit).length();
        spannable.setSpan(new RelativeSizeSpan(.7f), start_fourth, fourth_length, 0);
        return spannable;
    }


    /**
     * Both branches hide sync_text, so only its message and isSyncRun change.
     */
    public void setSyncvalues(String msg, boolean value) {
        if (value) {
            sync_text.setVisibility(View.GONE);
            sync_text.setText(msg);
            isSyncRun = true;
        } else {
            isSyncRun = false;
            sync_text.setVisibility(View.GONE);
        }
    }


    /**
     * Dates are parsed as dd/MM/yyyy text, and today (mmillis) is today at midnight. The next
     * period is last + cycle days. With last day L, cycle 28 and length 5: today L+3 shows "Period
     * Day 4"; today L+10 shows "18 days" with progress 28 - 18 = 10. Ovulation text may then
     * replace either.
     */
    private void nextPeriodDate(int totalmenstrual) {

        progressbar_period.setMax(newSharedData.getTotalmenstrual());
        SpannableString spannable = new SpannableString("25");
        int start_first = 0;
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(2.3f);
        spannable.setSpan(sizeSpan, start_first, String.valueOf("25").length(), 0);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.pink_background)), 0, String.valueOf("25").length(), 0);
        String nexrtperioddate = null;
        try {
            Date date = new SimpleDateFormat("dd/MM/yyyy").parse(newSharedData.getLastPeriodDate());
            Calendar now = Calendar.getInstance();
            now.setTimeInMillis(date.getTime());
            now.add(Calendar.DAY_OF_MONTH, totalmenstrual);
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MMM/yyyy");
            // Formats and later parses with the same "dd/MMM/yyyy" pattern in the default locale,
            // so the month names match in both steps.
            nexrtperioddate = "" + sdf.format(now.getTime());
            System.out.println("nextPeriodDate>>>>>>>datataa<< " + nexrtperioddate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Date currentTime = Calendar.getInstance().getTime();
        System.out.println("Current time => " + currentTime);
        // current day, formatted and parsed back to drop the time of day
        SimpleDateFormat currentTimeString = new SimpleDateFormat("dd/MMM/yyyy");
        String currentTimeStr = String.valueOf(currentTimeString.format(currentTime));

        SimpleDateFormat currentTimeStamp = new SimpleDateFormat("dd/MMM/yyyy");
        Date date = null;
        try {
            date = currentTimeStamp.parse("" + currentTimeStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long mmillis = date.getTime();
        // next period date in millis
        SimpleDateFormat nextperioddatetime = new SimpleDateFormat("dd/MMM/yyyy");
        Date nextperioddatesdate = null;
        try {
            nextperioddatesdate = nextperioddatetime.parse("" + nexrtperioddate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long mmillisnexttdate = nextperioddatesdate.getTime();
        System.out.println("&&&mmillisnexttdate   " + mmillisnexttdate);

        // last period date in millis
        SimpleDateFormat lastValueset = new SimpleDateFormat("dd/MM/yyyy");
        Date dated = null;
        try {
            dated = lastValueset.parse(newSharedData.getLastPeriodDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        lastperiodate = dated.getTime();

        // end of the current period: last period date plus period length
        Calendar now = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        try {
            now.setTimeInMillis(sdf.parse(newSharedData.getLastPeriodDate()).getTime());
            now.add(Calendar.DAY_OF_MONTH, newSharedData.getLengthBPeriod());
            String current = sdf.format(now.getTime());
            nextperiodate = sdf.parse(current).getTime();
            MyLogger.println("setcurrentdatepriod<<<<endOvelutionPeriod<<<<<1<" + current);


        } catch (Exception e) {
        }

        if (newSharedData.getLogPeriodCurrentTime() <= mmillisnexttdate) {
            if (lastperiodate <= mmillis && mmillis <= nextperiodate) {

                // today lies inside the current period
                long diff = 0;
                // The start day and also the period's end day show Day 1. The days between show
                // whole days since the start plus one.
                if (lastperiodate == mmillis || mmillis == nextperiodate) {
                    diff = 1;
                } else if (mmillis > lastperiodate) {
                    diff = (int) ((mmillis - lastperiodate) / (1000 * 60 * 60 * 24) + 1);

                }

                String periodText = "" + diff;
                head_period_txt.setText("Period");
                id_period_txt.setText("Day " + periodText);

            } else if (mmillis < mmillisnexttdate) {
                diffInDays = (int) ((mmillisnexttdate - mmillis) / (1000 * 60 * 60 * 24));
                // The bar counts elapsed cycle days: cycle length minus the days left.
                progressbar_period.setProgress(newSharedData.getTotalmenstrual() - diffInDays);
                String periodText = "";
                if (diffInDays == 1)
                    periodText = new StringBuilder(String.valueOf(diffInDays)).append(" day").toString();
                else
                    periodText = new StringBuilder(String.valueOf(diffInDays)).append(" days").toString();
                head_period_txt.setText("Your next period in");
                id_period_txt.setText(periodText);

            } else if (mmillis >= mmillisnexttdate) {
                long diff = mmillis - mmillisnexttdate;
                if (diff == 0) {
                    diffInDays = 1;
                } else {
                    diffInDays = (int) ((diff) / (1000 * 60 * 60 * 24) + 1);
                }
                if (diffInDays <= newSharedData.getLengthBPeriod()) {

                    String periodText = new StringBuilder("Day " + String.valueOf(diffInDays)).toString();
                    head_period_txt.setText("Period");
                    id_period_txt.setText(periodText);
                } else {
                    String periodText = "";
                    if (diffInDays == 1)
                        periodText = new StringBuilder(String.valueOf(diffInDays)).append(" day").toString();
                    else
                        periodText = new StringBuilder(String.valueOf(diffInDays)).append(" days").toString();
                    head_period_txt.setText("Your next period in");
                    id_period_txt.setText(periodText);
                }

            }
        } else if (newSharedData.getLogPeriodCurrentTime() > mmillisnexttdate) {
            long diff = mmillis - mmillisnexttdate;
            if (diff == 0) {
                diffInDays = 1;
            } else {
                diffInDays = (int) ((diff) / (1000 * 60 * 60 * 24) + 1);
            }
            if (diffInDays <= newSharedData.getLengthBPeriod()) {
                String periodText = new StringBuilder("Day " + String.valueOf(diffInDays)).toString();
                head_period_txt.setText("Late for");
                id_period_txt.setText(periodText);
            } else {
                String periodText = new StringBuilder("Day " + String.valueOf(diffInDays)).toString();
                head_period_txt.setText("Period");
                id_period_txt.setText(periodText);
            }

        }

        // ovulation days
        if (newSharedData.gettrackprag()) {
            int ovulationDay = 0;

            if (mmillis >= startOyolution(newSharedData.getTotalmenstrual())) {
                long diff = mmillis - startOyolution(newSharedData.getTotalmenstrual());
                if (diff == 0) {
                    ovulationDay = 1;
                } else {
                    ovulationDay = (int) ((diff) / (1000 * 60 * 60 * 24) + 1);
                }
            }


            if (mmillis < startOyolution(newSharedData.getTotalmenstrual())) {
                long diff = startOyolution(newSharedData.getTotalmenstrual()) - mmillis;
                int diffInDays = 0;
                if (diff == 0) {
                    diffInDays = 1;
                } else {
                    diffInDays = (int) (diff / (1000 * 60 * 60 * 24) + 1);
                }
                String finalStringl = "";
                if (diffInDays == 1)
                    finalStringl = new StringBuilder(String.valueOf(diffInDays)).append(" day").toString();
                else
                    finalStringl = new StringBuilder(String.valueOf(diffInDays)).append(" days").toString();
                head_period_txt.setText("Ovulation in");
                id_period_txt.setText(finalStringl);

            } else if (mmillis >= startOyolution(newSharedData.getTotalmenstrual()) && endOvelutionPeriod(newSharedData.getTotalmenstrual()) >= mmillis && ovulationDay <= 6) {
                long diff = mmillis - startOyolution(newSharedData.getTotalmenstrual());
                long diff2 = 1;
                if (diff == 0) {
                    diff2 = 1;
                } else {
                    diff2 = (int) ((diff) / (1000 * 60 * 60 * 24) + 1);
                }
                String finalStringl = new StringBuilder("Day " + String.valueOf(diff2)).toString();
                head_period_txt.setText("Ovulation");
                id_period_txt.setText(finalStringl);


            }
        }


    }


    /**
     * Writes the plain numbers into both the detail texts and the cards, with no units or spans.
     */
    public void setDataOnPage(int steps, double distance, double calories) {

        tvDistance.setText(distance + "");

        tvSteps.setText(steps + "");
        tvCalories.setText(calories + "");
        tvCarddistace.setText(distance + "");
        tvCardSteps.setText(steps + "");
        tvCardCalories.setText(calories + "");
    }

    /**
     * Returns 0 for a cycle of 0 or less. Cycle 28: 28 - 18 = 10, so last + 10 days. Cycle 15: -3,
     * so last + (-3 + period length) days, which is last + 2 with length 5. If the date fails to
     * parse, the current time is used.
     */
    private long startOyolution(int value) {
        long windowStart;
        if (value > 0) {
            int daysInterval = value - 18;

            Calendar now = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            if (daysInterval > 0) {

                try {
                    now.setTimeInMillis(sdf.parse(newSharedData.getLastPeriodDate()).getTime());
                    now.add(Calendar.DAY_OF_MONTH, daysInterval);
                } catch (Exception e) {

                }
                windowStart = now.getTimeInMillis();


            } else {
                try {
                    now.setTimeInMillis(sdf.parse(newSharedData.getLastPeriodDate()).getTime());
                    now.add(Calendar.DAY_OF_MONTH, daysInterval + newSharedData.getLengthBPeriod());
                } catch (Exception e) {

                }
                windowStart = now.getTimeInMillis();

            }

            String dateCompare = sdf.format(now.getTime());
            MyLogger.println("1==============startOyolution>" + dateCompare);
        } else {
            windowStart = 0;
        }
        return windowStart;
    }

    /**
     * Cycle 28 gives last + 17 days. Cycles of 11 or less, including exactly 11, return 0.
     */
    private long endOvelutionPeriod(int totalmenstrual) {
        if (totalmenstrual >= 11) {
            int daysInterval = totalmenstrual - 11;

            if (daysInterval > 0) {

                Calendar now = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                try {
                    now.setTimeInMillis(sdf.parse(newSharedData.getLastPeriodDate()).getTime());
                    now.add(Calendar.DAY_OF_MONTH, daysInterval);
                    MyLogger.println("1==============endOvelutionPeriod>" + sdf.format(now.getTime()));
                } catch (Exception e) {

                }
                return now.getTimeInMillis();
            }
        }
        return 0;
    }


    /**
     * Static setter for the sync progress text; initViews must have set progress first.
     */
    public static void setTextOnProgress(String text) {

        progress.setText(text);

    }

    public static void shouldRefreshDrawerTrue(boolean value, String what) {
        MyLogger.println("<<<< shouldRefreshDrawerTrue : " + value + " from : " + what);
        shouldRefreshDrawer = value;
    }

    public void setConnectionStatus() {
        troubletextview.setVisibility(View.VISIBLE);
        troubletextview.setText("Re-attempting connection, please wait..");

    }

    /**
     * Waits 4 seconds on the main thread, then clears the trouble text and applies
     * setConnectionImageChange(true, where).
     */
    public void setConnectedStatus(String where) {
        MyLogger.println("check>>>>connection>>>status>>" + where);
        new Handler(Looper.getMainLooper())
                .postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        troubletextview.setVisibility(View.INVISIBLE);
                        troubletextview.setText("");
                        setConnectionImageChange(true, where);
                    }
                }, 4000);


    }

    public void setinitializeBluetoothe() {
        troubletextview.setVisibility(View.VISIBLE);
        troubletextview.setText("Initialize bluetooth, please wait..");

    }

    public void setinitializeManualiConnected() {
        troubletextview.setVisibility(View.VISIBLE);
        troubletextview.setText("Manually Connect device");

    }

    /**
     * With true, the refresh button is enabled, and the icon shows connected only if
     * BandConnectionStatusImpl agrees; otherwise the re-attempt text is shown. With false, the
     * icon becomes clickable for troubleshooting.
     */
    public void setConnectionImageChange(boolean value, String ifconnected) {
        if (value) {
            isConnected = true;
            refresh_id.setEnabled(true);
            if (BandConnectionStatusImpl.isConnected()) {
                troubleShooterImageview.setImageResource(R.drawable.bluetooth_deactive);
                troubleShooterImageview.setClickable(false);
            } else {
                setConnectionStatus();
            }
            System.out.println("ForSynergy>>>>>4>>>> " + BandConnectionStatusImpl.isConnected() + "======" + ifconnected);
        } else {
            isConnected = false;
            troubleShooterImageview.setImageResource(R.drawable.blue_active);
            troubleShooterImageview.setClickable(true);
        }


    }

    // get blogs of the day
    private void getBlogsOftheday() {

        BlogOfTheDay callBlogOfTheDay = new BlogOfTheDay();
        boolean bandType;
        if (Util.getBandType(context) == AppConstants.RUNWX1) {
            bandType = true;
        } else {
            bandType = false;
        }
           callBlogOfTheDay.fetchHomeConfig(context,bandType, new TodayBlogCallback() {
                @Override
                public void SucessData(Blogs bloggs) {
                    WristMainItemListFragmentLatest.this.bloggs = bloggs;
                    txt_blog.setText(bloggs.blogTitle);
                    MyLogger.println("check>>>>>blogs>>>values>>>>" + bloggs.blogTitle);
                }

                @Override
                public Void ErrorData() {
                    MyLogger.println("check>>>>>blogs>>>values>>>>empty>>>>");

                    return null;
                }
            });

    }


    /**
     * Phone-counted steps for the day. Distance is steps * 50 / 100 in whole metres: 2500 steps
     * gives 1250 m, shown as "1.3" km, and calories are 2500 / 20 = 125. Exceptions, for example a
     * missing entry, leave the earlier texts in place.
     */
    private void updateSteps(Calendar calendar) {
        tvUpdated.setText("Last Updated: " + Utils.GetGMTTimeAsString(calendar.getTimeInMillis()));
        appSharedData.setAcceloMeterUpdatedTime(Utils.GetGMTTimeAsString(calendar.getTimeInMillis()));

        AutoStepsEntity.AutoEntity autoEntity = new AutoStepsImpl(getActivity())
                .getAllAutoStepsLogs(MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 1, 0, "Graph"), "daily", "daily");


        // The steps bar maximum is the goal. The progress set on it is the raw step count.
        progressBarSteps.setMax(newSharedData.getBandsGoal());
        try {
            pb_calories.setMax(newSharedData.getBandsGoal());
            MyLogger.println("check>>>>steps====1====="+autoEntity.getAutoStepsNumber());

            if (autoEntity.getAutoStepsNumber() == 0) {

                tvSteps.setText("0");
                tvCardSteps.setText("0");
                progressBarSteps.setProgress(0);
                pb_calories.setProgress(0);

            } else {

                String text_steps = ""+autoEntity.getAutoStepsNumber();
                final int value_steps = autoEntity.getAutoStepsNumber();
                MyLogger.println("check>>>>steps==1==" + text_steps);
                pb_calories.setMax(newSharedData.getBandsGoal());
                progressbar_dis.setMax((int) (newSharedData.getBandsGoal() * .762));
                progressbar_calories.setMax((int) (newSharedData.getBandsGoal() * .05));
                SpannableString spannable = new SpannableString(text_steps);
                spannable.setSpan(new RelativeSizeSpan(1.1f), 0, String.valueOf(value_steps).length(), 0);
                spannable.setSpan(new RelativeSizeSpan(.6f), String.valueOf(value_steps).length(), text_steps.length(), 0);
                tvSteps.setText("" + spannable);
                tvCardSteps.setText("" + spannable);
                pb_calories.setProgress(value_steps);
                progressBarSteps.setProgress(value_steps);
                MyLogger.println("check>>>>steps==2==" + tvSteps.getText().toString());

            }

            int distance = autoEntity.getAutoStepsNumber() * 50 / 100;
            if (distance != 0) {
                if (distance < 0) {
                    distance = 0;
                }
                progressbar_dis.setProgress(distance);
                if (distance < 1000) {
                    String text = "" + distance + AppConstants.M;
                    SpannableString spannable = new SpannableString(text);
                    spannable.setSpan(new RelativeSizeSpan(1.1f), 0, String.valueOf(distance).length(), 0);
                    spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.ovolutionBG)), 0, String.valueOf(distance).length(), 0);
                    spannable.setSpan(new RelativeSizeSpan(.6f), String.valueOf(distance).length(), text.length(), 0);
                    spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.ovolutionBG)), String.valueOf(distance).length(), text.length(), 0);
                    tvDistance.setText("" + distance);
                    tvCarddistace.setText("" + spannable);
                    distance_unit.setText("M");
                } else {
                    float check_km = (float) distance / 1000;
                    String text_km = String.format(Locale.US, "%.1f", check_km);
                    String text = "" + text_km + AppConstants.KM;
                    SpannableString spannable = new SpannableString(text);
                    spannable.setSpan(new RelativeSizeSpan(1.1f), 0, text.length(), 0);
                    spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.ovolutionBG)), 0, text_km.length(), 0);
                    spannable.setSpan(new RelativeSizeSpan(.6f), text_km.length(), text.length(), 0);
                    spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.ovolutionBG)), text_km.length(), text.length(), 0);
                    distance_unit.setText("KM");
                    tvDistance.setText(text_km);
                    tvCarddistace.setText("" + spannable);
                }
            } else {
                progressbar_dis.setProgress(0);
                String text = "" + 0 + AppConstants.M;
                SpannableString spannable = new SpannableString(text);
                spannable.setSpan(new RelativeSizeSpan(1.1f), 0, String.valueOf(0).length(), 0);
                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, mig.mebase.handler.R.color.deep_white)), 0, String.valueOf(0).length(), 0);
                spannable.setSpan(new RelativeSizeSpan(.6f), String.valueOf(0).length(), text.length(), 0);
                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, mig.mebase.handler.R.color.deep_white)), String.valueOf(0).length(), text.length(), 0);
                tvDistance.setText("" + 0);
                tvCarddistace.setText("" + spannable);
                distance_unit.setText("M");
            }
            // Calories come from caloriesBurnt each time they are used. A negative value shows as
            // 0, while the bar receives it raw and clamps it.
            if (caloriesBurnt(autoEntity.getAutoStepsNumber()) != 0) {
                if (caloriesBurnt(autoEntity.getAutoStepsNumber()) < 0) {
                    String text = "0" + "kcal";
                    progressbar_calories.setProgress(caloriesBurnt(autoEntity.getAutoStepsNumber()));
                    SpannableString spannable1 = new SpannableString(text);
                    spannable1.setSpan(new RelativeSizeSpan(1.1f), 0, String.valueOf("0").length(), 0);
                    spannable1.setSpan(new RelativeSizeSpan(.6f), String.valueOf("0").length(), text.length(), 0);
                    tvCardCalories.setText("" + spannable1);
                    tvCalories.setText(0 + "");

                } else {
                    String text = caloriesBurnt(autoEntity.getAutoStepsNumber()) + "kcal";
                    progressbar_calories.setProgress(caloriesBurnt(autoEntity.getAutoStepsNumber()));
                    SpannableString spannable1 = new SpannableString(text);
                    spannable1.setSpan(new RelativeSizeSpan(1.1f), 0, String.valueOf(caloriesBurnt(autoEntity.getAutoStepsNumber())).length(), 0);
                    spannable1.setSpan(new RelativeSizeSpan(.6f), String.valueOf(caloriesBurnt(autoEntity.getAutoStepsNumber())).length(), text.length(), 0);
                    tvCardCalories.setText("" + spannable1);
                    tvCalories.setText(caloriesBurnt(autoEntity.getAutoStepsNumber()) + "");
                }
            } else {
                progressbar_calories.setProgress(0);
                tvCalories.setText(0 + "");
                tvCardCalories.setText(0 + "");
            }
        } catch (Exception e) {
        }
    }


    /**
     * Works once per calendar day. The first check of a new day records today, clears the three
     * gift flags and returns true. Later that same day it returns true until a banner click sets
     * GIFT_NOTIFIED.
     */
    private boolean shouldNotify() {
        AppPreference appPreference = AppPreference.getInstance(getActivity());
        Calendar currentDate = Calendar.getInstance();
        Calendar lastNotificationDate = Calendar.getInstance();
        lastNotificationDate.setTimeInMillis(appPreference.getLastNotifiedTime());


        System.out.println("WristMainItemListFragmentLatest.shouldNotify===1= " + currentDate.get(Calendar.DAY_OF_WEEK));
        if (currentDate.get(Calendar.DAY_OF_YEAR) == lastNotificationDate.get(Calendar.DAY_OF_YEAR)
                && currentDate.get(Calendar.YEAR) == lastNotificationDate.get(Calendar.YEAR)) {
            System.out.println("WristMainItemListFragmentLatest.shouldNotify===1= " + lastNotificationDate.get(Calendar.DAY_OF_MONTH));

            return !appPreference.getBoolean(AppConstants.GIFT_NOTIFIED);
        } else {
            appPreference.setLastNotifiedTime();
            appPreference.setBoolean(AppConstants.GIFT_NOTIFIED, false);
            appPreference.setBoolean(AppConstants.GIFT_APPLIED, false);
            appPreference.setBoolean(AppConstants.GIFT_REVEALED, false);

            return true;
        }
    }

    /**
     * Registers step-service callbacks that only log each change; nothing on the page is updated
     * from them.
     */
    private void findAutoStep(StepService stepService) {
        stepService.registerCallback(new StepService.ICallback() {
            @Override
            public void stepsChanged(int value) {
                MyLogger.println("<<<<<<<<,setWeatherOtherBand<<<<<<1stepsChanged=" + value);
            }

            @Override
            public void paceChanged(int value) {
                MyLogger.println("<<<<<<<<,setWeatherOtherBand<<<<<<1paceChanged=" + value);
            }

            @Override
            public void distanceChanged(float value) {
                MyLogger.println("<<<<<<<<,setWeatherOtherBand<<<<<<1distanceChanged=" + value);
            }

            @Override
            public void speedChanged(float value) {
                MyLogger.println("<<<<<<<<,setWeatherOtherBand<<<<<<1speedChanged=" + value);
            }

            @Override
            public void caloriesChanged(float value) {
                MyLogger.println("<<<<<<<<,setWeatherOtherBand<<<<<<1caloriesChanged=" + value);
            }
        });

    }


    /**
     * Interface method left empty; the battery level is not shown on this page.
     */
    @Override
    public void onBatteryStatus(final int level) {
    }


    /**
     * Shows the last entry of getGPSListSingleSportsAll, whatever its day. Distance uses two
     * decimals with " Km", calories are divided by 1000, and the duration is split from seconds:
     * 3725 gives 01:02:05. Any exception is logged and leaves the card as it was.
     */
    private void setGpsView(View view) {
        try {
            layoutsports = (LinearLayout) view.findViewById(R.id.sports_rundata);
            sportsMode = (TextView) view.findViewById(R.id.sports);
            distance = (TextView) view.findViewById(R.id.distance);
            time = (TextView) view.findViewById(org.litepal.R.id.time);
            caloriePace = (TextView) view.findViewById(R.id.pace_calories);
            if (!fitSharedData.isDontHaveDevice()) {
                long[] getcurrenttime = MevoCalendar2.getInitialTime(dateCalendar.getTimeInMillis(), 1, 0, "Graph");
                SportsGPSDataImpl sportsGPSData = new SportsGPSDataImpl(context);
                final ArrayList<GPSDataList> data = sportsGPSData.getGPSListSingleSportsAll();
                if (data.size() > 0) {
                    layoutsports.setVisibility(View.VISIBLE);
                    datees = (TextView) view.findViewById(mig.mebase.handler.R.id.date);
                    if (!data.get(data.size() - 1).getDistance().equalsIgnoreCase("")) {
                        String distances = String.format(Locale.US, "%.2f", Float.parseFloat(data.get(data.size() - 1).getDistance()));
                        distance.setText(distances + " Km");
                        float countCalroi = Float.parseFloat(data.get(data.size() - 1).getCalories()) / 1000;
                        String calr = String.format(Locale.US, "%.2f", countCalroi);
                        caloriePace.setText(calr + " Kcal");
                    }
                    datees.setText(getDate(data.get(data.size() - 1).getStartDate()));
                    sportsMode.setText(data.get(data.size() - 1).getSportModel());
                    long hours = Long.parseLong(data.get(data.size() - 1).getTimeDuration()) / 3600;
                    long minutes = (Long.parseLong(data.get(data.size() - 1).getTimeDuration()) % 3600) / 60;
                    long seconds = Long.parseLong(data.get(data.size() - 1).getTimeDuration()) % 60;
                    String timeString = String.format("%02d:%02d:%02d", hours, minutes, seconds);
                    time.setText(timeString);
                    layoutsports.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, GPSTrackerSummeryActivity.class);
                            intent.putExtra("id", data.get(data.size() - 1).getId());
                            context.startActivity(intent);
                        }
                    });
                } else {
                    layoutsports.setVisibility(View.GONE);
                }
            } else {
                layoutsports.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            MyLogger.println("MainWristListFragmentlatest>>>>>>Exception>>" + e.toString());
        }


    }

    /**
     * Takes a decimal string of epoch seconds and formats it as day/month/year.
     */
    private String getDate(String timeStamp) {
        long unixSeconds = Long.parseLong(timeStamp);
        java.util.Calendar cal = Calendar.getInstance(Locale.ENGLISH);
        cal.setTimeInMillis(unixSeconds * 1000L);
        String date = DateFormat.format("dd/MM/yyyy", cal).toString();


        return date;

    }

    /**
     * Updates today's auto-steps entry if one exists, inserts it otherwise, then refreshes the UI.
     */
    public void saveAutoStepsDetail() {
        // Both branches store the same values: steps from appSharedData, calories divided by 1000,
        // and distance as steps * 50 / 100 in long arithmetic, so 4000 steps give 2000. Only the
        // update branch sets the id of the existing row.
        GoogleFit_Api googleFit_api = new GoogleFit_Api(getActivity());
        GoogleFitEntity.GoogleEntity googleEntity = (new GoogleFitEntity()).new GoogleEntity();
        googleEntity.setDate("" + Utils.getTodayInitialDate(System.currentTimeMillis()));
        googleEntity.setEmail(UserDetailEntity.getInstance(getActivity()).getEmail());
        long existingId = googleFit_api.isAutoStepsExist(Long.parseLong(googleEntity.getDate()));
        MyLogger.println("StepService fragment saveAutoStepsDetail ==" + existingId + "==="
                + Utils.getTodayInitialDate(System.currentTimeMillis()) + "=====" + appSharedData.getAutoStepTime());
        if (existingId != 0) {
            googleEntity.setGoogleStepsNumber((int) appSharedData.getGoogleFitCount());
            googleEntity.setCalories(appSharedData.getGoogleFitCalories() / 1000.0f);
            googleEntity.setDistance(appSharedData.getGoogleFitCount() * 50L / 100L);
            googleEntity.setId(existingId);
            googleFit_api.updateAutoStepsDetail(googleEntity, true, "StepService");
        } else {
            googleEntity.setGoogleStepsNumber((int) appSharedData.getGoogleFitCount());
            googleEntity.setCalories(appSharedData.getGoogleFitCalories() / 1000.0f);
            googleEntity.setDistance(appSharedData.getGoogleFitCount() * 50L / 100L);
            googleFit_api.insertAutoSteps(googleEntity, true);
        }
        updateStepsGoogleFit(dateCalendar);
    }

    /**
     * Shows the stored daily auto-steps totals (steps, distance, calories) for the given day.
     *
     * @param calendar
     */

    private void updateStepsGoogleFit(Calendar calendar) {

        // The whole body is in a try block, so a missing entry or missing views only log. Distance
        // under 1000 shows in metres, otherwise kilometres with one decimal, and calories show one
        // decimal.
        try {
            tvUpdated.setText("Last Updated: " + Utils.GetGMTTimeAsString(calendar.getTimeInMillis()));
            appSharedData.setAcceloMeterUpdatedTime(Utils.GetGMTTimeAsString(calendar.getTimeInMillis()));
            GoogleFit_Api googleFit_api = new GoogleFit_Api(getActivity());
            long[] getcurrenttime = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 1, 0, "Graph");
            GoogleFitEntity.GoogleEntity entityStepsCalorie = googleFit_api.getAllAutoStepsLogs(getcurrenttime, "daily", "daily");

            progressBarSteps.setMax(newSharedData.getBandsGoal());
            pb_calories.setMax(newSharedData.getBandsGoal());
            MyLogger.println("updateStepsGoogleFitcheck>>>>steps====1=====" + entityStepsCalorie.getGoogleStepsNumber());
            if (entityStepsCalorie.getGoogleStepsNumber() == 0) {
                tvSteps.setText("0");
                tvCardSteps.setText("0");
                progressBarSteps.setProgress(0);
                pb_calories.setProgress(0);

            } else {
                pb_calories.setMax(newSharedData.getBandsGoal());
                progressbar_dis.setMax((int) (newSharedData.getBandsGoal() * 0.762));
                progressbar_calories.setMax((int) (newSharedData.getBandsGoal() *0.05));
                String strStep = "" + entityStepsCalorie.getGoogleStepsNumber();
                SpannableString spannableString = new SpannableString(strStep);
                spannableString.setSpan(new RelativeSizeSpan(1.1f), 0, String.valueOf(entityStepsCalorie.getGoogleStepsNumber()).length(), 0);
                spannableString.setSpan(new RelativeSizeSpan(0.6f), String.valueOf(entityStepsCalorie.getGoogleStepsNumber()).length(), strStep.length(), 0);
                tvSteps.setText("" + spannableString);
                tvCardSteps.setText("" + spannableString);
                progressBarSteps.setProgress(entityStepsCalorie.getGoogleStepsNumber());
                pb_calories.setProgress(entityStepsCalorie.getGoogleStepsNumber());
                MyLogger.println("updateStepsGoogleFitcheck>>>>steps==2==" + tvSteps.getText().toString());
            }

            int distance = (int) entityStepsCalorie.getDistance();

            MyLogger.println("updateStepsGoogleFitcheck>>>>distance==3==" + (int) entityStepsCalorie.getDistance() + "====" + distance);

            if (distance != 0) {
                int shownDistance = distance;
                if (distance < 0)
                    shownDistance = 0;

                progressbar_dis.setProgress(distance);
                MyLogger.println("updateStepsGoogleFitcheck>>>>distance==31==" + shownDistance + "====" + distance);


                if (shownDistance < 1000) {
                    tvDistance.setText("" + shownDistance);
                    MyLogger.println("updateStepsGoogleFitcheck>>>>distance==311==" + shownDistance + "====" + distance);
                    distance_unit.setText("M");
                } else {

                    float d = shownDistance / 1000.0f;
                    String distanceKM = String.format(Locale.US, "%.1f", d);
                    MyLogger.println("updateStepsGoogleFitcheck>>>>distance==3112==" + shownDistance + "====" + d);
                    distance_unit.setText("KM");
                    tvDistance.setText(distanceKM);
                }
            } else {
                progressbar_dis.setProgress(0);
                tvDistance.setText("" + 0);
                distance_unit.setText("M");
            }

            float cal = entityStepsCalorie.getCalories();
            String calroeis = String.format(Locale.US, "%.1f", cal);
            MyLogger.println("updateStepsGoogleFitcheck>>>>calo==4==" + entityStepsCalorie.getCalories() + "====" + calroeis);
            tvCalories.setText(calroeis);
            progressbar_calories.setProgress((int) (entityStepsCalorie.getCalories()));

        } catch (Exception ex) {
            MyLogger.println("updateStepsGoogleFitcheck>>>>Exception>>>>" + ex.toString());
        }


    }

    /**
     * The stored context must be an Activity, because the builder, the toast and the dialog cast
     * it. A failure without a resolution shows a toast and the Play Services error dialog. A
     * failure with a resolution starts it with request code 1.
     */
    private void buildFitnessClient() {
        mClient = new GoogleApiClient.Builder((Activity) context)
                .addApi(Fitness.HISTORY_API)
                .addApi(Fitness.SESSIONS_API)
                .addScope(new Scope("https://www.googleapis.com/auth/fitness.location.write"))
                .addScope(new Scope("https://www.googleapis.com/auth/fitness.activity.write"))
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnectionSuspended(int cause) {
                        MyLogger.println("<<<< connection suspended : " + cause);
                    }

                    @Override
                    public void onConnected(Bundle bundle) {
                    }
                })
                .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(ConnectionResult result) {
                        MyLogger.println("Connection failed. Cause: " + result.toString());
                        if (!result.hasResolution()) {
                            Toast.makeText((Activity) context, "Couldn't connect.. Try after some time", Toast.LENGTH_SHORT).show();
                            GooglePlayServicesUtil.getErrorDialog(result.getErrorCode(), (Activity) context, 0).show();
                            return;
                        }
                        // only one resolution attempt at a time
                        if (!authInProgress) {
                            try {
                                authInProgress = true;
                                result.startResolutionForResult((Activity) context, 1);
                            } catch (IntentSender.SendIntentException e) {
                                MyLogger.println("Exception while starting resolution activity" + e);
                            }
                        }
                    }
                })
                .build();
    }

    private void setWaterDetail() {



    }

    public void setConnectionIcon() {
    }

    private void setPeriod(View view) {
    }


    /**
     * Shifts out the low 8 bits: 300 >>> 8 gives 1, and values under 256 give 0.
     */
    public static int hiword(int n) {
        return n >>> 8;
    }

    /**
     * Keeps the low 16 bits: 300 stays 300, and 70000 becomes 4464.
     */
    public static int loword(int n) {
        return (n) & (0xffff);
    }

    /**
     * An empty permission status shows a warning only when the do-not-disturb parameter is set.
     * Otherwise it shows the permission alert, with the do-not-disturb line added when set.
     * Tapping the warning opens the setup screen with "by_from" set to "navigate".
     */
    private void setWarning() {

        PermissionNotiFication permission = new PermissionNotiFication(context);
        String title = permission.getPermissionStatus().toString();


        if (title.equalsIgnoreCase("")) {
            txt_warning.setVisibility(View.GONE);
            if (BandConnectionStatusImpl.getNotDisturbPara()) {

                txt_warning.setVisibility(View.VISIBLE);
                txt_warning.setText("Do not disturb mode must be off?");
            } else {
                txt_warning.setVisibility(View.GONE);
            }

            MyLogger.println("Permission>>>>Values check>>>true==" + title);
        } else {
            txt_warning.setVisibility(View.VISIBLE);

            if (BandConnectionStatusImpl.getNotDisturbPara()) {
                txt_warning.setText("ALERT: The permissions required for smoother connection between the device and the app are not enabled. Enable them now? " + "\n Do not disturb mode must be off?");
            } else {
                txt_warning.setText("ALERT: The permissions required for smoother connection between the device and the app are not enabled. Enable them now? ");
            }

            MyLogger.println("get>>>Notification_text>>>>ALERT: The permissions required for smoother connection between the device and the app are not enabled. Enable them now? " + title);
        }
        txt_warning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent skipIntent = new Intent(context, WelcomeBandSetUp.class);
                skipIntent.putExtra("by_from", "navigate");
                startActivity(skipIntent);

            }
        });

    }

    /**
     * In the foreground it shows a dialog whose OK and cancel both open the connection
     * troubleshooter if the band is still disconnected. In the background it posts notification
     * 1212 instead.
     */
    public void showDialogTroubleShoot() {
        // custom dialog
        if (BleApplication.isAppForground) {
            final Dialog dialog = new Dialog(context);
            // requestFeature must come before setContentView, or Android throws
            // AndroidRuntimeException.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_troubleshoot_found);

            dialog.setTitle("");
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(lp);

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView btnOk = (TextView) dialog.findViewById(R.id.ok_button);
            // if button is clicked, close the custom dialog
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!BandConnectionStatusImpl.isConnected()) {
                        Intent intent = new Intent(context, ConnectionTurbelshootType.class);
                        context.startActivity(intent);
                    }
                    dialog.dismiss();
                }
            });

            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog1) {
                    if (!BandConnectionStatusImpl.isConnected()) {
                        Intent intent = new Intent(context, ConnectionTurbelshootType.class);
                        context.startActivity(intent);
                    }
                    dialog.dismiss();
                }
            });

            dialog.show();
        } else {
            try {
                RemoteViews expandedView = new RemoteViews(context.getPackageName(), R.layout.notification_trouble_alert);
                expandedView.setTextViewText(R.id.text_disc, "Manually Connect device !");
                Intent notificationIntent = new Intent(context, ConnectionTurbelshootType.class);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    // On Android O and later a notification needs an existing channel, so
                    // "my_channel_01" is created before it is built; creating an existing channel
                    // again changes nothing.
                    channelcreate("my_channel_01");
                }
                // A random request code keeps this PendingIntent separate from earlier ones, so
                // FLAG_UPDATE_CURRENT does not overwrite a pending intent that is already posted.
                PendingIntent intent = PendingIntent.getActivity(context, UUID.randomUUID().hashCode(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                expandedView.setOnClickPendingIntent(R.id.text_disc, intent);
                Notification notification = new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.small_icon_noti)
                        .setPriority(Notification.PRIORITY_DEFAULT)
                        .setChannelId("my_channel_01")
                        .setAutoCancel(true)
                        .setContent(expandedView).build();
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                notification.defaults |= Notification.DEFAULT_SOUND;
                notification.defaults |= Notification.DEFAULT_VIBRATE;
                NotificationManager notifyer = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notifyer.notify(1212, notification);
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Creates a low-importance channel with lights and a red light colour. Android keeps the
     * importance of a channel that already exists.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void channelcreate(String id) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = id;
        NotificationChannel notificationChannel = new NotificationChannel(channelId, "exit", NotificationManager.IMPORTANCE_LOW);
        notificationChannel.setDescription("ExitApp");
        notificationChannel.enableLights(true);
        notificationChannel.setLightColor(Color.RED);
        notificationManager.createNotificationChannel(notificationChannel);
    }

}
