/*
 * Filters legacy LE scan results. Each result from a named device is parsed for advertised service
 * UUIDs, and only results containing SCAN_SERVICE_UUID are reported to every listener as a
 * BluetoothLeDevice with its RSSI. parseServiceUuids walks the advertisement's length-type-data
 * structures and collects 16-bit and 128-bit service UUIDs, plus a 16-bit value taken from 9-byte
 * manufacturer-data entries.
 */
package com.dradanor.wdblibrary.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.dradanor.wdblibrary.bean.BluetoothLeDevice;
import com.dradanor.wdblibrary.sdk.WDBConnectListener;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ScanCallback implements BluetoothAdapter.LeScanCallback {

    private static final String TAG = "[ScanCallback]";
    private ArrayList<WDBConnectListener> listeners = null;

    ScanCallback(ArrayList<WDBConnectListener> listeners) {
        this.listeners = listeners;
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        handleScanResult(device, rssi, scanRecord);
    }

    private void handleScanResult(BluetoothDevice device, int rssi, byte[] scanRecord) {

        // Devices without a name are dropped before parsing, even if they advertise the matching
        // UUID.
        if (device == null || TextUtils.isEmpty(device.getName())) {
            return;
        }

        boolean flag = false;
        List<UUID> uuids = parseServiceUuids(scanRecord);
        //是否包含 UUID
        for (UUID uuid : uuids) {
            if (uuid.equals(GattUuids.SCAN_SERVICE_UUID)) {
                flag = true;
                break;
            }
        }
        if (!flag) return;

        if (listeners != null && !listeners.isEmpty()) {
            int size = listeners.size();
            for (int i = 0; i < size; i++) {
                listeners.get(i).onScanDevice(new BluetoothLeDevice(device, rssi));
            }
        }

    }

    /**
     * Parse service UUIDs from the record bytes from a BLE scan.
     */
    public static List<UUID> parseServiceUuids(byte[] scanRecord) {
        List<UUID> serviceUuids = new ArrayList<UUID>();
        if (scanRecord == null || scanRecord.length == 0) {
            return serviceUuids;
        }

        ByteBuffer buffer = ByteBuffer.wrap(scanRecord).order(ByteOrder.LITTLE_ENDIAN);
        int length = buffer.get() & 0xFF;
        // Each structure is [length][type][data], where length counts the type byte plus the data.
        // A zero length, or a length beyond the remaining bytes, stops parsing.
        while (buffer.remaining() >= length && length != 0) {
            byte type = buffer.get();
            switch (type) {
                case 0x02: // Partial list of 16-bit UUIDs
                case 0x03: // Complete list of 16-bit UUIDs
                    while (length >= 2) {
                        // The little-endian short becomes the first field of the Bluetooth base
                        // UUID. %x on a negative Short adds 2^16, so bytes DB CC read as -13093
                        // and format as 0000ccdb, which matches SCAN_SERVICE_UUID. A length of 3
                        // reads one UUID and stops at 1.
                        serviceUuids.add(UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", buffer.getShort())));
                        length -= 2;
                    }
                    break;

                case 0x06: // Partial list of 128-bit UUIDs
                case 0x07: // Complete list of 128-bit UUIDs
                    while (length >= 16) {
                        // The buffer is little-endian, so the first long read is the low half of
                        // the UUID.
                        long lsb = buffer.getLong();
                        long msb = buffer.getLong();
                        serviceUuids.add(new UUID(msb, lsb));
                        length -= 16;
                    }
                    break;

                // Type 0xFF is -1 as a signed byte. With length 9, the first two data bytes are
                // read like a 16-bit UUID and the other six are skipped (2 + 6 = 8 = length - 1).
                // Other lengths are skipped whole.
                case -1: // manufacturer specific data (0xFF)
                    if (length == 9) {
                        serviceUuids.add(UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", buffer.getShort())));
                        ((Buffer) buffer).position(buffer.position() + 6);
                    } else {
                        ((Buffer) buffer).position(buffer.position() + length - 1);
                    }
                    break;
                default:
                    ((Buffer) buffer).position(buffer.position() + length - 1);
                    break;
            }
            // Stops when the record ends right after a structure, so there is no get on an empty
            // buffer.
            if (!buffer.hasRemaining()) {
                break;
            }
            length = buffer.get() & 0xFF;
        }

        return serviceUuids;
    }
}
