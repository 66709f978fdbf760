package com.fenririx.app.bean.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * This is the reponse of the get blogs of a category
 *
 */
public class BlogResponse implements Serializable {

    /**
     * This is data in the response with blogs inside it
     */
    @Expose
    @SerializedName("data")
    public ArrayList<Blogs> blogses;

    /**
     * This is the total no of blogs present
     */
    @Expose
    @SerializedName("total_blogs")
    public String total_blogs;

}
