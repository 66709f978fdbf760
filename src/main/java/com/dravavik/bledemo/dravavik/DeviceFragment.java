/*
 * Shows the device screen as a list of feature rows inside the host activity. The connected-band
 * flag in FitSharedPrefreces decides the rows: it picks between the band feature list and a single
 * phone-tracker row, and getItemCount and onBindViewHolder both read it. Clicking a row opens a
 * matching screen, some of them for a result. When the alarm editor returns, onActivityResult
 * saves the alarm through setOnWristDevice and then sends it to the band through BandAlarmImpl.
 * When the steps-goal screen returns, it refreshes the main pager. A footer button can send a user
 * without a band to device setup after clearing their no-device flags.
 */
package com.dravavik.bledemo.dravavik;

import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telecom.ConnectionService;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrofen.activities.MeUserSDKMevo;
import com.syrofen.activities.SDK_;
import com.dravavik.bledemo.bean.data.DummyItem;
import com.dravavik.bledemo.data.viewData.ViewData;
import com.dravavik.bledemo.bean.banddata.model.AlarmApp;
import com.dravavik.bledemo.notification.NotificationActivity;
import com.dravavik.bledemo.presenterinterface.alarm.BandAlarmImpl;
import com.dravavik.bledemo.presenterinterface.bandconnection.BandConnectionStatusImpl;
import com.dravavik.bledemo.utils.BluetoothUtil;
import com.dravavik.bledemo.utils.PrefUtil;
import com.dravavik.bledemo.utils.UI;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.picturetaken.CameraActivity;
import com.dravavik.sport.SportDetailNewActivity;
import com.dravavik.sport.SportsSelectedActivity;
import com.dravavik.userlogin.UserDetailEntity;
import com.dravavik.userlogin.devices.DeviceCheckAll;
import com.dravavik.userlogin.devices.NewBandDevices;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import dmax.dialog.SpotsDialog;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

import permission.auron.com.marshmallowpermissionhelper.PermissionResult;

/**
 * The host must be a MainWristActivity, since the camera row casts the context to it. mContext is
 * stored in onAttach before onCreate builds the preference helpers from it, and the adapter reads
 * fitSharedData and appSharedData whenever it binds a row.
 */
public class DeviceFragment extends Fragment {
    /**
     * Supplies the last-synced accelerometer time shown on the phone-tracker row.
     */
    private AppSharedData appSharedData;
    private AppPreference appPreference;
    private Context mContext;
    SpotsDialog progressdialog;
    ConnectionService mBoundService;
    boolean mServiceBound = false;
    private boolean connectionStatus = false;

    /**
     * Holds the flags that choose the rows and the footer: band connected, no device, Google login
     * and the two allow-direct flags.
     */
    FitSharedPrefreces fitSharedData;



