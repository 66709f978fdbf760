/* Stand-in for the Zeroner band SDK's AbsBle: the IBle of the shared simulated band (bandsim.SimBand),
 * reporting through SuperBleSDK's IDataReceiveHandlers. */
package com.zeroner.blemidautumn.bluetooth.impl;

import com.zeroner.blemidautumn.bean.WristBand;
import com.zeroner.blemidautumn.bluetooth.IBle;
import com.zeroner.blemidautumn.bluetooth.IDataReceiveHandler;
import com.zeroner.blemidautumn.bluetooth.SuperBleSDK;

import bandsim.SimBand;

public class AbsBle implements IBle {

    private WristBand wristBand;
    private boolean needReconnect;
    private volatile boolean scanning;
    private volatile boolean connecting;

    @Override
    public void startScan(boolean filter) {
        scanning = true;
        SimBand.post(new Runnable() {
            @Override
            public void run() {
                if (!scanning) return;
                SimBand band = SimBand.get();
                WristBand found = new WristBand(band.getName(), band.getMac(), band.getRssi());
                for (IDataReceiveHandler h : SuperBleSDK.handlers()) h.onScanResult(found);
            }
        });
    }

    @Override
    public void stopScan() {
        scanning = false;
    }

    @Override
    public void connect() {
        connect(wristBand != null ? wristBand.getAddress() : null);
    }

    @Override
    public void connect(final String address) {
        connecting = true;
        for (IDataReceiveHandler h : SuperBleSDK.handlers()) h.onPreConnect();
        SimBand.post(new Runnable() {
            @Override
            public void run() {
                connecting = false;
                SimBand band = SimBand.get();
                if (address == null || address.length() == 0 || !band.connect(address)) {
                    for (IDataReceiveHandler h : SuperBleSDK.handlers()) h.connectStatue(false);
                }
            }
        });
    }

    @Override
    public void disconnect(String address, boolean clearReconnect) {
        if (clearReconnect) needReconnect = false;
        if (address == null || SimBand.get().matches(address)) SimBand.get().disconnect();
    }

    @Override
    public boolean isConnected() {
        return SimBand.get().isConnected();
    }

    @Override
    public boolean isConnecting() {
        return connecting;
    }

    @Override
    public void setNeedReconnect(boolean needReconnect) {
        this.needReconnect = needReconnect;
    }

    public boolean isNeedReconnect() {
        return needReconnect;
    }

    @Override
    public void setWristBand(WristBand wristBand) {
        this.wristBand = wristBand;
    }

    @Override
    public WristBand getWristBand() {
        return wristBand;
    }
}
