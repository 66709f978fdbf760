/* Stand-in for the CRP band SDK's CRPDeviceBatteryCallback (battery query answer). */
package com.caltenex.ble.conn.callback;


public interface CRPDeviceBatteryCallback {
    void onDeviceBattery(int battery);
}
