package com.dravavik.bledemo.bean.banddata.model.heart;

/**
 * The app's copy of one IDO heart-rate sample: ids, date, minute of the day (offsetMinute) and
 * the value in bpm.
 */
public class AppHealthHeartRateItem {
    public long heartRateDataId;
    public long dId;
    public int year;
    public int month;
    public int day;
    public int offsetMinute;
    public int HeartRaveValue;
    public long date;

    public int getOffsetMinute() {
        return offsetMinute;
    }

    public void setOffsetMinute(int offsetMinute) {
        this.offsetMinute = offsetMinute;
    }

    public int getHeartRaveValue() {
        return HeartRaveValue;
    }

    public void setHeartRaveValue(int heartRaveValue) {
        HeartRaveValue = heartRaveValue;
    }
}
