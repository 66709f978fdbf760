/*
 * Reads, creates, switches on or off and edits wrist-band alarms. Each public method branches on
 * the integer type given to the constructor; the values tested are 0 to 6, and each type talks to
 * a different band SDK or to local storage. Callers get results through BandAlarmDataCallBack:
 * getAlarm delivers a converted AlarmApp list, getAlarmListSize delivers a count, and some edit
 * paths ask for a refresh. Types 0, 1, 4 and 6 also keep each alarm as a '#'-joined string in
 * AppPreference, and types 4 and 6 in the AlarmImpl database too; that string starts with on/off,
 * epoch millis and id, and is later parsed back by position. Repeat days move between a
 * seven-element boolean array and several per-type bit or character encodings through the private
 * helpers.
 */
package com.dravavik.bledemo.presenterinterface.alarm;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.caltenex.ble.conn.bean.CRPAlarmClockInfo;
import com.caltenex.ble.conn.callback.CRPDeviceAlarmClockCallback;
import com.facebook.FacebookSdk;
import com.ido.ble.BLEManager;
import com.ido.ble.LocalDataManager;
import com.ido.ble.protocol.model.Alarm;
import com.valbelia.bluetooth.KCTBluetoothManager;
import com.valbelia.bluetooth.bean.BluetoothLeDevice;
import com.valbelia.bluetooth.callback.IConnectListener;
import com.valbelia.command.BLEBluetoothManager;
import com.valbelia.command.IReceiveListener;
import com.valbelia.command.KCTBluetoothCommand;
import com.dravavik.MessageEvent;
import com.dravavik.bledemo.ApiManager;
import com.dravavik.bledemo.BleApplication;
import com.dravavik.bledemo.bean.banddata.model.AlarmApp;
import com.dravavik.bledemo.bean.sql.TB_Alarmstatue;
import com.dravavik.bledemo.dravavik.AppPreference;
import com.dravavik.bledemo.dravavik.FitSharedPrefreces;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.alarm.AlarmEntity;
import com.dravavik.bledemo.dravavik.alarm.AlarmImpl;
import com.dravavik.bledemo.presenterinterface.bandconnection.BandConnectionStatusImpl;
import com.dravavik.bledemo.utils.PrefUtil;
import com.dravavik.userlogin.UserDetailEntity;
import com.dradanor.wdblibrary.sdk.WDBCommandManager;
import com.evmero.protocol.VPOperateManager;
import com.evmero.protocol.listener.base.IBleWriteResponse;
import com.evmero.protocol.listener.data.IAlarm2DataListListener;
import com.evmero.protocol.model.datas.AlarmData2;
import com.evmero.protocol.model.settings.Alarm2Setting;
import com.zeroner.blemidautumn.alarm_clock.ZGAlarmClockScheduleHandler;
import com.zeroner.blemidautumn.bluetooth.SuperBleSDK;
import com.zeroner.blemidautumn.library.KLog;
import com.zeroner.blemidautumn.utils.ByteUtil;
import com.zjw.zhbraceletsdk.bean.AlarmInfo;
import com.zjw.zhbraceletsdk.service.ZhBraceletService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Instances hold no alarm list of their own; each call reads from the band, an SDK cache or the
 * database again. The static request flags below are the only state shared between instances.
 */
public class BandAlarmImpl {


    /**
     * getAllAlarm can receive null and getAllAlarmListSize can receive 0 when the type 5 query
     * returns no list, so implementations must accept both.
     */
    public interface BandAlarmDataCallBack {
        void getAllAlarm(ArrayList<AlarmApp> alarmList);

        void getAllAlarmListSize(int size);

        void refresh();
    }

    public void intit(int hourS[], int minuteS, int repeat) {


    }


    /**
     * Chooses the branch in every public method; for any value outside 0 to 6, most methods do
     * nothing, getWeekRepeat and updateAlarm return null, and getMaxAlarm returns 5.
     */
    private int type = 0;
    private Context context;
    private BandAlarmDataCallBack bandAlarmDataCallBack;
    /**
     * Set by the type 1 read paths before a request is sent, and cleared once the first successful
     * reply with code 47 has been delivered. Because they are static, all instances share one
     * pending flag of each kind.
     */
    private static boolean iscall = false;
    private static boolean iscallForSize = false;


    /**
     * Read once when the instance is built; if BleApplication had no service at that moment, the
     * type 3 branches that check for null do nothing for the whole life of this instance.
     */
    private ZhBraceletService mBleService = BleApplication.getZhBraceletService();


    /**
     * Receives replies from KCTBluetoothCommand for the type 1 band. A reply marked as failed is
     * dropped without calling back, so a pending flag stays set until a later successful reply.
     */
    private IReceiveListener iReceiveCallback = new IReceiveListener() {
        @Override
        public void onReceive(int what, boolean isSuccess, Object... obj) {
            if (isSuccess) {
                MyLogger.println("Synergy " + what + " alarm responce ");
                switch (what) {

                    case 47:

                        // Both checks can fire on the same reply when a list read and a size read
                        // are pending together; each one converts obj[0] separately through
                        // BandConnectionStatusImpl.
                        if (bandAlarmDataCallBack != null && iscall) {
                            MyLogger.println("Synergy call for get all alarm " + bandAlarmDataCallBack.getClass());
                            bandAlarmDataCallBack.getAllAlarm(BandConnectionStatusImpl.getBandAlarmData(obj[0]));
                            iscall = false;
                        }
                        if (bandAlarmDataCallBack != null && iscallForSize) {
                            MyLogger.println("Synergy call for get alarm size " + bandAlarmDataCallBack.getClass());
                            bandAlarmDataCallBack.getAllAlarmListSize(BandConnectionStatusImpl.getBandAlarmData(obj[0]).size());
                            iscallForSize = false;
                        }

                        break;
                    default:
                        MyLogger.println("Synergy " + what);
                        break;
                }
            }
        }
    };

    /**
     * Only register() attaches this listener to KCTBluetoothManager, and only for type 1. It
     * forwards connection events on the EventBus and sends raw band data to the parser above,
     * which is how type 1 replies to getAlarm and getAlarmListSize arrive.
     */
    private IConnectListener iConnectListener = new IConnectListener() {
        @Override
        public void onConnectState(int connectState) {
            EventBus.getDefault().post(new MessageEvent("connect_state", connectState));

        }

        @Override
        public void onScanDevice(BluetoothLeDevice device) {

        }

        @Override
        public void onConnectDevice(BluetoothDevice device) {
            // Saves the last connected device in the 'bluetooth' preferences file. commit writes
            // synchronously, so the address is on disk before the connect_device event is posted.
            SharedPreferences bluetoothPref = context.getSharedPreferences("bluetooth", Context.MODE_PRIVATE);
            SharedPreferences.Editor bluetoothEdit = bluetoothPref.edit();
            bluetoothEdit.putString("address", device.getAddress());
            bluetoothEdit.putString("addressName", device.getName());
            bluetoothEdit.commit();
            EventBus.getDefault().post(new MessageEvent("connect_device", device));

        }

        @Override
        public void onCommand_d2a(byte[] datas) {

            EventBus.getDefault().post(new MessageEvent("receive_data", datas));
            // Passing iReceiveCallback ties the parsed replies to this instance, so the answer
            // goes to the callback of whichever instance registered this listener.
            KCTBluetoothCommand.getInstance().d2a_command_Parse(context, datas, iReceiveCallback);
        }
    };

    /**
     * Leaves dbimple, fitSharedData and the callback null, so only paths that touch none of them
     * suit an instance built this way; getMaxAlarm is one of them.
     */
    public BandAlarmImpl(Context context, int type) {
        this.context = context;
        this.type = type;
    }


    /**
     * Alarm capacity per type: 3 for type 5, 4 for type 6, and 5 for every other value, unknown
     * ones included.
     */
    public int getMaxAlarm() {
        if (type == 5) {
            return 3;
        } else if (type == 6) {
            return 4;
        } else {
            return 5;
        }
    }

    /**
     * The callback must not be null here, because its class is logged at once. dbimple and
     * fitSharedData are given the application context, not the caller's context.
     */
    public BandAlarmImpl(Context context, int type, BandAlarmDataCallBack bandAlarmDataCallBack) {
        this.context = context;
        this.type = type;
        dbimple = new AlarmImpl(context.getApplicationContext());
        this.bandAlarmDataCallBack = bandAlarmDataCallBack;
        fitSharedData = new FitSharedPrefreces(context.getApplicationContext());
        MyLogger.println("Synergy BandAlarmImpl constructor current reference" + bandAlarmDataCallBack.getClass());
    }

    /**
     * Returns 0 for any argument; the object is never inspected.
     */
    public static int getAlarmId(Object object) {
        return 0;
    }

    //******************************************Get Alarm**************************************


