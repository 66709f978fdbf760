/*
 * Shows the totals of one workout above its map track. newInstance stores the workout id in the
 * arguments, and onCreate loads the matching GPSDataList when arguments exist. onViewCreated binds
 * the four text views, then fills them and nests a TrackFragment for the same id.
 */
package com.eldaren;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.Locale;

public class MapTrackFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    TextView tvcalories;
    TextView tvpace;
    TextView distance_txt;
    TextView tvtimeDuration;
    GPSDataList gpsDataList;
    private String id;


    /**
     * Keeping the id in the arguments bundle lets the system rebuild the fragment with that id
     * after re-creation.
     */
    public static MapTrackFragment newInstance(String param1) {
        MapTrackFragment fragment = new MapTrackFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, both id and gpsDataList stay null.
        if (getArguments() != null) {
            id = getArguments().getString(ARG_PARAM1);
            gpsDataList = new SportsGPSDataImpl(getContext()).getGPSDataList(id);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_track_map, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // initView must come first because setView writes into the fields it assigns.
        initView(view);
        setView();

    }


    private void setView() {
        // The duration is read as whole seconds; formatElapsedTime turns "3725" into "1:02:05".
        tvtimeDuration.setText(DateUtils.formatElapsedTime(Long.parseLong(gpsDataList.getTimeDuration())));
        // The pace is shown in full, with an " m/s" suffix.
        tvpace.setText(gpsDataList.getAveragePace() + " m/s");
        tvcalories.setText(gpsDataList.getCalories() + " Kcl");

        String distanceKmFormat = String.format(Locale.US, "%.2f", Float.parseFloat(gpsDataList.getDistance()));
        distance_txt.setText(distanceKmFormat + " Km");

        // The child fragment manager nests TrackFragment inside this fragment, so it follows this
        // fragment's lifecycle.
        getChildFragmentManager().beginTransaction().replace(mig.mebase.handler.R.id.fragment, TrackFragment.newInstance(id)).commit();

    }

    private void initView(View view) {
        tvcalories = (TextView) view.findViewById(R.id.calories);
        tvpace = (TextView) view.findViewById(R.id.pace);
        distance_txt = (TextView) view.findViewById(R.id.distance_txt);
        tvtimeDuration = (TextView) view.findViewById(R.id.time_duration);

    }
}
