/*
 * Holds one day's step, calorie and distance figures as text, so nothing here parses them. Callers
 * that need numbers must convert them and must cope with text that is not numeric.
 */
package com.dravavik.dao;

/**
 * One WristTable row: a day's steps, calories and distance (kept as text) for one user, device
 * type and band address. A day with no row reads as "0" steps, calories and distance.
 */
public class BandSyncDataEntity {
    private long id;
    /**
     * The per-day key as text; unlike the totals it has no default, so it reads null until set.
     */
    private String stepDate;
    private String calories = "0";
    private String steps = "0";
    private String distance = "0";
    /**
     * Reads 0 until setServerId is called.
     */
    private long serverId;
    /**
     * bandId and wristBandId are separate fields set independently; only bandId has a getter, so
     * deviceType, userName and wristBandId can be written but not read back here.
     */
    private String bandId;
    private String deviceType;
    private String userName;
    private String wristBandId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getStepDate() {
        return stepDate;
    }

    public void setStepDate(String stepDate) {
        this.stepDate = stepDate;
    }

    public String getCalories() {
        return calories;
    }

    public void setCalories(String calories) {
        this.calories = calories;
    }

    public String getSteps() {
        return steps;
    }

    public void setSteps(String steps) {
        this.steps = steps;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public long getServerId() {
        return serverId;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    public String getBandId() {
        return bandId;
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

    public void setWristBandId(String wristBandId) {
        this.wristBandId = wristBandId;
    }
}
