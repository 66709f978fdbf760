/*
 * Exercises the dashboard's drinks page in Robolectric. signIn prepares preferences for a
 * logged-in user without a band and registers the raw sounds with the media player shadow.
 * openDrinksPage builds MainWristActivity and moves TabListFragment's static pager to the drinks
 * page. Glass taps on the card are checked against the daily total in WaterDaoImpl, the per-glass
 * rows in WaterDaoWithTimeImpl and the AppSyncImpl queue. The settings tests walk through prompts
 * with follow and feed each prompt's result code back with answer. The static dashboard field
 * keeps the last controller so a test can pause and resume it.
 */
package com.dravavik.water;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.FitSharedPrefreces;
import com.dravavik.bledemo.dravavik.MainWristActivity;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.dao.DaoHandler;
import com.dravavik.tabView.TabListFragment;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.google.gson.Gson;
import com.syrofen.activities.ProfileDetailsResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Glasses of water added and removed on the dashboard's drinks page. */
@RunWith(RobolectricTestRunner.class)
public class WaterCardTest {
    /**
     * Set anew before each test from the current Robolectric application.
     */
    private Context context;

    @Before
    public void signedIn() {
        context = signIn();
    }

    /** A signed-in user who chose "no device"; the dashboard's sounds are known to the media player. */
    public static Context signIn() {
        Context context = RuntimeEnvironment.getApplication();
        DaoHandler.daoHandler = null; // a fresh database each test
        // Robolectric's MediaPlayer shadow needs info registered for a data source before that
        // source is used. Each sound is given a 1000 ms duration and no preparation delay.
        for (int raw : new int[]{R.raw.alarmsound, R.raw.water_fill}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + context.getPackageName()
                    + "/" + raw), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        ProfileDetailsResponse profile = new ProfileDetailsResponse();
        profile.email = "ann@fit.example";
        profile.setFirstname("Ann");
        // The stored profile, the logged-in flag and the no-device flag together decide which
        // dashboard the app opens.
        new AppSharedData(context).setMeUserDetail(new Gson().toJson(profile), "test");
        new AppSharedData(context).setLoggedIn(true);
        new FitSharedPrefreces(context).setDontHaveDevice(true);
        return context;
    }

    /**
     * Static so that helpers called from other tests share it; it is replaced on every
     * openDrinksPage call.
     */
    static ActivityController<MainWristActivity> dashboard;

    /** Opens the dashboard and moves its pager to the drinks page, as its tab does. */
    public static View openDrinksPage() {
        dashboard = Robolectric.buildActivity(MainWristActivity.class).setup();
        // Index 2 is the drinks page. Three seconds of main-looper time let its fragment create
        // its view before getView is read.
        TabListFragment.viewPager.setCurrentItem(2);
        idle(3);
        return NewMainCaloriesTrackerGWNew.getInstance().getView();
    }

    public static void idle(int seconds) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The card the page's list shows now; each refresh of the page binds a new one. */
    public static View card(View page) {
        // Reads the first attached child. Callers fetch it again after a tap or refresh, because
        // the list may bind a new view.
        return ((RecyclerView) page.findViewById(mig.mebase.handler.R.id.recyclerView)).getChildAt(0);
    }

    @Test
    public void glassesTappedAreStoredForTodayAndShownAgainstTheGoal() {
        View page = openDrinksPage();
        View card = card(page);
        card.findViewById(R.id.rl_water3).performClick();
        card.findViewById(R.id.rl_water5).performClick(); // a second tap within a second is dropped
        idle(2);
        WaterLogsEntity.WaterEntity today = new WaterDaoImpl(context).getWaterDetailByDate(Utils.getTodayInitialDate(System.currentTimeMillis()));
        // 750 ml is three glasses of 250 ml, so a tap on the third glass counts every glass up to
        // it, while the goal label shows 1250 ml.
        assertEquals("750", today.getWaterVolume());
        assertEquals("750ml/1250ml", NewMainCaloriesTrackerGWNew.getInstance().waterVolLbl.getText().toString());
        WaterDaoWithTimeImpl times = new WaterDaoWithTimeImpl(context);
        // Per-glass rows are keyed by the glass number as a string.
        assertTrue(times.isDataExistsTime("3"));
        card(page).findViewById(R.id.rl_water3).performClick(); // a full glass tapped again is emptied
        idle(2);
        assertFalse(times.isDataExistsTime("3"));
        today = new WaterDaoImpl(context).getWaterDetailByDate(Utils.getTodayInitialDate(System.currentTimeMillis()));
        // Emptying glass three takes off one 250 ml glass: 750 − 250 = 500.
        assertEquals("500", today.getWaterVolume());
    }

    @Test
    public void glassTappedIsQueuedForSync() {
        card(openDrinksPage()).findViewById(R.id.rl_water2).performClick();
        idle(2);
        // The range from 0 to Long.MAX_VALUE covers every stored log, and the single tap made
        // exactly one row.
        long id = new WaterDaoWithTimeImpl(context).getAllWaterLogsPerDay(new long[]{0, Long.MAX_VALUE}).get(0).getId();
        assertTrue(new com.dravavik.dao.AppSyncImpl(context).isDataExist(id, 31));
    }

