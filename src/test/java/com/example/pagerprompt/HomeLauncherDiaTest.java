/*
 * Opens HomeLauncherDia with the extras the dashboard sends and taps the accept button through to
 * the last of four pages, where its label reads ACTIVATE. It then enters blood-pressure readings
 * there. Accepted readings finish the screen with result code 300 and the two readings as string
 * extras. Refused readings leave it open, so one screen can be tried again with new values.
 */
package com.example.pagerprompt;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The four-page tips pager that ends with the blood-pressure calibration. */
@RunWith(RobolectricTestRunner.class)
public class HomeLauncherDiaTest {

    /** Opens the pager as the dashboard does and taps NEXT to the last page. */
    private static HomeLauncherDia openOnLastPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeLauncherDia.class)
                .putExtra("BandType", 5).putExtra("BandName", "Space").putExtra("theme", "dark");
        HomeLauncherDia tips = Robolectric.buildActivity(HomeLauncherDia.class, intent).setup().get();
        TextView accept = tips.findViewById(R.id.accept);
        // Three taps move from page 1 to page 4; idling after each one runs the page change posted
        // to the looper.
        for (int i = 0; i < 3; i++) {
            accept.performClick();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("ACTIVATE", accept.getText().toString());
        return tips;
    }

    /**
     * Fills both fields and taps the same accept button, which by now reads ACTIVATE.
     */
    private static void activate(HomeLauncherDia tips, String systolic, String diastolic) {
        ((EditText) tips.findViewById(R.id.systilic)).setText(systolic);
        ((EditText) tips.findViewById(R.id.diastolic)).setText(diastolic);
        tips.findViewById(R.id.accept).performClick();
    }

    @Test
    public void walkingThePagesReturnsTheCalibrationReadings() {
        HomeLauncherDia tips = openOnLastPage();
        activate(tips, "120", "85");
        assertTrue(tips.isFinishing());
        assertEquals(300, Shadows.shadowOf(tips).getResultCode());
        Intent result = Shadows.shadowOf(tips).getResultIntent();
        assertEquals("120", result.getStringExtra("systilic"));
        assertEquals("85", result.getStringExtra("diastolic"));
    }

    /** Systolic 90-130 and diastolic 80-90 inclusive; blank or out-of-range readings keep the page open. */
    @Test
    public void readingsOutsideTheRangesAreRefused() {
        HomeLauncherDia tips = openOnLastPage();
        // 131 is one above the systolic top, 79 is one below the diastolic bottom, and a space
        // counts as blank; 130/90 sits on both upper bounds and is accepted.
        activate(tips, "131", "85");
        assertFalse(tips.isFinishing());
        activate(tips, "120", "79");
        assertFalse(tips.isFinishing());
        activate(tips, " ", "85");
        assertFalse(tips.isFinishing());
        activate(tips, "130", "90");
        assertTrue(tips.isFinishing());
    }
}
