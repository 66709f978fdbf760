/*
 * Carries one blood oxygen reading as plain text with no parsing, so callers convert value, date
 * and time themselves. The remaining fields tag the reading with band id, device type and user
 * name.
 */
package com.dravavik.dao;

/**
 * One blood oxygen reading: value, date key and time, as text.
 */
public class BandBloodOxygenModel {
    private String bloodOxygen;
    private String date;
    private String time;
    private String bandId;
    /**
     * A field of its own, apart from bandId: each setter writes only its own field, and only
     * bandId has a getter.
     */
    private String bandId1;
    private String deviceType;
    private String userName;

    public String getBloodOxygen() {
        return bloodOxygen;
    }

    public void setBloodOxygen(String bloodOxygen) {
        this.bloodOxygen = bloodOxygen;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getBandId() {
        return bandId;
    }

    public void setBandId(String bandId) {
        this.bandId = bandId;
    }

    public void setBandId1(String bandId1) {
        this.bandId1 = bandId1;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
