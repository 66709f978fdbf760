/*
 * Stand-in for Play services' InstanceIDListenerService: a Service told through
 * onTokenRefresh() when tokens must be fetched again (never, without a server).
 */
package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class InstanceIDListenerService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
