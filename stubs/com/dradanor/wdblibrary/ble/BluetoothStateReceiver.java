/* Stand-in for the WDB band SDK's BluetoothStateReceiver: when the phone's Bluetooth goes off, the
 * BLEBluetooth link is released. */
package com.dradanor.wdblibrary.ble;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BluetoothStateReceiver extends BroadcastReceiver {
    private final BLEBluetooth bleBluetooth;

    public BluetoothStateReceiver(BLEBluetooth bleBluetooth) {
        this.bleBluetooth = bleBluetooth;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) return;
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        if (state == BluetoothAdapter.STATE_OFF || state == BluetoothAdapter.STATE_TURNING_OFF) {
            bleBluetooth.disconnect();
            bleBluetooth.close();
        }
    }
}
