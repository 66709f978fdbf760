/* Stand-in for the VP band SDK's IBleWriteResponse. */
package com.evmero.protocol.listener.base;


public interface IBleWriteResponse {
    /** code: VPOperateManager.CODE_OK or CODE_FAIL. */
    void onResponse(int code);
}
