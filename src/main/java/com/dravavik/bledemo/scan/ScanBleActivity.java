/*
 * Scans for wearable bands over Bluetooth LE, lists what it finds and connects to the one the user
 * picks. The user picks by tapping a row or by confirming a single-device prompt, which offers the
 * strongest signal once a scan ends or a 10-second timer fires. Scan results arrive through
 * BandConnectionStatusImpl callbacks into the shared list, which the adapter, the prompt and the
 * timer all read. The field isUserCliked stops the automatic prompt once the user has chosen or
 * left. A successful connection arrives as an EventBus Status event. It saves the device, starts
 * bonding in the background and opens BandDeviceInFo with a picture chosen by band type and theme.
 */
package com.dravavik.bledemo.scan;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.common.eventbus.Subscribe;
import com.dravavik.bledemo.LocationPremission;
import com.dravavik.bledemo.animationutil.AnimUtil;
import com.dravavik.bledemo.bean.ComViewHolder;
import com.dravavik.bledemo.bean.CommonRecyAdapter;
import com.dravavik.bledemo.bean.RecycleViewDivider;
import com.dravavik.bledemo.bean.WrapContentLinearLayoutManager;
import com.dravavik.bledemo.bean.sql.BraceletSetting;
import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.AppPreference;
import com.dravavik.bledemo.dravavik.FitSharedPrefreces;
import com.dravavik.bledemo.dravavik.MainWristActivity;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.ShadowActionbarCoins;
import com.dravavik.bledemo.presenterinterface.bandconnection.BandConnectionStatusImpl;
import com.dravavik.bledemo.presenterinterface.bandconnection.ScanAdapterImpl;
import com.dravavik.bledemo.utils.PrefUtil;
import com.dravavik.bledemo.utils.SqlBizUtils;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.homesynch.FloatingViewService;
import com.dravavik.userlogin.BandDeviceInFo;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.socks.library.KLog;
import com.zeroner.blemidautumn.bluetooth.SuperBleSDK;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import com.dravavik.bledemo.dravavik.AppConstants;
/**
 * The activity is its own scan callback and action-bar listener, so bandConnectionStatus must
 * exist before initView registers the scan callback and starts scanning.
 */
public class ScanBleActivity extends AppCompatActivity implements ActionBarClicks, BandConnectionStatusImpl.BandSearchingCallback {
    /**
     * Set to true just before each connect call made from this screen, on tap or on confirm. This
     * class never resets it.
     */
    public static boolean callFromScanBle = false;
    Dialog dialog;
    SweetAlertDialog progressdialog;
    private Context context;
    private BandConnectionStatusImpl bandConnectionStatus;
    SmartRefreshLayout refreshLayout;
    TextView connectDeviceName;
    int device_type;
    RecyclerView lvDeviceType;
    AppPreference appPreference;
    ShadowActionbarCoins actionBar;
    LinearLayout scanning_text_layout;
    LinearLayout tv_no_data;
    TextView tvSearch;
    boolean searching = false;
    /**
     * When the band type is AppConstants.IWOWN, a connection event is acted on only if this flag
     * is true. This class reads it but never sets it.
     */
    public static boolean keyforIwown = false;
    /**
     * Set to true, alongside the "scan_complete" preference, only after a connection succeeds in
     * onConnected.
     */
    public static boolean isScanComplete = false;
    FitSharedPrefreces fitSharedData;
    /**
     * Address of the device the user chose, taken at tap or confirm time. ParingAsync later uses
     * it to look up the remote device for saving and bonding, so it must be set before onConnected
     * runs.
     */
    private String selectedAddress = "";
    /**
     * True once the user has tapped a device or left the screen. While it is true, the scan
     * timeout and onSearchStopped do not open the single-device prompt. Every new scan resets it
     * to false.
     */
    private boolean isUserCliked = false;
    /**
     * Makes step1 run at most once for each activity instance; disConnect checks it before
     * scheduling the retry.
     */
    private boolean isConnectionReAttempt = false;
    static {
        // These are static fields of ClassicsHeader, so the new texts apply to every refresh
        // header built in the process once this class loads, not only to this screen.
        ClassicsHeader.REFRESH_HEADER_PULLDOWN = "pull to scan";
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "scanning...";
        ClassicsHeader.REFRESH_HEADER_LOADING = "loading";
        ClassicsHeader.REFRESH_HEADER_RELEASE = "Release refresh  ";
        ClassicsHeader.REFRESH_HEADER_FINISH = "scan success";
        ClassicsHeader.REFRESH_HEADER_FAILED = "scan fail";
        ClassicsHeader.REFRESH_HEADER_LASTTIME = "";


    }

