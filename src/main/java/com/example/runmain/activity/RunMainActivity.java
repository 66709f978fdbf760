/*
 * Fragment for the run home screen: on view creation and again on each resume it rebuilds its
 * storage helpers, fills a list with pedometer logs de-duplicated by stop time, and asks the host
 * activity for location permissions. Starting a run stamps the start time in shared data, opens
 * the tracking screen, clears stored locations and resets pause state. A goals dialog derives
 * weekly, monthly and yearly hints from the daily value and saves whichever goals are filled in.
 * getInstance returns the last fragment whose view was created, or null before any has been.
 */
package com.example.runmain.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.AnalytcsManager;
import com.example.runmain.models.PedoLogsEntity;
import com.example.runmain.utils.AppSharedData;
import com.example.runmain.utils.LocationStorageImp;
import com.example.runmain.utils.MyLogger;
import com.example.runmain.utils.PedometerDaoImpl;
import com.leaderboard.LeaderBoardActivityApp;
import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.ShadowActionBar;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.evrevo.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import permission.auron.com.marshmallowpermissionhelper.ActivityManagePermission;
import permission.auron.com.marshmallowpermissionhelper.PermissionResult;

/**
 * Only onBackClick among the action bar callbacks does anything; the others are empty.
 */
public class RunMainActivity extends Fragment implements ActionBarClicks {

    /**
     * Set only in onAttach, and only when the context is an Activity; it is later cast to
     * ActivityManagePermission, so the host must be of that type.
     */
    private Context mContext;

    /**
     * Request code used when opening this app's system settings page from the permanently-denied
     * permission callback; onActivityResult only logs results with this code.
     */
    private static final int REQUEST_START_ALERT = 100;
    /**
     * When a result with this code comes back RESULT_OK, onActivityResult opens the location
     * source settings.
     */
    private static final int GPS_ENABLE_REQUEST = 124;

    View view;

    ShadowActionBar actionBar;

    AppSharedData appSharedData;

    AnalytcsManager analytcsManager;

    private PedometerDaoImpl pedoDB;
    LocationStorageImp locationDB;
    /**
     * Stays true for the life of this fragment instance once the settings page has been opened, so
     * a later permanently-denied callback finishes the host instead of reopening settings.
     */
    private boolean appSettingsOpened;
    /**
     * Remembers which RecyclerView already has the divider, so the repeated initSet calls on
     * resume don't stack one more divider each time.
     */
    private RecyclerView decoratedRecyclerView;
    private static RunMainActivity instance;

    /**
     * Returns whatever the last onCreateView stored, which may be a fragment whose view is already
     * destroyed.
     */
    public static synchronized RunMainActivity getInstance() {
        return instance;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mContext = (Activity) context;
        }
        MyLogger.println("Fragment>>>>>>>>RunMainActivity>>>>onAttach");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyLogger.println("Fragment>>>>>>>>RunMainActivity>>>>onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_runtracking, container, false);
        // Assigned before initSet so the instance is reachable even if setup later throws.
        instance = this;
        // initSet looks up the list inside view, so view must be inflated first.
        initSet();
        analytcsManager = new AnalytcsManager();
        // Analytics failures are swallowed so the screen still shows.
        try {
            analytcsManager.screenTracking(getActivity(), "RUNHOME");
        } catch (Exception e) {}

        MyLogger.println("Fragment>>>>>>>>RunMainActivity>>>>onCreateView");
        return view;
    }


    /**
     * Entries whose stop times have the same string form collapse into one, and TreeSet keeps the
     * first one added, so the earlier entry in the input list wins. Order is descending by string,
     * not by number: stop times 900, 1700 and 1700 come out as 900 then 1700, because "9" sorts
     * after "1". A null list makes addAll throw, which the caller in initSet catches.
     */
    public ArrayList<PedoLogsEntity.PedoLogsDetail> removeDuplicatesMain(List<PedoLogsEntity.PedoLogsDetail> list) {


        // Set automatically removes duplicates.
        // The comparator treats entries with the same stop time as equal.
        Set<PedoLogsEntity.PedoLogsDetail> set = new TreeSet<PedoLogsEntity.PedoLogsDetail>(new Comparator<PedoLogsEntity.PedoLogsDetail>() {
            @Override
            public int compare(PedoLogsEntity.PedoLogsDetail o1, PedoLogsEntity.PedoLogsDetail o2) {

                // o2 is compared against o1, which reverses the natural order and gives descending
                // results.
                return (o2.getStopTime() + "").compareToIgnoreCase((o1.getStopTime() + ""));
            }
        });
        set.addAll(list);

        // transform it again to a list
        final List<PedoLogsEntity.PedoLogsDetail> newList = new ArrayList<PedoLogsEntity.PedoLogsDetail>(set);

        // Copies into a fresh raw ArrayList so the caller gets the ArrayList return type.
        return new ArrayList(newList);

    }