    public void getAlarm() {
        // Type 0 answers at once on the caller's thread with whatever
        // BandConnectionStatusImpl.getBandAlarmData returns for a null argument.
        if (type == 0) {
            if (bandAlarmDataCallBack != null) {
                bandAlarmDataCallBack.getAllAlarm(BandConnectionStatusImpl.getBandAlarmData(null));
            }
        } else if (type == 1) {
            // Type 1 sends a request only when the connect state equals 3; otherwise nothing is
            // sent and the callback is never called. The list arrives later through
            // iConnectListener and iReceiveCallback, so register() must have been called first.
            if (KCTBluetoothManager.getInstance().getConnectState() == 3) {
                // The flag is set before the command is built, so even a fast reply is caught. If
                // mCmd is null the flag stays set, and the next successful reply with code 47 is
                // delivered as the list.
                iscall = true;
                byte[] mCmd = BLEBluetoothManager.BLE_COMMAND_a2d_getBraceletSet_pack();
                if (mCmd != null) {
                    KCTBluetoothManager.getInstance().sendCommand_a2d(mCmd);
                    MyLogger.println("SYNERGYBAND>>>>>>>>>>bandcheck>>process>>>> clock_pack ");
                }
            }
        } else if (type == 2) {


            // Type 2 reads asynchronously: the write response is ignored, and the list reaches the
            // callback only from onAlarmDataChangeListListener.
            VPOperateManager.getMangerInstance(context).readAlarm2(new IBleWriteResponse() {
                @Override
                public void onResponse(int i) {
                }
            }, new IAlarm2DataListListener() {

                @Override
                public void onAlarmDataChangeListListener(AlarmData2 alarmData2) {

                    MyLogger.println("H band " + alarmData2.toString());
                    ArrayList<AlarmApp> arrayList = new ArrayList<AlarmApp>();
                    // Each Alarm2Setting is copied field by field into a new AlarmApp, in the
                    // SDK's list order.
                    for (int i = 0; i < alarmData2.getAlarm2SettingList().size(); i++) {
                        AlarmApp alarm = new AlarmApp();
                        alarm.setAlarmHour(alarmData2.getAlarm2SettingList().get(i).getAlarmHour());
                        alarm.setAlarmMinute(alarmData2.getAlarm2SettingList().get(i).getAlarmMinute());
                        alarm.setAlarmId(alarmData2.getAlarm2SettingList().get(i).getAlarmId());
                        alarm.setOn_off(alarmData2.getAlarm2SettingList().get(i).isOpen());
                        alarm.setAlarmType(alarmData2.getAlarm2SettingList().get(i).getAlarmHour());
                        // The SDK's repeat string goes through getRepertAlarmStatusR, which
                        // reverses the character order; this undoes the reversal
                        // getRepertAlarmStatus applies when alarms are written.
                        alarm.setWeekRepeat(getRepertAlarmStatusR(alarmData2.getAlarm2SettingList().get(i).getRepeatStatus()));
                        arrayList.add(alarm);


                    }
                    if (bandAlarmDataCallBack != null) {
                        bandAlarmDataCallBack.getAllAlarm(arrayList);
                    }

                }
            });
        } else if (type == 3) {
            // Type 3 reads the alarms the ZhBraceletService returns from getAlarmData; if the
            // service is null, no callback is made at all.
            ArrayList<AlarmInfo> mAlarmList = new ArrayList<>();
            if (mBleService != null) {
                ArrayList<AlarmApp> arrayList = new ArrayList<AlarmApp>();
                mAlarmList = mBleService.getAlarmData();
                for (int i = 0; i < mAlarmList.size(); i++) {

                    AlarmApp list = new AlarmApp();
                    list.setAlarmHour(mAlarmList.get(i).getAlarmtHour());
                    list.setAlarmMinute(mAlarmList.get(i).getAlarmtMin());
                    list.setAlarmId(mAlarmList.get(i).getAlarmId());
                    // getCheckBoolean unpacks the alarm's data byte into flags: element 0 is used
                    // as on/off and elements 1 to 7 become the weekly repeat, so the array it
                    // returns needs at least eight entries.
                    list.setOn_off(mBleService.getCheckBoolean((byte) mAlarmList.get(i).getAlarmtData())[0]);
                    boolean[] mRepeatArray = mBleService.getCheckBoolean((byte) mAlarmList.get(i).getAlarmtData());
                    boolean[] mflag = new boolean[7];
                    for (int loop = 0; loop < mflag.length; loop++) {
                        mflag[loop] = mRepeatArray[loop + 1];
                    }
                    list.setWeekRepeat(mflag);
                    arrayList.add(list);
                    mBleService.getCheckBoolean((byte) mAlarmList.get(i).getAlarmtData());


                }
                if (bandAlarmDataCallBack != null) {
                    bandAlarmDataCallBack.getAllAlarm(arrayList);
                }

            }
        } else if (type == 4) {
            // Types 4 and 6 read from the local database, not the band, and parse each stored
            // string by position: [0] on/off, [1] epoch millis, [2] id, [3] repeat. A missing
            // field or a non-numeric value throws.
            ArrayList<AlarmApp> arrayList = new ArrayList<AlarmApp>();
            ArrayList<AlarmEntity> arrayList1 = dbimple.getAllDataAlarm();
            for (int i = 0; i < arrayList1.size(); i++) {
                AlarmApp alarmApp = new AlarmApp();
                String[] arr = arrayList1.get(i).getAlarm().split("#");
                // Any text other than exactly 'true', including 'false' or an empty field, counts
                // as off.
                if (arr[0].equals("true")) {
                    alarmApp.setOn_off(true);
                } else {
                    alarmApp.setOn_off(false);
                }

                long Miliseconds = Long.parseLong(arr[1]);
                Calendar calendarToCheckAlarm = Calendar.getInstance();
                calendarToCheckAlarm.setTimeInMillis(Miliseconds);
                // HOUR gives 0 to 11 and AM_PM gives 1 after noon, so adding 12 for PM yields a
                // 24-hour value; 7:30 PM reads HOUR 7 and AM_PM 1, giving 19. The date part of the
                // millis is ignored.
                int hour = calendarToCheckAlarm.get(Calendar.HOUR);
                int minute = calendarToCheckAlarm.get(Calendar.MINUTE);
                int am_pm = calendarToCheckAlarm.get(Calendar.AM_PM);
                if (am_pm == 1) {
                    hour = hour + 12;
                }


                MyLogger.println("AlarmTime>>>>Miliseconds>>>>" + "hour===" + hour + "   minute==" + minute + "====" + Miliseconds);

                alarmApp.setAlarmHour(hour);
                alarmApp.setAlarmMinute(minute);
                // The stored id is parsed from field 2 of the record, not taken from the entity's
                // own id column.
                alarmApp.setAlarmId(Integer.parseInt(arr[2]));
                alarmApp.setAlarmType(hour);
                // Type 4 stores the repeat as the signed decimal value of the byte from
                // getNewWeekRepeat, so casting back to byte restores the bits: '-64' gives byte
                // -64, and bit 64 then sets day 0.
                boolean[] mRepeatArra = getWeekReptArr((byte) Integer.parseInt(arr[3]));
                alarmApp.setWeekRepeat(mRepeatArra);


                arrayList.add(alarmApp);
            }
            if (bandAlarmDataCallBack != null) {
                bandAlarmDataCallBack.getAllAlarm(arrayList);
            }

        } else if (type == 5) {
            // Type 5 hands off to getAllAlarm, which reports both the list and its size from one
            // device query.
            getAllAlarm();
        } else if (type == 6) {
            // Same parsing as type 4, apart from the repeat field.
            ArrayList<AlarmApp> arrayList = new ArrayList<AlarmApp>();
            ArrayList<AlarmEntity> arrayList1 = dbimple.getAllDataAlarm();
            for (int i = 0; i < arrayList1.size(); i++) {
                AlarmApp alarmApp = new AlarmApp();
                String[] arr = arrayList1.get(i).getAlarm().split("#");
                if (arr[0].equals("true")) {
                    alarmApp.setOn_off(true);
                } else {
                    alarmApp.setOn_off(false);
                }

                long Miliseconds = Long.parseLong(arr[1]);
                Calendar calendarToCheckAlarm = Calendar.getInstance();
                calendarToCheckAlarm.setTimeInMillis(Miliseconds);
                int hour = calendarToCheckAlarm.get(Calendar.HOUR);
                int minute = calendarToCheckAlarm.get(Calendar.MINUTE);
                int am_pm = calendarToCheckAlarm.get(Calendar.AM_PM);
                if (am_pm == 1) {
                    hour = hour + 12;
                }


                MyLogger.println("AlarmTime>>>>Miliseconds>>>>" + "hour===" + hour + "   minute==" + minute + "====" + Miliseconds);

                alarmApp.setAlarmHour(hour);
                alarmApp.setAlarmMinute(minute);
                alarmApp.setAlarmId(Integer.parseInt(arr[2]));
                alarmApp.setAlarmType(hour);
                // Type 6 stores the repeat as seven '0'/'1' characters from
                // getRunWXRepeatAlarmString, so it is read back as characters rather than as a
                // byte.
                boolean[] mRepeatArra = getWeekReptRuNWx3(arr[3]);
                alarmApp.setWeekRepeat(mRepeatArra);


                arrayList.add(alarmApp);
            }
            if (bandAlarmDataCallBack != null) {
                bandAlarmDataCallBack.getAllAlarm(arrayList);
            }

        }
    }

