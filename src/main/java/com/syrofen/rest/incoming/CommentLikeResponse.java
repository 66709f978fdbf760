package com.syrofen.rest.incoming;

/** Like/dislike totals of a comment or reply after a vote. */
public class CommentLikeResponse {
    public boolean status;
    public String msg;
    public long likes;
    public long dislikes;
}
