/*
 * On ACTION_PACKAGE_REPLACED, turns the notification setting back on in SettingSharedData. For
 * every action it received, it then logs whether this app is currently an enabled notification
 * listener, using the context saved in onReceive.
 */
package com.dravavik.social;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.SettingSharedData;

public class PackageReplaceAc extends BroadcastReceiver {
    Context context;
    SettingSharedData settingSharedData;

    @Override
    public void onReceive(Context context, Intent arg1) {
        // isEnabled reads this field, so it must be set before the log call.
        this.context = context;
        settingSharedData = new SettingSharedData(context);
        if (arg1.getAction().equals(Intent.ACTION_PACKAGE_REPLACED)) {
            settingSharedData.setNotificatioEnable(true);
        }

        MyLogger.println("android.intent.action.PACKAGE_REPLACED>>>action.PACKAGE_REPLACED>>1>>" + arg1.getAction() + "=====" + isEnabled());


    }

    // Checks whether this app is among the enabled notification listeners
    private boolean isEnabled() {
        String pkgName = context.getPackageName();
        final String flat = Settings.Secure.getString(context.getContentResolver(),
                "enabled_notification_listeners");
        // The setting holds flattened component names joined by ":". Entries that cannot be parsed
        // are skipped, and a match on package name alone is enough: "com.a/.Svc:com.b/.Svc"
        // matches when the package is com.b.
        if (!TextUtils.isEmpty(flat)) {
            final String[] names = flat.split(":");
            for (int i = 0; i < names.length; i++) {
                final ComponentName cn = ComponentName.unflattenFromString(names[i]);
                if (cn != null) {
                    if (TextUtils.equals(pkgName, cn.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void showwindow() {


    }

}