    /**
     * Character i sets day i: '0' gives false and any other character gives true. A shorter string
     * leaves the remaining days false, and a string longer than seven characters throws; '1010000'
     * gives days 0 and 2.
     */
    private boolean[] getWeekReptRuNWx3(String s) {
        boolean[] mFlag = new boolean[7];

        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == '0') {

                mFlag[i] = false;
            } else {
                mFlag[i] = true;

            }
        }
        return mFlag;
    }

    /**
     * Works like getAlarm but reports only a count through getAllAlarmListSize. Types 1 and 5 send
     * the same requests as getAlarm, so type 5 also delivers the full list.
     */
    public void getAlarmListSize() {

        if (type == 0) {
            if (bandAlarmDataCallBack != null) {
                bandAlarmDataCallBack.getAllAlarmListSize(BandConnectionStatusImpl.getBandAlarmData(null).size());
            }
        } else if (type == 1) {
            if (KCTBluetoothManager.getInstance().getConnectState() == 3) {
                // Sets the size flag instead of the list flag, so the same settings request is
                // answered through getAllAlarmListSize.
                iscallForSize = true;
                byte[] mCmd = BLEBluetoothManager.BLE_COMMAND_a2d_getBraceletSet_pack();
                if (mCmd != null) {
                    KCTBluetoothManager.getInstance().sendCommand_a2d(mCmd);
                    MyLogger.println("SYNERGYBAND>>>>>>>>>>bandcheck>>process>>>> clock_pack2 ");
                }
            }
        } else if (type == 2) {

            // One-element arrays let the anonymous listener change these values. logCounter only numbers
            // the log lines.
            final int[] logCounter = {0};
            MyLogger.println("H band responce call 1" + ++logCounter[0]);
            // Lets the count be delivered only once, even if the SDK calls the listener more than
            // once for this read.
            final boolean[] isComplate = {true};
            VPOperateManager.getMangerInstance(context).readAlarm2(new IBleWriteResponse() {
                @Override
                public void onResponse(int i) {
                }
            }, new IAlarm2DataListListener() {

                @Override
                public void onAlarmDataChangeListListener(AlarmData2 alarmData2) {
                    MyLogger.println("H band " + alarmData2.getAlarm2SettingList().size());
                    MyLogger.println("H band responce 2" + ++logCounter[0]);

                    if (bandAlarmDataCallBack != null) {
                        if (isComplate[0]) {
                            isComplate[0] = false;
                            bandAlarmDataCallBack.getAllAlarmListSize(alarmData2.getAlarm2SettingList().size());
                        }
                    }
                }
            });
        } else if (type == 3) {
            // Runs only when both the service and the callback exist; the loop below only logs the
            // entries.
            if (mBleService != null && bandAlarmDataCallBack != null) {
                ArrayList<AlarmInfo> mAlarmList = mBleService.getAlarmData();
                if (mAlarmList != null && mAlarmList.size() > 0) {
                    for (int i = 0; i < mAlarmList.size(); i++) {
                        System.out.println("getAlarm AlarmInfoList " + mAlarmList.get(i).toString());
                    }
                } else {
                    System.out.println("getAlarm AlarmInfoList else case");
                }
                // The count comes from a second getAlarmData call, not from the mAlarmList already
                // fetched.
                bandAlarmDataCallBack.getAllAlarmListSize(mBleService.getAlarmData().size());
            }

        } else if (type == 4) {
            if (bandAlarmDataCallBack != null) {
                // Types 4 and 6 count database rows, so the size reflects the stored records, not
                // a reply from the band.
                bandAlarmDataCallBack.getAllAlarmListSize(dbimple.getAllDataAlarm().size());
            }
        } else if (type == 5) {
            getAllAlarm();
        } else if (type == 6) {
            if (bandAlarmDataCallBack != null) {
                bandAlarmDataCallBack.getAllAlarmListSize(dbimple.getAllDataAlarm().size());
            }
        }


    }


    /**
     * Position i becomes true only for the character '1'; any other character, and any position
     * past 6, gives false. The array is then reversed, so '1100000' gives true only for days 5 and
     * 6. It undoes getRepertAlarmStatus.
     */
    private static boolean[] getRepertAlarmStatusR(String repeatFlag) {
        boolean[] mRepeatArray = new boolean[7];
        // 0-6
        for (int i = 0; i < repeatFlag.length(); i++) {
            switch (i) {
                case 0:
                    if (repeatFlag.charAt(i) == '1') {
                        mRepeatArray[i] = true;
                    } else {

                        mRepeatArray[i] = false;
                    }
                    break;
                case 1:
                    if (repeatFlag.charAt(i) == '1') {
                        mRepeatArray[i] = true;
                    } else {
                        mRepeatArray[i] = false;
                    }
                    break;
                case 2:

                    if (repeatFlag.charAt(i) == '1') {
                        mRepeatArray[i] = true;
                    } else {

                        mRepeatArray[i] = false;
                    }
                    break;
                case 3:
                    if (repeatFlag.charAt(i) == '1') {
                        mRepeatArray[i] = true;
                    } else {

                        mRepeatArray[i] = false;
                    }
                    break;
                case 4:
                    if (repeatFlag.charAt(i) == '1') {
                        mRepeatArray[i] = true;
                    } else {

                        mRepeatArray[i] = false;
                    }
                    break;
                case 5:
                    if (repeatFlag.charAt(i) == '1') {
                        mRepeatArray[i] = true;
                    } else {

                        mRepeatArray[i] = false;
                    }
                    break;
                case 6:
                    if (repeatFlag.charAt(i) == '1') {
                        mRepeatArray[i] = true;
                    } else {

                        mRepeatArray[i] = false;
                    }
                    break;
                default:
                    break;
            }

        }
        // reverse the order of the days
        boolean[] M = new boolean[mRepeatArray.length];
        for (int k = 0; k < mRepeatArray.length; k++) {
            M[k] = mRepeatArray[mRepeatArray.length - 1 - k];
        }
        MyLogger.println("Synergy repeat alarm string value " + M);
        return M;
    }

    /**
     * Handles only type 0, where the object must be an SDK Alarm or the cast throws
     * ClassCastException; every other type returns null.
     */
    public boolean[] getWeekRepeat(Object object) {
        if (type == 0) {
            return ((Alarm) object).getWeekRepeat();
        }
        return null;
    }


    /**
     * For type 0, flips on/off on the first cached Alarm whose id matches. A null or empty cache
     * sends nothing; otherwise the list is sent even when no id matched.
     */
    public void setAlarmEnable(int alarmId, boolean enable) {
        if (type == 0) {
            System.out.println("AlarmActivity.setOnWristDevice>>>>>>>>>1234 =2== " + alarmId + "===========");
            List<Alarm> mAlarmList = LocalDataManager.getAlarm();

            if (mAlarmList != null && mAlarmList.size() != 0) {
                for (Alarm mAlarm : mAlarmList) {
                    System.out.println("AlarmActivity.setOnWristDevice check list size main alarm " + mAlarm.toString() + "\t\t" + enable);
                    if (mAlarm.getAlarmId() == alarmId) {
                        System.out.println("AlarmActivity.setOnWristDevice check list size main alarm inner" + mAlarm.toString());
                        mAlarm.setOn_off(enable);
                        System.out.println("AlarmActivity.setOnWristDevice check list size main alarm inner aftre" + mAlarm.toString());
                        break;
                    }
                }
                // BLEManager.setAlarm is given the whole list, not only the changed alarm.
                BLEManager.setAlarm(mAlarmList);
            }
        }

    }

    //******************************************Alarm Creat**************************************

    public void creatAlarm(int alarmId, int hour, int min, boolean[] repert, String title, String text) {

        // Each branch sends the new alarm to its band by a different route. Types 0, 4 and 6 also
        // store it locally here, and type 1 hands off to the full updateAlarm with id -1, so the
        // alarm is appended there.
        AppPreference appPreference = AppPreference.getInstance(context);
        if (type == 0) {
            // Only hour and minute are set; the date, seconds and milliseconds keep the current
            // time's values.
            Calendar calendarToAlarm = Calendar.getInstance();
            calendarToAlarm.set(Calendar.HOUR_OF_DAY, hour);
            calendarToAlarm.set(Calendar.MINUTE, min);
            List<Alarm> mAlarmList = LocalDataManager.getAlarm();
            if (mAlarmList == null) {
                mAlarmList = new ArrayList<>();
            }
            // A negative id takes a fresh one from AppPreference and a non-negative id is reused.
            // Either way the alarm is appended, because replacing an existing entry is done by
            // updateAlarm.
            if (alarmId < 0) {
                // If alarm id not specified, generate a unique one.
                alarmId = appPreference.getNewAlarmId();
            } else {
                System.out.println("AlarmActivity.setOnWristDevice changing old : " + alarmId);

            }

            Alarm alarm = new Alarm();
            alarm.setAlarmHour(hour);
            alarm.setAlarmMinute(min);
            alarm.setAlarmType(0);
            alarm.setOn_off(true);
            alarm.setWeekRepeat(repert);
            alarm.setAlarmId(alarmId);
            mAlarmList.add(alarm);

            BLEManager.setAlarm(mAlarmList);
            System.out.println("AlarmActivity.setOnWristDevice>>>>>>>>>1234 ==1= " + alarmId);
            System.out.println("AlarmActivity.setOnWristDevice>>>>>>>>>1234 ==01== " + alarmId + "======" + appPreference.getAlarms());
            // The repeat is stored with Arrays.toString, for example '[true, false, ...]'. Types 4
            // and 6 store a byte or a character string in that field, so the records are not
            // interchangeable between types.
            appPreference.setAlarmDetail(alarmId, "true#" + calendarToAlarm.getTimeInMillis() + "#" + String.valueOf(alarmId) + "#" + Arrays.toString(repert) + "#" + title + "#" + text);
            System.out.println("AlarmActivity.setOnWristDevice>>>>>>>>>1234 ==02== " + alarmId + "======" + appPreference.getAlarms());
        } else if (type == 1) {//Synergy Band
            // Nothing happens unless the connect state equals 3. mList is null, so updateAlarm
            // sends a table with only this alarm and then calls refresh, which needs a non-null
            // callback.
            if (KCTBluetoothManager.getInstance().getConnectState() == 3) {
                updateAlarm(-1, hour, min, repert, title, text, 1, null);
            }

        } else if (type == 2) {//H BAND

            // This uses the Alarm2Setting constructor without an id, while the modify path in
            // updateAlarm passes the id first. The repeat string comes from getRepertAlarmStatus,
            // which writes the days in reverse order.
            VPOperateManager.getMangerInstance(context).addAlarm2(new IBleWriteResponse() {
                @Override
                public void onResponse(int i) {
                    MyLogger.println("H band Add alarm api onResponse" + i);

                }
            }, new IAlarm2DataListListener() {

                @Override
                public void onAlarmDataChangeListListener(AlarmData2 alarmData2) {
                    MyLogger.println("H band Add alarm api onAlarmDataChangeListListener" + alarmData2.getAlarm2SettingList().toString());

                }
            }, new Alarm2Setting(hour, min, getRepertAlarmStatus(repert), 1, "0000-00-00", true));
        } else if (type == 3) {
            // Index 0 holds the enable flag and the days move to indices 1 to 7, the layout
            // getCheckInt packs and getAlarm unpacks; repert must have at most seven entries.
            if (mBleService != null) {
                boolean[] repert_status = new boolean[8];
                repert_status[0] = true;
                System.arraycopy(repert, 0, repert_status, 1, repert.length);
                // This branch does not read alarmId. addAlarmData receives the current list and a
                // new AlarmInfo, and the list it returns is the one saved.
                ArrayList<AlarmInfo> s = mBleService.addAlarmData(mBleService.getAlarmData(), new AlarmInfo(hour, min, mBleService.getCheckInt(repert_status)));
                mBleService.saveAlarmData(s);
                if (s != null && s.size() > 0) {
                    for (int i = 0; i < s.size(); i++) {
                        System.out.println("creatAlarm AlarmInfoList " + s.get(i).toString());
                    }
                } else {
                    System.out.println("creatAlarm AlarmInfoList else case");
                }

            }
        } else if (type == 4)
        {

            // As in type 0, only hour and minute are set on the calendar, and the type 4 readers
            // take back only those two fields.
            Calendar calendarToAlarm = Calendar.getInstance();
            calendarToAlarm.set(Calendar.HOUR_OF_DAY, hour);
            calendarToAlarm.set(Calendar.MINUTE, min);
            // A negative id becomes the row count plus one; three stored rows give id 4.
            int newAlarmId;
            if (alarmId < 0) {
                // If alarm id not specified, generate a unique one.
                newAlarmId = dbimple.getAllDataAlarm().size() + 1;
            } else {
                System.out.println("AlarmActivity.setOnWristDevice changing old : " + alarmId + "======" + getNewWeekRepeat(repert));
                newAlarmId = alarmId;
            }
            // isBoldDevice chooses between the schedule write in updateAlarmAndSchedule and a
            // plain writeAlarmClock; both get the same repeat byte from getNewWeekRepeat.
            if (fitSharedData.isBoldDevice()) {
                updateAlarmAndSchedule(FacebookSdk.getApplicationContext(), newAlarmId, hour, min, title, getNewWeekRepeat(repert), text);
            } else {
                System.out.println("AlarmActivity.setOnWristDevice changing drive : " + newAlarmId + "==" + getNewWeekRepeat(repert) + "=====" + hour + "===" + min + "===" + text);
                SuperBleSDK.getSDKSendBluetoothCmdImpl(BleApplication.getInstance()).writeAlarmClock(BleApplication.getInstance(), newAlarmId, getNewWeekRepeat(repert), hour, min, text
                );

            }
            // update local
            AppPreference appPreference2 = AppPreference.getInstance(context);
            String date = "true#";
            // Type 4 record: true, millis, id, repeat byte in decimal, title, text. The on/off
            // path of updateAlarm reads fields 4 and 5 back, so title and text must not contain
            // '#'; a null becomes the text 'null'.
            date = date + calendarToAlarm.getTimeInMillis() + "#" + String.valueOf(newAlarmId) + "#" + String.valueOf(getNewWeekRepeat(repert)) + "#" + String.valueOf(title) + "#" + String.valueOf(text);
            appPreference2.setAlarmDetail(newAlarmId, date);
            AlarmEntity entity = new AlarmEntity();
            entity.setAlarm(date);
            entity.setAlarmId(newAlarmId);
            dbimple.insertAlarmData(entity);

        } else if (type == 5)//Space
        {
            // The band receives alarmId unchanged as its slot id, so the caller must pass a slot
            // index; the full updateAlarm passes mList.size() for a new alarm. The date is set to
            // now.
            CRPAlarmClockInfo mCRPAlarmClockInfo = new CRPAlarmClockInfo();
            mCRPAlarmClockInfo.setHour(hour);
            mCRPAlarmClockInfo.setDate(new Date());
            mCRPAlarmClockInfo.setEnable(true);
            mCRPAlarmClockInfo.setMinute(min);
            // setRepeatModeC500Space encodes the days, and getSelectedDaysC500Space decodes them
            // when the list is read back.
            mCRPAlarmClockInfo.setRepeatMode(setRepeatModeC500Space(repert));
            mCRPAlarmClockInfo.setId(alarmId);
            ApiManager.getInstance().setAlarm(mCRPAlarmClockInfo);

        } else if (type == 6) {

            Calendar calendarToAlarm = Calendar.getInstance();
            calendarToAlarm.set(Calendar.HOUR_OF_DAY, hour);
            calendarToAlarm.set(Calendar.MINUTE, min);
            if (alarmId < 0) {
                // If alarm id not specified, generate a unique one.
                alarmId = dbimple.getAllDataAlarm().size() + 1;
            } else {
                System.out.println("AlarmActivity.setOnWristDevice changing old : " + alarmId + "======" + getNewWeekRepeat(repert));

            }
            AppPreference appPreference2 = AppPreference.getInstance(context);
            String date = "true#";
            // Type 6 record: true, millis, id, seven-character day string, day bit mask in
            // decimal, text; the title is not stored here.
            date = date + calendarToAlarm.getTimeInMillis() + "#" + String.valueOf(alarmId) + "#" + getRunWXRepeatAlarmString(repert) + "#" + getRunWXRepeatAlarm(repert) + "#" + String.valueOf(text);
            appPreference2.setAlarmDetail(alarmId, date);
            AlarmEntity entity = new AlarmEntity();
            entity.setAlarm(date);
            entity.setAlarmId(alarmId);
            dbimple.insertAlarmData(entity);
            // After saving, the whole table is rebuilt from the database and sent in one command
            // together with the user's personal data, so the band gets every stored alarm, padded
            // to at least four entries.
            WDBCommandManager.getInstance().command_a2d_setPersonal_pack(getRunWXAlarmList(), setPersnal("creatAlarm"));
        }

    }

    /**
     * Day i sets bit i+1, so bit 0 is never set; days 0 and 6 give 2 | 128 = 130. An array with
     * more than seven entries throws.
     */
    private int getRunWXRepeatAlarm(boolean[] repert) {
        int result = 0;
        int[] dayBits = {2, 4, 8, 16, 32, 64, 128};
        for (int i = 0; i < repert.length; i++) {
            if (repert[i]) {
                result = result | dayBits[i];
            }
        }
        return result;
    }

    /**
     * Writes one character per element, '1' for true; days 0 and 2 give '1010000', the form
     * getWeekReptRuNWx3 reads back.
     */
    private String getRunWXRepeatAlarmString(boolean[] repert) {
        String result = "";
        for (int i = 0; i < repert.length; i++) {
            if (repert[i]) {
                result = result + "1";
            } else {
                result = result + "0";

            }
        }
        return result;
    }

    /**
     * Days 0 to 5 map to bits 1 to 6 and day 6 wraps round to bit 0; days 0 and 6 give 2 + 1 = 3.
     * Indices past 6 add nothing, and getSelectedDaysC500Space reverses this mapping.
     */
    private int setRepeatModeC500Space(boolean[] repert) {


        int result = 0;
        for (int loop = 0; loop < repert.length; loop++) {
            switch (loop) {
                case 0:
                    if (repert[loop]) {
                        result = result + 2;
                    }
                    break;
                case 1:
                    if (repert[loop]) {
                        result = result + 4;
                    }
                    break;
                case 2:
                    if (repert[loop]) {
                        result = result + 8;
                    }
                    break;
                case 3:
                    if (repert[loop]) {
                        result = result + 16;
                    }
                    break;
                case 4:
                    if (repert[loop]) {
                        result = result + 32;
                    }
                    break;
                case 5:
                    if (repert[loop]) {
                        result = result + 64;
                    }
                    break;
                case 6:
                    if (repert[loop]) {
                        result = result + 1;
                    }
                    break;
            }
        }

        return result;
    }


    /**
     * Builds a one-alarm list for SuperBleSDK from the TB_Alarmstatue that addAlarm saves, and
     * sends it with an empty schedule list. The label fills both the text and the remind column,
     * and 10 is passed for both ring settings.
     */
    public void updateAlarmAndSchedule(Context appContext, int alarmId, int hour, int minutes, String mode, byte repeat, String label) {


        List<ZGAlarmClockScheduleHandler.ZGSchedule> zgSchedules = new ArrayList<>();


        List<ZGAlarmClockScheduleHandler.ZGAlarmClockBean> zgAlarmClockBeans = new ArrayList<>();
        // addAlarm saves the row before returning. It replaces a zero id, repeat, hour or minute
        // with the column default, so the values read back below can differ from the arguments.
        TB_Alarmstatue tb_alarmstatue = addAlarm(alarmId, repeat, hour, minutes, label, label, 10, 10);
        ZGAlarmClockScheduleHandler.ZGAlarmClockBean bean = new ZGAlarmClockScheduleHandler.ZGAlarmClockBean();
        bean.alarmHour = tb_alarmstatue.getAc_Hour();
        bean.alarmMinute = tb_alarmstatue.getAc_Minute();
        bean.alarmRingSetting = ZGAlarmClockScheduleHandler.getMode(tb_alarmstatue.getZg_mode(), tb_alarmstatue.getZg_number());
        KLog.e("alarm  " + tb_alarmstatue);
        String weekRepeatByIwown = "00000000";
        // addAlarm always sets open state 1, so the conversion below runs; the all-zero fallback
        // applies only to a closed row.
        if (tb_alarmstatue.getOpenState() != 0) {
            weekRepeatByIwown = getWeekRepeatByIwown((byte) tb_alarmstatue.getAc_Conf());
        }
        // The eight characters are read as binary with the first one highest; repeat byte -64
        // gives '10000010', which is 130.
        bean.alarmSet = Integer.parseInt(weekRepeatByIwown, 2);
        KLog.e("weekRepeatByIwown1 " + weekRepeatByIwown + " " + ByteUtil.bytesToString1(new byte[]{(byte) bean.alarmSet}));
        bean.text = tb_alarmstatue.getAc_String();
        zgAlarmClockBeans.add(bean);

        KLog.e("alram1s  " + zgAlarmClockBeans);


        SuperBleSDK.getSDKSendBluetoothCmdImpl(FacebookSdk.getApplicationContext()).setAlarmClockAndSchedule(BleApplication.getInstance(), zgAlarmClockBeans
                , zgSchedules);

    }

    /**
     * Returns eight '0'/'1' characters. The first is 1, masks 2 to 64 fill positions 1 to 6, and
     * mask 1 fills position 7. Bit 128 is never tested, so both 0 and -128 give '10000000'.
     */
    public static String getWeekRepeatByIwown(byte repeat) {
        int[] array = new int[8];
        if (repeat == 0) {
            return "10000000";
        }
        array[0] = 1;
        updateWeeksValue(array, repeat, (byte) 2, 1);
        updateWeeksValue(array, repeat, (byte) 4, 2);
        updateWeeksValue(array, repeat, (byte) 8, 3);
        updateWeeksValue(array, repeat, (byte) 16, 4);
        updateWeeksValue(array, repeat, (byte) 32, 5);
        updateWeeksValue(array, repeat, (byte) 64, 6);
        updateWeeksValue(array, repeat, (byte) 1, 7);
        KLog.e("getWeekRepeatByIwown " + Arrays.toString(array));
        StringBuilder sb = new StringBuilder();
        for (int i : array) {
            sb.append(i);
        }
        return sb.toString();
    }

    private static void updateWeeksValue(int[] array, byte repeat, byte mask, int index) {
        // 1=7
        if ((repeat & mask) > 0) {
            array[index] = 1;
        }
    }

    /**
     * Reverses the day array and then writes the first seven entries of the result as '1' or '0',
     * so days 0 and 1 give '0000011'. repeat needs at least seven entries; getRepertAlarmStatusR
     * undoes this.
     */
    private String getRepertAlarmStatus(boolean[] repeat) {
        boolean[] M = new boolean[repeat.length];
        for (int k = 0; k < repeat.length; k++) {
            M[k] = repeat[repeat.length - 1 - k];
        }
        String result = "";
        for (int i = 0; i < 7; i++) {
            switch (i) {
                case 0:
                    if (M[i]) {
                        result = result + "1";
                    } else {
                        result = result + "0";

                    }
                    break;
                case 1:
                    if (M[i]) {
                        result = result + "1";
                    } else {
                        result = result + "0";
                    }
                    break;
                case 2:
                    if (M[i]) {
                        result = result + "1";
                    } else {
                        result = result + "0";
                    }
                    break;
                case 3:
                    if (M[i]) {
                        result = result + "1";
                    } else {
                        result = result + "0";
                    }
                    break;
                case 4:
                    if (M[i]) {
                        result = result + "1";
                    } else {
                        result = result + "0";
                    }
                    break;
                case 5:
                    if (M[i]) {
                        result = result + "1";
                    } else {
                        result = result + "0";
                    }
                    break;
                case 6:
                    if (M[i]) {
                        result = result + "1";
                    } else {
                        result = result + "0";
                    }
                    break;
                default:
                    break;
            }

        }
        MyLogger.println("Synergy repeat alarm string value " + result);
        return result;
    }

    //******************************************Alarm Update**************************************

    public List<Object> updateAlarm(int alarmId, boolean enable, ArrayList<AlarmApp> mList) {
        AppPreference appPreference = AppPreference.getInstance(context);

        if (type == 0) {
            System.out.println("AlarmActivity.setOnWristDevice>>>>>>>>>1234 =2== " + alarmId + "===========");
            List<Alarm> mAlarmList = LocalDataManager.getAlarm();
            // This loop has no null check, unlike setAlarmEnable, so LocalDataManager must return
            // a list here.
            for (Alarm mAlarm : mAlarmList) {
                System.out.println("AlarmActivity.setOnWristDevice check list size main alarm " + mAlarm.toString() + "\t\t" + enable);
                if (mAlarm.getAlarmId() == alarmId) {
                    System.out.println("AlarmActivity.setOnWristDevice check list size main alarm inner" + mAlarm.toString());
                    mAlarm.setOn_off(enable);
                    System.out.println("AlarmActivity.setOnWristDevice check list size main alarm inner aftre" + mAlarm.toString());
                    break;
                }
            }
            BLEManager.setAlarm(mAlarmList);
            System.out.println("AlarmActivity.setOnWristDevice>>>>>>>>>1234 ==1== " + alarmId + "======" + appPreference.getAlarms());
            List<Object> objectList = new ArrayList<>();
            objectList.addAll(mAlarmList);
            return objectList;
        } else if (type == 1) {
            if (KCTBluetoothManager.getInstance().getConnectState() == 3) {
                ArrayList<HashMap<String, Object>> set_alarm = new ArrayList<HashMap<String, Object>>();
                Calendar calendarToAlarm = Calendar.getInstance();
                calendarToAlarm.set(Calendar.HOUR_OF_DAY, 10);
                calendarToAlarm.set(Calendar.MINUTE, 12);

                int newAlarmId;
                if (alarmId < 0) {
                    // If alarm id not specified, generate a unique one.
                    newAlarmId = appPreference.getNewAlarmId();
                } else {
                    System.out.println("AlarmActivity.setOnWristDevice changing old : " + alarmId);
                    newAlarmId = alarmId;
                }
                System.out.println("AlarmActivity.setOnWristDevice>>>>>>>>>1234 ==1= " + newAlarmId);
                System.out.println("AlarmActivity.setOnWristDevice>>>>>>>>>1234 ==01== " + newAlarmId + "======" + appPreference.getAlarms());
                appPreference.setAlarmDetail(newAlarmId, "true#" + calendarToAlarm.getTimeInMillis() + "#" + String.valueOf(newAlarmId) + "#" + String.valueOf(mList.get(alarmId).getAlarmHour()) + "#" + String.valueOf(mList.get(alarmId).getAlarmMinute()) + "#" + "fdfdf");
                System.out.println("AlarmActivity.setOnWristDevice>>>>>>>>>1234 ==02== " + newAlarmId + "======" + appPreference.getAlarms());

                // Rebuilds the band's whole alarm table: the entry at position newAlarmId takes
                // the new enable flag, every other entry keeps its current values, and all of them
                // are sent in one command.
                if (mList.size() > 0 && mList != null) {
                    for (int loop = 0; loop < mList.size(); loop++) {
                        if (newAlarmId == loop) {
                            HashMap<String, Object> inner_set_alarm = new HashMap<String, Object>();
                            inner_set_alarm.put("enable", enable);
                            inner_set_alarm.put("hour", mList.get(alarmId).getAlarmHour());
                            inner_set_alarm.put("minute", mList.get(alarmId).getAlarmMinute());
                            inner_set_alarm.put("repeat", getRepertAlarmStatus(mList.get(alarmId).getWeekRepeat()));
                            inner_set_alarm.put("type", 0);
                            set_alarm.add(inner_set_alarm);
                        } else if (newAlarmId != -1) {
                            HashMap<String, Object> inner_set_alarm = new HashMap<String, Object>();
                            inner_set_alarm.put("enable", mList.get(loop).getOn_off());
                            inner_set_alarm.put("hour", mList.get(loop).getAlarmHour());
                            inner_set_alarm.put("minute", mList.get(loop).getAlarmMinute());
                            inner_set_alarm.put("repeat", getRepertAlarmStatus(mList.get(loop).getWeekRepeat()));
                            inner_set_alarm.put("type", 0);
                            set_alarm.add(inner_set_alarm);
                        }
                    }
                }


                // If the pack helper returns null, nothing is sent and the caller gets no error.
                byte[] mCmd = BLEBluetoothManager.BLE_COMMAND_a2d_setAlarmClock_pack(set_alarm);
                if (mCmd != null) {
                    KCTBluetoothManager.getInstance().sendCommand_a2d(mCmd);
                    MyLogger.println("SYNERGYBAND>>>>>>>>>>bandcheck>>process>>>> clock_pack3 ");
                }
            }

        } else if (type == 2) {
            // Matches the stored alarm id, which AlarmAdapter passes, as the full update does.
            for (int i = 0; i < mList.size(); i++) {
                System.out.println("AlarmActivity.setOnWristDevice check list size main alarm " + mList.get(i).toString() + "\t\t" + enable);
                if (alarmId == mList.get(i).getAlarmId()) {
                    // modifyAlarm2 receives the alarm's stored settings with only the enable flag
                    // replaced. The loop stops at the first match, and when nothing matches no
                    // command is sent.
                    VPOperateManager.getMangerInstance(context).modifyAlarm2(new IBleWriteResponse() {
                        @Override
                        public void onResponse(int i) {
                            MyLogger.println("H band modify alarm api onResponse " + i);

                        }
                    }, new IAlarm2DataListListener() {

                        @Override
                        public void onAlarmDataChangeListListener(AlarmData2 alarmData2) {
                            MyLogger.println("H band modify alarm api onAlarmDataChangeListListener " + alarmData2.getAlarm2SettingList().toString());

                        }
                    }, new Alarm2Setting(mList.get(i).getAlarmId(), mList.get(i).getAlarmHour(), mList.get(i).getAlarmMinute(), getRepertAlarmStatus(mList.get(i).getWeekRepeat()), 1, "0000-00-00", enable));
                    break;
                }
            }
        } else if (type == 3) {
            // The matching alarm keeps its time and days; only flag 0 of its unpacked data byte is
            // replaced, and the repacked AlarmInfo is written at index i and saved.
            ArrayList<AlarmInfo> mAlarmList = mBleService.getAlarmData();
            if (mAlarmList != null && mAlarmList.size() > 0) {
                for (int i = 0; i < mAlarmList.size(); i++) {
                    if (alarmId == mAlarmList.get(i).getAlarmId()) {
                        boolean[] mRepeatArray = mBleService.getCheckBoolean((byte) mAlarmList.get(i).getAlarmtData());
                        mRepeatArray[0] = enable;
                        mBleService.saveAlarmData(mBleService.updateAlarmData(mAlarmList, new AlarmInfo(mAlarmList.get(i).getAlarmId(), mAlarmList.get(i).getAlarmtHour(), mAlarmList.get(i).getAlarmtMin(), mBleService.getCheckInt(mRepeatArray)), i));
                        System.out.println("update on-off " + enable + " AlarmInfoList " + mBleService.updateAlarmData(mAlarmList, new AlarmInfo(mAlarmList.get(i).getAlarmtHour(), mAlarmList.get(i).getAlarmtMin(), mBleService.getCheckInt(mRepeatArray)), i).toString());
                    }
                }

            } else {
                System.out.println("update on-off AlarmInfoList else case");
            }
        } else if (type == 4)
        {
            // Switching on writes the alarm to the band again from its stored fields, by the
            // schedule path or by writeAlarmClock; switching off calls closeAlarm with the id. In
            // both cases the record is rewritten with the new flag in field 0 and the other five
            // fields copied.
            ArrayList<AlarmEntity> d = dbimple.getAllDataAlarm();
            if (d != null && d.size() > 0) {
                for (int i = 0; i < d.size(); i++) {
                    if (d.get(i).getAlarmId() == alarmId) {
                        String[] arr = d.get(i).getAlarm().split("#");
                        long Miliseconds = Long.parseLong(arr[1]);
                        Calendar calendarToCheckAlarm = Calendar.getInstance();
                        calendarToCheckAlarm.setTimeInMillis(Miliseconds);
                        int hour = calendarToCheckAlarm.get(Calendar.HOUR);
                        int minute = calendarToCheckAlarm.get(Calendar.MINUTE);
                        int am_pm = calendarToCheckAlarm.get(Calendar.AM_PM);
                        if (am_pm == 1) {
                            hour = hour + 12;
                        }
                        // Field 3 holds the repeat byte written by creatAlarm or the full
                        // updateAlarm, so '-64' becomes byte -64 again.
                        byte rep = (byte) Integer.parseInt(arr[3]);
                        MyLogger.println("AlarmEdit>>>>>>on/off>2>" + alarmId + "=====" + enable);

                        if (enable == true) {

                            if (fitSharedData.isBoldDevice()) {
                                updateAlarmAndSchedule(FacebookSdk.getApplicationContext(), d.get(i).getAlarmId(), hour, minute, arr[4], rep, arr[5]);
                            } else {
                                SuperBleSDK.getSDKSendBluetoothCmdImpl(context.getApplicationContext()).writeAlarmClock(context.getApplicationContext(), alarmId, rep, hour, minute, arr[5]);
                            }
                        } else {
                            // Closing uses only the id, so a bold device is switched off by the
                            // same call as any other type 4 band.
                            SuperBleSDK.getSDKSendBluetoothCmdImpl(context.getApplicationContext()).closeAlarm(alarmId, context.getApplicationContext());
                        }
                        AppPreference appPreference2 = AppPreference.getInstance(context);
                        String date = "";
                        date = date + String.valueOf(enable) + "#" + calendarToCheckAlarm.getTimeInMillis() + "#" + arr[2] + "#" + arr[3] + "#" + arr[4] + "#" + arr[5];
                        appPreference2.setAlarmDetail(alarmId, date);
                        AlarmEntity entity = new AlarmEntity();
                        entity.setAlarm(date);
                        entity.setAlarmId(alarmId);
                        dbimple.insertAlarmData(entity);


                    }

                }

            }


        } else if (type == 5) {
            // alarmId is a position here; the band alarm takes its id from the AlarmApp at that
            // position, and its days are encoded again from that entry's array.
            for (int i = 0; i < mList.size(); i++) {
                if (alarmId == i) {
                    CRPAlarmClockInfo mCRPAlarmClockInfo = new CRPAlarmClockInfo();
                    mCRPAlarmClockInfo.setHour(mList.get(i).getAlarmHour());
                    mCRPAlarmClockInfo.setDate(new Date());
                    mCRPAlarmClockInfo.setEnable(enable);
                    mCRPAlarmClockInfo.setMinute(mList.get(i).getAlarmMinute());
                    mCRPAlarmClockInfo.setRepeatMode(setRepeatModeC500Space(mList.get(i).getWeekRepeat()));
                    mCRPAlarmClockInfo.setId(mList.get(i).getAlarmId());
                    ApiManager.getInstance().setAlarm(mCRPAlarmClockInfo);
                    System.out.println("AlarmActivity.setOnWristDevice check list size main alarm MainValues====" + mList.get(i).toString() + "\t\t" + enable + "=====" + setRepeatModeC500Space(mList.get(i).getWeekRepeat()));
                    break;
                }
            }
        } else if (type == 6) {
            // Only the matching local record is rewritten; the band then gets the entire table
            // rebuilt from the database, so the new flag reaches it as that entry's enable value.
            ArrayList<AlarmEntity> d = dbimple.getAllDataAlarm();
            if (d != null && d.size() > 0) {
                for (int i = 0; i < d.size(); i++) {
                    if (d.get(i).getAlarmId() == alarmId) {
                        String[] arr = d.get(i).getAlarm().split("#");
                        long Miliseconds = Long.parseLong(arr[1]);
                        Calendar calendarToCheckAlarm = Calendar.getInstance();
                        calendarToCheckAlarm.setTimeInMillis(Miliseconds);
                        int hour = calendarToCheckAlarm.get(Calendar.HOUR);
                        int minute = calendarToCheckAlarm.get(Calendar.MINUTE);
                        int am_pm = calendarToCheckAlarm.get(Calendar.AM_PM);

                        AppPreference appPreference2 = AppPreference.getInstance(context);
                        String date = "";
                        date = date + String.valueOf(enable) + "#" + calendarToCheckAlarm.getTimeInMillis() + "#" + arr[2] + "#" + arr[3] + "#" + arr[4] + "#" + arr[5];
                        appPreference2.setAlarmDetail(alarmId, date);
                        AlarmEntity entity = new AlarmEntity();
                        entity.setAlarm(date);
                        entity.setAlarmId(alarmId);
                        dbimple.insertAlarmData(entity);


                    }

                }

            }
            // This command is sent even when no row matched, which resends the current table
            // unchanged.
            WDBCommandManager.getInstance().command_a2d_setPersonal_pack(getRunWXAlarmList(), setPersnal("updateAlarm"));


        }
        return null;
    }


    /**
     * Creates or replaces an alarm with a new time and days; a negative alarmId means create, and
     * the method returns null on every path.
     */
    public List<Object> updateAlarm(int alarmId, int hour, int min, boolean[] repert, String title, String text, int
            week_day, ArrayList<AlarmApp> mList) {

        AppPreference appPreference = AppPreference.getInstance(context);

        if (type == 0) {

            List<Alarm> mAlarmList = LocalDataManager.getAlarm();
            if (mAlarmList == null) {
                mAlarmList = new ArrayList<>();
            }
            Calendar calendarToAlarm = Calendar.getInstance();
            calendarToAlarm.set(Calendar.HOUR_OF_DAY, hour);
            calendarToAlarm.set(Calendar.MINUTE, min);


            System.out.println("AlarmActivity.setOnWristDevice week " + week_day);
            int newAlarmId;
            if (alarmId < 0) {
                // If alarm id not specified, generate a unique one.
                newAlarmId = appPreference.getNewAlarmId();
            } else {
                System.out.println("AlarmActivity.setOnWristDevice changing old : " + alarmId);
                newAlarmId = alarmId;
            }
            // toAdd is true once an existing alarm has been replaced, so a new one is added only
            // when nothing matched. The match uses the raw alarmId, so a negative id never matches
            // and the alarm is appended with the generated id.
            boolean toAdd = false;
            for (Alarm a : mAlarmList) {
                if (a.getAlarmId() == alarmId) {
                    // replace
                    a.setAlarmHour(hour);
                    a.setAlarmMinute(min);
                    a.setOn_off(true);
                    a.setWeekRepeat(repert);
                    toAdd = true;
                    break;
                }
            }
            if (!toAdd) {
                // add new one.
                Alarm t = new Alarm();
                t.setAlarmHour(hour);
                t.setAlarmMinute(min);
                t.setAlarmType(0);
                t.setAlarmId(newAlarmId);
                t.setOn_off(true);
                t.setWeekRepeat(repert);
                mAlarmList.add(t);
            }

            // As in creatAlarm, the whole list goes to BLEManager.setAlarm in one call.
            BLEManager.setAlarm(mAlarmList);
            System.out.println("AlarmActivity.setOnWristDevice>>>>>>>>>1234 ==1== " + newAlarmId + "======" + appPreference.getAlarms());
            appPreference.setAlarmDetail(newAlarmId, "true#" + calendarToAlarm.getTimeInMillis() + "#" + String.valueOf(newAlarmId) + "#" + Arrays.toString(repert) + "#" + title + "#" + text);
            System.out.println("AlarmActivity.setOnWristDevice>>>>>>>>>1234 ==2== " + newAlarmId + "======" + text);

            if (bandAlarmDataCallBack != null) {
                System.out.println("AlarmActivity.refresh ccheck value >>>>>>>>>>>>>>>>>>> callback");
                // refresh is posted five seconds later through a Handler tied to the calling
                // thread's Looper, so this branch must run on a thread that has one, such as the
                // main thread.
                new Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                bandAlarmDataCallBack.refresh();
                            }
                        },
                        5000);

            }

        } else if (type == 1) {

            // M holds the days reversed, and getRepertAlarmStatus reverses them again, so the
            // string sent for this alarm keeps repert's order: days 0 and 1 give '1100000'.
            boolean[] M = new boolean[repert.length];

            for (int k = 0; k < repert.length; k++) {
                M[k] = repert[repert.length - 1 - k];
            }
            if (KCTBluetoothManager.getInstance().getConnectState() == 3) {
                ArrayList<HashMap<String, Object>> set_alarm = new ArrayList<HashMap<String, Object>>();
                Calendar calendarToAlarm = Calendar.getInstance();
                calendarToAlarm.set(Calendar.HOUR_OF_DAY, hour);
                calendarToAlarm.set(Calendar.MINUTE, min);
                // Captured before the id is replaced, so a new alarm is appended once after the
                // existing entries instead of overwriting the position that the generated id
                // happens to equal.
                boolean isNewAlarm = alarmId < 0;
                if (alarmId < 0) {
                    // If alarm id not specified, generate a unique one.
                    alarmId = appPreference.getNewAlarmId();
                } else {
                    System.out.println("AlarmActivity.setOnWristDevice changing old : " + alarmId);

                }
                System.out.println("AlarmActivity.setOnWristDevice>>>>>>>>>1234 ==1= " + alarmId);
                System.out.println("AlarmActivity.setOnWristDevice>>>>>>>>>1234 ==01== " + alarmId + "======" + appPreference.getAlarms());
                appPreference.setAlarmDetail(alarmId, "true#" + calendarToAlarm.getTimeInMillis() + "#" + String.valueOf(alarmId) + "#" + Arrays.toString(M) + "#" + title + "#" + "fdfdf");
                System.out.println("AlarmActivity.setOnWristDevice>>>>>>>>>1234 ==02== " + alarmId + "======" + appPreference.getAlarms());


                // With no current list, the table sent holds only this alarm.
                if (mList != null && mList.size() > 0) {
                    for (int loop = 0; loop < mList.size(); loop++) {
                        if (!isNewAlarm && alarmId == loop) {
                            HashMap<String, Object> inner_set_alarm = new HashMap<String, Object>();
                            inner_set_alarm.put("enable", true);
                            inner_set_alarm.put("hour", hour);
                            inner_set_alarm.put("minute", min);
                            inner_set_alarm.put("repeat", getRepertAlarmStatus(M));
                            inner_set_alarm.put("type", 0);
                            set_alarm.add(inner_set_alarm);
                        } else if (alarmId != -1) {
                            HashMap<String, Object> inner_set_alarm = new HashMap<String, Object>();
                            inner_set_alarm.put("enable", mList.get(loop).getOn_off());
                            inner_set_alarm.put("hour", mList.get(loop).getAlarmHour());
                            inner_set_alarm.put("minute", mList.get(loop).getAlarmMinute());
                            inner_set_alarm.put("repeat", getRepertAlarmStatus(mList.get(loop).getWeekRepeat()));
                            inner_set_alarm.put("type", 0);
                            set_alarm.add(inner_set_alarm);
                        }
                    }
                    if (isNewAlarm) {
                        HashMap<String, Object> inner_set_alarm = new HashMap<String, Object>();
                        inner_set_alarm.put("enable", true);
                        inner_set_alarm.put("hour", hour);
                        inner_set_alarm.put("minute", min);
                        inner_set_alarm.put("repeat", getRepertAlarmStatus(M));
                        inner_set_alarm.put("type", 0);
                        set_alarm.add(inner_set_alarm);
                    }
                } else {
                    HashMap<String, Object> inner_set_alarm = new HashMap<String, Object>();
                    inner_set_alarm.put("enable", true);
                    inner_set_alarm.put("hour", hour);
                    inner_set_alarm.put("minute", min);
                    inner_set_alarm.put("repeat", getRepertAlarmStatus(M));
                    inner_set_alarm.put("type", 0);
                    set_alarm.add(inner_set_alarm);
                }


                byte[] mCmd = BLEBluetoothManager.BLE_COMMAND_a2d_setAlarmClock_pack(set_alarm);
                if (mCmd != null) {
                    KCTBluetoothManager.getInstance().sendCommand_a2d(mCmd);
                    MyLogger.println("SYNERGYBAND>>>>>>>>>>bandcheck>>process>>>> clock_pack4 ");
                }
            }
            // refresh runs at once, even when nothing was sent because of the connect state, so
            // type 1 needs a non-null callback.
            bandAlarmDataCallBack.refresh();
        } else if (type == 2) {

            // An id found in mList is modified in place and the method returns at once; only when
            // no entry carries alarmId is a new alarm added. Both paths call refresh when the SDK
            // reports the changed list.
            for (int i = 0; i < mList.size(); i++) {
                if (alarmId == mList.get(i).getAlarmId()) {
                    MyLogger.println("H band Add alarm api onResponse" + i);
                    MyLogger.println("H band modify alarm getRepertAlarmStatus" + getRepertAlarmStatus(repert));
                    VPOperateManager.getMangerInstance(context).modifyAlarm2(new IBleWriteResponse() {
                        @Override
                        public void onResponse(int i) {

                        }
                    }, new IAlarm2DataListListener() {

                        @Override
                        public void onAlarmDataChangeListListener(AlarmData2 alarmData2) {
                            MyLogger.println("H band modify alarm api onAlarmDataChangeListListener " + alarmData2.getAlarm2SettingList().toString());
                            bandAlarmDataCallBack.refresh();

                        }
                    }, new Alarm2Setting(alarmId, hour, min, getRepertAlarmStatus(repert), 1, "0000-00-00", true));
                    return null;

                }
            }
            VPOperateManager.getMangerInstance(context).addAlarm2(new IBleWriteResponse() {
                @Override
                public void onResponse(int i) {
                    MyLogger.println("H band Add alarm api onResponse" + i);

                }
            }, new IAlarm2DataListListener() {

                @Override
                public void onAlarmDataChangeListListener(AlarmData2 alarmData2) {
                    MyLogger.println("H band Add alarm api onAlarmDataChangeListListener" + alarmData2.getAlarm2SettingList().toString());
                    bandAlarmDataCallBack.refresh();
                }
            }, new Alarm2Setting(hour, min, getRepertAlarmStatus(repert), 1, "0000-00-00", true));
        } else if (type == 3) {
            if (mBleService != null) {
                // A new alarm goes through creatAlarm with the current count as its id, a value
                // the type 3 creation branch does not read.
                if (alarmId < 0) {
                    // add new one.
                    creatAlarm(mBleService.getAlarmData().size(), hour, min, repert, title, text);
                } else {
                    ArrayList<AlarmInfo> mAlarmList = mBleService.getAlarmData();
                    mBleService.saveAlarmData(mAlarmList);

                    if (mAlarmList != null && mAlarmList.size() > 0) {
                        for (int i = 0; i < mAlarmList.size(); i++) {
                            if (alarmId == mAlarmList.get(i).getAlarmId()) {
                                // The replacement AlarmInfo is always enabled, carries the new
                                // days at indices 1 to 7, and is written at index i.
                                boolean[] repert_status = new boolean[8];
                                repert_status[0] = true;
                                System.arraycopy(repert, 0, repert_status, 1, repert.length);
                                mBleService.saveAlarmData(mBleService.updateAlarmData(mAlarmList, new AlarmInfo(hour, min, mBleService.getCheckInt(repert_status)), i));
                                System.out.println("update AlarmInfoList " + mAlarmList.get(i).toString());
                            }
                        }

                    } else {
                        System.out.println("creatAlarm AlarmInfoList else case");
                    }

                }
            }
        } else if (type == 4) {
            // Same steps as the type 4 branch of creatAlarm: choose an id, write to the band by
            // one of two routes, then store the record in preferences and the database.
            Calendar calendarToAlarm = Calendar.getInstance();
            calendarToAlarm.set(Calendar.HOUR_OF_DAY, hour);
            calendarToAlarm.set(Calendar.MINUTE, min);
            int newAlarmId;
            if (alarmId < 0) {
                // If alarm id not specified, generate a unique one.
                newAlarmId = dbimple.getAllDataAlarm().size() + 1;
            } else {
                System.out.println("AlarmActivity.setOnWristDevice changing old : " + alarmId);
                newAlarmId = alarmId;
            }
            MyLogger.println("AlarmActivity.sisBoldDevice==0" + newAlarmId + "====" + repert.toString() + "====" + (int) getNewWeekRepeat(repert));

            if (fitSharedData.isBoldDevice()) {
                updateAlarmAndSchedule(FacebookSdk.getApplicationContext(), newAlarmId, hour, min, title, getNewWeekRepeat(repert), text);
                MyLogger.println("AlarmActivity.sisBoldDevice==1= " + newAlarmId + "====" + repert.toString() + "====" + (int) getNewWeekRepeatBold(repert));

            } else {


                SuperBleSDK.getSDKSendBluetoothCmdImpl(context.getApplicationContext()).writeAlarmClock(context.getApplicationContext(), newAlarmId, getNewWeekRepeat(repert), hour, min, text);

            }
            // update local
            AppPreference appPreference2 = AppPreference.getInstance(context);
            String date = "true#";
            date = date + calendarToAlarm.getTimeInMillis() + "#" + String.valueOf(newAlarmId) + "#" + String.valueOf(getNewWeekRepeat(repert)) + "#" + String.valueOf(title) + "#" + String.valueOf(text);
            appPreference2.setAlarmDetail(newAlarmId, date);
            AlarmEntity entity = new AlarmEntity();
            entity.setAlarm(date);
            entity.setAlarmId(newAlarmId);
            dbimple.insertAlarmData(entity);

        } else if (type == 5) {
            // A negative id creates an alarm in the next slot, mList.size(). Otherwise alarmId is
            // a position, and the band id becomes 0, 1 or 2, with any position above 1 sent as 2,
            // matching the three slots getMaxAlarm gives type 5.
            if (alarmId < 0) {
                creatAlarm(mList.size(), hour, min, repert, title, text);
            } else {
                for (int loop = 0; loop < mList.size(); loop++) {
                    if (alarmId == loop) {
                        CRPAlarmClockInfo crpAlarmClockInfo = new CRPAlarmClockInfo();
                        crpAlarmClockInfo.setHour(hour);
                        crpAlarmClockInfo.setDate(new Date());
                        crpAlarmClockInfo.setEnable(true);
                        crpAlarmClockInfo.setMinute(min);
                        MyLogger.println("Space>>>Alarm>>1>" + hour + "===" + min + "=====" + alarmId + "=====" + mList.get(loop).getAlarmId());
                        if (alarmId == 0) {
                            crpAlarmClockInfo.setRepeatMode(setRepeatModeC500Space(repert));
                            crpAlarmClockInfo.setId(0);
                        } else if (alarmId == 1) {
                            crpAlarmClockInfo.setRepeatMode(setRepeatModeC500Space(repert));
                            crpAlarmClockInfo.setId(1);
                        } else {
                            crpAlarmClockInfo.setRepeatMode(setRepeatModeC500Space(repert));
                            crpAlarmClockInfo.setId(2);
                        }
                        MyLogger.println("Space>>>Alarm>>2>" + crpAlarmClockInfo.getHour() + "===" + crpAlarmClockInfo.getMinute() + "=====" + crpAlarmClockInfo.getId() + "=====" + mList.get(loop).getAlarmId());
                        ApiManager.getInstance().setAlarm(crpAlarmClockInfo);

                        break;
                    }
                }
            }


        } else if (type == 6) {
            Calendar calendarToAlarm = Calendar.getInstance();
            calendarToAlarm.set(Calendar.HOUR_OF_DAY, hour);
            calendarToAlarm.set(Calendar.MINUTE, min);
            if (alarmId < 0) {
                // If alarm id not specified, generate a unique one.
                alarmId = dbimple.getAllDataAlarm().size() + 1;
            } else {
                System.out.println("AlarmActivity.setOnWristDevice changing old : " + alarmId + "======" + getNewWeekRepeat(repert));

            }
            // Same record layout and full-table send as the type 6 branch of creatAlarm.
            int runWXRepeatAlarm = getRunWXRepeatAlarm(repert);

            AppPreference appPreference2 = AppPreference.getInstance(context);
            String date = "true#";
            date = date + calendarToAlarm.getTimeInMillis() + "#" + String.valueOf(alarmId) + "#" + getRunWXRepeatAlarmString(repert) + "#" + String.valueOf(runWXRepeatAlarm) + "#" + String.valueOf(text);
            appPreference2.setAlarmDetail(alarmId, date);
            AlarmEntity entity = new AlarmEntity();
            entity.setAlarm(date);
            entity.setAlarmId(alarmId);
            dbimple.insertAlarmData(entity);
            WDBCommandManager.getInstance().command_a2d_setPersonal_pack(getRunWXAlarmList(), setPersnal("updateAlarm2"));

        }
        return null;

    }


    /**
     * Builds the personal-data map sent with the type 6 alarm table. Gender is 1 for 'Male' in any
     * letter case and 0 otherwise, and height and weight are cut to int. Age and ideal weight come
     * from the detailEntity field, height and gender from a fresh lookup; the argument only labels
     * the log line.
     */
    private HashMap<String, Integer> setPersnal(String mString) {
        MyLogger.println("FirmWare<<<<<<<setPersnal>>>" + mString);
        HashMap<String, Integer> personalInfo = new HashMap<String, Integer>();
        int mHieght = (int) UserDetailEntity.getInstance(context).getHeight();
        MyLogger.println("FirmWare<<<<<<<Height>>>" + mHieght);
        personalInfo.put("gender", UserDetailEntity.getInstance(context).getGender().equalsIgnoreCase("Male") ? 1 : 0);
        personalInfo.put("age", detailEntity.getAge());
        personalInfo.put("heigth", mHieght);
        personalInfo.put("weight", (int) detailEntity.getIdealWeight());

        return personalInfo;

    }

    /**
     * Turns each database record into the map the type 6 command expects, in stored order, with
     * interval fixed at 0.
     */
    private ArrayList<HashMap<String, Object>> getRunWXAlarmList() {
        ArrayList<HashMap<String, Object>> aAlarmList = new ArrayList<HashMap<String, Object>>();

        ArrayList<AlarmEntity> arrayList1 = dbimple.getAllDataAlarm();
        for (int i = 0; i < arrayList1.size(); i++) {
            HashMap<String, Object> mAlarmApp = new HashMap<String, Object>();
            String[] arr = arrayList1.get(i).getAlarm().split("#");
            if (arr[0].equals("true")) {
                mAlarmApp.put("enable", true);
            } else {
                mAlarmApp.put("enable", false);

            }

            long Miliseconds = Long.parseLong(arr[1]);
            Calendar calendarToCheckAlarm = Calendar.getInstance();
            calendarToCheckAlarm.setTimeInMillis(Miliseconds);
            int hour = calendarToCheckAlarm.get(Calendar.HOUR);
            int minute = calendarToCheckAlarm.get(Calendar.MINUTE);
            int am_pm = calendarToCheckAlarm.get(Calendar.AM_PM);
            if (am_pm == 1) {
                hour = hour + 12;
            }


            mAlarmApp.put("hour", hour);
            mAlarmApp.put("minute", minute);
            mAlarmApp.put("interval", 0);
            // Field 4 is the decimal day bit mask from getRunWXRepeatAlarm, passed on as a string.
            mAlarmApp.put("repeat", arr[4]);
            aAlarmList.add(mAlarmApp);
        }

        // pad the list with disabled placeholder alarms up to four entries
        if (aAlarmList.size() < 4) {
            for (int i = aAlarmList.size(); i < 4; i++) {
                HashMap<String, Object> mAlarmApp = new HashMap<String, Object>();
                mAlarmApp.put("enable", false);
                // Each placeholder is disabled, and its hour, minute and repeat all equal its slot
                // index; two stored alarms give placeholders at slots 2 and 3.
                mAlarmApp.put("hour", i);
                mAlarmApp.put("minute", i);
                mAlarmApp.put("interval", 0);
                mAlarmApp.put("repeat", i);
                aAlarmList.add(mAlarmApp);
            }

        }

        return aAlarmList;
    }


