package com.fenririx.app.bean.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megosegment.rest.outgoing.Segment;
import com.fenririx.app.megoblogs.customfield.bean.BlogCustom;

import java.util.ArrayList;

/**
 * This is the detail response of a blog
 *
 */
public class GetBlogsDescpResponse {

    /**
     * This is the title of the blog
     */
    @Expose
    @SerializedName("title")
    public String title;

    /**
     * This is the id of the blog
     */
    @Expose
    @SerializedName("blog_id")
    public String category_id;

    /**
     * This is the list of images
     */
    @Expose
    @SerializedName("image")
    public ArrayList<String> blog_image;

    /**
     * This is the tags associated with the blog
     */
    @Expose
    @SerializedName("tags")
    public String tags;

    /**
     * This is the name of the author
     */
    @Expose
    @SerializedName("author_name")
    public String authorName;

    /**
     * This is the image url of a authoer
     */
    @Expose
    @SerializedName("author_image")
    public String authorImage;

    /**
     * This is the description in pure html
     */
    @Expose
    @SerializedName("description")
    public String blog_description;

    /**
     * This is the image url of a blogger profile
     */
    @Expose
    @SerializedName("profile_img")
    public String profile_img;

    /**
     * This is the total no of shares of a blog
     */
    @Expose
    @SerializedName("total_shares")
    public String no_of_shares;

    /**
     * This is the id of a blog author
     */
    @Expose
    @SerializedName("profile_cube_id")
    public String authorId;

    /**
     * This is the no of comments
     */
    @Expose
    @SerializedName("no_Of_comments")
    public String noOfComments;

    /**
     * This is the link to share
     */
    @Expose
    @SerializedName("share_link")
    public String share_link;

    /**
     * The comment count arrives separately as the string noOfComments under "no_Of_comments", not
     * as the size of this list. The list is never initialised, so it is null when the key is
     * absent.
     */
    @Expose
    @SerializedName("comments")
    public ArrayList<Comments> comments;

    /**
     * The JSON key is segmentid, but each entry is a full Segment object from the segment module,
     * not an id.
     */
    @Expose
    @SerializedName("segmentid")
    public ArrayList<Segment> segments;

    /**
     * This is the tags of the blog detail
     */
    @Expose
    @SerializedName("blogTags")
    public ArrayList<BlogDetailTags> blogDetailTags;

    /**
     * This is the social objssects of a blog detail
     */
    @Expose
    @SerializedName("social")
    public ArrayList<Social> social;

    /**
     * Entries use the BlogExternalSegment shape, whose field_view is an int rather than a string.
     */
    @Expose
    @SerializedName("external")
    public ArrayList<BlogExternalSegment> external;

    /**
     * This is a single object rather than a list, unlike the other nested fields.
     */
    @Expose
    @SerializedName("custom_field")
    public BlogCustom custom;

    /**
     * This is the profile details of a blogger or author
     */
    @Expose
    @SerializedName("details")
    public ProfileDetails details;

    /**
     * This is the date
     */
    @Expose
    @SerializedName("created")
    public String date;

}
