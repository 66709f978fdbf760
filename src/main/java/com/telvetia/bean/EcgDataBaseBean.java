/*
 * String-only record of a dated ECG capture, holding date, time, ECG data and timestamp, with no
 * parsing or checks.
 */
package com.telvetia.bean;

public class EcgDataBaseBean {

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getEcgData() {
        return ecgData;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setEcgData(String ecgData) {
        this.ecgData = ecgData;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Public and also exposed through accessors, so writes can bypass the setters; unset fields
     * stay null.
     */
    public String date;
    public String time;
    public String ecgData;
    public String timestamp;
}
