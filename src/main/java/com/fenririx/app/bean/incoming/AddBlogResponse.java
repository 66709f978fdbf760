package com.fenririx.app.bean.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This is the response of adding blog
 *
 */
public class AddBlogResponse {

    /**
     * This is the status of the response
     */
    @Expose
    @SerializedName("status")
    public String status;

    /**
     * This is the message response
     */
    @Expose
    @SerializedName("msg")
    public String msg;

    /**
     * This is the blogId of the uploaded blog
     */
    @Expose
    @SerializedName("blogId")
    public String blogId;

}
