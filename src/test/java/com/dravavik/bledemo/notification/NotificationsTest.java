/*
 * Checks that notifications and incoming calls are forwarded to a type 0 band paired through
 * BandTestSupport, reading what was sent from SimBand's ido.last_message setting. Setup installs a
 * package named Chat and creates NotificationListenerExampleService, connecting it by hand. The
 * post helper then feeds that service one notification. The tests choose apps on
 * NotificationActivity and ListInstalledApp, ring the phone through CallReceiver, and check that
 * an app's choice is kept per stored band address.
 */
package com.dravavik.bledemo.notification;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dravavik.bledemo.dravavik.BandTestSupport;
import com.dravavik.bledemo.utils.PrefUtil;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.ido.ble.protocol.model.NewMessageInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import bandsim.SimBand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Chosen apps' notifications and incoming calls reach a connected IDO band (type 0). */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    private Context context;
    private NotificationListenerExampleService listener;

    @Before
    public void connectedIdoBand() {
        context = RuntimeEnvironment.getApplication();
        BandTestSupport.signedInWithConnectedBand(context, 0);
        // A package with the name Chat is installed so that ListInstalledApp has a row the tests
        // can find by that text.
        PackageInfo chat = new PackageInfo();
        chat.packageName = "com.example.chat";
        chat.applicationInfo = new ApplicationInfo();
        chat.applicationInfo.packageName = chat.packageName;
        chat.applicationInfo.name = "Chat";
        Shadows.shadowOf(context.getPackageManager()).installPackage(chat);
        listener = Robolectric.buildService(NotificationListenerExampleService.class).create().get();
        listener.onListenerConnected(); // the system binds the listener once access is granted
    }

    private NewMessageInfo post(String pkg, int id, String title, String text) {
        // Clearing the last message first means a null result can only come from this post sending
        // nothing, not from an older message being read.
        SimBand.get().putSetting("ido.last_message", null);
        Notification n = new Notification.Builder(context, "chat").setContentTitle(title).setContentText(text).build();
        // The arguments are the package, op package, id, no tag, uid 1000, pid 0, score 0, the
        // notification, this user and a post time of now.
        StatusBarNotification sbn = new StatusBarNotification(pkg, pkg, id, null, 1000, 0, 0, n, Process.myUserHandle(), System.currentTimeMillis());
        // The notification joins the listener's active list and is also passed to
        // onNotificationPosted, as happens when the system posts one.
        Shadows.shadowOf(listener).addActiveNotification(sbn);
        listener.onNotificationPosted(sbn);
        return (NewMessageInfo) SimBand.get().getSetting("ido.last_message");
    }

    @Test
    public void chosenAppsNotificationReachesTheBandOthersDoNot() {
        // Row 3 of the band settings list is expected to open NotificationActivity.
        Intent open = BandTestSupport.tapBandRow(3);
        assertEquals(NotificationActivity.class.getName(), open.getComponent().getClassName());
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class, open).setup().get();
        ((CompoundButton) screen.findViewById(R.id.new_whatapp)).setChecked(false);
        screen.findViewById(R.id.btn_add).performClick();
        // btn_add starts the app picker for a result, and the captured intent opens
        // ListInstalledApp below.
        Intent pick = Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;

        assertNull("not chosen yet", post("com.example.chat", 1, "Bo", "lunch?"));
        ListInstalledApp apps = Robolectric.buildActivity(ListInstalledApp.class, pick).setup().get();
        View row = null;
        // Rows are read one by one until the row showing Chat is found; the loop stops only when
        // it is.
        for (int i = 0; row == null; i++) {
            View r = BandTestSupport.row((RecyclerView) apps.findViewById(R.id.recycler_view), i);
            if ("Chat".equals(((TextView) r.findViewById(R.id.tv_app_name)).getText().toString())) row = r;
        }
        ((CompoundButton) row.findViewById(R.id.switch_button)).setChecked(true);

        // Once Chat is switched on, the band message carries the notification title as name and
        // its text as content.
        NewMessageInfo sent = post("com.example.chat", 2, "Bo", "lunch at 1?");
        assertEquals("Bo", sent.name);
        assertEquals("lunch at 1?", sent.content);
        assertNull("whatsapp switched off", post("com.whatsapp", 3, "Cy", "hi"));
        // A package left at its default setting is still forwarded.
        assertEquals("twitter keeps its default on", "news", post("com.twitter.android", 4, "T", "news").content);
    }

    @Test
    public void incomingCallShowsTheCallerOnTheBand() {
        // The shadow puts the phone in the ringing state with this number, and the receiver is
        // then called directly with the phone-state broadcast.
        Shadows.shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
                .setCallState(TelephonyManager.CALL_STATE_RINGING, "5550101");
        new CallReceiver().onReceive(context, new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "5550101"));
        NewMessageInfo sent = (NewMessageInfo) SimBand.get().getSetting("ido.last_message");
        // The band message carries the incoming number as both the name and the number.
        assertEquals("5550101", sent.name);
        assertEquals("5550101", sent.number);
    }

    /** An app chosen with one band stays on for it when it is switched off with another band. */
    @Test
    public void appSwitchedOffForAnotherBandStaysOnForThisOne() {
        // Chat is switched on under the first band's address. Storing a second address, switching
        // on and then off there, and restoring SimBand's default address shows the choice is held
        // per address.
        chatSwitch().setChecked(true);
        PrefUtil.save(context, "com.zeroner.app.ACTION_DEVICE_ADDRESS", "AA:BB:CC:DD:EE:02"); // a second band paired
        CompoundButton second = chatSwitch();
        second.setChecked(true);
        second.setChecked(false);
        PrefUtil.save(context, "com.zeroner.app.ACTION_DEVICE_ADDRESS", SimBand.DEFAULT_MAC);
        assertNotNull("still chosen for this band", post("com.example.chat", 5, "Bo", "lunch?"));
    }

    /**
     * Opens a fresh ListInstalledApp for the band address currently stored and returns the Chat
     * row's switch; the loop returns only once that row is found.
     */
    private CompoundButton chatSwitch() {
        ListInstalledApp apps = Robolectric.buildActivity(ListInstalledApp.class).setup().get();
        for (int i = 0; ; i++) {
            View r = BandTestSupport.row((RecyclerView) apps.findViewById(R.id.recycler_view), i);
            if ("Chat".equals(((TextView) r.findViewById(R.id.tv_app_name)).getText().toString())) return r.findViewById(R.id.switch_button);
        }
    }
}
