/*
 * Request body with action "editBlogImage": the constructor fixes mewardid, stores the token and
 * creates a MegoAuthorizer from the context. The caller fills blog_id, image_id, image and type.
 */
package com.fenririx.app.bean.outgoing;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.MegoAuthorizer;

public class EditBlogImageRequest {

    public String blog_id,tokenkey,image_id;
    public String action="editBlogImage";
    public String mewardid;
    public String image;
    public String type;
    MegoAuthorizer megoAuthorizer;

    public EditBlogImageRequest(Context context, String megoAuthToken)
    {
        AuthorisedPreference preference = new AuthorisedPreference(context);
        megoAuthorizer = new MegoAuthorizer(context);
          mewardid ="Android";
        tokenkey = megoAuthToken;
    }
}
