/*
 * Drives the sign-up and sign-in screen in Robolectric against the HTTP server that ServerTest
 * runs. Accounts are seeded or read back by posting raw JSON to the server's meuser actions. The
 * submit helper fills the form, taps Next and polls the main looper until an app activity starts.
 * The tests then check which screen opened, the logged-in flag, and the profile values the SDK
 * stored in the shared UserDetailEntity singleton.
 */
package com.dravavik.userlogin;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.dravavik.bledemo.dravavik.AppSharedData;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.dravavik.userlogin.devices.NewBandDevices;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import appserver.ServerTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Register and sign in with e-mail through the user SDK against the server stand-in. */
public class SignUpActivityTest extends ServerTest {

    /**
     * Uses the port of the server that ServerTest holds for the current test.
     */
    private String post(String action, String json) throws Exception {
        return post(server.port(), action, json);
    }

    /**
     * Static so that other tests can reach the server by port. Failing the 200 check ends the test
     * before any body is read.
     */
    public static String post(int port, String action, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port
                + "/me_users/MeUser/meuser/" + action).openConnection();
        // Turning on output makes HttpURLConnection send the JSON as a POST body instead of a GET.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Checking the status first gives a clear failure, because getInputStream throws on an
        // error status.
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Fills the form, taps Next, and waits for the SDK's answer on the main thread. */
    public static Intent submit(String from, String name, String email, String password) throws Exception {
        Activity screen = Robolectric.buildActivity(SignUpActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SignUpActivity.class).putExtra("from", from)).setup().get();
        ((EditText) screen.findViewById(R.id.etName)).setText(name);
        ((EditText) screen.findViewById(R.id.etEmail)).setText(email);
        ((EditText) screen.findViewById(R.id.etPassword)).setText(password);
        screen.findViewById(R.id.tv_next).performClick();
        // Polls up to 100 times, sleeping 50 ms between rounds, so the SDK's reply has about 5
        // seconds to come back and be posted to the main looper. Each idle runs whatever was
        // posted. Started intents whose package begins with org.robolectric belong to the test
        // framework and are skipped. Returning null means no app screen opened in that time.
        for (int i = 0; i < 100; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            // Each call consumes the intent, so every started activity is looked at once.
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
        // A null from submit is the sign that the failed login opened no screen.
        assertNull(submit("Login", "Bob", "bob@fit.example", "wrong"));
        assertFalse(new AppSharedData(RuntimeEnvironment.getApplication()).isLoggedIn());
    }

    @Test
    public void registrationInFeetAndPoundsSendsIdealWeightInPoundsAndCongratsCountsWeeksFromIt() throws Exception {
        // Clears the singleton so that the profile form starts blank rather than with an earlier
        // test's user.
        UserDetailEntity.setUserDetailEntity(null);
        ProfileInfo form = Robolectric.buildActivity(ProfileInfo.class).setup().get();
        // The height is 5 ft 6 in (66 in, per the note below), the current weight 142 lbs and the
        // target 130 lbs.
        ProfileInfoTest.fillForm(form, R.id.female_text, 1990, 4, 12, "5", "6", "142 lbs", "130 lbs");
        assertEquals(SignUpActivity.class.getName(), Shadows.shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        // 61.8 kg is about 136.2 lbs, and the 0.01 tolerance shows the value is kept to the whole
        // pound.
        assertEquals(136f, UserDetailEntity.getInstance(form).getIdealWeight(), 0.01f);   // BMI 22 at 66 in (167.6 cm) is 61.8 kg

        // The "Sign Up" origin takes the registration path, which ends on CongratsActivity instead
        // of the band picker.
        Intent next = submit("Sign Up", "Cara", "cara@fit.example", "pw3");
        assertNotNull(next);
        assertEquals(CongratsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(new AppSharedData(RuntimeEnvironment.getApplication()).isLoggedIn());
        // the server keeps the ideal weight in pounds; registration's answer makes it the target
        JsonObject stored = JsonParser.parseString(post("login", "{\"action\":\"login\",\"email\":\"cara@fit.example\",\"password\":\"pw3\"}"))
                .getAsJsonObject().getAsJsonObject("profile");
        JsonObject ideal = null;
        for (JsonElement f : stored.getAsJsonArray("custom")) if ("ideal_weight".equals(f.getAsJsonObject().get("name").getAsString())) ideal = f.getAsJsonObject();
        assertEquals(136f, ideal.get("value").getAsFloat(), 0.01f);
        assertEquals("lbs", ideal.get("unit").getAsString());
        // The target becomes the 136 lbs ideal weight, not the 130 lbs typed into the form.
        assertEquals(136f, UserDetailEntity.getInstance(form).getTargetweight(), 0.01f);

        // (142 - 136) lbs at half a unit a week
        Activity congrats = Robolectric.buildActivity(CongratsActivity.class, next).setup().get();
        // 142 − 136 = 6 lbs, and 6 / 0.5 gives 12 weeks.
        assertEquals("12 Weeks", ((TextView) congrats.findViewById(R.id.tvTargetAmount)).getText().toString());
    }
}
