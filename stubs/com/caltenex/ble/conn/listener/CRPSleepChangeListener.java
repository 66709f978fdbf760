/* Stand-in for the CRP band SDK's CRPSleepChangeListener (last night and past nights sleep). */
package com.caltenex.ble.conn.listener;

import com.caltenex.ble.conn.bean.CRPSleepInfo;

public interface CRPSleepChangeListener {
    void onSleepChange(CRPSleepInfo sleepInfo);

    void onPastSleepChange(int day, CRPSleepInfo sleepInfo);
}
