/*
 * The application object starts exactly one Bluetooth SDK at launch, chosen by the stored band
 * type. It relays every SuperBleSDK callback as a local broadcast and owns shared helpers: a
 * Volley request queue, an image loader and fonts. Bound-service references live in static fields
 * that the ServiceConnection callbacks fill in later, so readers must allow for null until a bind
 * completes. getInstance works only after onCreate has stored context. For the CRPBleClient path,
 * connect, disconnect and onConnectionStateChange keep the BandConnectionStatusImpl flags in step
 * and announce results as an ON_SUCCESS broadcast plus an EventBus Status event.
 */
package com.dravavik.bledemo;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Typeface;
import android.os.IBinder;
import android.support.multidex.MultiDex;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.caltenex.ble.CRPBleClient;
import com.caltenex.ble.conn.CRPBleConnection;
import com.caltenex.ble.conn.CRPBleDevice;
import com.caltenex.ble.conn.listener.CRPBleConnectionStateListener;
import com.facebook.stetho.Stetho;
import com.ido.ble.BLEManager;
import com.valbelia.bluetooth.KCTBluetoothManager;
import com.mediatek.wearable.WearableManager;
import com.syrofen.megoauth.imageloader.LruBitmapCache;
import com.dravavik.KCTBluetoothService;
import com.dravavik.Status;
import com.dravavik.Utility;
import com.dravavik.bledemo.bean.sql.BleLog;
import com.dravavik.bledemo.dravavik.FitSharedPrefreces;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.presenterinterface.application.MevoApplication;
import com.dravavik.bledemo.presenterinterface.bandconnection.BandConnectionStatusImpl;
import com.dravavik.bledemo.utils.BluetoothUtil;
import com.dravavik.bledemo.utils.MyLifecycleHandler;
import com.dravavik.bledemo.utils.PrefUtil;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.utilRunWx1.MainService;
import com.dradanor.wdblibrary.sdk.WDBBluetoothManager;
import com.socks.library.KLog;
import com.zeroner.blemidautumn.R;
import com.zeroner.blemidautumn.bean.WristBand;
import com.zeroner.blemidautumn.bluetooth.IBle;
import com.zeroner.blemidautumn.bluetooth.IDataReceiveHandler;
import com.zeroner.blemidautumn.bluetooth.SuperBleSDK;
import com.zeroner.blemidautumn.bluetooth.impl.AbsBle;
import com.zeroner.blemidautumn.bluetooth.impl.BleService;
import com.zeroner.blemidautumn.utils.ByteUtil;
import com.zjw.zhbraceletsdk.application.ZhbraceletApplication;
import com.zjw.zhbraceletsdk.service.ZhBraceletService;

import de.greenrobot.event.EventBus;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.litepal.LitePal;
import org.litepal.exceptions.GlobalException;

import com.dravavik.bledemo.dravavik.AppConstants;
public class BleApplication extends ZhbraceletApplication implements CRPBleConnectionStateListener {

    /**
     * Monitor object: mServiceIwaon calls notifyAll on it once BleService is bound, so code that
     * waits on getObject() wakes when mBle becomes available.
     */
    private static final Object sObject = new Object();
    /**
     * Set in mServiceIwaon.onServiceConnected and cleared in onServiceDisconnected; stays null
     * until the asynchronous bind completes.
     */
    private static BleService mService;
    /**
     * Taken from mService.getBle() on connect. It is not cleared on disconnect, so it can outlive
     * mService.
     */
    private static IBle mBle;
    private static WDBBluetoothManager wdbBluetoothManager;
    public static boolean isAppForground;
    /**
     * Assigned first thing in onCreate; getInstance throws while this is still null.
     */
    public static BleApplication context;
    private MevoApplication applicationInit;
    public static  boolean isProgress=false;
    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;
    private MyLifecycleHandler mMyLifecycleHandler;
    static Typeface monoMed_font;
    static Typeface monoReg_font;
    static Typeface monoLight_font;
    static Typeface monoBold;