    /** Starts what the screen asked for last, as the system would, answering its result back to it. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Consumes the last started intent and builds the activity from that same intent, so its
        // extras arrive as the app sent them.
        Intent asked = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), asked.getComponent().getClassName());
        return Robolectric.buildActivity(type, asked).setup().get();
    }

    /**
     * One second of idling lets the prompt set its result first. Robolectric matches the intent to
     * one the settings screen started to find its request code, which is why it names the prompt's
     * class. No result data is passed.
     */
    public static void answer(Activity settings, Activity prompt) {
        idle(1);
        Shadows.shadowOf(settings).receiveResult(new Intent(settings, prompt.getClass()),
                Shadows.shadowOf(prompt).getResultCode(), null);
    }

    @Test
    public void glassSizeAndUnitChangedInSettingsSetTheGoal() {
        View page = openDrinksPage();
        page.findViewById(R.id.id_water_setting).performClick();
        Activity host = NewMainCaloriesTrackerGWNew.getInstance().getActivity();
        DashboardSettingsInside settings = follow(host, DashboardSettingsInside.class);

        settings.findViewById(R.id.glassSize).performClick();
        WaterGlassSizePrompt size = follow(settings, WaterGlassSizePrompt.class);
        size.findViewById(R.id.tv_500_value).performClick();
        answer(settings, size);
        // With a 500 ml glass the goal reads 4000 ml.
        assertEquals("4000 ml", ((TextView) settings.findViewById(R.id.goal_value)).getText().toString());

        settings.findViewById(R.id.select_bottle_default).performClick(); // bottles instead of glasses
        // Pausing and resuming makes the page read the bottle setting again and rebind its list.
        dashboard.pause().resume();
        idle(1);
        assertTrue(((RecyclerView) page.findViewById(mig.mebase.handler.R.id.recyclerView)).getChildViewHolder(card(page)) instanceof WaterBottleHandler);
        card(page).findViewById(R.id.rl_water2).performClick();
        idle(2);
        // Two bottles of 500 ml give 1000 ml.
        assertEquals("1000", new WaterDaoImpl(context).getWaterDetailByDate(Utils.getTodayInitialDate(System.currentTimeMillis())).getWaterVolume());

        settings.findViewById(R.id.waterIntakeUnit).performClick();
        WaterUnitPrompt unit = follow(settings, WaterUnitPrompt.class);
        unit.findViewById(R.id.tv_100_value).performClick(); // the oz row
        answer(settings, unit);
        // The glass now shows as 16 oz, and 8 × 16 oz gives the 128 oz goal.
        assertEquals("16 oz", ((TextView) settings.findViewById(R.id.glassSize_value)).getText().toString());
        assertEquals("128 oz", ((TextView) settings.findViewById(R.id.goal_value)).getText().toString());
    }

    @Test
    public void backFromSettingsKeepsTheAvatarAndWorkoutPosition() {
        new AppSharedData(context).setAvatar("Male");
        new AppSharedData(context).setWorkoutPosition(3);
        openDrinksPage().findViewById(R.id.id_water_setting).performClick();
        DashboardSettingsInside settings = follow(NewMainCaloriesTrackerGWNew.getInstance().getActivity(), DashboardSettingsInside.class);
        // Back goes straight to the settings screen, and the saved avatar and workout position
        // must survive it.
        settings.onBackPressed();
        assertEquals("Male", new AppSharedData(context).getAvatar());
        assertEquals(3, new AppSharedData(context).getWorkoutPosition());
    }

    @Test
    public void unitConfirmedAgainKeepsTheGlassSize() {
        openDrinksPage().findViewById(R.id.id_water_setting).performClick();
        DashboardSettingsInside settings = follow(NewMainCaloriesTrackerGWNew.getInstance().getActivity(), DashboardSettingsInside.class);
        // Choosing oz twice must convert the default glass once; a second conversion would move it
        // away from 8 oz.
        for (int i = 0; i < 2; i++) { // oz, then oz again while it is already the unit
            settings.findViewById(R.id.waterIntakeUnit).performClick();
            WaterUnitPrompt unit = follow(settings, WaterUnitPrompt.class);
            unit.findViewById(R.id.tv_100_value).performClick();
            answer(settings, unit);
        }
        assertEquals("8 oz", ((TextView) settings.findViewById(R.id.glassSize_value)).getText().toString());
    }

    /** The drinks tracker's reminder switch, with coffee picked, turns on the coffee reminder alone. */
    @Test
    public void reminderSwitchWithCoffeePickedLeavesGreenTeaAlone() {
        // A bare FragmentActivity hosts the tracker on its own, and commitNow attaches it at once
        // so getView is not null. The date argument is the string for today.
        android.support.v4.app.FragmentActivity host = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        NewMainCaloriesTrackerGW tracker = new NewMainCaloriesTrackerGW();
        android.os.Bundle args = new android.os.Bundle();
        args.putString("date", context.getString(R.string.band_today));
        tracker.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tracker).commitNow();
        tracker.getView().findViewById(R.id.coffee_id).performClick();
        ((android.widget.CompoundButton) tracker.getView().findViewById(R.id.reminder_selector)).setChecked(true);
        com.dravavik.reminder.ReminderPreference reminders = com.dravavik.reminder.ReminderPreference.getInstance(context);
        assertTrue(reminders.getCoffeestatus());
        assertFalse(reminders.getGreenTeastatus());
        // The drinks page on the dashboard uses the same preference, so switching it off clears
        // coffee and leaves green tea off.
        View page = openDrinksPage(); // the dashboard's drinks page has the same switch
        page.findViewById(R.id.coffee_id).performClick();
        ((android.widget.CompoundButton) page.findViewById(R.id.reminder_selector)).setChecked(false);
        assertFalse(reminders.getCoffeestatus());
        assertFalse(reminders.getGreenTeastatus());
    }
}
