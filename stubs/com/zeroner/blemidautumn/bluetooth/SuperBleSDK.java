/* Stand-in for the Zeroner band SDK's SuperBleSDK: entry point holding the IDataReceiveHandlers, the
 * IBle (AbsBle) and the command builder. Everything runs against the shared simulated band
 * (bandsim.SimBand). The SDK flavour is the band setting "zeroner.sdk_type" set by
 * BleService.setSDKType: 3 = ZG, else Iwown. */
package com.zeroner.blemidautumn.bluetooth;

import android.content.Context;

import com.zeroner.blemidautumn.bluetooth.cmdimpl.SendBluetoothCmdImpl;
import com.zeroner.blemidautumn.bluetooth.impl.AbsBle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import bandsim.SimBand;

public class SuperBleSDK {

    public static final int SDK_IWOWN = 1;
    public static final int SDK_ZG = 3;

    /** Data types of onDataArrived. */
    public static final int DATA_FIRMWARE = 0;
    public static final int DATA_POWER = 1;
    public static final int DATA_SPORT = 0x29;
    public static final int DATA_SLEEP = 0x2A;
    public static final int DATA_HEART = 0x53;
    public static final int DATA_BP = 0x54;
    public static final int DATA_SPO2 = 0x55;
    public static final int DATA_KEY = 0x40;

    private static final List<IDataReceiveHandler> handlers = new CopyOnWriteArrayList<>();
    private static AbsBle ble;
    private static SendBluetoothCmdImpl cmdImpl;
    private static boolean listening;

    private static final SimBand.Listener bandListener = new SimBand.Listener() {
        @Override
        public void onConnectionChanged(boolean connected) {
            for (IDataReceiveHandler h : handlers) {
                h.connectStatue(connected);
                if (connected) h.onBluetoothInit();
            }
        }

        @Override
        public void onBandEvent(String event) {
            if (SimBand.EVENT_TAKE_PHOTO.equals(event)) {
                dataArrived(DATA_KEY, "{\"keyCode\":1}");
            }
        }
    };

    private static synchronized void listen() {
        if (!listening) {
            SimBand.get().addListener(bandListener);
            listening = true;
        }
    }

    public static void addBleListener(Context context, IDataReceiveHandler handler) {
        SimBand.init(context);
        listen();
        if (handler != null && !handlers.contains(handler)) handlers.add(handler);
    }

    public static List<IDataReceiveHandler> handlers() {
        return handlers;
    }

    public static synchronized IBle createInstance(Context context) {
        SimBand.init(context);
        listen();
        if (ble == null) ble = new AbsBle();
        return ble;
    }

    public static synchronized SendBluetoothCmdImpl getSDKSendBluetoothCmdImpl(Context context) {
        SimBand.init(context);
        listen();
        if (cmdImpl == null) cmdImpl = new SendBluetoothCmdImpl();
        return cmdImpl;
    }

    public static boolean isZG(Context context) {
        return SimBand.get().getSetting("zeroner.sdk_type", SDK_IWOWN) == SDK_ZG;
    }

    public static boolean isIown(Context context) {
        return !isZG(context);
    }

    public static int sdkType() {
        return isZG(null) ? SDK_ZG : SDK_IWOWN;
    }

    /** Hands one JSON payload to every handler. */
    public static void dataArrived(int dataType, String json) {
        int sdk = sdkType();
        for (IDataReceiveHandler h : handlers) h.onDataArrived(sdk, dataType, json);
    }
}
