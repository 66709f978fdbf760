/*
 * Request body for adding one image to a blog: the constructor fixes mewardid to "Android" and
 * stores the caller's token, leaving blog_id, image and image_id for the caller to fill before
 * sending.
 */
package com.fenririx.app.bean.outgoing;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

public class AddBlogImageRequest
{
    public String blog_id;
    public String image;
    public String image_id;
    public String tokenkey;
    public String action="addBlogImage";
    public String mewardid;

    public AddBlogImageRequest(Context context, String megoAuthToken)
    {
        AuthorisedPreference preference = new AuthorisedPreference(context);
        mewardid = "Android";
        this.tokenkey = megoAuthToken;
    }
}
