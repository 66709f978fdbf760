/*
 * Shows band log entries below a header bar chart. Position 0 is the header, and position p ≥ 1
 * shows dataList[p - 1], which is why every item lookup subtracts 1. Each row shows a distance in
 * km, a date, and a month heading on the first row and at every change of month or year. Tapping a
 * row opens HeartDetailDaily for that day. The header draws one white bar per entry. getStepDate
 * is parsed as Unix seconds and multiplied by 1000 before any date conversion.
 */
package com.dravavik.bledemo.hearthistory;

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
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSetWithSpace;
import com.github.mikephil.charting.data.BarEntry;
import com.dravavik.bledemo.dravavik.HeartDetailDaily;
import com.dravavik.dao.BandSyncDataEntity;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class HeartHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 1;
    private static final int TYPE_HEADER = 0;
    private Context mContext;

    private ArrayList<BandSyncDataEntity> dataList;

    public HeartHistoryAdapter(ArrayList<BandSyncDataEntity> list, Context mContext) {
        this.dataList = list;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View itemView = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.item_heartheader, parent, false);
            return new HeaderViewHolder(itemView);

        } else if (viewType == TYPE_ITEM) {
            View header = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.item_hearthistory, parent, false);
            return new MyViewHolder(header); //view holder for normal items
        }


        // getItemViewType returns only 0 or 1, so this line is never reached.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).tvCount.setText(dataList.get(position - 1).getDistance() + " km");
            ((MyViewHolder) holder).tvDay.setText((getDate(Long.parseLong(dataList.get(position - 1).getStepDate()) * 1000)));
            // The first entry always shows its month heading.
            if (position == 1) {
                ((MyViewHolder) holder).tvWeek.setVisibility(View.VISIBLE);
                ((MyViewHolder) holder).tvWeek.setText(new DateFormatSymbols().getMonths()[getMonth(Long.parseLong(dataList.get(position - 1).getStepDate()) * 1000)]);
            } else {
                // getMonth is 0-based and indexes the month names directly. Example: rows dated
                // 30/01 and 02/02 differ in month, so the second row shows the February heading.
                // The same month in different years also shows a heading.
                String monthName = new DateFormatSymbols().getMonths()[getMonth(Long.parseLong(dataList.get(position - 1).getStepDate()) * 1000)];
                String previousMonthName = new DateFormatSymbols().getMonths()[getMonth(Long.parseLong(dataList.get(position - 2).getStepDate()) * 1000)];
                if (!monthName.equals(previousMonthName)
                        || getYear(Long.parseLong(dataList.get(position - 1).getStepDate()) * 1000) != getYear(Long.parseLong(dataList.get(position - 2).getStepDate()) * 1000)) {
                    ((MyViewHolder) holder).tvWeek.setVisibility(View.VISIBLE);
                    ((MyViewHolder) holder).tvWeek.setText(new DateFormatSymbols().getMonths()[getMonth(Long.parseLong(dataList.get(position - 1).getStepDate()) * 1000)]);
                } else {
                    ((MyViewHolder) holder).tvWeek.setVisibility(View.GONE);
                }
            }
            ((MyViewHolder) holder).clLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // HeartDetailDaily reads the day as a Calendar under "date"; the raw seconds
                    // string also goes on under "timestamp".
                    Intent intent = new Intent(mContext, HeartDetailDaily.class);
                    intent.putExtra("timestamp", dataList.get(position - 1).getStepDate());
                    Calendar day = Calendar.getInstance();
                    // getStepDate is in seconds, while Calendar expects milliseconds.
                    day.setTimeInMillis(Long.parseLong(dataList.get(position - 1).getStepDate()) * 1000);
                    intent.putExtra("date", day);
                    mContext.startActivity(intent);
                }
            });

        } else {
            // One bar per entry, with the bar's x index equal to its list index, so bars follow
            // the order of dataList.
            ArrayList<BarEntry> yVals = new ArrayList<BarEntry>();
            ArrayList<String> labels = new ArrayList<String>();
            for (int i = 0; i < dataList.size(); i++) {

                yVals.add(new BarEntry(Float.parseFloat(dataList.get(i).getDistance()), i, ""));
                // The first five characters of "dd/MM/yyyy" leave the day and month as the axis
                // label.
                labels.add(getDate(Long.parseLong(dataList.get(i).getStepDate()) * 1000).substring(0, 5));
            }
            BarDataSetWithSpace set1 = new BarDataSetWithSpace(yVals, "");
            set1.setColors(new int[]{Color.rgb(255, 255, 255)});
            // Drawing of values is turned off, so setMaxVisibleValueCount below does not add
            // numbers over the bars.
            set1.setDrawValues(false);
            // 80 percent spacing leaves narrow bars with wide gaps between them.
            set1.setBarSpacePercent(80);
            set1.setRounded(true);
            BarData data = new BarData(labels, set1);
            ((HeaderViewHolder) holder).barChart.setDrawGridBackground(false);

            ((HeaderViewHolder) holder).barChart.setDrawBorders(false);
            ((HeaderViewHolder) holder).barChart.setBorderWidth(0f);


            ((HeaderViewHolder) holder).barChart.setDescription("");
            ((HeaderViewHolder) holder).barChart.setPinchZoom(false);
            ((HeaderViewHolder) holder).ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((Activity) mContext).finish();
                }
            });
            ((HeaderViewHolder) holder).barChart.setBackgroundColor(mContext.getResources().getColor(R.color.red2));
            ((HeaderViewHolder) holder).barChart.setMaxVisibleValueCount(60);
            ((HeaderViewHolder) holder).barChart.setDrawBarShadow(false);

            XAxis xAxis1 = ((HeaderViewHolder) holder).barChart.getXAxis();
            xAxis1.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis1.setSpaceBetweenLabels(0);
            xAxis1.setDrawGridLines(false);
            xAxis1.setAxisLineWidth(2f);
            xAxis1.setTextColor(mContext.getResources().getColor(mig.mebase.handler.R.color.deep_white));

            ((HeaderViewHolder) holder).barChart.animateY(2500);
            ((HeaderViewHolder) holder).barChart.getLegend().setEnabled(false);
            ((HeaderViewHolder) holder).barChart.getAxisLeft().setDrawGridLines(false);
            // getXAxis returns the chart's single X axis, so these settings apply to the same axis
            // that xAxis1 set up above.
            XAxis xAxis = ((HeaderViewHolder) holder).barChart.getXAxis();
            xAxis.setAvoidFirstLastClipping(true);
            xAxis.setAxisLineColor(Color.WHITE);
            xAxis.setDrawGridLines(false);
            xAxis.setTextColor(mContext.getResources().getColor(mig.mebase.handler.R.color.deep_white));
            xAxis.setLabelsToSkip(0);
            YAxis yAxis = ((HeaderViewHolder) holder).barChart.getAxisLeft();
            yAxis.setInverted(false);
            // Bars always rise from zero, even when every distance is large.
            yAxis.setAxisMinValue(0f);
            yAxis.setAxisLineColor(Color.WHITE);
            yAxis.setTextColor(mContext.getResources().getColor(mig.mebase.handler.R.color.deep_white));
            yAxis.setDrawLabels(true);
            xAxis.setDrawAxisLine(false);

            YAxis yAxis1 = ((HeaderViewHolder) holder).barChart.getAxisRight();
            yAxis1.setAxisLineColor(Color.WHITE);
            yAxis1.setDrawGridLines(false);
            // Only the left axis shows value labels.
            yAxis1.setEnabled(false);
            yAxis1.setTextColor(mContext.getResources().getColor(mig.mebase.handler.R.color.deep_white));
            xAxis.setDrawAxisLine(false);


            ((HeaderViewHolder) holder).barChart.setData(data);
            ((HeaderViewHolder) holder).tv_no_data.setVisibility(View.GONE);
            ((HeaderViewHolder) holder).barChart.setVisibility(View.VISIBLE);
            ((HeaderViewHolder) holder).barChart.invalidate();
            ((HeaderViewHolder) holder).barChart.setVisibleXRangeMaximum(10);
        }

    }


    @Override
    public int getItemCount() {
        // One extra position for the header, so an empty list still shows the header with an empty
        // chart.
        return dataList.size() + 1;
    }

    /**
     * Formats in the default time zone and returns "xx" if formatting throws.
     */
    private String getDate(long timeStamp) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            Date netDate = (new Date(timeStamp));
            return sdf.format(netDate);
        } catch (Exception ex) {
            return "xx";
        }
    }

    private int getMonth(long timeStamp) {

        Date netDate = (new Date(timeStamp));
        return netDate.getMonth();
    }

    /**
     * Date.getYear returns the year minus 1900. Here it is only compared, never displayed.
     */
    private int getYear(long timeStamp) {

        Date netDate = (new Date(timeStamp));
        return netDate.getYear();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * Holds the chart, the back icon and the no-data panel that are bound at position 0.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public BarChart barChart;
        public TextView tvDistance;
        public ImageView ivBack;
        public LinearLayout tv_no_data;

        public HeaderViewHolder(View v) {
            super(v);
            barChart = (BarChart) v.findViewById(R.id.chart1);
            tv_no_data = (LinearLayout) v.findViewById(R.id.tv_no_data);
            ivBack = (ImageView) v.findViewById(R.id.ivBack);
        }

    }

    /**
     * Holds the month heading, the distance, the date and the clickable row layout for each entry.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvWeek, tvCount, tvDay;
        public ConstraintLayout clLayout;

        public MyViewHolder(View view) {
            super(view);
            tvWeek = (TextView) view.findViewById(R.id.tvWeek);
            tvCount = (TextView) view.findViewById(R.id.tvCount);
            tvDay = (TextView) view.findViewById(R.id.tvDay);
            clLayout = (ConstraintLayout) view.findViewById(R.id.clLayout);
        }
    }


}
