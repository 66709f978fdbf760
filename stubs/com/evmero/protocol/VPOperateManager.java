/* Stand-in for the VP band SDK's VPOperateManager: scan (BluetoothKit SearchResponse), connect,
 * settings and data reads against the shared simulated band (bandsim.SimBand). Settings are kept
 * on the band under "vp.*"; reads hand back the band's records in VP models. Write responses give
 * CODE_OK (0) or CODE_FAIL (-1) when the band is not connected. */
package com.evmero.protocol;

import android.content.Context;

import com.evmero.protocol.listener.base.IABleConnectStatusListener;
import com.evmero.protocol.listener.base.IBleWriteResponse;
import com.evmero.protocol.listener.base.IConnectResponse;
import com.evmero.protocol.listener.base.INotifyResponse;
import com.evmero.protocol.listener.data.IAlarm2DataListListener;
import com.evmero.protocol.listener.data.IAllHealthDataListener;
import com.evmero.protocol.listener.data.IBPDetectDataListener;
import com.evmero.protocol.listener.data.ICameraDataListener;
import com.evmero.protocol.listener.data.ICheckWearDataListener;
import com.evmero.protocol.listener.data.ICountDownListener;
import com.evmero.protocol.listener.data.ICustomSettingDataListener;
import com.evmero.protocol.listener.data.IDeviceFuctionDataListener;
import com.evmero.protocol.listener.data.IFindPhonelistener;
import com.evmero.protocol.listener.data.IHeartDataListener;
import com.evmero.protocol.listener.data.ILongSeatDataListener;
import com.evmero.protocol.listener.data.IPersonInfoDataListener;
import com.evmero.protocol.listener.data.IPwdDataListener;
import com.evmero.protocol.listener.data.ISleepDataListener;
import com.evmero.protocol.listener.data.ISocialMsgDataListener;
import com.evmero.protocol.listener.data.ISportDataListener;
import com.evmero.protocol.model.datas.AlarmData2;
import com.evmero.protocol.model.datas.BpData;
import com.evmero.protocol.model.datas.CheckWearData;
import com.evmero.protocol.model.datas.CountDownData;
import com.evmero.protocol.model.datas.FunctionDeviceSupportData;
import com.evmero.protocol.model.datas.FunctionSocailMsgData;
import com.evmero.protocol.model.datas.HalfHourRateData;
import com.evmero.protocol.model.datas.HalfHourSportData;
import com.evmero.protocol.model.datas.HeartData;
import com.evmero.protocol.model.datas.LongSeatData;
import com.evmero.protocol.model.datas.OriginData;
import com.evmero.protocol.model.datas.OriginHalfHourData;
import com.evmero.protocol.model.datas.PersonInfoData;
import com.evmero.protocol.model.datas.PwdData;
import com.evmero.protocol.model.datas.SleepData;
import com.evmero.protocol.model.datas.SportData;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.enums.EBPDetectModel;
import com.evmero.protocol.model.enums.ECameraStatus;
import com.evmero.protocol.model.enums.EFunctionStatus;
import com.evmero.protocol.model.enums.EOprateStauts;
import com.evmero.protocol.model.settings.Alarm2Setting;
import com.evmero.protocol.model.settings.CheckWearSetting;
import com.evmero.protocol.model.settings.CountDownSetting;
import com.evmero.protocol.model.settings.CustomSetting;
import com.evmero.protocol.model.settings.CustomSettingData;
import com.evmero.protocol.model.settings.LongSeatSetting;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

import bandsim.SimBand;

/**
 * One SimBand.Listener passes the simulated band's callbacks on. Connection changes reach every
 * status listener with the band's MAC, and find-phone events reach the find-phone listeners.
 * Take-photo events reach the camera listener only while the vp.camera setting is on. Most
 * settings and reads first call ok(), which answers the write response with CODE_OK or CODE_FAIL,
 * and they stop when the band is not connected. Live heart and blood-pressure reads keep a counter
 * that each start and stop bumps, so a posted reading whose number no longer matches is dropped.
 * Record reads fold the band's step, sleep and heart records into day, five-minute or half-hour
 * totals.
 */
public class VPOperateManager {

    public static final int CODE_OK = 0;
    public static final int CODE_FAIL = -1;
    public static final int STATUS_CONNECTED = 16;
    public static final int STATUS_DISCONNECTED = 32;

    private static final String PREFIX = "vp.";
    private static final long FIVE_MIN = 5 * 60000L;
    private static final long HALF_HOUR = 30 * 60000L;
    private static VPOperateManager instance;

