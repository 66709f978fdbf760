/* Stand-in for the IDO band SDK's SleepMonitoringPara (onOff 170 = on, 85 = off). */
package com.ido.ble.protocol.model;

public class SleepMonitoringPara implements java.io.Serializable {
    public int onOff;
    public int startHour;
    public int startMinute;
    public int endHour;
    public int endMinute;
}
