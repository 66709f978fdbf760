/*
 * Bound Android service that relays events from the KCTBluetoothManager singleton onto the
 * EventBus. It registers one IConnectListener in onCreate and unregisters that same instance in
 * onDestroy, so events are relayed only while the service exists. Connection changes, a newly
 * connected device and raw incoming bytes are each posted as a MessageEvent with a string tag. The
 * connected device's address and name are also saved to the "bluetooth" preferences, and incoming
 * bytes are handed to the command parser.
 */
package com.dravavik;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.valbelia.bluetooth.KCTBluetoothManager;
import com.valbelia.bluetooth.bean.BluetoothLeDevice;
import com.valbelia.bluetooth.callback.IConnectListener;
import com.valbelia.command.IReceiveListener;
import com.valbelia.command.KCTBluetoothCommand;
import com.dravavik.bledemo.BleApplication;
import com.dravavik.bledemo.dravavik.MyLogger;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("NewApi")
public class KCTBluetoothService  extends Service {
    private final static String TAG = "KCTBluetoothService";

    public BluetoothAdapter mBluetoothAdapter;
    private BluetoothManager mBluetoothManager;
    /**
     * Static and read from BleApplication when the class loads, so the application instance must
     * exist before this class is first used; the listener callbacks use it instead of the
     * service's own Context.
     */
    private static final Context mContext = BleApplication.getInstance().getApplicationContext();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returns the LocalBinder, so a client in the same process can cast it and call getService
        // for a direct reference.
        return mBinder;
    }

    private final IBinder mBinder = new LocalBinder();

    public class LocalBinder extends Binder {
        public KCTBluetoothService getService() {
            return KCTBluetoothService.this;
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        KCTBluetoothManager.getInstance().registerListener(iConnectListener);
        MyLogger.println("Synergy 0x41 = KCTBluetoothService call");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("BandConnectionStatusImpl.scanDevicesCallback check call 7unregister ");
        KCTBluetoothManager.getInstance().unregisterListener(iConnectListener);
        MyLogger.println("Synergy 0x41 = KCTBluetoothService onDestroy");

    }


    public boolean initialize() {
        return true;
    }



    private IConnectListener iConnectListener = new IConnectListener() {
        @Override
        public void onConnectState(int connectState) {
            EventBus.getDefault().post(new MessageEvent("connect_state", connectState));
        }

        @Override
        public void onScanDevice(BluetoothLeDevice device) {
        }

        @Override
        public void onConnectDevice(BluetoothDevice device) {

            SharedPreferences mLastSharedpreferences = mContext.getSharedPreferences("bluetooth", Context.MODE_PRIVATE);
            SharedPreferences.Editor mLastSharedPreferencesEditor = mLastSharedpreferences.edit();
            mLastSharedPreferencesEditor.putString("address", device.getAddress());
            mLastSharedPreferencesEditor.putString("addressName", device.getName());
            // commit writes synchronously, so the saved address and name are stored before the
            // connect_device event is posted.
            mLastSharedPreferencesEditor.commit();

            EventBus.getDefault().post(new MessageEvent("connect_device", device));
        }

        @Override
        public void onCommand_d2a(byte[] data) {

            // Subscribers get the raw bytes before parsing; iReceiveCallback is read when this
            // runs, so declaring it after this listener makes no difference.
            EventBus.getDefault().post(new MessageEvent("receive_data", data));

            KCTBluetoothCommand.getInstance().d2a_command_Parse(mContext, data,
                    iReceiveCallback);
        }
    };

    //This method is used to get callback when device send data
    private IReceiveListener iReceiveCallback = new IReceiveListener() {
        @Override
        public void onReceive(int commandId, boolean ifSuccess, Object... obj) {
        }
    };

}
