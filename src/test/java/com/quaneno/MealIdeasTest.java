/*
 * Checks the meal ideas screen opened from a budget row of the food card, whose ViewPager holds
 * four meal pages, each listing meals in a RecyclerView. meals moves the pager away and back so
 * the page is selected and loads. shown lays the list out and joins each card title with ";",
 * which gives an empty string for an empty page. The tests compare those strings for two budgets,
 * for an offline load that reaches the tab moved to mid-load, and after recreation.
 */
package com.quaneno;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

/** Meal ideas for the calorie budget picked on the food card. */
@RunWith(RobolectricTestRunner.class)
public class MealIdeasTest {
    private final FoodTestSupport s = new FoodTestSupport();

    @After
    public void close() {
        s.close();
    }

    /**
     * Opens a fresh dashboard's food card and the screen the given budget row starts.
     */
    private Activity budget(int row) throws Exception {
        View card = s.openFoodCard();
        return s.open(s.click(card.findViewById(row)));
    }

    private static String meals(Activity screen, int page) {
        // the user moves to the tab; a page shows its meals when it is selected
        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem((page + 1) % 4);
        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(page);
        return shown(screen, page);
    }

    private static String shown(Activity screen, int page) {
        // The page-th fragment in the support fragment manager is taken as the page-th tab.
        Fragment f = ((AppCompatActivity) screen).getSupportFragmentManager().getFragments().get(page);
        RecyclerView list = (RecyclerView) f.getView().findViewById(R.id.meal_recycler_view);
        // Measure and layout bind the rows that fit in 480 by up to 4000 px, and only those
        // laid-out children are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 4000);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++)
            names.append(((TextView) list.getChildAt(i).findViewById(R.id.tv_cardTitle)).getText()).append(';');
        return names.toString();
    }

    @Test
    public void mealsFitTheChosenBudget() throws Exception {
        // This row's budget is 1200 kcal, so each meal must be at most 300 kcal, a quarter of it,
        // and the 220 kcal omelette passes.
        Activity meals = budget(R.id.dietplansub1);
        assertEquals("Veggie Omelette;", meals(meals, 0));
        RecyclerView breakfast = (RecyclerView) ((AppCompatActivity) meals).getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.meal_recycler_view);
        // The card text gives calories, carbs and proteins in that order.
        assertEquals("Calories 220 kcal, Carbs 6 g, Proteins 14 g", ((TextView) breakfast.getChildAt(0).findViewById(R.id.txt_calories)).getText().toString());
        assertEquals("", meals(meals, 1)); // a 350 kcal lunch is over a quarter of 1200 kcal
        assertEquals("Boiled Egg;Banana;", meals(meals, 2));

        // current is reset to the dashboard so click reads the intent the second budget row starts
        // there.
        s.current = s.dashboard;
        meals = s.open(s.click(s.dashboard.findViewById(R.id.dietplansub2)));
        assertEquals("Chicken Salad;", meals(meals, 1));
    }

    /** Offline, the cached meals reach the tab the user moved to while they were loading. */
    @Test
    public void offlineMealsReachTheShownTab() throws Exception {
        budget(R.id.dietplansub1);
        // A null active network makes the app see itself offline.
        Shadows.shadowOf((ConnectivityManager) s.context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        s.current = s.dashboard;
        // Built with the controller instead of open, so the pager can be moved before waitFor lets
        // the load finish.
        Activity meals = Robolectric.buildActivity(MealActivityNew.class, s.click(s.dashboard.findViewById(R.id.dietplansub1))).setup().get();
        ((ViewPager) meals.findViewById(R.id.viewpager)).setCurrentItem(2);
        s.waitFor();
        assertEquals("Boiled Egg;Banana;", shown(meals, 2));
    }

    /** After a rotation the recreated screen shows the meals again. */
    @Test
    public void mealsShowAfterRotation() throws Exception {
        ActivityController<MealActivityNew> screen = Robolectric.buildActivity(MealActivityNew.class,
                s.click(s.openFoodCard().findViewById(R.id.dietplansub1))).setup();
        s.waitFor();
        // recreate rebuilds the activity, and screen.get() then returns the new instance.
        screen.recreate();
        s.waitFor();
        assertEquals("Veggie Omelette;", meals(screen.get(), 0));
    }
}
