package com.dravavik;

/**
 * EventBus event of the KCT band layer: a key ("connect_state", "connect_device", "receive_data")
 * and its value.
 */
public class MessageEvent {
    private final String key;
    private final Object value;

    public MessageEvent(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }
}