    /**
     * The ActionBarClicks callbacks below have empty bodies, so those action-bar actions do
     * nothing on this screen.
     */
    @Override
    public void onBackHeadClick() {

    }

    @Override
    public void onSearchClick() {

    }

    @Override
    public void onPremiumClick() {

    }

    @Override
    public void onSearchStart() {

    }

    @Override
    public void onTurbleshootClick() {

    }

    @Override
    public void onFilterClick() {

    }

    @Override
    public void onCrossIconClick() {

    }

    /**
     * May be called off the main thread. The filtering and the adapter refresh are posted to
     * mHandler_, which was created on the main thread, so list is only changed there.
     */
    @Override
    public void onFindDevice(final Object device) {
        mHandler_.post(new Runnable() {

            @Override
            public void run() {
                // The list filterDevice returns replaces the field, and every later read by the
                // timeout, the prompt and the tap handler sees this reference.
                list = bandConnectionStatus.filterDevice(list, device);
                MyLogger.println("check>>>>>>>device>>>List>2>>>" + list.size());

                myAdapter.notifyDataSetChanged();
            }

        });
    }

    /**
     * Same decision as the scan timeout in startScanning. An empty list shows the no-data view,
     * plus a help prompt for AppConstants.CRPBLE. A non-empty list offers the strongest device
     * unless the user has already tapped one.
     */
    @Override
    public void onSearchStopped() {
        System.out.println("ScanDeviceActivity.onFindDevice check finish");
        if (list.size() == 0) {
            bandConnectionStatus.stopScanDevice();
            tv_no_data.setVisibility(View.VISIBLE);
            scanning_text_layout.setVisibility(View.GONE);
            searching = false;
            if (Util.getBandType(ScanBleActivity.this) == AppConstants.CRPBLE) {
                Dialog dialog = onCreateHelpPrompt();
                dialog.show();
            }
        } else if (!isUserCliked) {
            Dialog dialog = openSingleDeviceDialog("abc");
            // is_show becomes false once the prompt is dismissed and turns true only inside
            // show(). After the user dismisses it, this path will not reopen it.
            if (is_show)
                dialog.show();
        }

        scanning_text_layout.setVisibility(View.GONE);
    }


    /**
     * Only adds a log line; onConnected calls finish several times, and each call passes through
     * here.
     */
    public void finish() {
        super.finish();
        System.out.println("ScanBleActivity.finish check finish value >>>>>>>>>>>>>>>>>>>> ");

    }

    /**
     * Both branches run the same steps: bind, default properties, stop the scan callbacks, send
     * basic info, then onConnected. The only difference is that IWOWN bands also need keyforIwown,
     * while all other band types always go ahead.
     */
    @Override
    public void onConnectDevice() {

        if (Util.getBandType(context) == AppConstants.IWOWN && keyforIwown) {
            System.out.println("ScanBleActivity.onConnectStart check onConnectSuccess");
            BandConnectionStatusImpl.bind();
            bandConnectionStatus.setDefaultProperty();
            bandConnectionStatus.stopScanDevicesCallback();
            bandConnectionStatus.setBasicInfo();
            onConnected();
        } else if (Util.getBandType(context) != AppConstants.IWOWN) {
            System.out.println("ScanBleActivity.onConnectStart check onConnectSuccess");
            BandConnectionStatusImpl.bind();
            bandConnectionStatus.setDefaultProperty();
            bandConnectionStatus.stopScanDevicesCallback();
            bandConnectionStatus.setBasicInfo();
            onConnected();
        }
    }

    /**
     * A failed connection event (Status type false) ends here and does nothing, so the progress
     * dialog stays up.
     */
    public void onConnectionFail() {

    }

