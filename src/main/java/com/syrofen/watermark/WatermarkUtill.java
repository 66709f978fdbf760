package com.syrofen.watermark;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

/**
 * Watermark helpers: the watermark slots and small checks shared by watermark and app-list code.
 */
public class WatermarkUtill {

    public enum WatermarkType {
        SPLASH, SPLASH2, POPUP, MENU, FOOTER, MENU2, MENU3
    }

    /** True for packages installed as part of the system image (including updated system apps). */
    public static boolean isSystemPackage(PackageInfo packageInfo) {
        if (packageInfo == null || packageInfo.applicationInfo == null) {
            return false;
        }
        return (packageInfo.applicationInfo.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;
    }

    public static boolean isNotNull(String value) {
        return value != null && value.trim().length() > 0 && !value.equalsIgnoreCase("null");
    }

    public static boolean isEnabled(WatermarkType type, WatermarkPref pref) {
        return type != null && pref != null && pref.isWatermarkEnabled(type.name());
    }

    public static String getRedirectUrl(WatermarkPref pref, WatermarkType type) {
        return type == null || pref == null ? null : pref.getWatermarkRedirectUrl(type.name());
    }
}
