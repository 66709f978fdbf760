/*
 * Request body with action "getTabs" that needs only the token; the constructor fixes mewardid to
 * "Android" and stores the token.
 */
package com.fenririx.app.bean.outgoing;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

public class GetTabRequest {
    public String action="getTabs";
    public String mewardid;
    public String tokenkey;
    public GetTabRequest(Context context, String megoAuthToken)
    {
        AuthorisedPreference preference = new AuthorisedPreference(context);
        mewardid ="Android";
        this.tokenkey = megoAuthToken;
    }
}
