/*
 * Carries one heart rate reading as plain text fields with no parsing or checks, so callers
 * convert the value, date and time themselves. The band, device type and user name fields only tag
 * where the reading came from.
 */
package com.dravavik.dao;

/**
 * One heart rate reading: value, date key and time, as text.
 */
public class BandHeartEntity {
    private String heartData;
    private String heartDate;
    private String hearttime;
    private String bandId;
    /**
     * Kept apart from bandId; setBandId1 does not touch bandId, and only bandId can be read back
     * here.
     */
    private String bandId1;
    private String deviceType;
    private String userName;

    public String getHeartData() {
        return heartData;
    }

    public void setHeartData(String heartData) {
        this.heartData = heartData;
    }

    public String getHeartDate() {
        return heartDate;
    }

    public void setHeartDate(String heartDate) {
        this.heartDate = heartDate;
    }

    public String getHearttime() {
        return hearttime;
    }

    public void setHearttime(String hearttime) {
        this.hearttime = hearttime;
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
