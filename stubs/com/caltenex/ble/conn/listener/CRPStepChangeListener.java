/* Stand-in for the CRP band SDK's CRPStepChangeListener (today and past days step totals). */
package com.caltenex.ble.conn.listener;

import com.caltenex.ble.conn.bean.CRPStepInfo;

public interface CRPStepChangeListener {
    void onStepChange(CRPStepInfo stepInfo);

    void onPastStepChange(int day, CRPStepInfo stepInfo);
}
