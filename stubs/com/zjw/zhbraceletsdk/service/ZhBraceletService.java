/* Stand-in for the ZH bracelet SDK's ZhBraceletService (bound service with LocalBinder). Binding,
 * settings, alarms and measurements all go to the shared simulated band (bandsim.SimBand); on connect
 * the band's stored records are handed to the SimplePerformerListeners. */
package com.zjw.zhbraceletsdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.zjw.zhbraceletsdk.bean.AlarmInfo;
import com.zjw.zhbraceletsdk.bean.BleDeviceWrapper;
import com.zjw.zhbraceletsdk.bean.DeviceInfo;
import com.zjw.zhbraceletsdk.bean.EcgInfo;
import com.zjw.zhbraceletsdk.bean.HeartInfo;
import com.zjw.zhbraceletsdk.bean.MotionInfo;
import com.zjw.zhbraceletsdk.bean.OffLineEcgInfo;
import com.zjw.zhbraceletsdk.bean.PoHeartInfo;
import com.zjw.zhbraceletsdk.bean.PpgInfo;
import com.zjw.zhbraceletsdk.bean.SitInfo;
import com.zjw.zhbraceletsdk.bean.SleepInfo;
import com.zjw.zhbraceletsdk.bean.UserCalibration;
import com.zjw.zhbraceletsdk.bean.WoHeartInfo;
import com.zjw.zhbraceletsdk.linstener.ConnectorListener;
import com.zjw.zhbraceletsdk.linstener.SimplePerformerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import bandsim.SimBand;

public class ZhBraceletService extends Service {

    private static final String PREFIX = "zh.";
    private static final int CHUNK = 25;

    public class LocalBinder extends Binder {
        public ZhBraceletService getService() {
            return ZhBraceletService.this;
        }
    }

    private final IBinder binder = new LocalBinder();
    private final List<ConnectorListener> connectorListeners = new CopyOnWriteArrayList<>();
    private final List<SimplePerformerListener> performerListeners = new CopyOnWriteArrayList<>();
    private volatile boolean measuring;

