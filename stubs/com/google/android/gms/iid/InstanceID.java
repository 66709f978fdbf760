/*
 * Stand-in for Play services' InstanceID (GCM): the instance id is generated and kept on the
 * device; the stand-in issues the registration token itself, from the instance id, scope and sender.
 */
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

public class InstanceID {

    private static final String PREFS = "com.google.android.gms.iid.stand_in";
    private static final String KEY_ID = "instance_id";

    private final SharedPreferences prefs;

    private InstanceID(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context);
    }

    /** A stable id for this app install, made on first use. */
    public synchronized String getId() {
        String id = prefs.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 11);
            prefs.edit().putString(KEY_ID, id).apply();
        }
        return id;
    }

    public String getToken(String authorizedEntity, String scope) throws IOException {
        return getId() + ":" + scope + ":" + authorizedEntity;
    }

    /** Forgets the id, so the next getId() makes a new one. */
    public synchronized void deleteInstanceID() throws IOException {
        prefs.edit().remove(KEY_ID).apply();
    }
}
