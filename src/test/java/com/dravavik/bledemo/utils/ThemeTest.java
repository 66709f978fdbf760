/*
 * Builds real screens under Robolectric and reads which theme and action bar they end up with
 * after the "dark_theme" flag is saved through PrefUtil. The first test compares
 * WelcomeBandSetUp's theme before and after the flag is set. The second opens two screens under
 * both flag values and checks that each gets a support action bar with a custom view.
 */
package com.dravavik.bledemo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import android.support.v7.app.AppCompatActivity;

import com.caltalio.WelcomeBandSetUp;
import com.dravavik.userlogin.ForgotPasswordActivity;
import com.telvetia.IndexDescriptionActivity;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Screens take the dark or the light theme from the stored "dark_theme" flag. */
@RunWith(RobolectricTestRunner.class)
public class ThemeTest {

    /**
     * WelcomeBandSetUp is opened with the "by_from" extra set to "navigate", and callGetThemeResId
     * returns the theme resource that the activity set on itself.
     */
    private static int themeOfSetupScreen(Context context) {
        Activity screen = Robolectric.buildActivity(WelcomeBandSetUp.class,
                new Intent(context, WelcomeBandSetUp.class).putExtra("by_from", "navigate")).setup().get();
        return Shadows.shadowOf(screen).callGetThemeResId();
    }

    @Test
    public void darkFlagSwitchesScreensToBlackTheme() {
        Context context = RuntimeEnvironment.getApplication();
        // With no flag saved yet, the screen takes WhiteTheme.
        assertEquals(R.style.WhiteTheme, themeOfSetupScreen(context));
        PrefUtil.save(context, "dark_theme", true);
        assertEquals(R.style.BlackTheme, themeOfSetupScreen(context));
    }

    /** A ShadowActionBar screen uses the window's bar; a ShadowActionbarCoins screen keeps working beside it. */
    @Test
    public void screensGetASupportActionBarInBothThemes() {
        Context context = RuntimeEnvironment.getApplication();
        // Each flag value is saved before both screens are built, so every screen is checked once
        // light and once dark.
        for (boolean dark : new boolean[]{false, true}) {
            PrefUtil.save(context, "dark_theme", dark);
            AppCompatActivity plain = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
            assertNotNull(plain.getSupportActionBar().getCustomView());
            AppCompatActivity coins = Robolectric.buildActivity(IndexDescriptionActivity.class,
                    new Intent(context, IndexDescriptionActivity.class).putExtra("whichOpen", "hrv")).setup().get();
            // The title view is found by an id from mig.mebase.handler.R, not from the app's own
            // R.
            android.widget.TextView title = coins.getSupportActionBar().getCustomView().findViewById(mig.mebase.handler.R.id.txtRecipes);
            assertEquals("Index Description", title.getText().toString());
        }
    }
}
