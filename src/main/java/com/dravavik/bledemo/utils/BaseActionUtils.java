/*
 * Holds the action strings used for local broadcasts and builds the two IntentFilters that
 * receivers register with. getIntentFilter matches all twelve constants. getIntentFilterSPACE
 * instead lists six bare action names that match none of the constants. A receiver registered with
 * one filter therefore gets none of the other filter's broadcasts.
 */
package com.dravavik.bledemo.utils;

import android.content.IntentFilter;

/**
 * The local-broadcast actions BleApplication republishes from the Zeroner SDK listener, for
 * BluetoothCallbackReceiver subclasses.
 */
public class BaseActionUtils {
    public static final String ON_DATA_ARRIVED = "com.zeroner.app.ON_DATA_ARRIVED";
    public static final String ON_SCAN_RESULT = "com.zeroner.app.ON_SCAN_RESULT";
    public static final String ON_BLUETOOTH_INIT = "com.zeroner.app.ON_BLUETOOTH_INIT";
    public static final String ON_CONNECT_STATUE = "com.zeroner.app.ON_CONNECT_STATUE";
    public static final String ON_DISCOVER_SERVICE = "com.zeroner.app.ON_DISCOVER_SERVICE";
    public static final String ON_DISCOVER_CHARACTER = "com.zeroner.app.ON_DISCOVER_CHARACTER";
    public static final String ON_COMMON_SEND = "com.zeroner.app.ON_COMMON_SEND";
    public static final String ON_COMMON_RECEIVER = "com.zeroner.app.ON_COMMON_RECEIVER";
    public static final String ON_CHARACTERISTIC_CHANGE = "com.zeroner.app.ON_CHARACTERISTIC_CHANGE";
    public static final String ON_BLUETOOTH_ERROR = "com.zeroner.app.ON_BLUETOOTH_ERROR";
    /**
     * Senders and receivers should both use this constant rather than retype the string, since an
     * action only matches when its value is exactly the same.
     */
    public static final String BLE_PRE_CONNECT = "com.zeroner.app.BLE_PRE_CONEECT";
    public static final String BLE_NO_CALLBACK = "com.zeroner.app.BLE_NO_CALLBACK";

    /** The actions BluetoothCallbackReceiverSpace handles (CRP band broadcasts). */
    public static IntentFilter getIntentFilterSPACE() {
        // Each call builds a new filter, so a caller can add actions to it without changing what
        // other receivers match.
        IntentFilter filter = new IntentFilter();
        filter.addAction("ON_SUCCESS_DATA");
        filter.addAction("ON_LIVE_DATA");
        filter.addAction("BATTERY");
        filter.addAction("ON_SUCCESS");
        filter.addAction("ON_SLEEP_DATA");
        filter.addAction("LIVE_HEART_RATE");
        return filter;
    }

    /**
     * A constant added to this class reaches no receiver using this filter unless it is also added
     * below.
     */
    public static IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ON_DATA_ARRIVED);
        filter.addAction(ON_SCAN_RESULT);
        filter.addAction(ON_BLUETOOTH_INIT);
        filter.addAction(ON_CONNECT_STATUE);
        filter.addAction(ON_DISCOVER_SERVICE);
        filter.addAction(ON_DISCOVER_CHARACTER);
        filter.addAction(ON_COMMON_SEND);
        filter.addAction(ON_COMMON_RECEIVER);
        filter.addAction(ON_CHARACTERISTIC_CHANGE);
        filter.addAction(ON_BLUETOOTH_ERROR);
        filter.addAction(BLE_PRE_CONNECT);
        filter.addAction(BLE_NO_CALLBACK);
        return filter;
    }
}
