/*
 * Checks live heart rate readings from SimBand, which BandTestSupport pairs and connects as band
 * type 0 or 2 for a signed-in user. One test starts the dashboard, finds the FloatingViewService
 * start request and runs that service, presses the live button, and reads the card and the stored
 * reading. The other two host DashBoardHeartFragment in a bare FragmentActivity with date
 * arguments, then check the live graph and the labels of the three-hour chart. Readings are seeded
 * in SimBand before the screens open, and the main looper is advanced by hand so that timed posts
 * run.
 */
package com.dravavik.bledemo.heart.newheart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.BandTestSupport;
import com.dravavik.bledemo.dravavik.MainWristActivity;
import com.dravavik.bledemo.dravavik.WristMainItemListFragmentLatest;
import com.dravavik.homesynch.FloatingViewService;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.Calendar;

import bandsim.SimBand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The live heart rate of the IDO (0) and VP (2) bands. */
@RunWith(RobolectricTestRunner.class)
public class LiveHeartTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Advances the paused main looper by the given time and runs everything scheduled within it.
     */
    private static void idle(int millis) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** With the app's background service running, which keeps the reading too. */
    @Test
    public void dashboardLiveButtonShowsTheVpBandsHeartRate() {
        BandTestSupport.signedInWithConnectedBand(context, 2);
        // Seeds SimBand with a reading of 74 stamped now.
        SimBand.get().addHeartRate(System.currentTimeMillis(), 74);
        Robolectric.buildActivity(MainWristActivity.class).setup();
        idle(3000);
        // Started service requests are taken one at a time until the FloatingViewService request
        // comes up. Robolectric only records startService calls, so the service is built from that
        // intent below.
        Intent start;
        do start = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (!FloatingViewService.class.getName().equals(start.getComponent().getClassName()));
        // startCommand(0, 1) runs onStartCommand with flags 0 and start id 1 after create, as the
        // system would.
        ServiceController<FloatingViewService> service = Robolectric.buildService(FloatingViewService.class, start).create().startCommand(0, 1);
        View page = WristMainItemListFragmentLatest.getInstance().getView();
        page.findViewById(R.id.tv_live_mode).performClick();
        idle(1000);
        assertTrue(((TextView) page.findViewById(R.id.tv_card_heart_rate)).getText().toString().startsWith("74"));
        // AppSharedData keeps the reading as text that starts with the value followed by an
        // underscore.
        assertTrue(new AppSharedData(context).getHeartRate().startsWith("74_"));
        idle(20000); // the live reading ends after 20 s
        // An enabled live button after the extra 20 s shows that the live mode has closed.
        assertTrue(page.findViewById(R.id.tv_live_mode).isEnabled());
        // Destroying the service keeps it from running past this test.
        service.destroy();
    }

    /** The heart screen's live switch: the IDO band's answers beat on the live graph and are kept. */
    @Test
    public void heartScreenLiveSwitchPlotsAndKeepsTheIdoBandsHeartRate() throws Exception {
        BandTestSupport.signedInWithConnectedBand(context, 0);
        SimBand.get().addHeartRate(System.currentTimeMillis(), 81);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DashBoardHeartFragment heart = new DashBoardHeartFragment();
        Bundle args = new Bundle();
        // The fragment receives the day to show as a Calendar under "date" and its label under
        // "date_".
        args.putSerializable("date", Calendar.getInstance());
        args.putSerializable("date_", "Today");
        heart.setArguments(args);
        // commitNow adds the fragment synchronously, so getView is available on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, heart).commitNow();
        ((ToggleButton) heart.getView().findViewById(R.id.switchButton)).setChecked(true);
        for (int i = 0; i < 30; i++) { // the beat's timer ticks every 100 ms of real time
            // Sleeping and idling in step lets the real-time timer fire and the main-thread work
            // it posts run; 30 rounds give about 3 s.
            Thread.sleep(100);
            idle(100);
        }
        assertEquals(View.VISIBLE, heart.getView().findViewById(R.id.liveheartlayout).getVisibility());
        assertEquals("81", ((TextView) heart.getView().findViewById(R.id.upHtext)).getText().toString());
        // The live value is saved in AppSharedData as well, in the same form as in the dashboard
        // test.
        assertTrue(new AppSharedData(context).getHeartRate().startsWith("81_"));
    }

    /** The heart screen's chart of the last three hours, opened at 1:30 at night, ends at 1:00. */
    @Test
    public void heartScreenChartAtNightEndsAtTheCurrentHour() {
        BandTestSupport.signedInWithConnectedBand(context, 0);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DashBoardHeartFragment heart = new DashBoardHeartFragment();
        Calendar night = Calendar.getInstance();
        // At 1:30 the three-hour window crosses midnight: it ends at 1:00 and starts at 23:00 the
        // day before, with midnight labelled 24:00.
        night.set(Calendar.HOUR_OF_DAY, 1);
        night.set(Calendar.MINUTE, 30);
        Bundle args = new Bundle();
        args.putSerializable("date", night);
        args.putSerializable("date_", "Today");
        heart.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, heart).commitNow();
        idle(100);
        // The chart fragment is looked up on the host's own fragment manager by the tag it was
        // added under.
        View chart = host.getSupportFragmentManager().findFragmentByTag("NewFragmentTagheart").getView();
        assertEquals("23:00 24:00 1:00", ((TextView) chart.findViewById(R.id.x1)).getText() + " "
                + ((TextView) chart.findViewById(R.id.x2)).getText() + " " + ((TextView) chart.findViewById(R.id.x3)).getText());
    }
}
