/*
 * Turns each shop request object into JSON with Gson, adds the stored meward id and token key, and
 * posts it to the MasterService address through MegoHttp. Every public method goes through send.
 * The answer body or error reaches the Response together with a request code, so one Response can
 * tell several requests apart.
 */
package com.syrofen.megopublish.socket;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.MegoHttp;
import com.syrofen.rest.incoming.GetCouponList;
import com.syrofen.rest.incoming.GetNextPageDetail;
import com.syrofen.rest.incoming.ProductsLatest;

/** Requests of the shop screens to the merchandise platform (MasterService); the answer body goes to the Response. */
public class RestApiController {

    static final String URL = "https://secureservice.backend.example/MasterService/service/mecom";

    private final Context context;
    private final Response response;
    private final int requestCode;

    public RestApiController(Context context, Response response, int requestCode) {
        this(context, response, requestCode, false);
    }

    public RestApiController(Context context, Response response, int requestCode, boolean showProgress) {
        this.context = context;
        this.response = response;
        this.requestCode = requestCode;
    }

    public void getNextLevelDetail(GetNextPageDetail request, boolean fromCache, int index) {
        // Both getNextLevelDetail forms reply with the code given at construction.
        // makemebasedRequest instead takes its code per call.
        send(request, requestCode);
    }

    public void getNextLevelDetail(GetCouponList request) {
        send(request, requestCode);
    }

    public void makemebasedRequest(ProductsLatest request, int code) {
        send(request, code);
    }

    private void send(Object request, final int code) {
        // toJsonTree has to yield a JSON object, so the request must be a bean with fields, not a
        // primitive or an array. The two auth fields are added beside its own fields and replace
        // any field of the same name.
        JsonObject body = new Gson().toJsonTree(request).getAsJsonObject();
        AuthorisedPreference pref = new AuthorisedPreference(context);
        body.addProperty("TM_mewardid", pref.getMewardId());
        body.addProperty("TM_tokenkey", pref.getTokenKey());
        MegoHttp.post(URL, body.toString(), new MegoHttp.Callback() {
            @Override
            public void onResponse(String body) {
                // The status flag is true on every reply here. Failures come only through
                // onErrorObtained, with the same code.
                response.onResponseObtained(body, code, true);
            }

            @Override
            public void onError(String error) {
                response.onErrorObtained(error, code);
            }
        });
    }
}
