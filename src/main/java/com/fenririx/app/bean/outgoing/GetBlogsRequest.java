/*
 * Request body for a page of blogs filtered by type, category, tag, profile or blog id. Every
 * filter and the page come through the constructor, which also fixes mewardid and stores the
 * token.
 */
package com.fenririx.app.bean.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class GetBlogsRequest {
    @Expose
    @SerializedName("action")
    public  String action="getBlogs";
    @Expose
    @SerializedName("type")
    public  String type;
    @Expose
    @SerializedName("category_id")
    public  String categoryId;
    /**
     * The field is named tag but is sent under the key tag_id.
     */
    @Expose
    @SerializedName("tag_id")
    public  String tag;
    @Expose
    @SerializedName("profile_id")
    public  String profileId;
    /**
     * The page is held as a string, so callers pass an already converted value, for example "2".
     */
    @Expose
    @SerializedName("page")
    public  String page;
    @Expose
    @SerializedName("mewardid")
    public  String mewardid;
    @Expose
    @SerializedName("tokenkey")
    public  String tokenkey;
    @Expose
    @SerializedName("blog_id")
    public  String blogId;

    /**
     * Arguments are stored as given, so a null filter stays null, and Gson by default leaves null
     * fields out of the JSON.
     */
    public GetBlogsRequest(Context context, String type, String categoryId, String tag, String profileId, String page,String blogId,String megoAuthToken)
    {

        AuthorisedPreference preference = new AuthorisedPreference(context);
        this.type = type;
        this.categoryId = categoryId;
        this.tag = tag;
        this.profileId = profileId;
        this.page = page;
        mewardid ="Android";
        this.tokenkey = megoAuthToken;
        this.blogId=blogId;
    }
}
