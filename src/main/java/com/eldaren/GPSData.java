package com.eldaren;

/**
 * One stored GPS sample of an outdoor sport: date, latitude, longitude, steps and heart rate
 * (as text, as stored).
 */
public class GPSData {

    private String date;
    private String lat;
    private String lng;
    private String step;
    private String heaRtrate;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getHeaRtrate() {
        return heaRtrate;
    }

    public void setHeaRtrate(String heaRtrate) {
        this.heaRtrate = heaRtrate;
    }
}
