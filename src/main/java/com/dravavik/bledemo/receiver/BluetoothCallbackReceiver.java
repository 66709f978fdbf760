/*
 * Turns a local broadcast into a call of one overridable method: onReceive switches on the
 * intent's action, reads that action's extras under fixed keys and passes them on as typed
 * arguments, so a subclass deals with values rather than Intents. Actions outside the switch are
 * ignored.
 */
package com.dravavik.bledemo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dravavik.bledemo.utils.BaseActionUtils;
import com.zeroner.blemidautumn.bean.WristBand;

/**
 * Receiver for the Zeroner broadcasts BleApplication sends (see BaseActionUtils): each action goes
 * to an empty hook, so a subclass overrides only the hooks it needs.
 */
public class BluetoothCallbackReceiver extends BroadcastReceiver {

    /**
     * Missing extras arrive as defaults rather than errors: 0 for both int types, false for the
     * connection flag, and null for the strings, byte arrays and WristBand, so overrides must cope
     * with null.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Switching on a null String would throw NullPointerException, so an intent without an
        // action is dropped here.
        if (action == null) {
            return;
        }
        switch (action) {
            case BaseActionUtils.ON_DATA_ARRIVED:
                onDataArrived(context, intent.getIntExtra("com.zeroner.app.BLE_SDK_TYPE", 0),
                        intent.getIntExtra("com.zeroner.app.BLE_DATA_TYPE", 0),
                        intent.getStringExtra("com.zeroner.app.BLE_ARRIVED_DATA"));
                break;
            case BaseActionUtils.ON_SCAN_RESULT:
                // getSerializableExtra returns a plain Serializable; an extra of another class
                // makes this cast throw ClassCastException before the hook runs.
                onScanResult((WristBand) intent.getSerializableExtra("com.zeroner.app.BLE_SCAN_RESULT_DEVICE"));
                break;
            case BaseActionUtils.ON_BLUETOOTH_INIT:
                onBluetoothInit();
                break;
            case BaseActionUtils.ON_CONNECT_STATUE:
                connectStatue(intent.getBooleanExtra("com.zeroner.app.BLE_CONNECT_STAUE", false));
                break;
            case BaseActionUtils.ON_DISCOVER_SERVICE:
                onDiscoverService(intent.getStringExtra("com.zeroner.app.BLE_SERVICE_UUID"));
                break;
            case BaseActionUtils.ON_DISCOVER_CHARACTER:
                onDiscoverCharacter(intent.getStringExtra("com.zeroner.app.CHARACTER_UUID"));
                break;
            case BaseActionUtils.ON_COMMON_SEND:
                onCommonSend(intent.getByteArrayExtra("com.zeroner.app.BLE_COMMON_SEND"));
                break;
            case BaseActionUtils.ON_COMMON_RECEIVER:
                onCmdReceive(intent.getByteArrayExtra("com.zeroner.app.ON_COMMON_RECEIVER"));
                break;
            case BaseActionUtils.ON_CHARACTERISTIC_CHANGE:
                onCharacteristicChange();
                break;
            case BaseActionUtils.ON_BLUETOOTH_ERROR:
                onBluetoothError();
                break;
            // BLE_PRE_CONNECT and BLE_NO_CALLBACK carry no extras, so their hooks take no
            // arguments.
            case BaseActionUtils.BLE_PRE_CONNECT:
                onPreConnect();
                break;
            case BaseActionUtils.BLE_NO_CALLBACK:
                noCallback();
                break;
            default:
                break;
        }
    }

    /** sdkType and dataType as the Zeroner SDK reports them; data is JSON. */
    public void onDataArrived(Context context, int sdkType, int dataType, String data) {
    }

    /**
     * Each hook is empty, so calling super from an override does nothing, and a hook that is not
     * overridden drops its event.
     */
    public void onScanResult(WristBand wristBand) {
    }

    public void onBluetoothInit() {
    }

    public void connectStatue(boolean isConnected) {
    }

    public void onDiscoverService(String uuid) {
    }

    public void onDiscoverCharacter(String uuid) {
    }

    public void onCommonSend(byte[] data) {
    }

    public void onCmdReceive(byte[] data) {
    }

    public void onCharacteristicChange() {
    }

    public void onBluetoothError() {
    }

    public void onPreConnect() {
    }

    public void noCallback() {
    }
}
