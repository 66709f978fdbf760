/*
 * A started service that, when no band is connected and no instance is running, scans for the
 * band, connects to the first device it finds and then stops itself. The static context field
 * marks a running instance: it is set at the end of onStartCommand and cleared in onDestroy.
 * Search callbacks drive everything else: onSearchStart marks a scan as active, onFindDevice
 * connects and stops the scan, and onSearchStopped broadcasts when a scan ended without a find and
 * also schedules a 20-second check that prompts if the band is still unconnected. A successful or
 * failed connection stops the service, and onDestroy cancels the pending check and the scan
 * callback.
 */
package com.dravavik.bledemo;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;

import com.valbelia.bluetooth.KCTBluetoothManager;
import com.valbelia.command.BLEBluetoothManager;
import com.dravavik.bledemo.dravavik.IDeviceStatus;
import com.dravavik.bledemo.dravavik.MainWristActivity;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.presenterinterface.bandconnection.BandConnectionStatusImpl;
import com.dravavik.bledemo.utils.PrefUtil;
import com.dravavik.bledemo.utils.Util;

import com.dravavik.bledemo.dravavik.AppConstants;
public class BackgroundConnectionCall extends Service implements BandConnectionStatusImpl.BandSearchingCallback {
    boolean checkscan;

    private IDeviceStatus iDeviceStatus;

    /**
     * Only logs: it checks for a saved device name longer than 3 characters, no connection and no
     * running instance, but it starts nothing.
     */
    public static void BackgroundConnectionCallStart(Context context, String tag) {
        System.out.println("BackgroundConnectionCall.BackgroundConnectionCallStart check call where " + tag + "\t\t");
        System.out.println("MainWristActivity.onResume connection 4 " + BandConnectionStatusImpl.isConnected() + "");
        if (PrefUtil.getString(context, "com.zeroner.app.ACTION_DEVICE_NAME") != null && PrefUtil.getString(context, "com.zeroner.app.ACTION_DEVICE_NAME").length() > 3) {
            if (!BandConnectionStatusImpl.isConnected() && BackgroundConnectionCall.context == null) {
                System.out.println("MainWristActivity.onResume connection 5 " + BandConnectionStatusImpl.isConnected() + "");
            }
        }
    }

