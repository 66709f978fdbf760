/*
 * Drives the band history list. Position 0 is a header holding a bar chart of the whole data list
 * and tabs that switch the metric; positions 1..n each show one day taken from dataList at
 * position minus one. The mutable type field (1 distance, 2 steps, anything else calories in the
 * header, 3 calories in rows) picks the value both the chart and the rows show. A tab click
 * changes type and calls notifyDataSetChanged, so the header and every row rebind. Tapping a row
 * opens BandHistoryDetailActivity for that day. The goal button starts PreviewBandStepsSetting
 * with request 201, whose result the host activity forwards to onActivityResult.
 */
package com.dravavik.bledemo.dravavik;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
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
import com.dravavik.bledemo.presenterinterface.bandconnection.BandConnectionStatusImpl;
import com.dravavik.dao.BandSyncDataEntity;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class BandHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Expected newest first; row i reads element i-1, and each chart bar j reads element j.
     */
    private ArrayList<BandSyncDataEntity> dataList;
    /**
     * Cast to Activity for finishing, starting activities for results and transitions, so the
     * adapter must be built with an Activity.
     */
    private Context mContext;
    /**
     * Changed by the header tabs after construction, so every bind reads its current value.
     */
    private int type;
    SettingSharedData newSharedData;
    /**
     * View types returned by getItemViewType; the header is only ever at position 0.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    public BandHistoryAdapter(ArrayList<BandSyncDataEntity> dataList, Context context, int type) {
        this.dataList = dataList;
        this.mContext = context;
        this.type = type;
        newSharedData = new SettingSharedData(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        RecyclerView.ViewHolder vh = null;
        View v = null;
        if (type == TYPE_HEADER) {
            v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_bandheader, viewGroup, false);

            vh = new HeaderViewHolder(v);
        } else if (type == TYPE_ITEM) {
            // inflate your layout and pass it to view holder
            v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_bandhistory, viewGroup, false);
            vh = new MyViewHolder(v);
        }
        return vh;
    }


    //passing the data to your viewholder
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        try {
            // The header occupies position 0, so row data sits at i-1. Rows where i equals 1 have
            // no previous row to compare against.
            if (viewHolder instanceof MyViewHolder) {
                MyViewHolder myViewHolder = (MyViewHolder) viewHolder;
                try {
                    // Days whose step date is not positive stay in the list but are hidden (GONE)
                    // instead of being removed, so positions still match indexes.
                    if (Long.parseLong(dataList.get(i - 1).getStepDate()) > 0) {
                        myViewHolder.clLayout.setVisibility(View.VISIBLE);
                        // The distance is truncated to a whole number and negative values clamp to
                        // 0; for example "-5.3" becomes 0 and "950.9" becomes 950.
                        int distance = (int) Float.parseFloat(dataList.get(i - 1).getDistance()) < 0 ? 0 : (int) Float.parseFloat(dataList.get(i - 1).getDistance());
                        if (type == 1) {
                            // Under 1000 the value shows as metres; otherwise it shows as
                            // kilometres with one decimal and a US decimal point, so 1234 becomes
                            // "1.2 km".
                            if (distance < 1000) {
                                myViewHolder.tvCount.setText(String.valueOf(distance) + " m");
                            } else {
                                String distanceinKm = String.format(Locale.US, "%.1f", (float) distance / (float) 1000);
                                myViewHolder.tvCount.setText(distanceinKm + " km");
                            }
                            myViewHolder.tvDay.setText(getDate(Long.parseLong(dataList.get(i - 1).getStepDate()) * 1000));
                        } else if (type == 2) {
                            // The steps string is shown exactly as stored, without parsing.
                            myViewHolder.tvCount.setText(dataList.get(i - 1).getSteps() + " steps");
                            myViewHolder.tvDay.setText(getDate(Long.parseLong(dataList.get(i - 1).getStepDate()) * 1000));
                        } else if (type == 3) {
                            // Calories are truncated to an int and negatives show as "0"; for
                            // example "12.7" becomes "12 Kcal".
                            String calories = (int) Float.parseFloat(dataList.get(i - 1).getCalories()) < 0 ? "0" : (int) Float.parseFloat(dataList.get(i - 1).getCalories()) + "";
                            myViewHolder.tvCount.setText(calories + " Kcal");
                            myViewHolder.tvDay.setText(getDate(Long.parseLong(dataList.get(i - 1).getStepDate()) * 1000));
                        }
                        // show the month header on the first item and whenever the month changes
                        if (i == 1) {
                            // The first row always shows the month and year of its own day.
                            myViewHolder.tvWeek.setVisibility(View.VISIBLE);
                            myViewHolder.tvWeek.setText(new DateFormatSymbols().getMonths()[getMonth(Long.parseLong(dataList.get(i - 1).getStepDate()) * 1000)] + " " + getYear(Long.parseLong(dataList.get(i - 1).getStepDate()) * 1000));
                        } else {
                            // Compares this row's month name and year with the previous row's
                            // (index i-2). Because days run newest first, a header appears where
                            // the list crosses into an earlier month; for example, rows 03/02/2020
                            // then 28/01/2020 give the second row "January 2020". Month names come
                            // from the default locale, and getMonth's zero-based index selects
                            // from that array.
                            if (!new DateFormatSymbols().getMonths()[getMonth(Long.parseLong(dataList.get(i - 1).getStepDate()) * 1000)].equals(new DateFormatSymbols().getMonths()[getMonth(Long.parseLong(dataList.get(i - 2).getStepDate()) * 1000)])
                                    || getYear(Long.parseLong(dataList.get(i - 1).getStepDate()) * 1000) != getYear(Long.parseLong(dataList.get(i - 2).getStepDate()) * 1000)) {
                                myViewHolder.tvWeek.setVisibility(View.VISIBLE);
                                myViewHolder.tvWeek.setText(new DateFormatSymbols().getMonths()[getMonth(Long.parseLong(dataList.get(i - 1).getStepDate()) * 1000)] + " " + getYear(Long.parseLong(dataList.get(i - 1).getStepDate()) * 1000));
                            } else {
                                // The header has to be hidden explicitly because recycled holders
                                // keep the visibility from their last bind.
                                myViewHolder.tvWeek.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        ((MyViewHolder) viewHolder).clLayout.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    // A parse failure in any field only stops this row's binding partway, and the
                    // click listener below is still attached.
                    ex.printStackTrace();
                }
                myViewHolder.clLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A click does nothing unless hasStepsDailySlots() returns true.
                        if (BandConnectionStatusImpl.hasStepsDailySlots()) {
                            Intent intent = new Intent(mContext, BandHistoryDetailActivity.class);
                            // Passes the raw seconds string; the detail screen scales it to
                            // milliseconds itself.
                            intent.putExtra("timestamp", dataList.get(i - 1).getStepDate());
                            intent.putExtra("type", type);
                            // On API 21 and up the clicked row is a shared element named
                            // "albumArt" in the transition; older versions start the activity
                            // without it.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                ActivityOptions options = ActivityOptions
                                        .makeSceneTransitionAnimation((Activity) mContext, view, "albumArt");

                                mContext.startActivity(intent, options.toBundle());
                                System.out.println("WristMainItemListFragmentLatest.onClick check 2");
                            } else {
                                mContext.startActivity(intent);
                            }
                        }
                    }
                });
            } else { // ------------HEADER LAYOUT-----------------------------
                // The header chart always covers the whole dataList, including the days that are
                // hidden as rows.
                BarDataSetWithSpace ds;
                ArrayList<BarEntry> entries = new ArrayList<>();
                ArrayList<String> labels = new ArrayList<>();
                // Each branch fills bars and labels for one metric. It also highlights the active
                // tab with full alpha, dims the others, and sets that metric's card colour and
                // unit text.
                if (type == 1) {
                    ((HeaderViewHolder) viewHolder).set_step_goal.setVisibility(View.GONE);
                    for (int j = 0; j < dataList.size(); j++) {
                        // The bar x index is the list index, so bars follow list order.
                        // substring(0, 5) keeps "dd/MM"; for example "15/03/2020" becomes "15/03".
                        entries.add(new BarEntry(Float.parseFloat(dataList.get(j).getDistance()), j, ""));
                        labels.add(getDate(Long.parseLong(dataList.get(j).getStepDate()) * 1000).substring(0, 5));
                    }
                    ((HeaderViewHolder) viewHolder).tvSteps.setAlpha(0.5f);
                    ((HeaderViewHolder) viewHolder).tvDistance.setAlpha(1.0f);
                    ((HeaderViewHolder) viewHolder).tvCalories.setAlpha(0.5f);
                    ((HeaderViewHolder) viewHolder).tvCalories.setPaintFlags(0);
                    ((HeaderViewHolder) viewHolder).tvSteps.setPaintFlags(0);
                    ((HeaderViewHolder) viewHolder).barChart.setBackgroundColor(mContext.getResources().getColor(R.color.distance_card_color));
                    ((HeaderViewHolder) viewHolder).main_cons.setBackgroundColor(mContext.getResources().getColor(R.color.distance_card_color));
                    ((HeaderViewHolder) viewHolder).unit_id.setText("Mtr");
                } else if (type == 2) {
                    ((HeaderViewHolder) viewHolder).set_step_goal.setVisibility(View.VISIBLE);
                    for (int j = 0; j < dataList.size(); j++) {
                        // Steps are parsed as floats for the bar height.
                        entries.add(new BarEntry(Float.parseFloat(dataList.get(j).getSteps()), j, ""));
                        String label = "";
                        try {
                            // In steps mode a null, empty or unparseable step date leaves the
                            // label blank, so labels stay the same length as entries.
                            if (dataList.get(j).getStepDate() != null && !dataList.get(j).getStepDate().equalsIgnoreCase("")) {
                                label = getDate(Long.parseLong(dataList.get(j).getStepDate()) * 1000).substring(0, 5);
                            }
                        } catch (NumberFormatException ex) {
                            ex.printStackTrace();
                        }
                        labels.add(label);
                    }
                    ((HeaderViewHolder) viewHolder).tvSteps.setAlpha(1.0f);
                    ((HeaderViewHolder) viewHolder).tvDistance.setAlpha(0.5f);
                    ((HeaderViewHolder) viewHolder).tvCalories.setAlpha(0.5f);
                    ((HeaderViewHolder) viewHolder).tvCalories.setPaintFlags(0);
                    ((HeaderViewHolder) viewHolder).tvDistance.setPaintFlags(0);
                    ((HeaderViewHolder) viewHolder).barChart.setBackgroundColor(mContext.getResources().getColor(R.color.step_card_color));
                    ((HeaderViewHolder) viewHolder).main_cons.setBackgroundColor(mContext.getResources().getColor(R.color.step_card_color));
                    ((HeaderViewHolder) viewHolder).unit_id.setText("Steps");
                } else {
                    ((HeaderViewHolder) viewHolder).set_step_goal.setVisibility(View.GONE);
                    for (int j = 0; j < dataList.size(); j++) {
                        // Calories come from any type other than 1 or 2, so unexpected type values
                        // chart calories too.
                        entries.add(new BarEntry(Float.parseFloat(dataList.get(j).getCalories()), j, ""));
                        labels.add(getDate(Long.parseLong(dataList.get(j).getStepDate()) * 1000).substring(0, 5));
                    }
                    ((HeaderViewHolder) viewHolder).tvSteps.setAlpha(0.5f);
                    ((HeaderViewHolder) viewHolder).tvDistance.setAlpha(0.5f);
                    ((HeaderViewHolder) viewHolder).tvCalories.setAlpha(1.0f);
                    ((HeaderViewHolder) viewHolder).tvDistance.setPaintFlags(0);
                    ((HeaderViewHolder) viewHolder).tvSteps.setPaintFlags(0);
                    ((HeaderViewHolder) viewHolder).barChart.setBackgroundColor(mContext.getResources().getColor(R.color.calories_card_color));
                    ((HeaderViewHolder) viewHolder).main_cons.setBackgroundColor(mContext.getResources().getColor(R.color.calories_card_color));
                    ((HeaderViewHolder) viewHolder).unit_id.setText("Kcal");
                }
                ((HeaderViewHolder) viewHolder).barChart.setDescription("");
                // The dataset gets an empty label because the legend is disabled further down.
                ds = new BarDataSetWithSpace(entries, "");
                ds.setColors(new int[]{Color.rgb(255, 255, 255)});
                ds.setDrawValues(false);
                // 80 percent of each bar slot is left as space, giving thin bars.
                ds.setBarSpacePercent(80f);

                ds.setRounded(true);
                // Labels and entries are built in the same loop, so label j names bar j.
                final BarData barData = new BarData(labels, ds);
                ((HeaderViewHolder) viewHolder).barChart.setDrawGridBackground(false);
                ((HeaderViewHolder) viewHolder).barChart.setDrawBorders(false);
                ((HeaderViewHolder) viewHolder).barChart.setBorderWidth(0f);
                ((HeaderViewHolder) viewHolder).barChart.setPinchZoom(false);
                ((HeaderViewHolder) viewHolder).ivBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((Activity) mContext).finish();
                    }
                });
                ((HeaderViewHolder) viewHolder).set_step_goal.setOnClickListener(new View.OnClickListener() {
                    // Request code 201 is the value onActivityResult checks before refreshing.
                    @Override
                    public void onClick(View view) {
                        ((Activity) mContext).startActivityForResult(new Intent(mContext, PreviewBandStepsSetting.class), 201);
                    }
                });
                ((HeaderViewHolder) viewHolder).tvSteps.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Switching the metric and calling notifyDataSetChanged rebinds the header
                        // chart and every row with the new type.
                        type = 2;
                        notifyDataSetChanged();
                    }
                });
                ((HeaderViewHolder) viewHolder).tvDistance.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        type = 1;
                        notifyDataSetChanged();
                    }
                });
                ((HeaderViewHolder) viewHolder).tvCalories.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        type = 3;
                        notifyDataSetChanged();
                        entries.clear();
                    }
                });

                ((HeaderViewHolder) viewHolder).barChart.setMaxVisibleValueCount(60);
                ((HeaderViewHolder) viewHolder).barChart.setDrawBarShadow(false);
                // Several of these axis settings are applied again after the second getXAxis call
                // below; the later values win.
                XAxis xl = ((HeaderViewHolder) viewHolder).barChart.getXAxis();
                xl.setPosition(XAxis.XAxisPosition.BOTTOM);
                xl.setSpaceBetweenLabels(0);
                xl.setDrawGridLines(false);
                xl.setAxisLineWidth(2.0f);
                xl.setTextColor(mContext.getResources().getColor(mig.mebase.handler.R.color.deep_white));

                ((HeaderViewHolder) viewHolder).barChart.animateY(2500);
                ((HeaderViewHolder) viewHolder).barChart.getLegend().setEnabled(false);
                ((HeaderViewHolder) viewHolder).barChart.getAxisLeft().setDrawGridLines(false);
                // Returns the same axis object, so the later calls, such as turning the axis line
                // off, override the earlier ones.
                xl = ((HeaderViewHolder) viewHolder).barChart.getXAxis();
                xl.setAvoidFirstLastClipping(true);
                xl.setAxisLineColor(Color.WHITE);
                xl.setDrawGridLines(false);
                xl.setTextColor(mContext.getResources().getColor(mig.mebase.handler.R.color.deep_white));
                xl.setLabelsToSkip(0);
                YAxis leftAxis = ((HeaderViewHolder) viewHolder).barChart.getAxisLeft();
                leftAxis.setInverted(false);
                // Keeps the value axis anchored at zero so bar heights compare directly.
                leftAxis.setAxisMinValue(0f);
                leftAxis.setAxisLineColor(Color.WHITE);
                leftAxis.setTextColor(mContext.getResources().getColor(mig.mebase.handler.R.color.deep_white));
                leftAxis.setDrawLabels(true);
                xl.setDrawAxisLine(false);

                YAxis rightAxis = ((HeaderViewHolder) viewHolder).barChart.getAxisRight();
                rightAxis.setAxisLineColor(Color.WHITE);
                rightAxis.setDrawGridLines(false);
                // Only the left axis shows values; the right axis is styled but disabled.
                rightAxis.setEnabled(false);
                rightAxis.setTextColor(mContext.getResources().getColor(mig.mebase.handler.R.color.deep_white));

                xl.setDrawAxisLine(false);
                ((HeaderViewHolder) viewHolder).barChart.setData(barData);
                ((HeaderViewHolder) viewHolder).tv_no_data.setVisibility(View.GONE);
                ((HeaderViewHolder) viewHolder).barChart.setVisibility(View.VISIBLE);
                ((HeaderViewHolder) viewHolder).barChart.invalidate();
                // At most 10 bars are visible at once and the rest scroll horizontally; this is
                // set after setData so it applies to the loaded data.
                int visibleCount = 10;
                ((HeaderViewHolder) viewHolder).barChart.setVisibleXRangeMaximum(visibleCount);
            }
        } catch (Exception ex) {
            // Any failure while binding the header leaves that holder as it was.
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The extra item is the header, so an empty dataList still shows one item: a chart with no
        // bars.
        return dataList.size() + 1;
    }

    /**
     * Same dd/MM/yyyy formatting as the activity, plus a log line. Returns "xx" if formatting
     * throws.
     */
    private String getDate(long time) {
        MyLogger.println("getdate>>>>>>>>>>>" + time);
        String date = "xx";
        try {
            DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
            date = formatter.format(new Date(time));
        } catch (Exception ex) {
        }
        return date;
    }

    /**
     * Returns a zero-based month in the default time zone, matching the index of
     * DateFormatSymbols.getMonths().
     */
    private int getMonth(long time) {
        Date date = new Date(time);
        return date.getMonth();
    }

    /**
     * Reads the year in the default time zone, the same zone getMonth uses, so the header text
     * stays consistent.
     */
    private int getYear(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.YEAR);
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reacts only to the step-goal request (201) coming back with RESULT_OK, asking the main
        // fragment to refresh its pager with "bandhistory".
        if (requestCode == 201 && ((Activity) mContext).RESULT_OK == resultCode) {
            MainWristFragment.getInstance().refreshPager("bandhistory");
        }
    }



    /**
     * Holds the views of one day row: the month header, the value, the day text, and the clickable
     * container.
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
     * Holds the header's chart, back and goal buttons, the metric tabs, unit text, no-data panel
     * and background container.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public BarChart barChart;
        public ImageView ivBack, set_step_goal;
        public TextView tvDistance, tvSteps, tvCalories, unit_id;
        public LinearLayout tv_no_data;
        public ConstraintLayout main_cons;

        public HeaderViewHolder(View view) {
            super(view);
            barChart = view.findViewById(R.id.chart1);
            tv_no_data = view.findViewById(R.id.tv_no_data);
            ivBack = view.findViewById(R.id.ivBack);
            tvDistance = view.findViewById(R.id.tvDistance);
            tvSteps = view.findViewById(R.id.tvSteps);
            tvCalories = view.findViewById(R.id.tvCalories);
            main_cons = view.findViewById(R.id.main_cons);
            unit_id = view.findViewById(R.id.unit_id);
            set_step_goal = view.findViewById(R.id.set_step_goal);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every later position is a day row.
        if (position == 0)
            return TYPE_HEADER;
        return TYPE_ITEM;
    }
}
