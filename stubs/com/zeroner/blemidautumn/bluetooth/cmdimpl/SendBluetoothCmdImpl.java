/* Stand-in for the Zeroner band SDK's command builder (SuperBleSDK.getSDKSendBluetoothCmdImpl).
 * Methods returning byte[] build a command that BackgroundThreadManager writes to the band; methods
 * taking a Context write at once. Commands use this stand-in's own text form "name;arg;arg..." in
 * UTF-8, which ZeronerBand applies to the shared simulated band. */
package com.zeroner.blemidautumn.bluetooth.cmdimpl;

import android.content.Context;
import android.util.SparseBooleanArray;

import com.zeroner.blemidautumn.alarm_clock.ZGAlarmClockScheduleHandler;
import com.zeroner.blemidautumn.task.BackgroundThreadManager;

import java.nio.charset.Charset;
import java.util.List;

public class SendBluetoothCmdImpl {

    static byte[] cmd(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) sb.append(';');
            sb.append(String.valueOf(parts[i]).replace(';', ','));
        }
        return sb.toString().getBytes(Charset.forName("UTF-8"));
    }

    private static void write(Context context, byte[] bytes) {
        BackgroundThreadManager.getInstance().addWriteData(context, bytes);
    }

    // ---------------------------------------------------------------- built commands

    public byte[] getBattery() {
        return cmd("getBattery");
    }

    public byte[] getFirmwareInformation() {
        return cmd("getFirmware");
    }

    public byte[] setTime() {
        return cmd("setTime", System.currentTimeMillis());
    }

    public byte[] setTimeAndWeather() {
        return cmd("setTime", System.currentTimeMillis());
    }

    public byte[] setTimeAndWeather(int weatherCode, int temperature) {
        return cmd("setTimeAndWeather", System.currentTimeMillis(), weatherCode, temperature);
    }

    public byte[] setWeather(int unit, int temperature, int weatherCode, int pm) {
        return cmd("setWeather", unit, temperature, weatherCode, pm);
    }

    public byte[] setUnbind() {
        return cmd("unbind");
    }

    public byte[] syncHeartRateHourData(int day) {
        return cmd("syncData", day);
    }

    public byte[] setWristBandSelfie(boolean on) {
        return cmd("selfie", on);
    }

    public byte[] setSedentary(int index, int weekRepeat, int startHour, int endHour, int interval, int threshold) {
        return cmd("sedentary", index, weekRepeat, startHour, endHour, interval, threshold);
    }

    public byte[] setSportGole(List<?> goals) {
        return cmd("sportGoal", goals);
    }

    public byte[] setWristBandGestureAndLight(SparseBooleanArray settings, int lightStart, int lightEnd, int language,
                                              int dateFormat, int startTime, int endTime) {
        StringBuilder bits = new StringBuilder();
        for (int i = 0; i < 12; i++) bits.append(settings.get(i) ? '1' : '0');
        return cmd("gestureAndLight", bits, lightStart, lightEnd, language, dateFormat, startTime, endTime);
    }

    // ---------------------------------------------------------------- written at once

    public void setUnitSwitch(Context context, int unit) {
        write(context, cmd("unit", unit));
    }

    public void setTemperatureUnitSwitch(Context context, int unit) {
        write(context, cmd("temperatureUnit", unit));
    }

    public void setTimeDisplay(Context context, int format) {
        write(context, cmd("timeFormat", format));
    }

    public void setLongSitAlarm(Context context, int enable, int startHour, int endHour) {
        write(context, cmd("longSit", enable, startHour, endHour));
    }

    public void writeBloodAndEnable(Context context, String name, int enable, int height, int sex, int[] values) {
        StringBuilder v = new StringBuilder();
        for (int i = 0; values != null && i < values.length; i++) v.append(i > 0 ? "," : "").append(values[i]);
        write(context, cmd("bloodPressure", enable, height, sex, v));
    }

    public void writeAlarmClock(Context context, int id, byte weekRepeat, int hour, int minute, String text) {
        write(context, cmd("alarm", id, weekRepeat & 0xFF, hour, minute, text == null ? "" : text));
    }

    public void closeAlarm(int id, Context context) {
        write(context, cmd("closeAlarm", id));
    }

    public void clearAllSport(Context context) {
        write(context, cmd("clearSport"));
    }

    public void setAlarmClockAndSchedule(Context context, List<ZGAlarmClockScheduleHandler.ZGAlarmClockBean> alarms,
                                         List<ZGAlarmClockScheduleHandler.ZGSchedule> schedules) {
        for (int i = 0; alarms != null && i < alarms.size(); i++) {
            ZGAlarmClockScheduleHandler.ZGAlarmClockBean a = alarms.get(i);
            write(context, cmd("alarm", i, a.alarmSet, a.alarmHour, a.alarmMinute, a.text == null ? "" : a.text));
        }
    }

}
