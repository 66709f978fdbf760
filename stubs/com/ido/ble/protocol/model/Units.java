/* Stand-in for the IDO band SDK's Units model (timeMode 1 = 24 h, 2 = 12 h as the app reads it). */
package com.ido.ble.protocol.model;

public class Units implements java.io.Serializable {
    public int dist;
    public int weight;
    public int temp;
    public int language;
    public int timeMode;
}
