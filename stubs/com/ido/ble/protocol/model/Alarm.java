/* Stand-in for the IDO band SDK's Alarm model. weekRepeat: index 0 = Monday .. 6 = Sunday. */
package com.ido.ble.protocol.model;

import java.util.Arrays;

public class Alarm implements java.io.Serializable {
    private int alarmId;
    private int alarmHour;
    private int alarmMinute;
    private int alarmStatus;
    private int alarmType;
    private boolean on_off;
    private boolean[] weekRepeat = new boolean[7];

    public int getAlarmId() { return alarmId; }

    public void setAlarmId(int v) { alarmId = v; }

    public int getAlarmHour() { return alarmHour; }

    public void setAlarmHour(int v) { alarmHour = v; }

    public int getAlarmMinute() { return alarmMinute; }

    public void setAlarmMinute(int v) { alarmMinute = v; }

    public int getAlarmStatus() { return alarmStatus; }

    public void setAlarmStatus(int v) { alarmStatus = v; }

    public int getAlarmType() { return alarmType; }

    public void setAlarmType(int v) { alarmType = v; }

    public boolean getOn_off() { return on_off; }

    public void setOn_off(boolean v) { on_off = v; }

    public boolean[] getWeekRepeat() { return weekRepeat; }

    public void setWeekRepeat(boolean[] v) { weekRepeat = v; }

    @Override
    public String toString() {
        return "Alarm{id=" + alarmId + ", " + alarmHour + ":" + alarmMinute + ", on=" + on_off
                + ", type=" + alarmType + ", repeat=" + Arrays.toString(weekRepeat) + "}";
    }
}
