/*
 * Static Bluetooth helpers that query the system BluetoothManager adapter, ask the user to turn
 * Bluetooth on, and start or stop the band connection through BandConnectionStatusImpl. Binding
 * state comes from two saved preference strings, the device name and the device address, read
 * through PrefUtil with the application context held in a static field. connect() goes ahead only
 * when both strings are non-empty, no connection exists and the saved name is non-empty.
 */
package com.dravavik.bledemo.utils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.ido.ble.bluetooth.device.BLEDevice;
import com.dravavik.bledemo.BleApplication;
import com.dravavik.bledemo.dravavik.MainWristActivity;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.presenterinterface.bandconnection.BandConnectionStatusImpl;
import com.zeroner.blemidautumn.bluetooth.SuperBleSDK;

/**
 * @detail 蓝牙工具类
 */
public class BluetoothUtil   {

    /**
     * Captured once at class load and used by the no-argument helpers and by every preference read
     * below.
     */
    public static Context context = BleApplication.getInstance();

    public static boolean isEnabledBluetooth() {
        return isEnabledBluetooth(context);
    }

    /**
     * Returns false when the device reports no BLE feature or has no adapter; otherwise it returns
     * the adapter's enabled state.
     */
    public static boolean isEnabledBluetooth(Context context) {
        BluetoothManager bluetoothManager = (BluetoothManager)
                context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter mBluetoothAdapter = bluetoothManager.getAdapter();

        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {

            return false;
        }

        if (mBluetoothAdapter == null) {

            return false;
        }

        return mBluetoothAdapter.isEnabled();
    }

    /**
     * Returns true only when an adapter exists and is already enabled. A disabled adapter starts
     * the system enable prompt and returns false, so the caller should wait for onActivityResult
     * with request_code.
     */
    public static boolean checkBluetooth(Activity activity, int request_code) {
        BluetoothAdapter bluetoothAdapter = ((BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        MainWristActivity.isshow = true;
        // Ensures Bluetooth is available on the device and it is enabled. If not,
        // displays a dialog requesting user permission to enable Bluetooth.
        if (bluetoothAdapter != null) {
            if (!bluetoothAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                enableBtIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                enableBtIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // The request_code passed in comes back in the activity's onActivityResult with
                // the user's answer.
                activity.startActivityForResult(enableBtIntent, request_code);
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否连接
     */
    public static boolean isConnected() {
        MyLogger.println("connection>>>>>>>check>>>>" + BandConnectionStatusImpl.isConnected());
        return BandConnectionStatusImpl.isConnected();
    }

    /**
     * 手表是否绑定
     *
     * @return true -> 未绑定 false -> 已绑定
     */
    public static boolean isUnbind() {
        // Counts as unbound only when both the address and the name are empty, so a stored name
        // with no address still reads as bound.
        return TextUtils.isEmpty(PrefUtil.getString(context,
                "com.zeroner.app.ACTION_DEVICE_ADDRESS"))
                && TextUtils.isEmpty(PrefUtil.getString(context,
                "com.zeroner.app.ACTION_DEVICE_NAME"));
    }

    /**
     * 是否正在连接装态
     *
     * @return 装态
     */
    public static boolean isConnecting() {
        // The && short-circuits, so SuperBleSDK.createInstance is never reached while
        // BleApplication reports its BLE object as null.
        return BleApplication.isIBleNotNull() && SuperBleSDK.createInstance(context).isConnecting();
    }

    public static void connect() {

        // The guard requires both the name and the address, which is stricter than !isUnbind(),
        // where one of the two is enough.
        if (!isHaveAddress()) {
            return;
        }

        if (BandConnectionStatusImpl.isConnected()) {
            return;
        }

        BLEDevice mDevice = new BLEDevice();
        mDevice.mDeviceName = PrefUtil.getString(context,"com.zeroner.app.ACTION_DEVICE_NAME");
        // isHaveAddress has already rejected an empty name, so this check passes whenever the
        // method gets this far.
        if(!PrefUtil.getString(context,"com.zeroner.app.ACTION_DEVICE_NAME").equalsIgnoreCase(""))
        {
            MyLogger.println("BandConnectionStatusImpl.connect-------- connect() from BluetoothUtil");
            System.out.println("78789 connection is called here ");
            // The string is a caller tag passed to BandConnectionStatusImpl.
            BandConnectionStatusImpl.connect("BluetoothUtil");
        }


    }

    /**
     * 判断蓝牙是否有地址
     */
    private static boolean isHaveAddress() {

        // Returns true only when both the name and the address are non-empty, checking the name
        // first.
        if (TextUtils.isEmpty(PrefUtil.getString(context,
                "com.zeroner.app.ACTION_DEVICE_NAME"))) {
            return false;
        }

        if (TextUtils.isEmpty(PrefUtil.getString(context,
                "com.zeroner.app.ACTION_DEVICE_ADDRESS"))) {
            return false;
        }

        return true;
    }

    /**
     * 断开连接
     */
    public static void disconnect() {
        BandConnectionStatusImpl.disConnect();
    }

    /**
     * 断开连接
     */
    public static void disconnect(boolean isNeed) {
        // The reconnect flag is recorded before the link is dropped.
        setNeedReconnect(isNeed);
        System.out.println("456456 diconnedted is here 2");
        BluetoothUtil.disconnect();
    }

    public static void unbindDevice(boolean isNeed) {

        // The flag is only applied while a band is connected; when there is no connection, the
        // call has no effect.
        if (isConnected()) {
            setNeedReconnect(isNeed);
        }
    }

    public static void setNeedReconnect(boolean isNeed) {
    }


    /**
     * 判断设备是否支持BT
     *
     * @param context 上下文
     * @return true 支持
     */
    public static boolean isSupportBT(Context context) {
        // Checks only that an adapter exists, not the BLE feature or whether Bluetooth is enabled,
        // unlike isEnabledBluetooth.
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = bluetoothManager.getAdapter();
        return !(null == adapter);
    }

    /**
     * 判断BT是否打开
     *
     * @param context 上下文
     * @return true 有打开
     */
    public static boolean isBLTOpen(Context context) {
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = bluetoothManager.getAdapter();

        // A missing adapter is reported as closed, the same as a disabled one.
        if (adapter != null && adapter.isEnabled()) {
            return true;
        }

        return false;
    }
}
