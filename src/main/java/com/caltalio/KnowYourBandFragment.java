/*
 * Presents a walkthrough of the connected band: a vertical list of feature cards, an optional
 * swim-battery panel, a video button and a confirm button. getFragment builds the instance with a
 * caller tag in its arguments. onAttach keeps the context, onCreateView binds views and reads the
 * tag, and initialize sets the click listeners and the panel visibility, then calls setImaBand to
 * choose the cards. Band type comes from Util.getBandType, and model variants from whether the
 * saved device name contains "Swim" or "Thrust". The confirm button either finishes the host
 * activity at once or, for the "Banddevice" caller, shows a progress dialog, starts
 * MainWristActivity and then finishes the host.
 */
package com.caltalio;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.dravavik.bledemo.dravavik.FitSharedPrefreces;
import com.dravavik.bledemo.dravavik.MainWristActivity;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.utils.PrefUtil;
import com.dravavik.bledemo.utils.Util;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;

import com.dravavik.bledemo.dravavik.AppConstants;
public class KnowYourBandFragment extends Fragment implements View.OnClickListener {


    View view;
    /**
     * Set in onAttach, which the framework calls before onCreateView, so it is ready for the
     * preference and band-type reads in onCreateView and initialize.
     */
    Context mcontext;
    LinearLayout seeVideo, gotIt;
    /**
     * Caller tag read from the from_where argument; only onClick uses it, to decide how the
     * confirm button leaves.
     */
    String str_where;
    /**
     * Created only on the Banddevice path of onClick; onDestroy dismisses it if it is still
     * showing, so it does not outlive the fragment.
     */
    SweetAlertDialog progressdialog;
    RecyclerView bandRecycler;
    FitSharedPrefreces fitSharedData;
    /**
     * Visible only for a SYNERGYBAND whose saved device name contains "Swim".
     */
    LinearLayout swim_battery;

