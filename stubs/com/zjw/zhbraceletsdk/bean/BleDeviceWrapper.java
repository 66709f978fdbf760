/* Stand-in for the ZH bracelet SDK's BleDeviceWrapper: a scanned device with its signal strength. */
package com.zjw.zhbraceletsdk.bean;

import android.bluetooth.BluetoothDevice;

import bandsim.SimBand;

public class BleDeviceWrapper {
    private final BluetoothDevice device;
    private final int rssi;

    public BleDeviceWrapper(BluetoothDevice device, int rssi) {
        this.device = device;
        this.rssi = rssi;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getDeviceName() {
        String name = device != null ? device.getName() : null;
        if (name == null && (device == null || SimBand.get().matches(device.getAddress()))) {
            name = SimBand.get().getName();
        }
        return name;
    }

    public String getDeviceAddress() {
        return device != null ? device.getAddress() : SimBand.get().getMac();
    }

    public int getDeviceRssi() {
        return rssi;
    }
}
