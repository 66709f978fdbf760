/* Stand-in for the VP band SDK's HalfHourRateData: the heart rate of a half hour. */
package com.evmero.protocol.model.datas;

public class HalfHourRateData implements java.io.Serializable {
    public TimeData time;
    private final int rateValue;

    public HalfHourRateData(TimeData time, int rateValue) {
        this.time = time;
        this.rateValue = rateValue;
    }

    public TimeData getTime() { return time; }

    public int getRateValue() { return rateValue; }

    @Override
    public String toString() {
        return "HalfHourRateData{" + time + ", rate=" + rateValue + "}";
    }
}
