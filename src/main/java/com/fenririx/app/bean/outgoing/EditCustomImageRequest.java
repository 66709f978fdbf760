/*
 * Request body with action "editCustomImage": the constructor fixes mewardid to "Android" and
 * stores the token, and the caller sets blog_id, customfieldid, image and type.
 */
package com.fenririx.app.bean.outgoing;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

public class EditCustomImageRequest
{
      public String blog_id,tokenkey,customfieldid;
    public String action="editCustomImage";
    public String image;
    public String type;
    public String mewardid;
    public EditCustomImageRequest(Context context, String megoAuthToken)
    {
        AuthorisedPreference preference = new AuthorisedPreference(context);
          mewardid ="Android";
        tokenkey = megoAuthToken;
    }
}
