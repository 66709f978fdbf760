package com.fenririx.app.bean.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * This is the response of the profile description item
 *
 */
public class ProfileDescriptionResponse implements Serializable{


    /**
     * This is the profile name
     */
    @Expose
    @SerializedName("name")
    public String profile_name;


    /**
     * this is the profile id
     */
    @Expose
    @SerializedName("profile_id")
    public String profile_id;

    /**
     * This is the profession of a blogger
     */
    @Expose
    @SerializedName("subtitle")
    public String profession;

    /**
     * This is the description of the blogger
     */
    @Expose
    @SerializedName("description")
    public String profile_description;

    /**
     * This is the icon of the blogger
     */
    @Expose
    @SerializedName("image")
    public String profile_icon;

    /**
     * This is the facebook link
     */
    @Expose
    @SerializedName("facebook")
    public String facebook;


    /**
     * This is the twitter link
     */
    @Expose
    @SerializedName("twitter")
    public String twitter;

    /**
     * This is the detailed description of the author or blogger
     */
    @Expose
    @SerializedName("details")
    public ProfileDetails profileDetails;

    /**
     * This is the vitals stats with member since,last activity,thumbs up
     */
    @Expose
    @SerializedName("vital_stats")
    public ProfileVitalStats vitalStats;

    /**
     * This is the array list of blogger website details
     */
    @Expose
    @SerializedName("web")
    public ArrayList<ProfileWeb> web;

    /**
     * This is the last name of the blogger
     */
    @Expose
    @SerializedName("lastname")
    public String lastname;

    /**
     * This is the email of the blogger or author
     */
    @Expose
    @SerializedName("email")
    public String email;

    /**
     * This is the total no of blogs written by the author
     */
    @Expose
    @SerializedName("total_blogs")
    public String total_blogs;


}
