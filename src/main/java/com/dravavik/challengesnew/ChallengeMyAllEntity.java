/*
 * Carries one challenge's listing data as a plain bean: name, id, duration text, joining credits,
 * prize pot, image URL, join flag, status and type, plus header fields and a nested entity of the
 * same class. ChallengesAllFragment fills instances from the server's JSON.
 * ChallengesDetailActivity receives one as the Intent extra "Challenge", and implementing
 * Serializable is what lets it travel in that extra.
 */
package com.dravavik.challengesnew;

import java.io.Serializable;

public class ChallengeMyAllEntity implements Serializable {

    private String challengeName;
    /**
     * Sent as challengeId in the detail and join requests, and passed as a string to the
     * leaderboard screen.
     */
    private long challengeId;
    /**
     * Kept as the server's text, unparsed; optString gives an empty string when the key is absent.
     */
    private String duration;
    private int credits;
    private String imageUrl;
    private boolean isJoinStatus;
    private String challengeStatus;
    private String challengeType;
    private int creditsPot;
    /**
     * Set to 0 for entries parsed from the challenges array and 1 for entries parsed from the own
     * array.
     */
    private int TypeAll;
    private String header;
    /**
     * Boxed and defaulting to false, so getIsHeader returns null only after setIsHeader(null).
     */
    private Boolean isHeader=false;
    /**
     * Holds another entity of this same class; when this object is serialized, that reference is
     * written along with it.
     */
    private ChallengeMyAllEntity challenges;

    public int getTypeAll() {
        return TypeAll;
    }

    public void setTypeAll(int typeAll) {
        TypeAll = typeAll;
    }

    public ChallengeMyAllEntity getChallenges() {
        return challenges;
    }

    public void setChallenges(ChallengeMyAllEntity challenges) {
        this.challenges = challenges;
    }

    public long getChallengeId() {
        return challengeId;
    }

    public void setChallengeId(long challengeId) {
        this.challengeId = challengeId;
    }

    public String getChallengeName() {
        return challengeName;
    }

    public void setChallengeName(String challengeName) {
        this.challengeName = challengeName;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getCredits() {
        return credits;
    }

    public void setCredits(int credits) {
        this.credits = credits;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isJoinStatus() {
        return isJoinStatus;
    }

    public void setIsJoinStatus(boolean isJoinStatus) {
        this.isJoinStatus = isJoinStatus;
    }

    public String getChallengeStatus() {
        return challengeStatus;
    }

    public void setChallengeStatus(String challengeStatus) {
        this.challengeStatus = challengeStatus;
    }

    public String getChallengeType() {
        return challengeType;
    }

    public void setChallengeType(String challengeType) {
        this.challengeType = challengeType;
    }

    public int getCreditsPot() {
        return creditsPot;
    }

    public void setCreditsPot(int creditsPot) {
        this.creditsPot = creditsPot;
    }

    public String getHeader() {
        return header;
    }

    public Boolean getIsHeader() {
        return isHeader;
    }

    public void setHeader(String value) {
        this.header=value;
    }
    public void setIsHeader(Boolean value) {
        this.isHeader=value;
    }
}
