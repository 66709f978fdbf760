/*
 * Callbacks registered through WDBBluetoothManager.registerListener: scan results, the connected
 * device, connection state, and incoming byte arrays.
 */
package com.dradanor.wdblibrary.sdk;

import android.bluetooth.BluetoothDevice;

import com.dradanor.wdblibrary.bean.BluetoothLeDevice;

public interface WDBConnectListener {

    void onScanDevice(BluetoothLeDevice bluetoothLeDevice);

    void onConnectDevice(BluetoothDevice device);

    void onConnectState(int connectState);

    void onCommand_d2a(byte[] data);

}
