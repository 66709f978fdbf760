/*
 * Works like the advanced-push registry, but for community-push receivers: one lazily created
 * shared instance whose dispatch calls every registered receiver on the caller's thread, in the
 * order they registered.
 */
package com.syrofen.megopush.slave.advCallback;

import com.syrofen.megopush.OnPushCallBackSocial;

import java.util.ArrayList;

/** Keeps the OnPushCallBackSocial receivers and hands each incoming push to all of them. */
public class HandlePushSocial {

    private static HandlePushSocial instance;
    private final ArrayList<OnPushCallBackSocial> callbacks = new ArrayList<>();

    public static synchronized HandlePushSocial getInstance() {
        if (instance == null) {
            instance = new HandlePushSocial();
        }
        return instance;
    }

    public synchronized void register(OnPushCallBackSocial callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public synchronized void dispatch(String push) {
        // Looping over a copy means a receiver that registers another during dispatch does not
        // break the loop; the new receiver gets only later pushes.
        for (OnPushCallBackSocial c : new ArrayList<>(callbacks)) {
            c.onPushReceived(push);
        }
    }
}
