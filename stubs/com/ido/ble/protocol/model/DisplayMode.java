/* Stand-in for the IDO band SDK's DisplayMode model (1 landscape, 2 portrait, as the app sets it). */
package com.ido.ble.protocol.model;

public class DisplayMode implements java.io.Serializable {
    public int mode;
}
