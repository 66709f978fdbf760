/*
 * Fixed screen and event names handed as strings to the event logger, as ContestActivity does with
 * Promotions on create. Some values contain spaces and differ from their field names, e.g.
 * CommunityWritePost is "Community Write Post", so logged names must be taken from these values
 * and not built from field names.
 */
package com.dravavik.social;

public class EventConstants {

    public static final String Favourites = "Favourites";
    public static final String JuiceHistory = "JuiceHistory";
    public static final String CommunityDetail = "CommunityDetail";
    public static final String CommunityComment = "CommunityComment";
    public static final String CommunityRecipe = "CommunityRecipe";
    public static final String CommunityWritePost = "Community Write Post";
    public static final String CommunityInsertRecipe = "Community Insert Recipe";
    public static final String ImagePickPrompt = "ImagePickPrompt";
    public static final String Promotions = "Promotions";
    public static final String LogDiary = "LogDiary";
    public static final String ChallengeAllDetail = "ChallengeAllDetail";
    public static final String EvnoMexDrive = "EvnoMex Drive";
    public static final String Settings ="Settings";
    public static final String Reminders = "Reminders";
    public static final String DashBoardSettings = "DashBoardSettings";
    public static final String ProfileSetup = "Profile Setup";
}
