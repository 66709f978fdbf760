package com.dravavik.bledemo.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dravavik.bledemo.BleApplication;
import com.dravavik.bledemo.bean.sql.BraceletSetting;

/**
 * Band setting store: each BraceletSetting (key, value, start and end time) is kept in the
 * SharedPreferences file "bracelet_setting".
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
}
