/* Stand-in for the IDO band SDK's ConnectCallBack (connection callbacks registered on BLEManager). */
package com.ido.ble.callback;

import com.ido.ble.bluetooth.device.BLEDevice;

public class ConnectCallBack {
    public interface ICallBack {
        void onConnectStart();

        void onConnecting();

        void onConnectSuccess();

        void onConnectFailed();

        void onConnectBreak();

        void onInDfuMode(BLEDevice bleDevice);

        void onInitCompleted();
    }
}
