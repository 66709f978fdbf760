/*
 * Band data reaches dataArrived through the receiver field, which parses the JSON array and hands
 * it by data type to saveSport, saveSleep or saveHeart, and only after saving looks at the syncing
 * flag. Each saver upserts: it looks for a stored row of the same band, day and start minute or
 * hour and overwrites it, so records the band sends again replace rows instead of adding them. The
 * syncing flag, kindsDone and the quietEnd timer are the sync state: syncDataInfo sets it up, each
 * delivery during a sync advances and re-arms it, and finish clears it.
 */
package com.dravavik.bledemo.sync;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.dravavik.HealthSleep;
import com.dravavik.bledemo.BleApplication;
import com.dravavik.bledemo.bean.banddata.model.sport.HealthSport;
import com.dravavik.bledemo.bean.sql.DailyData;
import com.dravavik.bledemo.bean.sql.HeartRateHour;
import com.dravavik.bledemo.bean.sql.SleepData;
import com.dravavik.bledemo.bean.sql.SportData;
import com.dravavik.bledemo.data.viewData.ViewData;
import com.dravavik.bledemo.dravavik.FitSharedPrefreces;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.eventbus.SyncDataEvent;
import com.dravavik.bledemo.presenterinterface.bandconnection.MainActivityBandDataImpl;
import com.dravavik.bledemo.receiver.BluetoothCallbackReceiver;
import com.dravavik.bledemo.utils.BaseActionUtils;
import com.dravavik.bledemo.utils.DateUtil;
import com.dravavik.bledemo.utils.PrefUtil;
import com.dravavik.bledemo.utils.SqlBizUtils;
import com.dravavik.dao.BandHeartEntity;
import com.zeroner.blemidautumn.bluetooth.SuperBleSDK;
import com.zeroner.blemidautumn.task.BackgroundThreadManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Data sync of a Zeroner band (band type 4). From its creation it listens to the data the SDK
 * hands over (BleApplication republishes it as local broadcasts) and saves sport, sleep and heart
 * records through LitePal (SportData, DailyData, SleepData, HeartRateHour) under the band name,
 * whether a sync asked for them or a screen did; the newest heart reading and its day's mean, low
 * and high also go to the Bold heart values of FitSharedPrefreces. Today's totals, each sleep
 * segment and the heart readings are also handed to the dashboard's BandDataCallBack, and a past
 * day's totals to MainWristActivity's HealthSport event, which store them in the band tables the
 * day page reads. syncDataInfo asks the band for
 * its records and reports progress as SyncDataEvents; once no data has arrived for SYNC_QUIET_MS,
 * or the band does not answer, a stop event ends the sync.
 */
public class SyncDataNew {

    /**
     * Package-private; the silence in milliseconds, counted from the request or the last delivery,
     * that ends a sync through quietEnd, e.g. deliveries at 0 s and 2 s end the sync at 5 s.
     */
    static final long SYNC_QUIET_MS = 3000;
    /** Gap in minutes above which two sleep segments belong to different nights. */
    private static final int NIGHT_GAP_MIN = 60;

    /**
     * Created lazily by getInstance; its constructor registers the receiver and nothing here
     * unregisters it, which is why band data is saved even when no sync is running.
     */
    private static SyncDataNew instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True from syncDataInfo until finish; while false, deliveries are still saved but post no
     * progress and leave the timer alone.
     */
    private boolean syncing;
    /**
     * Distinct data types delivered in the current sync; a repeated type does not grow it, so
     * non-ZG progress counts kinds, not batches.
     */
    private final Set<Integer> kindsDone = new LinkedHashSet<Integer>();
    private MainActivityBandDataImpl.BandDataCallBack bandDataCallBack;

    private final Runnable quietEnd = new Runnable() {
        @Override
        public void run() {
            finish();
        }
    };

    /**
     * Only two hooks are overridden: every data delivery goes to dataArrived whatever the sync
     * state, while a band that does not answer ends only a running sync, so no stray stop event is
     * posted.
     */
    private final BluetoothCallbackReceiver receiver = new BluetoothCallbackReceiver() {
        @Override
        public void onDataArrived(Context ctx, int sdkType, int dataType, String data) {
            dataArrived(dataType, data);
        }

        @Override
        public void noCallback() {
            if (syncing) {
                finish();
            }
        }
    };

