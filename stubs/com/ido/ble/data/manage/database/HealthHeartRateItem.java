/* Stand-in for the IDO band SDK's HealthHeartRateItem: one heart-rate sample, offsetMinute = minute of the day. */
package com.ido.ble.data.manage.database;

public class HealthHeartRateItem implements java.io.Serializable {
    private long heartRateDataId;
    private long dId;
    private int year;
    private int month;
    private int day;
    private long date;
    private int offsetMinute;
    private int heartRaveValue;

    public HealthHeartRateItem() {
    }

    public HealthHeartRateItem(int year, int month, int day, long date, int offsetMinute, int value) {
        this.year = year; this.month = month; this.day = day; this.date = date;
        this.offsetMinute = offsetMinute; this.heartRaveValue = value; this.heartRateDataId = date;
    }

    public long getHeartRateDataId() { return heartRateDataId; }

    public long getDId() { return dId; }

    public int getYear() { return year; }

    public int getMonth() { return month; }

    public int getDay() { return day; }

    public long getDate() { return date; }

    public int getOffsetMinute() { return offsetMinute; }

    public int getHeartRaveValue() { return heartRaveValue; }
}
