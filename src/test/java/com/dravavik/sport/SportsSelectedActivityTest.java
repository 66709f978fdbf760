package com.dravavik.sport;

import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dravavik.bledemo.dravavik.FitSharedPrefreces;
import com.dravavik.bledemo.utils.PrefUtil;
import com.dravavik.dao.DaoHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import bandsim.SimBand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The sports the band offers are chosen on the sports screen and sent to the band. */
@RunWith(RobolectricTestRunner.class)
public class SportsSelectedActivityTest {
    private Context context;
    private SimBand band;

    @Before
    public void pairedBand() {
        context = RuntimeEnvironment.getApplication();
        DaoHandler.daoHandler = null;
        PrefUtil.save(context, "band_type", 4);
        band = SimBand.init(context);
        band.resetSettings();
        band.connect(band.getMac());
        PrefUtil.save(context, "com.zeroner.app.ACTION_DEVICE_ADDRESS", band.getMac());
        new FitSharedPrefreces(context).setUserName("ann@fit.example");
        new FitSharedPrefreces(context).setSlimDevice(true);
    }

    private ListView openSports() {
        // the screen the device page's sports row starts
        SportsSelectedActivity screen = Robolectric.buildActivity(SportsSelectedActivity.class).setup().get();
        return (ListView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static void tick(ListView list, int position) {
        list.performItemClick(null, position, 0);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sportsTickedAreStoredAndSentToTheBand() {
        com.dravavik.bledemo.dravavik.BandTestSupport.signedInWithConnectedBand(context, 4);
        android.content.Intent opened = com.dravavik.bledemo.dravavik.BandTestSupport.tapBandRow(7); // the band tab's "Sport" row
        SportsSelectedActivity screen = Robolectric.buildActivity(SportsSelectedActivity.class, opened).setup().get();
        ListView list = (ListView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Cycling", list.getItemAtPosition(5));
        tick(list, 5);
        assertTrue(new ISportsImp(context).getSportsValue("Cycling"));
        // the weekday byte, then running (B8 00 01) and cycling (B8 00 88) as the band reads them
        assertTrue(band.getSetting("zeroner.sportGoal").toString().endsWith(", -72, 0, 1, -72, 0, -120]"));
        tick(list, 5);
        assertFalse(new ISportsImp(context).getSportsValue("Cycling"));
        assertTrue(band.getSetting("zeroner.sportGoal").toString().endsWith(", -72, 0, 1]"));
    }

    /** Running is always on the band: unticking it keeps it chosen. */
    @Test
    public void runningStaysChosen() {
        ListView list = openSports();
        assertTrue(list.isItemChecked(0));
        tick(list, 0);
        assertTrue(new ISportsImp(context).getSportsValue("Running"));
    }

    /** With the band out of reach the choice is kept on the phone and nothing reaches the band. */
    @Test
    public void aBandOutOfReachGetsNothing() {
        band.disconnect();
        tick(openSports(), 5);
        assertTrue(new ISportsImp(context).getSportsValue("Cycling"));
        assertEquals(null, band.getSetting("zeroner.sportGoal"));
    }
}
