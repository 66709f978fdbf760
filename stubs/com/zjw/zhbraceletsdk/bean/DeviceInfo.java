/* Stand-in for the ZH bracelet SDK's DeviceInfo: battery and firmware of the simulated band. */
package com.zjw.zhbraceletsdk.bean;

public class DeviceInfo {
    private final int battery;
    private final String version;

    public DeviceInfo(int battery, String version) {
        this.battery = battery;
        this.version = version;
    }

    public int getDeviceBattery() {
        return battery;
    }

    public String getDeviceVersion() {
        return version;
    }
}
