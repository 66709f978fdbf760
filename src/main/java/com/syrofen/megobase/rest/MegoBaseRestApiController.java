/*
 * Serializes a GalleryRequest with Gson and posts it to the megobase service. The raw answer body
 * or the error text goes to the MeBaseResponse along with the request code given at construction,
 * so a single listener can tell several controllers' answers apart.
 */
package com.syrofen.megobase.rest;

import android.content.Context;

import com.google.gson.Gson;
import com.syrofen.megoauth.MegoHttp;
import com.syrofen.megobase.rest.outgoing.GalleryRequest;

/** Requests of the platform screens to the platform service; the answer body goes to the MeBaseResponse. */
public class MegoBaseRestApiController {

    static final String URL = "https://secureservice.backend.example/MasterService/service/megobase";

    private final MeBaseResponse response;
    private final int requestCode;

    public MegoBaseRestApiController(Context context, MeBaseResponse response, int requestCode, boolean showProgress) {
        this.response = response;
        this.requestCode = requestCode;
    }

    public void makeGalleryRequest(GalleryRequest request) {
        MegoHttp.post(URL, new Gson().toJson(request), new MegoHttp.Callback() {
            @Override
            public void onResponse(String body) {
                // The raw body is passed on unparsed; turning it into a GalleryResponse is left to
                // the listener.
                response.onResponseObtained(body, requestCode, true);
            }

            @Override
            public void onError(String error) {
                response.onErrorObtained(error, requestCode);
            }
        });
    }
}
