/*
 * Static helpers that show a single shared confirmation dialog and, once the user confirms, open
 * vendor or platform settings screens for auto-start or battery optimization. Progress is stored
 * in AppPreference. The isFirst stage picks the dialog wording, and the dialog button advances it.
 * The call… methods set valucount before the dialog reads it. The …dialog variants skip the prompt
 * and open the screens directly. startWindowNoti opens AppAccessTutorial shortly after a settings
 * screen launches. writeLogs appends text to a file on external storage.
 */
package com.app.defaultsetting.Utility;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.defaultsetting.DefaultSetting;
import com.app.defaultsetting.preference.AppPreference;
import com.app.publish.defaultsetting.R;

import java.io.File;
import java.io.FileWriter;

public class Utility {
    /**
     * Holds the dialog most recently built by showDialog; each call replaces it, so at most one
     * dialog from this class is showing at a time.
     */
    public static Dialog dialog;
    /**
     * Mirrors whether the current dialog is visible; it is kept up to date by the show and dismiss
     * overrides in showDialog.
     */
    public static boolean checkPromptStatus;
    /**
     * Picks the wording in showDialog: 1 selects the "first" strings, and any other value selects
     * the alternate strings. The call… methods store it before building the dialog, and showDialog
     * reads it directly.
     */
    public static int valucount;

    /**
     * The confirm handler sets AUTOSTARTMANAGER before trying any launch, so the next
     * DefaultSetting call moves on to the battery prompt even if no screen opened. The nested
     * catches try known start-up manager components one after another. Only the final candidate
     * also schedules the tutorial with type true, and it is launched outside any try.
     */
    public static void callOppoAutoStart(final Context context, int valucount) {
        Utility.valucount = valucount;
        showDialog(context, new showDialogMain() {
            @Override
            public void yes() {

                AppPreference appPreference = new AppPreference(context);
                appPreference.setBoolean(AppPreference.AUTOSTARTMANAGER,true);
                // On other manufacturers the flag is still set, but nothing is launched.
                if (Build.MANUFACTURER.equalsIgnoreCase("oppo")) {
                    try {
                        Intent intent = new Intent();
                        intent.setClassName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity");
                        context.startActivity(intent);
                    } catch (Exception e) {
                        try {
                            Intent intent = new Intent();
                            intent.setClassName("com.oppo.safe",
                                    "com.oppo.safe.permission.startup.StartupAppListActivity");
                            context.startActivity(intent);
                        } catch (Exception ee) {
                            try {
                                Intent intent = new Intent();
                                intent.setClassName("com.coloros.safecenter",
                                        "com.coloros.safecenter.startupapp.StartupAppListActivity");
                                context.startActivity(intent);
                            } catch (Exception eee) {
                                Intent intent = new Intent();
                                intent.setClassName("com.coloros.safecenter",
                                        "com.coloros.privacypermissionsentry.PermissionTopActivity");
                                context.startActivity(intent);
                                startWindowNoti(context, true);
                            }
                        }
                    }
                }
            }

            // showDialog only ever invokes yes(), so this handler is not reached from the dialog
            // shown here.
            @Override
            public void No() {
            }
        }, "Ignore StartUp Manager");


    }

    /**
     * Opens auto-start settings through a single intent action instead of a component name. If no
     * activity handles it, the exception is swallowed and the flag stays set.
     */
    public static void callXiamiAutoStart(final Context context, int valucount) {
        Utility.valucount = valucount;

        showDialog(context, new showDialogMain() {
            @Override
            public void yes() {
                AppPreference appPreference = new AppPreference(context);
                appPreference.setBoolean(AppPreference.AUTOSTARTMANAGER,true);
                try {
                    Intent intent = new Intent("miui.intent.action.OP_AUTO_START").addCategory(Intent.CATEGORY_DEFAULT);
                    context.startActivity(intent);
                } catch (Exception eee) {
                }
            }

            @Override
            public void No() {
            }
        }, "Ignore StartUp Manager");


    }

