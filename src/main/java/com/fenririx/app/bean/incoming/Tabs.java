package com.fenririx.app.bean.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * This is bean of the Tab
 *
 */
public class Tabs implements Serializable {

    /**
     * This is the title of a tab
     */
    @Expose
    @SerializedName("tab_title")
    public String tabTitle;

    /**
     * This is the id of a tab
     */
    @Expose
    @SerializedName("tab_id")
    public String tabId;

    /**
     * This is the type of bab
     */
    @Expose
    @SerializedName("tab_type")
    public String tabType;

}
