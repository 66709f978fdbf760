/*
 * Uses WaterCardTest's static helpers to sign in, open the drinks page, reach the card of the
 * chosen drink and idle the looper. Each test taps cup cards and then reads the stores those taps
 * write: CoffeeDaoImpl and GreenTeaDaoImpl for the day's totals, the DaoWithTime classes for the
 * timed logs, and AppSyncImpl for the sync queue. The last two tests follow the coffee settings
 * screens and the ModuleAnalyzer day chart.
 */
package com.dravavik.coffee;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.greentea.GreenTeaDaoImpl;
import com.dravavik.greentea.GreenTeaDaoWithTimeImple;
import com.dravavik.water.NewCaloriesTRacker;
import com.dravavik.water.NewMainCaloriesTrackerGWNew;
import com.dravavik.water.WaterGlassSizePrompt;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dravavik.water.WaterCardTest.answer;
import static com.dravavik.water.WaterCardTest.card;
import static com.dravavik.water.WaterCardTest.follow;
import static com.dravavik.water.WaterCardTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Cups of coffee and green tea added and removed on the drinks page, stored per day with their times. */
@RunWith(RobolectricTestRunner.class)
public class CoffeeHandlerTest {

    @Test
    public void cupsOfCoffeeAndGreenTeaAreStoredPerDayWithTheirTimes() {
        Context context = com.dravavik.water.WaterCardTest.signIn();
        View page = com.dravavik.water.WaterCardTest.openDrinksPage();
        // The day key from Utils.getTodayInitialDate is the key the day totals are read back
        // under.
        long today = Utils.getTodayInitialDate(System.currentTimeMillis());

        page.findViewById(R.id.coffee_id).performClick();
        idle(1);
        // On the coffee tab, card 2 adds 300 ml, counted as 2 cups, and writes the timed row "2";
        // the coffee total is read through getGreenTeaVolume.
        card(page).findViewById(R.id.green_rl_water2).performClick();
        idle(2);
        assertEquals("300", new CoffeeDaoImpl(context).getCoffeeDetailByDate(today).getGreenTeaVolume());
        assertTrue(new CoffeeDaoWithTimeImle(context).isDataExistsTime("2"));
        assertEquals("2", ((TextView) page.findViewById(R.id.tv_coffee)).getText().toString());
        // Tapping the same card again lowers the total from 300 to 150, drops the timed row "2",
        // and the count follows to 1.
        card(page).findViewById(R.id.green_rl_water2).performClick(); // the full cup is taken back
        idle(2);
        assertEquals("150", new CoffeeDaoImpl(context).getCoffeeDetailByDate(today).getGreenTeaVolume());
        assertEquals("1", ((TextView) page.findViewById(R.id.tv_coffee)).getText().toString()); // the cup left is counted
        assertFalse(new CoffeeDaoWithTimeImle(context).isDataExistsTime("2"));

        page.findViewById(R.id.greentea_id).performClick();
        idle(1);
        // On the green tea tab, card 1 adds 150 ml, one cup, and writes the timed row "1".
        card(page).findViewById(R.id.green_rl_water1).performClick();
        idle(2);
        assertEquals("150", new GreenTeaDaoImpl(context).getGreenDetailByDate(today).getGreenTeaVolume());
        assertTrue(new GreenTeaDaoWithTimeImple(context).isDataExistsTime("1"));
        assertEquals("1", ((TextView) page.findViewById(R.id.tv_greenTea)).getText().toString());
    }

    /** A second cup logged gets its own timed row, queued for sync under that row's id. */
    @Test
    public void cupOfCoffeeTappedIsQueuedForSync() {
        Context context = com.dravavik.water.WaterCardTest.signIn();
        View page = com.dravavik.water.WaterCardTest.openDrinksPage();
        page.findViewById(R.id.coffee_id).performClick();
        idle(1);
        card(page).findViewById(R.id.green_rl_water1).performClick();
        idle(2);
        card(page).findViewById(R.id.green_rl_water2).performClick();
        idle(2);
        // All coffee logs are read over the whole range 0 to Long.MAX_VALUE; index 1 is the second
        // tap's row, and its id must sit in the sync queue under type 21.
        long id = new CoffeeDaoWithTimeImle(context).getAllCoffeeLogsPerDay(new long[]{0, Long.MAX_VALUE}).get(1).getId();
        assertTrue(new com.dravavik.dao.AppSyncImpl(context).isDataExist(id, 21));
    }

