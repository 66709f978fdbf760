/*
 * Runs a pre-scan screen that shows an animated percentage while it checks Bluetooth, location and
 * internet access, then hands off to LoadingScreen to scan for the band. A worker thread advances
 * the static progressStatus counter and posts each step to a main-thread Handler. That Handler
 * fires the Bluetooth, GPS and internet checks at 25, 30 and 45 percent, and at 100 percent the
 * worker queues checkBlutoothList. Any failed check clears isRunning, which ends the worker's loop
 * and shows the retry button; that button resets the rows and starts a fresh run. Only when
 * isBluetooth, isGps, isInternet and isDevice are all true does gotoScanDevice save the
 * preferences LoadingScreen reads, start it and end the process. Each search start also configures
 * the per-band settings screen through SupportSettingShared.Builder, based on Util.getBandType.
 */
package com.dravavik.userlogin.devices;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrofen.megoeventssdkhandler.ActionSdkIntializer;
import com.dravavik.bledemo.LocationPremission;
import com.dravavik.bledemo.bean.data.ModeItems;
import com.dravavik.bledemo.data.sync.SyncData;
import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.FitSharedPrefreces;
import com.dravavik.bledemo.dravavik.LoadingScreen;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.ShadowActionbarCoins;
import com.dravavik.bledemo.presenterinterface.splashscreen.LoadingScreenSdkImpl;
import com.dravavik.bledemo.utils.BluetoothUtil;
import com.dravavik.bledemo.utils.PermissionUtils;
import com.dravavik.bledemo.utils.PrefUtil;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.supportsetting.SupportSettingShared;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.evmero.protocol.VPOperateManager;
import com.evmero.protocol.listener.base.IBleWriteResponse;
import com.evmero.protocol.listener.data.ICustomSettingDataListener;
import com.evmero.protocol.listener.data.IDeviceFuctionDataListener;
import com.evmero.protocol.listener.data.ILongSeatDataListener;
import com.evmero.protocol.listener.data.IPwdDataListener;
import com.evmero.protocol.listener.data.ISocialMsgDataListener;
import com.evmero.protocol.model.datas.FunctionDeviceSupportData;
import com.evmero.protocol.model.datas.FunctionSocailMsgData;
import com.evmero.protocol.model.datas.LongSeatData;
import com.evmero.protocol.model.datas.PwdData;
import com.evmero.protocol.model.enums.EFunctionStatus;
import com.evmero.protocol.model.settings.CustomSettingData;

import java.util.ArrayList;

import com.dravavik.bledemo.dravavik.AppConstants;
public class DeviceCheckAll extends AppCompatActivity implements ActionBarClicks {

    TextView tvBlueToothConnection, tvGpsConnection, tvInternetConnection, tvMevo_drive, tvPercentage, tvSync, set_blutoorhConn, set_gpsonn;
    ProgressBar pbSync;
    ImageView ivBand_search;
    /**
     * Shared progress counter, from 0 to 100, written by the worker thread and read by the posted
     * UI runnables. Because it is static, its value outlives this activity, so every run sets it
     * back to 0 before starting a thread. After a full run it ends at 101.
     */
    public static int progressStatus = 0;
    Animation rotation;
    BluetoothAdapter bluetoothAdapter;

    /**
     * Newest worker thread. Each loop compares itself to this field, so starting a new run makes
     * any older thread leave its loop at its next test.
     */
    Thread thread;

    /**
     * Pass flags set by the individual checks and read together by openSearchBtn. All four must be
     * true before the scan screen opens.
     */
    boolean isInternet, isBluetooth, isGps, isDevice;
    private Dialog dialog;

    ShadowActionbarCoins actionBar;
    LocationManager locationManager;
    FitSharedPrefreces fitSharedPrefreces;
    Handler handler;
    TextView tvMevo_note;
    int device_type;
    /**
     * Gate for the worker loop. onResume and setAll set it to true, and setProgressbar sets it
     * just before starting a thread. onPause and each failed check clear it, which stops the
     * counting.
     */
    boolean isRunning = false;
    /**
     * Filled by mReceiver, one entry per ACTION_FOUND broadcast. Repeated sightings and null names
     * are added as they arrive.
     */
    ArrayList<String> bluetoothdevicelist = new ArrayList<>();
    Button band_search_click;

