package com.dravavik.bledemo.presenterinterface.bandconnection;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.dravavik.HealthSleep;
import com.dravavik.bledemo.ApiManager;
import com.dravavik.bledemo.BleApplication;
import com.dravavik.bledemo.bean.banddata.model.sport.HealthSport;
import com.dravavik.bledemo.bean.banddata.model.sport.HealthSportItem;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.receiver.BluetoothCallbackReceiverSpace;
import com.dravavik.bledemo.sync.SyncDataNew;
import com.dravavik.dao.BandHeartEntity;
import com.dravavik.homesynch.FloatingViewService;
import com.dravavik.homesynch.effects.LiveData;
import com.dradanor.wdblibrary.bean.BluetoothLeDevice;
import com.dradanor.wdblibrary.protocol.CommandParser;
import com.dradanor.wdblibrary.sdk.IReceiveListener;
import com.dradanor.wdblibrary.sdk.WDBBluetoothManager;
import com.dradanor.wdblibrary.sdk.WDBCommandManager;
import com.dradanor.wdblibrary.sdk.WDBConnectListener;
import com.evmero.protocol.VPOperateManager;
import com.evmero.protocol.listener.data.IBPDetectDataListener;
import com.evmero.protocol.listener.data.IHeartDataListener;
import com.evmero.protocol.listener.data.ISportDataListener;
import com.evmero.protocol.model.datas.BpData;
import com.evmero.protocol.model.datas.HeartData;
import com.evmero.protocol.model.datas.SportData;
import com.evmero.protocol.model.enums.EBPDetectModel;
import com.ido.ble.BLEManager;
import com.ido.ble.callback.LiveDataCallBack;
import com.valbelia.bluetooth.KCTBluetoothManager;
import com.valbelia.command.BLEBluetoothManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Dashboard side of the band data: starts a history sync or a live reading on the band of the
 * given type (0 to 6, Util.getBandType) and hands what the band layer reports back to the screens.
 * The band layer reports through the local broadcasts that ApiManager sends and
 * BluetoothCallbackReceiverSpace decodes ("ON_SUCCESS_DATA", "ON_LIVE_DATA", "BATTERY",
 * "ON_SLEEP_DATA"). Sync and live requests are sent here for the KCT (1) and CRP (5) bands, and the
 * live heart rate of the IDO (0) and VP (2) bands through their SDKs; a VP band (2) gives its totals
 * of today here, and its history is read by MainWristActivity.checkdata once its sync is reported
 * done; an IDO band's (0) sync is reported done at once, and the day page then reads its records;
 * a Zeroner band's (4) sync (SyncDataNew) is started here too, and hands the records it stores to the
 * callback registered here;
 * a WDB band's (6) history of a day (today's for a sync) is asked for here (callRunWXHistoryData)
 * and its totals handed to the dashboard's callback; the other families are read by their screens directly
 * (WristMainItemListFragmentLatest), so a sync asked of them here ends at once with onFailedData.
 */
public class MainActivityBandDataImpl {

    /** A live heart reading is running (one at a time across the screens). */
    public static boolean isCheckingLive = false;
    /** A history sync started by callData is running. */
    public static boolean isSynching = false;
    /** Last blood pressure shown: low (diastolic) and high (systolic). */
    public static int LBP;
    public static int HBP;

    /** A sync that reports nothing for this long is ended as failed. */
    private static final long SYNC_TIMEOUT_MS = 60000;

    /** History sync results, for MainWristActivity. */
    public interface BandDataCallBack {
        void getBatteryStatus(String battery);

        void getHeartRate(String heartRate);

        void onStartData();

        void onStopData();

        void onProgress(int progress);

        void onSuccessData();

        void onFailedData();

        void onGetSportData(HealthSport healthSport, List<HealthSportItem> list);

        void onGetSleepData(HealthSleep healthSleep);

        void onGetHeartRateData(ArrayList<BandHeartEntity> arrayList);

        void onFindDevice();
    }

    /** Live readings (heart rate, steps as LiveData) and battery level. */
    public interface LiveDataBand {
        void onLiveData(Object data);

        void onBatteryStatus(int level);
    }

    /** A live blood pressure reading. */
    public interface LiveDataBpBand {
        void onLiveData(int systolic, int diastolic);
    }

    /** Live step totals as LiveData, for the floating widget. */
    public interface LiveDataBandIWOWN {
        void onLiveDataIwown(Object data);
    }

