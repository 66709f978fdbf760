/*
 * Writes one running workout and its three-point route through SportsGPSDataImpl, then follows
 * them across three screens built by Robolectric. The day's Running list shows the row, and the
 * row's click starts the summary. The id carried by that intent then opens the track screen. Each
 * screen is checked by its text, and the route is looked up again under id "1", the id it was
 * stored with, after the summary has been shown.
 */
package com.eldaren;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravavik.bledemo.utils.PrefUtil;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

/** A GPS workout stored as a band sync stores it, listed for its day and sport, and shown. */
@RunWith(RobolectricTestRunner.class)
public class GpsWorkoutTest {

    private static TextView text(Activity a, int id) {
        return a.findViewById(id);
    }

    @Test
    public void storedWorkoutIsListedSummarisedAndShownWithItsRoute() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The band address preference is filled in before the store is created, as a paired band
        // would leave it.
        PrefUtil.save(context, "com.zeroner.app.ACTION_DEVICE_ADDRESS", "AA:BB:CC:DD:EE:FF");
        SportsGPSDataImpl store = new SportsGPSDataImpl(context);
        // Times are Unix seconds: the workout starts an hour ago and ends 900 s later, which the
        // summary is expected to show as 00:15:00.
        long start = System.currentTimeMillis() / 1000 - 3600;
        GPSDataList workout = new GPSDataList();
        workout.setStartDate(String.valueOf(start));
        workout.setEndDate(String.valueOf(start + 900));
        workout.setSportModel("Running");
        workout.setStepSport("2900");
        workout.setDistance("2.5");
        workout.setCalories("180.25");
        workout.setAveragePace("10.00");
        workout.setCadence("160");
        workout.setTimeDuration("900");
        store.insertGPSList(workout);
        ArrayList<GPSData> route = new ArrayList<>();
        // Three points 300 s apart, with latitude rising by 0.01 each time (12.97, 12.98, 12.99)
        // at one longitude.
        for (int i = 0; i < 3; i++) {
            GPSData p = new GPSData();
            p.setDate(String.valueOf(start + i * 300));
            p.setLat(String.valueOf(12.97 + i * 0.01));
            p.setLng("77.59");
            route.add(p);
        }
        store.insertGPSDataList(route, "1");

        Activity day = Robolectric.buildActivity(GpsSportsActivity.class,
                new Intent(context, GpsSportsActivity.class).putExtra("sportMode", "Running")).setup().get();
        RecyclerView list = day.findViewById(R.id.recycler_gps_sports);
        // The list creates view holders only once it has been measured and laid out; without this,
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 2000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("2.5 Km", ((TextView) row.findViewById(R.id.distance)).getText().toString());
        row.performClick();
        // The row's click only records the start, so the test takes the intent and builds the
        // summary from it.
        Intent open = Shadows.shadowOf(day).getNextStartedActivity();
        Activity summary = Robolectric.buildActivity(GPSTrackerSummeryActivity.class, open).setup().get();
        assertEquals("00:15:00", text(summary, R.id.tvTotalTimeValue).getText().toString());
        assertEquals("2.50", text(summary, R.id.tvTotalDistanceValue).getText().toString());
        // The stored 180.25 calories is expected rounded to one decimal.
        assertEquals("180.3", text(summary, R.id.tvCaloriesValue).getText().toString());
        ImageView feeling = summary.findViewById(R.id.iv_feeling3);
        feeling.performClick(); // the user rates how the run felt
        // The tapped face is expected to swap to its selected drawable.
        assertEquals(R.drawable.feeling3_s_run, Shadows.shadowOf(feeling.getDrawable()).getCreatedFromResId());
        assertEquals(3, store.getGPSLatLng("1").size());

        Activity track = Robolectric.buildActivity(GPSTrackActivity.class,
                new Intent(context, GPSTrackActivity.class).putExtra("id", open.getStringExtra("id"))).setup().get();
        // Runs the work the track screen posted to the main looper before its distance text is
        // read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2.50 Km", text(track, R.id.distance_txt).getText().toString());
    }
}
