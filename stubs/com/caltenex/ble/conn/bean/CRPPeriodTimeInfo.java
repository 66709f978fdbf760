/* Stand-in for the CRP band SDK's CRPPeriodTimeInfo: a daily time window (do not disturb). */
package com.caltenex.ble.conn.bean;

public class CRPPeriodTimeInfo implements java.io.Serializable {
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;

    public CRPPeriodTimeInfo() {
    }

    public CRPPeriodTimeInfo(int startHour, int startMinute, int endHour, int endMinute) {
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
    }

    public int getStartHour() { return startHour; }

    public int getStartMinute() { return startMinute; }

    public int getEndHour() { return endHour; }

    public int getEndMinute() { return endMinute; }
}
