/*
 * Request body with action "getProfiles" for one tab; the constructor stores the tab id in tab_id
 * beside the fixed mewardid and the token.
 */
package com.fenririx.app.bean.outgoing;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

public class GetProfileRequest
{
    public String tab_id, action="getProfiles",tokenkey;
    public String mewardid;

    public GetProfileRequest(Context context, String tabId, String megoAuthToken)
    {
        AuthorisedPreference preference = new AuthorisedPreference(context);
        mewardid ="Android";
        this.tokenkey = megoAuthToken;
        tab_id = tabId;
    }
}
