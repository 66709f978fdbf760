/* Stand-in for the IDO band SDK's UpHandGesture (raise to wake; onOff 170 = on, 85 = off). */
package com.ido.ble.protocol.model;

public class UpHandGesture implements java.io.Serializable {
    public int onOff;
    public int showSecond;
    public int hasTimeRange;
    public int startHour;
    public int startMinute;
    public int endHour;
    public int endMinute;
}
