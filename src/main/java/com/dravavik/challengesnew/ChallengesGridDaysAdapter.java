/*
 * Feeds a grid with a fixed number of day cells, each numbered and styled from a status array that
 * runs parallel to the positions. The constructor sizes that array to count with all entries null,
 * and updateStatus swaps in a new array and redraws. Grid cells are recycled, so getView first
 * restores each cell's look from values saved when its layout was inflated, then applies Success,
 * Failed or in-progress styling.
 */
package com.dravavik.challengesnew;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravavik.bledemo.dravavik.MyLogger;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

public class ChallengesGridDaysAdapter extends BaseAdapter {

    LayoutInflater inflater;
    Activity activity;

    /**
     * Must be at least count long: getView reads statusList[position] and statusList[0], so a
     * shorter array from updateStatus throws ArrayIndexOutOfBoundsException.
     */
    String statusList[];
    int count;

    public ChallengesGridDaysAdapter(Activity context, int count) {
        super();
        this.activity = context;
        this.inflater = context.getLayoutInflater();
        statusList = new String[count];
        this.count = count;

    }

    /**
     * Keeps the caller's array by reference and leaves count unchanged.
     */
    public void updateStatus(String statusList[]) {
        this.statusList = statusList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Besides the three views, holds their original background, alpha and status text from the
     * inflated layout, which are used to undo styling left over from a previous position.
     */
    public class ViewHolder {
        TextView days_count, tvDayName, tvDayStatus;
        Drawable defaultCountBackground;
        float defaultCountAlpha, defaultNameAlpha;
        CharSequence defaultStatusText;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;
        if (convertView == null) {
            view = inflater.inflate(R.layout.challenges_grid_day_item,
                    null);
            holder = new ViewHolder();


            holder.days_count = (TextView) view.findViewById(R.id.days_count);
            holder.tvDayName = (TextView) view.findViewById(R.id.tvDayName);
            holder.tvDayStatus = (TextView) view.findViewById(R.id.tvDayStatus);
            // Captured once, before any binding changes them, so they reflect the layout file's
            // values.
            holder.defaultCountBackground = holder.days_count.getBackground();
            holder.defaultCountAlpha = holder.days_count.getAlpha();
            holder.defaultNameAlpha = holder.tvDayName.getAlpha();
            holder.defaultStatusText = holder.tvDayStatus.getText();

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }


        // The number and name are set on every bind. Status text, background and alpha are reset
        // to the item layout's values here and then changed only in the branches below.
        if (position < count) {
            MyLogger.println("<<<< setting grids 0000 : " + position);
            // Position 0 shows 1 and Day1.
            holder.days_count.setText("" + (position + 1));
            holder.tvDayName.setText("Day" + (position + 1));
        }
        holder.days_count.setBackgroundDrawable(holder.defaultCountBackground);
        holder.days_count.setAlpha(holder.defaultCountAlpha);
        holder.tvDayName.setAlpha(holder.defaultNameAlpha);
        holder.tvDayStatus.setText(holder.defaultStatusText);
        String status = statusList[position];
        String prevStatus = null;
        if (position > 0) {
            prevStatus = statusList[position - 1];
        }

        // Success and Failed are matched ignoring case, and each replaces the number with its
        // drawable at full alpha.
        if (status != null
                && status.equalsIgnoreCase("Success")) {
            holder.days_count.setText("");
            holder.days_count.setBackgroundResource(R.drawable.daysuccess);
            holder.days_count.setAlpha(1);
            holder.tvDayStatus.setText("Completed");
            holder.tvDayName.setAlpha(1);

        } else if (status != null
                && status.equalsIgnoreCase("Failed")) {
            holder.days_count.setText("");
            holder.days_count.setBackgroundResource(R.drawable.daysfailed);
            holder.days_count.setAlpha(1);
            holder.tvDayStatus.setText("Failed");
            holder.tvDayName.setAlpha(1);
        }


        // The first day is in progress while it has no status yet or is marked "NA"
        if ((statusList[0] == null && position == 0) || (statusList[0] != null && statusList[0].equals("NA") && position == 0)) {
            // Unlike the checks above, "NA" is matched case-sensitively.
            holder.tvDayStatus.setText("Keep going");
            holder.tvDayName.setAlpha(1);
            holder.days_count.setAlpha(1);
        }

        // A day without a final status that follows a completed day is in progress
        if ((status == null || (!status
                .equalsIgnoreCase("Success") && !status.equalsIgnoreCase("Failed")))) {
            // For statuses Success, null, null: day 1 shows Completed, day 2 shows Keep going, and
            // day 3 keeps the layout's default text.
            if (prevStatus != null && prevStatus.equalsIgnoreCase("Success")) {
                holder.tvDayStatus.setText("Keep going");
                holder.tvDayName.setAlpha(1);
                holder.days_count.setAlpha(1);
            }
        }
        return view;
    }

    /**
     * Set together by setPostionTick, which logs them and asks the grid to redraw.
     */
    int postiontick = -1;
    boolean positiontickvalue=false;

    public void setPostionTick(int position,boolean isDone) {
        this.postiontick = position;
        this.positiontickvalue=isDone;
        MyLogger.println("Refresh position is == "+position+"==="+isDone);
        notifyDataSetChanged();
    }


}
