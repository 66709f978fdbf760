/* Stand-in for the CRP band SDK's CRPBleClient: scans for and hands out the shared simulated band
 * (bandsim.SimBand) as a CRPBleDevice. */
package com.caltenex.ble;

import android.content.Context;

import com.caltenex.ble.conn.CRPBleDevice;
import com.caltenex.ble.scan.bean.CRPScanDevice;
import com.caltenex.ble.scan.callback.CRPScanCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import bandsim.SimBand;

public class CRPBleClient {

    private final Map<String, CRPBleDevice> devices = new HashMap<>();
    private volatile int scanId;

    private CRPBleClient(Context context) {
        SimBand.init(context);
    }

    public static CRPBleClient create(Context context) {
        return new CRPBleClient(context);
    }

    public synchronized CRPBleDevice getBleDevice(String address) {
        String key = address == null ? "" : address.toUpperCase();
        CRPBleDevice device = devices.get(key);
        if (device == null) {
            device = new CRPBleDevice(address);
            devices.put(key, device);
        }
        return device;
    }

    /** Reports the band once, then onScanComplete after periodMs (or at cancelScan). */
    public boolean scanDevice(final CRPScanCallback callback, long periodMs) {
        if (callback == null) return false;
        final int id = ++scanId;
        final List<CRPScanDevice> found = new ArrayList<>();
        SimBand.post(new Runnable() {
            @Override
            public void run() {
                if (id != scanId) return;
                SimBand band = SimBand.get();
                CRPScanDevice d = new CRPScanDevice(band.device(), band.getRssi());
                found.add(d);
                callback.onScanning(d);
            }
        });
        SimBand.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (id != scanId) return;
                scanId++;
                callback.onScanComplete(found);
            }
        }, Math.max(0, periodMs));
        return true;
    }

    public void cancelScan() {
        scanId++;
    }
}
