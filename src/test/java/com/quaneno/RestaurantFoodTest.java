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

import static org.junit.Assert.assertEquals;

/** Job 42: restaurant food from the food card: the restaurants, then one restaurant's foods, one logged to lunch. */
@RunWith(RobolectricTestRunner.class)
public class RestaurantFoodTest {
    private final FoodTestSupport s = new FoodTestSupport();

    @After
    public void close() {
        s.close();
    }

    @Test
    public void restaurantsAndTheirFoods() throws Exception {
        Activity screen = s.open(s.click(s.openFoodCard().findViewById(R.id.realtive_restaurent)));
        ListView list = (ListView) screen.findViewById(R.id.food_searchList);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Grill House", ((FoodGroupEntity) list.getAdapter().getItem(1)).getName());

        list.performItemClick(null, 1, list.getAdapter().getItemId(1));
        s.waitFor();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Grilled Chicken Breast", ((FoodDetail) list.getAdapter().getItem(0)).getFoodName());

        // tick it, log it to lunch: getMultiFoodDetails gives its detail and the diary keeps it
        ((android.widget.CheckBox) list.getAdapter().getView(0, null, list).findViewById(R.id.cb_searchFoodSelect)).setChecked(true);
        Intent ask = s.click(screen.findViewById(R.id.tv_logtodiary));
        Activity prompt = s.open(ask);
        prompt.findViewById(R.id.rb_lunch).performClick();
        s.waitFor();
        Shadows.shadowOf(screen).receiveResult(ask, Activity.RESULT_OK, Shadows.shadowOf(prompt).getResultIntent());
        s.waitFor();
        FoodAddedEntity chicken = new FatToFitDB(s.context).getFoodAdded(new long[]{0, Long.MAX_VALUE}, 3).get(0);
        assertEquals("Grilled Chicken Breast 165 100.0 g 31", chicken.getName() + " " + chicken.getCalories() + " "
                + chicken.getServing_size() + " " + chicken.getServing_size_unit() + " " + chicken.getNutrition().protein);
        assertEquals(CaloriesTrackerMain.class.getName(), Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // the card's own restaurant row opens straight on that restaurant's foods
        s.current = s.dashboard;
        screen = s.open(s.click(s.dashboard.findViewById(R.id.restau_item_row)));
        assertEquals(3, ((ListView) screen.findViewById(R.id.food_searchList)).getAdapter().getCount());
    }
}
