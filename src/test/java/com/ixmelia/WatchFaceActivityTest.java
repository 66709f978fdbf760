/*
 * Checks watch face selection against a simulated band. Setup stores a signed-in user with a
 * connected band of type 5 and runs the application's SDK init. It then disconnects the simulated
 * band, so each test decides the connection state itself. One test connects, picks a face, expects
 * the band setting, and then checks that a new screen shows it checked. The other clears the
 * status flag and expects no setting and a toast.
 */
package com.ixmelia;

import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;

import com.dravavik.bledemo.dravavik.BandTestSupport;
import com.dravavik.bledemo.presenterinterface.bandconnection.BandConnectionStatusImpl;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import bandsim.SimBand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Picking a watch face sends it to a CRP band (type 5). */
@RunWith(RobolectricTestRunner.class)
public class WatchFaceActivityTest {
    private Context context;

    @Before
    public void crpBand() {
        context = RuntimeEnvironment.getApplication();
        BandTestSupport.signedInWithConnectedBand(context, 5);
        ((com.dravavik.bledemo.BleApplication) context).callInitSdk(RuntimeEnvironment.getApplication()); // the app's start with a CRP band stored
        // Leaves the simulated band disconnected after init, whatever init did.
        SimBand.get().disconnect();
    }

    private static RadioButton face(WatchFaceActivity screen, int position) {
        // The radio button is looked up inside the row that row() returns for that recycler
        // position.
        return BandTestSupport.row((RecyclerView) screen.findViewById(R.id.recycler_view), position).findViewById(R.id.radio_btn_wf);
    }

    @Test
    public void chosenFaceIsSentToTheBandAndCheckedNextTime() {
        BandConnectionStatusImpl.connect("test"); // as the app's band service does
        // Advances the main looper clock two seconds so connection work posted to it runs before
        // the screen is built.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        WatchFaceActivity screen = Robolectric.buildActivity(WatchFaceActivity.class).setup().get();
        // Row position 1 is expected to store the value 2 on the band.
        face(screen, 1).setChecked(true);
        assertEquals(2, SimBand.get().getSetting("crp.watch_face"));

        // A second activity instance must read the choice back, because nothing from the first
        // screen object carries over.
        screen = Robolectric.buildActivity(WatchFaceActivity.class).setup().get();
        assertTrue(face(screen, 1).isChecked());
    }

    @Test
    public void bandNotConnectedSendsNothing() {
        // Sets the status flag directly instead of going through connect().
        BandConnectionStatusImpl.C500Status = false;
        WatchFaceActivity screen = Robolectric.buildActivity(WatchFaceActivity.class).setup().get();
        face(screen, 2).setChecked(true);
        assertNull(SimBand.get().getSetting("crp.watch_face"));
        // The expected toast ends with a space, and the match is exact.
        assertEquals("Band is not connect ", ShadowToast.getTextOfLatestToast());
    }
}
