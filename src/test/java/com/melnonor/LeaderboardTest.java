/*
 * Seeds credits by redeeming two coupons through the signed-in base's call(). The first test opens
 * the entry activity with type "credits" and builds the leaderboard from the intent it started. It
 * checks the header rank and credits, the top earner row, and the month winner text. The second
 * test recreates the board and checks that its list still holds the earner.
 */
package com.melnonor;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dravavik.social.SignedIn;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.leaderboard.LeaderBoardActivityApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.text.DateFormatSymbols;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;

/** The credits leaderboard, opened as the wallet opens it: this month's earners and each month's winner. */
public class LeaderboardTest extends SignedIn {

    /**
     * The cast requires the id to name a TextView inside v.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private View firstRow(LedearboardActivityNew board, int tab) {
        // Fragment index follows the manager's list: the tests use 0 for this month's earners and
        // 1 for the monthly winners.
        RecyclerView list = board.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.list);
        // measure(0, 0) passes UNSPECIFIED specs. Laying out at 480 by 2000 px gives the list room
        // to create its rows, which getChildAt(0) needs.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list.getChildAt(0);
    }

    @Test
    public void ranksThisMonthsEarnersAndNamesTheMonthsWinner() throws Exception {
        call("redeemCoupon", "{\"email\":\"bob@fit.example\",\"code\":\"WELCOME50\"}");
        call("redeemCoupon", "{\"email\":\"ann@fit.example\",\"code\":\"CHALLENGE10\"}");
        // The entry activity does not show the board; it starts the next activity, and the
        // recorded intent is used to build the board.
        LeaderBoardActivityApp entry = Robolectric.buildActivity(LeaderBoardActivityApp.class,
                new Intent(context, LeaderBoardActivityApp.class).putExtra("type", "credits")).setup().get();
        LedearboardActivityNew board = Robolectric.buildActivity(LedearboardActivityNew.class,
                Shadows.shadowOf(entry).getNextStartedActivity()).setup().get();
        settle();
        // The header shows Rank 2 with 10 credits, behind the 50-credit top row asserted below.
        assertEquals("Rank 2", text(board.getWindow().getDecorView(), R.id.rank));
        assertEquals("10", text(board.getWindow().getDecorView(), R.id.credits));
        View top = firstRow(board, 0);
        assertEquals("bob@fit.example", text(top, R.id.name));
        assertEquals("50", text(top, R.id.credits));
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH is zero-based like the DateFormatSymbols months array, and the month name
        // follows the default locale.
        assertEquals("Top performer for month of " + new DateFormatSymbols().getMonths()[now.get(Calendar.MONTH)] + " " + now.get(Calendar.YEAR),
                text(firstRow(board, 1), R.id.monthtext));
    }

    @Test
    public void turningTheScreenKeepsTheBoard() throws Exception {
        call("redeemCoupon", "{\"email\":\"bob@fit.example\",\"code\":\"WELCOME50\"}");
        ActivityController<LedearboardActivityNew> controller = Robolectric.buildActivity(LedearboardActivityNew.class).setup();
        settle();
        // recreate() destroys and rebuilds the activity as a configuration change does, and
        // returns the new instance that the next lines inspect.
        LedearboardActivityNew board = controller.recreate().get();
        settle();
        assertEquals("bob@fit.example", text(firstRow(board, 0), R.id.name));
    }
}
