/*
 * Lets the user choose which notification sources are turned on. Fixed switches for calls, SMS and
 * a set of named apps are read from and written to AppPreference under string keys, and a list
 * below shows the custom apps stored through NotificationImp, each with its own switch. onCreate
 * binds the views, calls initView and asks for contacts permissions. onStart asks for
 * notification-listener access when this package is not among the enabled listeners, then calls
 * initView again, so switch states and the list are reloaded every time the screen comes back.
 * Turning on the call or SMS switch without its runtime permission shows a dialog that requests
 * it, and onRequestPermissionsResult stores the outcome.
 */
package com.dravavik.bledemo.notification;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.AnalytcsManager;
import com.syrofen.watermark.WatermarkUtill;
import com.dravavik.bledemo.animationutil.AnimUtil;
import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.AppPreference;
import com.dravavik.bledemo.dravavik.FitSharedPrefreces;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.ShadowActionbarCoins;
import com.dravavik.bledemo.dravavik.SwitchButton;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.reminder.ReminderPreference;
import com.dravavik.reminder.ReminderTracker;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;
import java.util.List;

import permission.auron.com.marshmallowpermissionhelper.ActivityManagePermission;
import permission.auron.com.marshmallowpermissionhelper.PermissionResult;

import static android.Manifest.permission.READ_CALL_LOG;
import static android.Manifest.permission.READ_CONTACTS;
import static android.Manifest.permission.WRITE_CONTACTS;

/**
 * Extends the permission-helper activity so askCompactPermissions is available, and takes the
 * action bar callbacks, of which only onBackClick does anything.
 */
