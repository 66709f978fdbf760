package com.dravavik.bledemo.bean.data;

/**
 * The band as the device card shows it: card title, band name and address, connection text
 * (R.string.index_device_status_connect, "Connect", when connected) and battery level (percent
 * as text).
 */
public class DummyItem {
    public final String title;
    public final String deviceName;
    public final String deviceAddress;
    public final String deviceStatue;
    public final String battery;

    public DummyItem(String title, String deviceName, String deviceAddress, String deviceStatue, String battery) {
        this.title = title;
        this.deviceName = deviceName;
        this.deviceAddress = deviceAddress;
        this.deviceStatue = deviceStatue;
        this.battery = battery;
    }

    public String getDeviceStatue() {
        return deviceStatue;
    }
}
