/*
 * Binds run log records to cards in the history list and opens a summary screen when one is
 * tapped. Each row shows the stop day, the duration as minutes and seconds, the distance in metres
 * or kilometres, and the calories. Rows also get a month header and month-end styling by comparing
 * their stop month with neighbouring records, so the list is expected in its display order.
 * Tapping a card copies the record into a TrackerEntity, stores it in DataHolder and starts
 * TrackerSummaryActivityNew.
 */
package com.example.runmain.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.runmain.models.PedoLogsEntity;
import com.example.runmain.models.StepSaveEntity;
import com.example.runmain.utils.DataHolder;
import com.example.runmain.utils.TrackerEntity;
import com.example.runmain.utils.Utils;
import com.google.gson.Gson;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;

public class RunHistoryAdapter extends RecyclerView.Adapter<RunHistoryAdapter.VHItem> {

    private ArrayList<PedoLogsEntity.PedoLogsDetail> logs;
    private Context mContext;
    /**
     * Shared across binds: onBindViewHolder sets it to the row's stop date as "dd.MM.yyyy" before
     * the month header reads fixed character positions from it.
     */
    private String strdate;

    public RunHistoryAdapter(Context ctx, ArrayList<PedoLogsEntity.PedoLogsDetail> list) {
        this.mContext = ctx;
        this.logs = new ArrayList<>();

        if (logs.size() > 0) {
            logs.clear();
        }
        // The given list is kept by reference, so the adapter sees any later changes made to it.
        this.logs = list;
    }

