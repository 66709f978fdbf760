/*
 * Gson request body for the force-update check, sent by RestApiController.makeUpdateRequest. The
 * id and token are read from AuthorisedPreference once, at construction, and the action is fixed.
 */
package com.telvetia.updateapp;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class UpdateAppRequest {

    @SerializedName("mewardid")
    @Expose
    String mewardid;

    @SerializedName("tokenkey")
    @Expose
    String tokenkey;

    @SerializedName("action")
    @Expose
    String action = "isforceupdate";

    public UpdateAppRequest(Context context) {
        AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
        mewardid = authorisedPreference.getMewardId();
        tokenkey = authorisedPreference.getTokenKey();
    }

}
