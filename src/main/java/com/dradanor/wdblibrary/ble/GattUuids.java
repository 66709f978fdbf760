/*
 * Fixed device UUIDs. ScanCallback matches SCAN_SERVICE_UUID in advertisements, and BLEBluetooth
 * writes to and subscribes to characteristics of SERVICE_UUID.
 */
package com.dradanor.wdblibrary.ble;

import java.util.UUID;

public final class GattUuids {
    public final static  UUID SCAN_SERVICE_UUID = UUID.fromString("0000CCDB-0000-1000-8000-00805f9b34fb");
    public final static UUID SERVICE_UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public final static UUID WRITE_CHARACTERISTIC_UUID = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    // 设备发出的是已配置的通知特性。
    public final static UUID NOTIFY_CHARACTERISTIC_UUID = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
}
