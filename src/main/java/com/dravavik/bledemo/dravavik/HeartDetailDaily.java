/*
 * Shows one day's heart-rate readings for the Calendar passed in the launching intent's "date"
 * extra. A background task drops readings that share a second with the one before, orders the rest
 * by timestamp and stores them in the hearts field. When that task finishes, initDataUi fills a
 * list of readings, then initChartView styles the chart and setdata hands the readings to the
 * graph fragment and shows average, maximum and minimum values. Because only that task fills
 * hearts, every method that reads it sees null until the task completes, and the task starts only
 * when the day has readings.
 */
package com.dravavik.bledemo.dravavik;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.syrofen.megobase.handler.Utility;
import com.dravavik.bledemo.data.viewData.ViewData;
import com.dravavik.bledemo.heart.HeartEntity;
import com.dravavik.bledemo.utils.PrefUtil;
import com.dravavik.dao.BandHeartDaoImpl;
import com.dravavik.dao.BandHeartEntity;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import io.fabric.sdk.android.services.concurrency.AsyncTask;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class HeartDetailDaily extends AppCompatActivity {

    LineChart mChart;
    TextView tvmaxavghrValue, tvminhrValue, tvmaxhrValue, tvSleepDetail,tvRecyclerNoData;
    ImageView ivBack;
    private GraphLineFrag grapgfragment;
    private RecyclerView recyclerView;
    private Context context;
    /**
     * Readings for the shown day, in ascending millisecond order; written only by
     * FilterList.doInBackground and read by setdata, initDataUi and HeartAdapter.
     */
    private List<BandHeartEntity> hearts;
    private BandHeartDaoImpl bandHeartDao;
    TextView tvheartRateByDate;

    /**
     * HTML tip text that init renders into tvSleepDetail through Html.fromHtml, so the strong and
     * br tags become bold text and line breaks.
     */
    String strdetail = "<strong>Here are some tips to have a healthy heart</strong>:- <br><br>\n" +
            "\n" +
            "<strong>1. Stop smoking </strong>—no ifs, ands, or butts. Avoiding tobacco is one of the best way to help protect your health and blood vessels. <br><br>\n" +
            "2. Whether you prefer a rumba beat or two-step tune, <strong>dancing makes for a great heart-healthy workout.</strong> Like other forms of aerobic exercise, it raises your heart rate and gets your lungs pumping. <br><br>\n" +
            "<strong>3. Eating a diet rich in omega-3 fatty acids</strong> can also help ward off heart disease. Many fish, such as salmon, tuna, sardines, and herring, are rich sources of omega-3 fatty acids. Try to eat fish at least twice a week for a healthy heart. <br><br>\n" +
            "<strong>4. Yoga can help you improve your balance, flexibility, and strength.</strong> It can help you relax and relieve stress. As if that’s not enough, yoga also has potential to improve heart health. <br><br>\n" +
            "<strong>5. Dark chocolate</strong> not only tastes delicious, it also contains <strong>heart-healthy flavonoids </strong>. These compounds help reduce inflammation and lower your risk of heart disease. <br><br>\n" +
            "<strong>6. Almonds, walnuts, pecans, and other tree nuts</strong> deliver a powerful punch of heart-healthy fats, protein, and fiber. Including them in your diet can help lower your risk of cardiovascular disease. <br><br>\n" +
            "7. Start and stop, then start and stop again. <strong>During interval training,</strong> you alternate bursts of intense physical activity with bouts of lighter activity. <br><br>\n" +
            "<strong>8. Slicing your saturated fat intake</strong> to no more than 7 percent of your daily calories can cut your risk of heart disease. If you don’t normally read nutrition labels, considering starting today. <br><br>\n" +
            "9. The first meal of the day is an important one. <strong>Eating a nutritious breakfast</strong> every day can help you maintain a healthy diet and weight. <br><br>\n" +
            "<strong>10. Exercise is essential for good heart health,</strong> so why not sneak it in at every opportunity? Take the stairs instead of the elevator. Park on the far side of the parking lot. Walk to a colleague’s desk to talk, instead of emailing them. Play with your dog or kids at the park, instead of just watching them. <br><br>\n" +
            "\n" +
            "<strong>Every little bit adds up to better fitness.</strong>";
    FitSharedPrefreces fitSharedData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.heart_detail_daily);
        context = this;
        // The caller must supply a Calendar under the "date" extra; its year, month and day choose
        // which readings are loaded.
        Calendar calendar = (Calendar) getIntent().getSerializableExtra("date");

        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        int currentday = calendar.get(Calendar.DAY_OF_MONTH);
        long timeinMills = calendar.getTimeInMillis();
        // Calendar.MONTH counts from 0, so one is added before the query; March gives 2 and is
        // passed as 3.
        List<BandHeartEntity> heartDetail = ViewData.getHeartDetail(timeinMills, this, PrefUtil.getString(this, "com.zeroner.app.ACTION_DEVICE_NAME"), currentYear, currentMonth + 1, currentday);
        // With no readings no task starts, so initDataUi, and the chart setup it triggers, does
        // not run for this screen.
        if (heartDetail != null && heartDetail.size() > 0) {
            FilterList task = new FilterList(heartDetail);
            task.execute();
        }
        // The views bound here and the fragment created below must exist before the task's
        // onPostExecute calls initDataUi, which uses both.
        init();
        fitSharedData = new FitSharedPrefreces(this);
        bandHeartDao = new BandHeartDaoImpl(context);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // setdata fills this fragment later, clearing whatever it held before inserting the
        // readings.
        grapgfragment = new GraphLineFrag();
        tvheartRateByDate = findViewById(R.id.tv_heart_rate_by_date);
        MyLogger.println("Fragment>>>>>>>>> after call");
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.heart_line, grapgfragment, "NewFragmentTag");
        ft.commit();
    }


    /**
     * Parses heartDate as epoch milliseconds and formats it with the given pattern; "dd/MM/yyyy"
     * gives the day shown in the header. A non-numeric string throws NumberFormatException.
     */
    public String convertDate(String heartDate, String format) {
        return DateFormat.format(format, Long.parseLong(heartDate)).toString();
    }


    private void init() {
        mChart = findViewById(R.id.heart_line_chart);
        tvmaxavghrValue = findViewById(R.id.tvmaxavghrValue);
        tvRecyclerNoData = findViewById(R.id.tv_recycler_no_data);
        tvminhrValue = findViewById(R.id.tvminhrValue);
        tvmaxhrValue = findViewById(R.id.tvmaxhrValue);
        tvSleepDetail = findViewById(R.id.tvSleepDetail);
        ivBack = findViewById(R.id.ivBack);
        tvSleepDetail.setText(Html.fromHtml(strdetail));
        recyclerView = findViewById(R.id.recycler_view);
        // With nested scrolling off, the list moves with its scrolling parent instead of scrolling
        // on its own.
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * init the chart view to draw graph
     */
    private void initChartView() {
        MyLogger.println("Fragment>>>>>>>>> before call");
        mChart.setDrawGridBackground(false);
        mChart.setTouchEnabled(true);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);
        mChart.setPinchZoom(false);
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.removeAllLimitLines();
        // The Y axis is fixed to the range 10 to 170, whatever the readings are.
        leftAxis.setAxisMaxValue(170.0f);
        leftAxis.setAxisMinValue(10.0f);
        leftAxis.setDrawZeroLine(false);
        mChart.getAxisRight().setEnabled(false);
        mChart.getAxisLeft().setDrawGridLines(false);
        mChart.getXAxis().setDrawGridLines(false);
        mChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mChart.getAxisLeft().setTextColor(Color.WHITE);
        mChart.getXAxis().setAxisLineColor(Color.RED);
        mChart.getAxisLeft().setAxisLineColor(Color.RED);
        mChart.getXAxis().setTextColor(Color.WHITE);

        Calendar calendar = Calendar.getInstance();
        // setdata receives today's date from a fresh Calendar, not the date from the intent; the
        // month again gets one added.
        setdata(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), calendar);

        mChart.getLegend().setForm(Legend.LegendForm.LINE);
    }

    /**
     * logs the given date
     *
     * @param year
     * @param month
     * @param date
     */
    private void setAllDataHere(int year, int month, int date) {
        System.out.println("HeartDetailDaily.setAllDataHere>>>>>>>>>>" + year + "   " + month + "   " + date);
    }

    /**
     * calculates the average of the non-zero heart rate readings
     *
     * @param heartEntitys
     */
    private int avgHeartRateForOneDay(List<BandHeartEntity> heartEntitys) {
        // Zero readings are skipped and integer division is used: "70", "0" and "81" give a sum of
        // 151, a count of 2 and an average of 75. A null or empty list, or one holding only zeros,
        // returns 0.
        int sum = 0, av = 0;
        int count = 0;
        if (heartEntitys != null && heartEntitys.size() > 0) {
            for (int j = 0; j < heartEntitys.size(); j++) {
                if (Integer.parseInt(heartEntitys.get(j).getHeartData()) != 0) {
                    sum = sum + Integer.parseInt(heartEntitys.get(j).getHeartData());
                    count++;
                    MyLogger.println("heartcheck>>>>>>>>" + sum + "=========" + j + "========");
                }
            }
            if (count != 0)
                av = sum / count;
        }
        MyLogger.println("heartcheck>>>>>>>>" + av);
        return av;
    }

    /*******this method is using for to calculate minimum value of heart rate in one day ***********/
    private int minimumHeartinDay(List<BandHeartEntity> heartEntitys) {
        // Starts from the first reading even if it is zero. A zero minimum is replaced by the next
        // non-zero value, and later zeros are skipped: "0", "72", "65" gives 0, then 72, then 65.
        // An empty list returns 0.
        int min = 0;
        if (heartEntitys.size() > 0) {
            min = Integer.parseInt(heartEntitys.get(0).getHeartData());
            for (int k = 1; k < heartEntitys.size(); k++) {
                if (Integer.parseInt(heartEntitys.get(k).getHeartData()) != 0)
                    min = (min == 0 || Integer.parseInt(heartEntitys.get(k).getHeartData()) < min) ? Integer.parseInt(heartEntitys.get(k).getHeartData()) : min;
            }
        }
        return min;
    }
    /*******this method is using for to calculate Maximum value of heart rate in one day ***********/

    private int maximumHeartinDay(List<BandHeartEntity> heartEntitys) {
        // Starts from the first reading and keeps the larger of it and each later non-zero value:
        // "60", "0", "90" gives 90. An empty list returns 0, and every reading must parse as an
        // integer.
        int max = 0;
        if (heartEntitys.size() > 0) {
            max = Integer.parseInt(heartEntitys.get(0).getHeartData());
            for (int k = 1; k < heartEntitys.size(); k++) {
                if (Integer.parseInt(heartEntitys.get(k).getHeartData()) != 0)
                    max = Integer.parseInt(heartEntitys.get(k).getHeartData()) > max ? Integer.parseInt(heartEntitys.get(k).getHeartData()) : max;
            }
        }
        return max;
    }

    /**
     * fills the graph fragment and chart, and shows average, maximum and minimum heart rate
     *
     * @param year
     * @param month
     * @param date
     * @param cal
     */
    private void setdata(int year, int month, int date, Calendar cal) {
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        ArrayList<String> xVals = new ArrayList<String>();
        // Within this method the readings reach the graph only through the fragment; the chart
        // below receives a data set built from the empty yVals1 and xVals lists.
        if (hearts != null && hearts.size() > 0) {
            grapgfragment.clearpreviousData();
            grapgfragment.insertData(hearts);
        }

        LineDataSet set1;

        set1 = new LineDataSet(yVals1, "");

        mChart.setDescription("");

        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        set1.setDrawFilled(false);


        // The colour array has one entry, white, so the line is drawn in white.
        set1.setColors(VORDIPLOM_COLORS_LIST_SECOND);
        set1.setCircleColor(Color.WHITE);
        set1.setLineWidth(1f);
        set1.setDrawCircles(false);
        set1.setDrawCircleHole(false);

        set1.setDrawValues(false);
        dataSets.add(set1); // add the datasets
        LineData datagraph = new LineData(xVals, dataSets);
        mChart.setData(datagraph);
        mChart.animateX(5000);
        // The summary values use the list sorted by time, so the minimum and maximum start from
        // its earliest reading.
        if (hearts != null && hearts.size() > 0) {
            tvmaxavghrValue.setText(avgHeartRateForOneDay(hearts) + "bpm");
            tvmaxhrValue.setText(maximumHeartinDay(hearts) + "bpm");
            tvminhrValue.setText(minimumHeartinDay(hearts) + "bpm");
            setLastThreeHour();
        }
    }

    /*******this method logs today's heart rate readings of the last three hours **********/
    private void setLastThreeHour() {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        int currentday = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.HOUR runs from 0 to 11 and AM_PM is 0 before noon, so the PM branch adds 12 to
        // get a 24-hour value.
        int currentHour = calendar.get(Calendar.HOUR);
        int dateformat = calendar.get(Calendar.AM_PM);

        // Reloads today's readings from ViewData instead of using hearts, then checks each entry's
        // getTime value against a three-hour window.
        List<HeartEntity> currentValues = ViewData.getHeartByDate(PrefUtil.getString(context, "com.zeroner.app.ACTION_DEVICE_NAME"), currentYear, currentMonth + 1, currentday);
        MyLogger.println("hertavg=1=");
        for (int i = 0; i < currentValues.size(); i++) {
            // The window excludes hour minus 3 and includes hour. At 3 PM, HOUR is 3 and AM_PM is
            // 1, so values above 12 up to 15 match. At 2 AM, values above -1 up to 2 match.
            // Matches are only logged.
            if (dateformat == 0) {
                if (currentHour - 3 < currentValues.get(i).getTime() && currentValues.get(i).getTime() <= currentHour) {
                    MyLogger.println("hertavg=2=currentvalues==AM===" + currentValues.get(i).getHeartavg() + "====time===" + currentValues.get(i).getTime() + "==hour==" + currentHour);
                }
            } else {
                if (currentHour + 12 - 3 < currentValues.get(i).getTime() && currentValues.get(i).getTime() <= currentHour + 12) {
                    MyLogger.println("hertavg=2=currentvalues===PM==" + currentValues.get(i).getHeartavg() + "====time===" + currentValues.get(i).getTime() + "==hour==" + currentHour);
                }
            }
        }
    }

    public void initDataUi() {
        if (hearts != null && hearts.size() > 0) {
            // hearts is in ascending time order, so index 0 gives the earliest reading's date for
            // the header.
            tvheartRateByDate.setText(convertDate(hearts.get(0).getHeartDate(), "dd/MM/yyyy"));
            tvRecyclerNoData.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            System.out.println("HeartDetailDaily.initDataUi check >>>>>>>>>>asfwe>> " + hearts.toString());
            HeartAdapter heartDetailDaily = new HeartAdapter(context);
            recyclerView.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            // Reverse layout puts position 0 at the bottom, so the latest reading appears at the
            // top of the list.
            linearLayoutManager.setReverseLayout(true);
            linearLayoutManager.setStackFromEnd(true);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(heartDetailDaily);
        } else {
            recyclerView.setVisibility(View.GONE);
            tvRecyclerNoData.setVisibility(View.VISIBLE);
        }

        // Runs on both branches, so the chart is styled even without readings; setdata then leaves
        // the fragment and the summary labels unchanged.
        initChartView();
    }

    /**
     * Copies the input into a new list and sorts it ascending by the numeric millisecond value of
     * getHeartDate. Exceptions are caught and printed; if the copy itself fails, as with a null
     * input, null is returned.
     */
    public List<BandHeartEntity> setHeartListNew(List<BandHeartEntity> bandHeartEntities) {
        List<BandHeartEntity> list = null;
        try {
            System.out.println("HeartDetailDaily.setHeartListNew check value>>>>> pre ");
            Comparator<BandHeartEntity> comparator = new Comparator<BandHeartEntity>() {
                @Override
                public int compare(BandHeartEntity t1, BandHeartEntity t2) {
                    MyLogger.println("<<<< new device found 1111 : " + convertDate1(t1.getHeartDate(), "dd/MM/yyyy HH:mm") + "\t\t" + convertDate1(t2.getHeartDate(), "dd/MM/yyyy HH:mm"));
                    return convertDate1(t1.getHeartDate(), "dd/MM/yyyy HH:mm").equalsIgnoreCase(convertDate1(t2.getHeartDate(), "dd/MM/yyyy HH:mm")) ? 0 : 1;
                }
            };
            Set<BandHeartEntity> eventSet = new TreeSet<BandHeartEntity>(comparator);
            if (bandHeartEntities != null)
                eventSet.addAll(bandHeartEntities);
            list = new ArrayList<BandHeartEntity>(bandHeartEntities);
            System.out.println("88888777 HeartDetailDaily.setHeartListNew check value>>>>> before" + list.toString());
            Collections.sort(list, new Comparator<BandHeartEntity>() {
                @Override
                public int compare(BandHeartEntity bandHeartEntity, BandHeartEntity t1) {
                    System.out.println("HeartDetailDaily.compare " + bandHeartEntity.getHeartDate());
                    MyLogger.println("<<<< new device found 1111 : " + convertDate1(bandHeartEntity.getHeartDate(), "dd/MM/yyyy HH:mm:ss") + "\t\t" + convertDate1(t1.getHeartDate(), "dd/MM/yyyy HH:mm:ss"));
                    // The Long comparison orders by the full timestamp, including the seconds and
                    // milliseconds that the minute-level sort in FilterList ignores.
                    return Long.valueOf(bandHeartEntity.getHeartDate()).compareTo(Long.valueOf(t1.getHeartDate()));
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Reads rows straight from the outer hearts field and keeps no copy, so hearts must stay
     * non-null while the adapter is attached; initDataUi attaches it only after checking that.
     */
    public class HeartAdapter extends RecyclerView.Adapter<HeartAdapter.ViewHolder> {
        private Context context;

        public HeartAdapter(Context context) {

            this.context = context;
        }

        @Override
        public HeartAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_heart_data, parent, false);
            return new HeartAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // Each row shows the raw reading text and the time of day formatted from its
            // millisecond timestamp.
            holder.tvHeartRate.setText(hearts.get(position).getHeartData());
            holder.tvDate.setText(convertDate(hearts.get(position).getHeartDate(), "HH:mm:ss"));
            System.out.println("44444 aftre>>>>> " + convertDate1(hearts.get(position).getHeartDate(), "dd/MM/yyyy HH:mm") + "\t\t" + hearts.get(position).getHeartDate());
        }

        @Override
        public int getItemCount() {
            return hearts.size();
        }

        public String convertDate(String heartDate, String s) {
            return DateFormat.format(s, Long.parseLong(heartDate)).toString();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvDate, tvHeartRate;
            private LinearLayout llMain;

            public ViewHolder(View itemView) {
                super(itemView);
                tvDate = itemView.findViewById(R.id.tv_date);
                tvHeartRate = itemView.findViewById(R.id.tv_heart_rate);
                llMain = (LinearLayout) itemView.findViewById(com.example.mevoblogs.R.id.ll_main);
            }
        }
    }


    /**
     * Same conversion as convertDate, used by the comparators and the log lines.
     */
    public String convertDate1(String heartDate, String format) {
        return DateFormat.format(format, Long.parseLong(heartDate)).toString();
    }

    /**
     * Works in three steps: the constructor drops repeated-second entries on the calling thread,
     * doInBackground sorts them and assigns hearts, and onPostExecute closes the progress dialog
     * and builds the UI.
     */
    class FilterList extends AsyncTask {
        private List<BandHeartEntity> hearts_;
        private Dialog dialog;

        FilterList(List<BandHeartEntity> hearts) {
            // drop entries that fall within the same second as the previous one
            List<BandHeartEntity> list = new ArrayList<>();
            // Each entry is compared only with the one just before it in the original order, in
            // whole seconds. 1000500 and 1000900 ms both give 1000, so the second is dropped,
            // while 1001000 gives 1001 and is kept. Equal seconds that are not adjacent both
            // remain.
            for (int i = 0; i < hearts.size(); i++) {
                if (i == 0)
                    list.add(hearts.get(i));
                else if (Long.parseLong(hearts.get(i).getHeartDate()) / 1000 != Long.parseLong(hearts.get(i - 1).getHeartDate()) / 1000)
                    list.add(hearts.get(i));
            }
            this.hearts_ = list;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog stays up until onPostExecute dismisses it.
            dialog = Utility.startProgressDialog(HeartDetailDaily.this, "Please Wait");
            dialog.show();
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            if (hearts_ != null) {
                // Comparing the formatted "dd/MM/yyyy HH:mm" strings puts the day first, then hour
                // and minute. Within one day this is time order to the minute, and entries in the
                // same minute compare equal. setHeartListNew then re-sorts by the full timestamp.
                Collections.sort(hearts_, new Comparator<BandHeartEntity>() {
                    @Override
                    public int compare(BandHeartEntity bandHeartEntity1, BandHeartEntity bandHeartEntity) {
                        System.out.println("FilterList.compare " + bandHeartEntity1.getHeartDate());
                        return convertDate1(bandHeartEntity1.getHeartDate(), "dd/MM/yyyy HH:mm").compareTo(convertDate1(bandHeartEntity.getHeartDate(), "dd/MM/yyyy HH:mm"));
                    }
                });
                // hearts is assigned here in the background step and first read when onPostExecute
                // calls initDataUi.
                hearts = setHeartListNew(hearts_);
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(Object[] values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            if (dialog != null) {
                dialog.dismiss();
            }
            // initDataUi has to run after hearts is assigned in doInBackground, which is why it is
            // called here and not from onCreate.
            initDataUi();
        }
    }

    /**
     * Single white entry passed to setColors in setdata.
     */
    public static final int[] VORDIPLOM_COLORS_LIST_SECOND = {
            Color.rgb(255, 255, 255)
    };
}