    /**
     * The framework calls this before onCreate, so mContext is set by the time the helpers below
     * are built from it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All three helpers exist before onCreateView, so every bind can read them.
        appPreference = AppPreference.getInstance(getActivity());
        appSharedData = new AppSharedData(mContext);
        fitSharedData = new FitSharedPrefreces(mContext);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The adapter is built here, after attach, because its label arrays call getResources()
        // while it is being constructed.
        View view = inflater.inflate(R.layout.band_device, container, false);
        RecyclerView rvDevice = (RecyclerView) view.findViewById(R.id.rvDevice);
        rvDevice.setLayoutManager(new LinearLayoutManager(mContext));
        rvDevice.setItemAnimator(new DefaultItemAnimator());
        DeviceAdapter adapter = new DeviceAdapter();
        rvDevice.setAdapter(adapter);
        return view;
    }


    private void releaseLastDevice() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (PrefUtil.getString(BluetoothUtil.context, "com.zeroner.app.ACTION_DEVICE_ADDRESS") != null) {
            BluetoothDevice dv = mBluetoothAdapter.getRemoteDevice(PrefUtil.getString(BluetoothUtil.context, "com.zeroner.app.ACTION_DEVICE_ADDRESS"));
            unpairDevice(dv);
        }
        PrefUtil.save(mContext, "com.zeroner.app.ACTION_DEVICE_NAME", "");
        PrefUtil.save(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS", "");
        BluetoothUtil.unbindDevice(false);
        BandConnectionStatusImpl.unbind();
        fitSharedData.setMevoBandConnected(false);
    }
    private void unpairDevice(BluetoothDevice device) {
        try {
            Method m = device.getClass()
                    .getMethod("removeBond", (Class[]) null);
            m.invoke(device, (Object[]) null);
        } catch (Exception e) {
            Log.e("test", String.valueOf(e.getMessage()));
        }
    }
    private void releaseLastDevicelogout() {
        PrefUtil.save(mContext, "com.zeroner.app.ACTION_DEVICE_NAME", "");
        PrefUtil.save(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS", "");
        BluetoothUtil.unbindDevice(false);
        fitSharedData.setMevoBandConnected(false);
        appPreference.clearPrefrences();
    }
    private void writeDfuCmd() {
    }
    /**
     * Treats the timestamp as seconds and formats it as 12-hour time with AM or PM in the default
     * time zone. For example, 3600 gives 01:00 AM when the default zone is UTC. Any exception
     * gives an empty string.
     */
    public String getDateCurrentTimeZone(long timestamp) {
        try {
            Calendar calendar = Calendar.getInstance();
            TimeZone tz = TimeZone.getDefault();
            // Seconds are scaled to milliseconds here, so a value already in milliseconds would
            // format as a time far in the future.
            calendar.setTimeInMillis(timestamp * 1000L);
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
            return sdf.format(calendar.getTime());
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Asks for the camera permission through the host activity's helper. Granting opens the camera
     * screen, a plain denial does nothing, and a permanent denial opens this app's details page in
     * system settings, where the user can grant it by hand.
     */
    private void askForMandatoryPermission() {

        ((MainWristActivity) mContext).askCompactPermissions(new String[]{"android.permission.CAMERA"}, new PermissionResult() {
            @Override
            public void permissionGranted() {
                ((MainWristActivity) mContext).startActivity(new Intent(mContext, CameraActivity.class));
            }

            @Override
            public void permissionDenied() {
                //permission denied
            }

            @Override
            public void permissionForeverDienid() {
                //we will open the app settings from here

                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package scheme URI carries this app's package name, which tells the settings
                // screen which app to show.
                Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);

            }
        });
    }



    /**
     * Handles the two request codes this fragment starts: 101 from the alarm editor and 201 from
     * the steps-goal screen. Other codes, and results other than RESULT_OK, change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {

                // -1 marks an alarm with no id yet; a new one is allocated here so the stored and band alarms share it.
                int id = data.getIntExtra("alarmId", -1);
                if (id < 0) {
                    id = appPreference.getNewAlarmId();
                }
                System.out.println("AlarmActivity.setOnWristDevice onactivity result 0000 : " + id);
                // Missing extras default to 0, so an absent time becomes 00:00 and absent days
                // become 0.
                int hour = data.getIntExtra("hours", 0);
                int min = data.getIntExtra("min", 0);
                int day = data.getIntExtra("days", 0);
                String repeatDeatails = data.getStringExtra("repeatString");
                boolean[] repeat = data.getBooleanArrayExtra("repeat");
                // The local record is written first with the final id, and only then is the same
                // alarm pushed to the band.
                setOnWristDevice(id, hour, min, day, repeatDeatails, repeat);
                // The band gets the alarm as AlarmActivity hands it the editor's result. Bands of
                // type 3 and 5 number a new alarm themselves and add it only for id -1.
                int bandType = Util.getBandType(mContext);
                // The callbacks do nothing, and an empty list is passed as the existing alarms, so
                // nothing on this screen reacts to the band's reply.
                new BandAlarmImpl(mContext, bandType, new BandAlarmImpl.BandAlarmDataCallBack() {
                    public void getAllAlarm(ArrayList<AlarmApp> alarmList) { }

                    public void getAllAlarmListSize(int size) { }

                    public void refresh() { }
                }).updateAlarm(bandType == AppConstants.DIGILINK || bandType == AppConstants.CRPBLE ? -1 : id, hour, min, repeat, data.getStringExtra("labltxt"), repeatDeatails, day, new ArrayList<AlarmApp>());

            }
        }
        if (requestCode == 201) {

            if (resultCode == Activity.RESULT_OK) {


                // A saved steps goal is shown by asking the main fragment to rebuild its pages,
                // with this fragment's name passed as the caller.
                MainWristFragment.getInstance().refreshPager("DeviceFragment");
            }
        }
    }

    /**
     * Stores one alarm in AppPreference under its id. A negative id is replaced by a fresh one, so
     * a caller may pass -1 for a new alarm.
     */
    public void setOnWristDevice(int id, int hour, int min,
                                 int dayto, String repeatDeatails, boolean[] repeat) {

        MyLogger.
                println("checkReminder>>>>>DeviceFragment" + "====" + id +
                        "=====" + Arrays.toString(repeat) + "=====" + hour + "====" + min + "======");
        // The alarm time is today's date at hour:min. Seconds and milliseconds keep the current
        // clock values, so the stored millis are not rounded to the minute.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, min);

        // onActivityResult has already replaced -1 before calling here, so this branch only acts
        // for other callers.
        if (id < 0) {
            id = appPreference.getNewAlarmId();


        } else {
            System.out.println("AlarmActivity.setOnWristDevice changing old : " + id);
        }

        System.out.println("AlarmActivity.setOnWristDevice>>>>>>>>>1234 ==1= " + id);

        System.out.println("AlarmActivity.setOnWristDevice>>>>>>>>>1234 ==01== " + id + "======" + appPreference.getAlarms());

        // Needs the fragment to be attached, because the instance is looked up through
        // getActivity().
        AppPreference preference = AppPreference.getInstance(getActivity());
        // The record is "#"-joined as enabled, time in millis, id, repeat days and repeat details.
        // For example, id 3 on Mondays gives "true#<millis>#3#[true, false, ...]#Mon".
        preference.setAlarmDetail(id, "true" + "#" +
                calendar.getTimeInMillis() + "#" + String.valueOf(id) + "#" + Arrays.toString(repeat)
                + "#" + repeatDeatails);

        System.out.println("AlarmActivity.setOnWristDevice>>>>>>>>>1234 ==02== " + id + "======" + preference.getAlarms());

    }


    @Override
    public void onStart() {
        super.onStart();
        MyLogger.println("<<<checking DeviceCallBack" + " MainWristActivity" + " onConnected ");
        connectionStatus = true;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void onLogoutClick() {
        final ProgressDialog progressBar = new ProgressDialog(mContext);
        progressBar.setCancelable(false);
        progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressBar.setMessage("Please wait..");
        progressBar.show();
        AppPreference.getInstance(mContext).clearPrefrences();

        try {
            releaseLastDevicelogout();
            MeUserSDKMevo.logout(getActivity(), new SDK_.ILogout() {
                @Override
                public void onDone(boolean b, String s) {
                    progressBar.dismiss();
                    getActivity().finish();

                    Intent intent = new Intent(mContext, WelcomeScreenNew.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                    UserDetailEntity.setUserDetailEntity(null);
                    getActivity().finish();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * The adapter has one row per feature and the footer last. Item
     * rows show band features when the band is marked connected, otherwise the phone-tracker
     * entry. That flag is read at bind time.
     */
    class DeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_ITEM = 1;
        private static final int TYPE_HEAD = 0;
        private static final int TYPE_FOOTER = 2;
        /**
         * itemTitles, itemSubtitles and itemIcons are parallel and must keep the same length and
         * order. Entry i gives the title, subtitle and icon of one feature, and the click switch
         * uses i + 1 as its case.
         */
        private String[] itemTitles = {getResources().getString(R.string.set_steps_goals), getResources().getString(R.string.schedule_reminders),
                getResources().getString(R.string.remote_camera),
                getResources().getString(R.string.pushnotify),
                getResources().getString(com.payu.payuui.R.string.action_settings),
                getResources().getString(R.string.faq), "Sports Detail", "Sport"};
        private String[] itemSubtitles = {getResources().getString(R.string.stepsGoal), getResources().getString(R.string.setReminder),
                getResources().getString(R.string.useBand),
                getResources().getString(R.string.managePushNotification),
                getResources().getString(R.string.settingstext),
                getResources().getString(R.string.faqtext), getResources().getString(R.string.trouble_shoot_sub), "Sport"};
        private int[] itemIcons = {R.drawable.ic_stepsgoal, R.drawable.ic_schedulereminder, R.drawable.ic_camera,
                R.drawable.pushnotification, R.drawable.ic_settings,
                R.drawable.ic_faq, R.drawable.troubleshoot, R.drawable.ic_stepsgoal};
        /**
         * Used instead of the feature arrays when no band is connected. It has one entry each,
         * matched by index.
         */
        private String[] deviceTitles = {getResources().getString(R.string.evnomex_mobiletrack)};
        private int[] deviceIcons = {R.drawable.evnomex_accelerometer_dashboard};

        /**
         * Item rows inflate item_device and the footer inflates device_footer.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_ITEM) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device, parent, false);
                return new DeviceAdapter.ViewHolderItem(view);
            } else if (viewType == TYPE_FOOTER) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.device_footer, parent, false);
                return new DeviceAdapter.ViewHolderFooter(view);
            }
            return null;
        }

        /**
         * The last position is always the footer and every other position is an item. With a band,
         * positions 0 to 7 are features and 8 is the footer. Without one, 0 is the phone tracker
         * and 1 is the footer.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
            return TYPE_ITEM;
        }

        /**
         * Reads the connected flag on every bind, as getItemCount does, so the two agree while the
         * flag stays the same. Item positions stay below the array lengths because the footer
         * takes the last slot.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            if (holder instanceof ViewHolderItem) {
                if (fitSharedData.isMevoBandConnected()) {
                    ViewHolderItem viewHolderItem = (ViewHolderItem) holder;

                    viewHolderItem.tvItemName.setText(itemTitles[position]);
                    viewHolderItem.tvItemSubText.setText(itemSubtitles[position]);
                    // The tag carries the row position plus one to the click handler, which decides
                    // which screen to open from it.
                    viewHolderItem.clDeviceItem.setTag(position + 1);
                    viewHolderItem.ivItem.setImageResource(itemIcons[position]);

                    viewHolderItem.clDeviceItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // setTag boxes the value as an Integer and this cast unboxes it.
                            // Values 1 to 8 map to the eight features in array order, for example
                            // tag 3 is the remote camera row.
                            switch ((int) v.getTag()) {


                                case 1:
                                    // Request code 201 makes onActivityResult refresh the main
                                    // pager when this screen returns RESULT_OK.
                                    startActivityForResult(new Intent(mContext, PreviewBandStepsSetting.class), 201);
                                    break;
                                case 2:
                                    // When no alarms exist yet, the editor opens directly with
                                    // request code 101, and its result is stored through
                                    // setOnWristDevice and BandAlarmImpl.
                                    if (AppPreference.getInstance(mContext).getAlarms().size() > 0) {
                                        startActivity(new Intent(mContext, AlarmActivity.class));
                                    } else {
                                        startActivityForResult(new Intent(mContext, AlarmEditActivity.class), 101);
                                    }
                                    break;
                                case 3:
                                    // The camera screen opens only once the permission flow
                                    // reports a grant.
                                    askForMandatoryPermission();
                                    break;

                                case 4:
                                    // Started through the UI helper, with the stored context cast
                                    // to Activity.
                                    UI.startActivity((Activity) mContext, NotificationActivity.class);
                                    break;

                                case 5:
                                    // Settings, FAQ and the two sport rows open plain screens with
                                    // no result expected.
                                    startActivity(new Intent(mContext, NewBandSettingActivity.class));
                                    break;

                                case 6:
                                    startActivity(new Intent(mContext, BandFaq.class));

                                    break;
                                case 7:
                                    startActivity(new Intent(mContext, SportDetailNewActivity.class));

                                    break;
                                case 8:
                                    startActivity(new Intent(mContext, SportsSelectedActivity.class));

                                    break;

                            }

                        }
                    });

                } else {
                    // Without a band the only item sits at position 0, so deviceTitles and
                    // deviceIcons are read at index 0 and the tag is always 1.
                    ViewHolderItem viewHolderItem = (ViewHolderItem) holder;
                    viewHolderItem.tvItemName.setText(deviceTitles[position]);
                    // The stored accelerometer sync time is shown exactly as the helper returns
                    // it.
                    viewHolderItem.tvItemSubText.setText("Last Synced: " + appSharedData.getAcceloMeterUpdatedTime());
                    viewHolderItem.clDeviceItem.setTag(position + 1);
                    viewHolderItem.ivItem.setImageResource(deviceIcons[position]);
                    viewHolderItem.clDeviceItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the same steps-goal screen as band case 1, with the same 201
                            // refresh when it returns.
                            if ((int) v.getTag() == 1) {

                                startActivityForResult(new Intent(mContext, PreviewBandStepsSetting.class), 201);
                            }
                        }
                    });

                }
            } else if (holder instanceof ViewHolderHeader) {

                DummyItem dummyItem = ViewData.getDeviceDataLocal(mContext);
                String bandName = getResources().getString(R.string.band_name) + " " + getNewName(dummyItem.deviceName);

                ViewHolderHeader viewHolderHeader = (ViewHolderHeader) holder;
                viewHolderHeader.tvBandName.setText(bandName);
                viewHolderHeader.tvUpdate.setVisibility(View.VISIBLE);
                viewHolderHeader.tvUpdate.setText("Last Synced: " + getDateCurrentTimeZone(appSharedData.getBandUpdatedTime()));

                int b = Integer.parseInt(dummyItem.battery);
                viewHolderHeader.viewBattery.getLayoutParams().width = b;
                if (dummyItem.deviceStatue.equalsIgnoreCase("connect"))
                    viewHolderHeader.tvConnected.setText("Connected");
                else viewHolderHeader.tvConnected.setText(dummyItem.deviceStatue);

                MyLogger.println("device <<<<<batterry<" + "," + "status<<<<<" + "width======" + viewHolderHeader.viewBattery.getLayoutParams().width);
                viewHolderHeader.tvBattery.setText(dummyItem.battery + "%");


                viewHolderHeader.tvUnpair.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        releaseLastDevice();
                        goForUrbanPush();
                    }
                });

            } else if (holder instanceof ViewHolderFooter) {


                // The footer button is visible when either allow-direct flag is set and hidden
                // otherwise; unless changed below, its text comes from the layout.
                if (fitSharedData.isAllowDontHaveDeviceDirect() || fitSharedData.isAllowDontHaveDeviceDirectForGoogle()) {
                    ((ViewHolderFooter) holder).tvUnpair.setVisibility(View.VISIBLE);

                } else {

                    ((ViewHolderFooter) holder).tvUnpair.setVisibility(View.GONE);
                }

                // The label becomes SET UP DEVICE only when no band is connected and the user
                // either chose no device or logged in with Google. The click handler tests the
                // same condition.
                if (!fitSharedData.isMevoBandConnected()) {
                    if (fitSharedData.isDontHaveDevice() || fitSharedData.getGoogle_login())
                        ((ViewHolderFooter) holder).tvUnpair.setText("SET UP DEVICE");
                }


                ((ViewHolderFooter) holder).tvUnpair.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // A click does nothing while a band is connected, or when neither the
                        // no-device flag nor the Google flag is set.
                        if (!fitSharedData.isMevoBandConnected()) {

                            if (fitSharedData.isDontHaveDevice() || fitSharedData.getGoogle_login()) {

                                // All four flags are cleared before leaving. On the next bind the
                                // footer is hidden and the setup label is no longer offered.
                                fitSharedData.setAllowDontHaveDeviceDirect(false);
                                fitSharedData.setAllowDontHaveDeviceDirectForGoogle(false);
                                fitSharedData.setGoogle_login(false);
                                fitSharedData.setDontHaveDevice(false);
                                // NewBandDevices receives fromdevice set to Dontdevice, and the
                                // current activity is finished, so pressing back does not return
                                // to this list.
                                Intent intent = new Intent(getActivity(), NewBandDevices.class);
                                intent.putExtra("fromdevice", "Dontdevice");
                                startActivity(intent);
                                getActivity().finish();


                            }
                        }


                    }
                });
            }
        }

        // One row per feature (the band's list when connected, else the phone tracker) plus the footer
        @Override
        public int getItemCount() {
            return (fitSharedData.isMevoBandConnected() ? itemTitles.length : deviceTitles.length) + 1;
        }

        public class ViewHolderHeader extends RecyclerView.ViewHolder {
            ConstraintLayout clHeader;
            ImageView ivBand;
            TextView tvBandName;
            TextView tvUpdate;
            TextView tvConnected;
            View viewBattery;
            TextView tvBattery;
            TextView tvUnpair;

            public ViewHolderHeader(View itemView) {
                super(itemView);
                ivBand = (ImageView) itemView.findViewById(R.id.ivBand);
                tvBandName = (TextView) itemView.findViewById(R.id.tvBandName);
                tvUpdate = (TextView) itemView.findViewById(R.id.tvUpdate);
                tvConnected = (TextView) itemView.findViewById(R.id.tvConnected);
                clHeader = (ConstraintLayout) itemView.findViewById(R.id.clHeader);
                viewBattery = itemView.findViewById(R.id.viewBattery);
                tvBattery = (TextView) itemView.findViewById(R.id.tvBattery);
                tvUnpair = (TextView) itemView.findViewById(R.id.tvUnpair);
            }
        }

        /**
         * clDeviceItem is the clickable row container and carries the position tag read by the
         * click handlers.
         */
        public class ViewHolderItem extends RecyclerView.ViewHolder {
            ConstraintLayout clDeviceItem;
            ImageView ivItem;
            TextView tvItemName;
            TextView tvItemSubText;

            public ViewHolderItem(View itemView) {
                super(itemView);
                ivItem = (ImageView) itemView.findViewById(R.id.ivItem);
                tvItemName = (TextView) itemView.findViewById(R.id.tvItemName);
                tvItemSubText = (TextView) itemView.findViewById(R.id.tvItemSubText);
                clDeviceItem = (ConstraintLayout) itemView.findViewById(R.id.clDeviceItem);
            }
        }

        /**
         * Only the button is bound; its visibility, label and click are set in onBindViewHolder.
         */
        public class ViewHolderFooter extends RecyclerView.ViewHolder {
            TextView tvUnpair;

            public ViewHolderFooter(View itemView) {
                super(itemView);
                tvUnpair = (TextView) itemView.findViewById(R.id.tvUnpair);
            }
        }

        /**
         * Returns the last four characters of the name, and returns names of four characters or
         * fewer unchanged. For example, Band1234 gives 1234 and AB gives AB.
         */
        public String getNewName(String mac) {

            MyLogger.println("getNewName>>>>>" + mac);
            if (mac.length() == 4) {
                return mac;
            } else if (mac.length() > 4) {
                int size = mac.length();
                return mac.substring(size - 4);
            } else {
                return mac;
            }
        }

        private void goForUrbanPush() {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (DeviceFragment.this.isAdded()) {

                        BandConnectionStatusImpl.disConnect();
                        BandConnectionStatusImpl.forceUnbind();
                        Intent i = new Intent(getActivity(), DeviceCheckAll.class);
                        i.putExtra("band_type", 3);
                        startActivity(i);

                    }
                    ((Activity) mContext).finish();

                }
            }, 500);
        }

    }

    /**
     * Builds a SpotsDialog with the message that can be cancelled by back or an outside touch, but
     * does not show it; the caller must show and dismiss it.
     */
    public SpotsDialog startProgressDialog(Context context, String message) {
        SpotsDialog alert_dialog = new SpotsDialog(context, message);
        alert_dialog.setCancelable(true);
        alert_dialog.setCanceledOnTouchOutside(true);
        return alert_dialog;
    }
}
