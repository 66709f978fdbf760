/*
 * Exercises the health tips reached from the food card, with FoodTestSupport providing the server
 * and signed-in user. One test takes a tip from the list, saves it as a favourite and marks it
 * read, which moves it from page 0 to page 1. Others check that TipsDaoImpl keeps a re-saved tip
 * once, that cancelling the share prompt starts no chooser, that tips show again after recreation,
 * and that an unreadable food answer is not kept, so the card asks the server again.
 */
package com.quaneno;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.dravavik.social.CacheSharedData;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** A tips category from the food card, mark one read, keep it as a favourite. */
@RunWith(RobolectricTestRunner.class)
public class HealthTipsTest {
    private final FoodTestSupport s = new FoodTestSupport();

    @After
    public void close() {
        s.close();
    }

    /**
     * Takes the page-th fragment of the support fragment manager, relying on the pages being
     * listed in order.
     */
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
        // getView with a null convertView inflates a fresh row whose buttons can be clicked
        // without laying the list out.
        android.view.View row = fresh.getAdapter().getView(0, null, fresh);
        assertEquals("Drink water before meals", ((TextView) row.findViewById(R.id.tv_tipsTitle)).getText().toString());

        row.findViewById(R.id.iv_favourite).performClick();
        // The favourite tap stores the tip at once, so it is read back with no waitFor.
        assertEquals("Drink water before meals", new TipsDaoImpl(s.context).getAllTips().get(0).getTitle());

        // The selection box marks the tip read, and waitFor lets that settle before the screen is
        // rebuilt.
        row.findViewById(R.id.cb_selection).performClick();
        s.waitFor();
        // Reopening with the same intent builds a new screen, so both lists are loaded again.
        tips = s.open(open);
        assertEquals(0, list(tips, 0).getAdapter().getCount());
        assertEquals(1, list(tips, 1).getAdapter().getCount());
    }

    /** A tip saved again replaces its stored row rather than adding a second one. */
    @Test
    public void aTipSavedAgainIsKeptOnce() {
        HealthyTipsEntity tip = new HealthyTipsEntity();
        tip.setId(401);
        tip.setTitle("Drink water before meals");
        tip.setDesc("A glass of water before a meal helps you eat less.");
        TipsDaoImpl tips = new TipsDaoImpl(s.context);
        tips.insertTip(tip, false);
        // Both inserts use id 401, so a count of 1 shows the second replaced the first.
        tips.insertTip(tip, false);
        assertEquals(1, tips.getAllTips().size());
    }

    /** A tip's share prompt cancelled at once shares nothing. */
    @Test
    public void cancelledShareSharesNothing() throws Exception {
        Activity prompt = Robolectric.buildActivity(ShareTipsPrompt.class,
                new Intent(s.context, ShareTipsPrompt.class).putExtra("tip", "Drink water before meals")).setup().get();
        // tv_cancel comes from the mig.mebase.handler resources, not the app's R.
        prompt.findViewById(mig.mebase.handler.R.id.tv_cancel).performClick();
        s.waitFor();
        Intent started;
        // Drains every started intent, and any chooser among them fails the test. With nothing
        // started, the loop does nothing and the test passes.
        while ((started = Shadows.shadowOf(prompt).getNextStartedActivity()) != null)
            assertNotEquals(Intent.ACTION_CHOOSER, started.getAction());
    }

    /** After a rotation the tips screen shows its tips again. */
    @Test
    public void tipsShowAfterRotation() throws Exception {
        ActivityController<TipsActivityNew> tips = Robolectric.buildActivity(TipsActivityNew.class,
                s.click(s.openFoodCard().findViewById(R.id.tipsln1))).setup();
        s.waitFor();
        // recreate destroys and rebuilds the activity as a configuration change would, and
        // tips.get() then returns the new instance.
        tips.recreate();
        s.waitFor();
        assertEquals(1, list(tips.get(), 0).getAdapter().getCount());
    }

    /** A food answer the card can't read is not kept: the card's next load asks the server again. */
    @Test
    public void unreadableFoodAnswerIsAskedForAgain() throws Exception {
        android.view.View card = s.openFoodCard();
        QuaneNoMainFragment food = null;
        // Picks the food fragment by type from the flattened tree, and the last match is kept.
        for (Fragment f : FoodTestSupport.all(((AppCompatActivity) s.dashboard).getSupportFragmentManager().getFragments()))
            if (f instanceof QuaneNoMainFragment) food = (QuaneNoMainFragment) f;
        // The cache starts from "NA" rather than whatever earlier steps stored.
        new CacheSharedData(s.context).setfoodWorkoutItem("NA");
        // One JSON answer with status false and one plain, non-JSON string.
        for (String answer : new String[] {"{\"status\":false,\"msg\":\"No data found\"}", "No data found"}) {
            try {
                // Calls the response callback directly, as if the "foodworkout" request had
                // returned this body.
                food.onServerResponseSuccess("foodworkout", answer);
            } catch (Exception e) {
                // VolleyClient catches what the callback throws.
            }
        }
        // The reload goes to the server, so "Food" on tipstxt1 shows the card took the server's
        // answer rather than either rejected one.
        food.refreshPagerFood();
        s.waitFor();
        assertEquals("Food", ((TextView) card.findViewById(R.id.tipstxt1)).getText().toString());
    }
}
