/* Stand-in for the VP band SDK's IPwdDataListener. */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.model.datas.PwdData;

public interface IPwdDataListener {
    void onPwdDataChange(PwdData data);
}
