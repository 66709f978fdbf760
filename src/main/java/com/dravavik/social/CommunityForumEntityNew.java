/*
 * Gson fills the fields from feed JSON, and each @SerializedName alternate lets one field accept
 * either of two key spellings; Serializable lets screens pass a post in an Intent. The getters for
 * shortdesc, type and likeStatus replace null with "", and a missing nutrient reads as "NA". Only
 * the like count, comment count and like status have setters, so those are the values a screen can
 * adjust after parsing.
 */
package com.dravavik.social;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One community feed post as the server sends it (getNewsfeed); passed between screens as an extra. */
public class CommunityForumEntityNew implements Serializable {

    /**
     * Either "feedId" or "id" fills this field; e.g. {"id":12} gives feedId 12.
     */
    @SerializedName(value = "feedId", alternate = {"id"})
    private long feedId;
    @SerializedName("email")
    private String email;
    @SerializedName("userName")
    private String userName;
    @SerializedName("userImg")
    private String userImg;
    @SerializedName("heading")
    private String heading;
    @SerializedName("shortdesc")
    private String shortdesc;
    /**
     * Typed Object because the JSON value may be a string or nested data; Gson then yields a
     * String, a Map, a List or a number, matching what the JSON holds.
     */
    @SerializedName("description")
    private Object description;
    @SerializedName("image")
    private String image;
    @SerializedName("video")
    private String video;
    @SerializedName(value = "postTime", alternate = {"time"})
    private long postTime;
    @SerializedName(value = "totalLikes", alternate = {"likeCount"})
    private long totalLikes;
    @SerializedName(value = "totalComments", alternate = {"commentCount"})
    private long totalComments;
    /**
     * The "" start value covers only a missing key; an explicit null in the JSON still overwrites
     * it, which getLikeStatus guards against.
     */
    @SerializedName("likeStatus")
    private String likeStatus = "";
    @SerializedName("type")
    private String type;
    @SerializedName("os")
    private String os;
    @SerializedName("band_type")
    private String band_type;
    /**
     * Filled from either "admin" or "isAdmin"; a missing key leaves false.
     */
    @SerializedName(value = "admin", alternate = {"isAdmin"})
    private boolean admin;
    @SerializedName("nutrient")
    private Object nutrient;

    public long getFeedId() { return feedId; }
    public String getEmail() { return email; }
    public String getUserName() { return userName; }
    public String getUserImg() { return userImg; }
    public String getHeading() { return heading; }
    public String getShortdesc() { return shortdesc == null ? "" : shortdesc; }
    public Object getDescription() { return description; }
    public String getImage() { return image; }
    public String getVideo() { return video; }
    public long getPostTime() { return postTime; }
    public long getTotalLikes() { return totalLikes; }
    public void setTotalLikes(long totalLikes) { this.totalLikes = totalLikes; }
    public long getTotalComments() { return totalComments; }
    public void setTotalComments(long totalComments) { this.totalComments = totalComments; }
    public String getLikeStatus() { return likeStatus == null ? "" : likeStatus; }
    public void setLikeStatus(String likeStatus) { this.likeStatus = likeStatus; }
    /** Kind of post ("story", "recipe", ...); "" when the server sent none. */
    public String getType() { return type == null ? "" : type; }
    public String getOs() { return os; }
    public String getBand_type() { return band_type; }
    public boolean isAdmin() { return admin; }
    /** Nutrient details attached to a food post, or "NA" when the post carries none. */
    public Object getNutrient() { return nutrient == null ? "NA" : nutrient; }

    @Override
    public String toString() {
        // Leaves out the text, media and nutrient fields, so log lines stay short.
        return "CommunityForumEntityNew{feedId=" + feedId + ", email=" + email + ", userName=" + userName
                + ", heading=" + heading + ", totalLikes=" + totalLikes + ", totalComments=" + totalComments
                + ", likeStatus=" + likeStatus + ", postTime=" + postTime + "}";
    }
}
