/* Stand-in for the VP band SDK's ISleepDataListener. */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.model.datas.SleepData;

public interface ISleepDataListener {
    void onSleepDataChange(SleepData sleepData);

    void onSleepProgress(float progress);

    void onSleepProgressDetail(String day, int packageNumber);

    void onReadSleepComplete();
}
