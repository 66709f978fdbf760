/*
 * Fills one list row per AlarmApp with its time in 12-hour form, its repeat days and an on/off
 * switch. getView casts the context twice: to Activity, to start AlarmEditActivity for result 101
 * when a row is tapped, and to AlarmActivity, to call alarmOnOff when a switch changes. So the
 * adapter only works inside AlarmActivity. onClick updates a weekday bitmask in the ViewHolder
 * that is tagged on a ToggleButton.
 */
package com.dravavik.bledemo.dravavik;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dravavik.bledemo.bean.banddata.model.AlarmApp;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AlarmAdapter extends BaseAdapter implements View.OnClickListener{

    /**
     * Held by reference, with no copy, so positions here match the list AlarmActivity passed in.
     */
    private ArrayList<AlarmApp> alarms;
    private Context context;
    private int enableColor,disableColor;
    /**
     * Input pattern for the 24-hour "hour:minute" string built in getView; the next pattern is the
     * 12-hour form with an AM/PM marker that is shown.
     */
    final String SERVER_TIME_FORMAT="HH:mm";
    final String BOOKING_RESPONSE_TIME="hh:mm a";
FitSharedPrefreces fitSharedPrefreces;
     public AlarmAdapter(Context context, ArrayList<AlarmApp> alarms) {
        this.context = context;
        this.alarms = alarms;
        enableColor = Color.parseColor("#aaaaaa");
        disableColor = Color.parseColor("#3e3e3e");
         fitSharedPrefreces=new FitSharedPrefreces(context);
    }

     private class ViewHolder {
         int _repeat;
        LinearLayout main_layout;
        TextView alarm_time,repeatDays,lable_txt;
        SwitchCompat alarm_switch;
    }

    @Override
    public int getCount() {

         System.out.println("<<<< arralist alarm getCount : >>>>>>>>>>>>>w"+alarms.size()+"\t\t"+context);
        return alarms.size();

    }

    /**
     * Returns the position rather than the AlarmApp; callers that need the alarm read alarms
     * directly.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
         System.out.println("<<<< arralist alarm getView 0000 : "+String.valueOf(alarms.get(position)));

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final ViewHolder holder;
         System.out.println("<<<< arralist alarm getView 1111 : "+String.valueOf(alarms.get(position)));
        if (convertView == null) {

            holder = new ViewHolder();
            convertView= inflater.inflate(R.layout.alarm_adapter_list, null);
            holder.alarm_switch = (SwitchCompat) convertView.findViewById(R.id.recycler_item_sb);
            holder.alarm_time = (TextView) convertView.findViewById(R.id.alarm_time);
            holder.repeatDays=(TextView)convertView.findViewById(R.id.repeatDays);
            holder.main_layout=(LinearLayout)convertView.findViewById(R.id.main_layout);
            holder.main_layout.setTag(position);

            // The holder is stored as the row's tag, so recycled rows reuse the looked-up views
            // instead of calling findViewById again.
            convertView.setTag(holder);
        }

        else {
            holder = (ViewHolder) convertView.getTag();
        }

        final AlarmApp detail = alarms.get(position);
        MyLogger.println("checkReminder>>>>>1234reminer==");
        System.out.println("<<<< arralist alarm getView 2222 : "+String.valueOf(alarms.get(position)));

        // Numbers are joined without padding, so hour 7 and minute 5 give "7:5".
        String time = detail.getAlarmHour()+":"+detail.getAlarmMinute();
        holder.alarm_time.setText(AppUtility.convertDateFormat(time,SERVER_TIME_FORMAT,BOOKING_RESPONSE_TIME));//10:42 pm mode
        // The old listener is cleared before setChecked below, so binding a recycled row doesn't
        // call alarmOnOff for the row it showed before.
        holder.alarm_switch.setOnCheckedChangeListener(null);

        try
        {
            String days="";
            // Index 0 is Monday and index 6 is Sunday. For
            // [true,false,true,false,false,false,false], days becomes "Mon, Wed, " and the
            // trailing ", " is cut, giving "Repeat : Mon, Wed". The switch follows getOn_off only
            // when at least one day is set.
            for(int i=0;i<detail.getWeekRepeat().length;i++){
                boolean status=detail.getWeekRepeat()[i];
                if(status){
                    if(i == 0)
                        days = "Mon, ";
                    if(i == 1)
                        days =days+ "Tue, ";
                    if(i == 2)
                        days = days+"Wed, ";
                    if(i == 3)
                        days =days+ "Thu, ";
                    if(i ==4)
                        days =days+ "Fri, ";
                    if(i == 5)
                        days =days+ "Sat, ";
                    if(i == 6)
                        days = days+"Sun, ";
                }
                if(!days.equals("")){
                    holder.repeatDays.setText("Repeat : "+days.substring(0,days.length()-2));
                    holder.alarm_switch.setChecked(detail.getOn_off());
                }else{
                    holder.repeatDays.setText("Repeat : No");
                    holder.alarm_switch.setChecked(false);
                }

            }

        }catch(Exception e)
        {
            holder.repeatDays.setText("Repeat : No");
            holder.alarm_switch.setChecked(false);

        }
        System.out.println("<<<< searching alarm 0000 : "+holder._repeat+" << == >> ");


        // Opens the editor with this row's alarm. The Serializable cast requires AlarmApp to
        // implement Serializable, otherwise it throws ClassCastException.
        holder.main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("AlarmAdapter.onClick check value call mian "+position+"\t\t"+alarms.get(position).toString());
                Intent intent = new Intent(context, AlarmEditActivity.class);
                intent.putExtra("alarmId", detail.getAlarmId());
                intent.putExtra("alarmDetails", (Serializable) alarms.get(position));
                intent.putExtra("position",position);
                ((Activity) context).startActivityForResult(intent, 101);
            }
        });

        // Attached after setChecked, so only user toggles reach alarmOnOff, never the state set
        // while binding.
        holder.alarm_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                 ((AlarmActivity)context).alarmOnOff(alarms.get(position).getAlarmId(),isChecked);

                MyLogger.println("Alarm>>>>>check>>>>"+alarms.get(position).toString()+"====="+position+"======"+AlarmActivity.isUpdateOnOff);
            }
        });


        return convertView;
    }

    /**
     * Maps the toggle's on-text to a bit: MON is bit 6 down to SUN as bit 0. Text that matches no
     * day leaves toAdd 0, so it acts like SUN. Starting from 0 and checking MON gives 128 + 64 =
     * 192; unchecking MON then gives 128.
     */
    @Override
    public void onClick(View v) {
        ViewHolder holder = (ViewHolder)v.getTag();
        ToggleButton button = (ToggleButton)v;

        String day = button.getTextOn().toString();

        int toAdd = 0;

        if(day.equalsIgnoreCase("MON")){
            toAdd = 6;
        }else if(day.equalsIgnoreCase("TUE")){
            toAdd = 5;
        }else if(day.equalsIgnoreCase("WED")){
            toAdd = 4;
        }else if(day.equalsIgnoreCase("THU")){
            toAdd = 3;
        }else if(day.equalsIgnoreCase("FRI")){
            toAdd = 2;
        }else if(day.equalsIgnoreCase("SAT")){
            toAdd = 1;
        }else if(day.equalsIgnoreCase("SUN")){
            toAdd = 0;
        }
        // A zero mask is seeded with bit 7 (128), so once every day is removed the value stays 128
        // rather than going back to 0.
        if(holder._repeat == 0)
            holder._repeat = 128;
        if(!button.isChecked()){
            holder._repeat -=(1<<toAdd);
        }else{
            holder._repeat +=(1<<toAdd);
        }
        System.out.println("<<<checking AlarmAdapter.onClick "+holder._repeat+" << == >> ");
    }


    public void setOnWristDevice(final int id, final int hour, final int min, final boolean checked) {
    }

    public void update(List<?> data) {
    }
}
