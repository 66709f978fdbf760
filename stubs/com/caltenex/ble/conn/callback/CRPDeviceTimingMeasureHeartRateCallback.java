/* Stand-in for the CRP band SDK's CRPDeviceTimingMeasureHeartRateCallback (whether timed heart-rate measuring is on). */
package com.caltenex.ble.conn.callback;


public interface CRPDeviceTimingMeasureHeartRateCallback {
    void onTimingMeasure(boolean enabled);
}
