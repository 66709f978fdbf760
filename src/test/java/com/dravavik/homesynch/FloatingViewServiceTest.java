/*
 * Robolectric tests of FloatingViewService. A boot broadcast handled by MyBootReceiver starts the
 * service when a band is stored and starts nothing when the stored device name is empty. The
 * service's foreground notification text reports the band's state. A destroyed service keeps its
 * last notification when the band drops afterwards. Each test starts from the @Before state: a
 * signed-in user whose type-0 band SimBand has just disconnected.
 */
package com.dravavik.homesynch;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dravavik.bledemo.BleApplication;
import com.dravavik.bledemo.dravavik.BandTestSupport;
import com.dravavik.bledemo.notification.MyBootReceiver;
import com.dravavik.bledemo.utils.PrefUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

import com.zjw.zhbraceletsdk.service.ZhBraceletService;

import bandsim.SimBand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** After boot the app's service shows the band's state and brings a dropped IDO band (type 0) back. */
@RunWith(RobolectricTestRunner.class)
public class FloatingViewServiceTest {
    /**
     * Application context, set again before each test.
     */
    private Context context;

    @Before
    public void pairedBand() {
        context = RuntimeEnvironment.getApplication();
        // The band is first paired and connected so its details are stored, then dropped, so the
        // service begins at "Disconnected" and has to reconnect it.
        BandTestSupport.signedInWithConnectedBand(context, 0);
        SimBand.get().disconnect(); // the band dropped
    }

    /**
     * Returns null until the service has called startForeground; otherwise it returns the
     * notification's EXTRA_TEXT, such as "Connected".
     */
    private static String state(FloatingViewService service) {
        Notification n = Shadows.shadowOf(service).getLastForegroundNotification();
        return n == null ? null : n.extras.getString(Notification.EXTRA_TEXT);
    }

    @Test
    public void afterBootTheServiceReconnectsTheStoredBandAndShowsIt() throws Exception {
        // The receiver is called directly, and the service start it asks for is recorded by the
        // shadow application rather than run.
        new MyBootReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent start = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(FloatingViewService.class.getName(), start.getComponent().getClassName());

        // Builds the service from the receiver's own intent; startCommand(0, 1) passes flags 0 and
        // start id 1.
        FloatingViewService service = Robolectric.buildService(FloatingViewService.class, start).create().startCommand(0, 1).get();
        assertEquals("Disconnected", state(service));
        // Polls up to 100 rounds of a 50 ms real sleep plus 100 ms of main-looper time, about 5 s
        // of wall time at most. The sleep lets the service's background thread run, and idling
        // delivers what it posts to the main thread.
        for (int i = 0; i < 100 && !SimBand.get().isConnected(); i++) {
            Thread.sleep(50); // the service's timer thread asks for the stored band
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(SimBand.get().isConnected());
        // One more second of looper time lets the new state reach the notification.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Connected", state(service));
        service.onDestroy();
    }

    @Test
    public void noStoredBandNoService() {
        // An empty stored device name leaves the receiver with nothing to reconnect, so no start
        // is recorded.
        PrefUtil.save(context, "com.zeroner.app.ACTION_DEVICE_NAME", "");
        new MyBootReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    /** A stopped service no longer follows the band: the band dropping after the stop shows no state of the stopped service. */
    private void stoppedServiceIgnoresTheBand(int bandType) {
        BandTestSupport.signedInWithConnectedBand(context, bandType);
        ServiceController<FloatingViewService> controller = Robolectric.buildService(FloatingViewService.class).create().startCommand(0, 1);
        // Idling lets the started service pick up the connected band before it is destroyed.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        FloatingViewService service = controller.get();
        controller.destroy();
        // Baseline taken after destruction; the final check compares against it, so it also passes
        // when both values are null.
        String shown = state(service);
        SimBand.get().disconnect();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(shown, state(service));
    }

    @Test
    public void aStoppedServiceNoLongerFollowsAVpBand() {
        stoppedServiceIgnoresTheBand(2);
    }

    @Test
    public void aStoppedServiceNoLongerFollowsAZhBand() {
        BleApplication app = (BleApplication) context;
        // For band type 3 the app binds ZhBraceletService. The shadow is given this instance's
        // binder so the app's bindService connects to it, and the idle that follows delivers the
        // connection.
        ZhBraceletService zh = Robolectric.buildService(ZhBraceletService.class).create().get();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ZhBraceletService.class), zh.onBind(null));
        app.openBleService(); // as Android binds the band's service
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        stoppedServiceIgnoresTheBand(3);
    }
}
