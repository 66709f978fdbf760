/* Stand-in for the VP band SDK's OriginData: one five-minute record (steps, distance km, calories). */
package com.evmero.protocol.model.datas;

public class OriginData implements java.io.Serializable {
    private final TimeData mTime;
    private final int stepValue;
    private final double disValue;
    private final double calValue;

    public OriginData(TimeData time, int stepValue, double disValue, double calValue) {
        this.mTime = time;
        this.stepValue = stepValue;
        this.disValue = disValue;
        this.calValue = calValue;
    }

    public TimeData getmTime() { return mTime; }

    public int getStepValue() { return stepValue; }

    public double getDisValue() { return disValue; }

    public double getCalValue() { return calValue; }

    @Override
    public String toString() {
        return "OriginData{" + mTime + ", steps=" + stepValue + ", dis=" + disValue + ", cal=" + calValue + "}";
    }
}
