/*
 * Holds one comment's data as a plain serializable bean with a getter and setter per field: its
 * text, commenter details, an image, like and reply counts, a like status and one nested reply.
 * Its toString renders the whole object as JSON through Gson, the nested reply included.
 */
package com.dravavik.social;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Java serialization of an instance also writes the nested reply, so ReplyEntity must be
 * serializable whenever reply is non-null, or writing fails.
 */
public class CommentsEntityNew implements Serializable {
    private long commentDate;
    private int commentId;
    private String commentMesz;
    private String commenterEmail;
    private String commenterName;
    private String commenterUrl;
    private String image;
    private int likeStatus;
    private ReplyEntity reply;
    private long totalLikes;
    private long totalReply;

    /**
     * Numbers start at zero and references at null until setters or Gson fill them in.
     */
    public CommentsEntityNew() {
    }

    public String getImage() {
        return this.image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getCommentId() {
        return this.commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public String getCommenterEmail() {
        return this.commenterEmail;
    }

    public void setCommenterEmail(String commenterEmail) {
        this.commenterEmail = commenterEmail;
    }

    public String getCommenterUrl() {
        return this.commenterUrl;
    }

    public void setCommenterUrl(String commenterUrl) {
        this.commenterUrl = commenterUrl;
    }

    public String getCommenterName() {
        return this.commenterName;
    }

    public void setCommenterName(String commenterName) {
        this.commenterName = commenterName;
    }

    public String getCommentMesz() {
        return this.commentMesz;
    }

    public void setCommentMesz(String commentMesz) {
        this.commentMesz = commentMesz;
    }

    public long getCommentDate() {
        return this.commentDate;
    }

    public void setCommentDate(long commentDate) {
        this.commentDate = commentDate;
    }

    public long getTotalReply() {
        return this.totalReply;
    }

    public void setTotalReply(long totalReply) {
        this.totalReply = totalReply;
    }

    public ReplyEntity getReply() {
        return this.reply;
    }

    public void setReply(ReplyEntity reply) {
        this.reply = reply;
    }

    public long getTotalLikes() {
        return this.totalLikes;
    }

    public void setTotalLikes(long totalLikes) {
        this.totalLikes = totalLikes;
    }

    public int getLikeStatus() {
        return this.likeStatus;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }

    /**
     * Gson writes each non-null field under its Java field name, so renaming a field changes the
     * JSON keys. Null fields, such as an unset reply, are left out by default.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
