/* Stand-in for the IDO band SDK's BLEManager (static entry point). Scans find, and connect/bind/
 * settings go to, the shared simulated band (bandsim.SimBand); settings and messages reach it only
 * while it is connected, and are read back through LocalDataManager. */
package com.ido.ble;

import android.app.Application;

import com.ido.ble.bluetooth.device.BLEDevice;
import com.ido.ble.callback.ConnectCallBack;
import com.ido.ble.callback.DeviceControlAppCallBack;
import com.ido.ble.callback.LiveDataCallBack;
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import bandsim.SimBand;

public class BLEManager {

    static final String PREFIX = "ido.";

    private static final List<ConnectCallBack.ICallBack> connectCallBacks = new CopyOnWriteArrayList<>();
    private static final List<ScanCallBack.ICallBack> scanCallBacks = new CopyOnWriteArrayList<>();
    private static final List<DeviceControlAppCallBack.ICallBack> controlCallBacks = new CopyOnWriteArrayList<>();
    private static final List<LiveDataCallBack.ICallBack> liveCallBacks = new CopyOnWriteArrayList<>();
    private static volatile boolean scanning;
    private static boolean listening;

    private static final SimBand.Listener bandListener = new SimBand.Listener() {
        @Override
        public void onConnectionChanged(boolean connected) {
            for (ConnectCallBack.ICallBack cb : connectCallBacks) {
                if (connected) {
                    cb.onConnectSuccess();
                    cb.onInitCompleted();
                } else {
                    cb.onConnectBreak();
                }
            }
        }

        @Override
        public void onBandEvent(String event) {
            for (DeviceControlAppCallBack.ICallBack cb : controlCallBacks) {
                if (SimBand.EVENT_TAKE_PHOTO.equals(event)) {
                    cb.onControlEvent(DeviceControlAppCallBack.DeviceControlEventType.TAKE_ONE_PHOTO);
                } else if (SimBand.EVENT_FIND_PHONE.equals(event)) {
                    cb.onFindPhone(true, System.currentTimeMillis());
                }
            }
        }
    };

    private static synchronized void listen() {
        if (!listening) {
            SimBand.get().addListener(bandListener);
            listening = true;
        }
    }

    public static void onApplicationCreate(Application application) {
        SimBand.init(application);
        listen();
    }

    public static void init() {
        listen();
    }

    // ---------------------------------------------------------------- callbacks

    public static void registerConnectCallBack(ConnectCallBack.ICallBack cb) {
        listen();
        if (cb != null && !connectCallBacks.contains(cb)) connectCallBacks.add(cb);
    }

    public static void unregisterConnectCallBack(ConnectCallBack.ICallBack cb) {
        connectCallBacks.remove(cb);
    }

    public static void registerScanCallBack(ScanCallBack.ICallBack cb) {
        if (cb != null && !scanCallBacks.contains(cb)) scanCallBacks.add(cb);
    }

    public static void unregisterScanCallBack(ScanCallBack.ICallBack cb) {
        scanCallBacks.remove(cb);
    }

    public static void registerDeviceControlAppCallBack(DeviceControlAppCallBack.ICallBack cb) {
        listen();
        if (cb != null && !controlCallBacks.contains(cb)) controlCallBacks.add(cb);
    }

    public static void unregisterDeviceControlAppCallBack(DeviceControlAppCallBack.ICallBack cb) {
        controlCallBacks.remove(cb);
    }

    // ---------------------------------------------------------------- scan and connection

    public static void startScanDevices() {
        scanning = true;
        for (ScanCallBack.ICallBack cb : scanCallBacks) cb.onStart();
        SimBand.post(new Runnable() {
            @Override
            public void run() {
                if (!scanning) return;
                SimBand band = SimBand.get();
                BLEDevice device = new BLEDevice();
                device.mDeviceName = band.getName();
                device.mDeviceAddress = band.getMac();
                device.mRssi = band.getRssi();
                for (ScanCallBack.ICallBack cb : scanCallBacks) cb.onFindDevice(device);
            }
        });
    }

    public static void stopScanDevices() {
        if (scanning) {
            scanning = false;
            for (ScanCallBack.ICallBack cb : scanCallBacks) cb.onScanFinished();
        }
    }

