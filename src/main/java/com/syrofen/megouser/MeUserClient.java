package com.syrofen.megouser;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dravavik.bledemo.utils.ServerConfig;
import com.google.gson.Gson;
import com.syrofen.activities.ProfileDetailsResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The user SDK's link to the user server and its store of the signed-in account.
 *
 * Every call is a JSON POST to {@link #BASE_URL} + action, with the action also in the body
 * ("action") and, once signed in, "mewardid" and "tokenkey". The server answers with a JSON
 * object whose "status" is "success" or "failure" and whose "message" explains a failure; a
 * reply may carry "mewardid", "tokenkey" (a new session) and "profile" (the user's
 * ProfileDetailsResponse). Requests run on a background thread and callbacks run on the main
 * thread. The session (ids and profile JSON) is kept in the "MeUserSDK" preferences.
 */
public class MeUserClient {

    public static final String BASE_URL = "https://secureservice.backend.example/me_users/MeUser/meuser/";

    public static final String ACTION_LOGIN = "login";
    public static final String ACTION_REGISTRATION = "registration";
    public static final String ACTION_FORGOT_PASSWORD = "forgotPassword";
    public static final String ACTION_UPDATE_PROFILE = "updateProfile";
    public static final String ACTION_UPDATE_PICTURE = "updateProfilePicture";
    public static final String ACTION_REMOVE_PICTURE = "removeProfilePicture";
    public static final String ACTION_GET_PROFILE = "getProfile";
    public static final String ACTION_ANONYMOUS = "anonymousLogin";
    public static final String ACTION_SYNC_USER = "syncUser";
    public static final String ACTION_LOGOUT = "logout";

    private static final String TAG = "MeUserClient";
    private static final String PREF_NAME = "MeUserSDK";
    private static final String KEY_MEWARD_ID = "mewardid";
    private static final String KEY_TOKEN_KEY = "tokenkey";
    private static final String KEY_PROFILE = "profile";
    private static final String KEY_STORE_ID = "storeid";
    private static final int TIMEOUT_MS = 30000;

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static Handler mainHandler;

    /** Reply of one call: the server's JSON on success, otherwise the error (reply may be null). */
    public interface Callback {
        void onDone(JSONObject reply, MegoUserException error);
    }

    private final Context context;

    public MeUserClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getMewardId() {
        return prefs().getString(KEY_MEWARD_ID, "");
    }

    public String getTokenKey() {
        return prefs().getString(KEY_TOKEN_KEY, "");
    }

    public boolean hasSession() {
        return getMewardId().length() > 0 && getTokenKey().length() > 0;
    }

    /** The stored profile, or null when none is stored. */
    public ProfileDetailsResponse getProfile() {
        String json = prefs().getString(KEY_PROFILE, null);
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, ProfileDetailsResponse.class);
        } catch (Exception e) {
            Log.w(TAG, "stored profile unreadable: " + e.getMessage());
            return null;
        }
    }

    public void saveProfile(ProfileDetailsResponse profile) {
        prefs().edit().putString(KEY_PROFILE, profile == null ? null : new Gson().toJson(profile)).apply();
    }

    /**
     * Keeps the session ids and the profile a reply carries. Ids that are absent leave the
     * stored ones as they are. Returns the profile of the reply, or null when it has none.
     */
    public ProfileDetailsResponse saveReply(JSONObject reply) {
        if (reply == null) {
            return null;
        }
        SharedPreferences.Editor editor = prefs().edit();
        String mewardId = reply.optString(KEY_MEWARD_ID, "");
        String tokenKey = reply.optString(KEY_TOKEN_KEY, "");
        if (mewardId.length() > 0) {
            editor.putString(KEY_MEWARD_ID, mewardId);
        }
        if (tokenKey.length() > 0) {
            editor.putString(KEY_TOKEN_KEY, tokenKey);
        }
        ProfileDetailsResponse profile = null;
        JSONObject profileJson = reply.optJSONObject(KEY_PROFILE);
        if (profileJson != null) {
            profile = new Gson().fromJson(profileJson.toString(), ProfileDetailsResponse.class);
            editor.putString(KEY_PROFILE, profileJson.toString());
        }
        editor.apply();
        return profile;
    }

    public void clearSession() {
        prefs().edit().remove(KEY_MEWARD_ID).remove(KEY_TOKEN_KEY).remove(KEY_PROFILE).apply();
    }

    public void setStoreId(String storeId) {
        prefs().edit().putString(KEY_STORE_ID, storeId).apply();
    }

    /** Runs r on the main thread, after the current work there. */
    public static void runOnMain(Runnable r) {
        synchronized (MeUserClient.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(r);
    }

    /**
     * Posts body (with "action" and the session ids added) to BASE_URL + action and hands the
     * parsed reply to callback on the main thread. A reply whose status is not "success", a
     * non-JSON reply and a network failure all come back as a MegoUserException.
     */
    public void post(final String action, final JSONObject body, final Callback callback) {
        try {
            body.put("action", action);
            if (!body.has(KEY_MEWARD_ID) && hasSession()) {
                body.put(KEY_MEWARD_ID, getMewardId());
                body.put(KEY_TOKEN_KEY, getTokenKey());
            }
            body.put("clientOS", "Android");
        } catch (JSONException e) {
            deliver(callback, null, new MegoUserException(e.getMessage()));
            return;
        }
        final String url = ServerConfig.rewrite(BASE_URL + action);
        final String payload = body.toString();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject reply = null;
                MegoUserException error = null;
                try {
                    String text = send(url, payload);
                    reply = new JSONObject(text);
                    if (!"success".equalsIgnoreCase(reply.optString("status"))) {
                        String message = reply.optString("message", "");
                        error = new MegoUserException(message.length() > 0 ? message : "Request failed");
                    }
                } catch (IOException e) {
                    Log.w(TAG, action + " failed: " + e);
                    error = new MegoUserException("Unable to reach the server, please check your internet connection");
                } catch (JSONException e) {
                    error = new MegoUserException("Unexpected reply from the server");
                }
                deliver(callback, reply, error);
            }
        });
    }

    private static void deliver(final Callback callback, final JSONObject reply, final MegoUserException error) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onDone(reply, error);
            }
        });
    }

    private static String send(String url, String payload) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            byte[] bytes = payload.getBytes("UTF-8");
            connection.setFixedLengthStreamingMode(bytes.length);
            OutputStream out = connection.getOutputStream();
            try {
                out.write(bytes);
            } finally {
                out.close();
            }
            int code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in == null) {
                throw new IOException("HTTP " + code);
            }
            try {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                int n;
                while ((n = in.read(chunk)) != -1) {
                    buffer.write(chunk, 0, n);
                }
                return buffer.toString("UTF-8");
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
