/*
 * Walks the diet-plan flow from the food card, using FoodTestSupport for the server, the signed-in
 * user and the current screen. A plan is followed, one of its days is opened and marked done, and
 * the plan list is reopened to check that the completion travels in the plan serialized into the
 * intent.
 */
package com.quaneno;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;

/** Diet plans from the food card: follow a plan, open its days, mark a day done. */
@RunWith(RobolectricTestRunner.class)
public class DietPlanTest {
    /**
     * One support per test instance, so each test gets its own server and close stops it.
     */
    private final FoodTestSupport s = new FoodTestSupport();

    @After
    public void close() {
        s.close();
    }

    /**
     * Measures and lays out the list at 480 px wide and up to 4000 px tall so its view holders are
     * bound. Without a layout, findViewHolderForAdapterPosition finds no holder.
     */
    static View row(Activity screen, int list, int position) {
        RecyclerView rv = (RecyclerView) screen.findViewById(list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 480, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private Activity plans() throws Exception {
        s.current = s.dashboard;
        return s.open(s.click(s.openFoodCard().findViewById(R.id.realtive_dietplan)));
    }

    @Test
    public void followPlanAndCompleteADay() throws Exception {
        Activity plans = plans();
        View plan = row(plans, R.id.rvDietPlanList, 0);
        assertEquals("Balanced 7 Day", ((TextView) plan.findViewById(R.id.tvPlanName)).getText().toString());
        plan.findViewById(R.id.tvDietFollow).performClick();
        // Lets the follow request answer before the row is fetched again, since the adapter may
        // have rebound it.
        s.waitFor();
        assertEquals("UNFOLLOW", ((TextView) row(plans, R.id.rvDietPlanList, 0).findViewById(R.id.tvDietFollow)).getText().toString());

        Activity days = s.open(s.click(row(plans, R.id.rvDietPlanList, 0).findViewById(R.id.cvDiet)));
        // Position 1 of the day list opens the day whose first breakfast is checked next.
        Activity day = s.open(s.click(row(days, R.id.rvDietPlans, 1)));
        assertEquals("Breakfast: Oatmeal", ((TextView) row(day, R.id.rvDiestPlan, 0).findViewById(R.id.tvDietBreakfast)).getText().toString());
        day.findViewById(R.id.ivDayComplete).performClick();
        s.waitFor();
        // Marking the day done is expected to finish the day screen.
        assertEquals(true, day.isFinishing());

        // Reopening the plans builds a new dashboard and food card, so the list reflects what was
        // stored.
        plans = plans();
        Intent again = s.click(row(plans, R.id.rvDietPlanList, 0).findViewById(R.id.cvDiet));
        // The plan's first day flag is expected to be true once the day above is completed.
        assertEquals(true, ((DietPlanModel) again.getSerializableExtra("Diet")).getDays()[0]);
    }
}
