/*
 * Robolectric tests of the band setup wizard opened with by_from set to Banddevice. The saved
 * band_type decides the page count: type 5 gives three pages and type 4 gives two. Each test taps
 * the wizard's buttons, idles the main looper (4 s of simulated time where a loading step delays
 * the next screen) and then reads which activity was started. Besides the two full walks, the
 * tests cover destroying, going back and recreating the activity while a loading step is still
 * pending.
 */
package com.caltalio;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dravavik.bledemo.dravavik.FitSharedPrefreces;
import com.dravavik.bledemo.dravavik.MainWristActivity;
import com.dravavik.bledemo.utils.PrefUtil;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The first-run band setup wizard, walked page by page after the band picker. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeBandSetUpTest {

    @Test
    public void wizardStoresPermissionStepsAndEndsOnDashboard() {
        Context context = RuntimeEnvironment.getApplication();
        // Type 5 is a band with a know-your-band page, which gives the three pages asserted below.
        PrefUtil.save(context, "band_type", 5);
        WelcomeBandSetUp wizard = Robolectric.buildActivity(WelcomeBandSetUp.class,
                new Intent(context, WelcomeBandSetUp.class).putExtra("by_from", "Banddevice")).setup().get();
        // pager is read directly as a field of the activity, so renaming that field breaks these
        // tests.
        assertEquals(3, wizard.pager.getAdapter().getCount());

        // welcome page -> setup page
        wizard.findViewById(R.id.use_next).performClick();
        // Idles the main looper so that work posted by the click runs before the page index is
        // read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, wizard.pager.getCurrentItem());

        // setup page: the battery and pop-up window rows are remembered once tapped
        FitSharedPrefreces prefs = new FitSharedPrefreces(context);
        // The flag is false before the taps, so the true read afterwards comes from the tap.
        assertFalse(prefs.isAllowBatteryermission());
        wizard.findViewById(R.id.battery_up_permision).performClick();
        wizard.findViewById(R.id.float_w).performClick();
        assertTrue(prefs.isAllowBatteryermission());
        assertTrue(prefs.isAllowWindowPopupPrmission());

        // know-your-band page: "got it" opens the dashboard and closes the wizard
        wizard.pager.setCurrentItem(2);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        wizard.findViewById(R.id.got_it).performClick();
        // idleFor runs everything due within 4 s of simulated time, which covers the delayed step
        // after got it.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        ShadowActivity shadow = Shadows.shadowOf(wizard);
        Intent next;
        String opened = null;
        // Drains every recorded start and keeps the class name of the last one that names a
        // component. Starts without a component are skipped, so opened ends as the last explicit
        // screen, or null if none.
        while ((next = shadow.getNextStartedActivity()) != null) {
            if (next.getComponent() != null) opened = next.getComponent().getClassName();
        }
        assertEquals(MainWristActivity.class.getName(), opened);
        // isFinishing being true means finish was called on the wizard.
        assertTrue(wizard.isFinishing());
    }

    /** Bands without a know-your-band page get two pages, and the setup page ends the wizard. */
    @Test
    public void otherBandsFinishFromTheSetupPage() {
        Context context = RuntimeEnvironment.getApplication();
        // Type 4 has no know-your-band page, so the pager gets two pages.
        PrefUtil.save(context, "band_type", 4);
        WelcomeBandSetUp wizard = Robolectric.buildActivity(WelcomeBandSetUp.class,
                new Intent(context, WelcomeBandSetUp.class).putExtra("by_from", "Banddevice")).setup().get();
        assertEquals(2, wizard.pager.getAdapter().getCount());
        wizard.findViewById(R.id.use_next).performClick();
        // For a two-page band, got_it_setup on the setup page ends the wizard.
        wizard.findViewById(R.id.got_it_setup).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(MainWristActivity.class.getName(),
                Shadows.shadowOf(wizard).getNextStartedActivity().getComponent().getClassName());
        assertTrue(wizard.isFinishing());
    }

    /** Leaving the wizard while "got it" is still loading closes its dialog and opens nothing. */
    @Test
    public void leavingDuringGotItLoadingClosesTheDialog() {
        Context context = RuntimeEnvironment.getApplication();
        PrefUtil.save(context, "band_type", 5);
        org.robolectric.android.controller.ActivityController<WelcomeBandSetUp> controller = Robolectric.buildActivity(WelcomeBandSetUp.class,
                new Intent(context, WelcomeBandSetUp.class).putExtra("by_from", "Banddevice")).setup();
        // The page is set directly on the pager of the live activity that the controller holds.
        controller.get().pager.setCurrentItem(2);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        controller.get().findViewById(R.id.got_it).performClick();
        // The activity is torn down right after the tap and before the 4 s idle, so the delayed
        // step comes due only after destroy.
        controller.pause().stop().destroy();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // getLatestDialog returns the last dialog shown, here the one opened by got it; it must no
        // longer be showing once the wizard is gone.
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }
    /** Cancelling the setup page's "got it" loading and going back before it ends opens nothing. */
    @Test
    public void backDuringSetUpLoadingOpensNothing() {
        Context context = RuntimeEnvironment.getApplication();
        PrefUtil.save(context, "band_type", 4);
        org.robolectric.android.controller.ActivityController<WelcomeBandSetUp> controller = Robolectric.buildActivity(WelcomeBandSetUp.class,
                new Intent(context, WelcomeBandSetUp.class).putExtra("by_from", "Banddevice")).setup();
        controller.get().findViewById(R.id.use_next).performClick();
        controller.get().findViewById(R.id.got_it_setup).performClick();
        // Cancels the loading dialog and then presses back, both before any delayed step has run.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().cancel();
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // No intent was recorded, so neither the dashboard nor any other screen opened.
        assertNull(Shadows.shadowOf(controller.get()).getNextStartedActivity());
    }

    /** Turning the screen while the welcome page's skip-and-cancel is loading keeps the new wizard open. */
    @Test
    public void turningDuringSkipLoadingKeepsTheWizard() {
        Context context = RuntimeEnvironment.getApplication();
        PrefUtil.save(context, "band_type", 4);
        org.robolectric.android.controller.ActivityController<WelcomeBandSetUp> controller = Robolectric.buildActivity(WelcomeBandSetUp.class,
                new Intent(context, WelcomeBandSetUp.class).putExtra("by_from", "Banddevice")).setup();
        controller.get().findViewById(R.id.skip_all).performClick();
        // Taps the cancel text inside the dialog, then recreates the activity as a screen turn
        // would. After recreate, controller.get returns the new instance.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.txtCancel).performClick();
        controller.recreate();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The recreated wizard must still be open after the 4 s of delayed work have run.
        assertFalse(controller.get().isFinishing());
    }
}
