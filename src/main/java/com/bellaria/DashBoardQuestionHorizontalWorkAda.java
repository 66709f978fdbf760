/*
 * Shows up to three workout plans as horizontal cards on the dashboard. The adapter keeps its own
 * copy of the plan list, binds each card's title and rounded image, and opens
 * WorkoutPlanExercisesNew for the tapped card. The plan passed to that screen is read from the
 * shared WorkOutNewWorkOutEntity workout list at the same position, so that list and the one given
 * here must be in the same order.
 */
package com.bellaria;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.megouserutil.RoundedImageView;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.more.RoundedCornerTransformation;
import com.dravavik.social.CacheSharedData;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.squareup.picasso.Picasso;
import com.evrevo.WorkoutMainModel;
import com.evrevo.WorkoutPlanExercisesNew;

import java.io.Serializable;
import java.util.ArrayList;

public class DashBoardQuestionHorizontalWorkAda
        extends
        RecyclerView.Adapter<DashBoardQuestionHorizontalWorkAda.MyViewHolder>
{

    private ArrayList<WorkoutMainModel> horizontalList;
    Context ctx;
    CacheSharedData cacheData;
    /**
     * Holds the views of one card. Both image views get a corner radius of 24 when the holder is
     * built, before any binding happens.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        public TextView headtxtView,descheadtxtView;
        public LinearLayout linearLayout,highlight_main_tran;
        RoundedImageView img_food_id_sp, img_food_id;

        public MyViewHolder(View view)
        {
            super(view);
            headtxtView = (TextView) view
                    .findViewById(R.id.headtxtView);

            linearLayout = (LinearLayout) view
                    .findViewById(R.id.highlight_main);
            highlight_main_tran = (LinearLayout) view
                    .findViewById(R.id.highlight_main_tran);
            img_food_id = (RoundedImageView) view.findViewById(R.id.img_food_id);
            img_food_id_sp = (RoundedImageView) view.findViewById(R.id.img_food_id_sp);
            img_food_id.setRoundCorner(24);
            img_food_id_sp.setRoundCorner(24);

        }
    }

    public
    DashBoardQuestionHorizontalWorkAda(ArrayList<WorkoutMainModel> horizontalList, Context ctx)
    {
        if (this.horizontalList != null && horizontalList != null)
            this.horizontalList.clear();
        // A fresh list is filled from the argument, so later changes to the caller's list do not
        // change the rows. A null argument leaves the adapter empty.
        this.horizontalList = new ArrayList<>();
        if (horizontalList != null)
            this.horizontalList.addAll(horizontalList);
        this.ctx = ctx;
        cacheData=new CacheSharedData(ctx);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent,
                                           int viewType)
    {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dashboard_recipe_layoutpagernew, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position)
    {
        holder.headtxtView.setText(horizontalList.get(position).getTitle());
            // Only img_food_id receives an image here. Picasso loads it asynchronously and rounds
            // it with RoundedCornerTransformation before it is shown.
            Picasso.with(ctx)
                    .load(horizontalList.get(position).getImage())
                    .transform(new RoundedCornerTransformation(40, 0))
                    .into(holder.img_food_id);
        holder.linearLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent i = new Intent(ctx,
                        WorkoutPlanExercisesNew.class);
                // The plan is looked up when the card is tapped, not when it is bound. It is cast
                // to Serializable so that it can travel in the Intent.
                i.putExtra("workout", (Serializable) WorkOutNewWorkOutEntity.getInstance().getWorkout().get(position));
                ctx.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        // With five plans the log shows 5 but 3 is returned, so onBindViewHolder only ever sees
        // positions 0 to 2.
        MyLogger.println("checklist>>>>>size>>>" + horizontalList.size());
        // at most three plans are shown on the dashboard
        if(horizontalList.size()>3)
            return 3;
        else
            return horizontalList.size();
    }
}
