/* Stand-in for the IDO band SDK's BasicInfo (device id, firmware version, battery). */
package com.ido.ble.protocol.model;

public class BasicInfo implements java.io.Serializable {
    public int deivceId;
    public int firmwareVersion;
    public int energe;
}
