/*
 * MainWristActivity is the home screen of the band app and the hub between the band and local
 * storage. It shows a six-page ViewPager under a custom tab bar. It also receives band callbacks
 * (connection, progress, sport, sleep and heart data) from BandConnectionImpl and
 * MainActivityBandDataImpl, from EventBus events, and from the band SDK reads started in checkdata
 * and SyncAllData. Data records go to small AsyncTask subclasses, which call
 * insertSportAndSleepData, insertSportAndSleepDataData or insertHartData to write through the DAO
 * classes. Main-thread Handlers and local broadcasts push connection state to
 * WristMainItemListFragmentLatest, and VolleyClient replies come back to onServerResponseSuccess,
 * keyed by action string. Receivers registered in onCreate are released in onDestroy, and the
 * EventBus registration in onStart is paired with onStop.
 */
package com.dravavik.bledemo.dravavik;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.AnalytcsManager;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.app.defaultsetting.DefaultSetting;
import com.conectionnotif.ConnectionTurbelshootType;
import com.telvetia.updateapp.Response;
import com.telvetia.updateapp.RestApiController;
import com.telvetia.updateapp.UpdateAppRequest;
import com.telvetia.updateapp.UpdateAppResponse;
import com.firebase.SetDeviceRequest;
import com.ixvofen.fragment.PagerFragment;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.pelnenex.PremiumFeatures;
import com.welrovo.purchaseUtils.IPurchase;
import com.welrovo.purchaseUtils.PurchaseItem;
import com.welrovo.purchaseUtils.RecepiesManager;
import com.valbelia.bluetooth.KCTBluetoothManager;
import com.valbelia.command.BLEBluetoothManager;
import com.syrofen.activities.MegoUserData;
import com.syrofen.activities.ProfileDetailsResponse;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megobase.handler.FetchConfiguration;
import com.syrofen.megobase.util.BaseDataSupplier;
import com.syrofen.megobase.util.MeSharedPrefMegoBase;
import com.syrofen.megopublish.MegoPublishConfig;
import com.syrofen.megopublish.view.Merchandise;
import com.syrofen.megopush.MegoPushController;
import com.syrofen.megowallet.MegoCartController;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.merchandising.transaction.ICoinsInfo;
import com.syrofen.merchandising.utility.IABManager;
import com.syrofen.messagecenter.MessageCenterSDK;
import com.syrofen.messagecenter.MessageCountApp;
import com.syrofen.messagecenter.utility.Utility;
import com.dravavik.HealthSleep;
import com.dravavik.bledemo.ApiManager;
import com.dravavik.bledemo.BleApplication;
import com.dravavik.bledemo.LocationPremission;
import com.dravavik.bledemo.animationutil.ZoomOutPageTransformer;
import com.dravavik.bledemo.bean.banddata.model.sport.HealthSport;
import com.dravavik.bledemo.bean.banddata.model.sport.HealthSportItem;
import com.dravavik.bledemo.bean.data.DummyItem;
import com.dravavik.bledemo.data.viewData.ViewData;
import com.dravavik.bledemo.data.viewData.ZGBaseUtils;
import com.dravavik.bledemo.eventbus.Event;
import com.dravavik.bledemo.eventbus.SyncDataEvent;
import com.dravavik.bledemo.mevolife.IResponseUpdater;
import com.dravavik.bledemo.notification.NotificationActivity;
import com.dravavik.bledemo.presenterinterface.bandconnection.BandConnectionImpl;
import com.dravavik.bledemo.presenterinterface.bandconnection.BandConnectionStatusImpl;
import com.dravavik.bledemo.presenterinterface.bandconnection.MainActivityBandDataImpl;
import com.dravavik.bledemo.sync.SyncDataNew;
import com.dravavik.bledemo.utils.BluetoothUtil;
import com.dravavik.bledemo.utils.DateUtil;
import com.dravavik.bledemo.utils.PermissionUtils;
import com.dravavik.bledemo.utils.PrefUtil;
import com.dravavik.bledemo.utils.UI;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.challengesnew.ChallengesViewPagerFragment;
import com.dravavik.more.NewDashboardMe;
import com.dravavik.dao.BandDaoImpl;
import com.dravavik.dao.BandHeartDaoImpl;
import com.dravavik.dao.BandHeartEntity;
import com.dravavik.dao.BandSleepDaoImpl;
import com.dravavik.dao.BandSleepEntity;
import com.dravavik.dao.BandSyncDataEntity;
import com.dravavik.dao.SportsDataImpl;
import com.dravavik.dao.SportsDataSyncEntity;
import com.dravavik.homesynch.FloatingViewService;
import com.dravavik.reminder.ReminderSynch;
import com.dravavik.social.CacheSharedData;
import com.dravavik.social.ForumDetailRecycler;
import com.dravavik.social.MevoEventTrigger;
import com.dravavik.tabView.TabListFragment;
import com.dravavik.userlogin.BlueToothDeviceOnOff;
import com.dravavik.userlogin.SignUpActivity;
import com.dravavik.userlogin.SyncingService;
import com.dravavik.userlogin.UserDetailEntity;
import com.dravavik.userlogin.VolleyClient;
import com.dravavik.water.DashboardSettingsInside;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.veltetra.PerformanceOfMonth;
import com.caltalio.PermissionNotiFication;
import com.caltalio.WelcomeBandSetUp;
import com.squareup.picasso.Picasso;
import com.evmero.protocol.VPOperateManager;
import com.evmero.protocol.listener.base.IBleWriteResponse;
import com.evmero.protocol.listener.data.IAllHealthDataListener;
import com.evmero.protocol.listener.data.ISleepDataListener;
import com.evmero.protocol.model.datas.HalfHourRateData;
import com.evmero.protocol.model.datas.OriginData;
import com.evmero.protocol.model.datas.OriginHalfHourData;
import com.evmero.protocol.model.datas.SleepData;
import com.evmero.protocol.model.datas.TimeData;
import com.zeroner.blemidautumn.bluetooth.SuperBleSDK;
import com.zeroner.blemidautumn.task.BackgroundThreadManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import permission.auron.com.marshmallowpermissionhelper.ActivityManagePermission;

public class MainWristActivity extends ActivityManagePermission implements ActionBarClicks, ICoinsInfo, IResponseUpdater, BandConnectionImpl.BandConnectionCallBack, MainActivityBandDataImpl.BandDataCallBack {
    private static final String SAMPLE_DB_NAME = "appdbechronics";
    /**
     * Music stream volume is captured in init, and mpLayer's completion listener puts the stream
     * back to that captured level.
     */
    AudioManager audio;
    int currentVolume;
    private Context mContext;
    /**
     * Public so other classes can switch pages. Page indexes 0 to 5 must follow the order in
     * BootstrapPagerAdapter.getItem.
     */
    public ViewPager pager;
    BootstrapPagerAdapter pagerAdapter;
    /**
     * Tab bar containers. Each click listener in onCreate maps one of them to a fixed page index.
     */
    RelativeLayout tabLayout4, tabLayout2, tabLayout5, tabLayout6;
    RelativeLayout llStats, llDevice;
    /**
     * Tab icons. onPageSelected clears all six and then selects the one for the new page, so
     * exactly one icon is highlighted.
     */
    ImageView icon_tab1, icon_tab2, icon_tab3, icon_tab4, icon_tab5, icon_tab6;
    TextView day;
    /**
     * Static lifecycle flags shared with other screens. They are set true in init and onResume and
     * cleared in onPause, onStop and onDestroy. The delayed auto-sync, showDialog() and the
     * background logging in the insert methods read them.
     */
    public static boolean isResume, isAppRunning;
    /**
     * Static, so the weather is written to the band at the end of a sync only once per process.
     * onEventMainThread sets it after the first successful push.
     */
    public static boolean IssetWeather;
    public static boolean isShowPopUp;
    /**
     * Set when the "custom-event-name" broadcast arrives while the band is disconnected. It is
     * cleared when the location request (199) returns still disconnected, and in onDestroy.
     */
    public static boolean isshow;
    AppPreference appPreference;
    CacheSharedData cacheData;
    FitSharedPrefreces fitSharedData;
    IABManager iabManager;
    MegoPushController pushController;
    ScanningUtil scanningUtil;
    SettingSharedData settingData;
    AppSharedData sharedData;
    /**
     * Cancelled and cleared by stopTimerSync. A null value means no sync timer is running.
     */
    private Timer synctimer;
    Timer timer;
    public String is_First = "1";
    /**
     * True only when the update prompt allowed a prompt and was not a forced update. onBackPressed
     * then dismisses that dialog before doing any other back handling.
     */
    private boolean is_prompt_cancel = false;
    protected boolean connectionStatus = false;
    int counter = 0;
    int countvalues = 0;
    /**
     * Update prompt built by initAppUpdate. It is kept so onBackPressed can dismiss it.
     */
    private Dialog dialogUpdate;
    /**
     * Permission rationale dialog. showDialogPermission dismisses the previous one before building
     * a new one, so at most one is on screen.
     */
    private Dialog dialog_;
    /**
     * Listens for the local "custom-event-name" broadcast. When the band is not connected, it
     * raises the location prompt through LocationPremission and records that it did so in isshow.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            System.out.println("LocationPremission.LocationPremission check location call >>>> 3 BLEManager.isConnected() " + BandConnectionStatusImpl.isConnected());
            if (!BandConnectionStatusImpl.isConnected()) {
                isshow = true;
                new LocationPremission(MainWristActivity.this);
            }

        }
    };
    /**
     * One-shot gate for the vendor float-window screen on pre-M devices. callWindowPermssion
     * clears it after the first call, so that screen opens at most once per activity.
     */
    boolean is_show = true;
    private MessageCountApp messageCountApp;
    int count = 0;

    /**
     * Latest connection flag reported by onConnectSuccessIwown. broadcastReceiver_conn reads it to
     * decide whether to start a scan.
     */
    private boolean iwownconnectes = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so any theme it applies is in effect when the layout is
        // inflated.
        Util.onActivityCreateSetTheme(this, this);
        setContentView(R.layout.band_mainwristouteractivity);
        Utils.setstatusBarColor(R.color.mealplan_header_status, this);
        MyLogger.println("Mainwrist>>>>>>>callonCreate");
        // Uses request code 111, the same code as the retry in showDialogPermission.
        // onRequestPermissionsResult only logs the outcome.
        ActivityCompat.requestPermissions(this,
                new String[]{
                        "android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.BLUETOOTH_ADMIN",
                        "android.permission.BLUETOOTH",
                        "android.permission.READ_PHONE_STATE", "android.permission.READ_CONTACTS",
                        "android.permission.CALL_PHONE"}, 111);
        main_content = (LinearLayout) findViewById(mig.mebase.handler.R.id.main_content);
        // init must run here: it finds the tab views and creates appPreference and appPreference1,
        // which the listeners below and the counter updates at 291 to 292 use. Calling them first
        // would throw NullPointerException.
        init();
        // Tab-to-page mapping: llStats→0, llDevice (bound to tabLayout3)→1, tabLayout2→2,
        // tabLayout4→3, tabLayout5→4, tabLayout6→5. Only the first tab calls startTimerSync; every
        // other tab stops the sync timer.
        llStats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTimerSync();
                // TabListFragment keeps its inner pager in a static field. Resetting it here makes
                // the first tab always land on the inner first page.
                TabListFragment.viewPager.setCurrentItem(0);
                pager.setCurrentItem(0);
            }
        });
        llDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopTimerSync();
                pager.setCurrentItem(1);
            }
        });
        tabLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopTimerSync();
                pager.setCurrentItem(2);
            }
        });
        tabLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopTimerSync();
                pager.setCurrentItem(3);
            }
        });
        tabLayout5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopTimerSync();
                pager.setCurrentItem(4);
            }
        });

        tabLayout6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopTimerSync();
                pager.setCurrentItem(5);
            }
        });

        // Counts activity creations. onStart opens the merchandise screen when the counter is a
        // multiple of 5; for example, going from 4 to 5 here makes the next onStart eligible.
        appPreference.setBatteryPromptShow(appPreference.getBatteryPromptShow() + 1);
        appPreference1.setIsFirst(1);
        pagerAdapter = new BootstrapPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        // With six pages, a limit of 5 keeps every page alive on both sides of any position.
        // refreshTab relies on instantiateItem returning the existing fragment instead of a fresh
        // one.
        pager.setOffscreenPageLimit(5);
        pager.setPageTransformer(true, new ZoomOutPageTransformer());
        // The listener keeps the tab icons in step with swipes as well as clicks. After updating
        // the icons it refreshes the page content and sends analytics.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                MyLogger.println("<<<< open quiz 2222 : " + position);
                icon_tab1.setSelected(false);
                icon_tab2.setSelected(false);
                icon_tab3.setSelected(false);
                icon_tab4.setSelected(false);
                icon_tab5.setSelected(false);
                icon_tab6.setSelected(false);
                // Page 1 lights icon_tab3 and page 2 lights icon_tab2. This matches the click
                // mapping, where tabLayout3 opens page 1.
                if (position == 0) {
                    TabListFragment.viewPager.setCurrentItem(0);
                    icon_tab1.setSelected(true);
                } else if (position == 1) {
                    icon_tab3.setSelected(true);
                } else if (position == 2) {
                    icon_tab2.setSelected(true);
                } else if (position == 3) {
                    icon_tab4.setSelected(true);
                } else if (position == 4) {
                    icon_tab5.setSelected(true);
                } else if (position == 5) {
                    icon_tab6.setSelected(true);


                }
                refreshTab(position);
                AnalyticclickTab(position);


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // ViewPager keeps a single page transformer, so this one replaces the
        // ZoomOutPageTransformer set above.
        pager.setPageTransformer(false, new ViewPager.PageTransformer() {

            @Override
            public void transformPage(View page, float position) {
                // Fades pages by their distance from the centre. Position 0 gives alpha 1,
                // position -0.5 gives 0.5, and position ±1 gives 0, so a page fully off to the
                // side is invisible.
                float alpha1 = Math.abs(Math.abs(position) - 1);
                page.setAlpha(alpha1);
            }
        });
        pager.setCurrentItem(0);
        icon_tab1.setSelected(true);
        sharedData.setBandUpdatedTime();
        sharedData.setBandNextSyncUpdatedTime();
        // One try block covers all three server calls. If fetchBlogUrl throws, the period and
        // weather requests are not made in this create.
        try {
            fetchBlogUrl();
            // Period data is fetched only for the two slim device kinds. The reply arrives in
            // onServerResponseSuccess under the action "PeriodData".
            if (fitSharedData.isSlimHRDevice() || fitSharedData.isSlimDevice()) {
                setDalnoLorData();
            }
            // Weather is requested only when the band supports temperature. The reply arrives
            // under "WEATHER_DETAIL" and is pushed to the band after a delay there.
            if (BandConnectionStatusImpl.hasSetTemprature(mContext))
                setWeather();
        } catch (Exception e) {
            System.out.println("MainWristActivity.setDalnoLorData>>>>" + e.toString());
        }


        TextView main_counttext = (TextView) findViewById(R.id.message_count);
        RelativeLayout main_buttonfab = (RelativeLayout) findViewById(R.id.main_buttonfab);
        main_counttext.setVisibility(View.GONE);
        main_buttonfab.setVisibility(View.VISIBLE);
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab_new);
        AuthorisedPreference megoAuthorizer = new AuthorisedPreference(this);
        com.syrofen.messagecenter.prefrences.AppPreference appPreference = new com.syrofen.messagecenter.prefrences.AppPreference(MainWristActivity.this);
        // The message center is initialised only when no stored config exists: null, empty or the
        // literal "NA". After that the stored value is used as it is.
        String config = appPreference.getString("messagecenter_config");
        if (config == null || config.equalsIgnoreCase("") || config.equalsIgnoreCase("NA")) {
            MessageCenterSDK.initMessageCenter(this, new MessageCenterSDK.MessageCenterInterface() {
                @Override
                public void success(String config) {
                    ColorStateList csl;
                    // A valid config string is used as the button colour; otherwise the theme
                    // colour from AuthorisedPreference is used. Either way the button is tinted
                    // and made visible.
                    if (Utility.isValid(config)) {

                        // An empty state set matches every view state, so this one-entry
                        // ColorStateList applies the same colour whatever state the button is in.
                        int[][] states = new int[][]{
                                new int[]{}, // enabled

                        };

                        int[] colors = new int[]{
                                Color.parseColor(config)

                        };

                        csl = new ColorStateList(states, colors);
                        fab.setBackgroundTintList(csl);


                    } else {

                        int[][] states = new int[][]{
                                new int[]{}, // enabled
                        };

                        int[] colors = new int[]{
                                Color.parseColor(megoAuthorizer.getThemeColor())

                        };

                        csl = new ColorStateList(states, colors);

                    }


                    fab.setBackgroundTintList(csl);

                    main_buttonfab.setVisibility(View.VISIBLE);

                }

                @Override
                public void failure(String error) {

                }
            });
        }
        messageCountApp = new MessageCountApp(this);

        // Opening the message center hides the unread count, because the user is now viewing the
        // messages.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                main_counttext.setVisibility(View.GONE);
                MessageCenterSDK.startMessageCenterUser(MainWristActivity.this, true);

            }
        });

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                new Thread(new Runnable() {


                    @Override
                    public void run() {
                    }
                }).start();

            }
        }, 2000);


        // The welcome dialog shows once after sign-up. The static flag is cleared straight away so
        // a later onCreate does not show it again.
        if (SignUpActivity.showwelcomedialog) {
            showConnectBandDialog();
            SignUpActivity.showwelcomedialog = false;
        }

        // onConnectSuccess sends "connectionstatus" locally, so broadcastReceiver_conn also runs
        // on every successful connect, besides broadcasts from other classes.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("connectionstatus");
        intentFilter.addAction("connectionstatus_synergy");
        // Each local receiver registered here is unregistered in onDestroy. Registering in another
        // callback would unbalance that pairing.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, new IntentFilter("custom-event-name"));
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiverprompt, new IntentFilter("custom-event-prompt"));
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver_conn, intentFilter);
        IntentFilter filterOn = new IntentFilter();
        filterOn.addAction(Intent.ACTION_SCREEN_ON);
        filterOn.addAction(Intent.ACTION_SCREEN_OFF);
        System.out.println("value is herere " + getIntent().getPackage());
        // Screen on and off are system broadcasts that can only be received by a receiver
        // registered at runtime, so this uses registerReceiver rather than LocalBroadcastManager.
        // onDestroy unregisters it.
        registerReceiver(myScreenBroadCastReceiver, filterOn);
        System.out.println("SyncData.syncData check value call mian >>>>>>>>>>>>>>>>>>>>>>>>>>>>aaaaaaaaawww ee>>> \t\t" + BandConnectionStatusImpl.isConnected());

        // Auto-sync 15 s after create. It runs only when the app is in the foreground, this
        // activity is resumed, the band is connected, and both the outer and inner pagers are on
        // their first page with no pull-to-refresh running. It shows NewScanActivity and then
        // starts the read tagged "type1".
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                System.out.println("SyncData.syncData auto syncing>>>>>0>>> " + BleApplication.isAppForground);
                if (BleApplication.isAppForground && isResume && BandConnectionStatusImpl.isConnected() && pager.getCurrentItem() == 0 && !WristMainItemListFragmentLatest.pullToRefresh.isRefreshing()) {
                    if (TabListFragment.viewPager.getCurrentItem() == 0) {
                        System.out.println("SyncData.syncData auto syncing>>>>>1>>> " + BandConnectionStatusImpl.isConnected() + "====" + ZGBaseUtils.isSysnc());
                        System.out.println("SyncData.syncData auto syncing>>>>>2>>> " + (WristMainItemListFragmentLatest.getInstance() != null));
                        Intent intent = new Intent(MainWristActivity.this, NewScanActivity.class);
                        startActivity(intent);
                        syncDataBLE("type1");
                    }
                }
            }
        }, 15000);

