/*
 * Request body with action "addCustomImage": the constructor fixes mewardid to "Android" and
 * stores the token, and the caller then sets blog_id, customfieldid and image.
 */
package com.fenririx.app.bean.outgoing;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

public class AddCustomImageRequest
{
    public String blog_id,tokenkey,customfieldid;
    public String action="addCustomImage";
    public String image;
    public String mewardid;
    public AddCustomImageRequest(Context context, String megoAuthToken)
    {
         AuthorisedPreference preference = new AuthorisedPreference(context);
        this.tokenkey = megoAuthToken;
        mewardid ="Android";
        this.tokenkey = megoAuthToken;
    }
}
