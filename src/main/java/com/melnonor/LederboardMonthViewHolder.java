/*
 * Binds one monthly winner row: theme colors, avatar, name, coins and a "Top performer for month
 * of" line. The constructor looks up the views once, and bind resets every themed color on each
 * call because rows are recycled. getMonthForInt turns a zero-based month index into a month name.
 */
package com.melnonor;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.megopublish.util.CircularImageView;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.more.RoundedCornerTransformation;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.squareup.picasso.Picasso;

import java.text.DateFormatSymbols;

class LederboardMonthViewHolder extends RecyclerView.ViewHolder {
    CircularImageView profilepic;
    TextView name, credit, cred, monthtext;
    LinearLayout main;


    public LederboardMonthViewHolder(View itemView) {
        super(itemView);
        profilepic = (CircularImageView) itemView.findViewById(R.id.profilepic);
        name = (TextView) itemView.findViewById(R.id.name);
        credit = (TextView) itemView.findViewById(R.id.credits);
        main = (LinearLayout) itemView.findViewById(R.id.main);
        cred = (TextView) itemView.findViewById(R.id.cred);
        monthtext = (TextView) itemView.findViewById(R.id.monthtext);

    }

    public void bind(UserLeaderbordData data, Context context, int position) {
        if (Util.isDaskTheme(context)) {
            main.setBackgroundColor(Color.parseColor("#393939"));
            name.setTextColor(Color.parseColor("#ffffff"));
            credit.setTextColor(Color.parseColor("#ffffff"));
            cred.setTextColor(Color.parseColor("#ffffff"));
        } else {
            main.setBackgroundColor(Color.parseColor("#ffffff"));
            name.setTextColor(Color.parseColor("#000000"));
            credit.setTextColor(Color.parseColor("#000000"));
            cred.setTextColor(Color.parseColor("#000000"));
        }

        // profilepic must be non-null; "NA" in any case draws a circle from firstname, and
        // anything else is loaded by Picasso with dummy_icon on error.
        if (data.profilepic.equalsIgnoreCase("NA")) {
            Util.generateCircleBitmap(Color.parseColor("#EAE8E9"), data.firstname, profilepic);
        } else {
            Picasso.with(context).load(data.profilepic).transform(new RoundedCornerTransformation(0, 0)).error(R.drawable.dummy_icon).into(profilepic);
        }


        name.setText(data.firstname);
        credit.setText(data.coins);
        // thismonth is one-based text: "3" becomes index 2, which is March in an English locale.
        // Non-numeric text throws NumberFormatException.
        monthtext.setText("Top performer for month of " + getMonthForInt(Integer.parseInt(data.thismonth) - 1)+" "+data.thisyear);
    }

    /**
     * Indexes outside 0 to 11 return "invalid"; for example, thismonth "13" gives 12, and the line
     * reads "month of invalid". The check also keeps out the empty thirteenth slot that
     * getMonths() returns.
     */
    String getMonthForInt(int num) {
        String month = "invalid";
        DateFormatSymbols dfs = new DateFormatSymbols();
        String[] months = dfs.getMonths();
        if (num >= 0 && num <= 11) {
            month = months[num];
        }
        return month;
    }


}
