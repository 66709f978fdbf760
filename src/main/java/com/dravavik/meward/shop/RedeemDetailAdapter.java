/*
 * Backs a ListView of redeem history entries, turning each HistoryData into a row with a title, a
 * credit amount, a formatted date and an icon chosen by keywords in the title. Month headers come
 * from two lists built by the caller. redeemvisible holds the row positions where a new month
 * starts, and monthCreditsItems holds each month's credit total at the same index. getView fills
 * every row, and for a position found in redeemvisible it shows the header with the month and the
 * matching total, so both lists must stay in step.
 */
package com.dravavik.meward.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.megoauth.history.HistoryData;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class RedeemDetailAdapter extends BaseAdapter {

    ArrayList<HistoryData> earndetaillist;
    Context context;
    LayoutInflater layoutInflater;
    static class ViewHolder {
        TextView earnTitle,earnCredit,earnDate,sub_title,current_month,earn_totalmonth;
        ImageView title_image;
        LinearLayout month_id;
    }
    /**
     * Row positions that open a month; index i pairs with index i of monthCreditsItems.
     */
    ArrayList<Integer> redeemvisible;
    /**
     * Holder of the row most recently built by getView; setImage draws into it.
     */
    ViewHolder boundViewHolder;
    ArrayList<MonthCreditsItem> monthCreditsItems;

    public RedeemDetailAdapter(ArrayList<HistoryData> list, Context context ,ArrayList<Integer> redeemvisible, ArrayList<MonthCreditsItem> monthCreditsItems) {
        this.earndetaillist = list;
        this.context = context;
        this.redeemvisible =redeemvisible;
        this.monthCreditsItems = monthCreditsItems;
        layoutInflater = LayoutInflater.from(context);

    }
    @Override
    public int getCount() {
        return earndetaillist.size();
    }

    @Override
    public Object getItem(int i) {
        return earndetaillist.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // The recycled view argument is overwritten, so every row starts fresh from the layout.
        // Anything not set below, such as the header's visibility, keeps its layout default.
        view = layoutInflater.inflate(R.layout.redeem_history_rowitem, null, false);

        final ViewHolder viewHolder =new ViewHolder();

        viewHolder.earnTitle = (TextView) view.findViewById(R.id.earn_title);
        viewHolder.earnCredit = (TextView) view.findViewById(R.id.earn_credit);
        viewHolder.earnDate = (TextView) view.findViewById(R.id.earn_date);
        viewHolder.sub_title = (TextView) view.findViewById(R.id.sub_title);
        viewHolder.title_image = (ImageView) view.findViewById(R.id.title_image);
        viewHolder.month_id = (LinearLayout) view.findViewById(R.id.month_id);
        viewHolder.current_month = (TextView) view.findViewById(R.id.current_month);
        viewHolder.earn_totalmonth = (TextView) view.findViewById(R.id.earn_totalmonth);

        // setImage takes no holder and draws into boundViewHolder, so this assignment must come before
        // the setImage call.
        boundViewHolder = viewHolder;
        if (earndetaillist.size() > 0) {
            viewHolder.earnTitle.setText(earndetaillist.get(position).title);
            // Shows the coin count followed by " Credits".
            viewHolder.earnCredit.setText(earndetaillist.get(position).coins+" Credits");
            viewHolder.earnDate.setText(getDate(earndetaillist.get(position).date));
            // The title is lowercased before keyword matching.
            setImage(earndetaillist.get(position).title.toLowerCase());

        }
        // rows that start a new month show the month header with its credit total
        if (redeemvisible.size() > 0) {
            // Scans every entry instead of stopping at the first match, so a position listed twice
            // would set the header twice and keep the later total.
            for(int i =0;i<redeemvisible.size();i++)
            {
                if(redeemvisible.get(i)==position)
                {
                    viewHolder.month_id.setVisibility(View.VISIBLE);
                    viewHolder.current_month.setText(getDateMonth(earndetaillist.get(position).date));
                    // Uses the same index i, not position, because monthCreditsItems has one entry
                    // per month rather than one per row.
                    viewHolder.earn_totalmonth.setText(monthCreditsItems.get(i).getCredits());

                    MyLogger.println("check>>>>>month=======adapter===1==" + position + "======" + redeemvisible.get(i));
                }


            }

        }


        return view;
    }
    /**
     * Formats in the device's default locale and time zone as the full month name, a two-digit
     * day, and 12-hour time with an AM/PM marker.
     */
    private String getDate(long milisecond) {
        SimpleDateFormat formatter = new SimpleDateFormat("MMMM dd, hh:mm a");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milisecond);
        return formatter.format(calendar.getTime());
    }
    /**
     * Checks keywords in a fixed order and the first match wins. For example, "water challenge"
     * gets the challenge icon because "challenge" is tested before "water"; a title with no
     * keyword gets the default icon.
     */
    private void setImage(String title) {
        if (title.toLowerCase().contains("app")) {
            boundViewHolder.title_image.setImageResource(R.drawable.credit_history_applaunch);
        } else if (title.toLowerCase().contains("quiz")) {
            boundViewHolder.title_image.setImageResource(R.drawable.credit_history_quiz);
        } else if (title.toLowerCase().contains("exercise")) {
            boundViewHolder.title_image.setImageResource(R.drawable.credit_history_excercise);
        } else if (title.toLowerCase().contains("challenge")) {
            boundViewHolder.title_image.setImageResource(R.drawable.credit_history_challenge);
        } else if (title.toLowerCase().contains("dinner") || title.toLowerCase().contains("snacks") ||
                title.toLowerCase().contains("lunch") || title.toLowerCase().contains("breakfast")) {
            boundViewHolder.title_image.setImageResource(R.drawable.credit_history_food);
        } else if (title.toLowerCase().contains("gift")) {
            boundViewHolder.title_image.setImageResource(R.drawable.credit_history_gift);
        } else if (title.toLowerCase().contains("water")) {
            boundViewHolder.title_image.setImageResource(R.drawable.credit_history_water);
        } else if (title.toLowerCase().contains("register")) {
            boundViewHolder.title_image.setImageResource(R.drawable.credit_history_regist);
        } else if (title.toLowerCase().contains("post")) {
            boundViewHolder.title_image.setImageResource(R.drawable.credit_history_post);
        } else {
            boundViewHolder.title_image.setImageResource(R.drawable.credit_history_default);
        }
    }
    /**
     * Header text: the full month name and four-digit year, in the default locale and time zone.
     */
    private String getDateMonth(long milisecond) {
        SimpleDateFormat formatter = new SimpleDateFormat("MMMM yyyy");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milisecond);
        return formatter.format(calendar.getTime());
    }
}
