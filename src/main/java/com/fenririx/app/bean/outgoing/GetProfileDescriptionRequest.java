/*
 * Request body for one profile's details: the constructor sets all four private fields, with
 * action set to "getProfileDetails", and the class offers no way to change them afterwards.
 */
package com.fenririx.app.bean.outgoing;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

public class GetProfileDescriptionRequest
{
    private String profile_id, action, tokenkey;
    private String mewardid;

    public GetProfileDescriptionRequest(Context context, String profileId,String megoAuthToken)
    {
        action = "getProfileDetails";
        profile_id = profileId;
        AuthorisedPreference preference = new AuthorisedPreference(context);
        this.tokenkey =megoAuthToken;
        mewardid ="Android";
    }
}
