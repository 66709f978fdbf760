/* Stand-in for the ZH bracelet SDK's ScannerListener (scan results of ScanDevice). */
package com.zjw.zhbraceletsdk.linstener;

import com.zjw.zhbraceletsdk.bean.BleDeviceWrapper;

public interface ScannerListener {
    void onScan(BleDeviceWrapper device);
}