//for getting current purches status

        RecepiesManager recepiesManager = new RecepiesManager(this);
        List<String> iasList = new ArrayList<>();
        // Asks for the purchase state of every premium feature. The result is only logged here.
        iasList.addAll(PremiumFeatures.getFeatureList());
        try {
            recepiesManager.getPurchaseStatus(iasList, new IPurchase() {
                @Override
                public void purchaseStatus(List<PurchaseItem> list) {
                    MyLogger.println("Purchase>>>ListCheck>>>" + list.size());
                }

                @Override
                public void errorInfo(String s) {
                    MyLogger.println("Purchase>>>ListCheck>>errorMsg>" + s);
                }
            });
            // Inside the same try as the purchase query, so an exception from getPurchaseStatus
            // also skips the platform config fetch.
            initMegoBase();

        } catch (Exception e) {

        }


        FloatingViewService.startService(this, "11 onStart_MainWrist");
        MyLogger.println("check>>>>>>signupdetail333333333333333>>>>>>==" + SignUpActivity.isNewReg + "====" + settingData.isAppRegisterFirst());
        // The leaderboard request runs when the month check is latched or the account has just
        // registered, but only while isFirstCheck is false. The "ratingreview" reply sets
        // isFirstCheck, so later creates in the same process skip it.
        if ((checkPerformanceOfTheMonth() && isFirstCheck == false) || (settingData.isAppRegisterFirst() && isFirstCheck == false)) {
            hitForPerformanceOfYear("MainCAll");
        }
        MyLogger.println("check>>>>>>>>>>>>>values>>1>" + checkPerformanceOfTheMonth() + "====" + isFirstCheck);
        IntentFilter intentFilterSteps = new IntentFilter();
        intentFilterSteps.addAction("autostepsValues");
        // The "autostepsValues" broadcast makes receiverautosteps stop the refresh spinner and
        // redraw the day pager.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiverautosteps, intentFilterSteps);

        // Google Fit step recording is subscribed only for users who signed in with Google.
        if (fitSharedData.getGoogle_login()) {
            setSubscribe();
        }
        initCustomDashBoard();
        MyLogger.println("check>>>>>>>>>>>>>FirebaseInstanceId>>1>" + (FirebaseInstanceId.getInstance().getToken() != null));
        // FirebaseInstanceId.getToken returns null until a token has been generated, so the server
        // may receive a null token on an early launch.
        sendRegistrationToServer(FirebaseInstanceId.getInstance().getToken());
        pushController = new MegoPushController(this);
        try {
            // platform push: authorises, then registers this device's push token (UpdateRegistrationService)
            pushController.initializeSDK();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Utils.showEchoprompt(this);
    }

    /**
     * Sends the push token to the server under request code 5. Both the success and the error
     * reply are only logged.
     */
    public void sendRegistrationToServer(String token) {
        // make API call to server to add or update this device id;
        SetDeviceRequest request = new SetDeviceRequest(this, token);
        RestApiController controller = new RestApiController(this, new Response() {
            @Override
            public void onResponseObtained(Object responseObj, int requestCodeObtained, boolean mostupdated) {
                System.out.println("MyFirebaseInstanceIDService.onResponseObtained resonse ");
            }

            @Override
            public void onErrorObtained(String errorObtained, int requestCodeObtained) {

                System.out.println("MyFirebaseInstanceIDService.onErrorObtained error " + errorObtained);
            }
        }, 5);
        controller.setDeviceIdRequest(request);
    }

    MediaPlayer mpLayer;

    private void init() {
        // Creates the analytics helper and three band helpers, each built for the stored band
        // type. It also sets mInstance and mContext, which the callbacks below and getInstance
        // depend on.
        analytcsManager = new AnalytcsManager();
        analytcsManager.getInstanse(this);
        bandConnection = new BandConnectionImpl(this, this, Util.getBandType(MainWristActivity.this));
        bandConnectionStatus = new BandConnectionStatusImpl(this, Util.getBandType(MainWristActivity.this));
        mainActivityBandData = new MainActivityBandDataImpl(this, this, Util.getBandType(MainWristActivity.this));
        mInstance = this;
        mContext = this;
        isResume = true;
        // everyFourHour returns false when at least four hours have passed, and records the time.
        // So the event trigger is created only on the first init in each four-hour window;
        // onResume creates it lazily otherwise.
        boolean isNewDayStarted = everyFourHour();
        MyLogger.println("Difference in number of days (0)=====: " + !isNewDayStarted);
        if (!isNewDayStarted) {
            eventTrigger = new MevoEventTrigger(this, "MainWristActivity");
        }
        getPackageName().equalsIgnoreCase("com.acme.fitness.fitnesstracker.walkingjogginghrbp.echotrackers");
        activityOnresume = true;
        isAppRunning = true;
        // Connection and data callbacks start arriving after these two calls. onDestroy removes
        // both registrations.
        bandConnection.registerConnectCallback("MainWristActivity");
        mainActivityBandData.registerDataCallback();
        mpLayer = MediaPlayer.create(this, R.raw.alarmsound);
        audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        currentVolume = audio.getStreamVolume(
                AudioManager.STREAM_MUSIC);
        mpLayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer arg0) {
                audio.setStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        currentVolume, 0);
            }
        });
        // Clearing the static flag lets ConnectionMonitoringTimer open the troubleshooting screen
        // again.
        BlueToothDeviceOnOff.isTroubleShotingRunning = false;
        sharedData = new AppSharedData(getApplicationContext());
        // Request code 1000: when the Bluetooth screen returns RESULT_OK, onActivityResult hands
        // off to bluetoothHnadlerStatus.
        BluetoothUtil.checkBluetooth(this, 1000);
        fitSharedData = new FitSharedPrefreces(getApplicationContext());
        appPreference = AppPreference.getInstance(this);
        cacheData = new CacheSharedData(this);
        iabManager = new IABManager((Activity) mContext);
        settingData = new SettingSharedData(this);
        // "none" makes isTroubleShootRequired return true on its first check after launch.
        appPreference.setLastTroubleFrontScreen("none");
        pager = (ViewPager) findViewById(mig.mebase.handler.R.id.pager);
        llStats = (RelativeLayout) findViewById(R.id.llStats);
        llDevice = (RelativeLayout) findViewById(R.id.tabLayout3);
        tabLayout4 = (RelativeLayout) findViewById(R.id.tabLayout4);
        tabLayout2 = (RelativeLayout) findViewById(R.id.tabLayout2);
        tabLayout5 = (RelativeLayout) findViewById(R.id.tabLayout5);
        tabLayout6 = (RelativeLayout) findViewById(R.id.tabLayout6);

        icon_tab1 = (ImageView) findViewById(R.id.icon_tab1);
        icon_tab2 = (ImageView) findViewById(R.id.icon_tab2);
        icon_tab3 = (ImageView) findViewById(R.id.icon_tab3);
        icon_tab4 = (ImageView) findViewById(R.id.icon_tab4);
        icon_tab5 = (ImageView) findViewById(R.id.icon_tab5);
        icon_tab6 = (ImageView) findViewById(R.id.icon_tab6);

        // After a database upgrade, the stored user name is refilled from the signed-in email.
        if (fitSharedData.isDbUpgradeCall()) {
            MyLogger.println("onUpgrade upgrade setDbUpgradeCall get true");
            fitSharedData.setUserName(UserDetailEntity.getInstance(this).getEmail());
        }
        appPreference = AppPreference.getInstance(this);
        // appPreference1 must exist before onCreate calls setIsFirst at 292 and before onStart
        // reads it.
        appPreference1 = new com.app.defaultsetting.preference.AppPreference(this);


    }

    /**
     * Cleared once setBPView has run, so the 15 s retry in setBPCardView does not configure blood
     * pressure a second time.
     */
    public static boolean isFirstBPView = true;

    /**
     * Handles connection broadcasts. When neither connection flag is set, it waits 5 s and, if
     * Bluetooth is on and no scan is running, shows the connecting state and runs a 10 s
     * ScanningUtil scan. A found device opens the troubleshooting flow once; no device shows the
     * not-found dialog through hanler. A connected state hides the connection view.
     */
    BroadcastReceiver broadcastReceiver_conn = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            System.out.println("147147 Mainwrist.onReceive check call>1>>> " + iwownconnectes + "=====" + BluetoothUtil.isConnected());
            MyLogger.println("BandConnectionStatusImpl.isConnected check MAinWrist >>>>>>>>>>>>>>>qqqqq " + intent.getAction());
            if (!iwownconnectes && !BluetoothUtil.isConnected()) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Re-checked after the 5 s wait because onConnectSuccessIwown may have
                        // reported a connection in the meantime.
                        if (!iwownconnectes) {
                            if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                                // ScanningUtil.isRunning prevents a second overlapping scan when
                                // several broadcasts arrive close together.
                                if (!iwownconnectes && !ScanningUtil.isRunning) {
                                    System.out.println("ScanBleActivity.==============2==s=" + BluetoothUtil.isConnected());
                                    updateStatus.sendEmptyMessage(0);
                                    scanningUtil = new ScanningUtil(MainWristActivity.this, new IDeviceStatus() {
                                        @Override
                                        public void deviceFoundStatus(boolean isfound) {
                                            System.out.println("Device found status is here " + isfound);

                                            // A connection made during the scan wins over the scan
                                            // result: only the connected status is shown.
                                            if (iwownconnectes) {
                                                goneHandler.sendEmptyMessage(0);
                                            } else {
                                                if (isfound) {
                                                    MyLogger.println("check>>>Manually>>>connection>>1>" + !iwownconnectes + "=====" + !opentrouble + "====" + BleApplication.isAppForground + "===" + fitSharedData.isMevoBandConnected());
                                                    // Troubleshooting opens only while the app is in the
                                                    // foreground, for a user who owns a band and has
                                                    // connected one before, and only if it has not
                                                    // already been opened (opentrouble).
                                                    if (!opentrouble && !iwownconnectes && BleApplication.isAppForground && !fitSharedData.isDontHaveDevice() && fitSharedData.isMevoBandConnected()) {
                                                        Intent intent = new Intent(MainWristActivity.this, ConnectionTurbelshootType.class);
                                                        startActivity(intent);
                                                        // In this file the static flag is only ever set
                                                        // true, so the troubleshooting screen opens from
                                                        // here once per process.
                                                        opentrouble = true;

                                                    }
                                                } else {
                                                    MyLogger.println("check>>>Manually>>>connection>>3>" + BluetoothUtil.isConnected());
                                                    hanler.sendEmptyMessage(0);

                                                }
                                            }
                                        }
                                    }, 10 * 1000);
                                }
                            }
                        }
                    }
                }, 5000);
            } else {
                goneHandler.sendEmptyMessage(0);
            }
            if (!BandConnectionStatusImpl.isConnected()) {
                if (Util.getBandType(MainWristActivity.this) == AppConstants.HBAND) {

                    MyLogger.println("connection>>>>check>>>value>4>>BandConnectionStatusImpl==");

                }
            }
            MyLogger.println("connection>>>>check>>>onConnectSuccessIwown>>" + intent.getAction());
            System.out.println("SyncData.syncData check value call mian >>>>>>>>>>>>>>>>>>>>>>>>>>>>aaaaaaaaa");

        }

    };

    /**
     * Connects when the band is disconnected and a device address is saved. Three seconds later,
     * on the main thread, it shows either the connecting status or the connected status. The
     * connecting status is not shown when the caller is syncDataBLE.
     */
    public void callConnection(final Context context, final String caller) {
        Handler handler = new Handler(Looper.getMainLooper());
        final Runnable updateDb = new Runnable() {

            public void run() {
                if (!BandConnectionStatusImpl.isConnected()) {
                    System.out.println("MainWristActivity.callConnection check connecton call >>>>>" + caller + "\t\tcallConnection");

                    // syncDataBLE has its own progress handling, so the status change is
                    // suppressed for that caller.
                    if (!caller.equalsIgnoreCase("syncDataBLE")) {
                        System.out.println("ScanBleActivity.==============3==s=" + BluetoothUtil.isConnected());
                        updateStatus.sendEmptyMessage(0);

                    }

                } else {
                    goneHandler.sendEmptyMessage(0);
                }


            }
        };
        // Without a saved address there is nothing to connect to, so the method does nothing.
        if (!BandConnectionStatusImpl.isConnected() && PrefUtil.getString(context, "com.zeroner.app.ACTION_DEVICE_ADDRESS") != null) {
            System.out.println("MainWristActivity.callConnection check connecton call >>>>>" + caller);
            try {
                MyLogger.println("BandConnectionStatusImpl.connect-------- connect() from callConnection");
                BandConnectionStatusImpl.connect("MainWrist>>>callconnection");
            } catch (Exception e) {
                e.printStackTrace();
            }
            handler.removeCallbacks(updateDb);

            new Handler(Looper.getMainLooper()).postDelayed(updateDb, 3000);

        }
    }

    /**
     * Below Android M only two manufacturers, named in the check, get their vendor float-window
     * screen, at most once per activity. From M on, it opens the overlay permission screen when
     * canDrawOverlays is false.
     */
    public void callWindowPermssion() {
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;

        if (currentapiVersion < Build.VERSION_CODES.M) {
            if (Build.MANUFACTURER.equalsIgnoreCase("oppo") || Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {

                if (is_show) {
                    askPermission(false);
                    is_show = false;
                }


            }

        } else {
            if (!Settings.canDrawOverlays(this)) {

                askPermission(true);
                Toast.makeText(this, "You need System Alert Window Permission to do this", Toast.LENGTH_SHORT).show();


            }

        }


    }


    private void askPermission(boolean isManageOverlay) {


        if (isManageOverlay) {
            // Request code 2084 has no dedicated branch in onActivityResult, so the result goes to
            // its else branch.
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), SYSTEM_ALERT_WINDOW_PERMISSION);
        } else {

            initOPPO();

        }
    }

    /**
     * Tries three known float-window settings screens in turn. startActivityForResult throws when
     * a component does not exist, which moves on to the next candidate. If all three fail, only
     * stack traces are printed.
     */
    private void initOPPO() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cn = new ComponentName("com.oppo.safe", "com.oppo.safe.permission.floatwindow.FloatWindowListActivity");
            intent.setComponent(cn);
            startActivityForResult(intent, SYSTEM_ALERT_WINDOW_PERMISSION);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                Intent intent = new Intent("action.coloros.safecenter.FloatWindowListActivity");
                ComponentName cn = new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.floatwindow.FloatWindowListActivity");
                intent.setComponent(cn);
                startActivityForResult(intent, SYSTEM_ALERT_WINDOW_PERMISSION);
            } catch (Exception e1) {
                e1.printStackTrace();
                try {
                    Intent intent = new Intent("com.coloros.safecenter");
                    ComponentName cn = new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.sysfloatwindow.FloatWindowListActivity");
                    intent.setComponent(cn);
                    startActivityForResult(intent, SYSTEM_ALERT_WINDOW_PERMISSION);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }


    }

    /**
     * Logs into the reminder sync service with the user's email. Any failure is swallowed.
     */
    private void delayInitilize() {
        try {
            ReminderSynch.getReminderSynchInstance(this).doLogin(UserDetailEntity.getInstance(this).getEmail(), "android", "5.0");
        } catch (Exception e) {

        }

    }

    /**
     * Welcome dialog: full width, transparent background, and dismissed either by its done button
     * or by a touch outside.
     */
    public void showConnectBandDialog() {
        final Dialog dialog = new Dialog(this, mig.mebase.handler.R.style.DialogSlideAnim);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.welcome_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        TextView btn_done = (TextView) dialog.findViewById(mig.mebase.handler.R.id.btn_done);
        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Sends email, OS and version to the weather endpoint. The reply is handled under
     * "WEATHER_DETAIL"; a JSON error is swallowed and no request is sent.
     */
    private void setWeather() {
        VolleyClient client = new VolleyClient(this, this);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("email", UserDetailEntity.getInstance(this).getEmail());
            jsonObject.put("clientOS", "android");
            jsonObject.put("appversion", "5.0");
            client.makeRequest("https://srv.example/api/v3.0/getCurrentWeather", jsonObject.toString(), "WEATHER_DETAIL", true,
                    VolleyClient.PromptTypes.CircleWithWait, AppConstants.LABEL_LOADING);
        } catch (Exception e) {

        }
    }

    /**
     * Makes onStart request band data only on the first start of this instance while connected.
     */
    private boolean isFirstTime = true;

    /**
     * Returns the instance most recently set by init. Other classes use it to reach this activity.
     */
    public static synchronized MainWristActivity getInstance() {
        return mInstance;
    }

    private static MainWristActivity mInstance = null;

    public static boolean isSyncYesterday = true;


    private static boolean shouldRefreshDrawer;

    public static void shouldRefreshDrawerTrue(boolean shouldRefreshDrawer, String from) {
        MyLogger.println("<<<< shouldRefreshDrawerTrue : " + shouldRefreshDrawer + " from : " + from);
        MainWristActivity.shouldRefreshDrawer = shouldRefreshDrawer;
    }


    /**
     * getItemPosition returns POSITION_NONE, so this call recreates every page. For example, page
     * 3 re-evaluates which device fragment to show.
     */
    public void refreshPagerAdapter() {
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void getBatteryStatus(String s) {
        System.out.println("MainWristActivity.onGetBasicInfo check value " + s);
        PrefUtil.save(BleApplication.getInstance(), "com.zeroner.app.ACTION_DEVICE_Battery", s);
        PrefUtil.save(BleApplication.getInstance(), "battery_data", Integer.parseInt(s));

    }

    @Override
    public void getHeartRate(String s) {
    }

    /**
     * Order on connect: reset band time, broadcast "connectionstatus" (also heard by
     * broadcastReceiver_conn), mark the day page connected, hide the connection view, then start
     * one auto-sync per connection for non-IWOWN bands. isautosync stays true until
     * onConnectFailed clears it.
     */
    @Override
    public void onConnectSuccess() {
        System.out.println("ScanBleActivity.==============1===" + BandConnectionStatusImpl.isConnected());
        BandConnectionStatusImpl.setDefaultTime();
        Intent intent = new Intent("connectionstatus");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        if (WristMainItemListFragmentLatest.getInstance() != null) {
            WristMainItemListFragmentLatest.getInstance().setConnectedStatus("onConnectSuccess");
        }
        goneHandler.sendEmptyMessage(0);
        System.out.println("SyncData.syncData check value call mian >>>>>>>>>>>>>>>>>>>>>>>>>>>>aaaaaaaaawww ee>>> \t\t" + BandConnectionStatusImpl.isConnected());
        if (!isautosync && Util.getBandType(MainWristActivity.this) != AppConstants.IWOWN) {
            autoSyncCall();
            isautosync = true;
        }
        analytcsManager.sentConnectionEvent(this, "connect", "");
    }


    @Override
    public void onConnectFailed() {
        // Cleared so that the next onConnectSuccess schedules autoSyncCall again.
        isautosync = false;
        System.out.println("ScanBleActivity.onConnectStart check onConnectFailed");
        analytcsManager.sentConnectionEvent(this, "disconnect", "");

    }

    @Override
    public void onStartData() {
        System.out.println("SyncData.syncData check value call mian healthSport onStart");
        // NewScanActivity reads these static fields to draw its progress.
        NewScanActivity.progressStatus = 1;

    }

    @Override
    public void onStopData() {
    }

    @Override
    public void onProgress(int i) {

        System.out.println("SyncData.syncData check value call mian healthSport onProgress " + i);
        NewScanActivity.progressStatus = i;
        NewScanActivity.progressFromBAnd = true;
    }

    /**
     * Marks data received and, on the UI thread, stops the refresh spinner and redraws the day
     * pager unless live data is shown. It then closes the scan screen and, while Bluetooth is
     * connected, starts the band-specific extra reads in checkdata.
     */
    @Override
    public void onSuccessData() {

        System.out.println("<<<checking DeviceCallBack onSuccessData========");
        NewScanActivity.gotBandData = true;
        // Band callbacks can arrive off the main thread, and view updates must run on the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WristMainItemListFragmentLatest.setPullToRefresh(false);
                if (!NewScanActivity.isLiveData) {
                    if (MainWristFragment.getInstance() != null)
                        MainWristFragment.getInstance().refreshPager("MainWristActivity onSuccessData()");
                }
                // A band that answers before the day page has its views (a sync started in onStart) has no text to set yet
                if (WristMainItemListFragmentLatest.progress != null)
                    WristMainItemListFragmentLatest.progress.setText("Synchronized..");
            }
        });

        // The same value is set on failure, so the scan screen sees one terminal value whichever
        // way the read ends.
        NewScanActivity.progressStatus = 120;
        if (NewScanActivity.getInstance() != null) {
            NewScanActivity.getInstance().finish();
        }
        if (BluetoothUtil.isConnected()) {
            checkdata();
        }
    }

    /**
     * Ends a failed read the same way as a successful one (spinner off, scan screen closed), but
     * starts no extra reads.
     */
    @Override
    public void onFailedData() {
        NewScanActivity.progressFromBAnd = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WristMainItemListFragmentLatest.setPullToRefresh(false);
            }
        });
        NewScanActivity.progressStatus = 120;
        if (NewScanActivity.getInstance() != null) {
            NewScanActivity.getInstance().finish();
        }
        System.out.println("SyncData.syncData check value call mian healthSport onFailed");

    }

    /**
     * Stores daily totals and per-interval items on a background thread through SportDataAsync,
     * which writes the totals first and then each item in order.
     */
    @Override
    public void onGetSportData(HealthSport healthSport, List<HealthSportItem> list) {
        System.out.println("SyncData.syncData check value call mian healthSport");
        System.out.println("SyncData.syncData check value call mian healthSport " + healthSport.toString());
        SportDataAsync sportDataAsync = new SportDataAsync(healthSport, list);
        sportDataAsync.execute();
    }


    /**
     * Stores the night as type 1 through SleepDataAsync and also writes its text form to the sleep
     * log. A failed log write is ignored.
     */
    @Override
    public void onGetSleepData(HealthSleep healthSleep) {
        System.out.println("SyncData.syncData check value call mian HealthSleep");
        System.out.println("212 SyncData.syncData check value call mian HealthSleep " + healthSleep.toString());
        SleepDataAsync sleepDataAsync = new SleepDataAsync(healthSleep, null, 1);
        sleepDataAsync.execute();
        try {
            com.dravavik.Utility.writeSleepData(healthSleep.toString());
        } catch (Exception e) {

        }
    }

    /**
     * Heart rows are written through HeartDataAsync so the database insert does not run on the
     * caller's thread.
     */
    @Override
    public void onGetHeartRateData(ArrayList<BandHeartEntity> arrayList) {

        System.out.println("SyncData.syncData check value call mian onGetHeartRateData " + arrayList.toString());
        HeartDataAsync heartDataAsync = new HeartDataAsync(arrayList);
        heartDataAsync.execute();

    }

    /**
     * Plays the alarm once so the user can find the phone. Each call makes a new player and
     * releases it on completion. If MediaPlayer.create returns null, the call on it throws and is
     * only logged.
     */
    @Override
    public void onFindDevice() {
        try {
            MediaPlayer mediaPlayer = MediaPlayer.create(this, R.raw.alarmsound);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            mediaPlayer.start();
        } catch (Exception e) {
            MyLogger.println("Synergy exception in find phone");
        }
    }

    /**
     * Opens this app's details page in system settings. Request 1001 has no dedicated branch in
     * onActivityResult and goes to its else branch.
     */
    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(intent, 1001);
    }

    /**
     * onFailure opens the app settings page; onRetry asks again for the same seven permissions
     * with the code 111 used in onCreate.
     */
    private void showDialogPermission(String title, String message) {
        if (dialog_ != null) {
            dialog_.dismiss();
        }
        dialog_ = PermissionUtils.onCreateDialog(this, title, message, new PermissionUtils.Permissioncallback() {
            @Override
            public void onFailure() {
                openSettings();
            }

            @Override
            public void onRetry() {
                ActivityCompat.requestPermissions(MainWristActivity.this,
                        new String[]{
                                "android.permission.ACCESS_COARSE_LOCATION",
                                "android.permission.ACCESS_FINE_LOCATION",
                                "android.permission.BLUETOOTH_ADMIN",
                                "android.permission.BLUETOOTH",
                                "android.permission.READ_PHONE_STATE", "android.permission.READ_CONTACTS",
                                "android.permission.CALL_PHONE"}, 111);
            }
        });
    }

    /**
     * True only when the system would show a rationale, that is, the user denied the permission
     * before without choosing not to be asked again.
     */
    private boolean checkPermission(String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
    }

    /**
     * If reading the GPS provider state throws, GPS is treated as off and the location prompt is
     * shown.
     */
    private void setGpsLocationPermission() {
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        boolean gpsEnabled = false;
        try {
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {

        }
        if (!gpsEnabled) {
            new LocationPremission(this);
        }
    }

    /**
     * Limits the troubleshooting prompt to once per 100 s. "none" returns true; otherwise the
     * stored value is epoch millis. Example: stored 1,000,000 and now 1,150,000 gives 150 s, so
     * true; now 1,090,000 gives 90 s, so false.
     */
    public boolean isTroubleShootRequired() {
        System.out.println("inside troubleshoot screen ");
        AppPreference appPreference = AppPreference.getInstance(this);
        System.out.println("inside troubleshoot screen " + appPreference.getLastTroubleFrontScreen());
        if (appPreference.getLastTroubleFrontScreen().equalsIgnoreCase("none")) {
            System.out.println("inside troubleshoot screen returning true");
            return true;
        } else {
            // Only "none" or a millisecond string is written to this preference in this file. Any
            // other text makes parseLong throw.
            long backTime = Long.parseLong(appPreference.getLastTroubleFrontScreen());
            long current = Calendar.getInstance().getTimeInMillis();
            long diff = current - backTime;
            long seconds = diff / 1000;
            System.out.println("inside troubleshoot screen returning " + backTime + " and " + current + " and " + diff + " and " + seconds);
            if (seconds > 100) {
                return true;

            } else {
                return false;
            }
        }


    }


    private boolean isautosync = false;

    /**
     * Runs on the main thread. It opens the Bluetooth on/off troubleshooter with request 1000, but
     * only for a user who owns a band, has connected one before, and is currently disconnected.
     */
    Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (fitSharedData.isMevoBandConnected() && !fitSharedData.isDontHaveDevice() && !BandConnectionStatusImpl.isConnected()) {
                Intent intent = new Intent(MainWristActivity.this, BlueToothDeviceOnOff.class);
                startActivityForResult(intent, 1000);
            }
        }
    };

    /**
     * Each run counts one more disconnected tick, and any connected tick resets the count. When
     * the count exceeds 10 (on the 11th disconnected run in a row), it resets and, on the main
     * thread, shows a toast for 2 s before handing off to handler2.
     */
    class ConnectionMonitoringTimer extends TimerTask {

        @Override
        public void run() {

            System.out.println("46464 insideeee connection monitoring screenss" + connectioWaitTimer);
            if (!BandConnectionStatusImpl.isConnected()) {
                connectioWaitTimer++;

                if (connectioWaitTimer > 10) {
                    connectioWaitTimer = 0;
                    System.out.println("46464 inside error code is here send handler");
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // Three gates: no troubleshooter already running, at least 100 s since
                            // the last prompt, and the app in the foreground.
                            if (!BlueToothDeviceOnOff.isTroubleShotingRunning && isTroubleShootRequired() && isAppRunning) {
                                // The time is stored before the prompt opens, so
                                // isTroubleShootRequired blocks repeats for the next 100 s.
                                AppPreference.getInstance(MainWristActivity.this).setLastTroubleFrontScreen("" + Calendar.getInstance().getTimeInMillis());
                                System.out.println("46464 inside error code is here ");
                                BlueToothDeviceOnOff.isTroubleShotingRunning = true;
                                final Toast toast = Toast.makeText(MainWristActivity.this, "Connetion not found attempt to connect", Toast.LENGTH_LONG);
                                toast.show();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        toast.cancel();
                                        handler2.sendEmptyMessage(0);

                                    }
                                }, 2000);

                            }
                        }
                    });
                }
            } else {
                connectioWaitTimer = 0;
            }
        }
    }

    MyScreenBroadCastReceiver myScreenBroadCastReceiver = new MyScreenBroadCastReceiver();

    boolean setOnScreen = true;

    /**
     * Screen off only clears setOnScreen. Screen on stops and restarts the sync timer through
     * reschuduleSyncTimerSync.
     */
    class MyScreenBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context arg0, Intent intent) {

            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                setOnScreen = false;
            } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                MyLogger.println("MainWristActivity.onStart check value ACTION_SCREEN_ON" + setOnScreen + "   " + is_First);
                reschuduleSyncTimerSync();
                if (WristMainItemListFragmentLatest.getInstance() != null) {
                    pager.getCurrentItem();
                }
                System.out.println("auto refresh is called from activity MyScreenBroadCastReceiver");
            }
        }
    }

    /**
     * Runs on an AsyncTask thread. It logs to the background log when the app is not in the
     * foreground, inserts the rows, closes the scan screen, and sets isheart, which
     * setDataisUpdated clears.
     */
    public void insertHartData(ArrayList<BandHeartEntity> arrayList) {

        BandHeartDaoImpl bandInteractor = new BandHeartDaoImpl(this);
        if (!isAppRunning) {
            if (arrayList != null) {
                com.dravavik.Utility.writeBackgroundLogs("Heart data  " + com.dravavik.Utility.getCurrentDateandTime());
                com.dravavik.Utility.writeBackgroundLogs("Heart:" + arrayList.toString());

            }
        }
        bandInteractor.insertHeartData(arrayList, true, "connectionservice");
        if (NewScanActivity.getInstance() != null) {
            NewScanActivity.getInstance().finish();
        }
        isheart = true;
    }

    /**
     * Builds midnight of the record's day and returns the first value of
     * MevoCalendar2.getInitialTime for it. The month is passed to Calendar unchanged, so it is
     * taken as a zero-based month.
     */
    private long setDateForPrevious(HealthSport healthSport) {

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, healthSport.getYear());
        calendar.set(Calendar.MONTH, healthSport.getMonth());
        calendar.set(Calendar.DAY_OF_MONTH, healthSport.getDay());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        long[] calendars = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 1, 0, "Graph");
        return calendars[0];
    }

    /**
     * Type 1 with a sleep record saves the night. Type 2 with a sport record upserts one
     * daily-totals row. Any other combination, including a null record, only logs. It runs on an
     * AsyncTask thread, so it must not touch views directly.
     */
    public void insertSportAndSleepData(HealthSleep healthSleep, HealthSport healthSport, int type) {
        MyLogger.println("checksleepdata>>>>insertSportAndSleepData>>" + type + "====");
        if (type == 1 && healthSleep != null) {
            com.dravavik.Utility.writeBackgroundLogs("Sleep:" + healthSleep.toString());
            saveBandSleep(healthSleep);
            issleep = true;
        } else if (type == 2 && healthSport != null) {
            System.out.println("GOING FOR SYNCHING DATA IS HERE obtained");
            System.out.println("caloies:" + healthSport.getTotalCalory() + " and Steps :" + healthSport.getTotalStepCount() + " and  Day: " + healthSport.getDay() + " and  Month " + healthSport.getMonth());
            if (!isAppRunning) {
                com.dravavik.Utility.writeBackgroundLogs("Physical Data " + com.dravavik.Utility.getCurrentDateandTime());
                com.dravavik.Utility.writeBackgroundLogs("caloies:" + healthSport.getTotalCalory() + " and Steps :" + healthSport.getTotalStepCount() + " and  Day: " + healthSport.getDay() + " and  Month " + healthSport.getMonth());
            }

            BandDaoImpl bandDao = new BandDaoImpl(this);
            Calendar calendar = Calendar.getInstance();
            // The row to fill is looked up by today's range. The update key is computed
            // separately, from the stepDate chosen below.
            long[] calendars = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 1, 0, "Graph");

            BandSyncDataEntity bandSyncDataEntity = bandDao.getWristDetailByDate(calendars);
            if (bandSyncDataEntity == null)
                bandSyncDataEntity = new BandSyncDataEntity();
            bandSyncDataEntity.setDistance(String.valueOf(healthSport.getTotalDistance()));
            bandSyncDataEntity.setSteps(String.valueOf(healthSport.getTotalStepCount()));
            bandSyncDataEntity.setCalories(String.valueOf(healthSport.getTotalCalory()));
            // DIGILINK and RUNWX1 records are dated by the day the band reports. Every other band
            // type stores the totals under today's date.
            if (Util.getBandType(this) == AppConstants.DIGILINK || Util.getBandType(this) == AppConstants.RUNWX1) {
                bandSyncDataEntity.setStepDate(setDateForPrevious(healthSport) + "");
            } else {
                bandSyncDataEntity.setStepDate(calendars[0] + "");
            }
            // The band id depends on the band type. For IWOWN, the device flags are checked in the
            // order bold, drive, slim, slim HR, and "Drive" is the fallback. Other band types keep
            // whatever id the loaded row had.
            if (Util.getBandType(this) == AppConstants.IDoBAND) {
                bandSyncDataEntity.setBandId("echronics");
            } else if (Util.getBandType(this) == AppConstants.SYNERGYBAND) {
                bandSyncDataEntity.setBandId("synergy");
            } else if (Util.getBandType(this) == AppConstants.HBAND) {
                bandSyncDataEntity.setBandId("hband");
            } else if (Util.getBandType(this) == AppConstants.DIGILINK) {
                bandSyncDataEntity.setBandId("digilink");
            } else if (Util.getBandType(this) == AppConstants.IWOWN) {
                if (fitSharedData.isBoldDevice()) {
                    bandSyncDataEntity.setBandId("bold");
                } else if (fitSharedData.isDriveDevice()) {
                    bandSyncDataEntity.setBandId("Drive");
                } else if (fitSharedData.isSlimDevice()) {
                    bandSyncDataEntity.setBandId("slim");
                } else if (fitSharedData.isSlimHRDevice()) {
                    bandSyncDataEntity.setBandId("slim hr");
                } else {
                    bandSyncDataEntity.setBandId("Drive");
                }
            }
            System.out.println("Connection service logs Data Sync teId ====222==");
            // isWristDetailExist returns the existing row id or 0. A non-zero id turns the write
            // into an update of that row rather than a second row for the same day.
            long tempLong = bandDao.isWristDetailExist(Long.parseLong(bandSyncDataEntity.getStepDate()));
            System.out.println("Connection service logs Data Sync teId ====222==>>>>>>" + tempLong);
            {
                try {
                    long result;
                    if (tempLong != 0) {
                        bandSyncDataEntity.setId(tempLong);
                        result = bandDao.updateWristDetail(bandSyncDataEntity, true, "MainWristActivity");
                        System.out.println("Connection service logs Data Sync teId ====updateWristDetail==>>>>>>");
                    } else {
                        result = bandDao.insertBandEntity(bandSyncDataEntity, true);
                    }
                    System.out.println("Connection service logs Data Sync teId ====insertBandEntity==>>>>>>" + result);
                } catch (Exception e) {
                }
            }
            // The Handler was created on the main thread, so sending it a message lets this
            // background method stop the refresh spinner safely.
            setpulltorfres.sendEmptyMessage(0);
            issports = true;
        }
        System.out.println("MainWristActivity.insertSportAndSleepData check value main " + NewScanActivity.gotBandData);

    }

    /**
     * Stores one interval record, for type 2 only, in the sports-detail table. Records with zero
     * steps are skipped. For SYNERGYBAND, a row is inserted only when no row has the same day and
     * step count, and it is never updated. Other band types update the row with the same timestamp
     * or insert a new one.
     */
    public void insertSportAndSleepDataData(HealthSleep healthSleep, HealthSportItem healthSport, int type) {
        MyLogger.println("checksleepdata>>>>>>" + type + " and ");

        if (type == 2 && healthSport != null) {
            System.out.println("GOING FOR SYNCHING DATA IS HERE obtained==y=" + healthSport.getYear());
            System.out.println("GOING FOR SYNCHING DATA IS HERE obtained==m=" + (healthSport.getMonth() - 1));
            System.out.println("GOING FOR SYNCHING DATA IS HERE obtained==d=" + (healthSport.getDay()));

            SportsDataImpl bandDao = new SportsDataImpl(this);
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, healthSport.getYear());
            // Item months are one-based, so one is subtracted for Calendar. For example, item
            // month 3 becomes Calendar.MONTH 2 (March).
            calendar.set(Calendar.MONTH, healthSport.getMonth() - 1);
            calendar.set(Calendar.DAY_OF_MONTH, healthSport.getDay());
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            long[] calendars = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 1, 0, "Graph");

            SportsDataSyncEntity bandSyncDataEntity = bandDao.getWristDetailByDate(calendars);
            if (bandSyncDataEntity == null)
                bandSyncDataEntity = new SportsDataSyncEntity();
            bandSyncDataEntity.setDistance(healthSport.getDistanceDouble());
            bandSyncDataEntity.setSteps(String.valueOf(healthSport.getStepCount()));
            bandSyncDataEntity.setCalories(healthSport.getCaloriesDouble());

            // stepDate is local midnight of the item's day, while setTimestamp keeps the exact
            // interval time used for matching.
            bandSyncDataEntity.setStepDate(calendar.getTimeInMillis() + "");
            bandSyncDataEntity.setTimestamp(healthSport.getTimeStamp());
            if (Util.getBandType(this) == AppConstants.IDoBAND) {
                bandSyncDataEntity.setBandId("echronics");
            } else if (Util.getBandType(this) == AppConstants.SYNERGYBAND) {
                bandSyncDataEntity.setBandId("synergy");
            } else if (Util.getBandType(this) == AppConstants.HBAND) {
                bandSyncDataEntity.setBandId("hband");
            } else if (Util.getBandType(this) == AppConstants.IWOWN) {
                if (fitSharedData.isBoldDevice()) {
                    bandSyncDataEntity.setBandId("bold");
                } else if (fitSharedData.isDriveDevice()) {
                    bandSyncDataEntity.setBandId("Drive");
                } else if (fitSharedData.isSlimDevice()) {
                    bandSyncDataEntity.setBandId("slim");
                } else if (fitSharedData.isSlimHRDevice()) {
                    bandSyncDataEntity.setBandId("slim hr");
                } else {
                    bandSyncDataEntity.setBandId("Drive");
                }
            }
            // Both checks are computed for every record. Which one decides the write depends on
            // the band type below.
            boolean isFound = bandDao.isWristDetailExist(healthSport.getTimeStamp());
            // The steps string comes from String.valueOf of an int, so parseInt always succeeds
            // here.
            boolean isFound1 = bandDao.isWristDetailExistForSynergy(bandSyncDataEntity.getStepDate(), Integer.parseInt(bandSyncDataEntity.getSteps()));
            MyLogger.println("Connection service logs Data Sync issue ====222==" + healthSport.getStepCount() + "====" + isFound + "=====" + isFound1);
            {
                try {

                    if (healthSport.getStepCount() != 0) {
                        System.out.println("Connection service logs Data Sync issue ====3333==" + healthSport.getStepCount() + "====" + isFound);
                        if ((Util.getBandType(mContext) == AppConstants.SYNERGYBAND)) {

                            // Example: a SYNERGYBAND item with 120 steps arriving twice for the
                            // same day inserts once. A later item with 150 steps for that day
                            // inserts another row.
                            if (!isFound1) {
                                bandDao.insertBandEntity(bandSyncDataEntity, true);
                            }
                        } else {
                            if (isFound) {
                                bandDao.updateWristDetail(bandSyncDataEntity, true, "MainWristActivity");
                            } else {
                                bandDao.insertBandEntity(bandSyncDataEntity, true);
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }

        }
        System.out.println("MainWristActivity.insertSportAndSleepData check value main " + NewScanActivity.gotBandData);

    }

    /**
     * Sends at most one completion event per install path. The first resume after registration
     * sends one action and clears both registration flags. Otherwise, the first launch of an
     * existing, non-anonymous user sends the other action. Clearing the flags stops repeats.
     */
    protected void onResume() {
        super.onResume();
        try {
            MyLogger.println("check>>>>>>signupdetail44444>>>>>>==" + SignUpActivity.isNewReg + "====" + settingData.isAppRegisterFirst());
            if (settingData.isAppRegisterFirst()) {
                // init creates the trigger only when its four-hour window has elapsed, so it may
                // still be null here.
                if (eventTrigger == null)
                    eventTrigger = new MevoEventTrigger(this, "MainWristActivity");
                eventTrigger.sendAction("Complete", "RL0D36VQM");
                SignUpActivity.isNewReg = false;
                settingData.setAppRegisterFirst(false);
                sharedData.setFirstLaunch(false);

            } else if (!SignUpActivity.isNewReg && sharedData.isFirstLaunch() && !settingData.isAnonymous()) {
                if (eventTrigger == null)
                    eventTrigger = new MevoEventTrigger(this, "MainWristActivity");
                eventTrigger.sendAction("Complete", "HP94GAAC7");
                sharedData.setFirstLaunch(false);
            }
            MyLogger.println("check>>>>>>signupdetail5555>>>>>>==" + SignUpActivity.isNewReg + "====" + settingData.isAppRegisterFirst());
        } catch (Exception e) {
            System.out.println("on resume is called Exception" + e.toString());
        }
        activityOnresume = true;
        isResume = true;
        isAppRunning = true;
        // While connected, every resume resets the band's time and marks the day page as
        // connected.
        if (BandConnectionStatusImpl.isConnected()) {
            BandConnectionStatusImpl.setDefaultTime();
        }
        System.out.println("78979 on resume is called heree  resume");

        if (BandConnectionStatusImpl.isConnected()) {
            goneHandler.sendEmptyMessage(0);
        }

        // A launch from a push jumps to page 3. The extra is overwritten with "false" so later
        // resumes, which reuse the same intent, do not jump again.
        String from_publish = getIntent().getStringExtra("fromPush");
        System.out.println("connection stauuuuuuuuu" + from_publish);
        if (from_publish != null && from_publish.equalsIgnoreCase("true")) {
            getIntent().putExtra("fromPush", "false");
            stopTimerSync();
            pager.setCurrentItem(3);
        }


        try {
            analytcsManager.screenTracking(this, "HOME");
        } catch (Exception ex) {

        }
        MyLogger.println("Mainwrist>>>>>>>onresume");


    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        System.out.println("78979 on resume is called onAttachFragment ");
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Tells the day page that the activity was in the background before this restart.
        WristMainItemListFragmentLatest.isOnPause = true;

        // Checks Bluetooth again on every restart. The result returns under the same request code
        // 1000 used in init.
        BluetoothUtil.checkBluetooth(this, 1000);

    }

    /**
     * setIntent is not called, so getIntent in onResume keeps returning the intent that created
     * the activity.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void totalCoins(int totalCoins) {
        // Receives the coin total requested through iabManager and stores it in sharedData for the
        // merchandise call in onStart.
        sharedData.setTotalCoins(totalCoins);
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onSearchClick() {
        // The static setting must be set before the screen starts, so DashboardSettingsInside
        // opens on the water settings.
        AppConstants.CurrentSetting = DashboardSettingsInside.settingsType.water;
        Intent setting = new Intent(mContext, DashboardSettingsInside.class);
        startActivity(setting);
    }

    @Override
    public void onTurbleshootClick() {
        BlueToothDeviceOnOff.startActivity(this, "wristactivity");
    }

    @Override
    public void onBackHeadClick() {

    }

    @Override
    public void onCrossIconClick() {

    }

    @Override
    public void onFilterClick() {
    }


    @Override
    public void onPremiumClick() {

    }

    @Override
    protected void onPause() {

        // Pausing stops the sync timer, dismisses any snackbar and clears the foreground flags.
        // Delayed auto-sync and showDialog() check those flags.
        super.onPause();
        isResume = false;
        System.out.println("78979 on resume is called heree  pause");
        System.out.println("MainWristActivity.onPause check pause call " + isResume);
        isAppRunning = false;
        stopTimerSync();
        activityOnresume = false;
        if (snackbar != null && snackbar.isShown())
            snackbar.dismiss();
        MyLogger.println("Mainwrist>>>>>>>onPause");

    }

    /**
     * Static so other classes can tell whether this activity is between onResume and onPause.
     */
    public static boolean activityOnresume = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("MainWristActivity.onActivityResult check call >>>>>>>>>>>>>>>>>>>>getInstance " + requestCode + "===" + resultCode);
        // Result code 300 is forwarded to the day page whatever the request code, both through its
        // own setter and through its onActivityResult.
        if (resultCode == 300) {
            System.out.println("MainWristActivity.onActivityResult check call >>>>>>>>>>>>>>>>>>>>getInstance " + requestCode + "===" + resultCode);
            WristMainItemListFragmentLatest.getInstance().setResultFromActivity(requestCode, resultCode, data);
            WristMainItemListFragmentLatest.getInstance().onActivityResult(requestCode, resultCode, data);
        }
        System.out.println("MainWristActivity.onActivityResult check call >>>>>>>>>>>>>>>>>>>>bluetooth " + requestCode);
        // Request 199 is tested before the other branches, so a later branch that also tests 199
        // is never reached for that code.
        if (requestCode == 199) {
            if (!BandConnectionStatusImpl.isConnected()) {
                isshow = false;
                System.out.println("MainWristActivity.onActivityResult check call >>>>>>>>>>>>>>>>>>>>REQUEST_LOCATION ");
            }
        } else if (requestCode == 1000 && resultCode == RESULT_OK) {
            bluetoothHnadlerStatus.sendEmptyMessage(0);
        } else if (requestCode == 502 && resultCode == RESULT_OK) {
            BluetoothUtil.connect();
        } else if (requestCode == 199 && resultCode == RESULT_OK) {
            System.out.println("MainWristActivity.onActivityResult success");

        } else {
            // Every request not matched above lands here, including 1000 when not OK. Only a
            // declined sign-in (0x1001, or 1 from the day page's Google Fit resolution) clears the
            // fitness sign-in flags and marks the band as connected.
            if (resultCode == RESULT_OK) {
                // Google Fit permission granted (REQUEST_OAUTH_REQUEST_CODE): start the step
                // recording subscription that setSubscribe could not start.
                if (requestCode == REQUEST_OAUTH_REQUEST_CODE) {
                    subscribe();
                }
            } else if (requestCode == REQUEST_OAUTH_REQUEST_CODE || requestCode == 1) {
                fitSharedData.setAllowDontHaveDeviceForGoogle(false);
                fitSharedData.setAllowDontHaveDeviceDirectForGoogle(false);
                fitSharedData.setGoogle_login(false);
                fitSharedData.setMevoBandConnected(true);
                if (MainWristFragment.getInstance() != null) {
                    MainWristFragment.getInstance().setRefreshValues();
                }
            }

            System.out.println("MainWristActivity.onActivityResult >>>>>>>its need for connection pls Gps On");
        }
    }


    /**
     * Shows the not-found dialog for "custom-event-prompt" while disconnected. isshowphone blocks
     * a second dialog until the first one's dismiss override resets it.
     */
    BroadcastReceiver broadcastReceiverprompt = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!BandConnectionStatusImpl.isConnected() && !isshowphone) {
                isshowphone = true;
                showDialog(MainWristActivity.this);
            }
        }
    };

    private boolean isshowphone;


    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MyLogger.println("onRequestPermissionsResult>>>>>>>>>>>1>" + requestCode + "======" + grantResults.length);

    }


    /**
     * Static, so the monthly leaderboard latch survives activity recreation within the same
     * process.
     */
    private static boolean isCheck, isFirstCheck;

    protected void onStart() {
        super.onStart();
        // Subscribers receive EventBus events only between this call and the unregister in onStop.
        EventBus.getDefault().register(this);
        NewScanActivity.isLiveData = false;
        System.out.println("78979 on resume is called heree  start");

        if (BandConnectionStatusImpl.isConnected()) {
            System.out.println("MainWristActivity.onStart check data call>>>>>>>>>>>>>> sleep da");
            System.out.println("12111 MainWristActivity.run sleep datqa call on start isFirstTime " + isFirstTime);
            // Only the first start of this instance while connected requests data, and IWOWN bands
            // are excluded.
            if (isFirstTime) {
                if (Util.getBandType(mContext) != AppConstants.IWOWN)
                    mainActivityBandData.callData("type4");

                System.out.println("12111 MainWristActivity.run sleep datqa call on start" + " isFirstTime inner" + isFirstTime);
                isFirstTime = false;
            }
        }

        DefaultSetting.isshow = true;
        System.out.println("MainWristActivity.onStart check value1== " + appPreference.getBatteryPromptShow() + "\t\t" + appPreference1.getIsFirst() + "  ");
        // Example: a counter of 10 passes the check. If connected, it opens the merchandise screen
        // and bumps the counter to 11, so later starts do not repeat it. If disconnected, the
        // counter stays at 10 and the next start tries again.
        if ((appPreference.getBatteryPromptShow()) % 5 == 0) {
            MyLogger.println("check>>>MainWrist>>>>startmarchandise==" + Util.getBandID(setNameSDevice()) + "======" + Util.getRandomCat(setNameSDevice()));
            if (BandConnectionStatusImpl.isConnected()) {
                Gson gson = new Gson();
                try {
                    iabManager.getTotalCoinsInfo(this);
                    // Uses the cached "ratingreview" JSON saved by onServerResponseSuccess. If
                    // parsing or the call throws, the counter is not bumped.
                    PerformanceOfMonth monthpr = gson.fromJson(cacheData.getEarnUserPerMonth(), PerformanceOfMonth.class);
                    Merchandise.openMerchandies(this, "" + sharedData.getTotalCoins(), com.dravavik.Utility.setRedeemPointsForMarchandise(monthpr, sharedData.getTotalCoins()), Util.getRandomCat(setNameSDevice()), Util.getBandID(setNameSDevice()));
                    appPreference.setBatteryPromptShow(appPreference.getBatteryPromptShow() + 1);
                } catch (Exception e) {

                }
            }
        }
        setOnScreen = true;
        System.out.println("MainWristActivity.onStart check value12== " + appPreference.getBatteryPromptShow() + "\t\t" + appPreference1.getIsFirst() + "  " + setOnScreen);


        // Posted so it runs after onStart returns. A user whose stored name is "Guest" gets the
        // profile restored from the saved JSON.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (UserDetailEntity.getInstance(MainWristActivity.this).getName().equalsIgnoreCase("Guest")) {
                    Gson gson = new Gson();
                    UserDetailEntity.setUserDetailData(gson.fromJson(sharedData.getMeUserDetail(), ProfileDetailsResponse.class), "DashBoardDemoNew1");
                }
            }
        });
        MyLogger.println("Mainwrist>>>>>>>onStart");
    }

    private com.app.defaultsetting.preference.AppPreference appPreference1;

    /**
     * Only for IWOWN bold devices: enables the blood-pressure flag and writes the user's height
     * (truncated to int), gender (1 for "Male", otherwise 0) and an eight-int array, which a new
     * int[8] fills with zeros.
     */
    private void setBPView() {
        FitSharedPrefreces prefreces = new FitSharedPrefreces(this);
        if (Util.getBandType(this) == AppConstants.IWOWN) {
            if (prefreces.isBoldDevice()) {
                prefreces.allowBp(true);


                int mHeight = (int) UserDetailEntity.getInstance(this).getHeight();
                MyLogger.println("FirmWare<<<<<<<Height>>>" + mHeight);
                int mGender = (UserDetailEntity.getInstance(this).getGender().equalsIgnoreCase("Male") ? 1 : 0);
                SuperBleSDK.getSDKSendBluetoothCmdImpl(MainWristActivity.this)
                        .writeBloodAndEnable(this, "", 1,
                                mHeight, mGender,
                                new int[8]);
            }
        }
    }

    public void setBPCardView() {
        if (BandConnectionStatusImpl.hasBloodPresure(this)) {
            if (Util.getBandType(this) == AppConstants.IWOWN) {

                if (fitSharedData.isBoldDevice()) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            String version = PrefUtil.getString(MainWristActivity.this, "com.zeroner.app.Action_device_FirmwareInfo");
                            MyLogger.println("FirmWare<<<<<<<FirmWare>>1>" + version);
                            try {
                                VersionCheck minFirmware = new VersionCheck("1.0.9.10");
                                VersionCheck bandFirmware = null;
                                // With no saved firmware string bandFirmware stays null. The
                                // following compareTo then throws into the empty catch, and
                                // nothing is applied on that attempt.
                                if (version != null)
                                    bandFirmware = new VersionCheck(version);
                                MyLogger.println("FirmWare<<<<<<<FirmWare>>2>" + bandFirmware.compareTo(minFirmware) + "=====" + minFirmware.compareTo(bandFirmware));
                                if ((bandFirmware.compareTo(minFirmware) == 1) || minFirmware.equals(bandFirmware)) {
                                    setBPView();
                                    isFirstBPView = false;
                                }
                            } catch (Exception e) {

                            }
                        }
                    }, 5000);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isFirstBPView) {
                                String version = PrefUtil.getString(MainWristActivity.this, "com.zeroner.app.Action_device_FirmwareInfo");
                                MyLogger.println("FirmWare<<<<<<<FirmWare>>1>" + version);
                                try {
                                    VersionCheck minFirmware = new VersionCheck("1.0.9.10");
                                    VersionCheck bandFirmware = null;
                                    if (version != null)
                                        bandFirmware = new VersionCheck(version);
                                    MyLogger.println("FirmWare<<<<<<<FirmWare>>2>" + bandFirmware.compareTo(minFirmware) + "=====" + minFirmware.compareTo(bandFirmware));
                                    if ((bandFirmware.compareTo(minFirmware) == 1) || minFirmware.equals(bandFirmware)) {
                                        setBPView();
                                        isFirstBPView = false;
                                    }
                                } catch (Exception e) {

                                }
                            }
                        }
                    }, 15000);
                }
            }
        }
    }

    protected void onStop() {
        super.onStop();
        // Pairs with the register in onStart, so no EventBus events reach a stopped activity.
        EventBus.getDefault().unregister(this);
        System.out.println("78979 on resume is called heree  stop");
        DefaultSetting.isshow = false;
        stopTimerSync();
        // dialog is the single field shared by the three permission prompts. Dismissing it here
        // keeps it from outliving the visible activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();

        }
        isResume = false;
        isAppRunning = false;

        // runOnceADay returns false at most once per four-hour window. Example: last write at
        // 09:00 and a stop at 12:00 gives 3 h, so no sync; a stop at 13:30 gives 4.5 h, so it
        // records the time and starts SyncingService.
        boolean isNewDayStarted = runOnceADay();
        MyLogger.println("Difference in number of days (0)=====: " + !isNewDayStarted);
        if (!isNewDayStarted) {
            syncData();
        }
        if (scanningUtil != null) {
            scanningUtil.destroy();

        }
        MyLogger.println("Mainwrist>>>>>>>onStop");

    }

    /**
     * Cancelling a Timer ends its thread. Clearing the field makes a repeated call a no-op.
     */
    public void stopTimerSync() {
        if ((synctimer) != null) {
            synctimer.cancel();
            synctimer = null;
        }
    }

    protected void onDestroy() {

        super.onDestroy();
        isshow = false;
        stopTimerSync();
        isResume = false;

        // Releases everything onCreate and init acquired: timers, the alarm player, the shared
        // dialog, queued Volley requests, the screen receiver, band callbacks and the four local
        // receivers.
        stopTimerConnection();
        isAppRunning = false;
        if (mpLayer != null) {
            mpLayer.release();
            mpLayer = null;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();

        }
        try {
            // A filter that returns true matches every request, so all pending requests in the
            // app's queue are cancelled, not only this screen's.
            BleApplication.getInstance().getRequestQueue().cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    System.out.println("cleaseddd all requstsss");
                    return true;
                }
            });
        } catch (Exception e) {
            System.out.println("cleaseddd all requstsss" + e);
            e.printStackTrace();

        }
        unregisterReceiver(myScreenBroadCastReceiver);
        bandConnection.unregisterConnectCallback();
        mainActivityBandData.unregisterApisCallBackListenrers();
        mainActivityBandData.unregisterCallData();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiverprompt);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiverautosteps);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver_conn);
        try {
            Picasso.with(this).shutdown();

        } catch (Exception e) {

        }
    }

    /**
     * The dialog subclass overrides dismiss to reset isshowphone, so broadcastReceiverprompt can
     * show it again later. Both the button and cancel remove the connection view first. Any
     * exception while building it is only printed.
     */
    public void showDialog(final Context context) {
        try {

            System.out.println("BackgroundConnectionCall.showDialog dialog 1");

            dialognodevice = new Dialog(context) {
                @Override
                public void dismiss() {
                    super.dismiss();
                    isshowphone = false;
                }
            };
            // A window feature must be requested before setContentView, otherwise the window
            // rejects it.
            dialognodevice.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

            dialognodevice.setContentView(R.layout.dialog_device_not_found);
            dialognodevice.setTitle("");

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            // Copies the current window attributes and then widens them to full width, so every
            // other attribute stays as it was.
            lp.copyFrom(dialognodevice.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialognodevice.getWindow().setAttributes(lp);
            System.out.println("BackgroundConnectionCall.showDialog dialog 8");
            dialognodevice.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            TextView cancelButton = (TextView) dialognodevice.findViewById(R.id.ok_button);
            System.out.println("BackgroundConnectionCall.showDialog dialog 9");
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WristMainItemListFragmentLatest.getInstance().removeConnectionView();
                    dialognodevice.dismiss();

                }
            });
            dialognodevice.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface arg0) {
                    WristMainItemListFragmentLatest.getInstance().removeConnectionView();
                    dialognodevice.dismiss();
                }
            });
            System.out.println("BackgroundConnectionCall.showDialog dialog 10");
            dialognodevice.show();
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("BackgroundConnectionCall.showDialog dialog 10 " + e);
        }

    }

    private static LinearLayout main_content;

    private static Snackbar snackbar = null;
    private MainActivityBandDataImpl mainActivityBandData;
    private Timer connectiontimer;
    /**
     * Consecutive disconnected ticks counted by ConnectionMonitoringTimer. It is reset on
     * connection and after each prompt.
     */
    private int connectioWaitTimer = 0;
    private BandConnectionImpl bandConnection;
    private BandConnectionStatusImpl bandConnectionStatus;


    /**
     * Starts SyncingService only for a real account: an empty email or the default placeholder
     * address sends nothing.
     */
    private void syncData() {

        if (UserDetailEntity.getInstance(this).getEmail().length() > 0 && !UserDetailEntity.getInstance(this).getEmail().equalsIgnoreCase("default@default.com")) {
            Intent intent = new Intent(this, SyncingService.class);
            intent.putExtra("from", "DashBoard");
            startService(intent);
        }
    }

    public static boolean opentrouble;
    /**
     * Set by the insert methods when that kind of data was stored. setDataisUpdated logs them and
     * clears all three.
     */
    private boolean isheart;
    private boolean issleep;
    private boolean issports;
    MevoEventTrigger eventTrigger;

    /**
     * Restarts the sync timer by stopping and then starting it. The screen-on receiver calls it.
     */
    public void reschuduleSyncTimerSync() {
        stopTimerSync();
        startTimerSync();

    }

    public void startTimerSync() {
    }


    /**
     * Raw AsyncTask: doInBackground runs on a worker thread and returns nothing. By default
     * execute() runs tasks one at a time in submission order, so inserts from the tasks below do
     * not overlap.
     */
    class HeartDataAsync extends AsyncTask {

        private java.util.ArrayList<BandHeartEntity> bandsleepntitylist;

        public HeartDataAsync(java.util.ArrayList<BandHeartEntity> arrayList) {
            bandsleepntitylist = arrayList;
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            insertHartData(bandsleepntitylist);
            return null;
        }
    }


    /**
     * Stores one record through insertSportAndSleepData with the given type. onGetSleepData uses
     * it with type 1 and no sport record.
     */
    class SleepDataAsync extends AsyncTask {
        private HealthSleep sleepEntity;
        private HealthSport totalSportData;
        int type;

        public SleepDataAsync(HealthSleep healthSleep, HealthSport healthSport, int type) {
            this.sleepEntity = healthSleep;
            this.totalSportData = healthSport;
            this.type = type;
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            insertSportAndSleepData(sleepEntity, totalSportData, type);
            return null;
        }
    }

    /**
     * Fixed to type 1, so the record is saved through saveBandSleep.
     */
    class SleepDataListSync extends AsyncTask {
        private HealthSleep sleep;

        public SleepDataListSync(HealthSleep sleep) {
            this.sleep = sleep;
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            insertSportAndSleepData(sleep, null, 1);
            return null;
        }
    }

    /**
     * Stores one interval record with type 2. It is public so callSyncData and the band read
     * callbacks in SyncAllData can queue items.
     */
    public class SprtsDataListSync extends AsyncTask {
        private HealthSportItem healthSportItem;

        public SprtsDataListSync(HealthSportItem healthSportItem) {
            this.healthSportItem = healthSportItem;
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            insertSportAndSleepDataData(null, healthSportItem, 2);
            return null;
        }

    }

    /**
     * Writes the daily totals first and then each interval item in list order. A null or empty
     * list writes only the totals.
     */
    class SportDataAsync extends AsyncTask {
        private HealthSport totalSportData;
        private List<HealthSportItem> healthSportItem;

        public SportDataAsync(HealthSport totalSportData, List<HealthSportItem> healthSportItem) {
            this.totalSportData = totalSportData;
            this.healthSportItem = healthSportItem;
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            insertSportAndSleepData(null, totalSportData, 2);
            if (healthSportItem != null && healthSportItem.size() > 0) {
                for (int i = 0; i < healthSportItem.size(); i++) {
                    insertSportAndSleepDataData(null, healthSportItem.get(i), 2);
                }
            }
            return null;
        }
    }


    /**
     * Back steps out one level at a time: a cancelable update prompt, then an open slider, then
     * page 0, then the inner first page. Only at the root does it ask before exiting.
     */
    @Override
    public void onBackPressed() {

        if (is_prompt_cancel && dialogUpdate != null) {
            dialogUpdate.dismiss();
            return;
        }

        WristMainItemListFragmentLatest.setPullToRefresh(false);
        MyLogger.println("<<<< shouldonBackPressed======== : ");

        if (TabListFragment.getInstance().isSliderOpen()) {
            TabListFragment.getInstance().closeView();
        } else if (pager.getCurrentItem() != 0) {
            pager.setCurrentItem(0);
        } else if (TabListFragment.viewPager.getCurrentItem() != 0) {
            TabListFragment.viewPager.setCurrentItem(0);
        } else {


            new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle(Util.getBandFullName(this))
                    .setMessage("Are you sure you want to exit?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {


                            // A non-empty permission status means some required permission is off,
                            // and a notification is posted before exit to lead the user to setup.
                            PermissionNotiFication notiFication = new PermissionNotiFication(MainWristActivity.this);
                            if (notiFication.getPermissionStatus().toString().equalsIgnoreCase("")) {
                                MyLogger.println("Permission>>>>Values check>>>true==" + notiFication.getPermissionStatus().toString());
                            } else {
                                showAppExitNotification(notiFication.getPermissionStatus().toString());
                                MyLogger.println("Permission>>>>Values check>>>false==" + notiFication.getPermissionStatus().toString());
                            }
                            com.syrofen.analytics.MegoAnalytics.getInstance(MainWristActivity.this).onAppExit();
                            try {
                                // All queued requests are cancelled before finish. finish runs on
                                // both paths, so a failure here cannot keep the app open.
                                BleApplication.context.getRequestQueue().cancelAll(new RequestQueue.RequestFilter() {
                                    @Override
                                    public boolean apply(Request<?> request) {
                                        System.out.println("all getting cannceclll");
                                        return true;
                                    }
                                });
                                finish();
                            } catch (Exception e) {
                                System.out.println("all getting cannceclll" + e);
                                finish();

                            }
                        }

                    })
                    .setNegativeButton("No", null)
                    .show();

        }
    }


    public static boolean isScheduleSyns = false;

    @Subscribe
    public void onEvent(com.dravavik.Status event) {

    }

    /** A night's sleep read from a KCT band (BandConnectionStatusImpl), stored as a synced night. */
    @Subscribe
    public void onEvent(HealthSleep healthSleep) {
        // Goes through the same callback path as the band listener, so the night is stored
        // asynchronously and also logged.
        onGetSleepData(healthSleep);
    }

    /**
     * Runs on the posting thread, the EventBus default. Records with id 1 are stored
     * asynchronously as totals. Any other record is upserted here, dated from its year, month and
     * day with the current time of day, and tagged with a fixed band id.
     */
    @Subscribe
    public void onEvent(HealthSport healthSport) {
        if (healthSport.getSportDataId() == 1) {
            SportDataAsync sportDataAsync = new SportDataAsync(healthSport, null);
            sportDataAsync.execute();
        } else {
            BandDaoImpl bandDao = new BandDaoImpl(mContext);
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, healthSport.getYear());
            calendar.set(Calendar.MONTH, healthSport.getMonth());
            calendar.set(Calendar.DAY_OF_MONTH, healthSport.getDay());
            long[] calendars = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 1, 0, "Graph");

            BandSyncDataEntity bandSyncDataEntity = bandDao.getWristDetailByDate(calendars);
            if (bandSyncDataEntity == null)
                bandSyncDataEntity = new BandSyncDataEntity();
            bandSyncDataEntity.setDistance(String.valueOf(healthSport.getTotalDistance()));
            bandSyncDataEntity.setSteps(String.valueOf(healthSport.getTotalStepCount()));
            bandSyncDataEntity.setCalories(String.valueOf(healthSport.getTotalCalory()));
            bandSyncDataEntity.setStepDate(calendars[0] + "");
            bandSyncDataEntity.setBandId("Acme Drive");
            System.out.println("Connection service logs Data Sync issue ====222==");
            long existingId = bandDao.isWristDetailExist(Long.parseLong(bandSyncDataEntity.getStepDate()));
            {
                try {
                    if (existingId != 0) {
                        bandSyncDataEntity.setId(existingId);
                        bandDao.updateWristDetail(bandSyncDataEntity, true, "MainWristActivity");
                    } else {
                        bandDao.insertBandEntity(bandSyncDataEntity, true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Set for both branches, after the write has been queued or done.
        NewScanActivity.progressStatus = 110;
    }


    /**
     * Delivered on the main thread. A connect status of "true" hides the connection view. The
     * total and unbind actions are only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataReceiver(Event event) {

        switch (event.getAction()) {
            case "com.zeroner.app.BleConnectStatue":
                MyLogger.println("eventcheck for sync data=====" + "Ble_Connect_Statue" + event.getDataMap().get("com.zeroner.app.BleConnectStatue"));

                if ((event.getDataMap().get("com.zeroner.app.BleConnectStatue")).equals("true")) {
                    goneHandler.sendEmptyMessage(0);
                } else {
                    WristMainItemListFragmentLatest.getInstance();
                }

                break;

            case "com.zeroner.app.Ble_Data_Total":
                MyLogger.println("eventcheck for sync data=====" + "Ble_Data_Total");
                break;
            case "com.zeroner.app.Ble_Data_Unbind":
                MyLogger.println("eventcheck for sync data=====" + "Ble_Data_Unbind");
                break;
        }
    }

    /**
     * Runs on the main thread. While progress is positive, IWOWN bands show the number and ZG
     * bands show progress as a date through DateUtil. On stop, it writes weather once per process,
     * hides the progress views and broadcasts a data refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final SyncDataEvent event) {
        int progress = event.getProgress();
        if (progress > 0 && !event.isStop()) {
            if (SuperBleSDK.isIown(BleApplication.getInstance())) {
                WristMainItemListFragmentLatest.setTextOnProgress(String.format(getString(R.string.sync_progress_text), String.valueOf(progress)));
                MyLogger.println("eventcheck for sync data====1=" + String.format(getString(R.string.sync_progress_text), String.valueOf(progress)));
            } else if (SuperBleSDK.isZG(BleApplication.getInstance())) {
                DateUtil dateUtil = new DateUtil(progress, true);
                WristMainItemListFragmentLatest.setTextOnProgress(String.format(getString(R.string.sync_progress_text), dateUtil.getyyyyMMddDate()));
                MyLogger.println("eventcheck for sync data====2=" + String.format(getString(R.string.sync_progress_text), dateUtil.getyyyyMMddDate()));
            }
        } else if (event.isStop()) {
            MyLogger.println("eventcheck for sync data====3=" + getString(R.string.sync_progress_text_over));
            MyLogger.println("eventcheck for sync data====4=" + getString(R.string.sync_progress_text_over) + "=====" + IssetWeather);
            if (!IssetWeather) {
                // Uses the weather saved from the last "WEATHER_DETAIL" reply. Example: a saved
                // title "Partly Cloudy" maps to 1 through setWeatherTypeIwon.
                BandConnectionStatusImpl.setTempratureOnBand(mContext, setWeatherTypeIwon(fitSharedData.getWeaterTitle()), fitSharedData.getWeaterLatest(), "", "");
                IssetWeather = true;
            }
            WristMainItemListFragmentLatest.setTextOnProgress("Sync Over");
            if (WristMainItemListFragmentLatest.progress != null)
                WristMainItemListFragmentLatest.progress.setVisibility(View.GONE);
            if (WristMainItemListFragmentLatest.pullToRefresh != null)
                WristMainItemListFragmentLatest.pullToRefresh.setRefreshing(false);
            setDataisUpdated();
        }
    }

    public boolean isLocationServiceEnabled() {
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }


    Dialog dialognodevice;
    private Dialog dialog;

    /**
     * The not-found dialog offered after a failed scan. Either way it is closed, it marks the day
     * page connected or starts manual connection, depending on the connection state at that
     * moment.
     */
    public void showDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_device_not_found);
        dialog.setTitle("");

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView cancelButton = (TextView) dialog.findViewById(R.id.ok_button);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BandConnectionStatusImpl.isConnected()) {
                    WristMainItemListFragmentLatest.getInstance().setConnectedStatus("allow_click");
                } else {
                    WristMainItemListFragmentLatest.getInstance().setinitializeManualiConnected();
                }
                dialog.dismiss();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface arg0) {
                if (BandConnectionStatusImpl.isConnected()) {
                    WristMainItemListFragmentLatest.getInstance().setConnectedStatus("dialog_click");
                } else {
                    WristMainItemListFragmentLatest.getInstance().setinitializeManualiConnected();
                }
                dialog.dismiss();
            }
        });
        // Showing a dialog on a finishing or backgrounded activity fails with a window token
        // error, so it is shown only while this activity is alive and in front.
        if (!isFinishing() && isAppRunning)
            dialog.show();
    }

    /**
     * On the UI thread, waits 3 s, then connects and marks the day page connected whatever the
     * outcome of the connect call.
     */
    private void bluetoothHnadler() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BluetoothUtil.connect();
                        goneHandler.sendEmptyMessage(0);

                    }
                }, 3000);

            }
        });
    }

    /**
     * Requests update info under code 23. A parsed, non-null reply builds the update prompt, and
     * errors are ignored.
     */
    private void fetchUpdateAppRequest() {
        RestApiController controller = new RestApiController(this, new Response() {
            @Override
            public void onResponseObtained(Object responseObj, int requestCodeObtained, boolean mostupdated) {
                UpdateAppResponse updateAppResponse = new Gson().fromJson(responseObj.toString(), UpdateAppResponse.class);
                if (updateAppResponse != null) {
                    initAppUpdate(updateAppResponse);
                }
            }

            @Override
            public void onErrorObtained(String errorObtained, int requestCodeObtained) {

            }
        }, 23);
        controller.makeUpdateRequest(new UpdateAppRequest(this));
    }

    /**
     * A forced update makes the dialog non-cancelable. is_prompt_cancel is set only when the reply
     * allows the prompt, and it makes back dismiss the dialog.
     */
    private void initAppUpdate(UpdateAppResponse updateAppResponse) {
        boolean isAllowPrompt = updateAppResponse.isallowpromt;
        boolean isCancelable = !updateAppResponse.isforceupdate;
        dialogUpdate = new Dialog(this, mig.mebase.handler.R.style.MaterialDialogSheetnoanimation);
        dialogUpdate.setContentView(R.layout.app_update_prompt);
        dialogUpdate.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogUpdate.getWindow().setGravity(android.view.Gravity.CENTER);
        dialogUpdate.setCancelable(isCancelable);
        dialogUpdate.setCanceledOnTouchOutside(isCancelable);
        dialogUpdate.setTitle(" ");
        if (isAllowPrompt) {
            is_prompt_cancel = !updateAppResponse.isforceupdate;
        }
        dialogUpdate.show();
        TextView header = (TextView) dialogUpdate.findViewById(com.payu.payuui.R.id.header);
        TextView subtitle = (TextView) dialogUpdate.findViewById(R.id.subtitel);
        TextView updateText = (TextView) dialogUpdate.findViewById(R.id.update_text);
        try {
            header.setText(updateAppResponse.msgtittle);
            subtitle.setText(updateAppResponse.msg);
            updateText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String packageName = getPackageName();
                    try {
                        // Opens the store app through the market: scheme, and falls back to the
                        // web page when no app handles it (ActivityNotFoundException).
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void stopTimerConnection() {
    }

    /**
     * The page order here is the contract for the tab click listeners, the icon switch in
     * onPageSelected and the casts in refreshTab. The pages are: 0 TabListFragment, 1
     * ForumDetailRecycler, 2 PagerFragment, 3 a device fragment, 4 NewDashboardMe (the Me tab), 5
     * ChallengesViewPagerFragment.
     */
    public class BootstrapPagerAdapter extends FragmentStatePagerAdapter {


        public BootstrapPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public android.support.v4.app.Fragment getItem(int position) {
            // The order below is the contract for the tab click listeners, onPageSelected and the
            // casts in refreshTab.
            if (position == 0) {
                return new TabListFragment();
            } else if (position == 1) {
                return new ForumDetailRecycler();
            } else if (position == 2) {
                return new PagerFragment();
            } else if (position == 3) {
                // A user with a device gets DeviceFragment after Google sign-in and
                // DeviceFragmentNew without it; a user without a device gets DeviceFragment.
                // refreshTab casts to DeviceFragmentNew under exactly the first-without-Google
                // condition.
                if (!fitSharedData.isDontHaveDevice()) {
                    if (fitSharedData.getGoogle_login()) {
                        return new DeviceFragment();
                    } else {
                        return new DeviceFragmentNew();
                    }

                } else {
                    return new DeviceFragment();
                }

            } else if (position == 4) {
                return new NewDashboardMe();
            } else {
                return new ChallengesViewPagerFragment();
            }
        }

        @Override
        public int getCount() {
            // Must match the six tabs and the highest index (5) used by the listeners.
            return 6;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged drop and recreate every page, so a changed
            // device condition picks a new fragment class.
            return POSITION_NONE;
        }
    }

    /**
     * Resets the compulsory-hit flag and fetches the init config. Only on success does it
     * configure the publish builder, the user's store id and the cart currency fields from
     * BaseDataSupplier.
     */
    private void initMegoBase() {
        MeSharedPrefMegoBase.getInstance(this).setCompulsurtHit("false");
        FetchConfiguration.getInstance().fetchConfig(FetchConfiguration.ConfigType.INIT, this, new FetchConfiguration.IConfigFetcher() {
            @Override
            public void ondone(boolean b, String s) {
                System.out.println("MainWristActivity.ondone check call " + b);

                if (b) {
                    BaseDataSupplier baseDataSupplier = new BaseDataSupplier(MainWristActivity.this);
                    AuthorisedPreference authorisedPreferenceProduct = new AuthorisedPreference(MainWristActivity.this);
                    MegoPublishConfig.Builder builder = new MegoPublishConfig.Builder(MainWristActivity.this, "21")
                            .setThemeColor("#666666")
                            .setAnimationId("2")
                            .enableActionBarHome()
                            .enableThemeColorInStatusBar()
                            .setCurrencySymbol(baseDataSupplier.getCurrencySymbol())
                            .setPriceShow(baseDataSupplier.isPriceShowAfter_())
                            .setCurrencyDecimal(String.valueOf(baseDataSupplier.getDecimalPlaces()))
                            .setStoreId(baseDataSupplier.getStoreId())
                            .setFabCategory(false)
                            .setFavourateEnable(false)
                            .setStoreType(baseDataSupplier.isstoretype())
                            .setDefaultType(Utils.getPublish_Type(authorisedPreferenceProduct.getVerticalId()));
                    MegoPublishConfig publishConfig = builder.build();
                    MegoUserData.getInstance(MainWristActivity.this).setUserStoreId(baseDataSupplier.getStoreId());
                    MegoCartController.getInstance(MainWristActivity.this).setFields(baseDataSupplier.getCurrency(), baseDataSupplier.getCurrencySymbol(), baseDataSupplier.getStoreId(), "",
                            !baseDataSupplier.isPriceShowAfter(), baseDataSupplier.getDecimalPlaces());
                    new CartPrefrence(MainWristActivity.this).setAppDetail("Acme");
                }
            }
        });

    }

    /**
     * Sends an empty JSON body. The reply arrives under "PeriodData" and fills the period
     * settings.
     */
    private void setDalnoLorData() {
        JSONObject jsonObject = new JSONObject();

        VolleyClient client = new VolleyClient(this, this);

        client.makeRequest("https://srv.example/api/v3.0/getDalnoLorDetail", jsonObject.toString(), "PeriodData", false,
                VolleyClient.PromptTypes.CircleWithWait, AppConstants.LABEL_FETCHING);
    }

    /**
     * Calendar.HOUR is the 12-hour field (0 to 11), so 3 a.m. and 3 p.m. both give 3. Example:
     * stored 3 and the time 16:05 gives 4, which stores a new random value, the hour 4, and
     * 16:00:00 in seconds.
     */
    private void setHrWithHour() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        MyLogger.println("Slim-Hr>>>>Time>>>" + hour + "======" + fitSharedData.getSlimHeartWithTime());
        if (hour != fitSharedData.getSlimHeartWithTime()) {
            fitSharedData.setSlimHeart(randInt());
            fitSharedData.setSlimHeartWithTime(hour);
            fitSharedData.setSlimHeartWithTimeStamp(calendar.getTimeInMillis() / 1000);
        }
    }

    // random value between 70 and 100
    private int randInt() {
        // nextInt(31) returns 0 to 30, so the result covers 70 to 100 with both ends included.
        return new Random().nextInt(31) + 70;
    }

    /**
     * Posts the user's email to the blog URL endpoint under the action "BlogUrl".
     */
    private void fetchBlogUrl() {
        VolleyClient client = new VolleyClient(this, this);
        client.makeRequest("https://srv.example/api/v3.0/getBlogUrl", Utils.getSingleKeyJson("email", UserDetailEntity.getInstance(mContext).getEmail()), "BlogUrl", false,
                VolleyClient.PromptTypes.CircleWithWait, "Loading...");
    }

    /**
     * Latches isCheck on the first day of the month. In this file nothing sets it back to false,
     * so it stays true for the process. On other days, while it is not latched, isFirstCheck is
     * cleared. Example: a process started on day 5 returns false.
     */
    private boolean checkPerformanceOfTheMonth() {
        int dayOfMonth = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        MyLogger.println("check>>>>>>>>>>>>>values>>2>" + dayOfMonth);
        if (dayOfMonth == 1) {
            isCheck = true;
        } else if (!isCheck) {
            isFirstCheck = false;
        }
        return isCheck;
    }

    /**
     * Requests the month's top earner. The reply arrives under "ratingreview", where it is cached
     * and shown as the leaderboard popup.
     */
    public void hitForPerformanceOfYear(String from) {
        MyLogger.println("coinssetting>>>>>>>>1>>" + from);
        VolleyClient client = new VolleyClient(this, this);
        AuthorisedPreference authorisedPreference = new AuthorisedPreference(this);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "TopEarnUser");
            jsonObject.put("encryption_status", "0");
            jsonObject.put("email", UserDetailEntity.getInstance(this).getEmail());
            jsonObject.put("mewardid", authorisedPreference.getMewardId());
            jsonObject.put("tokenkey", authorisedPreference.getTokenKey());
            jsonObject.put("countrycode", "IN");
            client.makeRequest("https://secureservice.example/me_users/MeUser/meuser", jsonObject.toString(), "ratingreview", true,
                    VolleyClient.PromptTypes.CircleWithWait, AppConstants.LABEL_LOADING);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches by action string. Only non-null data with a matching action is handled.
     * Exceptions other than a JSONException in the period branch propagate to the caller.
     */
    @Override
    public void onServerResponseSuccess(final String action, String data) throws Exception {

        MyLogger.println("Weater>>>check>>>>>1>>>>>>>" + action + "===========" + data);
        if (data != null && action.equalsIgnoreCase("WEATHER_DETAIL")) {
            JSONObject jsonObject = new JSONObject(data);
            MyLogger.println("Weater>>>check>>>>>1>>" + data);
            final String weather = jsonObject.getString("text");
            String temprature = jsonObject.getString("temperature");
            String mintemprature = jsonObject.getString("min_temperature");
            String maxtemprature = jsonObject.getString("max_temperature");
            MyLogger.println("Weater>>>check>>>>>2>>" + weather + "=======" + temprature);
            // The temperature may carry a unit after a space. Only the first token is parsed and
            // then truncated. Example: "31.6 C" gives "31.6" and then 31.
            final int tempvalue = (int) Float.parseFloat(temprature.split(" ")[0]);
            MyLogger.println("Weater>>>check>>>>>>>" + weather + "=======" + tempvalue);
            fitSharedData.setWeaterLatest(tempvalue);
            fitSharedData.setWeaterTitle(weather);

            // These three band types get the short weather code and parsed min and max values 5 s
            // later. Other non-IWOWN bands get the detailed code with the raw strings. IWOWN bands
            // only store the values, which are written when a sync ends.
            if (Util.getBandType(mContext) == AppConstants.SYNERGYBAND || Util.getBandType(mContext) == AppConstants.RUNWX1 || Util.getBandType(mContext) == AppConstants.CRPBLE) {
                MyLogger.println("Weater>>>check>>>>>3>>" + BandConnectionStatusImpl.isConnected());
                final String finalMintemprature = mintemprature;
                final String finalMaxtemprature = maxtemprature;
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again after the delay because the band may have disconnected in
                        // the meantime.
                        if (BandConnectionStatusImpl.isConnected()) {
                            setWeatherOtherBand(mContext, setWeatherType(weather), tempvalue, finalMintemprature, finalMaxtemprature);
                            MyLogger.println("Weater>>>check>>>>>4>>" + BandConnectionStatusImpl.isConnected());
                        }
                    }
                }, 5000);
            } else if (Util.getBandType(mContext) != AppConstants.IWOWN) {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (BandConnectionStatusImpl.isConnected()) {
                            BandConnectionStatusImpl.setTempratureOnBand(mContext, setWeatherTypeIwon(weather), tempvalue, mintemprature, maxtemprature);
                        }
                    }
                }, 5000);

            }
        } else if (data != null && action.equalsIgnoreCase("PeriodData")) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                // Only the first entry of "data" is used. An empty array throws JSONException,
                // which is logged.
                JSONObject periodObject = jsonObject.getJSONArray("data").getJSONObject(0);
                final SettingSharedData settingSharedData = new SettingSharedData(this);
                // PeriodStartdate is epoch millis, stored as a local "dd/MM/yyyy" string.
                settingSharedData.setLastPeriodDate(getRealDate(Long.parseLong(periodObject.getString("PeriodStartdate")), "dd/MM/yyyy"));
                settingSharedData.setTotalmenstrual(periodObject.getInt("PeriodTotalLength"));
                settingSharedData.setLengthBPeriod(periodObject.getInt("PeriodBLength"));
                settingSharedData.setLogPeriodCurrentTime(periodObject.getInt("PeriodLogCurrentDate"));
                // The flags arrive as strings, and only "1" counts as true.
                if (periodObject.getString("PeriodLoginSet").equalsIgnoreCase("1")) {
                    settingSharedData.setPeriodLogin(true);
                } else {
                    settingSharedData.setPeriodLogin(false);

                }
                if (periodObject.getString("PeriodSetTrack").equalsIgnoreCase("1")) {
                    settingSharedData.settrackprag(true);
                } else {
                    settingSharedData.settrackprag(false);
                }
                MyLogger.println("periodresponse status>>>>1>>" + jsonObject.getString("status"));
                settingSharedData.setServerdata(true);
                if (WristMainItemListFragmentLatest.getInstance() != null) {
                    WristMainItemListFragmentLatest.getInstance().setOnStartViews();

                }

            } catch (JSONException e) {
                System.out.println("MainWristActivity.onServerResponseSuccessjyoti " + e);
            }


        } else if (data != null && action.equalsIgnoreCase("ratingreview")) {
            // The raw JSON is cached so the merchandise call in onStart can use it later without
            // another request.
            cacheData.setEarnUserPerMonth(data);
            Gson gson = new Gson();
            // Calendar.MONTH is zero-based, so subtracting one gives the previous month's index:
            // in March (2) the index passed is 1. In January the −1 wraps to 11 (December).
            int month = Calendar.getInstance().get(Calendar.MONTH) - 1;
            int locmonth = (month >= 0 ? month : 11);
            PerformanceOfMonth monthpr = gson.fromJson(data, PerformanceOfMonth.class);
            com.dravavik.Utility.openLederboardpopup(this, "NA", monthpr.getTopEarnUser().getUsername(), MevoCalendar2.getMonthName(locmonth), monthpr.getTopEarnUser().getCoins(), com.dravavik.Utility.setRedeemPoints(monthpr));
            // Latching both flags stops checkPerformanceOfTheMonth from triggering this request
            // again in this process.
            isFirstCheck = true;
            isCheck = true;
        }
    }

    /**
     * Formats the millis in the device's default time zone using the given pattern.
     */
    public String getRealDate(long date, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        return sdf.format(calendar.getTime());
    }


    /**
     * The first matching condition wins, and text that matches none returns 0. Example: "Light
     * Rain Showers" lower-cased contains "rain", so it returns 3 before the "showers" test is
     * reached. "Thunderstorms" reaches the "storms" test and returns 9.
     */
    private int setWeatherTypeIwon(String weater) {
        int weatherType = 0;
        if (weater.toLowerCase().contains("sunny") || weater.equalsIgnoreCase("Hot") || weater.equalsIgnoreCase("Clear")) {
            weatherType = 0;

        } else if (weater.toLowerCase().contains("cloud")) {
            weatherType = 1;

        } else if (weater.toLowerCase().contains("overcast")) {
            weatherType = 2;

        } else if (weater.toLowerCase().contains("rain") || weater.equals("Sleet")) {
            weatherType = 3;
        } else if (weater.toLowerCase().contains("Rain and Snow")) {
            weatherType = 4;
        } else if (weater.toLowerCase().contains("Freezing Rain")) {
            weatherType = 5;
        } else if (weater.toLowerCase().contains("showers")) {
            weatherType = 6;
        } else if (weater.toLowerCase().contains("snow") || weater.toLowerCase().contains("fog") || weater.equalsIgnoreCase("Flurries") ||
                weater.equalsIgnoreCase("Ice") || weater.equalsIgnoreCase("Cold")) {
            weatherType = 7;
        } else if (weater.toLowerCase().contains("haz")) {
            weatherType = 8;
        } else if (weater.toLowerCase().contains("storms") || weater.equalsIgnoreCase("Windy")) {
            weatherType = 9;

        }

        return weatherType;
    }

    /**
     * Maps to a smaller set of codes from 0 to 3. Every branch assigns a value, and text that
     * matches nothing gives 0. Example: "Overcast" gives 2, "Thunderstorms" gives 3 and "Clear"
     * gives 0.
     */
    private int setWeatherType(String weater) {
        int weatherType = 3;
        if (weater.toLowerCase().contains("sunny") || weater.equalsIgnoreCase("Hot") || weater.equalsIgnoreCase("Clear")) {
            weatherType = 0;

        } else if (weater.toLowerCase().contains("cloud")) {
            weatherType = 1;

        } else if (weater.toLowerCase().contains("overcast")) {
            weatherType = 2;

        } else if (weater.toLowerCase().contains("rain") || weater.equals("Sleet")) {
            weatherType = 2;
        } else if (weater.toLowerCase().contains("Rain and Snow")) {
            weatherType = 2;
        } else if (weater.toLowerCase().contains("Freezing Rain")) {
            weatherType = 2;
        } else if (weater.toLowerCase().contains("showers")) {
            weatherType = 3;
        } else if (weater.toLowerCase().contains("snow") || weater.toLowerCase().contains("fog") || weater.equalsIgnoreCase("Flurries") ||
                weater.equalsIgnoreCase("Ice") || weater.equalsIgnoreCase("Cold")) {
            weatherType = 3;

        } else if (weater.toLowerCase().contains("haz")) {
            weatherType = 3;
        } else if (weater.toLowerCase().contains("storms") || weater.equalsIgnoreCase("Windy")) {
            weatherType = 3;

        } else {
            weatherType = 0;
        }

        return weatherType;
    }


    @Override
    public void onServerResponseError(String action, String error) {
        MyLogger.println("Weater>>>check>>>>>1>>>>>onServerResponseError>>" + action + "===========" + error);
        // A failed period fetch clears the server-data flag, so the app knows the stored period
        // values did not come from the server.
        if (action.equalsIgnoreCase("PeriodData")) {

            new SettingSharedData(this).setServerdata(false);
        }
    }

    @Override
    public void fetchError(String action, String cause) {
    }

    /**
     * Field Handlers are created on the main thread, so any thread can send them a message and
     * handleMessage still runs on the main thread. This one marks the day page connected.
     */
    Handler goneHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (WristMainItemListFragmentLatest.getInstance() != null) {
                WristMainItemListFragmentLatest.getInstance().setConnectedStatus("goneHandler");
            }
        }
    };
    /**
     * Connection is re-checked when the message is delivered, so a band that connected after the
     * scan gets no not-found dialog.
     */
    Handler hanler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (!BandConnectionStatusImpl.isConnected()) {
                showDialog();
            }

        }
    };


    Handler setpulltorfres = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            WristMainItemListFragmentLatest.setPullToRefresh(false);
        }
    };
    /**
     * Shows the connecting state on the day page, when that page exists.
     */
    Handler updateStatus = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (WristMainItemListFragmentLatest.getInstance() != null) {
                WristMainItemListFragmentLatest.getInstance().setConnectionStatus();

            }

        }
    };

    /**
     * After Bluetooth is turned on, it reinitialises the day page's Bluetooth view and, if still
     * disconnected, connects after a 3 s delay.
     */
    Handler bluetoothHnadlerStatus = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MyLogger.println("onActivityResult>>>>Flaoting>>>>1>>" + msg + "======1");
            if (WristMainItemListFragmentLatest.getInstance() != null) {
                WristMainItemListFragmentLatest.getInstance().setinitializeBluetoothe();

            }
            if (!BluetoothUtil.isConnected()) {
                bluetoothHnadler();
            }


        }
    };

    @Override
    public void onConnectSuccessIwown(boolean isconnected) {

        System.out.println("147147 Mainwrist.onReceive check call>2>>>>>>" + isconnected);
        // Only a true value hides the connection view, but both values are stored for
        // broadcastReceiver_conn.
        if (isconnected) {
            goneHandler.sendEmptyMessage(0);
        }
        iwownconnectes = isconnected;

    }

    @Override
    public void onConnectBreak() {
    }

    /**
     * Returns false, and records the time, when at least four hours have passed since the last
     * recorded time; otherwise it returns true. With no stored value the default 0 makes the first
     * call due. commit writes synchronously.
     */
    public boolean runOnceADay() {
        SharedPreferences prefs = getSharedPreferences(
                AppConstants.GENERAL_SHP_MAIN, MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        long lastTime = prefs.getLong(AppConstants.ONCE_A_DAY_MAIN, 0);
        long now = System.currentTimeMillis();
        if (((now - lastTime) >= (4 * 3600 * 1000))) {
            editor.putLong(AppConstants.ONCE_A_DAY_MAIN, now);
            editor.commit();
            System.out.println("Difference in number of days after 6 hour Test");
            return false;

        }
        System.out.println("Difference in number of days Too Early");
        return true;
    }

    /**
     * Same four-hour rule as runOnceADay, but with its own preferences file and key, so init and
     * onStop run independent windows.
     */
    public boolean everyFourHour() {
        SharedPreferences prefs = getSharedPreferences(
                AppConstants.FOUR_SHP_MAIN, MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        long lastTime = prefs.getLong(AppConstants.FOUR_A_DAY_MAIN, 0);
        long now = System.currentTimeMillis();
        if (((now - lastTime) >= (4 * 3600 * 1000))) {
            editor.putLong(AppConstants.FOUR_A_DAY_MAIN, now);
            editor.commit();
            System.out.println("Difference in number of days after 6 hour Test");
            return false;

        }
        System.out.println("Difference in number of days Too Early");
        return true;
    }


    /**
     * Reacts to "autostepsValues" on the UI thread: it stops the refresh spinner and redraws the
     * day pager.
     */
    BroadcastReceiver receiverautosteps = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            MyLogger.println("<<<<<<<<,setWeatherOtherBand<<<<<<=" + intent.getAction());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    WristMainItemListFragmentLatest.setPullToRefresh(false);
                    if (MainWristFragment.getInstance() != null) {
                        MainWristFragment.getInstance().refreshPager("onSuccessData()");
                    }


                }
            });


        }
    };

    private void setWeatherOtherBand(Context mContext, int weatherType, int tempvalue, String MinTemp, String MaxTemp) {
        MyLogger.println("<<<<<<<<,setWeatherOtherBand<<<<<<1=" + weatherType + "=====" + tempvalue + "===" + MinTemp + "=====" + MaxTemp);
        // Parses and truncates the min and max strings. Example: "24.8" and "31.2" give 24 and 31,
        // which are then sent as strings.
        int minTem = (int) Float.parseFloat(MinTemp);
        int maxTem = (int) Float.parseFloat(MaxTemp);
        MyLogger.println("<<<<<<<<,setWeatherOtherBand<<<<<<2=" + weatherType + "=====" + tempvalue + "===" + minTem + "=====" + maxTem);
        BandConnectionStatusImpl.setTempratureOnBand(mContext, weatherType, tempvalue, minTem + "", maxTem + "");

    }

    /**
     * Runs after a successful sync. HBAND bands read sleep by day and store each night as it
     * arrives. CRPBLE and SYNERGYBAND bands go straight to the full read after a delay.
     */
    private void checkdata() {
        if (Util.getBandType(MainWristActivity.this) == AppConstants.HBAND) {
            VPOperateManager.getMangerInstance(mContext).readSleepDataFromDay(new IBleWriteResponse() {
                @Override
                public void onResponse(int i) {
                    MyLogger.println("readSleepDataFromDay>>>>>" + i);
                }
            }, new ISleepDataListener() {
                @Override
                public void onSleepDataChange(SleepData sleepData) {

                    String result = "readSleepDataFromDay onSleepDataChange: " + sleepData.toString();
                    HealthSleep entity = new HealthSleep();
                    // Total sleep is light plus deep. Example: 300 light and 120 deep minutes give
                    // 420.
                    entity.setTotalSleepMinutes(sleepData.getLowSleepTime() + sleepData.getDeepSleepTime());
                    entity.setLightSleepMinutes(sleepData.getLowSleepTime());
                    entity.setAwakeCount(sleepData.getWakeCount());
                    entity.setDeepSleepMinutes(sleepData.getDeepSleepTime());
                    entity.setSleepStartedTimeH(sleepData.getSleepDown().getHour());
                    entity.setSleepStartedTimeM(sleepData.getSleepDown().getMinute());
                    entity.setSleepEndedTimeH(sleepData.getSleepUp().getHour());
                    entity.setSleepEndedTimeM(sleepData.getSleepUp().getMinute());
                    // The night is dated by the day of waking, so sleep that starts before
                    // midnight belongs to the next day.
                    entity.setDay(sleepData.getSleepUp().getDay());
                    entity.setYear(sleepData.getSleepUp().getYear());
                    entity.setMonth(sleepData.getSleepUp().getMonth());

                    saveBandSleep(entity);

                    MyLogger.println(result);
                }

                @Override
                public void onSleepProgress(float i) {

                    MyLogger.println("readSleepDataFromDay onSleepProgress:progress=" + i);
                }

                @Override
                public void onSleepProgressDetail(String day, int packageAllNumber) {
                    MyLogger.println("readSleepDataFromDay onSleepProgressDetail:day=" + day + ",packagenumber=" + packageAllNumber);
                }

                @Override
                public void onReadSleepComplete() {

                    MyLogger.println("readSleepDataFromDay onReadSleepComplete");

                }
            }, 2, 2);


            // For band type 2 the full health read starts 8 s after the sleep read is requested.
            // For band types 5 and 1 it starts 2 s after this call. Other band types do nothing here.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    SyncAllData();
                }
            }, 8000);


        } else if (Util.getBandType(MainWristActivity.this) == AppConstants.CRPBLE || Util.getBandType(MainWristActivity.this) == AppConstants.SYNERGYBAND) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    SyncAllData();
                }
            }, 2000);
        }


    }

    /**
     * Public entry that stores one interval record off the main thread through SprtsDataListSync.
     */
    public void callSyncData(HealthSportItem healthSportItem) {
        SprtsDataListSync sprtsDataListSync = new SprtsDataListSync(healthSportItem);
        sprtsDataListSync.execute();
    }

    /**
     * Reads the rest of the day's data in a way specific to each band type. HBAND uses the
     * protocol manager's full health read, SYNERGYBAND sends command packs when its connect state
     * is 3, and CRPBLE asks ApiManager for past steps and the latest heart data.
     */
    private void SyncAllData() {
        if (Util.getBandType(MainWristActivity.this) == AppConstants.HBAND) {
            VPOperateManager.getMangerInstance(this).readAllHealthData(new IAllHealthDataListener() {
                @Override
                public void onProgress(float i) {

                    MyLogger.println("READ_HEALTH 1 " + "onAllProgress:" + i);
                }

                @Override
                public void onOringinFiveMinuteDataChange(OriginData originData) {

                    MyLogger.println("READ_HEALTH 2 " + "onOringinFiveMinuteDataChange:" + originData);
                    // Five-minute records with zero steps are dropped, so only active intervals
                    // are stored.
                    if (originData != null && (originData.getStepValue() != 0)) {
                        HealthSportItem item = new HealthSportItem();

                        item.year = originData.getmTime().getYear();
                        item.month = originData.getmTime().getMonth();
                        item.day = originData.getmTime().getDay();
                        item.stepCount = originData.getStepValue();
                        item.caloriesDouble = originData.getCalValue();
                        // distance keeps the truncated raw value, while distanceDouble is the raw
                        // value times 1000. Example: 1.234 gives 1 and 1234.0.
                        item.distance = (int) (originData.getDisValue());
                        item.calory = (int) (originData.getCalValue());
                        item.distanceDouble = originData.getDisValue() * 1000;
                        item.timeStamp = getMiliseconds(originData.getmTime().getYear(), originData.getmTime().getMonth(), originData.getmTime().getDay()
                                , originData.getmTime().getHour(), originData.getmTime().getMinute(), originData.getmTime().getSecond());
                        // Each record gets its own task. By default tasks run one at a time, so
                        // records are stored in arrival order.
                        SprtsDataListSync sprtsDataListSync = new SprtsDataListSync(item);
                        sprtsDataListSync.execute();
                    }

                }

                @Override
                public void onOringinHalfHourDataChange(OriginHalfHourData originHalfHourData) {

                    MyLogger.println("READ_HEALTH 3 " + "onOringinHalfHourDataChange:" + originHalfHourData);
                    if (originHalfHourData != null && originHalfHourData.getHalfHourRateDatas() != null && originHalfHourData.getHalfHourRateDatas().size() > 0) {
                        java.util.ArrayList<BandHeartEntity> heartentities = new ArrayList<>();
                        List<HalfHourRateData> heartlist = originHalfHourData.getHalfHourRateDatas();
                        for (int i = 0; i < heartlist.size(); i++) {
                            Calendar calendar = Calendar.getInstance();
                            TimeData timeData = heartlist.get(i).time;
                            // Calendar fields are combined only when the time is read, so the
                            // order of these set calls does not change the result.
                            calendar.set(Calendar.DATE, timeData.day);
                            calendar.set(Calendar.YEAR, timeData.year);
                            calendar.set(Calendar.MONTH, timeData.month - 1);
                            calendar.set(Calendar.HOUR_OF_DAY, timeData.hour);
                            calendar.set(Calendar.MINUTE, timeData.minute);
                            calendar.set(Calendar.SECOND, timeData.second);
                            BandHeartEntity bandHeartEntity = new BandHeartEntity();
                            bandHeartEntity.setHeartDate(calendar.getTimeInMillis() + "");
                            bandHeartEntity.setBandId(PrefUtil.getString(MainWristActivity.this, "com.zeroner.app.ACTION_DEVICE_NAME"));
                            bandHeartEntity.setHeartData(String.valueOf(heartlist.get(i).getRateValue()));
                            bandHeartEntity.setHearttime(String.valueOf(calendar.getTimeInMillis()));
                            System.out.println("MainActivityBandDataImpl.onOringinHalfHourDataChange check vslue >>>>>>>>>>>>>>>>" + calendar.getTimeInMillis());
                            heartentities.add(bandHeartEntity);
                        }
                        HeartDataAsync heartDataAsync = new HeartDataAsync(heartentities);
                        heartDataAsync.execute();
                    }
                }

                @Override
                public void onReadOriginComplete() {

                    MyLogger.println("READ_HEALTH 4 " + "onReadOriginComplete");
                }

                // Sleep is only logged here. The nights are stored from the separate sleep read in
                // checkdata.
                @Override
                public void onSleepDataChange(SleepData sleepData) {

                    MyLogger.println("READ_HEALTH 5 " + "onSleepDataChange:" + sleepData);
                }

                @Override
                public void onReadSleepComplete() {

                    MyLogger.println("READ_HEALTH 6 " + "onReadSleepComplete");
                }
            }, 2);
        } else if (Util.getBandType(MainWristActivity.this) == AppConstants.SYNERGYBAND) {
            MyLogger.println("MainWristActivity.SyncAllData SYNERGYBAND ");
            SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
            byte[] data;
            if (KCTBluetoothManager.getInstance().getConnectState() == 3) {

                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
                // sport data of today
                data = BLEBluetoothManager.BLE_COMMAND_a2d_synData_pack(3, dateFormat.format(new Date()));
                KCTBluetoothManager.getInstance().sendCommand_a2d(data);

                MyLogger.println("SYNERGYBAND>>>>>>>>>>bandcheck>>process>>>> run_pack ");
                // heart and sleep data of the last two days
                for (int i = 1; i < 3; i++) {
                    data = BLEBluetoothManager.BLE_COMMAND_a2d_synData_pack(2, dateFormat.format(new Date(System.currentTimeMillis() - (i * 86400000))));
                    if (data != null) {
                        KCTBluetoothManager.getInstance().sendCommand_a2d(data);
                        MyLogger.println("SYNERGYBAND>>>>>>>>>>bandcheck>>process>>>> heart_pack ");
                    }
                    // Sleep packs use only the date with a midnight suffix, while the heart packs
                    // use the full timestamp.
                    data = BLEBluetoothManager.BLE_COMMAND_a2d_synData_pack(1, dateFormat1.format(new Date(System.currentTimeMillis() - (i * 86400000))) + "-00-00-00");
                    if (data != null) {
                        KCTBluetoothManager.getInstance().sendCommand_a2d(data);
                        MyLogger.println("SYNERGYBAND>>>>>>>>>>bandcheck>>process>>>> sleep_pack ");
                    }
                }
            }

        } else if (Util.getBandType(MainWristActivity.this) == AppConstants.CRPBLE) {
            System.out.println("got steps data for past data call ");
            ApiManager.getInstance().syncPastStep();
            ApiManager.getInstance().syncLastHeartRate(); // heart records and the band's workouts (SportsDetailTable)
        }

    }

    /**
     * The month argument is one-based (3 becomes Calendar.MONTH 2). Clearing milliseconds makes
     * the same record give the same timestamp on every sync, which the timestamp match in
     * insertSportAndSleepDataData relies on.
     */
    private String getMiliseconds(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis() + "";
    }


    /**
     * Converts minutes to seconds before storing: 90 light minutes become 5400. The start and end
     * times come from Utils, and the band id is the saved device name.
     */
    public void saveBandSleep(HealthSleep healthSleep) {
        BandSleepDaoImpl bandSleepDao = new BandSleepDaoImpl(this);
        BandSleepEntity bandSleepEntity = new BandSleepEntity();
        bandSleepEntity.setBandId(PrefUtil.getString(this, "com.zeroner.app.ACTION_DEVICE_NAME"));
        bandSleepEntity.setStartTime(Utils.getStartDateFromMinute(healthSleep, 0));
        bandSleepEntity.setEndTime(Utils.getEndStartDateFromMinute(healthSleep));
        bandSleepEntity.setLightSleeTime(healthSleep.getLightSleepMinutes() * 60);
        bandSleepEntity.setDeepSleep(healthSleep.getDeepSleepMinutes() * 60);
        System.out.println("MainWristActivity.sleepdummy check value>>>>>>>>>>>> " + bandSleepEntity.toString());

        bandSleepEntity.setSleepType(5);
        bandSleepDao.insertSleepData(bandSleepEntity, true, "connectionservice");

    }

    /**
     * Notification-access prompt. Every way out stores step 4. Cancel goes on to the overlay
     * prompt, and OK opens the notification listener settings. Any dialog already showing in the
     * shared field is dismissed first.
     */
    protected Dialog onDialogPromptNotificationBycount() {
        System.out.println("MainWristActivity.onStart >>>> check prmpt 5 >>" + appPreference1.getIsFirst());
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(this);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.open_notification_prompt);
        dialog.setTitle("");

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView okButton = (TextView) dialog.findViewById(R.id.ok_button);
        TextView cancelButton = (TextView) dialog.findViewById(mig.mebase.handler.R.id.cancel_button);
        System.out.println("<<<< onCreateDialog 3333");
        dialog.setCanceledOnTouchOutside(true);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new com.app.defaultsetting.preference.AppPreference(getApplicationContext()).setIsFirst(4);
                System.out.println("MainWristActivity.onStart check value1== 3------->4");
                dialog.dismiss();
                onDialogPromptWindowPerimission().show();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new com.app.defaultsetting.preference.AppPreference(getApplicationContext()).setIsFirst(4);
                System.out.println("MainWristActivity.onStart check value1== 3------->4");
                startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
                dialog.dismiss();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface arg0) {
                new com.app.defaultsetting.preference.AppPreference(getApplicationContext()).setIsFirst(4);
                System.out.println("MainWristActivity.onStart check value1== 3------->4");
                dialog.dismiss();
            }
        });
        System.out.println("MainWristActivity.onStart >>>> check prmpt 6 >>" + appPreference1.getIsFirst());
        return dialog;
    }

    // true when this app is an enabled notification listener
    private boolean isEnabled() {
        String packageName = getPackageName();
        String flat = Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners");
        if (!TextUtils.isEmpty(flat)) {
            String[] names = flat.split(":");
            for (int i = 0; i < names.length; i++) {
                ComponentName componentName = ComponentName.unflattenFromString(names[i]);
                if (componentName != null && TextUtils.equals(packageName, componentName.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Overlay prompt. Every way out stores step 5, and OK runs callWindowPermssion. It reuses the
     * shared dialog field, so the previous prompt is dismissed first.
     */
    protected Dialog onDialogPromptWindowPerimission() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(this);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.open_window_permission);
        dialog.setTitle("");

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView okButton = (TextView) dialog.findViewById(R.id.ok_button);
        TextView cancelButton = (TextView) dialog.findViewById(mig.mebase.handler.R.id.cancel_button);
        System.out.println("<<<< onCreateDialog 3333");
        dialog.setCanceledOnTouchOutside(true);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new com.app.defaultsetting.preference.AppPreference(getApplicationContext()).setIsFirst(5);
                System.out.println("MainWristActivity.onStart check value1== 3-4------->5");
                dialog.dismiss();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new com.app.defaultsetting.preference.AppPreference(getApplicationContext()).setIsFirst(5);
                System.out.println("MainWristActivity.onStart check value1== 3-4------->5");
                callWindowPermssion();
                dialog.dismiss();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface arg0) {
                new com.app.defaultsetting.preference.AppPreference(getApplicationContext()).setIsFirst(5);
                System.out.println("MainWristActivity.onStart check value1== 3-4------->5");
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Last prompt in the sequence. Every way out stores step 6, and OK opens NotificationActivity.
     */
    protected Dialog onSettingCallandSMSPermission() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(this);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.open_settings_permission);
        dialog.setTitle("");

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView okButton = (TextView) dialog.findViewById(R.id.ok_button);
        TextView cancelButton = (TextView) dialog.findViewById(mig.mebase.handler.R.id.cancel_button);
        System.out.println("<<<< onCreateDialog 3333");
        dialog.setCanceledOnTouchOutside(true);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new com.app.defaultsetting.preference.AppPreference(getApplicationContext()).setIsFirst(6);
                System.out.println("MainWristActivity.onStart check value1== 3-4------->6");
                dialog.dismiss();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new com.app.defaultsetting.preference.AppPreference(getApplicationContext()).setIsFirst(6);
                UI.startActivity((Activity) mContext, NotificationActivity.class);
                System.out.println("MainWristActivity.onStart check value1== 3-4------->6");
                dialog.dismiss();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface arg0) {
                new com.app.defaultsetting.preference.AppPreference(getApplicationContext()).setIsFirst(6);
                System.out.println("MainWristActivity.onStart check value1== 3-4------->6");
                dialog.dismiss();
            }
        });
        return dialog;
    }

    AnalytcsManager analytcsManager;

    /**
     * Only the community (1), coach (2) and challenges (5) pages send an analytics event. Pages 0,
     * 3 and 4 send none.
     */
    private void AnalyticclickTab(int index) {
        switch (index) {
            case 1:

                MyLogger.println("<<<< open quiz AnalyticclickTab community 1: " + index);
                try {
                    analytcsManager.sentEvent("HOME", "Acme Community");

                } catch (Exception e) {

                }
                break;
            case 2:
                MyLogger.println("<<<< open quiz AnalyticclickTab coach 2: " + index);
                try {
                    analytcsManager.sentEvent("HOME", "Acme Coach");

                } catch (Exception e) {

                }
                break;

            case 5:
                MyLogger.println("<<<< open quiz AnalyticclickTab Challenge 3: " + index);
                try {
                    analytcsManager.sentEvent("HOME", "Acme Challenges");

                } catch (Exception e) {

                }
                break;
        }
    }

    /**
     * With every page kept alive, instantiateItem returns the existing fragment for the current
     * position. The casts hold only while the page order in getItem is kept.
     */
    private void refreshTab(int index) {
        switch (index) {
            case 1:
                //community
                ForumDetailRecycler forumDetailRecycler = (ForumDetailRecycler) pagerAdapter.instantiateItem(pager, pager.getCurrentItem());
                forumDetailRecycler.initView();
                break;
            case 2:
                // coach
                PagerFragment pagerFragment = (PagerFragment) pagerAdapter.instantiateItem(pager, pager.getCurrentItem());
                pagerFragment.setViews();
                break;
            case 3:
                // my device
                if (!fitSharedData.isDontHaveDevice() && !fitSharedData.getGoogle_login()) {
                    DeviceFragmentNew deviceFragmentNew = (DeviceFragmentNew) pagerAdapter.instantiateItem(pager, pager.getCurrentItem());
                    if (Util.getBandType(this) == AppConstants.IWOWN) {

                        int val = PrefUtil.getInt(MainWristActivity.this, "battery_data", 0);
                        MyLogger.println("DeviceFragmentNew.onGetBasicInfo check call mian >>>> 2==inner" + val);
                        // A stored battery level of 0 means none has been read yet: the running
                        // sync is stopped and a battery query is written to the band 10 s later.
                        // The fragment still shows the current stored value straight away.
                        if (val == 0) {
                            if (Util.getBandType(MainWristActivity.this) == AppConstants.IWOWN) {
                                SyncDataNew.getInstance().stopSyncDataAll();
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        byte[] data = SuperBleSDK.getSDKSendBluetoothCmdImpl(MainWristActivity.this).getBattery();
                                        BackgroundThreadManager.getInstance().addWriteData(MainWristActivity.this, data);
                                        MyLogger.println("DeviceFragmentNew.onGetBasicInfo check call mian >>>> 4==inner");
                                    }
                                }, 10000);
                                MyLogger.println("DeviceFragmentNew.onGetBasicInfo check call mian >>>> 3==inner" + val);
                            }
                        }

                        deviceFragmentNew.setBatteryValues();
                    } else {
                        deviceFragmentNew.setBatteryValues();
                    }

                }

                break;

            case 5:
                // challenge
                ChallengesViewPagerFragment challengesViewPagerFragment = (ChallengesViewPagerFragment) pagerAdapter.instantiateItem(pager, pager.getCurrentItem());
                challengesViewPagerFragment.setChallengeData();
                break;
        }
    }

    /**
     * Broadcasts "com.zeroner.app.REFRESHCYCLE" so listeners reload, then clears the three
     * stored-data flags.
     */
    public void setDataisUpdated() {
        System.out.println("<<<checking DeviceCallBack setDataisUpdated========" + issports + "\t" + issleep + "\t" + isheart);
        Intent intent = new Intent("com.zeroner.app.REFRESHCYCLE");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        issports = false;
        issleep = false;
        isheart = false;
    }

    /**
     * The caller string is only a tag passed on to the read. When disconnected with Bluetooth on,
     * non-IWOWN bands go through callConnection and every band type then calls connect directly.
     * When connected, any running read is stopped before the new read starts.
     */
    public void syncDataBLE(String caller) {
        //check connection
        if (!BandConnectionStatusImpl.isConnected()) {
            if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                if (Util.getBandType(mContext) != AppConstants.IWOWN) {
                    callConnection(this, "syncDataBLE");
                }
                try {
                    MyLogger.println("BandConnectionStatusImpl.connect-------- connect() from callConnection");
                    BandConnectionStatusImpl.connect("syncDataBLE" + caller);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            StopsyncDataBLE();
            if (MainWristFragment.getInstance() != null)
                MainWristFragment.getInstance().registerRefreshListener(); // an automatic sync too redraws the day page once the band's later answers (a CRP band's heart rows) are stored
            System.out.println("SyncData.syncData check value call mian >>>>>>>>>>>>>>>>>>>>>>>>>>>>aaaaaaaaawww " + caller);
            mainActivityBandData.callData(caller);
        }


    }

    public void StopsyncDataBLE() {
        mainActivityBandData.StopData();

    }

    private void autoSyncCall() {

        // 5 s after a connect, it applies the same foreground, resumed, first-page and
        // not-refreshing checks as the 15 s auto-sync in onCreate before it shows the scan screen
        // and reads.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                System.out.println("SyncData.syncData auto syncing>>>>>autoSyncCall>>> " + BleApplication.isAppForground);
                if (BleApplication.isAppForground && isResume && BandConnectionStatusImpl.isConnected() && pager.getCurrentItem() == 0 && !WristMainItemListFragmentLatest.pullToRefresh.isRefreshing()) {
                    if (TabListFragment.viewPager.getCurrentItem() == 0) {
                        System.out.println("SyncData.syncData auto syncing>>>>>1>>> " + BandConnectionStatusImpl.isConnected() + "====" + ZGBaseUtils.isSysnc());
                        System.out.println("SyncData.syncData auto syncing>>>>>2>>> " + (WristMainItemListFragmentLatest.getInstance() != null));
                        Intent intent = new Intent(MainWristActivity.this, NewScanActivity.class);
                        startActivity(intent);

                        syncDataBLE("autoSyncCall");
                    }
                }
            }
        }, 5000);

    }


    /**
     * Without step permissions on the last signed-in account, it asks with
     * REQUEST_OAUTH_REQUEST_CODE; onActivityResult subscribes when the answer is OK. Otherwise it
     * subscribes at once.
     */
    public void setSubscribe() {
        FitnessOptions fitnessOptions =
                FitnessOptions.builder()
                        .addDataType(DataType.TYPE_STEP_COUNT_CUMULATIVE)
                        .addDataType(DataType.TYPE_STEP_COUNT_DELTA)
                        .build();
        if (!GoogleSignIn.hasPermissions(
                GoogleSignIn.getLastSignedInAccount(this),
                fitnessOptions)) {
            GoogleSignIn.requestPermissions(
                    this,
                    REQUEST_OAUTH_REQUEST_CODE,
                    GoogleSignIn.getLastSignedInAccount(this),
                    fitnessOptions);
            MyLogger.println("check>>>>>>NewBAndDevicevalusetSubscribe======true");

        } else {
            subscribe();
            MyLogger.println("check>>>>>>NewBAndDevicevalusetSubscribe======false");
        }
    }

    /**
     * Subscribes the Google Fit recording client to cumulative step counts. Success or failure is
     * only logged.
     */
    public void subscribe() {
        Fitness.getRecordingClient(this, GoogleSignIn.getLastSignedInAccount(this))
                .subscribe(DataType.TYPE_STEP_COUNT_CUMULATIVE)
                .addOnCompleteListener(
                        new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                if (task.isSuccessful()) {
                                    MyLogger.println("google fit Start: ===" + "Successfully subscribed!");
                                    WristMainItemListFragmentLatest.getInstance();
                                } else {
                                    MyLogger.println("google fit Start: ===" + "There was a problem subscribing." + task.getException());
                                }
                            }
                        });
    }

    private static final int REQUEST_OAUTH_REQUEST_CODE = 0x1001;

    /**
     * For DIGILINK, any device name containing the matched word collapses to that word. IWOWN uses
     * the device flags, and other band types use the shared band name for the device name.
     */
    private String setNameSDevice() {
        DummyItem dummyItem = ViewData.getDeviceDataLocal(this);
        if (Util.getBandType(this) == AppConstants.DIGILINK) {
            return dummyItem.deviceName.contains("Thrust") ? "Thrust" : dummyItem.deviceName;
        } else if (Util.getBandType(this) == AppConstants.IWOWN) {
            return setNameDevice();
        } else {
            return Util.getBandNameShare(this, dummyItem.deviceName);
        }
    }

    /**
     * The flags are checked in the order drive, slim, slim HR, bold, and null is returned when
     * none is set. This order differs from the id selection in insertSportAndSleepData, where bold
     * comes first.
     */
    private String setNameDevice() {
        if (fitSharedData.isDriveDevice()) {
            return "Drive";
        } else if (fitSharedData.isSlimDevice()) {
            return "Slim";
        } else if (fitSharedData.isSlimHRDevice()) {
            return "Slim HR";
        } else if (fitSharedData.isBoldDevice()) {
            return "Bold HR";
        }
        return null;
    }

    /**
     * Posts an alert whose text opens WelcomeBandSetUp. The fixed id 1212 makes a new alert
     * replace the previous one. Any failure is swallowed.
     */
    public void showAppExitNotification(String type) {
        try {
            MyLogger.println("check>>>Notification>>>>>showNotification1==" + type);
            RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notification_permission_alert);
            remoteViews.setTextViewText(R.id.text_disc, "ALERT: The permissions required for smoother connection between the device and the app are not enabled. Enable them now? ");
            Intent intent = new Intent(this, WelcomeBandSetUp.class);
            intent.putExtra("by_from", "navigate");

            // From Android O a notification needs an existing channel, so the channel is created
            // before notify.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String CHannel_ID = "my_channel_01";
                channelcreate(CHannel_ID);
            }


            // A random request code gives each PendingIntent its own identity, so
            // FLAG_UPDATE_CURRENT cannot overwrite another pending notification's extras.
            remoteViews.setOnClickPendingIntent(R.id.text_disc, PendingIntent.getActivity(this, UUID.randomUUID().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT));
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this)

                    .setSmallIcon(R.drawable.small_icon_noti)
                    .setPriority(Notification.PRIORITY_DEFAULT)
                    .setChannelId("my_channel_01")
                    .setAutoCancel(true)
                    .setContent(remoteViews);


            Notification notification = builder.build();
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notification.defaults |= Notification.DEFAULT_SOUND;
            notification.defaults |= Notification.DEFAULT_VIBRATE;

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(1212, notification);


        } catch (Exception e) {

        }
    }

    /**
     * Creates the low-importance channel. Creating a channel whose id already exists does not
     * change its importance.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void channelcreate(String CHANNEL_ID) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        int importamce = NotificationManager.IMPORTANCE_LOW;
        String channel = "exit";
        String description = "ExitApp";
        NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, channel, importamce);
        notificationChannel.setDescription(description);
        notificationChannel.enableLights(true);
        notificationChannel.setLightColor(Color.RED);
        notificationManager.createNotificationChannel(notificationChannel);

    }

    private void initCustomDashBoard() {
    }

    private void setDeviceTypeOnUpdate(Context context) {
    }

    private void setRedeemPoints() {
    }

    public static final int PERMISSION_REQUEST_CONTACT = 79;
    /**
     * Request code for both overlay settings screens. onActivityResult has no branch for it, so it
     * goes to the else branch.
     */
    private static final int SYSTEM_ALERT_WINDOW_PERMISSION = 2084;
    /**
     * Has the same value as the request code used by handler2 and checkBluetooth, which
     * onActivityResult handles in its 1000 branch.
     */
    public static final int TROUBLESHOOTERRPR = 1000;
}
