/*
 * A background service handles each delivered intent by reading its "from" extra. When that extra
 * is "DashBoard" in any case, and the stored user's email is not the guest default, it starts a
 * separate thread that calls AppSyncer.uploadData. The intent handler does not wait for that
 * thread, so the "ended" log line can print before the upload has finished.
 */
package com.dravavik.userlogin;

import android.app.IntentService;
import android.content.Intent;

import com.dravavik.bledemo.dravavik.MyLogger;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */

public class SyncingService extends IntentService {
    String from = "";
    AppSyncer app;
    com.example.runmain.utils.AppSyncer appSyncer;
    VolleyClient client;

    public SyncingService() {
        // Passes an empty string as the worker thread's name to IntentService.
        super("");
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        // Both syncers are rebuilt for each intent, so no syncer state carries over from one
        // request to the next.
        app = new AppSyncer(getApplicationContext());
        appSyncer = new com.example.runmain.utils.AppSyncer(getApplicationContext());
        try {
            // getStringExtra returns null when the extra is absent, and the null check inside the
            // thread handles that case.
            from = intent.getStringExtra("from");
        } catch (Exception e) {

        }

        MyLogger.println("====Fetching started = " + System.currentTimeMillis() + "==" + from);
        // Copies into final locals so the anonymous Runnable can capture them; the fields
        // themselves may be overwritten by the next intent.
        final String fromValue = from;
        final AppSyncer syncer = app;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Only signed-in users (not the default guest account) upload from the dashboard
                if (fromValue != null && fromValue.equalsIgnoreCase("DashBoard")) {
                    // The compared string matches UserDetailEntity's default email, which stays in
                    // place until a stored or server profile overwrites it.
                    if (!UserDetailEntity.getInstance(getApplicationContext()).getEmail().equalsIgnoreCase("default@default.com")) {
                        syncer.uploadData();
                    }
                }
            }
        }).start();
        System.out.println("====Fetching ended = " + System.currentTimeMillis());
    }

    private void uploadData() {
        app.uploadData();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        MyLogger.println("OnDestroy intent services");
    }


}
