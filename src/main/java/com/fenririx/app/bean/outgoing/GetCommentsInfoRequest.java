/*
 * Request body with action "getComments": the constructor fixes mewardid to "Android" and stores
 * the token, and profile_id starts empty for the caller to set.
 */
package com.fenririx.app.bean.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class GetCommentsInfoRequest {
    public String action="getComments";
    @Expose
    @SerializedName("mewardid")
    public String mewardid = "";
    @Expose
    @SerializedName("tokenkey")
    public  String tokenkey = "";
    /**
     * Defaults to an empty string rather than null, so it is still serialized when the caller
     * never sets it.
     */
    @Expose
    @SerializedName("profile_id")
    public  String profile_id = "";
    public GetCommentsInfoRequest(Context context,String megoAuthToken)
    {
        AuthorisedPreference preference = new AuthorisedPreference(context);
        mewardid ="Android";
        this.tokenkey = megoAuthToken;
    }
}
