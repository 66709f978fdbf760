/* Stand-in for the CRP band SDK's CRPScanDevice: a scanned device with its signal strength. */
package com.caltenex.ble.scan.bean;

import android.bluetooth.BluetoothDevice;

public class CRPScanDevice {
    private final BluetoothDevice device;
    private final int rssi;

    public CRPScanDevice(BluetoothDevice device, int rssi) {
        this.device = device;
        this.rssi = rssi;
    }

    public BluetoothDevice getDevice() { return device; }

    public int getRssi() { return rssi; }
}