    private static MainService mainService = null;
    public static String tokenkey_values="YOUR_TOKEN_KEY";
    
    public CRPBleClient mBleClient;
    CRPBleDevice mBleDevice;
    public CRPBleConnection mBleConnection;

    public IBle getIBle() {
        return mBle;
    }

    /**
     * 产品统一的接口，检查蓝牙对象是否可用，为空时重新绑定服务
     */
    public static boolean isIBleNotNull() {
        // The rebind below only happens when no IBle has been received yet.
        IBle mBle = getInstance().getIBle();
        if (mBle == null) {
            // BleService is stopped before it is bound again, so the new binding starts from a
            // fresh service instance rather than a stale one.
            Intent bleService = new Intent(BleApplication.context.getApplicationContext(), BleService.class);
            BleApplication.getInstance().stopService(bleService);
            BleApplication.getInstance().bindService(bleService, mServiceIwaon, BIND_AUTO_CREATE);
            initMTK_BLE4();
        }

        // Binding is asynchronous and the connection callback is delivered later, so on the call
        // that triggered a rebind this check usually still finds null and returns false; a later
        // call sees the bound IBle.
        if (BleApplication.getInstance().getIBle() == null) {
            return false;
        }
        return true;
    }

    public void callInitSdk(Application application) {
        // If a band type is stored but neither the scan_complete nor the need_call_init flag is
        // set, -1 is saved under band_type before the type is read again below.
        if (Util.getBandType(application) != -1 && PrefUtil.getBoolean(application.getApplicationContext(), "scan_complete") == false
                && PrefUtil.getBoolean(application.getApplicationContext(), "need_call_init") == false)
        {
            PrefUtil.save(context, "band_type", -1);
        }

        int type = Util.getBandType(application);
        System.out.println("BleApplication.callInitSdk check aplication call >>>>> " + type);

        // The null check stops type 1 from binding KCTBluetoothService a second time once
        // mServiceConnection has already stored the service.
        if (type == 1 && mKCTBluetoothService == null) {
            KCTBluetoothManager.getInstance().init(BleApplication.getInstance());
            initBlueTooth();
        }
        else if (type == 0) {
            BLEManager.onApplicationCreate(application);
        } else if (type == 4) {
            // Type 4 initializes LitePal itself because onCreate calls this method before its own
            // LitePal.initialize. BleService then gets the same stop-then-bind sequence as
            // isIBleNotNull.
            LitePal.initialize(BleApplication.context);
            Intent bleService = new Intent(application.getApplicationContext(), BleService.class);
            BleApplication.getInstance().stopService(bleService);
            BleApplication.getInstance().bindService(bleService, mServiceIwaon, BIND_AUTO_CREATE);
            initMTK_BLE4();
        }
        else if (type == 6) {
            wdbBluetoothManager = WDBBluetoothManager.getInstance();
            wdbBluetoothManager.init(BleApplication.context);
            initService();
        }
        else if (type == 5) {
            // Only type 5 creates mBleClient. getBleClient, getBleDevice and connect depend on it
            // and return or dereference null for every other type.
            mBleClient = CRPBleClient.create(this);
        }
    }


