/*
 * Checks five kinds of access the app relies on and can warn the user when any is missing: reading
 * SMS, reading the call log, notification listener access, drawing over other apps, and exemption
 * from battery optimization. getPermissionStatus runs each private check in turn and builds a
 * comma-joined list of the missing items. getDailog calls it and opens showDialog only when that
 * list is non-empty. Below API 23, the overlay and battery checks use flags stored in
 * FitSharedPrefreces instead of asking the system. The dialog shows fixed text and does not name
 * the missing items.
 */
package com.caltalio;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dravavik.bledemo.dravavik.FitSharedPrefreces;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

public class PermissionNotiFication {
    Context context;
    FitSharedPrefreces fitSharedPrefreces;
    /**
     * Key in Settings.Secure whose value is the colon-separated list of enabled notification
     * listener components.
     */
    public static final String ENABLED_NOTIFICATION_LISTENERS = "enabled_notification_listeners";
    String strpermission = "ALERT: The permissions required for smoother connection between the device and the app are not enabled. Enable them now?";
    /**
     * Holds the dialog most recently built by showDialog; its click and cancel listeners dismiss
     * through this field rather than their own argument.
     */
    Dialog dialognodevice;

    public PermissionNotiFication(Context context) {
        this.context = context;
        fitSharedPrefreces = new FitSharedPrefreces(context);
    }

    /**
     * Returns true only when READ_SMS is granted at runtime, and logs the raw check result first.
     */
    private boolean checkSMSNotiPermission() {
        int permissionCheck = ContextCompat
                .checkSelfPermission(context,
                        Manifest.permission.READ_SMS);
        MyLogger.println("check>>>>>sms and call permission>sms>>" + permissionCheck);
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    private boolean checkCallNotiPermission() {
        int permissionCheck2 = ContextCompat
                .checkSelfPermission(context,
                        Manifest.permission.READ_CALL_LOG);
        MyLogger.println("check>>>>>sms and call permission>call>>" + permissionCheck2);
        if (permissionCheck2 == PackageManager.PERMISSION_GRANTED) {
            return true;

        } else {
            return false;
        }
    }

    /**
     * Splits the secure setting on ':' into flattened component names and returns true as soon as
     * one of them parses to this app's package. An absent or empty setting, or entries that fail
     * to parse, lead to false. For example, "pkg.a/.S1:pkg.b/.S2" matches when the app's package
     * is pkg.b.
     */
    private boolean checkNotiFiactionPermission() {
        String pkgName = context.getPackageName();
        final String flat = Settings.Secure.getString(context.getContentResolver(),
                ENABLED_NOTIFICATION_LISTENERS);

        if (!TextUtils.isEmpty(flat)) {
            String[] names = flat.split(":");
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

    /**
     * Below API 23 there is no system overlay query, so the stored preference decides; from API 23
     * on, Settings.canDrawOverlays gives the answer.
     */
    private boolean checkFloatingWindow() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

            if (fitSharedPrefreces.isAllowWindowPopupPrmission()) {
                return true;
            } else {
                return false;
            }

        } else if (!Settings.canDrawOverlays(context)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * From API 23 on, asks PowerManager whether this package is exempt from battery optimization;
     * on older versions it falls back to the stored preference flag.
     */
    private boolean checkbatteryOptimization() {

        PowerManager powerManager = (PowerManager) context.getSystemService(context.POWER_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (powerManager.isIgnoringBatteryOptimizations(context.getPackageName())) {

                return true;

            } else {

                return false;

            }
        } else {

            if (fitSharedPrefreces.isAllowBatteryermission()) {

                return true;

            } else {

                return false;

            }
        }

    }

    /**
     * Appends a label for each failed check in a fixed order. Every label after SMS gets a leading
     * comma, so the text starts with a comma when SMS is granted. With only Call and Battery
     * missing, it reads ",Call ,Battery Optimization". An empty builder means every check passed.
     */
    public StringBuilder getPermissionStatus() {

        StringBuilder notiStr = new StringBuilder();

        if (!checkSMSNotiPermission()) {

            notiStr.append("SMS ");
        }
        if (!checkCallNotiPermission()) {

            notiStr.append(",");
            notiStr.append("Call ");
        }
        if (!checkNotiFiactionPermission()) {

            notiStr.append(",");
            notiStr.append("Notification Access");

        }
        if (!checkFloatingWindow()) {

            notiStr.append(",");
            notiStr.append("Floating Window");

        }
        if (!checkbatteryOptimization()) {

            notiStr.append(",");
            notiStr.append("Battery Optimization");

        }

        return notiStr;
    }

    public void getDailog() {
        String perStr = getPermissionStatus().toString();
        // Any missing item makes the string non-empty, and that is the only case in which the
        // dialog is shown.
        if (!perStr.equalsIgnoreCase("")) {

            showDialog(context);
        }
    }

    //Dialog asking the user to enable the missing permissions
    public void showDialog(Context context) {
        try {
            System.out.println("BackgroundConnectionCall.showDialog dialog 1");
            dialognodevice = new Dialog(context) {


                @Override
                public void dismiss() {
                    super.dismiss();
                }
            };
            // requestFeature has to run before setContentView, because the window rejects feature
            // requests once content is set.
            dialognodevice.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialognodevice.setContentView(R.layout.dialog_noti_alert);
            dialognodevice.setTitle("");
            // Copies the current window attributes, then sets the width to fill the screen and the
            // height to wrap the content.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialognodevice.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.FILL_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            dialognodevice.getWindow().setAttributes(lp);
            // A transparent background removes the default dialog frame, so only the inflated
            // layout is drawn.
            dialognodevice
                    .getWindow()
                    .setBackgroundDrawable(
                            new ColorDrawable(Color.TRANSPARENT));

            TextView tvok = (TextView) dialognodevice
                    .findViewById(R.id.ok_button);
            TextView desc = (TextView) dialognodevice
                    .findViewById(R.id.desc_noti);
            desc.setText(strpermission);
            // The OK button only closes the dialog; it opens no settings screen.
            tvok.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialognodevice.dismiss();

                }
            });

            // Cancelling, for example with Back, also goes through dismiss on the stored dialog.
            dialognodevice
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {

                            dialognodevice.dismiss();
                        }
                    });

            dialognodevice.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
