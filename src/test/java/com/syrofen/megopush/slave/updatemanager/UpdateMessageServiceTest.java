/*
 * Drives the push pipeline end to end against the local test server inherited from ServerTest. A
 * helper signs the device in, stores a notification body on the push service over HTTP, then hands
 * UpdateMessageService a message carrying only the notification id and type, so the service has to
 * fetch everything else itself. Each test then polls the main looper until the expected effect
 * appears (a tray notification, a started activity or stored device ids) and checks its text, link
 * or target class. One test instead starts from sign-up and the dashboard, and checks that the
 * registration service runs and records the push tokens.
 */
package com.syrofen.megopush.slave.updatemanager;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dravavik.bledemo.dravavik.MainWristActivity;
import com.dravavik.dao.DaoHandler;
import com.dravavik.userlogin.SignUpActivityTest;
import com.dravavik.userlogin.UserDetailEntity;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.megoauth.MegoHttp;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.android.gms.iid.InstanceID;
import com.syrofen.megopush.EventDesktopNotification;
import com.syrofen.megopush.TrialDesktopNotification;
import com.syrofen.megopush.slave.sdkpreference.SharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.TreeSet;

import appserver.ServerTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** A push message names a notification; the app fetches it from the push service and shows it in the tray. */
public class UpdateMessageServiceTest extends ServerTest {