    public static synchronized SyncDataNew getInstance() {
        if (instance == null) {
            instance = new SyncDataNew(BleApplication.getInstance());
        }
        return instance;
    }

    private SyncDataNew(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        LocalBroadcastManager.getInstance(this.context).registerReceiver(receiver, BaseActionUtils.getIntentFilter());
    }

    /** The dashboard's callback (MainActivityBandDataImpl.registerDataCallback), or null. */
    public void setBandDataCallBack(MainActivityBandDataImpl.BandDataCallBack bandDataCallBack) {
        this.bandDataCallBack = bandDataCallBack;
    }

    public boolean isSyncing() {
        return syncing;
    }

    /** Asks the band for all its records; progress and the end come as SyncDataEvents. */
    public void syncDataInfo() {
        syncing = true;
        kindsDone.clear();
        // Only the heart-rate hour command, with argument 1, is queued here; sport and sleep
        // batches count toward progress only if they arrive while the sync runs.
        byte[] cmd = SuperBleSDK.getSDKSendBluetoothCmdImpl(context).syncHeartRateHourData(1);
        BackgroundThreadManager.getInstance().addWriteData(context, cmd);
        // Clearing before posting keeps a repeated call from leaving two timers; if the band never
        // answers, this timer alone ends the sync after SYNC_QUIET_MS.
        handler.removeCallbacks(quietEnd);
        handler.postDelayed(quietEnd, SYNC_QUIET_MS);
    }

    /** Ends a running sync at once and drops the commands still queued for the band. */
    public void stopSyncDataAll() {
        // The queue is cleared even when no sync runs; finish is guarded so that stopping twice
        // posts one stop event.
        BackgroundThreadManager.getInstance().clearQueue();
        if (syncing) {
            finish();
        }
    }

    private void finish() {
        handler.removeCallbacks(quietEnd);
        syncing = false;
        EventBus.getDefault().post(new SyncDataEvent(0, true));
    }

    /**
     * A JSONException drops the rest of the batch: rows the saver wrote before the bad record
     * stay, but saveSport then skips its day totals, and no progress is posted.
     */
    void dataArrived(int dataType, String data) {
        long newest;
        try {
            switch (dataType) {
                case SuperBleSDK.DATA_SPORT:
                    newest = saveSport(new JSONArray(data));
                    break;
                case SuperBleSDK.DATA_SLEEP:
                    newest = saveSleep(new JSONArray(data));
                    break;
                case SuperBleSDK.DATA_HEART:
                    newest = saveHeart(new JSONArray(data));
                    break;
                default:
                    return;
            }
        } catch (JSONException e) {
            MyLogger.println("SyncDataNew: unreadable band data " + e.getMessage());
            return;
        }
        // Data the band pushes outside a sync stops here after saving, without progress or timer.
        if (!syncing) {
            return;
        }
        kindsDone.add(dataType);
        int progress;
        // ZG bands report the newest record time in seconds, or now for an empty batch, e.g.
        // newest 90,000 ms gives 90; others report kinds done out of three, e.g. two kinds give 2
        // * 100 / 3 = 66.
        if (SuperBleSDK.isZG(context)) {
            progress = (int) ((newest > 0 ? newest : System.currentTimeMillis()) / 1000L);
        } else {
            progress = kindsDone.size() * 100 / 3;
        }
        EventBus.getDefault().post(new SyncDataEvent(progress, false));
        // Each delivery pushes the end back, so the sync lasts until SYNC_QUIET_MS pass with no
        // data.
        handler.removeCallbacks(quietEnd);
        handler.postDelayed(quietEnd, SYNC_QUIET_MS);
    }

    private String band() {
        return PrefUtil.getString(context, "com.zeroner.app.ACTION_DEVICE_NAME");
    }

    private static Calendar at(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c;
    }

    private static int minuteOfDay(Calendar c) {
        // Minutes since midnight, 0 to 1439, e.g. 07:30 gives 450.
        return c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
    }