//--------------------------------------------------------Connection-----------------------------------------------------------------------

    public void register() {
        // Only type 1 uses a listener. register and unRegister log the callback's class, so both
        // need an instance built with a callback, and each register should be matched by an
        // unRegister.
        if (type == 1) {
            MyLogger.println("Synergy BandAlarmImpl register current reference" + bandAlarmDataCallBack.getClass());

            KCTBluetoothManager.getInstance().registerListener(iConnectListener);
        }
    }

    public void unRegister() {
        if (type == 1) {
            MyLogger.println("Synergy BandAlarmImpl unRegister current reference" + bandAlarmDataCallBack.getClass());

            KCTBluetoothManager.getInstance().unregisterListener(iConnectListener);

        }
    }

    //-----------------------------------------------------------------------------------------------------------------------

    public interface AlarmUpdate {
        public void success();
    }

    //--------------------------------------------REPEAT Days-----------------------------------------------------------------


    private boolean[] selectedRepeatPos = {false, false, false, false, false, false,
            false};

    /**
     * Set only by the constructor that takes a callback; types 4 and 6 read and write alarm
     * records through it.
     */
    AlarmImpl dbimple;

    /**
     * Converts a repeat byte into the selected week days.
     *
     * @param weekRepeat repeat bit mask
     * @return selected days
     */
    public boolean[] getWeekReptArr(byte weekRepeat) {
        // Bit 64 gives day 0, down to bit 1 for day 6, the reverse of getNewWeekRepeat; bit 128 is
        // ignored. The result also replaces the selectedRepeatPos field, and the returned array is
        // that field.
        StringBuilder weekBuilder = new StringBuilder();
        selectedRepeatPos = new boolean[7];

        if ((weekRepeat & 64) != 0) {
            selectedRepeatPos[0] = true;
        }
        if ((weekRepeat & 32) != 0) {
            selectedRepeatPos[1] = true;
        }
        if ((weekRepeat & 16) != 0) {
            selectedRepeatPos[2] = true;
        }
        if ((weekRepeat & 8) != 0) {
            selectedRepeatPos[3] = true;
        }
        if ((weekRepeat & 4) != 0) {
            selectedRepeatPos[4] = true;
        }
        if ((weekRepeat & 2) != 0) {
            selectedRepeatPos[5] = true;
        }
        if ((weekRepeat & 1) != 0) {
            selectedRepeatPos[6] = true;
        }
        return selectedRepeatPos;
    }


    /**
     * Builds the repeat byte from the selected week days; the high bit is always set.
     */
    private byte getNewWeekRepeat(boolean[] selectedRepeatPos) {
        // Starting from 0x80 makes the result always negative as a byte; days 0 and 6 give 128 |
        // 64 | 1 = 193, which is -63. Entries past index 6 are ignored.
        byte rapweek = (byte) 0b10000000;
        for (int i = 0; i < selectedRepeatPos.length; i++) {
            switch (i) {
                case 0:
                    if (selectedRepeatPos[i]) {
                        rapweek |= 64;
                    }
                    break;
                case 1:
                    if (selectedRepeatPos[i]) {
                        rapweek |= 32;
                    }
                    break;
                case 2:
                    if (selectedRepeatPos[i]) {
                        rapweek |= 16;
                    }
                    break;
                case 3:
                    if (selectedRepeatPos[i]) {
                        rapweek |= 8;
                    }
                    break;
                case 4:
                    if (selectedRepeatPos[i]) {
                        rapweek |= 4;
                    }
                    break;
                case 5:
                    if (selectedRepeatPos[i]) {
                        rapweek |= 2;
                    }
                    break;
                case 6:
                    if (selectedRepeatPos[i]) {
                        rapweek |= 1;
                    }
                    break;
            }
        }

        MyLogger.println("Get new duplicate bytes：" + rapweek);
        return rapweek;
    }

    /**
     * Every day in the local all-true array is set, so this returns 0xFF, which is -1 as a byte,
     * for any argument.
     */
    private byte getNewWeekRepeatBold(boolean[] selectedRepeatPos) {
        boolean[] MfselectedRepeatPos = {true, true, true, true, true, true, true};

        byte rapweek = (byte) 0b10000000;

        for (int i = 0; i < MfselectedRepeatPos.length; i++) {
            switch (i) {
                case 0:
                    if (MfselectedRepeatPos[i]) {
                        rapweek |= 64;
                    }
                    break;
                case 1:
                    if (MfselectedRepeatPos[i]) {
                        rapweek |= 32;
                    }
                    break;
                case 2:
                    if (MfselectedRepeatPos[i]) {
                        rapweek |= 16;
                    }
                    break;
                case 3:
                    if (MfselectedRepeatPos[i]) {
                        rapweek |= 8;
                    }
                    break;
                case 4:
                    if (MfselectedRepeatPos[i]) {
                        rapweek |= 4;
                    }
                    break;
                case 5:
                    if (MfselectedRepeatPos[i]) {
                        rapweek |= 2;
                    }
                    break;
                case 6:
                    if (MfselectedRepeatPos[i]) {
                        rapweek |= 1;
                    }
                    break;
            }
        }

        MyLogger.println("Get new duplicate bytes>>>bold>>>>：" + rapweek);
        return rapweek;
    }


    //-------------------------------------------------------------------------------------------------
    FitSharedPrefreces fitSharedData;
    UserDetailEntity detailEntity = UserDetailEntity.getInstance(context);


    /**
     * Saves a new TB_Alarmstatue row and returns it. A zero id, repeat, hour or minute puts that
     * column back to its default instead of storing 0, and the open state is always set to 1.
     */
    public TB_Alarmstatue addAlarm(int Id, int Ac_Conf, int Ac_Hour, int Ac_minute, String Reminder_text, String Reminder_number, int zg_mode, int zg_number) {
        TB_Alarmstatue tb_alarmstatue = new TB_Alarmstatue();

        if (Id == 0) {
            tb_alarmstatue.setToDefault("id");
            tb_alarmstatue.setToDefault("Ac_Idx");
        } else {
            tb_alarmstatue.setId(Id);
            tb_alarmstatue.setAc_Idx(Id);
        }

        if (Ac_Conf == 0) {
            tb_alarmstatue.setToDefault("Ac_Conf");
        } else {
            tb_alarmstatue.setAc_Conf(Ac_Conf);
        }


        if (Ac_Hour == 0) {
            tb_alarmstatue.setToDefault("Ac_Hour");
        } else {
            tb_alarmstatue.setAc_Hour(Ac_Hour);
        }

        if (Ac_minute == 0) {
            tb_alarmstatue.setToDefault("Ac_Minute");
        } else {
            tb_alarmstatue.setAc_Minute(Ac_minute);
        }

        tb_alarmstatue.setDevice_name(PrefUtil.getString(context.getApplicationContext(), "com.zeroner.app.ACTION_DEVICE_NAME"));
        tb_alarmstatue.setOpenState(1);
        tb_alarmstatue.setRemind(Reminder_number);
        tb_alarmstatue.setAc_String(Reminder_text);
        tb_alarmstatue.setZg_mode(zg_mode);
        tb_alarmstatue.setZg_number(zg_number);

        // The row is saved here, so each call adds a stored record before the caller sends
        // anything to the band.
        tb_alarmstatue.save();


        return tb_alarmstatue;
    }


