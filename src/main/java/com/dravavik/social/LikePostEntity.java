/*
 * Holds one liker as Gson reads it; each @SerializedName equals its field name, so renaming a
 * field keeps the JSON key the same.
 */
package com.dravavik.social;

import com.google.gson.annotations.SerializedName;

/** One user who liked a post (getFeedLikes). */
public class LikePostEntity {
    @SerializedName("userEmail")
    private String userEmail;
    @SerializedName("userName")
    private String userName;
    @SerializedName("userImage")
    private String userImage;

    public String getUserEmail() { return userEmail; }
    public String getUserName() { return userName; }
    public String getUserImage() { return userImage; }
}