    private static String[] dayCondition(String clause, String band, Calendar c, String... more) {
        List<String> out = new ArrayList<String>();
        // The query comes first, then the values in placeholder order: year, 1-based month, day,
        // the extra values, and band for data_from last; e.g. clause " AND hours = ?" with "9"
        // yields the query, year, month, day, "9", band.
        out.add("year = ? AND month = ? AND day = ?" + clause + " AND data_from = ?");
        out.add(String.valueOf(c.get(Calendar.YEAR)));
        out.add(String.valueOf(c.get(Calendar.MONTH) + 1));
        out.add(String.valueOf(c.get(Calendar.DAY_OF_MONTH)));
        Collections.addAll(out, more);
        out.add(band);
        return out.toArray(new String[0]);
    }

    /** Step records ({time, steps, distance, calorie}) become walking records and day totals. */
    private long saveSport(JSONArray records) throws JSONException {
        String band = band();
        long newest = 0;
        // Each day the batch touches is remembered once, and its totals are rebuilt after the loop
        // from all its stored rows, those of earlier syncs included.
        Set<String> days = new LinkedHashSet<String>();
        List<Calendar> dayCalendars = new ArrayList<Calendar>();
        for (int i = 0; i < records.length(); i++) {
            JSONObject r = records.getJSONObject(i);
            long time = r.getLong("time");
            newest = Math.max(newest, time);
            Calendar c = at(time);
            int minute = minuteOfDay(c);
            // A record replaces any stored row of the same band, day and minute, so of two records
            // in one minute only the later is kept.
            List<SportData> found = DataSupport.where(dayCondition(" AND start_time = ?", band, c,
                    String.valueOf(minute))).find(SportData.class);
            SportData row = found.isEmpty() ? new SportData() : found.get(0);
            row.setYear(c.get(Calendar.YEAR));
            row.setMonth(c.get(Calendar.MONTH) + 1);
            row.setDay(c.get(Calendar.DAY_OF_MONTH));
            row.setSport_type(1);
            row.setStart_time(minute);
            // Start and end are the same minute and sport_type is 1; detail_data keeps step and
            // distance as JSON that saveDayTotals reads back.
            row.setEnd_time(minute);
            row.setCalorie((float) r.optDouble("calorie", 0));
            row.setDetail_data(new JSONObject().put("step", r.optInt("steps"))
                    .put("distance", r.optDouble("distance", 0)).put("count", 0).toString());
            row.setData_from(band);
            row.save();
            String key = new DateUtil(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)).getSyyyyMMddDate();
            // The first Calendar of each day is kept; saveDayTotals reads only its year, month and
            // day.
            if (days.add(key)) {
                dayCalendars.add(c);
            }
        }
        for (Calendar c : dayCalendars) {
            saveDayTotals(band, c);
        }
        return newest;
    }

    /** The day's totals are summed again from all its saved records. */
    private void saveDayTotals(String band, Calendar c) throws JSONException {
        int steps = 0;
        float distance = 0;
        float calories = 0;
        // Summing every stored row of the day, rather than adding this batch, means records sent
        // again replace their rows and leave the totals unchanged.
        for (SportData s : DataSupport.where(dayCondition("", band, c)).find(SportData.class)) {
            JSONObject detail = new JSONObject(s.getDetail_data());
            steps += detail.optInt("step");
            distance += (float) detail.optDouble("distance", 0);
            calories += s.getCalorie();
        }
        String date = new DateUtil(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)).getSyyyyMMddDate();
        List<DailyData> found = DataSupport.where("date = ? AND data_from = ?", date, band).find(DailyData.class);
        DailyData daily = found.isEmpty() ? new DailyData() : found.get(0);
        daily.setDate(date);
        daily.setSteps(steps);
        daily.setDistance(distance);
        daily.setCalories(calories);
        daily.setData_from(band);
        daily.save();
        // With no callback set, neither today's totals nor a past day's HealthSport event is sent,
        // though DailyData is still saved.
        if (bandDataCallBack != null) {
            boolean today = date.equals(new DateUtil().getSyyyyMMddDate());
            HealthSport day = new HealthSport();
            day.setSportDataId(today ? 1L : 0L);
            day.setYear(c.get(Calendar.YEAR));
            // HealthSport gets Calendar's 0-based month, unlike the 1-based month of the tables:
            // March gives 2 here and 3 in SportData.
            day.setMonth(c.get(Calendar.MONTH));
            day.setDay(c.get(Calendar.DAY_OF_MONTH));
            day.setTotalStepCount(steps);
            day.setTotalDistance(Math.round(distance));
            day.setTotalCalory(Math.round(calories));
            if (today) {
                bandDataCallBack.onGetSportData(day, null);
            } else {
                EventBus.getDefault().post(day);   // MainWristActivity.onEvent(HealthSport) keys a past day's row by its own day
            }
        }
    }

    /**
     * Sleep records ({start, minutes, type}: 0 awake, 1 light, 2 deep) become segments of kind 2
     * awake, 4 light, 3 deep. Segments less than NIGHT_GAP_MIN apart form one night, whose first
     * start and last end are every segment's enter and exit.
     */
    private long saveSleep(JSONArray records) throws JSONException {
        String band = band();
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (int i = 0; i < records.length(); i++) {
            list.add(records.getJSONObject(i));
        }
        Collections.sort(list, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Long.compare(a.optLong("start"), b.optLong("start"));
            }
        });
        long newest = 0;
        int from = 0;
        while (from < list.size()) {
            int to = from + 1;
            long end = end(list.get(from));
            // A record joins the night if it starts at most NIGHT_GAP_MIN minutes after the latest
            // end so far: 23:00 for 120 minutes ends 01:00, 01:50 for 30 minutes joins (gap 50)
            // and ends 02:20, 03:30 starts a new night (gap 70).
            while (to < list.size() && list.get(to).optLong("start") - end <= NIGHT_GAP_MIN * 60000L) {
                end = Math.max(end, end(list.get(to)));
                to++;
            }
            // Enter and exit are minutes of day, so a night across midnight has exit below enter,
            // e.g. 1380 and 140 for the night above.
            int enter = minuteOfDay(at(list.get(from).optLong("start")));
            int exit = minuteOfDay(at(end));
            for (int i = from; i < to; i++) {
                JSONObject r = list.get(i);
                Calendar c = at(r.optLong("start"));
                int start = minuteOfDay(c);
                // Rows are keyed by each segment's own start day, so one night's segments can be
                // split over two days.
                List<SleepData> found = DataSupport.where(dayCondition(" AND start_time = ?", band, c,
                        String.valueOf(start))).find(SleepData.class);
                SleepData row = found.isEmpty() ? new SleepData() : found.get(0);
                row.setYear(c.get(Calendar.YEAR));
                row.setMonth(c.get(Calendar.MONTH) + 1);
                row.setDay(c.get(Calendar.DAY_OF_MONTH));
                row.setSleep_type(sleepType(r.optInt("type")));
                row.setStart_time(start);
                row.setEnd_time(minuteOfDay(at(end(r))));
                row.setSleep_enter(enter);
                row.setSleep_exit(exit);
                row.setData_from(band);
                row.save();
                // each light or deep segment, so that a night grown since the last sync adds only its new segments
                if (bandDataCallBack != null && r.optInt("type") != 0) {
                    Calendar woke = at(end(r));
                    // light is the whole segment for type 1 and 0 for type 2, with minutes minus
                    // light passed after it; the HealthSleep takes its date and time from the
                    // segment's end.
                    int minutes = r.optInt("minutes"), light = r.optInt("type") == 1 ? minutes : 0;
                    bandDataCallBack.onGetSleepData(new HealthSleep(0, 0, woke.get(Calendar.YEAR), woke.get(Calendar.MONTH) + 1, woke.get(Calendar.DAY_OF_MONTH),
                            woke.get(Calendar.HOUR_OF_DAY), woke.get(Calendar.MINUTE), minutes, 0, 0, 0, light, minutes - light, 0));
                }
            }
            newest = Math.max(newest, end);
            from = to;
        }
        return newest;
    }

    private static long end(JSONObject sleep) {
        // Missing fields count as 0; e.g. 30 minutes adds 1,800,000 ms to the start.
        return sleep.optLong("start") + sleep.optInt("minutes") * 60000L;
    }

    private static int sleepType(int bandState) {
        // Any band value other than 1 or 2 is stored as 2, like awake.
        switch (bandState) {
            case 2:
                return 3;
            case 1:
                return 4;
            default:
                return 2;
        }
    }

    /** Heart samples ({time, heart}) go into their hour's 60 per-minute values. */
    private long saveHeart(JSONArray records) throws JSONException {
        String band = band();
        long newest = 0;
        ArrayList<BandHeartEntity> readings = new ArrayList<BandHeartEntity>();
        for (int i = 0; i < records.length(); i++) {
            JSONObject r = records.getJSONObject(i);
            long time = r.getLong("time");
            newest = Math.max(newest, time);
            BandHeartEntity reading = new BandHeartEntity();
            reading.setHeartDate(String.valueOf(time));
            reading.setHearttime(String.valueOf(time));
            reading.setBandId(band);
            reading.setHeartData(String.valueOf(r.optInt("heart")));
            readings.add(reading);
            Calendar c = at(time);
            int hour = c.get(Calendar.HOUR_OF_DAY);
            List<HeartRateHour> found = DataSupport.where(dayCondition(" AND hours = ?", band, c,
                    String.valueOf(hour))).find(HeartRateHour.class);
            HeartRateHour row = found.isEmpty() ? new HeartRateHour() : found.get(0);
            // Starting from zeros and copying the stored hour keeps earlier minutes; the reading's
            // minute is overwritten, so of two readings in one minute the later wins.
            int[] minutes = new int[60];
            if (row.getDetail_data() != null) {
                JSONArray old = new JSONArray(row.getDetail_data());
                for (int m = 0; m < 60 && m < old.length(); m++) {
                    minutes[m] = old.optInt(m);
                }
            }
            // Zeros mark minutes without a reading, which saveBoldHeart skips.
            minutes[c.get(Calendar.MINUTE)] = r.optInt("heart");
            JSONArray detail = new JSONArray();
            for (int value : minutes) {
                detail.put(value);
            }
            // time_stamp is the hour's start in seconds, e.g. a reading at 09:37:12 is stored
            // under 09:00:00.
            Calendar hourStart = at(time);
            hourStart.set(Calendar.MINUTE, 0);
            hourStart.set(Calendar.SECOND, 0);
            hourStart.set(Calendar.MILLISECOND, 0);
            row.setYear(c.get(Calendar.YEAR));
            row.setMonth(c.get(Calendar.MONTH) + 1);
            row.setDay(c.get(Calendar.DAY_OF_MONTH));
            row.setHours(hour);
            row.setDetail_data(detail.toString());
            row.setTime_stamp(hourStart.getTimeInMillis() / 1000L);
            row.setData_from(band);
            row.save();
        }
        // An empty batch leaves the Bold values and the callback untouched.
        if (newest > 0) {
            saveBoldHeart(band);
            if (bandDataCallBack != null) {
                bandDataCallBack.onGetHeartRateData(readings);
            }
        }
        return newest;
    }

    /** The band's newest stored reading, and the mean, low and high of that reading's day. */
    private void saveBoldHeart(String band) {
        // The stored time_stamp is in seconds and Calendar takes milliseconds, hence the
        // multiplication by 1000.
        Calendar c = at(SqlBizUtils.queryHeartAvg(band).getTime_stamp() * 1000L);
        int latest = 0, sum = 0, count = 0, min = 0, max = 0;
        // Only positive minutes count: for [0, 72, 0, 80, 65], latest is 65, the mean is 217 / 3 =
        // 72 by integer division, min 65 and max 80.
        for (int value : ViewData.getHeartDetail(band, c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH))) {
            if (value > 0) {
                latest = value;
                sum += value;
                // count++ == 0 seeds min with the first positive value, so the initial 0 never
                // wins.
                min = count++ == 0 ? value : Math.min(min, value);
                max = Math.max(max, value);
            }
        }
        FitSharedPrefreces prefs = new FitSharedPrefreces(context);
        prefs.setBoldHeartLatest(latest);
        // A day with no positive minute stores 0 for all four values.
        prefs.setBoldAvarageHeart(count == 0 ? 0 : sum / count);
        prefs.setBoldMinHeart(min);
        prefs.setBoldMaxHeart(max);
    }
}
