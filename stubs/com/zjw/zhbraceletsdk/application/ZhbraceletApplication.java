/* Stand-in for the ZH bracelet SDK's ZhbraceletApplication: an Application base that holds the bound
 * ZhBraceletService and a ScanDevice, both backed by the shared simulated band (bandsim.SimBand). */
package com.zjw.zhbraceletsdk.application;

import android.app.Application;

import com.zjw.zhbraceletsdk.scan.ScanDevice;
import com.zjw.zhbraceletsdk.service.ZhBraceletService;

public class ZhbraceletApplication extends Application {

    private static ZhBraceletService zhBraceletService;
    private static ScanDevice scanDevice;

    @Override
    public void onCreate() {
        super.onCreate();
        bandsim.SimBand.init(this);
    }

    public static ZhBraceletService getZhBraceletService() {
        return zhBraceletService;
    }

    public static void setZhBraceletService(ZhBraceletService service) {
        zhBraceletService = service;
    }

    public static synchronized ScanDevice getScanDevice() {
        if (scanDevice == null) {
            scanDevice = new ScanDevice();
        }
        return scanDevice;
    }
}
