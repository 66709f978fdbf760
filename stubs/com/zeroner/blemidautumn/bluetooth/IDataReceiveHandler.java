/* Stand-in for the Zeroner band SDK's IDataReceiveHandler: every event of the SDK (scan, connection,
 * commands sent/received, data arrived as JSON). */
package com.zeroner.blemidautumn.bluetooth;

import com.zeroner.blemidautumn.bean.WristBand;

public interface IDataReceiveHandler {
    /** sdkType: SuperBleSDK.SDK_IWOWN / SDK_ZG; dataType: SuperBleSDK.DATA_*; data: JSON. */
    void onDataArrived(int sdkType, int dataType, String data);

    void onScanResult(WristBand wristBand);

    void onBluetoothInit();

    void connectStatue(boolean connected);

    void onDiscoverService(String uuid);

    void onDiscoverCharacter(String uuid);

    void onCommonSend(byte[] bytes);

    void onCmdReceive(byte[] bytes);

    void onCharacteristicChange(String address);

    void onBluetoothError();

    void onPreConnect();

    void onSdkAutoReconnectTimesOut();

    void noCallback();

    void onConnectionStateChanged(int state, int newState);
}
