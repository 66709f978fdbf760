/* Stand-in for the IDO band SDK's LocalDataManager: reads back the settings sent through BLEManager
 * and the records the shared simulated band (bandsim.SimBand) handed over while it was connected:
 * a connected band hands over all it holds; while it is away, the last ones handed over stay. Months are 1-12. */
package com.ido.ble;

import com.ido.ble.data.manage.database.HealthHeartRate;
import com.ido.ble.data.manage.database.HealthHeartRateItem;
import com.ido.ble.data.manage.database.HealthSleep;
import com.ido.ble.data.manage.database.HealthSport;
import com.ido.ble.protocol.model.Alarm;
import com.ido.ble.protocol.model.BasicInfo;
import com.ido.ble.protocol.model.DisplayMode;
import com.ido.ble.protocol.model.LongSit;
import com.ido.ble.protocol.model.NotDisturbPara;
import com.ido.ble.protocol.model.Units;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import bandsim.SimBand;

public class LocalDataManager {

    /** A copy of what the band holds: the app's changes to it reach the band only through BLEManager. */
    private static <T> T setting(String key) {
        Object held = SimBand.get().getSetting(BLEManager.PREFIX + key);
        if (held == null) return null;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            new ObjectOutputStream(out).writeObject(held);
            return (T) new ObjectInputStream(new ByteArrayInputStream(out.toByteArray())).readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static List<Alarm> getAlarm() {
        List<Alarm> alarms = setting("alarms");
        return alarms == null ? new ArrayList<Alarm>() : new ArrayList<>(alarms);
    }

    public static BasicInfo getBasicInfo() {
        SimBand band = SimBand.get();
        if (!band.isConnected()) return null;
        BasicInfo info = new BasicInfo();
        info.deivceId = Math.abs(band.getMac().hashCode() % 10000);
        info.energe = band.getBattery();
        try {
            info.firmwareVersion = Integer.parseInt(band.getFirmwareVersion().replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            info.firmwareVersion = 0;
        }
        return info;
    }

    public static DisplayMode getDisplayMode() {
        return setting("display_mode");
    }

    public static LongSit getLongSit() {
        return setting("long_sit");
    }

    public static NotDisturbPara getNotDisturbPara() {
        return setting("not_disturb");
    }

    public static Units getUnits() {
        return setting("units");
    }

    private static <T> List<T> handedOver(String key, List<T> onBand) {
        if (SimBand.get().isConnected()) SimBand.get().putSetting(BLEManager.PREFIX + key, onBand);
        return SimBand.get().getSetting(BLEManager.PREFIX + key, new ArrayList<T>());
    }

    public static HealthSport getHealthSportByDay(int year, int month, int day) {
        int steps = 0, distance = 0, calories = 0, count = 0;
        for (SimBand.StepRecord r : handedOver("steps", SimBand.get().getSteps())) {
            if (!SimBand.sameDay(r.time, year, month, day)) continue;
            steps += r.steps; distance += r.distance; calories += r.calories; count++;
        }
        return count == 0 ? null : new HealthSport(year, month, day, steps, distance, calories);
    }

    public static HealthSleep getHealthSleepByDay(int year, int month, int day) {
        long noon = SimBand.dayStart(year, month, day) + 12 * 3600000L;   // the night ending on that day
        int light = 0, deep = 0, lightCount = 0, deepCount = 0, awakeCount = 0;
        long end = 0;
        for (SimBand.SleepRecord r : handedOver("sleeps", SimBand.get().getSleeps())) {
            if (r.start < noon - 86400000L || r.start >= noon) continue;
            if (r.state == SimBand.SLEEP_LIGHT) { light += r.minutes; lightCount++; }
            else if (r.state == SimBand.SLEEP_DEEP) { deep += r.minutes; deepCount++; }
            else awakeCount++;
            end = Math.max(end, r.end());
        }
        if (end == 0) return null;
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(end);
        return new HealthSleep(year, month, day, SimBand.dayStart(year, month, day), c.get(Calendar.HOUR_OF_DAY),
                c.get(Calendar.MINUTE), light + deep, lightCount, deepCount, awakeCount, light, deep);
    }

    public static HealthHeartRate getHealthHeartRateByDay(int year, int month, int day) {
        List<SimBand.ValueRecord> list = SimBand.ofDay(handedOver("heart_rates", SimBand.get().getHeartRates()), year, month, day);
        if (list.isEmpty()) return null;
        int min = Integer.MAX_VALUE;
        for (SimBand.ValueRecord r : list) min = Math.min(min, r.a);
        return new HealthHeartRate(year, month, day, min);
    }

    public static List<HealthHeartRateItem> getHealthHeartRateItemByDay(int year, int month, int day) {
        List<HealthHeartRateItem> out = new ArrayList<>();
        long start = SimBand.dayStart(year, month, day);
        int last = 0;   // each item's offset is in minutes after the previous item (the first: after midnight)
        for (SimBand.ValueRecord r : SimBand.ofDay(handedOver("heart_rates", SimBand.get().getHeartRates()), year, month, day)) {
            int minute = (int) ((r.time - start) / 60000L);
            out.add(new HealthHeartRateItem(year, month, day, start, minute - last, r.a));
            last = minute;
        }
        return out;
    }
}
