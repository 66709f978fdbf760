/* Stand-in for the CRP band SDK's CRPDeviceAlarmClockCallback (alarm query answer). */
package com.caltenex.ble.conn.callback;

import com.caltenex.ble.conn.bean.CRPAlarmClockInfo;

import java.util.List;

public interface CRPDeviceAlarmClockCallback {
    void onAlarmClock(List<CRPAlarmClockInfo> alarms);
}
