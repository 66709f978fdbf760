/*
 * Runs one step of band setup: it shows a device image chosen by the launching intent and pushes
 * the user's profile and four placeholder alarms to an RUNWX1 band. It also starts a background
 * server sync when the user has a real email, and asks for storage permissions, closing if they
 * are refused. Tapping either the got-it image or the continue button shows a progress dialog.
 * After 2 s it opens WelcomeBandSetUp, and 1 s later it finishes this screen. Server replies named
 * SyncCounter are parsed with Gson and start another sync with the parsed counter.
 */
package com.dravavik.userlogin;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.syrofen.runtimepermission.IPermission;
import com.dravavik.bledemo.animationutil.AnimUtil;
import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.FitSharedPrefreces;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.mevolife.IResponseUpdater;
import com.dravavik.bledemo.presenterinterface.bandconnection.MainActivityBandDataImpl;
import com.dravavik.bledemo.utils.Util;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.dradanor.wdblibrary.sdk.WDBCommandManager;
import com.caltalio.WelcomeBandSetUp;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.HashMap;

import com.dravavik.bledemo.dravavik.AppConstants;
public class BandDeviceInFo extends Activity implements ActionBarClicks, IResponseUpdater {
    Button id_continue;
    com.syrofen.runtimepermission.RuntimePermission runtimePermission;
    View main_image;
    private int resource;
    private Dialog dialog;
    FitSharedPrefreces fitSharedPrefreces;
    ImageView got_it;
    SweetAlertDialog progressdialog;
    int gender;
    int inheight;


