/*
 * Runs a background Bluetooth recovery sequence as soon as it is constructed: turn the adapter
 * off, turn it back on, remove the bond to the saved band address, re-pair where the band type
 * allows, and after 10 seconds check whether the band reconnected. Each stage calls the next
 * directly or through a delayed Handler. A stage that fails posts a notification that opens
 * LoadingScreen. The static isManualTroubleShooitngRuning flag is set on entry and cleared when
 * the notification is shown, when the final connection check runs, or when the user cancels
 * consent; onUserConsentClick restarts the sequence from step1.
 */
package com.dravavik;

import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;

import com.dravavik.bledemo.dravavik.LoadingScreen;
import com.dravavik.bledemo.presenterinterface.bandconnection.BandConnectionStatusImpl;
import com.dravavik.bledemo.utils.BluetoothUtil;
import com.dravavik.bledemo.utils.PrefUtil;
import com.dravavik.bledemo.utils.Util;

import java.lang.reflect.Method;

import mig.mebase.handler.R;

import com.dravavik.bledemo.dravavik.AppConstants;
public class ManageBluetoothOnOffManually implements ITroubleshooterCallback {
    /**
     * Static, so it is shared by every instance and readable elsewhere; it stays true from
     * construction until one of the sequence's end points clears it.
     */
    public static boolean isManualTroubleShooitngRuning = false;

    private Context context;
    private TroubleShooter troubleShooter;
    private boolean isUnpairingUnsucesfull = false, ispairingUnsucesfull = false;
    private boolean isTypeADone = false;
    private boolean sizezero = true;


    public ManageBluetoothOnOffManually(Context context) {
        this.context = context;
        Utility.writeTroubleShootingBackgroundLogs("enter in trouble shooting background");
        isManualTroubleShooitngRuning = true;
        // The sequence starts inside the constructor and blocks the constructing thread during the
        // pauses in step2InBackground.
        step1();
    }

    public void step1() {
        Utility.writeTroubleShootingBackgroundLogs("going to disable bluetooth");
        System.out.println("step one going for making off bluetooth");
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // disable returns before the adapter is actually off, so step2InBackground pauses before
        // checking the state.
        bluetoothAdapter.disable();
        step2InBackground();
    }


    private boolean isNotificationVisible() {
        Intent notificationIntent = new Intent(context, LoadingScreen.class);
        boolean alarmUp = (PendingIntent.getActivity(context, 0, notificationIntent,
                PendingIntent.FLAG_NO_CREATE) != null);
        // True only if a LoadingScreen PendingIntent with request code 0 already exists;
        // FLAG_NO_CREATE returns null instead of creating one.
        return !(alarmUp == false);
    }

