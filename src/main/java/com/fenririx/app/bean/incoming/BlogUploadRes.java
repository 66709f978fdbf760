package com.fenririx.app.bean.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Same status and msg keys as AddBlogResponse, but without a blogId.
 */
public class BlogUploadRes {

    /**
     * This is the status of upload blog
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

}