    private final SimBand.Listener bandListener = new SimBand.Listener() {
        @Override
        public void onConnectionChanged(boolean connected) {
            for (ConnectorListener l : connectorListeners) {
                if (connected) l.onConnect(); else l.onDisconnect();
            }
            if (connected) syncRecords();
        }

        @Override
        public void onBandEvent(String event) {
            for (SimplePerformerListener l : performerListeners) {
                if (SimBand.EVENT_TAKE_PHOTO.equals(event)) l.onResponsePhoto();
                else if (SimBand.EVENT_FIND_PHONE.equals(event)) l.onResponseFindPhone();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        SimBand.init(this).addListener(bandListener);
    }

    @Override
    public void onDestroy() {
        SimBand.get().removeListener(bandListener);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private static SimBand band() {
        return SimBand.get();
    }

    // ---------------------------------------------------------------- connection

    public void addConnectorListener(ConnectorListener l) {
        if (l != null && !connectorListeners.contains(l)) connectorListeners.add(l);
    }

    public void removeConnectorListener(ConnectorListener l) {
        connectorListeners.remove(l);
    }

    public void addSimplePerformerListenerLis(SimplePerformerListener l) {
        if (l != null && !performerListeners.contains(l)) performerListeners.add(l);
    }

    public void removeSimplePerformerListenerLis(SimplePerformerListener l) {
        performerListeners.remove(l);
    }

    public void BindDevice(final BleDeviceWrapper device) {
        SimBand.post(new Runnable() {
            @Override
            public void run() {
                String address = device != null ? device.getDeviceAddress() : null;
                if (address == null || !band().connect(address)) {
                    for (ConnectorListener l : connectorListeners) l.onConnectFailed();
                }
            }
        });
    }

    public void UnBindDevice() {
        band().disconnect();
    }

    public boolean getBleConnectState() {
        return band().isConnected();
    }

    /** Hands the band's stored records to the performer listeners, ending with onResponseComplete. */
    private void syncRecords() {
        SimBand b = band();
        for (SimplePerformerListener l : performerListeners) {
            l.onResponseDeviceInfo(new DeviceInfo(b.getBattery(), b.getFirmwareVersion()));
            for (SimBand.StepRecord r : b.getSteps()) l.onResponseMotionInfo(new MotionInfo(r.time, r.steps, r.distance, r.calories));
            for (SimBand.SleepRecord r : b.getSleeps()) l.onResponseSleepInfo(new SleepInfo(r.start, r.minutes, r.state));
            for (SimBand.ValueRecord r : b.getHeartRates()) l.onResponsePoHeartInfo(new PoHeartInfo(r.time, r.a));
            for (SimBand.ValueRecord r : b.getBloodPressures()) l.onResponseWoHeartInfo(new WoHeartInfo(r.time, r.a, r.b));
            List<SimBand.WaveRecord> ecg = b.getEcg();
            if (!ecg.isEmpty()) {
                l.onResponseOffLineStart();
                for (SimBand.WaveRecord r : ecg) l.onResponseOffLineInfo(new OffLineEcgInfo(r.time, toDoubles(r.samples, 0, r.samples.length)));
                l.onResponseOffLineEnd();
            }
            l.onResponseComplete();
        }
    }

    private static List<Double> toDoubles(int[] samples, int from, int to) {
        List<Double> out = new ArrayList<>();
        for (int i = from; i < to && i < samples.length; i++) out.add((double) samples[i]);
        return out;
    }

    // ---------------------------------------------------------------- live ECG/PPG measurement

    /** Streams the latest ECG and PPG recordings put on the band, in chunks, until closeMeasurement. */
    public void openMeasurement() {
        if (!band().isConnected()) return;
        measuring = true;
        band().putSetting(PREFIX + "measuring", true);
        List<SimBand.WaveRecord> ecg = band().getEcg();
        List<SimBand.WaveRecord> ppg = band().getPpg();
        final SimBand.WaveRecord e = ecg.isEmpty() ? null : ecg.get(ecg.size() - 1);
        final SimBand.WaveRecord p = ppg.isEmpty() ? null : ppg.get(ppg.size() - 1);
        List<SimBand.ValueRecord> bps = band().getBloodPressures();
        final int sbp = bps.isEmpty() ? 0 : bps.get(bps.size() - 1).a;
        final int dbp = bps.isEmpty() ? 0 : bps.get(bps.size() - 1).b;
        int len = Math.max(e == null ? 0 : e.samples.length, p == null ? 0 : p.samples.length);
        for (int start = 0, n = 0; start < len; start += CHUNK, n++) {
            final int from = start;
            SimBand.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!measuring) return;
                    for (SimplePerformerListener l : performerListeners) {
                        if (e != null && from < e.samples.length) {
                            l.onResponseEcgInfo(new EcgInfo(false, false, e.heartRate, sbp, dbp, toDoubles(e.samples, from, from + CHUNK), e.samples));
                        }
                        if (p != null && from < p.samples.length) {
                            l.onResponsePpgInfo(new PpgInfo(toDoubles(p.samples, from, from + CHUNK)));
                            l.onResponseHeartInfo(new HeartInfo(p.heartRate, sbp, dbp));
                        }
                    }
                }
            }, 40L * n);
        }
    }

    public void closeMeasurement() {
        measuring = false;
        band().putSetting(PREFIX + "measuring", false);
    }

    // ---------------------------------------------------------------- settings kept on the band

    public void setUserCalibration(UserCalibration calibration) {
        band().putSetting(PREFIX + "calibration", calibration);
    }

    public SitInfo getSitInfo() {
        return band().getSetting(PREFIX + "sit", new SitInfo());
    }

    public void setSitInfo(SitInfo info) {
        band().putSetting(PREFIX + "sit", info);
    }

    public void findDevice() {
        band().putSetting(PREFIX + "find_device", System.currentTimeMillis());
    }

    /** true = metric. */
    public boolean getUnit() {
        return band().getSetting(PREFIX + "unit_metric", true);
    }

    public void setUnit(boolean metric) {
        band().putSetting(PREFIX + "unit_metric", metric);
    }

    public void restore_factory() {
        band().resetSettings();
        band().disconnect();
    }

    public void setTimeFormat(boolean is12Hour) {
        band().putSetting(PREFIX + "time_12h", is12Hour);
    }

    /** Raise-to-wake. */
    public void setTaiWan(boolean on) {
        band().putSetting(PREFIX + "raise_to_wake", on);
    }

    /** Wrist-turn switch. */
    public void setZhuanWan(boolean on) {
        band().putSetting(PREFIX + "wrist_turn", on);
    }

    public void setSportTarget(int steps) {
        band().putSetting(PREFIX + "step_goal", steps);
    }

    // ---------------------------------------------------------------- alarms

    public ArrayList<AlarmInfo> getAlarmData() {
        ArrayList<AlarmInfo> stored = band().getSetting(PREFIX + "alarms", new ArrayList<AlarmInfo>());
        return new ArrayList<>(stored);
    }

    public void saveAlarmData(ArrayList<AlarmInfo> list) {
        ArrayList<AlarmInfo> copy = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                AlarmInfo a = list.get(i);
                copy.add(new AlarmInfo(i, a.getAlarmtHour(), a.getAlarmtMin(), a.getAlarmtData()));
            }
        }
        band().putSetting(PREFIX + "alarms", copy);
    }

    public ArrayList<AlarmInfo> addAlarmData(ArrayList<AlarmInfo> list, AlarmInfo info) {
        ArrayList<AlarmInfo> out = list == null ? new ArrayList<AlarmInfo>() : new ArrayList<>(list);
        info.setAlarmId(out.size());
        out.add(info);
        return out;
    }

    public ArrayList<AlarmInfo> updateAlarmData(ArrayList<AlarmInfo> list, AlarmInfo info, int index) {
        ArrayList<AlarmInfo> out = list == null ? new ArrayList<AlarmInfo>() : new ArrayList<>(list);
        if (index >= 0 && index < out.size()) {
            info.setAlarmId(index);
            out.set(index, info);
        }
        return out;
    }

    /** Bit i of data to element i (bit 0 = on/off, bits 1-7 = week days). */
    public boolean[] getCheckBoolean(byte data) {
        boolean[] out = new boolean[8];
        for (int i = 0; i < 8; i++) out[i] = ((data >> i) & 1) == 1;
        return out;
    }

    public int getCheckInt(boolean[] bits) {
        int v = 0;
        for (int i = 0; i < bits.length && i < 8; i++) if (bits[i]) v |= 1 << i;
        return v;
    }
}
