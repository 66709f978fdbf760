/*
 * Connection-timeout runnable. BLEBluetooth.connect posts it on its main handler with a 20000 ms
 * delay, and running it calls overtimeDisconnect.
 */
package com.dradanor.wdblibrary.ble;

import android.util.Log;

/**
 * 蓝牙连接超时
 */
public class OvertimeTask implements Runnable {

    private static final String TAG = "[Overtime]";
    private BLEBluetooth bleBluetooth = null;

    public OvertimeTask(BLEBluetooth bleBluetooth) {
        this.bleBluetooth = bleBluetooth;
    }

    @Override
    public void run() {
        if (bleBluetooth == null) {
            Log.d(TAG, "BLEBluetooth is null");
            return;
        }
        bleBluetooth.overtimeDisconnect();
    }
}
