package com.quaneno;

import android.app.Activity;
import android.widget.ListView;

import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.mitano.FoodGroupEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Job 42: restaurant food from the food card: the restaurants, then one restaurant's foods. */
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

        // the card's own restaurant row opens straight on that restaurant's foods
        s.current = s.dashboard;
        screen = s.open(s.click(s.dashboard.findViewById(R.id.restau_item_row)));
        assertEquals(3, ((ListView) screen.findViewById(R.id.food_searchList)).getAdapter().getCount());
    }
}
