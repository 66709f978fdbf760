package com.fenririx.app.bean.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This is the social bean for a blog
 *
 */
public class Social {

    /**
     * This is the title of social link
     */
    @Expose
    @SerializedName("title")
    public String title;

    /**
     * This is the social link url
     */
    @Expose
    @SerializedName("url")
    public String url;

}