    /**
     * Initializes WearableManager with the wearable_config XML. Any exception is logged and
     * swallowed, so a failure here never aborts the BleService setup that precedes it.
     */
    private static void initMTK_BLE4() {
        try {
            Boolean b = WearableManager.getInstance().init(true,
                    BleApplication.getInstance(),
                    null,
                    R.xml.wearable_config);
            KLog.d("WearableManager init " +b);

        } catch (Exception e) {
            MyLogger.println("<<<< new device found" + e.toString());
        }
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so that classes in secondary dex files can
        // be loaded during application startup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // context must be set before callInitSdk, because that path calls getInstance(), which
        // throws while context is null.
        BleApplication.context = this;
        callInitSdk(this);
        System.out.println("oncreate of activity is called");
        LitePal.initialize(this);
        Stetho.initializeWithDefaults(this);
        //when any activity in android class will call we are notifying here MyLifecycleHandler.java class and saving the status
        mMyLifecycleHandler = new MyLifecycleHandler();
        // The handler gets callbacks for every activity's lifecycle events from now on;
        // getmMyLifecycleHandler exposes it.
        registerActivityLifecycleCallbacks(mMyLifecycleHandler);
        // platform analytics: records the launch when an earlier authorisation turned it on
        com.syrofen.analytics.MegoAnalytics.getInstance(this).initAnalytics("launch");
        // Each callback below rebroadcasts its arguments through LocalBroadcastManager under a
        // fixed action string, so only receivers inside this app see the events.
        SuperBleSDK.addBleListener(this, new IDataReceiveHandler() {
            @Override
            public void onDataArrived(int i, int i1, String s) {
                KLog.e("sync---data", s);
                Intent intent = new Intent("com.zeroner.app.ON_DATA_ARRIVED");
                intent.putExtra("com.zeroner.app.BLE_SDK_TYPE", i);
                intent.putExtra("com.zeroner.app.BLE_DATA_TYPE", i1);
                intent.putExtra("com.zeroner.app.BLE_ARRIVED_DATA", s);
                LocalBroadcastManager.getInstance(BleApplication.context).sendBroadcast(intent);
            }

            @Override
            public void onScanResult(WristBand wristBand) {
                KLog.i(wristBand.toString());
                Intent intent = new Intent("com.zeroner.app.ON_SCAN_RESULT");
                intent.putExtra("com.zeroner.app.BLE_SCAN_RESULT_DEVICE", wristBand);
                LocalBroadcastManager.getInstance(BleApplication.context).sendBroadcast(intent);
            }

            @Override
            public void onBluetoothInit() {
                KLog.i("===onBluetoothInit===" + true);
                Intent intent = new Intent("com.zeroner.app.ON_BLUETOOTH_INIT");
                LocalBroadcastManager.getInstance(BleApplication.context).sendBroadcast(intent);
            }

            @Override
            public void connectStatue(boolean b) {
                KLog.i("连接状态：" + b);
                Intent intent = new Intent("com.zeroner.app.ON_CONNECT_STATUE");
                intent.putExtra("com.zeroner.app.BLE_CONNECT_STAUE", b);
                LocalBroadcastManager.getInstance(BleApplication.context).sendBroadcast(intent);

            }

            @Override
            public void onDiscoverService(String s) {
                Intent intent = new Intent("com.zeroner.app.ON_DISCOVER_SERVICE");
                intent.putExtra("com.zeroner.app.BLE_SERVICE_UUID", s);
                LocalBroadcastManager.getInstance(BleApplication.context).sendBroadcast(intent);

            }

            @Override
            public void onDiscoverCharacter(String s) {
                Intent intent = new Intent("com.zeroner.app.ON_DISCOVER_CHARACTER");
                intent.putExtra("com.zeroner.app.CHARACTER_UUID", s);
                LocalBroadcastManager.getInstance(BleApplication.context).sendBroadcast(intent);
            }

            @Override
            public void onCommonSend(byte[] bytes) {
                // Sent commands are broadcast and also stored as a BleLog row with type 1. The row
                // holds the current time, the saved device name and the bytes as converted by
                // ByteUtil.bytesToString. LitePal was initialized earlier in onCreate, before this
                // listener was registered.
                Intent intent = new Intent("com.zeroner.app.ON_COMMON_SEND");
                intent.putExtra("com.zeroner.app.BLE_COMMON_SEND", bytes);
                LocalBroadcastManager.getInstance(BleApplication.context).sendBroadcast(intent);
                BleLog bleLog = new BleLog();
                bleLog.setTime(System.currentTimeMillis());
                bleLog.setDataFrom(PrefUtil.getString(BleApplication.context, "com.zeroner.app.ACTION_DEVICE_NAME"));
                bleLog.setType(1);
                bleLog.setCmd(ByteUtil.bytesToString(bytes));
                bleLog.save();


            }
            @Override
            public void onCmdReceive(byte[] bytes) {
                // Received commands are logged the same way as sent ones but with type 2. The
                // extra key here equals the action string.
                Intent intent = new Intent("com.zeroner.app.ON_COMMON_RECEIVER");
                intent.putExtra("com.zeroner.app.ON_COMMON_RECEIVER", bytes);
                LocalBroadcastManager.getInstance(BleApplication.context).sendBroadcast(intent);
                BleLog bleLog = new BleLog();
                bleLog.setTime(System.currentTimeMillis());
                bleLog.setDataFrom(PrefUtil.getString(BleApplication.context, "com.zeroner.app.ACTION_DEVICE_NAME"));
                bleLog.setType(2);
                bleLog.setCmd(ByteUtil.bytesToString(bytes));
                bleLog.save();
            }

            @Override
            public void onCharacteristicChange(String s) {
                Intent intent = new Intent("com.zeroner.app.ON_CHARACTERISTIC_CHANGE");
                intent.putExtra("com.zeroner.app.BLE_BLUETOOTH_ADDRESS", s);
                LocalBroadcastManager.getInstance(BleApplication.context).sendBroadcast(intent);

            }

            @Override
            public void onBluetoothError() {
                Intent intent = new Intent("com.zeroner.app.ON_BLUETOOTH_ERROR");
                LocalBroadcastManager.getInstance(BleApplication.context).sendBroadcast(intent);
            }


            @Override
            public void onPreConnect() {
                Intent intent = new Intent("com.zeroner.app.BLE_PRE_CONEECT");
                LocalBroadcastManager.getInstance(BleApplication.context).sendBroadcast(intent);
            }

            // Left empty, so an auto-reconnect timeout produces no broadcast.
            @Override
            public void onSdkAutoReconnectTimesOut() {

            }

            @Override
            public void noCallback() {
                Intent intent = new Intent("com.zeroner.app.BLE_NO_CALLBACK");
                LocalBroadcastManager.getInstance(BleApplication.context).sendBroadcast(intent);
            }

            @Override
            public void onConnectionStateChanged(int state, int newState) {
                // Only logs the two state values; no broadcast is sent.
                KLog.e("licl","state/newState: "+state+"/"+newState);
            }
        });
    }

