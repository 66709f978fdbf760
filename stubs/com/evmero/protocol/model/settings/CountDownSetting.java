/* Stand-in for the VP band SDK's CountDownSetting: countdown timer sent to the band. */
package com.evmero.protocol.model.settings;


public class CountDownSetting implements java.io.Serializable {
    private int countDownSecond;
    private boolean open;
    private boolean openWatchUI;

    public CountDownSetting() {
    }

    public CountDownSetting(int countDownSecond, boolean open, boolean openWatchUI) {
        this.countDownSecond = countDownSecond;
        this.open = open;
        this.openWatchUI = openWatchUI;
    }

    public int getCountDownSecond() {
        return countDownSecond;
    }

    public boolean isOpen() {
        return open;
    }

    public boolean isOpenWatchUI() {
        return openWatchUI;
    }

    public void setCountDownSecond(int countDownSecond) {
        this.countDownSecond = countDownSecond;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setOpenWatchUI(boolean openWatchUI) {
        this.openWatchUI = openWatchUI;
    }

    @Override
    public String toString() {
        return "CountDownSetting{" + "countDownSecond=" + countDownSecond + ", " + "open=" + open + ", " + "openWatchUI=" + openWatchUI + "}";
    }
}
