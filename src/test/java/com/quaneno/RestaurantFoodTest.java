/*
 * Drives the food card's restaurant flow under Robolectric: a list of three restaurants is opened,
 * one is picked, its food is ticked and logged through the meal prompt, and the stored diary row
 * is read back from FatToFitDB. The prompt's result is handed back to the list screen by hand with
 * receiveResult, because Robolectric does not pass results between activities on its own. Two more
 * tests add the FoodOption suggestion pager to the restaurant screen's fragment container, then
 * check its first page and a suggestion saved to breakfast. The tests write the static fields
 * CaloriesTrackerMain.dateValue and FoodSearchNew.MEAL_TYPE, which belong to app classes.
 */
package com.quaneno;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.mitano.FoodGroupEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;

/** Restaurant food from the food card: the restaurants, then one restaurant's foods, one logged to lunch. */
@RunWith(RobolectricTestRunner.class)
public class RestaurantFoodTest {
    /**
     * One support helper per test instance; each test reaches the screens through it.
     */
    private final FoodTestSupport s = new FoodTestSupport();

    /**
     * Runs after every test, pass or fail, so whatever the helper opened is closed before the next
     * test starts.
     */
    @After
    public void close() {
        s.close();
    }

    @Test
    public void restaurantsAndTheirFoods() throws Exception {
        // Clicking the restaurant row yields the Intent it started, and that Intent is then opened
        // as the restaurant list screen.
        Activity screen = s.open(s.click(s.openFoodCard().findViewById(R.id.realtive_restaurent)));
        ListView list = (ListView) screen.findViewById(R.id.food_searchList);
        assertEquals(3, list.getAdapter().getCount());
        // Position 1 is the second of the three restaurants.
        assertEquals("Grill House", ((FoodGroupEntity) list.getAdapter().getItem(1)).getName());

        // The click goes by position and id alone, with no row view, and picks the same restaurant
        // asserted above.
        list.performItemClick(null, 1, list.getAdapter().getItemId(1));
        s.waitFor();
        // The same ListView now holds that restaurant's foods, which is a single item in this
        // data.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Grilled Chicken Breast", ((FoodDetail) list.getAdapter().getItem(0)).getFoodName());

        // tick it, log it to lunch: getMultiFoodDetails gives its detail and the diary keeps it
        ((android.widget.CheckBox) list.getAdapter().getView(0, null, list).findViewById(R.id.cb_searchFoodSelect)).setChecked(true);
        // Log to diary starts the meal prompt; its Intent is kept so the result can be matched to
        // it later.
        Intent ask = s.click(screen.findViewById(R.id.tv_logtodiary));
        Activity prompt = s.open(ask);
        prompt.findViewById(R.id.rb_lunch).performClick();
        s.waitFor();
        // Delivers the prompt's result Intent to the list screen as if the prompt had finished
        // with RESULT_OK; without this the food would never reach the diary.
        Shadows.shadowOf(screen).receiveResult(ask, Activity.RESULT_OK, Shadows.shadowOf(prompt).getResultIntent());
        s.waitFor();
        // The bounds 0 and Long.MAX_VALUE take in any stored time, so the first row of the query
        // is the food just logged.
        FoodAddedEntity chicken = new FatToFitDB(s.context).getFoodAdded(new long[]{0, Long.MAX_VALUE}, 3).get(0);
        // The fields are joined into one string so a failing assertion shows all of them at once:
        // 165 calories, a 100.0 g serving and 31 protein.
        assertEquals("Grilled Chicken Breast 165 100.0 g 31", chicken.getName() + " " + chicken.getCalories() + " "
                + chicken.getServing_size() + " " + chicken.getServing_size_unit() + " " + chicken.getNutrition().protein);
        // Cholesterol and saturated fat are checked apart, 85 and 1, so a swap between the two
        // fields would fail here.
        assertEquals("85 1", chicken.getNutrition().cholestrol + " " + chicken.getNutrition().saturatedFat);
        // Logging ends by starting CaloriesTrackerMain.
        assertEquals(CaloriesTrackerMain.class.getName(), Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // the card's own restaurant row opens straight on that restaurant's foods
        s.current = s.dashboard;
        screen = s.open(s.click(s.dashboard.findViewById(R.id.restau_item_row)));
        // Opened from the dashboard's row, the list shows that restaurant's three foods instead of
        // the restaurant list.
        assertEquals(3, ((ListView) screen.findViewById(R.id.food_searchList)).getAdapter().getCount());
    }

    /** A food logged to a day picked in the other half of the day keeps that day and takes the hour of now. */
    @Test
    public void loggedAtThisHourOfThePickedDay() throws Exception {
        // Only the dashboard that openFoodCard leaves behind is used; its own restaurant row opens
        // the foods list directly.
        s.openFoodCard();
        Activity screen = s.open(s.click(s.dashboard.findViewById(R.id.restau_item_row)));
        Calendar picked = Calendar.getInstance();
        picked.add(Calendar.DATE, -1);
        // Moves the time 12 hours within yesterday's date: at 09:00 today, yesterday 09:00 becomes
        // yesterday 21:00; at 15:00, yesterday 15:00 becomes yesterday 03:00. The picked hour
        // therefore always differs from the current hour.
        picked.add(Calendar.HOUR_OF_DAY, picked.get(Calendar.HOUR_OF_DAY) < 12 ? 12 : -12);
        // The picked day is handed over through the static dateValue before anything is ticked or
        // logged.
        CaloriesTrackerMain.dateValue = picked.getTimeInMillis();
        ListView list = (ListView) screen.findViewById(R.id.food_searchList);
        ((android.widget.CheckBox) list.getAdapter().getView(0, null, list).findViewById(R.id.cb_searchFoodSelect)).setChecked(true);
        Intent ask = s.click(screen.findViewById(R.id.tv_logtodiary));
        Activity prompt = s.open(ask);
        prompt.findViewById(R.id.rb_lunch).performClick();
        s.waitFor();
        Shadows.shadowOf(screen).receiveResult(ask, Activity.RESULT_OK, Shadows.shadowOf(prompt).getResultIntent());
        s.waitFor();
        Calendar logged = Calendar.getInstance();
        // The stored date counts seconds, so it is multiplied by 1000L to give Calendar
        // milliseconds in long arithmetic.
        logged.setTimeInMillis(new FatToFitDB(s.context).getFoodAdded(new long[]{0, Long.MAX_VALUE}, 3).get(0).getDate() * 1000L);
        // The day must come from the pick and the hour from now; keeping the picked timestamp
        // whole would fail, because its hour is 12 hours away.
        assertEquals(picked.get(Calendar.DAY_OF_YEAR) + " " + Calendar.getInstance().get(Calendar.HOUR_OF_DAY),
                logged.get(Calendar.DAY_OF_YEAR) + " " + logged.get(Calendar.HOUR_OF_DAY));
    }

    /** The suggestions pager shows the server's two suggestions (fewer than a page of eight) on its first page. */
    @Test
    public void fewSuggestionsFillFirstPage() throws Exception {
        android.support.v7.app.AppCompatActivity screen = (android.support.v7.app.AppCompatActivity) s.open(s.click(s.openFoodCard().findViewById(R.id.realtive_restaurent)));
        FoodOption option = new FoodOption();
        // commitNow attaches FoodOption at once, so its child pages exist before waitFor and the
        // lookups below.
        screen.getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, option).commitNow();
        s.waitFor();
        // The first child fragment is the pager's first page, and the two suggestions show in its
        // first two name slots.
        android.view.View page = option.getChildFragmentManager().getFragments().get(0).getView();
        assertEquals("Boiled Egg, Banana", ((android.widget.TextView) page.findViewById(R.id.tv_food_name1)).getText() + ", "
                + ((android.widget.TextView) page.findViewById(R.id.tv_food_name2)).getText());
    }

