/*
 * Holds one hour of heart readings as a plain bean. The date is held three ways, as year, month,
 * day and hours ints, as record_date text and as the time_stamp long, and nothing here keeps them
 * in step. The readings themselves stay as undecoded JSON text.
 */
package com.dravavik.dao;

/**
 * One hour of heart readings from the Zeroner band: date parts, hour, and the readings as a
 * JSON array text in detail_data.
 */
public class BandSyncHeartDataEntity {
    private long id;
    private String data_from;
    /**
     * The int parts read 0 until set; a caller that sets record_date or time_stamp must set these
     * too, or they will disagree.
     */
    private int year;
    private int month;
    private int day;
    private int hours;
    /**
     * Stored exactly as given; this class never parses the JSON, so any reader must decode the
     * array and handle bad text itself.
     */
    private String detail_data;
    private String record_date;
    /**
     * A long with no unit fixed by this class; it is not derived from the year, month, day and
     * hours fields.
     */
    private long time_stamp;
    private long serverId;
    /**
     * bandId, deviceType and userName have only setters here.
     */
    private String bandId;
    private String deviceType;
    private String userName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getData_from() {
        return data_from;
    }

    public void setData_from(String data_from) {
        this.data_from = data_from;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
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

    public String getRecord_date() {
        return record_date;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    public long getTime_stamp() {
        return time_stamp;
    }

    public void setTime_stamp(long time_stamp) {
        this.time_stamp = time_stamp;
    }

    public long getServerId() {
        return serverId;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    public void setBandId(String bandId) {
        this.bandId = bandId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
