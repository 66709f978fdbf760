/*
 * Plain mutable holder that ViewData.sleepDetail fills through its setters. Most fields have
 * setters only, so just the total, deep and light minutes can be read back from this class.
 */
package com.dravavik.bledemo.bean.data;

import java.util.ArrayList;

/**
 * A night folded by ViewData.sleepDetail: total minutes, start and end as minute of the day, the
 * deep, light and awake minutes and the segments of the sleep line.
 */
public class SleepTime {
    private int totalMin;
    private int startMin;
    private int endMin;
    /**
     * Kept apart from totalMin; no code here derives either value from the other or from the deep,
     * light and awake minutes.
     */
    private int totalTimeIncludeNoSleep;
    private int deepSleepTime;
    private int lightSleepTime;
    private int awakeSleepTime;
    /**
     * Starts as an empty list, so a night with no segments still has a non-null list.
     * setSleepStatus replaces it with the caller's own list, which may be null.
     */
    private ArrayList<SleepStatusFlag> sleepStatus = new ArrayList<SleepStatusFlag>();

    public int getTotalMin() {
        return totalMin;
    }

    public void setTotalMin(int totalMin) {
        this.totalMin = totalMin;
    }

    public void setStartMin(int startMin) {
        this.startMin = startMin;
    }

    public void setEndMin(int endMin) {
        this.endMin = endMin;
    }

    public void setTotalTimeIncludeNoSleep(int totalTimeIncludeNoSleep) {
        this.totalTimeIncludeNoSleep = totalTimeIncludeNoSleep;
    }

    public int getDeepSleepTime() {
        return deepSleepTime;
    }

    public void setDeepSleepTime(int deepSleepTime) {
        this.deepSleepTime = deepSleepTime;
    }

    public int getLightSleepTime() {
        return lightSleepTime;
    }

    public void setLightSleepTime(int lightSleepTime) {
        this.lightSleepTime = lightSleepTime;
    }

    public void setAwakeSleepTime(int awakeSleepTime) {
        this.awakeSleepTime = awakeSleepTime;
    }

    public void setSleepStatus(ArrayList<SleepStatusFlag> sleepStatus) {
        this.sleepStatus = sleepStatus;
    }
}
