package com.quaneno;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Job 46: a tips category from the food card, mark one read, keep it as a favourite. */
@RunWith(RobolectricTestRunner.class)
public class HealthTipsTest {
    private final FoodTestSupport s = new FoodTestSupport();

    @After
    public void close() {
        s.close();
    }

    private static ListView list(Activity screen, int page) {
        Fragment f = ((AppCompatActivity) screen).getSupportFragmentManager().getFragments().get(page);
        return (ListView) f.getView().findViewById(R.id.lv_tipsList);
    }

    @Test
    public void categoryTipReadAndFavourite() throws Exception {
        android.content.Intent open = s.click(s.openFoodCard().findViewById(R.id.tipsln1));
        Activity tips = s.open(open);
        ListView fresh = list(tips, 0);
        assertEquals(1, fresh.getAdapter().getCount());
        android.view.View row = fresh.getAdapter().getView(0, null, fresh);
        assertEquals("Drink water before meals", ((TextView) row.findViewById(R.id.tv_tipsTitle)).getText().toString());

        row.findViewById(R.id.iv_favourite).performClick();
        assertEquals("Drink water before meals", new TipsDaoImpl(s.context).getAllTips().get(0).getTitle());

        row.findViewById(R.id.cb_selection).performClick();
        s.waitFor();
        tips = s.open(open);
        assertEquals(0, list(tips, 0).getAdapter().getCount());
        assertEquals(1, list(tips, 1).getAdapter().getCount());
    }
}
