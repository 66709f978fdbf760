/* Stand-in for the KCT band SDK's BluetoothLeDevice: a scanned device with its signal strength. */
package com.valbelia.bluetooth.bean;

import android.bluetooth.BluetoothDevice;

import bandsim.SimBand;

public class BluetoothLeDevice {
    private final BluetoothDevice device;
    private final int rssi;

    public BluetoothLeDevice(BluetoothDevice device, int rssi) {
        this.device = device;
        this.rssi = rssi;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getName() {
        String name = device != null ? device.getName() : null;
        if (name == null && (device == null || SimBand.get().matches(device.getAddress()))) {
            name = SimBand.get().getName();
        }
        return name;
    }

    public String getAddress() {
        return device != null ? device.getAddress() : SimBand.get().getMac();
    }

    public int getRssi() {
        return rssi;
    }
}
