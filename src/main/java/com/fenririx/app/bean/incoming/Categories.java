package com.fenririx.app.bean.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Categories bean
 *
 * bean for the book mark categories
 */

public class Categories implements Serializable {

    /**
     * This is the title of the category
     */
    @Expose
    @SerializedName("title")
    public String category_title;

    /**
     * This is the id of the blog category
     */
    @Expose
    @SerializedName("category_id")
    public String category_id;

    /**
     * This is the total no of blogs present in the category
     */
    @Expose
    @SerializedName("total")
    public String no_of_blogs;
}
