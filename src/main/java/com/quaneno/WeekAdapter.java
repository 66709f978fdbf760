/*
 * Binds each week of a plan to a row that shows the week name. Tapping a row opens
 * DietPlanDetailActivity for that week, passing its id and its one-based position as string
 * extras. The row count is the size of the list passed in, which the adapter holds by reference.
 */
package com.quaneno;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;

public class WeekAdapter extends RecyclerView.Adapter<WeekAdapter.MyViewHolder>
{
    ArrayList<WeekData> weekDatas;
    String planName;
    Context context;

    public WeekAdapter(Context context,ArrayList<WeekData> weekDatas,String planName)
    {
        this.context=context;
        this.weekDatas=weekDatas;
        this.planName=planName;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_week, parent, false);
        return new MyViewHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position)
    {
        holder.tvWeekName.setText(weekDatas.get(position).getWeekName());

        holder.llDiet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setClass(context, DietPlanDetailActivity.class);
                // The detail screen gets type "week" together with WeekId and Position, all three
                // as strings rather than ints.
                intent.putExtra("type","week");
                intent.putExtra("WeekId",String.valueOf(weekDatas.get(position).getWeekId()));
                // Position is one-based: the first row, index 0, sends "1".
                intent.putExtra("Position",String.valueOf(position+1));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return weekDatas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        public TextView tvWeekName;
        public RelativeLayout llDiet;
        public MyViewHolder(View v)
        {
            super(v);
            tvWeekName = v.findViewById(mig.mebase.handler.R.id.week);
            llDiet = v.findViewById(R.id.llDiet);
        }
    }
}