    private final List<IABleConnectStatusListener> statusListeners = new CopyOnWriteArrayList<>();
    private final List<IFindPhonelistener> findPhoneListeners = new CopyOnWriteArrayList<>();
    private ICameraDataListener cameraListener;
    private volatile boolean scanning;

    private final SimBand.Listener bandListener = new SimBand.Listener() {
        @Override
        public void onConnectionChanged(boolean connected) {
            for (IABleConnectStatusListener l : statusListeners) {
                l.onConnectStatusChanged(SimBand.get().getMac(), connected ? STATUS_CONNECTED : STATUS_DISCONNECTED);
            }
        }

        @Override
        public void onBandEvent(String event) {
            if (SimBand.EVENT_FIND_PHONE.equals(event)) {
                for (IFindPhonelistener l : findPhoneListeners) l.findPhone();
            } else if (SimBand.EVENT_TAKE_PHOTO.equals(event) && cameraListener != null
                    && SimBand.get().getSetting(PREFIX + "camera", false)) {
                cameraListener.OnCameraDataChange(ECameraStatus.TAKEPHOTO_CAN);
            }
        }
    };

    private VPOperateManager(Context context) {
        SimBand.init(context).addListener(bandListener);
    }

    public static synchronized VPOperateManager getMangerInstance(Context context) {
        if (instance == null) instance = new VPOperateManager(context);
        return instance;
    }

    private static SimBand band() {
        return SimBand.get();
    }

    private static boolean ok(IBleWriteResponse r) {
        boolean connected = band().isConnected();
        if (r != null) r.onResponse(connected ? CODE_OK : CODE_FAIL);
        return connected;
    }

    // ---------------------------------------------------------------- scan and connection

    public void startScanDevice(final SearchResponse response) {
        if (response == null) return;
        scanning = true;
        response.onSearchStarted();
        // This stub reports the single simulated band once and never calls onSearchStopped or
        // onSearchCanceled, even on stopScanDevice, whereas a BluetoothKit search ends with one of
        // them. A caller waiting for the scan to end gets no signal.
        SimBand.post(new Runnable() {
            @Override
            public void run() {
                if (!scanning) return;
                SimBand b = band();
                response.onDeviceFounded(new SearchResult(b.device(), b.getName(), b.getMac(), b.getRssi()));
            }
        });
    }

    public void stopScanDevice() {
        scanning = false;
    }

    /**
     * The mac is ignored, so the listener hears every connection change of the one simulated band
     * rather than those of that device only. A listener is added once however often it is
     * registered.
     */
    public void registerConnectStatusListener(String mac, IABleConnectStatusListener l) {
        if (l != null && !statusListeners.contains(l)) statusListeners.add(l);
    }

    public void unregisterConnectStatusListener(String mac, IABleConnectStatusListener l) {
        statusListeners.remove(l);
    }

    public void connectDevice(final String mac, final IConnectResponse connectResponse, final INotifyResponse notifyResponse) {
        SimBand.post(new Runnable() {
            @Override
            public void run() {
                boolean connected = band().connect(mac);
                if (connectResponse != null) connectResponse.connectState(connected ? CODE_OK : CODE_FAIL, new BleGattProfile(), false);
                if (connected && notifyResponse != null) notifyResponse.notifyState(CODE_OK);
            }
        });
    }

    public void disconnectWatch(IBleWriteResponse r) {
        band().disconnect();
        if (r != null) r.onResponse(CODE_OK);
    }

    public void clearDeviceData(IBleWriteResponse r) {
        if (ok(r)) band().clearRecords();
    }

    // ---------------------------------------------------------------- password check and settings

    private static FunctionDeviceSupportData support() {
        // This stub reports the same fixed feature set every time (drink unsupported, watch day 3,
        // message length 60), where a real band answers with its own.
        FunctionDeviceSupportData d = new FunctionDeviceSupportData();
        EFunctionStatus s = EFunctionStatus.SUPPORT;
        d.setBp(s); d.setLongseat(s); d.setCamera(s); d.setSpo2H(s); d.setAlarm2(s); d.setHeartDetect(s);
        d.setCountDown(s); d.setDrink(EFunctionStatus.UNSUPPORT);
        d.setWathcDay(3);
        d.setAllMsgLength(60);
        return d;
    }

