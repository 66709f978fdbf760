/* Stand-in for the ZH bracelet SDK's ScanDevice: a scan that finds the shared simulated band. */
package com.zjw.zhbraceletsdk.scan;

import com.zjw.zhbraceletsdk.bean.BleDeviceWrapper;
import com.zjw.zhbraceletsdk.linstener.ScannerListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import bandsim.SimBand;

public class ScanDevice {

    private final List<ScannerListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean scanning;

    public void addScannerListener(ScannerListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void startSCan() {
        scanning = true;
        SimBand.post(new Runnable() {
            @Override
            public void run() {
                if (!scanning) return;
                SimBand band = SimBand.get();
                BleDeviceWrapper wrapper = new BleDeviceWrapper(band.device(), band.getRssi());
                for (ScannerListener l : listeners) l.onScan(wrapper);
            }
        });
    }

    public void stopSCan() {
        scanning = false;
    }
}
