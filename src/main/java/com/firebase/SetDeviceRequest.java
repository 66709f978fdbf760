package com.firebase;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;
import com.dravavik.userlogin.UserDetailEntity;

/**
 * Body that registers this phone's FCM token (device id) with the push service, sent through
 * RestApiController.setDeviceIdRequest. The credentials are read once, at construction.
 */
public class SetDeviceRequest {

    @SerializedName("action")
    @Expose
    String action = "setdeviceid";

    @SerializedName("mewardid")
    @Expose
    String mewardid;

    @SerializedName("tokenkey")
    @Expose
    String tokenkey;

    @SerializedName("email")
    @Expose
    String email;

    @SerializedName("deviceid")
    @Expose
    String deviceid;

    @SerializedName("platform")
    @Expose
    String platform = "android";

    public SetDeviceRequest(Context context, String token) {
        AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
        mewardid = authorisedPreference.getMewardId();
        tokenkey = authorisedPreference.getTokenKey();
        email = UserDetailEntity.getInstance(context).getEmail();
        deviceid = token;
    }
}
