/*
 * Binds one current-month leaderboard row. The first three adapter positions get a fixed
 * background and a cup image in place of the rank number, and later rows show data.rank and follow
 * the light or dark theme. Text colors are reset to black at the start of every bind because rows
 * are recycled, and the top three rows keep that black in both themes.
 */
package com.melnonor;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.megopublish.util.CircularImageView;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.more.RoundedCornerTransformation;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.squareup.picasso.Picasso;

class LederboardViewHolder extends RecyclerView.ViewHolder {
    CircularImageView profilepic;
    ImageView cupholder;
    TextView name, credit, rank, cred;
    LinearLayout main;


    public LederboardViewHolder(View itemView) {
        super(itemView);
        profilepic = (CircularImageView) itemView.findViewById(R.id.profilepic);
        cupholder = (ImageView) itemView.findViewById(R.id.imagecup);
        name = (TextView) itemView.findViewById(R.id.name);
        credit = (TextView) itemView.findViewById(R.id.credits);
        rank = (TextView) itemView.findViewById(R.id.rank);
        main = (LinearLayout) itemView.findViewById(R.id.main);
        cred = (TextView) itemView.findViewById(R.id.cred);

    }

    public void bind(UserLeaderbordData data, Context context, int position) {
        // Without this reset, a recycled dark-theme row that moves into the top three would keep
        // its white text.
        name.setTextColor(Color.parseColor("#000000"));
        credit.setTextColor(Color.parseColor("#000000"));
        cred.setTextColor(Color.parseColor("#000000"));
        // The choice follows list position, not data.rank, so the cups track list order; a server
        // rank of 5 placed at position 0 still gets yellow_cup.
        if (position == 0) {
            main.setBackgroundColor(Color.parseColor("#f9d567"));
            // Each branch sets both the rank and the cup visibility, so a recycled row never shows
            // both.
            rank.setVisibility(View.GONE);
            cupholder.setVisibility(View.VISIBLE);
            cupholder.setImageResource(R.drawable.yellow_cup);
        } else if (position == 1) {
            main.setBackgroundColor(Color.parseColor("#f7b5b7"));
            rank.setVisibility(View.GONE);
            cupholder.setVisibility(View.VISIBLE);
            cupholder.setImageResource(R.drawable.red_cup);
        } else if (position == 2) {
            main.setBackgroundColor(Color.parseColor("#88e2ea"));
            rank.setVisibility(View.GONE);
            cupholder.setVisibility(View.VISIBLE);
            cupholder.setImageResource(R.drawable.blue_cup);
        } else {
            rank.setVisibility(View.VISIBLE);
            // Appending "" turns the int rank into text; passing the int alone would make setText
            // treat it as a resource id.
            rank.setText(data.rank + "");
            cupholder.setVisibility(View.GONE);
            if (Util.isDaskTheme(context)) {
                main.setBackgroundColor(Color.parseColor("#393939"));
                name.setTextColor(Color.parseColor("#ffffff"));
                credit.setTextColor(Color.parseColor("#ffffff"));
                cred.setTextColor(Color.parseColor("#ffffff"));
                rank.setTextColor(Color.parseColor("#ffffff"));
            } else {
                main.setBackgroundColor(Color.parseColor("#ffffff"));
                name.setTextColor(Color.parseColor("#000000"));
                credit.setTextColor(Color.parseColor("#000000"));
                cred.setTextColor(Color.parseColor("#000000"));
                rank.setTextColor(Color.parseColor("#000000"));


            }
        }

        // profilepic must be non-null; "NA" gets a generated circle from firstname, and otherwise
        // Picasso loads the URL with dummy_icon on error.
        if (data.profilepic.equalsIgnoreCase("NA")) {
            Util.generateCircleBitmap(Color.parseColor("#EAE8E9"), data.firstname, profilepic);
        } else {
            Picasso.with(context).load(data.profilepic).transform(new RoundedCornerTransformation(0, 0)).error(R.drawable.dummy_icon).into(profilepic);
        }


        name.setText(data.firstname);
        credit.setText(data.coins);
    }


}
