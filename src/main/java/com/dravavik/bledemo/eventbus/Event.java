package com.dravavik.bledemo.eventbus;

import java.util.HashMap;

/**
 * EventBus event carrying an action name and its values (e.g. "com.zeroner.app.BleConnectStatue").
 */
public class Event {
    private final String action;
    private final HashMap<String, Object> dataMap;

    public Event(String action, HashMap<String, Object> dataMap) {
        this.action = action;
        this.dataMap = dataMap;
    }

    public String getAction() {
        return action;
    }

    public HashMap<String, Object> getDataMap() {
        return dataMap;
    }
}
