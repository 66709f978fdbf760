/* Stand-in for the ZH bracelet SDK's AlarmInfo: id, hour, minute and a bit field (bit 0 on/off, bits 1-7 week days). */
package com.zjw.zhbraceletsdk.bean;

public class AlarmInfo implements java.io.Serializable {
    private int alarmId;
    private int alarmtHour;
    private int alarmtMin;
    private int alarmtData;

    public AlarmInfo(int hour, int min, int data) {
        this(0, hour, min, data);
    }

    public AlarmInfo(int id, int hour, int min, int data) {
        this.alarmId = id;
        this.alarmtHour = hour;
        this.alarmtMin = min;
        this.alarmtData = data;
    }

    public int getAlarmId() { return alarmId; }

    public void setAlarmId(int id) { alarmId = id; }

    public int getAlarmtHour() { return alarmtHour; }

    public int getAlarmtMin() { return alarmtMin; }

    public int getAlarmtData() { return alarmtData; }

    @Override
    public String toString() {
        return "AlarmInfo{id=" + alarmId + ", " + alarmtHour + ":" + alarmtMin + ", data=" + alarmtData + "}";
    }
}
