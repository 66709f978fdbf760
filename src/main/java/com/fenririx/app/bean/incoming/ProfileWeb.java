package com.fenririx.app.bean.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * This is the object of profile web details
 *
 */
public class ProfileWeb implements Serializable{

    /**
     * This is the id of web
     */
    @Expose
    @SerializedName("web_id")
    public String web_id;

    /**
     * This is the name of the web
     */
    @Expose
    @SerializedName("web_name")
    public String web_name;

    /**
     * This is the type of the web link
     */
    @Expose
    @SerializedName("web_type")
    public String web_type;

    /**
     * This is the icon of a web link
     */
    @Expose
    @SerializedName("web_icon")
    public String web_icon;
}
