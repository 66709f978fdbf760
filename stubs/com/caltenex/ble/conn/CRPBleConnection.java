/* Stand-in for the CRP band SDK's CRPBleConnection: the link to the shared simulated band
 * (bandsim.SimBand). Settings sent are kept on the band under "crp.*"; syncs and queries hand back
 * the band's records through the CRP listeners and callbacks. Connection states: 0 disconnected,
 * 1 connecting, 2 connected. */
package com.caltenex.ble.conn;

import com.caltenex.ble.conn.bean.CRPAlarmClockInfo;
import com.caltenex.ble.conn.bean.CRPFutureWeatherInfo;
import com.caltenex.ble.conn.bean.CRPHeartRateInfo;
import com.caltenex.ble.conn.bean.CRPMovementHeartRateInfo;
import com.caltenex.ble.conn.bean.CRPPeriodTimeInfo;
import com.caltenex.ble.conn.bean.CRPSleepInfo;
import com.caltenex.ble.conn.bean.CRPStepInfo;
import com.caltenex.ble.conn.bean.CRPTodayWeatherInfo;
import com.caltenex.ble.conn.callback.CRPDeviceAlarmClockCallback;
import com.caltenex.ble.conn.callback.CRPDeviceBatteryCallback;
import com.caltenex.ble.conn.callback.CRPDeviceDisplayWatchFaceCallback;
import com.caltenex.ble.conn.callback.CRPDevicePeriodTimeCallback;
import com.caltenex.ble.conn.callback.CRPDeviceSedentaryReminderCallback;
import com.caltenex.ble.conn.callback.CRPDeviceTimeSystemCallback;
import com.caltenex.ble.conn.callback.CRPDeviceTimingMeasureHeartRateCallback;
import com.caltenex.ble.conn.listener.CRPBleConnectionStateListener;
import com.caltenex.ble.conn.listener.CRPBloodOxygenChangeListener;
import com.caltenex.ble.conn.listener.CRPBloodPressureChangeListener;
import com.caltenex.ble.conn.listener.CRPCameraOperationListener;
import com.caltenex.ble.conn.listener.CRPHeartRateChangeListener;
import com.caltenex.ble.conn.listener.CRPPhoneOperationListener;
import com.caltenex.ble.conn.listener.CRPSleepChangeListener;
import com.caltenex.ble.conn.listener.CRPStepChangeListener;
import com.caltenex.ble.conn.listener.CRPWeatherChangeListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import bandsim.SimBand;

public class CRPBleConnection {

    private static final String PREFIX = "crp.";
    private static final int HEART_INTERVAL_MIN = 5;

    private final String address;
    private CRPBleConnectionStateListener stateListener;
    private CRPStepChangeListener stepListener;
    private CRPSleepChangeListener sleepListener;
    private CRPHeartRateChangeListener heartRateListener;
    private CRPBloodPressureChangeListener bloodPressureListener;
    private CRPBloodOxygenChangeListener bloodOxygenListener;
    private CRPCameraOperationListener cameraListener;
    private CRPPhoneOperationListener phoneListener;
    private CRPWeatherChangeListener weatherListener;

    private final SimBand.Listener bandListener = new SimBand.Listener() {
        @Override
        public void onConnectionChanged(boolean connected) {
            state(connected ? CRPBleConnectionStateListener.STATE_CONNECTED : CRPBleConnectionStateListener.STATE_DISCONNECTED);
        }

        @Override
        public void onBandEvent(String event) {
            if (SimBand.EVENT_TAKE_PHOTO.equals(event) && cameraListener != null) {
                cameraListener.onTakePhoto();
            }
        }
    };

    CRPBleConnection(String address) {
        this.address = address;
    }

    private static SimBand band() {
        return SimBand.get();
    }

    private void state(int s) {
        if (stateListener != null) stateListener.onConnectionStateChange(s);
    }

    void open() {
        band().addListener(bandListener);
        SimBand.post(new Runnable() {
            @Override
            public void run() {
                state(CRPBleConnectionStateListener.STATE_CONNECTING);
                if (band().isConnected() && band().matches(address)) {
                    state(CRPBleConnectionStateListener.STATE_CONNECTED);
                } else if (!band().connect(address)) {
                    state(CRPBleConnectionStateListener.STATE_DISCONNECTED);
                }
            }
        });
    }

    void close() {
        if (band().matches(address)) band().disconnect();
        band().removeListener(bandListener);
    }

    private boolean linked() {
        return band().isConnected() && band().matches(address);
    }

    private void put(String key, Object value) {
        if (linked()) band().putSetting(PREFIX + key, value);
    }

    // ---------------------------------------------------------------- listeners

    public void setConnectionStateListener(CRPBleConnectionStateListener l) { stateListener = l; }

    public void setStepChangeListener(CRPStepChangeListener l) { stepListener = l; }

    public void setSleepChangeListener(CRPSleepChangeListener l) { sleepListener = l; }

