/* Stand-in for the VP band SDK's BpData: one blood pressure reading (high systolic, low diastolic). */
package com.evmero.protocol.model.datas;


public class BpData implements java.io.Serializable {
    private final int highPressure;
    private final int lowPressure;

    public BpData(int highPressure, int lowPressure) {
        this.highPressure = highPressure;
        this.lowPressure = lowPressure;
    }

    public int getHighPressure() {
        return highPressure;
    }

    public int getLowPressure() {
        return lowPressure;
    }

    @Override
    public String toString() {
        return "BpData{" + "highPressure=" + highPressure + ", lowPressure=" + lowPressure + "}";
    }
}
