package com.example.runmain.models;

import java.io.Serializable;

/**
 * One GPS point of a run (Location_Table row); time in seconds.
 */
public class LocationEntity implements Serializable {
    long id;
    double latitude;
    double longitude;
    double altitude;
    float speed;
    float accuracy;
    float bearing;
    long time;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public long getTime() {
        return time;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /** The point as a JSON object; run logs store their route as an array of these. */
    @Override
    public String toString() {
        return new com.google.gson.Gson().toJson(this);
    }
}