    public void setHeartRateChangeListener(CRPHeartRateChangeListener l) { heartRateListener = l; }

    public void setBloodPressureChangeListener(CRPBloodPressureChangeListener l) { bloodPressureListener = l; }

    public void setBloodOxygenChangeListener(CRPBloodOxygenChangeListener l) { bloodOxygenListener = l; }

    public void setCameraOperationListener(CRPCameraOperationListener l) { cameraListener = l; }

    public void setPhoneOperationListener(CRPPhoneOperationListener l) { phoneListener = l; }

    public void setWeatherChangeListener(CRPWeatherChangeListener l) { weatherListener = l; }

    // ---------------------------------------------------------------- syncs

    private static int[] dayAgo(int daysAgo) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
    }

    private static CRPStepInfo stepsOf(int daysAgo) {
        int[] d = dayAgo(daysAgo);
        int steps = 0, distance = 0, calories = 0;
        for (SimBand.StepRecord r : band().stepsOfDay(d[0], d[1], d[2])) {
            steps += r.steps; distance += r.distance; calories += r.calories;
        }
        return new CRPStepInfo(steps, distance, calories);
    }

    private static String hm(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return String.format(Locale.US, "%d:%d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
    }

    private static CRPSleepInfo sleepOf(int daysAgo) {
        int[] d = dayAgo(daysAgo);
        int light = 0, restful = 0;
        List<CRPSleepInfo.DetailBean> details = new ArrayList<>();
        for (SimBand.SleepRecord r : band().sleepOfDay(d[0], d[1], d[2])) {
            if (r.state == SimBand.SLEEP_LIGHT) light += r.minutes;
            else if (r.state == SimBand.SLEEP_DEEP) restful += r.minutes;
            details.add(new CRPSleepInfo.DetailBean(hm(r.start), hm(r.end()), r.state));
        }
        return new CRPSleepInfo(light + restful, light, restful, details);
    }

    /** Today's steps to onStepChange, then the latest blood pressure and SpO2 records. */
    public void syncStep() {
        if (linked()) SimBand.postDelayed(new Runnable() {
            @Override
            public void run() {
                stepReply();
            }
        }, SimBand.REPLY_DELAY_MS);
    }

    private void stepReply() {
        if (stepListener != null) stepListener.onStepChange(stepsOf(0));
        List<SimBand.ValueRecord> bp = band().getBloodPressures();
        if (bloodPressureListener != null && !bp.isEmpty()) {
            SimBand.ValueRecord r = bp.get(bp.size() - 1);
            bloodPressureListener.onBloodPressureChange(r.b, r.a);
        }
        List<SimBand.ValueRecord> spo2 = band().getSpo2();
        if (bloodOxygenListener != null && !spo2.isEmpty()) {
            bloodOxygenListener.onBloodOxygenChange(spo2.get(spo2.size() - 1).a);
        }
    }

    /** day: days before today (1 yesterday, 2 the day before). */
    public void syncPastStep(final byte day) {
        if (linked() && stepListener != null) SimBand.postDelayed(new Runnable() {
            @Override
            public void run() {
                stepListener.onPastStepChange(day, stepsOf(day));
            }
        }, SimBand.REPLY_DELAY_MS);
    }

    public void syncSleep() {
        if (linked() && sleepListener != null) SimBand.postDelayed(new Runnable() {
            @Override
            public void run() {
                sleepListener.onSleepChange(sleepOf(0));
            }
        }, SimBand.REPLY_DELAY_MS);
    }

    public void syncTime() {
        put("time", System.currentTimeMillis());
    }

    // ---------------------------------------------------------------- heart rate

    private static CRPHeartRateInfo heartOfDay(int daysAgo, int type) {
        int[] d = dayAgo(daysAgo);
        long start = SimBand.dayStart(d[0], d[1], d[2]);
        Map<Integer, Integer> buckets = new TreeMap<>();
        for (SimBand.ValueRecord r : SimBand.ofDay(band().getHeartRates(), d[0], d[1], d[2])) {
            buckets.put((int) ((r.time - start) / (HEART_INTERVAL_MIN * 60000L)), r.a);
        }
        List<Integer> data = new ArrayList<>();
        int slots = 24 * 60 / HEART_INTERVAL_MIN;
        for (int i = 0; i < slots; i++) data.add(buckets.containsKey(i) ? buckets.get(i) : 0);
        return new CRPHeartRateInfo(start, data, HEART_INTERVAL_MIN, type);
    }

    /** type 1 today, 2 yesterday; answered through on24HourMeasureResult. */
    public void queryTodayHeartRate(int type) {
        if (!linked() || heartRateListener == null) return;
        heartRateListener.on24HourMeasureResult(heartOfDay(type == CRPHeartRateInfo.TYPE_YESTERDAY ? 1 : 0, type));
    }

    /** The workouts put on the band (SimBand sport records). */
    public void queryMovementHeartRate() {
        if (linked() && heartRateListener != null) {
            List<CRPMovementHeartRateInfo> list = new ArrayList<>();
            for (SimBand.SportRecord r : band().getSports()) {
                list.add(new CRPMovementHeartRateInfo(r.type, r.start, r.end, r.steps, r.calories));
            }
            heartRateListener.onMovementMeasureResult(list);
        }
    }

    public void queryTimingMeasureHeartRate(CRPDeviceTimingMeasureHeartRateCallback cb) {
        if (linked() && cb != null) cb.onTimingMeasure(band().getSetting(PREFIX + "timing_heart_rate", 0) > 0);
    }

    public void openTimingMeasureHeartRate(int interval) {
        put("timing_heart_rate", interval);
    }

    public void closeTimingMeasureHeartRate() {
        put("timing_heart_rate", 0);
    }

    /** Reports the latest heart-rate record as the measured value. */
    public void startMeasureDynamicRate() {
        if (!linked() || heartRateListener == null) return;
        List<SimBand.ValueRecord> hr = band().getHeartRates();
        if (hr.isEmpty()) return;
        SimBand.ValueRecord r = hr.get(hr.size() - 1);
        heartRateListener.onMeasuring(r.a);
        heartRateListener.onOnceMeasureComplete(r.a);
        List<Integer> one = new ArrayList<>();
        one.add(r.a);
        heartRateListener.onMeasureComplete(new CRPHeartRateInfo(r.time, one, 0, CRPHeartRateInfo.TYPE_ONCE));
    }

    public void stopMeasureDynamicRtae() {
        put("measuring", false);
    }

    // ---------------------------------------------------------------- queries and settings

    public void queryDeviceBattery(CRPDeviceBatteryCallback cb) {
        if (linked() && cb != null) cb.onDeviceBattery(band().getBattery());
    }

    public void sendAlarmClock(CRPAlarmClockInfo info) {
        if (!linked() || info == null) return;
        List<CRPAlarmClockInfo> alarms = new ArrayList<>(band().getSetting(PREFIX + "alarms", new ArrayList<CRPAlarmClockInfo>()));
        int slot = alarms.size();   // an edited alarm stays in its slot
        for (int i = alarms.size() - 1; i >= 0; i--) if (alarms.get(i).getId() == info.getId()) alarms.remove(slot = i);
        alarms.add(slot, info);
        band().putSetting(PREFIX + "alarms", alarms);
    }

    public void queryAllAlarmClock(CRPDeviceAlarmClockCallback cb) {
        if (linked() && cb != null) {
            cb.onAlarmClock(new ArrayList<>(band().getSetting(PREFIX + "alarms", new ArrayList<CRPAlarmClockInfo>())));
        }
    }

    public void sendDisplayWatchFace(byte face) {
        put("watch_face", (int) face);
    }

    public void queryDisplayWatchFace(CRPDeviceDisplayWatchFaceCallback cb) {
        if (linked() && cb != null) cb.onDisplayWatchFace(band().getSetting(PREFIX + "watch_face", 1));
    }

    public void sendDoNotDistrubTime(CRPPeriodTimeInfo info) {
        put("dnd", info);
    }

    public void queryDoNotDistrubTime(CRPDevicePeriodTimeCallback cb) {
        if (linked() && cb != null) {
            cb.onPeriodTime(CRPDevicePeriodTimeCallback.TYPE_DO_NOT_DISTURB,
                    band().getSetting(PREFIX + "dnd", new CRPPeriodTimeInfo(0, 0, 0, 0)));
        }
    }

    public void sendSedentaryReminder(boolean enable) {
        put("sedentary", enable);
    }

    public void querySedentaryReminder(CRPDeviceSedentaryReminderCallback cb) {
        if (linked() && cb != null) cb.onSedentaryReminder(band().getSetting(PREFIX + "sedentary", false));
    }

    /** 0 = 12 h, 1 = 24 h. */
    public void sendTimeSystem(byte system) {
        put("time_system", (int) system);
    }

    public void queryTimeSystem(CRPDeviceTimeSystemCallback cb) {
        if (linked() && cb != null) cb.onTimeSystem(band().getSetting(PREFIX + "time_system", 1));
    }

    /** 0 = metric, 1 = imperial. */
    public void sendMetricSystem(byte system) {
        put("metric_system", (int) system);
    }

    public void sendGoalSteps(int steps) {
        put("goal_steps", steps);
    }

    public void sendMessage(String message, int type, int callTimes) {
        put("last_message", type + ":" + message);
    }

    public void sendTodayWeather(CRPTodayWeatherInfo info) {
        put("weather_today", info);
    }

    public void sendFutureWeather(CRPFutureWeatherInfo info) {
        put("weather_future", info);
    }

    public void findDevice() {
        put("find_device", System.currentTimeMillis());
    }

    public void switchCameraView() {
        put("camera_view", true);
    }

    public void shutDown() {
        if (linked()) band().disconnect();
    }
}