//------------------------------------------------SPACE------------------------------------------------------------------------------

    /**
     * Alarm clock
     */
    public void getAllAlarm() {
        // Type 5 read: if the application has no connection object, nothing is reported. Otherwise
        // one query answers both callbacks, list first and then size; a null reply reports size 0
        // and a null list, and posts the integer 0 on the EventBus.
        if (BleApplication.getInstance().mBleConnection != null) {

            BleApplication.getInstance().mBleConnection.queryAllAlarmClock(new CRPDeviceAlarmClockCallback() {
                @Override
                public void onAlarmClock(List<CRPAlarmClockInfo> crpAlarmClockInfos) {


                    if (crpAlarmClockInfos != null) {
                        System.out.println("ApiManager.onAlarmClock--- " + crpAlarmClockInfos.size());
                        ArrayList<AlarmApp> mAlarmApp = new ArrayList<AlarmApp>();
                        for (int i = 0; i < crpAlarmClockInfos.size(); i++) {
                            AlarmApp app = new AlarmApp();
                            app.setAlarmHour(crpAlarmClockInfos.get(i).getHour());
                            app.setAlarmMinute(crpAlarmClockInfos.get(i).getMinute());
                            app.setAlarmId(crpAlarmClockInfos.get(i).getId());
                            System.out.println("ApiManager.onAlarmClock--- " + crpAlarmClockInfos.get(i).getId() + "======" + crpAlarmClockInfos.get(i).isEnable());
                            // The repeat mode goes through getSelectedDaysC500Space, the inverse
                            // of the encoding used when alarms are written.
                            app.setWeekRepeat(getSelectedDaysC500Space(crpAlarmClockInfos.get(i).getRepeatMode()));
                            app.setOn_off(crpAlarmClockInfos.get(i).isEnable());
                            mAlarmApp.add(app);
                        }
                        if (bandAlarmDataCallBack != null) {
                            bandAlarmDataCallBack.getAllAlarm(mAlarmApp);
                        }
                        if (bandAlarmDataCallBack != null) {
                            bandAlarmDataCallBack.getAllAlarmListSize(mAlarmApp.size());
                        }
                    } else {
                        if (bandAlarmDataCallBack != null) {
                            bandAlarmDataCallBack.getAllAlarmListSize(0);
                            if (bandAlarmDataCallBack != null) {
                                bandAlarmDataCallBack.getAllAlarm(null);
                            }
                            EventBus.getDefault().post(0);
                            System.out.println("ApiManager.onAlarmClock----  size 0");

                        }

                    }
                }
            });

        }
    }

    /**
     * Takes bits off from 64 down to 1 by subtraction: bits 64 to 2 give days 5 to 0, and bit 1
     * gives day 6, so 3 gives days 0 and 6. Values of 128 or more leave a large remainder and turn
     * on extra days.
     */
    private boolean[] getSelectedDaysC500Space(int select) {
        boolean[] result = {false, false, false, false, false, false, false};
        int temp = select;
        if (temp >= 64) {
            result[5] = true;
            temp = temp - 64;
        }
        if (temp >= 32) {
            result[4] = true;
            temp = temp - 32;
        }
        if (temp >= 16) {
            result[3] = true;
            temp = temp - 16;
        }
        if (temp >= 8) {
            result[2] = true;
            temp = temp - 8;
        }
        if (temp >= 4) {
            result[1] = true;
            temp = temp - 4;
        }
        if (temp >= 2) {
            result[0] = true;
            temp = temp - 2;
        }
        if (temp >= 1) {
            result[6] = true;
        }

        return result;
    }


}
