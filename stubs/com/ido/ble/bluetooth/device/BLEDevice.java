/* Stand-in for the IDO band SDK's BLEDevice: a scanned band (public fields as the SDK's). */
package com.ido.ble.bluetooth.device;

public class BLEDevice implements java.io.Serializable {
    public String mDeviceName;
    public String mDeviceAddress;
    public int mRssi;
    public int mDeviceId;
    public int mId;

    @Override
    public String toString() {
        return "BLEDevice{" + mDeviceName + ", " + mDeviceAddress + ", rssi=" + mRssi + "}";
    }
}
