package com.fenririx.app.bean.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This is the comment object in the list
 *
 */
public class Comments {

    /**
     * This is the author name
     */

    @Expose
    @SerializedName("author")
    public String author;

    /**
     * This is the comment
     */
    @Expose
    @SerializedName("comment")
    public String comment;

}
