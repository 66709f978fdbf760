/*
 * A holder for one sport session that implements Serializable, so it can travel in an Intent extra
 * as SportDetailActivity reads it. It has a getter and a setter per field and a toString that
 * prints them all.
 */
package com.dravavik.sport;

/**
 * One sport session of SportsDetailTable: start/end in milliseconds, sport type code, steps and calories.
 */
public class SportsDetailEntity implements java.io.Serializable {

    /**
     * Start and end are both formatted directly by SportDetailActivity, so they must use the same
     * unit.
     */
    private long startTime;
    private long endTime;
    /**
     * A numeric code that this class gives no meaning to.
     */
    private int sportType;
    /**
     * An int that defaults to 0, so an unset step count prints as 0, not as blank.
     */
    private int sportStep;
    /**
     * Calories are text while steps are an int, so a null sportcal prints as "null" where unset
     * steps print 0.
     */
    private String sportcal;
    /**
     * Free text that this class stores without reading it.
     */
    private String details;
    /**
     * Defaults to 0 until setServerId is called.
     */
    private long serverId;
    private String deviceType;
    private String userName;
    private String wristBandId;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public int getSportStep() {
        return sportStep;
    }

    public void setSportStep(int sportStep) {
        this.sportStep = sportStep;
    }

    public String getSportcal() {
        return sportcal;
    }

    public void setSportcal(String sportcal) {
        this.sportcal = sportcal;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public long getServerId() {
        return serverId;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getWristBandId() {
        return wristBandId;
    }

    public void setWristBandId(String wristBandId) {
        this.wristBandId = wristBandId;
    }

    @Override
    public String toString() {
        // Prints every field, with unset text fields shown as "null".
        return "SportsDetailEntity{"
                + "startTime=" + startTime
                + ", endTime=" + endTime
                + ", sportType=" + sportType
                + ", sportStep=" + sportStep
                + ", sportcal=" + sportcal
                + ", details=" + details
                + ", serverId=" + serverId
                + ", deviceType=" + deviceType
                + ", userName=" + userName
                + ", wristBandId=" + wristBandId
                + "}";
    }
}
