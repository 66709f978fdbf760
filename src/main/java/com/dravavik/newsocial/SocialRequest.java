/*
 * Mutable bean of three strings and two ints, with a getter and setter for each. Its email,
 * appversion and clientOS fields share names with the keys that ServiceRequestor's POST methods
 * add to every request body. The strings start as null and index and lastTime start as 0 until
 * they are set.
 */
package com.dravavik.newsocial;

public class SocialRequest {

    private String email;
    private String appversion;
    private String clientOS;
    private int index;
    private int lastTime;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAppversion() {
        return appversion;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }

    public String getClientOS() {
        return clientOS;
    }

    public void setClientOS(String clientOS) {
        this.clientOS = clientOS;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getLastTime() {
        return lastTime;
    }

    public void setLastTime(int lastTime) {
        this.lastTime = lastTime;
    }
}
