package com.dravavik.social;

/**
 * Flags shared by the community screens: shouldRefreshView asks the feed to reload when it is shown
 * again (set when a comment or detail screen is opened); forumDetailEntity is the post being edited.
 */
public class CommunityMainNew {
    public static boolean shouldRefreshView = false;
    public static CommunityForumEntityNew forumDetailEntity;
}
