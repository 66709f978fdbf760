/*
 * Holds one blood-pressure reading: a high and a low value, with the date and TimeData of the
 * reading, a free text field and a server id. BpDetailDaily gets these objects by decoding
 * AppOriginHalfHourData JSON with Gson, so the field names also serve as the JSON keys.
 */
package com.dravavik.bledemo.bp;

import com.evmero.protocol.model.datas.TimeData;

public class AppHalfHourBpData {
    public String date;
    public TimeData time;
    public String timevalues;
    public int highValue;
    public int lowValue;
    /**
     * Private with its own accessors, unlike the other fields, which callers may read directly or
     * through getters.
     */
    private long serverId;

    public long getServerId() {
        return serverId;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    public AppHalfHourBpData() {
    }

    public AppHalfHourBpData(String date, int highValue, int lowValue) {
        this.date = date;
        this.highValue = highValue;
        this.lowValue = lowValue;
    }

    /**
     * Derives date from time.getDateForDb(), so time must be non-null; both the string and the
     * TimeData are kept.
     */
    public AppHalfHourBpData(TimeData time, int highValue, int lowValue) {
        this.date = time.getDateForDb();
        this.time = time;
        this.highValue = highValue;
        this.lowValue = lowValue;
    }
    public  String getTimevalues()
    {
        return timevalues;
    }
    public void setTimevalues(String timevalues)
    {
        this.timevalues = timevalues;
    }
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public TimeData getTime() {
        return time;
    }

    public void setTime(TimeData time) {
        this.time = time;
    }

    public int getHighValue() {
        return highValue;
    }

    public void setHighValue(int highValue) {
        this.highValue = highValue;
    }

    public int getLowValue() {
        return lowValue;
    }

    public void setLowValue(int lowValue) {
        this.lowValue = lowValue;
    }

    /**
     * The label reads HalfHourBpData, and timevalues and serverId are not printed.
     */
    @Override
    public String toString() {
        return "HalfHourBpData{" +
                "date='" + date + '\'' +
                ", time=" + time +
                ", highValue=" + highValue +
                ", lowValue=" + lowValue +
                '}';
    }
}
