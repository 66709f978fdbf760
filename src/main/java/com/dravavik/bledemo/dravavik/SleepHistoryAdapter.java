/*
 * Feeds the sleep history RecyclerView. Position 0 is a header holding a bar chart across all
 * dates, and each later position shows one date from dataList, offset by one because of that
 * header. Both kinds of row ask the shared ModuleAnalyzer for that date's sleep records, keyed by
 * the midnight milliseconds from getDateMiliseconds, and sum their light and deep sleep seconds.
 * Tapping a date row opens SleepDetailActivity with that midnight value as the startTime extra.
 * The header's back button finishes the hosting activity, so the context passed in must be an
 * Activity.
 */
package com.dravavik.bledemo.dravavik;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSetWithSpace;
import com.github.mikephil.charting.data.BarEntry;
import com.dravavik.dao.BandSleepEntity;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SleepHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private ArrayList<String> dataList;
    private Context mContext;
    private int type = TYPE_ITEM;
    /**
     * One analyzer, built in the constructor, serves every bind call for both the chart and the
     * rows.
     */
    private ModuleAnalyzer moduleAnalyzer;

    /**
     * Stores the caller's list reference, so the order the activity sorted is the order shown, and
     * getItemCount follows that list's size.
     */
    public SleepHistoryAdapter(ArrayList<String> dataList, Context mContext) {
        this.dataList = dataList;
        this.mContext = mContext;
        moduleAnalyzer = new ModuleAnalyzer(mContext);

    }

    /**
     * Row for one date: tvDay shows the date text and tvCount its total sleep, and clLayout takes
     * the click.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvDay, tvCount, tvWeek;
        public ConstraintLayout clLayout;

        public MyViewHolder(View view) {
            super(view);

            tvWeek = view.findViewById(R.id.tvWeek);
            tvCount = view.findViewById(R.id.tvCount);
            tvDay = view.findViewById(R.id.tvDay);
            clLayout = view.findViewById(R.id.clLayout);


        }
    }

    /**
     * Header row holding the bar chart, the back button and a no-data placeholder that binding
     * hides.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public BarChart barChart;
        public ImageView ivBack;
        public TextView tvDistance, tvSteps, tvCalories;
        public LinearLayout tv_no_data;

        public HeaderViewHolder(View view) {
            super(view);


            barChart = view.findViewById(R.id.chart1);
            tv_no_data = view.findViewById(R.id.tv_no_data);
            ivBack = view.findViewById(R.id.ivBack);
            tvDistance = view.findViewById(R.id.tvDistance);
            tvSteps = view.findViewById(R.id.tvSteps);
            tvCalories = view.findViewById(R.id.tvCalories);


        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only returns these two codes, so the trailing null is not reached from
        // this adapter.
        if (viewType == TYPE_HEADER) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_sleepheader, parent, false);

            return new HeaderViewHolder(itemView);
        } else if (viewType == TYPE_ITEM) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_bandhistory, parent, false);


            return new MyViewHolder(itemView);
        }
        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any holder that is not a date row is treated as the header and cast to HeaderViewHolder
        // below.
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            setSleepHistory(position, myViewHolder);
            myViewHolder.clLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, SleepDetailActivity.class);
                    // position minus one skips the header, so row 1 opens dataList[0]; the extra
                    // is the midnight that starts that date.
                    intent.putExtra("startTime", getDateMiliseconds(dataList.get(position - 1)));
                    mContext.startActivity(intent);
                }
            });
        } else {
            // For each date, two bars are added at the same x index i: first light plus deep
            // hours, then light hours alone.
            ArrayList<BarEntry> entries = new ArrayList<>();
            ArrayList<String> labels = new ArrayList<>();
            Float val1 = 0f, val2 = 0f;
            for (int i = 0; i < dataList.size(); i++) {
                // Both sums are reset for every date so one day's hours never carry into the next.
                val1 = val2 = 0f;

                ArrayList<BandSleepEntity> allSleepsDaily = moduleAnalyzer.getAllWristSleepsDaily(getDateMiliseconds(dataList.get(i)));
                MyLogger.println("valksjdfnsdj===1=" + position + "=====" + dataList.get(i) + "==silent===" + dataList.size() + "====" + allSleepsDaily.size());
                // A date with no records keeps both sums at 0, yet its pair of bars is still added
                // so x indices stay aligned with dataList.
                if (allSleepsDaily.size() > 0) {
                    for (int j = 0; j < allSleepsDaily.size(); j++) {
                        // Seconds are turned into decimal hours. For example, 5400 s gives 1.5,
                        // and 5940 s gives 1.65.
                        val1 = val1 + allSleepsDaily.get(j).getLightSleeTime() / 3600f;
                        // Adds deep sleep on top of light, so val2 is the full night; for example
                        // 5400 s light and 1800 s deep give val1 1.5 and val2 2.0.
                        val2 = val2 + (allSleepsDaily.get(j).getLightSleeTime() + allSleepsDaily.get(j).getDeepSleep()) / 3600f;


                    }
                    MyLogger.println("valksjdfnsdj===2=" + position + "====" + "val2=" + val2 + "==silent===" + dataList.size() + "==val1==" + val1);

                }


                entries.add(new BarEntry(val2, i, ""));
                // Index i always equals the current size here, so this appends one empty label per
                // date and labels ends with dataList.size() entries.
                labels.add(i, "");
                entries.add(new BarEntry(val1, i, ""));


            }

            BarDataSetWithSpace vl = new BarDataSetWithSpace(entries, "");
            // Two colors are given in the same order as the bars are added for each date, total
            // first and light second.
            vl.setColors(new int[]{Color.rgb(36, 37, 79), Color.rgb(104, 107, 195)});
            vl.setRounded(true);
            vl.setDrawValues(false);
            // Sixty percent of each slot is left as space between bars.
            vl.setBarSpacePercent(60f);
            BarData data = new BarData(labels, vl);


            ((HeaderViewHolder) holder).barChart.setDrawGridBackground(false);
            ((HeaderViewHolder) holder).barChart.setDrawBorders(false);
            ((HeaderViewHolder) holder).barChart.setBorderWidth(0);
            ((HeaderViewHolder) holder).barChart.setDescription("");

            ((HeaderViewHolder) holder).barChart.setPinchZoom(false);
            ((HeaderViewHolder) holder).ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity) mContext).finish();
                }
            });

            ((HeaderViewHolder) holder).barChart.setBackgroundColor(mContext.getResources().getColor(R.color.sleepbackground));
            ((HeaderViewHolder) holder).barChart.setMaxVisibleValueCount(60);

            ((HeaderViewHolder) holder).barChart.setDrawBarShadow(false);
            XAxis xAxis = ((HeaderViewHolder) holder).barChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setSpaceBetweenLabels(0);
            xAxis.setDrawGridLines(false);
            xAxis.setAxisLineWidth(2);
            xAxis.setTextColor(mContext.getResources().getColor(mig.mebase.handler.R.color.deep_white));

            ((HeaderViewHolder) holder).barChart.animateY(2500);
            Legend legend = ((HeaderViewHolder) holder).barChart.getLegend();
            legend.setEnabled(false);

            ((HeaderViewHolder) holder).barChart.getAxisLeft().setDrawGridLines(false);


            // getXAxis returns the same axis object configured above, so these calls add to and
            // override the earlier settings.
            XAxis xAxis1 = ((HeaderViewHolder) holder).barChart.getXAxis();
            xAxis1.setAvoidFirstLastClipping(true);
            xAxis1.setAxisLineColor(Color.WHITE);
            xAxis1.setDrawGridLines(false);
            xAxis1.setTextColor(mContext.getResources().getColor(mig.mebase.handler.R.color.deep_white));

            // Zero forces every x label to be drawn rather than thinned out.
            xAxis1.setLabelsToSkip(0);


            YAxis leftAxis = ((HeaderViewHolder) holder).barChart.getAxisLeft();
            leftAxis.setInverted(false);
            // Starting the left axis at 0 makes days with no sleep sit on the baseline.
            leftAxis.setAxisMinValue(0f);
            leftAxis.setAxisLineColor(Color.WHITE);
            leftAxis.setTextColor(mContext.getResources().getColor(mig.mebase.handler.R.color.deep_white));
            leftAxis.setDrawLabels(true);

            xAxis1.setDrawAxisLine(false);

            YAxis rightAxis = ((HeaderViewHolder) holder).barChart.getAxisRight();
            rightAxis.setAxisLineColor(Color.WHITE);
            rightAxis.setDrawGridLines(false);
            // Only the left axis shows values; the right one is disabled.
            rightAxis.setEnabled(false);
            rightAxis.setTextColor(mContext.getResources().getColor(mig.mebase.handler.R.color.deep_white));

            xAxis1.setDrawAxisLine(false);
            ((HeaderViewHolder) holder).barChart.setData(data);
            ((HeaderViewHolder) holder).tv_no_data.setVisibility(View.GONE);
            ((HeaderViewHolder) holder).barChart.setVisibility(View.VISIBLE);
            ((HeaderViewHolder) holder).barChart.invalidate();
            ((HeaderViewHolder) holder).barChart.setVisibleXRangeMaximum(10f);


        }


    }

    @Override
    public int getItemCount() {
        // One extra item for the header at position 0.
        return dataList.size() + 1;
    }


    /**
     * Same dd/MM/yyyy formatting as the activity, returning "xx" on any exception.
     */
    private String getDate(long milliSeconds) {
        try {

            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");

            return formatter.format(new Date(milliSeconds));
        } catch (Exception e) {
            return "xx";
        }
    }

    /**
     * Date.getMonth is zero-based in the default time zone, so January gives 0.
     */
    private int getMonth(long millisecounds) {
        Date date = new Date(millisecounds);
        return date.getMonth();
    }

    /**
     * Date.getYear counts from 1900, so the year 2000 gives 100.
     */
    private int getYear(long millisecounds) {
        Date date = new Date(millisecounds);
        return date.getYear();
    }

    /**
     * Sums deep and light seconds over every record for the date at position minus one and writes
     * it as whole hours and minutes.
     */
    private void setSleepHistory(int position, MyViewHolder holder) {

        ArrayList<BandSleepEntity> allSleepsDaily = moduleAnalyzer.getAllWristSleepsDaily(getDateMiliseconds(dataList.get(position - 1)));

        long totalTime = 0;
        if (allSleepsDaily.size() > 0) {
            for (int i = 0; i < allSleepsDaily.size(); i++) {
                totalTime = totalTime + allSleepsDaily.get(i).getDeepSleep()+allSleepsDaily.get(i).getLightSleeTime();

            }
            holder.tvDay.setVisibility(View.VISIBLE);
            holder.tvCount.setVisibility(View.VISIBLE);
            holder.tvDay.setText(dataList.get(position - 1));
            // Integer division drops leftover seconds: 27,000 s gives 27,000 / 3600 = 7 hours and
            // 27,000 % 3600 / 60 = 30 minutes.
            holder.tvCount.setText(totalTime / 3600 + " hr " + totalTime % 3600 / 60 + " min");
            MyLogger.println("recylerView>>>hide>>>" + totalTime + "====" + getItemViewType(position) + "===" + allSleepsDaily.size());
            MyLogger.println("sleep====totaltime=" + totalTime / 3600 + " hr " + totalTime % 3600 / 60 + " min" + "====date===" + position + "===" + dataList.get(position - 1));
        } else {
            // A date with no records keeps its row and click handler but hides both texts.
            holder.tvDay.setVisibility(View.GONE);
            holder.tvCount.setVisibility(View.GONE);

        }


    }


    /**
     * Parses a dd/MM/yyyy string to the midnight starting that day in the default time zone; any
     * failure, including null, returns 0.
     */
    private long getDateMiliseconds(String dateValue) {


        try {

            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
            Date d = formatter.parse(dateValue);
            return d.getTime();


        } catch (Exception e) {
            return 0;

        }
    }


    @Override
    public int getItemViewType(int position) {
        // Only the first position is the header; every other position is a date row.
        if (position == 0) return TYPE_HEADER;
        return TYPE_ITEM;
    }
}
