/* Stand-in for the Zeroner band SDK's BleService: a bound service handing out the SDK's IBle. */
package com.zeroner.blemidautumn.bluetooth.impl;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.zeroner.blemidautumn.bluetooth.IBle;
import com.zeroner.blemidautumn.bluetooth.SuperBleSDK;

public class BleService extends Service {

    public class LocalBinder extends Binder {
        public BleService getService() {
            return BleService.this;
        }
    }

    private final IBinder binder = new LocalBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** 1 = Iwown bands, 3 = ZG bands; kept on the simulated band as "zeroner.sdk_type". */
    public void setSDKType(android.content.Context context, int type) {
        bandsim.SimBand.init(context).putSetting("zeroner.sdk_type", type);
    }

    public IBle getBle() {
        return SuperBleSDK.createInstance(this);
    }
}
