/* Stand-in for the VP band SDK's CustomSetting: custom settings sent to the band. */
package com.evmero.protocol.model.settings;


public class CustomSetting implements java.io.Serializable {
    private boolean haveMetricSystem;
    private boolean metric;
    private boolean is24Hour;
    private boolean openAutoHeartDetect;
    private boolean openAutoBpDetect;

    public CustomSetting() {
    }

    public CustomSetting(boolean haveMetricSystem, boolean metric, boolean is24Hour, boolean openAutoHeartDetect, boolean openAutoBpDetect) {
        this.openAutoHeartDetect = openAutoHeartDetect;
        this.openAutoBpDetect = openAutoBpDetect;
        this.is24Hour = is24Hour;
        this.metric = metric;
        this.haveMetricSystem = haveMetricSystem;
    }

    public boolean isHaveMetricSystem() {
        return haveMetricSystem;
    }

    public boolean isMetric() {
        return metric;
    }

    public boolean is24Hour() {
        return is24Hour;
    }

    public boolean isOpenAutoHeartDetect() {
        return openAutoHeartDetect;
    }

    public boolean isOpenAutoBpDetect() {
        return openAutoBpDetect;
    }

    public void setHaveMetricSystem(boolean haveMetricSystem) {
        this.haveMetricSystem = haveMetricSystem;
    }

    public void setMetric(boolean metric) {
        this.metric = metric;
    }

    public void setOpenAutoHeartDetect(boolean openAutoHeartDetect) {
        this.openAutoHeartDetect = openAutoHeartDetect;
    }

    public void setOpenAutoBpDetect(boolean openAutoBpDetect) {
        this.openAutoBpDetect = openAutoBpDetect;
    }

    @Override
    public String toString() {
        return "CustomSetting{" + "haveMetricSystem=" + haveMetricSystem + ", " + "metric=" + metric + ", " + "is24Hour=" + is24Hour + ", " + "openAutoHeartDetect=" + openAutoHeartDetect + ", " + "openAutoBpDetect=" + openAutoBpDetect + "}";
    }
}
