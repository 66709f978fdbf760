package com.fenririx.app.bean.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * THis is vital stats stats object
 *
 */
public class ProfileVitalStats implements Serializable{

    /**
     * This is the member since of the profile user
     */
    @Expose
    @SerializedName("member_since")
    public String member_since;

    /**
     * This is the last activity time of a profile user
     */
    @Expose
    @SerializedName("last_activity_time")
    public String last_activity_time;

    /**
     * This is the thumbs up
     */
    @Expose
    @SerializedName("thumbs_up")
    public String thumbs_up;
}
