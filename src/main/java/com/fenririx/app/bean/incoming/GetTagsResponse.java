package com.fenririx.app.bean.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * This is json response of tags
 *
 */
public class GetTagsResponse implements Serializable {

    /**
     * This is a data in the response with tags inside the object
     */

    @Expose
    @SerializedName("data")
    public ArrayList<Tags> tags;

}
