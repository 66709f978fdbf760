package com.fenririx.app.bean.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * This is the home page response bean
 */
public class GetHomePageResponse {


    /**
     * Each entry is one home page section holding its own blogs.
     */
    @Expose
    @SerializedName("data")
    public ArrayList<HomePageConfig> homePageConfigArrayList;
}
