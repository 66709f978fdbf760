/* Stand-in for the CRP band SDK's CRPBleConnectionStateListener (connection state: 0 disconnected, 1 connecting, 2 connected). */
package com.caltenex.ble.conn.listener;


public interface CRPBleConnectionStateListener {
    int STATE_DISCONNECTED = 0;
    int STATE_CONNECTING = 1;
    int STATE_CONNECTED = 2;

    void onConnectionStateChange(int state);
}
