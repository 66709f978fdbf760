/*
 * A plain holder for one row of the band's sport list, with a getter and a setter per column and a
 * toString that prints every field for logging.
 */
package com.dravavik.sport;

/**
 * One sport of the band's sport list in SportsTable; sportscheck is "true" when the sport is selected.
 */
public class SelectSportsEntity {

    /**
     * Defaults to 0 until set, and is held separately from serverId.
     */
    private long id;
    /**
     * Free text; nothing here checks its format.
     */
    private String date;
    private String sportsname;
    /**
     * Kept as text, not as a boolean; SportsSelectedActivity compares it with "true" ignoring
     * case, so null or any other value reads as unselected.
     */
    private String sportscheck;
    /**
     * Defaults to 0 until setServerId is called.
     */
    private long serverId;
    private String deviceType;
    private String userName;
    private String wristBandId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSportsname() {
        return sportsname;
    }

    public void setSportsname(String sportsname) {
        this.sportsname = sportsname;
    }

    public String getSportscheck() {
        return sportscheck;
    }

    public void setSportscheck(String sportscheck) {
        this.sportscheck = sportscheck;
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
        // Concatenation prints unset text fields as "null", so gaps stay visible in logs.
        return "SelectSportsEntity{"
                + "id=" + id
                + ", date=" + date
                + ", sportsname=" + sportsname
                + ", sportscheck=" + sportscheck
                + ", serverId=" + serverId
                + ", deviceType=" + deviceType
                + ", userName=" + userName
                + ", wristBandId=" + wristBandId
                + "}";
    }
}
