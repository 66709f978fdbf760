/* Stand-in for the VP band SDK's CheckWearSetting: wear detection switch. */
package com.evmero.protocol.model.settings;


public class CheckWearSetting implements java.io.Serializable {
    private boolean open;

    public CheckWearSetting() {
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    @Override
    public String toString() {
        return "CheckWearSetting{" + "open=" + open + "}";
    }
}
