/*
 * Request body for the "TopEarnUser" action; Gson serializes the exposed fields, and the filter
 * decides which credentials go into mewardid and tokenkey.
 */
package com.melnonor;

import android.content.Context;

import com.android.volley.R;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;
import com.dravavik.userlogin.UserDetailEntity;

public class LeaderboardRequest {

    public LeaderboardRequest(Context context, String filter) {
        AuthorisedPreference authprefrence = new AuthorisedPreference(context);
        // "lastmonthusers" sends the signed-in user's stored id and token; "monthlyusers" sends
        // "Android" and an app-level key joined from three string resources with underscores; any
        // other filter leaves both null.
        if (filter.equalsIgnoreCase("lastmonthusers")) {
            mewardid = authprefrence.getMewardId();
            tokenkey = authprefrence.getTokenKey();
        } else if (filter.equalsIgnoreCase("monthlyusers")) {
            mewardid = "Android";
            tokenkey = "Android_" + context.getResources().getString(R.string.devId) + "_" + context.getResources().getString(R.string.appId) + "_" + context.getResources().getString(R.string.appSecret);
        }
        this.email = UserDetailEntity.getInstance(context).getEmail();
        // The country code is fixed here rather than taken from the device.
        this.countrycode = "IN";
        this.filter = filter;
    }

    @SerializedName("action")
    @Expose
    public String action = "TopEarnUser";

    @SerializedName("mewardid")
    @Expose
    public String mewardid;

    @SerializedName("tokenkey")
    @Expose
    public String tokenkey;

    @SerializedName("email")
    @Expose
    public String email;

    @SerializedName("countrycode")
    @Expose
    public String countrycode;

    @SerializedName("filter")
    @Expose
    public String filter;


}