    public void showNotification() {
        isManualTroubleShooitngRuning = false;
        Intent notificationIntent = null;
        notificationIntent = new Intent(context, LoadingScreen.class);

        // Uses the same class and request code 0 as isNotificationVisible, so once this is posted,
        // later checks find the PendingIntent and skip reposting.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        String message = "Trackora band seems to be disconnected Please restart device ";

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context).
                        setSmallIcon(R.drawable.app_icon)
                        .setContentTitle("TrackoraBand")
                        .setContentIntent(contentIntent)
                        .setContentText(message)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT);
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // A fixed id means a repeated notify replaces the existing notification instead of adding
        // another one.
        notificationManager.notify(12525, mBuilder.build());


    }

    public void sleepThread(long timeInMilSec) {
        try {
            // An interruption only ends the pause early, and the exception is dropped.
            Thread.sleep(timeInMilSec);
        } catch (Exception e) {
        }
    }

    public void step2InBackground() {
        System.out.println("step one going for making on bluetooth");
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        sleepThread(500);
        Utility.writeTroubleShootingBackgroundLogs("going to enable bluetooth");
        Utility.writeTroubleShootingBackgroundLogs("bluetooth enable");
        // Up to three 500 ms pauses give the asynchronous enable time to take effect before the
        // second isEnabled check.
        boolean result = bluetoothAdapter.isEnabled();

        sleepThread(500);
        if (!result) {
            bluetoothAdapter.enable();
            sleepThread(500);
        }

        if (bluetoothAdapter.isEnabled()) {
            Utility.writeTroubleShootingBackgroundLogs("going to unpaire device");
            unPairdAllDevices();
        } else {
            // If the adapter is still off, enable is requested once more without waiting, and the
            // sequence ends at the notification instead of unpairing.
            bluetoothAdapter.enable();
            System.out.println("step one isNotificationVisible");
            if (!isNotificationVisible()) {
                showNotification();
            }
        }
    }

    public void connect() {
        System.out.println("step one Bluetooth unpair going for connection ");
        pairedDevice();
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // new Handler() binds to the calling thread's Looper, which must exist; when connect is
        // reached from the 3 s check, that is the main Looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // After 10 seconds the run ends either way, and a notification is posted only if
                // the band is not connected.
                isManualTroubleShooitngRuning = false;
                if (!BandConnectionStatusImpl.isConnected()) {
                    if (!isNotificationVisible()) {
                        showNotification();
                    }
                    Utility.writeTroubleShootingBackgroundLogs("unable to connect make connection  ");
                } else {
                    Utility.writeTroubleShootingBackgroundLogs("troubleshooting make connection properly");
                }
            }
        }, 10000);


    }

    public void unPairdAllDevices() {
        Utility.writeLogs("Getting connect managePairing " + PrefUtil.getString(BluetoothUtil.context, "com.zeroner.app.ACTION_DEVICE_NAME"));
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // The band address comes from the saved preference, and getRemoteDevice returns a device
        // object for it whether or not the band is in range.
        final BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(PrefUtil.getString(BluetoothUtil.context, "com.zeroner.app.ACTION_DEVICE_ADDRESS"));
        if (device.getBondState() == BluetoothDevice.BOND_NONE) {
            System.out.println("step one Bluetooth got nothing going for connect ");
            // Nothing to unpair, so removeBond and the 3 s check are skipped.
            connect();
            return;
        }

        try {
            // removeBond is hidden API, so it is called by reflection
            Method m = device.getClass().getMethod("removeBond", (Class[]) null);
            m.invoke(device, (Object[]) null);

            final Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Three seconds after removeBond, a device that is still bonded counts as a
                    // failed unpairing and triggers the notification.
                    if (device.getBondState() == BluetoothDevice.BOND_BONDED) {

                        System.out.println("Bluetooth unpair not possible ");
                        isUnpairingUnsucesfull = true;
                        if (!isNotificationVisible()) {
                            showNotification();
                        }

                    }
                    // After a failed unpairing this branch checks visibility again, so the
                    // notification posted just above is not posted twice; otherwise the sequence
                    // moves on to connect.
                    if (isUnpairingUnsucesfull && !isTypeADone) {

                        System.out.println("Bluetooth got nothing going for connect ");
                        if (!isNotificationVisible()) {
                            showNotification();
                        }
                    } else {
                        connect();
                    }

                }
            }, 3000);
        } catch (Exception e) {

        }

    }

    public void pairedDevice() {
        System.out.println("Bluetooth unpair going for pairing ");
        // Pairing is requested only for band types other than SYNERGYBAND and CRPBLE; for those
        // two, connect just waits and checks the connection.
        if (Util.getBandType(context) != AppConstants.SYNERGYBAND && Util.getBandType(context) != AppConstants.CRPBLE) {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            BluetoothDevice remoteDevice = bluetoothAdapter.getRemoteDevice(PrefUtil.getString(BluetoothUtil.context, "com.zeroner.app.ACTION_DEVICE_ADDRESS"));
            pairDevice(remoteDevice);
        }
    }

    private void pairDevice(BluetoothDevice device) {
        System.out.println("Bluetooth unpair going for pairDevice ");
        try {
            Log.d("pairDevice()", "Start Pairing...");
            // createBond is called by reflection; a failure is logged with its message, and
            // connect still schedules the connection check.
            Method m = device.getClass().getMethod("createBond", (Class[]) null);
            m.invoke(device, (Object[]) null);
            Log.d("pairDevice()", "Pairing finished.");
        } catch (Exception e) {
            Log.e("pairDevice()", String.valueOf(e.getMessage()));
        }
    }

    @Override
    public void onUserConsentCancel() {
        // Cancelling consent only clears the running flag; nothing already scheduled is cancelled.
        isManualTroubleShooitngRuning = false;
    }

    @Override
    public void onUserConsentClick() {
        step1();
    }

    @Override
    public void onCancelClickTypeA() {

    }

    @Override
    public void onCancelClickTypeB() {

    }

    @Override
    public void onOkayClickTypeA() {


    }

    @Override
    public void onOkayClickTypeB() {

    }
}
