package com.dravavik.bledemo.heart;

/**
 * One hour of heart rate for the day lists: the hour of the day (0-23), the hour's average
 * heart rate and the band's time stamp (seconds) of that hour.
 */
public class HeartEntity {

    private int time;
    private int heartavg;
    private long timeStamp;

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getHeartavg() {
        return heartavg;
    }

    public void setHeartavg(int heartavg) {
        this.heartavg = heartavg;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
