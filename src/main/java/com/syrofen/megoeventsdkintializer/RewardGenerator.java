/*
 * Builds one JSON body per send from the handler's event id, status and properties, plus the
 * stored email and credentials. It posts the body through MegoHttp and, on the main thread, reads
 * the answer's status and title. Only an accepted answer writes a row to MewardDbHandler; the
 * optional listener hears every outcome, with the raw answer or the error text.
 */
package com.syrofen.megoeventsdkintializer;

import android.content.Context;

import com.dravavik.userlogin.UserDetailEntity;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.MegoHttp;
import com.syrofen.megoeventbuilder.bean.IsucessListener;
import com.syrofen.megoeventpersistence.MewardDbHandler;
import com.syrofen.megoeventssdkhandler.MegoRewardHandler;

import org.json.JSONObject;

import java.util.Map;

/**
 * Reports a reward event to the coin platform (me_coin, action "earn"; the coins given are the
 * event's "coins" property, or, sent as 0 when it has none, what the platform's rule for the event
 * gives) and records it locally, under the title the platform answers, once the server accepts it.
 */
public class RewardGenerator {

    static final String URL = "https://api.example/me_coin/MeCoin/mecoin/earn";

    private final Context context;

    public RewardGenerator(Context context) {
        this.context = context;
    }

    public void send(MegoRewardHandler handler) {
        // Without a listener an accepted event is still recorded locally.
        send(handler, null);
    }

    public void send(final MegoRewardHandler handler, final IsucessListener listener) {
        JSONObject body = new JSONObject();
        try {
            AuthorisedPreference pref = new AuthorisedPreference(context);
            body.put("email", UserDetailEntity.getInstance(context).getEmail());
            body.put("action", "earn");
            // The event id is sent both as the event and as the reason.
            body.put("event", handler.getEventID());
            body.put("reason", handler.getEventID());
            body.put("status", handler.getEventStatus());
            body.put("TM_mewardid", pref.getMewardId());
            body.put("TM_tokenkey", pref.getTokenKey());
            JSONObject props = new JSONObject();
            // The properties are copied key by key into a nested object; an exception while
            // building the body leaves the fields put so far, and the request is still sent.
            for (Map.Entry<String, Object> e : handler.getProperties().entrySet()) {
                props.put(e.getKey(), e.getValue());
            }
            body.put("properties", props);
            Object coins = handler.getProperties().get("coins");
            // Only Number values count: an Integer 25 is sent as 25, while a String "25" or a
            // missing key is sent as 0.
            body.put("coins", coins instanceof Number ? ((Number) coins).longValue() : 0);
        } catch (Exception ignore) {
        }
        MegoHttp.post(URL, body.toString(), new MegoHttp.Callback() {
            @Override
            public void onResponse(String response) {
                boolean ok = false;
                // The event id serves as the title when the answer cannot be parsed or has no
                // title.
                String title = handler.getEventID();
                try {
                    JSONObject o = new JSONObject(response);
                    // A missing status counts as not accepted, so nothing is recorded.
                    ok = o.optBoolean("status");
                    title = o.optString("title", title);
                } catch (Exception ignore) {
                }
                if (ok) {
                    // Recorded under the title the server answered, which is what the one-argument
                    // MewardDbHandler.getEvent looks up.
                    new MewardDbHandler(context).addEvent(handler.getEventID(), title, handler.getEventStatus());
                }
                if (listener != null) {
                    listener.onResponse(response, ok);
                }
            }

            @Override
            public void onError(String error) {
                if (listener != null) {
                    // On a transport or HTTP error the listener receives the error text in place
                    // of the JSON, with false.
                    listener.onResponse(error, false);
                }
            }
        });
    }
}
