/*
 * Holds one promoted app entry as Gson fills it from the server JSON, with field names matching
 * the response keys.
 */
package com.dravavik.more;

public class MoreApps {
    /**
     * credits is read by direct field access in the adapter and shown as text. package_name
     * decides the install state, and app_url is the link opened on install.
     */
    String appName;
    String app_icon;
    String app_banner;
    String app_url;
    String package_name;
    String credits;

    public String getCredits() {
        return credits;
    }

    public void setCredits(String credits) {
        this.credits = credits;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }



    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
    public String getApp_icon() {
        return app_icon;
    }

    public void setApp_icon(String app_icon) {
        this.app_icon = app_icon;
    }

    public String getApp_banner() {
        return app_banner;
    }

    public void setApp_banner(String app_banner) {
        this.app_banner = app_banner;
    }

    public String getApp_url() {
        return app_url;
    }

    public void setApp_url(String app_url) {
        this.app_url = app_url;
    }
}
