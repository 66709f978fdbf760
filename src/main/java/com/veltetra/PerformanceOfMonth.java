/*
 * Root Gson model that joins a TopEarnUser, the CoinsSettings, and server and user time strings.
 * Its keys TopEarnUser and CoinsSettings are capitalized, unlike the snake_case keys elsewhere, so
 * renaming fields must keep these @SerializedName values.
 */
package com.veltetra;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PerformanceOfMonth {
    @SerializedName("TopEarnUser")
    @Expose
    private TopEarnUser topEarnUser;
    @SerializedName("CoinsSettings")
    @Expose
    private CoinsSettings coinsSettings;
    /**
     * Both times stay raw strings, with no time zone or format handling here.
     */
    @SerializedName("server_time")
    @Expose
    private String serverTime;
    @SerializedName("user_time")
    @Expose
    private String userTime;

    public TopEarnUser getTopEarnUser() {
        return topEarnUser;
    }

    public void setTopEarnUser(TopEarnUser topEarnUser) {
        this.topEarnUser = topEarnUser;
    }

    public CoinsSettings getCoinsSettings() {
        return coinsSettings;
    }

    public void setCoinsSettings(CoinsSettings coinsSettings) {
        this.coinsSettings = coinsSettings;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public String getUserTime() {
        return userTime;
    }

    public void setUserTime(String userTime) {
        this.userTime = userTime;
    }

}
