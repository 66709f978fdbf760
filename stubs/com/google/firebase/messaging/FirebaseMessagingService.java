/*
 * Stand-in for Firebase Messaging's FirebaseMessagingService: a Service whose
 * onMessageReceived() is called for each push message (none arrive without a messaging server).
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
