/* Stand-in for the VP band SDK's CheckWearData: wear detection state of the band. */
package com.evmero.protocol.model.datas;


public class CheckWearData implements java.io.Serializable {
    private boolean open;

    public CheckWearData() {
    }

    public CheckWearData(boolean open) {
        this.open = open;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    @Override
    public String toString() {
        return "CheckWearData{" + "open=" + open + "}";
    }
}