    /**
     * Non-null between an accepted onStartCommand and onDestroy; both this class's static check
     * and onStartCommand read it as a running flag.
     */
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        System.out.println("MyBootReceiver.onReceive check bootreceiver call mian " + " >>> onStartCommand");
        // Sent on every creation of the service, before onStartCommand runs.
        Intent i = new Intent("custom-evcallBottomSnackent-name");
        LocalBroadcastManager.getInstance(this).sendBroadcast(i);

    }

    private void setDeviceFound(IDeviceStatus deviceFound) {
        this.iDeviceStatus = deviceFound;
    }

    private BandConnectionStatusImpl bandConnectionStatus;
    private Handler handler;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!BandConnectionStatusImpl.isConnected()) {
            if (context == null) {
                // A new scanner is built on each start that finds no running instance, with this
                // service as its search callback.
                bandConnectionStatus = new BandConnectionStatusImpl(this, this, Util.getBandType(this));
                bandConnectionStatus.scanDevicesCallback();

                BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                // If Bluetooth is off, no scan starts and the service stops (onDestroy clears
                // context and the scan callback), so a start after Bluetooth is on scans.
                if (!mBluetoothAdapter.isEnabled()) {
                    stopSelf();
                } else {
                    bandConnectionStatus.startScanDevices("fourth");
                    System.out.println("12585285 scanning inititated ");
                }
            }
        } else {
            // Already connected, so there is nothing to scan for.
            stopSelf();
        }

        // Set even on the paths that called stopSelf; stopSelf does not end the service at once,
        // so the onDestroy that follows clears it again.
        context = this;
        // START_STICKY asks the system to recreate the service after it is killed, which calls
        // onStartCommand again with a null intent.
        return START_STICKY;
    }

    /**
     * Cleared when a search starts and set at the end of every onSearchStopped, so the delayed
     * prompt is scheduled only for the first stop after a start.
     */
    boolean isfound;

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onSearchStart() {
        System.out.println("mai scanning onStart ");
        // True while a scan is running and no device has been found yet.
        checkscan = true;
        isfound = false;
    }

    @Override
    public void onFindDevice(Object device) {
        checkscan = false;
        MyLogger.println("MyBootReceiver.onReceive check bootreceiver call mian >>> onFindDevice " + PrefUtil.getString(this, "com.zeroner.app.ACTION_DEVICE_NAME") + "\t\t" + (PrefUtil.getString(this, "com.zeroner.app.ACTION_DEVICE_NAME") != null && PrefUtil.getString(this, "com.zeroner.app.ACTION_DEVICE_NAME").length() > 3) + "\t\t" + (PrefUtil.getString(this, "com.zeroner.app.ACTION_DEVICE_NAME") == null ? false : PrefUtil.getString(this, "com.zeroner.app.ACTION_DEVICE_NAME").length() > 3));

        // checkscan was already cleared above, so a later onSearchStopped for this search sends no
        // "custom-event-name" broadcast.
        bandConnectionStatus.connectOld(device, this);
        bandConnectionStatus.stopScanDevice();
    }

    @Override
    public void onSearchStopped() {
        if (checkscan) {
            checkscan = false;
            // The broadcast is skipped while MainWristActivity.isshow is set.
            if (!MainWristActivity.isshow) {
                Intent i = new Intent("custom-event-name");
                LocalBroadcastManager.getInstance(this).sendBroadcast(i);
            }
        }
        if (!isfound) {
            MyLogger.println("LocationPremission.LocationPremission check location call >>>>" + "onScanFinished " + isfound);
            handler = new Handler();
            if (handler != null && runnable != null) {
                handler.removeCallbacks(runnable);
            }
            // The check runs 20 000 ms after the scan stopped.
            handler.postDelayed(runnable, (1000 * 20));

        }
        isfound = true;
    }

    Runnable runnable = new Runnable() {

        @Override

        public void run() {

            // The prompt goes out only if the band is still unconnected when the delay ends.
            if (!BandConnectionStatusImpl.isConnected()) {
                Intent intent = new Intent("custom-event-prompt");
                LocalBroadcastManager.getInstance(BackgroundConnectionCall.this).sendBroadcast(intent);
            }
        }
    };

    @Override
    public void onConnectDevice() {
        MyLogger.println("MyBootReceiver.onReceive check bootreceiver call mian " + "onConnectSuccess");
        MyLogger.println("12585285 scanning onDestroy ");
        // For SYNERGYBAND bands a set-time packet is sent right after connecting; it is skipped
        // when the builder returns null.
        if (Util.getBandType(this) == AppConstants.SYNERGYBAND) {
            byte[] setTime_pack = BLEBluetoothManager.BLE_COMMAND_a2d_settime_pack();
            if (setTime_pack != null) {
                KCTBluetoothManager.getInstance().sendCommand_a2d(setTime_pack);
                MyLogger.println("SYNERGYBAND>>>>>>>>>>bandcheck>>process>>>> setTime_pack " + "");
            }
        }
        if (bandConnectionStatus != null) {
            bandConnectionStatus.stopScanDevicesCallback();
        }
        // Once connected the service has nothing more to do, and onDestroy then releases the scan
        // callback.
        stopSelf();
    }

    @Override
    public void onConnectionFail() {
        // On a failed connection the service stops without retrying; the next start will scan
        // again.
        stopSelf();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        context = null;
        System.out.println("12585285 scanning onDestroy ");
        System.out.println("MainWristActivity.onResume connection 10 " + BandConnectionStatusImpl.isConnected() + "");
        // Cancels a pending prompt so no broadcast goes out after the service is gone.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
            handler = null;
        }
        // Resets the flag so the next scan's onSearchStopped can broadcast again.
        MainWristActivity.isshow = false;
        if (bandConnectionStatus != null) {
            bandConnectionStatus.stopScanDevicesCallback();
        }
    }
}
