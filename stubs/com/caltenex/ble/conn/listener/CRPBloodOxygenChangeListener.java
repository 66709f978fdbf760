/* Stand-in for the CRP band SDK's CRPBloodOxygenChangeListener (SpO2 percent). */
package com.caltenex.ble.conn.listener;


public interface CRPBloodOxygenChangeListener {
    void onBloodOxygenChange(int bloodOxygen);
}
