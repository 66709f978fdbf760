/*
 * Describes one home page section that GetHomePageResponse lists under data, pairing a title and
 * type strings with its blogs.
 */
package com.fenririx.app.bean.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * This is the home page bean object
 */
public class HomePageConfig {


    @Expose
    @SerializedName("title")
    public String title;

    /**
     * Null if the section has no config key.
     */
    @Expose
    @SerializedName("config")
    public ArrayList<HomeBlogs> homeBlogsArrayList;

    @Expose
    @SerializedName("Blog_type")
    public String blogType;

    @Expose
    @SerializedName("view_type")
    public String viewType;





}
