package com.dravavik.bledemo.bean.data;

/**
 * The JSON detail of one sport record (SportData.detail_data): steps, distance in metres and the
 * count of repetitions for counted sports (0 for step-based ones).
 */
public class Detail_data {
    private int step;
    private float distance;
    private int count;

    public int getStep() {
        return step;
    }

    public float getDistance() {
        return distance;
    }

    public int getCount() {
        return count;
    }
}
