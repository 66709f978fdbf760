/*
 * Runs a Bluetooth troubleshooting screen. It asks the user for consent, switches the Bluetooth
 * adapter off and on again, and retries the band connection until a connection is reported or the
 * retries run out. After consent, onCreteClone starts reestablishSingleConnection, whose delayed
 * steps turn the adapter off, turn it back on at 7 s and call BluetoothUtil.connect at 21 s; each
 * pass moves isGoingForFirstConnect and then isGoingForSecondConnect forward. onConnectFailed
 * reads those flags: a first-phase failure starts a MyTimer countdown that ends in
 * reconnectHandler, and a failure once the second flag is set sends back result 777 with level 3.
 * onConnectSuccess, a "connectionstatus" local broadcast while the band reports connected, consent
 * cancel and the type B callback all close the screen. UI changes from the timer and progress
 * threads go through main-thread handlers or runOnUiThread.
 */
package com.dravavik.userlogin;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.conectionnotif.ConnectionTurbelshootType;
import com.dravavik.ITroubleshooterCallback;
import com.dravavik.TroubleShooter;
import com.dravavik.Utility;
import com.dravavik.bledemo.BackgroundConnectionCall;
import com.dravavik.bledemo.LocationPremission;
import com.dravavik.bledemo.dravavik.BlueToothLoadingActivity;
import com.dravavik.bledemo.dravavik.FitSharedPrefreces;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.presenterinterface.bandconnection.BandConnectionImpl;
import com.dravavik.bledemo.presenterinterface.bandconnection.BandConnectionStatusImpl;
import com.dravavik.bledemo.utils.BluetoothUtil;
import com.dravavik.bledemo.utils.PrefUtil;
import com.dravavik.bledemo.utils.Util;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class BlueToothDeviceOnOff extends Activity implements ITroubleshooterCallback, BandConnectionImpl.BandConnectionCallBack {
    BluetoothAdapter bluetoothAdapter;
    TextView bluetooth_tvBlueToothConnection;
    TextView bluetooth_tvPercentage;
    TextView bluetooth_tvGpsConnection;
    TextView bluetooth_tvMevo_drive;
    ProgressBar bluetooth_pbSync;
    ImageView bluetooth_ivBand_search;
    TextView bluetooth_tvSync;
    Button bluetooth_band_search_click;
    private boolean iscontinuecicked = false;
    /**
     * Set once setBluetoothOn has launched the enable request, so the progress thread does not
     * launch it a second time at 35 %.
     */
    public boolean ispromptshown = false;
    /**
     * These two advance in order: a delayed connect attempt sets isGoingForFirstConnect, and a
     * later one sets isGoingForSecondConnect. onConnectFailed and reconnectHandler branch on them,
     * and both are reset only in onCreate.
     */
    private boolean isGoingForFirstConnect = false;
    private boolean isGoingForSecondConnect = false;
    /**
     * Static, so every instance shares it and it keeps its value between launches; the progress
     * worker thread writes it and the main-thread posts read it.
     */
    public static int progressStatus;
    boolean isRunning = true;
    Handler handler;
    Thread thread;
    Animation rotation;
    boolean isDeviceConnected;
    private TextView connectiontextView;
    private boolean isUnpairingUnsucesfull = false;
    private boolean ispairingUnsucesfull = false;
    private boolean isTypeADone = false;
    private TroubleShooter troubleShooter;
    private FitSharedPrefreces fitSharedPrefreces;
    /**
     * Ticks left in the retry countdown; MyTimer decrements it on the timer thread and
     * retryMessageHandler prints it on the main thread.
     */
    private int reverseCounter = 10;
    private int reverseCounterdevicesearch = 10;
    /**
     * Retry countdown timer; null means none is running, which onConnectFailed checks before
     * scheduling a new one.
     */
    private Timer timer;
    /**
     * Recreated on each onResume and cancelled in onStop.
     */
    private Timer connectTimer;
    private boolean sizezero = true;
    private TextView timerCounterTextView;
    private int indexCounter;
    /**
     * Set only by the last step of reestablishAgainConnection; until then onConnectFailed ignores
     * failures outside the first-connect phase.
     */
    private boolean isAllDone;
    /**
     * Only indexes 0 and 1 are read, by onConnectFailed.
     */
    private int[] connectionStatus = new int[3];
    private BandConnectionImpl bandConnection;
    /**
     * True from onCreate until back press, consent cancel or onDestroy; being static, it can be
     * read without an instance.
     */
    public static boolean isTroubleShotingRunning;

    /**
     * Listens for the local "connectionstatus" action, which this class itself sends when a device
     * address is saved. It closes the screen only if BandConnectionStatusImpl reports a
     * connection, so the broadcast alone changes nothing.
     */
    BroadcastReceiver broadcastReceiver_conn = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            System.out.println("147147 bluetoothonoff.onReceive check call>>>> " + BandConnectionStatusImpl.isConnected() + "");
            if (BandConnectionStatusImpl.isConnected()) {
                finish();
                System.out.println("SyncData.syncData check value call mian >>>>>>>>>>>>>>>>>>>>>>>>>>>>aaaaaaaaa");
            }
        }
    };

    // Shown when reconnect attempts failed; hands over to the next troubleshooting level
    Handler showBleErrorToastAndFinish = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Toast.makeText(BlueToothDeviceOnOff.this, "Unable to make connection, attempting next level..", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            // The caller receives result code 777 with extra level 3 in its onActivityResult.
            intent.putExtra("level", 3);
            setResult(777, intent);
            finish();
            MyLogger.println("Blutooth>>>>>>getfinish>>>1showtoastblerrrorfinish");
        }
    };

    /**
     * Created on the main thread while the activity is constructed, so a message from any thread
     * shows the toast and finishes on the main thread.
     */
    Handler showtoastfinish = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Toast.makeText(BlueToothDeviceOnOff.this, "It seems Device is not in range or connected with other device", Toast.LENGTH_SHORT).show();
            finish();
            MyLogger.println("Blutooth>>>>>>getfinish>>>showtoastfinish");
        }
    };

    // Handler used to show reconnect message
    Handler retryMessageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Made visible on every tick because reconnectHandler hides it before each retry.
            timerCounterTextView.setVisibility(View.VISIBLE);
            if (isGoingForFirstConnect) {
                timerCounterTextView.setText("Connection UnSucessfull.Retrying in " + reverseCounter + " Seconds");
            } else {
                timerCounterTextView.setText("Connection UnSucessfull.Retrying in " + reverseCounter + " Seconds");
            }
        }
    };

    /**
     * Receives MyTimer's final tick on the main thread, hides the countdown and picks the next
     * pass: reestablishConnection while isGoingForFirstConnect is set, otherwise
     * reestablishAgainConnection.
     */
    Handler reconnectHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            timerCounterTextView.setVisibility(View.GONE);
            if (isGoingForFirstConnect) {
                reestablishConnection();
            } else {
                reestablishAgainConnection();
            }
        }
    };

    /**
     * The counter is always made visible, but the device-search text is written only in the
     * first-connect phase.
     */
    Handler deviceSearchMessageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            timerCounterTextView.setVisibility(View.VISIBLE);
            if (isGoingForFirstConnect) {
                timerCounterTextView.setText("Check device in Range or not  " + reverseCounterdevicesearch + " Seconds");
            }
        }
    };

    /**
     * Lets a thread without UI access open the not-found dialog on the main thread.
     */
    Handler showDialogHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showDialog();
        }
    };


    /**
     * Launches the screen from any Context; FLAG_ACTIVITY_NEW_TASK lets a non-Activity context
     * start it. The string is only printed.
     */
    public static void startActivity(Context context, String a) {
        System.out.println("BlueToothDeviceOnOff.startActivity check value call  >>>>> " + a);
        Intent i = new Intent(context, BlueToothDeviceOnOff.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    /**
     * The context must be an Activity, or the cast throws ClassCastException; the result reaches
     * that Activity's onActivityResult under requestCode.
     */
    public static void startActivityForResult(Context context, String a, int requestCode) {
        System.out.println("BlueToothDeviceOnOff.startActivity check value call  >>>>> " + a);
        Intent i = new Intent(context, BlueToothDeviceOnOff.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ((Activity) context).startActivityForResult(i, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bluetoothdevice_onoff);
        // Registers for band connection callbacks; blueToothUnregister undoes this in
        // onConnectSuccess and onDestroy.
        bandConnection = new BandConnectionImpl(this, this, Util.getBandType(this));
        bandConnection.registerConnectCallback("BlueToothDeviceOnOff");
        timerCounterTextView = (TextView) findViewById(R.id.countertext);
        Utility.writeTroubleShootingForegroundLogs("enter introuble shoot page");
        System.out.println("value is here in trouble shooting launched bluetooth de");

        fitSharedPrefreces = new FitSharedPrefreces(BlueToothDeviceOnOff.this);
        // Both phase flags start cleared for each new screen, while the static running flag is
        // raised for as long as the screen lives.
        isGoingForFirstConnect = false;
        isGoingForSecondConnect = false;
        isTroubleShotingRunning = true;
        troubleShooter = new TroubleShooter(this, this);
        PrefUtil.save(BlueToothDeviceOnOff.this, "com.zeroner.app.ACTION_TROUBLESHOTTING_ADDRESS", true);
        connectiontextView = (TextView) findViewById(R.id.connectionstatusfailure);
        connectiontextView.setVisibility(View.GONE);
        bluetoothRegister();

        rotation = AnimationUtils.loadAnimation(this, R.anim.rotatesync);
        // init must run before the click listener below is attached, because init assigns
        // bluetooth_band_search_click.
        init();
        // The answer comes back through onUserConsentClick, which starts the first pass, or
        // through onUserConsentCancel.
        troubleShooter.showUserConcentDialog();
        IntentFilter intentFilterconn = new IntentFilter();
        intentFilterconn.addAction("connectionstatus");
        // Unregistered in onDestroy.
        LocalBroadcastManager.getInstance(BlueToothDeviceOnOff.this).registerReceiver(broadcastReceiver_conn, intentFilterconn);
        bluetooth_band_search_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button serves as both Connect and Retry. Connect opens the loading screen,
                // and 10 s later the loading screen is closed, the failure text is shown and the
                // label becomes Retry. Any other label reruns onCreteClone.
                if (bluetooth_band_search_click.getText().toString().equalsIgnoreCase("Connect")) {
                    Intent intent = new Intent(BlueToothDeviceOnOff.this, BlueToothLoadingActivity.class);
                    BlueToothDeviceOnOff.this.startActivity(intent);
                    MyLogger.println("Address is here" + PrefUtil.getString(BlueToothDeviceOnOff.this, "com.zeroner.app.ACTION_DEVICE_ADDRESS").equalsIgnoreCase(""));
                    Utility.writeBluetoothaddressLogsData("Address is here " + PrefUtil.getString(BlueToothDeviceOnOff.this, "com.zeroner.app.ACTION_DEVICE_ADDRESS"));
                    Utility.writeBluetoothaddressLogsData("Address is here validity " + PrefUtil.getString(BlueToothDeviceOnOff.this, "com.zeroner.app.ACTION_DEVICE_ADDRESS"));
                    // The local broadcast is sent only when an address is saved, so
                    // broadcastReceiver_conn can close the screen if the band already reports a
                    // connection.
                    if (!PrefUtil.getString(BlueToothDeviceOnOff.this, "com.zeroner.app.ACTION_DEVICE_ADDRESS").equalsIgnoreCase("")) {
                        Intent intent1 = new Intent("connectionstatus");
                        LocalBroadcastManager.getInstance(BlueToothDeviceOnOff.this).sendBroadcast(intent1);
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (BlueToothLoadingActivity.getInstance() != null) {
                                BlueToothLoadingActivity.getInstance().finish();
                            }
                            connectiontextView.setVisibility(View.VISIBLE);
                            bluetooth_band_search_click.setText("Retry");
                        }
                    }, 10000);
                } else {
                    onCreteClone();
                    connectiontextView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Cancels the retry countdown and nulls it so onConnectFailed may schedule a new one;
     * connectTimer is left alone.
     */
    public void makeClearTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onStop() {
        // Closes the loading screen and stops both timers whenever the screen leaves view;
        // onResume restarts only connectTimer.
        if (BlueToothLoadingActivity.getInstance() != null) {
            BlueToothLoadingActivity.getInstance().finish();
        }
        makeClearTimer();
        if (connectTimer != null) {
            connectTimer.cancel();
            connectTimer = null;
        }
        super.onStop();
    }

    /**
     * Starts a troubleshooting pass, from consent or from the Retry button. It resets sizezero,
     * isRunning and isUnpairingUnsucesfull. If no band connection is reported it begins the
     * adapter power cycle; otherwise it closes the screen.
     */
    public void onCreteClone() {
        sizezero = false;
        isRunning = true;
        isUnpairingUnsucesfull = false;
        if (!BandConnectionStatusImpl.isConnected()) {
            LocationPremission locationPremission = new LocationPremission(BlueToothDeviceOnOff.this);
            reestablishSingleConnection();
        } else {
            if (BlueToothLoadingActivity.getInstance() != null) {
                BlueToothLoadingActivity.getInstance().finish();
            }
            makeClearTimer();
            MyLogger.println("Blutooth>>>>>>getfinish>>>onCreteClone()");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(BlueToothDeviceOnOff.this).unregisterReceiver(broadcastReceiver_conn);

        if (BlueToothLoadingActivity.getInstance() != null) {
            BlueToothLoadingActivity.getInstance().finish();
        }
        makeClearTimer();

        isTroubleShotingRunning = false;
        // Both unregister calls share one try, so an exception from blueToothUnregister skips
        // unregisterReceiver. unregisterReceiver throws IllegalArgumentException when mReceiver
        // was never registered, which is the case unless reestablishSingleConnection reached its
        // 21 s step, and the empty catch absorbs it.
        try {
            blueToothUnregister();
            unregisterReceiver(mReceiver);
        } catch (Exception e) {

        }
    }

    /**
     * Turns the adapter off, then 5 s later asks the user to turn it back on through step2.
     * disable() is asynchronous, so the gap gives the adapter time to switch off first.
     */
    public void step1() {
        BluetoothAdapter localBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        localBluetoothAdapter.disable();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                step2();
            }
        }, 5000);

    }

    public void step2() {
        setBluetoothOn();
    }

    /**
     * Addresses collected by mReceiverSearch; duplicates are kept and the list is never cleared in
     * this class.
     */
    ArrayList<String> deviceAddress = new ArrayList<>();

    /**
     * getRemoteDevice throws IllegalArgumentException if the saved address is not a valid
     * Bluetooth address, and nothing here catches it.
     */
    public void pairedDevice() {
        BluetoothDevice remoteDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(PrefUtil.getString(BluetoothUtil.context, "com.zeroner.app.ACTION_DEVICE_ADDRESS"));
        pairDevice(remoteDevice);
    }

    /**
     * createBond is called through reflection, and any exception, including a missing method, is
     * only logged. String.valueOf turns a null message into text because Log.e rejects null.
     */
    private void pairDevice(BluetoothDevice device) {
        try {
            Log.d("pairDevice()", "Start Pairing...");
            Method m = device.getClass().getMethod("createBond", (Class[]) null);
            m.invoke(device, (Object[]) null);
            Log.d("pairDevice()", "Pairing finished.");
        } catch (Exception e) {
            Log.e("pairDevice()", String.valueOf(e.getMessage()));
        }
    }

    /**
     * Must run after setContentView. It hides the percentage label and starts with the Bluetooth
     * row shown as checked.
     */
    private void init() {
        bluetooth_tvPercentage = (TextView) findViewById(R.id.bluetooth_tvPercentage);
        bluetooth_tvBlueToothConnection = (TextView) findViewById(R.id.bluetooth_tvBlueToothConnection);
        bluetooth_tvGpsConnection = (TextView) findViewById(R.id.bluetooth_tvGpsConnection);
        bluetooth_pbSync = (ProgressBar) findViewById(R.id.bluetooth_pbSync);
        bluetooth_ivBand_search = (ImageView) findViewById(R.id.bluetooth_ivSync);
        bluetooth_tvSync = (TextView) findViewById(R.id.bluetooth_tvSync);
        bluetooth_band_search_click = (Button) findViewById(R.id.bluetooth_band_search_click);
        bluetooth_tvPercentage.setVisibility(View.GONE);
        bluetooth_tvBlueToothConnection.setTextColor(getResources().getColor(com.payu.payuui.R.color.colorPrimary));
        bluetooth_tvBlueToothConnection.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_checked, 0, 0, 0);
    }

    /**
     * Drives the progress bar from a worker thread, 1 % every 100 ms, posting UI updates to a
     * Handler made on the calling thread, so the caller needs a Looper, normally the main thread.
     * At 20 % it switches Bluetooth off, and at 35 % it requests it back on unless the prompt was
     * already shown.
     */
    private void setProgressbar() {
        handler = new Handler();
        bluetooth_ivBand_search.startAnimation(rotation);
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (progressStatus < 100) {
                    // progress holds at 35 until the enable prompt has been handled
                    if (progressStatus != 35) {
                        progressStatus += 1;
                    }
                    // The posted task reads progressStatus when it runs, not when it was posted,
                    // so the 20 and 35 checks see whatever value the worker has reached by then.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            bluetooth_tvPercentage.setText(progressStatus + "%");
                            bluetooth_pbSync.setProgress(progressStatus);
                            if (progressStatus == 20) {
                                checkBlueTootOff();
                            } else if (progressStatus == 35) {
                                if (!ispromptshown) {
                                    setBluetoothOn();
                                }
                            }
                        }

                    });

                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Raising the value to 101 makes this step run once. Because progressStatus is
                // static and not reset here, a later call that starts at 101 skips both the loop
                // and this step.
                if (progressStatus == 100) {

                    progressStatus += 1;
                    // Called on the worker thread; setDeviceconnect moves its own view changes to
                    // the UI thread.
                    setDeviceconnect();
                }
            }
        });

        thread.start();
    }

    /**
     * A null adapter means the device has no Bluetooth. An enabled adapter is switched off and its
     * row marked, and an adapter that is already off is left alone.
     */
    private void checkBlueTootOff() {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            Toast.makeText(this, "BlueTooth not supported in this device", Toast.LENGTH_SHORT).show();
        } else if (bluetoothAdapter.isEnabled()) {
            bluetoothAdapter.disable();
            bluetooth_tvBlueToothConnection.setTextColor(getResources().getColor(com.payu.payuui.R.color.colorPrimary));
            bluetooth_tvBlueToothConnection.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_checked, 0, 0, 0);
        }
    }


    /**
     * Opens the system request to enable Bluetooth with request code 1; ispromptshown keeps
     * setProgressbar from opening it again.
     */
    private void setBluetoothOn() {
        ispromptshown = true;
        Intent in = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        startActivityForResult(in, 1);
        isRunning = false;
    }

    /**
     * Closes the screen when isDeviceConnected is set. Otherwise, on the UI thread, it shows the
     * search button, stops the spinner and greys both rows, because setProgressbar calls this from
     * its worker.
     */
    private void setDeviceconnect() {
        if (isDeviceConnected) {
            if (BlueToothLoadingActivity.getInstance() != null) {
                BlueToothLoadingActivity.getInstance().finish();
            }
            makeClearTimer();
            MyLogger.println("Blutooth>>>>>>getfinish>>>setDeviceconnect");
            finish();
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    bluetooth_band_search_click.setVisibility(View.VISIBLE);
                    bluetooth_ivBand_search.clearAnimation();
                    setAll();
                }
            });
        }
    }


    public void updateNotification() {
    }

    /**
     * Undoes the registerConnectCallback made in onCreate.
     */
    public void blueToothUnregister() {
        bandConnection.unregisterConnectCallback();
    }

    /**
     * Greys both status rows and marks them unchecked.
     */
    private void setAll() {
        bluetooth_tvBlueToothConnection.setTextColor(getResources().getColor(mig.mebase.handler.R.color.grey));
        bluetooth_tvBlueToothConnection.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_unchecked, 0, 0, 0);
        bluetooth_tvGpsConnection.setTextColor(getResources().getColor(mig.mebase.handler.R.color.grey));
        bluetooth_tvGpsConnection.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_unchecked, 0, 0, 0);

    }

    @Override
    public void onCancelClickTypeA() {

    }

    @Override
    public void onOkayClickTypeA() {
        isUnpairingUnsucesfull = false;
        isTypeADone = true;
        unPairdAllDevices();

    }

    public void bluetoothRegister() {
    }

    public void invokesLob() {

    }

    @Override
    public void onCancelClickTypeB() {

    }

    @Override
    public void onOkayClickTypeB() {
        if (BlueToothLoadingActivity.getInstance() != null) {
            BlueToothLoadingActivity.getInstance().finish();
        }
        makeClearTimer();
        MyLogger.println("Blutooth>>>>>>getfinish>>>onOkayClickTypeB");
        finish();
    }


    @Override
    public void onUserConsentClick() {
        iscontinuecicked = true;
        onCreteClone();
    }

    @Override
    public void onUserConsentCancel() {
        isTroubleShotingRunning = false;
        if (BlueToothLoadingActivity.getInstance() != null) {
            BlueToothLoadingActivity.getInstance().finish();
        }
        makeClearTimer();
        MyLogger.println("Blutooth>>>>>>getfinish>>>onUserConsentCancel");
        finish();
    }

    @Override
    public void onConnectSuccess() {
        if (BlueToothLoadingActivity.getInstance() != null) {
            BlueToothLoadingActivity.getInstance().finish();
        }
        Utility.writeTroubleShootingForegroundLogs("Got connection Suceefull \n");
        makeClearTimer();
        blueToothUnregister();
        Utility.writeConnectionStatusLogs("Troubleshoot connection status Succesfull ");
        MyLogger.println("Blutooth>>>>>>getfinish>>>onConnectSuccess");
        finish();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ConnectionTurbelshootType.getInstance() != null) {
                    ConnectionTurbelshootType.getInstance().finish();
                }
            }
        }, 500);
    }

    @Override
    public void onConnectFailed() {
        System.out.println("ScanBleActivity BlueToothDeviceOnOff .onConnectStart check onConnectFailed   mainactivity >>>>>");
        if (isGoingForFirstConnect) {
            Utility.writeConnectionStatusLogs("Troubleshoot connection status UNSuccesfull ");

            if (isGoingForFirstConnect && !isGoingForSecondConnect) {
                Utility.writeTimerLogsData("Going for creating Timer one \n");
                // The null check keeps a repeated failure from starting a second countdown while
                // one is already running.
                if (timer == null) {
                    timer = new Timer();
                    timer.schedule(new MyTimer(), 1000, 1000);
                    // This value is the number of MyTimer runs before reconnectHandler retries. With 20, the
                    // text counts from 19 down to 0 and the 21st run triggers the reconnect.
                    reverseCounter = 20;
                    timerCounterTextView.setText("Checking for Connection");
                    timerCounterTextView.setVisibility(View.VISIBLE);

                    // Five seconds in, this only changes the label and calls invokesLob; the
                    // countdown keeps running on its own.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            timerCounterTextView.setText("Reattempting Connection");
                            invokesLob();
                        }
                    }, 5000);
                }
            } else if (isGoingForSecondConnect) {
                showBleErrorToastAndFinish.sendEmptyMessage(0);

                MyLogger.println("Blutooth>>>>>>getfinish>>>onConnectFailed()");
                finish();

            } else {
                if (timer == null) {
                    isDeviceConnected = false;
                    connectiontextView.setVisibility(View.VISIBLE);
                    bluetooth_band_search_click.setText("Retry");
                }
            }
        } else {
            if (isAllDone) {
                // The failure text and Retry label are shown before the status codes decide
                // whether to hand over to the next level.
                isDeviceConnected = false;
                connectiontextView.setVisibility(View.VISIBLE);
                bluetooth_band_search_click.setText("Retry");
                // status codes 133, 257 and 22 move on to the next level
                if (connectionStatus[0] == 133 || connectionStatus[1] == 133 || connectionStatus[0] == 257 || connectionStatus[1] == 257|| connectionStatus[0] == 22 || connectionStatus[1] == 22) {
                    showBleErrorToastAndFinish.sendEmptyMessage(0);
                } else {
                    // Any other codes, including the array's initial zeros, replace the failure
                    // text with the range-check text.
                    connectiontextView.setVisibility(View.GONE);
                    connectiontextView.setText("Checking whether device is in Range");
                    connectiontextView.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    @Override
    public void onConnectBreak() {

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the screen; the running flag and countdown are cleared
        // afterwards.
        super.onBackPressed();
        isTroubleShotingRunning = false;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onConnectSuccessIwown(boolean isIownBand) {

    }

    /**
     * Blocks the calling thread for i milliseconds; an interruption ends the wait early and is not
     * reported.
     */
    public void madeDelay(long i) {
        try {
            Thread.sleep(i);
        } catch (Exception e) {

        }
    }

    /**
     * Power-cycles the adapter on a fixed schedule counted from this call. The adapter goes off
     * now and on at 7 s, the second row is checked at 14 s, and at 21 s a connect attempt is made
     * if BluetoothUtil reports no connection. The three posts are independent, so each delay
     * counts from the call, not from the step before.
     */
    public void reestablishSingleConnection() {
        bluetooth_tvBlueToothConnection.setTextColor(getResources().getColor(com.payu.payuui.R.color.colorPrimary));
        bluetooth_tvBlueToothConnection.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_checked, 0, 0, 0);
        bluetooth_tvGpsConnection.setTextColor(getResources().getColor(R.color.text_color1));
        bluetooth_tvGpsConnection.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_unchecked, 0, 0, 0);

        BluetoothAdapter localBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // The rows are reset first, and the Bluetooth row then shows unchecked while the adapter
        // is off.
        localBluetoothAdapter.disable();
        bluetooth_tvBlueToothConnection.setTextColor(getResources().getColor(R.color.text_color1));
        bluetooth_tvBlueToothConnection.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_unchecked, 0, 0, 0);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                bluetooth_tvBlueToothConnection.setTextColor(getResources().getColor(com.payu.payuui.R.color.colorPrimary));
                bluetooth_tvBlueToothConnection.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_checked, 0, 0, 0);
                // enable() only starts the switch; sendBroadCast then announces the app-wide
                // "connection.action.com" action.
                localBluetoothAdapter.enable();
                sendBroadCast();
            }
        }, 7000);


        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                bluetooth_tvGpsConnection.setTextColor(getResources().getColor(com.payu.payuui.R.color.colorPrimary));
                bluetooth_tvGpsConnection.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_checked, 0, 0, 0);
            }
        }, 14000);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {

                // Skipped entirely when a connection already exists, so the phase flags stay as
                // they were.
                if (!BluetoothUtil.isConnected()) {

                    MyLogger.println("Address is here" + PrefUtil.getString(BlueToothDeviceOnOff.this, "com.zeroner.app.ACTION_DEVICE_ADDRESS").equalsIgnoreCase(""));
                    Utility.writeBluetoothaddressLogsData("Address is here " + PrefUtil.getString(BlueToothDeviceOnOff.this, "com.zeroner.app.ACTION_DEVICE_ADDRESS"));
                    Utility.writeBluetoothaddressLogsData("Address is here validity " + BluetoothAdapter.checkBluetoothAddress(PrefUtil.getString(BluetoothUtil.context, "com.zeroner.app.ACTION_DEVICE_ADDRESS")));
                    Utility.writeConnectionStatusLogs("Connection attempt by trouble shoot ");
                    BluetoothUtil.connect();
                    Intent intent1 = new Intent(BlueToothDeviceOnOff.this, BlueToothLoadingActivity.class);
                    BlueToothDeviceOnOff.this.startActivity(intent1);

                    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    IntentFilter filter = new IntentFilter();
                    filter.addAction(BluetoothDevice.ACTION_FOUND);
                    filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
                    filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
                    // mReceiver gets discovery start, found and finished events; when discovery
                    // finishes it starts BackgroundConnectionCall.
                    BlueToothDeviceOnOff.this.registerReceiver(mReceiver, filter);
                    // Any discovery already running is cancelled before a new scan starts.
                    bluetoothAdapter.cancelDiscovery();
                    bluetoothAdapter.startDiscovery();
                    // Advances the phase: neither flag to first, or first to first plus second,
                    // which makes the next onConnectFailed end the screen.
                    if (isGoingForFirstConnect) {
                        isGoingForSecondConnect = true;
                    } else {
                        isGoingForFirstConnect = true;
                    }
                }
            }
        }, 21000);

    }

    /**
     * System-wide broadcast; FLAG_INCLUDE_STOPPED_PACKAGES lets it reach receivers in apps that
     * are in the stopped state.
     */
    private void sendBroadCast() {
        Intent intent = new Intent();
        intent.setAction("connection.action.com");
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        sendBroadcast(intent);
    }

    /**
     * Runs when reconnectHandler fires with isGoingForFirstConnect set. It follows the same off,
     * on, mark and connect steps on a shorter 5, 10 and 15 s schedule. Here the phase flags
     * advance before the connect call, and BackgroundConnectionCall is started directly instead of
     * after a discovery scan.
     */
    public void reestablishConnection() {
        Utility.writeTimerLogsData("Going for reestablishConnection \n");
        bluetooth_tvBlueToothConnection.setTextColor(getResources().getColor(com.payu.payuui.R.color.colorPrimary));
        bluetooth_tvBlueToothConnection.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_checked, 0, 0, 0);
        bluetooth_tvGpsConnection.setTextColor(getResources().getColor(R.color.text_color1));
        bluetooth_tvGpsConnection.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_unchecked, 0, 0, 0);

        BluetoothAdapter localBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        localBluetoothAdapter.disable();
        bluetooth_tvBlueToothConnection.setTextColor(getResources().getColor(R.color.text_color1));
        bluetooth_tvBlueToothConnection.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_unchecked, 0, 0, 0);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                bluetooth_tvBlueToothConnection.setTextColor(getResources().getColor(com.payu.payuui.R.color.colorPrimary));
                bluetooth_tvBlueToothConnection.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_checked, 0, 0, 0);
                localBluetoothAdapter.enable();
                sendBroadCast();

            }
        }, 5000);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                bluetooth_tvGpsConnection.setTextColor(getResources().getColor(com.payu.payuui.R.color.colorPrimary));
                bluetooth_tvGpsConnection.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_checked, 0, 0, 0);
            }
        }, 10000);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {

                if (!BluetoothUtil.isConnected()) {
                    if (isGoingForFirstConnect) {
                        isGoingForSecondConnect = true;
                    } else {
                        isGoingForFirstConnect = true;
                    }
                    MyLogger.println("Address is here" + PrefUtil.getString(BlueToothDeviceOnOff.this, "com.zeroner.app.ACTION_DEVICE_ADDRESS").equalsIgnoreCase(""));
                    Utility.writeBluetoothaddressLogsData("Address is here " + PrefUtil.getString(BlueToothDeviceOnOff.this, "com.zeroner.app.ACTION_DEVICE_ADDRESS"));
                    Utility.writeBluetoothaddressLogsData("Address is here validity " + BluetoothAdapter.checkBluetoothAddress(PrefUtil.getString(BluetoothUtil.context, "com.zeroner.app.ACTION_DEVICE_ADDRESS")));
                    BluetoothUtil.connect();

                    Intent intent1 = new Intent(BlueToothDeviceOnOff.this, BlueToothLoadingActivity.class);
                    BlueToothDeviceOnOff.this.startActivity(intent1);
                    BackgroundConnectionCall.BackgroundConnectionCallStart(BlueToothDeviceOnOff.this, "blueonoff");

                }
            }
        }, 15000);

    }

    /**
     * Runs when reconnectHandler fires with isGoingForFirstConnect clear. The adapter comes back
     * on at 15 s and the second row is checked at 25 s. At 30 s, if still unconnected, it sends
     * the local "connectionstatus" broadcast when an address is saved, opens the loading screen
     * and sets isAllDone. It makes no connect call of its own and leaves the phase flags
     * unchanged.
     */
    public void reestablishAgainConnection() {
        Utility.writeTimerLogsData("Going for reestablishAgainConnection \n");
        bluetooth_tvBlueToothConnection.setTextColor(getResources().getColor(com.payu.payuui.R.color.colorPrimary));
        bluetooth_tvBlueToothConnection.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_checked, 0, 0, 0);
        bluetooth_tvGpsConnection.setTextColor(getResources().getColor(R.color.text_color1));
        bluetooth_tvGpsConnection.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_unchecked, 0, 0, 0);

        BluetoothAdapter localBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        localBluetoothAdapter.disable();
        bluetooth_tvBlueToothConnection.setTextColor(getResources().getColor(R.color.text_color1));
        bluetooth_tvBlueToothConnection.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_unchecked, 0, 0, 0);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                bluetooth_tvBlueToothConnection.setTextColor(getResources().getColor(com.payu.payuui.R.color.colorPrimary));
                bluetooth_tvBlueToothConnection.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_checked, 0, 0, 0);
                localBluetoothAdapter.enable();
                sendBroadCast();
            }
        }, 15000);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                bluetooth_tvGpsConnection.setTextColor(getResources().getColor(com.payu.payuui.R.color.colorPrimary));
                bluetooth_tvGpsConnection.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_checked, 0, 0, 0);
            }
        }, 25000);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {

                if (!BluetoothUtil.isConnected()) {
                    MyLogger.println("Address is here" + PrefUtil.getString(BlueToothDeviceOnOff.this, "com.zeroner.app.ACTION_DEVICE_ADDRESS").equalsIgnoreCase(""));
                    Utility.writeBluetoothaddressLogsData("Address is here " + PrefUtil.getString(BlueToothDeviceOnOff.this, "com.zeroner.app.ACTION_DEVICE_ADDRESS"));
                    Utility.writeBluetoothaddressLogsData("Address is here validity " + PrefUtil.getString(BlueToothDeviceOnOff.this, "com.zeroner.app.ACTION_DEVICE_ADDRESS"));
                    if (!PrefUtil.getString(BlueToothDeviceOnOff.this, "com.zeroner.app.ACTION_DEVICE_ADDRESS").equalsIgnoreCase("")) {
                        Intent intent1 = new Intent("connectionstatus");
                        LocalBroadcastManager.getInstance(BlueToothDeviceOnOff.this).sendBroadcast(intent1);
                    }

                    Intent intent = new Intent(BlueToothDeviceOnOff.this, BlueToothLoadingActivity.class);
                    BlueToothDeviceOnOff.this.startActivity(intent);
                    // Lets the next onConnectFailed outside the first-connect phase show Retry and
                    // inspect connectionStatus.
                    isAllDone = true;
                }
            }
        }, 30000);
    }

    /**
     * Registers mReceiverSearch for found devices and starts a discovery scan.
     */
    private void bluetoothScanningSearch() {
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        registerReceiver(mReceiverSearch, filter);
        MyLogger.println("Device Name: >>>>>>>>devicemReceiverSearch===0=== " + BluetoothDevice.ACTION_FOUND);
        BluetoothAdapter.getDefaultAdapter().startDiscovery();
    }

    /**
     * Adds each discovered device's address to deviceAddress.
     */
    private final BroadcastReceiver mReceiverSearch = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice btd = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                String deviceAdress = btd.getAddress();
                deviceAddress.add(deviceAdress);
                MyLogger.println("Device Name: >>>>>>>>device===3===" + deviceAddress.size());
            }

        }
    };

    /**
     * Only the finished event acts: it clears BackgroundConnectionCall.context and then starts it
     * with this activity.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                System.out.println("scanning in started ");
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                System.out.println("12585285 scanning in finishesd ");
                BackgroundConnectionCall.context = null;
                BackgroundConnectionCall.BackgroundConnectionCallStart(BlueToothDeviceOnOff.this, "blueonoff");
            } else if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                System.out.println("scanning in progress ");
            }
        }
    };

    /**
     * Does nothing when fitSharedPrefreces.isBoldDevice() is true. Otherwise it removes the bond
     * with the saved address and, 2 s later, creates it again, both through reflection. The sleep
     * blocks the calling thread, and any failure before the createBond step, such as an invalid
     * address, is absorbed by the outer catch.
     */
    public void unPairdAllDevices() {
        try {

            if (!fitSharedPrefreces.isBoldDevice()) {
                Utility.writeLogs("Getting connect managePairing " + PrefUtil.getString(BluetoothUtil.context, "com.zeroner.app.ACTION_DEVICE_NAME"));
                BluetoothDevice remoteDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(PrefUtil.getString(BluetoothUtil.context, "com.zeroner.app.ACTION_DEVICE_ADDRESS"));

                Method removeBondMethod = remoteDevice.getClass().getMethod("removeBond", (Class[]) null);
                removeBondMethod.invoke(remoteDevice, (Object[]) null);
                Thread.sleep(2000);

                try {

                    Log.d("pairDevice()", "Start Pairing...");
                    Method m = remoteDevice.getClass().getMethod("createBond", (Class[]) null);
                    m.invoke(remoteDevice, (Object[]) null);
                    Log.d("pairDevice()", "Pairing finished.");
                } catch (Exception e) {

                    Log.e("pairDevice()", e.getMessage());
                }
            }
        } catch (Exception e) {

        }

    }

    @Override
    protected void onResume() {
        // Restarts the connection poll each time the screen comes back into view.
        super.onResume();
        startCheckConnection();
    }

    private void startCheckConnection() {
        // Cancelling the old timer first keeps at most one poll running; the first tick comes
        // after 1 s, then every 10 s.
        if (connectTimer != null) {
            connectTimer.cancel();
        }
        connectTimer = new Timer();
        connectTimer.schedule(new MyConnectTimer(), 1000, 10000);
    }


    /**
     * Each tick posts an empty task to the UI thread, so the poll changes no state.
     */
    class MyConnectTimer extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    /**
     * This runs on the Timer thread. Each run below zero cancels the timer and posts to reconnectHandler, and
     * every UI change goes through the main-thread handlers. Example: starting at 2, the runs show
     * 1, then 0, then retry.
     */
    class MyTimer extends TimerTask {
        @Override
        public void run() {
            if (reverseCounter > 0) {
                reverseCounter--;
                retryMessageHandler.sendEmptyMessage(0);
            } else {
                Utility.writeTimerLogsData("Timer is cancelled \n ");
                // A Timer may be cancelled from inside its own task; nulling it lets
                // onConnectFailed create a fresh one for the next failure.
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                reconnectHandler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * Walks the addresses gathered by mReceiverSearch and, when an entry fails the comparison with
     * the saved address, stops the countdown and closes the screen.
     */
    private void checkConnectedDevice() {
        for (int i = 0; i < deviceAddress.size(); i++) {
            MyLogger.println("Device Name: >>>>>>>>device===3=== " + deviceAddress.get(i) + "=====" + PrefUtil.getString(BluetoothUtil.context, "com.zeroner.app.ACTION_DEVICE_ADDRESS"));

            if (deviceAddress.get(i) != PrefUtil.getString(BluetoothUtil.context, "com.zeroner.app.ACTION_DEVICE_ADDRESS")) {
                MyLogger.println("Device Name: >>>>>>>>device===3===" + "Device is not in Range!");

                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                MyLogger.println("Blutooth>>>>>>getfinish>>>checkConnectedDevice()");
                finish();
            }

        }
    }

    /**
     * requestFeature must come before setContentView, or the window throws. The layout params then
     * make the dialog full width with a transparent window background, and the OK button only
     * dismisses it.
     */
    public void showDialog() {
        Dialog dialog = new Dialog(BlueToothDeviceOnOff.this);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_device_not_found);

        dialog.setTitle("");

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView video_button = (TextView) dialog.findViewById(R.id.ok_button);

        video_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
