/*
 * Walks the user through a checklist of device settings: manufacturer auto-start, battery
 * optimization exemption, notification listener access, drawing over other apps, and reading call
 * logs and SMS. Each row has a request button that opens the matching settings screen and a status
 * icon. Each onResume, setBtnValues rechecks the real state (system APIs on API 23+, stored
 * preference flags below that) and the static tap flags. It uses them to pick, for each row, the
 * request button, a check icon, or a not-set icon that reopens the settings screen. onClick
 * handles both the request buttons and the arrows that expand or collapse the help panels. The
 * arguments set by getFragment must be present before initialize reads them.
 */
package com.caltalio;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dravavik.bledemo.dravavik.FitSharedPrefreces;
import com.dravavik.bledemo.dravavik.MainWristActivity;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.notification.NotificationActivity;
import com.dravavik.bledemo.utils.UI;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import dmax.dialog.SpotsDialog;

/**
 * Registers itself as the click listener for every request button and arrow, so onClick tells them
 * apart by view id.
 */
public class SetUpFragment extends Fragment implements View.OnClickListener {

    TextView battery_up_permision_second;
    private int REQUEST_CODE = 708;
    Context mcontext;
    FitSharedPrefreces fitSharedPrefreces;
    TextView start_up_permision, battery_up_permision, noti_acces, float_w, call_float_w;
    ImageView correct_start, battery_start, noti_start, float_start, call_float_start;
    LinearLayout got_it_setup;
    CardView start_up_cardv, call_notification;
    /**
     * Only used below API 23: lets the vendor overlay screen open at most once per fragment
     * instance.
     */
    boolean is_show = true;
    /**
     * Holds the instance most recently built by getFragment, replaced on each call.
     */
    public static SetUpFragment setUpFragment;
    SpotsDialog progressdialog;
    /**
     * Record that the user tapped a request button. Because they are static, they outlive this
     * fragment instance for the life of the process. setBtnValues reads them so that, after the
     * user returns without granting, a row shows the not-set icon instead of the request button.
     */
    private static boolean isNoticlick, isbatteryclick, ispopwindow, iscallandsms;
    /**
     * Request code for the overlay settings screens. onActivityResult only logs it, and the row is
     * refreshed by onResume instead.
     */
    private static final int SYSTEM_ALERT_WINDOW_PERMISSION = 2098;

    /**
     * str_where takes the "from_where" argument in initialize, and onClick reads it when the
     * finish button is tapped.
     */
    String from_where, str_where;

    /**
     * Each pair is an arrow icon and the help panel it toggles: 270 degrees of rotation means
     * expanded and 90 means collapsed.
     */
    ImageView startup_image, startup_show;
    ImageView battery_image, battery_show;
    ImageView noti_image, noti_show;
    ImageView float_image, float_show;
    ImageView call_float_image, call_float_show;