    public void confirmDevicePwd(IBleWriteResponse r, IPwdDataListener pwdListener, IDeviceFuctionDataListener functionListener,
                                 ISocialMsgDataListener socialListener, ICustomSettingDataListener customListener,
                                 String pwd, boolean is24Hour) {
        if (!ok(r)) return;
        band().putSetting(PREFIX + "pwd", pwd);
        band().putSetting(PREFIX + "is24Hour", is24Hour);
        if (pwdListener != null) {
            PwdData p = new PwdData();
            p.setDeviceVersion(band().getFirmwareVersion());
            p.setDeviceTestVersion(band().getFirmwareVersion());
            p.setDeviceNumber(Math.abs(band().getMac().hashCode() % 10000));
            p.setFindPhoneFunction(EFunctionStatus.SUPPORT);
            p.setWearDetectFunction(band().getSetting(PREFIX + "check_wear", false) ? EFunctionStatus.SUPPORT_OPEN : EFunctionStatus.SUPPORT_CLOSE);
            p.setOpenNightTurnWriste(EFunctionStatus.UNSUPPORT);
            pwdListener.onPwdDataChange(p);
        }
        if (functionListener != null) functionListener.onFunctionSupportDataChange(support());
        if (socialListener != null) socialListener.onSocialMsgSupportDataChange(socialData());
        if (customListener != null) customListener.OnSettingDataChange(customData());
    }

    private static FunctionSocailMsgData socialData() {
        FunctionSocailMsgData stored = band().getSetting(PREFIX + "social", (FunctionSocailMsgData) null);
        if (stored != null) return stored;
        FunctionSocailMsgData d = new FunctionSocailMsgData();
        d.setPhone(EFunctionStatus.SUPPORT);
        d.setMsg(EFunctionStatus.SUPPORT);
        return d;
    }

    private static CustomSettingData customData() {
        CustomSettingData d = new CustomSettingData();
        CustomSetting s = band().getSetting(PREFIX + "custom", (CustomSetting) null);
        boolean metric = s == null || s.isMetric();
        d.setMetricSystem(metric ? EFunctionStatus.SUPPORT_OPEN : EFunctionStatus.SUPPORT_CLOSE);
        d.set24Hour(s != null ? s.is24Hour() : band().getSetting(PREFIX + "is24Hour", true));
        d.setAutoHeartDetect(s != null && s.isOpenAutoHeartDetect() ? EFunctionStatus.SUPPORT_OPEN : EFunctionStatus.SUPPORT_CLOSE);
        d.setAutoBpDetect(s != null && s.isOpenAutoBpDetect() ? EFunctionStatus.SUPPORT_OPEN : EFunctionStatus.SUPPORT_CLOSE);
        return d;
    }

    public void changeCustomSetting(IBleWriteResponse r, ICustomSettingDataListener l, CustomSetting setting) {
        if (!ok(r)) return;
        band().putSetting(PREFIX + "custom", setting);
        if (l != null) l.OnSettingDataChange(customData());
    }

    public void syncPersonInfo(IBleWriteResponse r, IPersonInfoDataListener l, PersonInfoData info) {
        boolean connected = ok(r);
        if (connected) band().putSetting(PREFIX + "person", info);
        if (l != null) l.OnPersoninfoDataChange(connected ? EOprateStauts.OPRATE_SUCCESS : EOprateStauts.OPRATE_FAIL);
    }

    public void settingSocialMsg(IBleWriteResponse r, ISocialMsgDataListener l, FunctionSocailMsgData data) {
        if (!ok(r)) return;
        band().putSetting(PREFIX + "social", data);
        if (l != null) l.onSocialMsgSupportDataChange(data);
    }

    public void settingFindPhoneListener(IFindPhonelistener l) {
        if (l != null && !findPhoneListeners.contains(l)) findPhoneListeners.add(l);
    }

    public void setttingCheckWear(IBleWriteResponse r, ICheckWearDataListener l, CheckWearSetting setting) {
        if (!ok(r)) return;
        band().putSetting(PREFIX + "check_wear", setting != null && setting.isOpen());
        if (l != null) l.onCheckWearDataChange(new CheckWearData(setting != null && setting.isOpen()));
    }

    public void settingCountDown(IBleWriteResponse r, CountDownSetting setting, ICountDownListener l) {
        if (!ok(r)) return;
        band().putSetting(PREFIX + "count_down", setting);
        if (l != null && setting != null) l.OnCountDownDataChange(new CountDownData(setting.getCountDownSecond(), setting.isOpen()));
    }

    public void settingLongSeat(IBleWriteResponse r, LongSeatSetting s, ILongSeatDataListener l) {
        if (!ok(r)) return;
        band().putSetting(PREFIX + "long_seat", s);
        readLongSeat(null, l);
    }