    public static void connect(final BLEDevice device) {
        listen();
        for (ConnectCallBack.ICallBack cb : connectCallBacks) cb.onConnectStart();
        SimBand.post(new Runnable() {
            @Override
            public void run() {
                for (ConnectCallBack.ICallBack cb : connectCallBacks) cb.onConnecting();
                SimBand band = SimBand.get();
                if (device == null || !band.connect(device.mDeviceAddress)) {
                    for (ConnectCallBack.ICallBack cb : connectCallBacks) cb.onConnectFailed();
                } else {
                    band.putSetting(PREFIX + "device", device.mDeviceAddress);
                }
            }
        });
    }

    /** Reconnects to the last band connected with connect(). */
    public static void autoConnect() {
        String address = SimBand.get().getSetting(PREFIX + "device", (String) null);
        if (address == null) {
            for (ConnectCallBack.ICallBack cb : connectCallBacks) cb.onConnectFailed();
            return;
        }
        BLEDevice device = new BLEDevice();
        device.mDeviceAddress = address;
        connect(device);
    }

    public static void disConnect() {
        SimBand.get().disconnect();
    }

    public static boolean isConnected() {
        return SimBand.get().isConnected();
    }

    public static void bind() {
        if (isConnected()) SimBand.get().putSetting(PREFIX + "bound", true);
    }

    public static void unbind() {
        SimBand.get().putSetting(PREFIX + "bound", false);
    }

    public static void forceUnbind() {
        SimBand.get().resetSettings();
        SimBand.get().disconnect();
    }

    public static void reBoot() {
        SimBand band = SimBand.get();
        if (band.isConnected()) {
            band.disconnect();
            band.connect(null);
        }
    }

    public static void registerLiveDataCallBack(LiveDataCallBack.ICallBack cb) {
        if (cb != null && !liveCallBacks.contains(cb)) liveCallBacks.add(cb);
    }

    public static void unregisterLiveDataCallBack(LiveDataCallBack.ICallBack cb) {
        liveCallBacks.remove(cb);
    }

    /** The band answers with today's totals and its current heart rate to the live data callbacks. */
    public static void getLiveData() {
        SimBand.get().putSetting(PREFIX + "live_requested", System.currentTimeMillis());
        SimBand.postDelayed(new Runnable() {
            @Override
            public void run() {
                SimBand band = SimBand.get();
                if (!band.isConnected()) return;
                int[] today = SimBand.ymd(System.currentTimeMillis());
                int steps = 0, calories = 0, distance = 0;
                for (SimBand.StepRecord r : band.stepsOfDay(today[0], today[1], today[2])) {
                    steps += r.steps; calories += r.calories; distance += r.distance;
                }
                for (LiveDataCallBack.ICallBack cb : liveCallBacks) cb.onGetLiveData(steps, calories, distance, band.currentHeartRate());
            }
        }, SimBand.REPLY_DELAY_MS);
    }

    // ---------------------------------------------------------------- camera

    public static void enterCameraMode() {
        set("camera_mode", true);
    }

    public static void exitCameraMode() {
        SimBand.get().putSetting(PREFIX + "camera_mode", false);
    }

    // ---------------------------------------------------------------- settings

    /** Settings and messages reach the band only while it is connected. */
    private static void set(String key, Object value) {
        if (isConnected()) SimBand.get().putSetting(PREFIX + key, value);
    }

    public static void setAlarm(List<Alarm> alarms) {
        set("alarms", alarms == null ? new ArrayList<Alarm>() : new ArrayList<>(alarms));
    }

    public static void setAntiLostMode(AntiLostMode mode) {
        set("anti_lost", mode);
    }

    public static void setDisplayMode(DisplayMode mode) {
        set("display_mode", mode);
    }

    public static void setFindPhoneSwitch(boolean on) {
        set("find_phone", on);
    }

    public static void setLongSit(LongSit longSit) {
        set("long_sit", longSit);
    }

    public static void setNewMessageDetailInfo(NewMessageInfo info) {
        set("last_message", info);
    }

    public static void setNotDisturbPara(NotDisturbPara para) {
        set("not_disturb", para);
    }

    public static void setSleepMonitoringPara(SleepMonitoringPara para) {
        set("sleep_monitoring", para);
    }

    public static void setUnit(Units units) {
        set("units", units);
    }

    public static void setUpHandGesture(UpHandGesture gesture) {
        set("up_hand", gesture);
    }

}
