/*
 * Shows the stored summary of one recorded session. newInstance puts the session id in the
 * arguments, onCreate reads it back and loads that record through SportsGPSDataImpl, and
 * onViewCreated finds the text views, fills them from the record and embeds a TrackFragment for
 * the same id. The record has to be loaded before the view is built, because setView reads it
 * without a null check.
 */
package com.eldaren;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.Locale;

public class DetailFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";

    private String id;
    GPSDataList gpsDataList;

    TextView tvcalories,tvdistance,tvtimeDuration,tvsteps,tvCpace,tvavg_pace,tvcadence;

    /**
     * The id goes in the arguments bundle rather than a constructor, so it is still there when the
     * platform re-creates the fragment through its no-argument constructor.
     */
    public static DetailFragment newInstance(String id) {
        DetailFragment fragment = new DetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, id);
        fragment.setArguments(args);
        return fragment;
    }

    public DetailFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // gpsDataList stays null when no arguments were set, and setView would then fail;
        // newInstance always sets them.
        if (getArguments() != null) {
            id = getArguments().getString(ARG_PARAM1);
            SportsGPSDataImpl sportsGPSData=new SportsGPSDataImpl(getContext());
             gpsDataList=sportsGPSData.getGPSDataList(id);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are looked up first because setView writes to each of them.
        initView(view);
        setView();
    }

    private void setView(){
        // The duration is a count of seconds: 3725 gives 1 hour, 2 minutes and 5 seconds, shown as
        // 01:02:05.
        long hours =Long.parseLong(gpsDataList.getTimeDuration()) / 3600;
        long minutes = Long.parseLong(gpsDataList.getTimeDuration()) % 3600 / 60;
        long seconds =Long.parseLong(gpsDataList.getTimeDuration()) % 60;
        String timerString = String.format("%02d:%02d:%02d",hours,minutes,seconds);
        tvtimeDuration.setText(timerString);

        // Locale.US keeps a dot as the decimal mark, so a stored "3.14" is shown as "3.1".
        String distance_each=String.format(Locale.US ,"%.1f", Float.parseFloat(gpsDataList.getDistance()));
        tvdistance.setText(distance_each);
        tvsteps.setText(gpsDataList.getStepSport());
        String avg_pace=gpsDataList.getAveragePace();
        // The pace is split at its dot into minutes and a fraction, and only the first digit after
        // the dot is kept: "5.37" becomes 5'3" and "6" becomes 6'.
        String  minuteSecond[]=avg_pace.split("\\.");
        avg_pace=minuteSecond[0]+"\'";
        if(minuteSecond.length>1)
            avg_pace=avg_pace+ minuteSecond[1].substring(0,1)+"\"";
        tvavg_pace.setText(avg_pace);

        tvcadence.setText(gpsDataList.getCadence());
        String calorie_each=String.format(Locale.US , "%.1f",Float.parseFloat(gpsDataList.getCalories()));

        tvcalories.setText(calorie_each);
        tvCpace.setText(avg_pace);
        // The child fragment manager nests the track view inside this fragment's R.id.fragment
        // container.
        getChildFragmentManager().beginTransaction().replace(R.id.fragment, TrackFragment.newInstance(id)).commit();
    }

    private void initView(View view){
        tvcalories=(TextView) view.findViewById(R.id.calories);
        tvdistance=(TextView) view.findViewById(R.id.distance);
        tvtimeDuration=(TextView) view.findViewById(R.id.time_duration);
        tvsteps=(TextView) view.findViewById(R.id.steps);
        tvCpace=(TextView) view.findViewById(R.id.c_pace);
        tvavg_pace=(TextView) view.findViewById(R.id.avg_pace);
        tvcadence=(TextView) view.findViewById(R.id.cadence);
    }

}
