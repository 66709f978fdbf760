/*
 * Serializable reply, linked to its parent comment by commentid and to its post and cube by id,
 * with its author, a time and vote totals.
 */
package com.syrofen.models;

import java.io.Serializable;

/** A reply to a comment. */
public class Reply implements Serializable {
    public String replyid;
    public String commentid;
    public String cubeid;
    public String postid;
    public String email;
    public String name;
    public String reply;
    public long time;
    public long likes;
    public long dislikes;
}
