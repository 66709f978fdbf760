/*
 * Shows monthly calorie history as an expandable list, with one group per month and one child row
 * per day showing that day's total calories and a checkbox. setData copies new months into the
 * adapter's own list and redraws it. Tapping a day's date or calorie text sends that day's
 * timestamp back to the hosting activity and finishes it. Ticking a checkbox stores the choice on
 * the daily entity and then rescans every day of every month to switch History.export between its
 * enabled and disabled images. All timestamps are in seconds and are multiplied by 1000 before use
 * with Calendar.
 */
package com.quaneno;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.Utils;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ExpandableAdapterHistory extends BaseExpandableListAdapter {

    Activity activity;
    ArrayList<CaloriesTrackerImpl.HistoryEntityMonthly> historyList;
    ImageView expandIcon;
    LayoutInflater inflater;

    protected ExpandableAdapterHistory(Activity act) {
        activity = act;
        inflater = act.getLayoutInflater();
        historyList = new ArrayList<>();
    }

    /**
     * Only the elements are copied, so the adapter keeps its own list while sharing the entity
     * objects with the caller; checkbox state written to those entities is visible to both. A null
     * argument makes addAll throw.
     */
    public void setData(ArrayList<CaloriesTrackerImpl.HistoryEntityMonthly> historyList1) {
        if (historyList != null) {
            historyList.clear();
            historyList.addAll(historyList1);
        }

        notifyDataSetChanged();

    }

    /**
     * Returns the live internal list, so a caller that changes it must call notifyDataSetChanged
     * itself.
     */
    public ArrayList<CaloriesTrackerImpl.HistoryEntityMonthly> getData() {
        return historyList;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return historyList.get(groupPosition).getDailyDetail().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return historyList.get(groupPosition).getDailyDetail().size();
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (expandIcon != null)
            expandIcon.setImageResource(R.drawable.caloriehistoryarrow_open);
        final ChildViewHolder holder;
        // A recycled row already carries its ChildViewHolder as its tag, so the view lookups run
        // only when a new row is inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.foodhistory_logs_childformat, parent, false);

            holder = new ChildViewHolder();

            holder.isSelected = (CheckBox) convertView.findViewById(R.id.cb_history);

            holder.calorie = (TextView) convertView.findViewById(R.id.tv_waterchildVolume);
            holder.dayName = (TextView) convertView.findViewById(R.id.tv_waterchildDate);


            convertView.setTag(holder);
        } else {

            holder = (ChildViewHolder) convertView.getTag();
        }

        // Final so the checkbox listener below updates this day's entity and no other.
        final CaloriesTrackerImpl.HistoryEntityDaily childObj = historyList.get(groupPosition).getDailyDetail().get(childPosition);

        holder.calorie.setText("" + childObj.getTotalCalories());
        // The day's timestamp is stored on both text views, so the click listeners read it back
        // from whichever view was tapped.
        holder.dayName.setTag(Long.valueOf(childObj.getDateDay()));
        holder.calorie.setTag(Long.valueOf(childObj.getDateDay()));
        holder.dayName.setText(getFormatedDate(childObj.getDateDay()));

        holder.dayName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                long tag = Long.parseLong(v.getTag().toString());

                onItemClicked(tag);


            }
        });

        holder.calorie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                long tag = Long.parseLong(v.getTag().toString());

                onItemClicked(tag);


            }
        });

        // The old listener is removed first; otherwise setChecked on a recycled row would fire the
        // listener bound for a previous day and write this row's state into that day's entity.
        holder.isSelected.setOnCheckedChangeListener(null);
        holder.isSelected.setChecked(childObj.isChecked());

        holder.isSelected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                childObj.setChecked(isChecked);

                System.out.println("cHECK BOX SELECTED == " + isChecked);

                // Any single checked day in any month is enough to enable export.
                if (isItemChecked()) {
                    History.export.setImageResource(R.drawable.btn_export_enable);

                } else {
                    History.export.setImageResource(R.drawable.btn_export_disable);

                }

            }
        });


        return convertView;
    }

    // Returns the selected day timestamp to the calling activity
    private void onItemClicked(long tag) {

        Intent data = new Intent();

        MyLogger.println("Value that inside tag==" + tag);
        // The timestamp stays in seconds, as stored on the entity, and the caller reads it under
        // the extra "start".
        data.putExtra("start", tag);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();


    }

    @Override
    public Object getGroup(int groupPosition) {
        return historyList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return historyList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // convertView is ignored, so a new group view is inflated each time. Its arrow follows
        // isExpanded for this group.
        convertView = inflater.inflate(R.layout.water_log_groupformat, parent, false);

        TextView groupName = (TextView) convertView.findViewById(R.id.tv_groupName);

        // Only the month field of the group's timestamp reaches the label, so the year plays no
        // part in the group title.
        groupName.setText(getMonthName(historyList.get(groupPosition).getDateMonth()));

        ImageView icon = (ImageView) convertView.findViewById(R.id.iv_water_log_expandIcon);
        icon.setImageResource(isExpanded ? R.drawable.caloriehistoryarrow_open : R.drawable.caloriehistoryarrow_close);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Caches the three child views so a recycled row skips findViewById.
     */
    static class ChildViewHolder {

        TextView calorie;
        TextView dayName;
        CheckBox isSelected;
    }

    // Timestamps are stored in seconds
    private String getMonthName(long timeStamp) {

        // Calendar.MONTH is zero-based in the device's default time zone. For example, 86400
        // becomes 86400000 ms, which is 2 January 1970 in UTC, so month 0 is passed.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeStamp * 1000L);
        return Utils.getMonthName(cal.get(Calendar.MONTH));

    }

    /**
     * Formats a seconds timestamp as day/month/year in the default time zone; for example 86400
     * gives "02/01/1970" in UTC.
     */
    private String getFormatedDate(long timeStamp) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeStamp * 1000L);
        SimpleDateFormat s = new SimpleDateFormat("dd/MM/yyyy");
        Date d = new Date(cal.getTimeInMillis());
        return s.format(d);
    }

    /**
     * Stops at the first checked day and returns false when there are no months or no days.
     */
    private boolean isItemChecked() {


        for (int i = 0; i < historyList.size(); i++) {

            for (int k = 0; k < historyList.get(i).getDailyDetail().size(); k++) {

                if (historyList.get(i).getDailyDetail().get(k).isChecked()) {
                    return true;
                }
            }

        }

        return false;
    }


}
