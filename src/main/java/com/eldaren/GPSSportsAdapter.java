/*
 * Lists recorded sessions in a RecyclerView. Each row shows the date, sport model and duration,
 * and also distance, pace and calories when the distance is non-zero. Tapping a row opens
 * GPSTrackerSummeryActivity with that session's id. The adapter keeps the list it was given, so
 * later changes to that list show only after the caller notifies the adapter.
 */
package com.eldaren;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class GPSSportsAdapter extends RecyclerView.Adapter<GPSSportsAdapter.MyViewHolder> {
    ArrayList<GPSDataList> list;
    Context context;
    public GPSSportsAdapter(ArrayList<GPSDataList> list, Context context){
    this.list=list;
    this.context=context;
    }

    @NonNull
    @Override
    public GPSSportsAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing false for attachToRoot leaves it to the RecyclerView to attach the row.
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sport_gps,viewGroup,false);
        return new GPSSportsAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GPSSportsAdapter.MyViewHolder holder, final int position) {
        // Distance, pace and calorie text are set only when distance is not the exact string
        // "0.0". Otherwise those views are cleared.
        if(!list.get(position).getDistance().equalsIgnoreCase("0.0")) {
            String distance = list.get(position).getDistance();
            String pace = list.get(position).getAveragePace();
            String calories = list.get(position).getCalories();
            // values are shown cut to at most four characters
            holder.distance.setText(distance.substring(0, Math.min(4, distance.length())) + " Km");
            holder.caloriePace.setText(pace.substring(0, Math.min(4, pace.length())) + "Km/h "+calories.substring(0, Math.min(4, calories.length()))+"Kcl");
        } else {
            // Rows are recycled, so these texts are cleared to stop a previous row's values from
            // showing.
            holder.distance.setText("");
            holder.caloriePace.setText("");
        }
         holder.date.setText(getDate(list.get(position).getStartDate()));
        holder.sportsMode.setText(list.get(position).getSportModel());
        // The duration is a count of seconds, so 3725 shows as 01:02:05. A non-numeric value
        // throws NumberFormatException while binding.
        long hours = Long.parseLong(list.get(position).getTimeDuration()) / 3600;
        long minutes = Long.parseLong(list.get(position).getTimeDuration()) % 3600 / 60;
        long seconds = Long.parseLong(list.get(position).getTimeDuration())  % 60;
        String timerString = String.format("%02d:%02d:%02d",hours,minutes,seconds);
         holder.time.setText(timerString);
        // The listener keeps the position it was bound with and reads the list entry at that index
        // when the row is clicked.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context,GPSTrackerSummeryActivity.class);
                intent.putExtra("id",list.get(position).getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView  txt_date_time,time,sportsMode,distance,caloriePace,date;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view=itemView;
            sportsMode=(TextView)itemView.findViewById(R.id.sports);
            distance=(TextView)itemView.findViewById(R.id.distance);
            time=(TextView)itemView.findViewById(R.id.time);
            caloriePace=(TextView)itemView.findViewById(R.id.pace_calories);
            date=(TextView)itemView.findViewById(R.id.date);
            txt_date_time=(TextView)itemView.findViewById(R.id.txt_date_time);
        }
    }

    /**
     * The stored start date is a Unix time in seconds and is multiplied by 1000 for Calendar. The
     * date shown follows the device's default time zone: 86400 shows as 02/01/1970 where that zone
     * is UTC.
     */
    private String getDate(String timestamp){
        long seconds=Long.parseLong(timestamp);
        Calendar cal = Calendar.getInstance(Locale.ENGLISH);
        cal.setTimeInMillis(seconds *1000);
        return DateFormat.format("dd/MM/yyyy", cal).toString();
    }
}