    /** A suggestion saved to breakfast keeps its cholesterol and its saturated fat apart. */
    @Test
    public void savedSuggestionKeepsCholesterol() throws Exception {
        android.support.v7.app.AppCompatActivity screen = (android.support.v7.app.AppCompatActivity) s.open(s.click(s.openFoodCard().findViewById(R.id.realtive_restaurent)));
        FoodOption option = new FoodOption();
        screen.getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, option).commitNow();
        s.waitFor();
        // Turning the suggestion prompt off lets the click below save directly.
        new com.dravavik.bledemo.dravavik.SettingSharedData(s.context).setSuggestionPromptEnabled(false);
        // MEAL_TYPE is set only for the click and put back to -1 afterwards, so the static value
        // does not carry into later tests.
        FoodSearchNew.MEAL_TYPE = 1;
        option.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.layout1).performClick();
        s.waitFor();
        FoodSearchNew.MEAL_TYPE = -1;
        // Read back with the same 1 that MEAL_TYPE held during the save.
        FoodAddedEntity egg = new FatToFitDB(s.context).getFoodAdded(new long[]{0, Long.MAX_VALUE}, 1).get(0);
        // 186 cholesterol and 1.6 saturated fat in their own fields show the two values were not
        // swapped or merged.
        assertEquals("Boiled Egg 186 1.6", egg.getName() + " " + egg.getNutrition().cholestrol + " " + egg.getNutrition().saturatedFat);
    }
}