    /**
     * Runs before onViewCreated and onResume, so the preference wrapper exists before setBtnValues
     * reads from it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mcontext = context;
        fitSharedPrefreces = new FitSharedPrefreces(mcontext);
    }


    /**
     * Both argument keys are read with getString. initialize calls equalsIgnoreCase on "iwown", so
     * that value must not be null.
     */
    public static SetUpFragment getFragment(String str, String iwown) {
        setUpFragment = new SetUpFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from_where", str);
        bundle.putString("iwown", iwown);
        setUpFragment.setArguments(bundle);
        return setUpFragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_set_up, container, false);
    }

    /**
     * Binds every view by id, then hands off to initialize to attach listeners and apply the
     * arguments.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        start_up_permision = (TextView) view.findViewById(R.id.start_up_permision);
        battery_up_permision = (TextView) view.findViewById(R.id.battery_up_permision);
        battery_up_permision_second = (TextView) view.findViewById(R.id.start_up_permision_second);
        noti_acces = (TextView) view.findViewById(R.id.noti_acces);
        float_w = (TextView) view.findViewById(R.id.float_w);
        correct_start = (ImageView) view.findViewById(R.id.correct_start);
        battery_start = (ImageView) view.findViewById(R.id.battery_start);
        noti_start = (ImageView) view.findViewById(R.id.noti_start);
        float_start = (ImageView) view.findViewById(R.id.float_start);

        startup_show = (ImageView) view.findViewById(R.id.startup_show);
        startup_image = (ImageView) view.findViewById(R.id.startup_image);

        battery_show = (ImageView) view.findViewById(R.id.battery_show);
        battery_image = (ImageView) view.findViewById(R.id.battery_image);

        noti_show = (ImageView) view.findViewById(R.id.noti_show);
        noti_image = (ImageView) view.findViewById(R.id.noti_image);

        float_show = (ImageView) view.findViewById(R.id.float_show);
        float_image = (ImageView) view.findViewById(R.id.float_image);

        got_it_setup = (LinearLayout) view.findViewById(R.id.got_it_setup);
        start_up_cardv = (CardView) view.findViewById(R.id.start_up_cardv);

        call_notification = (CardView) view.findViewById(R.id.call_notification);
        call_float_w = (TextView) view.findViewById(R.id.call_float_w);
        call_float_show = (ImageView) view.findViewById(R.id.call_float_show);
        call_float_start = (ImageView) view.findViewById(R.id.call_float_start);
        call_float_image = (ImageView) view.findViewById(R.id.call_float_image);


        // The call/SMS row appears only on API 23 and up, where runtime permissions exist.
        // setBtnValues also updates that row only on those versions.
        if (Build.VERSION.SDK_INT >= 23) {
            call_notification.setVisibility(View.VISIBLE);
        } else {
            call_notification.setVisibility(View.GONE);
        }

        initialize();
    }

    /**
     * Attaches the listeners and sets which rows and buttons are visible; the state of each
     * permission is left to onResume.
     */
    private void initialize() {
        start_up_permision.setOnClickListener(this);
        battery_up_permision.setOnClickListener(this);
        noti_acces.setOnClickListener(this);
        float_w.setOnClickListener(this);

        call_float_w.setOnClickListener(this);

        got_it_setup.setOnClickListener(this);
        battery_up_permision_second.setOnClickListener(this);

        startup_image.setOnClickListener(this);
        // All four help panels start collapsed, matching the 90-degree arrows that onClick expects
        // in the collapsed state.
        startup_show.setVisibility(View.GONE);

        battery_image.setOnClickListener(this);
        battery_show.setVisibility(View.GONE);

        noti_image.setOnClickListener(this);
        noti_show.setVisibility(View.GONE);

        float_image.setOnClickListener(this);
        float_show.setVisibility(View.GONE);


        String manufacturer = Build.MANUFACTURER;
        System.out.println("DefaultSetting.setDafaultSetting manufeturer name " + manufacturer);

        // The start-up row is shown only for the three manufacturer names that
        // setDafaultMainSetting dispatches on, compared case-insensitively. On other devices the
        // row is hidden, because tapping it would open nothing.
        if (manufacturer.equalsIgnoreCase("OPPO") || manufacturer.equalsIgnoreCase("Xiaomi") || manufacturer.equalsIgnoreCase("Vivo")) {
            start_up_cardv.setVisibility(View.VISIBLE);
        } else {
            start_up_cardv.setVisibility(View.GONE);
        }
        str_where = getArguments().getString("from_where");

        // The finish button shows only when the "iwown" argument equals its own key name, ignoring
        // case.
        if(getArguments().getString("iwown").equalsIgnoreCase("IWOWN")){
            got_it_setup.setVisibility(View.VISIBLE);
        }else{
            got_it_setup.setVisibility(View.GONE);
        }

    }


    /**
     * Rechecking here picks up any change the user made in a settings screen opened from this
     * fragment, because returning to it resumes the fragment.
     */
    @Override
    public void onResume() {
        super.onResume();
        setBtnValues();
    }

    /**
     * Sets each row to one of three states: granted (check icon), tapped but not granted (not-set
     * icon that reopens settings), or untouched (request button).
     */
    private void setBtnValues() {
        // The system cannot report the start-up state, so this row relies only on the preference
        // stored when the request button was tapped. Once that is set, the check icon reopens the
        // vendor screen.
        if (!fitSharedPrefreces.isAllowStartUpPermission()) {
            correct_start.setVisibility(View.GONE);
            start_up_permision.setVisibility(View.VISIBLE);
        } else {
            start_up_permision.setVisibility(View.GONE);
            correct_start.setVisibility(View.VISIBLE);
            correct_start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setDafaultMainSetting();
                }
            });
        }

        // isEnabled reads the live system setting, so this row becomes a check as soon as the
        // listener is allowed, whatever the tap flag says.
        if (isEnabled()) {
            noti_acces.setVisibility(View.GONE);
            noti_start.setVisibility(View.VISIBLE);
            noti_start.setImageResource(R.drawable.permission_check);
        } else {
            // Example: the user taps the notification button, so isNoticlick is true. They back
            // out without enabling the listener, and on resume the not-set icon replaces the
            // button.
            if (isNoticlick) {
                noti_acces.setVisibility(View.GONE);
                noti_start.setVisibility(View.VISIBLE);
                noti_start.setImageResource(R.drawable.permission_not_set);

                noti_start.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callNotifi();
                    }
                });


            } else {
                noti_acces.setVisibility(View.VISIBLE);
                noti_start.setVisibility(View.GONE);

            }
        }
        // Below API 23 the battery state comes from the stored flag, so a tap alone shows a check.
        if (isIgnoringBatteryOptimization()) {
            battery_up_permision.setVisibility(View.GONE);
            battery_start.setVisibility(View.VISIBLE);
            battery_start.setImageResource(R.drawable.permission_check);

            // Below API 23 the check comes only from a stored flag, so the check icon stays
            // clickable to reopen the settings. On API 23+ this branch attaches no listener.
            if (Build.VERSION.SDK_INT < 23)
                battery_start.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callBettaryOpt();
                    }
                });
        } else {
            if (isbatteryclick) {
                battery_up_permision.setVisibility(View.GONE);
                battery_start.setVisibility(View.VISIBLE);
                battery_start.setImageResource(R.drawable.permission_not_set);
                battery_start.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callBettaryOpt();
                    }
                });

            } else {
                battery_up_permision.setVisibility(View.VISIBLE);
                battery_start.setVisibility(View.GONE);
            }
        }

        // Same three-state logic as the battery row, with checkDrawOverlayPermission deciding the
        // granted state.
        if (checkDrawOverlayPermission()) {
            float_w.setVisibility(View.GONE);
            float_start.setVisibility(View.VISIBLE);
            float_start.setImageResource(R.drawable.permission_check);
            if (Build.VERSION.SDK_INT < 23)
                float_start.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callWindowPermssion();
                    }
                });

        } else {
            if (ispopwindow) {
                float_w.setVisibility(View.GONE);
                float_start.setVisibility(View.VISIBLE);
                float_start.setImageResource(R.drawable.permission_not_set);
                float_start.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callWindowPermssion();
                    }
                });


            } else {
                float_w.setVisibility(View.VISIBLE);
                float_start.setVisibility(View.GONE);
            }
        }

        if (Build.VERSION.SDK_INT >= 23) {
            MyLogger.println("check>>>>>sms and call permission>>>" + checkCallandSmsPermission());
            // Both READ_CALL_LOG and READ_SMS must be granted for the check icon to show; the
            // not-set icon opens NotificationActivity again.
            if (checkCallandSmsPermission()) {
                call_float_w.setVisibility(View.GONE);
                call_float_start.setVisibility(View.VISIBLE);
                call_float_start.setImageResource(R.drawable.permission_check);
            } else if (iscallandsms) {
                call_float_w.setVisibility(View.GONE);
                call_float_start.setVisibility(View.VISIBLE);
                call_float_start.setImageResource(R.drawable.permission_not_set);
                call_float_start.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UI.startActivity(getActivity(), NotificationActivity.class);
                    }
                });

            } else {
                call_float_w.setVisibility(View.VISIBLE);
                call_float_start.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Expanding any of the four help panels collapses the other three, so at most one is open at a
     * time.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {


            case R.id.startup_image:
                if (startup_show.getVisibility() == View.GONE) {
                    startup_image.setRotation(270);
                    startup_show.setVisibility(View.VISIBLE);
                    battery_show.setVisibility(View.GONE);
                    noti_show.setVisibility(View.GONE);
                    float_show.setVisibility(View.GONE);
                } else {
                    startup_image.setRotation(90);
                    startup_show.setVisibility(View.GONE);
                }
                break;

            // Sets the static flag and the stored preference before opening settings. For example,
            // below API 23 isIgnoringBatteryOptimization then returns true on resume, and the row
            // shows a check.
            case R.id.battery_up_permision:
                if (battery_show.getVisibility() == View.VISIBLE) {
                    battery_image.setRotation(90);
                    battery_show.setVisibility(View.GONE);
                }
                isbatteryclick = true;
                fitSharedPrefreces.setBatteryPermission(true);
                callBettaryOpt();

                break;

            case R.id.battery_image:
                if (battery_show.getVisibility() == View.GONE) {
                    battery_image.setRotation(270);
                    battery_show.setVisibility(View.VISIBLE);
                    startup_show.setVisibility(View.GONE);
                    noti_show.setVisibility(View.GONE);
                    float_show.setVisibility(View.GONE);
                } else {
                    battery_image.setRotation(90);
                    battery_show.setVisibility(View.GONE);
                }
                break;

            // Only the static flag is set here, no preference, because isEnabled reads the system
            // setting directly.
            case R.id.noti_acces:
                if (noti_show.getVisibility() == View.VISIBLE) {
                    noti_image.setRotation(90);
                    noti_show.setVisibility(View.GONE);
                }
                isNoticlick = true;
                callNotifi();

                break;

            case R.id.noti_image:
                if (noti_show.getVisibility() == View.GONE) {
                    noti_image.setRotation(270);
                    noti_show.setVisibility(View.VISIBLE);

                    startup_show.setVisibility(View.GONE);
                    battery_show.setVisibility(View.GONE);
                    float_show.setVisibility(View.GONE);
                } else {
                    noti_image.setRotation(90);
                    noti_show.setVisibility(View.GONE);
                }
                break;
            // The stored preference is what checkDrawOverlayPermission returns below API 23, so
            // tapping counts as granted there.
            case R.id.float_w:
                if (float_show.getVisibility() == View.VISIBLE) {
                    float_image.setRotation(90);
                    float_show.setVisibility(View.GONE);
                }
                ispopwindow = true;
                fitSharedPrefreces.setAllowWindowPopupPermission(true);
                callWindowPermssion();
                break;

            case R.id.float_image:
                if (float_show.getVisibility() == View.GONE) {
                    float_image.setRotation(270);
                    float_show.setVisibility(View.VISIBLE);

                    startup_show.setVisibility(View.GONE);
                    battery_show.setVisibility(View.GONE);
                    noti_show.setVisibility(View.GONE);
                } else {
                    float_image.setRotation(90);
                    float_show.setVisibility(View.GONE);
                }
                break;
            // This row's help panel has no arrow listener, so the button only records the tap and
            // opens NotificationActivity.
            case R.id.call_float_w:
                iscallandsms = true;
                UI.startActivity(getActivity(), NotificationActivity.class);

                break;
            // The preference written here is what setBtnValues reads, so the row shows a check as
            // soon as the user comes back.
            case R.id.start_up_permision:
                if (startup_show.getVisibility() == View.VISIBLE) {
                    startup_image.setRotation(90);
                    startup_show.setVisibility(View.GONE);
                }
                fitSharedPrefreces.setStartUpPermission(true);
                setDafaultMainSetting();
                break;
            // From "Banddevice": shows the dialog, starts MainWristActivity after 2000 ms, then
            // after another 1000 ms finishes the host activity and dismisses the dialog, about 3
            // seconds in all. From anywhere else the host finishes at once.
            case R.id.got_it_setup:
                if (str_where.equalsIgnoreCase("Banddevice")) {
                    try {
                        progressdialog = startProgressDialog(getActivity(), "Loading.....");
                        progressdialog.show();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    System.out.println("WelcomeUserFragment.onClick------ .. onlclick");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The fragment may be detached during the delay; without this check,
                            // getActivity() would be null when building the Intent.
                            if (getActivity() == null) {
                                return;
                            }
                            System.out.println("WelcomeUserFragment.onClick------ .. intent start");
                            Intent intent = new Intent(getActivity(), MainWristActivity.class);
                            startActivity(intent);

                            System.out.println("WelcomeUserFragment.onClick------ .. handler call");
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Checked again because the second delay gives the activity
                                    // another chance to go away before finish is called.
                                    if (getActivity() == null) {
                                        return;
                                    }
                                    System.out.println("WelcomeUserFragment.onClick------ .. finish call");
                                    getActivity().finish();
                                    progressdialog.dismiss();
                                }
                            }, 1000);


                        }
                    }, 2000);

                } else {
                    getActivity().finish();
                }
                break;


        }
    }

    /**
     * Tries four explicit settings components in order, moving to the next only when startActivity
     * throws, for example when that component is not installed. The last attempt is not wrapped,
     * so an exception from it propagates to the caller.
     */
    private void callOppo() {
        if (Build.MANUFACTURER.equalsIgnoreCase("oppo")) {
            try {
                Intent localIntent = new Intent();
                localIntent.setClassName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity");
                getActivity().startActivity(localIntent);
            } catch (Exception e1) {
                try {
                    Intent localIntent = new Intent();
                    localIntent.setClassName("com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity");
                    getActivity().startActivity(localIntent);
                } catch (Exception e2) {
                    try {
                        Intent localIntent = new Intent();
                        localIntent.setClassName("com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity");
                        getActivity().startActivity(localIntent);
                    } catch (Exception e3) {
                        Intent localIntent = new Intent();
                        localIntent.setClassName("com.coloros.safecenter", "com.coloros.privacypermissionsentry.PermissionTopActivity");
                        getActivity().startActivity(localIntent);
                    }
                }
            }
        }
    }

    /**
     * Fires an implicit action, and any exception is swallowed, so on a device without a handler
     * nothing opens and nothing is reported.
     */
    private void callXiomi() {
        try {
            Intent localIntent = new Intent("miui.intent.action.OP_AUTO_START").addCategory(Intent.CATEGORY_DEFAULT);
            getActivity().startActivity(localIntent);
        } catch (Exception localException) {

        }
    }

    /**
     * Targets one explicit component, and a failure is ignored silently, the same way callXiomi
     * handles it.
     */
    private void callVivo() {
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));
            getActivity().startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * On API 23+ opens the system list of battery optimization exemptions; on older versions it
     * does nothing.
     */
    private void openPowerSettingsOppo() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent();
            String packageName = getActivity().getPackageName();
            PowerManager powerManager = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
            intent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
            startActivity(intent);
        }
    }

    /**
     * For the manufacturer callOppo also checks: up to API 26 (O) it opens a vendor power screen,
     * and from then on the generic settings; if the vendor screen throws, it falls back to the
     * generic one. Other devices try a vendor action on API 22+, ending at the system
     * ignore-battery-optimization list; below API 22 nothing opens.
     */
    private void callBettaryOpt() {
        if (Build.MANUFACTURER.equalsIgnoreCase("OPPO")) {
            try {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
                    Intent intent = new Intent();
                    intent.setClassName("com.coloros.oppoguardelf", "com.coloros.powermanager.fuelgaue.PowerConsumptionActivity");
                    getActivity().startActivity(intent);
                } else {
                    openPowerSettingsOppo();
                }
            } catch (Exception e) {
                try {
                    openPowerSettingsOppo();
                } catch (Exception e2) {
                }
            }
        } else {
            if (Build.VERSION.SDK_INT >= 22) {
                try {
                    getActivity().startActivity(new Intent("miui.intent.action.POWER_HIDE_MODE_APP_LIST").addCategory(Intent.CATEGORY_DEFAULT));
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        getActivity().startActivity(new Intent("miui.intent.action.POWER_HIDE_MODE_APP_LIST").addCategory(Intent.CATEGORY_DEFAULT));
                    } catch (Exception e1) {
                        e.printStackTrace();
                        try {
                            Intent intent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
                            getActivity().startActivity(intent);
                        } catch (Exception e2) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        }
    }

    /**
     * Opens the system notification listener settings by its action string. The call is not
     * wrapped in a try, so a device without that screen would throw here.
     */
    private void callNotifi() {
        startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
    }

    /**
     * Zero is PackageManager.PERMISSION_GRANTED, and the result is true only when both permissions
     * are granted. For example, call log 0 and SMS -1 returns false, and so does every other mixed
     * or denied pair.
     */
    private boolean checkCallandSmsPermission() {
        int readcallpermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CALL_LOG);
        int readsmspermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_SMS);

        MyLogger.println("check>>>>>sms and call permission>1>>"+readcallpermission+"======"+readsmspermission);

        if (readcallpermission == 0 && readsmspermission == 0) {
            return true;
        } else {
            if (readcallpermission == 0 || readsmspermission == 0) {
                if(readsmspermission==0&&readcallpermission==0){
                    return true;
                }else {
                    return false;
                }
            } else {
                return false;
            }
        }

    }


    /**
     * The secure setting holds flattened component names separated by colons. A match needs only
     * this app's package, so any listener service in the package counts. A null or empty setting
     * returns false, and entries that fail to parse are skipped.
     */
    private boolean isEnabled() {
        String pkgName = getActivity().getPackageName();
        final String flat = Settings.Secure.getString(getActivity().getContentResolver(), "enabled_notification_listeners");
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

    /**
     * Dispatches on the manufacturer name, ignoring case; on any other maker nothing opens, which
     * is why initialize hides the row there.
     */
    public void setDafaultMainSetting() {
        String manufacturer = Build.MANUFACTURER;
        System.out.println("DefaultSetting.setDafaultSetting manufeturer name " + manufacturer);
        if (manufacturer.equalsIgnoreCase("OPPO")) {
            callOppo();
        } else if (manufacturer.equalsIgnoreCase("Xiaomi")) {
            callXiomi();
        } else if (manufacturer.equalsIgnoreCase("Vivo")) {
            callVivo();
        }
    }


    /**
     * Below API 23, only the two named makers get a screen, and only on the first call for this
     * instance, through initOPPO; other makers get nothing. On API 23+ the system overlay screen
     * opens every time, along with a toast.
     */
    public void callWindowPermssion() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (Build.MANUFACTURER.equalsIgnoreCase("oppo") || Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
                if (is_show) {
                    askPermission(false);
                    is_show = false;
                }

            }
        } else {
            askPermission(true);
            Toast.makeText(getActivity(), "You need System Alert Window Permission to do this", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Only logs the result. The row is refreshed because onResume runs when the user comes back.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MyLogger.println("startup permission>>>>>>>>" + requestCode + "=======resultcode>>>" + resultCode);

    }

    /**
     * true opens the system overlay screen scoped to this package through a package: URI. false
     * falls through to the vendor float-window screens.
     */
    private void askPermission(boolean isManageOverlay) {
        if (isManageOverlay) {
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getActivity().getPackageName())), SYSTEM_ALERT_WINDOW_PERMISSION);

        } else {
            initOPPO();
        }
    }

    /**
     * Tries three vendor float-window components in order, moving on only when the previous one
     * throws. If all three fail they are only logged, and no screen opens.
     */
    private void initOPPO() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName comp = new ComponentName("com.oppo.safe",
                    "com.oppo.safe.permission.floatwindow.FloatWindowListActivity");
            intent.setComponent(comp);
            startActivityForResult(intent, SYSTEM_ALERT_WINDOW_PERMISSION);
        } catch (Exception e) {
            e.printStackTrace();

            try {
                Intent intent = new Intent("action.coloros.safecenter.FloatWindowListActivity");
                ComponentName comp = new ComponentName("com.coloros.safecenter",
                        "com.coloros.safecenter.permission.floatwindow.FloatWindowListActivity");
                intent.setComponent(comp);
                startActivityForResult(intent, SYSTEM_ALERT_WINDOW_PERMISSION);

            } catch (Exception exception) {
                exception.printStackTrace();

                try {
                    Intent intent = new Intent("com.coloros.safecenter");
                    ComponentName comp = new ComponentName("com.coloros.safecenter",
                            "com.coloros.safecenter.sysfloatwindow.FloatWindowListActivity");
                    intent.setComponent(comp);
                    startActivityForResult(intent, SYSTEM_ALERT_WINDOW_PERMISSION);
                } catch (Exception ex) {
                    ex.printStackTrace();

                }

            }
        }
    }

    /**
     * On API 23+ asks PowerManager directly. Below that it returns the stored flag, which onClick
     * sets as soon as the battery button is tapped.
     */
    private boolean isIgnoringBatteryOptimization() {
        PowerManager powerManager = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return powerManager.isIgnoringBatteryOptimizations(getActivity().getPackageName());
        } else {
            if (fitSharedPrefreces.isAllowBatteryermission()) {
                return true;
            } else {
                return false;
            }
        }

    }


    /**
     * On API 23+ uses Settings.canDrawOverlays; below that it returns the stored flag, which the
     * overlay request button sets.
     */
    public boolean checkDrawOverlayPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

            if (fitSharedPrefreces.isAllowWindowPopupPrmission()) {
                return true;
            } else {
                return false;
            }
        } else {
            if (!Settings.canDrawOverlays(getActivity())) {
                return false;
            } else {
                return true;
            }


        }
    }

    /**
     * Only builds the dialog, so the caller must still call show. It can be dismissed with back or
     * by tapping outside it.
     */
    public SpotsDialog startProgressDialog(Context context, String str) {
        SpotsDialog progressDialog = new SpotsDialog(context, str);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(true);
        return progressDialog;
    }


}
