/*
 * Holds one coffee log row as a plain bean: each setter stores its argument as given and each
 * getter returns the field. Nothing here parses, checks or converts the text values, so callers
 * must turn date, volumes, time and position into numbers themselves.
 */
package com.dravavik.coffee;

/**
 * One coffee row. Date is epoch seconds as text, volumes are numbers as text, time is the
 * logging time in milliseconds as text and position the clicked cup as text.
 */
public class CoffeeEntity {

    private long id;
    private String date;
    /**
     * Starts as "0" rather than null, so a row whose volume is never set still yields numeric
     * text; cupVolume below follows the same rule.
     */
    private String greenTeaVolume = "0";
    private int cupNumber;
    private String cupVolume = "0";
    private String email;
    /**
     * A primitive, so it reads 0 until setServerId is called; date, email, position and time read
     * null until set.
     */
    private long serverId;
    private String position;
    private String time;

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

    public String getGreenTeaVolume() {
        return greenTeaVolume;
    }

    public void setGreenTeaVolume(String greenTeaVolume) {
        this.greenTeaVolume = greenTeaVolume;
    }

    public int getCupNumber() {
        return cupNumber;
    }

    public void setCupNumber(int cupNumber) {
        this.cupNumber = cupNumber;
    }

    public String getCupVolume() {
        return cupVolume;
    }

    public void setCupVolume(String cupVolume) {
        this.cupVolume = cupVolume;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public long getServerId() {
        return serverId;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // Prints greenTeaVolume under the label "volume" and leaves out email, so a logged row
        // never shows the address.
        return "CoffeeEntity{id=" + id + ", date=" + date + ", volume=" + greenTeaVolume + ", cupNumber=" + cupNumber
                + ", cupVolume=" + cupVolume + ", position=" + position + ", time=" + time + ", serverId=" + serverId + "}";
    }
}
