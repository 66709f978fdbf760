package com.dravavik.userlogin;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dravavik.bledemo.dravavik.AppSharedData;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.dravavik.userlogin.devices.NewBandDevices;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 2 and 3: register and sign in with e-mail through the user SDK against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {
    private AppServer server;

    @Before
    public void startServer() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        server = AppServer.start(0);
        System.setProperty("app.server", "http://127.0.0.1:" + server.port());
    }

    @After
    public void stopServer() {
        System.clearProperty("app.server");
        server.stop();
    }

    private void post(String action, String json) throws Exception {
        post(server.port(), action, json);
    }

    public static void post(int port, String action, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port
                + "/me_users/MeUser/meuser/" + action).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    /** Fills the form, taps Next, and waits for the SDK's answer on the main thread. */
    public static Intent submit(String from, String name, String email, String password) throws Exception {
        Activity screen = Robolectric.buildActivity(SignUpActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SignUpActivity.class).putExtra("from", from)).setup().get();
        ((EditText) screen.findViewById(R.id.etName)).setText(name);
        ((EditText) screen.findViewById(R.id.etEmail)).setText(email);
        ((EditText) screen.findViewById(R.id.etPassword)).setText(password);
        screen.findViewById(R.id.tv_next).performClick();
        for (int i = 0; i < 100; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && !next.getComponent().getPackageName().startsWith("org.robolectric")) return next;
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void signInWithAccountOnServerLoadsProfileAndOpensBandPicker() throws Exception {
        post("registration", "{\"action\":\"registration\",\"email\":\"ann@fit.example\",\"password\":\"pw1\",\"firstname\":\"Ann\","
                + "\"custom\":[{\"id\":\"HTOENW653\",\"name\":\"weight\",\"value\":\"61.0\",\"unit\":\"kg\"}]}");
        Intent next = submit("Login", "Ann", "ann@fit.example", "pw1");
        assertNotNull(next);
        assertEquals(NewBandDevices.class.getName(), next.getComponent().getClassName());
        assertTrue(new AppSharedData(RuntimeEnvironment.getApplication()).isLoggedIn());
        assertEquals("ann@fit.example", UserDetailEntity.getInstance(RuntimeEnvironment.getApplication()).getEmail());
        assertEquals(61.0f, UserDetailEntity.getWeight(), 0.01f);
    }

    @Test
    public void wrongPasswordKeepsUserSignedOut() throws Exception {
        post("registration", "{\"action\":\"registration\",\"email\":\"bob@fit.example\",\"password\":\"right\",\"firstname\":\"Bob\"}");
        assertNull(submit("Login", "Bob", "bob@fit.example", "wrong"));
        assertFalse(new AppSharedData(RuntimeEnvironment.getApplication()).isLoggedIn());
    }

    @Test
    public void registrationWithFeetAndInchesSendsIdealWeightThatSignInReadsAsTarget() throws Exception {
        UserDetailEntity.setUserDetailEntity(null);
        ProfileInfo form = Robolectric.buildActivity(ProfileInfo.class).setup().get();
        ProfileInfoTest.fillForm(form, R.id.iv_male, 1984, 2, 9, "6", "1", "82.4", "76");
        assertEquals(SignUpActivity.class.getName(), Shadows.shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        UserDetailEntity user = UserDetailEntity.getInstance(form);
        assertEquals(76f, user.getTargetweight(), 0.01f);   // the typed target, kept for CongratsActivity's weeks
        assertEquals(76f, user.getIdealWeight(), 0.01f);    // BMI 22 at 73 in (185.4 cm), not at 73 cm

        Intent next = submit("Sign Up", "Cara", "cara@fit.example", "pw3");
        assertNotNull(next);
        assertEquals(CongratsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(new AppSharedData(RuntimeEnvironment.getApplication()).isLoggedIn());

        // a later sign-in reads back what registration sent: the ideal weight becomes the target
        UserDetailEntity.setUserDetailEntity(null);
        UserDetailEntity.setWeight(0, "test");
        assertNotNull(submit("Login", "Cara", "cara@fit.example", "pw3"));
        user = UserDetailEntity.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(76f, user.getTargetweight(), 0.01f);
        assertEquals(73f, user.getHeight(), 0.01f);
        assertEquals("fts", user.getHeightunit());
        assertEquals(82.4f, UserDetailEntity.getWeight(), 0.01f);
    }
}
