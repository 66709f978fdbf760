/*
 * Request body with action "blogconfig", with ConfigFor defaulting to "home"; the constructor
 * fixes mewardid to "Android" and stores the given token.
 */
package com.fenririx.app.bean.outgoing;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

public class BlogConfig {
    public String tokenkey,action="blogconfig";
    public String mewardid;
    public String ConfigFor="home";

    public BlogConfig(Context context,String megoAuthToken)
    {
        AuthorisedPreference preference = new AuthorisedPreference(context);
        mewardid ="Android";
        tokenkey = megoAuthToken;
    }
}