    /**
     * Runs at the end of every initSet, so the prompt is raised on each resume while access is
     * missing.
     */
    private void askForMandatoryPermission() {

        ActivityManagePermission activityManagePermission = ((ActivityManagePermission) mContext);
        activityManagePermission.askCompactPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission
                .ACCESS_FINE_LOCATION}, new PermissionResult() {
            @Override
            public void permissionGranted() {
            }

            @Override
            public void permissionDenied() {
                // A plain denial closes the whole host activity, not just this fragment.
                getActivity().finish();

            }

            @Override
            public void permissionForeverDienid() {
                // When the user has blocked the prompt permanently, this opens the app's own
                // system settings page once so access can be granted there; if access is still
                // missing afterwards, the host screen closes.
                if (appSettingsOpened) {
                    getActivity().finish();
                    return;
                }
                appSettingsOpened = true;
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package URI points the details settings page at this app.
                Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
                intent.setData(uri);
                startActivityForResult(intent, REQUEST_START_ALERT);
            }
        });
    }

    @Override
    public void onBackHeadClick() {

    }

    @Override
    public void onBackClick() {
        // Back closes the host activity rather than popping the fragment.
        getActivity().finish();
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

    @Override
    public void onTurbleshootClick() {

    }

    @Override
    public void onPremiumClick() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is logged, but only GPS_ENABLE_REQUEST with RESULT_OK triggers an action.
        MyLogger.println("check>>>>Gps>>>>Location>>> adapter" + requestCode + "====" + resultCode);
        if (requestCode == GPS_ENABLE_REQUEST) {
            if (Activity.RESULT_OK == resultCode) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        }
    }

    /**
     * appSharedData is created in initSet, so this must not run before the view has been set up.
     */
    public void startTracking() {
        // The start time is written before the launch so the tracking screen can read it.
        appSharedData.setStartTime(System.currentTimeMillis());
        startActivity(new Intent(mContext, TrackingActivityNew.class));
        // The location store is cleared so the new run starts with no points from earlier runs.
        if(locationDB != null)
        {
            locationDB.clearAllLocation();
        }
        // startActivity only queues the launch, so these pause resets land before the tracking
        // screen's lifecycle begins.
        appSharedData.setLastPausedTime(0);
        appSharedData.setTotalPausedDuration(0);
        appSharedData.setTrackingPaused(false);
    }


    public void showDialog() {
        final Dialog dialog = new Dialog(mContext);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the dialog spans the full width and sizes
        // its height to its content.
        dialog.getWindow().setLayout(-1, -2);
        dialog.setContentView(R.layout.dialog_goals);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        dialog.show();

        TextView tvSkip = dialog.findViewById(R.id.tvSkip);
        TextView tvNext = dialog.findViewById(mig.mebase.handler.R.id.tvNext);

        final EditText tvDailyValue = dialog.findViewById(R.id.tvDailyValue);
        final EditText tvWeeklyValue = dialog.findViewById(R.id.tvWeeklyValue);
        final EditText tvMonthlyValue = dialog.findViewById(R.id.tvMonthlyValue);
        final EditText tvYearlyValue = dialog.findViewById(R.id.tvYearlyValue);

        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        tvDailyValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The hints scale the daily value: typing 2.5 gives "Eg - 17.5" weekly, "Eg -
                // 75.0" monthly and "Eg - 912.5" yearly. Text that does not parse, such as ".",
                // falls back to the default string hints.
                if (s.length() > 0) {
                    try {
                        tvWeeklyValue.setHint("Eg - " + Float.parseFloat(s.toString()) * 7);
                        tvMonthlyValue.setHint("Eg - " + Float.parseFloat(s.toString()) * 30);
                        tvYearlyValue.setHint("Eg - " + Float.parseFloat(s.toString()) * 365);
                    } catch (NumberFormatException e) {
                        tvWeeklyValue.setHint(R.string.hint2);
                        tvMonthlyValue.setHint(R.string.hint3);
                        tvYearlyValue.setHint(R.string.hint4);
                    }
                } else {
                    tvWeeklyValue.setHint(R.string.hint2);
                    tvMonthlyValue.setHint(R.string.hint3);
                    tvYearlyValue.setHint(R.string.hint4);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving needs at least one non-blank field; blank fields are skipped rather than
                // written as zero.
                if (tvDailyValue.getText().toString().trim().length() == 0 && tvWeeklyValue.getText().toString().trim().length() == 0
                        && tvMonthlyValue.getText().toString().trim().length() == 0 && tvYearlyValue.getText().toString().trim().length() == 0) {
                    Toast.makeText(mContext, "Please set your goals for saving", Toast.LENGTH_SHORT).show();
                } else {
                    // Fields are saved one by one in order, so a bad later field leaves the
                    // earlier ones already stored: daily "5" with weekly "abc" saves 5 as daily,
                    // shows the toast, skips setRunSave and keeps the dialog open.
                    try {
                    if (tvDailyValue.getText().toString().trim().length() > 0)
                        appSharedData.setDailyGoal(Float.parseFloat(tvDailyValue.getText().toString().trim()));
                    if (tvWeeklyValue.getText().toString().trim().length() > 0)
                        appSharedData.setWeeklyGoal(Float.parseFloat(tvWeeklyValue.getText().toString().trim()));
                    if (tvMonthlyValue.getText().toString().trim().length() > 0)
                        appSharedData.setMonthlyGoal(Float.parseFloat(tvMonthlyValue.getText().toString().trim()));
                    if (tvYearlyValue.getText().toString().trim().length() > 0)
                        appSharedData.setYearlyGoal(Float.parseFloat(tvYearlyValue.getText().toString().trim()));
                    } catch (NumberFormatException e) {
                        Toast.makeText(mContext, "Please enter valid numbers for your goals", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The flag is set only after every filled field has parsed.
                    appSharedData.setRunSave(true);
                    dialog.dismiss();
                }
            }
        });
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_main_run, menu);
        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // The settings item is consumed here with no action.
            case R.id.setting:
            {
                return true;
            }
            case R.id.leaderboard: {
                Intent intent = new Intent(mContext,
                        LeaderBoardActivityApp.class);
                // The leaderboard screen receives "promotion" under the "type" extra.
                intent.putExtra("type",
                        "promotion");
                startActivity(intent);
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        MyLogger.println("Fragment>>>>>>>>RunMainActivity>>>>onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        // initSet runs here as well as in onCreateView, so the first display builds the helpers,
        // the adapter and the permission request twice.
        initSet();
        MyLogger.println("Fragment>>>>>>>>RunMainActivity>>>>onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        MyLogger.println("Fragment>>>>>>>>RunMainActivity>>>>onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        MyLogger.println("Fragment>>>>>>>>RunMainActivity>>>>onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MyLogger.println("Fragment>>>>>>>>RunMainActivity>>>>onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyLogger.println("Fragment>>>>>>>>RunMainActivity>>>>onDestroy");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        MyLogger.println("Fragment>>>>>>>>RunMainActivity>>>>onDetach");
    }

    /**
     * Needs both view and mContext set; it creates new storage helpers on every call and replaces
     * the list's adapter.
     */
    private void initSet() {

        pedoDB = new PedometerDaoImpl(mContext);
        appSharedData = new AppSharedData(mContext);
        locationDB = new LocationStorageImp(mContext);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rvRun);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // A view recreated after onDestroyView is a new RecyclerView, so it gets its own divider.
        if (decoratedRecyclerView != recyclerView) {
            recyclerView.addItemDecoration(new DividerItemDecoration(mContext, R.drawable.item_divider));
            decoratedRecyclerView = recyclerView;
        }
        try {
            // getFirst3Pedo is queried twice, once for the log line and once for the adapter; any
            // exception from the query or the de-duplication leaves the list without a new
            // adapter.
            MyLogger.println("RunHistory>>>>>>removeDuplicates2====" + removeDuplicatesMain(pedoDB.getFirst3Pedo()).size());
            recyclerView.setAdapter(new RunMainAdapter(mContext, removeDuplicatesMain(pedoDB.getFirst3Pedo())));
        } catch (Exception e) {
            MyLogger.println("RunHistory>>>>>>removeDuplicates2==Exception==" + e.toString());
        }

        // The permission request comes last, so the list is already filled even if the cast to the
        // permission host fails.
        askForMandatoryPermission();
    }
}
