/*
 * Request body asking for several blogs in one call: the caller fills blogIds, which is sent under
 * the key blog_ids, after the constructor fixes mewardid and stores the token.
 */
package com.fenririx.app.bean.outgoing;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

import java.util.ArrayList;

public class GetBlogByIdsRequest
{
    public String action="getBlogByIds";
    @SerializedName("blog_ids")
    public ArrayList<String> blogIds;
    public String mewardid;
    public String tokenkey;
    public GetBlogByIdsRequest(Context context, String megoAuthToken)
    {
        AuthorisedPreference preference = new AuthorisedPreference(context);
          mewardid ="Android";
        this.tokenkey = megoAuthToken;
    }
}
