package com.dravavik.bledemo.dravavik.alarm;

/**
 * One Alarm_table row: the band alarm id and its stored text (fields joined by '#').
 */
public class AlarmEntity {

    private int alarmId;
    private String alarm;

    public int getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(int alarmId) {
        this.alarmId = alarmId;
    }

    public String getAlarm() {
        return alarm;
    }

    public void setAlarm(String alarm) {
        this.alarm = alarm;
    }

    @Override
    public String toString() {
        return "AlarmEntity{"
                + "alarmId=" + alarmId
                + ", alarm=" + alarm
                + "}";
    }
}
