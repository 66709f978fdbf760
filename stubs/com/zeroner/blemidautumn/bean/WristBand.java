/* Stand-in for the Zeroner band SDK's WristBand: a scanned or stored band (name, address, rssi). */
package com.zeroner.blemidautumn.bean;

public class WristBand implements java.io.Serializable {
    private String name;
    private String address;
    private int rssi;

    public WristBand() {
    }

    public WristBand(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public WristBand(String name, String address, int rssi) {
        this(name, address);
        this.rssi = rssi;
    }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getAddress() { return address; }

    public void setAddress(String address) { this.address = address; }

    public int getRssi() { return rssi; }

    public void setRssi(int rssi) { this.rssi = rssi; }

    @Override
    public String toString() {
        return "WristBand{name=" + name + ", address=" + address + ", rssi=" + rssi + "}";
    }
}
