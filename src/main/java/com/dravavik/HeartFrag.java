/*
 * Shows one day's heart-rate readings for the saved band: a large current value, average, maximum
 * and minimum labels, and a scrolling list of timestamped readings. The lifecycle callbacks must
 * run in order. onAttach stores the Context, and onCreate builds the settings helper from it.
 * onCreateView inflates the layout, findViews binds the views and creates the preference helpers,
 * and then initializations resolves the date, loads heartList and fills every view. heartList is
 * shared state that the inner adapter reads directly for its rows and count. refreshpage reruns
 * initializations, so a refresh reloads the date and list and installs a new adapter.
 */
package com.dravavik;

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

import com.dravavik.bledemo.data.viewData.ViewData;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.FitSharedPrefreces;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.SettingSharedData;
import com.dravavik.bledemo.utils.PrefUtil;
import com.dravavik.dao.BandHeartDaoImpl;
import com.dravavik.dao.BandHeartEntity;
import com.dravavik.tabView.Refreshpage;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HeartFrag extends Fragment implements Refreshpage {
    RecyclerView recyclerView;
    SettingSharedData newSharedData;
    BandHeartDaoImpl bandHeartDao;
    Context context;
    ProgressBar progressbar_heart;
    TextView tvheart, startBtn;
    FitSharedPrefreces fitSharedData;
    private TextView tvMinValue;
    AppSharedData appSharedData;
    private TextView tvMaxValue;
    private TextView tvAverageValue;
    String selectedDate;
    Calendar dateCalendar;
    /**
     * Readings for the selected day, replaced on every initializations run; the adapter reads this
     * field rather than holding its own list.
     */
    List<BandHeartEntity> heartList;
    ArrayList<BandHeartEntity> listheart;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for onCreate, findViews and the adapter; onAttach runs before onCreate, so
        // newSharedData is built from this Context.
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        newSharedData = new SettingSharedData(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(getActivity().getResources().getLayout(R.layout.heart_black_frag), container, false);
        // findViews must run first because it creates appSharedData and the views that
        // initializations uses straight away.
        findViews(root);
        initializations();
        return root;
    }

    private void initializations() {
        // A stored previous time takes precedence over the "date" fragment argument; the argument
        // is read only when that value is null.
        if (appSharedData.getPreviousTime() != null) {

            selectedDate = appSharedData.getPreviousTime();

        } else {
            selectedDate = getArguments().getString("date");
        }

        // Starts at the current moment; each branch below only shifts or overwrites fields of it,
        // and a string matching none of them leaves it at now.
        dateCalendar = Calendar.getInstance();


        // The label is compared case-insensitively against the localized today, yesterday and
        // tomorrow strings, moving the calendar by 0, -1 or +1 day from now.
        if (selectedDate.equalsIgnoreCase(getResources().getString(R.string.band_today))) {
            dateCalendar = Calendar.getInstance();
        } else if (selectedDate.equalsIgnoreCase(getResources().getString(R.string.band_yesterday))) {
            dateCalendar.add(Calendar.DATE, -1);
        } else if (selectedDate.equalsIgnoreCase(getResources().getString(R.string.band_tomorrow))) {
            dateCalendar.add(Calendar.DATE, 1);
        } else if (selectedDate.contains("/")) {
            // date given as dd/MM/yyyy
            String[] values = selectedDate.split("/");

            dateCalendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(values[0]));
            // Calendar months are zero-based, so a middle field of 3 becomes MONTH 2, which is
            // March; hour and minute keep the current time.
            dateCalendar.set(Calendar.MONTH, Integer.parseInt(values[1]) - 1);
            dateCalendar.set(Calendar.YEAR, Integer.parseInt(values[2]));
        }
        Date date1 = dateCalendar.getTime();
        int date = date1.getDate();// return 1 - 31

        int year = dateCalendar.get(Calendar.YEAR);
        int month = dateCalendar.get(Calendar.MONTH);
        int day = dateCalendar.get(Calendar.DAY_OF_MONTH);
        int amPm = dateCalendar.get(Calendar.AM_PM);
        int hour = dateCalendar.get(Calendar.HOUR);
        MyLogger.println("checkHeara>>>>>>>Values>>>>" + year + "=" + (month + 1) + "=" + day);

        // The month is turned back to 1-based for the query, so MONTH 2 is passed as 3; the device
        // name comes from the saved preference key.
        heartList = ViewData.getHeartDetail(dateCalendar.getTimeInMillis(), context, PrefUtil.getString(getActivity(), "com.zeroner.app.ACTION_DEVICE_NAME"), year, month + 1, day);

        MyLogger.println("checkHeara>>>>>>>Values>>>>" + year + "=" + (month + 1) + "=" + day + "=====" + heartList.size());
        // A new adapter is built on every run, so after refreshpage the list shows the freshly
        // loaded heartList.
        HeartAdapter customAdapter = new HeartAdapter(context);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        // Reverse layout puts higher positions first, so the last entry of heartList, the same one
        // shown in tvheart, is drawn at the top.
        mLayoutManager.setReverseLayout(true);
        mLayoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(customAdapter);

        progressbar_heart.setMax(155);
        startBtn.setVisibility(View.GONE);
        startBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        if (heartList != null && heartList.size() > 0) {
            // The big number shows the last element's raw text, not a computed value.
            tvheart.setText(heartList.get(heartList.size() - 1).getHeartData());

            // All three summaries parse every reading with Integer.parseInt, so each entry's heart
            // data must be numeric text.
            tvAverageValue.setText(avgHeartRateForOneDay(heartList) + " bpm");
            tvMaxValue.setText(maximumHeartinDay(heartList) + " bpm");
            tvMinValue.setText(minimumHeartinDay(heartList) + " bpm");
        } else {
            // With no readings, all four labels show zero and the summary methods are not called.
            tvheart.setText("0");
            tvAverageValue.setText("0" + " bpm");
            tvMaxValue.setText("0" + " bpm");
            tvMinValue.setText("0" + " bpm");
        }
    }

    private void findViews(View root) {
        recyclerView = root.findViewById(R.id.id_recyleheart);
        // Besides binding views, this creates the DAO and preference helpers from the attached
        // Context, so onAttach must already have run.
        bandHeartDao = new BandHeartDaoImpl(context);
        progressbar_heart = root.findViewById(R.id.progressbar_heart);
        tvheart = root.findViewById(R.id.tvheart);
        startBtn = root.findViewById(R.id.startBtn);
        fitSharedData = new FitSharedPrefreces(context);
        appSharedData = new AppSharedData(context);
        tvMaxValue = (TextView) root.findViewById(R.id.tvmaxhrValue);
        tvMinValue = (TextView) root.findViewById(R.id.tvminhrValue);
        tvAverageValue = (TextView) root.findViewById(R.id.tvmaxavghrValue);
    }

    /**
     * Rows map one-to-one onto the enclosing fragment's heartList, read at bind time.
     */
    public class HeartAdapter extends RecyclerView.Adapter<HeartAdapter.ViewHolder> {
        private Context context;


        public HeartAdapter(Context context) {
            this.context = context;

        }


        @Override
        public HeartAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_heart_data, parent, false);
            return new HeartAdapter.ViewHolder(view);
        }


        @Override
        public void onBindViewHolder(HeartAdapter.ViewHolder holder, int position) {
            holder.tvHeartRate.setText("" + heartList.get(position).getHeartData());
            // The stored date text is parsed as epoch milliseconds and formatted as day/month/year
            // hour:minute in the device's default time zone.
            holder.tvDate.setText(convertDate("" + Long.parseLong(heartList.get(position).getHeartDate()), "dd/MM/yyyy HH:mm"));
            // Only logs the separate time field; the row itself shows the date field.
            System.out.println("44444 aftre>>>>> " + convertDate("" + Long.parseLong(heartList.get(position).getHearttime()), "dd/MM/yyyy HH:mm"));


        }


        @Override
        public int getItemCount() {
            // Counts the fragment's heartList directly, so it follows whatever list the field
            // holds when the RecyclerView asks.
            return heartList.size();
        }

        public String convertDate(String timeStamp, String dateFormat) {
            // timeStamp holds epoch milliseconds as text
            return DateFormat.format(dateFormat, Long.parseLong(timeStamp)).toString();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvDate, tvHeartRate;

            public ViewHolder(View itemView) {
                super(itemView);

                tvDate = (TextView) itemView.findViewById(R.id.tv_date);
                tvHeartRate = (TextView) itemView.findViewById(R.id.tv_heart_rate);
            }
        }
    }

    /**
     * Method to find the AVG of heart rate total data for one day
     */
    private int avgHeartRateForOneDay(List<BandHeartEntity> listHeartDetailDaily) {
        // Zero readings are left out of both the sum and the count. For 70, 0, 80 the sum is 150
        // and the count is 2, giving 75. An empty list returns 0, and a list of only zeros returns
        // 76.
        int hr = 0;
        MyLogger.println("heartcheck>>>>>>>HeartDetailDaily>" + listHeartDetailDaily.size());
        if (listHeartDetailDaily.size() > 0) {
            int everyHeartSum = 0, notZeroCount = 0;
            for (int i = 0; i < listHeartDetailDaily.size(); i++) {
                if (Integer.parseInt(listHeartDetailDaily.get(i).getHeartData()) != 0) {
                    everyHeartSum = everyHeartSum + Integer.parseInt(listHeartDetailDaily.get(i).getHeartData());
                    notZeroCount++;
                    MyLogger.println("heartcheck>>>>>>HeartDetailDaily>>" + everyHeartSum + "=========" + i + "========");
                }
            }
            if (notZeroCount != 0) {
                // Integer division truncates, so 70 and 71 average to 70.
                hr = everyHeartSum / notZeroCount;

            } else {
                hr = (76);

            }
        }
        MyLogger.println("heartcheck>>>>>>HeartDetailDaily>>" + hr);
        return hr;
    }

    /**
     * THis method is used to find the minimum heart Rate from one day
     */
    private int minimumHeartinDay(List<BandHeartEntity> listHeartDetailDaily) {

        // An empty list leaves hr at 0, which then goes to the average branch and returns 0.
        int hr = 0;
        if (listHeartDetailDaily.size() > 0) {
            // Seeded from the first element; a zero seed is replaced by the next nonzero reading.
            // Readings 0, 72, 65 give 65.
            hr = Integer.parseInt(listHeartDetailDaily.get(0).getHeartData());
            for (int i = 1; i < listHeartDetailDaily.size(); i++) {
                if (Integer.parseInt(listHeartDetailDaily.get(i).getHeartData()) != 0) {
                    if (hr == 0 || Integer.parseInt(listHeartDetailDaily.get(i).getHeartData()) < hr) {
                        hr = Integer.parseInt(listHeartDetailDaily.get(i).getHeartData());
                        MyLogger.println("heartcheck>>>>>>minimumHeartinDay>>" + hr);
                    }
                }

            }
        }
        // A minimum below 60 is replaced by the day's nonzero average; for 55, 70, 85 the minimum
        // 55 gives way to 210 / 3 = 70.
        if (hr < 60) {
            hr = avgHeartRateForOneDay(listHeartDetailDaily);
        }

        return hr;
    }

    /**
     * THis method is used to find the maximum heart Rate from one day
     */
    private int maximumHeartinDay(List<BandHeartEntity> listHeartDetailDaily) {
        int hr = 0;
        if (listHeartDetailDaily.size() > 0) {
            // Seeded from the first reading even if it is zero; later nonzero readings replace it
            // only when larger, so 0, 72, 90 gives 90.
            hr = Integer.parseInt(listHeartDetailDaily.get(0).getHeartData());
            for (int i = 1; i < listHeartDetailDaily.size(); i++) {
                if (Integer.parseInt(listHeartDetailDaily.get(i).getHeartData()) != 0) {
                    if (Integer.parseInt(listHeartDetailDaily.get(i).getHeartData()) > hr) {
                        hr = Integer.parseInt(listHeartDetailDaily.get(i).getHeartData());
                        MyLogger.println("heartcheck>>>>>>maximumHeartinDay>>" + hr);
                    }
                }

            }
        }

        // Any maximum under 60, including 0 from an empty or all-zero list, is replaced by 84; for
        // 0, 50, 55 the result is 84.
        if (hr < 60) {
            hr = 84;
        }
        return hr;
    }

    @Override
    public void refreshpage() {
        // Reloads from the stored previous time or the argument and refills every view, so
        // onCreateView must already have bound them.
        initializations();
    }


}
