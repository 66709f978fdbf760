/*
 * Robolectric tests for the blood pressure screens, each signing in with a band through
 * BandTestSupport (type 2, or type 0 in the last test). Readings are stored through
 * BandHeartDaoImpl, with the looper clock moved on between them. DashBoardBpFragment,
 * BpDetailDaily and BloodPressureFrag are then shown, and their TextViews are compared with the
 * expected strings. The DaoHandler singleton is cleared before each test, so every test gets its
 * own database. The host helper attaches a fragment to a bare FragmentActivity, text reads a
 * TextView, and dayDetailAfter stores readings and opens their detail from the dashboard card.
 */
package com.dravavik.bledemo.bp;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dravavik.BloodPressureFrag;
import com.dravavik.bledemo.dravavik.BandTestSupport;
import com.dravavik.dao.BandBPEntity;
import com.dravavik.dao.BandBPServerDaoImpl;
import com.dravavik.dao.BandHeartDaoImpl;
import com.dravavik.dao.DaoHandler;
import com.evmero.protocol.model.datas.TimeData;
import com.google.gson.Gson;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The day's blood pressure readings, their last check and averages. */
@RunWith(RobolectricTestRunner.class)
public class BloodPressureDayTest {
    /**
     * The application context, shared by the DAOs and the sign-in helper.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void ownDatabase() {
        DaoHandler.daoHandler = null; // the app's database singleton outlives one test, and a reading already stored is not stored again
    }

    /**
     * Arguments are set before the fragment is added. commitNow runs the transaction at once, so
     * the view returned is already created.
     */
    private static View host(Fragment f, Bundle args) {
        f.setArguments(args);
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f.getView();
    }

