/*
 * Stand-in for Firebase's FirebaseInstanceIdService: a Service whose onTokenRefresh() is called
 * when the token changes (which never happens without a messaging server).
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
