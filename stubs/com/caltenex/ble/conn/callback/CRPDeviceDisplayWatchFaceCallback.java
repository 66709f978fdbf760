/* Stand-in for the CRP band SDK's CRPDeviceDisplayWatchFaceCallback (watch face query answer). */
package com.caltenex.ble.conn.callback;


public interface CRPDeviceDisplayWatchFaceCallback {
    void onDisplayWatchFace(int watchFace);
}
