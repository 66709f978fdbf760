package com.dravavik.bledemo.bean.sql;

import org.litepal.crud.DataSupport;

/**
 * One hour of heart rate synced from a Zeroner band, saved through LitePal: the day (month
 * 1-12), the hour (0-23), detail_data as a JSON array of 60 per-minute values (0 where the band
 * measured nothing), the hour's start in Unix seconds and the band name it came from.
 */
public class HeartRateHour extends DataSupport {
    private int year;
    private int month;
    private int day;
    private int hours;
    private String detail_data;
    private long time_stamp;
    private String data_from;

    public void setYear(int year) {
        this.year = year;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getHours() {
        return hours;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }

    public String getDetail_data() {
        return detail_data;
    }

    public void setDetail_data(String detail_data) {
        this.detail_data = detail_data;
    }

    public long getTime_stamp() {
        return time_stamp;
    }

    public void setTime_stamp(long time_stamp) {
        this.time_stamp = time_stamp;
    }

    public void setData_from(String data_from) {
        this.data_from = data_from;
    }
}
