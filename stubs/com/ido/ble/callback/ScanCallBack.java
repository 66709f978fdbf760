/* Stand-in for the IDO band SDK's ScanCallBack (scan callbacks registered on BLEManager). */
package com.ido.ble.callback;

import com.ido.ble.bluetooth.device.BLEDevice;

public class ScanCallBack {
    public interface ICallBack {
        void onStart();

        void onFindDevice(BLEDevice bleDevice);

        void onScanFinished();
    }
}
