package com.dravavik.social;

/** A like ("L") or dislike ("D") made while offline, on a feed post or a reply, kept for a later send. */
public class CommunityOfflineLikes {
    private String id;
    private String choice;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChoice() {
        return choice;
    }

    public void setChoice(String choice) {
        this.choice = choice;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
