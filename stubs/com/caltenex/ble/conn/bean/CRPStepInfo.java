/* Stand-in for the CRP band SDK's CRPStepInfo: a day's steps, distance (m) and calories. */
package com.caltenex.ble.conn.bean;

public class CRPStepInfo {
    private final int steps;
    private final int distance;
    private final int calories;

    public CRPStepInfo(int steps, int distance, int calories) {
        this.steps = steps;
        this.distance = distance;
        this.calories = calories;
    }

    public int getSteps() { return steps; }

    public int getDistance() { return distance; }

    public int getCalories() { return calories; }

    @Override
    public String toString() {
        return "CRPStepInfo{steps=" + steps + ", distance=" + distance + ", calories=" + calories + "}";
    }
}
