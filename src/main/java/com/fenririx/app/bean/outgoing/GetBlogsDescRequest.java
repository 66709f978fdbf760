/*
 * Request body for one blog's details. Unlike most request bodies here, the constructor sets
 * action itself, to "getBlogDetails", and takes the blog id as an argument, so the object is
 * complete once built.
 */
package com.fenririx.app.bean.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class GetBlogsDescRequest {
    @Expose
    @SerializedName("action")
    public String action;
    /**
     * This empty-string default is replaced with "Android" in the constructor.
     */
    @Expose
    @SerializedName("mewardid")
    public String mewardid = "";
    @Expose
    @SerializedName("tokenkey")
    public  String tokenkey = "";
    @Expose
    @SerializedName("blog_id")
    public String blog_id;
    public GetBlogsDescRequest(Context context, String blog_id,String megoAuthToken)
    {
        this.action="getBlogDetails";
        this.blog_id = blog_id;
        AuthorisedPreference preference = new AuthorisedPreference(context);
        mewardid ="Android";
        this.tokenkey = megoAuthToken;
    }
}
