/* Stand-in for the KCT band SDK's IConnectListener. States: 0 disconnected, 2 connecting, 3 connected. */
package com.valbelia.bluetooth.callback;

import android.bluetooth.BluetoothDevice;

import com.valbelia.bluetooth.bean.BluetoothLeDevice;

public interface IConnectListener {
    void onConnectState(int state);

    void onConnectDevice(BluetoothDevice device);

    void onScanDevice(BluetoothLeDevice device);

    void onCommand_d2a(byte[] data);
}
