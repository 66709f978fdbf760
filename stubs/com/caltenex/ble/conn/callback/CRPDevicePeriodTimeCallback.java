/* Stand-in for the CRP band SDK's CRPDevicePeriodTimeCallback (period query answer). */
package com.caltenex.ble.conn.callback;

import com.caltenex.ble.conn.bean.CRPPeriodTimeInfo;

public interface CRPDevicePeriodTimeCallback {
    int TYPE_DO_NOT_DISTURB = 1;

    void onPeriodTime(int type, CRPPeriodTimeInfo timeInfo);
}
