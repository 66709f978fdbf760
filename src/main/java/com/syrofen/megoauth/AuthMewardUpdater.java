/*
 * Process-wide registry of IUpdateChange listeners; MegoAuthorizer calls userChanged after storing
 * a meward id that differs from the previous one. register ignores null and duplicates.
 */
package com.syrofen.megoauth;

import java.util.ArrayList;

/** Tells the registered listeners when authorisation hands out a different meward id. */
public class AuthMewardUpdater {

    private static AuthMewardUpdater instance;
    private final ArrayList<IUpdateChange> listeners = new ArrayList<>();

    public static synchronized AuthMewardUpdater getInstance() {
        if (instance == null) {
            instance = new AuthMewardUpdater();
        }
        return instance;
    }

    public synchronized void register(IUpdateChange listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    synchronized void userChanged(String previous, String current) {
        // Iterating over a copy lets a listener register during its callback without breaking the
        // loop.
        for (IUpdateChange l : new ArrayList<>(listeners)) {
            l.onUserChange(previous, current);
        }
    }
}
