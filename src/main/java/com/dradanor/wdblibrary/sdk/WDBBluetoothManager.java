/*
 * Process-wide singleton that fronts one BLEBluetooth link and the AToDQueue that writes bytes
 * over it. Call init first. Until init runs, scan, connect, disconnect, getDevice, both listener
 * methods and sendData only log and return, getDevice returns null, and getConnectionState reports
 * STATE_NONE. The manager keeps its own listener list and passes that list to BLEBluetooth after
 * each add or remove. Outgoing bytes reach the link only through sendData and the queue.
 */
package com.dradanor.wdblibrary.sdk;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dradanor.wdblibrary.ble.AToDQueue;
import com.dradanor.wdblibrary.ble.BLEBluetooth;

import java.util.ArrayList;

public class WDBBluetoothManager {
    private static final String TAG = "[WDBBluetoothManager]";
    /**
     * Set once by getInstance and never cleared, so every caller in the process shares the same
     * manager and Bluetooth objects.
     */
    private static WDBBluetoothManager instance;

    private WDBBluetoothManager() {
        this.connectListeners = new ArrayList<>();
    }

    public static final int STATE_NONE = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;
    public static final int STATE_DISCONNECTED = 3;

    private ArrayList<WDBConnectListener> connectListeners = null;
    private BLEBluetooth bleBluetooth = null;
    private AToDQueue aToDQueue = null;


    /**
     * The method is synchronized and also double-checks inside a class lock. The first call builds
     * the instance, and every later call returns that same object.
     */
    public static synchronized WDBBluetoothManager getInstance() {
        if (instance == null) {
            synchronized (WDBBluetoothManager.class) {
                if (instance == null)
                    instance = new WDBBluetoothManager();
            }
        }
        return instance;
    }

    /**
     * BLEBluetooth and AToDQueue are built only on the first call, and the queue is bound to that
     * same BLEBluetooth. Each later call skips construction but still runs initialize again. A
     * failed initialize is only logged, and both objects stay in place.
     */
    public void init(Context context) {
        if (bleBluetooth == null) {
            bleBluetooth = new BLEBluetooth(context);
            Log.d(TAG, "init WDBBluetooth ");
            aToDQueue = new AToDQueue(bleBluetooth);
        }
        if (!bleBluetooth.initialize())
            Log.e(TAG, "Local Bluetooth adapter initialize fail.");
    }


    public void scanDevice(boolean isStart) {
        if (bleBluetooth == null) {
            Log.d(TAG, "BLEBluetooth is null");
            return;
        }
        bleBluetooth.scan(isStart);
    }


    /**
     * An empty or null address is rejected before the init check, so it is logged even when init
     * has not run.
     */
    public void connect(String address) {
        if (TextUtils.isEmpty(address)) {
            Log.d(TAG, "address is null!");
            return;
        }
        if (bleBluetooth == null) {
            Log.d(TAG, "BLEBluetooth is null");
            return;
        }
        bleBluetooth.connect(address);
    }

    public void disconnect() {
        if (bleBluetooth == null) {
            Log.d(TAG, "BLEBluetooth is null");
            return;
        }
        bleBluetooth.disconnect();
    }

    public BluetoothDevice getDevice() {
        if (bleBluetooth == null) {
            Log.d(TAG, "BLEBluetooth is null");
            return null;
        }
        return bleBluetooth.getConnectedDevice();
    }

    /**
     * Before init this returns STATE_NONE (0). After init it returns whatever BLEBluetooth
     * reports, with no mapping.
     */
    public int getConnectionState() {
        if (bleBluetooth == null)
            return STATE_NONE;
        return bleBluetooth.getConnectionState();
    }


    /**
     * Null listeners and listeners already in the list are ignored. A listener registered before
     * init is dropped, not saved for later.
     */
    public void registerListener(WDBConnectListener iReceiveListener) {
        if (iReceiveListener == null) {
            Log.d(TAG, "WDBConnectListener is null");
            return;
        }
        if (bleBluetooth == null) {
            Log.d(TAG, "BLEBluetooth is null");
            return;
        }
        if (connectListeners.contains(iReceiveListener))
            return;
        connectListeners.add(iReceiveListener);
        bleBluetooth.setListeners(connectListeners);
    }

    /**
     * Removing a listener that was never registered does nothing, and setListeners is not called
     * again.
     */
    public void unregisterListener(WDBConnectListener iReceiveListener) {
        if (iReceiveListener == null) {
            Log.d(TAG, "WDBConnectListener is null");
            return;
        }
        if (bleBluetooth == null) {
            Log.d(TAG, "BLEBluetooth is null");
            return;
        }
        if (!connectListeners.contains(iReceiveListener))
            return;
        connectListeners.remove(iReceiveListener);
        bleBluetooth.setListeners(connectListeners);
    }


    /**
     * Protected, so only this package or subclasses can send. The bytes go to the queue unchanged,
     * and nothing is checked for null or length here.
     */
    protected void sendData(byte[] data) {
        if (bleBluetooth == null) {
            Log.d(TAG, "BLEBluetooth is null");
            return;
        }
        if (aToDQueue == null) {
            Log.d(TAG, "AToDQueue is null");
            return;
        }
        aToDQueue.sendBytes(data);
    }
}
