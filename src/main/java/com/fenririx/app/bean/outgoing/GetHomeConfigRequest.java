/*
 * Request body with action "getHomeconfig", built from only the context and the token. The
 * constructor fixes mewardid to "Android" and stores the token, so nothing else needs to be set
 * before sending.
 */
package com.fenririx.app.bean.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class GetHomeConfigRequest {
    @Expose
    @SerializedName("action")
    public String action ="getHomeconfig";
    @Expose
    @SerializedName("mewardid")
    public String mewardid;
    @Expose
    @SerializedName("tokenkey")
    public String tokenkey;

    public GetHomeConfigRequest(Context context, String megoAuthToken)
    {
        AuthorisedPreference preference = new AuthorisedPreference(context);
        mewardid ="Android";
        this.tokenkey = megoAuthToken;
    }
}
