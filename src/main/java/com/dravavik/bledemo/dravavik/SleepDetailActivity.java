/*
 * Shows one day's sleep summary. onCreate reads a start time from the intent and asks
 * ModuleAnalyzer for that day's wrist sleep records. It sums their deep and light sleep seconds,
 * then fills the duration, fall-asleep and wake-up fields and a two-bar chart of deep versus light
 * sleep. Record times are treated as epoch seconds and multiplied by 1000 before formatting, while
 * the intent's start time is formatted directly as milliseconds. The helper methods scan the
 * record list for its earliest start and latest end.
 */
package com.dravavik.bledemo.dravavik;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.dravavik.dao.BandSleepEntity;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class SleepDetailActivity extends Activity {

    TextView tvDeepSleepValue,tvLightSleepValue,tvFallSleepValue;
    TextView  tvWakeUpValue,tvSleepValue,tvDate,tvAwakeTimeValue;
    String type="";
    /**
     * Replaced in onCreate by ModuleAnalyzer's list; every helper below reads it.
     */
    ArrayList<BandSleepEntity> allDataList;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sleepdetailnew);
        type=getIntent().getStringExtra("type");

       allDataList =  new ArrayList<>();

        // A missing extra gives 0, which getDate formats as the epoch date.
        Long startTime = getIntent().getLongExtra("startTime",0);
        MyLogger.println("sleepDetailActivity>>>>>>>>"+startTime);

        ModuleAnalyzer moduleAnalyzer = new ModuleAnalyzer(this);
        allDataList= moduleAnalyzer.getAllWristSleepsDaily(startTime);



        BarChart barChart = (BarChart) findViewById(R.id.chart1);
        ImageView  ivBack= (ImageView) findViewById(R.id.ivBack);
        tvFallSleepValue= (TextView) findViewById(R.id.tvFallSleepValue);
        tvWakeUpValue= (TextView) findViewById(R.id.tvWakeUpValue);
        tvSleepValue= (TextView) findViewById(R.id.tvSleepValue);
        tvDeepSleepValue= (TextView) findViewById(R.id.tvDeepSleepValue);
        tvLightSleepValue= (TextView) findViewById(R.id.tvLightSleepValue);
        tvAwakeTimeValue= (TextView) findViewById(R.id.tvAwakeTimeValue);
        tvDate= (TextView) findViewById(R.id.tvDate);

        tvDate.setText(getDate(startTime));


        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        BarEntry v1e1 = null,v1e2 = null;
        ArrayList<BarEntry> vals1 = new ArrayList<BarEntry>();
        ArrayList<Integer> cls1 = new ArrayList<Integer>();
        ArrayList<String> xAxis1 = new ArrayList<>();

        long deep_sleep = 0;
        BandSleepEntity bandSleepEntity=null;
        long light_sleep = 0;

        // Sums seconds across all records. After the loop, bandSleepEntity holds the last record,
        // or null when the list is empty.
        for (int i = 0; i < allDataList.size(); i++) {

            bandSleepEntity = allDataList.get(i);
            deep_sleep += bandSleepEntity.getDeepSleep();
            light_sleep += bandSleepEntity.getLightSleeTime();

        }



        // x-axis labels from the hour of the last entry's start time
        Calendar calendar = Calendar.getInstance();
        int hour = 0;
        // With no records, hour stays 0.
        if (bandSleepEntity != null) {
            Timestamp stamp = new Timestamp(bandSleepEntity.getStartTime() * 1000L);
            Date d1 = new Date(stamp.getTime());
            calendar.setTime(d1);
            hour = calendar.get(Calendar.HOUR_OF_DAY);
        }


        // Turns the 24-hour value into a 12-hour label, one copy per bar: hour 9 gives "9 am", 12
        // gives "12 pm", 15 gives "3 pm", and 0 gives "0 am".
        if (hour < 12) {
            xAxis1.add(hour + " am");
            xAxis1.add(hour + " am");
        }
        else if (hour == 12) {
            xAxis1.add(hour + " pm");
            xAxis1.add(hour + " pm");
        }
        else if (hour > 12) {
            xAxis1.add((hour - 12) + " pm");
            xAxis1.add((hour - 12) + " pm");
        }





            // Bar x-index 0 is deep sleep and index 1 is light sleep; the two colours below are
            // applied in the same order.
            v1e1 = new BarEntry(deep_sleep, 0);
            vals1.add(v1e1);

            v1e2 = new BarEntry(light_sleep, 1);
            vals1.add(v1e2);




                cls1.add(Color.rgb(36, 37, 79));
                //Dark Blue
                cls1.add(Color.rgb(104, 107, 195));
                // Purple




        long totalValue = 0+deep_sleep+light_sleep;


        // Seconds are split into hours and minutes: 5430 seconds gives 5430/3600 = 1 hr and
        // (5430%3600)/60 = 1830/60 = 30 min.
        tvDeepSleepValue.setText(deep_sleep/3600 +" hr "+(deep_sleep%3600)/60 +" min");
        tvLightSleepValue.setText(light_sleep/3600+" hr "+(light_sleep%3600)/60 + " min");
        // A zero earliest start time is shown as "-". An empty list is shown as "-" as well.
        if(allDataList.isEmpty() || getMax(allDataList)==0){
            tvWakeUpValue.setText("-");

        }
        else {
            System.out.println("tvWakeUpValue.onCreate check value>>>>>>>>>>>>  "+Utils.GetGMTTimeAsString(getMax_(allDataList)*1000L) + "\t\t" +Utils.GetGMTTimeAsString(getMax_(allDataList)));
            // Wake-up is the latest end time among the day's records, taken from getMax_.
            tvWakeUpValue.setText("" + Utils.GetGMTTimeAsString(getMax_(allDataList)*1000L));
        }
        if(allDataList.isEmpty() || getMax(allDataList)==0){
            tvFallSleepValue.setText("-");
        }
        else {
            // Fall-asleep is the earliest start time from getMax; the getFallSleepTime result is
            // only logged.
            MyLogger.println("<<<< tvFallSleepValue== " +  Utils.GetGMTTimeAsString(getFallSleepTime(getMax(allDataList), totalValue)));
            tvFallSleepValue.setText("" + Utils.GetGMTTimeAsString(getMax(allDataList)*1000L));
        }
        if (!allDataList.isEmpty())
            MyLogger.println("sleepdata>>>>>>>>"+Utils.GetGMTTimeAsString(getMax(allDataList)*1000L));
        // The total shown is deep plus light sleep, in the same hr/min form.
        tvSleepValue.setText(totalValue/3600+" hr "+(totalValue%3600)/60 + " min");



        BarDataSet vl1;
        vl1 = new BarDataSet(vals1, "Hours");
        vl1.setColors(cls1);
        vl1.setDrawValues(false);
        vl1.setRounded(false);

        // Labels pair with bar entries by x-index, so xAxis1 holds one label for each of the two
        // bars.
        BarData chartData = new BarData(xAxis1,vl1);

        barChart.setDrawGridBackground(false);
        barChart.setDrawBorders(false);
        barChart.setBorderWidth(0);
        barChart.setDescription("");

        // The chart is static: touch, dragging and scaling are off. The value labels, legend, axis
        // labels and right axis are hidden, leaving only the two bars.
        barChart.setTouchEnabled(false);
        barChart.setDragEnabled(false);
        barChart.setScaleEnabled(false);

        barChart.setPinchZoom(false);
        barChart.setBackgroundColor(getResources().getColor(R.color.sleepbackground));
        barChart.setMaxVisibleValueCount(60);
        barChart.setDrawBarShadow(false);
        vl1.setBarShadowColor(Color.TRANSPARENT);
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setSpaceBetweenLabels(0);

        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(getResources().getColor(mig.mebase.handler.R.color.white));

        barChart.animateY(2500);


        Legend l = barChart.getLegend();

      l.setEnabled(false);

        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);

        xAxis = barChart.getXAxis();

        xAxis.setAvoidFirstLastClipping(true);

        xAxis.setAxisLineColor(Color.WHITE);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(getResources().getColor(mig.mebase.handler.R.color.white));
        xAxis.setLabelsToSkip(0);
        xAxis.setDrawLabels(false);
        leftAxis = barChart.getAxisLeft();
        leftAxis.setInverted(false);
        // Anchors the y-axis at zero so bar heights stay proportional to the sleep seconds.
        leftAxis.setAxisMinValue(0f);
        leftAxis.setAxisLineColor(Color.WHITE);
        leftAxis.setTextColor(getResources().getColor(mig.mebase.handler.R.color.white));
        leftAxis.setDrawLabels(false);

        xAxis.setDrawAxisLine(false);

        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setAxisLineColor(Color.WHITE);
        rightAxis.setDrawGridLines(false);
        rightAxis.setEnabled(false);
        rightAxis.setTextColor(getResources().getColor(mig.mebase.handler.R.color.white));

        xAxis.setDrawAxisLine(false);
        barChart.getXAxis().setAxisLineColor(getResources().getColor(R.color.sleepbackground));
        barChart.getAxisLeft().setAxisLineColor(getResources().getColor(R.color.sleepbackground));

        barChart.setData(chartData);

        barChart.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the earliest start time. With two or more records it keeps the smallest
     * getStartTime(); with one it returns that record's value. The list must be non-empty, which
     * is why callers check isEmpty() first.
     */
    public Long getMax(ArrayList<BandSleepEntity> listExerciseActivity) {

        if(listExerciseActivity.size()>1){
            long max= listExerciseActivity.get(0).getStartTime();

            for(int i=0; i<listExerciseActivity.size(); i++){
                if(listExerciseActivity.get(i).getStartTime()<max){
                    max= listExerciseActivity.get(i).getStartTime();
                }
            }
            return max;
        }
        else return  listExerciseActivity.get(listExerciseActivity.size()-1).getStartTime();
    }

    /**
     * Returns the latest end time. For two or more records it starts from 0 and keeps the largest
     * getEndTime(); a single record returns its own end time. The list must be non-empty.
     */
    public Long getMax_(ArrayList<BandSleepEntity> listExerciseActivity) {
        long max = 0;
        if(listExerciseActivity.size()>1) {
            for (int i = 0; i < listExerciseActivity.size(); i++) {
                if (listExerciseActivity.get(i).getEndTime() > max) {
                    max = listExerciseActivity.get(i).getEndTime();
                }
            }

            return max;
        }
        else return  listExerciseActivity.get(listExerciseActivity.size()-1).getEndTime();
    }

    /**
     * Returns the earliest start among records of sleep type 2 whose duration, counted as the
     * minutes left after whole hours, is over 5. The first record's start is the starting value
     * whatever its type, and an empty list gives 0. For example, 3900 s gives (3900%3600)/60 = 5
     * and is not counted, while 4000 s gives 6 and is.
     */
    public Long getSleepTime(ArrayList<BandSleepEntity> listExerciseActivity) {
        long min=0;
        if(listExerciseActivity.size()>0){
            min = listExerciseActivity.get(0).getStartTime();
        }

        for(int i=0; i<listExerciseActivity.size(); i++){
            MyLogger.println("Falla sleep duration>start>>>"+(listExerciseActivity.get(i).getEndTime()-listExerciseActivity.get(i).getStartTime())%3600/60);
            if (listExerciseActivity.get(i).getSleepType() == 2 && (((listExerciseActivity.get(i).getEndTime()-listExerciseActivity.get(i).getStartTime()))%3600)/60 > 5) {
                if (listExerciseActivity.get(i).getStartTime()<min)
                    min = listExerciseActivity.get(i).getStartTime();
            }
        }

        return  min;

    }
    /**
     * Formats epoch milliseconds as dd/MM/yyyy in the device's default time zone, and returns "xx"
     * if formatting throws.
     */
    private String getDate(long milliSeconds) {
        try {
            // Create a DateFormatter object for displaying date in specified format.
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");

            return formatter.format(new Date(milliSeconds));
        }
        catch (Exception e1){
            return "xx";
        }
    }


    /**
     * Returns t1 minus t2 and logs both inputs first.
     */
    private Long getFallSleepTime(Long t1,Long t2){
        MyLogger.println("FallSleepTime>>>>>"+t1+"========"+t2);
        return t1-t2;
    }
}
