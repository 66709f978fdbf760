/* Stand-in for the VP band SDK's HalfHourSportData: steps, distance (km) and calories of a half hour. */
package com.evmero.protocol.model.datas;


public class HalfHourSportData implements java.io.Serializable {
    private int stepValue;
    private double disValue;
    private double calValue;

    public HalfHourSportData() {
    }

    public HalfHourSportData(int stepValue, double disValue, double calValue) {
        this.stepValue = stepValue;
        this.disValue = disValue;
        this.calValue = calValue;
    }

    public int getStepValue() {
        return stepValue;
    }

    public double getDisValue() {
        return disValue;
    }

    public double getCalValue() {
        return calValue;
    }

    public void setStepValue(int stepValue) {
        this.stepValue = stepValue;
    }

    public void setDisValue(double disValue) {
        this.disValue = disValue;
    }

    public void setCalValue(double calValue) {
        this.calValue = calValue;
    }

    @Override
    public String toString() {
        return "HalfHourSportData{" + "stepValue=" + stepValue + ", " + "disValue=" + disValue + ", " + "calValue=" + calValue + "}";
    }
}
