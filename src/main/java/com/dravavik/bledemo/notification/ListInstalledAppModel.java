/*
 * Holds one installed app's label, package name and icon as a plain bean for the app list.
 */
package com.dravavik.bledemo.notification;

import android.graphics.drawable.Drawable;

/**
 * An installed, non-system app offered for band notifications.
 */
public class ListInstalledAppModel {

    private String appName;
    private String appPackage;
    /**
     * The Drawable reference is stored as given, so the model holds the icon that was loaded.
     */
    private Drawable icon;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    /**
     * Text form without the icon, for logging or listing; toString below adds the Drawable's own
     * text.
     */
    public String toStringList() {
        return "appName=" + appName + ", appPackage=" + appPackage;
    }

    @Override
    public String toString() {
        return "ListInstalledAppModel{"
                + "appName=" + appName
                + ", appPackage=" + appPackage
                + ", icon=" + icon
                + "}";
    }
}
