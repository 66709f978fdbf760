package com.dravavik.bledemo.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dravavik.bledemo.BleApplication;
import com.dravavik.bledemo.bean.sql.BraceletSetting;
import com.dravavik.bledemo.bean.sql.DailyData;
import com.dravavik.bledemo.bean.sql.HeartRateHour;
import com.dravavik.bledemo.bean.sql.SleepData;
import com.dravavik.bledemo.bean.sql.SportData;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Band setting store: each BraceletSetting (key, value, start and end time) is kept in the
 * SharedPreferences file "bracelet_setting". The query methods read the Zeroner band records that
 * SyncDataNew saves through LitePal; dataFrom is the band name the records came from
 * (pref "com.zeroner.app.ACTION_DEVICE_NAME"), months are 1-12.
 */
public class SqlBizUtils {

    private static SharedPreferences prefs() {
        return BleApplication.getInstance().getSharedPreferences("bracelet_setting", Context.MODE_PRIVATE);
    }

    /** The stored setting, or a new one with the key and value 0 when none was saved. */
    public static BraceletSetting querySetting(String key) {
        SharedPreferences p = prefs();
        BraceletSetting s = new BraceletSetting();
        s.setKey(key);
        s.setValue(p.getInt(key + ".value", 0));
        s.setStartTime(p.getInt(key + ".start", 0));
        s.setEndTime(p.getInt(key + ".end", 0));
        return s;
    }

    public static void saveBraceletSetting(BraceletSetting setting) {
        if (setting == null || setting.getKey() == null) {
            return;
        }
        String key = setting.getKey();
        prefs().edit()
                .putInt(key + ".value", setting.getValue())
                .putInt(key + ".start", setting.getStartTime())
                .putInt(key + ".end", setting.getEndTime())
                .apply();
    }

    /** The day's totals ("yyyy-MM-dd") of the band, or null when none were synced. */
    public static DailyData dailyData(String date, String dataFrom) {
        List<DailyData> list = DataSupport.where(cond("date = ? AND " + fromClause(dataFrom), dataFrom, date))
                .find(DailyData.class);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** The band's most recent hour of heart rate, or null when none was synced. */
    public static HeartRateHour queryHeartAvg(String dataFrom) {
        List<HeartRateHour> list = DataSupport.where(cond(fromClause(dataFrom), dataFrom))
                .find(HeartRateHour.class);
        HeartRateHour latest = null;
        for (HeartRateHour hour : list) {
            if (latest == null || hour.getTime_stamp() >= latest.getTime_stamp()) {
                latest = hour;
            }
        }
        return latest;
    }

    /** The day's hours of heart rate, in hour order. */
    public static List<HeartRateHour> queryHeartByDay(String dataFrom, int year, int month, int day) {
        List<HeartRateHour> list = DataSupport.where(cond("year = ? AND month = ? AND day = ? AND " + fromClause(dataFrom), dataFrom, String.valueOf(year), String.valueOf(month), String.valueOf(day)))
                .find(HeartRateHour.class);
        Collections.sort(list, new Comparator<HeartRateHour>() {
            @Override
            public int compare(HeartRateHour a, HeartRateHour b) {
                return a.getHours() - b.getHours();
            }
        });
        return list;
    }

    /** The day's sport records, in start order. */
    public static List<SportData> querySportDetail(String dataFrom, int year, int month, int day) {
        List<SportData> list = DataSupport.where(cond("year = ? AND month = ? AND day = ? AND " + fromClause(dataFrom), dataFrom, String.valueOf(year), String.valueOf(month), String.valueOf(day)))
                .find(SportData.class);
        Collections.sort(list, new Comparator<SportData>() {
            @Override
            public int compare(SportData a, SportData b) {
                return a.getStart_time() - b.getStart_time();
            }
        });
        return list;
    }

    /**
     * The night that ends on the given day: segments of the day before starting from noon on,
     * then segments of the day itself starting before noon, in time order.
     */
    public static List<SleepData> querySleepData(String dataFrom, int year, int month, int day) {
        Calendar before = Calendar.getInstance();
        before.clear();
        before.set(year, month - 1, day);
        before.add(Calendar.DAY_OF_MONTH, -1);
        List<SleepData> night = new ArrayList<SleepData>();
        night.addAll(sleepOfDay(dataFrom, before.get(Calendar.YEAR), before.get(Calendar.MONTH) + 1,
                before.get(Calendar.DAY_OF_MONTH), true));
        night.addAll(sleepOfDay(dataFrom, year, month, day, false));
        return night;
    }

    private static List<SleepData> sleepOfDay(String dataFrom, int year, int month, int day, boolean afterNoon) {
        List<SleepData> list = DataSupport.where(cond("year = ? AND month = ? AND day = ? AND start_time "
                        + (afterNoon ? ">=" : "<") + " ? AND " + fromClause(dataFrom), dataFrom, String.valueOf(year), String.valueOf(month), String.valueOf(day), "720"))
                .find(SleepData.class);
        Collections.sort(list, new Comparator<SleepData>() {
            @Override
            public int compare(SleepData a, SleepData b) {
                return a.getStart_time() - b.getStart_time();
            }
        });
        return list;
    }

    /** Condition on the source band; a missing band name matches records saved without one. */
    static String fromClause(String dataFrom) {
        return dataFrom == null ? "data_from IS NULL" : "data_from = ?";
    }

    /** where() conditions: the clause, the given values, then the band name when there is one. */
    static String[] cond(String clause, String dataFrom, String... values) {
        List<String> out = new ArrayList<String>();
        out.add(clause);
        Collections.addAll(out, values);
        if (dataFrom != null) {
            out.add(dataFrom);
        }
        return out.toArray(new String[0]);
    }
}
