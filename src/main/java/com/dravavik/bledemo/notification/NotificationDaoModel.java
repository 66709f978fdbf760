/*
 * Plain bean holding one stored app entry; NotificationBiz compares its package name with that of
 * each posted notification to decide whether the notification goes to the band.
 */
package com.dravavik.bledemo.notification;

import android.graphics.drawable.Drawable;

/**
 * One app row of NotificationTable: whether the app's notifications go to the band.
 */
public class NotificationDaoModel {

    /**
     * Row id, which stays 0 until it is set.
     */
    private int id;
    private Drawable icon;
    private String appname;
    /**
     * Compared with equals, not as a prefix, so it must hold the exact package name that a
     * notification is posted under.
     */
    private String packageName;
    private boolean enable;
    private boolean defaultNotification;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isDefaultNotification() {
        return defaultNotification;
    }

    public void setDefaultNotification(boolean defaultNotification) {
        this.defaultNotification = defaultNotification;
    }

    @Override
    public String toString() {
        // Includes the icon through the Drawable's own toString, unlike the plain values of the
        // other fields.
        return "NotificationDaoModel{"
                + "id=" + id
                + ", icon=" + icon
                + ", appname=" + appname
                + ", packageName=" + packageName
                + ", enable=" + enable
                + ", defaultNotification=" + defaultNotification
                + "}";
    }
}
