/*
 * Robolectric tests that start each case from a signed-in user whose type 0 band is connected and
 * then dropped in the SimBand simulator, and then drive the troubleshooting screens. One test
 * follows the Bluetooth reset card through its consent dialog and polls the simulator until the
 * band reconnects. Another saves a different device address, so no reconnect can succeed, and
 * checks the notification left behind. A third opens the FAQ from a band tab row. The idle helper
 * advances the main looper's clock so that delayed main-thread work actually runs.
 */
package com.dravavik;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.conectionnotif.ConnectionTurbelshootType;
import com.dravavik.bledemo.dravavik.BandFaq;
import com.dravavik.bledemo.dravavik.BandTestSupport;
import com.dravavik.bledemo.dravavik.LoadingScreen;
import com.dravavik.bledemo.utils.PrefUtil;
import com.dravavik.userlogin.BlueToothDeviceOnOff;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import org.junit.Before;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Troubleshooting a band (IDO, type 0) that stays disconnected. */
@RunWith(RobolectricTestRunner.class)
public class TroubleshootTest {
    /**
     * Set afresh before every test, and used for preferences and for looking up the notification
     * manager.
     */
    private Context context;

    @Before
    public void bandDropped() {
        context = RuntimeEnvironment.getApplication();
        BandTestSupport.signedInWithConnectedBand(context, 0);
        // The disconnect comes after the connected sign-in, so every test begins with a band that
        // was known and is now unreachable.
        SimBand.get().disconnect();
    }

    /**
     * Runs every main-thread task that falls due within the given span of looper time, so the
     * screens' delayed callbacks fire without real waiting.
     */
    private static void idle(int seconds) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void bluetoothResetReconnectsTheBandAndClosesTheTroubleshooter() {
        ConnectionTurbelshootType choose = Robolectric.buildActivity(ConnectionTurbelshootType.class).setup().get();
        choose.findViewById(R.id.card_bluetooth_reset).performClick();
        Intent reset = Shadows.shadowOf(choose).getNextStartedActivity();
        assertEquals(BlueToothDeviceOnOff.class.getName(), reset.getComponent().getClassName());

        Activity onOff = Robolectric.buildActivity(BlueToothDeviceOnOff.class, reset).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.connect_ok).performClick(); // Continue
        // Polls one second at a time for at most 30 seconds and stops as soon as the band
        // connects, so the next assertion fails only if it never does.
        for (int i = 0; i < 30 && !SimBand.get().isConnected(); i++) idle(1);
        assertTrue(SimBand.get().isConnected());
        // One more second lets the work that follows the reconnection run before both activities
        // are checked for finishing.
        idle(1);
        assertTrue(onOff.isFinishing());
        assertTrue(choose.isFinishing());
    }

    @Test
    public void manualTroubleshootThatCannotReachTheBandLeavesANotificationOpeningTheApp() {
        // This address differs from the simulator's band, so the troubleshooter cannot reach the
        // device it looks for.
        PrefUtil.save(context, "com.zeroner.app.ACTION_DEVICE_ADDRESS", "AA:BB:CC:DD:EE:01"); // not this band
        Robolectric.buildActivity(TroubleshootAlert.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.connect_ok).performClick(); // Continue
        // Eleven seconds of looper time let the troubleshooter's delayed attempt run and give up
        // before the checks below.
        idle(11);
        assertFalse(SimBand.get().isConnected());
        // Looks up the notification posted under id 12525; the saved intent behind its content
        // intent names the activity that a tap would open.
        Notification shown = Shadows.shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(12525);
        Intent opens = Shadows.shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(LoadingScreen.class.getName(), opens.getComponent().getClassName());
        assertFalse(ManageBluetoothOnOffManually.isManualTroubleShooitngRuning);
    }

    @Test
    public void faqRowOpensTheBandFaq() {
        // Row 5 of the band tab is expected to start the FAQ screen.
        Intent open = BandTestSupport.tapBandRow(5);
        assertEquals(BandFaq.class.getName(), open.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(BandFaq.class, open).setup().get().findViewById(R.id.faq_list).isShown());
    }
}
