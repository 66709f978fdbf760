/* Stand-in for the ZH bracelet SDK's SleepInfo: one sleep segment (start, minutes, state 0 awake/1 light/2 deep). */
package com.zjw.zhbraceletsdk.bean;

public class SleepInfo {
    private final long startTime;
    private final int minutes;
    private final int state;

    public SleepInfo(long startTime, int minutes, int state) {
        this.startTime = startTime;
        this.minutes = minutes;
        this.state = state;
    }

    public long getStartTime() { return startTime; }

    public int getMinutes() { return minutes; }

    public int getState() { return state; }
}
