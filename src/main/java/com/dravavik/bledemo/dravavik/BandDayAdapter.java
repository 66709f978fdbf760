/*
 * Binds a list of sport-detail records to a scrolling list whose first row is a header holding a
 * bar chart, with one row per record below it. The constructor's type value picks the metric: 1 is
 * distance, 2 is steps, 3 is calories. That choice drives the row text, the bar heights and the
 * header colours. getItemViewType puts the header at position 0, so record rows read dataList at
 * position minus one, and getItemCount adds one for the header. A static flag in
 * BandConnectionStatusImpl picks between two layouts: rows and chart labels with HH:mm start
 * times, or rows with only values and bars labelled by their index.
 */
package com.dravavik.bledemo.dravavik;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSetWithSpace;
import com.github.mikephil.charting.data.BarEntry;
import com.dravavik.bledemo.bean.data.SportDetail;
import com.dravavik.bledemo.presenterinterface.bandconnection.BandConnectionStatusImpl;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BandDayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Both view-type codes come from getItemViewType, and onCreateViewHolder maps each one to its
     * layout.
     */
    private final static int TYPE_HEADER = 0;
    private final static int TYPE_ITEM = 1;
    /**
     * Metric selector set by the constructor. Values outside 1 to 3 leave row text unset, and the
     * header still gets the calories colour because the colour branch falls through to else.
     */
    private int type = 1;
    private List<SportDetail> dataList;
    private Context mContext;
    /**
     * Shown unchanged in the header's tvDate, so the caller must pass it already formatted.
     */
    private String timestamp;

    /**
     * The caller's list is kept by reference, not copied. context must be an Activity, because the
     * header's back button casts it to Activity and calls finish.
     */
    public BandDayAdapter(List<SportDetail> timeList, Context context, String timestamp, int type) {
        this.dataList = timeList;
        this.mContext = context;
        this.timestamp = timestamp;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Unknown view types fall through and return null. getItemViewType only ever produces the
        // two codes checked here.
        if (viewType == TYPE_HEADER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bandheader_new, parent, false);
            return new HeaderViewHolder(v);
        } else if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bandhistory, parent, false);
            return new MyViewHolder(v);
        }
        return null;

    }

    /**
     * mStartTime must be epoch milliseconds as a decimal string; Long.parseLong throws
     * NumberFormatException otherwise. The result uses the device's default time zone, so with
     * "HH:mm" a record gives a 24-hour clock time such as "07:05".
     */
    public String convertDate1(String mStartTime, String format) {
        return DateFormat.format(format, Long.parseLong(mStartTime)).toString();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {

        // Checked on every bind, so if the flag changes while the list is shown, a rebind can show
        // rows with and without times side by side.
        if (BandConnectionStatusImpl.hasTimeInSportDetailSlot()) {
            if (viewHolder instanceof MyViewHolder) {
                // position 0 is the header, so items are shifted by one
                String date = convertDate1(dataList.get(i - 1).getStartTime(), "HH:mm");
                // Each metric gets its own unit suffix. For example, type 2 with getSteps()
                // returning "1200" shows "1200 Steps".
                if (type == 1) {
                    ((MyViewHolder) viewHolder).tvCount.setText(dataList.get(i - 1).getDistance() + " m");
                    ((MyViewHolder) viewHolder).tvDay.setText(date);
                } else if (type == 2) {
                    ((MyViewHolder) viewHolder).tvCount.setText(dataList.get(i - 1).getSteps() + " Steps");
                    ((MyViewHolder) viewHolder).tvDay.setText(date);
                } else if (type == 3) {
                    ((MyViewHolder) viewHolder).tvCount.setText(dataList.get(i - 1).getCalorie() + " Kcal");
                    ((MyViewHolder) viewHolder).tvDay.setText(date);
                }
                ((MyViewHolder) viewHolder).tvWeek.setVisibility(View.GONE);
            } else {
                // The chart is rebuilt from the whole dataList on every header bind, so changes to
                // the list show up the next time the header is bound.
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
                headerViewHolder.tvDate.setText(timestamp);
                ArrayList<BarEntry> barEntries = new ArrayList<>();
                ArrayList<String> labels = new ArrayList<>();
                ArrayList<Integer> weeksIndex = new ArrayList<>();
                // weeksIndex gets indexer appended just before the lookup, so
                // weeksIndex.indexOf(indexer) equals indexer. On the third pass, for example,
                // indexOf(2) is 2, and the bar reads dataList.get(2) at x index 2.
                for (int indexer = 0; indexer < dataList.size(); indexer++) {
                    weeksIndex.add(indexer);
                    labels.add(convertDate1(dataList.get(indexer).getStartTime(), "HH:mm"));
                    if (type == 1) {
                        String distance = dataList.get(weeksIndex.indexOf(indexer)).getDistance();
                        // Float.parseFloat throws NumberFormatException on a non-numeric metric
                        // string and NullPointerException on null, which stops the whole bind.
                        barEntries.add(new BarEntry(Float.parseFloat(distance), indexer));
                    } else if (type == 2) {
                        String distance = dataList.get(weeksIndex.indexOf(indexer)).getSteps();
                        barEntries.add(new BarEntry(Float.parseFloat(distance), indexer));
                    } else if (type == 3) {
                        String distance = dataList.get(weeksIndex.indexOf(indexer)).getCalorie();
                        barEntries.add(new BarEntry(Float.parseFloat(distance), indexer));
                    }
                }
                // One data set holds every bar, drawn white with no value text and rounded ends.
                BarDataSetWithSpace set = new BarDataSetWithSpace(barEntries, "");
                int[] colorarr = {Color.rgb(255, 255, 255)};
                set.setColors(colorarr);
                set.setDrawValues(false);
                set.setBarSpacePercent(80f);
                set.setRounded(true);
                set.setBarShadowColor(mContext.getResources().getColor(R.color.white_trans_75));
                // labels and barEntries grow together in the loop, so each x index has exactly one
                // label.
                BarData data = new BarData(labels, set);
                headerViewHolder.barChart.setDrawGridBackground(false);
                headerViewHolder.barChart.setDrawBorders(false);
                headerViewHolder.barChart.setBorderWidth(0);
                headerViewHolder.barChart.setDescription("");
                headerViewHolder.barChart.setPinchZoom(false);
                // A new listener replaces the old one on each bind. Tapping the header's back icon
                // closes the hosting Activity.
                headerViewHolder.ivBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((Activity) mContext).finish();
                    }
                });
                // The chart and its surrounding layout get the same colour resource, so the header
                // reads as one coloured card.
                if (type == 1) {
                    headerViewHolder.barChart.setBackgroundColor(mContext.getResources().getColor(R.color.distance_card_color));
                    headerViewHolder.band_hist_id.setBackgroundColor(mContext.getResources().getColor(R.color.distance_card_color));
                } else if (type == 2) {
                    headerViewHolder.barChart.setBackgroundColor(mContext.getResources().getColor(R.color.step_card_color));
                    headerViewHolder.band_hist_id.setBackgroundColor(mContext.getResources().getColor(R.color.step_card_color));

                } else {
                    headerViewHolder.barChart.setBackgroundColor(mContext.getResources().getColor(R.color.calories_card_color));
                    headerViewHolder.band_hist_id.setBackgroundColor(mContext.getResources().getColor(R.color.calories_card_color));
                }
                headerViewHolder.barChart.setDrawBarShadow(true);
                // Only the x and y axes, legend and grid are configured here; the data is attached
                // afterwards with setData.
                XAxis xaxis = headerViewHolder.barChart.getXAxis();
                xaxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                xaxis.setSpaceBetweenLabels(0);
                xaxis.setDrawGridLines(false);
                xaxis.setAxisLineWidth(2);
                xaxis.setTextColor(mContext.getResources().getColor(mig.mebase.handler.R.color.deep_white));
                // A 2.5-second vertical animation that plays again whenever the header is rebound,
                // for example after it scrolls back into view.
                headerViewHolder.barChart.animateY(2500);
                headerViewHolder.barChart.getLegend().setEnabled(false);
                headerViewHolder.barChart.getAxisLeft().setDrawGridLines(false);
                // getXAxis returns the chart's single x-axis, so xAxisRight is the same object as
                // xaxis and these calls keep configuring it.
                XAxis xAxisRight = headerViewHolder.barChart.getXAxis();
                xAxisRight.setAvoidFirstLastClipping(true);
                xAxisRight.setAxisLineColor(Color.WHITE);
                xAxisRight.setDrawGridLines(false);
                xAxisRight.setTextColor(mContext.getResources().getColor(mig.mebase.handler.R.color.deep_white));
                xAxisRight.setLabelsToSkip(0);
                YAxis yAxisLeft = headerViewHolder.barChart.getAxisLeft();
                yAxisLeft.setInverted(false);
                // The y-axis starts at zero, so small values are not stretched to fill the chart's
                // height.
                yAxisLeft.setAxisMinValue(0f);
                yAxisLeft.setAxisLineColor(Color.WHITE);
                yAxisLeft.setTextColor(mContext.getResources().getColor(mig.mebase.handler.R.color.deep_white));
                yAxisLeft.setDrawLabels(true);
                xAxisRight.setDrawAxisLine(false);
                YAxis yAxisRight = headerViewHolder.barChart.getAxisRight();
                yAxisRight.setAxisLineColor(Color.WHITE);
                yAxisRight.setDrawGridLines(false);
                // Only the left y-axis shows labels; the right one is turned off.
                yAxisRight.setEnabled(false);
                yAxisRight.setTextColor(mContext.getResources().getColor(mig.mebase.handler.R.color.deep_white));
                xAxisRight.setDrawAxisLine(false);
                // tv_no_data is hidden and the chart shown even when dataList is empty, which
                // gives a chart with no bars.
                headerViewHolder.barChart.setData(data);
                headerViewHolder.tv_no_data.setVisibility(View.GONE);
                headerViewHolder.barChart.setVisibility(View.VISIBLE);
                headerViewHolder.barChart.invalidate();
                // Called after setData so the limit applies to the loaded entries. With more than
                // ten bars, only ten are visible at a time.
                headerViewHolder.barChart.setVisibleXRangeMaximum(10f);
            }
        } else {
            // In this branch rows get only the metric value; tvDay keeps whatever the row layout
            // or a recycled row already holds.
            if (viewHolder instanceof MyViewHolder) {
                if (type == 1) {
                    ((MyViewHolder) viewHolder).tvCount.setText(dataList.get(i - 1).getDistance() + " m");
                } else if (type == 2) {
                    ((MyViewHolder) viewHolder).tvCount.setText(dataList.get(i - 1).getSteps() + " Steps");
                } else if (type == 3) {
                    ((MyViewHolder) viewHolder).tvCount.setText(dataList.get(i - 1).getCalorie() + " Kcal");
                }
                ((MyViewHolder) viewHolder).tvWeek.setVisibility(View.GONE);
            } else {
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
                headerViewHolder.tvDate.setText(timestamp);
                ArrayList<BarEntry> barEntries = new ArrayList<>();
                ArrayList<String> labels = new ArrayList<>();
                ArrayList<Integer> weeksIndex = new ArrayList<>();
                for (int indexer = 0; indexer < dataList.size(); indexer++) {
                    weeksIndex.add(indexer);
                    // Without start times, the labels are the bar indices as strings: "0", "1",
                    // "2" and so on.
                    labels.add("" + indexer);
                    if (type == 1) {
                        // Filled exactly as in the timed branch: bar x gets the metric from
                        // dataList.get(x). Only the labels differ.
                        if (weeksIndex.contains(indexer)) {
                            String distance = dataList.get(weeksIndex.indexOf(indexer)).getDistance();
                            barEntries.add(new BarEntry(Float.parseFloat(distance), indexer));
                        } else {
                            barEntries.add(new BarEntry(0f, indexer));
                        }
                    } else if (type == 2) {
                        if (weeksIndex.contains(indexer)) {
                            String distance = dataList.get(weeksIndex.indexOf(indexer)).getSteps();
                            barEntries.add(new BarEntry(Float.parseFloat(distance), indexer));
                        } else {
                            barEntries.add(new BarEntry(0f, indexer));
                        }
                    } else if (type == 3) {
                        if (weeksIndex.contains(indexer)) {
                            String distance = dataList.get(weeksIndex.indexOf(indexer)).getCalorie();
                            barEntries.add(new BarEntry(Float.parseFloat(distance), indexer));
                        } else {
                            barEntries.add(new BarEntry(0f, indexer));
                        }
                    }
                }
                BarDataSetWithSpace set = new BarDataSetWithSpace(barEntries, "");
                int[] colorarr = {Color.rgb(255, 255, 255)};
                set.setColors(colorarr);
                set.setDrawValues(false);
                set.setBarSpacePercent(80f);
                set.setRounded(true);
                set.setBarShadowColor(mContext.getResources().getColor(R.color.white_trans_75));
                BarData data = new BarData(labels, set);
                headerViewHolder.barChart.setDrawGridBackground(false);
                headerViewHolder.barChart.setDrawBorders(false);
                headerViewHolder.barChart.setBorderWidth(0);
                headerViewHolder.barChart.setDescription("");
                headerViewHolder.barChart.setPinchZoom(false);
                headerViewHolder.ivBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((Activity) mContext).finish();
                    }
                });
                if (type == 1) {
                    headerViewHolder.barChart.setBackgroundColor(mContext.getResources().getColor(R.color.distance_card_color));
                    headerViewHolder.band_hist_id.setBackgroundColor(mContext.getResources().getColor(R.color.distance_card_color));
                } else if (type == 2) {
                    headerViewHolder.barChart.setBackgroundColor(mContext.getResources().getColor(R.color.step_card_color));
                    headerViewHolder.band_hist_id.setBackgroundColor(mContext.getResources().getColor(R.color.step_card_color));

                } else {
                    headerViewHolder.barChart.setBackgroundColor(mContext.getResources().getColor(R.color.calories_card_color));
                    headerViewHolder.band_hist_id.setBackgroundColor(mContext.getResources().getColor(R.color.calories_card_color));
                }
                headerViewHolder.barChart.setDrawBarShadow(true);
                XAxis xaxis = headerViewHolder.barChart.getXAxis();
                xaxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                xaxis.setSpaceBetweenLabels(0);
                xaxis.setDrawGridLines(false);
                xaxis.setAxisLineWidth(2);
                xaxis.setTextColor(mContext.getResources().getColor(mig.mebase.handler.R.color.deep_white));
                headerViewHolder.barChart.animateY(2500);
                headerViewHolder.barChart.getLegend().setEnabled(false);
                headerViewHolder.barChart.getAxisLeft().setDrawGridLines(false);
                XAxis xAxisRight = headerViewHolder.barChart.getXAxis();
                xAxisRight.setAvoidFirstLastClipping(true);
                xAxisRight.setAxisLineColor(Color.WHITE);
                xAxisRight.setDrawGridLines(false);
                xAxisRight.setTextColor(mContext.getResources().getColor(mig.mebase.handler.R.color.deep_white));
                xAxisRight.setLabelsToSkip(0);
                YAxis yAxisLeft = headerViewHolder.barChart.getAxisLeft();
                yAxisLeft.setInverted(false);
                yAxisLeft.setAxisMinValue(0f);
                yAxisLeft.setAxisLineColor(Color.WHITE);
                yAxisLeft.setTextColor(mContext.getResources().getColor(mig.mebase.handler.R.color.deep_white));
                yAxisLeft.setDrawLabels(true);
                xAxisRight.setDrawAxisLine(false);
                YAxis yAxisRight = headerViewHolder.barChart.getAxisRight();
                yAxisRight.setAxisLineColor(Color.WHITE);
                yAxisRight.setDrawGridLines(false);
                yAxisRight.setEnabled(false);
                yAxisRight.setTextColor(mContext.getResources().getColor(mig.mebase.handler.R.color.deep_white));
                xAxisRight.setDrawAxisLine(false);
                headerViewHolder.barChart.setData(data);
                headerViewHolder.tv_no_data.setVisibility(View.GONE);
                headerViewHolder.barChart.setVisibility(View.VISIBLE);
                headerViewHolder.barChart.invalidate();
                headerViewHolder.barChart.setVisibleXRangeMaximum(10f);
            }


        }


    }


    @Override
    public int getItemCount() {
        // One extra slot for the header. Three records, for example, give four positions, and
        // position 2 binds dataList.get(1).
        return dataList.size() + 1;
    }

    /**
     * Formats epoch milliseconds as day/month/year in the default time zone, and returns "xx" if
     * formatting throws.
     */
    private String getDate(long timeStamp) {

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            return sdf.format(new Date(timeStamp));
        } catch (Exception ex) {
            return "xx";
        }
    }

    /**
     * java.util.Date.getMonth is zero-based, so January gives 0 and December gives 11.
     */
    private int getMonth(long timeStamp) {
        return new Date(timeStamp).getMonth();
    }

    /**
     * java.util.Date.getYear counts years since 1900, so a date in 2020 returns 120.
     */
    private int getYear(long timeStamp) {
        return new Date(timeStamp).getYear();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every later position is a record row.
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }


    /**
     * Holds the row's text views, looked up once when the row is inflated.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvWeek, tvCount, tvDay;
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
     * Holds the header's chart, date text, back icon, no-data panel and coloured container; all
     * are filled in onBindViewHolder.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivBack;
        public TextView tvDate;
        public BarChart barChart;
        ConstraintLayout band_hist_id;
        public LinearLayout tv_no_data;

        public HeaderViewHolder(View view) {
            super(view);
            barChart = view.findViewById(R.id.chart1);
            tv_no_data = view.findViewById(R.id.tv_no_data);
            ivBack = view.findViewById(R.id.ivBack);
            tvDate = view.findViewById(R.id.tvDate);
            band_hist_id = view.findViewById(R.id.band_hist_id);
        }
    }

}
