/*
 * Stand-in for Firebase's FirebaseInstanceId: no messaging server is reachable, so the stand-in
 * issues the registration token itself, from an instance id made on first ask (kept for the
 * process: getInstance() has no context to keep it in).
 */
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private String id;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** The registration token of this instance. */
    public synchronized String getToken() {
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 11);
        }
        return id + ":FCM";
    }
}
