/*
 * Runs as a started, sticky foreground Service that keeps a paired fitness band connected. It also
 * floats a draggable overlay widget over other apps, showing the band's connection icon and the
 * latest heart rate, blood pressure, steps, distance and calories. onCreate builds the overlay and
 * registers receivers and band callbacks, onStartCommand creates the status and reminder helpers
 * and may start the poll timer, and onDestroy tears all of it down. Reconnection runs through a
 * java.util.Timer poll, Bluetooth and local broadcasts, and delayed runnables on main-thread
 * handlers, with the path chosen per band type from Util.getBandType. The same timer checks
 * reminder modules 2, 21 and 22 on each tick, while fields such as connectionStatus, image_type,
 * timer and the handler1/runnable1 pair are shared by the callbacks, the timer thread and the UI
 * code.
 */
package com.dravavik.homesynch;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.valbelia.bluetooth.KCTBluetoothManager;
import com.dravavik.Utility;
import com.dravavik.bledemo.BleApplication;
import com.dravavik.bledemo.bean.data.BraceletData;
import com.dravavik.bledemo.bp.AppHalfHourBpData;
import com.dravavik.bledemo.data.viewData.ViewData;
import com.dravavik.bledemo.dravavik.AppConstants;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.FitSharedPrefreces;
import com.dravavik.bledemo.dravavik.MainWristActivity;
import com.dravavik.bledemo.dravavik.MevoCalendar2;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.NewScanActivity;
import com.dravavik.bledemo.presenterinterface.bandconnection.BandConnectionImpl;
import com.dravavik.bledemo.presenterinterface.bandconnection.BandConnectionStatusImpl;
import com.dravavik.bledemo.presenterinterface.bandconnection.MainActivityBandDataImpl;
import com.dravavik.bledemo.receiver.BluetoothCallbackReceiver;
import com.dravavik.bledemo.utils.PrefUtil;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.dao.BandHeartDaoImpl;
import com.dravavik.dao.BandHeartEntity;
import com.dravavik.homesynch.effects.BaseEffects;
import com.dravavik.homesynch.effects.LiveData;
import com.dravavik.reminder.ReminderBean;
import com.dravavik.reminder.ReminderNotification;
import com.dravavik.reminder.ReminderPreference;
import com.dravavik.reminder.ReminderStatusChecker;
import com.dravavik.reminder.ReminderTracker;
import com.dravavik.userlogin.BlueToothDeviceOnOff;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.dradanor.wdblibrary.sdk.WDBBluetoothManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * Implements click handling for the close button and the expanded panel, the live-data and battery
 * callbacks of MainActivityBandDataImpl, and the connect success, failure and break callbacks of
 * BandConnectionImpl. Each of these receives this instance in onCreate.
 */
public class FloatingViewService extends Service implements View.OnClickListener, MainActivityBandDataImpl.LiveDataBand, BandConnectionImpl.BandConnectionCallBack {
    public static int HEARTVALUE;
    public static int floating_time = 30 * 1000;
    /**
     * Stamped with the current time whenever the adapter reports STATE_ON.
     */
    public static long millis;
    /**
     * isDisconnect is raised when the spinner timeout moves a disconnected icon from type 1 to
     * type 2.
     */
    public static boolean isShowwindow = false, isDisconnect;
    /**
     * Text of the latest live heart rate above 10 bpm; being static, it is shared by every
     * instance in the process.
     */
    static String heartRatevalue = "";
    /**
     * Time of the last poll that found the SYNERGYBAND or RUNWX1 link up. The SYNERGYBAND timer
     * branch calls registerCallBack again only once more than three minutes have passed since it.
     */
    private static long lastFetchTime;
    AudioManager audio;
    private WindowManager mWindowManager;
    private View mFloatingView;
    private View collapsedView;
    private View expandedView;
    private ImageView collapsed_iv;
    private ImageView collapsed_iv_progress;
    private TextView distance_, caleroy, step, heartrate, blodp, connected;
    private WindowManager.LayoutParams params;
    int width, height;
    private LinearLayout layoutExpandedconnected, blodpressure_main;
    private LinearLayout lay_heart, relativeLayoutParent;
    AppSharedData appSharedData;
    /**
     * Set by callClick when the user asks for fresh data. While true, each live-data delivery pops
     * the expanded step, distance and calorie panel.
     */
    private boolean from_service;
    private BandConnectionImpl bandConnection;
    private MainActivityBandDataImpl mainActivityBandData;
    /**
     * Icon last set by setImageType: -1 before the first call, 0 home_connected_, 1
     * home_disconnected_, 2 turbelshoot_new. callClick, showRotation and onConnectBreak read it to
     * decide the next icon or action.
     */
    int image_type = -1;
    boolean isInForeground = false;
    private Handler handler, handler1;
    private Runnable runnable, runnable1;
    private Handler handlerclose;
    private Runnable runnableclose;
    private BandHeartDaoImpl sleepDB;
    private Calendar cal;
    MediaPlayer mpLayer;
    private TimerTask timerTask;
    private Timer timer;
    private AppSharedData sharedData;
    private FitSharedPrefreces fitSharedPrefreces;
    private BandConnectionStatusImpl bandConnectionStatus;
    BroadcastReceiver mReceiverscreenonoff;

    /**
     * Main-thread handler for the poll timer's empty messages. Each message asks connectLastDevice
     * for a reconnect unless connectionStatus already says the band is up. The WeakReference keeps
     * a queued message from holding the service after it is destroyed.
     */
    private static class ServiceHandler extends Handler {
        private WeakReference<FloatingViewService> connectionServiceWeakReference;

        public ServiceHandler(FloatingViewService connectionService) {
            connectionServiceWeakReference = new WeakReference<>(connectionService);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The referent is null once the service has been collected, and the message is then
            // dropped.
            if (connectionServiceWeakReference != null) {
                FloatingViewService connectionService = connectionServiceWeakReference.get();
                if (connectionService != null) {
                    if (!connectionService.connectionStatus) {
                        connectionService.connectLastDevice("servicehandler");
                    }
                }
            }
        }
    }

    private boolean isConnectionFailed = false;

