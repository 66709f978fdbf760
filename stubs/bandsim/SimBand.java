/*
 * Simulated fitness band shared by the stand-ins of the band vendor SDKs (IDO, KCT, VP, ZH bracelet,
 * Zeroner, CRP, WDB, BluetoothKit). There is no real band or vendor code: every SDK stand-in scans,
 * connects and syncs against this one object. It keeps the settings the app sends and hands back the
 * records a test or run has put on it; it makes up no data of its own.
 *
 * Name and MAC come from system properties "simband.name" / "simband.mac", else from the
 * SharedPreferences file "simband" (keys "name", "mac") of the context given to init(), else the
 * defaults below. setName/setMac override all of these.
 */
package bandsim;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SimBand {

    public static final String DEFAULT_NAME = "SimBand";
    public static final String DEFAULT_MAC = "C0:11:22:33:44:55";

    /** Sleep states of a SleepRecord. */
    public static final int SLEEP_AWAKE = 0;
    public static final int SLEEP_LIGHT = 1;
    public static final int SLEEP_DEEP = 2;

    /** Events a band can raise towards the app. */
    public static final String EVENT_TAKE_PHOTO = "take_photo";
    public static final String EVENT_FIND_PHONE = "find_phone";

    /** Called on connection changes, band events and stored settings. */
    public interface Listener {
        void onConnectionChanged(boolean connected);

        void onBandEvent(String event);
    }

    public static final class StepRecord {
        public final long time;
        public final int steps;
        public final int distance;   // metres
        public final int calories;   // kcal

        StepRecord(long time, int steps, int distance, int calories) {
            this.time = time; this.steps = steps; this.distance = distance; this.calories = calories;
        }
    }

    public static final class SleepRecord {
        public final long start;
        public final int minutes;
        public final int state;      // SLEEP_AWAKE / SLEEP_LIGHT / SLEEP_DEEP

        SleepRecord(long start, int minutes, int state) {
            this.start = start; this.minutes = minutes; this.state = state;
        }

        public long end() {
            return start + minutes * 60000L;
        }
    }

    /** One timed measurement: heart rate (a), blood pressure (a = systolic, b = diastolic), SpO2 (a). */
    public static final class ValueRecord {
        public final long time;
        public final int a;
        public final int b;

        ValueRecord(long time, int a, int b) {
            this.time = time; this.a = a; this.b = b;
        }
    }

    public static final class WaveRecord {
        public final long time;
        public final int[] samples;
        public final int heartRate;

        WaveRecord(long time, int[] samples, int heartRate) {
            this.time = time; this.samples = samples; this.heartRate = heartRate;
        }
    }

    /** One workout recorded in one of the band's sport modes: the mode, start and end (ms), steps and kcal. */
    public static final class SportRecord {
        public final int type;
        public final long start;
        public final long end;
        public final int steps;
        public final int calories;

        SportRecord(int type, long start, long end, int steps, int calories) {
            this.type = type; this.start = start; this.end = end; this.steps = steps; this.calories = calories;
        }
    }

    private static final SimBand INSTANCE = new SimBand();

    private Context context;
    private String name;
    private String mac;
    private volatile boolean connected;
    private int battery = 100;
    private String firmwareVersion = "1.0.0";
    private final Map<String, Object> settings = Collections.synchronizedMap(new HashMap<String, Object>());
    private final List<StepRecord> steps = new CopyOnWriteArrayList<>();
    private final List<SleepRecord> sleeps = new CopyOnWriteArrayList<>();
    private final List<ValueRecord> heartRates = new CopyOnWriteArrayList<>();
    private final List<ValueRecord> bloodPressures = new CopyOnWriteArrayList<>();
    private final List<ValueRecord> spo2 = new CopyOnWriteArrayList<>();
    private final List<WaveRecord> ecg = new CopyOnWriteArrayList<>();
    private final List<WaveRecord> ppg = new CopyOnWriteArrayList<>();
    private final List<SportRecord> sports = new CopyOnWriteArrayList<>();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    private SimBand() {
    }

    public static SimBand get() {
        return INSTANCE;
    }

    /** Remembers a context so name/MAC can be read from the "simband" SharedPreferences. */
    public static SimBand init(Context ctx) {
        if (ctx != null && INSTANCE.context == null) {
            INSTANCE.context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
        return INSTANCE;
    }

    // ---------------------------------------------------------------- identity

    public String getName() {
        if (name != null) return name;
        return read("simband.name", "name", DEFAULT_NAME);
    }

    public String getMac() {
        if (mac != null) return mac;
        return read("simband.mac", "mac", DEFAULT_MAC);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    private String read(String property, String prefKey, String def) {
        String v = System.getProperty(property);
        if (v != null && v.length() > 0) return v;
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences("simband", Context.MODE_PRIVATE);
            v = sp.getString(prefKey, null);
            if (v != null && v.length() > 0) return v;
        }
        return def;
    }

    /** True when the given address (any case) is this band's MAC. */
    public boolean matches(String address) {
        return address != null && address.equalsIgnoreCase(getMac());
    }

    // ---------------------------------------------------------------- connection

    public boolean isConnected() {
        return connected;
    }

    /** Connects when address is null or the band's MAC; returns whether the band is connected. */
    public boolean connect(String address) {
        if (address != null && !matches(address)) {
            return false;
        }
        if (!connected) {
            connected = true;
            for (Listener l : listeners) l.onConnectionChanged(true);
        }
        return true;
    }

    public void disconnect() {
        if (connected) {
            connected = false;
            for (Listener l : listeners) l.onConnectionChanged(false);
        }
    }

    public void addListener(Listener l) {
        if (l != null && !listeners.contains(l)) listeners.add(l);
    }

    public void removeListener(Listener l) {
        listeners.remove(l);
    }

    /** A test raises a band-side event (EVENT_TAKE_PHOTO, EVENT_FIND_PHONE, ...). */
    public void raiseEvent(String event) {
        for (Listener l : listeners) l.onBandEvent(event);
    }

    // ---------------------------------------------------------------- settings sent by the app

    /** Stores a setting the app sent (key names are those of the SDK stand-in that sent it). */
    public void putSetting(String key, Object value) {
        settings.put(key, value);
    }

    public Object getSetting(String key) {
        return settings.get(key);
    }

    @SuppressWarnings("unchecked")
    public <T> T getSetting(String key, T def) {
        Object v = settings.get(key);
        return v == null ? def : (T) v;
    }

    public Map<String, Object> getSettings() {
        synchronized (settings) {
            return new HashMap<>(settings);
        }
    }

    /** Unpair / factory reset: forgets the settings the app sent. Records stay. */
    public void resetSettings() {
        settings.clear();
    }

    // ---------------------------------------------------------------- records put on the band

    public void addSteps(long time, int steps, int distanceMetres, int calories) {
        this.steps.add(new StepRecord(time, steps, distanceMetres, calories));
    }

    public void addSleep(long start, int minutes, int state) {
        sleeps.add(new SleepRecord(start, minutes, state));
    }

    public void addHeartRate(long time, int bpm) {
        heartRates.add(new ValueRecord(time, bpm, 0));
    }

    public void addBloodPressure(long time, int systolic, int diastolic) {
        bloodPressures.add(new ValueRecord(time, systolic, diastolic));
    }

    public void addSpo2(long time, int percent) {
        spo2.add(new ValueRecord(time, percent, 0));
    }

    public void addEcg(long time, int[] samples, int heartRate) {
        ecg.add(new WaveRecord(time, samples, heartRate));
    }

    public void addPpg(long time, int[] samples, int heartRate) {
        ppg.add(new WaveRecord(time, samples, heartRate));
    }

    public void addSport(int type, long start, long end, int steps, int calories) {
        sports.add(new SportRecord(type, start, end, steps, calories));
    }

    public void setBattery(int percent) {
        battery = percent;
    }

    public int getBattery() {
        return battery;
    }

    public void setFirmwareVersion(String version) {
        firmwareVersion = version;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    /** Removes every record (settings, name and MAC stay). */
    public void clearRecords() {
        steps.clear(); sleeps.clear(); heartRates.clear(); bloodPressures.clear();
        spo2.clear(); ecg.clear(); ppg.clear(); sports.clear();
    }

    /** Back to the start state: disconnected, no records, no settings, no overrides. */
    public void reset() {
        connected = false;
        clearRecords();
        settings.clear();
        listeners.clear();
        name = null;
        mac = null;
        battery = 100;
        firmwareVersion = "1.0.0";
    }

    public List<StepRecord> getSteps() { return new ArrayList<>(steps); }

    public List<SleepRecord> getSleeps() { return new ArrayList<>(sleeps); }

    public List<ValueRecord> getHeartRates() { return new ArrayList<>(heartRates); }

    /** The heart rate the band reads now: its latest heart-rate record, 0 (no contact) without one. */
    public int currentHeartRate() {
        ValueRecord latest = null;
        for (ValueRecord r : heartRates) if (latest == null || r.time >= latest.time) latest = r;
        return latest == null ? 0 : latest.a;
    }

    public List<ValueRecord> getBloodPressures() { return new ArrayList<>(bloodPressures); }

    public List<ValueRecord> getSpo2() { return new ArrayList<>(spo2); }

    public List<WaveRecord> getEcg() { return new ArrayList<>(ecg); }

    public List<WaveRecord> getPpg() { return new ArrayList<>(ppg); }

    public List<SportRecord> getSports() { return new ArrayList<>(sports); }

    // ---------------------------------------------------------------- helpers for the stand-ins

    private static android.os.Handler mainHandler;

    /** A band answers a sync request over BLE after this long, not within the request. */
    public static final long REPLY_DELAY_MS = 300;

    /** Runs r on the main looper (callbacks of the SDK stand-ins arrive there, as from a real SDK). */
    public static void post(Runnable r) {
        postDelayed(r, 0);
    }

    public static synchronized void postDelayed(Runnable r, long delayMs) {
        if (mainHandler == null) {
            mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());
        }
        mainHandler.postDelayed(r, delayMs);
    }

    /** The band as an Android BluetoothDevice (null where no adapter exists). */
    public android.bluetooth.BluetoothDevice device() {
        android.bluetooth.BluetoothAdapter adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) return null;
        try {
            return adapter.getRemoteDevice(getMac().toUpperCase());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Signal strength reported for the band in scans (a setting a test may change). */
    public int getRssi() {
        return getSetting("rssi", -60);
    }

    public void setRssi(int rssi) {
        putSetting("rssi", rssi);
    }

    // ---------------------------------------------------------------- day helpers for the stand-ins

    /** Start of the day (local time) of year, month (1-12), day. */
    public static long dayStart(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, 0, 0, 0);
        return c.getTimeInMillis();
    }

    public static boolean sameDay(long time, int year, int month, int day) {
        long s = dayStart(year, month, day);
        return time >= s && time < s + 86400000L;
    }

    public List<StepRecord> stepsOfDay(int year, int month, int day) {
        List<StepRecord> out = new ArrayList<>();
        for (StepRecord r : steps) if (sameDay(r.time, year, month, day)) out.add(r);
        return out;
    }

    /** Sleep of the night ending on the given day: segments from 12:00 the day before to 12:00. */
    public List<SleepRecord> sleepOfDay(int year, int month, int day) {
        long end = dayStart(year, month, day) + 12 * 3600000L;
        long start = end - 86400000L;
        List<SleepRecord> out = new ArrayList<>();
        for (SleepRecord r : sleeps) if (r.start >= start && r.start < end) out.add(r);
        return out;
    }

    public static List<ValueRecord> ofDay(List<ValueRecord> list, int year, int month, int day) {
        List<ValueRecord> out = new ArrayList<>();
        for (ValueRecord r : list) if (sameDay(r.time, year, month, day)) out.add(r);
        return out;
    }

    public static int[] ymd(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND)};
    }
}
