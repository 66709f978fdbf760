package com.dravavik.bledemo.dravavik;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.AnalytcsManager;
import com.telvetia.EcgViewActivity;
import com.example.mevoblogs.MevoBlogDescriptionActivity;
import com.example.pagerprompt.HomeLauncherDia;
import com.quaneno.DashBoardCreditsWalletFragment;
import com.dravavik.HealthFrag;
import com.dravavik.bledemo.presenterinterface.bandconnection.BandConnectionStatusImpl;
import com.dravavik.bledemo.presenterinterface.bandconnection.MainActivityBandDataImpl;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.tabView.TabListFragment;
import com.dravavik.userlogin.BlueToothDeviceOnOff;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.fenririx.app.bean.incoming.Blogs;
import com.dalnolor.newperiodtrac.PeriodHomeActivityNew;
import com.dalnolor.newperiodtrac.PeriodTrackNewActivity;
import java.util.Calendar;

// Fragment that drives the main wrist-band screen: sync, live heart and blood-pressure
// modes, day navigation, and shortcuts to other screens.
public class WristMainItemListFragmentLatest extends Fragment implements View.OnClickListener, MainActivityBandDataImpl.LiveDataBand, MainActivityBandDataImpl.LiveDataBpBand {
    CardView id_heart_view_nodata;
    ImageView tvSleep_info;
    ImageView ivLeft, ivRight;
    RelativeLayout llCalories, llSteps, llDistance;
    CardView card_heartrate;
    private TextView tvLivemodeHeart, tvLivemodeBp;
    TextView bandName;
    private ImageView troubleShooterImageview;
    private LinearLayout heart_live, bp_live;
    Context context;
    private MainActivityBandDataImpl mainActivityBandData1;
    private MainActivityBandDataImpl mainActivityBandData;
    /**
     * Static fields, so every instance of this fragment shares the same refresh layout and
     * progress text.
     */
    public static SwipeRefreshLayout pullToRefresh;
    static TextView progress;
    TextView day;
    ImageView refresh_id,id_card_sync;
    CardView id_period_data;
    Button id_setup_period;
    FitSharedPrefreces fitSharedData;
    private LinearLayout llCardHeartRate, llCardShop, llCardBloodPressure, ll_blog, llCardECG, llBloodOxygen, llCardCalories, llCardGlass, llCarddistace, llCardSleep, llCardSteps;
    public Blogs bloggs;
    private boolean isConnected = false;
    String string;
    AnalytcsManager analytcsManager;
    /**
     * Holds the day label currently shown; the arrow handlers parse it to work out the
     * neighbouring day.
     */
    String date = "";

