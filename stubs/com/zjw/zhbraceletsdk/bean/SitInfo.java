/* Stand-in for the ZH bracelet SDK's SitInfo: the sedentary reminder settings. */
package com.zjw.zhbraceletsdk.bean;

public class SitInfo implements java.io.Serializable {
    private int sitStartHour;
    private int sitStartMin;
    private int sitEndHour;
    private int sitEndMin;
    private int sitPeriod;
    private boolean sitEnable;

    public int getSitStartHour() { return sitStartHour; }

    public void setSitStartHour(int v) { sitStartHour = v; }

    public int getSitStartMin() { return sitStartMin; }

    public void setSitStartMin(int v) { sitStartMin = v; }

    public int getSitEndHour() { return sitEndHour; }

    public void setSitEndHour(int v) { sitEndHour = v; }

    public int getSitEndMin() { return sitEndMin; }

    public void setSitEndMin(int v) { sitEndMin = v; }

    public int getSitPeriod() { return sitPeriod; }

    public void setSitPeriod(int v) { sitPeriod = v; }

    public boolean getSitEnable() { return sitEnable; }

    public void setSitEnable(boolean v) { sitEnable = v; }
}
