/*
 * Runs startup SDK setup for a device type: type 0 calls BLEManager.init, type 3 opens the BLE
 * service through the application, and every call clears LoadingScreen.isFirst.
 */
package com.dravavik.bledemo.presenterinterface.splashscreen;

import android.content.Context;

import com.ido.ble.BLEManager;
import com.dravavik.bledemo.BleApplication;
import com.dravavik.bledemo.dravavik.LoadingScreen;

public class LoadingScreenSdkImpl {
    private int type;
    private Context context;

    public LoadingScreenSdkImpl(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public void InitSdk(Context mcontext) {
        System.out.println("BleApplication.callInitSdk check aplication call >>>>> second INNER  "+type);

        if (type == 0) {
            BLEManager.init();
        }

        LoadingScreen.isFirst = false;

        // Uses the argument's application context, not the stored field; it must be a
        // BleApplication or the cast throws ClassCastException.
        if (type == 3) {
            ((BleApplication)mcontext.getApplicationContext()).openBleService();
        }

    }
}
