package com.dravavik.bledemo.dravavik;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dravavik.bledemo.utils.PrefUtil;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.google.gson.Gson;
import com.syrofen.activities.ProfileDetailsResponse;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import bandsim.SimBand;

/** Test helpers for the band tab's jobs: a signed-in user with a connected band, and the band tab's rows. */
public class BandTestSupport {
    /** A signed-in user whose band of the given type is paired and connected. */
    public static void signedInWithConnectedBand(Context context, int bandType) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + context.getPackageName()
                + "/" + R.raw.alarmsound), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ProfileDetailsResponse profile = new ProfileDetailsResponse();
        profile.setFirstname("Ann");
        new AppSharedData(context).setMeUserDetail(new Gson().toJson(profile), "test");
        new AppSharedData(context).setLoggedIn(true);
        new FitSharedPrefreces(context).setMevoBandConnected(true);
        PrefUtil.save(context, "band_type", bandType);
        PrefUtil.save(context, "scan_complete", true);
        com.dravavik.bledemo.utils.Util.getBandType(context); // read at the app's start (BleApplication)
        PrefUtil.save(context, "com.zeroner.app.ACTION_DEVICE_ADDRESS", SimBand.DEFAULT_MAC);
        PrefUtil.save(context, "com.zeroner.app.ACTION_DEVICE_NAME", SimBand.DEFAULT_NAME);
        Shadows.shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        SimBand.get().resetSettings(); // (reset() would also drop the SDK stand-ins' listeners)
        SimBand.get().clearRecords();
        SimBand.get().connect(null);
    }

    /** Opens the dashboard, shows the band tab and taps the row at the given position. */
    public static Intent tapBandRow(int position) {
        Activity main = Robolectric.buildActivity(MainWristActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ((ViewPager) main.findViewById(mig.mebase.handler.R.id.pager)).setCurrentItem(3);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View row = row((RecyclerView) main.findViewById(R.id.rvDevice), position);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        row.findViewById(R.id.clDeviceItem).performClick();
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Lays the list out and returns the row at the given position. */
    public static View row(RecyclerView list, int position) {
        for (int pass = 0; pass < 2; pass++) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            list.scrollToPosition(position);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