    /**
     * Same flag update and launch chain as the confirm handler of callOppoAutoStart, run straight
     * away with no prompt.
     */
    public static void callOppoAutoStartdialog(Context context, int valucount) {
        Utility.valucount = valucount;

        AppPreference appPreference = new AppPreference(context);
        appPreference.setBoolean(AppPreference.AUTOSTARTMANAGER,true);
        if (Build.MANUFACTURER.equalsIgnoreCase("oppo")) {
            try {
                Intent intent = new Intent();
                intent.setClassName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity");
                context.startActivity(intent);
            } catch (Exception e) {
                try {
                    Intent intent = new Intent();
                    intent.setClassName("com.oppo.safe",
                            "com.oppo.safe.permission.startup.StartupAppListActivity");
                    context.startActivity(intent);
                } catch (Exception ee) {
                    try {
                        Intent intent = new Intent();
                        intent.setClassName("com.coloros.safecenter",
                                "com.coloros.safecenter.startupapp.StartupAppListActivity");
                        context.startActivity(intent);
                    } catch (Exception eee) {
                        Intent intent = new Intent();
                        intent.setClassName("com.coloros.safecenter",
                                "com.coloros.privacypermissionsentry.PermissionTopActivity");
                        context.startActivity(intent);
                        startWindowNoti(context, true);
                    }
                }
            }
        }
    }

