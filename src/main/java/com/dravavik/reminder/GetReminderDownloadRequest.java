/*
 * Carries email, client OS and app version; the no-argument constructor leaves all three null for
 * later assignment.
 */
package com.dravavik.reminder;

public class GetReminderDownloadRequest {

    public String email ;
    public String clientOS ;
    public String appversion;

    public GetReminderDownloadRequest() {

    }

    public GetReminderDownloadRequest(String email, String clientOS, String appversion) {
        this.email = email;
        this.clientOS = clientOS;
        this.appversion = appversion;
    }
}
