/* Stand-in for the IDO band SDK's NotDisturbPara (do not disturb; onOFf 170 = on, 85 = off). */
package com.ido.ble.protocol.model;

public class NotDisturbPara implements java.io.Serializable {
    public int onOFf;
    public int startHour;
    public int startMinute;
    public int endHour;
    public int endMinute;
}