    /**
     * The view under the given id is cast to TextView, so an id that names some other kind of view
     * throws.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void daysReadingsOpenTheirDetailWithAverages() {
        BandTestSupport.signedInWithConnectedBand(context, 2);
        BandHeartDaoImpl dao = new BandHeartDaoImpl(context);
        dao.insertBpData(new AppHalfHourBpData(new TimeData(), 120, 78), true, "home");
        // Moves the looper clock five minutes on, so the second reading is stored as the later
        // one.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        SimpleDateFormat minute = new SimpleDateFormat("H : mm");
        String before = minute.format(new Date()); // the reading may be stamped either side of a minute's turn
        dao.insertBpData(new AppHalfHourBpData(new TimeData(), 130, 86), true, "home");
        Date now = new Date();
        Bundle args = new Bundle();
        args.putSerializable("date", Calendar.getInstance());
        args.putSerializable("date_", "Today");
        View bp = host(new DashBoardBpFragment(), args);
        // The card shows the latest reading, 130/86, not an average.
        assertEquals("130/86 mmhg", text(bp, R.id.tv_average));
        String lastCheck = text(bp, R.id.heart_timestamp);
        // Either the minute taken before the insert or the one taken after it is accepted.
        assertTrue(lastCheck, lastCheck.equals("Last check " + before) || lastCheck.equals("Last check " + minute.format(now)));

        bp.findViewById(R.id.main_heart).performClick();
        BpDetailDaily detail = Robolectric.buildActivity(BpDetailDaily.class,
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().windowFocusChanged(true).get(); // the figures are drawn on focus
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(now), text(detail.getWindow().getDecorView(), R.id.bp_by_date));
        // The averages of the two readings: (120 + 130) / 2 = 125 systolic and (78 + 86) / 2 = 82
        // diastolic. The maximum systolic is 130 and the minimum diastolic is 78.
        assertEquals("125 mmhg", text(detail.getWindow().getDecorView(), R.id.avg_bphigh));
        assertEquals("82 mmhg", text(detail.getWindow().getDecorView(), R.id.avg_bplow));
        assertEquals("130 mmhg", text(detail.getWindow().getDecorView(), R.id.maxbp_high));
        assertEquals("78 mmhg", text(detail.getWindow().getDecorView(), R.id.minbp_low));

        Bundle day = new Bundle();
        day.putString("date", "Today");
        // Given only the "Today" string, this fragment shows the latest reading without a unit.
        View frag = host(new BloodPressureFrag(), day);
        assertEquals("130/86", text(frag, R.id.tvheart));
    }

    /** Stores today's readings five minutes apart and opens their day's detail from the dashboard card. */
    private View dayDetailAfter(int[][] readings) {
        // Each reading is followed by five minutes of looper time, so the stored readings keep
        // their order and times apart.
        BandTestSupport.signedInWithConnectedBand(context, 2);
        BandHeartDaoImpl dao = new BandHeartDaoImpl(context);
        for (int[] r : readings) {
            dao.insertBpData(new AppHalfHourBpData(new TimeData(), r[0], r[1]), true, "home");
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        }
        Bundle args = new Bundle();
        args.putSerializable("date", Calendar.getInstance());
        args.putSerializable("date_", "Today");
        host(new DashBoardBpFragment(), args).findViewById(R.id.main_heart).performClick();
        BpDetailDaily detail = Robolectric.buildActivity(BpDetailDaily.class,
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().windowFocusChanged(true).get();
        return detail.getWindow().getDecorView();
    }

    @Test
    public void aZeroFirstReadingIsNotTheDaysMinimum() {
        // The 0/0 reading is stored first, yet the minimums expected are 120 and 78, taken from
        // the real readings only.
        View detail = dayDetailAfter(new int[][]{{0, 0}, {120, 78}, {130, 86}});
        assertEquals("120 mmhg", text(detail, R.id.minbp_high));
        assertEquals("78 mmhg", text(detail, R.id.minbp_low));
    }

    @Test
    public void aLowDiastolicReadingIsTheDaysMinimum() {
        // Here the lowest diastolic, 55, comes from the first reading and must be reported as the
        // day's minimum.
        View detail = dayDetailAfter(new int[][]{{110, 55}, {130, 86}});
        assertEquals("55 mmhg", text(detail, R.id.minbp_low));
    }

    @Test
    public void aReadingIsKeptOnceForTheServer() {
        BandTestSupport.signedInWithConnectedBand(context, 2);
        // A range from 0 to Long.MAX_VALUE takes in any date, so the sizes count every stored row;
        // the count before plus one proves the insert added exactly one.
        long[] always = {0, Long.MAX_VALUE};
        int before = new BandBPServerDaoImpl(context).getBpDataByDate(always).size();
        new BandHeartDaoImpl(context).insertBpData(new AppHalfHourBpData(new TimeData(), 117, 73), true, "home");
        assertEquals(before + 1, new BandBPServerDaoImpl(context).getBpDataByDate(always).size());
    }

    /** The live switch has the VP band measure, and its reading shows on the screen. */
    @Test
    public void liveSwitchShowsTheVpBandsReading() {
        BandTestSupport.signedInWithConnectedBand(context, 2);
        // The simulator holds a reading stamped now, which the band returns when it is asked to
        // measure.
        bandsim.SimBand.get().addBloodPressure(System.currentTimeMillis(), 118, 76);
        Bundle args = new Bundle();
        args.putSerializable("date", Calendar.getInstance());
        args.putSerializable("date_", "Today");
        View bp = host(new DashBoardBpFragment(), args);
        ((ToggleButton) bp.findViewById(R.id.switchButton)).setChecked(true);
        // One second of looper time lets the measurement that the toggle requested come back and
        // reach the view.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("118/76 mmhg", text(bp, R.id.tv_bp_value));
    }

    @Test
    public void aReadingCountsInItsHour() {
        BandTestSupport.signedInWithConnectedBand(context, 2);
        BandHeartDaoImpl dao = new BandHeartDaoImpl(context);
        String before = String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        dao.insertBpData(new AppHalfHourBpData(new TimeData(), 120, 78), true, "home");
        List<BandBPEntity> hourly = dao.getBpHourly();
        // The hour is read both before and after the insert, because the reading may be stamped in
        // either hour.
        String after = String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)); // the reading may be stamped either side of an hour's turn
        assertEquals(1, hourly.size());
        // The hour is read through Gson's JSON tree of the entity.
        String hour = new Gson().toJsonTree(hourly.get(0)).getAsJsonObject().get("bpDate").getAsString(); // the entity has no getter for it
        assertTrue(hour, hour.equals(before) || hour.equals(after));
        // The DAO returns the hourly values as strings, so the assertions compare strings.
        assertEquals("78", hourly.get(0).getBplow());
        assertEquals("120", hourly.get(0).getBphigh());
    }

    @Test
    public void aBandOutOfReachMakesTheTestInvalid() throws Exception {
        // A type 0 band is signed in and then disconnected, so the screen's checks of the band
        // find nothing.
        BandTestSupport.signedInWithConnectedBand(context, 0);
        bandsim.SimBand.get().disconnect();
        Bundle args = new Bundle();
        args.putSerializable("date", Calendar.getInstance());
        args.putSerializable("date_", "Today");
        View bp = host(new DashBoardBpFragment(), args);
        // Real time passes here so the timer can run its checks; the idle that follows then runs
        // the view updates those checks posted.
        Thread.sleep(300); // the screen's timer checks the band every 100 ms
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Test is invalid", text(bp, R.id.text_heartvalue));
    }
}