    /**
     * Only RUNWX1 bands receive data; for any other band type this does nothing. The profile and
     * alarm list go out together in a single pack command.
     */
    public void setPersonalDatainBand() {
        if (Util.getBandType(this) == AppConstants.RUNWX1) {

            ArrayList<HashMap<String, Object>> alarmList = new ArrayList<HashMap<String, Object>>();
            // Builds four alarm slots, all disabled, each using its index for hour, minute and
            // repeat; slot 2, for example, becomes 02:02 with repeat 2.
            for (int i = 0; i < 4; i++) {
                HashMap<String, Object> alarmMap = new HashMap<String, Object>();

                alarmMap.put("enable", false);
                alarmMap.put("hour", i);
                alarmMap.put("minute", i);
                alarmMap.put("interval", 0);
                alarmMap.put("repeat", i);
                alarmList.add(alarmMap);
            }


            HashMap<String, Integer> hashMap = new HashMap<>();
            UserDetailEntity userDetailEntity = UserDetailEntity.getInstance(this);

            // The cast truncates the stored height, so 170.8 is sent as 170.
            int inchindata = (int) userDetailEntity.getHeight();
            MyLogger.println("FirmWare<<<<<<<Height>>>" + inchindata);
            // Sends 1 when the gender text equals "Male" ignoring case, and 0 for any other text.
            hashMap.put("gender", userDetailEntity.getGender().equalsIgnoreCase("Male") ? 1 : 0);
            hashMap.put("age", userDetailEntity.getAge());
            hashMap.put("heigth", inchindata);

            try {
                MyLogger.println("check>>>>BandDeviceInfo>>>>>>" + ((int) userDetailEntity.getIdealWeight() != 0)+"====="+((int)(userDetailEntity.getIdealWeight())));

                // The ideal weight is truncated before the check, so a value such as 0.7 counts as
                // zero. Like a failing getter, it falls back to 60.
                if((int)(userDetailEntity.getIdealWeight()) !=0)
                hashMap.put("weight", (int)(userDetailEntity.getIdealWeight()));
                else
                    hashMap.put("weight", 60);

            } catch (Exception e) {
                hashMap.put("weight", 60);

            }

            WDBCommandManager.getInstance().command_a2d_setPersonal_pack(alarmList, hashMap);


        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.onActivityCreateSetTheme(this, this);
        setContentView(R.layout.device_info_new);
        // Clears the blood-pressure permission flag each time this screen is created.
        new FitSharedPrefreces(this).allowBp(false);
        got_it = ((ImageView) findViewById(R.id.got_it));

        main_image = findViewById(mig.mebase.handler.R.id.main_image);
        id_continue = (Button) findViewById(R.id.id_continue);
        // The launching intent must pass a drawable id under "resource"; it becomes the main image
        // background below, and the default 0 names no drawable.
        resource = getIntent().getIntExtra("resource", 0);

        new FitSharedPrefreces(this);
        // Created before the click listeners are attached, because both listeners show and later
        // dismiss this dialog.
        progressdialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        progressdialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        progressdialog.setTitleText("Loading");
        progressdialog.setCancelable(false);

        MainActivityBandDataImpl.callDataBasic(Util.getBandType(this));

        main_image.setBackground(getResources().getDrawable(resource));
        // Both this listener and the continue button run the same timed flow: show progress, start
        // the next screen after 2000 ms, then finish and dismiss 1000 ms later, about 3 s after
        // the tap.
        got_it.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                progressdialog.show();


                System.out.println("BandDeviceInFo.onClick------ .. onlclick");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        System.out.println("BandDeviceInFo.onClick------ .. intent start");
                        Intent intent = new Intent(BandDeviceInFo.this, WelcomeBandSetUp.class);
                        intent.putExtra("by_from", "Banddevice");
                        startActivity(intent);
                        System.out.println("BandDeviceInFo.onClick------ .. handler call");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                System.out.println("BandDeviceInFo.onClick------ .. finish call");
                                finish();
                                progressdialog.dismiss();

                            }
                        }, 1000);


                    }
                }, 2000);

            }
        });

        AnimUtil.ButtonAnimation(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Showing the dialog is guarded so that a failure to show it still lets the
                // navigation below be scheduled.
                try {
                    progressdialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                System.out.println("BandDeviceInFo.onClick------ .. onlclick");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("BandDeviceInFo.onClick------ .. intent start");
                        Intent intent = new Intent(BandDeviceInFo.this, WelcomeBandSetUp.class);
                        intent.putExtra("by_from", "Banddevice");
                        startActivity(intent);
                        System.out.println("BandDeviceInFo.onClick------ .. handler call");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                System.out.println("BandDeviceInFo.onClick------ .. finish call");
                                finish();
                                progressdialog.dismiss();

                            }
                        }, 1000);


                    }
                }, 2000);


            }


        }, id_continue);


        // The profile is sent to the band first. A sync is then started with a newly constructed
        // counter; server replies may start further syncs through onServerResponseSuccess.
        setPersonalDatainBand();
        SyncModuleCounter syncModuleCounter = new SyncModuleCounter();
        syncData(syncModuleCounter);
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // On refusal the user sees a toast and the activity finishes; on success the granted list
        // is only logged.
        runtimePermission = new com.syrofen.runtimepermission.RuntimePermission(BandDeviceInFo.this, new IPermission() {
            @Override
            public void onPermissionGranted(String[] strings) {
                System.out.println("MainActivity.onPermissionGranted " + strings);
            }

            @Override
            public void onPermissionDenied() {

                Toast.makeText(BandDeviceInFo.this, "Permission Required to access application", Toast.LENGTH_SHORT).show();
                finish();
                System.out.println("SplashActivity.onPermissionDenied ");

            }
        });
        runtimePermission.requestPermission(permissions);
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onPremiumClick() {

    }

    @Override
    public void onBackHeadClick() {

    }

    @Override
    public void onTurbleshootClick() {

    }

    @Override
    public void onFilterClick() {

    }

    @Override
    public void onSearchClick() {

    }

    @Override
    public void onCrossIconClick() {

    }


    /**
     * Returns the dialog without showing it, so the caller must call show. Both back press and
     * outside touches can cancel it.
     */
    public SpotsDialog startProgressDialog(Context context, final String message) {
        SpotsDialog spotsDialog = new SpotsDialog(context, message);
        spotsDialog.setCancelable(true);
        spotsDialog.setCanceledOnTouchOutside(true);
        return spotsDialog;
    }


    /**
     * Builds and returns the blood-pressure prompt without showing it. Any dialog already showing
     * from an earlier call is dismissed first, so the field holds only the newest one.
     */
    protected Dialog openDialogBp(int i) {
        System.out.println("BandDeviceInFo.openDialogBp     " + i);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        dialog = new Dialog(this);
        // Android requires window features to be requested before content is set, so this call
        // must stay ahead of setContentView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_blood_presure_prompt);
        dialog.setTitle("");
        // Copies the current window attributes so that only width and height change: full width,
        // with height fitting the content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Outside touches are ignored, but the back key still cancels and so reaches the cancel
        // listener below.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        TextView tv_agree = (TextView) dialog.findViewById(R.id.tv_agree);
        TextView tv_content = (TextView) dialog.findViewById(R.id.tv_content);

        TextView tv_content_two = (TextView) dialog.findViewById(mig.mebase.handler.R.id.main_title);

        LinearLayout ll_bp_calibration = (LinearLayout) dialog.findViewById(R.id.ll_bp_calibration);
        EditText et_systolic = (EditText) dialog.findViewById(R.id.et_systolic);
        EditText et_diastolic = (EditText) dialog.findViewById(R.id.et_diastolic);
        et_diastolic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        et_systolic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Mode 1 and mode 2 show an agreement text with the calibration fields hidden. Any other
        // value shows the systolic and diastolic inputs, a "Confirm" button and a calibration
        // title.
        if (i == 1) {

            tv_content.setText(getResources().getString(R.string.blood_presure_tracker_content));
            tv_agree.setText("I Agree");
            ll_bp_calibration.setVisibility(View.GONE);

        } else if (i == 2) {
            tv_content.setText(getResources().getString(R.string.blood_presure_tracker_content_two));
            tv_agree.setText("I Agree");
            ll_bp_calibration.setVisibility(View.GONE);
        } else {

            tv_content.setText(getResources().getString(R.string.blood_presure_tracker_content_calibration));
            tv_agree.setText("Confirm");
            tv_content_two.setText("Bp Calibration");
            ll_bp_calibration.setVisibility(View.VISIBLE);

        }
        System.out.println("<<<< onCreateDialog 3333");
        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Cancelling counts as refusal and stores the blood-pressure flag as false before closing.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                FitSharedPrefreces fitSharedPrefreces = new FitSharedPrefreces(BandDeviceInFo.this);
                fitSharedPrefreces.allowBp(false);
                System.out.println("BandDeviceInFo.openDialogBp not agree---------"+fitSharedPrefreces.isAllowBp());
                dialog.dismiss();
            }
        });

        return dialog;
    }

    @Override
    protected void onStart() {
        super.onStart();
        System.out.println("BandDeviceInFo.onStart");


    }

    /**
     * Only replies named "SyncCounter", matched ignoring case, are acted on; other names are
     * ignored. Parse or sync errors are caught and logged here, so they never leave through the
     * declared throws clause.
     */
    @Override
    public void onServerResponseSuccess(String requestName, String request) throws Exception {


        MyLogger.println("BandDeviceInfo response is === " + request + "==request==" + requestName);
        try {
            if (requestName.equalsIgnoreCase("SyncCounter")) {
                SyncModuleCounter counter = new Gson().fromJson(request, SyncModuleCounter.class);
                syncData(counter);
            }
        } catch (Exception e) {
            MyLogger.println("Exception recipe of day = " + e.getMessage());
        }
    }

    @Override
    public void onServerResponseError(String requestName, String errorMessage) {

    }

    /**
     * The sync runs only when the user entity exists and its email is non-empty and not the fixed
     * default placeholder. It does two full fetches in order on a new thread, one with each
     * AppSyncer class, both using the same counter. This try only covers building and starting the
     * thread; errors inside the thread are not caught here.
     */
    private void syncData(final SyncModuleCounter counter) {
        try {
            final UserDetailEntity userDetailEntity = UserDetailEntity.getInstance(this);
            if (userDetailEntity != null && userDetailEntity.getEmail() != null && userDetailEntity.getEmail().length() > 0 && !userDetailEntity.getEmail().equalsIgnoreCase("default@default.com")) {
                Thread syncData = new Thread(new Runnable() {
                    @Override
                    public void run() {

                        MyLogger.println("BandDeviceInfo response========syncData=");
                        new AppSyncer(BandDeviceInFo.this).fetchAllDataFromServer(counter);
                        com.example.runmain.utils.AppSyncer appSyncer = new com.example.runmain.utils.AppSyncer(BandDeviceInFo.this);
                        appSyncer.fetchAllDataFromServer(counter);

                    }
                });
                syncData.start();
            }
        } catch (Exception e) {
            MyLogger.println("BandDeviceInfo response========syncData=" + e.getMessage());
        }
    }

    /**
     * Unsigned shift right by 8 bits, so 0x1234 gives 0x12.
     */
    public static int hiword(int n) {
        return n >>> 8;
    }

    /**
     * Keeps the low 16 bits, so 0x12345 gives 0x2345.
     */
    public static int loword(int n) {
        return (n) & 0xffff;
    }

    private static int count=0;
}
