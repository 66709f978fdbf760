/*
 * Robolectric tests of profile entry and the profile photo against the server from ServerTest.
 * meUser posts JSON straight to the server's MeUser endpoint to register, log in and read the
 * stored profile, and custom picks one named field from that profile's custom array. tap,
 * setInDialog and fillForm drive the form as a user does, tapping the row around a view and
 * filling the dialogs it opens. The tests check that a form filled before sign-in reaches the
 * account, that the side menu opens the graph screen, and that a cropped gallery photo is uploaded
 * and returned at the next sign-in. Others cover incomplete forms and unit spinners.
 */
package com.dravavik.userlogin;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.MainWristActivity;
import com.dravavik.more.AnalysisGraphActivity;
import com.dravavik.more.ProfileInfoPrompt;
import com.dravavik.tabView.NavigationFragment;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import appserver.ServerTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Profile values entered on ProfileInfo reach the account through updateProfile; a signed-in user's Profile Setup and photo. */
public class ProfileInfoTest extends ServerTest {

    /**
     * Serves both registration and login, with the action inside the JSON body; the reply is
     * parsed as a JSON object, and parsing fails if it is not one.
     */
    private JsonObject meUser(String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port()
                + "/me_users/MeUser/meuser/x").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /**
     * Returns the value of the first custom field with the given name, or null; the polling loop
     * below reads null as "not arrived yet".
     */
    private static String custom(JsonObject profile, String name) {
        for (JsonElement f : profile.getAsJsonArray("custom")) {
            if (name.equals(f.getAsJsonObject().get("name").getAsString())) return f.getAsJsonObject().get("value").getAsString();
        }
        return null;
    }

    /** Taps the row that holds the given label or value, as a user taps what the screen shows. */
    private static void tap(Activity screen, int shown) {
        ((android.view.View) screen.findViewById(shown).getParent()).performClick();
    }

    /** Taps a row by its label and sets the value in the dialog it opens ("Set"); a weight such as "142 lbs" picks Pounds first. */
    private static void setInDialog(Activity screen, int label, String main, String inches) {
        tap(screen, label);
        Dialog d = ShadowDialog.getLatestDialog();
        // Only weights ending in " lbs" switch to the spinner's second entry. The idles before and
        // after let the selection be handled before the number is typed.
        if (main.endsWith(" lbs")) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            ((Spinner) d.findViewById(R.id.spinner)).setSelection(1);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        ((EditText) d.findViewById(R.id.etFeet)).setText(main.split(" ")[0]);
        // Inches are typed only for height; weights pass null and leave that field alone.
        if (inches != null) ((EditText) d.findViewById(R.id.etInches)).setText(inches);
        d.findViewById(R.id.tvSet).performClick();
    }

