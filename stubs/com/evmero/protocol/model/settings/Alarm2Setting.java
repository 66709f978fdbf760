/* Stand-in for the VP band SDK's Alarm2Setting: one alarm (repeatStatus = 7 '0'/'1' characters, scene, date). */
package com.evmero.protocol.model.settings;

public class Alarm2Setting implements java.io.Serializable {
    private int alarmId;
    private int alarmHour;
    private int alarmMinute;
    private String repeatStatus;
    private int scene;
    private String unRepeatDate;
    private boolean open;

    public Alarm2Setting(int hour, int minute, String repeatStatus, int scene, String unRepeatDate, boolean open) {
        this(0, hour, minute, repeatStatus, scene, unRepeatDate, open);
    }

    public Alarm2Setting(int alarmId, int hour, int minute, String repeatStatus, int scene, String unRepeatDate, boolean open) {
        this.alarmId = alarmId;
        this.alarmHour = hour;
        this.alarmMinute = minute;
        this.repeatStatus = repeatStatus;
        this.scene = scene;
        this.unRepeatDate = unRepeatDate;
        this.open = open;
    }

    public int getAlarmId() { return alarmId; }

    public void setAlarmId(int alarmId) { this.alarmId = alarmId; }

    public int getAlarmHour() { return alarmHour; }

    public int getAlarmMinute() { return alarmMinute; }

    public String getRepeatStatus() { return repeatStatus; }

    public int getScene() { return scene; }

    public String getUnRepeatDate() { return unRepeatDate; }

    public boolean isOpen() { return open; }

    @Override
    public String toString() {
        return "Alarm2Setting{id=" + alarmId + ", " + alarmHour + ":" + alarmMinute + ", repeat=" + repeatStatus + ", open=" + open + "}";
    }
}