    /**
     * Order matters here. context and bandConnectionStatus must be set before initView, because it
     * registers callbacks and starts the scan. setAllID must run first so its views exist, and
     * fitSharedData must be set before any connection reaches onConnected.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.onActivityCreateSetTheme(this, ScanBleActivity.this);
        context = ScanBleActivity.this;
        setContentView(R.layout.activity_scan_ble);
        LocationPremission locationPremission = new LocationPremission(ScanBleActivity.this, true);
        // Clears the scan-complete flag; only onConnected sets it back to true.
        PrefUtil.save(context, "scan_complete", false);
        bandConnectionStatus = new BandConnectionStatusImpl(ScanBleActivity.this, ScanBleActivity.this, Util.getBandType(this));
        actionBar = new ShadowActionbarCoins(this, ScanBleActivity.this, getResources().getString(R.string.menu_scan), false, false, 3);
        isUserCliked = false;
        // Band type from the launching intent, defaulting to 0. It is used only to turn raw device
        // names into display names through Util.getBandName.
        device_type = getIntent().getIntExtra("band_type", 0);
        setAllID();
        fitSharedData = new FitSharedPrefreces(ScanBleActivity.this);
        appPreference = AppPreference.getInstance(ScanBleActivity.this);
        initView();
    }

    private void setAllID() {
        lvDeviceType = findViewById(R.id.lv_device_type);
        refreshLayout = findViewById(R.id.refreshLayout);
        connectDeviceName = findViewById(R.id.connect_device_name);
        scanning_text_layout = findViewById(R.id.scanning_text_layout);
        tv_no_data = findViewById(R.id.tv_no_data);
        tvSearch = findViewById(R.id.tvSearch);

    }

    private void initView() {

        // The scan callback is registered before the adapter and listeners are wired up;
        // startScanning, the last step, actually starts the scan.
        bandConnectionStatus.scanDevicesCallback();
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvDeviceType.setLayoutManager(layoutManager);
        lvDeviceType.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.device_bgk)));
        myAdapter = new MyAdapter(context, list, R.layout.layout_device_list_item_view);
        lvDeviceType.setAdapter(myAdapter);
        myAdapter.setOnItemClickListener(new ComViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(final int position, View view) {
                // A tap on an empty list is ignored; this can happen when the list is cleared
                // between layout and click.
                if (list.size() > 0) {
                    isUserCliked = true;
                    // The device and its address are captured at click time, and connect is called
                    // after the one-second delay. This gives the stopped scan time to settle before connect
                    // is called.
                    final Object selectedDevice = list.get(position);
                    selectedAddress = bandConnectionStatus.getDeviceAddress(selectedDevice);

                    // The scan is stopped right away, while the connect call itself waits one
                    // second on a main-thread Handler.
                    bandConnectionStatus.stopScanDevice();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            callFromScanBle = true;
                            try {
                                // A rescan started during the delay clears list, so connect is
                                // skipped. The progress dialog is still built and shown in that
                                // case.
                                if (list != null && list.size() > 0)
                                    bandConnectionStatus.connect(selectedDevice);
                                progressdialog = startProgressDialog(context, "Pairing your band with the app.");
                                // Showing a dialog on a finishing activity would fail to attach a
                                // window, so this skips the show.
                                if (!ScanBleActivity.this.isFinishing())
                                    progressdialog.show();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 1000);

                }

            }


        });
        // Pull-to-refresh clears the results and restarts the scan. finishRefresh(2000) only ends
        // the header animation after two seconds; it does not wait for the scan.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                KLog.i("onRefresh");
                list.clear();
                bandConnectionStatus.startScanDevicesfirst("first");
                isUserCliked = false;

                refreshlayout.finishRefresh(2000);
            }
        });

        // Load-more has no data behind it; the footer animation is simply ended after two seconds.
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                KLog.i("onLoadmore");
                refreshlayout.finishLoadmore(2000);
            }
        });
        // Unlike startScanning, this restarts the scan without a new 10-second timer. The
        // empty-or-prompt decision is left to onSearchStopped.
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                list.clear();
                tv_no_data.setVisibility(View.GONE);
                scanning_text_layout.setVisibility(View.VISIBLE);
                bandConnectionStatus.startScanDevicesfirst("second");
                isUserCliked = false;
            }
        });
        startScanning();
    }

    public void startScanning() {
        // Stopping first means a scan already running is restarted rather than doubled.
        bandConnectionStatus.stopScanDevice();
        bandConnectionStatus.startScanDevicesfirst("third");
        searching = true;
        // Kept in a field so onDestroy can remove the pending timeout. Each call replaces the
        // field with a new Handler.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // After 10000 ms, an empty list shows the no-data view. With, say, three devices
                // found and no tap, the prompt names the one with the strongest RSSI.
                if (list.size() == 0) {
                    bandConnectionStatus.stopScanDevice();
                    tv_no_data.setVisibility(View.VISIBLE);
                    scanning_text_layout.setVisibility(View.GONE);
                    searching = false;
                    if (Util.getBandType(ScanBleActivity.this) == AppConstants.CRPBLE) {

                        Dialog dialog = onCreateHelpPrompt();
                        dialog.show();
                    }
                } else if (!isUserCliked) {
                    Dialog dialog = openSingleDeviceDialog("abc");
                    // setCrpble is evaluated here only for this log line; its result does not
                    // affect the flow.
                    MyLogger.println("Device Name connect with===1= " + setCrpble());
                    if (is_show) {
                        dialog.show();
                        // The scan is stopped only when the prompt is actually shown. If is_show
                        // is false, scanning continues.
                        bandConnectionStatus.stopScanDevice();
                    }

                }

                scanning_text_layout.setVisibility(View.GONE);
            }

        }, 10000);

    }

    Handler handler;

    @Override
    public void onBackClick() {
        finish();
        // Set after finish so any pending check on this instance still sees that the user left,
        // and skips the prompt.
        isUserCliked = true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        isUserCliked = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Status events are received only between onStart and onStop. A connection result posted
        // while the activity is stopped is not delivered here.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(com.dravavik.Status status) {

        if (status.getType()) {

            onConnectDevice();
        } else {

            onConnectionFail();

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyLogger.println("reset band type vlaue ");
        // Removes only the scan timeout posted on the handler field; the scanner is then stopped
        // and its callbacks released.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);

        bandConnectionStatus.stopScanDevice();

        bandConnectionStatus.stopScanDevicesCallback();

    }

    /**
     * The band is sent personal data first. The result, the preferences and the background bonding
     * task come next, then the device-info screen is started and the progress dialog is closed.
     * ParingAsync reads selectedAddress, so a device must already have been chosen.
     */
    private void onConnected() {
        bandConnectionStatus.setPersonalDatainBand();
        MyLogger.println("<<<checking DeviceCallBack.connectStatue initial connected scanner activity ");

        setResult(RESULT_OK, new Intent());
        fitSharedData.setMevoBandConnected(true);
        fitSharedData.setDontHaveDevice(false);
        ParingAsync pairing = new ParingAsync();
        pairing.execute();
        MyLogger.println("<<<checking onconnectes>>>0> " + this);

        finish();
        MyLogger.println("<<<checking onconnectes>>>1> " + this);

        Intent intent = new Intent(this, BandDeviceInFo.class);
        // An IWOWN bold device also clears the saved firmware info, sets the battery prompt
        // counter to 0 and flags MainWristActivity to show its first BP view.
        if (Util.getBandType(this) == AppConstants.IWOWN && fitSharedData.isBoldDevice()) {
            PrefUtil.save(context, "com.zeroner.app.Action_device_FirmwareInfo", null);
            appPreference.setBatteryPromptShow(0);
            MainWristActivity.isFirstBPView = true;
        }

        PrefUtil.save(context, "scan_complete", true);
        isScanComplete = true;
        // In the dark theme, HBAND, SYNERGYBAND and DIGILINK all set isAntiThiefOn. In the light
        // theme below, HBAND does not. Band types not listed get no "resource" extra at all.
        if (Util.isDaskTheme(this)) {
            if (Util.getBandType(ScanBleActivity.this) == AppConstants.IDoBAND)
                intent.putExtra("resource", R.drawable.ido_black);
            else if (Util.getBandType(ScanBleActivity.this) == AppConstants.HBAND) {
                BandConnectionStatusImpl.isAntiThiefOn = true;
                intent.putExtra("resource", R.drawable.ultra_black);
            } else if (Util.getBandType(ScanBleActivity.this) == AppConstants.SYNERGYBAND) {
                BandConnectionStatusImpl.isAntiThiefOn = true;
                if (new FitSharedPrefreces(this).isYawell()) {
                    intent.putExtra("resource", R.drawable.dive_force_grey);
                }else{
                    intent.putExtra("resource", R.drawable.device_info_race_s100_dive_black);
                }
            } else if (Util.getBandType(ScanBleActivity.this) == AppConstants.DIGILINK) {
                BandConnectionStatusImpl.isAntiThiefOn = true;
                if (new FitSharedPrefreces(this).isThrust()) {
                    intent.putExtra("resource", R.drawable.device_info_e500_thrust_black);
                } else {
                    intent.putExtra("resource", R.drawable.care_bx_grey);
                }
            } else if (Util.getBandType(ScanBleActivity.this) == AppConstants.IWOWN) {
                // IWOWN variants are checked in a fixed order: drive, slim, then bold. Only bold
                // also sets the distance unit, and anything else gets the slim HR picture.
                FitSharedPrefreces prefreces = new FitSharedPrefreces(this);
                if (prefreces.isDriveDevice())
                    intent.putExtra("resource", R.drawable.device_info_drive_black);
                else if (prefreces.isSlimDevice())
                    intent.putExtra("resource", R.drawable.device_info_slim_black);
                else if (prefreces.isBoldDevice()) {
                    setDistanceUnit();
                    intent.putExtra("resource", R.drawable.device_info_bold_black);
                } else
                    intent.putExtra("resource", R.drawable.device_info_slim_hr_black);

            } else if (Util.getBandType(ScanBleActivity.this) == AppConstants.CRPBLE) {
                intent.putExtra("resource", R.drawable.spacefive_black);
            } else if (Util.getBandType(ScanBleActivity.this) == AppConstants.RUNWX1) {
                intent.putExtra("resource", R.drawable.runbx_black);
            }
        } else {
            if (Util.getBandType(ScanBleActivity.this) == AppConstants.IDoBAND)
                intent.putExtra("resource", R.drawable.ido_screen);
            else if (Util.getBandType(ScanBleActivity.this) == AppConstants.HBAND) {

                intent.putExtra("resource", R.drawable.ultra);
            } else if (Util.getBandType(ScanBleActivity.this) == AppConstants.SYNERGYBAND) {


                if (bandConnectionStatus != null)
                    BandConnectionStatusImpl.isAntiThiefOn = true;
                if (new FitSharedPrefreces(this).isYawell()) {
                    intent.putExtra("resource", R.drawable.dive_force_white);
                }else{
                    intent.putExtra("resource", R.drawable.device_info_race_s100_dive_white);
                }

            } else if (Util.getBandType(ScanBleActivity.this) == AppConstants.DIGILINK) {

                if (bandConnectionStatus != null)
                    BandConnectionStatusImpl.isAntiThiefOn = true;
                if (new FitSharedPrefreces(this).isThrust()) {
                    intent.putExtra("resource", R.drawable.device_info_e500_thrust_white);
                } else {
                    intent.putExtra("resource", R.drawable.care_bx_white);
                }

            } else if (Util.getBandType(ScanBleActivity.this) == AppConstants.IWOWN) {
                FitSharedPrefreces prefreces = new FitSharedPrefreces(this);
                if (prefreces.isDriveDevice())
                    intent.putExtra("resource", R.drawable.device_info_drive);
                else if (prefreces.isSlimDevice())
                    intent.putExtra("resource", R.drawable.device_info_slim);
                else if (prefreces.isBoldDevice()) {
                    setDistanceUnit();
                    intent.putExtra("resource", R.drawable.device_info_bold);
                } else
                    intent.putExtra("resource", R.drawable.device_info_slim_hr_white);

            } else if (Util.getBandType(ScanBleActivity.this) == AppConstants.CRPBLE) {
                intent.putExtra("resource", R.drawable.spacefive_white);
            } else if (Util.getBandType(ScanBleActivity.this) == AppConstants.RUNWX1) {
                intent.putExtra("resource", R.drawable.runbx_white);
            }
        }

        startActivity(intent);
        finish();
        if (progressdialog != null)
            progressdialog.dismiss();
        finish();

    }