    public void readLongSeat(IBleWriteResponse r, ILongSeatDataListener l) {
        if (r != null && !ok(r)) return;
        LongSeatSetting s = band().getSetting(PREFIX + "long_seat", (LongSeatSetting) null);
        if (l == null) return;
        l.onLongSeatDataChange(s == null ? new LongSeatData(0, 0, 0, 0, 0, false)
                : new LongSeatData(s.getStartHour(), s.getStartMinute(), s.getEndHour(), s.getEndMinute(), s.getThreshold(), s.isOpen()));
    }

    // ---------------------------------------------------------------- camera

    public void startCamera(IBleWriteResponse r, ICameraDataListener l) {
        boolean connected = ok(r);
        cameraListener = l;
        if (connected) band().putSetting(PREFIX + "camera", true);
        if (l != null) l.OnCameraDataChange(connected ? ECameraStatus.OPEN_SUCCESS : ECameraStatus.OPEN_FAIL);
    }

    public void stopCamera(IBleWriteResponse r, ICameraDataListener l) {
        boolean connected = ok(r);
        band().putSetting(PREFIX + "camera", false);
        if (l != null) l.OnCameraDataChange(connected ? ECameraStatus.CLOSE_SUCCESS : ECameraStatus.CLOSE_FAIL);
        cameraListener = null;
    }

    // ---------------------------------------------------------------- alarms

    private static List<Alarm2Setting> alarms() {
        return new ArrayList<>(band().getSetting(PREFIX + "alarms", new ArrayList<Alarm2Setting>()));
    }

    public void readAlarm2(IBleWriteResponse r, IAlarm2DataListListener l) {
        if (ok(r) && l != null) l.onAlarmDataChangeListListener(new AlarmData2(alarms()));
    }

    public void addAlarm2(IBleWriteResponse r, IAlarm2DataListListener l, Alarm2Setting setting) {
        if (!ok(r)) return;
        List<Alarm2Setting> list = alarms();
        int id = 1;
        for (Alarm2Setting a : list) id = Math.max(id, a.getAlarmId() + 1);
        setting.setAlarmId(id);
        list.add(setting);
        band().putSetting(PREFIX + "alarms", list);
        if (l != null) l.onAlarmDataChangeListListener(new AlarmData2(list));
    }

