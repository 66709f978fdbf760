/* Stand-in for the VP band SDK's ICheckWearDataListener. */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.model.datas.CheckWearData;

public interface ICheckWearDataListener {
    void onCheckWearDataChange(CheckWearData data);
}
