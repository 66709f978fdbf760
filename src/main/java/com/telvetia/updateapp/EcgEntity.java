/*
 * Serializable record for one stored ECG session. It holds HR and BP text, date, time, ECG data
 * and timestamp as strings, plus the five int health indexes that EcgBean also carries. Setters
 * assign directly, with no checks or conversion, so any formatting must happen before they are
 * called.
 */
package com.telvetia.updateapp;

import java.io.Serializable;

public class EcgEntity implements Serializable {

    /**
     * String fields stay null until their setter is called.
     */
    private String HrData;
    private String BpData;
    private String date;
    private String time24format;
    private String ecgdata;
    private String timestamp;

    /**
     * Same five indexes and names as EcgBean, so values can be copied getter to setter; unset ones
     * read as 0.
     */
    private int HealthHrvIndex;
    private int HealthFatigueIndex;
    private int HealthLoadIndex;
    private int HealthBodyIndex;
    private int HealtHeartIndex;


    public String getHrData() {
        return HrData;
    }

    public void setHrData(String hrData) {
        HrData = hrData;
    }

    public String getBpData() {
        return BpData;
    }

    public void setBpData(String bpData) {
        BpData = bpData;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime24format() {
        return time24format;
    }

    public void setTime24format(String time24format) {
        this.time24format = time24format;
    }

    public String getEcgdata() {
        return ecgdata;
    }

    public void setEcgdata(String ecgdata) {
        this.ecgdata = ecgdata;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public int getHealthHrvIndex() {
        return HealthHrvIndex;
    }

    public void setHealthHrvIndex(int index) {
        HealthHrvIndex = index;
    }

    public int getHealthFatigueIndex() {
        return HealthFatigueIndex;
    }

    public void setHealthFatigueIndex(int index) {
        HealthFatigueIndex = index;
    }

    public int getHealthLoadIndex() {
        return HealthLoadIndex;
    }

    public void setHealthLoadIndex(int index) {
        HealthLoadIndex = index;
    }

    public int getHealthBodyIndex() {
        return HealthBodyIndex;
    }

    public void setHealthBodyIndex(int index) {
        HealthBodyIndex = index;
    }

    public int getHealtHeartIndex() {
        return HealtHeartIndex;
    }

    public void setHealtHeartIndex(int index) {
        HealtHeartIndex = index;
    }
}