    private static final List<LiveDataBand> liveListeners = new CopyOnWriteArrayList<>();
    private static final List<LiveDataBpBand> bpListeners = new CopyOnWriteArrayList<>();
    private static final List<LiveDataBandIWOWN> iwownListeners = new CopyOnWriteArrayList<>();
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /** The dashboard's sync results (registerDataCallback), which a WDB band's day history reaches. */
    private static BandDataCallBack dashboardCallBack;
    private static CommandParser wdbParser;

    private final Context context;
    private final int type;
    private BandDataCallBack bandDataCallBack;
    private LiveDataBand liveDataBand;
    private LiveDataBpBand liveDataBpBand;
    private final String caller;
    private boolean dataReceiverOn;
    private static boolean liveReceiverOn;

    private final Runnable syncTimeout = new Runnable() {
        @Override
        public void run() {
            if (isSynching) {
                isSynching = false;
                if (bandDataCallBack != null) {
                    bandDataCallBack.onFailedData();
                }
            }
        }
    };

    /** Sync results for the dashboard activity. */
    public MainActivityBandDataImpl(Context context, BandDataCallBack bandDataCallBack, int type) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.bandDataCallBack = bandDataCallBack;
        this.type = type;
        this.caller = context.getClass().getSimpleName();
    }

    /** Live heart/steps readings for a screen; caller names it in the logs. */
    public MainActivityBandDataImpl(Context context, LiveDataBand liveDataBand, int type, String caller) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.liveDataBand = liveDataBand;
        this.type = type;
        this.caller = caller;
    }

    /** Live blood pressure readings for a screen. */
    public MainActivityBandDataImpl(Context context, int type, LiveDataBpBand liveDataBpBand) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.liveDataBpBand = liveDataBpBand;
        this.type = type;
        this.caller = context.getClass().getSimpleName();
    }

    /** Asks a newly paired band for its basic state (battery), so the device screens have it. */
    public static void callDataBasic(int type) {
        if (type == 5) {
            ApiManager.getInstance().getBattery(BleApplication.getInstance());
        }
    }

    // ---- history sync -------------------------------------------------------------------

    private final BluetoothCallbackReceiverSpace dataReceiver = new BluetoothCallbackReceiverSpace() {
        @Override
        public void onSuccess() {
            if (isSynching) {
                isSynching = false;
                handler.removeCallbacks(syncTimeout);
                if (bandDataCallBack != null) {
                    bandDataCallBack.onSuccessData();
                }
            }
        }

        @Override
        public void onBattery(int battery) {
            if (bandDataCallBack != null) {
                bandDataCallBack.getBatteryStatus(String.valueOf(battery));
            }
        }

        @Override
        public void onSleepData(HealthSleep sleep) {
            if (bandDataCallBack != null) {
                bandDataCallBack.onGetSleepData(sleep);
            }
        }
    };

    public void registerDataCallback() {
        if (!dataReceiverOn) {
            LocalBroadcastManager.getInstance(context).registerReceiver(dataReceiver, filter("ON_SUCCESS_DATA", "BATTERY", "ON_SLEEP_DATA"));
            dataReceiverOn = true;
        }
        if (type == 4) {
            SyncDataNew.getInstance().setBandDataCallBack(bandDataCallBack);
        }
        dashboardCallBack = bandDataCallBack;
    }

    public void unregisterCallData() {
        if (dataReceiverOn) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(dataReceiver);
            dataReceiverOn = false;
        }
        if (type == 4) {
            SyncDataNew.getInstance().setBandDataCallBack(null);
        }
        if (dashboardCallBack == bandDataCallBack) {
            dashboardCallBack = null;
        }
        handler.removeCallbacks(syncTimeout);
    }

    /** Starts a history sync of today's steps and last night's sleep; who names the caller in the log. */
    public void callData(String who) {
        MyLogger.println("MainActivityBandDataImpl.callData " + who + " type " + type);
        if (isSynching) {
            return;
        }
        isSynching = true;
        if (bandDataCallBack != null) {
            bandDataCallBack.onStartData();
        }
        boolean sent = false;
        try {
            if (type == 5) {
                ApiManager.getInstance().syncStep();
                ApiManager.getInstance().syncSleep();
                sent = true;
            } else if (type == 1) {
                String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
                KCTBluetoothManager.getInstance().sendCommand_a2d(BLEBluetoothManager.BLE_COMMAND_a2d_synData_pack(3, today));
                sent = true;
            } else if (type == 2 && BandConnectionStatusImpl.isConnected()) {
                // A VP band's totals of today are the day's row (MainWristActivity stores them as "hband");
                // its history is read by MainWristActivity.checkdata once the sync is reported done
                VPOperateManager.getMangerInstance(context).readSportStep(null, new ISportDataListener() {
                    @Override
                    public void onSportDataChange(SportData data) {
                        Calendar today = Calendar.getInstance();
                        HealthSport healthSport = new HealthSport();
                        healthSport.setSportDataId(1L);
                        healthSport.setYear(today.get(Calendar.YEAR));
                        healthSport.setMonth(today.get(Calendar.MONTH));
                        healthSport.setDay(today.get(Calendar.DAY_OF_MONTH));
                        healthSport.setTotalStepCount(data.getStep());
                        healthSport.setTotalDistance((int) Math.round(data.getDis() * 1000));
                        healthSport.setTotalCalory((int) Math.round(data.getKcal()));
                        if (bandDataCallBack != null) {
                            bandDataCallBack.onGetSportData(healthSport, null);
                        }
                        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("ON_SUCCESS_DATA"));
                    }
                });
                sent = true;
            } else if (type == 0 && BandConnectionStatusImpl.isConnected()) {
                // The IDO SDK keeps the band's records (LocalDataManager); the day page stores them anew once the sync is reported done
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("ON_SUCCESS_DATA"));
                sent = true;
            } else if (type == 4) {
                // A Zeroner band's sync (SyncDataNew) reports its own end as a SyncDataEvent
                SyncDataNew.getInstance().syncDataInfo();
                isSynching = false;
                return;
            } else if (type == 6 && BandConnectionStatusImpl.isConnected()) {
                callRunWXHistoryData(new Date());
                sent = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (sent) {
            handler.removeCallbacks(syncTimeout);
            handler.postDelayed(syncTimeout, SYNC_TIMEOUT_MS);
        } else {
            isSynching = false;
            if (bandDataCallBack != null) {
                bandDataCallBack.onFailedData();
            }
        }
    }

    /** Ends the running sync as stopped by the user. */
    public void StopData() {
        handler.removeCallbacks(syncTimeout);
        if (isSynching) {
            isSynching = false;
            if (bandDataCallBack != null) {
                bandDataCallBack.onStopData();
            }
        }
    }

    /** Asks a WDB band (6) for its history of the given day; its reply reaches wdbHistory. */
    public void callRunWXHistoryData(Date date) {
        MyLogger.println("MainActivityBandDataImpl.callRunWXHistoryData " + date);
        if (wdbParser == null) {
            wdbParser = new CommandParser(context);
        }
        WDBBluetoothManager.getInstance().registerListener(wdbListener);
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        WDBCommandManager.getInstance().command_a2d_historyData_pack(day);
    }

    /** The WDB band's packets, for CommandParser. */
    private static final WDBConnectListener wdbListener = new WDBConnectListener() {
        @Override
        public void onScanDevice(BluetoothLeDevice bluetoothLeDevice) {
        }

        @Override
        public void onConnectDevice(BluetoothDevice device) {
        }

        @Override
        public void onConnectState(int connectState) {
        }

        @Override
        public void onCommand_d2a(byte[] data) {
            wdbParser.parseCommand(data, wdbHistory);
        }
    };

    /**
     * CommandParser's history reply (0x24), a day at a time (a burst holds each day asked for in a
     * row): the steps as the day's row and each sleep as its own, both of the records' own day, then
     * the sync is reported done so the day page reads them. A sleep is a run of light and deep rows
     * ten minutes apart (an awake row or a missing row ends it); it starts at its first row and ends
     * ten minutes after its last, at 23:59 at the latest, so it stays in its day. A day synced again
     * hands on its earlier sleeps with the same starts, so the sleep table keeps only what is new.
     */
    private static final IReceiveListener wdbHistory = new IReceiveListener() {
        @Override
        public void onReceiveData(int type, Object obj) {
            if (type != 0x24 || dashboardCallBack == null) {
                return;
            }
            Map<String, List<Map<String, String>>> days = new LinkedHashMap<>();
            for (Map<String, String> hour : (List<Map<String, String>>) ((Object[]) obj)[1]) {
                // each hour's "data" is its day and hour, e.g. "2026-5-7 9:00:00"
                String key = hour.get("data").split(" ")[0];
                if (!days.containsKey(key)) {
                    days.put(key, new ArrayList<Map<String, String>>());
                }
                days.get(key).add(hour);
            }
            for (List<Map<String, String>> hours : days.values()) {
                String[] day = hours.get(0).get("data").split("[- ]");
                HealthSport healthSport = new HealthSport();
                healthSport.setYear(Integer.parseInt(day[0]));
                healthSport.setMonth(Integer.parseInt(day[1]) - 1);
                healthSport.setDay(Integer.parseInt(day[2]));
                int steps = 0;
                // each sleep: its first row's minute of the day, the minute after its last row, light and deep minutes
                List<int[]> sleeps = new ArrayList<>();
                int[] sleep = null;
                for (Map<String, String> hour : hours) {
                    steps += Integer.parseInt(hour.get("step"));
                    // rows "2026-05-7 9:10|2;": time, then 0 awake, 1 light, 2 deep, each for ten minutes
                    for (String row : hour.get("sleepArr").split(";")) {
                        if (!row.endsWith("|1") && !row.endsWith("|2")) {
                            sleep = null;
                            continue;
                        }
                        String[] at = row.substring(row.indexOf(' ') + 1, row.indexOf('|')).split(":");
                        int minute = Integer.parseInt(at[0]) * 60 + Integer.parseInt(at[1]);
                        if (sleep == null || sleep[1] != minute) {
                            sleep = new int[]{minute, minute, 0, 0};
                            sleeps.add(sleep);
                        }
                        sleep[1] = minute + 10;
                        sleep[row.endsWith("|1") ? 2 : 3] += 10;
                    }
                }
                healthSport.setTotalStepCount(steps);
                dashboardCallBack.onGetSportData(healthSport, null);
                for (int[] one : sleeps) {
                    HealthSleep healthSleep = new HealthSleep();
                    healthSleep.setYear(healthSport.getYear());
                    healthSleep.setMonth(healthSport.getMonth() + 1);
                    healthSleep.setDay(healthSport.getDay());
                    healthSleep.setSleepStartedTimeH(one[0] / 60);
                    healthSleep.setSleepStartedTimeM(one[0] % 60);
                    int ended = Math.min(one[1], 23 * 60 + 59);
                    healthSleep.setSleepEndedTimeH(ended / 60);
                    healthSleep.setSleepEndedTimeM(ended % 60);
                    healthSleep.setLightSleepMinutes(one[2]);
                    healthSleep.setDeepSleepMinutes(one[3]);
                    healthSleep.setTotalSleepMinutes(one[2] + one[3]);
                    dashboardCallBack.onGetSleepData(healthSleep);
                }
            }
            isSynching = false;
            dashboardCallBack.onSuccessData();
        }
    };

    // ---- live readings --------------------------------------------------------------------

    private static final BluetoothCallbackReceiverSpace liveReceiver = new BluetoothCallbackReceiverSpace() {
        @Override
        public void onLiveData(int steps, int calories, double distance) {
            LiveData liveData = new LiveData();
            liveData.totalStep = steps;
            liveData.totalCalories = calories;
            liveData.totalDistances = distance;
            for (LiveDataBandIWOWN listener : iwownListeners) {
                listener.onLiveDataIwown(liveData);
            }
            for (LiveDataBand listener : liveListeners) {
                listener.onLiveData(liveData);
            }
        }

        @Override
        public void onBattery(int battery) {
            for (LiveDataBand listener : liveListeners) {
                listener.onBatteryStatus(battery);
            }
        }
    };

    private void liveReceiver(boolean on) {
        if (on && !liveReceiverOn) {
            LocalBroadcastManager.getInstance(context).registerReceiver(liveReceiver, filter("ON_LIVE_DATA", "BATTERY"));
            liveReceiverOn = true;
        } else if (!on && liveReceiverOn && liveListeners.isEmpty() && iwownListeners.isEmpty()) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(liveReceiver);
            liveReceiverOn = false;
        }
    }

    /** The VP band's (2) live heart rate, handed on as HeartData; FloatingViewService reads it as LiveData. */
    private static final IHeartDataListener vpHeart = new IHeartDataListener() {
        @Override
        public void onDataChange(HeartData data) {
            LiveData liveData = new LiveData();
            liveData.heartRate = data.getData();
            for (LiveDataBand listener : liveListeners) {
                listener.onLiveData(listener instanceof FloatingViewService ? liveData : data);
            }
        }
    };

    /** The IDO band's (0) answer to BLEManager.getLiveData, handed on as LiveData. */
    private static final LiveDataCallBack.ICallBack idoLive = new LiveDataCallBack.ICallBack() {
        @Override
        public void onGetLiveData(int steps, int calories, int distance, int heartRate) {
            LiveData liveData = new LiveData();
            liveData.totalStep = steps;
            liveData.totalCalories = calories;
            liveData.totalDistances = distance;
            liveData.heartRate = heartRate;
            for (LiveDataBand listener : liveListeners) {
                listener.onLiveData(liveData);
            }
        }
    };

    /** The VP band's (2) blood pressure reading, handed to the screens registered for it. */
    private static final IBPDetectDataListener vpBp = new IBPDetectDataListener() {
        @Override
        public void onDataChange(BpData data) {
            for (LiveDataBpBand listener : bpListeners) {
                listener.onLiveData(data.getHighPressure(), data.getLowPressure());
            }
        }
    };

    /** Starts a live heart reading for this screen's LiveDataBand; who names the caller. */
    public void registerBatteryCallback(String who) {
        MyLogger.println("MainActivityBandDataImpl.registerBatteryCallback " + who + " (" + caller + ")");
        if (liveDataBand != null && !liveListeners.contains(liveDataBand)) {
            liveListeners.add(liveDataBand);
        }
        liveReceiver(true);
        isCheckingLive = true;
        if (type == 5) {
            ApiManager.getInstance().startHeartRate();
        } else if (type == 2) {
            VPOperateManager.getMangerInstance(context).startDetectHeart(null, vpHeart);
        } else if (type == 0) {
            BLEManager.registerLiveDataCallBack(idoLive);
            BLEManager.getLiveData();
        }
    }

    public void unregisterBatteryCallback(String who) {
        MyLogger.println("MainActivityBandDataImpl.unregisterBatteryCallback " + who + " (" + caller + ")");
        if (liveDataBand != null) {
            liveListeners.remove(liveDataBand);
        }
        if (iwownListeners.isEmpty()) {
            liveReceiver(false);
        }
        isCheckingLive = false;
        if (type == 5) {
            ApiManager.getInstance().stopHeartRate();
        } else if (type == 2) {
            VPOperateManager.getMangerInstance(context).stopDetectHeart(null);
        } else if (type == 0) {
            BLEManager.unregisterLiveDataCallBack(idoLive);
        }
    }

    /** Asks the band for its current totals, which arrive as live data. */
    public void getLiveDataCallback() {
        liveReceiver(true);
        if (type == 5) {
            ApiManager.getInstance().syncStep();
        }
    }

    public void registerLiveBandData(LiveDataBandIWOWN listener) {
        if (listener != null && !iwownListeners.contains(listener)) {
            iwownListeners.add(listener);
        }
        liveReceiver(true);
    }

    /** Stops the live step feed for this object's screen (the argument only marks the call). */
    public void unregisterLiveBandData(LiveDataBandIWOWN listener) {
        iwownListeners.clear();
        if (liveDataBand == null || !liveListeners.contains(liveDataBand)) {
            liveReceiver(false);
        }
    }

    /** Live blood pressure for this screen's LiveDataBpBand: a VP band (2) measures one. */
    public void registerBpCallback() {
        if (liveDataBpBand != null && !bpListeners.contains(liveDataBpBand)) {
            bpListeners.add(liveDataBpBand);
        }
        if (type == 2) {
            VPOperateManager.getMangerInstance(context).startDetectBP(null, vpBp, EBPDetectModel.DETECT_MODEL_PUBLIC);
        }
    }

    public void unregisterBpCallback() {
        if (liveDataBpBand != null) {
            bpListeners.remove(liveDataBpBand);
        }
        if (type == 2) {
            VPOperateManager.getMangerInstance(context).stopDetectBP(null, EBPDetectModel.DETECT_MODEL_PUBLIC);
        }
    }

    /** WDB run feed on/off, for the floating widget. */
    public void setRunRegisterBand() {
        liveReceiver(true);
    }

    public void setRunUnRegisterBand() {
        if (iwownListeners.isEmpty() && (liveDataBand == null || !liveListeners.contains(liveDataBand))) {
            liveReceiver(false);
        }
    }

    /** Drops every receiver and listener this object registered. */
    public void unregisterApisCallBackListenrers() {
        unregisterCallData();
        if (liveDataBand != null) {
            liveListeners.remove(liveDataBand);
        }
        if (liveDataBpBand != null) {
            bpListeners.remove(liveDataBpBand);
        }
        liveReceiver(false);
    }

    private static IntentFilter filter(String... actions) {
        IntentFilter intentFilter = new IntentFilter();
        for (String action : actions) {
            intentFilter.addAction(action);
        }
        return intentFilter;
    }
}
