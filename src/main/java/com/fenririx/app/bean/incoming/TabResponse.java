package com.fenririx.app.bean.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * This is response for tabs
 *
 */
public class TabResponse {

    /**
     * This is the data in the response with tabs inside it
     */
    @Expose
    @SerializedName("data")
    public ArrayList<Tabs> tabses;

}