    /**
     * Polls until busy reports false or 200 rounds of 25 ms have passed (about 5 s), idling the
     * main looper each round so callbacks posted by background work get to run; it never fails on
     * timeout, so the caller's assertion reports it.
     */
    private static void idleWhile(java.util.function.BooleanSupplier busy) throws Exception {
        for (int i = 0; i < 200 && busy.getAsBoolean(); i++) {
            Thread.sleep(25);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Signs the device in to the platform, keeps the push on the trials service, and delivers a message naming it. */
    private Application deliver(String id, String push) throws Exception {
        // Defaults to the trial type and the trials service path; the event test uses the
        // four-argument overload instead.
        return deliver(id, "trial", "Mepushtrialservices/mepushtrials", push);
    }

    /**
     * The push argument is spliced raw into the JSON body after the fixed fields, so it must be
     * one or more comma-separated key/value pairs without braces; a key given there that is also
     * fixed, such as redirectionLink, appears twice in the body.
     */
    private Application deliver(String id, String type, String service, String push) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserDetailEntity.getInstance(app).setEmail("jo@fit.example", "test");
        new MegoAuthorizer(app).initializeSdk();
        AuthorisedPreference auth = new AuthorisedPreference(app);
        // Waits until the SDK initialisation has stored megopushkey before the notification is
        // posted and the message delivered.
        idleWhile(() -> auth.getString("megopushkey").isEmpty());
        // Stores the full notification on the test server under /me_push/ plus the service path,
        // where the service can look it up by id.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port()
                + "/me_push/" + service).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"notification_id\":\"" + id + "\",\"notificationtype\":\"" + type + "\",\"imageurl\":\"NA\",\"status\":\"NA\","
                    + "\"strict\":\"0\",\"redirectionLink\":\"NA\",\"time\":1765929600000," + push + "}").getBytes(StandardCharsets.UTF_8));
        }
        // Anything but 200 means the body was not stored, and the later checks would only time
        // out.
        assertEquals(200, c.getResponseCode());
        // The delivered bundle carries just the id and type, so every text the tests check must
        // come from the fetched notification.
        Bundle message = new Bundle();
        message.putString("notification_id", id);
        message.putString("notificationtype", type);
        // Calls the message callback directly on a created service rather than going through the
        // push library.
        Robolectric.buildService(UpdateMessageService.class).create().get().onMessageReceived("sender", message);
        return app;
    }

    @Test
    public void dashboardRegistersThisDevicesPushTokenWithThePlatform() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both are held in static fields, so clearing them gives this test a fresh database and no
        // cached user.
        DaoHandler.daoHandler = null;
        UserDetailEntity.setUserDetailEntity(null);
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        SignUpActivityTest.submit("Sign Up", "Max", "max@fit.example", "pw12");
        // Gives the shadow media player a 1000 ms length for the raw alarm sound; the shadow
        // player cannot handle a data source it has no media info for.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName()
                + "/" + R.raw.alarmsound), new ShadowMediaPlayer.MediaInfo(1000, 0));
        Robolectric.buildActivity(MainWristActivity.class).setup();
        Intent started;
        // The dashboard may start other services first, so started services are taken one by one
        // until the registration service's intent comes up; if none ever appears, started is null
        // and the loop ends with an exception.
        do {
            idleWhile(() -> Shadows.shadowOf(app).peekNextStartedService() == null);
            started = Shadows.shadowOf(app).getNextStartedService();
        } while (!UpdateRegistrationService.class.getName().equals(started.getComponent().getClassName()));
        // Robolectric does not run started services by itself, so the captured intent is replayed
        // through create and startCommand.
        Robolectric.buildService(UpdateRegistrationService.class, started).create().startCommand(0, 1);
        SharedPreference push = new SharedPreference(app);
        // The first-time flag is cleared once registration has finished.
        idleWhile(push::getFirstTime);
        assertFalse(push.getFirstTime());
        // The token stored as pushdeviceid must equal the one InstanceID returns for the app's
        // sender id.
        assertEquals(InstanceID.getInstance(app).getToken(app.getString(R.string.senderID), "GCM"),
                new AuthorisedPreference(app).getString("pushdeviceid"));
        // and its Firebase token with the push service (setdeviceid), which keeps the ids it was sent
        JsonArray ids = new JsonArray();
        // Asks the test server's setdeviceid action for this email until its data array is
        // non-empty, with the same 200 x 25 ms limit as idleWhile.
        for (int i = 0; i < 200 && ids.size() == 0; i++) {
            Thread.sleep(25);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            ids = JsonParser.parseString(MegoHttp.postNow("http://127.0.0.1:" + server.port() + "/MasterService/service/",
                    "{\"action\":\"setdeviceid\",\"email\":\"max@fit.example\"}")).getAsJsonObject().getAsJsonArray("data");
        }
        // Exactly one id is kept, and it is not empty.
        assertEquals(1, ids.size());
        assertFalse(ids.get(0).getAsString().isEmpty());
    }

    @Test
    public void messageBecomesTrayNotificationWithThePushServicesText() throws Exception {
        // The header and text exist only in the posted body, so finding them in the tray shows the
        // notification was fetched.
        Application app = deliver("N7", "\"pushType\":\"notification\",\"header\":\"Walk more\",\"text\":\"1000 steps to go\"");
        NotificationManager tray = app.getSystemService(NotificationManager.class);
        idleWhile(() -> Shadows.shadowOf(tray).size() == 0);
        assertEquals(1, Shadows.shadowOf(tray).size());
        // Inflates the notification's custom content view so its title and subtitle can be read
        // from the layout.
        View shown = Shadows.shadowOf(tray).getAllNotifications().get(0).contentView.apply(app, null);
        assertEquals("Walk more", ((TextView) shown.findViewById(R.id.content_title)).getText().toString());
        assertEquals("1000 steps to go", ((TextView) shown.findViewById(R.id.content_subtitle)).getText().toString());
    }

    @Test
    public void eachTrayNotificationOpensItsOwnLink() throws Exception {
        Application app = deliver("N9", "\"pushType\":\"notification\",\"header\":\"Walk more\",\"text\":\"1000 steps to go\",\"redirectionLink\":\"http://fit.example/walk\"");
        // A second notification with another link; each content intent must carry its own link
        // extra.
        deliver("N10", "\"pushType\":\"notification\",\"header\":\"Sleep early\",\"text\":\"8 hours tonight\",\"redirectionLink\":\"http://fit.example/sleep\"");
        NotificationManager tray = app.getSystemService(NotificationManager.class);
        idleWhile(() -> Shadows.shadowOf(tray).size() < 2);
        // A sorted set makes the check independent of tray order, and two intents with the same
        // link would collapse to one entry and fail it.
        Set<String> links = new TreeSet<>();
        for (Notification n : Shadows.shadowOf(tray).getAllNotifications()) {
            links.add(Shadows.shadowOf(n.contentIntent).getSavedIntent().getStringExtra("link"));
        }
        assertEquals("[http://fit.example/sleep, http://fit.example/walk]", links.toString());
    }

    @Test
    public void promptOpensItsOwnScreenInsteadOfTheTray() throws Exception {
        Application app = deliver("N8", "\"pushType\":\"prompt\",\"promptId\":\"1\",\"header\":\"Drink water\",\"text\":\"2 glasses left\"");
        // A prompt starts an activity rather than posting to the tray.
        idleWhile(() -> Shadows.shadowOf(app).peekNextStartedActivity() == null);
        Intent shown = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(TrialDesktopNotification.class.getName(), shown.getComponent().getClassName());
        Activity prompt = Robolectric.buildActivity(TrialDesktopNotification.class, shown).setup().get();
        assertEquals("Drink water", ((TextView) prompt.findViewById(R.id.title)).getText().toString());
        // Nothing was posted to the tray for the prompt.
        assertEquals(0, Shadows.shadowOf(app.getSystemService(NotificationManager.class)).size());
    }

    @Test
    public void eventPromptOpensTheEventScreen() throws Exception {
        // Uses the event type and the event service path, with two actions whose content labels
        // the event screen's buttons.
        Application app = deliver("E1", "event", "Eventservices/mepushevents", "\"pushType\":\"prompt\",\"promptId\":\"3\",\"header\":\"Run day\",\"text\":\"5 km today\","
                + "\"actions\":[{\"content\":\"Join run\",\"action_type\":\"url\"},{\"content\":\"Tell a friend\",\"action_type\":\"share\"}]");
        idleWhile(() -> Shadows.shadowOf(app).peekNextStartedActivity() == null);
        Intent shown = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(EventDesktopNotification.class.getName(), shown.getComponent().getClassName());
        Activity prompt = Robolectric.buildActivity(EventDesktopNotification.class, shown).setup().get();
        assertEquals("5 km today", ((TextView) prompt.findViewById(R.id.tv_header_desc)).getText().toString());
        // the two action buttons read their actions' content
        assertEquals("Join run", ((TextView) prompt.findViewById(R.id.tv_action1)).getText().toString());
        assertEquals("Tell a friend", ((TextView) prompt.findViewById(R.id.tv_action2)).getText().toString());
    }
}