    /**
     * The unit value 1 is written to preferences and to the bracelet-setting table under the same
     * key. setUnitSwitch with 0 is then sent to the band through the SDK. querySetting is expected
     * to return a row object that can be updated.
     */
    private void setDistanceUnit() {
        PrefUtil.save(ScanBleActivity.this, "com.zeroner.app.Action_bold_unit", 1);

        BraceletSetting braceletSetting = SqlBizUtils.querySetting("com.zeroner.app.Action_bold_unit");
        braceletSetting.setKey("com.zeroner.app.Action_bold_unit");
        braceletSetting.setValue(1);
        SqlBizUtils.saveBraceletSetting(braceletSetting);
        SuperBleSDK.getSDKSendBluetoothCmdImpl(getApplicationContext()).setUnitSwitch(ScanBleActivity.this, 0);

    }

    /**
     * On the first call, a reconnect is scheduled for two seconds later. The disconnect and the
     * FloatingViewService start with "16" happen right away, so the retry runs after them.
     */
    private void disConnect() {
        if (!isConnectionReAttempt) {
            step1();
        }
        BandConnectionStatusImpl.disConnect();
        FloatingViewService.startService(this, "16");
    }

    // Retries the connection once after a short delay
    public void step1() {
        // The flag is set before posting, so a second disConnect call inside the delay does not
        // schedule a second retry.
        isConnectionReAttempt = true;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                BandConnectionStatusImpl.isConnected();
                BandConnectionStatusImpl.autoConnect();
            }
        }, 2000);
    }


    private MyAdapter myAdapter;
    /**
     * Raw device objects from the scanner; their type is opaque here. Names, addresses and RSSI
     * are read only through bandConnectionStatus or ScanAdapterImpl.
     */
    private List<Object> list = new ArrayList<>();

    /**
     * Binds each scanned device to one text row. The label format depends on the stored band type,
     * and a new ScanAdapterImpl reads each item's name and address.
     */
    class MyAdapter extends CommonRecyAdapter<Object> {
        private Context context;

        public MyAdapter(Context context, List<Object> data, int resId) {
            super(context, data, resId);
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return super.getItemCount();
        }

        @Override
        protected ComViewHolder setComViewHolder(View itemView, int viewType) {
            return new ViewHolder(itemView);
        }


        @Override
        public void onBindItem(final RecyclerView.ViewHolder holder, final int position, final Object item) {
            super.onBindItem(holder, position, item);
            if (holder instanceof ViewHolder) {
                ScanAdapterImpl scanAdapter =
                        new ScanAdapterImpl(context, Util.getBandType(ScanBleActivity.this), item);
                if (Util.getBandType(context) == AppConstants.IWOWN) {
                    ((ViewHolder) holder).itemDeviceName.setText(Util.getBandType(context) == AppConstants.IDoBAND ? scanAdapter.getDeviceName() : Util.getBandName(context, device_type, scanAdapter.getDeviceName()) + " " + scanAdapter.getDeviceAddress());

                } else if (Util.getBandType(context) == AppConstants.DIGILINK) {
                    ((ViewHolder) holder).itemDeviceName.setText(Util.getBandType(context) == AppConstants.IDoBAND ? scanAdapter.getDeviceName() : Util.getBandName(context, device_type, scanAdapter.getDeviceName()));


                } else if (Util.getBandType(context) == AppConstants.SYNERGYBAND || Util.getBandType(context) == AppConstants.CRPBLE || Util.getBandType(context) == AppConstants.RUNWX1) {
                    ((ViewHolder) holder).itemDeviceName.setText(Util.getBandType(context) == AppConstants.IDoBAND ? scanAdapter.getDeviceName() : Util.getBandName(context, device_type, scanAdapter.getDeviceName()) + "_" + getStringVAlues(scanAdapter.getDeviceAddress()));


                } else {
                    ((ViewHolder) holder).itemDeviceName.setText(Util.getBandType(context) == AppConstants.IDoBAND ? scanAdapter.getDeviceName() : Util.getBandName(context, device_type, scanAdapter.getDeviceName()));


                }


            }
        }


    }

    /**
     * Takes the last five characters and drops colons. For "AA:BB:CC:DD:EE:FF" the tail is
     * "EE:FF", which becomes "EEFF". The address must have at least five characters, or substring
     * throws.
     */
    private String getStringVAlues(String address) {
        String result = "";
        result = address.substring(address.length() - 5, address.length());
        result = result.replace(":", "");
        return result;
    }

    static class ViewHolder extends ComViewHolder {
        TextView itemDeviceName;
        TextView itemDeviceMac;


        ViewHolder(View itemView) {
            super(itemView);
            // Both text views are looked up once per row view; the adapter writes only the name
            // view.
            itemDeviceName = itemView.findViewById(R.id.item_device_name);
            itemDeviceMac = itemView.findViewById(R.id.item_device_mac);

        }


    }


    /**
     * Returns the index with the highest RSSI. The strict > keeps the earlier of equal values, so
     * RSSIs -70, -55, -55 give index 1. The start value is -100, so if every device reads -100 or
     * weaker, or the list is empty, the result is 0.
     */
    public int getPosition() {
        int maxValue = -100;
        int position = 0;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                System.out.println("value of device name is " + bandConnectionStatus.getDeviceName(list.get(i)));
                System.out.println("value of device name is " + bandConnectionStatus.getDeviceRssi(list.get(i)));
                System.out.println("value of device name is " + maxValue);

                if (bandConnectionStatus.getDeviceRssi(list.get(i)) > maxValue) {
                    maxValue = bandConnectionStatus.getDeviceRssi(list.get(i));
                    System.out.println("ScanBleActivity.getPosition check max value >>>> " + maxValue + "\t\t" + i);
                    position = i;
                }
            }
        }
        System.out.println("ScanBleActivity.getPosition check max value >>>>  final " + maxValue + "\t\t" + position);

        return position;
    }

    /**
     * Mirrors whether the single-device prompt is showing; the prompt's own show and dismiss
     * overrides update it. It starts true.
     */
    private boolean is_show = true;
    /**
     * Created when the activity is constructed on the main thread, so posts to it run on the UI
     * thread.
     */
    private Handler mHandler_ = new Handler();

    /**
     * The dialog is built once and kept in a field. Later calls re-read its views, rewrite the
     * text and replace the listeners. The caller must ensure list is not empty, because the text
     * reads list.get(getPosition()), which is index 0 for an empty list.
     */
    protected Dialog openSingleDeviceDialog(String key) {
        System.out.println("ScanBleActivity.openSingleDeviceDialog check value  " + key);
        {
            if (dialog == null) {
                dialog = new Dialog(ScanBleActivity.this) {
                    @Override
                    public void show() {
                        super.show();
                        is_show = true;
                    }

                    @Override
                    public void dismiss() {
                        super.dismiss();
                        is_show = false;

                    }
                };
                // The window feature must be requested before setContentView; the framework
                // rejects it once content has been added.
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

                dialog.setContentView(R.layout.singledevice_dialog);
                dialog.setTitle("");

                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(dialog.getWindow().getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialog.getWindow().setAttributes(lp);
                dialog.getWindow().setBackgroundDrawable(
                        new ColorDrawable(Color.TRANSPARENT));
            }

            TextView tv_connect = (TextView) dialog.findViewById(R.id.connect);
            TextView tv_cancel = (TextView) dialog.findViewById(R.id.canceltxt);
            TextView tv_connectBand = (TextView) dialog.findViewById(R.id.text_is);

            // Only IWOWN shows the raw device name. The remaining three branches are identical and
            // map the name through Util.getBandName.
            if (Util.getBandType(context) == AppConstants.IWOWN) {

                tv_connectBand.setText("Is " + bandConnectionStatus.getDeviceName(list.get(getPosition())) + " your device?");
            } else if (Util.getBandType(context) == AppConstants.DIGILINK) {
                tv_connectBand.setText("Is " + Util.getBandName(ScanBleActivity.this, device_type, bandConnectionStatus.getDeviceName(list.get(getPosition()))) + " your device?");
            } else if (Util.getBandType(context) == AppConstants.SYNERGYBAND) {
                tv_connectBand.setText("Is " + Util.getBandName(ScanBleActivity.this, device_type, bandConnectionStatus.getDeviceName(list.get(getPosition()))) + " your device?");
            } else {
                tv_connectBand.setText("Is " + Util.getBandName(ScanBleActivity.this, device_type, bandConnectionStatus.getDeviceName(list.get(getPosition()))) + " your device?");

            }
            dialog.setCanceledOnTouchOutside(true);
            // The connect button stops the scan, then acts 1500 ms later. getPosition is
            // recomputed at that point, so the device used is the strongest one in the list at
            // that time, not when the prompt was drawn.
            AnimUtil.ButtonAnimation(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bandConnectionStatus.stopScanDevice();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            selectedAddress = bandConnectionStatus.getDeviceAddress(list.get(getPosition()));
                            callFromScanBle = true;
                            bandConnectionStatus.connect(list.get(getPosition()));
                            progressdialog = startProgressDialog(context, "Pairing your band with the app.");
                            // Dismissing first also sets is_show to false before the
                            // non-cancelable progress dialog appears.
                            dialog.dismiss();

                            progressdialog.show();
                        }
                    }, 1500);

                }


            }, tv_connect);

            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();

                }
            });

            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {

                }
            });
            return dialog;
        }

    }

    /**
     * A SweetAlert progress dialog that back and outside taps cannot close. In the code here, only
     * onConnected dismisses it.
     */
    public SweetAlertDialog startProgressDialog(Context context, String message) {
        SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(message);
        pDialog.setCancelable(false);
        return pDialog;
    }


    //pair devices
    class ParingAsync extends AsyncTask<Void, Void, Void> {
        /**
         * Set in onPreExecute on the main thread, before doInBackground reads it on the worker
         * thread.
         */
        public BluetoothAdapter bluetoothAdapter;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            startSearching();

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }

        /**
         * Runs on the background thread. It saves a display name, derived from the remote device's
         * name by Util.getBandNameByName, and the device address under preference keys. It then
         * bonds, except for SYNERGYBAND and CRPBLE bands.
         */
        private void startSearching() {
            Log.i("Log", "in the start searching method");
            IntentFilter intentFilter = new IntentFilter(BluetoothDevice.ACTION_FOUND);

            PrefUtil.save(ScanBleActivity.this.context, "com.zeroner.app.ACTION_DEVICE_NAME", Util.getBandNameByName(ScanBleActivity.this, device_type, bluetoothAdapter.getRemoteDevice(selectedAddress).getName(), bluetoothAdapter.getRemoteDevice(selectedAddress).getName()));
            PrefUtil.save(ScanBleActivity.this.context, "com.zeroner.app.ACTION_DEVICE_ADDRESS", bluetoothAdapter.getRemoteDevice(selectedAddress).getAddress());
            if (Util.getBandType(ScanBleActivity.this) != AppConstants.SYNERGYBAND && Util.getBandType(ScanBleActivity.this) != AppConstants.CRPBLE) {
                pairDevice(bluetoothAdapter.getRemoteDevice(selectedAddress));

            }
        }

        /**
         * 配对某一设备
         */
        private void pairDevice(BluetoothDevice device) {
            // createBond is looked up and called through reflection. Any exception, from a missing
            // method to a security error, is only logged, and the connect flow carries on.
            try {
                Log.d("pairDevice()", "Start Pairing...");
                Method m = device.getClass().getMethod("createBond", (Class[]) null);
                m.invoke(device, (Object[]) null);
                Log.d("pairDevice()", "Pairing finished.");
            } catch (Exception e) {
                Log.e("pairDevice()", String.valueOf(e.getMessage()));
            }

        }


    }

    /**
     * True if any bonded device's name matches "C500SPACE", ignoring case. Every bonded name is
     * logged along the way.
     */
    private boolean setCrpble() {

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        Set<BluetoothDevice> pairedDevices = adapter.getBondedDevices();
        boolean isConnected = false;
        if (pairedDevices.size() > 0) {
            for (BluetoothDevice device : pairedDevices) {

                if ("C500SPACE".equalsIgnoreCase(device.getName())) {
                    isConnected = true;
                }
                MyLogger.println("Device Name connect with===2= " + device.getName());
            }
        }
        return isConnected;
    }


    /**
     * A new help dialog is built on every call, unlike the reused single-device prompt.
     */
    private Dialog onCreateHelpPrompt() {
        final Dialog dialog1 = new Dialog(ScanBleActivity.this);
        dialog1.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.device_connect_bluetooth);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog1.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog1.getWindow().setAttributes(layoutParams);
        TextView desc = (TextView) dialog1.findViewById(R.id.desc);
        TextView txt_blutooth = (TextView) dialog1.findViewById(R.id.txt_blutooth);

        desc.setText(getResources().getString(R.string.device_connect_bluetooth));

        TextView ok = (TextView) dialog1.findViewById(R.id.txtOk);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                list.clear();
                tv_no_data.setVisibility(View.GONE);
                scanning_text_layout.setVisibility(View.VISIBLE);
                // Restarts the scan just as the search text does, without a new timeout, so the
                // outcome again depends on onSearchStopped.
                bandConnectionStatus.startScanDevicesfirst("second");
                isUserCliked = false;
                dialog1.dismiss();

            }
        });
        txt_blutooth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the system Bluetooth settings may fail if no activity handles the
                // intent. The error is ignored and the dialog still closes.
                try {
                    Intent intent = new Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS);
                    startActivity(intent);
                } catch (Exception e) {

                }
                dialog1.dismiss();
            }
        });
        dialog1.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                dialog1.dismiss();

            }
        });
        return dialog1;
    }

}
