package com.dravavik.bledemo.eventbus;

/**
 * EventBus event of a band data sync (posted by SyncDataNew): progress while data arrives (a
 * percentage on Iwown-type bands, the synced day as Unix seconds on ZG-type bands), then one
 * event with stop set when the sync has ended.
 */
public class SyncDataEvent {
    private final int progress;
    private final boolean stop;

    public SyncDataEvent(int progress, boolean stop) {
        this.progress = progress;
        this.stop = stop;
    }

    public int getProgress() {
        return progress;
    }

    public boolean isStop() {
        return stop;
    }
}
