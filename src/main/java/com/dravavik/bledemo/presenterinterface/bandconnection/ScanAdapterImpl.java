/*
 * Wraps one scan result from any of seven vendor SDKs so that a list can read the name, address
 * and signal strength without knowing the SDK. The constructor stores the raw object and the type.
 * Each getter casts the object to the class that type selects and reads the value through that
 * SDK's accessor. An unknown type gives an empty string from every getter.
 */
package com.dravavik.bledemo.presenterinterface.bandconnection;

import android.content.Context;

import com.caltenex.ble.scan.bean.CRPScanDevice;
import com.ido.ble.bluetooth.device.BLEDevice;
import com.inuker.bluetooth.library.search.SearchResult;
import com.valbelia.bluetooth.bean.BluetoothLeDevice;
import com.zeroner.blemidautumn.bean.WristBand;
import com.zjw.zhbraceletsdk.bean.BleDeviceWrapper;

public class ScanAdapterImpl {


    private Context context;
    private int type;
    /**
     * Must be an instance of the class chosen by type. A mismatch throws ClassCastException on the
     * first getter call.
     */
    private Object device;

    public ScanAdapterImpl(Context context, int type, Object device) {
        this.context = context;
        this.type = type;
        this.device = device;
    }


    /**
     * Types 1, 5 and 6 read the name from the wrapped Android BluetoothDevice, where getName can
     * return null for a device that has not been named.
     */
    public String getDeviceName() {
        if (type == 0) {
            return  ((BLEDevice) device).mDeviceName;
         } else if (type == 1) {
            return   ((BluetoothLeDevice) device).getDevice().getName();
         } else if (type == 2) {
            return  ((SearchResult) device).getName();
         } else if (type == 3) {
            return  ((BleDeviceWrapper) device).getDeviceName();
         } else if (type == 4) {
            return  ((WristBand) device).getName();
         } else if (type == 5) {
            return  ((CRPScanDevice) device).getDevice().getName();
         } else if (type == 6) {
            return  ((com.dradanor.wdblibrary.bean.BluetoothLeDevice) device).getDevice().getName();
        }
        return  "";
    }

    public String getDeviceAddress() {
        if (type == 0) {
            return  ((BLEDevice) device).mDeviceAddress;
         } else if (type == 1) {
            return   ((BluetoothLeDevice) device).getDevice().getAddress();
         } else if (type == 2) {
            return   ((SearchResult) device).getAddress();
         } else if (type == 3) {
            return   ((BleDeviceWrapper) device).getDeviceAddress();
         } else if (type == 4) {
            return   ((WristBand)device).getAddress();
         } else if (type == 5) {
            return  ((CRPScanDevice) device).getDevice().getAddress();
         }
         else if (type == 6) {
            return  ((com.dradanor.wdblibrary.bean.BluetoothLeDevice) device).getDevice().getAddress();
        }
        return "";
    }

    /**
     * Every branch turns the numeric RSSI into a decimal string; for example, -67 becomes "-67".
     * An unknown type gives "" instead of a number, so callers parsing the result must handle that
     * case.
     */
    public String getDeviceRssi() {
        if (type == 0) {
            return  String.valueOf(((BLEDevice) device).mRssi);
         } else if (type == 1) {
            return   String.valueOf(((BluetoothLeDevice) device).getRssi());
         } else if (type == 2) {
            return   String.valueOf(((SearchResult) device).rssi);
         } else if (type == 3) {
            return   String.valueOf(((BleDeviceWrapper) device).getDeviceRssi());
         } else if (type == 4) {
            return   String.valueOf(((WristBand)device).getRssi());
         } else if (type == 5) {
            return  String.valueOf(((CRPScanDevice) device).getRssi());
         }
         else if (type == 6) {
            return  String.valueOf(((com.dradanor.wdblibrary.bean.BluetoothLeDevice) device).getRssi());
        }
        return "";

    }
}
