/*
 * Holds three long counters, for pedometer, wristband step and band sleep data. Each has a plain
 * getter and setter with no checks, so any value, negatives included, is stored exactly as given.
 */
package com.dravavik.userlogin;

public class SyncModuleCounter {
    /**
     * Starts at zero, like the other two counters, until a setter is called.
     */
    private long CounterPedometer;

    public long getCounterPedometer() {
        return CounterPedometer;
    }

    public void setCounterPedometer(long counterPedometer) {
        CounterPedometer = counterPedometer;
    }

    private long CounterWristbandStep;

    public long getCounterWristbandStep() {
        return CounterWristbandStep;
    }

    public void setCounterWristbandStep(long counterWristbandStep) {
        CounterWristbandStep = counterWristbandStep;
    }

    private long CounterBandSleep;

    public long getCounterBandSleep() {
        return CounterBandSleep;
    }

    public void setCounterBandSleep(long counterBandSleep) {
        CounterBandSleep = counterBandSleep;
    }

}
