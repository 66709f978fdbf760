package com.dravavik.bledemo;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.dravavik.bledemo.presenterinterface.bandconnection.BandConnectionStatusImpl;
import com.dravavik.bledemo.utils.PrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;

import bandsim.SimBand;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The background connection service looks for the paired band (a KCT band, type 1) while none is connected. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundConnectionCallTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Started while Bluetooth is off, then started again once the user has turned it on: the band is found and connected. */
    @Test
    public void startAfterBluetoothIsTurnedOnFindsTheBand() {
        PrefUtil.save(app, "band_type", 1);
        PrefUtil.save(app, "scan_complete", true);
        PrefUtil.save(app, "com.zeroner.app.ACTION_DEVICE_ADDRESS", SimBand.DEFAULT_MAC);
        PrefUtil.save(app, "com.zeroner.app.ACTION_DEVICE_NAME", SimBand.DEFAULT_NAME);
        ((BleApplication) app).callInitSdk(app);
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        ServiceController<BackgroundConnectionCall> service = Robolectric.buildService(BackgroundConnectionCall.class).create().startCommand(0, 1);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(BandConnectionStatusImpl.isConnected());

        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // the next start reaches the service if it still runs, else (as Android does) a new one
        if (Shadows.shadowOf(service.get()).isStoppedBySelf()) {
            service.destroy();
            service = Robolectric.buildService(BackgroundConnectionCall.class).create();
        }
        service.startCommand(0, 2);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(BandConnectionStatusImpl.isConnected());
    }
}
