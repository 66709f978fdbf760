/* Stand-in for the IDO band SDK's AntiLostMode model. */
package com.ido.ble.protocol.model;

public class AntiLostMode implements java.io.Serializable {
    public int mode;
}
