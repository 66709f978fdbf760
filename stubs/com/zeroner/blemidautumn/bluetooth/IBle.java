/* Stand-in for the Zeroner band SDK's IBle: scan and connection of one band. */
package com.zeroner.blemidautumn.bluetooth;

import com.zeroner.blemidautumn.bean.WristBand;

public interface IBle {
    void startScan(boolean filter);

    void stopScan();

    void connect();

    void connect(String address);

    void disconnect(String address, boolean clearReconnect);

    boolean isConnected();

    boolean isConnecting();

    void setNeedReconnect(boolean needReconnect);

    void setWristBand(WristBand wristBand);

    WristBand getWristBand();
}
