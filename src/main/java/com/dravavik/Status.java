package com.dravavik;

/**
 * EventBus event of a band connection change: true when the band connected.
 */
public class Status {
    private final boolean type;

    public Status(boolean type) {
        this.type = type;
    }

    public boolean getType() {
        return type;
    }
}
