/*
 * Declares one callback method that takes a single boolean flag.
 */
package com.dravavik.bledemo.dravavik;

public interface IDeviceStatus {
    void deviceFoundStatus(boolean flag);
}
