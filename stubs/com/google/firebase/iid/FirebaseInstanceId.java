/*
 * Stand-in for Firebase's FirebaseInstanceId: no messaging server is reachable, so no token has
 * ever been issued and getToken() answers null, as Firebase does before registration completes.
 */
package com.google.firebase.iid;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** The registration token, or null while none has been issued. */
    public String getToken() {
        return null;
    }
}