public class NotificationActivity extends ActivityManagePermission implements ActionBarClicks {
    /**
     * Each switch is tied to one preference key in initView; the key read at load and the key
     * written by the listener must match.
     */
    SwitchButton itemCall, itemSms, newfacebook, newtwitter, newwhatsapp, newgmail, newyahoo, newskype, newinstagram, newtelegram, newother, evnomex;
    ShadowActionbarCoins actionBar;
    /**
     * Settings.Secure key whose value lists the enabled notification listeners as flattened
     * component names joined by colons; parsed in isEnabled.
     */
    public static final String ENABLED_NOTIFICATION_LISTENERS = "enabled_notification_listeners";
    /**
     * Action started by the confirm button of the notification-access dialog to open the system
     * listener settings.
     */
    public static final String ACTION_NOTIFICATION_LISTENER_SETTINGS = "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS";
    /**
     * Every non-system installed package with its label and icon; used only to find icons for the
     * stored rows.
     */
    private List<ListInstalledAppModel> listInstalledAppModels = new ArrayList<>();
    /**
     * Stored custom apps that the adapter reads by position, so this field must be replaced before
     * notifyDataSetChanged is called.
     */
    private ArrayList<NotificationDaoModel> listInstalledAppModelsDB = new ArrayList<>();
    private ListAdapter listAdapter;
    private RecyclerView recyclerView;
    private ReminderPreference reminderPreference;
    private ReminderTracker reminderTracker;
    private TextView tvCustomApps;
    private Button btnAdd;
    /**
     * Created again on each reload; the row switches also use it to write their changes.
     */
    private NotificationImp notificationImp;
    AnalytcsManager analytcsManager;
    FitSharedPrefreces fitSharedPrefreces;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.onActivityCreateSetTheme(this, this);
        setContentView(R.layout.activity_notification_new);
        actionBar = new ShadowActionbarCoins(this, this, "Push Notifications", false, false, 3);
        Utils.setstatusBarColor(R.color.mealplan_header_status, this);
        analytcsManager = new AnalytcsManager();
        analytcsManager.getInstanse(this);
        // setAllId must come before initView, which reads the views and fields it assigns.
        setAllId();
        initView();
        checkpermission();
        // Analytics errors are swallowed so a tracking failure cannot stop the screen from
        // opening.
        try {
            analytcsManager.screenTracking(NotificationActivity.this, "NOTIFICATION");
        } catch (Exception ex) {

        }
    }

    /**
     * All ids are declare here
     */
    private void setAllId() {
        itemCall = (SwitchButton) findViewById(R.id.item_call);
        itemSms = (SwitchButton) findViewById(R.id.item_sms);
        newfacebook = (SwitchButton) findViewById(R.id.new_facebook);
        newtwitter = (SwitchButton) findViewById(R.id.new_twitter);
        newwhatsapp = (SwitchButton) findViewById(R.id.new_whatapp);
        newgmail = (SwitchButton) findViewById(R.id.new_gmail);
        newyahoo = (SwitchButton) findViewById(R.id.new_yahoo);
        newskype = (SwitchButton) findViewById(R.id.new_skype);
        newinstagram = (SwitchButton) findViewById(R.id.new_instagram);
        newtelegram = (SwitchButton) findViewById(R.id.new_telegram);
        newother = (SwitchButton) findViewById(R.id.new_other);
        evnomex = (SwitchButton) findViewById(R.id.evnomex_id_noti);
        tvCustomApps = (TextView) findViewById(R.id.tv_custom_apps);
        reminderPreference = ReminderPreference.getInstance(this);
        reminderTracker = new ReminderTracker(this);
        fitSharedPrefreces = new FitSharedPrefreces(this);
        btnAdd = (Button) findViewById(R.id.btn_add);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
    }

    /**
     * Initialize
     */
    private void initView() {
        // The list is built first, so tvCustomApps visibility matches the stored apps before the
        // switches are set.
        initRecycler();
        // The call switch is off without the READ_CALL_LOG grant, and otherwise follows the stored
        // "call" setting, on while none is stored. A permission revoked in system settings
        // therefore shows as off.
        int callLogPermission = ContextCompat.checkSelfPermission(NotificationActivity.this, READ_CALL_LOG);

        MyLogger.println("checkNotificaion>>>>>>" + callLogPermission);
        if (callLogPermission != PackageManager.PERMISSION_GRANTED) {
            itemCall.setChecked(false);
        } else {
            itemCall.setChecked(AppPreference.getInstance(NotificationActivity.this).getNotificationAccess("call"));
        }
        // SMS is read through getNotificationAccess_, a different getter from the other switches,
        // but its listener writes through the same setNotificationSettings("SMS").
        itemSms.setChecked(AppPreference.getInstance(NotificationActivity.this).getNotificationAccess_("SMS"));
        // Each app switch loads its own key; the listener further down writes the same key string
        // back.
        newfacebook.setChecked(AppPreference.getInstance(NotificationActivity.this).getNotificationAccess("facebook"));
        newtwitter.setChecked(AppPreference.getInstance(NotificationActivity.this).getNotificationAccess("twitter"));
        newwhatsapp.setChecked(AppPreference.getInstance(NotificationActivity.this).getNotificationAccess("whatsapp"));
        newgmail.setChecked(AppPreference.getInstance(NotificationActivity.this).getNotificationAccess("gmail"));
        newyahoo.setChecked(AppPreference.getInstance(NotificationActivity.this).getNotificationAccess("yahoo"));
        newskype.setChecked(AppPreference.getInstance(NotificationActivity.this).getNotificationAccess("skype"));
        newinstagram.setChecked(AppPreference.getInstance(NotificationActivity.this).getNotificationAccess("instagram"));
        newtelegram.setChecked(AppPreference.getInstance(NotificationActivity.this).getNotificationAccess("telegram"));
        newother.setChecked(AppPreference.getInstance(NotificationActivity.this).getNotificationAccess("others"));
        // The key here is not the field's name; keep this exact string, as the listener below
        // writes it too.
        evnomex.setChecked(AppPreference.getInstance(NotificationActivity.this).getNotificationAccess("mevofitapp"));

        // Request code 100 matches the branch in onActivityResult that reloads the stored list.
        AnimUtil.ButtonAnimation(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(NotificationActivity.this, ListInstalledApp.class), 100);
            }
        }, btnAdd);


        // On the first pass the listeners are attached after the states are loaded, so loading
        // does not trigger these writes.
        itemCall.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MyLogger.println("check>>>>call<<permission>>>>>>>1>" + isChecked + "=====" + Build.VERSION.SDK_INT);
                int callLogPermission = ContextCompat.checkSelfPermission(NotificationActivity.this, READ_CALL_LOG);
                MyLogger.println("check>>>>call<<permission>>>>>>>2>" + isChecked + "=====" + callLogPermission);
                // Turning the switch on without READ_CALL_LOG only shows the dialog and stores
                // nothing; true is stored after a grant for request 300. Turning it off is stored
                // whether or not the permission is held.
                if (isChecked && callLogPermission != PackageManager.PERMISSION_GRANTED) {

                    openCallPermission();

                } else {
                    AppPreference.getInstance(NotificationActivity.this).setNotificationSettings("call", isChecked);
                }
            }
        });
        itemSms.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only READ_SMS decides whether the dialog appears, although the dialog requests
                // READ_SMS and RECEIVE_SMS together.
                int smsPermission = ContextCompat.checkSelfPermission(NotificationActivity.this, Manifest.permission.READ_SMS);

                if (isChecked && smsPermission != PackageManager.PERMISSION_GRANTED) {

                    openSmsAccess();
                } else {
                    AppPreference.getInstance(NotificationActivity.this).setNotificationSettings("SMS", isChecked);
                }
            }
        });
        // The plain app switches write their key straight away, with no permission check.
        newfacebook.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppPreference.getInstance(NotificationActivity.this).setNotificationSettings("facebook", isChecked);
            }
        });
        newtwitter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppPreference.getInstance(NotificationActivity.this).setNotificationSettings("twitter", isChecked);
            }
        });
        newwhatsapp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppPreference.getInstance(NotificationActivity.this).setNotificationSettings("whatsapp", isChecked);
            }
        });
        newgmail.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppPreference.getInstance(NotificationActivity.this).setNotificationSettings("gmail", isChecked);
            }
        });
        newyahoo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppPreference.getInstance(NotificationActivity.this).setNotificationSettings("yahoo", isChecked);
            }
        });
        newskype.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppPreference.getInstance(NotificationActivity.this).setNotificationSettings("skype", isChecked);
            }
        });
        newinstagram.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppPreference.getInstance(NotificationActivity.this).setNotificationSettings("instagram", isChecked);
            }
        });
        newtelegram.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppPreference.getInstance(NotificationActivity.this).setNotificationSettings("telegram", isChecked);
            }
        });
        newother.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppPreference.getInstance(NotificationActivity.this).setNotificationSettings("others", isChecked);
            }
        });
        evnomex.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppPreference.getInstance(NotificationActivity.this).setNotificationSettings("mevofitapp", isChecked);
            }
        });
    }

    /**
     * getAllNotifcaiton(true) supplies the rows. A null or empty result hides the custom-apps
     * heading, and one or more rows shows it.
     */
    private void initRecycler() {
        listInstalledAppModels = getInstalledApps();
        notificationImp = new NotificationImp(this);

        listInstalledAppModelsDB = notificationImp.getAllNotifcaiton(true);

        if (listInstalledAppModelsDB != null && listInstalledAppModelsDB.size() > 0) {
            tvCustomApps.setVisibility(View.VISIBLE);
        } else {
            tvCustomApps.setVisibility(View.GONE);
        }
        // Because initView runs from both onCreate and onStart, each pass replaces the previous
        // adapter with a new one.
        listAdapter = new ListAdapter();
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(listAdapter);
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The dialog comes back on every onStart until this package appears in the enabled
        // listeners, including after a return from settings without a grant.
        if (!isEnabled()) {
            openNotificationAccess();
        }
        // Reloading here makes permission or setting changes made elsewhere, such as in system
        // settings, show when the screen comes back.
        initView();
    }

    //This function is to open the notification access dialog
    private void openNotificationAccess() {
        // The dialog cannot be dismissed by back or an outside tap; only its two buttons close it,
        // and Cancel just closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.DialogTheme));
        builder.setTitle(R.string.alert_title);
        builder.setIcon(mig.mebase.handler.R.drawable.app_icon);
        builder.setMessage(R.string.alert_content_notification);
        builder.setPositiveButton(R.string.alert_content_comfirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(ACTION_NOTIFICATION_LISTENER_SETTINGS));
            }
        });
        builder.setNegativeButton(R.string.common_cacel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setCancelable(false).create();
        builder.show();
    }

    //This function is to open the sms access dialog
    private void openSmsAccess() {
        // Ok requests READ_SMS and RECEIVE_SMS under code 111, which onRequestPermissionsResult
        // handles. Cancel turns the switch back off, since true was never stored.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.DialogTheme));
        builder.setTitle(" Sms Permission");
        builder.setIcon(mig.mebase.handler.R.drawable.app_icon);
        builder.setMessage("This feature required to allowing sms permission so that sms will reflect on the band.");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ActivityCompat.requestPermissions(NotificationActivity.this, new String[]{
                        Manifest.permission.READ_SMS,
                        Manifest.permission.RECEIVE_SMS
                }, 111);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                itemSms.setChecked(false);
            }
        });
        builder.setCancelable(false).create();
        builder.show();
    }

    /**
     * Returns true when any enabled listener belongs to this package, whatever its class. For
     * example, "a.b/.X:c.d/.Y" with package c.d splits into two names, and the second one matches.
     * Entries that do not unflatten are skipped, and a null or empty setting gives false.
     */
    private boolean isEnabled() {
        String pkgName = getPackageName();
        final String flat = Settings.Secure.getString(getContentResolver(),
                ENABLED_NOTIFICATION_LISTENERS);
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
     * Back is the only action bar event that does anything: it closes the screen.
     */
    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onCrossIconClick() {

    }

    @Override
    public void onBackHeadClick() {

    }

    @Override
    public void onSearchClick() {

    }

    @Override
    public void onFilterClick() {
    }

    @Override
    public void onPremiumClick() {

    }

    @Override
    public void onTurbleshootClick() {

    }

    /**
     * Requests go out only on API 23 and up, where runtime permissions exist. Only READ_CONTACTS
     * is checked, but both contacts permissions are requested under code 1.
     */
    private void checkpermission() {
        if (ContextCompat.checkSelfPermission(
                getApplicationContext(), READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{READ_CONTACTS, WRITE_CONTACTS}, 1);
            }

        }
    }

    /**
     * Results are sorted by request code: 300 comes from the call dialog and 111 from the SMS
     * dialog. Any other code is ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 300) {
            // Only the first result is read, because only READ_CALL_LOG was requested. On denial
            // the app details page opens; the switch is not unchecked here, but the next onStart
            // shows it off because the permission is missing.
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                Toast.makeText(this, "Permission Granted", Toast.LENGTH_SHORT).show();
                AppPreference.getInstance(NotificationActivity.this).setNotificationSettings("call", true);
            } else {
                openSettings();
            }
        } else if (requestCode == 111) {
            // Each permission's result is written in turn, so the last one decides the stored
            // value. For example, READ_SMS granted and RECEIVE_SMS denied stores true, then false,
            // and leaves the switch off. An empty result array leaves the setting unchanged.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    AppPreference.getInstance(NotificationActivity.this).setNotificationSettings("SMS", true);
                } else {
                    itemSms.setChecked(false);
                    AppPreference.getInstance(NotificationActivity.this).setNotificationSettings("SMS", false);
                }
            }
        }


    }

    /**
     * Asks for the contacts permissions through the helper. A denial closes the screen, and a
     * permanent denial opens the app details page under code 100; the list reload for that code
     * runs only on RESULT_OK.
     */
    private void askForMandatoryPermission() {
        askCompactPermissions(new String[]{
                READ_CONTACTS, WRITE_CONTACTS
        }, new PermissionResult() {
            @Override
            public void permissionGranted() {

            }

            @Override
            public void permissionDenied() {
                // permission denied, block the feature.
                finish();
            }

            @Override
            public void permissionForeverDienid() {

                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivityForResult(intent, 100);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MyLogger.println("check>>>>>sms==and===call=1==" + requestCode + "======resultCode=====" + resultCode);
        // After ListInstalledApp returns OK, both lists are reloaded and the existing adapter is
        // notified. The adapter reads listInstalledAppModelsDB directly, so the field must be
        // replaced first.
        if (requestCode == 100 && resultCode == RESULT_OK) {

            listInstalledAppModels = getInstalledApps();
            notificationImp = new NotificationImp(this);
            listInstalledAppModelsDB = notificationImp.getAllNotifcaiton(true);

            if (listInstalledAppModelsDB != null && listInstalledAppModelsDB.size() > 0) {
                tvCustomApps.setVisibility(View.VISIBLE);
            } else {
                tvCustomApps.setVisibility(View.GONE);
            }

            listAdapter.notifyDataSetChanged();

        } else if (requestCode == 100 && resultCode == RESULT_OK) {
            MyLogger.println("check>>>>>sms==and===call=2==" + requestCode + "======resultCode=====" + resultCode);
        }

    }

    /**
     * Runs on the UI thread from initView and onActivityResult, and loads the label and icon of
     * every non-system package, so it takes longer the more packages are installed.
     */
    private List<ListInstalledAppModel> getInstalledApps() {
        List<ListInstalledAppModel> res = new ArrayList<ListInstalledAppModel>();
        List<PackageInfo> packs = getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packs.size(); i++) {
            PackageInfo p = packs.get(i);

            // WatermarkUtill.isSystemPackage decides which packages are left out of the list.
            if (!WatermarkUtill.isSystemPackage(p)) {
                String appName = p.applicationInfo.loadLabel(getPackageManager()).toString();
                String packageName = p.applicationInfo.packageName;
                Drawable icon = p.applicationInfo.loadIcon(getPackageManager());
                ListInstalledAppModel listInstalledAppModel = new ListInstalledAppModel();

                listInstalledAppModel.setAppName(appName);
                listInstalledAppModel.setIcon(icon);
                listInstalledAppModel.setAppPackage(packageName);

                res.add(listInstalledAppModel);
                MyLogger.println(listInstalledAppModel.toStringList());
            }
        }

        return res;
    }

    //This function is for Call permission
    private void openCallPermission() {
        // Ok requests READ_CALL_LOG under code 300. The rationale flag is only logged and does not
        // change the flow. Cancel turns the switch back off.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.DialogTheme));
        builder.setTitle(" Call Permission");
        builder.setIcon(mig.mebase.handler.R.drawable.app_icon);
        builder.setMessage("This feature required to allowing call permission so that call will reflect on the band.");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                MyLogger.println("Notification>>>>>>" + ActivityCompat.shouldShowRequestPermissionRationale(NotificationActivity.this, READ_CALL_LOG));
                ActivityCompat.requestPermissions(NotificationActivity.this, new String[]{
                        READ_CALL_LOG
                }, 300);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                itemCall.setChecked(false);
            }
        });
        builder.setCancelable(false).create();
        builder.show();
    }

    private void startMevoReminderServiceWater() {
    }

    /**
     * To open settings
     */
    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(intent, 1001);
    }

    /**
     * Rows come from listInstalledAppModelsDB, and each row's icon is looked up in
     * listInstalledAppModels by package name.
     */
    class ListAdapter extends RecyclerView.Adapter<ListAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_installed_app_list, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
            // Linear, case-insensitive match on the package name. If no installed package matches,
            // the row shows no icon.
            holder.imageView.setImageDrawable(null);
            // If several installed packages match, the last match sets the icon.
            for (int i = 0; i < listInstalledAppModels.size(); i++) {
                if (listInstalledAppModels.get(i).getAppPackage().equalsIgnoreCase(listInstalledAppModelsDB.get(position).getPackageName())) {
                    holder.imageView.setImageDrawable(listInstalledAppModels.get(i).getIcon());
                }
            }
            holder.tvAppName.setText(listInstalledAppModelsDB.get(position).getAppname());
            // Every row shows as on, whatever enable value is stored for it.
            holder.switchButton.setChecked(true);
            holder.switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Toggling copies the row's stored fields into a new model with the new flag
                    // and no default-notification mark, then saves it through insertNotification.
                    NotificationDaoModel insetModel = new NotificationDaoModel();
                    insetModel.setIcon(listInstalledAppModelsDB.get(position).getIcon());
                    insetModel.setAppname(listInstalledAppModelsDB.get(position).getAppname());
                    insetModel.setPackageName(listInstalledAppModelsDB.get(position).getPackageName());
                    insetModel.setEnable(isChecked);
                    insetModel.setDefaultNotification(false);
                    notificationImp.insertNotification(insetModel);
                    // Restarting the activity with its own intent rebuilds the whole list from
                    // storage after the change.
                    finish();
                    startActivity(getIntent());

                }
            });

        }

        @Override
        public int getItemCount() {
            // A null or empty list gives zero rows.
            if (listInstalledAppModelsDB != null && listInstalledAppModelsDB.size() > 0) {
                return listInstalledAppModelsDB.size();
            }
            return 0;
        }

        /**
         * Finds the icon, name and switch views of row_installed_app_list once per holder.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            private ImageView imageView;
            private TextView tvAppName;
            private SwitchButton switchButton;

            public ViewHolder(View itemView) {
                super(itemView);

                imageView = itemView.findViewById(R.id.iv_logo);
                tvAppName = itemView.findViewById(R.id.tv_app_name);
                switchButton = itemView.findViewById(R.id.switch_button);
            }
        }
    }
}