    /**
     * Collects the names of devices found during Bluetooth discovery.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // When discovery finds a device
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                // Get the BluetoothDevice object from the Intent
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                // Add the name to the list of found devices
                String devicename = device.getName();
                String deviceaddress = device.getAddress();
                bluetoothdevicelist.add(devicename);
                MyLogger.println("Device Name: >>>>>>>>device===1=== " + devicename);
                MyLogger.println("Device Name: >>>>>>>>device===2===" + bluetoothdevicelist.size());
            }

        }
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so that the inflated layout picks it up.
        Util.onActivityCreateSetTheme(this, this);
        setContentView(R.layout.checkalldevice);

        System.out.println("BleApplication.callInitSdk check aplication call >>>>> second  " + LoadingScreen.isFirst);
        // When LoadingScreen reports a first start, the band SDK is initialised here for the band
        // type stored in Util, using the application context.
        if (LoadingScreen.isFirst) {
            System.out.println("BleApplication.callInitSdk check aplication call >>>>> second  ");
            new LoadingScreenSdkImpl(this, Util.getBandType(this)).InitSdk(getApplicationContext());


        }

        // Views must be bound before the action bar is built and before any check or click
        // listener touches them.
        init();
        actionBar = new ShadowActionbarCoins(this, this, "Searching your device", false, false, 3);
        final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        // Any exception from the provider query leaves gps_enabled false, so that case goes
        // through LocationPremission just like a disabled provider.
        try {
            gps_enabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }
        // With GPS already on, the search starts at once. Otherwise LocationPremission is created
        // first, and a later request code 199 with RESULT_OK in onActivityResult, or a permission
        // grant, starts it.
        if (gps_enabled) {
            startSearchDevice();
        } else {

            new LocationPremission(this);
        }

        // Retry path, shown after a failed check. It resets the counter and the row visuals, then
        // starts a new worker. It does not call setBandSettingsView again, and it reuses the
        // rotation animation that startSearchDevice loaded.
        band_search_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ivBand_search.setImageResource(R.drawable.ic_sync_band);
                progressStatus = 0;
                pbSync.setMax(100);
                setAll();
                setProgressbar();
            }
        });

        new ActionSdkIntializer(this).intializeSdk();

    }

    /**
     * Common entry for a fresh search from onCreate, onActivityResult and
     * onRequestPermissionsResult. It loads the spinner animation, zeroes the counter, starts the
     * worker and then applies the band's settings-view configuration.
     */
    private void startSearchDevice() {
        rotation = AnimationUtils.loadAnimation(DeviceCheckAll.this, R.anim.rotatesync);
        // setFillAfter keeps the spinner at its last rotated frame when the animation ends,
        // instead of snapping back.
        rotation.setFillAfter(true);
        progressStatus = 0;
        pbSync.setMax(100);

        setProgressbar();

        setBandSettingsView();
    }

