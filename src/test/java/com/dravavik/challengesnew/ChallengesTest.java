package com.dravavik.challengesnew;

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
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 49: the challenge tab: browse, open, join, the joined challenge's days, leaderboard. */
public class ChallengesTest extends SignedIn {

    private View firstCard(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list.getChildAt(0);
    }

    private ChallengesDetailActivity openFirstChallenge() throws Exception {
        openTab(R.id.tabLayout6);
        RecyclerView all = ChallengesViewPagerFragment.getInstance().getView().findViewById(R.id.rvChallenges);
        View card = firstCard(all);
        assertEquals(1, all.getAdapter().getItemCount()); // only step challenges are listed
        assertEquals("10K Steps a Day", ((TextView) card.findViewById(R.id.tvChallengeTitle)).getText().toString());
        card.findViewById(R.id.cvChallenge).performClick();
        ChallengesDetailActivity detail = Robolectric.buildActivity(ChallengesDetailActivity.class, next()).setup().get();
        settle();
        return detail;
    }

    @Test
    public void joinWithCreditsOpenOwnChallengeAndLeaderboard() throws Exception {
        call("redeemCoupon", "{\"email\":\"ann@fit.example\",\"code\":\"WELCOME50\"}");
        ChallengesDetailActivity detail = openFirstChallenge();
        assertEquals("Walk 10,000 steps every day for a week.", ((TextView) detail.findViewById(R.id.tvRules)).getText().toString());
        detail.findViewById(R.id.tvJoin).performClick();
        settle();
        assertTrue(call("getChallenges", "{\"email\":\"ann@fit.example\",\"type\":\"own\"}").contains("\"challengeStatus\":\"Active\""));

        openTab(R.id.tabLayout6);
        ChallengesViewPagerFragment pager = ChallengesViewPagerFragment.getInstance();
        ((android.support.v4.view.ViewPager) pager.getView().findViewById(mig.mebase.handler.R.id.viewpager)).setCurrentItem(1);
        settle();
        RecyclerView own = ((ChallengesOwnFragment) pager.getChildFragmentManager().getFragments().get(1)).getView().findViewById(R.id.rvChallenges);
        firstCard(own).findViewById(R.id.cvChallenge).performClick();
        ChallengeIndividualDetailNew progress = Robolectric.buildActivity(ChallengeIndividualDetailNew.class, next()).setup().get();
        settle();
        assertEquals("7 days,Win 500 Credits", ((TextView) progress.findViewById(R.id.tvDaysLeft)).getText().toString());
        assertEquals(7, ((android.widget.GridView) progress.findViewById(R.id.days_grid)).getAdapter().getCount());
        assertEquals("0.00 %", ((TextView) progress.findViewById(R.id.progress_value)).getText().toString());

        detail.findViewById(R.id.clk_challenge_ldr).performClick();
        LeaderBoardActivityApp board = Robolectric.buildActivity(LeaderBoardActivityApp.class,
                Shadows.shadowOf(detail).getNextStartedActivity()).setup().get();
        settle();
        android.widget.ListView rows = (android.widget.ListView) ((android.view.ViewGroup) ((android.view.ViewGroup) board.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2);
        assertEquals(1, rows.getAdapter().getCount());
        assertTrue(rows.getAdapter().getItem(0).toString().startsWith("1. "));
    }

    @Test
    public void joiningWithoutEnoughCreditsIsRefused() throws Exception {
        ChallengesDetailActivity detail = openFirstChallenge();
        detail.findViewById(R.id.tvJoin).performClick();
        settle();
        assertEquals(detail.getString(R.string.challenge_insuficient), ShadowToast.getTextOfLatestToast());
        assertEquals("{\"response\":{\"status\":false,\"msg\":\"No active data found\"}}", call("getChallenges", "{\"email\":\"ann@fit.example\",\"type\":\"own\"}"));
    }
}
