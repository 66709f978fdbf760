/*
 * Drives the countdown screen with a VP band of type 2 signed in and connected. The start button
 * opens a picker dialog, two wheels are dragged by synthetic touch events, and confirming sends a
 * CountDownSetting to the simulated band and stores the seconds in FitSharedPrefreces. The paused
 * main looper is then advanced to watch the display tick down and to see the start button come
 * back when the time runs out.
 */
package com.dravavik.bledemo.stopwatch;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dravavik.bledemo.dravavik.BandTestSupport;
import com.dravavik.bledemo.dravavik.FitSharedPrefreces;
import com.evmero.protocol.model.settings.CountDownSetting;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import bandsim.SimBand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The countdown timer runs on the phone and on a connected VP band (type 2). */
@RunWith(RobolectricTestRunner.class)
public class TimmerActivityTest {

    /** Drags a wheel up by the given number of rows (7 rows show). */
    private static void turn(View wheel, int rows) {
        // The row height is a seventh of the wheel's height; an unlaid wheel of height 0 falls
        // back to 1 px so the drag still moves.
        float row = wheel.getHeight() > 0 ? wheel.getHeight() / 7f : 1f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 500, 0));
        // The finger moves up by rows times the row height plus half a pixel: with 70 px rows and
        // rows = 2 it goes from y 500 to 359.5. All three events share one timestamp.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 500 - rows * row - 0.5f, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 500 - rows * row - 0.5f, 0));
    }

    @Test
    public void chosenDurationCountsDownAndIsSentToTheBand() {
        BandTestSupport.signedInWithConnectedBand(RuntimeEnvironment.getApplication(), 2);
        TimmerActivity timer = Robolectric.buildActivity(TimmerActivity.class).setup().get();
        timer.findViewById(R.id.startbtn).performClick();
        Dialog pick = ShadowDialog.getLatestDialog();
        // Runs the work the dialog posted to the main looper before its wheels are dragged.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        turn(pick.findViewById(R.id.min), 2);
        turn(pick.findViewById(R.id.sec), 5);
        pick.findViewById(R.id.conform).performClick();

        CountDownSetting sent = (CountDownSetting) SimBand.get().getSetting("vp.count_down");
        // Two minute rows and five second rows give 2 × 60 + 5 = 125 seconds, both in the band's
        // setting and in the stored timer value.
        assertEquals(125, sent.getCountDownSecond());
        assertEquals(125, new FitSharedPrefreces(timer).getTimerValue());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("02:00", ((TextView) timer.findViewById(R.id.timmerView)).getText().toString());
        // Running the remaining 125 seconds ends the countdown, and the start button is shown
        // again.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(125));
        assertTrue(timer.findViewById(R.id.startbtn).getVisibility() == View.VISIBLE);
    }
}