    /**
     * Holds the last instance built by getFragment until that instance is destroyed. Each call
     * replaces it.
     */
    public static KnowYourBandFragment knowYourBandFragment;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mcontext = context;


    }

    @Override
    public void onDestroy() {
        if (progressdialog != null && progressdialog.isShowing()) {
            progressdialog.dismiss();
        }
        // Clears the static only when it still points at this instance, so destroying an older
        // fragment does not drop a newer one built by a later getFragment.
        if (knowYourBandFragment == this) {
            knowYourBandFragment = null;
        }
        super.onDestroy();
    }

    /**
     * The framework recreates fragments through a public no-argument constructor and restores
     * their arguments, which is why the caller tag travels in the Bundle rather than as a
     * constructor parameter.
     */
    public KnowYourBandFragment() {

    }

    /**
     * The tag is what onClick compares against "Banddevice"; for example getFragment("Banddevice")
     * gives the delayed exit that opens MainWristActivity, and any other tag finishes the host at
     * once.
     */
    public static KnowYourBandFragment getFragment(String comefrom) {
        knowYourBandFragment = new KnowYourBandFragment();
        Bundle args = new Bundle();
        args.putString("from_where", comefrom);
        knowYourBandFragment.setArguments(args);
        return knowYourBandFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.know_your_band, container, false);
        // Rebuilt on each view creation from mcontext; onClick asks it for the IWOWN model checks.
        fitSharedData = new FitSharedPrefreces(mcontext);
        seeVideo = view.findViewById(R.id.see_video);
        gotIt = view.findViewById(R.id.got_it);

        bandRecycler = view.findViewById(R.id.band_recycler);
        swim_battery = view.findViewById(R.id.swim_battery);
        Bundle bundle = getArguments();
        // Relies on the arguments set by getFragment; a fragment built any other way has no
        // from_where entry.
        str_where = bundle.getString("from_where");
        MyLogger.println("check>>>>>>>>>>>>got it" + view.getId());


        // Runs after every view is found, since it sets listeners and visibility on them.
        initialize();
        return view;
    }

    private void initialize() {
        seeVideo.setOnClickListener(this);
        gotIt.setOnClickListener(this);


        // The Swim check is case-sensitive and matches anywhere in the saved device name. It is
        // the same test setImaBand and onClick use, so the panel, the cards and the video agree on
        // the model.
        if (Util.getBandType(mcontext) == AppConstants.SYNERGYBAND) {
            if (PrefUtil.getString(getActivity(), "com.zeroner.app.ACTION_DEVICE_NAME").contains("Swim")) {
                swim_battery.setVisibility(View.VISIBLE);

            } else {
                swim_battery.setVisibility(View.GONE);

            }
        } else {
            swim_battery.setVisibility(View.GONE);

        }

        // The layout manager must be in place before setImaBand attaches the adapter;
        // LinearLayoutManager defaults to a vertical list.
        bandRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // A band type that matches none of setImaBand's branches leaves the list without an
        // adapter, so it shows nothing.
        setImaBand();

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.see_video:
                if (Util.getBandType(mcontext) == AppConstants.IWOWN) {
                    if (fitSharedData.isDriveDevice()) {


                    } else if (fitSharedData.isSlimDevice()) {


                    } else if (fitSharedData.isSlimHRDevice()) {

                    } else if (fitSharedData.isBoldDevice()) {

                    }
                } else if (Util.getBandType(mcontext) == AppConstants.IDoBAND) {

                } else if (Util.getBandType(mcontext) == AppConstants.SYNERGYBAND) {
                    // For SYNERGYBAND the video depends on the model: a device name containing
                    // "Swim" picks the first link, anything else the second.
                    if (PrefUtil.getString(getActivity(), "com.zeroner.app.ACTION_DEVICE_NAME").contains("Swim")) {


                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://youtu.be/sPhF7_QI4IU"));
                        // Restricting the intent to the YouTube app package means it resolves only
                        // to that app, not to a browser.
                        intent.setPackage("com.google.android.youtube");
                        startActivity(intent);
                    } else {


                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://www.youtube.com/watch?v=yHENGqXdNuY"));
                        intent.setPackage("com.google.android.youtube");
                        startActivity(intent);

                    }

                } else if (Util.getBandType(mcontext) == AppConstants.HBAND) {

                } else if (Util.getBandType(mcontext) == AppConstants.DIGILINK) {
                    // DIGILINK follows the same pattern as SYNERGYBAND, keyed on "Thrust" in the
                    // device name.
                    if (PrefUtil.getString(getActivity(), "com.zeroner.app.ACTION_DEVICE_NAME").contains("Thrust")) {


                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://www.youtube.com/watch?v=03qHv6sqOJg"));
                        intent.setPackage("com.google.android.youtube");
                        startActivity(intent);

                    } else {


                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://www.youtube.com/watch?v=41bFqbFjgLM&t=13s"));
                        intent.setPackage("com.google.android.youtube");
                        startActivity(intent);
                    }

                } else if (Util.getBandType(mcontext) == AppConstants.CRPBLE) {
                    // CRPBLE and RUNWX1 each have a single video with no model check.
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://youtu.be/tqDy1-QL6AQ"));
                    intent.setPackage("com.google.android.youtube");
                    startActivity(intent);

                } else if (Util.getBandType(mcontext) == AppConstants.RUNWX1) {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://www.youtube.com/watch?v=DNevvydRO_k"));
                    intent.setPackage("com.google.android.youtube");
                    startActivity(intent);

                }
                break;
            case R.id.got_it:

                // The comparison ignores case, so "banddevice" also takes the delayed path.
                if (str_where.equalsIgnoreCase("Banddevice")) {
                    // A failure to create or show the dialog is only printed; the navigation below
                    // is still scheduled.
                    try {
                        progressdialog = startProgressDialog(getActivity(), "Loading.....");
                        progressdialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    System.out.println("WelcomeUserFragment.onClick------ .. onlclick");

                    // The Handler binds to the looper of the thread running onClick, the main
                    // thread, so both runnables run on the UI thread. MainWristActivity starts
                    // 2000 ms after the tap, and the host finishes 1000 ms after that, about 3
                    // seconds in all.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The fragment can be detached during the delay; getActivity() then
                            // returns null and the step is skipped.
                            if (getActivity() == null) {
                                return;
                            }
                            System.out.println("WelcomeUserFragment.onClick------ .. intent start");
                            Intent intent = new Intent(getActivity(), MainWristActivity.class);
                            startActivity(intent);
                            System.out.println("WelcomeUserFragment.onClick------ .. handler call");
                            // The host is finished one second after the new activity is started,
                            // not together with it.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    if (getActivity() == null) {
                                        return;
                                    }
                                    System.out.println("WelcomeUserFragment.onClick------ .. finish call");
                                    getActivity().finish();
                                    // Dismissed after the host finishes; if this step is skipped,
                                    // onDestroy still dismisses a dialog that is showing.
                                    progressdialog.dismiss();

                                }

                            }, 1000);
                        }
                    }, 2000);

                } else {

                    // Any other caller leaves at once, without a dialog.
                    getActivity().finish();
                }
                break;
        }
    }

    /**
     * Builds the card list for the current band type. List order sets row order and, through the
     * adapter's parity rule, the layout. For example, in the SYNERGYBAND Swim list, HR at 0 and
     * SWIM at 2 use item_know_band, and BP at 1 uses item_know_band2.
     */
    private void setImaBand() {
        // Band type is read again in each else-if; each branch builds a fresh list and sets a new
        // adapter.
        if (Util.getBandType(mcontext) == AppConstants.IDoBAND) {
            ArrayList<KnowBandData> data = new ArrayList<>();
            KnowBandData data1 = new KnowBandData();
            data1.imageDrawable = R.drawable.walkthrough_band;
            data1.bandDescription = "Clasp the band tightly on your wrist to view your current HR reading.";
            data1.bandName = "HR tracker";
            data.add(data1);


            bandRecycler.setAdapter(new KnowYourBandAdapter(data, getContext()));

        } else if (Util.getBandType(mcontext) == AppConstants.SYNERGYBAND) {

            // Swim and non-Swim SYNERGYBAND lists share the HR and BP text and differ in their
            // images and the swim card's instructions.
            if (PrefUtil.getString(getActivity(), "com.zeroner.app.ACTION_DEVICE_NAME").contains("Swim")) {
                ArrayList<KnowBandData> data = new ArrayList<>();
                KnowBandData data1 = new KnowBandData();
                data1.imageDrawable = R.drawable.swim_hr;
                data1.bandDescription = "Go to the health icon on the band and long press on screen or button on right to view HR. Clasp the band tightly on your wrist to track your Heart Rate.";
                data1.bandName = "HR TRACKER";
                data.add(data1);
                KnowBandData data2 = new KnowBandData();
                data2.imageDrawable = R.drawable.swim_bp;
                data2.bandDescription = "Go to the health icon on the band and long press on screen or button on right & then tap to view BP. Clasp the band tightly on your wrist & keep the band connected to view the reading in the app.";
                data2.bandName = "BP TRACKER";
                data.add(data2);
                KnowBandData data3 = new KnowBandData();
                data3.imageDrawable = R.drawable.swim_swimming;
                data3.bandDescription = "Swimming Mode is available in the sports mode. Long press on sports mode and go to swimming mode and then long press to activate the same.";
                data3.bandName = "SWIM";
                data.add(data3);

                bandRecycler.setAdapter(new KnowYourBandAdapter(data, getContext()));
            } else {
                ArrayList<KnowBandData> data = new ArrayList<>();
                KnowBandData data1 = new KnowBandData();
                data1.imageDrawable = R.drawable.dive_hr;
                data1.bandDescription = "Go to the health icon on the band and long press on screen or button on right to view HR. Clasp the band tightly on your wrist to track your Heart Rate.";
                data1.bandName = "HR TRACKER";
                data.add(data1);
                KnowBandData data2 = new KnowBandData();
                data2.imageDrawable = R.drawable.dive_bp;
                data2.bandDescription = "Go to the health icon on the band and long press on screen or button on right & then tap to view BP. Clasp the band tightly on your wrist & keep the band connected to view the reading in the app.";
                data2.bandName = "BP TRACKER";
                data.add(data2);
                KnowBandData data3 = new KnowBandData();
                data3.imageDrawable = R.drawable.dive_swim;
                data3.bandDescription = "Please enable the swim mode (tap and go to more>long press on droplet icon to enable/disable) which will freeze the screen tap , when wearing it while swimming. Switch off the swim mode to enable the touch screen of the watch.";
                data3.bandName = "SWIM";
                data.add(data3);

                bandRecycler.setAdapter(new KnowYourBandAdapter(data, getContext()));
            }

        } else if (Util.getBandType(mcontext) == AppConstants.HBAND) {
            // The HBAND list has two cards that share one image.
            ArrayList<KnowBandData> data = new ArrayList<>();
            KnowBandData data1 = new KnowBandData();
            data1.imageDrawable = R.drawable.walkthrough_band;
            data1.bandDescription = "clasp the band tightly on your wrist to view your current HR reading.";
            data1.bandName = "HR tracker";
            data.add(data1);
            KnowBandData data2 = new KnowBandData();
            data2.imageDrawable = R.drawable.walkthrough_band;
            data2.bandDescription = "This smart watch show BP reading also.This feature is experimental mode and is not a replacement to any medical device.";
            data2.bandName = "BP tracker";
            data.add(data2);


            bandRecycler.setAdapter(new KnowYourBandAdapter(data, getContext()));


        } else if (Util.getBandType(mcontext) == AppConstants.DIGILINK) {
            // Thrust and other DIGILINK lists have identical text and differ only in their three
            // images.
            if (PrefUtil.getString(getActivity(), "com.zeroner.app.ACTION_DEVICE_NAME").contains("Thrust")) {
                ArrayList<KnowBandData> data = new ArrayList<>();
                KnowBandData data1 = new KnowBandData();
                data1.imageDrawable = R.drawable.thrust_ecg_ppg;
                data1.bandDescription = "Clasp the band tightly on your wrist and go to the app to start ECG tracking. Detailed ECG report is shown which you can share directly with your Friends, Family & Doctors!";
                data1.bandName = "ECG TRACKER";
                data.add(data1);
                KnowBandData data2 = new KnowBandData();
                data2.imageDrawable = R.drawable.thrust_hr;
                data2.bandDescription = "Clasp the band tightly on your wrist to track your Heart Rate. The synced details can be seen in the app.";
                data2.bandName = "HR TRACKER";
                data.add(data2);
                KnowBandData data3 = new KnowBandData();
                data3.imageDrawable = R.drawable.thrust_bp;
                data3.bandDescription = "Clasp the band on your wrist and go to the BP icon shown on the left. Long press too start tracking BP. BP is only shown on the watch.";
                data3.bandName = "BP TRACKER";
                data.add(data3);

                bandRecycler.setAdapter(new KnowYourBandAdapter(data, getContext()));
            } else {
                ArrayList<KnowBandData> data = new ArrayList<>();
                KnowBandData data1 = new KnowBandData();
                data1.imageDrawable = R.drawable.care_ecg_ppg;
                data1.bandDescription = "Clasp the band tightly on your wrist and go to the app to start ECG tracking. Detailed ECG report is shown which you can share directly with your Friends, Family & Doctors!";
                data1.bandName = "ECG TRACKER";
                data.add(data1);
                KnowBandData data2 = new KnowBandData();
                data2.imageDrawable = R.drawable.care_hr;
                data2.bandDescription = "Clasp the band tightly on your wrist to track your Heart Rate. The synced details can be seen in the app.";
                data2.bandName = "HR TRACKER";
                data.add(data2);
                KnowBandData data3 = new KnowBandData();
                data3.imageDrawable = R.drawable.care_bp;
                data3.bandDescription = "Clasp the band on your wrist and go to the BP icon shown on the left. Long press too start tracking BP. BP is only shown on the watch.";
                data3.bandName = "BP TRACKER";
                data.add(data3);

                bandRecycler.setAdapter(new KnowYourBandAdapter(data, getContext()));
            }

        }  else if (Util.getBandType(mcontext) == AppConstants.CRPBLE) {
            // CRPBLE adds a blood oxygen card after HR and BP.
            ArrayList<KnowBandData> data = new ArrayList<>();
            KnowBandData data1 = new KnowBandData();
            data1.imageDrawable = R.drawable.space_hr;
            data1.bandDescription = "Go to the BPM icon on the band and wait for 30 seconds to view your heart rate on the watch screen. Clasp the band tightly on your wrist to track your Heart Rate.";
            data1.bandName = "HR TRACKER";
            data.add(data1);
            KnowBandData data2 = new KnowBandData();
            data2.imageDrawable = R.drawable.space_bp;
            data2.bandDescription = "Go to the mmHg icon on the band and wait for 30 seconds on the same screen to view your blood pressure results. Clasp the band tightly on your wrist & keep the band connected to view the reading in the app.";
            data2.bandName = "BP TRACKER";
            data.add(data2);

            KnowBandData data3 = new KnowBandData();
            data3.imageDrawable = R.drawable.space_blood_oxygen;
            data3.bandDescription = "A blood oxygen level indicates how well the body distributes oxygen from the lungs to all of its cells. In normal conditions, this value should be somewhere between 96% and 99%, and must be above 94%.";
            data3.bandName = "Blood Oxygen";
            data.add(data3);

            bandRecycler.setAdapter(new KnowYourBandAdapter(data, getContext()));


        } else if (Util.getBandType(mcontext) == AppConstants.RUNWX1) {
            // RUNWX1 leads with a GPS card, then HR and BP.
            ArrayList<KnowBandData> data = new ArrayList<>();
            KnowBandData data1 = new KnowBandData();
            data1.imageDrawable = R.drawable.runbx_gps;
            data1.bandDescription = "Go to the sports mode section, and long press on the same to activate the sports. Once activated wait for GPS signals to start tracking.";
            data1.bandName = "GPS Tracker";
            data.add(data1);
            KnowBandData data2 = new KnowBandData();
            data2.imageDrawable = R.drawable.runbx_hr;
            data2.bandDescription = "Go to the heart icon on the band and long press on screen or button on right to view HR. Clasp the band tightly on your wrist to track your Heart Rate.";
            data2.bandName = "HR TRACKER";
            data.add(data2);
            KnowBandData data3 = new KnowBandData();
            data3.imageDrawable = R.drawable.runbx_bp;
            data3.bandDescription = "Go to the blood pressure with stethoscope icon on the band and long press on screen or button on right to view BP. Clasp the band tightly on your wrist to track your Blood Pressure.";
            data3.bandName = "BP TRACKER";
            data.add(data3);


            bandRecycler.setAdapter(new KnowYourBandAdapter(data, getContext()));


        }
    }

    /**
     * Builds a progress dialog with a green bar but does not show it; the caller calls show().
     * setCancelable(false) keeps the back key from dismissing it, so it closes only through
     * dismiss().
     */
    public SweetAlertDialog startProgressDialog(Context activity, String message) {


        SweetAlertDialog dialog = new SweetAlertDialog(activity, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText("Please wait");
        dialog.setCancelable(false);
        return dialog;
    }
}
