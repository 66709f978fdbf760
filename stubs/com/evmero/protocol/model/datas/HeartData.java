/* Stand-in for the VP band SDK's HeartData: one live heart rate. */
package com.evmero.protocol.model.datas;


public class HeartData implements java.io.Serializable {
    private int data;

    public HeartData() {
    }

    public HeartData(int data) {
        this.data = data;
    }

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "HeartData{" + "data=" + data + "}";
    }
}
