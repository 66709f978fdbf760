/*
 * Holds one blog card from a home page section, which Gson fills as an element of the
 * HomePageConfig config list. Each field is bound to the JSON key in its @SerializedName, and
 * several Java names differ from their keys: profilepic fills author_image and Banner_image fills
 * bannerImage. Counts such as total_likes, total_shares and total_comments arrive as strings, so
 * callers must parse them. Absent keys leave fields null.
 */
package com.fenririx.app.bean.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeBlogs {

    @Expose
    @SerializedName("blog_id")
    public String blog_id;

    @Expose
    @SerializedName("category_id")
    public String category_id;

    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("subtitle")
    public String subtitle;

    @Expose
    @SerializedName("tags")
    public String tags;

    @Expose
    @SerializedName("thumbnail")
    public String thumbnail;

    @Expose
    @SerializedName("Banner_image")
    public String bannerImage;

    @Expose
    @SerializedName("grid_image")
    public String gridImage;

    @Expose
    @SerializedName("image")
    public String image;

    @Expose
    @SerializedName("author_id")
    public String author_id;

    @Expose
    @SerializedName("email")
    public String email;

    @Expose
    @SerializedName("profilepic")
    public String author_image;

    @Expose
    @SerializedName("author_name")
    public String author_name;

    @Expose
    @SerializedName("profile_cube_id")
    public String profile_cube_id;

    @Expose
    @SerializedName("total_comments")
    public String total_comments;

    @Expose
    @SerializedName("description")
    public String description;

    @Expose
    @SerializedName("created")
    public String created;

    @Expose
    @SerializedName("total_likes")
    public String total_likes;

    @Expose
    @SerializedName("total_shares")
    public String total_shares;

    /**
     * The tag key is read separately from tags above; both are kept exactly as sent.
     */
    @Expose
    @SerializedName("tag")
    public String tag;

    @Expose
    @SerializedName("tag_id")
    public String tag_id;

    /**
     * Stays false when the key is missing.
     */
    @Expose
    @SerializedName("is_favourite")
    public boolean is_favourite;

}