    /**
     * Prints the stack trace to stdout and passes it as text to Utility.writeHeartData_; the
     * throwable is not rethrown.
     */
    private Thread.UncaughtExceptionHandler handleAppCrash =
            new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable ex) {
                    ex.printStackTrace();

                    StringWriter stackTrace = new StringWriter();
                    ex.printStackTrace(new PrintWriter(stackTrace));
                    String writerValue = stackTrace.toString();

                    System.out.println(writerValue);
                    Utility.writeHeartData_("BleApplication 2 " + writerValue);
                }
            };

    public static BleApplication getInstance() {
        // Throws LitePal's GlobalException with a LitePal setup message when called before
        // onCreate has assigned context.
        if (context == null) {
            throw new GlobalException("Application context is null. Maybe you neither configured your "
                    + "application name with \"org.litepal.LitePalApplication\" in your AndroidManifest.xml, nor "
                    + "called LitePal.initialize(Context) method.");
        }

        return BleApplication.context;

    }
    public BleService getmService() {
        return mService;
    }

    public MyLifecycleHandler getmMyLifecycleHandler() {
        return mMyLifecycleHandler;
    }

    public static Object getObject() {
        return sObject;
    }

    private int numRunningActivities = 0;

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            // Created lazily on first use with the HTTP stack from ServerConfig.hurlStack(), then
            // reused for every later request.
            mRequestQueue = Volley.newRequestQueue(getApplicationContext(), com.dravavik.bledemo.utils.ServerConfig.hurlStack());
        }
        return mRequestQueue;
    }

    public ImageLoader getImageLoader() {
        // Called for its side effect, so that mRequestQueue is non-null before the ImageLoader is
        // built on it.
        getRequestQueue();
        if (mImageLoader == null) {
            mImageLoader = new ImageLoader(mRequestQueue, new LruBitmapCache());
        }
        return this.mImageLoader;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either case gets the default tag, and
     * cancelPendingRequests with that tag cancels such requests.
     */
    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // set the default tag if tag is empty
        req.setTag(TextUtils.isEmpty(tag) ? "TimeZoneFilterTypeAdapter" : tag);
        getRequestQueue().add(req);
    }

    public void cancelPendingRequests(Object tag) {
        // If no request was ever queued, the queue was never created and there is nothing to
        // cancel.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }



    /**
     * Loads four Poppins typefaces from assets into static fields. The static getters return null
     * until this has run.
     */
    public void createFont() {
        monoMed_font = Typeface.createFromAsset(getApplicationContext()
                .getAssets(), "font/Poppins-Medium.ttf");
        monoBold = Typeface.createFromAsset(getApplicationContext()
                .getAssets(), "font/Poppins-SemiBold.ttf");
        monoReg_font = Typeface.createFromAsset(getApplicationContext()
                .getAssets(), "font/Poppins-Regular.ttf");
        monoLight_font = Typeface.createFromAsset(getApplicationContext()
                .getAssets(), "font/Poppins-Light.ttf");

    }

    public static Typeface getMonoMediumTypeface() {
        return monoMed_font;
    }

    public static Typeface getMonoBoldTypeface() {
        return monoBold;
    }

    public static Typeface getMonoregularTypeface() {
        return monoReg_font;
    }

    public static String getDeviceType(Context context) {
        // For the IWOWN band type, the FitSharedPrefreces flags are tested in a fixed order
        // (drive, bold, slim, slim HR) and the first true flag wins. If none is set the method
        // returns null. Every other type returns the saved device name.
        if (Util.getBandType(context) == AppConstants.IWOWN) {
            FitSharedPrefreces fitSharedPrefreces = new FitSharedPrefreces(context);
            if (fitSharedPrefreces.isDriveDevice()) {
                return "DRIVE";
            } else if (fitSharedPrefreces.isBoldDevice()) {
                return "BOLD";
            } else if (fitSharedPrefreces.isSlimDevice()) {
                return "SLIM";
            } else if (fitSharedPrefreces.isSlimHRDevice()) {
                return "SLIM_HR";
            }
            return null;
        } else {
            return PrefUtil.getString(context, "com.zeroner.app.ACTION_DEVICE_NAME");
        }
    }

    public static String getUserName(Context context) {
        return new FitSharedPrefreces(context).getUserName();
    }

    public void openBleService() {
        // The binding is delivered to mServiceConnection_, which passes the ZhBraceletService to
        // ZhbraceletApplication's static setter.
        bindService(new Intent(this, ZhBraceletService.class), mServiceConnection_, BIND_AUTO_CREATE);
    }


    public static void initBlueTooth() {
        // Static, so it reaches the application through getInstance() and throws if onCreate has
        // not yet run.
        getInstance().bindService(new Intent(getInstance(), KCTBluetoothService.class), mServiceConnection, BIND_AUTO_CREATE);
    }


    public void initService() {
        // Binds MainService; the connection callback stores it in the static mainService field.
        bindService(new Intent(this, MainService.class), connection, BIND_AUTO_CREATE);
    }


    /**
     * Non-null only between mServiceConnection's connect and disconnect callbacks; callInitSdk
     * uses it to skip a second bind.
     */
    public static KCTBluetoothService mKCTBluetoothService;

    public final static ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            MyLogger.println("Synergy onServiceConnected");

            try {
                // Any exception from the binder cast or from initialize() is caught and printed,
                // so a failed setup leaves the field as it was and is not reported to the caller.
                if (((KCTBluetoothService.LocalBinder) service).getService() instanceof KCTBluetoothService)
                    mKCTBluetoothService = ((KCTBluetoothService.LocalBinder) service)
                            .getService();
                mKCTBluetoothService.initialize();//init bluetooth
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            MyLogger.println("Synergy onServiceDisconnected");
            mKCTBluetoothService = null;
        }
    };

    public final static ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            // Assumes the binder is a MainService.MyBind; the cast throws if another service type
            // is bound with this connection.
            mainService = ((MainService.MyBind) service).getMainService();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mainService = null;
        }
    };

    public ServiceConnection mServiceConnection_ = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Clearing the static reference lets code that reads it through ZhbraceletApplication
            // notice that the service is gone.
            ZhbraceletApplication.setZhBraceletService(null);
        }

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            ZhbraceletApplication.setZhBraceletService(((ZhBraceletService.LocalBinder) service).getService());
        }
    };




    private static final ServiceConnection mServiceIwaon = new ServiceConnection() {

        public void onServiceConnected(ComponentName className, IBinder service) {
            // This is called when the connection with the service has been
            // established, giving us the service object we can use to
            // interact with the service.  Because we have bound to a explicit
            // service that we know is running in our own process, we can
            // cast its IBinder to a concrete class and directly access it.
            try {
                // Everything in this callback runs inside one try block, so a failure at any step
                // skips all the steps after it, including the wait notification and the reconnect.
                MyLogger.println("<<<< new device found onServiceConnected1 : " + className.getClassName());
                mService = ((BleService.LocalBinder) service).getService();
                mBle = mService.getBle();
                MyLogger.println("<<<< new device found onServiceConnected : " + className.getClassName());
                // The stored wristband is pushed into the bound AbsBle only when both the saved
                // name and the saved address are non-empty.
                if (!TextUtils.isEmpty(PrefUtil.getString(BluetoothUtil.context, "com.zeroner.app.ACTION_DEVICE_NAME")) && !TextUtils.isEmpty(PrefUtil.getString(BluetoothUtil.context, "com.zeroner.app.ACTION_DEVICE_ADDRESS"))) {
                    ((AbsBle) mBle).setWristBand(new WristBand(PrefUtil.getString(BluetoothUtil.context, "com.zeroner.app.ACTION_DEVICE_NAME"), PrefUtil.getString(BluetoothUtil.context, "com.zeroner.app.ACTION_DEVICE_ADDRESS")));
                }
                // Waiters are woken only after mService and mBle are both assigned, so a woken
                // thread finds getIBle() non-null.
                synchronized (BleApplication.getObject()) {
                    BleApplication.getObject().notifyAll();
                }
                // SuperBleSDK then gets the saved wristband, auto-reconnect is enabled and a
                // connect to the saved address starts. Unlike the check above, this runs even when
                // the saved values are empty.
                SuperBleSDK.createInstance(BleApplication.getInstance()).setWristBand(new WristBand(PrefUtil.getString(BleApplication.getInstance(), "com.zeroner.app.ACTION_DEVICE_NAME"), PrefUtil.getString(BleApplication.getInstance(), "com.zeroner.app.ACTION_DEVICE_ADDRESS")));
                SuperBleSDK.createInstance(BleApplication.getInstance()).setNeedReconnect(true);
                SuperBleSDK.createInstance(BleApplication.getInstance()).connect(PrefUtil.getString(BleApplication.getInstance(), "com.zeroner.app.ACTION_DEVICE_ADDRESS"));
            } catch (Exception e) {
                MyLogger.println("<<<< new device found onServiceConnectedException : " + e.toString());
            }
        }

        public void onServiceDisconnected(ComponentName className) {
            MyLogger.println("<<<< new device found onServiceDisconnected : " + className.toString());
            // This is called when the connection with the service has been
            // unexpectedly disconnected -- that is, its process crashed.
            mService = null;
        }
    };


    public static CRPBleClient getBleClient(Context ctx){
        // Casts the application context to BleApplication. The returned client is null unless
        // callInitSdk ran the type 5 branch.
        BleApplication baseApp = (BleApplication) ctx.getApplicationContext();
        System.out.println("returning device is here client "+ baseApp.mBleClient);

        return baseApp.mBleClient;
    }

    public CRPBleDevice getBleDevice(String address){
        // Uses the static context, and keeps the device in mBleDevice so that disconnect() can
        // reach the last device looked up.
        mBleDevice = getBleClient (context).getBleDevice(address);
        System.out.println("returning device is here device "+ mBleDevice);
        return mBleDevice;
    }
    public boolean isConnect(String address){
       // Runs a fresh lookup through getBleDevice, which also replaces mBleDevice with this
       // address's device.
       return  getBleDevice(address).isConnected();
    }

    public CRPBleConnection connect(String address)  {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // When Bluetooth is off, nothing is attempted and the previous mBleConnection, possibly
        // null, is returned.
        if(bluetoothAdapter.isEnabled()){
            MyLogger.println("ApiMAnager>>>>>>call0000----connect==1234==call "+!BandConnectionStatusImpl.C500Status);
            // A new connection is opened only while C500Status is false. When it is already true,
            // ApiManager's listener is registered again and the existing connection is reused.
            if(!BandConnectionStatusImpl.C500Status){
                MyLogger.println("ApiMAnager>>>>>>call0000----connect==1== "+BandConnectionStatusImpl.C500Status+"===="+address+"===="+BandConnectionStatusImpl.C500ConnectingStatus);
                 mBleConnection = getBleDevice(address).connect();
            }else {
                ApiManager.getInstance().registerListener();
                MyLogger.println("ApiMAnager>>>>>>call0000----connect==2== "+BandConnectionStatusImpl.C500Status+"===="+address+"===="+BandConnectionStatusImpl.C500ConnectingStatus);
            }

        }

         // The state listener is attached on every call, so onConnectionStateChange below receives
         // this connection's state changes.
         if(mBleConnection!=null)
              mBleConnection.setConnectionStateListener(this);
         return mBleConnection;
    }

    public void disconnect(){
        MyLogger.println("ApiMAnager>>>>>>call0000----- disconnect"+ mBleDevice);
        // Does nothing unless getBleDevice has run before. mBleConnection is not cleared here;
        // only the state-0 callback resets it.
        if(mBleDevice!=null){
            mBleDevice.disconnect();
            // Same ON_SUCCESS false broadcast and flag reset as state 0 below, so receivers see
            // the disconnect without waiting for the callback.
            Intent intent = new Intent("ON_SUCCESS");
            intent.putExtra("ON_SUCCESS", false);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            BandConnectionStatusImpl.C500Status=false;
            BandConnectionStatusImpl.C500ConnectingStatus=false;
        }

    }
    @Override
    public void onConnectionStateChange(int state) {
        MyLogger.println("ApiMAnager>>>>>>call0000----connect==2== "+state);
        // Only states 0, 1 and 2 have effects; any other value falls through the switch and is
        // ignored.
        switch (state) {
            case 2:{
                // State 2 sets C500Status, which makes the next connect() re-register the
                // ApiManager listener instead of opening a new connection. It then broadcasts
                // ON_SUCCESS true and posts Status(true) on EventBus.
                BandConnectionStatusImpl.C500Status=true;
                BandConnectionStatusImpl.C500ConnectingStatus=false;
                ApiManager.getInstance().registerListener();

                Intent intent = new Intent("ON_SUCCESS");
                intent.putExtra("ON_SUCCESS", true);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                EventBus.getDefault().post(new Status(true));
                break;
            }

            case 1:
                // State 1 only raises the connecting flag; C500Status is unchanged.
                BandConnectionStatusImpl.C500ConnectingStatus=true;
            break;
            case 0:{
                Intent intent = new Intent("ON_SUCCESS");
                intent.putExtra("ON_SUCCESS", false);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                BandConnectionStatusImpl.C500Status=false;
                BandConnectionStatusImpl.C500ConnectingStatus=false;
                // Dropping the connection here means the next connect() call, with C500Status now
                // false, opens a new one.
                mBleConnection =null;
                EventBus.getDefault().post(new Status(false));
                break;
            }

        }
    }
}
