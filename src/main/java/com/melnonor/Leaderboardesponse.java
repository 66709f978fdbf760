/*
 * Gson target for a leaderboard reply: "TopEarnUser" becomes the ranked list, and "RequesterEarn"
 * the caller's own entry.
 */
package com.melnonor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Leaderboardesponse {

    @SerializedName("TopEarnUser")
    @Expose
    public ArrayList<UserLeaderbordData> userLeaderbordData;

    @SerializedName("RequesterEarn")
    @Expose
    public UserLeaderbordData RequesterEarn;
}
