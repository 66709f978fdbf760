/*
 * Gson model for the TopEarnUser object in PerformanceOfMonth: an application user id, username,
 * profile picture value, coin count and created value, all held as strings.
 */
package com.veltetra;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TopEarnUser {

    @SerializedName("users_application_id")
    @Expose
    private String usersApplicationId;
    @SerializedName("username")
    @Expose
    private String username;
    /**
     * The Java field keeps the key's exact all-lowercase spelling, which gives the getter name
     * getProfilepic.
     */
    @SerializedName("profilepic")
    @Expose
    private String profilepic;
    /**
     * Coins is text, so sorting by string puts "9" after "10". Parse it to a number before ranking
     * or comparing users.
     */
    @SerializedName("coins")
    @Expose
    private String coins;
    @SerializedName("created")
    @Expose
    private String created;

    public String getCoins() {
        return coins;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }

    public String getUsersApplicationId() {
        return usersApplicationId;
    }

    public void setUsersApplicationId(String usersApplicationId) {
        this.usersApplicationId = usersApplicationId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getProfilepic() {
        return profilepic;
    }

    public void setProfilepic(String profilepic) {
        this.profilepic = profilepic;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

}
