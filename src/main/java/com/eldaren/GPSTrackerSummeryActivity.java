/*
 * Shows the summary of one recorded GPS workout and lets the user rate how it felt and the surface
 * it was on. onCreate reads the "id" intent extra and loads the matching GPSDataList through
 * SportsGPSDataImpl. initData then builds the toolbar and registers click listeners, and setView
 * writes the totals and places a TrackFragment for the same id in the fragment container. The
 * record holds its values as strings, so each one is parsed when it is shown. onClick keeps each
 * rating as a number from 1 to 5 and swaps drawables so only the tapped icon in each row shows its
 * "_s" variant, while Save and Share only log analytics events.
 */
package com.eldaren;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.runmain.models.LocationEntity;
import com.example.runmain.utils.AppUtils;
import com.example.runmain.utils.MevolifeAnalytics;
import com.dravavik.Utility;
import com.dravavik.bledemo.utils.Util;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;
import java.util.Locale;

public class GPSTrackerSummeryActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The five feeling icons; once any of them is tapped, onClick gives exactly one the selected
     * drawable and the other four the unselected one.
     */
    ImageView iv_feeling1, iv_feeling2, iv_feeling3, iv_feeling4, iv_feeling5;
    ImageView iv_surface1, iv_surface2, iv_surface3, iv_surface4, iv_surface5;
    /**
     * Stays 0 until a feeling icon is tapped, then holds 1 to 5 matching that icon's position.
     */
    int clickedFeeling = 0;
    /**
     * Works like clickedFeeling for the surface row: 0 until an icon is tapped, then 1 to 5.
     */
    int surfaceSelected = 0;
    LinearLayout llShareLayout;

    /**
     * Set to this activity in onCreate and cast back to Activity when logging analytics events.
     */
    private Context mContext;
    long routeID;
    private String id;
    /**
     * Loaded once in onCreate; initData reads its end date and setView reads its totals.
     */
    GPSDataList gpsDataList;
    private String jsonLocationData;
    ArrayList<String> imageList;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.onActivityCreateSetTheme(this, GPSTrackerSummeryActivity.this);
        setContentView(R.layout.gps_tracker_summerynew_run);

        mContext = this;
        // The workout id from the launching intent; it keys both the database lookup and the
        // TrackFragment added in setView.
        id = getIntent().getStringExtra("id");
        // Must run before initData and setView, because both read gpsDataList.
        gpsDataList = new SportsGPSDataImpl(GPSTrackerSummeryActivity.this).getGPSDataList(id);
        initData();
        setView();

    }


    private void setView() {
        TextView tvTotalDistanceValue = (TextView) findViewById(R.id.tvTotalDistanceValue);
        TextView tvTotalTimeValue = (TextView) findViewById(R.id.tvTotalTimeValue);
        TextView tvCaloriesValue = (TextView) findViewById(R.id.tvCaloriesValue);
        TextView tvAveragePaceValue = (TextView) findViewById(R.id.tvAveragePaceValue);
        TextView tvdistanceinMiles = (TextView) findViewById(R.id.tvdistanceinMiles);

        // The duration string is read as whole seconds and split into clock fields; for example
        // "3725" gives 1 hour, 2 minutes and 5 seconds, shown as "01:02:05".
        long hours = Long.parseLong(gpsDataList.getTimeDuration()) / 3600;
        long minutes = (Long.parseLong(gpsDataList.getTimeDuration()) % 3600) / 60;
        long seconds = Long.parseLong(gpsDataList.getTimeDuration()) % 60;
        tvTotalTimeValue.setText(String.format("%02d:%02d:%02d", hours, minutes, seconds));

        // Locale.US keeps a dot as the decimal separator, so the result can be parsed again below;
        // for example "5.236" becomes "5.24".
        String distanceKmFormat = String.format(Locale.US, "%.2f", Float.parseFloat(gpsDataList.getDistance()));

        tvTotalDistanceValue.setText("" + distanceKmFormat);
        // Miles are converted from the rounded two-decimal kilometre string rather than from the
        // raw distance, then rounded again to two decimals.
        tvdistanceinMiles.setText("" + String.format(Locale.US, "%.2f", (float) Utility.kmTomiles(Double.parseDouble(distanceKmFormat))));
        // Keeps the first four characters of the stored pace, so "5.4321" shows as "5.43"; a pace
        // string shorter than four characters makes substring throw
        // StringIndexOutOfBoundsException.
        tvAveragePaceValue.setText("" + (gpsDataList.getAveragePace().substring(0, 4)));
        // Calories are rounded to one decimal, so "123.456" shows as "123.5".
        tvCaloriesValue.setText(String.format(Locale.US, "%.1f", Float.parseFloat(gpsDataList.getCalories())));

        // The container id comes from the mig.mebase.handler resources rather than this app's R;
        // replace swaps out whatever fragment is already in that container.
        getSupportFragmentManager().beginTransaction().replace(mig.mebase.handler.R.id.fragment, TrackFragment.newInstance(id)).commit();
    }

    private void clearDataOnStop() {

    }


    /**
     * Sets up the toolbar and collects the view references that onClick later updates, so it has
     * to run before any click can arrive.
     */
    private void initData() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_top);
        TextView tvTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        if (gpsDataList != null) {
            // The stored end date is parsed as a long and formatted with the pattern dd/MMM/yyyy;
            // when no record was found, the title text is left as it is.
            tvTitle.setText(AppUtils.getFormatedDate(Long.parseLong(gpsDataList.getEndDate()), "dd/MMM/yyyy"));
        }
        // The toolbar is installed only when no support action bar exists yet; the calls that
        // follow then configure whichever action bar is present.
        if (getSupportActionBar() == null) setSupportActionBar(toolbar);
        // Clearing the built-in title leaves the toolbar_title TextView as the only visible title.
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        TextView tvShare = (TextView) findViewById(R.id.tvShare);
        iv_feeling1 = (ImageView) findViewById(R.id.iv_feeling1);
        iv_feeling2 = (ImageView) findViewById(R.id.iv_feeling2);
        iv_feeling3 = (ImageView) findViewById(R.id.iv_feeling3);
        iv_feeling4 = (ImageView) findViewById(R.id.iv_feeling4);
        iv_feeling5 = (ImageView) findViewById(R.id.iv_feeling5);

        iv_surface1 = (ImageView) findViewById(R.id.iv_surface1);
        iv_surface2 = (ImageView) findViewById(R.id.iv_surface2);
        iv_surface3 = (ImageView) findViewById(R.id.iv_surface3);
        iv_surface4 = (ImageView) findViewById(R.id.iv_surface4);
        iv_surface5 = (ImageView) findViewById(R.id.iv_surface5);
        TextView tvSave = (TextView) findViewById(R.id.tvSave);
        llShareLayout = (LinearLayout) findViewById(R.id.llShareLayout);
        // Save, Share and the feeling and surface images are registered here; onClick has a
        // branch for each.
        tvSave.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        iv_feeling1.setOnClickListener(this);
        iv_feeling2.setOnClickListener(this);
        iv_feeling3.setOnClickListener(this);
        iv_feeling4.setOnClickListener(this);
        iv_feeling5.setOnClickListener(this);
        iv_surface1.setOnClickListener(this);
        iv_surface2.setOnClickListener(this);
        iv_surface3.setOnClickListener(this);
        iv_surface4.setOnClickListener(this);
        iv_surface5.setOnClickListener(this);

    }

    /**
     * Makes the toolbar's up arrow act exactly like the back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void onTrackingComplete() {
        clearDataOnStop();
        finish();
    }

    /**
     * Dispatches on the tapped view's id. Each rating branch stores its number and resets all five
     * icons in its row, giving the tapped one its "_s" drawable and the other four their "_us"
     * drawables. For example, tapping feeling 3 after feeling 1 leaves only icon 3 selected and
     * sets clickedFeeling to 3.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_feeling1) {
            clickedFeeling = 1;
            iv_feeling1.setImageResource(R.drawable.feeling1_s_run);
            iv_feeling2.setImageResource(R.drawable.feeling2_us_run);
            iv_feeling3.setImageResource(R.drawable.feeling3_us_run);
            iv_feeling4.setImageResource(R.drawable.feeling4_us_run);
            iv_feeling5.setImageResource(R.drawable.feeling5_us_run);
        } else if (v.getId() == R.id.iv_feeling2) {
            clickedFeeling = 2;
            iv_feeling1.setImageResource(R.drawable.feeling1_us_run);
            iv_feeling2.setImageResource(R.drawable.feeling2_s_run);
            iv_feeling3.setImageResource(R.drawable.feeling3_us_run);
            iv_feeling4.setImageResource(R.drawable.feeling4_us_run);
            iv_feeling5.setImageResource(R.drawable.feeling5_us_run);
        } else if (v.getId() == R.id.iv_feeling3) {
            clickedFeeling = 3;
            iv_feeling1.setImageResource(R.drawable.feeling1_us_run);
            iv_feeling2.setImageResource(R.drawable.feeling2_us_run);
            iv_feeling3.setImageResource(R.drawable.feeling3_s_run);
            iv_feeling4.setImageResource(R.drawable.feeling4_us_run);
            iv_feeling5.setImageResource(R.drawable.feeling5_us_run);
        } else if (v.getId() == R.id.iv_feeling4) {
            clickedFeeling = 4;
            iv_feeling1.setImageResource(R.drawable.feeling1_us_run);
            iv_feeling2.setImageResource(R.drawable.feeling2_us_run);
            iv_feeling3.setImageResource(R.drawable.feeling3_us_run);
            iv_feeling4.setImageResource(R.drawable.feeling4_s_run);
            iv_feeling5.setImageResource(R.drawable.feeling5_us_run);
        } else if (v.getId() == R.id.iv_feeling5) {
            clickedFeeling = 5;
            iv_feeling1.setImageResource(R.drawable.feeling1_us_run);
            iv_feeling2.setImageResource(R.drawable.feeling2_us_run);
            iv_feeling3.setImageResource(R.drawable.feeling3_us_run);
            iv_feeling4.setImageResource(R.drawable.feeling4_us_run);
            iv_feeling5.setImageResource(R.drawable.feeling5_s_run);
        } else if (v.getId() == R.id.iv_surface1) {
            surfaceSelected = 1;
            iv_surface1.setImageResource(R.drawable.step_surface1_s_run);
            iv_surface2.setImageResource(R.drawable.step_surface2_us_run);
            iv_surface3.setImageResource(R.drawable.step_surface3_us_run);
            iv_surface4.setImageResource(R.drawable.step_surface4_us_run);
            iv_surface5.setImageResource(R.drawable.step_surface5_us_run);
        } else if (v.getId() == R.id.iv_surface2) {
            surfaceSelected = 2;
            iv_surface1.setImageResource(R.drawable.step_surface1_us_run);
            iv_surface2.setImageResource(R.drawable.step_surface2_s_run);
            iv_surface3.setImageResource(R.drawable.step_surface3_us_run);
            iv_surface4.setImageResource(R.drawable.step_surface4_us_run);
            iv_surface5.setImageResource(R.drawable.step_surface5_us_run);
        } else if (v.getId() == R.id.iv_surface3) {
            surfaceSelected = 3;
            iv_surface1.setImageResource(R.drawable.step_surface1_us_run);
            iv_surface2.setImageResource(R.drawable.step_surface2_us_run);
            iv_surface3.setImageResource(R.drawable.step_surface3_s_run);
            iv_surface4.setImageResource(R.drawable.step_surface4_us_run);
            iv_surface5.setImageResource(R.drawable.step_surface5_us_run);
        } else if (v.getId() == R.id.iv_surface4) {
            surfaceSelected = 4;
            iv_surface1.setImageResource(R.drawable.step_surface1_us_run);
            iv_surface2.setImageResource(R.drawable.step_surface2_us_run);
            iv_surface3.setImageResource(R.drawable.step_surface3_us_run);
            iv_surface4.setImageResource(R.drawable.step_surface4_s_run);
            iv_surface5.setImageResource(R.drawable.step_surface5_us_run);
        } else if (v.getId() == R.id.iv_surface5) {
            surfaceSelected = 5;
            iv_surface1.setImageResource(R.drawable.step_surface1_us_run);
            iv_surface2.setImageResource(R.drawable.step_surface2_us_run);
            iv_surface3.setImageResource(R.drawable.step_surface3_us_run);
            iv_surface4.setImageResource(R.drawable.step_surface4_us_run);
            iv_surface5.setImageResource(R.drawable.step_surface5_s_run);
        } else if (v.getId() == R.id.tvSave) {

            MevolifeAnalytics.LogEvent((Activity)mContext,"Run Summary","Save","Click");
        } else if (v.getId() == R.id.tvShare) {
            MevolifeAnalytics.LogEvent((Activity)mContext,"Run Summary","Share","Click");
        }
    }

    private float getTotalDistanceTravelled(ArrayList<LocationEntity> routes) {
        float distance = 0;
        float distanceTravelled[] = new float[3];
        if (routes != null && routes.size() >= 2) {

            for (int i = 0; i < routes.size() - 1; i++) {
                LocationEntity prevLocation = routes.get(i);
                LocationEntity currentLocation = routes.get(i + 1);

                Location.distanceBetween(prevLocation.getLatitude(), prevLocation.getLongitude(), currentLocation.getLatitude(), currentLocation.getLongitude(), distanceTravelled);
                distance += distanceTravelled[0];
            }
        }
        return distance;
    }


}