    /** Fills every row of the form as a user does: gender prompt, birth date, height in feet and inches, weights, loss per month. */
    static void fillForm(ProfileInfo profile, int gender, int year, int month, int day, String feet, String inches, String weight, String target) {
        tap(profile, R.id.tvGender);
        // The gender row starts GenderPrompt. The test builds that screen from the recorded
        // intent, taps the chosen option and hands its result back to the form, as the system
        // would.
        Intent ask = Shadows.shadowOf(profile).getNextStartedActivity();
        GenderPrompt prompt = Robolectric.buildActivity(GenderPrompt.class, ask).setup().get();
        tap(prompt, gender);
        Shadows.shadowOf(profile).receiveResult(ask, Activity.RESULT_OK, Shadows.shadowOf(prompt).getResultIntent());

        tap(profile, R.id.tvAge);
        DatePickerDialog age = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based in DatePickerDialog, so 5 in the test below is June.
        age.updateDate(year, month, day);
        age.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the date callback update the form before the next row is tapped.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        setInDialog(profile, R.id.tvHeight, feet, inches);
        setInDialog(profile, R.id.tvCurrentWeight, weight, null);
        setInDialog(profile, R.id.tvTargetWeight, target, null);
        // The last row is confirmed with whatever value its dialog already shows.
        tap(profile, R.id.tvEnter5);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSet).performClick();
    }

    @Test
    public void profileEnteredBeforeSignInIsSentToAccountWithoutProfile() throws Exception {
        String login = "{\"action\":\"login\",\"email\":\"fay@fit.example\",\"password\":\"pw6\"}";
        // Registers the account first, so the sign-in later in the test succeeds.
        meUser("{\"action\":\"registration\",\"email\":\"fay@fit.example\",\"password\":\"pw6\",\"firstname\":\"Fay\"}");

        ProfileInfo profile = Robolectric.buildActivity(ProfileInfo.class).setup().get();
        // 5 ft 7 in is 67 inches, the height asserted below; 58.5 has no lbs suffix, so it stays
        // in the default unit.
        fillForm(profile, R.id.female_text, 1990, 5, 15, "5", "7", "58.5", "55");

        // the complete form moves on to the account screen; the user has an account and signs in
        Intent next = Shadows.shadowOf(profile).getNextStartedActivity();
        assertEquals(SignUpActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Female", UserDetailEntity.getInstance(profile).getGender());
        assertEquals(67f, UserDetailEntity.getInstance(profile).getHeight(), 0.01f);
        assertEquals(58.5f, UserDetailEntity.getWeight(), 0.01f);

        Activity signIn = Robolectric.buildActivity(SignUpActivity.class,
                new Intent(profile, SignUpActivity.class).putExtra("from", "Login")).setup().get();
        ((EditText) signIn.findViewById(R.id.etName)).setText("Fay");
        ((EditText) signIn.findViewById(R.id.etEmail)).setText("fay@fit.example");
        ((EditText) signIn.findViewById(R.id.etPassword)).setText("pw6");
        signIn.findViewById(R.id.tv_next).performClick();

        JsonObject stored = null;
        // Polls up to 200 times at 25 ms until the account's profile holds a weight, since the
        // update reaches the server after sign-in returns.
        for (int i = 0; i < 200 && (stored == null || custom(stored, "weight") == null); i++) {
            Thread.sleep(25);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            stored = meUser(login).getAsJsonObject("profile");
        }
        assertNotNull(stored);
        assertEquals("Female", stored.get("gender").getAsString());
        assertEquals(58.5f, Float.parseFloat(custom(stored, "weight")), 0.01f);
        assertEquals(67f, Float.parseFloat(custom(stored, "height")), 0.01f);
        // The signed-in account's details are also kept on the phone.
        assertEquals("fay@fit.example", new com.google.gson.Gson().fromJson(
                new AppSharedData(signIn).getMeUserDetail(), JsonObject.class).get("email").getAsString());
    }

    @Test
    public void signedInUserOpensProfileSetupAndNewPhotoComesBackAtNextSignIn() throws Exception {
        String login = "{\"action\":\"login\",\"email\":\"gil@fit.example\",\"password\":\"pw7\"}";
        // The account starts with a weight already among its custom fields.
        meUser("{\"action\":\"registration\",\"email\":\"gil@fit.example\",\"password\":\"pw7\",\"firstname\":\"Gil\","
                + "\"custom\":[{\"id\":\"HTOENW653\",\"name\":\"weight\",\"value\":\"70.0\",\"unit\":\"kgs\"}]}");
        assertNotNull(SignUpActivityTest.submit("Login", "Gil", "gil@fit.example", "pw7"));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + RuntimeEnvironment.getApplication().getPackageName()
                + "/" + R.raw.alarmsound), new ShadowMediaPlayer.MediaInfo(1000, 0));
        Activity dash = Robolectric.buildActivity(MainWristActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // the side menu's name opens Profile Setup, which shows the user's graph cards
        NavigationFragment.getInstance().getView().findViewById(R.id.tv_name).performClick();
        // The click records a start on the dashboard, and that intent builds the graph screen.
        Intent setup = Shadows.shadowOf(dash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(AnalysisGraphActivity.class, setup).setup().get();
        ViewGroup cards = screen.findViewById(R.id.graphlayout);
        // Three graph cards, with steps first.
        assertEquals(3, cards.getChildCount());
        assertEquals(screen.getString(R.string.steps), ((TextView) cards.getChildAt(0).findViewById(R.id.graphHeading)).getText().toString());

        // the menu's picture: gallery pick, crop, upload
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // The gallery click records a pick request. The test then writes a 40×40 PNG to the cache
        // and returns its file URI as the picked image.
        Activity prompt = Robolectric.buildActivity(ProfileInfoPrompt.class, new Intent(dash, ProfileInfoPrompt.class).putExtra("from", "profile")).setup().get();
        prompt.findViewById(R.id.rl_gallery).performClick();
        File png = new File(prompt.getCacheDir(), "me.png");
        try (OutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Shadows.shadowOf(prompt).receiveResult(Shadows.shadowOf(prompt).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // Handling the pick starts the cropper; its result intent is fed back to the prompt, which
        // uploads the cropped image.
        Intent crop = Shadows.shadowOf(prompt).getNextStartedActivity();
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        Shadows.shadowOf(prompt).receiveResult(crop, Activity.RESULT_OK, Shadows.shadowOf(cropper).getResultIntent());
        String pic = null;
        // Polls for about 5 s until profilepic is no longer "NA", which the loop treats as not yet
        // uploaded.
        for (int i = 0; i < 200 && (pic == null || pic.equals("NA")); i++) {
            Thread.sleep(25);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            pic = meUser(login).getAsJsonObject("profile").get("profilepic").getAsString();
        }
        assertTrue(pic.startsWith("http"));

        // next sign-in with nothing stored on the phone
        new AppSharedData(dash).setMeUserDetail("NA", "test");
        UserDetailEntity.setUserDetailEntity(null);
        assertNotNull(SignUpActivityTest.submit("Login", "Gil", "gil@fit.example", "pw7"));
        assertEquals(pic, UserDetailEntity.getInstance(dash).getPic_path());
    }

    @Test
    public void incompleteProfileStaysOnScreenAndMarksEmptyFields() {
        ProfileInfo profile = Robolectric.buildActivity(ProfileInfo.class).setup().get();
        // Only height is set, so the other rows stay empty and Next must be refused.
        setInDialog(profile, R.id.tvHeight, "5", "8");
        profile.findViewById(R.id.tvNext).performClick();
        assertNull(Shadows.shadowOf(profile).getNextStartedActivity());
        // tvEnter3, one of the rows left empty, turns to the error colour.
        assertEquals(profile.getColor(R.color.rederror), ((TextView) profile.findViewById(R.id.tvEnter3)).getCurrentTextColor());
    }

    @Test
    public void targetWeightInPoundsKeepsCurrentWeightInKilograms() {
        ProfileInfo profile = Robolectric.buildActivity(ProfileInfo.class).setup().get();
        setInDialog(profile, R.id.tvCurrentWeight, "70", null);
        // Each weight row keeps its own unit: choosing Pounds for the target leaves the current
        // weight in kgs.
        setInDialog(profile, R.id.tvTargetWeight, "140 lbs", null);
        assertEquals("kgs", UserDetailEntity.getInstance(profile).getWeightunit());
        assertEquals("lbs", UserDetailEntity.getInstance(profile).getTargetweightUnit());
    }

    @Test
    public void shortHeightInFeetSwitchedToCentimetresIsSet() {
        ProfileInfo profile = Robolectric.buildActivity(ProfileInfo.class).setup().get();
        tap(profile, R.id.tvHeight);
        Dialog d = ShadowDialog.getLatestDialog();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ((EditText) d.findViewById(R.id.etFeet)).setText("3");
        ((EditText) d.findViewById(R.id.etInches)).setText("2");
        System.setProperty("robolectric.useRealSpinnerSelection", "true"); // one selection callback, as on a phone
        ((Spinner) d.findViewById(R.id.spinner)).setSelection(1); // Centimeters: 38 in is 96.52 cm
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Cleared straight after, so later tests get the default spinner behaviour.
        System.clearProperty("robolectric.useRealSpinnerSelection");
        d.findViewById(R.id.tvSet).performClick();
        // 3 ft 2 in is 38 in, or 96.52 cm, which is shown and stored as 96: the fraction is
        // dropped rather than rounded up to 97.
        assertEquals("96 cms", ((TextView) profile.findViewById(R.id.tvEnter2)).getText().toString());
        assertEquals(96f, UserDetailEntity.getInstance(profile).getHeight(), 0.01f);
    }
}
