/*
 * Holds one period record as plain fields, each with a getter and setter: a last period date as
 * text, two length counts, a log time, a login string, a progress string, user, band and device
 * identifiers, and several ids. Values are stored and returned as given, apart from boxing and
 * unboxing of the log time.
 */
package com.dalnolor.newperiodtrac;

public class PeriodEntity {
    /**
     * Primitive ids start at 0 until set, unlike the boxed LogCurrentTime.
     */
    private long id;
    private long serverId;
    private int periodId;
    private String LastPeriodDate;
    private int LengthBPeriod;
    private int Totalmenstrual;
    /**
     * Boxed Long, null until setLogCurrentTime is called.
     */
    private Long LogCurrentTime;
    private String PeriodLogin;
    private String userName;
    private String bandId;
    private String deviceType;
    private String settrackprog;

    public int getPeriodId() {
        return periodId;
    }

    public void setPeriodId(int periodId) {
        this.periodId = periodId;
    }



    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getServerId() {
        return serverId;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }


    public String getLastPeriodDate() {
        return (LastPeriodDate);
    }

    public void setLastPeriodDate(String value) {
        this.LastPeriodDate = value;
    }

    public int getLengthBPeriod() {
        return (LengthBPeriod);
    }

    public void setLengthBPeriod(int value) {
        this.LengthBPeriod = value;
    }

    public int getTotalmenstrual() {
        return (Totalmenstrual);
    }

    public void setTotalmenstrual(int value) {
        this.Totalmenstrual = value;
    }

    /**
     * Unboxes the stored Long, so calling this before setLogCurrentTime throws
     * NullPointerException.
     */
    public long getLogCurrentTime() {
        return (LogCurrentTime);
    }

    public void setLogCurrentTime(long value) {
        this.LogCurrentTime = value;
    }

    /**
     * Returns the stored String, not a boolean; it is null until set.
     */
    public String isPeriodLogin() {
        return (PeriodLogin);
    }

    public void setPeriodLogin(String value) {
        this.PeriodLogin = value;
    }

    /**
     * Like isPeriodLogin, returns the stored String as is, null until set.
     */
    public String isSettrackprog() {
        return (settrackprog);
    }

    public void setSettrackprog(String settrackprog) {
        this.settrackprog = settrackprog;
    }


    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getBandId() {
        return bandId;
    }

    public void setBandId(String bandId) {
        this.bandId = bandId;
    }
}
