/*
 * Mutable bean of five string fields, each null until its setter is called. Its email, appversion
 * and clientOS fields share names with the keys that ServiceRequestor's POST methods add to each
 * body. planId and times are held as strings, so any numeric form is left to the caller.
 */
package com.dravavik.newsocial;

public class TrainingPlansDetailsRequest {

    private String email;
    private String appversion;
    private String clientOS;
    private String planId;
    private String times;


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

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }
}
