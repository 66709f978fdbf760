/* Stand-in for the CRP band SDK's CRPBleDevice: one band address; connect() links it to the shared
 * simulated band (bandsim.SimBand) through a CRPBleConnection. */
package com.caltenex.ble.conn;

import bandsim.SimBand;

public class CRPBleDevice {

    private final String address;
    private CRPBleConnection connection;

    public CRPBleDevice(String address) {
        this.address = address;
    }

    public String getMacAddress() {
        return address;
    }

    public synchronized CRPBleConnection connect() {
        if (connection == null) {
            connection = new CRPBleConnection(address);
        }
        connection.open();
        return connection;
    }

    public synchronized void disconnect() {
        if (connection != null) {
            connection.close();
        }
    }

    public boolean isConnected() {
        return SimBand.get().isConnected() && SimBand.get().matches(address);
    }
}
