package com.dravavik.social;

import java.io.Serializable;

/** A forum topic a profile page can be opened from: its id and its kind ("story", "Success Story", ...). */
public class CommunityForumEntity implements Serializable {
    private long forumId;
    private String type;

    public long getForumId() {
        return forumId;
    }

    public String getType() {
        return type;
    }
}
