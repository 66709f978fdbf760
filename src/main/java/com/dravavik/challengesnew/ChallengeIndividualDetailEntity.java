/*
 * Holds the details of one challenge as plain mutable fields, each with a getter and setter pair
 * and no logic or validation. Times and the target are longs, counts and credits are ints, and
 * text values are strings, alongside a list of names. Every field keeps its Java default (0 or
 * null) until its setter runs.
 */
package com.dravavik.challengesnew;

import java.util.ArrayList;

public class ChallengeIndividualDetailEntity {
    /**
     * This is stored as a raw long like endDate, and nothing here checks that it comes before
     * endDate.
     */
    private long startDate;

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    private long endDate;
    private int playerNumber;
    private int creditsPot;
    private String challengeRule;
    private String challengeType;
    private String eventid;
    private String propertyid;
    private long challengeTarget;
    private String challengeStatus;
    /**
     * Any int is accepted as given; no range is enforced.
     */
    private int winPercent;
    /**
     * This is the same element type that ChallengeDownloadAdapter's constructor accepts, so this
     * list can be handed to it directly.
     */
    private ArrayList<String> downloaderList;
    private int credits;

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public int getPlayerNumber() {
        return playerNumber;
    }

    public void setPlayerNumber(int playerNumber) {
        this.playerNumber = playerNumber;
    }

    public int getCreditsPot() {
        return creditsPot;
    }

    public void setCreditsPot(int creditsPot) {
        this.creditsPot = creditsPot;
    }

    public String getChallengeRule() {
        return challengeRule;
    }

    public void setChallengeRule(String challengeRule) {
        this.challengeRule = challengeRule;
    }

    public String getChallengeType() {
        return challengeType;
    }

    public void setChallengeType(String challengeType) {
        this.challengeType = challengeType;
    }

    public String getEventid() {
        return eventid;
    }

    public void setEventid(String eventid) {
        this.eventid = eventid;
    }

    public String getPropertyid() {
        return propertyid;
    }

    public void setPropertyid(String propertyid) {
        this.propertyid = propertyid;
    }

    public long getChallengeTarget() {
        return challengeTarget;
    }

    public void setChallengeTarget(long challengeTarget) {
        this.challengeTarget = challengeTarget;
    }

    public String getChallengeStatus() {
        return challengeStatus;
    }

    public void setChallengeStatus(String challengeStatus) {
        this.challengeStatus = challengeStatus;
    }

    public int getWinPercent() {
        return winPercent;
    }

    public void setWinPercent(int winPercent) {
        this.winPercent = winPercent;
    }

    public ArrayList<String> getDownloaderList() {
        // Returns the held list itself, so a caller's changes alter this entity's state; it is
        // null until setDownloaderList is called.
        return downloaderList;
    }

    public void setDownloaderList(ArrayList<String> downloaderList) {
        // Stores the passed reference without copying it, so the caller and this entity share one
        // list afterwards.
        this.downloaderList = downloaderList;
    }

    public int getCredits() {
        return credits;
    }

    public void setCredits(int credits) {
        // This is kept separately from creditsPot, and setting one never changes the other.
        this.credits = credits;
    }
}