    public void modifyAlarm2(IBleWriteResponse r, IAlarm2DataListListener l, Alarm2Setting setting) {
        if (!ok(r)) return;
        List<Alarm2Setting> list = alarms();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getAlarmId() == setting.getAlarmId()) list.set(i, setting);
        }
        band().putSetting(PREFIX + "alarms", list);
        if (l != null) l.onAlarmDataChangeListListener(new AlarmData2(list));
    }

    // ---------------------------------------------------------------- records

    private static long dayStartAgo(int daysAgo) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return SimBand.dayStart(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    private static SleepData sleepOfDayAgo(int daysAgo) {
        int[] d = SimBand.ymd(dayStartAgo(daysAgo));
        List<SimBand.SleepRecord> list = band().sleepOfDay(d[0], d[1], d[2]);
        if (list.isEmpty()) return null;
        long down = Long.MAX_VALUE, up = 0;
        int deep = 0, light = 0, wake = 0;
        for (SimBand.SleepRecord r : list) {
            down = Math.min(down, r.start);
            up = Math.max(up, r.end());
            if (r.state == SimBand.SLEEP_DEEP) deep += r.minutes;
            else if (r.state == SimBand.SLEEP_LIGHT) light += r.minutes;
            else wake++;
        }
        return new SleepData(new TimeData(down), new TimeData(up), deep, light, wake);
    }

    // ---------------------------------------------------------------- live heart rate

    private int heartDetection;

    /** Until stopDetectHeart, the band's current heart rate (its latest record) every REPLY_DELAY_MS. */
    public void startDetectHeart(IBleWriteResponse r, final IHeartDataListener l) {
        if (!ok(r) || l == null) return;
        final int detection = ++heartDetection;
        SimBand.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (detection != heartDetection || !band().isConnected()) return;
                l.onDataChange(new HeartData(band().currentHeartRate()));
                SimBand.postDelayed(this, SimBand.REPLY_DELAY_MS);
            }
        }, SimBand.REPLY_DELAY_MS);
    }

    public void stopDetectHeart(IBleWriteResponse r) {
        heartDetection++;
        if (r != null) r.onResponse(CODE_OK);
    }

    // ---------------------------------------------------------------- blood pressure detection

    private int bpDetection;

    /** One reading after SimBand.REPLY_DELAY_MS, unless stopDetectBP comes first: the band's latest blood pressure record. */
    public void startDetectBP(IBleWriteResponse r, final IBPDetectDataListener l, EBPDetectModel model) {
        // The detection model is ignored here, as in stopDetectBP. Whatever mode is asked, the
        // reading is the band's latest stored blood pressure record, and an empty record list
        // gives no callback at all.
        if (!ok(r) || l == null) return;
        final int detection = ++bpDetection;
        SimBand.postDelayed(new Runnable() {
            @Override
            public void run() {
                List<SimBand.ValueRecord> bp = band().getBloodPressures();
                if (detection != bpDetection || !band().isConnected() || bp.isEmpty()) return;
                SimBand.ValueRecord latest = bp.get(bp.size() - 1);
                l.onDataChange(new BpData(latest.a, latest.b));
            }
        }, SimBand.REPLY_DELAY_MS);
    }

    public void stopDetectBP(IBleWriteResponse r, EBPDetectModel model) {
        bpDetection++;
        if (r != null) r.onResponse(CODE_OK);
    }

    /** Sleep of every day the watch keeps (watchDay days, today being day 0: the night that ended this morning). */
    public void readSleepData(IBleWriteResponse r, ISleepDataListener l, int watchDay) {
        readSleepDataFromDay(r, l, watchDay - 1, watchDay);
    }

    /** Sleep from fromDay days back up to today (day 0), within the watchDay days the watch keeps. */
    public void readSleepDataFromDay(IBleWriteResponse r, ISleepDataListener l, int fromDay, int watchDay) {
        if (!ok(r) || l == null) return;
        int first = Math.min(fromDay, watchDay - 1);
        for (int i = first; i >= 0; i--) {
            l.onSleepProgress((first - i + 1f) / (first + 1));
            SleepData s = sleepOfDayAgo(i);
            if (s != null) l.onSleepDataChange(s);
        }
        l.onReadSleepComplete();
    }

    /** Today's step, distance (km) and calorie totals, answered after SimBand.REPLY_DELAY_MS. */
    public void readSportStep(IBleWriteResponse r, final ISportDataListener l) {
        if (!ok(r) || l == null) return;
        double[] v = new double[3];
        int[] t = SimBand.ymd(System.currentTimeMillis());
        for (SimBand.StepRecord s : band().stepsOfDay(t[0], t[1], t[2])) add(v, s);
        final SportData d = new SportData((int) v[0], v[1], v[2]);
        SimBand.postDelayed(new Runnable() {
            @Override
            public void run() {
                l.onSportDataChange(d);
            }
        }, SimBand.REPLY_DELAY_MS);
    }

    /** Sleep, five-minute step records and half-hour heart rates/steps of the last `days` days. */
    public void readAllHealthData(IAllHealthDataListener l, int days) {
        if (l == null || !band().isConnected()) return;
        for (int i = 0; i < days; i++) {
            SleepData s = sleepOfDayAgo(i);
            if (s != null) l.onSleepDataChange(s);
        }
        l.onReadSleepComplete();
        long from = dayStartAgo(days - 1);
        Map<Long, double[]> five = new TreeMap<>();
        Map<Long, double[]> half = new TreeMap<>();
        for (SimBand.StepRecord r : band().getSteps()) {
            if (r.time < from) continue;
            add(five, r.time / FIVE_MIN * FIVE_MIN, r);
            add(half, r.time / HALF_HOUR * HALF_HOUR, r);
        }
        for (Map.Entry<Long, double[]> e : five.entrySet()) {
            double[] v = e.getValue();
            l.onOringinFiveMinuteDataChange(new OriginData(new TimeData(e.getKey()), (int) v[0], v[1], v[2]));
        }
        Map<Long, Integer> rates = new TreeMap<>();
        for (SimBand.ValueRecord r : band().getHeartRates()) {
            if (r.time >= from) rates.put(r.time / HALF_HOUR * HALF_HOUR, r.a);
        }
        List<HalfHourRateData> rateList = new ArrayList<>();
        for (Map.Entry<Long, Integer> e : rates.entrySet()) rateList.add(new HalfHourRateData(new TimeData(e.getKey()), e.getValue()));
        List<HalfHourSportData> sportList = new ArrayList<>();
        for (double[] v : half.values()) sportList.add(new HalfHourSportData((int) v[0], v[1], v[2]));
        l.onOringinHalfHourDataChange(new OriginHalfHourData(rateList, sportList));
        l.onProgress(1f);
        l.onReadOriginComplete();
    }

    private static void add(Map<Long, double[]> map, long key, SimBand.StepRecord r) {
        double[] v = map.get(key);
        if (v == null) map.put(key, v = new double[3]);
        add(v, r);
    }

    private static void add(double[] v, SimBand.StepRecord r) {
        v[0] += r.steps;
        v[1] += r.distance / 1000.0;
        v[2] += r.calories;
    }
}
