/* Stand-in for the VP band SDK's CountDownData: countdown timer as the band holds it. */
package com.evmero.protocol.model.datas;


public class CountDownData implements java.io.Serializable {
    private int countDownSecondApp;
    private boolean open;

    public CountDownData() {
    }

    public CountDownData(int countDownSecondApp, boolean open) {
        this.countDownSecondApp = countDownSecondApp;
        this.open = open;
    }

    public int getCountDownSecondApp() {
        return countDownSecondApp;
    }

    public boolean isOpen() {
        return open;
    }

    public void setCountDownSecondApp(int countDownSecondApp) {
        this.countDownSecondApp = countDownSecondApp;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    @Override
    public String toString() {
        return "CountDownData{" + "countDownSecondApp=" + countDownSecondApp + ", " + "open=" + open + "}";
    }
}