    /**
     * Handles the local "connectionstatus" broadcast sent by the connect callbacks and
     * connectLastDevice, refreshing the collapsed icon. It does nothing while the spinner is
     * visible, so a running connect attempt keeps its display, and nothing for IWOWN bands.
     */
    BroadcastReceiver broadcastReceiver_conn = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            System.out.println("147147 FloatingViewService.onReceive check call>>>> " + BandConnectionStatusImpl.isConnected());
            if (collapsed_iv_progress.getVisibility() == View.GONE && Util.getBandType(FloatingViewService.this) != AppConstants.IWOWN) {
                // Disconnected with the adapter off shows icon 2, otherwise icon 1. Either way the
                // spinner is stopped and the expanded panel hidden.
                if (!BandConnectionStatusImpl.isConnected()) {
                    if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                        setImageType(2, "2");
                    } else
                        setImageType(1, "4");
                    showRotation(false);
                    expandedView.setVisibility(View.GONE);
                    System.out.println("FloatingViewService.onReceive check bootreceiver call mian onConnectFailed");
                } else
                    setImageType(0, "1");
                // For DIGILINK bands the foreground notification text is also brought in line with
                // the current state.
                if (Util.getBandType(FloatingViewService.this) == AppConstants.DIGILINK) {
                    showconnectednotification(BandConnectionStatusImpl.isConnected(), "broadcastReceiver_conn");
                }
            }
        }
    };
    /**
     * Lowered when the adapter turns off and raised again by createConnection and onStartCommand.
     */
    boolean shouldCheckConnection = true;
    /**
     * Reconnect back-off in milliseconds. It is reset to 2 s on every start command and changed
     * only inside the SYNERGYBAND branch of connectLastDevice.
     */
    private long initialTime = 2 * 1000;
    /**
     * Whether the last connect callback reported the band up. The callbacks set it 10 ms later on
     * the main looper; ServiceHandler and the poll timer read it.
     */
    private boolean connectionStatus = false;
    /**
     * On the local "broadcast_dive" broadcast, restarts the 5 s countdown to mReconnectTask.
     * Cancelling first leaves a single pending copy on mExecutor.
     */
    BroadcastReceiver broadcastReceiverDive = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent arg1) {
            MyLogger.println(" broadcastReceiverDive-----fire ");
            mExecutor.cancel(mReconnectTask);
            mExecutor.executeDelayed(mReconnectTask, 5 * 1000);
        }
    };
    /* receiver for bluetooth connection and adapter state changes */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            MyLogger.println("check>>>>>>>>>bluetooth" + intent.getAction());
            String action = intent.getAction();
            if (action.equalsIgnoreCase(BluetoothDevice.ACTION_ACL_CONNECTED)) {
                if (!BandConnectionStatusImpl.isConnected()) {
                    createConnection();
                }

            } else if (action.equalsIgnoreCase(BluetoothDevice.ACTION_ACL_DISCONNECTED)) {

                if (!BandConnectionStatusImpl.isConnected()) {
                    createConnection();
                }
            }

            // onCreate registers this receiver for ACTION_STATE_CHANGED. A missing EXTRA_STATE
            // defaults to BluetoothAdapter.ERROR, which matches no case and is ignored.
            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                MyLogger.println("BroadcastReceiver>forBlueTooth>>>>>>>>>>>>>>>>>>logs State change receiver == " + state);
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                        /* UI CHANGE - TURN BLUETOOTH OFF */
                        shouldCheckConnection = false;
                        // A SYNERGYBAND whose KCTBluetoothManager reports state 3 has its library
                        // link dropped first. Every band type except RUNWX1 then also goes through
                        // BandConnectionStatusImpl.disConnect.
                        if (Util.getBandType(context) == AppConstants.SYNERGYBAND && KCTBluetoothManager.getInstance().getConnectState() == 3) {
                            KCTBluetoothManager.getInstance().disConnect_a2d();
                            getSharedPreferences("Mevolife", MODE_PRIVATE);
                        }


                        // RUNWX1 is disconnected through WDBBluetoothManager, and only when its
                        // profile state is STATE_CONNECTED.
                        if (Util.getBandType(context) == AppConstants.RUNWX1) {
                            if (WDBBluetoothManager.getInstance().getConnectionState() == BluetoothProfile.STATE_CONNECTED) {
                                WDBBluetoothManager.getInstance().disconnect();
                                getSharedPreferences("Mevolife", MODE_PRIVATE);
                            }
                        } else {
                            BandConnectionStatusImpl.disConnect();
                        }

                        break;
                    case BluetoothAdapter.STATE_ON:

                        System.out.println("SYNERGYBAND band---  bluetooth is on here ");


                        // Shared static timestamp of when the adapter last came back on.
                        FloatingViewService.millis = System.currentTimeMillis();
                        // DIGILINK reconnects at once. Other types go through createConnection,
                        // which may add a delay or a scan first.
                        if (Util.getBandType(context) == AppConstants.DIGILINK) {
                            BandConnectionStatusImpl.connect("BTON");
                        } else {

                            createConnection();
                        }

                        break;
                }
            }

        }
    };

    /**
     * Starts a reconnect the way each band type needs it and re-enables connection checks.
     * SYNERGYBAND and RUNWX1 defer to mReconnectTask 5 s later, with RUNWX1 first re-initialising
     * its library and starting a scan. IWOWN uses the status helper's auto-connect, and every
     * other type calls connectLastDevice after 2 s.
     */
    public void createConnection() {
        shouldCheckConnection = true;

        if (AppConstants.SYNERGYBAND == Util.getBandType(this) || AppConstants.RUNWX1 == Util.getBandType(this)) {

            if (Util.getBandType(this) == AppConstants.RUNWX1) {
                WDBBluetoothManager.getInstance().init(BleApplication.getInstance());
                WDBBluetoothManager.getInstance().scanDevice(true);
            }
            // Cancel then post, so repeated calls within 5 s push the attempt back instead of
            // queuing several.
            mExecutor.cancel(mReconnectTask);
            mExecutor.executeDelayed(mReconnectTask, 5 * 1000);
        } else if (AppConstants.IWOWN == Util.getBandType(this)) {
            BandConnectionStatusImpl.autoConnect();
        } else {
            MyLogger.println("Synergy--------" + " else");
            // new Handler() binds to the calling thread's Looper, so this branch must run on a
            // thread that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MyLogger.println("Synergy--------" + " connectLastDevice");
                    connectLastDevice("Broadcast1");
                }
            }, 2000);// after 2 sec delay we will call
        }
    }

    public static void stopService(Context context) {
        System.out.println("FloatingViewService.startService StopService> ");
    }

    /**
     * Starts the service with startService. From API 23 it starts only when the overlay permission
     * is granted; below that it always starts.
     */
    public static void startService(Context context) {
        System.out.println("FloatingViewService.startService check service start form demo >> ");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            System.out.println("FloatingViewService.startService check service start form demo >> " + Settings.canDrawOverlays(context));
            if (Settings.canDrawOverlays(context)) {
                Intent i = new Intent(context, FloatingViewService.class);
                i.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                context.startService(i);
            }
        } else {
            Intent i = new Intent(context, FloatingViewService.class);
            i.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            context.startService(i);
        }

    }

    /**
     * Starts the service only when the saved device name is longer than three characters. From API
     * 26 it uses startForegroundService, and onCreate reaches startForeground through
     * showconnectednotification.
     */
    public static void startService(Context context1, String message) {
        if (context1 != null && PrefUtil.getString(context1, "com.zeroner.app.ACTION_DEVICE_NAME") != null && PrefUtil.getString(context1, "com.zeroner.app.ACTION_DEVICE_NAME").length() > 3) {
            Intent i = new Intent(context1, FloatingViewService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context1.startForegroundService(i);
            } else {
                context1.startService(i);
            }
            System.out.println("12347 ConnectionService.startService check service start where >>> " + message);
        }
    }

    /**
     * Binding is not supported; the service is only ever started.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void on_offBroadcast() {
    }

    /**
     * Runs on every start request. It recreates the band status helper and the three reminder
     * helpers, registers the status helper's scan callback (stopped in onDestroy), and restarts
     * the poll timer when the coffee, green tea or water reminder is enabled. START_STICKY asks
     * the system to recreate the service after it is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        initialTime = 2 * 1000;
        shouldCheckConnection = true;

        // A new BandConnectionStatusImpl is built on each start command and replaces the previous
        // one in the field.
        bandConnectionStatus = new BandConnectionStatusImpl(this, Util.getBandType(this));

        reminderTracker = new ReminderTracker(getApplicationContext());
        preference = ReminderPreference.getInstance(getApplicationContext());
        reminderStatusChecker = new ReminderStatusChecker(getApplicationContext());
        bandConnectionStatus.scanDevicesCallback();
        System.out.println("FloatingViewService.onCreate >>>>>>>>>>>>>>>>>>>onStartCommand>>> " + ButtonCloseReceiver.from_noty);

        // startTimer stops any earlier timer first, so repeated start commands replace the timer
        // rather than stacking them.
        if (preference.getCoffeestatus() || preference.getGreenTeastatus() || preference.getwaterstatus())
            startTimer("GreenCoffee");

        super.onStartCommand(intent, flags, startId);
        return START_STICKY;
    }

    /**
     * Puts the service in the foreground with an ongoing notification that reads Connected or
     * Disconnected from status. The fixed id 1 means each call replaces the same notification.
     * Tapping it opens MainWristActivity with fromPush "false", and any exception is only logged.
     */
    public void showconnectednotification(boolean status, String from) {
        try {
            MyLogger.println("check>>>>showconnectednotification>>try>>" + status + "  " + from);
            Intent notificationIntent = new Intent(this, MainWristActivity.class);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            notificationIntent.putExtra("fromPush","false");
            // A random request code keeps this PendingIntent from being matched to the others this
            // service creates.
            PendingIntent contentIntent = PendingIntent.getActivity(this, UUID.randomUUID().hashCode(), notificationIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            // From API 26 a channel must exist before the notification is posted, so my_channel_02
            // is created first. Creating an existing channel again does not reset its importance.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String NOTIFICATION_CHANNEL_ID = "my_channel_02";
                channelcreate(NOTIFICATION_CHANNEL_ID);
                Notification.Builder builder = new Notification.Builder(FloatingViewService.this);
                Notification notification = builder.setContentTitle(Util.getBandFullName(FloatingViewService.this)).setTicker(Util.getBandFullName(FloatingViewService.this))
                        .setContentText(status ? "Connected" : "Disconnected")
                        .setChannelId(NOTIFICATION_CHANNEL_ID)
                        .setContentIntent(contentIntent)
                        .setAutoCancel(false)
                        .setSmallIcon(R.drawable.app_icon_small_white).setColor(getResources().getColor(R.color.videos_blue))
                        .setVisibility(Notification.VISIBILITY_PUBLIC).setOngoing(true).build();

                startForeground(1, notification);
            } else {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(FloatingViewService.this);
                Notification notification = builder.setPriority(Notification.PRIORITY_DEFAULT).setAutoCancel(true).setContentTitle(Util.getBandFullName(FloatingViewService.this)).setTicker(Util.getBandFullName(FloatingViewService.this))
                        .setContentText(status ? "Connected" : "Disconnected")
                        .setAutoCancel(false)
                        .setContentIntent(contentIntent)
                        .setSmallIcon(R.drawable.app_icon_small)
                        .setOngoing(true).build();

                startForeground(1, notification);
            }
        } catch (Exception e) {
            MyLogger.println("check>>>>showconnectednotification>>catch>>" + status + "  " + from + "====" + e.toString());
        }

    }

    /**
     * Creates the ServiceHandler the timer posts to, prepares the alarm sound and records the
     * current music-stream volume. It must run before startTimer, since every timer tick sends to
     * handler.
     */
    public void initConnectionCheck() {
        handler = new ServiceHandler(this);
        mpLayer = MediaPlayer.create(this, R.raw.alarmsound);
        audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        currentVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);

        mpLayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Restores the volume captured in initConnectionCheck once playback completes.
                audio.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
            }
        });


        // Creates my_channel_06; no notification in this class posts to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "my_channel_06";
            channelcreate(NOTIFICATION_CHANNEL_ID);
        }
    }

    /**
     * Replaces any running timer with one whose task first runs after 1 s and then about every 30
     * s on the Timer's own thread. Each run checks reminders and then the connection. SYNERGYBAND
     * tracks time in the background and polls at most every three minutes; other types poll while
     * connectionStatus is false. The run then sleeps 10 s and posts an empty message to
     * ServiceHandler, which reconnects on the main thread if still needed.
     */
    private void startTimer(String title) {

        MyLogger.println("BleApplication.onConnectionStateChange----" + "startTimer" + title);


        stopTimer();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {

                try {
                    MyLogger.println("FloatingViewService>>>>>>>>>>>>>>>>>>>=1=workThread=thread=check=" + connectionStatus + " ==== " +isInForeground);


                    // Reminder checks run on every tick, whether or not the band is connected.
                    setCalenderHere();
                    if (Util.getBandType(BleApplication.context) == AppConstants.SYNERGYBAND) {
                        // bgCount resets while the app is on top. Otherwise destroyServiceOnBG
                        // adds 2 and stops the service after enough background ticks in a row.
                        isInForeground = isRunningInForeground();
                        if (isInForeground)
                            bgCount = 0;
                        else
                            destroyServiceOnBG();
                        if (Util.getBandType(BleApplication.context) == AppConstants.SYNERGYBAND)
                            System.out.println("connection status is here "+KCTBluetoothManager.getInstance().getConnectState() + " and ");
                        else {
                            System.out.println("connection status is here "+WDBBluetoothManager.getInstance().getConnectionState() + " and ");
                        }

                        // Example: with the link last seen up 150 s ago, 150000 is not above
                        // 180000 and the poll is skipped; at 181 s it runs.
                        if (System.currentTimeMillis() - lastFetchTime > (3 * 60) * 1000) {
                            registerCallBack("workThread1"+"timerTask");
                        }
                        // The message goes out 10 s after the poll, so ServiceHandler reads
                        // connectionStatus as it stands at that later moment.
                        Thread.sleep( 10* 1000);
                        handler.sendEmptyMessage(0);
                    } else {
                        if (!connectionStatus)
                            registerCallBack("workThread1");
                        Thread.sleep(10 * 1000);
                        MyLogger.println("FloatingViewService>>>>>>>>>>>>>>>>>>>=1=workThread=thread=="+connectionStatus + " ==== " + isInForeground);
                        // handler is set to null in onDestroy, so this check skips the post after
                        // teardown.
                        if (handler != null)
                            handler.sendEmptyMessage(0);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        // The InterruptedException catch ends only the current run; the Timer keeps its schedule.
        timer.schedule(timerTask, 1000, 30 * 1000);
    }

    ReminderTracker reminderTracker;
    ReminderPreference preference;
    private ReminderStatusChecker reminderStatusChecker;
    /**
     * Music-stream volume captured in initConnectionCheck and restored when the alarm sound
     * completes.
     */
    int currentVolume;
    //check for auto module calander time set

    private void setCalenderHere() {

        // Called on every timer tick from the Timer thread. It first refreshes the stored interval
        // hours of the first reminder in modules 2, 21 and 22. It then walks the reminders fetched
        // for the current hour and minute and passes each one due today to HandleTables. This
        // local cal shadows the field, so every later cal in this method means now.
        Calendar cal = Calendar.getInstance();
        int hr = cal.get(Calendar.HOUR_OF_DAY);
        int minu = cal.get(Calendar.MINUTE);
        int s = cal.get(Calendar.SECOND);

        MyLogger.println("147 setCalenderHere Service Time hour is: " + hr);
        MyLogger.println("147 setCalenderHere Service Time minute is: " + minu);
        MyLogger.println("147 setCalenderHere Service Time seconds is: " + s);

        if (reminderTracker == null) reminderTracker = new ReminderTracker(getApplicationContext());
        ArrayList<ReminderBean> list = reminderTracker.getReminderList(hr, minu);
        try {

            //check for water

            if (reminderTracker.getReminderListByModule(2) != null && reminderTracker.getReminderListByModule(2).size() > 0) {
                // Only the first bean of module 2 is refreshed.
                ReminderBean bean = reminderTracker.getReminderListByModule(2).get(0);
                if (bean != null) {
                    Calendar c = Calendar.getInstance();
                    // A zero start time means the bean was never stamped, so it is set to now with
                    // the current water hours.
                    if (bean.starttimemillis > 0) {
                        c.setTimeInMillis(bean.starttimemillis);
                        int betweenhour = c.get(Calendar.HOUR_OF_DAY);
                        int betweenminu = c.get(Calendar.MINUTE);

                        // Compares hour and minute only: a start stamped 08:15 qualifies from
                        // 08:16 onward, whatever its date.
                        if (betweenhour < hr || (betweenhour == hr && betweenminu < minu)) {
                            bean.waterhours = preference.getwaterhours();
                            // A new tracker is built for the update and replaces the field; the
                            // synchronized block locks that fresh instance.
                            reminderTracker = new ReminderTracker(getApplicationContext());
                            synchronized (reminderTracker) {
                                reminderTracker.updateReminderTIme(bean);
                            }
                        }


                    } else {
                        bean.starttimemillis = c.getTimeInMillis();
                        bean.waterhours = preference.getwaterhours();
                        reminderTracker = new ReminderTracker(getApplicationContext());
                        synchronized (reminderTracker) {
                            reminderTracker.updateReminderTIme(bean);
                        }

                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        //CHeck for Green Tea

        try {

            // Same refresh as for module 2, using the green-tea hours preference. Each module sits
            // in its own try block, so a failure in one does not skip the others.
            if (reminderTracker.getReminderListByModule(21) != null && reminderTracker.getReminderListByModule(21).size() > 0) {
                ReminderBean bean = reminderTracker.getReminderListByModule(21).get(0);
                if (bean != null) {
                    Calendar c = Calendar.getInstance();
                    if (bean.starttimemillis > 0) {
                        c.setTimeInMillis(bean.starttimemillis);
                        int betweenhour = c.get(Calendar.HOUR_OF_DAY);
                        int betweenminu = c.get(Calendar.MINUTE);

                        if (betweenhour < hr || (betweenhour == hr && betweenminu < minu)) {
                            bean.greenteahours = preference.getgreenTeahours();
                            reminderTracker = new ReminderTracker(getApplicationContext());
                            synchronized (reminderTracker) {
                                reminderTracker.updateReminderTIme(bean);
                            }
                        }


                    } else {
                        bean.starttimemillis = c.getTimeInMillis();
                        bean.greenteahours = preference.getgreenTeahours();
                        reminderTracker = new ReminderTracker(getApplicationContext());
                        synchronized (reminderTracker) {
                            reminderTracker.updateReminderTIme(bean);
                        }

                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        //CHeck for Coffee

        try {

            // Same refresh again for module 22, with the coffee hours preference.
            if (reminderTracker.getReminderListByModule(22) != null && reminderTracker.getReminderListByModule(22).size() > 0) {
                ReminderBean bean = reminderTracker.getReminderListByModule(22).get(0);
                if (bean != null) {
                    Calendar c = Calendar.getInstance();
                    if (bean.starttimemillis > 0) {
                        c.setTimeInMillis(bean.starttimemillis);
                        int betweenhour = c.get(Calendar.HOUR_OF_DAY);
                        int betweenminu = c.get(Calendar.MINUTE);

                        if (betweenhour < hr || (betweenhour == hr && betweenminu < minu)) {
                            bean.coffeehours = preference.getCoffeehours();
                            reminderTracker = new ReminderTracker(getApplicationContext());
                            synchronized (reminderTracker) {
                                reminderTracker.updateReminderTIme(bean);
                            }
                        }


                    } else {
                        bean.starttimemillis = c.getTimeInMillis();
                        bean.coffeehours = preference.getCoffeehours();
                        reminderTracker = new ReminderTracker(getApplicationContext());
                        synchronized (reminderTracker) {
                            reminderTracker.updateReminderTIme(bean);
                        }

                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        MyLogger.println("<<<<< arraylist size  = " + list.size());

        if (list != null && list.size() > 0) {

            for (int i = 0; i < list.size(); i++) {


                Calendar c = Calendar.getInstance();
                // Each bean's start time is rebuilt from its start hour, minute, day, month and
                // year before the repeat rules are applied.
                c.set(Calendar.HOUR_OF_DAY, list.get(i).reminderhour);
                c.set(Calendar.MINUTE, list.get(i).reminderminute);
                c.set(Calendar.DAY_OF_MONTH, list.get(i).reminderstartday);
                c.set(Calendar.MONTH, list.get(i).reminderstartmonth);
                c.set(Calendar.YEAR, list.get(i).reminderstartyear);

                list.get(i).starttimemillis = c.getTimeInMillis();

                // Daily and weekly reminders ignore start and end dates and fire on any weekday
                // their mask allows.
                if (list.get(i).reminder_isrepeat.equalsIgnoreCase("daily") || list.get(i).reminder_isrepeat.equalsIgnoreCase("weekly")) {

                    String days = list.get(i).reminderdays;
                    //check for days
                    if (!days.equalsIgnoreCase("NA")) {
                        // reminderdays is a mask indexed from Sunday: a '1' at index k fires when
                        // DAY_OF_WEEK equals k+1, so "0100000" fires only on Mondays. "NA" fires
                        // every day, and the break ends the scan once today matches.
                        for (int k = 0; k < days.length(); k++) {
                            if (days.charAt(k) == '1') {
                                if (cal.get(Calendar.DAY_OF_WEEK) == (k + 1)) {
                                    HandleTables(list.get(i));
                                    break;
                                }
                            }

                        }

                    } else {
                        HandleTables(list.get(i));
                    }


                } else {
                    // Reminders of any other repeat kind are bounded by an end date or fire on
                    // their start date alone.
                    String days = list.get(i).reminderdays;
                    // With an end date set, the reminder fires only inside the range and is
                    // cancelled otherwise. Start, end and today are each compared as one date.
                    if (list.get(i).reminderendday > 0 && list.get(i).reminderendyear > 0) {
                        long today = dateKey(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
                        // Example: start day 5 of month 2 (zero-based, as Calendar stores it)
                        // gives year*10000+205, which is compared with today's key built the same
                        // way.
                        if (dateKey(list.get(i).reminderstartyear, list.get(i).reminderstartmonth, list.get(i).reminderstartday) <= today) {
                            if (dateKey(list.get(i).reminderendyear, list.get(i).reminderendmonth, list.get(i).reminderendday) >= today) {

                                //check for days
                                if (!days.equalsIgnoreCase("NA")) {
                                    for (int k = 0; k < days.length(); k++) {
                                        if (days.charAt(k) == '1') {
                                            if (cal.get(Calendar.DAY_OF_WEEK) == (k + 1)) {
                                                HandleTables(list.get(i));
                                                break;
                                            }
                                        }

                                    }

                                } else {
                                    HandleTables(list.get(i));
                                }


                            } else
                                reminderTracker.cancelSubModuleReminder(list.get(i).remindermodtype, list.get(i).remindersubmodtype);
                        } else
                            reminderTracker.cancelSubModuleReminder(list.get(i).remindermodtype, list.get(i).remindersubmodtype);


                    } else if (list.get(i).reminderstartday == cal.get(Calendar.DAY_OF_MONTH) && list.get(i).reminderstartmonth == cal.get(Calendar.MONTH) && list.get(i).reminderstartyear == cal.get(Calendar.YEAR)) {


                        //check for days
                        if (!days.equalsIgnoreCase("NA")) {
                            for (int k = 0; k < days.length(); k++) {
                                if (days.charAt(k) == '1') {
                                    if (cal.get(Calendar.DAY_OF_WEEK) == (k + 1)) {
                                        HandleTables(list.get(i));
                                        break;
                                    }
                                }

                            }

                        } else {
                            HandleTables(list.get(i));
                        }

                        // A one-off reminder is cancelled on its start date after this tick,
                        // whether or not its day mask matched, so later ticks no longer fire it.
                        reminderTracker.cancelSubModuleReminder(list.get(i).remindermodtype, list.get(i).remindersubmodtype);

                    }

                }


            }


        }

    }

    /**
     * Clears the description, runs the check for the bean's module (2, 21 or 22) and shows a
     * ReminderNotification only when that check returns true. Any other module type leaves status
     * false and shows nothing.
     */
    public void HandleTables(ReminderBean reminderlist) {
        reminderlist.reminderdescription = null;
        if (preference == null)
            preference = ReminderPreference.getInstance(getApplicationContext());

        MyLogger.println("366 on table id " + reminderlist.remindermodtype + "=====status=" + reminderlist.remindrstatus);
        boolean status = false;
        // Each check also saves the bean with fresh interval hours, whether or not it fires.
        switch (reminderlist.remindermodtype) {
            case 2:
                // water reminder
                status = checkWaterStatus(reminderlist);

                break;

            case 21:
                // green tea reminder
                status = checkGreenTeaStatus(reminderlist);
                break;

            case 22:
                // coffee reminder
                status = checkCoffeeStatus(reminderlist);
                break;

        }
        MyLogger.println("366 on table id2 " + reminderlist.remindermodtype + "=====status=" + status);
        // The description stays null unless the module's preference was enabled, since only then
        // do the checks fill it.
        if (status) {
            ReminderNotification reminder = new ReminderNotification(getApplicationContext());
            reminder.showNotification(reminderlist);
        }
    }

    /**
     * When green-tea reminders are enabled, asks ReminderStatusChecker whether this one is due and
     * fills in the title and text. The interval hours are refreshed and the bean saved either way,
     * and false is returned when the preference is off.
     */
    public boolean checkGreenTeaStatus(ReminderBean reminderlist) {

        boolean status = false;
        MyLogger.println("checkweather<<<<<<<<<===" + preference.getGreenTeastatus() + "=And==" + reminderlist.remindrstatus);
        if (preference.getGreenTeastatus()) {
            status = reminderStatusChecker.getGreenTeaTracker(reminderlist);
            reminderlist.remindertitle = BleApplication.context.getResources().getString(R.string.app_name);
            reminderlist.reminderdescription = BleApplication.context.getResources().getString(R.string.reminder_greentea);
        }

        reminderlist.greenteahours = preference.getgreenTeahours();
        reminderTracker.updateReminderTIme(reminderlist);
        return status;
    }

    /**
     * Coffee counterpart of checkGreenTeaStatus, reading the coffee status and hours preferences
     * and the coffee text.
     */
    public boolean checkCoffeeStatus(ReminderBean reminderlist) {

        boolean status = false;
        MyLogger.println("checkweather<<<<<<<<<===" + preference.getCoffeestatus() + "=And==" + reminderlist.remindrstatus);
        if (preference.getCoffeestatus()) {
            status = reminderStatusChecker.getCoffeeTracker(reminderlist);
            reminderlist.remindertitle = BleApplication.context.getResources().getString(R.string.app_name);
            reminderlist.reminderdescription = BleApplication.context.getResources().getString(R.string.reminder_coffee);
        }

        reminderlist.coffeehours = preference.getCoffeehours();
        reminderTracker.updateReminderTIme(reminderlist);
        return status;
    }

    /**
     * Water counterpart of checkGreenTeaStatus, using the water preferences and text.
     */
    public boolean checkWaterStatus(ReminderBean reminderlist) {

        boolean status = false;
        MyLogger.println("checkWaterStatus===" + preference.getwaterstatus());
        if (preference.getwaterstatus()) {
            //check for the status
            status = reminderStatusChecker.getWaterTracker(reminderlist);
            reminderlist.remindertitle = BleApplication.context.getResources().getString(R.string.app_name);
            reminderlist.reminderdescription = BleApplication.context.getResources().getString(R.string.reminder_water);

        }
        reminderlist.waterhours = preference.getwaterhours();
        //update
        reminderTracker.updateReminderTIme(reminderlist);
        return status;
    }

    /**
     * Packs a date into one number so ranges compare with <= and >=. The order holds while month
     * and day stay below 100, which Calendar's month 0 to 11 and day 1 to 31 do. Example: month
     * 11, day 3 gives year*10000+1103, above any key of the same year in month 10.
     */
    private static long dateKey(long year, long month, long day) {
        return year * 10000 + month * 100 + day;
    }

    /**
     * Cancels the poll timer and clears the field, so mReconnectTask's null check knows to start a
     * new one.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * One connection poll, run on the Timer thread. SYNERGYBAND and RUNWX1 ask their libraries for
     * the link state. When it is down they reset counter and call connectLastDevice; when it is up
     * they count the poll, reset the library link once counter passes 5, stamp lastFetchTime and
     * pause 2 s. Other types refresh the foreground notification and call connectLastDevice when
     * disconnected.
     */
    private void registerCallBack(String title) {
        if (Util.getBandType(BleApplication.context) == AppConstants.SYNERGYBAND) {
            {
                // State 3 from KCTBluetoothManager is treated as connected here, as in the
                // adapter-off handler.
                if (KCTBluetoothManager.getInstance().getConnectState() != 3) {
                    counter = 0;
                    MyLogger.println("Synergy ConnectionService>>>>>>>>>>>>>>>>>>> band connect 333");
                    connectLastDevice("registercallback1" + title);
                } else {
                    if (KCTBluetoothManager.getInstance().getConnectState() != 2) {
                        // Example: counter starts at 0, so polls 1 to 5 with the link up only
                        // count. The sixth disconnects, re-initialises the manager and resets
                        // counter to 0.
                        counter++;
                        if (counter > 5) {
                            counter = 0;
                            MyLogger.println("Synergy ConnectionService>>>>>>>>>>>>>>>>>>> band disconnect 333 " + counter);
                            KCTBluetoothManager.getInstance().disConnect_a2d();
                            KCTBluetoothManager.getInstance().init(BleApplication.getInstance());
                        }
                    }
                    lastFetchTime = System.currentTimeMillis();
                    try {
                        // The sleep blocks the Timer thread, delaying that tick's ServiceHandler
                        // message by a further 2 s.
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }
        } else if (Util.getBandType(BleApplication.context) == AppConstants.RUNWX1) {
            MyLogger.println("RUNWX1 ConnectionService>>>>>>>>>>>>>>>>>>> band connect 000 " + WDBBluetoothManager.getInstance().getConnectionState());
            // RUNWX1 follows the same pattern, using BluetoothProfile states from
            // WDBBluetoothManager.
            if (WDBBluetoothManager.getInstance().getConnectionState() != BluetoothProfile.STATE_CONNECTED) {

                counter = 0;
                MyLogger.println("RUNWX1 ConnectionService>>>>>>>>>>>>>>>>>>> band connect 333");
                connectLastDevice("registercallback2" + title);

            } else {
                if (WDBBluetoothManager.getInstance().getConnectionState() != BluetoothProfile.STATE_CONNECTING) {
                    counter++;
                    if (counter > 5) {
                        counter = 0;
                        MyLogger.println("RUNWX1 ConnectionService>>>>>>>>>>>>>>>>>>> band disconnect 333 " + counter);
                        WDBBluetoothManager.getInstance().disconnect();
                        WDBBluetoothManager.getInstance().init(BleApplication.getInstance());
                    }
                }
                lastFetchTime = System.currentTimeMillis();
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        } else {
            // Refreshes the foreground notification on every poll for these band types.
            showconnectednotification(BandConnectionStatusImpl.isConnected(), "oncreate");
            if (!BandConnectionStatusImpl.isConnected()) {
                connectLastDevice("registercallback3" + title);
            }
        }

    }

    /**
     * Registers the local "broadcast_dive" and system adapter-state receivers and wires the band
     * data and connection callbacks, then inflates and positions the overlay. When
     * ButtonCloseReceiver.from_noty is set the overlay is added at once if the app is in the
     * background; otherwise it is added 5 s later if the app is then in the background. Finally it
     * restores the last readings, sets the icon, installs the drag handler, registers two local
     * receivers and starts the poll timer when the band is down.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter intentFilter1 = new IntentFilter();
        intentFilter1.addAction("broadcast_dive");
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiverDive, intentFilter1);

        IntentFilter fil = new IntentFilter();
        fil.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(mReceiver, fil);

        // Must precede startTimer at the end of onCreate, since the timer posts to the handler
        // created there.
        initConnectionCheck();

        this.isInForeground = false;

        // Both helpers receive this instance as their callback target.
        mainActivityBandData = new MainActivityBandDataImpl(FloatingViewService.this, this, Util.getBandType(this), "FloatingViewService");
        bandConnection = new BandConnectionImpl(FloatingViewService.this, this, Util.getBandType(this));
        sharedData = new AppSharedData(this);
        sleepDB = new BandHeartDaoImpl(this);
        // Battery levels from this registration arrive in onBatteryStatus.
        mainActivityBandData.registerBatteryCallback("FloatingViewService");
        MyLogger.println("Synergy 0x41 = FloatingViewService call");
        MyLogger.println("78978 activity oncreate is called");
        // IWOWN live data is handled like onLiveData, without its setValues refresh.
        mainActivityBandData.registerLiveBandData(new MainActivityBandDataImpl.LiveDataBandIWOWN() {
            @Override
            public void onLiveDataIwown(Object bandData) {
                LiveData mLiveData = (LiveData) bandData;

                System.out.println("got data is herere " + mLiveData.totalCalories);
                NewScanActivity.isLiveData = false;
                NewScanActivity.isLiveForIwonData = false;
                if (mLiveData != null) {
                    // Readings of 10 bpm or less are ignored. A valid reading is stored in the
                    // heart table with seconds zeroed, saved as "rate_millis" in AppSharedData (72
                    // bpm gives "72_" followed by the time) and shown.
                    if (mLiveData.heartRate > 10) {
                        if (heartrate != null) {


                            long timeinmillis = System.currentTimeMillis();
                            Calendar cal = Calendar.getInstance();
                            cal.setTimeInMillis(timeinmillis);
                            cal.set(Calendar.SECOND, 0);
                            BandHeartEntity bandHeartEntity = new BandHeartEntity();
                            bandHeartEntity.setHeartData(String.valueOf(mLiveData.heartRate));
                            bandHeartEntity.setHearttime(String.valueOf(cal.getTimeInMillis()));
                            bandHeartEntity.setHeartDate(String.valueOf(cal.getTimeInMillis()));
                            bandHeartEntity.setBandId(PrefUtil.getString(BleApplication.context, "com.zeroner.app.ACTION_DEVICE_NAME"));
                            sleepDB.insertHeartDataItem(bandHeartEntity, false);


                            sharedData.setHeartRate(mLiveData.heartRate + "_" + timeinmillis);
                            heartRatevalue = String.valueOf(mLiveData.heartRate);
                            heartrate.setText(String.valueOf(mLiveData.heartRate));
                        }
                    }

                    // Blood pressure is used only when dbp is above 30 and sbp above 20. It is
                    // saved as "dbp_sbp_millis" and shown as dbp/sbp.
                    if (mLiveData.dbp > 30 && mLiveData.sbp > 20) {
                        System.out.println("FloatingViewService.onCreate check bp in db  >> preference method" + mLiveData.dbp + "\t\t" + mLiveData.sbp);
                        sharedData.setBpData(mLiveData.dbp + "_" + mLiveData.sbp + "_" + System.currentTimeMillis());

                        blodp.setText(mLiveData.dbp + "/" + mLiveData.sbp);
                    }

                    // Only a delivery that follows a user tap pops the expanded panel.
                    if (from_service) {

                        BraceletData braceletData = new BraceletData(getString(R.string.title_device_data), String.valueOf(mLiveData.totalStep), String.valueOf(mLiveData.totalDistances), String.valueOf(mLiveData.totalCalories));
                        expandValue(braceletData);


                    } else {
                        from_service = false;
                    }
                }
            }
        });


        bandConnection.registerConnectCallback("FloatingViewService");

        System.out.println("ServiceTemp.showNotification check broadcast call>>> p" + BleApplication.isAppForground);
        System.out.println("FloatingViewService.onCreate >>>>>>>>>>>>>>>>>>>oncreate>>> " + ButtonCloseReceiver.from_noty);
        // The popup notification is posted unless ButtonCloseReceiver.from_noty is set.
        if (!ButtonCloseReceiver.from_noty) {
            showNotification("oncreate");
        }
        appSharedData = new AppSharedData(FloatingViewService.this);
        fitSharedPrefreces = new FitSharedPrefreces(this);
        DisplayMetrics metrics = getApplicationContext().getResources().getDisplayMetrics();
        height = metrics.heightPixels;
        width = metrics.widthPixels;

        // Inflated with a null parent because the view is attached through WindowManager, not a
        // layout.
        mFloatingView = LayoutInflater.from(this).inflate(R.layout.layout_floating_widget, null);

        int LAYOUT_FLAG;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 overlays must use TYPE_APPLICATION_OVERLAY
            // instead of TYPE_PHONE
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_PHONE;
        }

        // FLAG_NOT_FOCUSABLE lets key input go to the window underneath while the widget still
        // takes touches; WRAP_CONTENT sizes the window to the widget.
        params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                LAYOUT_FLAG,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);


        // Initial Position of Widget
        params.x = 486;
        // Example: on a 1920 px tall screen y is -960 + 350 = -610.
        params.y = -height / 2 + 350;
        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        MyLogger.println("RunBx>>>>>registerListenercheck inner>>>>>" + BleApplication.isAppForground + "=======" + ButtonCloseReceiver.from_noty);
        System.out.println("FloatingViewService.run check inner" + BleApplication.isAppForground);
        // On this path the overlay is added immediately, but only from API 23 with the overlay
        // permission and while the app is in the background.
        if (ButtonCloseReceiver.from_noty) {

            if (!BleApplication.isAppForground) {
                System.out.println("FloatingViewService.run check inner" + BleApplication.isAppForground);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(FloatingViewService.this)) {

                    // updateViewLayout right after addView reapplies params to the newly added
                    // window.
                    mWindowManager.addView(mFloatingView, params);
                    mWindowManager.updateViewLayout(mFloatingView, params);

                }
            }
        } else {
            // Otherwise the widget is added 5 s later, and only if the app is then in the
            // background. A ServiceHandler is used here too, so the timer's empty messages still
            // reach it.
            handler = new ServiceHandler(this);
            runnable = new Runnable() {
                @Override
                public void run() {
                    System.out.println("FloatingViewService.run check " + BleApplication.isAppForground);
                    try {
                        if (!BleApplication.isAppForground) {

                            System.out.println("FloatingViewService.run check inner" + BleApplication.isAppForground);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(FloatingViewService.this)) {
                                mWindowManager.addView(mFloatingView, params);
                                mWindowManager.updateViewLayout(mFloatingView, params);

                            }

                            if (Util.getBandType(BleApplication.context) == AppConstants.RUNWX1) {
                                mainActivityBandData.setRunRegisterBand();
                            }
                        }
                    } catch (Exception e) {
                    }

                }
            };
            // Runs after 5 s; onDestroy removes this callback if it is still pending.
            handler.postDelayed(runnable, 5000);
        }


        collapsedView = mFloatingView.findViewById(R.id.layoutCollapsed);
        expandedView = mFloatingView.findViewById(R.id.layoutExpanded);
        distance_ = mFloatingView.findViewById(R.id.distance);
        connected = mFloatingView.findViewById(R.id.connected);
        heartrate = mFloatingView.findViewById(R.id.heartrate);
        lay_heart = mFloatingView.findViewById(R.id.lay_heart);
        relativeLayoutParent = mFloatingView.findViewById(R.id.relativeLayoutParent);
        // For IWOWN bands the heart row is hidden on devices fitSharedPrefreces marks as drive or
        // slim.
        if (Util.getBandType(this) == AppConstants.IWOWN) {
            if (fitSharedPrefreces.isDriveDevice() || fitSharedPrefreces.isSlimDevice()) {
                lay_heart.setVisibility(View.GONE);
            } else {
                lay_heart.setVisibility(View.VISIBLE);
            }

        }

        // The blood-pressure row is shown only for HBAND.
        if (Util.getBandType(this) == AppConstants.HBAND) {
            mFloatingView.findViewById(R.id.blodpressure_main).setVisibility(View.VISIBLE);
        } else {
            mFloatingView.findViewById(R.id.blodpressure_main).setVisibility(View.GONE);
        }
        blodp = mFloatingView.findViewById(R.id.blodp);
        collapsed_iv_progress = mFloatingView.findViewById(R.id.collapsed_iv_progress);
        layoutExpandedconnected = mFloatingView.findViewById(R.id.layoutExpandedconnected);
        collapsed_iv = mFloatingView.findViewById(R.id.collapsed_iv);
        step = mFloatingView.findViewById(R.id.step);
        caleroy = mFloatingView.findViewById(R.id.caleroy);

        //Set the close button
        mFloatingView.findViewById(R.id.buttonClose).setOnClickListener(this);
        // Tapping the expanded panel collapses it through onClick.
        expandedView.setOnClickListener(this);
        // setValues needs appSharedData and fitSharedPrefreces, both created above. It also sets
        // the cal field read by the blood-pressure fallback below.
        setValues();


        // Prefers the last live blood pressure saved as "dbp_sbp_millis". With nothing saved, it
        // falls back to the newest half-hour entry of today's data from the database.
        if (!appSharedData.getBpData().equalsIgnoreCase("")) {
            String data[] = appSharedData.getBpData().split("_");
            if (data[0] != null && data[1] != null) {
                blodp.setText(data[0] + "/" + data[1]);
            }
            System.out.println("FloatingViewService.onCreate check bp in db  >> preference" + data[0] + "\t\t" + data[1]);
        } else {
            // cal here is the field set by setValues just above.
            ArrayList<AppHalfHourBpData> appDataForplotting = (new BandHeartDaoImpl(FloatingViewService.this)).getBpDataByDate(MevoCalendar2.getInitialTime(cal.getTimeInMillis(), 1, 0, "Graph"), cal.get(Calendar.DATE));
            if (appDataForplotting != null && appDataForplotting.size() > 0) {
                AppHalfHourBpData data = appDataForplotting.get(appDataForplotting.size() - 1);
                if (data != null && data.lowValue > 0 && data.highValue > 0) {
                    System.out.println("FloatingViewService.onCreate check bp in db  >> " + data.highValue + "\t\t" + data.lowValue);
                    blodp.setText(data.highValue + "/" + data.lowValue);
                }
            }
        }


        // This call also puts the service in the foreground, as a start through
        // startForegroundService requires.
        showconnectednotification(BandConnectionStatusImpl.isConnected(), "oncreate");
        if (BandConnectionStatusImpl.isConnected())
            setImageType(0, "8");
        else
            setImageType(1, "9");

        //Drag and move floating view using user's touch action.
        mFloatingView.findViewById(R.id.relativeLayoutParent).setOnTouchListener(new View.OnTouchListener() {
            // A press shorter than 200 ms from down to up counts as a tap.
            private static final int MAX_CLICK_DURATION = 200;
            private long startClickTime;
            private int initialX;
            private int initialY;
            private float initialTouchX;
            private float initialTouchY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        // Drag deltas are added to the window position captured here, so the
                        // widget follows the finger from where it started. Touching also collapses
                        // the panel.
                        startClickTime = Calendar.getInstance().getTimeInMillis();

                        //remember the initial position.
                        initialX = params.x;
                        initialY = params.y;

                        //get the touch location
                        initialTouchX = event.getRawX();
                        initialTouchY = event.getRawY();
                        collapsedView.setVisibility(View.VISIBLE);
                        expandedView.setVisibility(View.GONE);
                        return true;
                    case MotionEvent.ACTION_UP:
                        long clickDuration = Calendar.getInstance().getTimeInMillis() - startClickTime;
                        // A short press runs callClick however far the finger moved; the snap
                        // below still runs.
                        if (clickDuration < MAX_CLICK_DURATION) {
                            callClick();
                        }

                        // On release the widget snaps to the nearer side: with width 1080, x 120
                        // becomes 540 and x -30 becomes -540.
                        if (params.x >= 0) {
                            params.x = width / 2;
                        } else {
                            params.x = -width / 2;
                        }
                        // The vertical position keeps where the finger ended.
                        params.y = initialY + (int) (event.getRawY() - initialTouchY);
                        System.out.println("FloatingViewService.onTouch check value main >>> " + params.x + "\t\t" + params.y);
                        mWindowManager.updateViewLayout(mFloatingView, params);
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        //Calculate the X and Y coordinates of the view.
                        params.x = initialX + (int) (event.getRawX() - initialTouchX);
                        // During a drag both axes follow the finger; x is snapped only on release.
                        params.y = initialY + (int) (event.getRawY() - initialTouchY);
                        System.out.println("FloatingViewService.onTouch check value main >>> " + params.x + "\t\t" + params.y);
                        mWindowManager.updateViewLayout(mFloatingView, params);
                        return true;
                }
                return false;
            }
        });

        // Acts as a tap at once, then clears the flag so later creations take the delayed path.
        if (ButtonCloseReceiver.from_noty) {
            callClick();
            ButtonCloseReceiver.from_noty = false;
        }

        // "connectionstatus" comes from the connect callbacks and connectLastDevice;
        // "floatingwindow_change" shows or hides the overlay.
        IntentFilter intent1 = new IntentFilter();
        intent1.addAction("connectionstatus");
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver_conn, intent1);

        IntentFilter intent2 = new IntentFilter();
        intent2.addAction("floatingwindow_change");
        LocalBroadcastManager.getInstance(this).registerReceiver(getmReceiver, intent2);

        MyLogger.println("FloatingViewService>>>>"+BandConnectionStatusImpl.isConnected());
        // The poll timer runs only while the band is down; onConnectSuccess stops it.
        if (!BandConnectionStatusImpl.isConnected()) {
            stopTimer();
            startTimer("onCreate");
        }
    }

    /**
     * Handles a tap on the collapsed icon, and does nothing while the spinner shows. When
     * connected it spins for 9 s and requests live data, which later fills the expanded panel.
     * When disconnected it opens BlueToothDeviceOnOff if the adapter is off or the icon is type 2;
     * otherwise it starts a connect and spins.
     */
    private void callClick() {

        {
            // Both static flags are set back to false by the live-data handlers.
            NewScanActivity.isLiveData = true;
            NewScanActivity.isLiveForIwonData = true;
            // A visible spinner means an attempt is already running, so a second tap is ignored.
            if (collapsed_iv_progress.getVisibility() == View.GONE) {

                from_service = true;
                if (BandConnectionStatusImpl.isConnected()) {
                    collapsed_iv.setVisibility(View.GONE);
                    collapsed_iv_progress.setVisibility(View.VISIBLE);
                    removecallBack();
                    showRotation(true);
                    // Replaces the handler1 and runnable1 that showRotation just set, so from here
                    // on removecallBack cancels this 9 s task.
                    handler1 = new Handler();
                    runnable1 = new Runnable() {
                        @Override
                        public void run() {
                            System.out.println("FloatingViewService.run check value main call>>>>iner animation ");
                            collapsed_iv_progress.clearAnimation();
                            collapsed_iv_progress.setVisibility(View.GONE);
                            collapsed_iv.setVisibility(View.VISIBLE);
                        }
                    };
                    handler1.postDelayed(runnable1, 9000);
                    BandConnectionStatusImpl.setDefaultTime();
                    mainActivityBandData.getLiveDataCallback();
                    System.out.println("HomelauncherDataService.onStartCommand check Floatservice inner >>");
                } else {
                    System.out.println("HomelauncherDataService.onStartCommand check Floatservice inner disconnected ");
                    BluetoothAdapter adapter2 = BluetoothAdapter.getDefaultAdapter();
                    // Icon 2 or adapter off sends the user to BlueToothDeviceOnOff instead of
                    // attempting a connect.
                    if (image_type == 2 || !adapter2.isEnabled()) {
                        Intent intent = new Intent(FloatingViewService.this, BlueToothDeviceOnOff.class);
                        // Starting an activity from a service context needs
                        // FLAG_ACTIVITY_NEW_TASK.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        collapsed_iv.setVisibility(View.GONE);
                        collapsed_iv_progress.setVisibility(View.VISIBLE);
                        removecallBack();
                        BandConnectionStatusImpl.connect("Floating2");
                        showRotation(true);
                        handler1 = new Handler();
                        runnable1 = new Runnable() {
                            @Override
                            public void run() {
                                System.out.println("FloatingViewService.run check value main call>>>>iner animation ");
                                collapsed_iv_progress.clearAnimation();
                                collapsed_iv_progress.setVisibility(View.GONE);
                                collapsed_iv.setVisibility(View.VISIBLE);
                            }
                        };
                        handler1.postDelayed(runnable1, 9000);
                    }
                }
            }
        }
    }

    /**
     * Posts a custom popup notification with id 0. Tapping its body starts ServiceTemp, and
     * tapping the settings icon opens MainWristActivity with fromPush "true". It plays the default
     * sound and vibration, is dismissed on tap, and any exception is ignored.
     */
    public void showNotification(String from) {
        try {
            MyLogger.println("check>>>Notification>>>>>showNotification==" + from);
            RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notification_custom_popup);
            remoteViews.setTextViewText(R.id.title, "Dashboard popup!");
            remoteViews.setTextViewText(R.id.text, "Tap to connect and sync");
            // ServiceTemp is started as a service from the notification body.
            Intent serviceIntent = new Intent(this, ServiceTemp.class);
            remoteViews.setOnClickPendingIntent(R.id.layout, PendingIntent.getService(this, UUID.randomUUID().hashCode(), serviceIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT));
            Intent settingIntent = new Intent(this, MainWristActivity.class);
            settingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            settingIntent.putExtra("fromPush", "true");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                channelcreate("my_channel_01");
            }
            remoteViews.setOnClickPendingIntent(R.id.setting_icon, PendingIntent.getActivity(this, UUID.randomUUID().hashCode(), settingIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT));
            // setChannelId is needed from API 26 and has no effect below it.
            Notification notification = new NotificationCompat.Builder(this).setSmallIcon(R.drawable.small_icon_noti)
                    .setPriority(Notification.PRIORITY_HIGH).setChannelId("my_channel_01").setContent(remoteViews).build();
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notification.defaults |= Notification.DEFAULT_SOUND;
            notification.defaults |= Notification.DEFAULT_VIBRATE;
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(0, notification);
        } catch (Exception e) {
        }
    }

    /**
     * Creates a low-importance channel with the given id and red lights on. The same name and
     * description are used for every channel this service makes.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void channelcreate(String channelId) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = new NotificationChannel(channelId, "sssss", NotificationManager.IMPORTANCE_LOW);
        channel.setDescription("wdqwedfqw");
        channel.enableLights(true);
        channel.setLightColor(Color.RED);
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * Handles "floatingwindow_change". The widget preference defaults to 1. With 1, the overlay is
     * removed and, unless from_stop is set, added back, and RUNWX1 band registration follows the
     * overlay. Any other value only removes it.
     */
    private final BroadcastReceiver getmReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            System.out.println("ServiceTemp.showNotification check broadcast call>>> s");
            int value = PrefUtil.getInt(FloatingViewService.this, "com.zeroner.app.Action_widget", 1);
            System.out.println("FloatingViewService.onReceive check value >>>>> " + value);
            if (value == 1) {
                boolean from_stop = false;
                if (intent != null) {
                    from_stop = intent.getBooleanExtra("from_stop", false);
                }
                System.out.println("FloatingViewService.onReceive check value >>>>> " + value + "=====" + from_stop);
                try {
                    // removeView throws when the view is not attached, and the catch covers that.
                    // Removing first also keeps the re-add below from adding the view twice.
                    if (mFloatingView != null)
                        mWindowManager.removeView(mFloatingView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!from_stop) {
                    // Below API 23 the overlay permission is granted at install, so no check is
                    // made there.
                    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
                        if (Settings.canDrawOverlays(context)) {
                            mWindowManager.addView(mFloatingView, params);
                            mWindowManager.updateViewLayout(mFloatingView, params);
                        }
                    } else {
                        mWindowManager.addView(mFloatingView, params);
                        mWindowManager.updateViewLayout(mFloatingView, params);
                    }
                    if (Util.getBandType(context) == AppConstants.RUNWX1) {
                        mainActivityBandData.setRunRegisterBand();
                    }
                } else {
                    if (Util.getBandType(context) == AppConstants.RUNWX1)
                        mainActivityBandData.setRunUnRegisterBand();

                }
            } else {
                try {
                    if (mFloatingView != null)
                        mWindowManager.removeView(mFloatingView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * Background credit for destroyServiceOnBG. It grows by 2 per timer tick while the app is not
     * on top and resets to 0 when it is.
     */
    int bgCount = 0;
    private BroadcastReceiver searchConnectReceiver = new BluetoothCallbackReceiver() {
        @Override
        public void connectStatue(boolean connectStatue) {
            MyLogger.println("<<<< new device found connectStatue : " + connectStatue);
        }

        @Override
        public void onDataArrived(Context context, int type, int code, String data) {
            super.onDataArrived(context, type, code, data);
            MyLogger.println("Iwown band data callback ondata Arrived----  " + context.getClass() + " -----  " + code + " and " + data +  "====" +type);
        }

    };

    /**
     * Stops the scan callback and cancels pending runnables, the poll timer, the sound player and
     * the overlay. It then unregisters the band callbacks and the four receivers registered in
     * onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (bandConnectionStatus!=null)
        {
            bandConnectionStatus.stopScanDevicesCallback();

        }
        if (mainActivityBandData != null)
            mainActivityBandData.unregisterLiveBandData(new MainActivityBandDataImpl.LiveDataBandIWOWN() {

                @Override
                public void onLiveDataIwown(Object bandData) {
                    MyLogger.println("check>>>>unregister");

                }
            });

        // Cleared so a later creation follows the delayed overlay path.
        ButtonCloseReceiver.from_noty = false;
        // Only the 5 s overlay runnable is removed here.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
            handler = null;
        }
        // purge drops the cancelled tasks from the timer's queue.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        removecallBack();
        if (mpLayer != null) {
            mpLayer.release();
            mpLayer = null;
        }
        try {
            if (mFloatingView != null)
                mWindowManager.removeView(mFloatingView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        bandConnection.unregisterConnectCallback();
        mainActivityBandData.unregisterApisCallBackListenrers();
        mainActivityBandData.unregisterBatteryCallback("a2");
        unregisterReceiver(mReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver_conn);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(getmReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiverDive);
    }

    /**
     * The close button stops the service, and onDestroy then removes the overlay; a tap on the
     * expanded panel collapses it.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.relativeLayoutParent:

                collapsed_iv_progress.setVisibility(View.VISIBLE);
                break;
            case R.id.buttonClose:
                stopSelf();

                break;

            case R.id.layoutExpanded:
                collapsedView.setVisibility(View.VISIBLE);
                expandedView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Shows the expanded panel with an 800 ms shake, stops the spinner and hides the panel again
     * after 3 s. The readings come from updateSteps.
     */
    public void expandValue(BraceletData data) {


        BaseEffects animator = Effectstype.Shake.getAnimator();
        animator.setDuration(Math.abs(800));
        animator.start(expandedView);
        collapsed_iv_progress.setVisibility(View.GONE);
        showRotation(false);
        collapsed_iv.setVisibility(View.VISIBLE);
        expandedView.setVisibility(View.VISIBLE);
        // Hides the connection banner so only the readings show.
        layoutExpandedconnected.setVisibility(View.GONE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                expandedView.setVisibility(View.GONE);
            }
        }, 3000);

        updateSteps(data);

    }

    /**
     * Fills the distance, steps and calories text. Distance is read as metres, shown as metres
     * below 1000 and as kilometres from 1000. DIGILINK, IWOWN, CRPBLE and RUNWX1 bands follow the
     * band's unit setting and may show miles instead. Negative steps and calories show as 0.
     */
    private void updateSteps(BraceletData data) {
        System.out.println("FloatingViewService.updateSteps check value >>>>>> " + data.getDistance() + "\t\t" + data.getSteps());
        int dis = (int) Float.parseFloat(data.getDistance());
        if (dis < 0) {
            dis = 0;
        } else {
            dis = (int) Float.parseFloat(data.getDistance());
        }
        if (Util.getBandType(FloatingViewService.this) == AppConstants.DIGILINK || Util.getBandType(FloatingViewService.this) == AppConstants.IWOWN || Util.getBandType(FloatingViewService.this) == AppConstants.CRPBLE || Util.getBandType(FloatingViewService.this) == AppConstants.RUNWX1) {
            if (bandConnectionStatus.getDistanceUnit().equalsIgnoreCase("KM")) {
                if (data != null && data.getDistance() != null) {

                    // Example: "734.6" gives dis 734 and the text "734.6" followed by
                    // AppConstants.M.
                    if (dis < 1000) {
                        String distancecal = String.format("%.1f", Float.parseFloat(data.getDistance())) + " " + AppConstants.M;

                        SpannableString ss = new SpannableString(distancecal);
                        ss.setSpan(new RelativeSizeSpan(1.5f), 0, String.valueOf(dis).length(), 0); // set size
                        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.color.colorPrimary)), 0, String.valueOf(dis).length(), 0);
                        ss.setSpan(new RelativeSizeSpan(0.7f), String.valueOf(dis).length() + 2, distancecal.length(), 0); // set size
                        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.transprofilescreencolor)), String.valueOf(dis).length() + 2, distancecal.length(), 0);
                        distance_.setText(distancecal);

                    } else {
                        // Example: "1534.7" gives dis 1534, km 1.534 and the text "1.5" followed
                        // by AppConstants.KM.
                        float km = (float) dis / 1000;

                        String distancecal = String.format(Locale.US, "%.1f", km) + " " + AppConstants.KM;

                        SpannableString ss = new SpannableString(distancecal);
                        ss.setSpan(new RelativeSizeSpan(1.5f), 0, String.valueOf(km).length(), 0); // set size
                        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.color.colorPrimary)), 0, String.valueOf(km).length(), 0);
                        distance_.setText(distancecal);
                    }

                } else {

                    String distancecal = "0" + " " + AppConstants.M;

                    SpannableString ss = new SpannableString(distancecal);
                    ss.setSpan(new RelativeSizeSpan(1.5f), 0, String.valueOf(0).length(), 0); // set size
                    ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.color.colorPrimary)), 0, String.valueOf(0).length(), 0);
                    ss.setSpan(new RelativeSizeSpan(0.7f), String.valueOf(0).length() + 2, distancecal.length(), 0); // set size
                    ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.transprofilescreencolor)), String.valueOf(0).length() + 2, distancecal.length(), 0);
                    distance_.setText(distancecal);
                }
            } else {
                // Miles branch: below 1000 m Utility.meterTomiles converts the metres, and from
                // 1000 the value goes through kilometres first. Both are formatted to one decimal
                // with " Miles" appended.
                if (dis < 1000) {

                    double miles = Utility.meterTomiles(dis);
                    String distancecal = String.format(Locale.US, "%.1f", miles);

                    SpannableString ss = new SpannableString(distancecal);
                    ss.setSpan(new RelativeSizeSpan(1f), 0, distancecal.length(), 0); // set size
                    distance_.setText(ss + " Miles");
                } else {
                    double miles = Utility.kmTomiles(dis / 1000.0);

                    String distancecal = String.format(Locale.US, "%.1f", miles);

                    SpannableString ss = new SpannableString(distancecal);
                    ss.setSpan(new RelativeSizeSpan(1f), 0, distancecal.length(), 0); // set size
                    distance_.setText(ss + " Miles");
                }
            }

        } else {
            if (data != null && data.getDistance() != null) {

                // Other band types always use metres and kilometres, with the same 1000 m switch.
                if (dis < 1000) {
                    String distancecal = String.format("%.1f", Float.parseFloat(data.getDistance())) + " " + AppConstants.M;

                    SpannableString ss = new SpannableString(distancecal);
                    ss.setSpan(new RelativeSizeSpan(1.5f), 0, String.valueOf(dis).length(), 0); // set size
                    ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.color.colorPrimary)), 0, String.valueOf(dis).length(), 0);
                    ss.setSpan(new RelativeSizeSpan(0.7f), String.valueOf(dis).length() + 2, distancecal.length(), 0); // set size
                    ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.transprofilescreencolor)), String.valueOf(dis).length() + 2, distancecal.length(), 0);
                    distance_.setText(distancecal);

                } else {
                    float km = (float) dis / 1000;
                    String distancecal = String.format(Locale.US, "%.1f", km) + " " + AppConstants.KM;
                    SpannableString ss = new SpannableString(distancecal);
                    ss.setSpan(new RelativeSizeSpan(1.5f), 0, String.valueOf(km).length(), 0); // set size
                    ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.color.colorPrimary)), 0, String.valueOf(km).length(), 0);
                    distance_.setText(distancecal);
                }

            } else {

                String distancecal = "0" + " " + AppConstants.M;

                SpannableString ss = new SpannableString(distancecal);
                ss.setSpan(new RelativeSizeSpan(1.5f), 0, String.valueOf(0).length(), 0); // set size
                ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.color.colorPrimary)), 0, String.valueOf(0).length(), 0);
                ss.setSpan(new RelativeSizeSpan(0.7f), String.valueOf(0).length() + 2, distancecal.length(), 0); // set size
                ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.transprofilescreencolor)), String.valueOf(0).length() + 2, distancecal.length(), 0);
                distance_.setText(distancecal);
            }
        }

        // A negative step count shows "0"; the text must parse as an int.
        if (data != null && data.getSteps() != null) {
            step.setText(Integer.parseInt(data.getSteps()) < 0 ? "0" : Integer.parseInt(data.getSteps()) + "");
        } else {
            step.setText("0");
        }
        if (data != null && data.getCalorie() != null) {
            String cal;
            // Calories are truncated to whole kcal: "212.8" shows "212 kcal".
            int calories = (int) Float.parseFloat(data.getCalorie());
            if (calories < 0) {
                cal = "0";
            } else {
                cal = (int) Float.parseFloat(data.getCalorie()) + "";
            }

            String distancecal = cal + " kcal";

            SpannableString ss = new SpannableString(distancecal);
            ss.setSpan(new RelativeSizeSpan(1.5f), 0, String.valueOf(cal).length(), 0); // set size
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.color.colorPrimary)), 0, String.valueOf(cal).length(), 0);
            ss.setSpan(new RelativeSizeSpan(0.7f), String.valueOf(cal).length() + 5, distancecal.length(), 0); // set size
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.transprofilescreencolor)), String.valueOf(cal).length() + 5, distancecal.length(), 0);

            caleroy.setText(distancecal);

        } else {
            caleroy.setText("0");
        }
    }

    /**
     * Sets the collapsed icon for type 0, 1 or 2, ends the spinner display and records the type in
     * image_type. Any other type leaves the icon as it was but is still recorded.
     */
    public void setImageType(int type, String from) {
        System.out.println("FloatingViewService.setImageType check i mage type>>> mian " + type + "\t\t" + from);
        if (type == 0)
            collapsed_iv.setImageResource(R.drawable.home_connected_);
        else if (type == 1)
            collapsed_iv.setImageResource(R.drawable.home_disconnected_);
        else if (type == 2)
            collapsed_iv.setImageResource(R.drawable.turbelshoot_new);
        // Hiding the spinner makes callClick and broadcastReceiver_conn treat the widget as idle
        // again.
        collapsed_iv_progress.setVisibility(View.GONE);
        collapsed_iv.setVisibility(View.VISIBLE);
        image_type = type;
    }

    /**
     * With true, starts an endless 180-degree spin of the progress image, chained through
     * withEndAction, plus a 10 s timeout. With false, cancels the pending handler1 and
     * handlerclose tasks and clears the view animation.
     */
    public void showRotation(boolean status) {
        if (status) {

            Runnable rotationRunnable = new Runnable() {
                @Override
                public void run() {
                    //Rotate the image by 180 degrees
                    collapsed_iv_progress.animate().rotationBy(180).withEndAction(this)
                            .setDuration(150).setInterpolator(new LinearInterpolator()).start();
                }
            };

            // Start the rotation; its end action keeps it spinning
            collapsed_iv_progress.animate().rotationBy(180).withEndAction(rotationRunnable)
                    .setDuration(150).setInterpolator(new LinearInterpolator()).start();

            // Main looper, because the timeout touches views.
            handler1 = new Handler(Looper.getMainLooper());
            runnable1 = new Runnable() {
                @Override
                public void run() {
                    System.out.println("FloatingViewService.run check value main call>>>>iner animation ");
                    collapsed_iv_progress.clearAnimation();
                    collapsed_iv_progress.setVisibility(View.GONE);
                    collapsed_iv.setVisibility(View.VISIBLE);
                    // On timeout while still disconnected the icon escalates: 1 becomes 2 and
                    // raises isDisconnect, any icon other than 2 becomes 1, and 2 stays.
                    if (!BandConnectionStatusImpl.isConnected()) {
                        if (image_type == 1) {
                            setImageType(2, "16");
                            isDisconnect = true;
                        } else if (image_type != 2) {
                            setImageType(1, "17");
                        }
                    }
                }
            };
            handler1.postDelayed(runnable1, 10000);
        } else {
            try {
                removecallBack();
                collapsed_iv_progress.clearAnimation();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Shows the Connected or Disconnected banner for 2 s, at most once per five minutes as tracked
     * by everyFiveMin. When it shows, it also stores status in connectionStatus and, if
     * disconnected, stops the spinner.
     */
    public void showConnected(boolean status, String from) {
        long millis = System.currentTimeMillis();
        MyLogger.println("Floating>>>window>>>" + status + "=======" + from + "====="+everyFiveMin(millis));
        // everyFiveMin must run first, because it creates the editor used below.
        if (!everyFiveMin(millis)) {
            layoutExpandedconnected.setVisibility(View.VISIBLE);

            expandedView.setVisibility(View.GONE);
            connectionStatus = status;
            if (status)
                connected.setText("Connected");
            else {
                connected.setText("Disconnected");
                showRotation(false);
            }
            // commit writes synchronously, so the next everyFiveMin call sees this stamp.
            editor.putLong(AppConstants.CONNECT_DEVICE_MAIN, millis);
            editor.commit();
            // This local handler1 is separate from the field, so removecallBack does not cancel
            // the banner hide.
            Handler handler1 = new Handler(Looper.getMainLooper());
            handler1.postDelayed(new Runnable() {
                @Override
                public void run() {
                    layoutExpandedconnected.setVisibility(View.GONE);
                }
            }, 2000);
        }
    }

    SharedPreferences shp;
    SharedPreferences.Editor editor;

    /**
     * Returns true when less than five minutes have passed since the time stored under
     * CONNECT_DEVICE_MAIN, and leaves shp and editor pointing at that preferences file. Example:
     * stored at T and called at T + 4 min gives 240000 < 300000, so true. With nothing stored the
     * default 0 makes diff the full current time, so false.
     */
    public boolean everyFiveMin(long millis) {
        shp = getSharedPreferences(AppConstants.CONNECT_DEVICE, MODE_PRIVATE);
        editor = shp.edit();
        long diff = millis - shp.getLong(AppConstants.CONNECT_DEVICE_MAIN, 0);
        MyLogger.println("FloatingViewService Difference in number of min after 5 min Test" + diff);
        if (diff < 5 * 60 * 1000) {
            System.out.println("FloatingViewService Difference in number of min Too Early");
            return true;

        } else {
            return false;
        }
    }

    /**
     * Cancels the pending spinner timeout and close task and clears their handlers.
     */
    public void removecallBack() {
        if (handler1 != null && runnable1 != null) {
            handler1.removeCallbacks(runnable1);
            handler1 = null;
        }

        if (handlerclose != null && runnableclose != null) {
            handlerclose.removeCallbacks(runnableclose);
            handlerclose = null;
        }
    }

    /**
     * Battery levels are only logged.
     */
    @Override
    public void onBatteryStatus(int level) {
        System.out.println("MainWristActivity.onGetLiveData >>>>>>>>>>>> floating window-1-- " + level);
    }

    /**
     * Live-data callback from MainActivityBandDataImpl. It refreshes the stored readings first,
     * then applies the new one with the same thresholds as the IWOWN callback in onCreate.
     */
    @Override
    public void onLiveData(Object o) {

        System.out.println("MainWristActivity.onGetLiveData >>>>>>>>>>>> floating window-2-- " + o);
        setValues();
        LiveData mLiveData = (LiveData) o;

        NewScanActivity.isLiveData = false;
        NewScanActivity.isLiveForIwonData = false;
        if (mLiveData != null) {
            if (mLiveData.heartRate > 10) {
                if (heartrate != null) {


                    long timeinmillis = System.currentTimeMillis();
                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(timeinmillis);
                    cal.set(Calendar.SECOND, 0);
                    BandHeartEntity bandHeartEntity = new BandHeartEntity();
                    bandHeartEntity.setHeartData(String.valueOf(mLiveData.heartRate));
                    bandHeartEntity.setHearttime(String.valueOf(cal.getTimeInMillis()));
                    bandHeartEntity.setHeartDate(String.valueOf(cal.getTimeInMillis()));
                    bandHeartEntity.setBandId(PrefUtil.getString(BleApplication.context, "com.zeroner.app.ACTION_DEVICE_NAME"));
                    sleepDB.insertHeartDataItem(bandHeartEntity, false);


                    sharedData.setHeartRate(mLiveData.heartRate + "_" + timeinmillis);
                    heartRatevalue = String.valueOf(mLiveData.heartRate);
                    heartrate.setText(String.valueOf(mLiveData.heartRate));
                }
            }

            if (mLiveData.dbp > 30 && mLiveData.sbp > 20) {
                System.out.println("FloatingViewService.onCreate check bp in db  >> preference method" + mLiveData.dbp + "\t\t" + mLiveData.sbp);
                sharedData.setBpData(mLiveData.dbp + "_" + mLiveData.sbp + "_" + System.currentTimeMillis());

                blodp.setText(mLiveData.dbp + "/" + mLiveData.sbp);
            }

            // After a user tap, each live update pops the expanded panel again; the flag is not
            // cleared here.
            if (from_service) {
                BraceletData braceletData = new BraceletData(getString(R.string.title_device_data), String.valueOf(mLiveData.totalStep), String.valueOf(mLiveData.totalDistances), String.valueOf(mLiveData.totalCalories));
                expandValue(braceletData);
            } else {
                from_service = false;
            }
        }
    }

    /**
     * Stops the poll timer, marks the notification Connected, notifies broadcastReceiver_conn
     * through "connectionstatus" and shows the connected icon. 10 ms later it sets
     * connectionStatus and shows the banner.
     */
    @Override
    public void onConnectSuccess() {
        isConnectionFailed = false;
        stopTimer();
        showconnectednotification(true, "onConnectSuccess");
        Intent intent = new Intent("connectionstatus");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        System.out.println("FloatingViewService.onReceive onConnectSuccess");
        setImageType(0, "1");
        // The delayed work is posted to the main looper, so the state change and banner run on the
        // main thread whichever thread called back.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                connectionStatus = true;
                showConnected(true, "onConnectSuccess");
            }
        }, 10);
    }

    /**
     * Only logs.
     */
    @Override
    public void onConnectSuccessIwown(boolean isConnected) {
        System.out.println("FloatingViewService.onReceive onConnectSuccessIwown");
    }

    /**
     * Restarts the poll timer and schedules connectionTask in 8 s for band types other than
     * SYNERGYBAND and RUNWX1. It then marks the notification Disconnected and broadcasts
     * "connectionstatus". 10 ms later it clears connectionStatus and shows icon 1 and the banner.
     */
    @Override
    public void onConnectFailed() {

        stopTimer();
        startTimer("onConnectFailed");
        if (!(Util.getBandType(this) == AppConstants.SYNERGYBAND || Util.getBandType(this) == AppConstants.RUNWX1)) {
            // Cancelling first means back-to-back failures keep one pending retry.
            mExecutor2.cancel(connectionTask);
            mExecutor2.executeDelayed(connectionTask, 8 * 1000);
        }
        showconnectednotification(false, "onConnectFailed");
        Intent intent = new Intent("connectionstatus");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        BluetoothAdapter.getDefaultAdapter();
        expandedView.setVisibility(View.GONE);
        System.out.println("FloatingViewService.onReceive onConnectFailed");

        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                connectionStatus = false;
                setImageType(1, "1FAil");
                System.out.println("FloatingViewService.onReceive onConnectFailed" + !isConnectionFailed);
                showConnected(false, "onConnectFailed");
            }
        }, 10);

    }

    /**
     * Connection lost: marks the notification Disconnected and shows icon 2 when the adapter is
     * off, otherwise the same 1-to-2 escalation as the spinner timeout. It then clears
     * connectionStatus after 10 ms and stops the spinner.
     */
    @Override
    public void onConnectBreak() {
        showconnectednotification(false, "onConnectBreak");
        System.out.println("FloatingViewService.onReceive check bootreceiver call mian onConnectBreak");

        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            setImageType(2, "5");
        } else {
            if (image_type == 1) {
                setImageType(2, "6");
            } else if (image_type != 2) {
                setImageType(1, "7");
            }
        }
        Handler handler1 = new Handler(Looper.getMainLooper());
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                showConnected(false, "onConnectBreak");
                connectionStatus = false;
            }
        }, 10);
        expandedView.setVisibility(View.GONE);
        showRotation(false);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        MyLogger.println("onTaskRemoved   " + rootIntent.getClass());
    }

    /**
     * Count of SYNERGYBAND connect retries made while KCTBluetoothManager reports state 4.
     */
    private int countervalue;

    /**
     * Connect attempt shared by the timer poll, ServiceHandler and createConnection. SYNERGYBAND
     * retries createConnection while the state is 4, reports through "connectionstatus" on the
     * third call, and returns false. Other types connect through BandConnectionStatusImpl when an
     * address is saved, broadcast "connectionstatus" and return true.
     */
    private boolean connectLastDevice(String str) {
        MyLogger.println("BandConnectionStatusImpl.connect-------- " + "connectLastDevice() " + Util.getBandType(BleApplication.context) + "===" + str);
        if (Util.getBandType(BleApplication.context) == AppConstants.SYNERGYBAND) {
            if (!BandConnectionStatusImpl.isConnected()) {
                // Example: countervalue goes 0 to 1 and then 2 on two calls that each run
                // createConnection. The third call makes it 3, resets it to 0 and broadcasts
                // instead.
                if (KCTBluetoothManager.getInstance().getConnectState() == 4) {
                    countervalue++;
                    if (countervalue < 3) {
                        createConnection();
                    } else {
                        countervalue = 0;
                        Intent intent = new Intent("connectionstatus");
                        System.out.println("BandConnectionStatusImpl.isConnected check Floating==2=4= "+KCTBluetoothManager.getInstance().getConnectState());
                        LocalBroadcastManager.getInstance(FloatingViewService.this).sendBroadcast(intent);
                    }
                }
            }
            // Back-off steps once initialTime is at least 120 s: +5 s per call while below 300 s,
            // then +60 s, capped at 15 minutes. For example, 120000 becomes 125000.
            if (initialTime >= 120 * 1000) {
                if (initialTime < 300 * 1000) {
                    initialTime = initialTime + 5 * 1000;
                } else
                    initialTime = initialTime + 60 * 1000;
            }
            if (initialTime > 15 * 60 * 1000)
                initialTime = 15 * 60 * 1000;
            return false;

        } else {
            // A saved device address is required; without one nothing is attempted.
            if (!BandConnectionStatusImpl.isConnected()) {
                String address = PrefUtil.getString(this, "com.zeroner.app.ACTION_DEVICE_ADDRESS");
                if (address != null) {
                    System.out.println("BackgroundConnectionCall.onConnectBreak scan connection onStartCommand 1>>> " + BandConnectionStatusImpl.C500Status);
                    BluetoothAdapter.getDefaultAdapter();

                    BandConnectionStatusImpl.connect("FloatingView" + Util.getBandType(BleApplication.context));
                    System.out.println("BackgroundConnectionCall.onConnectBreak scan connection onStartCommand 2>>> " + address + "\t\t" + str + "====" + BandConnectionStatusImpl.C500Status);
                    Intent intent = new Intent("connectionstatus");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                }

            }
        }
        return true;
    }

    /**
     * Polls that found the SYNERGYBAND or RUNWX1 link up since the last reset; passing 5 resets
     * the library link.
     */
    private int counter = 0;

    /**
     * True when the top task belongs to this app. getRunningTasks(1) returns at most one entry,
     * and since API 21 the platform limits it to the caller's own tasks.
     */
    protected boolean isRunningInForeground() {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);

        if (tasks.isEmpty()) {
            return false;
        } else if (tasks.get(0).topActivity.getPackageName().equalsIgnoreCase(getPackageName())) {
            return true;
        }
        return false;
    }

    private void destroyServiceOnBG() {
        bgCount = bgCount + 2;
        // Example: at 2 per tick, the 43201st background tick in a row takes bgCount to 86402,
        // which stops the service and drops the band link.
        if (bgCount > 60 * 60 * 24) {
            bgCount = 0;
            stopSelf();
            releaseLastDevice();
        }

    }

    /**
     * Drops the library-level link for SYNERGYBAND or RUNWX1; other types are left alone.
     */
    private void releaseLastDevice() {
        if (Util.getBandType(BleApplication.context) == AppConstants.SYNERGYBAND) {
            KCTBluetoothManager.getInstance().disConnect_a2d();
        } else if (Util.getBandType(BleApplication.context) == AppConstants.RUNWX1) {
            WDBBluetoothManager.getInstance().disconnect();
        }
    }

    /**
     * Only logs.
     */
    public void setFloatingData1(Object o) {
        System.out.println("MainWristActivity.onGetLiveData >>>>>>>>>>>> floating window--- "+o);
    }

    /**
     * Refreshes the heart-rate text and the cal field. IWOWN reads the latest rate from
     * fitSharedPrefreces. Other bands prefer the "rate_millis" value in AppSharedData, and
     * otherwise use today's newest heart entry if it parses above 0.
     */
    private void setValues() {
        MyLogger.println("FloatingView>>>>>service>>>>1=");
        cal = Calendar.getInstance();
        // cal here is the field; onCreate's blood-pressure fallback reads it afterwards.
        List<BandHeartEntity> heartDetailList = ViewData.getHeartDetail(cal.getTimeInMillis(), this, cal.get(Calendar.DATE));
        if (Util.getBandType(FloatingViewService.this) == AppConstants.IWOWN) {
            heartrate.setText(fitSharedPrefreces.getBoldHeartLatest() + " bpm");
        } else {
            MyLogger.println("FloatingView>>>>>service>>>>2="+appSharedData.getHeartRate().split("_")[0]);
            if (!appSharedData.getHeartRate().equalsIgnoreCase("")) {
                heartrate.setText(appSharedData.getHeartRate().split("_")[0] + " bpm");
                MyLogger.println("FloatingView>>>>>service>>>>3="+appSharedData.getHeartRate().split("_")[0]);
            } else if (heartDetailList != null && heartDetailList.size() > 0) {
                if (heartDetailList != null && heartDetailList.size() > 0 && Integer.parseInt(heartDetailList.get(heartDetailList.size() - 1).getHeartData()) > 0) {
                    heartrate.setText(heartDetailList.get(heartDetailList.size() - 1).getHeartData() + " bpm");
                }
                MyLogger.println("FloatingView>>>>>service>>>>4="+heartDetailList.get(heartDetailList.size() - 1).getHeartData());
            }

        }

    }

    /**
     * Created with the field initializers, so each handler binds to the looper of the thread
     * constructing the service.
     */
    public Executor mExecutor = new Executor(this);
    public Executor2 mExecutor2 = new Executor2(this);

    /**
     * Retry queued by onConnectFailed on mExecutor2. It runs createConnection only when an address
     * is saved in the "bluetooth" preferences.
     */
    public Runnable connectionTask = new Runnable() {
        @Override
        public void run() {
            String address = BleApplication.context.getSharedPreferences("bluetooth", MODE_PRIVATE).getString("address", null);
            if (!TextUtils.isEmpty(address)) {
                try {
                    createConnection();
                } catch (Exception e) {
                    MyLogger.println("try reconnect" + e);
                }
            }
        }
    };

    /**
     * For band type 1, this connects while the adapter is on, an address is saved under the
     * bluetooth preferences and the band is not connected. It then starts a poll timer unless one
     * is running and queues itself again 5 s out, so it keeps retrying until connected. For band
     * type 6 it connects once
     * through WDBBluetoothManager, with the address from PrefUtil rather than the one read above.
     * Other band types do nothing.
     */
    public Runnable mReconnectTask = new Runnable() {
        @Override
        public void run() {
            // The address is read again on every run, so a newly saved device is picked up.
            String address = BleApplication.context.getSharedPreferences("bluetooth", MODE_PRIVATE).getString("address", null);
            if (AppConstants.SYNERGYBAND == Util.getBandType(FloatingViewService.this)) {
                if (!TextUtils.isEmpty(address)) {
                    BluetoothAdapter ba = BluetoothAdapter.getDefaultAdapter();

                    if (ba.isEnabled()) {
                        try {
                            if (!BandConnectionStatusImpl.isConnected()) {
                                BluetoothDevice device = ba.getRemoteDevice(address);
                                BandConnectionStatusImpl.connect("Floating3");
                                // A running timer is left alone; a new one starts only after
                                // stopTimer has cleared the field.
                                if (timer == null)
                                    startTimer("mReconnectTask SYNERGYBAND");
                                MyLogger.println("SYNERGYBAND band---6> " + "connectDevice true" + device + "\t\t" + BleApplication.context);
                                mExecutor.cancel(mReconnectTask);
                                mExecutor.executeDelayed(mReconnectTask, 5 * 1000);
                            }
                        } catch (Exception e) {
                            MyLogger.println("try reconnect" + e);
                        }
                    }
                }
            } else if (AppConstants.RUNWX1 == Util.getBandType(FloatingViewService.this)) {
                if (!TextUtils.isEmpty(address)) {
                    try {
                        if (!BandConnectionStatusImpl.isConnected()) {
                            MyLogger.println("RunBx>>>>>" + "connect4");
                            WDBBluetoothManager.getInstance().connect(PrefUtil.getString(BleApplication.getInstance(), "com.zeroner.app.ACTION_DEVICE_ADDRESS"));
                        }
                    } catch (Exception e) {
                        MyLogger.println("try reconnect" + e);
                    }
                }
            }
        }
    };

    /**
     * Runs posted Runnables on its looper by wrapping them in RUN_RUNNABLE messages. The
     * WeakReference lets the service be collected while messages are pending.
     */
    private static class Executor extends Handler {

        private static final int RUN_RUNNABLE = 0;
        private WeakReference<FloatingViewService> mServiceRef;

        Executor(FloatingViewService s) {
            mServiceRef = new WeakReference<FloatingViewService>(s);
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the service has been collected, every pending task is dropped without running.
            FloatingViewService s = mServiceRef.get();
            if (s == null) {
                return;
            }

            switch (msg.what) {
                case RUN_RUNNABLE: {
                    if (msg.obj instanceof Runnable) {
                        ((Runnable) msg.obj).run();
                    }
                    break;
                }
            }
        }

        void execute(Runnable runnable) {
            Message msg = obtainMessage(RUN_RUNNABLE, runnable);
            msg.sendToTarget();
        }

        /**
         * The runnable is stored as msg.obj so cancel can find it again.
         */
        void executeDelayed(Runnable runnable, long delayed) {
            Message msg = obtainMessage(RUN_RUNNABLE, runnable);
            sendMessageDelayed(msg, delayed);
        }

        /**
         * removeMessages matches obj by identity, so only messages carrying this exact Runnable
         * are removed.
         */
        void cancel(Runnable runnable) {
            removeMessages(RUN_RUNNABLE, runnable);
        }
    }

    /**
     * Same behaviour as Executor. In this class mExecutor2 carries only connectionTask, and
     * mExecutor only mReconnectTask.
     */
    private static class Executor2 extends Handler {

        private static final int RUN_RUNNABLE = 0;
        private WeakReference<FloatingViewService> mServiceRef;

        Executor2(FloatingViewService s) {
            mServiceRef = new WeakReference<FloatingViewService>(s);
        }

        @Override
        public void handleMessage(Message msg) {
            FloatingViewService s = mServiceRef.get();
            if (s == null) {
                return;
            }

            switch (msg.what) {
                case RUN_RUNNABLE: {
                    if (msg.obj instanceof Runnable) {
                        ((Runnable) msg.obj).run();
                    }
                    break;
                }
            }
        }

        void execute(Runnable runnable) {
            Message msg = obtainMessage(RUN_RUNNABLE, runnable);
            msg.sendToTarget();
        }

        void executeDelayed(Runnable runnable, long delayed) {
            Message msg = obtainMessage(RUN_RUNNABLE, runnable);
            sendMessageDelayed(msg, delayed);
        }

        void cancel(Runnable runnable) {
            removeMessages(RUN_RUNNABLE, runnable);
        }
    }
}
