package com.fenririx.app.bean.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * This is the blog properties
 *
 */
public class Blogs implements Serializable {

    /**
     * This is the tile of the blog
     */
    @Expose
    @SerializedName("title")
    public String blogTitle;

    /**
     * This is the short description of the blog
     */
    @Expose
    @SerializedName("subtitle")
    public String blogDescription;

    /**
     * This is the path of the blog image
     */
    @Expose
    @SerializedName("image")
    public String blogImage;

    /**
     * This is the path of the blog thumbnail
     */
    @Expose
    @SerializedName("thumbnail")
    public String blogThumbnail;

    /**
     * This is the id of the profile
     */
    @Expose
    @SerializedName("author_id")
    public String author_id;

    /**
     * This is the name of the blog author
     */
    @Expose
    @SerializedName("author_name")
    public String blogAuthor;

    /**
     * This is the date of blog posted
     */
    @Expose
    @SerializedName("created")
    public String blogDate;

    /**
     * This is the image of blog author
     */
    @Expose
    @SerializedName("profilepic")
    public String author_image;

    /**
     * This is the total no of likes
     */
    @Expose
    @SerializedName("total_likes")
    public String total_likes;

    /**
     * This is the no of comments of the blog
     */
    @Expose
    @SerializedName("total_comments")
    public String noOfComments = "0";

    /**
     * This is the full description of the blog
     */
    @Expose
    @SerializedName("description")
    public String fullDescription;

    /**
     * This is the id of the associate category of the blog
     */
    @Expose
    @SerializedName("category_id")
    public String categoryId;

    /**
     * This is the id of the blog
     */
    @Expose
    @SerializedName("blog_id")
    public String blogId;

    /**
     * This is the comma separated value of tags
     */
    @Expose
    @SerializedName("tag")
    public String tag;

    /**
     * This is the id of the tag(s)
     */
    @Expose
    @SerializedName("tag_id")
    public String tag_id;

    /**
     * This is the path of the banner image
     */
    @Expose
    @SerializedName("Banner_image")
    public String bannerImage;

    /**
     * This is the path of the grid image
     */
    @Expose
    @SerializedName("grid_image")
    public String gridImage;

    /**
     * A primitive boolean stays false when the key is missing or null. A string "true" is
     * accepted, but a number such as 1 makes Gson fail on the whole Blogs object. This class is
     * Serializable and declares no serialVersionUID. Adding, removing or renaming a field
     * therefore changes the computed UID, and stored instances written before the change can no
     * longer be read back.
     */
    @Expose
    @SerializedName("is_favourite")
    public boolean isFavourite;
}
