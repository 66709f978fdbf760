package com.dravavik.bledemo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.caltalio.WelcomeBandSetUp;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;

/** Job 58: screens take the dark or the light theme from the stored "dark_theme" flag. */
@RunWith(RobolectricTestRunner.class)
public class ThemeTest {

    private static int themeOfSetupScreen(Context context) {
        Activity screen = Robolectric.buildActivity(WelcomeBandSetUp.class,
                new Intent(context, WelcomeBandSetUp.class).putExtra("by_from", "navigate")).setup().get();
        return Shadows.shadowOf(screen).callGetThemeResId();
    }

    @Test
    public void darkFlagSwitchesScreensToBlackTheme() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(R.style.WhiteTheme, themeOfSetupScreen(context));
        PrefUtil.save(context, "dark_theme", true);
        assertEquals(R.style.BlackTheme, themeOfSetupScreen(context));
    }
}
