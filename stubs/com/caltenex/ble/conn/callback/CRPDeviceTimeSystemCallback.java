/* Stand-in for the CRP band SDK's CRPDeviceTimeSystemCallback (time system query answer: 0 12 h, 1 24 h). */
package com.caltenex.ble.conn.callback;


public interface CRPDeviceTimeSystemCallback {
    void onTimeSystem(int timeSystem);
}