    @Override
    public VHItem onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_runhistory, parent, false);
        return new VHItem(v);
    }

    @Override
    public void onBindViewHolder(final VHItem holder, final int position) {
        PedoLogsEntity.PedoLogsDetail pedoLogsDetail = logs.get(position);
        // The position is stored as a tag and read back below when the row is compared with its
        // neighbours.
        holder.llData.setTag(position);
        holder.tvDate.setText(Utils.getFormatedDate(pedoLogsDetail.getStopTime(), "dd MMM"));
        strdate = Utils.getFormatedDate(pedoLogsDetail.getStopTime(), "dd.MM.yyyy");
        // The duration is treated as seconds: for 754, MM is 12 and 34 seconds remain, shown as
        // "12:34  min".
        long seconds = pedoLogsDetail.getDuration();
        long MM = seconds / 60;
        seconds = seconds - (MM * 60);
        String time = String.format("%02d:%02d", MM, seconds);
        holder.tvTime.setText(time + "  min");

        float distance = pedoLogsDetail.getDistance();
        float calDistance;
        String unit = "";
        // Only distances above 1000 switch to kilometres, so 2500 shows as "2.5  km" while exactly
        // 1000 stays "1000.0  m". The unit's leading space plus the separator gives two spaces.
        if (distance > 1000.0F) {
            calDistance = distance / 1000.0F;
            unit = " km";
        } else {
            calDistance = distance;
            unit = " m";

        }
        holder.tvDistance.setText(calDistance + " " + unit);
        holder.tvburncal.setText(pedoLogsDetail.getCalories() + "  cal");
        // Only middle rows look at the next record. If it falls in another month, the card gets a
        // 2 dp bottom margin and its separator is hidden, marking the end of the month. First and
        // last rows always get no margin and a visible separator. Every branch sets both values
        // explicitly because a recycled holder keeps the previous row's layout.
        if (position != 0 && position != logs.size() - 1) {
            boolean booleanIsMonthChange = checkMonthChange(logs.get((int) (holder.llData.getTag())),
                    logs.get(((int) (holder.llData.getTag())) + 1));
            if (booleanIsMonthChange) {
                ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) holder.cvRun.getLayoutParams();
                p.setMargins(0, 0, 0, Utils.dpToPx(mContext.getResources(), 2));
                holder.cvRun.requestLayout();
                holder.separatorLine.setVisibility(View.GONE);
            } else {
                ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) holder.cvRun.getLayoutParams();
                p.setMargins(0, 0, 0, 0);
                holder.cvRun.requestLayout();
                holder.separatorLine.setVisibility(View.VISIBLE);
            }
        } else {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) holder.cvRun.getLayoutParams();
            p.setMargins(0, 0, 0, 0);
            holder.cvRun.requestLayout();
            holder.separatorLine.setVisibility(View.VISIBLE);

        }
        // For Month Name
        if ((position == 0) ||
                ((position > 0) && checkMonthChange(logs.get((int) (holder.llData.getTag())),
                        logs.get(((int) (holder.llData.getTag())) - 1)))) {
            // A month header appears on the first row and wherever the previous entry is in
            // another month.
            holder.tvMonth.setVisibility(View.VISIBLE);
            String strMonth = "";
            // Characters 3–4 of "dd.MM.yyyy" hold the month number and characters 6–9 the year, so
            // month "03" yields a header of "March," followed by the year.
            String month = strdate.substring(3, 5);
            switch (month) {
                case "01":
                    strMonth = "January";
                    break;
                case "02":
                    strMonth = "February";
                    break;
                case "03":
                    strMonth = "March";
                    break;
                case "04":
                    strMonth = "April";
                    break;
                case "05":
                    strMonth = "May";
                    break;
                case "06":
                    strMonth = "June";
                    break;
                case "07":
                    strMonth = "July";
                    break;
                case "08":
                    strMonth = "August";
                    break;
                case "09":
                    strMonth = "September";
                    break;
                case "10":
                    strMonth = "October";
                    break;
                case "11":
                    strMonth = "November";
                    break;
                case "12":
                    strMonth = "December";
                    break;
                default:
                    strMonth = "null";
                    break;
            }

            holder.tvMonth.setText(strMonth + "," + strdate.substring(6, 10));
        } else {
            holder.tvMonth.setVisibility(View.GONE);
        }

        // The listener reads the position from the card's tag when clicked, so it opens whichever
        // record the holder bound last.
        holder.cvRun.setTag(position);
        holder.cvRun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openNewDetail(logs.get((int) (holder.cvRun.getTag())));
            }
        });

    }

    @Override
    public int getItemCount() {
        return logs.size();
    }

    /**
     * Formats both stop times as "MM.yyyy" and reports a change when the strings differ, so the
     * same month in different years also counts as a change.
     */
    private Boolean checkMonthChange(PedoLogsEntity.PedoLogsDetail log, PedoLogsEntity.PedoLogsDetail otherLog) {
        long time1 = log.getStopTime();
        long time2 = otherLog.getStopTime();


        String fmTime1 = Utils.getFormatedDate(time1, "MM.yyyy");
        String fmTime2 = Utils.getFormatedDate(time2, "MM.yyyy");


        if (fmTime1.equals(fmTime2)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Copies the record's duration, calories, distance, start and stop times, id and location JSON
     * into a TrackerEntity. The step detail JSON is parsed as a StepSaveEntity for feeling,
     * surface and average pace only when its first character is not "["; text that starts with "["
     * leaves those three fields unset.
     */
    private void openNewDetail(PedoLogsEntity.PedoLogsDetail pedoLogsDetail) {
        TrackerEntity trackerEntity = new TrackerEntity();
        trackerEntity.setDuration(pedoLogsDetail.getDuration());
        trackerEntity.setCalories(pedoLogsDetail.getCalories());
        trackerEntity.setDistanceCovered(pedoLogsDetail.getDistance());
        trackerEntity.setEndTime(pedoLogsDetail.getStopTime());
        trackerEntity.setId(pedoLogsDetail.getId());
        trackerEntity.setLocationList(pedoLogsDetail.getLocationJson());

        String createdEntryJson = pedoLogsDetail.getStepDeetailJson();
        if(!String.valueOf(createdEntryJson.charAt(0)).equalsIgnoreCase("[")){
            Gson gson = new Gson();
            StepSaveEntity stepSaveEntity = gson.fromJson(createdEntryJson, StepSaveEntity.class);
            trackerEntity.setFeel(stepSaveEntity.getFeeling());
            trackerEntity.setSurface(stepSaveEntity.getSurface());
            trackerEntity.setAveragepaceValue(stepSaveEntity.getAveragePace());
        }
        trackerEntity.setStartTime(pedoLogsDetail.getStartTime());

        Intent intent = new Intent(mContext, TrackerSummaryActivityNew.class);
        intent.putExtra("from", "History");
        // The entity is passed through the static DataHolder, set before the activity starts,
        // while the "from" extra marks the launch as coming from history.
        DataHolder.setData(trackerEntity);
        mContext.startActivity(intent);
    }


    /**
     * Holds the row's views, looked up once each time a layout is inflated.
     */
    class VHItem extends RecyclerView.ViewHolder {
        TextView tvDate, tvTime, tvDistance, tvburncal, tvMonth;
        ImageView ivRun;
        CardView cvRun;
        LinearLayout llData;
        View separatorLine;

        public VHItem(View itemView) {
            super(itemView);
            tvDate = (TextView) itemView.findViewById(R.id.tvDate);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            ivRun = (ImageView) itemView.findViewById(R.id.ivRun);
            tvDistance = (TextView) itemView.findViewById(R.id.tvDistance);
            tvburncal = (TextView) itemView.findViewById(R.id.tvburncal);
            tvMonth = (TextView) itemView.findViewById(R.id.tvMonth);
            llData = (LinearLayout) itemView.findViewById(R.id.llData);
            cvRun = (CardView) itemView.findViewById(R.id.cvRun);
            separatorLine = itemView.findViewById(R.id.separatorLine);
        }
    }

}
