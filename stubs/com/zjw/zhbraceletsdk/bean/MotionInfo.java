/* Stand-in for the ZH bracelet SDK's MotionInfo: one step record (steps, distance m, calories). */
package com.zjw.zhbraceletsdk.bean;

public class MotionInfo {
    private final long time;
    private final int step;
    private final int distance;
    private final int calorie;

    public MotionInfo(long time, int step, int distance, int calorie) {
        this.time = time;
        this.step = step;
        this.distance = distance;
        this.calorie = calorie;
    }

    public long getTime() { return time; }

    public int getStep() { return step; }

    public int getDistance() { return distance; }

    public int getCalorie() { return calorie; }
}
