package com.syrofen.activities;

import android.content.Context;
import android.util.Log;

import com.syrofen.megouser.MeUserClient;
import com.syrofen.megouser.MegoUserException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Brings the signed-in account of this device in line with the user server (after a database
 * upgrade, or before the coins shop opens): sends the account with the app it is used from and
 * keeps the session ids and profile the server answers with. Nothing happens without a session.
 */
public class SyncAdaptor {

    private static final String TAG = "SyncAdaptor";

    /** Sync for this app; loginType is how the user signed in, e.g. "Email". */
    public void startSynchingMevo(Context context, String loginType, String email) {
        sync(context, "mevo", loginType, email);
    }

    /** Sync for the Echo flavour of the app. */
    public void startSynchingEcho(Context context, String loginType, String email) {
        sync(context, "echo", loginType, email);
    }

    private void sync(Context context, String app, String loginType, String email) {
        final MeUserClient client = new MeUserClient(context);
        if (!client.hasSession()) {
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("app", app);
            body.put("logintype", loginType == null ? "" : loginType);
            body.put("email", email == null ? "" : email);
        } catch (JSONException e) {
            // fixed keys with text values
        }
        client.post(MeUserClient.ACTION_SYNC_USER, body, new MeUserClient.Callback() {
            @Override
            public void onDone(JSONObject reply, MegoUserException error) {
                if (error == null) {
                    client.saveReply(reply);
                } else {
                    Log.w(TAG, "user sync failed: " + error.getMessage());
                }
            }
        });
    }
}
