package com.fenririx.app.bean.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This is the tags of the blog
 *
 */
public class BlogDetailTags {

    /**
     * This is the tag id of a tag
     */
    @Expose
    @SerializedName("tag_id")
    public String tagId;

    /**
     * This is cube id of the tag
     */
    @Expose
    @SerializedName("cube_id")
    public String cubeId;

    /**
     * This is title of the tag
     */
    @Expose
    @SerializedName("tag")
    public String tag;

}
