package com.dravavik.bledemo.bean.data;

/**
 * One segment of a night's sleep line: its length in minutes, its kind (0 awake, 1 deep, 2 light)
 * and its start as minute of the day.
 */
public class SleepStatusFlag {
    private final int time;
    private final int type;
    private final int startTime;

    public SleepStatusFlag(int time, int type, int startTime) {
        this.time = time;
        this.type = type;
        this.startTime = startTime;
    }
}
