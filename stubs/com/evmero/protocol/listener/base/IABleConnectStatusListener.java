/* Stand-in for the VP band SDK's IABleConnectStatusListener. */
package com.evmero.protocol.listener.base;


public interface IABleConnectStatusListener {
    /** status: VPOperateManager.STATUS_CONNECTED / STATUS_DISCONNECTED. */
    void onConnectStatusChanged(String mac, int status);
}
