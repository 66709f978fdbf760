/* Stand-in for the VP band SDK's IBPDetectDataListener: the reading of a blood pressure detection. */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.model.datas.BpData;

public interface IBPDetectDataListener {
    void onDataChange(BpData bpData);
}
