package com.dravavik.bledemo.bean.sql;

/**
 * One stored band setting: its key (a "com.zeroner.app.Action_..." name), its value, and for
 * timed settings the start and end hour.
 */
public class BraceletSetting {

    private String key;
    private int value;
    private int startTime;
    private int endTime;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }
}
