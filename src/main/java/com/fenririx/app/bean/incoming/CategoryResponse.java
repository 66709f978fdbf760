package com.fenririx.app.bean.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * This is json reponse of category
 *
 */

public class CategoryResponse implements Serializable {

    /**
     * This is the data in the response with categories inside it
     */
    @Expose
    @SerializedName("data")
    public ArrayList<Categories> categories;

}
