/* Stand-in for the CRP band SDK's CRPBloodPressureChangeListener (blood pressure: diastolic, systolic). */
package com.caltenex.ble.conn.listener;


public interface CRPBloodPressureChangeListener {
    void onBloodPressureChange(int min, int max);
}
