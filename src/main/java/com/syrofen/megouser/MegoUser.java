package com.syrofen.megouser;

import android.content.Context;
import android.provider.Settings;

import com.syrofen.activities.ProfileDetailsResponse;
import com.syrofen.megouser.sdkinterfaces.IUpdateAccount;
import com.syrofen.megouser.sdkinterfaces.IUserDetail;
import com.syrofen.megouser.sdkinterfaces.UserDetails;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Account side of the user SDK: the details of the signed-in user and the anonymous account
 * used before someone registers. Shares the session of MeUserSDKMevo (see MeUserClient).
 */
public class MegoUser {

    private final MeUserClient client;
    private final Context context;

    private MegoUser(Context context) {
        this.context = context;
        this.client = new MeUserClient(context);
    }

    public static MegoUser getInstance(Context context) {
        return new MegoUser(context);
    }

    /**
     * Hands the stored details of the signed-in user to listener at once. Fields the stored
     * profile lacks are null, and with no stored profile both are null.
     */
    public void getUserDetails(IUserDetail listener) {
        listener.onDone(toDetails(client.getProfile()));
    }

    /**
     * Asks the server for the current profile, stores it and hands its details to listener on the
     * main thread. Without a session, or when the server cannot be asked, the stored details are
     * handed over instead (null when nobody is signed in).
     */
    public void getUserDetailsNew(final IUserDetail listener) {
        if (!client.hasSession()) {
            MeUserClient.runOnMain(new Runnable() {
                @Override
                public void run() {
                    listener.onDone(null);
                }
            });
            return;
        }
        client.post(MeUserClient.ACTION_GET_PROFILE, new JSONObject(), new MeUserClient.Callback() {
            @Override
            public void onDone(JSONObject reply, MegoUserException error) {
                if (error == null) {
                    client.saveReply(reply);
                }
                listener.onDone(toDetails(client.getProfile()));
            }
        });
    }

    /**
     * Makes sure there is a session: an existing one is kept (listener gets null at once on the
     * main thread), otherwise an anonymous account is opened for this device.
     */
    public void initializeAnonymous(final IUpdateAccount listener) {
        if (client.hasSession()) {
            MeUserClient.runOnMain(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(null);
                }
            });
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("deviceid", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        } catch (JSONException e) {
            // put with a String key and value does not fail
        }
        client.post(MeUserClient.ACTION_ANONYMOUS, body, new MeUserClient.Callback() {
            @Override
            public void onDone(JSONObject reply, MegoUserException error) {
                if (error == null) {
                    client.saveReply(reply);
                }
                listener.onComplete(error);
            }
        });
    }

    private static UserDetails toDetails(ProfileDetailsResponse profile) {
        if (profile == null) {
            return new UserDetails(null, null);
        }
        return new UserDetails(profile.email, profile.phoneno);
    }
}
