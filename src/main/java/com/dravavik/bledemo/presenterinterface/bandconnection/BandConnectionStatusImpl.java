/*
 * Routes the app's band work (scanning, connecting, settings, feature checks and incoming band
 * data) to one of seven band SDKs, chosen by the static type field. The constructors and
 * connectOld overwrite that field. Because type is static, the last constructor or connectOld call
 * decides the branch for every static helper and for every other live instance as well. A scan
 * screen calls scanDevicesCallback to register the current SDK's listeners, then startScanDevices
 * or startScanDevicesfirst, then connect or connectOld with a scanned object, and finally
 * stopScanDevicesCallback to undo the registration. The listeners turn each SDK's states into the
 * five BandSearchingCallback events, and a few also parse band replies into EventBus posts,
 * preferences or the heart database.
 */
package com.dravavik.bledemo.presenterinterface.bandconnection;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.util.SparseBooleanArray;

import com.caltenex.ble.CRPBleClient;
import com.caltenex.ble.conn.CRPBleConnection;
import com.caltenex.ble.conn.bean.CRPPeriodTimeInfo;
import com.caltenex.ble.conn.callback.CRPDeviceSedentaryReminderCallback;
import com.caltenex.ble.conn.callback.CRPDeviceTimeSystemCallback;
import com.caltenex.ble.scan.bean.CRPScanDevice;
import com.caltenex.ble.scan.callback.CRPScanCallback;
import com.facebook.FacebookSdk;
import com.ido.ble.BLEManager;
import com.ido.ble.LocalDataManager;
import com.ido.ble.bluetooth.device.BLEDevice;
import com.ido.ble.callback.ConnectCallBack;
import com.ido.ble.callback.ScanCallBack;
import com.ido.ble.protocol.model.Alarm;
import com.ido.ble.protocol.model.AntiLostMode;
import com.ido.ble.protocol.model.DisplayMode;
import com.ido.ble.protocol.model.LongSit;
import com.ido.ble.protocol.model.NewMessageInfo;
import com.ido.ble.protocol.model.NotDisturbPara;
import com.ido.ble.protocol.model.SleepMonitoringPara;
import com.ido.ble.protocol.model.Units;
import com.ido.ble.protocol.model.UpHandGesture;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.valbelia.bluetooth.KCTBluetoothManager;
import com.valbelia.bluetooth.bean.BluetoothLeDevice;
import com.valbelia.bluetooth.callback.IConnectListener;
import com.valbelia.command.BLEBluetoothManager;
import com.valbelia.command.IReceiveListener;
import com.valbelia.command.KCTBluetoothCommand;
import com.dravavik.KCTBluetoothService;
import com.dravavik.MessageEvent;
import com.dravavik.Utility;
import com.dravavik.bledemo.ApiManager;
import com.dravavik.bledemo.BleApplication;
import com.dravavik.bledemo.bean.banddata.model.AlarmApp;
import com.dravavik.bledemo.bean.banddata.model.LongSitApp;
import com.dravavik.bledemo.bean.banddata.model.NewMessageInfoApp;
import com.dravavik.bledemo.bean.sql.BraceletSetting;
import com.dravavik.bledemo.eventbus.Event;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.FitSharedPrefreces;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.SettingSharedData;
import com.dravavik.bledemo.dravavik.WristMainItemListFragmentLatest;
import com.dravavik.bledemo.receiver.BluetoothCallbackReceiver;
import com.dravavik.bledemo.receiver.BluetoothCallbackReceiverSpace;
import com.dravavik.bledemo.scan.ScanBleActivity;
import com.dravavik.bledemo.utils.BaseActionUtils;
import com.dravavik.bledemo.utils.BluetoothUtil;
import com.dravavik.bledemo.utils.JsonUtils;
import com.dravavik.bledemo.utils.PrefUtil;
import com.dravavik.bledemo.utils.SqlBizUtils;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.homesynch.FloatingViewService;
import com.dravavik.userlogin.UserDetailEntity;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.dradanor.wdblibrary.sdk.WDBBluetoothManager;
import com.dradanor.wdblibrary.sdk.WDBCommandManager;
import com.dradanor.wdblibrary.sdk.WDBConnectListener;
import com.evmero.protocol.VPOperateManager;
import com.evmero.protocol.listener.base.IABleConnectStatusListener;
import com.evmero.protocol.listener.base.IBleWriteResponse;
import com.evmero.protocol.listener.base.IConnectResponse;
import com.evmero.protocol.listener.base.INotifyResponse;
import com.evmero.protocol.listener.data.ICheckWearDataListener;
import com.evmero.protocol.listener.data.ICustomSettingDataListener;
import com.evmero.protocol.listener.data.IDeviceFuctionDataListener;
import com.evmero.protocol.listener.data.IFindPhonelistener;
import com.evmero.protocol.listener.data.ILongSeatDataListener;
import com.evmero.protocol.listener.data.IPersonInfoDataListener;
import com.evmero.protocol.listener.data.IPwdDataListener;
import com.evmero.protocol.listener.data.ISocialMsgDataListener;
import com.evmero.protocol.model.datas.CheckWearData;
import com.evmero.protocol.model.datas.FunctionDeviceSupportData;
import com.evmero.protocol.model.datas.FunctionSocailMsgData;
import com.evmero.protocol.model.datas.LongSeatData;
import com.evmero.protocol.model.datas.PersonInfoData;
import com.evmero.protocol.model.datas.PwdData;
import com.evmero.protocol.model.enums.EFunctionStatus;
import com.evmero.protocol.model.enums.EOprateStauts;
import com.evmero.protocol.model.enums.ESex;
import com.evmero.protocol.model.settings.CheckWearSetting;
import com.evmero.protocol.model.settings.CustomSetting;
import com.evmero.protocol.model.settings.CustomSettingData;
import com.evmero.protocol.model.settings.LongSeatSetting;
import com.zeroner.blemidautumn.bean.WristBand;
import com.zeroner.blemidautumn.bluetooth.SuperBleSDK;
import com.zeroner.blemidautumn.bluetooth.impl.AbsBle;
import com.zeroner.blemidautumn.bluetooth.impl.BleService;
import com.zeroner.blemidautumn.bluetooth.model.Power;
import com.zeroner.blemidautumn.library.KLog;
import com.zeroner.blemidautumn.task.BackgroundThreadManager;
import com.zeroner.blemidautumn.task.BleWriteDataTask;
import com.zjw.zhbraceletsdk.bean.BleDeviceWrapper;
import com.zjw.zhbraceletsdk.bean.DeviceInfo;
import com.zjw.zhbraceletsdk.bean.MotionInfo;
import com.zjw.zhbraceletsdk.bean.OffLineEcgInfo;
import com.zjw.zhbraceletsdk.bean.PoHeartInfo;
import com.zjw.zhbraceletsdk.bean.SitInfo;
import com.zjw.zhbraceletsdk.bean.SleepInfo;
import com.zjw.zhbraceletsdk.bean.WoHeartInfo;
import com.zjw.zhbraceletsdk.linstener.ConnectorListener;
import com.zjw.zhbraceletsdk.linstener.ScannerListener;
import com.zjw.zhbraceletsdk.linstener.SimplePerformerListener;
import com.zjw.zhbraceletsdk.scan.ScanDevice;
import com.zjw.zhbraceletsdk.service.ZhBraceletService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BandConnectionStatusImpl {
    /**
     * Selects the SDK branch in nearly every method: 0 BLEManager and LocalDataManager, 1
     * KCTBluetoothManager, 2 VPOperateManager, 3 ZhBraceletService, 4 SuperBleSDK, 5 ApiManager
     * and the CRP connection, 6 WDBBluetoothManager. It is static, so each constructor and
     * connectOld replace it for all instances and static helpers at once. A value outside 0 to 6
     * matches no branch, so such a method does nothing or returns its initial default.
     */
    public static int type;
    /**
     * Written only by the four-argument constructor, as a copy of the type passed there; the code
     * below never reads it.
     */
    public static int type_;
    /**
     * Type 5 retry flag. connect(String) checks it 8000 ms after its first attempt and connects
     * again while it is still true.
     */
    public static boolean C500ConnectingStatus;
    /**
     * Type 5 connection flag. isConnected returns it directly for type 5, and setTempratureOnBand
     * sends type 5 weather only while it is true.
     */
    public static boolean C500Status;
    private  Context context;
    /**
     * Set true only by a successful type 2 connect callback. mBleConnectStatusListener consumes
     * it: on the next status 16 it calls onConnectDevice once and clears the flag. connect(String)
     * also reads it to decide whether to show the troubleshooting dialog.
     */
    public static boolean hbandConnectStatus;
    FitSharedPrefreces fitSharedData;
    AppSharedData appSharedData;
    private BandSearchingCallback bandSearchingCallback;
    /**
     * Captured once when the instance is built. The type 3 branches of getLongSitData, setLongSit,
     * setFindPhoneSwitch, setTimeMode, setUpHandGesture, setWristClick, setSportTarget,
     * setBandDataReset and unregisterApisCallBackListenrers use this snapshot. getDistanceUnit,
     * setDistanceUnti, connectOld and the static methods ask BleApplication.getZhBraceletService()
     * again on each call.
     */
    private ZhBraceletService mBleService = BleApplication.getZhBraceletService();
    /**
     * Set by scanDevicesCallback for type 3. startScanDevicesfirst and stopScanDevice skip their
     * type 3 work while it is still null.
     */
    private ScanDevice mScanDevice;
    /**
     * Set by scanDevicesCallback for type 5. Both scan starters use it for type 5, and
     * stopScanDevice and stopScanDevicesCallback skip cancelScan while it is null.
     */
    private CRPBleClient mBleClient;
    /**
     * Receives long-sit values from iReceiveCallback case 47 and from getCrpleSedentry. Only the
     * (Context, int, BandLongSitData) constructor sets it, and both users skip the call when it is
     * null.
     */
    private BandLongSitData bandLongSitData;
    /**
     * Static type 5 handle, replaced by every type 5 connect path with the result of
     * BleApplication.getInstance().connect(address). isConnected, getTimeMode and getCrpleSedentry
     * read the application's own mBleConnection field instead of this one.
     */
    public static CRPBleConnection mBleConnection;
    private boolean mScanState = false;

    private Handler mHandler;
    /**
     * Recorded by setAntiLostMode for types 1, 2, 3 and 5. The type 2 find-phone listener only
     * logs it.
     */
    public static boolean isAntiThiefOn = false;
    /**
     * Type 2 connection flag, returned by isConnected. A successful connect callback or status 16
     * sets it true; a failed callback or status 32 sets it false.
     */
    public static boolean hbandisConnected = false;
    /**
     * Last type 5 time-mode answer, already translated to setTimeMode's encoding. It stays -1
     * until the band has answered once.
     */
    int lastTimeSystem = -1;

    /**
     * Static binder callback for KCTBluetoothService. When the service is bound, it publishes the
     * service in BleApplication.mKCTBluetoothService and calls initialize(). On disconnect it
     * nulls that field, so later users see null.
     */
    public static final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            MyLogger.println("Synergy onServiceConnected");
            // A binder that is not a KCTBluetoothService.LocalBinder fails the cast, and the field
            // keeps its previous value. A failing initialize() leaves the field set to the new
            // service. Both failures are only printed.
            try {
                BleApplication.mKCTBluetoothService = ((KCTBluetoothService.LocalBinder) service).getService();
                BleApplication.mKCTBluetoothService.initialize();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            MyLogger.println("Synergy onServiceDisconnected");
            BleApplication.mKCTBluetoothService = null;
        }
    };

    /**
     * Writes the static type, so building any instance switches the branch taken by all static
     * methods and by every other live instance.
     */
    public BandConnectionStatusImpl(Context context, int type) {
        this.context = context;
        this.type = type;
        fitSharedData=new FitSharedPrefreces(context.getApplicationContext());

    }

    /**
     * Constructor for scan screens. The callback receives search, found-device, connected and
     * failure events from whichever SDK listener the type selects.
     */
    public BandConnectionStatusImpl(Context context, BandSearchingCallback bandSearchingCallback, int type) {
        this.context = context;
        this.type = type;
        this.bandSearchingCallback = bandSearchingCallback;
        fitSharedData=new FitSharedPrefreces(context.getApplicationContext());
    }
    /**
     * Leaves fitSharedData null. searchConnectReceiver.onScanResult creates it on first use, and
     * connect(Object) type 4 builds a fresh one. The cwDervice argument is not read.
     */
    public BandConnectionStatusImpl(Context context, BandSearchingCallback bandSearchingCallback, int type, int cwDervice) {
        this.context = context;
        this.type = type;
        this.type_ = type;
        this.bandSearchingCallback = bandSearchingCallback;
    }


    /**
     * Constructor for long-sit reads. bandSearchingCallback and fitSharedData stay null, so scan
     * and connect listeners attached through this instance report nothing.
     */
    public BandConnectionStatusImpl(Context context, int type, BandLongSitData bandLongSitData) {
        this.context = context;
        this.type = type;
        this.bandLongSitData = bandLongSitData;
    }


    /**
     * Type 0 scan listener. scanDevicesCallback registers it and stopScanDevicesCallback removes
     * it, together with connectCallBack.
     */
    ScanCallBack.ICallBack scanCallBack = new ScanCallBack.ICallBack() {
        @Override
        public void onStart() {
            if (bandSearchingCallback != null) {
                bandSearchingCallback.onSearchStart();
            }
            System.out.println("ScanBleActivity.onStart check scan start");
        }

        @Override
        public void onFindDevice(BLEDevice bleDevice) {
            System.out.println("ScanBleActivity.onStart check scan start BLEDevice ");
            // Unnamed devices, and every device when no callback is set, are dropped before the
            // name filter runs.
            if (bandSearchingCallback != null && bleDevice != null && bleDevice.mDeviceName != null) {

                System.out.println("ScanBleActivity.addDeviceToList check value " + bleDevice.mRssi + "\t\t" + bleDevice.mDeviceName + "\t\t" + bleDevice.mDeviceId + "\t\t" + bleDevice.mId);

                // Only names containing one of the two literals reach the callback.
                if(bleDevice.mDeviceName.contains("HR") || bleDevice.mDeviceName.contains("ECHODASH")) {

                    // A name containing the second literal is replaced by that literal followed by
                    // mDeviceId, so two such bands with different ids get different labels. Other
                    // names pass through unchanged.
                    bleDevice.mDeviceName=bleDevice.mDeviceName.contains("ECHODASH")? "ECHODASH"+bleDevice.mDeviceId:bleDevice.mDeviceName;
                    bandSearchingCallback.onFindDevice(bleDevice);
                }
            }
        }

        @Override
        public void onScanFinished() {
            if (bandSearchingCallback != null) {
                bandSearchingCallback.onSearchStopped();
            }
        }
    };

    /**
     * Receives the commands that KCTBluetoothCommand.d2a_command_Parse decodes from type 1 band
     * packets handed to iConnectListener.onCommand_d2a. The layout of args depends on the command
     * number.
     */
    private IReceiveListener iReceiveCallback = new IReceiveListener() {

        @Override
        public void onReceive(int command, boolean ret, Object... args) {
            // Replies with ret false are dropped without logging.
            if (ret) {
                MyLogger.println("longsit " + command + " longsit responce ");
                // 47: sedentary reminder settings, 65 (0x41): battery level; as signed bytes 0xA3: steps per
                // hour, 0xA2: a night's sleep, 0xA4: heart rates
                switch (command) {
                    case 47: {
                        // args[1] must be a map holding every key read below. A missing key
                        // unboxes null and throws NullPointerException.
                        HashMap<String, Object> map = (HashMap<String, Object>) args[1];
                        boolean sedentaryEnable = (boolean) map.get("enable");
                        int sedentaryStart = (int) map.get("start");
                        int sedentaryEnd = (int) map.get("end");
                        String sedentaryRepeat = (String) map.get("repeat");
                        int sedentaryTime = (int) map.get("time");
                        int sedentaryThreshold = (int) map.get("threshold");
                        // The settings helper is created only for the log line. Minutes are forced
                        // to 0 because only start and end values are read. Repeat and threshold
                        // are logged but not passed on.
                        SettingSharedData settingData = new SettingSharedData(context);
                        LongSitApp longSitApp=new LongSitApp();
                        longSitApp.setStartHour(sedentaryStart);
                        longSitApp.setEndHour(sedentaryEnd);
                        longSitApp.setStartMinute(0);
                        longSitApp.setEndMinute(0);
                        longSitApp.setInterval(sedentaryTime);
                        System.out.println("BandConnectionStatusImpl.onReceive settingData.getSedentaryData() "+settingData.getSedentaryData());
                        longSitApp.setOnOff(sedentaryEnable);
                        MyLogger.println(">>>>>>>>>>>>LongSit=sedentary  : " + " sedentaryEnable = " + sedentaryEnable + " ; " + " sedentaryStart = " + sedentaryStart + " ; " + " sedentaryEnd = " + sedentaryEnd + " ; " + " sedentaryRepeat = " + sedentaryRepeat + " ; " + " sedentaryTime = " + sedentaryTime + " ; " + " sedentaryThreshold = " + sedentaryThreshold);
                        // Without a BandLongSitData listener the parsed values are discarded.
                        if(bandLongSitData!=null){
                            bandLongSitData.getLongSitFromBand(longSitApp);

                        }
                        break;
                    }
                    // args[0] must be an Integer battery level.
                    case 65: {
                        int value = (int) args[0];
                        MyLogger.println("Synergy 0x41 = " + args.length + " Battery " + value);
                        // The string key keeps the last value above 10, while battery_data always
                        // takes the newest reading. For readings 40 and then 8, battery stays "40"
                        // and battery_data becomes 8.
                        if (value > 10) {

                            PrefUtil.save(context,"battery",String.valueOf(value));
                        }
                        PrefUtil.save(context,"battery_data",value);
                    }
                    break;
                    // 0xA3: today's steps per hour, the answer to the dashboard's sync; stored as ApiManager stores a CRP band's
                    case (byte) 0xA3: {
                        if (args[0] instanceof List) {
                            // Hourly entries are summed into day totals. Each map needs step as an
                            // Integer and distance and calorie as Doubles, or the casts throw.
                            int steps = 0;
                            double km = 0, kcal = 0;
                            // An empty list posts all-zero totals for today.
                            for (Object o : (List<?>) args[0]) {
                                HashMap<String, Object> hour = (HashMap<String, Object>) o;
                                steps += (int) hour.get("step");
                                km += (double) hour.get("distance");
                                kcal += (double) hour.get("calorie");
                            }
                            // The date is the phone's current date, not one sent by the band.
                            // Calendar.MONTH is zero-based, so a January total is posted with
                            // month 0.
                            Calendar mCalendar = Calendar.getInstance();
                            com.dravavik.bledemo.bean.banddata.model.sport.HealthSport healthSport = new com.dravavik.bledemo.bean.banddata.model.sport.HealthSport();
                            healthSport.setSportDataId(1L);
                            healthSport.setYear(mCalendar.get(Calendar.YEAR));
                            healthSport.setMonth(mCalendar.get(Calendar.MONTH));
                            healthSport.setDay(mCalendar.get(Calendar.DAY_OF_MONTH));
                            healthSport.setTotalStepCount(steps);
                            // The summed distance is multiplied by 1000 before rounding, so 2.3456
                            // becomes 2346. Calories are rounded to whole numbers, so 87.5 becomes
                            // 88.
                            healthSport.setTotalDistance((int) Math.round(km * 1000));
                            healthSport.setTotalCalory((int) Math.round(kcal));
                            EventBus.getDefault().post(healthSport);
                        }
                        // ON_SUCCESS_DATA is broadcast even when args[0] is not a list, so
                        // listeners learn that the sync answered whether or not totals were
                        // posted.
                        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("ON_SUCCESS_DATA"));
                        break;
                    }
                    // 0xA2: a night's sleep (year, month, day of waking, then mode/hour/minute where each stage starts; the last marks the end)
                    case (byte) 0xA2: {
                        // At least two stage entries are needed. Each stage's length runs to the
                        // start of the next entry, and the last entry only marks the end.
                        if (args.length > 3 && ((List<?>) args[3]).size() > 1) {
                            List<HashMap<String, Object>> stages = (List<HashMap<String, Object>>) args[3];
                            com.dravavik.HealthSleep sleep = new com.dravavik.HealthSleep();
                            int light = 0, deep = 0, awake = 0;
                            for (int i = 0; i + 1 < stages.size(); i++) {
                                // The difference in minute-of-day is wrapped by 1440, so a stage
                                // crossing midnight stays positive. For example, 23:30 to 01:10
                                // gives (70 - 1410 + 1440) % 1440 = 100 minutes. Two equal times
                                // give 0, never a full day.
                                int minutes = ((int) stages.get(i + 1).get("sleepHour") * 60 + (int) stages.get(i + 1).get("sleepMinute")
                                        - (int) stages.get(i).get("sleepHour") * 60 - (int) stages.get(i).get("sleepMinute") + 1440) % 1440;
                                int mode = (int) stages.get(i).get("sleepMode");
                                // Mode 2 minutes add to deep and mode 1 minutes add to light. Any
                                // other mode adds one to awake, so awake counts stages, not
                                // minutes.
                                if (mode == 2) deep += minutes;
                                else if (mode == 1) light += minutes;
                                else awake++;
                            }
                            // The first entry gives the start time and the last entry gives the
                            // end time.
                            HashMap<String, Object> first = stages.get(0), last = stages.get(stages.size() - 1);
                            // args[0] to args[2] are stored exactly as the band sent them. Unlike
                            // the heart branch, no month adjustment is made here.
                            sleep.setYear((int) args[0]);
                            sleep.setMonth((int) args[1]);
                            sleep.setDay((int) args[2]);
                            sleep.setSleepStartedTimeH((int) first.get("sleepHour"));
                            sleep.setSleepStartedTimeM((int) first.get("sleepMinute"));
                            sleep.setSleepEndedTimeH((int) last.get("sleepHour"));
                            sleep.setSleepEndedTimeM((int) last.get("sleepMinute"));
                            sleep.setLightSleepMinutes(light);
                            sleep.setDeepSleepMinutes(deep);
                            // The total is light plus deep only; awake stages add nothing to it.
                            sleep.setTotalSleepMinutes(light + deep);
                            sleep.setAwakeCount(awake);
                            EventBus.getDefault().post(sleep);
                        }
                        break;
                    }
                    // 0xA4: heart rates, each with its date and time; stored as a VP band's half-hour rates are
                    case (byte) 0xA4: {
                        // Anything other than a list in args[0] is ignored and nothing is stored.
                        if (args[0] instanceof List) {
                            ArrayList<com.dravavik.dao.BandHeartEntity> rates = new ArrayList<>();
                            for (Object o : (List<?>) args[0]) {
                                HashMap<String, Object> r = (HashMap<String, Object>) o;
                                Calendar c = Calendar.getInstance();
                                // Calendar.set takes a zero-based month, so one is subtracted from
                                // the band's month: band month 3 becomes Calendar value 2, which
                                // is MARCH.
                                c.set((int) r.get("year"), (int) r.get("month") - 1, (int) r.get("day"), (int) r.get("hour"), (int) r.get("minute"), (int) r.get("second"));
                                com.dravavik.dao.BandHeartEntity heart = new com.dravavik.dao.BandHeartEntity();
                                // The date and time fields both hold the same epoch-millisecond
                                // string for the reading.
                                heart.setHeartDate(c.getTimeInMillis() + "");
                                heart.setHearttime(c.getTimeInMillis() + "");
                                heart.setBandId(PrefUtil.getString(context, "com.zeroner.app.ACTION_DEVICE_NAME"));
                                heart.setHeartData(String.valueOf(r.get("heart")));
                                rates.add(heart);
                            }
                            // The whole batch goes to insertHeartData in one call after the loop,
                            // so an empty list still reaches it.
                            new com.dravavik.dao.BandHeartDaoImpl(context).insertHeartData(rates, true, "connectionservice");
                        }
                        break;
                    }
                    default:
                        MyLogger.println("Synergy" + String.valueOf(command));
                        break;
                }
            }
        }
    };

    /**
     * Type 1 listener. scanDevicesCallback registers it; stopScanDevicesCallback or
     * unregisterApisCallBackListenrers removes it. Every state is posted on EventBus as a
     * connect_state MessageEvent before the switch runs.
     */
    private IConnectListener iConnectListener = new IConnectListener() {
        @Override
        public void onConnectState(int state) {
            MyLogger.println("Synergy iConnectListener.onConnectState uuuuuuuuu " + state);
            EventBus.getDefault().post(new MessageEvent("connect_state", state));
            // States 0, 1 and 3 reset counter, so only consecutive state-2 reports build up.
            // States outside 0 to 3 are only posted.
            switch (state) {

                case 0:
                    counter = 0;
                    if (bandSearchingCallback != null) {
                        bandSearchingCallback.onConnectionFail();
                    }
                    break;
                case 1:
                    counter = 0;
                    if (bandSearchingCallback != null) {
                        bandSearchingCallback.onConnectDevice();
                    }
                    break;
                case 2:
                    // On the fourth state 2 in a row counter reaches 4, so the link is dropped
                    // through disConnect and the manager is initialised again. counter is not
                    // reset here, so each further state 2 repeats this until another state clears
                    // it.
                    counter++;
                    if (counter > 3) {
                        disConnect();
                        KCTBluetoothManager.getInstance().init(BleApplication.getInstance());

                    }
                    break;
                case 3:
                    counter = 0;
                    if (bandSearchingCallback != null) {
                        bandSearchingCallback.onConnectDevice();
                    }
                    break;
            }
        }

        @Override
        public void onConnectDevice(BluetoothDevice bluetoothDevice) {
            // Saves the device in the BlueConnect preferences file with isNeedConnect true.
            // commit() writes synchronously, before scanning stops and the floating view service
            // starts.
            SharedPreferences sharedPreferences = context
                    .getSharedPreferences("BlueConnect", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString("address", bluetoothDevice.getAddress());
            edit.putString("addressName", bluetoothDevice.getName());
            edit.putBoolean("isNeedConnect", true);
            edit.commit();
            // Scanning is turned off once a device is connected.
            KCTBluetoothManager.getInstance().scanDevice(false);
            EventBus.getDefault().post(new MessageEvent("connect_device", bluetoothDevice));
            FloatingViewService.startService(context, "2");
            MyLogger.println("Synergy iConnectListener.omconnect device " + bluetoothDevice.getAddress());
            if (bandSearchingCallback != null) {
                bandSearchingCallback.onConnectDevice();
            }
        }

        @Override
        public void onScanDevice(BluetoothLeDevice device) {
            System.out.println("ScanBleActivity.addDeviceToList check value >>>>>>>>>>>>>");

            if (device.getDevice().getName() != null && bandSearchingCallback != null) {
                System.out.println("ScanBleActivity.addDeviceToList check value " + device.getRssi() + "\t\t" + device.getDevice().getName() + "\t\t" + device.getDevice().getAddress());
                FitSharedPrefreces fitSharedPrefreces = new FitSharedPrefreces(context);
                // The isYawell preference decides which name filter applies. A device that matches
                // neither filter is never reported.
                if (fitSharedPrefreces.isYawell()) {
                    MyLogger.println("BandConnectionStatusImpl.onScanDevice type " + type);
                    if (device.getDevice().getName().contains("it") || device.getDevice().getName().contains("IT") || device.getDevice().getName().equalsIgnoreCase("dive-force")) {
                        bandSearchingCallback.onFindDevice(device);
                    }
                } else {
                    MyLogger.println("BandConnectionStatusImpl.onScanDevice type " + type);
                    if (device.getDevice().getName().contains("SB")|| device.getDevice().getName().contains("DiveWX")) {
                        bandSearchingCallback.onFindDevice(device);
                    }
                }

            }
        }

        @Override
        public void onCommand_d2a(byte[] data) {
            // Raw band packets are decoded synchronously in this callback and dispatched to
            // iReceiveCallback by command number.
            KCTBluetoothCommand.getInstance().d2a_command_Parse(context, data, iReceiveCallback);
        }
    };

    /**
     * Type 6 listener. STATE_CONNECTED maps to onConnectDevice, states 3 and 0 map to
     * onConnectionFail, and any other state is only logged.
     */
    private WDBConnectListener iConnectListenerRunwx = new WDBConnectListener() {
        @Override
        public void onConnectState(int state) {

            MyLogger.println("WDBConnectListener.onConnectState------" + state);
            // STATE_CONNECTED is tested first, so if that constant were 3 or 0 the success branch
            // would win.
            if (state == WDBBluetoothManager.STATE_CONNECTED) {
                if (bandSearchingCallback != null) {
                    bandSearchingCallback.onConnectDevice();
                }
            } else if (state == 3) {
                if (bandSearchingCallback != null) {
                    bandSearchingCallback.onConnectionFail();
                }
            } else if (state == 0) {
                if (bandSearchingCallback != null) {
                    bandSearchingCallback.onConnectionFail();
                }
            }
        }

        @Override
        public void onConnectDevice(BluetoothDevice bluetoothDevice) {
            // Saves into the bluetooth preferences file, the same file in which disConnect type 1
            // sets isNeedConnect to false.
            SharedPreferences sharedPreferences = context
                    .getSharedPreferences("bluetooth", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString("address", bluetoothDevice.getAddress());
            edit.putString("addressName", bluetoothDevice.getName());
            edit.putBoolean("isNeedConnect", true);
            edit.commit();
            if (bandSearchingCallback != null) {
                bandSearchingCallback.onConnectDevice();
            }
        }

        @Override
        public void onScanDevice(com.dradanor.wdblibrary.bean.BluetoothLeDevice device) {
            // Every scanned device is forwarded without a name filter, unlike the other scan
            // listeners.
            if (bandSearchingCallback != null) {
                bandSearchingCallback.onFindDevice(device);
            }
        }

        @Override
        public void onCommand_d2a(byte[] data) {

        }
    };

    /**
     * Type 3 connection listener, added in scanDevicesCallback and removed in
     * stopScanDevicesCallback. A disconnect and a failed attempt both report onConnectionFail.
     */
    private ConnectorListener mConnectorListener = new ConnectorListener() {
        @Override
        public void onConnect() {
            Utility.writeNotiifcationLogs("ConnectorListener call back in onConnect()");
            if (bandSearchingCallback != null) {
                bandSearchingCallback.onConnectDevice();
            }
        }

        @Override
        public void onDisconnect() {
            Utility.writeNotiifcationLogs("ConnectorListener call back in onDisconnect()");
            System.out.println("ScanBleActivity.onConnectStart check onConnectFailed");
            if (bandSearchingCallback != null) {
                bandSearchingCallback.onConnectionFail();
            }
        }

        @Override
        public void onConnectFailed() {
            Utility.writeNotiifcationLogs("ConnectorListener call back in onConnectFailed()");
            System.out.println("ScanBleActivity.onConnectStart check onConnectFailed");
            if (bandSearchingCallback != null) {
                bandSearchingCallback.onConnectionFail();
            }
        }
    };

    /**
     * Type 3 scan listener, attached to BleApplication.getScanDevice() by scanDevicesCallback.
     */
    private ScannerListener mScannerListener = new ScannerListener() {
        @Override
        public void onScan(BleDeviceWrapper device) {
            MyLogger.println("BandConnectionStatusImpl.onScan1== " + device.getDeviceAddress());
            MyLogger.println("BandConnectionStatusImpl.onScan2== " + device.getDevice());
            MyLogger.println("BandConnectionStatusImpl.onScan3== " + device.getDeviceName());
            MyLogger.println("BandConnectionStatusImpl.onScan4== " + device.getDeviceRssi());
            if (bandSearchingCallback != null && device != null && device.getDeviceName() != null) {
                FitSharedPrefreces fitSharedPrefreces = new FitSharedPrefreces(context);
                System.out.println("ScanBleActivity.addDeviceToList check value >>>>>" + device.getDeviceRssi() + "\t\t" + device.getDeviceName() + "\t\t" + device.getDeviceAddress());
                // The isCareBX1 preference is checked first and isThrust only when it is false.
                // When neither is set, no device is forwarded.
                if (fitSharedPrefreces.isCareBX1()) {
                    if (device.getDeviceName().contains("CareBX")) {
                        bandSearchingCallback.onFindDevice(device);
                    }

                } else {
                    if (fitSharedPrefreces.isThrust()) {
                        if (device.getDeviceName().contains("Thrust")) {
                            bandSearchingCallback.onFindDevice(device);
                        }
                    }
                }
                System.out.println("ScConnanBleActivity.addDeviceToList check value >>>>>w iiiii\t\t" + context + "\t\t" + context.getClass() + "\t\t" + context.toString());
            }
        }
    };

    /**
     * Type 3 performer listener. Only offline ECG info is logged; every other response is ignored.
     * unregisterApisCallBackListenrers removes it.
     */
    private SimplePerformerListener mPerformerListener = new SimplePerformerListener() {
        @Override
        public void onResponseComplete() {

        }

        @Override
        public void onResponseDeviceInfo(DeviceInfo info) {

        }

        @Override
        public void onResponseMotionInfo(MotionInfo info) {

        }

        @Override
        public void onResponseSleepInfo(SleepInfo info) {

        }

        @Override
        public void onResponsePoHeartInfo(PoHeartInfo info) {

        }

        @Override
        public void onResponseWoHeartInfo(WoHeartInfo info) {

        }

        @Override
        public void onResponseFindPhone() {

        }

        @Override
        public void onResponsePhoto() {

        }

        @Override
        public void onResponseOffLineInfo(OffLineEcgInfo info) {
            MyLogger.println("onResponseOffLineInfo");
        }

        @Override
        public void onResponseOffLineStart() {

        }

        @Override
        public void onResponseOffLineEnd() {

        }
    };

    /**
     * Type 3 broadcast receiver, registered by scanDevicesCallback with
     * BaseActionUtils.getIntentFilterSPACE(). Only the connection status is turned into callback
     * events; the other overrides just call the superclass.
     */
    private BroadcastReceiver spcaeReceiver = new BluetoothCallbackReceiverSpace(){

        @Override
        public void onSuccess() {
            super.onSuccess();
        }

        @Override
        public void onLiveData(int type, int stepsTotal, double sleepTotal) {
            super.onLiveData(type, stepsTotal, sleepTotal);
        }

        @Override
        public void connectStatue(boolean isConnected) {
            super.connectStatue(isConnected);
            // A connected status maps to onConnectDevice and any other status maps to
            // onConnectionFail, each time it arrives.
            MyLogger.println("Iwown band data callback connectStatue----  "+isConnected);
            if (bandSearchingCallback != null) {
                if(isConnected){
                    bandSearchingCallback.onConnectDevice();
                }else{
                    bandSearchingCallback.onConnectionFail();
                }
            }
        }
    };


    /**
     * Type 4 broadcast receiver, registered by scanDevicesCallback with
     * BaseActionUtils.getIntentFilter(). It turns SDK broadcasts into connect events, queues
     * start-up commands, stores the battery level and filters scan results.
     */
    private BroadcastReceiver searchConnectReceiver = new BluetoothCallbackReceiver() {

        @Override

         public void onPreConnect() {
            super.onPreConnect();
            MyLogger.println("connectinvalues<<<<<onPreConnect==");

        }

        @Override
        public void onBluetoothError() {
            super.onBluetoothError();

            MyLogger.println("connectinvalues<<<<<onBluetoothError==");

        }

        @Override
        public void connectStatue(boolean isConnected) {

            MyLogger.println("<<<< new device found connectStatue : "+isConnected);
            if (bandSearchingCallback != null) {
                // onConnectDevice fires only while ScanBleActivity.keyforIwown is false, and that
                // flag is then set true. Repeated connected broadcasts therefore notify once until
                // the flag is cleared, while a disconnect notifies every time.
                if(isConnected){
                   if(!ScanBleActivity.keyforIwown){
                       ScanBleActivity.keyforIwown=true;
                       bandSearchingCallback.onConnectDevice();
                   }
                }else{
                    bandSearchingCallback.onConnectionFail();
                }
            }
            // The status is posted on EventBus as an Event map whether or not a callback is set.
            HashMap<String, Object> rtcValue = new HashMap<String, Object>();

            rtcValue.put("com.zeroner.app.BleConnectStatue", isConnected);

            EventBus.getDefault().post(new Event("com.zeroner.app.BleConnectStatue", rtcValue));
        }

        @Override
        public void onCharacteristicChange() {
            super.onCharacteristicChange();
            MyLogger.println("connectinvalues<<<<<onCharacteristicChange==");
        }

        @Override
        public void onBluetoothInit() {
            super.onBluetoothInit();
            MyLogger.println("<<<< new device found connectStatue : "+SuperBleSDK.isIown(context)+"===="+SuperBleSDK.isZG(context));

            // For the first SDK variant, three start-up commands are queued on
            // BackgroundThreadManager in order: battery, firmware information, then time.
            if (SuperBleSDK.isIown(context)) {
                byte[] getBatteryCmd = SuperBleSDK.getSDKSendBluetoothCmdImpl(context).getBattery();
                BackgroundThreadManager.getInstance().addWriteData(context, getBatteryCmd);

                byte[] getFirmVersionCmd = SuperBleSDK.getSDKSendBluetoothCmdImpl(context).getFirmwareInformation();
                BackgroundThreadManager.getInstance().addWriteData(context, getFirmVersionCmd);

                byte[] setTimeCmd = SuperBleSDK.getSDKSendBluetoothCmdImpl(context).setTime();
                BackgroundThreadManager.getInstance().addWriteData(context, setTimeCmd);
                MyLogger.println("TRACE CALLING 7");

            } else if (SuperBleSDK.isZG(context)) {
                // The other variant gets only a combined time-and-weather command. A band matching
                // neither variant gets nothing.
                byte[] setTimeCmd = SuperBleSDK.getSDKSendBluetoothCmdImpl(context).setTimeAndWeather();
                BackgroundThreadManager.getInstance().addWriteData(context, setTimeCmd);
                MyLogger.println("TRACE CALLING 8");

            }

        }


        @Override
        public void onDataArrived(Context context, int cmd, int ret, String data) {
            super.onDataArrived(context, cmd, ret, data);
            MyLogger.println("<<<< new device found onScanResult : " + data+"===="+(ret==1));
            // Any arrival with ret 1 is parsed as a Power object, whatever cmd is. The level is
            // stored as a string under the battery key and as an int under battery_data.
            if(ret==1){
                Power power = JsonUtils.fromJson(data, Power.class);
                PrefUtil.save(context,"com.zeroner.app.ACTION_DEVICE_Battery",String.valueOf(power.getPower()));

                PrefUtil.save(context,"battery_data",power.getPower());
            }
        }

        @Override
        public void onScanResult(WristBand band) {
            super.onScanResult(band);
            MyLogger.println("<<<< new device found onScanResult : " + band.toString());
            // Creates the helper lazily for the constructors that leave fitSharedData null.
            if(fitSharedData==null){

                fitSharedData=new FitSharedPrefreces(context);
            }
            MyLogger.println("<<<< new device found onScanResult : " + String.valueOf(bandSearchingCallback) + "\t\t" + fitSharedData.isDriveDevice());
            if (bandSearchingCallback != null && band != null && band.getName() != null) {


                // One of four device-kind preferences selects the name filter, checked in this
                // order. A matching band is renamed to a fixed prefix plus getNewName's last four
                // characters, so a name ending in 1A2B becomes the prefix followed by 1A2B.
                if(fitSharedData.isDriveDevice()) {

                    if (band.getName().contains("Braceli5")
                            ||band.getName().contains("Drive") ) {
                        String message="Drive "+ getNewName(band.getName());
                        MyLogger.println("<<<< new device found 0000 : " + message);
                        band.setName(message);
                        bandSearchingCallback.onFindDevice(band);
                    }
                }else if(fitSharedData.isSlimDevice()) {

                    if (band.getName().contains("Slim")
                            ||band.getName().contains("Bracel09") ) {
                        String message="Slim "+ getNewName(band.getName());
                        MyLogger.println("<<<< new device found 0000 : " + message);
                        band.setName(message);
                        bandSearchingCallback.onFindDevice(band);
                    }
                } else if(fitSharedData.isSlimHRDevice()) {

                    if (band.getName().contains("Bracel11")
                            ||band.getName().contains("Slim HR") ) {
                        String message="Slim HR "+ getNewName(band.getName());
                        MyLogger.println("<<<< new device found 0000 : " + message);
                        band.setName(message);
                        bandSearchingCallback.onFindDevice(band);
                    }
                }else if(fitSharedData.isBoldDevice()) {

                    if (band.getName().contains("Band10")
                            ||band.getName().contains("Bold") ) {
                        String message="Bold "+ getNewName(band.getName());
                        MyLogger.println("<<<< new device found 0000 : " + message);
                        band.setName(message);
                        bandSearchingCallback.onFindDevice(band);
                    }
                }
            }

        }
    };

    /**
     * Returns the last four characters of a name longer than four, and otherwise the name itself:
     * ABCDEF12 gives EF12, AB gives AB. A null name throws on length().
     */
    public String getNewName(String name) {
        MyLogger.println("getNewName>>>>>" + name);
        if(name.length()==4){
            return name;
        }else if(name.length()>4){
            return name.substring(name.length()-4);
        }
        return name;
    }


    /**
     * Disconnects the band of the current static type; types outside 0 to 6 do nothing. Type 1
     * also sets isNeedConnect false in the bluetooth preferences, using the FacebookSdk
     * application context because this static method receives no context.
     */
    public static void disConnect() {
        System.out.println("456456 diconnedted is here ");
        if (type == 0) {

            BLEManager.disConnect();
        } else if (type == 1) {
            KCTBluetoothManager.getInstance().disConnect_a2d();
            android.content.SharedPreferences sharedPreferences = FacebookSdk.getApplicationContext().getSharedPreferences("bluetooth", Context.MODE_PRIVATE);

            android.content.SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("isNeedConnect", false);
            edit.commit();
        } else if (type == 2) {
            // The write response is discarded; nothing is updated when the watch answers.
            VPOperateManager.getMangerInstance(BleApplication.getInstance()).disconnectWatch(new IBleWriteResponse() {
                @Override
                public void onResponse(int code) {

                }
            });
        } else if (type == 3) {
            Utility.writeNotiifcationLogs("disconnect call from disconnect()");
            if (BleApplication.getZhBraceletService() != null) {
                BleApplication.getZhBraceletService().UnBindDevice();
                MyLogger.println("Thrust>>>>check>disConnect>>" + BleApplication.getZhBraceletService() + "=======" + BleApplication.getZhBraceletService().getBleConnectState());
            }

        } else if (type == 4) {
            // Reconnect is flagged first. Pending writes are then cleared, so the unbind command
            // queued next is not held behind older writes.
            BluetoothUtil.setNeedReconnect(true);

            BackgroundThreadManager.getInstance().clearQueue();

            byte[] disconnect = SuperBleSDK.getSDKSendBluetoothCmdImpl(BleApplication.getInstance()).setUnbind();
            BackgroundThreadManager.getInstance().addWriteData(BleApplication.getInstance(), disconnect);

            // The SDK disconnect uses the stored address. BleService is stopped only after the
            // unbind command has been queued.
            SuperBleSDK.createInstance(BleApplication.getInstance()).disconnect(PrefUtil.getString(BleApplication.getInstance(), "com.zeroner.app.ACTION_DEVICE_ADDRESS") , true);

            Intent intent = new Intent(BleApplication.getInstance(), BleService.class);
            BleApplication.getInstance().stopService(intent);
            MyLogger.println("TRACE CALLING API 1");
        } else if (type == 5) {
            ApiManager.getInstance().disconnect();
        } else if (type == 6) {
            WDBBluetoothManager.getInstance().disconnect();
        }
    }

    /**
     * True for types 0, 1, 2, 3, 5 and 6, and for type 4 only with the Slim HR or Bold preference.
     * Always false when no device is registered or the Google-login flag is set.
     */
    public static boolean hasHeartRate(Context context) {
        boolean heartRate = false;
        FitSharedPrefreces fitSharedPrefreces = new FitSharedPrefreces(context);
        if (!fitSharedPrefreces.isDontHaveDevice()) {
            if (fitSharedPrefreces.getGoogle_login()) {
                    heartRate = false;
            } else {
                if (type == 0) {
                    heartRate = true;
                } else if (type == 2) {
                    heartRate = true;
                } else if (type == 3) {
                    heartRate = true;
                } else if (type == 1) {
                    heartRate = true;
                } else if (type == 5) {
                    heartRate = true;
                }  else if (type == 6) {
                    heartRate = true;
                } else if (type == 4) {
                    // Type 4 bands other than Slim HR and Bold report no heart rate.
                    if(fitSharedPrefreces.isSlimHRDevice() || fitSharedPrefreces.isBoldDevice()){
                        heartRate = true;
                    }else{
                        heartRate = false;
                    }

                } else {
                    heartRate = false;
                }
            }
        }
        return heartRate;
    }

    /**
     * True only for type 4 with the isSlimHRDevice or isSlimDevice preference; every other type
     * gives false.
     */
    public static boolean hasDalnoLor(Context context) {
        boolean heartRate = false;
        if (type == 4) {
            FitSharedPrefreces fitSharedPrefreces = new FitSharedPrefreces(context);
             if(fitSharedPrefreces.isSlimHRDevice() || fitSharedPrefreces.isSlimDevice()){
                 heartRate = true;
             }else{
                 heartRate = false;
             }
        }
        return heartRate;
    }

    /**
     * True for types 1, 2, 5 and 6, and for type 4 with the Bold preference. False for types 0 and
     * 3, for unknown types, when no device is registered, or when the Google-login flag is set.
     */
    public static boolean hasBloodPresure(Context mContext) {
        boolean bloodPresure = false;
        FitSharedPrefreces fitSharedPrefreces = new FitSharedPrefreces(mContext);
        if (!fitSharedPrefreces.isDontHaveDevice()) {
            if (fitSharedPrefreces.getGoogle_login()) {
                bloodPresure = false;
            } else {
            if (type == 0) {
                bloodPresure = false;

            } else if (type == 2) {
                bloodPresure = true;
            } else if (type == 3) {
                bloodPresure = false;
            } else if (type == 1) {
                bloodPresure = true;
            } else if (type == 5) {
                bloodPresure = true;
            }  else if (type == 6) {
                bloodPresure = true;
            } else if (type == 4) {
                if(fitSharedPrefreces.isBoldDevice()){
                    bloodPresure =  true;
                }else{
                    bloodPresure = false;
                }
            }else{
                bloodPresure = false;
            }
            }
        }

        return bloodPresure;
    }



    /**
     * Returns 2, 3 or 4, never 0 or 1. Type 3 maps isSlimHr 1 to 2, 2 to 3 and anything else to 4.
     * Type 5 maps 1 to 2. Type 4 with the Bold preference maps 1 to 3. Every other case, type 0
     * included, returns 4. So type 3 with 2 gives 3, while type 5 with 2 gives 4.
     */
    public static int hasBloodPressureStep2(Context mContext, int  isSlimHr){
        int bloodPresure=0;

        if (type == 2) {
            bloodPresure = 4;
        }else  if (type == 3) {
            if(isSlimHr==1){
                bloodPresure = 2;
            }else  if(isSlimHr==2){
                bloodPresure = 3;
            }else {
                bloodPresure = 4;
            }

        } else if (type == 1) {
            bloodPresure = 4;

        } else if (type == 5) {
            if(isSlimHr==1){
                bloodPresure = 2;
            }else {
                bloodPresure = 4;
            }
        } else if (type == 4) {
            FitSharedPrefreces fitSharedPrefreces = new FitSharedPrefreces(mContext);
            if(fitSharedPrefreces.isBoldDevice()){
                if(isSlimHr==1){
                    bloodPresure = 3;
                }else {
                    bloodPresure = 4;
                }
            }else{
                bloodPresure = 4;
            }
        } else {
            bloodPresure = 4;
        }
        return bloodPresure;
    }

    /**
     * True only for type 3, or for type 4 when both the Slim HR and Bold preferences are set. Type
     * 4 with only one of them stays false.
     */
    public static boolean hasBloodPressureStep3(Context mContext){
        boolean bloodPresure=false;

        if (type == 2) {
            bloodPresure = false;
        }else  if (type == 3) {
                bloodPresure = true;

        } else if (type == 1) {
            bloodPresure = false;

        } else if (type == 5) {

                bloodPresure = false;
        } else if (type == 4) {
            FitSharedPrefreces fitSharedPrefreces = new FitSharedPrefreces(mContext);
            if(fitSharedPrefreces.isSlimHRDevice()){
                if(fitSharedPrefreces.isBoldDevice()){
                    bloodPresure = true;
                }else{
                    bloodPresure = false;
                }
            }

        }  else {
            bloodPresure = false;
        }
        return bloodPresure;
    }

    /**
     * Only type 5, and type 1 when the stored device name contains the literal, give true. The
     * name is read for every type but used only by type 1.
     */
    public static boolean hasBloodOxygen(Context mContext) {
        boolean hasBloodOxygen = false;
        String product_id = PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_NAME");
        FitSharedPrefreces fitSharedPrefreces = new FitSharedPrefreces(mContext);
        if (!fitSharedPrefreces.isDontHaveDevice()) {
            if (fitSharedPrefreces.getGoogle_login()) {
                hasBloodOxygen = false;
            } else {
            if (type == 0) {
                hasBloodOxygen = false;

            } else if (type == 2) {
                hasBloodOxygen = false;
            } else if (type == 3) {
                hasBloodOxygen = false;
            } else if (type == 1) {
                // Type 1 requires a non-null stored device name here, since contains is called on
                // it.
                if (product_id.contains("Swim")) {
                    hasBloodOxygen = true;
                } else {
                    hasBloodOxygen = false;
                }
            } else if (type == 5) {
                hasBloodOxygen = true;
            } else {
                hasBloodOxygen = false;
            }
            }
        }
        return hasBloodOxygen;
    }


    /**
     * Live heart rate is offered for types 0 and 2 only, and never when no device is registered or
     * the Google-login flag is set.
     */
    public static boolean hasLiveHr(Context mContext) {
        boolean hasLiveHr = false;
        FitSharedPrefreces fitSharedPrefreces = new FitSharedPrefreces(mContext);
        if (!fitSharedPrefreces.isDontHaveDevice()) {
            if (fitSharedPrefreces.getGoogle_login()) {
                hasLiveHr = false;
            } else {
                if (type == 2) {
                    hasLiveHr = true;
                } else if (type == 0) {
                    hasLiveHr = true;
                } else {
                    hasLiveHr = false;
                }
            }
        }

        return hasLiveHr;
    }

    /**
     * Every type except 4 returns true; type 4 returns true only with the Bold preference.
     */
    public static boolean hasSleepStartTime(Context context) {
        boolean hasStartTime = false;
        if (type == 4) {
            FitSharedPrefreces fitSharedPrefreces = new FitSharedPrefreces(context);
            if(fitSharedPrefreces.isBoldDevice()) {
                hasStartTime = true;
            }else {
                hasStartTime = false;
            }
        } else {
            hasStartTime = true;
        }
        return hasStartTime;
    }

    /**
     * True for types 1, 5 and 6, and for type 4 unless the Drive preference is set. Types 0, 2 and
     * 3 return false.
     */
    public static boolean hasSetTemprature(Context context) {
        boolean hasSetTemprature = false;
        if (type == 1) {
            hasSetTemprature = true;

        } else if (type == 4) {
            FitSharedPrefreces fitSharedPrefreces = new FitSharedPrefreces(context);
            hasSetTemprature = !(fitSharedPrefreces.isDriveDevice());
        }else if (type == 6) {
            hasSetTemprature = true;
        } else if (type == 5) {
            hasSetTemprature = true;
        }
        return hasSetTemprature;
    }

    /**
     * The same rule as hasSendentryInterval: every type except 5.
     */
    public static boolean hasSendentryTime() {
        boolean hasSendentryTime = false;

        if (type != 5) {
            hasSendentryTime = true;
        }
        return hasSendentryTime;
    }

    public static boolean hasSendentryInterval() {
        boolean sendentryTime = false;
        if (type != 5) {
            sendentryTime = true;
        }
        return sendentryTime;
    }

    /**
     * Types 1, 5 and 6 parse temperatureNight and temperatureDay with Integer.parseInt, so those
     * strings must hold integers or NumberFormatException is thrown. Type 4 uses only weatherCode
     * and temperatureDegree. Types 1 and 4 send only while isConnected() is true, type 5 only
     * while C500Status is set, and type 6 sends with no connection check.
     */
    public static void setTempratureOnBand(Context context, int weatherCode, int temperatureDegree, String temperatureNight, String temperatureDay) {
        if (type == 1) {
            if (isConnected()) {
                HashMap<String, Object> settingInfo = new HashMap<>();
                settingInfo.put("lowTem", Integer.parseInt(temperatureNight));
                settingInfo.put("highTem", Integer.parseInt(temperatureDay));
                settingInfo.put("code", weatherCode);
                byte[] settingArray = BLEBluetoothManager.BLE_COMMAND_a2d_synWeatherData_pack(settingInfo);
                if (settingArray != null) {
                    KCTBluetoothManager.getInstance().sendCommand_a2d(settingArray);
                    MyLogger.println("SYNERGYBAND>>>>>>>>>>bandcheck>>process>>>> temprature ");
                }
            }
        } else if (type == 4) {
            if(isConnected()) {

                FitSharedPrefreces fitSharedPrefreces = new FitSharedPrefreces(context);
                if (fitSharedPrefreces.isBoldDevice()) {

                    // Bold bands take a combined time-and-weather command written straight to the
                    // queue. Slim and Slim HR bands wrap a weather command in a BleWriteDataTask.
                    // Other type 4 kinds send nothing.
                    byte[] mWeatherArray = SuperBleSDK.getSDKSendBluetoothCmdImpl(context).setTimeAndWeather(weatherCode, temperatureDegree);
                    BackgroundThreadManager.getInstance().addWriteData(context, mWeatherArray);
                }
                else if(fitSharedPrefreces.isSlimDevice() || fitSharedPrefreces.isSlimHRDevice() ){
                    byte[] mWeatherArray = SuperBleSDK.getSDKSendBluetoothCmdImpl(context).setWeather(0, temperatureDegree, weatherCode, 0);
                    BleWriteDataTask task_setKeyLightCmd = new BleWriteDataTask(context, mWeatherArray);
                    BackgroundThreadManager.getInstance().addTask(task_setKeyLightCmd);
                    MyLogger.println("TRACE CALLING API 2");

                }
            }
        } else if (type == 6) {
            HashMap<String,Integer> temperatureMap = new HashMap<>();
            temperatureMap.put("code", weatherCode);
            temperatureMap.put("temp",  temperatureDegree);
            temperatureMap.put("lowTemp", Integer.parseInt(temperatureNight));
            temperatureMap.put("highTemp", Integer.parseInt(temperatureDay));
            // The unit is fixed at 1 here, independent of the weather-unit preference that
            // setRunBxSetting reads.
            temperatureMap.put("tempUnit",1);
            WDBCommandManager.getInstance().command_a2d_sendWeather_pack(temperatureMap);
        } else if(type == 5){
            if(C500Status){
                // Current weather goes first, then the forecast with high before low. Night "12"
                // and day "25" send 25 and then 12.
                ApiManager.getInstance().setWeather(weatherCode,  temperatureDegree);
                int tempLow=Integer.parseInt(temperatureNight);
                int tempHigh=Integer.parseInt(temperatureDay);
                MyLogger.println("temperature>>>>>>>"+tempLow+"======="+tempHigh);
                ApiManager.getInstance().setWeatherFuture(weatherCode,tempHigh, tempLow);
            }
        }
    }


    /**
     * Every type except 5 reports daily step slots, subject to the device and Google-login checks.
     * The preference helper uses the application instance because no context is passed.
     */
    public static boolean hasStepsDailySlots() {
        boolean hasStepsDailySlots = false;
        FitSharedPrefreces fitSharedPrefreces = new FitSharedPrefreces(BleApplication.getInstance());
        if (!fitSharedPrefreces.isDontHaveDevice()) {
            if (fitSharedPrefreces.getGoogle_login()) {
                hasStepsDailySlots = false;
            } else {
            if (type == 0) {
                hasStepsDailySlots = true;

            } else if (type == 2) {
                hasStepsDailySlots = true;
            } else if (type == 3) {
                hasStepsDailySlots = true;
            } else if (type == 1) {
                hasStepsDailySlots = true;
            } else if (type == 4) {
                hasStepsDailySlots = true;
            }  else if (type == 6) {
                hasStepsDailySlots = true;
            } else {
                hasStepsDailySlots = false;
            }
            }
        }

        return hasStepsDailySlots;
    }

    /**
     * Only type 0 forwards message details. The message type passes through
     * getTypesEligibliesForIdo before sending.
     */
    public static void setNewMessageDetailInfo(NewMessageInfoApp infoApp) {

        if (type == 0) {
            NewMessageInfo info = new NewMessageInfo();
            info.content = infoApp.content;
            info.name = infoApp.name;
            info.number = infoApp.number;
            info.type = getTypesEligibliesForIdo(infoApp.type);
            // A null name is replaced by the content text. Content is left as it is.
            if (infoApp.name == null && infoApp.content != null) {
                info.name = infoApp.content.toString();
            }
            System.out.println("value is here message detail is here" + infoApp.content);
            System.out.println("value is here message detail is here " + infoApp.name);
            System.out.println("value is here message detail is here " + infoApp.type);
            System.out.println("value is here message detail is here " + infoApp.number);
            System.out.println("value is here message detail is here ");

            BLEManager.setNewMessageDetailInfo(info);
        }
    }

    /**
     * True for types 0, 2 and 4; false for 1, 3, 5, 6 and any other value.
     */
    public static boolean isTimeFormet() {
        boolean supportsTimeFormat = false;
        if (type == 0) {
            supportsTimeFormat = true;
        } else if (type == 1) {
            supportsTimeFormat = false;
        } else if (type == 2) {
            supportsTimeFormat = true;
        } else if (type == 3) {
            supportsTimeFormat = false;
        } else if (type == 4) {
            supportsTimeFormat = true;
        } else if (type == 5) {
            supportsTimeFormat = false;
        } else if (type == 6) {
            supportsTimeFormat = false;
        }

        return supportsTimeFormat;
    }

    /**
     * True only for types 2 and 3.
     */
    public static boolean isFindPhone() {
        boolean isHashashBand = false;
        if (type == 0) {
            isHashashBand = false;
        } else if (type == 1) {
            isHashashBand = false;
        } else if (type == 2) {
            isHashashBand = true;
        } else if (type == 3) {
            isHashashBand = true;
        } else if (type == 4) {
            isHashashBand = false;
        } else if (type == 5) {
            isHashashBand = false;
        } else if (type == 6) {
            isHashashBand = false;
        }

        return isHashashBand;
    }

    /**
     * Only type 1 needs an explicit init. It uses the application instance, not the context
     * argument.
     */
    public static void initBand(Context context) {
        if (type == 1) {
            KCTBluetoothManager.getInstance().init(BleApplication.getInstance());
        }
    }

    /**
     * True only for type 2.
     */
    public static boolean hasTimeInSportDetailSlot() {
        boolean isHashashBand = false;
        if (type == 0) {
            isHashashBand = false;

        } else if (type == 1) {
            isHashashBand = false;

        } else if (type == 2) {
            isHashashBand = true;

        }

        return isHashashBand;
    }

    /**
     * Type 2 only. Confirms the device password with the fixed string and registers listeners for
     * password, function-support, social-message and custom-setting data; all of them only log or
     * discard. It runs after each successful type 2 connect, from both connect callbacks and from
     * status 16 of mBleConnectStatusListener.
     */
    public static void setDefaultTime() {
        if (type == 2) {
            VPOperateManager.getMangerInstance(BleApplication.getInstance()).confirmDevicePwd(new IBleWriteResponse() {
                @Override
                public void onResponse(int code) {

                }
            }, new IPwdDataListener() {
                @Override
                public void onPwdDataChange(PwdData pwdData) {
                    String message = "PwdData: " + pwdData.toString();
                }
            }, new IDeviceFuctionDataListener() {
                @Override
                public void onFunctionSupportDataChange(FunctionDeviceSupportData functionSupport) {
                    System.out.println("OperaterActivity.onFunctionSupportDataChange check watchDataDay >>> " + functionSupport.getWathcDay());
                }
            }, new ISocialMsgDataListener() {
                @Override
                public void onSocialMsgSupportDataChange(FunctionSocailMsgData socailMsgData) {

                }
            }, new ICustomSettingDataListener() {
                @Override
                public void OnSettingDataChange(CustomSettingData customSettingData) {

                }
            }, "0000", false);
        }
    }

    /**
     * Type 0 swallows any exception from forceUnbind. Type 4 runs the same unbind sequence as
     * disConnect, but then clears the SDK's wrist band instead of stopping BleService.
     */
    public static void forceUnbind() {
        if (type == 0) {
            try {
                BLEManager.forceUnbind();
            } catch (Exception e) {

            }
        } else if (type == 4) {
            BluetoothUtil.setNeedReconnect(true);

            // Pending writes are dropped before the unbind command is queued, as in disConnect.
            BackgroundThreadManager.getInstance().clearQueue();

            byte[] disconnect = SuperBleSDK.getSDKSendBluetoothCmdImpl(BleApplication.getInstance()).setUnbind();
            BackgroundThreadManager.getInstance().addWriteData(BleApplication.getInstance(), disconnect);

            SuperBleSDK.createInstance(BleApplication.getInstance()).disconnect(PrefUtil.getString(BleApplication.getInstance(), "com.zeroner.app.ACTION_DEVICE_ADDRESS"), true);
            SuperBleSDK.createInstance(BleApplication.getInstance()).setWristBand(null);
            MyLogger.println("TRACE CALLING 4");
        }

    }

    /**
     * Only type 0 reads a cached display mode. Every other type, and type 0 with no cache, reports
     * 1.
     */
    public static int getDisplayMode() {
        if (type == 0) {
            DisplayMode displayMode = LocalDataManager.getDisplayMode();
            if (displayMode != null) {
                return displayMode.mode;
            }
            return 1;
        } else if (type == 1) {

            return 1;
        } else if (type == 2) {
            return 1;
        } else if (type == 4) {
            return 1;
        } else {
            return 1;
        }

    }

    public static void bind() {
        if (type == 0) {
            BLEManager.bind();
        } else if (type == 1) {
            BLEBluetoothManager.BLE_COMMAND_a2d_setBindDevice_pack();
        }

    }

    /**
     * Type 5 shuts the band down instead of rebooting, which rebootCaption mirrors. Type 6 sends a
     * control command. Types other than 0, 5 and 6 do nothing.
     */
    public static void reBoot() {
        if (type == 0) {
            BLEManager.reBoot();
        } else if (type == 5) {
            ApiManager.getInstance().shutDown();
        } else if (type == 6) {
            WDBCommandManager.getInstance().command_a2d_control_pack( 2, 10);
        }
    }

    public static String rebootCaption() {
        if (type == 5) {
            return "Switch Off";
        }else{
            return "Reboot";
        }

    }

    /**
     * Type 0 calls BLEManager.unbind without the try block that forceUnbind uses. The type 4 steps
     * match forceUnbind exactly.
     */
    public static void unbind() {
        if (type == 0) {
            BLEManager.unbind();
        } else if (type == 4) {
            BluetoothUtil.setNeedReconnect(true);
            BackgroundThreadManager.getInstance().clearQueue();
            byte[] disconnect = SuperBleSDK.getSDKSendBluetoothCmdImpl(BleApplication.getInstance()).setUnbind();
            BackgroundThreadManager.getInstance().addWriteData(BleApplication.getInstance(), disconnect);
            SuperBleSDK.createInstance(BleApplication.getInstance()).disconnect(PrefUtil.getString(BleApplication.getInstance(), "com.zeroner.app.ACTION_DEVICE_ADDRESS"), true);
            SuperBleSDK.createInstance(BleApplication.getInstance()).setWristBand(null);
            MyLogger.println("TRACE CALLING 3");
        }
    }

    /**
     * Reconnects to the stored band without scanning. Nothing happens unless Bluetooth is on and
     * the stored device name is longer than three characters. The address always comes from the
     * stored address preference, and fromwhere is only logged.
     */
    public static void connect(final String fromwhere) {
        MyLogger.println("BandConnectionStatusImpl.connect-------- connect()=======" + fromwhere);



        if(BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            if (PrefUtil.getString(BleApplication.getInstance(), "com.zeroner.app.ACTION_DEVICE_NAME") != null && PrefUtil.getString(BleApplication.getInstance(), "com.zeroner.app.ACTION_DEVICE_NAME").length() > 3) {
                if (type == 0) {
                    BLEDevice bleDevice = new BLEDevice();
                    // Type 0 builds a BLEDevice carrying only the stored address and hands it to
                    // BLEManager.connect.
                    bleDevice.mDeviceAddress = PrefUtil.getString(BluetoothUtil.context, "com.zeroner.app.ACTION_DEVICE_ADDRESS");
                    BLEManager.connect(bleDevice);

                } else if (type == 1) {
                        MyLogger.println("SYNERGYBAND band---0> connectDevice true" + (KCTBluetoothManager.getInstance().getConnectState() != 2) + "=======" + ((System.currentTimeMillis() - FloatingViewService.millis) > 5 * 1000));
                        // Skipped while the manager reports state 2, or less than 5 s after
                        // FloatingViewService.millis. With millis set 3 s ago nothing happens; at
                        // exactly 5 s the connect runs. This path reads millis but does not update
                        // it.
                        if (KCTBluetoothManager.getInstance().getConnectState() != 2 && (System.currentTimeMillis() - FloatingViewService.millis) >= 5 * 1000) {
                            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                            KCTBluetoothManager.getInstance().connect(adapter.getRemoteDevice(PrefUtil.getString(BleApplication.getInstance(), "com.zeroner.app.ACTION_DEVICE_ADDRESS")));
                            MyLogger.println("SYNERGYBAND band---1> connectDevice true" + KCTBluetoothManager.getInstance().getConnectState());

                        }
                } else if (type == 2) {
                    try {
                        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                        if (adapter.isEnabled()) {
                            // Marks an attempt in progress; both callback outcomes clear it.
                            // Unlike connect(Object), this path does not check the flag first.
                            isConnectionProcessed = true;
                            System.out.println("value id miliis s " + System.currentTimeMillis());
                            System.out.println("value id miliis s " + FloatingViewService.millis);
                            MyLogger.println("BandConnectionStatusImpl.connect-------- connect()====Hband=0======" + ((System.currentTimeMillis() - FloatingViewService.millis) > 15 * 1000));
                            MyLogger.println("BandConnectionStatusImpl.connect-------- connect()====Hband=1==" + isConnectionProcessed + "====" + adapter);
                            VPOperateManager.getMangerInstance(BleApplication.getInstance()).connectDevice(PrefUtil.getString(BluetoothUtil.context, "com.zeroner.app.ACTION_DEVICE_ADDRESS"), new IConnectResponse() {
                                @Override
                                public void connectState(int code, BleGattProfile profile, boolean isoadModel) {
                                    System.out.println("BandConnectionStatusImpl.connect-------- connect()====Hband=2=  " + code);
                                    // Code 0 means success here: both type 2 flags go true,
                                    // setDefaultTime runs and the floating view service starts.
                                    // Any other code sets both flags false.
                                    if (code == 0) {
                                        isConnectionProcessed =false;
                                        MyLogger.println("H band---> connectDevice true");
                                        hbandConnectStatus = true;
                                        hbandisConnected = true;
                                        BandConnectionStatusImpl.setDefaultTime();


                                        FloatingViewService.startService(BleApplication.getInstance(), "3");
                                    } else {
                                        isConnectionProcessed =false;
                                        MyLogger.println("H band---> connectDevice false");
                                        hbandConnectStatus = false;
                                        hbandisConnected = false;
                                    }
                                    MyLogger.println("H band---> call callstatus");
                                    // callstatus runs with the stored address after either
                                    // outcome.
                                    new BandConnectionImpl(BleApplication.getInstance()).callstatus(PrefUtil.getString(BluetoothUtil.context, "com.zeroner.app.ACTION_DEVICE_ADDRESS"));

                                }
                            }, new INotifyResponse() {
                                @Override
                                public void notifyState(int code) {
                                    System.out.println("BandConnectionStatusImpl.connect-------- connect()====Hband=3=  " + code);
                                }
                            });

                            System.out.println("BandConnectionStatusImpl.connect-------- connect()====Hband=4=  " + isConnectionProcessed + "====" + (System.currentTimeMillis() - FloatingViewService.millis) + "=====" + FloatingViewService.millis);

                            // This runs right after connectDevice returns. The troubleshooting
                            // dialog shows only if millis is non-zero, more than 45 s have passed
                            // since it, the attempt flag is still set and no connect has
                            // succeeded. With millis 50 s old and no callback yet, the dialog
                            // appears.
                            if ((FloatingViewService.millis != 0) && ((System.currentTimeMillis() - FloatingViewService.millis) > 45 * 1000) && isConnectionProcessed == true && hbandConnectStatus == false) {
                                if (WristMainItemListFragmentLatest.getInstance() != null) {
                                    WristMainItemListFragmentLatest.getInstance().showDialogTroubleShoot();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (type == 3) {

                    if (BleApplication.getZhBraceletService() != null) {
                        Utility.writeNotiifcationLogs("Connection Attemp from connect()");
                        Handler mHandler = new Handler(Looper.getMainLooper());

                        // Binding is deferred 5000 ms on the main looper. The address is read when
                        // the Runnable runs, so a change made during the delay is used.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                                BleDeviceWrapper result = new BleDeviceWrapper(adapter.getRemoteDevice(PrefUtil.getString(BleApplication.getInstance(), "com.zeroner.app.ACTION_DEVICE_ADDRESS")), 67);
                                BleApplication.getZhBraceletService().BindDevice(result);
                                MyLogger.println("Thrust>>>>check>Connect>>" + BleApplication.getZhBraceletService() + "=======" + BleApplication.getZhBraceletService().getBleConnectState());

                            }
                        }, 5000);
                    }
                } else if (type == 4) {
                    // If the SDK holds no wrist band yet, one is built from the stored name and
                    // address.
                    if (BleApplication.isIBleNotNull()) {

                        if (((AbsBle) BleApplication.getInstance().getIBle()).getWristBand() == null) {
                            KLog.e("蓝牙进行重连 : 设置设备");
                            ((AbsBle) BleApplication.getInstance().getIBle()).setWristBand(new WristBand(PrefUtil.getString(BleApplication.getInstance(), "com.zeroner.app.ACTION_DEVICE_NAME"), PrefUtil.getString(BleApplication.getInstance(), "com.zeroner.app.ACTION_DEVICE_ADDRESS")));
                        }
                    }
                    System.out.println("78789 connection is called here ");
                    if (BleApplication.isIBleNotNull()) {

                        SuperBleSDK.createInstance(BleApplication.getInstance()).setWristBand(new WristBand(PrefUtil.getString(BleApplication.getInstance(), "com.zeroner.app.ACTION_DEVICE_NAME"), PrefUtil.getString(BleApplication.getInstance(), "com.zeroner.app.ACTION_DEVICE_ADDRESS")));
                        // The SuperBleSDK instance always gets a fresh wrist band, then reconnect
                        // is enabled, and only then does connect start.
                        SuperBleSDK.createInstance(BleApplication.getInstance()).setNeedReconnect(true);
                        SuperBleSDK.createInstance(BleApplication.getInstance()).connect(PrefUtil.getString(BleApplication.getInstance(), "com.zeroner.app.ACTION_DEVICE_ADDRESS"));
                    }
                } else if (type == 5) {
                    MyLogger.println("CRPBLE>>>>>connect1" + fromwhere);

                    // Connects at once, and again after 8000 ms if C500ConnectingStatus is still
                    // true at that point.
                    mBleConnection = BleApplication.getInstance().connect(PrefUtil.getString(BleApplication.getInstance(),  "com.zeroner.app.ACTION_DEVICE_ADDRESS"));
                    Handler mHandler=new Handler(Looper.getMainLooper());
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            if(C500ConnectingStatus){
                                MyLogger.println("CRPBLE>>>>>connect1>>afterfivesecond");
                                mBleConnection = BleApplication.getInstance().connect(PrefUtil.getString(BleApplication.getInstance(),    "com.zeroner.app.ACTION_DEVICE_ADDRESS"));
                            }
                        }
                    }, 8000);

                }else if (type == 6) {
                    MyLogger.println("RunBx>>>>>connect1");
                    // No new connect is started while the SDK reports STATE_CONNECTING.
                    if( WDBBluetoothManager.getInstance().getConnectionState()!=WDBBluetoothManager.STATE_CONNECTING){
                        WDBBluetoothManager.getInstance().connect(PrefUtil.getString(BleApplication.getInstance(),"com.zeroner.app.ACTION_DEVICE_ADDRESS"));
                    }

                }
            }
        }


    }

    /**
     * Guards type 2 connects. connect(Object) starts no new attempt while it is true;
     * connect(String) sets it unconditionally and reads it for the dialog check.
     */
    private static boolean isConnectionProcessed = false;

    /**
     * Upper bound of the long-sit hour range: 18 for type 2, 22 for type 5, 23 otherwise. With
     * longSeatMinValue's 8, 10 and 0, the ranges are 8 to 18, 10 to 22 and 0 to 23.
     */
    public static int longSeatMaxValue() {
        int maxValue = 23;
        if (type == 0) {
            maxValue = 23;

        } else if (type == 1) {
            maxValue = 23;

        } else if (type == 2) {
            maxValue = 18;

        } else if (type == 5) {
            maxValue = 22;

        } else {
            maxValue = 23;
        }
        return maxValue;
    }

    public static int longSeatMinValue() {
        int minValue = 0;
        if (type == 0) {
            minValue = 0;

        } else if (type == 1) {
            minValue = 0;

        } else if (type == 2) {
            minValue = 8;

        } else if (type == 5) {
            minValue = 10;

        } else {
            minValue = 0;
        }
        return minValue;
    }

    /**
     * The connection test differs by SDK. Type 1 compares the manager state with 3. Type 2 returns
     * the hbandisConnected flag. Type 3 returns the service state only while the adapter is on.
     * Type 4 asks SuperBleSDK once the IBle exists. Type 5 returns C500Status. Type 6 compares
     * with STATE_CONNECTED. Type 3 without a service, and unknown types, return false.
     */
    public static boolean isConnected() {
        boolean isCOnnected = false;
        if (type == 0) {
            System.out.println(">>>>> "+BLEManager.isConnected());
            isCOnnected = BLEManager.isConnected();
        } else if (type == 1) {
            System.out.println("BandConnectionStatusImpl.isConnected check call >>>>>>>>>>>>>>>qqqqq " + KCTBluetoothManager.getInstance().getConnectState());
            isCOnnected = KCTBluetoothManager.getInstance().getConnectState() == 3;
        } else if (type == 2) {

            System.out.println("BandConnectionImpl.onConnectStatusChanged check value >>> after" + hbandisConnected);
            isCOnnected = hbandisConnected;
        } else if (type == 3) {
            // Type 3 returns straight from this block; a missing service falls through to false.
            if (BleApplication.getZhBraceletService() != null) {
                if(BluetoothAdapter.getDefaultAdapter().isEnabled()){
                    System.out.println("BandConnectionStatusImpl.isConnected DIGILINK >>>>>>>>>>>>>>> " + BleApplication.getZhBraceletService().getBleConnectState());
                    return BleApplication.getZhBraceletService().getBleConnectState();
                }else{

                    System.out.println("BandConnectionStatusImpl.isConnected DIGILINK >>>>>>>>>>>>>>> false="+ BleApplication.getZhBraceletService().getBleConnectState());
                    return false;
                }

            }
        } else if (type == 4) {
            if (BleApplication.getInstance() != null) {
                isCOnnected = false;
                if (BleApplication.isIBleNotNull()) {
                    isCOnnected = SuperBleSDK.createInstance(BleApplication.getInstance()).isConnected();
                }

            } else {
                System.out.println("BandConnectionStatusImpl.isConnected check call >>>>>>>IWOWN>>>else>>>>> " + BleApplication.getInstance());
                isCOnnected = false;
            }
        } else if (type == 5) {
            if (BleApplication.getInstance().mBleConnection != null) {

                // This query result is only logged; the value returned comes from C500Status.
                boolean isconnectedD=BleApplication.getInstance().isConnect( PrefUtil.getString(BluetoothUtil.context, "com.zeroner.app.ACTION_DEVICE_ADDRESS"));

                System.out.println("BandConnectionStatusImpl.isConnected check call >>>>>>>C500  "+isconnectedD+"====="+C500Status);
            }
            isCOnnected = C500Status;
        } else if (type == 6) {
            System.out.println("BandConnectionStatusImpl.isConnected check calL--" + WDBBluetoothManager.getInstance().getConnectionState());
            isCOnnected=(WDBBluetoothManager.getInstance().getConnectionState() == WDBBluetoothManager.STATE_CONNECTED);

        }

        return isCOnnected;
    }

    /**
     * Type 4 proceeds only for a stored address that BluetoothAdapter.checkBluetoothAddress
     * accepts: upper-case hex pairs separated by colons, such as 00:11:22:AA:BB:CC. Here connect
     * runs before setNeedReconnect, the reverse of connect(String).
     */
    public static void autoConnect() {
        if (type == 0) {

            BLEManager.autoConnect();
        } else if (type == 4) {
            if (BluetoothAdapter.checkBluetoothAddress(PrefUtil.getString(BleApplication.getInstance(), "com.zeroner.app.ACTION_DEVICE_ADDRESS"))) {
                if (BleApplication.isIBleNotNull()) {
                    if (((AbsBle) BleApplication.getInstance().getIBle()).getWristBand() == null) {
                        ((AbsBle) BleApplication.getInstance().getIBle()).setWristBand(new WristBand(PrefUtil.getString(BleApplication.getInstance(), "com.zeroner.app.ACTION_DEVICE_NAME"), PrefUtil.getString(BleApplication.getInstance(), "com.zeroner.app.ACTION_DEVICE_ADDRESS")));
                    }
                }

                SuperBleSDK.createInstance(BleApplication.getInstance()).setWristBand(new WristBand(PrefUtil.getString(BleApplication.getInstance(), "com.zeroner.app.ACTION_DEVICE_NAME"), PrefUtil.getString(BleApplication.getInstance(), "com.zeroner.app.ACTION_DEVICE_ADDRESS")));
                SuperBleSDK.createInstance(BleApplication.getInstance()).connect(PrefUtil.getString(BleApplication.getInstance(), "com.zeroner.app.ACTION_DEVICE_ADDRESS"));
                SuperBleSDK.createInstance(BleApplication.getInstance()).setNeedReconnect(true);
            }
        }
    }

    /**
     * Types 0 and 4 copy the SDK's cached alarms and ignore alarmData. Type 1 reads alarmData,
     * which must be an ArrayList of maps with hour, minute, type, enable and repeat; id and status
     * are left unset. Other types return an empty list.
     */
    public static ArrayList<AlarmApp> getBandAlarmData(Object alarmData) {
        ArrayList<AlarmApp> alarmList = new ArrayList<>();
        if (type == 0) {
            if (LocalDataManager.getAlarm() != null) {
                System.out.println("BandConnectionStatusImpl.getBandAlarmData LocalDataManager.getAlarm() " + LocalDataManager.getAlarm().size());
                for (Alarm alarm : LocalDataManager.getAlarm()) {
                    AlarmApp alarmApp = new AlarmApp();
                    alarmApp.setAlarmHour(alarm.getAlarmHour());
                    alarmApp.setAlarmId(alarm.getAlarmId());
                    alarmApp.setAlarmMinute(alarm.getAlarmMinute());
                    alarmApp.setAlarmStatus(alarm.getAlarmStatus());
                    alarmApp.setAlarmType(alarm.getAlarmType());
                    alarmApp.setOn_off(alarm.getOn_off());
                    alarmApp.setWeekRepeat(alarm.getWeekRepeat());
                    alarmList.add(alarmApp);
                }
            }
        } else if (type == 1) {
            ArrayList bandAlarms = (ArrayList) alarmData;
            for (int i = 0; i < bandAlarms.size(); i++) {
                HashMap alarmMap = (HashMap) bandAlarms.get(i);
                AlarmApp alarmApp = new AlarmApp();
                alarmApp.setAlarmHour((Integer) alarmMap.get("hour"));
                alarmApp.setAlarmMinute((Integer) alarmMap.get("minute"));
                alarmApp.setAlarmType((Integer) alarmMap.get("type"));
                alarmApp.setOn_off((Boolean) alarmMap.get("enable"));
                // repeat is a string of 0 and 1 characters, turned into a seven-day array by
                // getRepertAlarmStatusR.
                alarmApp.setWeekRepeat(getRepertAlarmStatusR((String) alarmMap.get("repeat")));
                alarmList.add(alarmApp);
            }
        } else if (type == 4 && LocalDataManager.getAlarm() != null) {
            System.out.println("BandConnectionStatusImpl.getBandAlarmData IWOWN.getAlarm() " + LocalDataManager.getAlarm().size());
            for (Alarm alarm : LocalDataManager.getAlarm()) {
                AlarmApp alarmApp = new AlarmApp();
                alarmApp.setAlarmHour(alarm.getAlarmHour());
                alarmApp.setAlarmId(alarm.getAlarmId());
                alarmApp.setAlarmMinute(alarm.getAlarmMinute());
                alarmApp.setAlarmStatus(alarm.getAlarmStatus());
                alarmApp.setAlarmType(alarm.getAlarmType());
                alarmApp.setOn_off(alarm.getOn_off());
                alarmApp.setWeekRepeat(alarm.getWeekRepeat());
                alarmList.add(alarmApp);
            }
        }
        return alarmList;
    }

    /**
     * Despite its name, sends the find-device packet for type 1 and does nothing for other types.
     */
    public static void weatherSet() {
        if (type == 1) {
            byte[] findDevice = BLEBluetoothManager.BLE_COMMAND_a2d_findDevice_pack();
            KCTBluetoothManager.getInstance().sendCommand_a2d(findDevice);
            MyLogger.println("SYNERGYBAND>>>>>>>>>>bandcheck>>process>>>> findDevice_pack ");
        }
    }

    /**
     * Connects to a scanned device object, which must be the scan type of the current SDK, such as
     * a SearchResult for type 2 or a WristBand for type 4. A mismatched object throws
     * ClassCastException.
     */
    public void connect(Object bleDevice) {
        MyLogger.println("BandConnectionStatusImpl.connect-------- connect(final Object o)");
        if (type == 0) {
            BLEManager.connect((BLEDevice) bleDevice);
        } else if (type == 1) {
            KCTBluetoothManager.getInstance().connect(((BluetoothLeDevice) bleDevice).getDevice());
            MyLogger.println("SYNERGYBAND band---2> connectDevice true");

        } else if (type == 2) {
            SearchResult searchResult = (SearchResult) bleDevice;
            MyLogger.println("H band---> connectDevice >>>>>>" + searchResult.getAddress());

            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter.isEnabled()) {

                // While an attempt is pending, this call does nothing until the attempt's callback
                // clears the flag.
                if (!isConnectionProcessed) {
                    isConnectionProcessed = true;
                    VPOperateManager.getMangerInstance(BleApplication.getInstance()).connectDevice(searchResult.getAddress(), new IConnectResponse() {
                        @Override
                        public void connectState(int code, BleGattProfile profile, boolean isoadModel) {
                            System.out.println("BandConnectionImpl.onConnectStatusChanged check type value >>>>>>>>>>four  " + code);
                            if (code == 0) {
                                isConnectionProcessed =false;
                                MyLogger.println("H band---> connectDevice true");
                                hbandConnectStatus = true;
                                hbandisConnected = true;
                                setDefaultTime();
                                // Notification support and the long-seat read run only when the
                                // connect was started from the scan screen. setnotificationSupport
                                // clears that flag once the band answers.
                                if (ScanBleActivity.callFromScanBle) {
                                    setnotificationSupport();
                                }
                                bandSearchingCallback.onConnectDevice();
                                FloatingViewService.startService(BleApplication.getInstance(), "4");
                            } else {
                                isConnectionProcessed =false;
                                MyLogger.println("H band---> connectDevice false");
                                hbandConnectStatus = false;
                                hbandisConnected = false;
                            }
                            MyLogger.println("H band---> call callstatus");
                            // callstatus runs with the device's address after either outcome.
                            new BandConnectionImpl(BleApplication.getInstance()).callstatus(((SearchResult) bleDevice).getAddress());

                        }
                    }, new INotifyResponse() {
                        @Override
                        public void notifyState(int state) {

                        }
                    });
                }
            }
        } else if (type == 3) {
            if (BleApplication.getZhBraceletService() != null) {

                Utility.writeNotiifcationLogs("Connection Attemp from connect(Object o)");
                BleApplication.getZhBraceletService().BindDevice((BleDeviceWrapper) bleDevice);
            }
        } else if (type == 4) {
            if(BleApplication.getInstance().getmService()!=null) {


                fitSharedData=new FitSharedPrefreces(context);
                // The SDK type is set to 3 for the Bold preference and to 1 for other kinds,
                // before reconnect is enabled, the band is set and connect is called.
                if(fitSharedData.isBoldDevice()){
                    BleApplication.getInstance().getmService().setSDKType(context,3);
                }else {
                    BleApplication.getInstance().getmService().setSDKType(context,1);
                }
                SuperBleSDK.createInstance(context).setNeedReconnect(true);
                SuperBleSDK.createInstance(context).setWristBand((WristBand)bleDevice);
                SuperBleSDK.createInstance(context).connect();
                MyLogger.println(" call to reattempt connection for iwon connect");
            }
        }else if(type==5){

            MyLogger.println("CRPBLE>>>>>connect2");
            mBleConnection = BleApplication.getInstance().connect(((CRPScanDevice) bleDevice).getDevice().getAddress());
        }else if(type==6){

            MyLogger.println("RunBx>>>>>connect2");
            WDBBluetoothManager.getInstance().connect(((com.dradanor.wdblibrary.bean.BluetoothLeDevice) bleDevice).getDevice().getAddress());

        }

    }

    /**
     * Handles scan results during background reconnection. It first reloads the static type from
     * Util.getBandType, which changes the branch for every static method too. It then connects
     * only when Bluetooth is on and, for most types, when the scanned device matches the stored
     * one.
     */
    public void connectOld(Object bleDevice, Context context) {
        MyLogger.println("BandConnectionStatusImpl.connect-------- connectOld(Object o, Context context) ");
        this.type = Util.getBandType(context);



        if(BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            if (type == 0) {
                if (PrefUtil.getString(context, "com.zeroner.app.ACTION_DEVICE_NAME") != null && PrefUtil.getString(context, "com.zeroner.app.ACTION_DEVICE_NAME").length() > 3) {
                    BLEDevice bleDevice1 = (BLEDevice) bleDevice;
                    System.out.println("BackgroundConnectionCall.onScanResult check value >>> first " + bleDevice1.mDeviceName + "\t\t" + bleDevice1.mDeviceAddress + "\t\t" + PrefUtil.getString(context, "com.zeroner.app.ACTION_DEVICE_NAME") + "\t\t" + PrefUtil.getString(context, "com.zeroner.app.ACTION_DEVICE_ADDRESS"));
                    // Addresses compare case-insensitively, and scanning is stopped before the
                    // connect call.
                    if (bleDevice1.mDeviceAddress.equalsIgnoreCase(PrefUtil.getString(context, "com.zeroner.app.ACTION_DEVICE_ADDRESS"))) {
                        System.out.println("BackgroundConnectionCall.onScanResult check value >>> second " + bleDevice1.mDeviceName + "\t\t" + bleDevice1.mDeviceAddress);
                        BLEManager.stopScanDevices();
                        BLEManager.connect(bleDevice1);
                    }
                }

            } else if (type == 1) {
                if (PrefUtil.getString(context, "com.zeroner.app.ACTION_DEVICE_NAME") != null && PrefUtil.getString(context, "com.zeroner.app.ACTION_DEVICE_NAME").length() > 3) {
                    if (bleDevice instanceof BluetoothLeDevice) {
                        BluetoothLeDevice bluetoothLeDevice = (BluetoothLeDevice) bleDevice;
                        MyLogger.println("Synergy iConnectListener.onConnectState >>>>www first  " + bluetoothLeDevice + "\t\t" + context + "\t\t" + bluetoothLeDevice.getDevice().getAddress() + "\t\t" + PrefUtil.getString(context, "com.zeroner.app.ACTION_DEVICE_ADDRESS"));
                        if (bluetoothLeDevice.getDevice().getAddress().equalsIgnoreCase(PrefUtil.getString(context, "com.zeroner.app.ACTION_DEVICE_ADDRESS"))) {
                            KCTBluetoothManager.getInstance().scanDevice(false);
                            MyLogger.println("Synergy iConnectListener.onConnectState >>>>www  " + bluetoothLeDevice + "\t\t" + context);
                            // The wrapper path only checks the 5 s gap. The raw BluetoothDevice
                            // path below also stamps millis, so only that path holds back later
                            // attempts.
                            if ((System.currentTimeMillis() - FloatingViewService.millis) > 5 * 1000)
                                KCTBluetoothManager.getInstance().connect(bluetoothLeDevice.getDevice());

                            MyLogger.println("SYNERGYBAND band---3> connectDevice true");

                        }

                    } else {
                        BluetoothDevice bluetoothLeDevice = (BluetoothDevice) bleDevice;
                        MyLogger.println("Synergy iConnectListener.onConnectState >>>>www first  " + bluetoothLeDevice + "\t\t" + context + "\t\t" + bluetoothLeDevice.getAddress() + "\t\t" + PrefUtil.getString(context, "com.zeroner.app.ACTION_DEVICE_ADDRESS"));
                        if (bluetoothLeDevice.getAddress().equalsIgnoreCase(PrefUtil.getString(context, "com.zeroner.app.ACTION_DEVICE_ADDRESS"))) {
                            KCTBluetoothManager.getInstance().scanDevice(false);
                            MyLogger.println("SYNERGYBAND band---4> connectDevice true" + bluetoothLeDevice + "\t\t" + context);
                            if ((System.currentTimeMillis() - FloatingViewService.millis) > 5 * 1000) {
                                FloatingViewService.millis = System.currentTimeMillis();
                                KCTBluetoothManager.getInstance().connect(bluetoothLeDevice);
                            }


                        }
                    }
                }
            } else if (type == 2) {

                // Type 2 delegates to connect(Object) after matching the address, so the
                // isConnectionProcessed guard still applies.
                if (PrefUtil.getString(context, "com.zeroner.app.ACTION_DEVICE_ADDRESS") != null && PrefUtil.getString(context, "com.zeroner.app.ACTION_DEVICE_ADDRESS").equalsIgnoreCase(((SearchResult) bleDevice).getAddress())) {
                    connect(bleDevice);
                }
            } else if (type == 3) {

                // Types 3 and 5 connect to whatever device is passed, with no address or name
                // check.
                ZhBraceletService mBleService = BleApplication.getZhBraceletService();

                if (mBleService != null) {
                    Utility.writeNotiifcationLogs("Connection Attemp from connectOld()");
                    mBleService.BindDevice((BleDeviceWrapper) bleDevice);
                }
            } else if (type == 4) {
                MyLogger.println(" call to reattempt connection for iwon connectOld--->connect");
                if (PrefUtil.getString(context, "com.zeroner.app.ACTION_DEVICE_NAME") != null && PrefUtil.getString(context, "com.zeroner.app.ACTION_DEVICE_NAME").length() > 3) {
                    connect(bleDevice);
                }
            }else if(type==5){

                MyLogger.println("CRPBLE>>>>>connect3");
                mBleConnection = BleApplication.getInstance().connect(((CRPScanDevice) bleDevice).getDevice().getAddress());
            }else if(type==6){

                // Type 6 needs both the stored name check and a case-insensitive address match,
                // and stops scanning before it connects.
                if (PrefUtil.getString(context, "com.zeroner.app.ACTION_DEVICE_NAME") != null && PrefUtil.getString(context, "com.zeroner.app.ACTION_DEVICE_NAME").length() > 3) {
                    com.dradanor.wdblibrary.bean.BluetoothLeDevice wdbBluetoothLeDevice = (com.dradanor.wdblibrary.bean.BluetoothLeDevice) bleDevice;
                    if (wdbBluetoothLeDevice.getDevice().getAddress().equalsIgnoreCase(PrefUtil.getString(context, "com.zeroner.app.ACTION_DEVICE_ADDRESS"))) {
                        MyLogger.println("RunBx>>>>>connect3");
                        WDBBluetoothManager.getInstance().scanDevice(false);
                        WDBBluetoothManager.getInstance().connect(wdbBluetoothLeDevice.getDevice().getAddress());
                    }
                }
            }


        }
    }





    /**
     * Type 0 only. Sends onOff 85, the value this class also writes for the off state of
     * do-not-disturb and the hand gesture, with all times zero.
     */
    public void setSleepMonitoringParam() {
        if (type == 0) {
            SleepMonitoringPara para = new SleepMonitoringPara();
            para.onOff = 85;
            para.startHour = 0;
            para.startMinute = 0;
            para.endHour = 0;
            para.endMinute = 0;
            BLEManager.setSleepMonitoringPara(para);
        }
    }

    /**
     * Builds a LongSitApp for the current type: type 0 from LocalDataManager, types 1, 2, 4 and 6
     * from AppSharedData, type 3 from the service's SitInfo. A missing stored value gives zero
     * times, zero interval and off. Type 5, and type 3 with no service, return the unfilled
     * object. fromWhere is only logged.
     */
    public LongSitApp getLongSitData(String fromWhere) {
        MyLogger.println("check>>>>>longSit>>>values>>>"+fromWhere+"===="+type);


        LongSitApp longSitApp = new LongSitApp();
        if (type == 0) {
            // The SDK's cached long-sit value is used, not a fresh read from the band.
            LongSit longSit = LocalDataManager.getLongSit();
            if (longSit == null) {
                longSitApp.setStartHour(0);
                longSitApp.setStartMinute(0);
                longSitApp.setEndHour(0);
                longSitApp.setEndMinute(0);
                longSitApp.setInterval(0);
                longSitApp.setOnOff(false);
            } else {
                longSitApp.setStartHour(longSit.getStartHour());
                longSitApp.setStartMinute(longSit.getStartMinute());
                longSitApp.setEndHour(longSit.getEndHour());
                longSitApp.setEndMinute(longSit.getEndMinute());
                longSitApp.setInterval(longSit.getInterval());
                longSitApp.setOnOff(longSit.isOnOff());
                longSitApp.setWeeks(longSit.getWeeks());
            }


        } else if (type == 1) {
            appSharedData = new AppSharedData(BleApplication.getInstance());
            LongSitApp longSit = appSharedData.getLongSitdata();
            MyLogger.println("SYNERGYBAND>>>>>>>>>>bandcheck>>process>>>> clock_pack5=1= " + longSit);


            if (longSit == null) {
                longSitApp.setStartHour(0);
                longSitApp.setStartMinute(0);
                longSitApp.setEndHour(0);
                longSitApp.setEndMinute(0);
                longSitApp.setInterval(0);
                longSitApp.setOnOff(false);

            } else {
                longSitApp.setStartHour(longSit.getStartHour());
                longSitApp.setStartMinute(longSit.getStartMinute());
                longSitApp.setEndHour(longSit.getEndHour());
                longSitApp.setEndMinute(longSit.getEndMinute());
                longSitApp.setInterval(longSit.getInterval());
                // Only types 0, 1 and 2 copy the weekday flags. The other types leave weeks unset.
                longSitApp.setWeeks(longSit.getWeeks());
                MyLogger.println("SYNERGYBAND>>>>>>>>>>bandcheck>>process>>>> clock_pack5=2= " + longSit);

                longSitApp.setOnOff(longSit.isOnOff());
            }


        } else if (type == 2) {
            appSharedData = new AppSharedData(BleApplication.getInstance());
            LongSitApp longSit = appSharedData.getLongSitdata();
            MyLogger.println("H band>>>>>>>>>>bandcheck>>process>>>> clock_pack5=1= " + longSit);


            if (longSit == null) {
                longSitApp.setStartHour(0);
                longSitApp.setStartMinute(0);
                longSitApp.setEndHour(0);
                longSitApp.setEndMinute(0);
                longSitApp.setInterval(0);
                longSitApp.setOnOff(false);

            } else {
                longSitApp.setStartHour(longSit.getStartHour());
                longSitApp.setStartMinute(longSit.getStartMinute());
                longSitApp.setEndHour(longSit.getEndHour());
                longSitApp.setEndMinute(longSit.getEndMinute());
                longSitApp.setInterval(longSit.getInterval());
                longSitApp.setWeeks(longSit.getWeeks());
                MyLogger.println("h band>>>>>>>>>>bandcheck>>process>>>> clock_pack5=2= " + longSit);

                longSitApp.setOnOff(longSit.isOnOff());
            }
            MyLogger.println("H band>>>>>>>>>>bandcheck>>process>>>> clock_pack5=2= " + longSitApp);

        } else if (type == 4) {
            appSharedData = new AppSharedData(BleApplication.getInstance());
            LongSitApp longSit = appSharedData.getLongSitdata();

                if (longSit == null) {
                    longSitApp.setStartHour(0);
                    longSitApp.setStartMinute(0);
                    longSitApp.setEndHour(0);
                    longSitApp.setEndMinute(0);
                    longSitApp.setInterval(0);
                    longSitApp.setOnOff(false);

                } else {
                    longSitApp.setStartHour(longSit.getStartHour());
                    longSitApp.setStartMinute(longSit.getStartMinute());
                    longSitApp.setEndHour(longSit.getEndHour());
                    longSitApp.setEndMinute(longSit.getEndMinute());
                    longSitApp.setInterval(longSit.getInterval());
                    longSitApp.setOnOff(longSit.isOnOff());
                }

        } else if (type == 3) {
            if (mBleService != null) {
                // Uses the service captured at construction.
                SitInfo sitInfo = mBleService.getSitInfo();
                longSitApp.setStartHour(sitInfo.getSitStartHour());
                longSitApp.setStartMinute(sitInfo.getSitStartMin());
                longSitApp.setEndHour(sitInfo.getSitEndHour());
                longSitApp.setEndMinute(sitInfo.getSitEndMin());
                longSitApp.setInterval(sitInfo.getSitPeriod());
                longSitApp.setOnOff(sitInfo.getSitEnable());
            }
        }else if (type == 6) {
            appSharedData = new AppSharedData(BleApplication.getInstance());
            LongSitApp longSit = appSharedData.getLongSitdata();
            if (longSit == null) {
                longSitApp.setStartHour(0);
                longSitApp.setStartMinute(0);
                longSitApp.setEndHour(0);
                longSitApp.setEndMinute(0);
                longSitApp.setInterval(0);
                longSitApp.setOnOff(false);
            } else {
                longSitApp.setStartHour(longSit.getStartHour());
                longSitApp.setStartMinute(longSit.getStartMinute());
                longSitApp.setEndHour(longSit.getEndHour());
                longSitApp.setEndMinute(longSit.getEndMinute());
                longSitApp.setInterval(longSit.getInterval());
                longSitApp.setOnOff(longSit.isOnOff());
            }
        }
        return longSitApp;
    }



    /**
     * Sends long-sit settings to the band of the current type. Types 1 and 6 send only while
     * connected. Type 1 drops the minutes and sends a fixed threshold of 1000. Type 3 ignores the
     * interval and sends period 1.
     */
    public void setLongSit(LongSitApp app) {
        if (type == 0) {
            LongSit longSit = new LongSit();
            longSit.setStartHour(app.getStartHour());
            longSit.setStartMinute(app.getStartMinute());
            longSit.setEndHour(app.getEndHour());
            longSit.setEndMinute(app.getEndMinute());
            longSit.setInterval(app.getInterval());
            longSit.setOnOff(app.isOnOff());
            longSit.setWeeks(app.getWeeks());
            BLEManager.setLongSit(longSit);

        } else if (type == 1) {
            // State 3 is the same value isConnected treats as connected for type 1.
            if (KCTBluetoothManager.getInstance().getConnectState() == 3) {
                HashMap<String, Object> settingInfo = new HashMap<>();
                settingInfo.put("enable", app.isOnOff());
                settingInfo.put("start", app.getStartHour());
                settingInfo.put("end", app.getEndHour());
                // Weekdays become the seven-character string from getRepertAlarmStatus, so
                // app.getWeeks() must hold at least seven entries.
                settingInfo.put("repeat", getRepertAlarmStatus(app.getWeeks()));
                settingInfo.put("time", app.getInterval());
                settingInfo.put("threshold", 1000);
                byte[] settingArray = BLEBluetoothManager.BLE_COMMAND_a2d_setSedentary_pack(settingInfo);
                if (settingArray != null) {
                    KCTBluetoothManager.getInstance().sendCommand_a2d(settingArray);
                    MyLogger.println("SYNERGYBAND>>>>>>>>>>bandcheck>>process>>>> longSit_pack ");
                }
            }

        } else if (type == 2) {
            // Type 2 sends hours, minutes, interval and switch together; the write response is
            // ignored and the echoed data is only logged.
            VPOperateManager.getMangerInstance(context).settingLongSeat(new IBleWriteResponse() {
                @Override
                public void onResponse(int code) {

                }
            }, new LongSeatSetting(app.getStartHour(), app.getStartMinute(), app.getEndHour(), app.getEndMinute(), app.getInterval(), app.isOnOff()), new ILongSeatDataListener() {
                @Override
                public void onLongSeatDataChange(LongSeatData longSeatData) {
                    MyLogger.println("H band LongSeatSetting " + longSeatData.toString());
                }
            });

        } else if (type == 4) {

            FitSharedPrefreces fitSharedPrefreces = new FitSharedPrefreces(context.getApplicationContext());
            if (fitSharedPrefreces.isBoldDevice()) {
                // An interval of 0 disables the reminder by sending zeros. Any other interval
                // enables it with the start and end hours only.
                if(app.getInterval()==0){
                    SuperBleSDK.getSDKSendBluetoothCmdImpl(context.getApplicationContext()).setLongSitAlarm(context.getApplicationContext(), 0, 0, 0);
                    MyLogger.println("IWOWN LongSeatSetting fitSharedPrefreces.if" + app.getStartHour() + "====" + app.getEndHour());

                }else {
                    SuperBleSDK.getSDKSendBluetoothCmdImpl(context.getApplicationContext()).setLongSitAlarm(context.getApplicationContext(), 1, app.getStartHour(), app.getEndHour());
                    MyLogger.println("IWOWN LongSeatSetting fitSharedPrefreces.else" + app.getStartHour() + "====" + app.getEndHour());
                }
            } else {
                MyLogger.println("IWOWN LongSeatSetting fitSharedPrefreces." + app.getInterval() + "====" + app.getEndHour());

                    // Non-Bold bands get three setSedentary commands whose first argument is 0, 1
                    // and 2, queued as separate tasks in that order. Interval 0 sends zeros in the
                    // second to fourth arguments; any other interval sends 255 with the start and
                    // end hours.
                    if(app.getInterval()==0){
                        byte[] setLongSitCmd = SuperBleSDK.getSDKSendBluetoothCmdImpl(context.getApplicationContext()).setSedentary(0, 0, 0, 0, app.getInterval(), 30);
                        byte[] setLongSitCmd1 = SuperBleSDK.getSDKSendBluetoothCmdImpl(context.getApplicationContext()).setSedentary(1, 0, 0, 0, app.getInterval(), 30);
                        byte[] setLongSitCmd2 = SuperBleSDK.getSDKSendBluetoothCmdImpl(context.getApplicationContext()).setSedentary(2, 0, 0, 0, app.getInterval(), 30);

                        BleWriteDataTask task_setLongSitCmd = new BleWriteDataTask(context.getApplicationContext(), setLongSitCmd);
                        BleWriteDataTask task_setLongSitCmd1 = new BleWriteDataTask(context.getApplicationContext(), setLongSitCmd1);
                        BleWriteDataTask task_setLongSitCmd2 = new BleWriteDataTask(context.getApplicationContext(), setLongSitCmd2);

                        BackgroundThreadManager.getInstance().addTask(task_setLongSitCmd);
                        BackgroundThreadManager.getInstance().addTask(task_setLongSitCmd1);
                        BackgroundThreadManager.getInstance().addTask(task_setLongSitCmd2);


                    }else{
                        byte[] setLongSitCmd = SuperBleSDK.getSDKSendBluetoothCmdImpl(context.getApplicationContext()).setSedentary(0, 255, app.getStartHour(), app.getEndHour(), app.getInterval(), 30);
                        byte[] setLongSitCmd1 = SuperBleSDK.getSDKSendBluetoothCmdImpl(context.getApplicationContext()).setSedentary(1, 255, app.getStartHour(), app.getEndHour(), app.getInterval(), 30);
                        byte[] setLongSitCmd2 = SuperBleSDK.getSDKSendBluetoothCmdImpl(context.getApplicationContext()).setSedentary(2, 255, app.getStartHour(), app.getEndHour(), app.getInterval(), 30);
                        BleWriteDataTask task_setLongSitCmd = new BleWriteDataTask(context.getApplicationContext(), setLongSitCmd);
                        BleWriteDataTask task_setLongSitCmd1 = new BleWriteDataTask(context.getApplicationContext(), setLongSitCmd1);
                        BleWriteDataTask task_setLongSitCmd2 = new BleWriteDataTask(context.getApplicationContext(), setLongSitCmd2);

                        BackgroundThreadManager.getInstance().addTask(task_setLongSitCmd);
                        BackgroundThreadManager.getInstance().addTask(task_setLongSitCmd1);
                        BackgroundThreadManager.getInstance().addTask(task_setLongSitCmd2);
                    }


            }

        }else if (type == 3) {
            SitInfo sitInfo = new SitInfo();
            sitInfo.setSitStartHour(app.getStartHour());
            sitInfo.setSitStartMin(app.getStartMinute());
            sitInfo.setSitEndHour(app.getEndHour());
            sitInfo.setSitEndMin(app.getEndMinute());
            sitInfo.setSitEnable(app.isOnOff());
            // The period is fixed at 1 whatever app.getInterval() holds.
            sitInfo.setSitPeriod(1);
            if (mBleService != null) {
                mBleService.setSitInfo(sitInfo);
            }
        }else if (type == 6) {
            // Sent only while the SDK reports STATE_CONNECTED.
            if( WDBBluetoothManager.getInstance().getConnectionState()==WDBBluetoothManager.STATE_CONNECTED){
                HashMap<String,Object> longSitMap=new HashMap();
                longSitMap.put("enable",app.isOnOff());
                longSitMap.put("startHour",app.getStartHour());
                longSitMap.put("endHour",app.getEndHour());
                longSitMap.put("interval",app.getInterval());
                // Weekdays go as a bit mask built by setRepeatModeRUNBX1.
                longSitMap.put("repeat",setRepeatModeRUNBX1(app.getWeeks()));
                WDBCommandManager.getInstance().command_a2d_setSendentary_pack(longSitMap);

            }

        }
    }


    /**
     * Type 5 has only an on/off sedentary switch; other types ignore this overload.
     */
    public void setLongSit(boolean onOffLongSit) {
        if (type == 5) {
                ApiManager.getInstance().setSedentry(onOffLongSit);
        }
    }

    /**
     * Asynchronous. The band's answer reaches bandLongSitData.getLongSitCRPLBand later, and
     * nothing happens without a connection; a missing listener drops the answer.
     */
    public void getCrpleSedentry() {
        if (BleApplication.getInstance().mBleConnection != null) {
            BleApplication.getInstance().mBleConnection.querySedentaryReminder(new CRPDeviceSedentaryReminderCallback() {
                @Override
                public void onSedentaryReminder(boolean enable) {
                    MyLogger.println("check>>>>crple>>>>1>>" + enable);
                    if(bandLongSitData!=null){
                        bandLongSitData.getLongSitCRPLBand(enable);

                    }
                }
            });
        }
    }

    /**
     * Sends the bracelet-settings request only while the manager state is 3. Any reply is parsed
     * through onCommand_d2a into iReceiveCallback.
     */
    public void setLongSitSyenrgy() {
        if (KCTBluetoothManager.getInstance().getConnectState() == 3)
            {
                byte[] clock_pack = BLEBluetoothManager.BLE_COMMAND_a2d_getBraceletSet_pack();
                if (clock_pack != null) {
                    KCTBluetoothManager.getInstance().sendCommand_a2d(clock_pack);
                    MyLogger.println("SYNERGYBAND>>>>>>>>>>bandcheck>>process>>>> clock_pack5 ");
                }
            }
    }

    /**
     * The long-seat values read back are only logged; fromWhere is unused.
     */
    public void getLongSitDataHband(String fromWhere) {
        VPOperateManager.getMangerInstance(context).readLongSeat(new IBleWriteResponse() {
            @Override
            public void onResponse(int code) {

            }
        }, new ILongSeatDataListener() {
            @Override
            public void onLongSeatDataChange(LongSeatData longSeatData) {
                MyLogger.println("H band onLongSeatDataChange setStartHour " + longSeatData.getStartHour());

            }



        });
    }

    /**
     * Maps character i of the string to day i, with '1' giving true: "1010001" gives true at 0, 2
     * and 6. Characters after the seventh are ignored, missing ones stay false, and a null string
     * throws.
     */
    private static boolean[] getRepertAlarmStatusR(String repertNet) {
        boolean[] repeatDays = new boolean[7];
        for (int i = 0; i < repertNet.length(); i++) {
            switch (i) {
                case 0:
                    if (repertNet.charAt(i) == '1') {
                        repeatDays[i] = true;
                    } else {
                        repeatDays[i] = false;
                    }
                    break;
                case 1:
                    if (repertNet.charAt(i) == '1') {
                        repeatDays[i] = true;
                    } else {
                        repeatDays[i] = false;
                    }
                    break;
                case 2:
                    if (repertNet.charAt(i) == '1') {
                        repeatDays[i] = true;
                    } else {
                        repeatDays[i] = false;
                    }
                    break;
                case 3:
                    if (repertNet.charAt(i) == '1') {
                        repeatDays[i] = true;
                    } else {
                        repeatDays[i] = false;
                    }
                    break;
                case 4:
                    if (repertNet.charAt(i) == '1') {
                        repeatDays[i] = true;
                    } else {
                        repeatDays[i] = false;
                    }
                    break;
                case 5:
                    if (repertNet.charAt(i) == '1') {
                        repeatDays[i] = true;
                    } else {
                        repeatDays[i] = false;
                    }
                    break;
                case 6:
                    if (repertNet.charAt(i) == '1') {
                        repeatDays[i] = true;
                    } else {
                        repeatDays[i] = false;
                    }
                    break;
            }
        }
        MyLogger.println("Synergy repeat alarm string value " + repeatDays);

        return repeatDays;
    }




    /**
     * Types 0, 1, 5 and 6 send do-not-disturb. Type 0 writes 170 for on and 85 for off, starting
     * at the current hour and minute. Type 1 uses a window from 01:00 to 23:59. Type 5 sends a
     * fixed period for on and all zeros for off. Type 6 sends 22:00 to 07:00 together with fixed
     * device parameters.
     */
    public void setNotDisturbPara(int noDisturb) {
        if (type == 0) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(System.currentTimeMillis());
            NotDisturbPara para = new NotDisturbPara();
            if (noDisturb == 1) {
                para.onOFf = 170;

            } else {
                para.onOFf = 85;
            }
            para.startHour = cal.get(Calendar.HOUR_OF_DAY);
            para.startMinute = cal.get(Calendar.MINUTE);
            BLEManager.setNotDisturbPara(para);
        } else if (type == 1) {

            HashMap<String, Object> ndMap = new HashMap<>();
            if (noDisturb == 1) {
                ndMap.put("enable", true);
            } else {
                ndMap.put("enable", false);
            }

            // Only enable follows noDisturb; the window is the same whether it is on or off.
            ndMap.put("startHour", 1);
            ndMap.put("startMin", 0);
            ndMap.put("endHour", 23);
            ndMap.put("endMin", 59);
            byte[] ndByte = BLEBluetoothManager.BLE_COMMAND_a2d_setDisturb_pack(ndMap);
            if (ndByte != null) {
                KCTBluetoothManager.getInstance().sendCommand_a2d(ndByte);
                MyLogger.println("SYNERGYBAND>>>>>>>>>>bandcheck>>process>>>> ndByte ");
            }
        } else if (type == 5) {
            if (noDisturb == 1) {
                CRPPeriodTimeInfo info = new CRPPeriodTimeInfo(0, 1, 23, 59);
                ApiManager.getInstance().setDND(info);
            } else {
                CRPPeriodTimeInfo info = new CRPPeriodTimeInfo(0, 0, 0, 0);
                ApiManager.getInstance().setDND(info);
            }
            // The DND setting is read back 2000 ms later on the main looper, after the write has
            // been issued.
            Handler mHandler = new Handler(Looper.getMainLooper());
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ApiManager.getInstance().getDND();
                }
            }, 2000);
        } else if (type == 6) {
            //1.参数设置
            HashMap<String, Object> parameterMap = new HashMap<String, Object>();
            // These fixed parameters replace the temperature and measurement choices that
            // setRunBxSetting derives from preferences.
            parameterMap.put("tempFormat", 0);//摄氏度，1华氏度
            parameterMap.put("screenTime", 10);
            parameterMap.put("measurement",1);//公制英制设置 1 公制 2 英制
            parameterMap.put("brightscreen",1);//是否屏幕常亮
            //2.DND勿扰模式
            HashMap<String, Object> dndMap = new HashMap<String, Object>();
            if (noDisturb == 1) {
                dndMap.put("enable", true);
            } else {
                dndMap.put("enable", false);
            }
            dndMap.put("startHour", 22);
            dndMap.put("startMinute", 0);
            dndMap.put("endHour", 7);
            dndMap.put("endMinute", 0);
            WDBCommandManager.getInstance().command_a2d_setDeviceParameter_pack(context,parameterMap,dndMap);

        }
    }

    /**
     * Type 0 reports on when the cached onOFf equals 170, the value setNotDisturbPara writes for
     * on. Type 5 reads the isDND preference. All other types report false.
     */
    public static boolean getNotDisturbPara() {
        boolean isDisturbShouldBeShown = false;
        FitSharedPrefreces fitSharedPrefreces = new FitSharedPrefreces(BleApplication.context);
        if (type == 0) {
            if (LocalDataManager.getNotDisturbPara() != null) {
                if (LocalDataManager.getNotDisturbPara().onOFf == 170) {
                    isDisturbShouldBeShown = true;
                }
            }
        } else if (type == 1) {
            isDisturbShouldBeShown = false;
        } else if (type == 5) {
            MyLogger.println("getNotDisturbPara>>>>>>"+fitSharedPrefreces.isDND());
            isDisturbShouldBeShown = fitSharedPrefreces.isDND();
        }

        return isDisturbShouldBeShown;
    }


    // These message types are sent to the IDO band as type 1; all others keep their value
    public static int getTypesEligibliesForIdo(int type) {

        // The parameter named type shadows the static band type, so here it is the message type:
        // 12 returns 1, 4 returns 4.
        switch (type) {
            case 2:
            case 3:
            case 5:
            case 6:
            case 12:
            case 13:
            case 16:
            case 17:
            case 20:
            case 22:
            case 23:
            case 27:
                return 1;
            default:
                return type;
        }
    }

    /**
     * Only type 0 sends anything: mode 2 for val 1 and 0 otherwise. Types 1, 3 and 5 only record
     * the flag, and type 2 also registers a find-phone listener.
     */
    public void setAntiLostMode(int val) {
        if (type == 0) {
            AntiLostMode antiLostMode = new AntiLostMode();
            if (val == 1) {
                antiLostMode.mode = 2;

            } else {
                antiLostMode.mode = 0;
            }
            BLEManager.setAntiLostMode(antiLostMode);
        } else if (type == 1) {

            if (val == 1) {
                isAntiThiefOn = true;
            } else {
                isAntiThiefOn = false;
            }
        } else if (type == 2) {
            if (val == 1) {
                isAntiThiefOn = true;
            } else {
                isAntiThiefOn = false;
            }

            VPOperateManager.getMangerInstance(context).settingFindPhoneListener(new IFindPhonelistener() {
                @Override
                public void findPhone() {
                    MyLogger.println("Ultra>>check>>>>find phne values==2= " + isAntiThiefOn);
                    // Each request creates a new MediaPlayer for the bundled alarm sound, released
                    // when playback completes.
                    MediaPlayer mp = MediaPlayer.create(context, R.raw.alarmsound);
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer player) {
                            player.release();
                        }
                    });
                    mp.start();
                }
            });
        } else if (type == 3) {
            if (val == 1) {
                isAntiThiefOn = true;
            } else {
                isAntiThiefOn = false;
            }
        } else if (type == 5) {
            if (val == 1) {
                isAntiThiefOn = true;

            } else {
                isAntiThiefOn = false;
            }
        }
    }

    /**
     * val is used only by type 0 and in the type 2 log line. Types 1, 3, 5 and 6 trigger
     * find-device on every call. Type 2 registers a listener that plays the alarm when the band
     * asks.
     */
    public void setFindPhoneSwitch(final int val) {
        if (type == 0) {
            if (val == 1) {
                BLEManager.setFindPhoneSwitch(true);
            } else {
                BLEManager.setFindPhoneSwitch(false);
            }
        } else if (type == 1) {
            byte[] findDevice = BLEBluetoothManager.BLE_COMMAND_a2d_findDevice_pack();
            KCTBluetoothManager.getInstance().sendCommand_a2d(findDevice);
            MyLogger.println("SYNERGYBAND>>>>>>>>>>bandcheck>>process>>>> findDevice_pack ");

        } else if (type == 2) {

            VPOperateManager.getMangerInstance(context).settingFindPhoneListener(new IFindPhonelistener() {
                @Override
                public void findPhone() {
                    MyLogger.println("Ultra>>check>>>>find phne values==3= " + val);
                    MediaPlayer mp = MediaPlayer.create(context, R.raw.alarmsound);
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer player) {
                            player.release();
                        }
                    });
                    mp.start();
                }
            });

        } else if (type == 3) {
            if (mBleService != null) {

                mBleService.findDevice();
            }
        } else if (type == 5) {
                ApiManager.getInstance().findBand();
        } else if (type == 6) {
            WDBCommandManager.getInstance().command_a2d_findDevice_pack(true);

        }
    }

    /**
     * Type 0 only: mode 1 stays 1, and any other value becomes 2.
     */
    public void setDisplayMode(int mode) {
        if (type == 0) {
            DisplayMode displayMode = new DisplayMode();
            if (mode == 1) {
                displayMode.mode = 1;
            } else {
                displayMode.mode = 2;
            }
            BLEManager.setDisplayMode(displayMode);
        }
    }

    /**
     * Type 3 asks the service, where true means KM. Types 4, 5 and 6 read the Action_bold_unit
     * preference, where 1 means KM. Other types, and type 3 without a service, return an empty
     * string.
     */
    public String getDistanceUnit() {
        String getDistanceUnit = "";
        if (type == 3) {
            MyLogger.println("Digilink Distance getDistanceUnit  mBleService ");
            ZhBraceletService mBleService = BleApplication.getZhBraceletService();
            if (mBleService != null) {

                MyLogger.println("Digilink Distance getDistanceUnit  mBleService != null " + mBleService.getUnit());
                if (mBleService.getUnit()) {
                    getDistanceUnit = "KM";
                } else {
                    getDistanceUnit = "Miles";
                }
            }
        } else if (type == 4) {
            if (PrefUtil.getInt(context, "com.zeroner.app.Action_bold_unit") == 1) {
                getDistanceUnit = "KM";
            } else {
                getDistanceUnit = "Miles";
            }
        }else if(type == 5){
            if (PrefUtil.getInt(context, "com.zeroner.app.Action_bold_unit") == 1) {
                getDistanceUnit = "KM";
            } else {
                getDistanceUnit = "Miles";
            }
        }else if(type==6){
            if (PrefUtil.getInt(context, "com.zeroner.app.Action_bold_unit") == 1) {
                getDistanceUnit = "KM";
            } else {
                getDistanceUnit = "Miles";
            }
        }


        return getDistanceUnit;
    }

    /**
     * Only type 5 reads the alldayHeartRate preference; all other types report false.
     */
    public boolean getAlldayHeartRate(){
        if (type == 5) {
            MyLogger.println("ApiManager.onTimingMeasure===getAlldayHeartRate=="+PrefUtil.getBoolean(context,"alldayHeartRate"));
            if(PrefUtil.getBoolean(context,"alldayHeartRate")){
                return true;
            }else{
                return false;
            }
        } else  {
            return false;
        }
    }

    /**
     * Type 4 stores the setting before sending it, so querySetting must return a setting for the
     * key. The zero array and numeric arguments are passed as they are.
     */
    public void setBpIconOnBand(boolean enable) {
        if (type == 4) {
            BraceletSetting s = SqlBizUtils.querySetting("com.zeroner.app.Action_bp");
            s.setKey("com.zeroner.app.Action_bp");
            s.setValue(enable ? 1 : 0);
            SqlBizUtils.saveBraceletSetting(s);
            int[] bloodValues = {0, 0, 0, 0, 0, 0, 0, 0};
            if (enable) {
                SuperBleSDK.getSDKSendBluetoothCmdImpl(FacebookSdk.getApplicationContext()).writeBloodAndEnable(context, "", 1, 176, 1, bloodValues);
            } else {
                SuperBleSDK.getSDKSendBluetoothCmdImpl(FacebookSdk.getApplicationContext()).writeBloodAndEnable(context, "", 0, 176, 1, bloodValues);
            }
        }
    }

    /**
     * Factory reset for types 1, 3 and 2; type 3 uses the captured service. Other types do
     * nothing.
     */
    public void setBandDataReset() {
        if (type == 1) {
            byte[] resetByte = BLEBluetoothManager.BLE_COMMAND_a2d_sendFactoryReset_pack();
            KCTBluetoothManager.getInstance().sendCommand_a2d(resetByte);
        } else if (type == 3) {
            mBleService.restore_factory();
        } else if (type == 2) {
            VPOperateManager.getMangerInstance(context).clearDeviceData(new IBleWriteResponse() {
                @Override
                public void onResponse(int code) {
                    MyLogger.println("<<<<<HBAND<<<getMangerInstancen  mBleService != null " + code);
                }
            });
        }
    }

    /**
     * Types 3, 4 and 5 map true to KM and false to Miles; other types return an empty string.
     */
    public String getDistanceUnitByBoolean(boolean isKm) {
        String distanceUnit = "";
        if (type == 3) {
            MyLogger.println("Digilink Distance getDistanceUnitByBoolean  mBleService != null " + isKm);
            if (isKm) {
                distanceUnit = "KM";
            } else {
                distanceUnit = "Miles";
            }
        } else if (type == 4) {
            MyLogger.println("Iwon Distance getDistanceUnitByBoolean  mBleService != null " + isKm);
            if (isKm) {
                distanceUnit = "KM";
            } else {
                distanceUnit = "Miles";
            }
        } else if (type == 5) {
            MyLogger.println("CRPBLe Distance getDistanceUnitByBoolean  " + isKm);
            if (isKm) {
                distanceUnit = "KM";
            } else {
                distanceUnit = "Miles";
            }
        }
        return distanceUnit;
    }

    /**
     * The boolean means opposite things by type: for type 4 true gives Fahrenheit, for type 6 true
     * gives Centigrade. This matches how getWeatherUnit reads the value setWeatherUnit stores for
     * each type.
     */
    public String getWeatherUnitByBoolean(boolean unit) {
        String weatherUnit = "";
        if (type == 4) {
            if (unit) {
                weatherUnit = "Fahrenheit";
            } else {
                weatherUnit = "Centigrade";
            }
        } else if (type == 6) {
            if (!unit) {
                weatherUnit = "Fahrenheit";
            } else {
                weatherUnit = "Centigrade";
            }
        }
        return weatherUnit;
    }

    /**
     * Both types read the stored 1 or 0. Type 4 shows 1 as Fahrenheit; type 6 shows 1 as
     * Centigrade, consistent with setRunBxSetting sending tempFormat 0 for 1. Other types return
     * an empty string.
     */
    public String getWeatherUnit() {
        String weatherUnit = "";
        if (type == 4) {
            if (PrefUtil.getInt(context, "com.zeroner.app.Action_Setting_Weather_Unit") == 1) {
                weatherUnit = "Fahrenheit";
            } else {
                weatherUnit = "Centigrade";
            }
        } else if (type == 6) {
            if (PrefUtil.getInt(context, "com.zeroner.app.Action_Setting_Weather_Unit") != 1) {
                weatherUnit = "Fahrenheit";
            } else {
                weatherUnit = "Centigrade";
            }
        }
        return weatherUnit;
    }

    /**
     * Type 1 only, and only while connected. Enables or disables automatic heart rate from 00:01
     * to 23:59 with interval 60.
     */
    public void setAutoDetectHeartRate(boolean enable) {
        if (isConnected() && type == 1) {
            HashMap<String, Object> autoHrMap = new HashMap<>();
            autoHrMap.put("enable", enable);
            autoHrMap.put("startHour", 0);
            autoHrMap.put("startMin", 1);
            autoHrMap.put("endHour", 23);
            autoHrMap.put("endMin", 59);
            autoHrMap.put("interval", 60);
            byte[] autoHrByteArray = BLEBluetoothManager.BLE_COMMAND_a2d_setAutoHeartData_pack(autoHrMap);
            KCTBluetoothManager.getInstance().sendCommand_a2d(autoHrByteArray);
            MyLogger.println("SYNERGYBAND>>>>>>>>>>bandcheck>>process>>>> autoHrByteArray ");
        }
    }

    /**
     * Stores unit as 1 or 0 under the weather-unit key. Type 4 also saves it in the SQL settings
     * and sends switch 1 or 0. Type 6 resends all device parameters through setRunBxSetting, so
     * setWeatherUnit(true) yields tempFormat 0.
     */
    public void setWeatherUnit(boolean unit) {
        if (type == 4) {
            PrefUtil.save(context, "com.zeroner.app.Action_Setting_Weather_Unit", unit ? 1 : 0);
            BraceletSetting s = SqlBizUtils.querySetting("com.zeroner.app.Action_Setting_Weather_Unit");
            s.setKey("com.zeroner.app.Action_Setting_Weather_Unit");
            s.setValue(unit ? 1 : 0);
            SqlBizUtils.saveBraceletSetting(s);
            if (unit) {
                SuperBleSDK.getSDKSendBluetoothCmdImpl(FacebookSdk.getApplicationContext()).setTemperatureUnitSwitch(context, 1);
            } else {
                SuperBleSDK.getSDKSendBluetoothCmdImpl(FacebookSdk.getApplicationContext()).setTemperatureUnitSwitch(context, 0);
            }
        } else if (type == 6) {
            PrefUtil.save(context, "com.zeroner.app.Action_Setting_Weather_Unit", unit ? 1 : 0);
            setRunBxSetting();
        }
    }

    /**
     * Builds type 6 device parameters from preferences: weather unit 1 gives tempFormat 0,
     * anything else 1; distance unit 1 gives measurement 1, anything else 2. Screen time 10 and
     * brightscreen 1 are fixed, and the DND map always enables 22:00 to 07:00.
     */
    private void setRunBxSetting() {
        //1.参数设置
        HashMap<String, Object> parameterMap = new HashMap<String, Object>();
        if (PrefUtil.getInt(context, "com.zeroner.app.Action_Setting_Weather_Unit") == 1) {
            parameterMap.put("tempFormat", 0);
        } else {
            parameterMap.put("tempFormat", 1);
        }
        parameterMap.put("screenTime", 10);
        if (PrefUtil.getInt(context, "com.zeroner.app.Action_bold_unit") == 1) {
            parameterMap.put("measurement", 1);
        } else {
            parameterMap.put("measurement", 2);
        }
        parameterMap.put("brightscreen", 1);
        //2.DND勿扰模式
        HashMap<String, Object> dndMap = new HashMap<String, Object>();
        dndMap.put("enable", true);
        dndMap.put("startHour", 22);
        dndMap.put("startMinute", 0);
        dndMap.put("endHour", 7);
        dndMap.put("endMinute", 0);
        WDBCommandManager.getInstance().command_a2d_setDeviceParameter_pack(context,parameterMap,dndMap);
    }

    /**
     * Stores KM as 1. Type 4 sends unit switch 0 for KM and 1 for miles, the inverse of the stored
     * value. Type 3 changes only the service setting and stores nothing.
     */
    public void setDistanceUnti(boolean isKm) {
        if (type == 3) {
            ZhBraceletService mBleService = BleApplication.getZhBraceletService();
            if (mBleService != null) {
                MyLogger.println("Digilink Distance setDistanceUnti  mBleService != null " + isKm);
                mBleService.setUnit(isKm);
            }
        } else if (type == 4) {
            BraceletSetting s = SqlBizUtils.querySetting("com.zeroner.app.Action_bold_unit");
            s.setKey("com.zeroner.app.Action_bold_unit");
            PrefUtil.save(context, "com.zeroner.app.Action_bold_unit", isKm ? 1 : 0);
            s.setValue(isKm ? 1 : 0);
            SqlBizUtils.saveBraceletSetting(s);
            if (!isKm) {
                SuperBleSDK.getSDKSendBluetoothCmdImpl(FacebookSdk.getApplicationContext()).setUnitSwitch(context, 1);
            } else {
                SuperBleSDK.getSDKSendBluetoothCmdImpl(FacebookSdk.getApplicationContext()).setUnitSwitch(context, 0);
            }
        } else if (type == 5) {
            PrefUtil.save(context, "com.zeroner.app.Action_bold_unit", isKm ? 1 : 0);
            ApiManager.getInstance().setDistanceUnit(isKm);
        }
    }

    /**
     * Translates mode per SDK. Type 0 stores timeMode 1 for mode 0 and 2 otherwise. Type 2 sets
     * 24-hour for mode 0. Type 5 passes true for mode 0. Type 4 stores 1 for mode 1 and 0
     * otherwise. Type 3 passes is12Hour true for mode 0. Type 1 ignores mode and sends the system
     * time packet.
     */
    public void setTimeMode(int mode) {
        if (type == 0) {
            // Starts from the cached units, or new defaults when none exist, and swallows any
            // failure.
            try {
                Units units = LocalDataManager.getUnits();
                if (units == null) {
                    units = new Units();
                }
                if (mode == 0) {
                    units.timeMode = 1;

                } else {
                    units.timeMode = 2;
                }
                BLEManager.setUnit(units);
            } catch (Exception e) {

            }
        } else if (type == 1) {
            byte[] setClockByte = BLEBluetoothManager.BLE_COMMAND_a2d_setSystemData_pack(context);
            if (setClockByte != null) {
                KCTBluetoothManager.getInstance().sendCommand_a2d(setClockByte);
                MyLogger.println("SYNERGYBAND>>>>>>>>>>bandcheck>>process>>>> setTime_pack ");
            }
        } else if (type == 2) {
            boolean is24Hour = false;
            // Only the time format follows mode; the other custom settings are fixed true and
            // metric stays true.
            boolean isMetric = true;
            is24Hour = mode == 0;
            MyLogger.println("HBAND>>>>>>>>>>1");
            VPOperateManager.getMangerInstance(context).changeCustomSetting(new IBleWriteResponse() {
                @Override
                public void onResponse(int code) {
                    MyLogger.println("HBAND>>>>>>>>>>2");
                }
            }, new ICustomSettingDataListener() {
                @Override
                public void OnSettingDataChange(CustomSettingData customSettingData) {
                    MyLogger.println("HBAND>>>>>>>>>>3" + customSettingData.toString());

                }
            }, new CustomSetting(true, true, is24Hour, isMetric, true));

        } else if (type == 3) {

            if (mBleService != null) {

                if (mode == 0) {
                    boolean is12Hour = true;
                    mBleService.setTimeFormat(is12Hour);
                } else {
                    boolean is12Hour = false;
                    mBleService.setTimeFormat(is12Hour);
                }
            }

        } else if (type == 4) {
            // Bold bands get a direct time-display command once the IBle exists. Other type 4
            // kinds store the value and send the whole settings block through sendCmd, which reads
            // it back from the database.
            int format = (mode == 1 ? 1 : 0);
            FitSharedPrefreces fitSharedPrefreces = new FitSharedPrefreces(context);
            if (fitSharedPrefreces.isBoldDevice()) {
                BraceletSetting s = SqlBizUtils.querySetting("com.zeroner.app.Action_Setting_Time_Format");
                s.setKey("com.zeroner.app.Action_Setting_Time_Format");
                s.setValue(format);
                SqlBizUtils.saveBraceletSetting(s);
                if (BleApplication.isIBleNotNull()) {
                    SuperBleSDK.getSDKSendBluetoothCmdImpl(FacebookSdk.getApplicationContext()).setTimeDisplay(context, format);

                }
            } else {
                BraceletSetting s = SqlBizUtils.querySetting("com.zeroner.app.Action_Setting_Time_Format");
                s.setKey("com.zeroner.app.Action_Setting_Time_Format");
                s.setValue(format);
                SqlBizUtils.saveBraceletSetting(s);
                sendCmd();
            }
        }else if(type==5){
            if(mode==0){
                ApiManager.getInstance().timeFormat(true);
            }else{

                ApiManager.getInstance().timeFormat(false);
            }
        }
    }

    /**
     * onOff 1 turns the gesture on for every type. Type 0 writes 170 with a time range starting
     * now, or 85 without a range for off. Type 2 switches wear checking. Type 4 stores the
     * roll-time setting and resends all settings through sendCmd.
     */
    public void setUpHandGesture(int onOff) {
        if (type == 0) {
            UpHandGesture unitInfo = new UpHandGesture();
            unitInfo.showSecond = 2;

            if (onOff == 1) {

                unitInfo.onOff = 170;
                unitInfo.hasTimeRange = 1;//抬手时间范围开关
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(System.currentTimeMillis());
                // Calendar.HOUR_OF_DAY is the 24-hour field, 0 to 23, so a call at 15:40 stores 15 and 40.
                unitInfo.startHour = cal.get(Calendar.HOUR_OF_DAY);
                unitInfo.startMinute = cal.get(Calendar.MINUTE);
            } else {
                unitInfo.onOff = 85;
                unitInfo.hasTimeRange = 0;//抬手时间范围开关
            }
            BLEManager.setUpHandGesture(unitInfo);
        } else if (type == 1) {

            if (onOff == 1) {
                byte[] gestureByte = BLEBluetoothManager.BLE_COMMAND_a2d_setGesture_pack(1, true, true);
                KCTBluetoothManager.getInstance().sendCommand_a2d(gestureByte);
                MyLogger.println("SYNERGYBAND>>>>>>>>>>bandcheck>>process>>>> gesture complete ");
            } else {
                byte[] gestureByte = BLEBluetoothManager.BLE_COMMAND_a2d_setGesture_pack(1, false, false);
                KCTBluetoothManager.getInstance().sendCommand_a2d(gestureByte);
                MyLogger.println("SYNERGYBAND>>>>>>>>>>bandcheck>>process>>>> gesture start ");
            }
        } else if (type == 2) {
            CheckWearSetting setting = new CheckWearSetting();
            if (onOff == 1) {
                setting.setOpen(true);
            } else {
                setting.setOpen(false);
            }

            VPOperateManager.getMangerInstance(context).setttingCheckWear(new IBleWriteResponse() {
                @Override
                public void onResponse(int code) {

                }
            }, new ICheckWearDataListener() {
                @Override
                public void onCheckWearDataChange(CheckWearData checkWearData) {
                    MyLogger.println("H band checkWearData " + checkWearData.toString());
                }
            }, setting);

        } else if (type == 3) {

            if (mBleService != null) {

                if (onOff == 1) {
                    mBleService.setTaiWan(true);
                } else {
                    mBleService.setTaiWan(false);
                }
            }
        } else if (type == 4) {
            BraceletSetting s;
            if (onOff == 1) {
                s = SqlBizUtils.querySetting("com.zeroner.app.Action_Setting_Roll_Time");
                s.setKey("com.zeroner.app.Action_Setting_Roll_Time");
                s.setValue(1);
            } else {
                s = SqlBizUtils.querySetting("com.zeroner.app.Action_Setting_Roll_Time");
                s.setKey("com.zeroner.app.Action_Setting_Roll_Time");

                s.setValue(0);
            }
            SqlBizUtils.saveBraceletSetting(s);
            sendCmd();
        }else if(type==6) {
            // Type 6 pairs a bright screen with DND off from 0:00 to 23:00 for on, and a dark
            // screen with DND on from 0 to 24 for off.
            if (onOff == 1) {
                //1.参数设置
                HashMap<String, Object> parameterMap = new HashMap<String, Object>();
                parameterMap.put("brightscreen", 1);//是否屏幕常亮
                //2.DND勿扰模式
                HashMap<String, Object> dndMap = new HashMap<String, Object>();
                dndMap.put("enable", false);
                dndMap.put("startHour", 0);
                dndMap.put("startMinute", 0);
                dndMap.put("endHour", 23);
                dndMap.put("endMinute", 0);
                WDBCommandManager.getInstance().command_a2d_setDeviceParameter_pack(context,parameterMap,dndMap);

            } else {
                //1.参数设置
                HashMap<String, Object> parameterMap = new HashMap<String, Object>();
                parameterMap.put("brightscreen", 0);//是否屏幕常亮
                //2.DND勿扰模式
                HashMap<String, Object> dndMap = new HashMap<String, Object>();
                dndMap.put("enable", true);
                dndMap.put("startHour", 0);
                dndMap.put("startMinute", 0);
                dndMap.put("endHour", 24);
                dndMap.put("endMinute", 0);
                WDBCommandManager.getInstance().command_a2d_setDeviceParameter_pack(context,parameterMap,dndMap);

            }
        }
    }





    /**
     * Type 3 only, through the captured service; other types ignore the switch.
     */
    public void setWristClick(boolean switchWrist) {
        if (type == 3) {
            if (mBleService != null) {
                mBleService.setZhuanWan(switchWrist);
            }
        }

    }

    /**
     * Type 6 only. Sends four disabled alarms whose hour, minute and repeat equal their index,
     * plus gender, age, height and weight from UserDetailEntity. Height and weight are truncated
     * to int, so 175.9 becomes 175. A zero or failing ideal weight is sent as 60.
     */
    public void setPersonalDatainBand(){
        if (type == 6) {


            ArrayList<HashMap<String, Object>> alarmList = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                HashMap<String, Object> whetherOpen = new HashMap<String, Object>();
                whetherOpen.put("enable", false);
                whetherOpen.put("hour", i);
                whetherOpen.put("minute", i);
                whetherOpen.put("interval", 0);
                whetherOpen.put("repeat", i);
                alarmList.add(whetherOpen);
            }

            HashMap<String, Integer> basicMap = new HashMap<String, Integer>();
            UserDetailEntity obj = UserDetailEntity.getInstance(context);
            int Height=((int)obj.getHeight());
            MyLogger.println("FirmWare<<<<<<<Height>>>"+Height);
            // Any gender other than Male, compared case-insensitively, is sent as 0; a null gender
            // throws.
            basicMap.put("gender",obj.getGender().equalsIgnoreCase("Male")?1:0);//性别
            basicMap.put("age",obj.getAge());//年龄
            basicMap.put("heigth", Height);//身高
            try {
                MyLogger.println("check>>>>BandConnectionStatusImple>>>>>>"+((int)obj.getIdealWeight()!=0)+"====="+((int)obj.getIdealWeight()));
                if((int)obj.getIdealWeight()!=0){
                    basicMap.put("weight", (int)obj.getIdealWeight());//体重
                }else{
                    basicMap.put("weight", 60);
                }
            }catch (Exception e){
                basicMap.put("weight", 60);

            }

            WDBCommandManager.getInstance().command_a2d_setPersonal_pack(alarmList, basicMap);

        }
    }

    /**
     * Type 2 only. Syncs a fixed PersonInfoData instead of the stored user profile; both responses
     * are ignored.
     */
    public  void setBasicInfo() {
        if(type  == 2){
            VPOperateManager.getMangerInstance(context).syncPersonInfo(new IBleWriteResponse() {
                @Override
                public void onResponse(int code) {

                }
            }, new IPersonInfoDataListener() {
                @Override
                public void OnPersoninfoDataChange(EOprateStauts eOprateStauts) {

                }
            }, new PersonInfoData(ESex.MAN,175,50,25,5000));
        }
    }

    /**
     * Type 0 only, and only while connected with no cached units. Sets display mode 2, turns the
     * hand gesture on from the current time, then sends units with timeMode 2, in that order.
     */
    public void setDefaultProperty() {
        if (type == 0) {
            System.out.println("value is here " + BLEManager.isConnected());
            if (BLEManager.isConnected()) {

                if (LocalDataManager.getUnits() == null) {
                    Units unitInfo = new Units();
                    unitInfo.dist = 0;
                    unitInfo.weight = 0;
                    unitInfo.temp = 0;
                    unitInfo.language = 0;
                    unitInfo.timeMode = 2;
                    DisplayMode displayMode = new DisplayMode();
                    displayMode.mode = 2;
                    BLEManager.setDisplayMode(displayMode);

                    UpHandGesture upHandGesture = new UpHandGesture();
                    upHandGesture.onOff = 170;//开关
                    upHandGesture.hasTimeRange = 1;//抬手时间范围开关,1为开,0为关
                    upHandGesture.showSecond = 2;
                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(System.currentTimeMillis());
                    upHandGesture.startHour = cal.get(Calendar.HOUR_OF_DAY);//抬手亮屏开始时间
                    upHandGesture.startMinute = cal.get(Calendar.MINUTE);

                    BLEManager.setUpHandGesture(upHandGesture);

                    BLEManager.setUnit(unitInfo);

                }
            }
        }
    }


    /**
     * Builds a seven-character string with '1' for each true day: {true, false, true, false,
     * false, false, true} gives "1010001". The array must hold at least seven entries.
     */
    private String getRepertAlarmStatus(boolean[] repeatDays) {
        String repertNet = "";
        for (int i = 0; i < 7; i++) {
            switch (i) {
                case 0:
                    if (repeatDays[i]) {
                        repertNet += "1";
                    } else {
                        repertNet += "0";
                    }
                    break;
                case 1:
                    if (repeatDays[i]) {
                        repertNet += "1";
                    } else {
                        repertNet += "0";
                    }
                    break;
                case 2:
                    if (repeatDays[i]) {
                        repertNet += "1";
                    } else {
                        repertNet += "0";
                    }
                    break;
                case 3:
                    if (repeatDays[i]) {
                        repertNet += "1";
                    } else {
                        repertNet += "0";
                    }
                    break;
                case 4:
                    if (repeatDays[i]) {
                        repertNet += "1";
                    } else {
                        repertNet += "0";
                    }
                    break;
                case 5:
                    if (repeatDays[i]) {
                        repertNet += "1";
                    } else {
                        repertNet += "0";
                    }
                    break;
                case 6:
                    if (repeatDays[i]) {
                        repertNet += "1";
                    } else {
                        repertNet += "0";
                    }
                    break;
            }
        }
        MyLogger.println("Synergy repeat alarm string value " + repertNet);

        return repertNet;
    }

    /**
     * Removes the type 1 connect listener or the type 3 performer listener. Type 3 uses the
     * captured service, which must be non-null.
     */
    public void unregisterApisCallBackListenrers() {
        if (type == 1) {
            System.out.println("BandConnectionStatusImpl.scanDevicesCallback check call 1unregister " + context);
            KCTBluetoothManager.getInstance().unregisterListener(iConnectListener);
        } else if (type == 3) {
            mBleService.removeSimplePerformerListenerLis(mPerformerListener);
        }
    }

    /**
     * Type 3 goes through the captured service and type 5 sets a step goal; other types ignore it.
     */
    public void setSportTarget(int sportTarget) {
        if (type == 3) {
            if (mBleService != null) {
                mBleService.setSportTarget(sportTarget);
            }
        } else if(  type==5){
            ApiManager.getInstance().setGoalSteps(sportTarget);
        }
    }

    /**
     * Rebuilds the full type 4 settings block from eight stored BraceletSetting rows and queues
     * it. The rows are read before the try block, so a missing row throws to the caller. Only
     * failures while building and queuing the packets are swallowed, and then nothing is sent.
     */
    private void sendCmd() {
        BraceletSetting rollTimeSetting = SqlBizUtils.querySetting("com.zeroner.app.Action_Setting_Roll_Time");
        BraceletSetting unitSetting = SqlBizUtils.querySetting("com.zeroner.app.Action_Setting_Unit");
        BraceletSetting timeFormatSetting = SqlBizUtils.querySetting("com.zeroner.app.Action_Setting_Time_Format");
        BraceletSetting languageSetting = SqlBizUtils.querySetting("com.zeroner.app.Action_Setting_Language");
        BraceletSetting dateFormatSetting = SqlBizUtils.querySetting("com.zeroner.app.Action_Setting_Date_Format");
        BraceletSetting handSetting = SqlBizUtils.querySetting("com.zeroner.app.Action_Setting_Hand");
        BraceletSetting autoSleepSetting = SqlBizUtils.querySetting("com.zeroner.app.Action_Setting_AutoSleep_Time");
        BraceletSetting antiLightSetting = SqlBizUtils.querySetting("com.zeroner.app.Action_Setting_AntiLight_Time");
        int rollTime = rollTimeSetting.getValue();
        int startTime = rollTimeSetting.getStartTime();
        int endTime = rollTimeSetting.getEndTime();
        int unit = unitSetting.getValue();
        int timeFormat = timeFormatSetting.getValue();
        int language = languageSetting.getValue();
        int dateFormat = dateFormatSetting.getValue();
        int hand = handSetting.getValue();
        int autoSleep = autoSleepSetting.getValue();
        int lightGesture = antiLightSetting.getValue();
        System.out.println("<<<< changing 24 hour format timeFormat : " + timeFormat + "=========" + timeFormat);
        MyLogger.println("<<<< changing 24 hour format lightgesture :" + lightGesture + "=========");
        // Index sources in this array: 0 anti-light, 1 roll time, 2 unit, 3 true unless the time
        // format is 1, 4 auto sleep, 6 language, 8 date format, 11 hand. Indices 5, 7 and 10 are
        // fixed false and 9 is fixed true. For example, setTimeMode(0) stores format 0, so index 3
        // is true.
        SparseBooleanArray settingArray = new SparseBooleanArray();
        settingArray.put(0, lightGesture == 1);
        settingArray.put(1, rollTime == 1);
        settingArray.put(2, unit == 1);
        settingArray.put(3, timeFormat != 1);
        settingArray.put(4, autoSleep == 1);
        settingArray.put(5, false);
        settingArray.put(6, language == 1);
        settingArray.put(7, false);
        settingArray.put(8, dateFormat == 1);
        settingArray.put(9, true);
        settingArray.put(10, false);
        settingArray.put(11, hand == 1);
        try {
            // Hours 0 and 23 are fixed; language, date format and the roll-time start and end also
            // go as separate arguments.
            byte[] settingCmd = SuperBleSDK.getSDKSendBluetoothCmdImpl(context.getApplicationContext()).setWristBandGestureAndLight(settingArray, 0, 23, language, dateFormat, startTime, endTime);
            MyLogger.println("cmd<<<<<<checkvalue<<<<<<" + settingArray.get(12));
            // Split the command into 20-byte BLE packets
            int packetCount = settingCmd.length % 20 == 0 ? settingCmd.length / 20 : settingCmd.length / 20 + 1;
            // A 45-byte command gives packetCount 3: bytes 0 to 20, 20 to 40 and 40 to 45, each
            // queued as its own task in order. A 40-byte command gives exactly two packets.
            for (int i = 0; i < packetCount; i++) {
                int start = i * 20;
                int end = (i + 1) * 20;
                if (end > settingCmd.length) {
                    end = settingCmd.length;
                }
                byte[] packet = Arrays.copyOfRange(settingCmd, start, end);
                BleWriteDataTask task = new BleWriteDataTask(context.getApplicationContext(), packet);
                BackgroundThreadManager.getInstance().addTask(task);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Day i adds 2 to the power i+1, so bit 0 is never set: days 0 and 6 give 2 + 128 = 130, and
     * all seven days give 254. Entries after the seventh are ignored.
     */
    private int setRepeatModeRUNBX1(boolean[] weeks) {
        int repeat = 0;
        for (int i = 0; i < weeks.length; i++) {
            switch (i) {
                case 0:
                    if (weeks[i]) {
                        repeat += 2;
                    }
                    break;
                case 1:
                    if (weeks[i]) {
                        repeat += 4;
                    }
                    break;
                case 2:
                    if (weeks[i]) {
                        repeat += 8;
                    }
                    break;
                case 3:
                    if (weeks[i]) {
                        repeat += 16;
                    }
                    break;
                case 4:
                    if (weeks[i]) {
                        repeat += 32;
                    }
                    break;
                case 5:
                    if (weeks[i]) {
                        repeat += 64;
                    }
                    break;
                case 6:
                    if (weeks[i]) {
                        repeat += 128;
                    }
                    break;
            }
        }
        return repeat;
    }

    /**
     * Undoes scanDevicesCallback for the current type. It also stops any running scan for types 0,
     * 1, 2, 4 and 5 through their managers or client.
     */
    public void stopScanDevicesCallback() {
        if (type == 0) {
            BLEManager.unregisterScanCallBack(scanCallBack);
            BLEManager.unregisterConnectCallBack(connectCallBack);

        } else if (type == 1) {
            System.out.println("BandConnectionStatusImpl.scanDevicesCallback check call 2unregister " + context);
            KCTBluetoothManager.getInstance().unregisterListener(iConnectListener);

            KCTBluetoothManager.getInstance().scanDevice(false);
        } else if (type == 2) {
            VPOperateManager.getMangerInstance(context).stopScanDevice();
        } else if (type == 3) {
            if (BleApplication.getZhBraceletService() != null) {
                BleApplication.getZhBraceletService().removeConnectorListener(mConnectorListener);
            }
            // unregisterReceiver must pair with the registration made in scanDevicesCallback for
            // the same type.
            LocalBroadcastManager.getInstance(BleApplication.getInstance()).unregisterReceiver(spcaeReceiver);
        } else if (type == 4) {
            LocalBroadcastManager.getInstance(BleApplication.getInstance()).unregisterReceiver(searchConnectReceiver);
            if(BleApplication.isIBleNotNull())
            SuperBleSDK.createInstance(context).stopScan();
        }else if(type==5){
            if(mBleClient!=null){

                mBleClient.cancelScan();
            }
        }else if(type==6){
            WDBBluetoothManager.getInstance().unregisterListener(iConnectListenerRunwx);
        }

    }

    /**
     * Starts a scan after scanDevicesCallback has registered the listeners. Type 3 skips the scan
     * while mScanDevice is null, and type 5 needs mBleClient from scanDevicesCallback. Type 5
     * scans for 10000 and forwards only devices whose name equals the literal; its completion
     * reports nothing.
     */
    public void startScanDevicesfirst(String from) {
        System.out.println("BandConnectionStatusImpl.startScanDevicesfirst check startscan " + from);
        if (type == 0) {
            try {
                BLEManager.startScanDevices();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (type == 1) {
            KCTBluetoothManager.getInstance().scanDevice(true);
            System.out.println("ScanBleActivity.onStart check scan start");
        } else if (type == 2) {
            if (context != null) {
                VPOperateManager.getMangerInstance(context.getApplicationContext()).startScanDevice(mSearchResponse);
            }
        } else if (type == 3) {
            if (mScanDevice != null) {
                mScanDevice.startSCan();
            }
        } else if (type == 4) {
            System.out.println("connection status is here " + BleApplication.getInstance().getIBle());
            if (BleApplication.isIBleNotNull()) {
                SuperBleSDK.createInstance(BleApplication.getInstance()).startScan(false);
            }
        }else if(type==5){
            mBleClient.scanDevice(new CRPScanCallback() {
                @Override
                public void onScanning(CRPScanDevice result) {
                    MyLogger.println("BandConnectionStatusImpl.onScanning ----- "+result.getDevice().getName()+"    "+result.getDevice().getAddress());
                    if(result.getDevice().getName()!=null)
                        if(bandSearchingCallback!=null){
                            if(result.getDevice().getName().equals("C500SPACE")){
                                bandSearchingCallback.onFindDevice(result);
                            }
                        }}

                @Override
                public void onScanComplete(List<CRPScanDevice> results) {

                }

            },10000);
        }else if(type==6){
            WDBBluetoothManager.getInstance().scanDevice(true);
        }
    }

    /**
     * Like startScanDevicesfirst, except that type 1 does not scan: it stops any scan, reports the
     * stored device as found straight away, then reports the search stopped. Type 4 also reports
     * onSearchStart itself, and type 5 reports onSearchStopped when its 10000 scan completes.
     */
    public void startScanDevices(String from) {
        System.out.println("BandConnectionStatusImpl.startScanDevicesfirst check startscan " + from);
        if (type == 0) {
            BLEManager.startScanDevices();

        } else if (type == 1) {
            if(bandSearchingCallback!=null){
                bandSearchingCallback.onSearchStart();
            }
            if(PrefUtil.getString(context, "com.zeroner.app.ACTION_DEVICE_NAME")!=null &&PrefUtil.getString(context, "com.zeroner.app.ACTION_DEVICE_NAME").length()>3){
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

                KCTBluetoothManager.getInstance().scanDevice(false);


                // Builds the device from the stored address; getRemoteDevice throws
                // IllegalArgumentException for an address that is not valid.
                BluetoothDevice device = adapter.getRemoteDevice(PrefUtil.getString(BleApplication.getInstance(), "com.zeroner.app.ACTION_DEVICE_ADDRESS"));
                if (bandSearchingCallback != null) {
                    bandSearchingCallback.onFindDevice(device);
                    bandSearchingCallback.onSearchStopped();
                }
                System.out.println("ScanBleActivity.onStart check scan start" + device.getAddress());
            }
        } else if (type == 2) {
            VPOperateManager.getMangerInstance(context).startScanDevice(mSearchResponse);

        } else if (type == 3) {
            mScanDevice.startSCan();
        } else if (type == 4) {
            if (bandSearchingCallback != null) {
                bandSearchingCallback.onSearchStart();
            }
            if (BleApplication.isIBleNotNull()) {
                SuperBleSDK.createInstance(context).startScan(false);
            }

        }else if(type==5){
            mBleClient.scanDevice(new CRPScanCallback() {
                @Override
                public void onScanning(CRPScanDevice result) {
                    MyLogger.println("BandConnectionStatusImpl.onScanning ----- "+result.getDevice().getName()+"    "+result.getDevice().getAddress());
                    if(result.getDevice().getName()!=null)
                        if(bandSearchingCallback!=null){
                            if(result.getDevice().getName().equals("C500SPACE")){
                                bandSearchingCallback.onFindDevice(result);
                            }
                        }
                }

                @Override
                public void onScanComplete(List<CRPScanDevice> results) {
                    if(bandSearchingCallback!=null){

                        bandSearchingCallback.onSearchStopped();
                    }


                }
            },10000);
        }else if(type==6){
            WDBBluetoothManager.getInstance().scanDevice(true);
        }
    }

    /**
     * Registers the listeners of the current type. Call it before the scan methods, because for
     * types 3 and 5 it sets mScanDevice and mBleClient. Type 4 also reports onSearchStart when
     * registering.
     */
    public void scanDevicesCallback() {
        if (type == 0) {

            BLEManager.registerScanCallBack(scanCallBack);
            BLEManager.registerConnectCallBack(connectCallBack);

        } else if (type == 1) {
            System.out.println("BandConnectionStatusImpl.scanDevicesCallback check call register " + context.getApplicationContext());

            KCTBluetoothManager.getInstance().registerListener(iConnectListener);


        } else if (type == 2) {
            if (VPOperateManager.getMangerInstance(context.getApplicationContext()) != null) {
                // Type 2 registers the status listener for the stored address only.
                if (mBleConnectStatusListener != null) {
                    VPOperateManager.getMangerInstance(context.getApplicationContext()).registerConnectStatusListener(PrefUtil.getString(context, "com.zeroner.app.ACTION_DEVICE_ADDRESS"), mBleConnectStatusListener);
                }
            }

        } else if (type == 3) {

            // Type 3 registers both the broadcast receiver and the scanner listener, and the
            // connector listener when the service exists.
            LocalBroadcastManager.getInstance(BleApplication.getInstance()).registerReceiver(spcaeReceiver, BaseActionUtils.getIntentFilterSPACE());

            mScanDevice = BleApplication.getScanDevice();
            mScanDevice.addScannerListener(mScannerListener);
            if (BleApplication.getZhBraceletService() != null) {
                BleApplication.getZhBraceletService().addConnectorListener(mConnectorListener);
            }
        } else if (type == 4) {
            if (bandSearchingCallback != null) {
                bandSearchingCallback.onSearchStart();
            }
            MyLogger.println("Iwown band data callback listenrer register BandConnectionStatusImpl ----  "+context.getClass());

            LocalBroadcastManager.getInstance(BleApplication.getInstance()).registerReceiver(searchConnectReceiver, BaseActionUtils.getIntentFilter());
        }else if(type==5){
            mBleClient=BleApplication.getBleClient(context);
        }else if(type==6){
            WDBBluetoothManager.getInstance().registerListener(iConnectListenerRunwx);
        }
    }

    /**
     * Stops the scan only; listeners stay registered until stopScanDevicesCallback.
     */
    public void stopScanDevice() {
        if (type == 0) {

            BLEManager.stopScanDevices();
        } else if (type == 1) {
            KCTBluetoothManager.getInstance().scanDevice(false);
        } else if (type == 2) {
            VPOperateManager.getMangerInstance(context).stopScanDevice();
        } else if (type == 3) {
            if (mScanDevice != null) {
                mScanDevice.stopSCan();
            }
        } else if (type == 4) {
            if(BleApplication.isIBleNotNull())
            SuperBleSDK.createInstance(context).stopScan();
        }else if(type==5){
            if(mBleClient!=null){

                mBleClient.cancelScan();
            }
        }else if(type==6){
            WDBBluetoothManager.getInstance()
                    .scanDevice(false);
        }

    }

    /**
     * Reads the name from the object type that the current SDK's scan produces. Unknown types give
     * an empty string, and a mismatched object throws ClassCastException.
     */
    public String getDeviceName(Object o) {
        if (type == 0) {
            BLEDevice device = (BLEDevice) o;
            return device.mDeviceName;
        } else if (type == 1) {
            BluetoothLeDevice device = (BluetoothLeDevice) o;
            return device.getDevice().getName();
        } else if (type == 2) {
            return ((SearchResult) o).getName();
        } else if (type == 3) {
            return ((BleDeviceWrapper) o).getDeviceName();
        } else if (type == 4) {
            return ((WristBand) o).getName();
        }
        else if (type == 5) {
            return ((CRPScanDevice) o).getDevice().getName();
        }else if (type == 6) {
            return ((com.dradanor.wdblibrary.bean.BluetoothLeDevice) o).getDevice().getName();
        }
        return "";
    }


    /**
     * Same casting rule as getDeviceName; unknown types give 0.
     */
    public int getDeviceRssi(Object o) {
        if (type == 0) {
            BLEDevice device = (BLEDevice) o;
            return device.mRssi;
        } else if (type == 1) {
            BluetoothLeDevice device = (BluetoothLeDevice) o;
            return device.getRssi();
        } else if (type == 2) {
            return ((SearchResult) o).rssi;
        }else if (type == 3) {
            System.out.println("BandConnectionStatusImpl.getDeviceAddress check >> "+((BleDeviceWrapper) o).getDeviceAddress());
            return ((BleDeviceWrapper) o).getDeviceRssi();
        }else if (type == 4) {
            return ((WristBand) o).getRssi();
        }else if (type == 5) {
            return ((CRPScanDevice) o).getRssi();
        }else if (type == 6) {
            return ((com.dradanor.wdblibrary.bean.BluetoothLeDevice) o).getRssi();
        }
        return 0;
    }


    public String getDeviceAddress(Object o) {
        if (type == 0) {
            BLEDevice device = (BLEDevice) o;
            return device.mDeviceAddress;
        } else if (type == 1) {
            BluetoothLeDevice device = (BluetoothLeDevice) o;
            return device.getDevice().getAddress();
        } else if (type == 2) {
            return ((SearchResult) o).getAddress();
        } else if (type == 3) {
            return ((BleDeviceWrapper) o).getDeviceAddress();
        } else if (type == 4) {
            return ((WristBand) o).getAddress();
        } else if (type == 5) {
            return ((CRPScanDevice) o).getDevice().getAddress();
        }else if (type == 6) {
            return ((com.dradanor.wdblibrary.bean.BluetoothLeDevice) o).getDevice().getAddress();
        }
        return "";
    }

    /**
     * Adds o to deviceList unless an entry with the same address, compared case-insensitively, is
     * already there, and returns the same list. With aa:bb:cc:dd:ee:ff listed, AA:BB:CC:DD:EE:FF
     * is not added. Types outside 0 to 6 add nothing.
     */
    public List<Object> filterDevice(List<Object> deviceList, Object o) {
        if (type == 0) {
            BLEDevice device = (BLEDevice) o;
            for (BLEDevice scannedDevice : (List<BLEDevice>) (List<?>) deviceList) {
                if (scannedDevice.mDeviceAddress.equalsIgnoreCase(device.mDeviceAddress)) {
                    return deviceList;
                }
            }
            deviceList.add(o);
        } else if (type == 1) {
            BluetoothLeDevice device2 = (BluetoothLeDevice) o;
            for (BluetoothLeDevice scannedDevice : (List<BluetoothLeDevice>) (List<?>) deviceList) {
                if (scannedDevice.getDevice().getAddress().equalsIgnoreCase(device2.getDevice().getAddress())) {
                    return deviceList;
                }
            }
            deviceList.add(o);
        } else if (type == 2) {
            for (Object scannedDevice : deviceList) {
                MyLogger.println("check>>>>>>>device>>>List>>>>" + scannedDevice);
                if (((SearchResult) scannedDevice).getAddress().equalsIgnoreCase(((SearchResult) o).getAddress())) {
                    return deviceList;
                }
            }
            deviceList.add(o);
        } else if (type == 3) {
            for (Object scannedDevice : deviceList) {
                MyLogger.println("check>>>>>>>device>>>List>>>>" + scannedDevice);
                if (((BleDeviceWrapper) scannedDevice).getDeviceAddress().equalsIgnoreCase(((BleDeviceWrapper) o).getDeviceAddress())) {
                    return deviceList;
                }
            }
            deviceList.add(o);
        } else if (type == 4) {
            for (Object scannedDevice : deviceList) {
                MyLogger.println("check>>>>>>>device>>>List>>>>" + scannedDevice);
                if (((WristBand) scannedDevice).getAddress().equalsIgnoreCase(((WristBand) o).getAddress())) {
                    return deviceList;
                }
            }
            deviceList.add(o);
        } else if (type == 5) {
            for (Object scannedDevice : deviceList) {
                MyLogger.println("check>>>>>>>device>>>List>>>>" + scannedDevice);
                if (((CRPScanDevice) scannedDevice).getDevice().getAddress().equalsIgnoreCase(((CRPScanDevice) o).getDevice().getAddress())) {
                    return deviceList;
                }
            }
            deviceList.add(o);
        }else if (type == 6) {
            for (Object scannedDevice : deviceList) {
                MyLogger.println("check>>>>>>>device>>>List>>>>" + scannedDevice);
                if (((com.dradanor.wdblibrary.bean.BluetoothLeDevice) scannedDevice).getDevice().getAddress().equalsIgnoreCase(((com.dradanor.wdblibrary.bean.BluetoothLeDevice) o).getDevice().getAddress())) {
                    return deviceList;
                }
            }
            deviceList.add(o);
        }
        return deviceList;
    }


    /**
     * Returns presentDevice on every path; for type 3 the address comparison only decides which
     * return statement runs.
     */
    public Object filterDeviceScanUtil(Object presentDevice,Object scannedDevice) {
        if (type == 3) {
                MyLogger.println("check>>>>>>>device>>>List>>>>" + presentDevice);
                if (((BleDeviceWrapper) presentDevice).getDeviceAddress().equalsIgnoreCase(((BleDeviceWrapper) scannedDevice).getDeviceAddress())) {
                    return presentDevice;
                }

        }
        return presentDevice;

    }


    /**
     * Reads the type 0 cache whatever the current type is; with no cached basic info it returns an
     * empty string.
     */
    public String getDeviceId() {
        if (LocalDataManager.getBasicInfo() != null) {

            return String.valueOf(LocalDataManager.getBasicInfo().deivceId);
        } else {
            return "";
        }
    }

    /**
     * Returns 0 or 1 in the form setTimeMode accepts, or -1 when the type has no stored time
     * format or type 0 has no cached units. Type 5 returns the band's last answer to its query,
     * -1 until the band has answered once.
     */
    public int getTimeMode() {
        if (type == 0) {
            Units units = LocalDataManager.getUnits();
            if (units != null) {
                // Reverses setTimeMode's type 0 mapping: timeMode 1 reads as mode 0 and any other
                // value as 1, so a stored mode reads back unchanged.
                if (units.timeMode == 1) {
                    return 0;
                }
                return 1;
            }
        } else if (type == 4) {
            // Round-trips setTimeMode for type 4: stored 0 gives 0 and any other value gives 1.
            // querySetting must return a row.
            if (SqlBizUtils.querySetting("com.zeroner.app.Action_Setting_Time_Format").getValue() == 0) {
                return 0;
            }
            return 1;
        } else if (type == 5) {
            if (BleApplication.getInstance().mBleConnection != null) {
                // The query is asynchronous, so this call returns the previous answer and the new
                // one is seen on the next call.
                BleApplication.getInstance().mBleConnection.queryTimeSystem(new CRPDeviceTimeSystemCallback() {
                    @Override
                    public void onTimeSystem(int timeSystem) {
                        // The band answers 1 for 24-hour, which setTimeMode takes as mode 0.
                        lastTimeSystem = timeSystem == 1 ? 0 : 1;
                    }
                });
            }
            return lastTimeSystem;
        }
        return -1;
    }

    /**
     * Events a scan screen receives from whichever SDK listener is active for the current type.
     */
    public interface BandSearchingCallback {
        void onSearchStart();

        void onFindDevice(Object bluetoothDevice);

        void onConnectDevice();

        void onSearchStopped();

        void onConnectionFail();
    }

    /**
     * getLongSitFromBand receives values parsed from a type 1 reply; getLongSitCRPLBand receives
     * the type 5 on/off state from getCrpleSedentry.
     */
    public interface BandLongSitData
    {
        void getLongSitFromBand(LongSitApp longSit);
        void getLongSitCRPLBand(boolean longSit);
    }



    /**
     * Consecutive state-2 reports seen by iConnectListener; states 0, 1 and 3 reset it.
     */
    private int counter;

    /**
     * Type 0 connect listener. Only success and failure reach the callback; every other event is
     * logged or ignored.
     */
    private ConnectCallBack.ICallBack connectCallBack = new ConnectCallBack.ICallBack() {

        @Override
        public void onConnectStart() {
            System.out.println("Sc` anBleActivity.onConnectStart check onConnectStart");
        }

        @Override
        public void onConnecting() {
            System.out.println("ScanBleActivity.onConnectStart check onConnecting");
        }

        @Override
        public void onConnectSuccess() {
            System.out.println("ScanBleActConnivity.onConnectStart check onConnectSuccess");
            if (bandSearchingCallback != null) {
                bandSearchingCallback.onConnectDevice();
            }
        }

        @Override
        public void onConnectFailed() {
            System.out.println("ScanBleActivity.onConnectStart check onConnectFailed");
            if (bandSearchingCallback != null) {
                bandSearchingCallback.onConnectionFail();
            }
        }

        @Override
        public void onInitCompleted() {

        }

        @Override
        public void onInDfuMode(BLEDevice bleDevice) {

        }

        @Override
        public void onConnectBreak() {

        }
    };

    /**
     * Type 2 status listener, registered by scanDevicesCallback. Each 16 sets hbandisConnected and
     * runs setDefaultTime again; each 32 clears hbandisConnected.
     */
    public IABleConnectStatusListener mBleConnectStatusListener = new IABleConnectStatusListener() {
        @Override
        public void onConnectStatusChanged(String mac, int status) {

            System.out.println("BandConnectionImpl.onConnectStatusChanged check type value >>>>>>>>>>two  " + status);
            // 16: connected, 32: disconnected
            if (status == 16) {

                hbandisConnected = true;
                setDefaultTime();
                MyLogger.println("H band .............connect.........");
                // onConnectDevice fires only after a connect callback has set hbandConnectStatus,
                // which is then cleared, so reconnects reported by status alone do not notify.
                if (hbandConnectStatus) {
                    if (bandSearchingCallback != null) {
                        bandSearchingCallback.onConnectDevice();
                    }
                    hbandConnectStatus = false;
                }
            } else if (status == 32) {

                hbandisConnected = false;
                MyLogger.println("H band .............disconnect.........");


            }
        }
    };

    /**
     * Type 2 scan response passed to startScanDevice; named results are forwarded and the search
     * end is reported.
     */
    private final SearchResponse mSearchResponse = new SearchResponse() {
        @Override
        public void onSearchStarted() {

            bandSearchingCallback.onSearchStart();
            System.out.println("ScanBleActivity.onStart check scan start");

        }

        @Override
        public void onDeviceFounded(SearchResult searchResult) {

            System.out.println("ScanBleActivity.onStart check scan start BLEDevice ");

            if (bandSearchingCallback != null && searchResult != null && searchResult.getName() != null) {

                System.out.println("ScanBleActivity.addDeviceToList check value >>>>>" + searchResult.rssi + "\t\t" + searchResult.getName() + "\t\t" + searchResult.getAddress());
                // Only names containing either literal are forwarded; other named devices are
                // dropped.
                if (searchResult.getName().contains("GE")||searchResult.getName().contains("W71")) {
                    bandSearchingCallback.onFindDevice(searchResult);
                    System.out.println("ScConnanBleActivity.addDeviceToList check value >>>>>w iiiii\t\t" + context + "\t\t" + context.getClass() + "\t\t" + context.toString());
                }
            }
        }

        @Override
        public void onSearchStopped() {
            if (bandSearchingCallback != null) {
                bandSearchingCallback.onSearchStopped();
            }
        }

        @Override
        public void onSearchCanceled() {

        }
    };

    /**
     * Requests live data for type 0 only.
     */
    public static void getLiveDataIdo() {
        if (type == 0) {

            BLEManager.getLiveData();
        }
    }

    /**
     * Type 2, after a connect started from the scan screen. Marks every social message kind as
     * supported and sends that. The long-seat read that follows only logs its result.
     */
    private void setnotificationSupport() {

        FunctionSocailMsgData functionSocailMsgData = new FunctionSocailMsgData();
        functionSocailMsgData.setPhone(EFunctionStatus.SUPPORT);//设置来电提醒是否支持
        functionSocailMsgData.setMsg(EFunctionStatus.SUPPORT);//设置短信提醒是否支持
        functionSocailMsgData.setWechat(EFunctionStatus.SUPPORT);//设置微信提醒是否支持
        functionSocailMsgData.setQq(EFunctionStatus.SUPPORT);//设置qq提醒是否支持
        functionSocailMsgData.setFacebook(EFunctionStatus.SUPPORT);//设置facebook提醒是否支持
        functionSocailMsgData.setTwitter(EFunctionStatus.SUPPORT);//设置twitter提醒是否支持
        functionSocailMsgData.setWhats(EFunctionStatus.SUPPORT);//设置whats提醒是否支持
        functionSocailMsgData.setSina(EFunctionStatus.SUPPORT);//设置sina提醒是否支持
        functionSocailMsgData.setFlickr(EFunctionStatus.SUPPORT);//设置flickr提醒是否支持
        functionSocailMsgData.setLinkin(EFunctionStatus.SUPPORT);//设置linkin提醒是否支持
        functionSocailMsgData.setLine(EFunctionStatus.SUPPORT);//设置line提醒是否支持
        functionSocailMsgData.setInstagram(EFunctionStatus.SUPPORT);//设置instagram提醒是否支持
        functionSocailMsgData.setSnapchat(EFunctionStatus.SUPPORT);//设置snapchat提醒是否支持
        functionSocailMsgData.setSkype(EFunctionStatus.SUPPORT);//设置skype提醒是否支持
        functionSocailMsgData.setGmail(EFunctionStatus.SUPPORT);//设置gmail提醒是否支持
        functionSocailMsgData.setOther(EFunctionStatus.SUPPORT);//设置其他应用提醒是否支持
        VPOperateManager.getMangerInstance(context).settingSocialMsg(new IBleWriteResponse() {
            @Override
            public void onResponse(int code) {

            }
        }, new ISocialMsgDataListener() {
            @Override
            public void onSocialMsgSupportDataChange(FunctionSocailMsgData socailMsgData) {
                MyLogger.println("H band "+ socailMsgData.toString());
                // Clearing the scan-screen flag on acknowledgement means a later connect runs this
                // only if the flag is set again.
                ScanBleActivity.callFromScanBle=false;
            }
        }, functionSocailMsgData);
        VPOperateManager.getMangerInstance(context).readLongSeat(new IBleWriteResponse() {
            @Override
            public void onResponse(int code) {

            }
        }, new ILongSeatDataListener() {
            @Override
            public void onLongSeatDataChange(LongSeatData longSeatData) {
                MyLogger.println("H band read long seat" + longSeatData.toString());
            }
        });
    }


}
