/*
 * Shows one day of blood-pressure readings. onCreate decodes the readings from the launching
 * intent, fills the date header and a list of low-high rows, and builds a BPGraph;
 * onWindowFocusChanged then calls insertData, which writes average, maximum and minimum labels and
 * draws each reading as a vertical bar placed by minute of day. The readings live in bp_data and
 * are shared by the adapter, the statistics and the graph, so onCreate must set bp_data before
 * insertData runs. setLastThreeHour only logs recent heart readings.
 */
package com.dravavik.bledemo.bp;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dravavik.bledemo.data.viewData.ViewData;
import com.dravavik.bledemo.heart.HeartEntity;
import com.dravavik.bledemo.dravavik.FitSharedPrefreces;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.utils.PrefUtil;
import com.dravavik.dao.BandHeartDaoImpl;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BpDetailDaily extends AppCompatActivity {


    /**
     * Set to this activity in onCreate and passed to the adapter, the DAO and PrefUtil.
     */
    private Context context;
    private RecyclerView recyclerView;
    private TextView tvRecyclerNoData,minbp_low,minbp_high,avg_bplow,avg_bphigh,maxbp_high,maxbp_low,tvSleepDetail;
    ImageView ivBack,graphcontain,background;
    TextView tvBpByDate;
    /**
     * Taken from halfHourBps of the decoded intent data; null when that list is absent, and every
     * reader checks for null or empty first.
     */
    private List<AppHalfHourBpData> bp_data;
    public final static int[] VORDIPLOM_COLORS_LIST_SECOND={Color.rgb(255, 255, 255)};
    /**
     * HTML tips text, turned into styled text by Html.fromHtml in init, so the strong and br tags
     * show as bold and line breaks.
     */
    String strdetail = "<strong>Here are some tips to have a healthy heart</strong>:- <br><br>\n" +
            "\n" +
            "<strong>1. Stop smoking </strong>\u2014no ifs, ands, or butts. Avoiding tobacco is one of the best way to help protect your health and blood vessels. <br><br>\n" +
            "2. Whether you prefer a rumba beat or two-step tune, <strong>dancing makes for a great heart-healthy workout.</strong> Like other forms of aerobic exercise, it raises your heart rate and gets your lungs pumping. <br><br>\n" +
            "<strong>3. Eating a diet rich in omega-3 fatty acids</strong> can also help ward off heart disease. Many fish, such as salmon, tuna, sardines, and herring, are rich sources of omega-3 fatty acids. Try to eat fish at least twice a week for a healthy heart. <br><br>\n" +
            "<strong>4. Yoga can help you improve your balance, flexibility, and strength.</strong> It can help you relax and relieve stress. As if that\u2019s not enough, yoga also has potential to improve heart health. <br><br>\n" +
            "<strong>5. Dark chocolate</strong> not only tastes delicious, it also contains <strong>heart-healthy flavonoids </strong>. These compounds help reduce inflammation and lower your risk of heart disease. <br><br>\n" +
            "<strong>6. Almonds, walnuts, pecans, and other tree nuts</strong> deliver a powerful punch of heart-healthy fats, protein, and fiber. Including them in your diet can help lower your risk of cardiovascular disease. <br><br>\n" +
            "7. Start and stop, then start and stop again. <strong>During interval training,</strong> you alternate bursts of intense physical activity with bouts of lighter activity. <br><br>\n" +
            "<strong>8. Slicing your saturated fat intake</strong> to no more than 7 percent of your daily calories can cut your risk of heart disease. If you don\u2019t normally read nutrition labels, considering starting today. <br><br>\n" +
            "9. The first meal of the day is an important one. <strong>Eating a nutritious breakfast</strong> every day can help you maintain a healthy diet and weight. <br><br>\n" +
            "<strong>10. Exercise is essential for good heart health,</strong> so why not sneak it in at every opportunity? Take the stairs instead of the elevator. Park on the far side of the parking lot. Walk to a colleague\u2019s desk to talk, instead of emailing them. Play with your dog or kids at the park, instead of just watching them. <br><br>\n" +
            "\n" +
            "<strong>Every little bit adds up to better fitness.</strong>";
    private BandHeartDaoImpl bandHeartDao;

    /**
     * Built with width 1440, one unit per minute of the day: BPGraph sets its canvas width to
     * (int)1440, so its x scale 1440/1440 is 1 and a reading at minute 810 lands at x 810. Its y
     * is (220 - value) * height / 220, so with a 220 px graph a value of 120 sits at y 100.
     */
    private BPGraph bpGraph;
    FitSharedPrefreces fitSharedData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bp_detail_daily);
        context = this;
        graphcontain=(ImageView)findViewById(R.id.graphcontain);
        // This id comes from the R class of another package, not the app's own.
        background=(ImageView)findViewById(mig.mebase.handler.R.id.background);

        bpGraph=new BPGraph(this,1440,graphcontain, background);
        bandHeartDao = new BandHeartDaoImpl(context);
        // init assigns ivBack and the other views, so it must run before the click listener below
        // and before any text is set.
        init();
        fitSharedData=new FitSharedPrefreces(this);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Expects a "data" extra holding AppOriginHalfHourData as JSON; only its blood-pressure
        // list is used here.
        String data = getIntent().getStringExtra("data");
        AppOriginHalfHourData appOriginHalfHourData = new Gson().fromJson(data, AppOriginHalfHourData.class);
        bp_data = appOriginHalfHourData.getHalfHourBps();

        if (bp_data != null && bp_data.size() > 0) {
            // The header uses the first reading's date, with day and month padded to two digits:
            // day 5, month 3 gives "05/03/" followed by the year.
            tvBpByDate.setText(new DecimalFormat("00").format(bp_data.get(0).getTime().day) + "/" +
                    new DecimalFormat("00").format(bp_data.get(0).getTime().month) + "/" +
                    bp_data.get(0).getTime().year);
            tvRecyclerNoData.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // The adapter keeps the same list object as bp_data, not a copy.
            HeartAdapter heartAdapter = new HeartAdapter(context, bp_data);
            recyclerView.setHasFixedSize(true);
            RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(linearLayoutManager);

            recyclerView.setAdapter(heartAdapter);
        } else {
            // With no readings the list is hidden and the no-data text shown instead.
            recyclerView.setVisibility(View.GONE);
            tvRecyclerNoData.setVisibility(View.VISIBLE);
        }
       
    }

    /**
     * Runs after the window has been laid out. It runs on every focus change, gained or lost,
     * because hasFocus is not checked, so the same points are drawn again each time.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        insertData();// add data into graph
    }
    /**
     * Fills the six statistic labels and builds one BpPoints per reading; with no readings only
     * the empty point list reaches the graph, which draws nothing.
     */
    public void insertData() {

        ArrayList<BpPoints> bpPointsArrayList = new ArrayList<>();
        bpPointsArrayList.clear();
        if (bp_data != null && bp_data.size() > 0) {
            // Each label is the integer result followed by " mmhg"; the high side is valtype true,
            // the low side false.
            avg_bphigh.setText(avgHeartRateForOneDay(bp_data, true)+" mmhg");
            avg_bplow.setText(avgHeartRateForOneDay(bp_data, false)+" mmhg");

            maxbp_high.setText(maximumHeartinDay(bp_data, true)+" mmhg");
            maxbp_low.setText(maximumHeartinDay(bp_data, false)+" mmhg");

            minbp_high.setText(minimumHeartinDay(bp_data, true)+" mmhg");
            minbp_low.setText(minimumHeartinDay(bp_data, false)+" mmhg");
            // Only writes log lines and changes no view.
            setLastThreeHour();



            System.out.println("BpGraphData.insertData check data main>>>>>>>>>>>>>>>>> www qqeee " );
            for (int i = 0; i < bp_data.size(); i++) {
                System.out.println("BpGraphData.insertData check data main>>>>>>>>>>>>>>>>> www qqeee qq" );
                // Minute of the day from the 24-hour time: 13:30 gives 13 * 60 + 30 = 810, within
                // 0 to 1439 for hours 0 to 23.
                int minutes = bp_data.get(i).getTime().hour * 60 + bp_data.get(i).getTime().minute;
                bpPointsArrayList.add(new BpPoints(bp_data.get(i).getHighValue(),
                        bp_data.get(i).getLowValue(), minutes));
                System.out.println("qqqqqqHeartGraphData.insertData cheeck value caal main>>>>>>>>>>>>>>>  wwwwww   bp data" + bp_data.get(i).getHighValue()
                        + "\t\t" + bp_data.get(i).getLowValue() + "\t\t" + bp_data.get(i).getTime().minute + "\t\t" + bp_data.get(i).getTime().hour +
                        "\t\t" + minutes);
            }
        }
        // Points are drawn in the colour #50b7d5.
        bpGraph.MapSetter(bpPointsArrayList,true,"#50b7d5","#ffffff");
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Looks up the views of bp_detail_daily, so it must run after setContentView.
     */
    private void init() {
        maxbp_low=(TextView)findViewById(R.id.maxbp_low);
        maxbp_high=(TextView)findViewById(R.id.maxbp_high);
        minbp_low=(TextView)findViewById(R.id.minbp_low);
        minbp_high=(TextView)findViewById(R.id.minbp_high);
        avg_bplow=(TextView)findViewById(R.id.avg_bplow);
        avg_bphigh=(TextView)findViewById(R.id.avg_bphigh);
        tvSleepDetail=(TextView)findViewById(R.id.tvSleepDetail);
        ivBack=(ImageView)findViewById(R.id.ivBack);
        tvSleepDetail.setText(Html.fromHtml(strdetail));

        tvRecyclerNoData = (TextView) findViewById(R.id.tv_recycler_no_data);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        tvBpByDate = (TextView) findViewById(R.id.bp_by_date);
        // Turns off nested scrolling for the list, so it does not take part in nested scroll
        // events of a scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * One row per reading, bound straight to the shared list passed in, so it has as many rows as
     * bp_data has readings.
     */
    public class HeartAdapter extends RecyclerView.Adapter<HeartAdapter.ViewHolder> {
        private Context context;
        private List<AppHalfHourBpData> BpEntityArrayList;

        public HeartAdapter(Context context, List<AppHalfHourBpData> bpDataList) {
            this.context = context;
            this.BpEntityArrayList = bpDataList;
        }

        @Override
        public HeartAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_heart_data, parent, false);
            return new HeartAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(HeartAdapter.ViewHolder holder, int position) {
            // Shows low before high: low 80 and high 120 give "80-120".
            holder.tvHeartRate.setText(BpEntityArrayList.get(position).getLowValue()+"-"+BpEntityArrayList.get(position).getHighValue());
            // Time of the reading with each part padded to two digits: 7:5:0 gives "07:05:00".
            holder.tvDate.setText(new DecimalFormat("00").format(BpEntityArrayList.get(position).getTime().hour) + ":" +
                    new DecimalFormat("00").format(BpEntityArrayList.get(position).getTime().minute) + ":" +
                    new DecimalFormat("00").format(BpEntityArrayList.get(position).getTime().second));
        }

        @Override
        public int getItemCount() {
            return BpEntityArrayList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView tvDate, tvHeartRate;

            public ViewHolder(View itemView) {
                super(itemView);
                tvDate = (TextView) itemView.findViewById(R.id.tv_date);
                tvHeartRate = (TextView) itemView.findViewById(R.id.tv_heart_rate);
            }
        }

        /**
         * Parses the string as epoch milliseconds and formats it with the given DateFormat
         * pattern; a non-numeric or null string throws NumberFormatException, which is caught, and
         * then null is returned.
         */
        public String convertDate(String dateInMilliseconds, String dateFormat) {
            try {
                return DateFormat.format(dateFormat, Long.parseLong(dateInMilliseconds)).toString();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return null;

        }
    }


    /**
     * Integer mean of the chosen side that skips zero values: highs 120, 0 and 131 give 251 / 2 =
     * 125, the fraction dropped. A null or empty list, or one with only zeros, gives 0.
     */
    private int avgHeartRateForOneDay(List<AppHalfHourBpData> heartEntityList, boolean valtype) {
        int avgHeart = 0;
        int totalHeartRate = 0;
        int heartnumber = 0;
        int value = 0;
        if (heartEntityList != null && heartEntityList.size() > 0) {
            for (int i = 0; i < heartEntityList.size(); i++) {
                if (valtype) {
                    value = heartEntityList.get(i).getHighValue();
                } else {
                    value = heartEntityList.get(i).getLowValue();
                }
                if (value == 0) {
                    continue;
                }

                totalHeartRate += value;
                heartnumber++;
                MyLogger.println("heartcheck>>>>>>>>" + totalHeartRate + "=========" + i + "========");
            }

            // Guards the division when every value on this side was 0.
            if (heartnumber != 0) {
                avgHeart = totalHeartRate / heartnumber;
            }
        }

        MyLogger.println("heartcheck>>>>>>>>" + avgHeart);

        return avgHeart;
    }

    /**
     * Seeded from the first reading; later zeros are skipped, so a zero seed gives way to the
     * first positive value. The list must be non-null.
     */
    private int minimumHeartinDay(List<AppHalfHourBpData> heartEntityList, boolean valtype) {

        int minimumHeartRate = 0;
        if (heartEntityList.size() > 0) {
            if (valtype) {
                minimumHeartRate = heartEntityList.get(0).getHighValue();

            } else {
                minimumHeartRate = heartEntityList.get(0).getLowValue();
            }
            // Starts at 1 because index 0 already seeded the running minimum.
            for (int j = 1; j < heartEntityList.size(); j++) {
                int value = 0;
                if (valtype) {
                    value = heartEntityList.get(j).getHighValue();

                } else {
                    value = heartEntityList.get(j).getLowValue();
                }
                if (value == 0) {
                    continue;
                }
                if (value < minimumHeartRate || minimumHeartRate == 0) {
                    minimumHeartRate = value;

                }
            }
        }

        // Only a day without a nonzero reading on this side (or an empty list) falls back to the
        // same side's average, which is then 0 as well. A low minimum such as 55 is kept.
        if (minimumHeartRate == 0) {
            minimumHeartRate = avgHeartRateForOneDay(heartEntityList, valtype);

        }


        return minimumHeartRate;
    }

    /**
     * Seeded from the first reading and raised by any larger nonzero value: highs 0, 118 and 125
     * give 125. An empty list gives 0, with no fallback to the average as in the minimum. The list
     * must be non-null.
     */
    private int maximumHeartinDay(List<AppHalfHourBpData> heartEntityList, boolean valtype) {
        int maximumHeart = 0;
        if (heartEntityList.size() > 0) {
            if (valtype) {
                maximumHeart = heartEntityList.get(0).getHighValue();
            } else {
                maximumHeart = heartEntityList.get(0).getLowValue();
            }
            for (int j = 1; j < heartEntityList.size(); j++) {
                int value = 0;
                if (valtype) {
                    value = heartEntityList.get(j).getHighValue();
                } else {
                    value = heartEntityList.get(j).getLowValue();
                }
                if (value == 0) {
                    continue;
                }
                // Skipping zeros changes nothing here, since a zero can never beat a seed of 0 or
                // more.
                if (value > maximumHeart) {
                    maximumHeart = value;

                }
            }
        }

        return maximumHeart;
    }


    /**
     * Loads today's heart entries for the device name stored under the given preference key and
     * logs those in the last three hours. Calendar.HOUR runs 0 to 11 and AM_PM is 0 before noon,
     * so afternoon hours get 12 added: at 2 PM hour is 2, currenthour is 14, and entries with
     * getTime() of 12, 13 or 14 match the window (11, 14].
     */
    private void setLastThreeHour() {
        Calendar calendar = Calendar.getInstance();

        int year = calendar.get(Calendar.YEAR); // Get current year
        int mont = calendar.get(Calendar.MONTH);    // Get current month
        int day = calendar.get(Calendar.DAY_OF_MONTH);  // Get current date
        int hour = calendar.get(Calendar.HOUR);
        int am = calendar.get(Calendar.AM_PM);

        // Calendar.MONTH counts from 0, hence mont + 1. The returned list must be non-null for the
        // loop below.
        List<HeartEntity> heartEntityList = ViewData.getHeartByDate(PrefUtil.getString(context, "com.zeroner.app.ACTION_DEVICE_NAME"), year, mont + 1, day);

        MyLogger.println("hertavg=1=");
        for (int i = 0; i < heartEntityList.size(); i++) {
            if (am == 0) {


                // Morning window (hour - 3, hour]: at 1 AM it is (-2, 1], so only times 0 and 1
                // match.
                if (((hour - 3) < heartEntityList.get(i).getTime()) && (heartEntityList.get(i).getTime() <= hour)) {
                    MyLogger.println("hertavg=2=" + "currentvalues=" + "=AM===" + heartEntityList.get(i).getHeartavg() + "====time===" + heartEntityList.get(i).getTime() +
                            "==hour==" + hour);
                }
            } else {

                int currenthour = hour + 12;

                if (((currenthour - 3) < heartEntityList.get(i).getTime()) && (heartEntityList.get(i).getTime() <= currenthour)) {
                    MyLogger.println("hertavg=2=" + "currentvalues=" + "==PM==" + heartEntityList.get(i).getHeartavg() + "====time===" + heartEntityList.get(i).getTime() +
                            "==hour==" + hour);
                }
            }
        }


    }

}
