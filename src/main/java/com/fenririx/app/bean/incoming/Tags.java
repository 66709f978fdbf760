package com.fenririx.app.bean.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Tags bean
 *
 * bean for the book mark tags
 */

public class Tags implements Serializable {

    /**
     * This is the title of tag
     */
    @Expose
    @SerializedName("tag")
    public String tag_title;

    /**
     * This is the type of tags
     */
    @Expose
    @SerializedName("blog_type")
    public String tag_type;

    /**
     * This is the id of the tag
     */
    @Expose
    @SerializedName("tag_id")
    public String tag_id;

}
