/*
 * Holds one sleep slot from the band as a plain bean. The times, type, durations and ids are
 * primitives that read 0 until set, while the band, device, user and wrist band fields are text
 * and read null until set. Nothing checks that endTime comes after startTime.
 */
package com.dravavik.dao;

/**
 * One sleep slot from the band: start and end time, sleep type, and deep/light sleep minutes.
 */
public class BandSleepEntity {
    private long id;
    /**
     * The same long type as deepSleep and lightSleeTime; their units and epoch are not fixed by
     * this class.
     */
    private long startTime;
    private long endTime;
    private int sleepType;
    private long deepSleep;
    private long lightSleeTime;
    private long serverId;
    /**
     * bandId and wristBandId are separate fields; each has its own setter, and only bandId has a
     * getter.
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

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getSleepType() {
        return sleepType;
    }

    public void setSleepType(int sleepType) {
        this.sleepType = sleepType;
    }

    public long getDeepSleep() {
        return deepSleep;
    }

    public void setDeepSleep(long deepSleep) {
        this.deepSleep = deepSleep;
    }

    public long getLightSleeTime() {
        return lightSleeTime;
    }

    public void setLightSleeTime(long lightSleeTime) {
        this.lightSleeTime = lightSleeTime;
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
