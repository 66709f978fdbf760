/*
 * One leaderboard entry as Gson reads it. coins stays text and goes straight into TextViews, and
 * rank is an int, so a missing key leaves 0. The JSON key "username" fills firstname.
 */
package com.melnonor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserLeaderbordData {

    @SerializedName("coins")
    @Expose
    public String coins;

    @SerializedName("users_application_id")
    @Expose
    public String users_application_id;

    @SerializedName("email")
    @Expose
    public String email;

    @SerializedName("rank")
    @Expose
    public int rank;

    @SerializedName("profilepic")
    @Expose
    public String profilepic;

    @SerializedName("username")
    @Expose
    public String firstname;

    /**
     * One-based month number as text, which LederboardMonthViewHolder parses.
     */
    @SerializedName("thismonth")
    @Expose
    public String thismonth;

    @SerializedName("thisyear")
    @Expose
    public String thisyear;

    @SerializedName("month")
    @Expose
    public String month;


}
