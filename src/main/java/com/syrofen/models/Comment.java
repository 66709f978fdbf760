/*
 * Serializable comment, linked to its post and cube by id, with its author's email and name, a
 * time and like/dislike totals.
 */
package com.syrofen.models;

import java.io.Serializable;

/** A comment on a post. */
public class Comment implements Serializable {
    public String commentid;
    public String cubeid;
    public String postid;
    public String email;
    public String name;
    public String comment;
    public long time;
    public long likes;
    public long dislikes;
}
