/* Stand-in for the CRP band SDK's CRPHeartRateInfo: heart rates from startMeasureTime, one value per
 * timeInterval minutes (0 = no value). */
package com.caltenex.ble.conn.bean;

import java.util.List;

public class CRPHeartRateInfo {
    public static final int TYPE_TODAY = 1;
    public static final int TYPE_YESTERDAY = 2;
    public static final int TYPE_ONCE = 3;

    private final long startMeasureTime;
    private final List<Integer> measureData;
    private final int timeInterval;
    private final int heartRateType;

    public CRPHeartRateInfo(long startMeasureTime, List<Integer> measureData, int timeInterval, int heartRateType) {
        this.startMeasureTime = startMeasureTime;
        this.measureData = measureData;
        this.timeInterval = timeInterval;
        this.heartRateType = heartRateType;
    }

    public long getStartMeasureTime() { return startMeasureTime; }

    public List<Integer> getMeasureData() { return measureData; }

    public int getTimeInterval() { return timeInterval; }

    public int getHeartRateType() { return heartRateType; }
}
