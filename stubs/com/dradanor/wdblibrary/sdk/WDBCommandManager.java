/* Stand-in for the WDB band SDK's WDBCommandManager: packs settings and requests into command frames
 * (code from WDBCommandCode, then one byte per value) and hands them to WDBBluetoothManager, which
 * writes them over Android BLE. */
package com.dradanor.wdblibrary.sdk;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class WDBCommandManager {

    private static final WDBCommandManager INSTANCE = new WDBCommandManager();

    public static WDBCommandManager getInstance() {
        return INSTANCE;
    }

    private static int intOf(Map<String, ?> map, String key, int def) {
        Object v = map == null ? null : map.get(key);
        if (v instanceof Number) return ((Number) v).intValue();
        if (v instanceof Boolean) return ((Boolean) v) ? 1 : 0;
        if (v instanceof String) {
            try {
                return Integer.parseInt((String) v);
            } catch (NumberFormatException e) {
                return def;
            }
        }
        return def;
    }

    private static void send(byte[] frame) {
        WDBBluetoothManager.getInstance().sendData(frame);
    }

    public void command_a2d_findDevice_pack(boolean on) {
        send(new byte[]{WDBCommandCode.COMMAND_FIND_DEVICE,
                on ? WDBCommandCode.COMMAND_FIND_DEVICE_ON : WDBCommandCode.COMMAND_FIND_DEVICE_OFF});
    }

    /** type: WDBConstants.CONTROL_TYPE_*; value: its argument. */
    public void command_a2d_control_pack(int type, int value) {
        send(new byte[]{WDBCommandCode.COMMAND_OPEN_SENSOR, (byte) type, (byte) value});
    }

    /** Keys code, temp, lowTemp, highTemp, tempUnit. */
    public void command_a2d_sendWeather_pack(Map<String, ?> weather) {
        send(new byte[]{WDBCommandCode.COMMAND_WEATHER_SEND, (byte) intOf(weather, "code", 0),
                (byte) intOf(weather, "temp", 0), (byte) intOf(weather, "lowTemp", 0),
                (byte) intOf(weather, "highTemp", 0), (byte) intOf(weather, "tempUnit", 0)});
    }

    /** Keys enable, startHour, endHour, interval, repeat (bit mask of WDBConstants.REPEAT_REMIND_*). */
    public void command_a2d_setSendentary_pack(Map<String, ?> longSit) {
        send(new byte[]{WDBCommandCode.COMMAND_REMIND_SENDENTARY_SET, (byte) intOf(longSit, "enable", 0),
                (byte) intOf(longSit, "startHour", 0), (byte) intOf(longSit, "endHour", 0),
                (byte) intOf(longSit, "interval", 0), (byte) intOf(longSit, "repeat", 0)});
    }

    /** parameter keys tempFormat, screenTime, measurement, brightscreen; dnd keys enable, start/end hour/minute. */
    public void command_a2d_setDeviceParameter_pack(Context context, Map<String, ?> parameter, Map<String, ?> dnd) {
        send(new byte[]{WDBCommandCode.COMMAND_DEVICE_PARAMETER_SET, (byte) intOf(parameter, "tempFormat", 0),
                (byte) intOf(parameter, "screenTime", 0), (byte) intOf(parameter, "measurement", 1),
                (byte) intOf(parameter, "brightscreen", 0), (byte) intOf(dnd, "enable", 0),
                (byte) intOf(dnd, "startHour", 0), (byte) intOf(dnd, "startMinute", 0),
                (byte) intOf(dnd, "endHour", 0), (byte) intOf(dnd, "endMinute", 0)});
    }

    /** The band's history of the given day (year in two digits, month, day); it answers with 0x24 records, one an hour. */
    public void command_a2d_historyData_pack(Calendar day) {
        send(new byte[]{WDBCommandCode.COMMAND_HISTORY_DATA_READ, (byte) (day.get(Calendar.YEAR) % 100),
                (byte) (day.get(Calendar.MONTH) + 1), (byte) day.get(Calendar.DAY_OF_MONTH)});
    }

    /** Time, user data (gender, age, heigth, weight) and up to 5 alarms (enable, hour, minute, repeat). */
    public void command_a2d_setPersonal_pack(List<? extends Map<String, ?>> alarms, Map<String, ?> personal) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(WDBCommandCode.COMMAND_PERSONAL_SET);
        Calendar c = Calendar.getInstance();
        out.write(c.get(Calendar.YEAR) % 100);
        out.write(c.get(Calendar.MONTH) + 1);
        out.write(c.get(Calendar.DAY_OF_MONTH));
        out.write(c.get(Calendar.HOUR_OF_DAY));
        out.write(c.get(Calendar.MINUTE));
        out.write(c.get(Calendar.SECOND));
        out.write(intOf(personal, "gender", 0));
        out.write(intOf(personal, "age", 0));
        out.write(intOf(personal, "heigth", 0));
        out.write(intOf(personal, "weight", 0));
        int n = alarms == null ? 0 : Math.min(5, alarms.size());
        out.write(n);
        for (int i = 0; i < n; i++) {
            Map<String, ?> a = alarms.get(i);
            out.write(intOf(a, "enable", 0));
            out.write(intOf(a, "hour", 0));
            out.write(intOf(a, "minute", 0));
            out.write(intOf(a, "repeat", 0));
        }
        send(out.toByteArray());
    }
}
