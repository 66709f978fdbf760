/* Stand-in for the CRP band SDK's CRPAlarmClockInfo: id, time, on/off and repeat-day bit mask. */
package com.caltenex.ble.conn.bean;

import java.util.Date;

public class CRPAlarmClockInfo implements java.io.Serializable {
    private int id;
    private int hour;
    private int minute;
    private int repeatMode;
    private boolean enable;
    private Date date;

    public int getId() { return id; }

    public void setId(int id) { this.id = id; }

    public int getHour() { return hour; }

    public void setHour(int hour) { this.hour = hour; }

    public int getMinute() { return minute; }

    public void setMinute(int minute) { this.minute = minute; }

    public int getRepeatMode() { return repeatMode; }

    public void setRepeatMode(int repeatMode) { this.repeatMode = repeatMode; }

    public boolean isEnable() { return enable; }

    public void setEnable(boolean enable) { this.enable = enable; }

    public Date getDate() { return date; }

    public void setDate(Date date) { this.date = date; }
}
