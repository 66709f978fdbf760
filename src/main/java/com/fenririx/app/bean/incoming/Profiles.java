package com.fenririx.app.bean.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * This is the profile object
 *
 */
public class Profiles implements Serializable{

    /**
     * This is the name of the profile
     */
    @Expose
    @SerializedName("name")
    public String profile_name;

    /**
     * This is the id of the profile
     */
    @Expose
    @SerializedName("profile_cube_id")
    public String profile_id;

    /**
     * This is the last name of the profile user
     */
    @Expose
    @SerializedName("lastname")
    public String lastname;

    /**
     * This is the image of the profile
     */
    @Expose
    @SerializedName("image")
    public String profile_icon;

    /**
     * This is the profession of the profile use
     */
    @Expose
    @SerializedName("profession")
    public String subtitle;

    /**
     * This is the address of the profile user
     */
    @Expose
    @SerializedName("address")
    public String address;

    /**
     * This is the total no of blogs
     */
    @Expose
    @SerializedName("total_blogs")
    public String no_of_blogs;

    /**
     * This is the last blog posted time
     */
    @Expose
    @SerializedName("author_last_blog_date")
    public String last_post_time;
}
