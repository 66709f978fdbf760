/*
 * Adapts a list of diet plans to a horizontal RecyclerView that shows at most three cards. Each
 * card shows the plan name and a banner loaded through a Picasso instance kept by the adapter. A
 * tap sends an analytics event and opens a screen chosen by plan type: a week view, a single-day
 * detail or a days list.
 */
package com.quaneno;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.analytics.AnalytcsManager;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.syrofen.megouserutil.RoundedImageView;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.social.CacheSharedData;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;

public class DashBoardDietPlanAdapterHoriz extends RecyclerView.Adapter<DashBoardDietPlanAdapterHoriz.MyViewHolder> {
    Picasso picasso;
    /**
     * Never read in this adapter.
     */
    String defaultValue = "NA";
    private ArrayList<DietPlanModel> horizontalList;
    Context ctx;

    CacheSharedData cacheData;
    AnalytcsManager analytcsManager;
    /**
     * Copies the given plans into a new list the adapter owns, so later changes to the caller's
     * list are not shown; a null argument throws at addAll.
     */
    public DashBoardDietPlanAdapterHoriz(ArrayList<DietPlanModel> horizontalList, Context ctx) {
        if (this.horizontalList != null && horizontalList != null) {
            this.horizontalList.clear();
        }
        this.horizontalList = new ArrayList<>();
        this.horizontalList.addAll(horizontalList);
        this.ctx = ctx;
        cacheData = new CacheSharedData(ctx);
        analytcsManager = new AnalytcsManager();
        analytcsManager.getInstanse(ctx);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dashboard_recipe_layoutpagernew, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.headtxtView.setText(horizontalList.get(position).getPlanName());

        // The downloader's disk cache limit is Integer.MAX_VALUE bytes. One Picasso instance is
        // built on the first bind and reused after that.
        if (picasso == null) {
            picasso = new Picasso.Builder(ctx).downloader(new OkHttp3Downloader(ctx, Integer.MAX_VALUE)).build();
        }
        picasso.load(horizontalList.get(position).getBanner())
                .into(holder.img_food_id);

        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // Plan type chooses the screen: "week" opens WeekActivity with the whole plan,
                // "day" opens DietPlanDetailActivity with the id as text plus the type and name,
                // and any other value opens DietPlanDaysActivity with the whole plan.
                if (horizontalList.get(position).getPlanType().equals("week")) {
                    intent = new Intent(ctx, WeekActivity.class);
                    // The plan is passed as a Serializable extra, so DietPlanModel must be
                    // serializable.
                    intent.putExtra("Diet", (Serializable) horizontalList.get(position));
                } else if (horizontalList.get(position).getPlanType().equals("day")) {
                    intent = new Intent(ctx, DietPlanDetailActivity.class);
                    intent.putExtra("WeekId", String.valueOf(horizontalList.get((position)).getId()));
                    intent.putExtra("type", "day");
                    intent.putExtra("dietname", horizontalList.get((position)).getPlanName());

                } else {
                    intent = new Intent(ctx, DietPlanDaysActivity.class);
                    intent.putExtra("Diet", (Serializable) horizontalList.get(position));

                }

                // Any exception from the analytics event is ignored so it can't stop the screen
                // from opening.
                try {
                    analytcsManager.sentEvent("Coach", "EvnoMex Diet Plan");
                }catch (Exception e){
                }

                ctx.startActivity(intent);
            }
        });

    }

    /**
     * Caps the count at three, so five plans show only the first three and two plans show both.
     */
    @Override
    public int getItemCount() {
        MyLogger.println("checklist>>>>>size>>>" + horizontalList.size());
        if( horizontalList.size()>3){

            return 3;
        }else{
            return horizontalList.size();

        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView headtxtView;
        public LinearLayout linearLayout, highlight_main_tran;
        RoundedImageView img_food_id, img_food_id_sp;

        public MyViewHolder(View view) {
            super(view);
            headtxtView = (TextView) view.findViewById(R.id.headtxtView);
            linearLayout = (LinearLayout) view.findViewById(R.id.highlight_main);
            highlight_main_tran = (LinearLayout) view.findViewById(R.id.highlight_main_tran);
            img_food_id = (RoundedImageView) view.findViewById(R.id.img_food_id);
            img_food_id_sp = (RoundedImageView) view.findViewById(R.id.img_food_id_sp);
            // Both images get the same corner radius of 24, though only img_food_id is loaded in
            // onBindViewHolder.
            img_food_id.setRoundCorner(24);
            img_food_id_sp.setRoundCorner(24);
        }
    }
}
