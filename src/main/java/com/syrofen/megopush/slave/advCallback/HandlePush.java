/*
 * Keeps one shared list of push receivers, created on first use; register adds to it and dispatch
 * calls each receiver in the order it registered, all under the instance lock.
 */
package com.syrofen.megopush.slave.advCallback;

import com.syrofen.megopush.OnPushCallBack;

import java.util.ArrayList;

/** Keeps the OnPushCallBack receivers and hands each incoming push to all of them. */
public class HandlePush {

    private static HandlePush instance;
    private final ArrayList<OnPushCallBack> callbacks = new ArrayList<>();

    public static synchronized HandlePush getInstance() {
        if (instance == null) {
            instance = new HandlePush();
        }
        return instance;
    }

    public synchronized void register(OnPushCallBack callback) {
        // Null and already registered receivers are ignored, so each receiver is called once per
        // push.
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public synchronized void dispatch(String push) {
        for (OnPushCallBack c : new ArrayList<>(callbacks)) {
            c.onPushReceived(push);
        }
    }
}
