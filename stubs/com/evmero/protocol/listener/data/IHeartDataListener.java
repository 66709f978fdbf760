/* Stand-in for the VP band SDK's IHeartDataListener: live heart rates while a detection runs. */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.model.datas.HeartData;

public interface IHeartDataListener {
    void onDataChange(HeartData data);
}
