/*
 * Carries email, client OS, app version and reminder data; neither constructor sets reminderData,
 * so it stays null until assigned.
 */
package com.dravavik.reminder;

public class GetReminderUploadRequest {

    public String email ;
    public String clientOS ;
    public String appversion;
    public ReminderJson reminderData;

    public GetReminderUploadRequest() {

    }

    public GetReminderUploadRequest(String email, String clientOS, String appversion) {
        this.email = email;
        this.clientOS = clientOS;
        this.appversion = appversion;
    }
}