    /**
     * Prompt-free version of callXiamiAutoStart; a failed launch is swallowed.
     */
    public static void callXiamiAutoStartdialog(Context context, int valucount) {
        Utility.valucount = valucount;
        AppPreference appPreference = new AppPreference(context);
        appPreference.setBoolean(AppPreference.AUTOSTARTMANAGER,true);
        try {
            Intent intent = new Intent("miui.intent.action.OP_AUTO_START").addCategory(Intent.CATEGORY_DEFAULT);
            context.startActivity(intent);
        } catch (Exception eee) {
        }
    }
    /**
     * Prompt-free Vivo launch. startActivity is not wrapped in try here, so any exception it
     * throws reaches the caller.
     */
    public static void callVivoAutoStartdialog(Context context, int valucount) {
        AppPreference appPreference = new AppPreference(context);
        appPreference.setBoolean(AppPreference.AUTOSTARTMANAGER,true);
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.vivo.permissionmanager",
                "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));
        context.startActivity(intent);
    }
    /**
     * The confirm handler marks AUTOSTARTMANAGER and then opens the background start-up manager
     * component; a launch failure is swallowed.
     */
    public static void callVivoAutoStart(final Context context, int valucount) {
        Utility.valucount = valucount;

        showDialog(context, new showDialogMain() {
            @Override
            public void yes() {

                AppPreference appPreference = new AppPreference(context);
                appPreference.setBoolean(AppPreference.AUTOSTARTMANAGER,true);
                try {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName("com.vivo.permissionmanager",
                            "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));
                    context.startActivity(intent);
                } catch (Exception eee) {
                }
            }

            @Override
            public void No() {
            }
        }, "Ignore StartUp Manager");


    }


    /**
     * Below API 22 this does nothing apart from the log line. From API 22 on, it shows the "Ignore
     * Battery Optimizer" prompt. On confirm it sets BATTERYMANAGER, then opens the vendor
     * power-consumption screen on one manufacturer (plus the tutorial on API 24+). Elsewhere it
     * tries a vendor intent action twice and then the platform's battery-optimization settings
     * list. Every launch failure is swallowed after logging.
     */
    public static void callBettaryOpt(final Context context, int valucount) {
        Utility.valucount = valucount;
        new AppPreference(context);

        // The optimization state is only printed; it does not decide whether the prompt appears.
        System.out.println("Utility.callBettaryOpt check isBatteryOptimized(applicationContext) "+ Utility.isBatteryOptimized(context));



            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                showDialog(context, new showDialogMain() {
                    @Override
                    public void yes() {
                        System.out.println("Utility.callBettaryOpt check value call main "+ Utility.isBatteryOptimized(context));

                        if (Build.MANUFACTURER.equalsIgnoreCase("OPPO")) {
                            try {
                                AppPreference appPreference = new AppPreference(context);
                                appPreference.setBoolean(AppPreference.BATTERYMANAGER,true);
                                Intent intent = new Intent();
                                intent.setClassName("com.coloros.oppoguardelf", "com.coloros.powermanager.fuelgaue.PowerConsumptionActivity");
                                context.startActivity(intent);
                                // The tutorial with type false, showing the battery image, is
                                // scheduled only on API 24 and later.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    Utility.startWindowNoti(context, false);
                                }
                            } catch (Exception e) {
                            }
                        } else {
                            // This repeats the outer version check, so inside this prompt it is
                            // always true.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                                AppPreference appPreference = new AppPreference(context);
                                appPreference.setBoolean(AppPreference.BATTERYMANAGER,true);
                                System.out.println("Utility.callBettaryOpt check isBatteryOptimized(applicationContext) inner "+ Utility.isBatteryOptimized(context));

                                try {

                                    Intent intent = new Intent("miui.intent.action.POWER_HIDE_MODE_APP_LIST").addCategory(Intent.CATEGORY_DEFAULT);
                                    context.startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    try {
                                        Intent intent = new Intent("miui.intent.action.POWER_HIDE_MODE_APP_LIST").addCategory(Intent.CATEGORY_DEFAULT);
                                        context.startActivity(intent);
                                    } catch (Exception eee) {
                                        eee.printStackTrace();

                                        try {
                                            // Last fallback: the standard platform list of apps
                                            // and their battery-optimization state.
                                            Intent intent = new Intent(android.provider.Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
                                            context.startActivity(intent);
                                        } catch (Exception ee) {
                                            ee.printStackTrace();

                                        }
                                    }
                                }

                            }
                        }
                    }

                    @Override
                    public void No() {
                    }
                }, "Ignore Battery Optimizer");

            }

    }
    /**
     * Prompt-free version of callBettaryOpt: the same version gate, flag write and launch chain,
     * run immediately.
     */
    public static void callBettaryOptdialog(final Context context, int valucount) {
        Utility.valucount = valucount;
        new AppPreference(context);

        System.out.println("Utility.callBettaryOpt check isBatteryOptimized(applicationContext) "+ Utility.isBatteryOptimized(context));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                System.out.println("Utility.callBettaryOpt check value call main "+ Utility.isBatteryOptimized(context));

                if (Build.MANUFACTURER.equalsIgnoreCase("OPPO")) {
                    try {
                        AppPreference appPreference = new AppPreference(context);
                        appPreference.setBoolean(AppPreference.BATTERYMANAGER,true);
                        Intent intent = new Intent();
                        intent.setClassName("com.coloros.oppoguardelf", "com.coloros.powermanager.fuelgaue.PowerConsumptionActivity");
                        context.startActivity(intent);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Utility.startWindowNoti(context, false);
                        }
                    } catch (Exception e) {
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        AppPreference appPreference = new AppPreference(context);
                        appPreference.setBoolean(AppPreference.BATTERYMANAGER,true);
                        System.out.println("Utility.callBettaryOpt check isBatteryOptimized(applicationContext) inner "+ Utility.isBatteryOptimized(context));


                        try {

                            Intent intent = new Intent("miui.intent.action.POWER_HIDE_MODE_APP_LIST").addCategory(Intent.CATEGORY_DEFAULT);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            try {
                                Intent intent = new Intent("miui.intent.action.POWER_HIDE_MODE_APP_LIST").addCategory(Intent.CATEGORY_DEFAULT);
                                context.startActivity(intent);
                            } catch (Exception eee) {
                                e.printStackTrace();

                                try {
                                    Intent intent = new Intent(android.provider.Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
                                    context.startActivity(intent);
                                } catch (Exception ee) {
                                    e.printStackTrace();

                                }
                            }
                        }

                    }
                }

            }

    }
    /**
     * Returns true when the app is still subject to battery optimization. On API 23+ that is the
     * inverse of PowerManager.isIgnoringBatteryOptimizations for this package. Older versions have
     * no such check, so the method reports true.
     */
    public static boolean isBatteryOptimized(Context context) {
        PowerManager pm = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
        String packageName = context.getApplicationContext().getPackageName();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return !(pm.isIgnoringBatteryOptimizations(packageName));
        }

        return true;
    }

    /**
     * Callback for showDialog: yes() runs when the dialog button is tapped, before the stage
     * update and dismiss.
     */
    interface showDialogMain {
        void yes();

        void No();
    }

    /**
     * Builds a fresh non-cancelable dialog and fills its text from the isFirst stage and
     * valucount. Stage 1 shows the auto-start wording and clears BATTERYMANAGER. Stage 2 shows the
     * battery wording with the battery header visible. Any other stage shows the battery wording,
     * with the header hidden, only when OTHERTMANAGER is true; otherwise the layout's default text
     * stays. Example: isFirst 2 with valucount 1 gives battery_header,
     * window_battery_optimization_first and its _sub line.
     */
    public static void showDialog(final Context context, final showDialogMain showDialogMain, String title) {
        //first checking if the dialog is already shown then dismiss it and show new
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Anonymous subclass so every show or dismiss, including the dismiss of a previous dialog
        // above, keeps checkPromptStatus in step.
        dialog = new Dialog(context) {
            @Override
            public void dismiss() {
                super.dismiss();
                checkPromptStatus = false;
            }

            @Override
            public void show() {
                super.show();
                checkPromptStatus = true;
            }

        };
        // Must run before setContentView, because Android rejects window features requested after
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.open_setting_prompt);


        // Back and outside taps do not close it, so the save button is the only way out.
        dialog.setCancelable(false);
        // Copies the window's current attributes and overrides only size and gravity, giving a
        // full-width, content-height dialog centred on screen.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        TextView main_title = (TextView) dialog.findViewById(R.id.main_title);

        TextView textView = (TextView) dialog.findViewById(R.id.desc_id);
        TextView textViewSub = (TextView) dialog.findViewById(R.id.desc_id_sub);
        TextView textViewSucess = (TextView) dialog.findViewById(R.id.sucees_txt);
        LinearLayout imageOne = (LinearLayout) dialog.findViewById(R.id.imageOne);

        TextView imageThree = (TextView) dialog.findViewById(R.id.imageThree);
        LinearLayout idheadBattery = (LinearLayout) dialog.findViewById(R.id.id_head_battery);


        AppPreference appPreference = new AppPreference(context);
        if(appPreference.getIsFirst()==1)
        {
            if(valucount==1) {
                main_title.setText(context.getResources().getString(R.string.auto_start_header));
                textView.setText(context.getResources().getString(R.string.window_permission_first));
                imageOne.setBackgroundColor(context.getResources().getColor(R.color.app_color_grey));
                imageThree.setBackground(context.getResources().getDrawable(R.drawable.circlepinkapp));
            }
            else
            {
                main_title.setText(context.getResources().getString(R.string.auto_start_header));
                textView.setText(context.getResources().getString(R.string.window_permission_th_fi));
                imageOne.setBackgroundColor(context.getResources().getColor(R.color.app_color_grey));
                imageThree.setBackground(context.getResources().getDrawable(R.drawable.circlepinkapp));
            }
            // Entering the auto-start stage resets the battery flag so the battery step starts
            // unmarked.
            new AppPreference(context).setBoolean(AppPreference.BATTERYMANAGER,false);

        }else if(appPreference.getIsFirst()==2)
        {
            idheadBattery.setVisibility(View.VISIBLE);
            if(valucount==1) {

                main_title.setText(context.getResources().getString(R.string.battery_header));
                textView.setText(context.getResources().getString(R.string.window_battery_optimization_first));
                textViewSub.setText(context.getResources().getString(R.string.window_battery_optimization_first_sub));
                imageOne.setBackgroundColor(context.getResources().getColor(R.color.app_color));
                imageThree.setBackground(context.getResources().getDrawable(R.drawable.circleapp));
                textViewSucess.setBackground(context.getResources().getDrawable(R.drawable.daysuccess));
                textViewSucess.setText("");
            }
            else
            {
                main_title.setText(context.getResources().getString(R.string.battery_header));
                textView.setText(context.getResources().getString(R.string.window_battery_optimization_th_fi));
                textViewSub.setText(context.getResources().getString(R.string.window_battery_optimization_th_fi_sub));
                imageOne.setBackgroundColor(context.getResources().getColor(R.color.app_color));
                imageThree.setBackground(context.getResources().getDrawable(R.drawable.circleapp));
                textViewSucess.setBackground(context.getResources().getDrawable(R.drawable.daysuccess));
                textViewSucess.setText("");
            }
        }else
        {
            if(appPreference.getBoolean(AppPreference.OTHERTMANAGER)) {
                idheadBattery.setVisibility(View.GONE);
                if (valucount == 1) {

                    main_title.setText(context.getResources().getString(R.string.battery_header));
                    textView.setText(context.getResources().getString(R.string.window_battery_optimization_first));
                    textViewSub.setText(context.getResources().getString(R.string.window_battery_optimization_first_sub));
                    imageOne.setBackgroundColor(context.getResources().getColor(R.color.app_color));
                    imageThree.setBackground(context.getResources().getDrawable(R.drawable.circleapp));
                    textViewSucess.setBackground(context.getResources().getDrawable(R.drawable.daysuccess));
                    textViewSucess.setText("");
                } else {
                    main_title.setText(context.getResources().getString(R.string.battery_header));
                    textView.setText(context.getResources().getString(R.string.window_battery_optimization_th_fi));
                    textViewSub.setText(context.getResources().getString(R.string.window_battery_optimization_th_fi_sub));
                    imageOne.setBackgroundColor(context.getResources().getColor(R.color.app_color));
                    imageThree.setBackground(context.getResources().getDrawable(R.drawable.circleapp));
                    textViewSucess.setBackground(context.getResources().getDrawable(R.drawable.daysuccess));
                    textViewSucess.setText("");
                }
            }
        }










        TextView gotit = (TextView) dialog.findViewById(R.id.save_button);


        // Runs the caller's yes() first, which may start a settings activity, then advances the
        // stage and dismisses. Example: isFirst 1 on one of the three recognised manufacturers
        // becomes 2, so the next dialog uses battery wording; on other devices it jumps to 3.
        // Stage 2 becomes 3, and other stages are left unchanged.
        gotit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogMain.yes();
                String manufacturer = android.os.Build.MANUFACTURER;
                AppPreference appPreference = new AppPreference(context);
                if(appPreference.getIsFirst()==2) {
                    System.out.println("MainWristActivity.onStart check value1== 2------->3");
                    appPreference.setIsFirst(3);
                }else if(appPreference.getIsFirst()==1)
                {
                    if(manufacturer.equalsIgnoreCase("OPPO")||manufacturer.equalsIgnoreCase("Xiaomi")||manufacturer.equalsIgnoreCase("Vivo")) {
                        appPreference.setIsFirst(2);
                        System.out.println("MainWristActivity.onStart check value1== 1------->2");
                    }else {
                        appPreference.setIsFirst(3);
                        System.out.println("MainWristActivity.onStart check value1== 1------->3");
                    }
                }
                // Goes through the overridden dismiss, which sets checkPromptStatus back to false.
                dialog.dismiss();
            }
        });

        // When DefaultSetting.isshow is false the dialog stays stored but hidden, and
        // checkPromptStatus is not set to true.
        if(DefaultSetting.isshow) {
            dialog.show();
        }
    }

    /**
     * Appends the text as is, with no newline or separator, to a fixed file in a folder under the
     * external storage root. The folder and file are created if missing; mkdir creates only that
     * one folder level. Any exception, such as missing storage access, is printed and dropped, so
     * callers never see a failure.
     */
    public static void writeLogs(String log) {
        try {
            File myFile;
            File myDir = new File(Environment.getExternalStorageDirectory() + "/MevoBatteryLogs2");
            if (!myDir.isDirectory()) {
                myDir.mkdir();
            }
            String fName = "BatteryPromptLogs2.txt";

            myFile = new File(myDir, fName);
            if (!myFile.exists())
                myFile.createNewFile();
            FileWriter fWriter;
            // The second argument opens the file for append, and the finally block closes the
            // writer even when write throws.
            fWriter = new FileWriter(myFile, true);
            try {
                fWriter.write(log);
            } finally {
                fWriter.close();
            }
        } catch (Exception e) {
            System.out.print("exception occured " + e);
            e.printStackTrace();
        }
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must be called from a thread
     * that has one, such as the main thread. The 800 ms delay makes the tutorial start after the
     * settings screen launched just before it. A launch failure is swallowed.
     */
    public static void startWindowNoti(final Context context, boolean type) {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                    System.out.println("MainActivity.run");
                    try {
                        Intent intent = new Intent(context,AppAccessTutorial.class);
                        // Forwarded to AppAccessTutorial: true shows the start-up manager image,
                        // false the battery image.
                        intent.putExtra("type",type);
                        // The tutorial opens as its own document task rather than inside the
                        // caller's task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                        context.startActivity(intent);
                    } catch (Exception e) {
                    }
            }
        },800);

    }
}