    /**
     * Disables the default Bluetooth adapter only when it is currently on. It calls isEnabled on
     * the result of getDefaultAdapter directly.
     */
    public void makeBluetoothOff() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter.isEnabled()) {
            mBluetoothAdapter.disable();
        }
    }

    /**
     * Binds every view the checks update and loads the shared preferences wrapper. onCreate calls
     * it before anything reads those fields.
     */
    private void init() {
        fitSharedPrefreces = new FitSharedPrefreces(this);
        tvPercentage = findViewById(R.id.tvPercentage);
        tvBlueToothConnection = findViewById(R.id.tvBlueToothConnection);
        tvGpsConnection = findViewById(R.id.tvGpsConnection);
        tvInternetConnection = findViewById(R.id.tvInternetConnection);
        tvMevo_drive = findViewById(R.id.tvMevo_drive);
        pbSync = findViewById(R.id.pbSync);
        ivBand_search = findViewById(R.id.ivSync);
        tvSync = findViewById(R.id.tvSync);
        tvMevo_note = findViewById(R.id.tvMevo_note);
        set_blutoorhConn = findViewById(R.id.set_blutoorhConn);
        band_search_click = findViewById(R.id.band_search_click);

        set_gpsonn = findViewById(R.id.set_gpsonn);

        SpannableString content = new SpannableString("Take me there");
        // The span runs from 0 to 13, which covers all 13 characters of "Take me there". The same
        // SpannableString is then set on both link views.
        content.setSpan(new UnderlineSpan(), 0, 13, 0);
        set_blutoorhConn.setText(content);
        set_gpsonn.setText(content);
    }

    //Turn off thread
    @Override
    protected void onPause() {
        super.onPause();
        // The worker sees the cleared flag at its next loop test, within 250 ms, and exits without
        // reaching the final device check.
        isRunning = false;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This only sets the flag again. A worker that has already left its loop is not restarted;
        // a new run comes from startSearchDevice or the retry button.
        isRunning = true;

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen ends the activity, so coming back builds a new instance and starts a
        // new search.
        finish();
    }

    /**
     * Starts one counting run on a new worker thread. It must be called on the main thread,
     * because the Handler created here posts back to the caller's looper.
     */
    private void setProgressbar() {

        // The retry button stays hidden while a run is in progress. A failed check shows it again.
        band_search_click.setVisibility(View.GONE);

        // new Handler() binds to the calling thread's looper. Every caller runs on the main
        // thread, so the posted runnables can touch views.
        handler = new Handler();
        ivBand_search.startAnimation(rotation);

        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Advances the shared counter by 1 every 250 ms, so an uninterrupted run takes 100
                // × 250 ms ≈ 25 s. The checks fire at 25, 30 and 45, about 6.25 s, 7.5 s and 11.25
                // s in. The loop exits as soon as isRunning turns false, which onPause and every
                // failed check do, or once a later run has started a thread of its own.
                while (progressStatus < 100 && isRunning && thread == Thread.currentThread()) {

                    progressStatus += 1;

                    // The runnable reads progressStatus when it runs, not when it was posted. If
                    // the main thread falls behind, the value shown can already be ahead of the
                    // step that queued it.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            tvPercentage.setText(progressStatus + "%");
                            pbSync.setProgress(progressStatus);
                            // The checks are cumulative. At 25 only Bluetooth is checked, at 30
                            // Bluetooth and GPS, and at 45 all three, so a Bluetooth state change
                            // after 25 is still caught.
                            if (progressStatus == 25) {
                                checkBlueToothStatus();
                            } else if (progressStatus == 30) {
                                checkBlueToothStatus();
                                checkGps();

                            } else if (progressStatus == 45) {
                                checkBlueToothStatus();
                                checkGps();
                                checkInterNet();
                            }
                        }
                    });
                    // The 250 ms sleep sets the pace. Its interrupt is only printed, and the loop
                    // condition then decides whether to go on.
                    try {
                        Thread.sleep(250);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // The final check runs only for a complete run. A run that stopped at, for
                // example, 45 after a failed internet check has progressStatus 45 here and skips
                // it.
                if (progressStatus == 100) {
                    // Moving the counter to 101 makes the == 100 test false for any other worker
                    // that leaves its loop after this one, so the device check is normally queued
                    // once per completed run.
                    progressStatus += 1;
                    checkBlutoothList();
                }
            }
        });

        // Setting the flag before start lets the first loop test pass even after onPause or a
        // failed check had cleared it.
        isRunning = true;
        thread.start();
    }

    /**
     * Runs on the main thread from the posted progress runnable. It marks the Bluetooth row as
     * passed or failed, and on failure it stops the worker and asks the user to turn Bluetooth on.
     */
    private void checkBlueToothStatus() {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // With no adapter, only a toast is shown. isRunning stays set, so counting continues, but
        // isBluetooth keeps its previous value, false on a fresh activity, so openSearchBtn will
        // not proceed.
        if (bluetoothAdapter == null) {
            Toast.makeText(this, "BlueTooth not supported in this device", Toast.LENGTH_SHORT).show();
        } else if (bluetoothAdapter.isEnabled()) {
            if (Util.isDaskTheme(this)) {
                tvBlueToothConnection.setTextColor(getResources().getColor(R.color.white));
            } else {
                tvBlueToothConnection.setTextColor(getResources().getColor(R.color.black));
            }

            tvBlueToothConnection.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_checked, 0, 0, 0);
            isBluetooth = true;
            tvMevo_note.setVisibility(View.GONE);
        } else {
            // Clearing isRunning ends the worker loop at its next test, so the counter stops near
            // 25, 30 or 45, depending on which step ran this check.
            isRunning = false;
            ivBand_search.clearAnimation();
            isBluetooth = false;

            tvBlueToothConnection.setTextColor(getResources().getColor(R.color.red2));
            tvBlueToothConnection.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checkedband_failed, 0, 0, 0);
            ivBand_search.setImageResource(R.drawable.ic_bandicon_failed);
            tvMevo_note.setVisibility(View.VISIBLE);
            tvMevo_note.setText(getResources().getString(R.string.search_bluetooth));
            band_search_click.setVisibility(View.VISIBLE);

            // Both requests use code 111, whose grants in onRequestPermissionsResult call
            // startSearchDevice again.
            PermissionUtils.requestPermission(this,
                    "android.permission.BLUETOOTH",
                    111);

            PermissionUtils.requestPermission(this,
                    "android.permission.BLUETOOTH_ADMIN",
                    111);
            // Request code 100 comes back to onActivityResult, where RESULT_OK marks the Bluetooth
            // row as passed.
            BluetoothUtil.checkBluetooth(DeviceCheckAll.this, 100);
        }
    }

    /**
     * Marks the GPS row as passed and sets isGps to true each time it runs. No branch here depends
     * on isGPSEnabled.
     */
    private void checkGps() {
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (Util.isDaskTheme(this)) {
            tvGpsConnection.setTextColor(getResources().getColor(R.color.white));
        } else {
            tvGpsConnection.setTextColor(getResources().getColor(R.color.black));
        }
        tvGpsConnection.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_checked, 0, 0, 0);
        isGps = true;
        tvMevo_note.setVisibility(View.GONE);

    }

    /**
     * Checks the active network. On success it marks the internet row as passed; on failure it
     * stops the run and shows the internet note and the retry button.
     */
    private void checkInterNet() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network, shown by a null NetworkInfo, counts as not connected, just as a
        // network that is present but not connected does.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

        if (isConnected) {

            if (Util.isDaskTheme(this)) {
                tvInternetConnection.setTextColor(getResources().getColor(R.color.white));

            } else {
                tvInternetConnection.setTextColor(getResources().getColor(R.color.black));

            }
            tvInternetConnection.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_checked, 0, 0, 0);
            isInternet = true;
            tvMevo_note.setVisibility(View.GONE);

        } else {

            isInternet = false;
            // This is the last check before 100, so failing it here stops the run at 45 and the
            // device check is never reached.
            isRunning = false;
            ivBand_search.clearAnimation();

            tvInternetConnection.setTextColor(getResources().getColor(R.color.red2));
            tvInternetConnection.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checkedband_failed, 0, 0, 0);
            ivBand_search.setImageResource(R.drawable.ic_bandicon_failed);
            tvMevo_note.setVisibility(View.VISIBLE);
            tvMevo_note.setText(getResources().getString(R.string.search_internet));
            band_search_click.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Registers mReceiver for ACTION_FOUND and then starts discovery on the default adapter.
     * Results then arrive as broadcasts and go into bluetoothdevicelist.
     */
    void bluetoothScanning() {
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        registerReceiver(mReceiver, filter);

        BluetoothAdapter.getDefaultAdapter().startDiscovery();
    }

    /**
     * Called from the worker thread after a complete run, hence the hop to the UI thread before
     * any view is touched.
     */
    private void checkBlutoothList() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ivBand_search.clearAnimation();

                // getDeviceBluetooth returns true, so this branch is the one taken, and it ends in
                // openSearchBtn.
                if (getDeviceBluetooth()) {
                    if (Util.isDaskTheme(DeviceCheckAll.this)) {
                        tvMevo_drive.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        tvMevo_drive.setTextColor(getResources().getColor(R.color.black));
                    }

                    tvMevo_drive.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_checked, 0, 0, 0);
                    isDevice = true;
                    tvMevo_note.setVisibility(View.GONE);
                    openSearchBtn();

                } else {
                    isDevice = false;
                    ivBand_search.clearAnimation();
                    // On failure the run stays stopped; the retry button shown below starts a new
                    // one.
                    isRunning = false;

                    tvMevo_drive.setTextColor(getResources().getColor(R.color.red2));
                    tvMevo_drive.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checkedband_failed, 0, 0, 0);
                    ivBand_search.setImageResource(R.drawable.ic_bandicon_failed);
                    tvMevo_note.setVisibility(View.VISIBLE);
                    tvMevo_note.setText(getResources().getString(R.string.search_banddevice));
                    band_search_click.setVisibility(View.VISIBLE);


                }
            }
        });


    }

    /**
     * Gate before leaving the screen: Bluetooth, GPS, internet and device must all have passed in
     * this instance. A single false flag leaves the user on this screen with no further action.
     */
    private void openSearchBtn() {
        if (isBluetooth && isGps && isInternet && isDevice) {
            gotoScanDevice();
        }
    }


    @Override
    public void onBackClick() {
        finish();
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
    public void onCrossIconClick() {

    }

    @Override
    public void onTurbleshootClick() {

    }

    @Override
    public void onBackHeadClick() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Logs every result code pair before branching, including pairs that no branch handles.
        MyLogger.println("Device Name: >>>>>>>>device=======" + requestCode + "========" + resultCode);
        // Request code 1 with result 0 is matched so that it reaches none of the later branches;
        // nothing happens for it.
        if (requestCode == 1 && resultCode == 0) {

        } else if (requestCode == 100 && resultCode == RESULT_OK) {
            // Result from the Bluetooth enable request made with code 100. It marks the row as
            // passed and sets isBluetooth, but the counting worker has already left its loop, so
            // the counter stays where it stopped until the user retries.
            if (Util.isDaskTheme(this)) {

                tvBlueToothConnection.setTextColor(getResources().getColor(R.color.white));
            } else {

                tvBlueToothConnection.setTextColor(getResources().getColor(R.color.black));
            }

            tvBlueToothConnection.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_checked, 0, 0, 0);
            isBluetooth = true;
            isRunning = true;
            tvMevo_note.setVisibility(View.GONE);
        } else if (requestCode == 199 && resultCode == RESULT_OK) {
            // Code 199 with RESULT_OK starts a full search, the same path onCreate takes when GPS
            // is already on.
            startSearchDevice();
        }
    }

    /**
     * Static helper usable from any Activity. It shows a dialog whose only button opens the system
     * location-source settings screen and then dismisses the dialog.
     */
    public static void displayPromptForEnablingGPS(final Activity activity) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final String action = Settings.ACTION_LOCATION_SOURCE_SETTINGS;
        final String message = "Do you want open GPS setting?";

        builder.setMessage(message)
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface d, int id) {
                                activity.startActivity(new Intent(action));
                                d.dismiss();
                            }
                        });
        builder.create().show();
    }

    /**
     * Resets every row to grey and unchecked and hides the note before a retry run. The pass flags
     * are not cleared here; the checks at 25, 30 and 45 overwrite them as the new run reaches each
     * point, and isDevice is set again at 100.
     */
    private void setAll() {
        // Setting isRunning here means the retry run can loop even after a failed check had
        // cleared it.
        isRunning = true;
        tvBlueToothConnection.setTextColor(getResources().getColor(R.color.grey));
        tvBlueToothConnection.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_unchecked, 0, 0, 0);
        tvGpsConnection.setTextColor(getResources().getColor(R.color.grey));
        tvGpsConnection.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_unchecked, 0, 0, 0);
        tvInternetConnection.setTextColor(getResources().getColor(R.color.grey));
        tvInternetConnection.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_unchecked, 0, 0, 0);
        tvMevo_drive.setTextColor(getResources().getColor(R.color.grey));
        tvMevo_drive.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_unchecked, 0, 0, 0);
        tvMevo_note.setVisibility(View.GONE);

    }

    /**
     * Reports the band as found. checkBlutoothList branches on this value.
     */
    private boolean getDeviceBluetooth() {

        return true;
    }

    /**
     * Runs once all four checks have passed. It prepares the SDK list preference and the flags
     * LoadingScreen reads, starts LoadingScreen and ends the process.
     */
    private void gotoScanDevice() {
        // The band type comes from the launching intent and is 0 when the extra is absent.
        device_type = getIntent().getIntExtra("band_type", 0);
        String sdkListJson = PrefUtil.getString(SyncData.context, "com.zeroner.app.APP_SDK_UPDATE_Content");

        try {
            // A stored list is kept as it is. An empty or missing one is loaded from the bundled
            // asset and saved, so later calls find it in preferences.
            if (!TextUtils.isEmpty(sdkListJson))
                sdkListJson = sdkListJson;
            else {
                sdkListJson = Util.getFromAssets(SyncData.context, "modesdklist2default.txt");
                PrefUtil.save(SyncData.context, "com.zeroner.app.APP_SDK_UPDATE_Content", sdkListJson);
            }

            // Any parse or asset-loading exception is only printed. The flow still saves the flags
            // and starts LoadingScreen.
            ModeItems modeItems = new Gson().fromJson(sdkListJson, ModeItems.class);
            modeItems.getData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // need_call_init is set to true so that the next screen knows to run its SDK
        // initialisation.
        PrefUtil.save(this, "need_call_init", true);
        // The band just chosen is not paired yet, so LoadingScreen opens its scan even when an
        // earlier band (before a log out) left "scan_complete" set.
        PrefUtil.save(this, "scan_complete", false);

        // The start request is issued before finish and System.exit(0). System.exit ends the
        // process, so the two finish calls after it are not reached.
        startActivity(new Intent(this, LoadingScreen.class));
        finish();
        System.exit(0);
        finish();
        finish();
    }

    /**
     * Applies the settings-screen feature switches for the stored band type, one builder chain per
     * type. A band type that matches none of the tests builds nothing.
     */
    private void setBandSettingsView() {

        // Util.getBandType is read again for each else-if test, and the first matching type wins.
        if (Util.getBandType(this) == AppConstants.IDoBAND) {
            new SupportSettingShared.Builder(this)
                    .setAlarmView(true)
                    .setSedentryView(true)
                    .setSportsView(false)
                    .setGestureView(true)
                    .setWindicatorlightview(false)
                    .settimeFormateView(true)
                    .setCameraView(true)
                    .setStopWatch(false)
                    .setweathertempView(false)
                    .setRebootView(true)
                    .setNotDisturbView(true)
                    .setAntiThiefView(false)
                    .setDisplayModeView(true)
                    .setPhoneFindView(false)
                    .setReverseCamera(false)
                    .setResetBand(false)
                    .setSettingHeartRate(false)
                    .setWristClick(false)
                    .setSocialTab(false)
                    .setReminderTab(false)
                    .setAppPermission(false)
                    .setDistanceUnit(false)
                    .setBloodPressure(false)
                    .setWeatherUnit(false)
                    .setAutoDetectHr(false)
                    .setAutoSleepView(false)
                    .build();

        } else if (Util.getBandType(this) == AppConstants.SYNERGYBAND) {
            new SupportSettingShared.Builder(this)
                    .setAlarmView(true)
                    .setSedentryView(true)
                    .setSportsView(true)
                    .setGestureView(true)
                    .setWindicatorlightview(false)
                    .settimeFormateView(false)
                    .setCameraView(true)
                    .setStopWatch(false)
                    .setweathertempView(false)
                    .setRebootView(false)
                    .setResetBand(true)
                    .setSettingHeartRate(false)
                    .setNotDisturbView(true)
                    .setAntiThiefView(true)
                    .setDisplayModeView(false)
                    .setPhoneFindView(true)
                    .setReverseCamera(false)
                    .setWristClick(false)
                    .setSocialTab(false)
                    .setReminderTab(false)
                    .setAppPermission(false)
                    .setDistanceUnit(false)
                    .setBloodPressure(false)
                    .setWeatherUnit(false)
                    .setAutoDetectHr(true)
                    .setAutoSleepView(false)
                    .build();
        } else if (Util.getBandType(this) == AppConstants.HBAND) {
            new SupportSettingShared.Builder(this)
                    .setAlarmView(true)
                    .setSedentryView(true)
                    .setSportsView(false)
                    .setGestureView(true)
                    .setWindicatorlightview(false)
                    .settimeFormateView(true)
                    .setCameraView(true)
                    .setStopWatch(true)
                    .setweathertempView(false)
                    .setRebootView(false)
                    .setNotDisturbView(false)
                    .setResetBand(true)
                    .setSettingHeartRate(false)
                    .setAntiThiefView(true)
                    .setDisplayModeView(false)
                    .setPhoneFindView(false)
                    .setReverseCamera(false)
                    .setWristClick(false)
                    .setSocialTab(false)
                    .setReminderTab(false)
                    .setDistanceUnit(false)
                    .setAppPermission(false)
                    .setBloodPressure(false)
                    .setWeatherUnit(false)
                    .setAutoDetectHr(false)
                    .setAutoSleepView(false)
                    .build();

            // For HBAND, every social-message category is marked as supported before being written
            // to the band.
            FunctionSocailMsgData funmsgdata = new FunctionSocailMsgData();
            funmsgdata.setPhone(EFunctionStatus.SUPPORT);
            funmsgdata.setMsg(EFunctionStatus.SUPPORT);
            funmsgdata.setWechat(EFunctionStatus.SUPPORT);
            funmsgdata.setQq(EFunctionStatus.SUPPORT);
            funmsgdata.setFacebook(EFunctionStatus.SUPPORT);
            funmsgdata.setTwitter(EFunctionStatus.SUPPORT);
            funmsgdata.setWhats(EFunctionStatus.SUPPORT);
            funmsgdata.setSina(EFunctionStatus.SUPPORT);
            funmsgdata.setFlickr(EFunctionStatus.SUPPORT);
            funmsgdata.setLinkin(EFunctionStatus.SUPPORT);
            funmsgdata.setLine(EFunctionStatus.SUPPORT);
            funmsgdata.setInstagram(EFunctionStatus.SUPPORT);
            funmsgdata.setSnapchat(EFunctionStatus.SUPPORT);
            funmsgdata.setSkype(EFunctionStatus.SUPPORT);
            funmsgdata.setGmail(EFunctionStatus.SUPPORT);
            funmsgdata.setOther(EFunctionStatus.SUPPORT);
            // Sends the social-message support set. The write callback ignores its status code,
            // and the data listener only logs what the band reports back.
            VPOperateManager.getMangerInstance(SyncData.context).settingSocialMsg(new IBleWriteResponse() {
                @Override
                public void onResponse(int i) {

                }
            }, new ISocialMsgDataListener() {
                @Override
                public void onSocialMsgSupportDataChange(FunctionSocailMsgData socailMsgData) {
                    MyLogger.println("H band " + socailMsgData.toString());
                }
            }, funmsgdata);

            // Requests the band's long-seat (sedentary) setting. The result is only logged.
            VPOperateManager.getMangerInstance(SyncData.context).readLongSeat(new IBleWriteResponse() {
                @Override
                public void onResponse(int i) {

                }
            }, new ILongSeatDataListener() {
                @Override
                public void onLongSeatDataChange(LongSeatData longSeatData) {

                    MyLogger.println("H band read long seat" + longSeatData.toString());
                }
            });


            // Sends the password confirmation with the literal password "0000" and false as the
            // last argument. Every listener here does nothing with its data.
            VPOperateManager.getMangerInstance(SyncData.context).confirmDevicePwd(new IBleWriteResponse() {
                @Override
                public void onResponse(int i) {

                }
            }, new IPwdDataListener() {
                @Override
                public void onPwdDataChange(PwdData pwdData) {
                    String desc = "PwdData:\n";
                    desc += pwdData.toString();
                }
            }, new IDeviceFuctionDataListener() {
                @Override
                public void onFunctionSupportDataChange(FunctionDeviceSupportData functionDeviceSupportData) {

                }
            }, new ISocialMsgDataListener() {
                @Override
                public void onSocialMsgSupportDataChange(FunctionSocailMsgData functionSocailMsgData) {

                }
            }, new ICustomSettingDataListener() {

                @Override
                public void OnSettingDataChange(CustomSettingData customSettingData) {

                }
            }, "0000", false);

        } else if (Util.getBandType(this) == AppConstants.DIGILINK) {
            new SupportSettingShared.Builder(this)
                    .setAlarmView(true)
                    .setSedentryView(true)
                    .setSportsView(true)
                    .setGestureView(true)
                    .setWindicatorlightview(false)
                    .settimeFormateView(true)
                    .setCameraView(false)
                    .setStopWatch(false)
                    .setweathertempView(false)
                    .setRebootView(false)
                    .setNotDisturbView(false)
                    .setAntiThiefView(true)
                    .setDisplayModeView(false)
                    .setPhoneFindView(true)
                    .setReverseCamera(true)
                    .setWristClick(false)
                    .setResetBand(true)
                    .setSettingHeartRate(false)
                    .setSocialTab(false)
                    .setReminderTab(false)
                    .setAppPermission(false)
                    .setDistanceUnit(true)
                    .setBloodPressure(false)
                    .setWeatherUnit(false)
                    .setAutoDetectHr(false)
                    .setAutoSleepView(false)
                    .build();
        } else if (Util.getBandType(this) == AppConstants.IWOWN) {


            // isDriveDevice is tested before isBoldDevice, so a device for which both return true
            // gets the first configuration. None of the three IWOWN chains sets the reverse-camera
            // or wrist-click switches, which leaves those to the builder's own defaults.
            if (fitSharedPrefreces.isDriveDevice()) {
                new SupportSettingShared.Builder(this)
                        .setAlarmView(true)
                        .setSedentryView(true)
                        .setSportsView(true)
                        .setGestureView(true)
                        .setWindicatorlightview(true)
                        .settimeFormateView(true)
                        .setCameraView(true)
                        .setStopWatch(false)
                        .setweathertempView(false)
                        .setRebootView(false)
                        .setNotDisturbView(false)
                        .setResetBand(false)
                        .setSettingHeartRate(false)
                        .setAntiThiefView(false)
                        .setDisplayModeView(false)
                        .setPhoneFindView(false)
                        .setSocialTab(true)
                        .setReminderTab(true)
                        .setAppPermission(true)
                        .setDistanceUnit(false)
                        .setBloodPressure(false)
                        .setWeatherUnit(false)
                        .setAutoDetectHr(false)
                        .setAutoSleepView(true)
                        .build();

            } else if (fitSharedPrefreces.isBoldDevice()) {
                new SupportSettingShared.Builder(this)
                        .setAlarmView(true)
                        .setSedentryView(true)
                        .setSportsView(true)
                        .setGestureView(true)
                        .setWindicatorlightview(false)
                        .settimeFormateView(true)
                        .setCameraView(false)
                        .setStopWatch(false)
                        .setweathertempView(false)
                        .setRebootView(false)
                        .setNotDisturbView(false)
                        .setResetBand(false)
                        .setSettingHeartRate(false)
                        .setAntiThiefView(false)
                        .setDisplayModeView(false)
                        .setPhoneFindView(false)
                        .setSocialTab(true)
                        .setReminderTab(true)
                        .setAppPermission(true)
                        .setDistanceUnit(true)
                        .setBloodPressure(false)
                        .setWeatherUnit(true)
                        .setAutoDetectHr(false)
                        .setAutoSleepView(false)
                        .build();

            } else {
                new SupportSettingShared.Builder(this)
                        .setAlarmView(true)
                        .setSedentryView(true)
                        .setSportsView(true)
                        .setGestureView(true)
                        .setWindicatorlightview(false)
                        .settimeFormateView(true)
                        .setCameraView(false)
                        .setStopWatch(false)
                        .setweathertempView(false)
                        .setRebootView(false)
                        .setNotDisturbView(false)
                        .setAntiThiefView(false)
                        .setResetBand(false)
                        .setSettingHeartRate(false)
                        .setDisplayModeView(false)
                        .setPhoneFindView(false)
                        .setSocialTab(true)
                        .setReminderTab(true)
                        .setAppPermission(true)
                        .setDistanceUnit(false)
                        .setBloodPressure(false)
                        .setWeatherUnit(false)
                        .setAutoDetectHr(false)
                        .setAutoSleepView(true)
                        .build();
            }
        } else if (Util.getBandType(this) == AppConstants.CRPBLE) {
            // The CRPBLE chain is the only one in this method that calls setWatchFaces.
            new SupportSettingShared.Builder(this)
                    .setAlarmView(true)
                    .setSedentryView(true)
                    .setSportsView(true)
                    .setGestureView(false)
                    .setWindicatorlightview(false)
                    .settimeFormateView(true)
                    .setCameraView(true)
                    .setStopWatch(false)
                    .setweathertempView(false)
                    .setRebootView(false)
                    .setNotDisturbView(true)
                    .setAntiThiefView(false)
                    .setDisplayModeView(false)
                    .setPhoneFindView(true)
                    .setReverseCamera(false)
                    .setWristClick(false)
                    .setResetBand(false)
                    .setSettingHeartRate(true)
                    .setSocialTab(false)
                    .setReminderTab(false)
                    .setAppPermission(false)
                    .setDistanceUnit(true)
                    .setBloodPressure(false)
                    .setWeatherUnit(false)
                    .setAutoDetectHr(false)
                    .setWatchFaces(true)
                    .setAutoSleepView(false)
                    .build();
        } else if (Util.getBandType(this) == AppConstants.RUNWX1) {
            // RUNWX1 enables alarm, sedentary, sports, reboot, do-not-disturb and find-phone
            // views, and sets every other listed switch to false.
            new SupportSettingShared.Builder(this)
                    .setAlarmView(true)
                    .setSedentryView(true)
                    .setSportsView(true)
                    .setGestureView(false)
                    .setWindicatorlightview(false)
                    .settimeFormateView(false)
                    .setCameraView(false)
                    .setStopWatch(false)
                    .setweathertempView(false)
                    .setRebootView(true)
                    .setNotDisturbView(true)
                    .setResetBand(false)
                    .setSettingHeartRate(false)
                    .setAntiThiefView(false)
                    .setDisplayModeView(false)
                    .setPhoneFindView(true)
                    .setReverseCamera(false)
                    .setWristClick(false)
                    .setSocialTab(false)
                    .setReminderTab(false)
                    .setAppPermission(false)
                    .setDistanceUnit(false)
                    .setBloodPressure(false)
                    .setWeatherUnit(false)
                    .setAutoDetectHr(false)
                    .setAutoSleepView(false)
                    .build();
        }


    }

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Request code 111 covers the Bluetooth requests made in checkBlueToothStatus and the
        // four-permission request made again by the dialog's retry.
        if (requestCode == 111) {
            // Walks every entry of the result. Each granted entry calls startSearchDevice, so a
            // result with several grants restarts the run that many times; only the last run's
            // thread keeps counting. Each denied entry replaces the current dialog.
            for (int i = 0; i < permissions.length; i++) {

                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {

                    startSearchDevice();

                } else {

                    String title = "";
                    String content = "";

                    // The title and text are chosen by the entry's position in the result, not by
                    // the permission's name. An index above 4 leaves both strings empty.
                    if (i == 0) {
                        title = "Access Location";
                        content = "This permission is required to scan the band quickly and establish a smooth connection between the band and app.";
                    } else if (i == 1) {
                        title = "Access Location";
                        content = "This permission is required to scan the band quickly and establish a smooth connection between the band and app.";
                    } else if (i == 2) {
                        title = "Bluetooth Access";
                        content = "This permission is required to scan the band quickly and establish a smooth connection between the band and app.";
                    } else if (i == 3) {
                        title = "Bluetooth Access";
                        content = "This permission is required to scan the band quickly and establish a smooth connection between the band and app.";
                    } else if (i == 4) {
                        title = "Write external Storage";
                        content = "This permission is required to store your customized settings for the device in your phone.";
                    }

                    // Dismissing the previous dialog keeps at most one permission dialog on
                    // screen, even when several entries are denied.
                    if (dialog != null)
                        dialog.dismiss();
                    // Failure finishes the screen. Retry asks again for the location and Bluetooth
                    // permissions under code 111, so its result returns to this method.
                    dialog = PermissionUtils.onCreateDialog(this, title, content, new PermissionUtils.Permissioncallback() {
                        @Override
                        public void onFailure() {
                            finish();
                        }

                        @Override
                        public void onRetry() {

                            ActivityCompat.requestPermissions(DeviceCheckAll.this, new String[]{
                                    "android.permission.ACCESS_COARSE_LOCATION",
                                    "android.permission.ACCESS_FINE_LOCATION",
                                    "android.permission.BLUETOOTH_ADMIN",
                                    "android.permission.BLUETOOTH"}, 111);
                        }
                    });


                }
            }
        }
    }
}
