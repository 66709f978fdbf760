/* Stand-in for BluetoothKit's BleGattProfile: the GATT service UUIDs found on a connected device. */
package com.inuker.bluetooth.library.model;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BleGattProfile {
    private final List<UUID> services = new ArrayList<>();

    public List<UUID> getServices() {
        return services;
    }

    @Override
    public String toString() {
        return "BleGattProfile" + services;
    }
}
