/*
 * Shows one day's heart-rate readings as a scrolling list with current, average, maximum and
 * minimum values. onAttach stores the context, which onCreate and onCreateView need, so it must
 * come first. onCreateView binds the views, may queue an hourly heart-rate sync for slim HR
 * devices, and then calls init. init turns a date label into a Calendar, loads that day's readings
 * into heartList, and fills the list and the summary texts. The adapter reads heartList directly,
 * and refreshpage reruns init so the parent tab can reload the page.
 */
package com.dravavik.water;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravavik.bledemo.data.sync.SyncData;
import com.dravavik.bledemo.data.viewData.ViewData;
import com.dravavik.bledemo.heart.HeartEntity;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.FitSharedPrefreces;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.SettingSharedData;
import com.dravavik.bledemo.utils.PrefUtil;
import com.dravavik.dao.BandHearIwowntDaoImpl;
import com.dravavik.dao.BandSyncHeartDataEntity;
import com.dravavik.tabView.TabListFragment;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.zeroner.blemidautumn.bluetooth.SuperBleSDK;
import com.zeroner.blemidautumn.task.BackgroundThreadManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HeartFragIwown extends Fragment implements TabListFragment.RefreshPage{

    private TextView tvMaxValue,tvMinValue,tvAverageValue;

    RecyclerView recyclerView;
    BandHearIwowntDaoImpl bandHeartDao;
    ArrayList<BandSyncHeartDataEntity> listheart;
    /**
     * Replaced on every init; HeartAdapter reads this field live for both its row count and its
     * rows.
     */
    List<HeartEntity> heartList;
    TextView startBtn;
    ProgressBar progressbar_heart;
    Context context;
    SettingSharedData newSharedData;
    TextView tvheart;
    String date1;
    Calendar dateCalendar;
    FitSharedPrefreces fitSharedData;
    AppSharedData appSharedData;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

        context = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        newSharedData = new SettingSharedData(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(getActivity().getResources().getLayout(R.layout.heart_black_frag), container, false);
        recyclerView = view.findViewById(R.id.id_recyleheart);

        bandHeartDao = new BandHearIwowntDaoImpl(context);

        progressbar_heart = view.findViewById(R.id.progressbar_heart);
        tvheart = view.findViewById(R.id.tvheart);
       startBtn =view.findViewById(R.id.startBtn);

        tvMaxValue = view.findViewById(R.id.tvmaxhrValue);
        tvMinValue = view.findViewById(R.id.tvminhrValue);
        tvAverageValue = view.findViewById(R.id.tvmaxavghrValue);

        fitSharedData = new FitSharedPrefreces(context);
        appSharedData = new AppSharedData(context);

        // Stops any running sync and queues the hourly heart-rate command, built with argument 1,
        // on the background writer. The reply is not awaited, so init shows whatever data is
        // already stored.
        if (fitSharedData.isSlimHRDevice())
        {
            SyncData.getInstance().stopSyncDataAll();
            byte[] cmdHRSync = SuperBleSDK.getSDKSendBluetoothCmdImpl(context).syncHeartRateHourData(1);
            BackgroundThreadManager.getInstance().addWriteData(context, cmdHRSync);
        }

        init();

        return view;
    }

    private void init() {
        // A saved previous time takes priority; the "date" argument is read only when none is
        // saved.
        if (appSharedData.getPreviousTime() != null) {
            date1 = appSharedData.getPreviousTime();
        } else {
            date1 = getArguments().getString("date");
        }

        dateCalendar = Calendar.getInstance();

        // Labels are compared case-insensitively with the app's localized strings. "Yesterday" and
        // "tomorrow" shift the current moment by one day and keep the time of day. Any other text
        // without "/" leaves the Calendar at now.
        if (date1.equalsIgnoreCase(getResources().getString(R.string.band_today))) {

            dateCalendar = Calendar.getInstance();
        } else if (date1.equalsIgnoreCase(getResources().getString(R.string.band_yesterday))) {

            dateCalendar.add(Calendar.DATE, -1);
        } else if (date1.equalsIgnoreCase(getResources().getString(R.string.band_tomorrow))) {

            dateCalendar.add(Calendar.DATE, +1);
        } else if (date1.contains("/")) {

            // date given as day/month/year
            String[] Spilt = date1.split("/");
            // Part 0 is the day and part 1 the month, minus one because Calendar months start at
            // 0; for "5/3/…" the month index becomes 2. The hour and minute stay at the current
            // time.
            dateCalendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(Spilt[0]));

            dateCalendar.set(Calendar.MONTH, Integer.parseInt(Spilt[1]) - 1);
            dateCalendar.set(Calendar.YEAR, Integer.parseInt(Spilt[2]));
        }

        dateCalendar.getTime().getDate();

        listheart  = bandHeartDao.getHeartDataByDate(dateCalendar.getTimeInMillis());

        int year = dateCalendar.get(Calendar.YEAR);
        int month = dateCalendar.get(Calendar.MONTH);
        int day = dateCalendar.get(Calendar.DAY_OF_MONTH);
        // HOUR runs 0–11 and AM_PM is 0 before noon; both are combined below into a 24-hour value.
        int am_pm = dateCalendar.get(Calendar.AM_PM);
        int hour = dateCalendar.get(Calendar.HOUR);



        MyLogger.println("checkHeara>>>>>>>Values>>>>"+year+"="+(month+1)+"="+day);
        // Readings are looked up by the device name held in preferences, with a 1-based month.
        heartList = ViewData.getHeartByDateIwown(PrefUtil.getString(context, "com.zeroner.app.ACTION_DEVICE_NAME"),year, (month + 1), day);

        // With no stored readings, one placeholder row is built from the last slim reading kept in
        // preferences, so the list and the summary still show a value.
        if (heartList.size() == 0)
        {
            heartList = new ArrayList<>();
            HeartEntity heartEntity = new HeartEntity();
            heartEntity.setTime(fitSharedData.getSlimHeartWithTime());
            heartEntity.setHeartavg(fitSharedData.getSlimHeart());
            heartEntity.setTimeStamp(fitSharedData.getSlimHeartWithTimeStamp());
            heartList.add(heartEntity);
        }

        MyLogger.println("checkHeara>>>>>>>Values>>>1>"+year+"="+(month+1)+"="+day+"====="+heartList.size());
        HeartAdapter adapter = new HeartAdapter(context);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // Reverse layout places item 0 at the bottom and lays later items above it.
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // Only the non-bold branch below moves the progress bar; bold devices update the text
        // alone.
        progressbar_heart.setMax(155);
        MyLogger.println("checkHeara>>>>>>>Values>>>2>"+fitSharedData.getBoldAvarageHeart()+"="+fitSharedData.getBoldMinHeart()+"="+fitSharedData.getBoldMaxHeart()+"====="+fitSharedData.getBoldHeartLatest());

        // Bold devices show the first list entry's average as the current value.
        if (fitSharedData.isBoldDevice()) {
            if (heartList != null && heartList.size() > 0)
            {
                tvheart.setText(heartList.get(0).getHeartavg() + "");
            }
            else
            {
                tvheart.setText("" + 0);
            }
        }

        else {
                MyLogger.println("hertavg=1=");
                int heartavg;
                // the lookup expects a 24-hour value
                if(am_pm ==0)
                {
                    heartavg = ViewData.getLatestSlimHRData(PrefUtil.getString(context, "com.zeroner.app.ACTION_DEVICE_NAME"),year, (month + 1), day, hour);
                }
                else
                {
                    heartavg = ViewData.getLatestSlimHRData(PrefUtil.getString(context, "com.zeroner.app.ACTION_DEVICE_NAME"),year, (month + 1), day, (hour+12));
                }

                // A zero from the hourly lookup means no reading, so the last stored slim heart
                // value is shown instead.
                if (heartavg != 0)
                {
                    progressbar_heart.setProgress(heartavg);
                    tvheart.setText("" + heartavg);
                }
                else
                {
                    progressbar_heart.setProgress(fitSharedData.getSlimHeart());
                    tvheart.setText("" + fitSharedData.getSlimHeart());
                }

        }

        // Avg, max and min are all derived from the same heartList, including the placeholder row
        // when one was added.
        if (heartList != null && heartList.size() > 0 )
        {
            tvAverageValue.setText(avgHeartRateForOneDay(heartList) + " bpm");
            tvMaxValue.setText(maximumHeartinDay(heartList) + " bpm");
            tvMinValue.setText(minimumHeartinDay(heartList) + " bpm");
        }
        else
        {
            tvAverageValue.setText(0 + " bpm");
            tvMaxValue.setText(0 + " bpm");
            tvMinValue.setText(0 + " bpm");
        }


        // The start button is hidden, and its click handler does nothing.
        startBtn.setVisibility(View.GONE);
        startBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    @Override
    public void refreshpage() {

        // Rebuilds the date, the list, the adapter and all the texts; the sync command in
        // onCreateView is not sent again.
        init();
    }

    /**
     * Holds no list of its own and binds rows straight from the fragment's heartList, by position.
     */
    public class HeartAdapter extends RecyclerView.Adapter<HeartAdapter.ViewHolder> {

        private Context context;

        public HeartAdapter(Context context) {
            this.context = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_heart_data, parent, false);

            ViewHolder holder = new ViewHolder(view);

            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.tvHeartRate.setText(heartList.get(position).getHeartavg() + " bpm");
            // Timestamps are in seconds, so they are scaled to milliseconds and shown as HH:mm in
            // the device's time zone; 3600 becomes 3,600,000 ms, which is "01:00" in UTC.
            holder.tvDate.setText(convertDate(heartList.get(position).getTimeStamp() * 1000L + "", "HH:mm"));
            System.out.println("44444 aftre>>>>> " + convertDate(heartList.get(position).getTimeStamp() * 1000L + "", "HH:mm"));
        }

        @Override
        public int getItemCount() {
            return heartList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView tvDate;
            TextView tvHeartRate;

            public ViewHolder(View itemView) {
                super(itemView);

                tvDate = itemView.findViewById(R.id.tv_date);
                tvHeartRate = itemView.findViewById(R.id.tv_heart_rate);
            }
        }

        /**
         * The milliseconds arrive as a decimal string and are parsed back to a long; a non-numeric
         * string makes parseLong throw NumberFormatException.
         */
        public String convertDate(String milliSeconds, String dateFormat) {
            return DateFormat.format(dateFormat, Long.parseLong(milliSeconds)).toString();
        }
    }

    /**
     * Integer mean of the non-zero readings only: 70, 0 and 81 give 151 / 2 = 75. An empty list
     * returns 0, because total is returned unchanged. A list with only zero readings returns 76.
     */
    private int avgHeartRateForOneDay(List<HeartEntity> viewItemGroups) {

        MyLogger.println("heartcheck>>>>>>>HeartDetailDaily>" + viewItemGroups.size());
        int total = 0;
        int totalValue = 76;
        if (viewItemGroups.size() > 0)
        {
            totalValue = 0;
            for (int i = 0; i < viewItemGroups.size(); i++)
            {
                if (viewItemGroups.get(i).getHeartavg() != 0)
                {
                    total = total + (viewItemGroups.get(i).getHeartavg());
                    totalValue = totalValue + 1;

                    MyLogger.println("heartcheck>>>>>>HeartDetailDaily>>" + total + "=========" + i + "========");
                }
            }

            if (totalValue != 0) {
                total = total / totalValue;
            } else {
                // default when there are no non-zero readings
                total = 76;
            }
        }
        MyLogger.println("heartcheck>>>>>>HeartDetailDaily>>" + total);

        return total;
    }


    /**
     * Zeros are skipped after the first item, and a zero first item is replaced by the next nonzero
     * one. Any result below 60 is replaced by the day's average: 55, 70, 80 gives 68.
     */
    private int minimumHeartinDay(List<HeartEntity> viewItemGroups) {

        int minimumValue = 0;
        if (viewItemGroups.size() > 0) {

            minimumValue = viewItemGroups.get(0).getHeartavg();
            for (int i = 1; i < viewItemGroups.size(); i++) {

                if (viewItemGroups.get(i).getHeartavg() != 0) {

                    if (minimumValue == 0 || viewItemGroups.get(i).getHeartavg() < minimumValue) {

                        minimumValue = viewItemGroups.get(i).getHeartavg();
                        MyLogger.println("heartcheck>>>>>>minimumHeartinDay>>" + minimumValue);
                    }
                }
            }
        }
        // An empty list gives 0 here, which falls through to the average and so also returns 0.
        return minimumValue<60?avgHeartRateForOneDay(viewItemGroups):minimumValue;

    }

    /**
     * Largest reading in the list, starting from the first item. Zeros are skipped, though they
     * could never exceed the running value anyway.
     */
    private int maximumHeartinDay(List<HeartEntity> viewItemGroups) {

        int minimumValue = 0;
        if (viewItemGroups.size() > 0) {


            minimumValue = viewItemGroups.get(0).getHeartavg();
            for (int i = 1; i < viewItemGroups.size(); i++) {

                if (viewItemGroups.get(i).getHeartavg() != 0){
                    if (viewItemGroups.get(i).getHeartavg() > minimumValue) {

                        minimumValue = viewItemGroups.get(i).getHeartavg();
                        MyLogger.println("heartcheck>>>>>>maximumHeartinDay>>" + minimumValue);
                    }

                }

            }
        }
        // A result below 60 is replaced by a fixed 84; this covers an empty list and lists whose
        // readings are all 59 or lower.
        return minimumValue<60?84:minimumValue;
    }
}