    /** The same for a second cup of green tea. */
    @Test
    public void cupOfGreenTeaTappedIsQueuedForSync() {
        Context context = com.dravavik.water.WaterCardTest.signIn();
        View page = com.dravavik.water.WaterCardTest.openDrinksPage();
        page.findViewById(R.id.greentea_id).performClick();
        idle(1);
        card(page).findViewById(R.id.green_rl_water1).performClick();
        idle(2);
        card(page).findViewById(R.id.green_rl_water2).performClick();
        idle(2);
        // The same lookup for green tea, where the sync queue holds the row under type 19.
        long id = new GreenTeaDaoWithTimeImple(context).getAllGreenLogsPerDay(new long[]{0, Long.MAX_VALUE}).get(1).getId();
        assertTrue(new com.dravavik.dao.AppSyncImpl(context).isDataExist(id, 19));
    }

    /** The coffee settings reached from the drinks page's settings icon: the cup size sets the goal. */
    @Test
    public void coffeeCupSizeChosenInItsSettingsSetsTheGoal() {
        com.dravavik.water.WaterCardTest.signIn();
        View page = com.dravavik.water.WaterCardTest.openDrinksPage();
        page.findViewById(R.id.coffee_id).performClick();
        page.findViewById(R.id.id_water_setting).performClick();
        // The settings icon is followed from the page's host activity to NewCaloriesTRacker, and
        // from there the cup-size row leads to WaterGlassSizePrompt.
        NewCaloriesTRacker settings = follow(NewMainCaloriesTrackerGWNew.getInstance().getActivity(), NewCaloriesTRacker.class);
        settings.findViewById(R.id.cupcoffeeSize).performClick();
        WaterGlassSizePrompt size = follow(settings, WaterGlassSizePrompt.class);
        assertEquals("250 ml", ((TextView) size.findViewById(R.id.tv_500_value)).getText().toString());
        size.findViewById(R.id.tv_500_value).performClick();
        // The choice made on the prompt is handed back to the settings screen through answer
        // before its values are read.
        answer(settings, size);
        assertEquals("250 ml", ((TextView) settings.findViewById(R.id.coffeecupSize_value)).getText().toString());
        // Choosing a 250 ml cup shows a 500 ml goal, twice the cup.
        assertEquals("500 ml", ((TextView) settings.findViewById(R.id.coffeegoal_value)).getText().toString());
    }

    /** The drinks page's day chart counts the cups each log held: two 150 ml cups count 2. */
    @Test
    public void dayChartCountsTheCupsOfEachLog() {
        Context context = com.dravavik.water.WaterCardTest.signIn();
        View page = com.dravavik.water.WaterCardTest.openDrinksPage();
        page.findViewById(R.id.coffee_id).performClick();
        idle(1);
        card(page).findViewById(R.id.green_rl_water2).performClick();
        idle(2);
        page.findViewById(R.id.greentea_id).performClick();
        idle(1);
        card(page).findViewById(R.id.green_rl_water2).performClick();
        idle(2);
        com.dravavik.bledemo.dravavik.ModuleAnalyzer analyzer = new com.dravavik.bledemo.dravavik.ModuleAnalyzer(context);
        // Each drink got one tap of card 2, 300 ml, which the chart's first entry counts as two
        // 150 ml cups.
        assertEquals(2, (int) analyzer.getAllCoffeeDailyDaily(System.currentTimeMillis()).get(0).getValue());
        assertEquals(2, (int) analyzer.getAllGreenTeaDailyDaily(System.currentTimeMillis()).get(0).getValue());
    }
}
