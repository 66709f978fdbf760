/* Stand-in for the VP band SDK's ILongSeatDataListener. */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.model.datas.LongSeatData;

public interface ILongSeatDataListener {
    void onLongSeatDataChange(LongSeatData data);
}
