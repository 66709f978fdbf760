/*
 * Posts an authorisation request for the signed-in user's email and app package. On a status-true
 * reply it stores the returned ids, notifies AuthMewardUpdater when the meward id changes, keeps
 * extra keys and starts analytics. register reports the outcome to a listener, while the
 * initializeSdk variants run the same request silently with a flavour of "", echo or mevo.
 * fetchHistoryData reuses the stored meward id and token key to read the coin history, splitting
 * it into earnings or spendings by the sign of each entry's coins.
 */
package com.syrofen.megoauth;

import android.content.Context;

import com.dravavik.userlogin.UserDetailEntity;
import com.syrofen.analytics.MegoAnalytics;
import com.syrofen.megoauth.history.HistoryData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Authorisation SDK: registers the signed-in user with the coin platform (me_auth), keeps the meward
 * id and token key in AuthorisedPreference, and reads the coin history (me_coin).
 */
public class MegoAuthorizer {

    static final String AUTH_URL = "https://api.example/me_auth/MeAuth/authorize";
    static final String COIN_URL = "https://api.example/me_coin/MeCoin/mecoin/history";

    /**
     * EARN keeps entries with coins of zero or more, REDEEM those below zero.
     */
    public enum HistoryType {EARN, REDEEM}

    public interface IFetchHistory {
        void ondone(ArrayList<HistoryData> arrayList);
    }

    private final Context context;
    private final AuthorisedPreference preference;

    public MegoAuthorizer(Context context) {
        this.context = context;
        this.preference = new AuthorisedPreference(context);
    }

    /**
     * Falls back to "" when there is no email or the lookup throws, so the body always carries an
     * email string.
     */
    private String email() {
        try {
            String e = UserDetailEntity.getInstance(context).getEmail();
            return e == null ? "" : e;
        } catch (Exception e) {
            return "";
        }
    }

    /** Authorises with the platform; the listener hears the ids, or the error. */
    public void register(final IAuthorized listener) {
        authorize("", listener);
    }

    /**
     * Same request as register with no listener: the result is only stored, and failures go
     * unreported.
     */
    public void initializeSdk() {
        authorize("", null);
    }

    public void initializeSdkEcho() {
        authorize("echo", null);
    }

    public void initializeSdkMevo() {
        authorize("mevo", null);
    }

    /** The stored token key, or "" when the user was not yet authorised. */
    public String getDummyToken(Context ctx) {
        // Reads a fresh preference from ctx rather than this instance's; gives "" before the first
        // successful authorisation.
        String t = new AuthorisedPreference(ctx).getTokenKey();
        return t == null ? "" : t;
    }

    private void authorize(String flavour, final IAuthorized listener) {
        JSONObject body = new JSONObject();
        try {
            body.put("email", email());
            body.put("appPackage", context.getPackageName());
            body.put("flavour", flavour);
            // After an earlier authorisation the stored meward id is sent back; on the first run
            // the field is left out.
            if (preference.getMewardId() != null) {
                body.put("TM_mewardid", preference.getMewardId());
            }
        } catch (Exception ignore) {
        }
        MegoHttp.post(AUTH_URL, body.toString(), new MegoHttp.Callback() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject o = new JSONObject(response);
                    // A status-false reply leaves the stored ids untouched and reports the
                    // server's message, or the whole reply when it has none.
                    if (!o.optBoolean("status")) {
                        if (listener != null) listener.onFailureAuthorization(o.optString("message", response));
                        return;
                    }
                    // optString gives "" for an absent field, so a status-true reply without ids
                    // stores empty strings.
                    String mewardId = o.optString("TM_mewardid");
                    String token = o.optString("TM_tokenkey");
                    String unified = o.optString("unifiedkey", "");
                    // Read before setAuthorisation overwrites it, so the comparison sees the old
                    // id.
                    String previous = preference.getMewardId();
                    preference.setAuthorisation(mewardId, token, o.optString("verticalId", null), o.optString("themeColor", null));
                    // The first authorisation also notifies, with previous null; an unchanged id
                    // notifies nobody.
                    if (previous == null || !previous.equals(mewardId)) {
                        AuthMewardUpdater.getInstance().userChanged(previous, mewardId);
                    }
                    // Empty values are not written, so a reply lacking these keys keeps the values
                    // stored before.
                    if (unified.length() > 0) {
                        preference.setString("unifiedkey", unified);
                    }
                    if (o.optString("megopushkey").length() > 0) {
                        preference.setString("megopushkey", o.optString("megopushkey"));
                    }
                    if (o.optJSONObject("analytics") != null) {
                        // the analytics settings come with the authorisation; started here when not yet running
                        MegoAnalytics.getInstance(context).parseResponse(o.getJSONObject("analytics"));
                        if (MegoAnalytics.getEventListener() == null) MegoAnalytics.getInstance(context).initAnalytics("auth");
                    }
                    if (listener != null) listener.onSucessAuthorization(mewardId, token, unified);
                } catch (Exception e) {
                    // Any exception, such as one from a non-JSON reply, is reported as a failure
                    // with its text.
                    if (listener != null) listener.onFailureAuthorization(e.toString());
                }
            }

            @Override
            public void onError(String error) {
                if (listener != null) listener.onFailureAuthorization(error);
            }
        });
    }

    /** Coin history of the user: EARN gives the credits, REDEEM the spendings (as positive counts). */
    public void fetchHistoryData(final HistoryType type, final IFetchHistory callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("email", email());
            body.put("action", "history");
            // Before authorisation these are null, and org.json drops a key put with null, so the
            // request goes without them.
            body.put("TM_mewardid", preference.getMewardId());
            body.put("TM_tokenkey", preference.getTokenKey());
        } catch (Exception ignore) {
        }
        MegoHttp.post(COIN_URL, body.toString(), new MegoHttp.Callback() {
            @Override
            public void onResponse(String response) {
                ArrayList<HistoryData> list = new ArrayList<>();
                try {
                    JSONArray arr = new JSONObject(response).optJSONArray("history");
                    for (int i = 0; arr != null && i < arr.length(); i++) {
                        JSONObject h = arr.getJSONObject(i);
                        long coins = h.optLong("coins");
                        // Skips entries of the other kind. With coins -30, EARN compares true !=
                        // false and skips the entry; REDEEM compares false != false, keeps it and
                        // stores 30.
                        if ((type == HistoryType.EARN) != (coins >= 0)) {
                            continue;
                        }
                        HistoryData d = new HistoryData();
                        d.title = h.optString("reason", "");
                        d.coins = (int) Math.abs(coins);
                        d.date = h.optLong("time");
                        // Inserting at index 0 reverses the server's order in the returned list.
                        list.add(0, d);
                    }
                } catch (Exception ignore) {
                }
                // A failure partway returns the entries parsed before it; a reply with no history
                // array gives an empty list.
                callback.ondone(list);
            }

            @Override
            public void onError(String error) {
                // A transport error also answers with an empty list, never null.
                callback.ondone(new ArrayList<HistoryData>());
            }
        });
    }
}
