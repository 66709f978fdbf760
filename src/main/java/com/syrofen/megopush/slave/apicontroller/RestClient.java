/*
 * Turns a request object into JSON with Gson, posts it through MegoHttp, and passes the body or
 * the error to the Response given at construction, tagged with the caller's request type.
 */
package com.syrofen.megopush.slave.apicontroller;

import android.content.Context;

import com.google.gson.Gson;
import com.syrofen.megoauth.MegoHttp;

/** Sends a push SDK request object as JSON and reports the answer (the body text) or the error. */
public class RestClient {

    private final Context context;
    private final Response response;
    private final Gson gson = new Gson();

    public RestClient(Context context, Response response) {
        this.context = context;
        this.response = response;
    }

    public void Communicate(String url, Object request, final int type) {
        // A null or empty url fails at once, before any network call, through the same error
        // callback.
        if (url == null || url.length() == 0) {
            response.onErrorObtained("No server address for this request", type);
            return;
        }
        MegoHttp.post(url, gson.toJson(request), new MegoHttp.Callback() {
            @Override
            public void onResponse(String body) {
                // Replies passed on here are never marked as coming from the cache.
                response.onResponseObtained(body, type, false);
            }

            @Override
            public void onError(String error) {
                response.onErrorObtained(error, type);
            }
        });
    }
}
