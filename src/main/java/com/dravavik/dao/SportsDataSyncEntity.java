/*
 * Holds one sport record as a plain bean with mixed types: calories and distance are doubles that
 * read 0.0 until set, while steps and timestamp are text that read null until set. Callers must
 * parse steps before doing arithmetic on it.
 */
package com.dravavik.dao;

/**
 * One SportsWristTable row: steps, calories and distance of one sport record.
 */
public class SportsDataSyncEntity {
    private long id;
    private String stepDate;
    private double calories;
    /**
     * Text, not a number like calories and distance, so it must be parsed before it is added up.
     */
    private String steps;
    private double distance;
    private long serverId;
    private String bandId;
    /**
     * Kept as text and not parsed here, so its format is whatever the caller stored.
     */
    private String timestamp;
    private String deviceType;
    private String userName;
    /**
     * Separate from bandId; only bandId has a getter, so wristBandId, deviceType and userName can
     * be set but not read back here.
     */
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

    public double getCalories() {
        return calories;
    }

    public void setCalories(double calories) {
        this.calories = calories;
    }

    public String getSteps() {
        return steps;
    }

    public void setSteps(String steps) {
        this.steps = steps;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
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

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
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
