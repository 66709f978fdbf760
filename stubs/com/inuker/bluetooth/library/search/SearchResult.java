/* Stand-in for BluetoothKit's SearchResult: a device found by a scan, with its signal strength. */
package com.inuker.bluetooth.library.search;

import android.bluetooth.BluetoothDevice;

public class SearchResult {
    public BluetoothDevice device;
    public int rssi;
    private final String name;
    private final String address;

    public SearchResult(BluetoothDevice device, String name, String address, int rssi) {
        this.device = device;
        this.name = name;
        this.address = address;
        this.rssi = rssi;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