    /**
     * This wires every click handler. All views and fitSharedData must be bound first, or a null
     * field throws here or on tap.
     */
    private void setListener() {
        refresh_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MyLogger.println("checck>>>>>onclickListner>>>>>" + !fitSharedData.getGoogle_login());
                // Google Fit users sync through Google Fit and never talk to the band here.
                if (!fitSharedData.getGoogle_login()) {
                    MyLogger.println("checck>>>>>onclickListner>>>>>" + BandConnectionStatusImpl.isConnected());
                    try {
                        analytcsManager.sentEvent("Main_Home", "Syn Button");
                    } catch (Exception e) {

                    }
                    // A tap is ignored while a pull-to-refresh sync is running, so two syncs never
                    // overlap.
                    if (!pullToRefresh.isRefreshing()) {
                        if (BandConnectionStatusImpl.isConnected()) {
                            boolean isClicked = Daybetween(System.currentTimeMillis(), fitSharedData.getSyncDifferentStamp());
                            System.out.println("auto refresh is called from activity connection" + isClicked + "====" + System.currentTimeMillis());
                            // Reset the auto-sync timer
                            ((MainWristActivity) getActivity()).reschuduleSyncTimerSync();
                            // Notify the main screen to refresh
                            MainWristFragment.getInstance().registerRefreshListener();
                            System.out.println("auto refresh is called from activity connection");
                            // Band type 4 splits in two: bold devices fetch previous data, the
                            // rest run the normal sync.
                            if (Util.getBandType(context) == 4) {
                                if (fitSharedData.isBoldDevice()) {
                                    getPreviousDataFromBold();
                                } else {
                                    syncData("on click refresh iwown");
                                }
                            } else {
                                syncData("on click refresh");
                            }
                            MyLogger.println("RunWx>>>>>>>click>>>>" + MainWristActivity.isResume + "====" + BandConnectionStatusImpl.isConnected());
                            // The scan progress is reset before NewScanActivity opens. That screen
                            // opens only while the main activity is resumed and the band is still
                            // connected.
                            NewScanActivity.progressStatus = 0;
                            if (MainWristActivity.isResume && BandConnectionStatusImpl.isConnected()) {
                                Intent i = new Intent(getActivity(), NewScanActivity.class);
                                getActivity().startActivity(i);
                            }
                        } else {
                            // When there is no connection, the troubleshooter icon is lit and made
                            // clickable so the user can reach the Bluetooth screen.
                            troubleShooterImageview.setImageResource(R.drawable.blue_active);
                            troubleShooterImageview.setClickable(true);
                            Toast.makeText(getActivity(), "Band is not connected. Can't sync.", Toast.LENGTH_LONG).show();
                        }
                    }
                }
                else
                {
                    sync_google_Fit();
                }
            }
        });

        tvSleep_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TwoButtonDialog.infoTypes promptTypes = TwoButtonDialog.infoTypes.sleep_info;
                Intent i = new Intent(getActivity(), TwoButtonDialog.class);
                i.putExtra("promptTypes", TwoButtonDialog.promptTypes.Help);
                i.putExtra("currentInfoTypes", promptTypes);
                startActivity(i);
            }

        });
        card_heartrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), HeartDetailDaily.class);
                startActivity(i);
            }
        });
        id_heart_view_nodata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), HeartDetailDaily.class);
                startActivity(i);
            }
        });
        troubleShooterImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getActivity(), BlueToothDeviceOnOff.class);
                startActivity(i);
            }
        });
        ivLeft.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int mYear = 0;
                        int mMonth = 0;
                        int mDay = 0;
                        // The label is "today", "yesterday" or "dd/MM/yyyy". If it matches none of
                        // these, year, month and day stay 0 and are passed on as they are.
                        if (date.equalsIgnoreCase(getResources().getString(R.string.band_today))) {
                            Calendar calndr = Calendar.getInstance();

                            mYear = calndr.get(Calendar.YEAR);
                            mMonth = calndr.get(Calendar.MONTH);
                            mDay = calndr.get(Calendar.DAY_OF_MONTH);
                        } else if (date.equalsIgnoreCase(getResources().getString(R.string.band_yesterday))) {
                            Calendar calndr = Calendar.getInstance();
                            mYear = calndr.get(Calendar.YEAR);
                            mMonth = calndr.get(Calendar.MONTH);
                            mDay = calndr.get(Calendar.DAY_OF_MONTH) - 1;
                        } else {
                            if (date.contains("/")) {
                                String dateTemp[] = date.split("/");
                                mDay = Integer.parseInt(dateTemp[0]);
                                // The label's month is 1-based, while Calendar months are 0-based.
                                mMonth = Integer.parseInt(dateTemp[1]) - 1;
                                mYear = Integer.parseInt(dateTemp[2]);
                            }
                        }
                        // Moves one day back from the label's day. On the 1st of a month this
                        // passes day 0, and from yesterday on the 1st it passes -1.
                        MainWristFragment.getInstance().setPreviousData(mYear, mMonth, mDay - 1);
                        // History is fetched from the band only for band types 1 and 6. Other
                        // types only move the displayed day.
                        if (Util.getBandType(context) == 1 || Util.getBandType(context) == 6) {
                            try {
                                int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                                // Offset back from today by day of month only. Today is the 15th
                                // and the label is today: mDay=15, so 15 - 14 = 1. For yesterday,
                                // mDay=14, so this gives 2.
                                int requested_Date = currentDay - (mDay - 1);
                                MyLogger.println("Iwon>>>>bold previousdata>>>try>" + requested_Date + "=====" + date + "====" + mDay);
                                setHistoryData(requested_Date);
                            } catch (Exception e) {
                                MyLogger.println("Iwon>>>>bold previousdata>>>catch>" + e.toString());
                            }
                        }

                    }
                });
        ivRight.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int mYear = 0;
                        int mMonth = 0;
                        int mDay = 0;
                        if (date.equalsIgnoreCase(getResources().getString(R.string.band_today))) {
                            Calendar calndr = Calendar.getInstance();

                            mYear = calndr.get(Calendar.YEAR);
                            mMonth = calndr.get(Calendar.MONTH);
                            // From "today", moving right asks for today again, so it never steps
                            // past the current day.
                            mDay = calndr.get(Calendar.DAY_OF_MONTH);
                        } else if (date.equalsIgnoreCase(getResources().getString(R.string.band_yesterday))) {
                            Calendar calndr = Calendar.getInstance();

                            mYear = calndr.get(Calendar.YEAR);
                            mMonth = calndr.get(Calendar.MONTH);
                            // From "yesterday", moving right asks for today's date, not today plus
                            // one.
                            mDay = calndr.get(Calendar.DAY_OF_MONTH);

                        } else {
                            if (date.contains("/")) {
                                String dateTemp[] = date.split("/");
                                mDay = Integer.parseInt(dateTemp[0]);
                                mMonth = Integer.parseInt(dateTemp[1]) - 1;
                                mYear = Integer.parseInt(dateTemp[2]);
                                // A dated label moves forward one day. Day overflow such as 32 is
                                // passed on unchanged.
                                mDay = mDay + 1;

                            }

                        }

                        MainWristFragment.getInstance().setPreviousData(mYear, mMonth, mDay );
                    }
                });
        day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the day label hands date picking to the main fragment.
                MainWristFragment.getInstance().setDateHere();
            }
        });
        id_card_sync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BandConnectionStatusImpl.isConnected()) {
                    // Reset the auto-sync timer
                    ((MainWristActivity) getActivity()).reschuduleSyncTimerSync();
                    // Notify the main screen to refresh
                    MainWristFragment.getInstance().registerRefreshListener();
                    System.out.println("auto refresh is called from activity connection");
                    syncData("id_card_sync");
                    NewScanActivity.progressStatus=0;

                    if (MainWristActivity.isResume && BandConnectionStatusImpl.isConnected()) {
                        Intent i = new Intent(getActivity(), NewScanActivity.class);
                        getActivity().startActivity(i);
                    }
                } else {
                    troubleShooterImageview.setImageResource(R.drawable.blue_active);
                    troubleShooterImageview.setClickable(true);
                }
            }
        });

        id_period_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, PeriodTrackNewActivity.class);
                startActivity(i);
            }
        });
        id_setup_period.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, PeriodHomeActivityNew.class);
                startActivity(i);
            }
        });
        llSteps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Page 1 is the tab for steps, calories and distance, which all land on the same
                // page.
                TabListFragment.viewPager.setCurrentItem(1);
            }
        });
        llCalories.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TabListFragment.viewPager.setCurrentItem(1);
            }
        });
        llDistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TabListFragment.viewPager.setCurrentItem(1);
            }
        });
        tvLivemodeHeart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Live heart mode disables its button and blinks the panel. This stops a second
                // registration during the window.
                if (mainActivityBandData != null) {
                    mainActivityBandData.registerBatteryCallback("WristMainItemFragmentLatest");
                    System.out.println("Synergy 0x41 = WristMainItemFragmentLatest call");
                    tvLivemodeHeart.setAlpha(0.5f);
                    tvLivemodeHeart.setEnabled(false);
                    heart_live.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.blink_anim));
                }
                // After 20 s (20 * 1000 ms) the callback is dropped and the button re-enabled. The
                // timer is posted even when mainActivityBandData is null.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mainActivityBandData.unregisterBatteryCallback("latest");
                        tvLivemodeHeart.setAlpha(1f);
                        tvLivemodeHeart.setEnabled(true);
                        heart_live.clearAnimation();
                    }
                }, 20 * 1000);
            }
        });
        tvLivemodeBp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button's visible text picks the action. "Activate" opens the activation
                // dialog and "Live Mode" runs live BP. Any other text does nothing.
                if (tvLivemodeBp.getText().toString().equalsIgnoreCase("Activate")) {
                    Intent i = new Intent(context, HomeLauncherDia.class);
                    i.putExtra("BandType", Util.getBandType(context));
                    i.putExtra("BandName", bandName.getText().toString());
                    if (Util.isDaskTheme(getContext())) {
                        i.putExtra("theme", "dark");
                    } else {
                        i.putExtra("theme",  "light");
                    }
                    // Request code 297 is shared with the ECG and BP card launches, so the result
                    // cannot tell them apart by code.
                    startActivityForResult(i, 297);
                } else if (tvLivemodeBp.getText().toString().equalsIgnoreCase("Live Mode")) {
                    // mainActivityBandData1 serves the BP callbacks; mainActivityBandData serves
                    // the heart callbacks.
                    if (mainActivityBandData1 != null) {
                        mainActivityBandData1.registerBpCallback();
                        tvLivemodeBp.setAlpha(0.5f);
                        tvLivemodeBp.setEnabled(false);
                        bp_live.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.blink_anim));
                    }
                    // Live BP lasts 35 s (35 * 1000 ms) before the callback is unregistered and
                    // the button restored.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mainActivityBandData1.unregisterBpCallback();
                            tvLivemodeBp.setAlpha(1f);
                            tvLivemodeBp.setEnabled(true);
                            bp_live.clearAnimation();
                        }
                    }, 35 * 1000);
                }

            }

        });
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The text is set before the connection check, so it shows even when no sync
                // starts.
                progress.setText("Synchronizing..");
                if (BandConnectionStatusImpl.isConnected()) {
                    try {
                        MyLogger.println("pull to refersh true");
                        setPullToRefresh(true);
                        // The progress text is shown only for bold devices.
                        if (fitSharedData.isBoldDevice()) {
                            progress.setVisibility(View.VISIBLE);
                        }
                        // Reset the auto-sync timer
                        ((MainWristActivity) getActivity()).reschuduleSyncTimerSync();
                        // Notify the main screen to refresh
                        MainWristFragment.getInstance().registerRefreshListener();
                        System.out.println("auto refresh is called from activity connection");
                        syncData("pullToRefresh");
                        NewScanActivity.progressStatus=0;

                    } catch (Exception e) {
                        MyLogger.println("pull to refersh Exception" + e.toString());
                    }
                } else {
                    progress.setVisibility(View.GONE);
                    setPullToRefresh(false);

                    MyLogger.println("pull to refersh false");
                }
                // A 30 s fallback always clears the refresh spinner, even if the sync never
                // reports completion.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setPullToRefresh(false);
                    }
                }, 30 * 1000);
            }
        });
        llCardCalories.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TabListFragment.viewPager.setCurrentItem(1);
            }
        });
        llCardECG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ECG opens directly only when allowed. Otherwise the activation dialog opens with
                // request code 297.
                if (fitSharedData.isAllowECG()) {
                    startActivity(new Intent(getActivity(), EcgViewActivity.class));
                } else {
                    Intent i = new Intent(context, HomeLauncherDia.class);
                    i.putExtra("BandType", Util.getBandType(context));
                    i.putExtra("BandName", bandName.getText().toString());
                    if (Util.isDaskTheme(getContext())) {
                        i.putExtra("theme", "dark");
                    } else {
                        i.putExtra("theme",  "light");
                    }
                    startActivityForResult(i, 297);
                }
            }
        });

        llCarddistace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TabListFragment.viewPager.setCurrentItem(1);
            }
        });

        llCardGlass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tab index depends on the features present. Heart rate and BP give 5, heart
                // rate alone gives 4, neither gives 3. Keep this in step with the tab order.
                if (BandConnectionStatusImpl.hasHeartRate(context)) {
                    if (fitSharedData.isAllowBp()) {
                        TabListFragment.viewPager.setCurrentItem(5);
                    } else {
                        TabListFragment.viewPager.setCurrentItem(4);
                    }
                } else {
                    TabListFragment.viewPager.setCurrentItem(3);
                }
            }
        });

        llCardHeartRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Page 2 is the health tab that heart rate, sleep, BP and blood oxygen all open.
                TabListFragment.viewPager.setCurrentItem(2);
            }
        });

        llCardSleep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TabListFragment.viewPager.setCurrentItem(2);
                // instantiateItem returns the fragment at page 2, and the cast assumes that page
                // is a HealthFrag. Any other page type there throws ClassCastException.
                HealthFrag healthFrag = (HealthFrag) TabListFragment.viewPager.getAdapter().instantiateItem(TabListFragment.viewPager, TabListFragment.viewPager.getCurrentItem());
                healthFrag.setClickViaMain();
            }
        });

        llCardSteps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TabListFragment.viewPager.setCurrentItem(1);
            }
        });

        llCardBloodPressure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvLivemodeBp.getText().toString().equalsIgnoreCase("Activate")) {
                    // The BP card opens activation only while the Activate button is visible.
                    // Otherwise it goes to the health tab like the live case.
                    if (tvLivemodeBp.getVisibility() != View.GONE) {
                        Intent i = new Intent(context, HomeLauncherDia.class);
                        i.putExtra("BandType", Util.getBandType(context));
                        i.putExtra("BandName", bandName.getText().toString());
                        if (Util.isDaskTheme(getContext())) {
                            i.putExtra("theme", "dark");
                        } else {
                            i.putExtra("theme", "light");
                        }
                        startActivityForResult(i, 297);
                    } else {
                        TabListFragment.viewPager.setCurrentItem(2);
                    }
                } else {
                    TabListFragment.viewPager.setCurrentItem(2);
                }
            }
        });

        llCardShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Analytics errors are swallowed so they never block the shop screen.
                try {
                    analytcsManager.sentEvent("Main_Home", "EvnoMex Shop");
                } catch (Exception e) {

                }
                Intent intent = new Intent(context, DashBoardCreditsWalletFragment.class);
                startActivity(intent);
            }
        });

        ll_blog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, MevoBlogDescriptionActivity.class);
                // bloggs may be null if no blog was set, and it is passed on as it is.
                i.putExtra("blog_list_key", bloggs);
                context.startActivity(i);
                // The event is sent after the blog screen starts, and any analytics error is
                // ignored.
                try {
                    analytcsManager.sentEvent("Main_Home", "EvnoMex Blog");
                } catch (Exception e) {

                }
            }
        });
        llBloodOxygen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TabListFragment.viewPager.setCurrentItem(2);
                // Same page-2 cast as the sleep card; the HealthFrag is then told to show blood
                // oxygen.
                HealthFrag healthFrag = (HealthFrag) TabListFragment.viewPager.getAdapter().instantiateItem(TabListFragment.viewPager, TabListFragment.viewPager.getCurrentItem());
                healthFrag.setClickBloodOxygen();
            }
        });
    }
}
