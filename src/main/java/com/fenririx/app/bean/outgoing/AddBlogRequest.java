/*
 * Request body for creating or editing a blog post. The constructor picks the action from isNew,
 * fixes mewardid to "Android" and stores the token. The caller then fills the content fields
 * before serialization.
 */
package com.fenririx.app.bean.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

import java.util.ArrayList;

public class AddBlogRequest
{
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("description")
    public String description;
    @Expose
    @SerializedName("subtitle")
    public String subtitle;
    @Expose
    @SerializedName("image")
    public ArrayList<String> image;
    @Expose
    @SerializedName("tags")
    public String tags;
    @Expose
    @SerializedName("category_id")
    public String categoryId;
    @Expose
    @SerializedName("custom_field")
    public ArrayList<BlogCustomUploads> customFields;

    public String action="addBlog";
    @Expose
    @SerializedName("mewardid")
    public String mewardid="";
    @Expose
    @SerializedName("tokenkey")
    public  String tokenkey="";
    @Expose
    @SerializedName("blog_id")
    public  String blogId;

    public AddBlogRequest(Context context,boolean isNew,String megoAuthToken)
    {
        AuthorisedPreference preference = new AuthorisedPreference(context);
        mewardid ="Android";
        this.tokenkey = megoAuthToken;
        // isNew true selects "addBlog" and false selects "editBlog"; no other value is possible.
        if (isNew)
        {
            action="addBlog";
        }else
            action ="editBlog";
    }
}
