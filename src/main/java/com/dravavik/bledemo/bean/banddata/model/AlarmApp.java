/*
 * Plain serializable holder of one alarm's id, time, type, status, switch and repeat days, set and
 * read through bean accessors. No setter checks a value, so callers must keep hours and minutes in
 * range and give weekRepeat seven entries.
 */
package com.dravavik.bledemo.bean.banddata.model;

import java.io.Serializable;

/**
 * A band alarm as the app shows it, whatever band family it came from. weekRepeat holds seven days, index 0 = Monday.
 */
public class AlarmApp implements Serializable {

    private int alarmId;
    private int alarmHour;
    private int alarmMinute;
    private int alarmType;
    private int alarmStatus;
    private boolean on_off;
    /**
     * Held by reference: the setter stores the caller's array and the getter hands back that same
     * array, so a change made through either shows here. It is null until set.
     */
    private boolean[] weekRepeat;

    public int getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(int alarmId) {
        this.alarmId = alarmId;
    }

    public int getAlarmHour() {
        return alarmHour;
    }

    public void setAlarmHour(int alarmHour) {
        this.alarmHour = alarmHour;
    }

    public int getAlarmMinute() {
        return alarmMinute;
    }

    public void setAlarmMinute(int alarmMinute) {
        this.alarmMinute = alarmMinute;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public int getAlarmStatus() {
        return alarmStatus;
    }

    public void setAlarmStatus(int alarmStatus) {
        this.alarmStatus = alarmStatus;
    }

    public boolean getOn_off() {
        return on_off;
    }

    public void setOn_off(boolean on_off) {
        this.on_off = on_off;
    }

    public boolean[] getWeekRepeat() {
        return weekRepeat;
    }

    public void setWeekRepeat(boolean[] weekRepeat) {
        this.weekRepeat = weekRepeat;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the day flags, for example [true, false, false, ...], or "null"
        // when weekRepeat was never set, instead of the array's identity hash.
        return "AlarmApp{"
                + "alarmId=" + alarmId
                + ", alarmHour=" + alarmHour
                + ", alarmMinute=" + alarmMinute
                + ", alarmType=" + alarmType
                + ", alarmStatus=" + alarmStatus
                + ", on_off=" + on_off
                + ", weekRepeat=" + java.util.Arrays.toString(weekRepeat)
                + "}";
    }
}
