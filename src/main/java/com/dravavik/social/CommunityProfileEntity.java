/*
 * Filled by Gson from the profile answer, with the posts reusing the feed post model. Only
 * followerStatus has a setter, so it is the single field that can change after parsing.
 */
package com.dravavik.social;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** A community profile (getUserProfile): the user's posts, counts and whether the viewer follows. */
public class CommunityProfileEntity {

    @SerializedName("email")
    private String email;
    @SerializedName("userName")
    private String userName;
    /**
     * Null when the answer has no "posts" key; toString reports 0 posts in that case.
     */
    @SerializedName("posts")
    private ArrayList<CommunityForumEntityNew> posts;
    /**
     * Read from the answer, not counted from posts.
     */
    @SerializedName("totalPosts")
    private int totalPosts;
    @SerializedName("totalFollower")
    private int totalFollower;
    @SerializedName("totalFollowing")
    private int totalFollowing;
    /** 2 = the viewer follows this user, 1 = not. */
    @SerializedName("followerStatus")
    private int followerStatus;

    public ArrayList<CommunityForumEntityNew> getPosts() { return posts; }
    public int getTotalPosts() { return totalPosts; }
    public int getTotalFollower() { return totalFollower; }
    public int getTotalFollowing() { return totalFollowing; }
    public int getFollowerStatus() { return followerStatus; }
    public void setFollowerStatus(int followerStatus) { this.followerStatus = followerStatus; }

    @Override
    public String toString() {
        // Prints the number of posts rather than the posts themselves.
        return "CommunityProfileEntity{email=" + email + ", userName=" + userName + ", posts="
                + (posts == null ? 0 : posts.size()) + ", totalPosts=" + totalPosts + ", totalFollower="
                + totalFollower + ", totalFollowing=" + totalFollowing + ", followerStatus=" + followerStatus + "}";
    }
}
