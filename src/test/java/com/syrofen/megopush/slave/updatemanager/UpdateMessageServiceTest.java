package com.syrofen.megopush.slave.updatemanager;

import android.app.Application;
import android.app.NotificationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dravavik.userlogin.UserDetailEntity;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.MegoAuthorizer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import appserver.AppServer;

import static org.junit.Assert.assertEquals;

/** Job 55: a push message names a notification; the app fetches it from the push service and shows it in the tray. */
@RunWith(RobolectricTestRunner.class)
public class UpdateMessageServiceTest {
    private AppServer server;

    @Before
    public void startServer() {
        server = AppServer.start(0);
        System.setProperty("app.server", "http://127.0.0.1:" + server.port());
    }

    @After
    public void stopServer() {
        System.clearProperty("app.server");
        server.stop();
    }

    private static void idleWhile(java.util.function.BooleanSupplier busy) throws Exception {
        for (int i = 0; i < 200 && busy.getAsBoolean(); i++) {
            Thread.sleep(25);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void messageBecomesTrayNotificationWithThePushServicesText() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserDetailEntity.getInstance(app).setEmail("jo@fit.example", "test");
        new MegoAuthorizer(app).initializeSdk();
        AuthorisedPreference auth = new AuthorisedPreference(app);
        idleWhile(() -> auth.getString("megopushkey").isEmpty());

        // the platform keeps a push on its trials service
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port()
                + "/me_push/Mepushtrialservices/mepushtrials").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"notification_id\":\"N7\",\"pushType\":\"notification\",\"notificationtype\":\"trial\",\"header\":\"Walk more\","
                    + "\"text\":\"1000 steps to go\",\"imageurl\":\"NA\",\"status\":\"NA\",\"strict\":\"0\",\"redirectionLink\":\"NA\","
                    + "\"time\":1765929600000}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());

        Bundle message = new Bundle();
        message.putString("notification_id", "N7");
        message.putString("notificationtype", "trial");
        Robolectric.buildService(UpdateMessageService.class).create().get().onMessageReceived("sender", message);
        NotificationManager tray = app.getSystemService(NotificationManager.class);
        idleWhile(() -> Shadows.shadowOf(tray).size() == 0);
        assertEquals(1, Shadows.shadowOf(tray).size());
        View shown = Shadows.shadowOf(tray).getAllNotifications().get(0).contentView.apply(app, null);
        assertEquals("Walk more", ((TextView) shown.findViewById(R.id.content_title)).getText().toString());
        assertEquals("1000 steps to go", ((TextView) shown.findViewById(R.id.content_subtitle)).getText().toString());
    }
}
