package com.dravavik.utilRunWx1;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Bound by BleApplication (its "connection") for the WDB band type; the binding keeps the app's
 * process alive with a service while that band is in use and hands BleApplication this instance.
 */
public class MainService extends Service {

    private final MyBind binder = new MyBind();

    public class MyBind extends Binder {
        public MainService getMainService() {
            return MainService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
