/* Stand-in for the VP band SDK's SleepData: one night (minutes of deep and light sleep, times down and up). */
package com.evmero.protocol.model.datas;

public class SleepData implements java.io.Serializable {
    private final TimeData sleepDown;
    private final TimeData sleepUp;
    private final int deepSleepTime;
    private final int lowSleepTime;
    private final int wakeCount;

    public SleepData(TimeData sleepDown, TimeData sleepUp, int deepSleepTime, int lowSleepTime, int wakeCount) {
        this.sleepDown = sleepDown;
        this.sleepUp = sleepUp;
        this.deepSleepTime = deepSleepTime;
        this.lowSleepTime = lowSleepTime;
        this.wakeCount = wakeCount;
    }

    public TimeData getSleepDown() { return sleepDown; }

    public TimeData getSleepUp() { return sleepUp; }

    public int getDeepSleepTime() { return deepSleepTime; }

    public int getLowSleepTime() { return lowSleepTime; }

    public int getWakeCount() { return wakeCount; }

    @Override
    public String toString() {
        return "SleepData{" + sleepDown + " - " + sleepUp + ", deep=" + deepSleepTime + ", light=" + lowSleepTime + ", wake=" + wakeCount + "}";
    }
}
