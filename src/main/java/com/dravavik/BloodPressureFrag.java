/*
 * Shows one day's blood-pressure readings from the band. initializations resolves the day from a
 * stored previous time or the "date" argument, then asks BandHeartDaoImpl for that day's records.
 * It lists them in a RecyclerView and puts the last record's high and low values in the summary
 * fields. The context is captured in onAttach, and findViews must run before initializations
 * because it creates the DAO, the shared-data helpers and the view references. refreshpage repeats
 * the whole load, and three private helpers compute average, minimum and maximum heart rate from
 * heart entities.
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

import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.FitSharedPrefreces;
import com.dravavik.bledemo.dravavik.MevoCalendar2;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.SettingSharedData;
import com.dravavik.dao.BandBPEntity;
import com.dravavik.dao.BandHeartDaoImpl;
import com.dravavik.dao.BandHeartEntity;
import com.dravavik.tabView.Refreshpage;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BloodPressureFrag extends Fragment implements Refreshpage {
    Context context;
    RecyclerView recyclerView;
    BandHeartDaoImpl bandHeartDao;
    ProgressBar progressbar_heart;
    TextView tvheart;
    ArrayList<BandBPEntity>listheart;
    TextView startBtn;
    FitSharedPrefreces fitSharedData;
    AppSharedData appSharedData;
    private TextView tvMaxValue, tvMinValue, tvAverageValue;
    Calendar dateCalendar;
    String date1;
    SettingSharedData newSharedData;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        newSharedData=new SettingSharedData(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The layout is read through the activity's resources; the order matters because
        // initializations uses fields that findViews assigns.
        View view = inflater.inflate(getActivity().getResources().getLayout(R.layout.bp_frag), container, false);
        findViews(view);
        initializations();
        return view;
    }

    private void initializations() {
        // A stored previous time takes priority, so the "date" argument is read only when the
        // store returns null.
        if (appSharedData.getPreviousTime()!=null){
            date1 = appSharedData.getPreviousTime();
        }else {
            date1 = getArguments().getString("date");
        }
        // The calendar starts at the current moment and is shifted by whole days, so the time of
        // day stays the current one; labels are matched case-insensitively against the app's
        // string resources.
        dateCalendar=Calendar.getInstance();
        if (date1.equalsIgnoreCase(getResources().getString(R.string.band_today))){
            dateCalendar=Calendar.getInstance();

        }else if (date1.equalsIgnoreCase(getResources().getString(R.string.band_yesterday))){

            dateCalendar.add(Calendar.DATE,-1);

        }else if (date1.equalsIgnoreCase(getResources().getString(R.string.band_tomorrow))){

            dateCalendar.add(Calendar.DATE,1);

        }else if (date1.contains("/")){
            // Any other text with a slash is read as day/month/year; for example, parts "5", "3"
            // and a year set day 5 and month index 2, because Calendar months start at 0.
            String date2[]=date1.split("/");
            dateCalendar.set(Calendar.DAY_OF_MONTH,Integer.parseInt(date2[0]));
            dateCalendar.set(Calendar.MONTH,Integer.parseInt(date2[1])-1);
            dateCalendar.set(Calendar.YEAR,Integer.parseInt(date2[2]));
        }
        dateCalendar.getTime().getDate();
        int year=dateCalendar.get(Calendar.YEAR);
        int month=dateCalendar.get(Calendar.MONTH);
        int dayOfMonth=dateCalendar.get(Calendar.DAY_OF_MONTH);
        int am_pm=dateCalendar.get(Calendar.AM_PM);
        int hour=dateCalendar.get(Calendar.HOUR);
        // MONTH is zero-based, so one is added for the log.
        MyLogger.println("checkHeara>>>>>>>Values>>>>"+year+"="+(month+1)+"="+dayOfMonth);
        // HeartAdapter has no list of its own and reads the listheart field on each call, so the
        // list assigned below is what it shows; on refresh the field is replaced and a new adapter
        // is set.
        HeartAdapter adapter=new HeartAdapter(context);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        // Reverse layout together with stack-from-end draws position 0 at the bottom and the last
        // position at the top, anchored to the bottom edge.
        mLayoutManager.setReverseLayout(true);
        mLayoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        progressbar_heart.setMax(180);
        int hourOfDay = 13;
        int minuteOfHour = 0;
        // The chosen day's millis, 13:00 and the "Graph" mode go to MevoCalendar2, and the long
        // array it returns is passed unchanged to the DAO query.
        long[] valueInitialMax = MevoCalendar2.getInitialTime(dateCalendar.getTimeInMillis(), hourOfDay, minuteOfHour, "Graph");

        listheart = bandHeartDao.getBpDataByDate(valueInitialMax);
        startBtn.setVisibility(View.GONE);
        startBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // The summary uses only the last element; a final record with high 120 and low 80 gives
        // "120/80", "120 mmHg" and "80 mmHg". A null or empty result shows zeros instead.
        if (listheart != null && listheart.size() > 0) {
            tvheart.setText(listheart.get(listheart.size() - 1).getBphigh() + "/" + listheart.get(listheart.size() - 1).getBplow());
            tvMaxValue.setText(listheart.get(listheart.size() - 1).getBphigh()+" mmHg");
            tvMinValue.setText(listheart.get(listheart.size() - 1).getBplow()+" mmHg");
        } else {
            tvheart.setText("0");
            tvMaxValue.setText("0 mmHg");
            tvMinValue.setText("0 mmHg");
        }
    }

    /**
     * Besides looking up views, this creates the DAO and the shared-data helpers from the attached
     * context, which initializations relies on.
     */
    private void findViews(View v) {
        recyclerView = (RecyclerView) v.findViewById(R.id.id_recyleheart);
        bandHeartDao = new BandHeartDaoImpl(context);
        progressbar_heart = v.findViewById(R.id.progressbar_heart);
        tvheart = v.findViewById(R.id.tvheart);
        startBtn = v.findViewById(R.id.startBtn);
        fitSharedData = new FitSharedPrefreces(context);
        appSharedData=new AppSharedData(context);
        tvMaxValue = v.findViewById(R.id.tvmaxhrValue);
        tvMinValue = v.findViewById(R.id.tvminhrValue);
        tvAverageValue = v.findViewById(R.id.tvmaxavghrValue);
    }

    /**
     * Binds each record as "high/low" text plus an HH:mm time taken from its stored seconds.
     */
    public class HeartAdapter extends RecyclerView.Adapter<HeartAdapter.ViewHolder> {

        private Context context;

        public HeartAdapter(Context context) {
            this.context = context;

        }

        @Override
        public HeartAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_heart_data, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(HeartAdapter.ViewHolder holder, final int position) {
            // position indexes listheart directly, so the list must not change size without the
            // adapter being notified.
            holder.tvHeartRate.setText(listheart.get(position).getBphigh() + "/" + listheart.get(position).getBplow());
            System.out.println("44444 aftre>>>>> " + listheart.get(position).getBptime());
            // stored time is in seconds
            holder.tvDate.setText(convertDate(Long.parseLong(listheart.get(position).getBptime())*1000+"","HH:mm"));

        }

        /**
         * Parses a decimal string of epoch milliseconds and formats it with the given pattern in
         * the device's default time zone; "5400000" with "HH:mm" gives "01:30" under UTC.
         * Non-numeric input throws NumberFormatException.
         */
        public String convertDate(String dateInMilliseconds,String dateFormat) {
            return DateFormat.format(dateFormat, Long.parseLong(dateInMilliseconds)).toString();
        }

        @Override
        public int getItemCount() {
            // listheart must be non-null by the time the RecyclerView asks for its count.
            return listheart.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView tvDate;
            TextView tvHeartRate;

            public ViewHolder(final View itemView) {
                super(itemView);

                tvDate = (TextView) itemView.findViewById(R.id.tv_date);
                tvHeartRate = (TextView) itemView.findViewById(R.id.tv_heart_rate);

            }
        }
    }

    /**
     * Averages only nonzero readings with integer division: readings 70, 0 and 81 give (70+81)/2 =
     * 75. If every reading is zero the result is 76, and an empty list gives 0.
     */
    private int avgHeartRateForOneDay(List<BandHeartEntity> listDates) {
        int heartRate = 0;
        MyLogger.println("heartcheck>>>>>>>HeartDetailDaily>"+listDates.size());
        if (listDates.size() > 0) {
            int sum = 0;
            int c = 0;
            for (int i = 0; i < listDates.size(); i++) {
                if (Integer.parseInt(listDates.get(i).getHeartData()) != 0) {
                    sum = sum + Integer.parseInt(listDates.get(i).getHeartData());
                    c++;
                    MyLogger.println("heartcheck>>>>>>HeartDetailDaily>>" + sum + "=========" + i + "========");
                }
            }
            if (c != 0) {
                heartRate = sum / c;
            } else {
                heartRate = 76;
            }
        }
        MyLogger.println("heartcheck>>>>>>HeartDetailDaily>>" + heartRate);
        return heartRate;
    }

    /**
     * Seeds with the first reading even when it is zero, then takes smaller nonzero readings, and
     * replaces any result below 60 with the daily average. For readings 0, 72 and 65 the seed 0 is
     * never beaten, so the average (72+65)/2 = 68 is returned.
     */
    private int minimumHeartinDay(List<BandHeartEntity> listDates) {
        int minimumHeartRate = 0;
        if (listDates.size() > 0) {
            minimumHeartRate = Integer.parseInt(listDates.get(0).getHeartData());
            for (int i = 1; i < listDates.size(); i++) {
                if (Integer.parseInt(listDates.get(i).getHeartData()) != 0 &&
                        Integer.parseInt(listDates.get(i).getHeartData()) < minimumHeartRate) {
                    minimumHeartRate = Integer.parseInt(listDates.get(i).getHeartData());
                    MyLogger.println("heartcheck>>>>>>minimumHeartinDay>>" + minimumHeartRate);
                }
            }

        }
        if (minimumHeartRate<60) {
            minimumHeartRate = avgHeartRateForOneDay(listDates);
        }

        return minimumHeartRate;
    }

    /**
     * Seeds with the first reading and then takes larger nonzero readings; a result below 60,
     * which includes the empty-list case, becomes 84. For example, readings 55 and 58 give 58,
     * which is replaced by 84.
     */
    private int maximumHeartinDay(List<BandHeartEntity> listDates) {
        int maximumHeartRate = 0;
        if (listDates.size() > 0) {
            maximumHeartRate = Integer.parseInt(listDates.get(0).getHeartData());
            for (int i = 1; i < listDates.size(); i++) {
                if (Integer.parseInt(listDates.get(i).getHeartData()) != 0 &&
                        Integer.parseInt(listDates.get(i).getHeartData()) > maximumHeartRate) {
                    maximumHeartRate = Integer.parseInt(listDates.get(i).getHeartData());
                    MyLogger.println("heartcheck>>>>>>maximumHeartinDay>>" + maximumHeartRate);
                }
            }
        }
        if (maximumHeartRate<60) {
            maximumHeartRate = 84;
        }
        return maximumHeartRate;
    }

    @Override
    public void refreshpage() {
        initializations();
    }
}
