/*
 * Feeds a RecyclerView with a list of run logs framed by a summary header and a footer. Position 0
 * is the header, positions 1 to n map to logs index position minus one, and position n+1 is the
 * footer, so the count is always the log count plus two. onCreateViewHolder inflates one of three
 * layouts by the type from getItemViewType, and onBindViewHolder fills it: items come from the log
 * list and the header from totals queried through PedometerDaoImpl. The header's start button
 * checks GPS, then either launches the companion run app found by getPackagename, passing the
 * user's profile as extras, or opens its store page. Tapping an item hands a TrackerEntity built
 * by openNewDetail to TrackerSummaryActivityNew.
 */
package com.example.runmain.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.runmain.models.PedoLogsEntity;
import com.example.runmain.models.StepSaveEntity;
import com.example.runmain.models.UserDetailEntity;
import com.example.runmain.utils.AppSharedDataPedometer;
import com.example.runmain.utils.DataHolder;
import com.example.runmain.utils.MyLogger;
import com.example.runmain.utils.PedometerDaoImpl;
import com.example.runmain.utils.TrackerEntity;
import com.example.runmain.utils.Utils;
import com.google.gson.Gson;
import com.leaderboard.LeaderBoardActivityApp;
import com.dravavik.Utility;
import com.dravavik.bledemo.utils.Util;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.ixriVel.UpDateDbFromAntherDb;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RunMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int REQUEST_START_ALERT = 100;

    private Context mContext;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    /**
     * Holds the caller's list itself, not a copy; size and elements are read at bind time, so the
     * caller's changes appear after a RecyclerView notify call.
     */
    private ArrayList<PedoLogsEntity.PedoLogsDetail> logs;
    /**
     * Stays null until the first swithcOnGPS call fetches and caches it.
     */
    private LocationManager locationManager;
    /**
     * Request code handed to Utils.showPrompt when GPS is off.
     */
    private static final int GPS_ENABLE_REQUEST = 124;
    PedometerDaoImpl pedoDB;
    private AppSharedDataPedometer mSettings;
    /**
     * Package of the companion run app; it is used both for the installed-app lookup in
     * getPackagename and as the explicit target of the launch intent.
     */
    private String runpackgename = "fitness.evnomex.fitnesstracker.loseweight.running.runforweightloss.app";

    /**
     * The DAO and settings are built once per adapter from the given context. mContext must be an
     * Activity, because swithcOnGPS casts it to one for the GPS prompt.
     */
    public RunMainAdapter(Context context, ArrayList<PedoLogsEntity.PedoLogsDetail> logs) {
        this.mContext = context;
        this.logs = logs;
        pedoDB = new PedometerDaoImpl(context);
        mSettings = new AppSharedDataPedometer(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The null branch is not reached from getItemViewType, which only yields the three known
        // types.
        if (viewType == TYPE_ITEM) {
            //Inflating recycle view item layout
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_run, parent, false);
            return new VHItem(itemView);
        } else if (viewType == TYPE_HEADER) {
            //Inflating header view
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_runhistoryheader, parent, false);
            return new VHHeader(itemView);
        } else if (viewType == TYPE_FOOTER) {
            //Inflating footer view
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer, parent, false);
            return new VHFooter(itemView);
        } else return null;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 logs: position 0 is the header, positions 1 to 3 are items, position 4 (3 + 1) is
        // the footer; with no logs, position 1 is the footer.
        if (position == 0)
            return TYPE_HEADER;
        else if (position == logs.size() + 1)
            return TYPE_FOOTER;
        return TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof VHItem) {
            // Subtract one to skip the header row; position 1 reads logs.get(0).
            int currPosition = position - 1;
            PedoLogsEntity.PedoLogsDetail pedoLogsDetail = logs.get(currPosition);

            VHItem item = (VHItem) holder;
            item.tvDate.setText(Utils.getFormatedDate(pedoLogsDetail.getStopTime(), "dd MMM"));
            long dur = pedoLogsDetail.getDuration();
            // Duration is in seconds; 125 gives min 2 and sec 5, shown as "02:05  min".
            long min = dur / 60;
            long sec = dur - (min * 60);
            String minSec = String.format("%02d:%02d", min, sec);
            item.tvTime.setText(minSec + "  min");
            float dis = pedoLogsDetail.getDistance();
            String disUnit = " m";
            // Distances above 1000 m switch to km, so 1500 shows as 1.5 km. Exactly 1000 stays in
            // metres as 1000.0.
            if (dis > 1000) {
                dis = dis / 1000f;
                disUnit = " km";
            }

            item.tvDistance.setText(dis + " " + disUnit);
            // The log index is stored on the view so the click listener can read it back when the
            // tap happens.
            item.rlData.setTag(currPosition);

            item.rlData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is read from the tag at click time rather than captured, so a
                    // recycled holder opens the log it was bound to most recently.
                    int pos = (int) ((VHItem) holder).rlData.getTag();
                    openNewDetail(logs.get(pos));
                }
            });

        } else if (holder instanceof VHHeader) {
            // Header totals are queried from the database again on every header bind.
            double dis = pedoDB.getTotalDistance();

            ((VHHeader) holder).tvTotalDistanceValue.setText(new DecimalFormat("##.#").format(dis / 1000));
            // Total seconds split into h:m:s; 3725 gives hour 1, remain 125, min 2 and sec 5 (3725
            // % 60), shown as "01:02:05".
            long hour = pedoDB.getTotalDuration() / 3600;
            long remain = pedoDB.getTotalDuration() % 3600;
            long min = remain / 60;
            long sec = pedoDB.getTotalDuration() % 60;
            String time = String.format("%02d:%02d:%02d", hour, min, sec);
            ((VHHeader) holder).tvTotalTimeValue.setText(time);
            ((VHHeader) holder).tvTotalRunsValue.setText(String.valueOf(pedoDB.getTotalCount()));
            ((VHHeader) holder).tvTotalCaloriesValue.setText(String.valueOf(pedoDB.getTotalCalories()));

            ((VHHeader) holder).ivStartRun_leaderboard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, LeaderBoardActivityApp.class);
                    // The "type" extra is set to "run" when opening the leaderboard.
                    intent.putExtra("type", "run");
                    mContext.startActivity(intent);
                }
            });

            ((VHHeader) holder).ivStartRun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // When GPS is off, swithcOnGPS has already shown a prompt, and nothing else
                    // happens on this tap.
                    if (!swithcOnGPS())
                        return;

                    try {
                        // getPackagename returns true for any installed copy, even when it also
                        // shows the version dialog, so the launch intent below is still sent in
                        // that case.
                        if (getPackagename(runpackgename)) {

                            // The custom action is scoped to the companion package. Profile fields
                            // come from the UserDetailEntity singleton, except weight, which comes
                            // from a static getter.
                            Intent i = new Intent();
                            i.setAction("use_key_for_run_open");
                            i.setPackage(runpackgename);
                            i.putExtra("UserEmail", UserDetailEntity.getInstance(mContext).getEmail());
                            i.putExtra("UserName", UserDetailEntity.getInstance(mContext).getName());
                            i.putExtra("UserImagePath", UserDetailEntity.getInstance(mContext).getPic_path());
                            i.putExtra("logintype", UserDetailEntity.getInstance(mContext).getLoginType());
                            i.putExtra("userage", UserDetailEntity.getInstance(mContext).getAge());
                            i.putExtra("userweight", UserDetailEntity.getWeight());
                            i.putExtra("userweightunit", UserDetailEntity.getInstance(mContext).getWeightunit());
                            i.putExtra("userheight", UserDetailEntity.getInstance(mContext).getHeight());
                            i.putExtra("userheightunit", UserDetailEntity.getInstance(mContext).getHeightunit());
                            i.putExtra("usergender", UserDetailEntity.getInstance(mContext).getGender());
                            i.putExtra("app_theme", Util.isDaskTheme(mContext));
                            i.putExtra("from", "signin");
                            // The intent is started only if some activity resolves it, so a
                            // matching package without a handler for the action does nothing
                            // instead of throwing.
                            if (i.resolveActivity(mContext.getPackageManager()) != null) {
                                mContext.startActivity(i);
                            }
                        } else {
                            // Companion app not installed: its store page is opened instead.
                            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/apps/testing/fitness.evnomex.fitnesstracker.loseweight.running.runforweightloss.app")));
                        }
                        // Runs after either branch on every tap that passes the GPS check, once
                        // the launch or store intent has been sent.
                        UpDateDbFromAntherDb checkDb = new UpDateDbFromAntherDb(mContext);
                        checkDb.saveDatainDB();
                    } catch (Exception exp) {
                        Utility.writeRunAppClick("" + exp.toString());
                        MyLogger.println("UpDateDbFromAntherDb>>>>>>>>>>>>checkDb>Exist or not2>>>>" + exp.toString());

                    }
                }
            });

            // The recent-activity label is hidden while there are no logs to list beneath it.
            if (logs.size() == 0)
                ((VHHeader) holder).tvRecentActivity.setVisibility(View.GONE);
            else
                ((VHHeader) holder).tvRecentActivity.setVisibility(View.VISIBLE);

            ((VHHeader) holder).id_show_graph_distance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            ((VHHeader) holder).id_show_graph_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            ((VHHeader) holder).id_show_graph_trun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            ((VHHeader) holder).id_show_graph_burncal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });


        } else if (holder instanceof VHFooter) {
            // With an empty list, the footer shows a fixed message instead of its layout text.
            if (logs.size() == 0) {
                ((VHFooter) holder).tvFooter.setText("No Run Records");
            } else {
                ((VHFooter) holder).tvFooter.setText(((VHFooter) holder).footerText);
                ((VHFooter) holder).tvFooter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The footer opens the full run history screen.
                        Intent intent = new Intent(mContext, RunHistoryActivity.class);
                        mContext.startActivity(intent);
                    }
                });
            }
        }

    }

    @Override
    public int getItemCount() {
        // With no logs only the header and footer remain, so the count is 2.
        if (logs.size() == 0)
            return 2;
        return logs.size() + 2;
    }

    /**
     * Returns true when the GPS provider is enabled. Otherwise it shows a prompt with Cancel and
     * Settings buttons, using GPS_ENABLE_REQUEST, and returns false.
     */
    private Boolean swithcOnGPS() {
        if (locationManager == null) {
            locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        }

        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Utils.showPrompt((Activity) mContext, "Notification ",
                    mContext.getResources().getString(R.string.gps_disabled), 110,
                    GPS_ENABLE_REQUEST, "Cancel", "Settings");
            return false;

        } else {
            return true;
        }


    }

    // View Holder for Recycle View item
    class VHItem extends RecyclerView.ViewHolder {
        TextView tvDate, tvTime, tvDistance;
        ImageView ivRun;
        RelativeLayout rlData;

        public VHItem(final View itemView) {
            super(itemView);
            tvDate = (TextView) itemView.findViewById(R.id.tvDate);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            ivRun = (ImageView) itemView.findViewById(R.id.ivRun);
            tvDistance = (TextView) itemView.findViewById(R.id.tvDistance);
            rlData = (RelativeLayout) itemView.findViewById(R.id.rlData);

        }
    }

    // View Holder for Recycle View Header
    class VHHeader extends RecyclerView.ViewHolder {
        TextView tvTotalDistanceValue, tvTotalTimeValue, tvTotalRunsValue, tvTotalCaloriesValue, tvRecentActivity;
        ImageView ivStartRun, ivStartRun_leaderboard;
        LinearLayout id_show_graph_distance, id_show_graph_time, id_show_graph_trun, id_show_graph_burncal;

        public VHHeader(View itemView) {
            super(itemView);
            tvTotalDistanceValue = (TextView) itemView.findViewById(R.id.tvTotalDistanceValue);
            tvTotalTimeValue = (TextView) itemView.findViewById(R.id.tvTotalTimeValue);
            tvTotalRunsValue = (TextView) itemView.findViewById(R.id.tvTotalRunsValue);
            tvTotalCaloriesValue = (TextView) itemView.findViewById(R.id.tvTotalCaloriesValue);
            tvRecentActivity = (TextView) itemView.findViewById(R.id.tvRecentActivity);

            ivStartRun = (ImageView) itemView.findViewById(R.id.ivStartRun);
            ivStartRun_leaderboard = (ImageView) itemView.findViewById(R.id.ivStartRun_leaderboard);

            id_show_graph_distance = (LinearLayout) itemView.findViewById(R.id.id_show_graph_distance);
            id_show_graph_time = (LinearLayout) itemView.findViewById(R.id.id_show_graph_time);
            id_show_graph_trun = (LinearLayout) itemView.findViewById(R.id.id_show_graph_trun);
            id_show_graph_burncal = (LinearLayout) itemView.findViewById(R.id.id_show_graph_burncal);
        }
    }

    // View Holder for Recycle View Footer
    class VHFooter extends RecyclerView.ViewHolder {
        TextView tvFooter;
        CharSequence footerText;

        public VHFooter(View itemView) {
            super(itemView);
            tvFooter = (TextView) itemView.findViewById(R.id.tvFooter);
            // Captures the layout's own text at creation, before any bind, so the footer can show
            // it again after being set to the empty-list message.
            footerText = tvFooter.getText();
        }
    }

    /**
     * Copies the log's fields into a TrackerEntity, adds feeling, surface and pace when the step
     * detail JSON holds an object, and opens the summary screen.
     */
    private void openNewDetail(PedoLogsEntity.PedoLogsDetail pedoLogsDetail) {

        TrackerEntity trackerEntity = new TrackerEntity();
        trackerEntity.setDuration(pedoLogsDetail.getDuration());
        trackerEntity.setCalories(pedoLogsDetail.getCalories());
        trackerEntity.setDistanceCovered(pedoLogsDetail.getDistance());
        trackerEntity.setEndTime(pedoLogsDetail.getStopTime());
        trackerEntity.setId(pedoLogsDetail.getId());
        trackerEntity.setLocationList(pedoLogsDetail.getLocationJson());


        String stepDetailJson = pedoLogsDetail.getStepDeetailJson();
        // The first character decides the format: a string starting with "[" is left unparsed, and
        // any other string is read by Gson as a StepSaveEntity.
        String firstChar = String.valueOf((stepDetailJson).charAt(0));
        if (!firstChar.equalsIgnoreCase("[")) {
            Gson googleJson = new Gson();
            StepSaveEntity stepSaveEntity = googleJson.fromJson(stepDetailJson, StepSaveEntity.class);
            trackerEntity.setFeel(stepSaveEntity.getFeeling());
            trackerEntity.setSurface(stepSaveEntity.getSurface());
            trackerEntity.setAveragepaceValue(stepSaveEntity.getAveragePace());
        }

        trackerEntity.setStartTime(pedoLogsDetail.getStartTime());

        Intent intent = new Intent(mContext, TrackerSummaryActivityNew.class);
        intent.putExtra("from", "History");
        // The entity is handed over through DataHolder rather than intent extras; only the "from"
        // marker travels in the intent, and setData runs before startActivity.
        DataHolder.setData(trackerEntity);
        mContext.startActivity(intent);
    }

    /**
     * Scans installed applications for a case-insensitive match on the given package, logging each
     * package name. On a match it reads its versionName, shows showDialog unless that name equals
     * "1.5", and returns true; with no match it returns false.
     */
    private boolean getPackagename(String runpackgename) {

        PackageManager m = mContext.getPackageManager();
        List<ApplicationInfo> installedApplicationInfos = m.getInstalledApplications(PackageManager.GET_META_DATA);
        for (ApplicationInfo info : installedApplicationInfos) {
            MyLogger.println("Installed package :" + info.packageName);

            if (info.packageName.equalsIgnoreCase(runpackgename)) {
                String pkgVer = null;
                try {
                    pkgVer = m.getPackageInfo(runpackgename, 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                MyLogger.println("install>>packgenama>>>>==Target==" + info.targetSdkVersion + "=====" + pkgVer);
                if (!pkgVer.equalsIgnoreCase("1.5")) {
                    showDialog();
                }
                return true;
            }
        }
        return false;
    }


    /**
     * Shows the dialog_install layout without a title bar, stretched to full width with wrap
     * height on a transparent window background.
     */
    public void showDialog() {
        final Dialog dialog = new Dialog(mContext);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_install);
        dialog.setTitle("");
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView setOk = (TextView) dialog.findViewById(R.id.ok_button);
        setOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Tapping OK opens the companion app's store page, then closes the dialog.
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/apps/testing/fitness.evnomex.fitnesstracker.loseweight.running.runforweightloss.app")));
                dialog.dismiss();
            }
        });

        // Cancelling the dialog, for example with the back button, also opens the store page, so
        // both ways of closing it lead there.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog1) {

                mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/apps/testing/fitness.evnomex.fitnesstracker.loseweight.running.runforweightloss.app")));
                dialog.dismiss();

            }
        });

        dialog.show();
    }


}
