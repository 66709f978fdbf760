/*
 * Uses one shared instance to decide whether to call the server. An INIT call with a stored
 * configuration and a compulsory flag other than "true" answers at once. Any other call posts the
 * package name and the stored credentials; a status-true answer stores the data object and clears
 * the flag. On every failure the fetcher is told whether an older stored configuration is still
 * usable.
 */
package com.syrofen.megobase.handler;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.MegoHttp;
import com.syrofen.megobase.util.MeSharedPrefMegoBase;

import org.json.JSONObject;

/**
 * Fetches the platform base configuration (store, currency, price display) from MasterService and
 * stores it for BaseDataSupplier. A stored configuration is used as it is unless a compulsory hit was
 * asked for. The fetcher hears true when a configuration is available.
 */
public class FetchConfiguration {

    static final String URL = "https://secureservice.backend.example/MasterService/service/getConfiguration";

    public enum ConfigType {INIT, REFRESH}

    public interface IConfigFetcher {
        void ondone(boolean loaded, String error);
    }

    private static FetchConfiguration instance;

    public static synchronized FetchConfiguration getInstance() {
        if (instance == null) {
            instance = new FetchConfiguration();
        }
        return instance;
    }

    public void fetchConfig(ConfigType type, Context context, final IConfigFetcher fetcher) {
        final MeSharedPrefMegoBase pref = MeSharedPrefMegoBase.getInstance(context);
        // REFRESH always goes to the server. For example, INIT with a stored configuration and the
        // flag "false" calls ondone(true, null) without sending a request.
        if (type == ConfigType.INIT && pref.getConfig() != null && !"true".equalsIgnoreCase(pref.getCompulsurtHit())) {
            fetcher.ondone(true, null);
            return;
        }
        // If filling the body throws, the request still goes out with the fields put so far.
        JSONObject body = new JSONObject();
        try {
            AuthorisedPreference auth = new AuthorisedPreference(context);
            body.put("action", "getConfiguration");
            body.put("appPackage", context.getPackageName());
            body.put("TM_mewardid", auth.getMewardId());
            body.put("TM_tokenkey", auth.getTokenKey());
        } catch (Exception ignore) {
        }
        MegoHttp.post(URL, body.toString(), new MegoHttp.Callback() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject o = new JSONObject(response);
                    // A missing status counts as false, and the fetcher then hears the server's
                    // msg, or the raw answer when msg is absent.
                    if (!o.optBoolean("status")) {
                        fetcher.ondone(pref.getConfig() != null, o.optString("msg", response));
                        return;
                    }
                    JSONObject data = o.optJSONObject("data");
                    // A missing data object is stored as "{}", so BaseDataSupplier falls back to
                    // its defaults, and later INIT calls find a stored configuration.
                    pref.setConfig(data == null ? "{}" : data.toString());
                    // The flag is cleared only after a successful store, so a failed fetch is
                    // retried on the next INIT.
                    pref.setCompulsurtHit("false");
                    fetcher.ondone(true, null);
                } catch (Exception e) {
                    // Reached when the answer is not valid JSON.
                    fetcher.ondone(pref.getConfig() != null, e.toString());
                }
            }

            @Override
            public void onError(String error) {
                fetcher.ondone(pref.getConfig() != null, error);
            }
        });
    }
}
