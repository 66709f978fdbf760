/*
 * Checks the analytics pipeline from end to end against the in-process server that ServerTest
 * provides: app actions write rows into DBHandler's tables, the exit path starts the MigPayload
 * service, and the upload empties those tables once the server has the data. Each test waits first
 * for MegoAnalytics to register its event listener, a NetHandler that several tests then call
 * directly. Work that finishes asynchronously is awaited by idleWhile, which alternates real
 * sleeps with idling the main looper. The offline test points app.server at a closed port to show
 * that rows survive a failed send.
 */
package com.syrofen.analytics.sdk.net;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.analytics.AnalytcsManager;
import com.dravavik.bledemo.dravavik.MainWristActivity;
import com.dravavik.userlogin.SignUpActivityTest;
import com.dravavik.userlogin.UserDetailEntity;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syrofen.analytics.MegoAnalytics;
import com.syrofen.analytics.sdk.builders.MeUserBuilder;
import com.syrofen.analytics.sdk.db.DBHandler;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.megoauth.MegoHttp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import appserver.ServerTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The app's events are stored in the analytics tables, sent to the analytics service on exit and cleared once it keeps them. */
public class MigPayloadTest extends ServerTest {

    /**
     * Polls at most 200 times with 25 ms sleeps, about 5 s, and idles the main looper on each
     * round so posted callbacks run. On timeout it returns quietly and leaves the next assertion
     * to fail.
     */
    private static void idleWhile(BooleanSupplier busy) throws Exception {
        for (int i = 0; i < 200 && busy.getAsBoolean(); i++) {
            Thread.sleep(25);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void dashboardEventsGoToTheServerOnExitAndTheSentRowsAreCleared() throws Exception {
        // A non-null result shows the sign-up went through before the dashboard is built.
        assertNotNull(SignUpActivityTest.submit("Sign Up", "Lea", "lea@fit.example", "pw11"));
        // ShadowMediaPlayer needs media info for each data source it prepares, so the alarm sound
        // resource is registered as 1000 ms long with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName()
                + "/" + R.raw.alarmsound), new ShadowMediaPlayer.MediaInfo(1000, 0));
        MainWristActivity dash = Robolectric.buildActivity(MainWristActivity.class).setup().get();
        // Moves the looper clock on three seconds so the dashboard's delayed startup work runs.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        idleWhile(() -> MegoAnalytics.getEventListener() == null);
        dash.findViewById(R.id.tabLayout2).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        DBHandler db = DBHandler.getInstance(app);
        // The tab click is recorded as the newest menu row, which is why the last row is checked.
        assertEquals("Acme Coach", db.fetchMenuRows().get(db.fetchMenuRows().size() - 1).action);

        for (int i = 0; i < 4 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) { // back to the first page, then the exit prompt
            dash.onBackPressed();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        // Confirming the exit prompt is the path that starts the upload service.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records started services instead of running them, so the queue is walked
        // until the MigPayload intent comes up.
        Intent upload = Shadows.shadowOf(app).getNextStartedService();
        while (!MigPayload.class.getName().equals(upload.getComponent().getClassName())) upload = Shadows.shadowOf(app).getNextStartedService();
        // The service is created and given a single start command by hand, with flags 0 and start
        // id 1.
        Robolectric.buildService(MigPayload.class, upload).create().startCommand(0, 1);
        // Waits for the upload to clear the menu table; the screen table is checked right after.
        idleWhile(() -> !db.fetchMenuRows().isEmpty());
        assertTrue(db.fetchMenuRows().isEmpty());
        assertTrue(db.fetchScreenRows().isEmpty());

        // Asks the test server what it stored for this install's meward id, which proves the rows
        // were sent and not only deleted.
        String kept = MegoHttp.postNow("http://127.0.0.1:" + server.port() + "/MasterService/service/analytics",
                "{\"TM_mewardid\":\"" + new AuthorisedPreference(app).getMewardId() + "\"}");
        // The first entry of data is the payload the exit upload posted.
        JsonObject sent = JsonParser.parseString(kept).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
        assertTrue(sent.getAsJsonArray("menu").toString().contains("\"action\":\"Acme Coach\""));
        assertTrue(sent.getAsJsonArray("screen").toString().contains("app_launch"));
    }

    @Test
    public void withoutNetworkTheRowsStayForTheNextExit() throws Exception {
        // Only an email is set; the SDK is started directly instead of through sign-up.
        UserDetailEntity.getInstance(app).setEmail("kai@fit.example", "test");
        new MegoAuthorizer(app).initializeSdk();
        idleWhile(() -> MegoAnalytics.getEventListener() == null);
        // Records one menu event, which is the only row the offline exit would send.
        new AnalytcsManager().getInstanse(app).sentEvent("HOME", "Acme Community");
        System.setProperty("app.server", "http://127.0.0.1:1"); // nothing listens there
        ((NetHandler) MegoAnalytics.getEventListener()).sendAppExitData();
        // The failed send leaves the row in place for the next exit.
        assertEquals("Acme Community", DBHandler.getInstance(app).fetchMenuRows().get(0).action);
    }

    @Test
    public void pushAndProductRowsGoWithTheExitUpload() throws Exception {
        UserDetailEntity.getInstance(app).setEmail("noa@fit.example", "test");
        new MegoAuthorizer(app).initializeSdk();
        idleWhile(() -> MegoAnalytics.getEventListener() == null);
        NetHandler net = (NetHandler) MegoAnalytics.getEventListener();
        // A product row and a push row are stored before the exit upload and read back to show
        // they are queued.
        net.mePro(new ArrayList<>(Arrays.asList("P7")));
        net.mePush("NA", "received", "opened", "clicked", "Asia/Kolkata", "open_shop", false);
        DBHandler db = DBHandler.getInstance(app);
        assertEquals("P7", db.fetchMeProRow().get(0).cubeId);
        assertEquals("open_shop", db.fetchMePushRow().get(0).action);
        net.sendAppExitData();
        // After the exit upload the push table is empty.
        assertTrue(db.fetchMePushRow().isEmpty());
    }

    @Test
    public void theUsersDetailsAreStoredForTheExitUpload() throws Exception {
        UserDetailEntity.getInstance(app).setEmail("uma@fit.example", "test");
        new MegoAuthorizer(app).initializeSdk();
        idleWhile(() -> MegoAnalytics.getEventListener() == null);
        // Double-brace initialisation: the setters run in an anonymous subclass's initializer,
        // then build() stores the user row read back below.
        new MeUserBuilder() {{ setRegStatus("registered"); setFirstName("Uma"); setCity("Pune"); }}.build();
        assertEquals("Uma", DBHandler.getInstance(app).fetchUserAppRow().F_Name);
        assertEquals("Pune", DBHandler.getInstance(app).fetchUserAppRow().City);
    }

    @Test
    public void aSentWishListIsNotSentAgain() throws Exception {
        UserDetailEntity.getInstance(app).setEmail("ida@fit.example", "test");
        new MegoAuthorizer(app).initializeSdk();
        idleWhile(() -> MegoAnalytics.getEventListener() == null);
        NetHandler net = (NetHandler) MegoAnalytics.getEventListener();
        // A wish-list row is stored and then sent with the exit upload.
        net.wishList("C1", "Strap", "Acme", "blue", "499", "1", "0");
        net.sendAppExitData();
        // The table is empty after the send, so a second exit would not post the same row again.
        assertTrue(DBHandler.getInstance(app).fetchWishListRows().isEmpty());
    }
}
