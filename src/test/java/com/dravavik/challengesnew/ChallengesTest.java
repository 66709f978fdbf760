/*
 * Walks the challenges tab of a signed-in user against server requests made with call. Challenge
 * 601 is joined or paid for, steps are put on the server or in the band's table, and the list,
 * detail, progress, rules, steps and leaderboard screens are opened in turn. Each started activity
 * is taken through next() or getNextStartedActivity and built, with settle() run after each screen
 * loads. Server state is checked by querying getChallenges with type own.
 */
package com.dravavik.challengesnew;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.FitSharedPrefreces;
import com.dravavik.bledemo.dravavik.MevoCalendar2;
import com.dravavik.bledemo.utils.PrefUtil;
import com.dravavik.dao.BandDaoImpl;
import com.dravavik.dao.BandSyncDataEntity;
import com.dravavik.gps.StepsPerformance;
import com.dravavik.social.SignedIn;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.leaderboard.LeaderBoardActivityApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The challenge tab: browse, open, join, progress from the band's steps, leaderboard. */
public class ChallengesTest extends SignedIn {

    /**
     * A RecyclerView makes no child views until it is measured and laid out; unspecified measure
     * specs and a 480 by 4000 box give room for at least the first card, so getChildAt(0) returns
     * it.
     */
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
        // The card's click starts ChallengesDetailActivity, and that started intent is used to
        // build the screen.
        ChallengesDetailActivity detail = Robolectric.buildActivity(ChallengesDetailActivity.class, next()).setup().get();
        settle();
        return detail;
    }

    /** Opens the first challenge of the own tab once the steps are in place. */
    private ChallengeIndividualDetailNew openOwnChallenge(Runnable steps) throws Exception {
        openTab(R.id.tabLayout6);
        ChallengesViewPagerFragment pager = ChallengesViewPagerFragment.getInstance();
        ((android.support.v4.view.ViewPager) pager.getView().findViewById(mig.mebase.handler.R.id.viewpager)).setCurrentItem(1);
        settle();
        RecyclerView own = ((ChallengesOwnFragment) pager.getChildFragmentManager().getFragments().get(1)).getView().findViewById(R.id.rvChallenges);
        // The steps are put in place after the own list exists but before its card is clicked, so
        // the progress screen finds them when it sets up.
        steps.run();
        firstCard(own).findViewById(R.id.cvChallenge).performClick();
        ChallengeIndividualDetailNew progress = Robolectric.buildActivity(ChallengeIndividualDetailNew.class, next()).setup().get();
        settle();
        return progress;
    }

    /** Without a band, the days are met by the phone's steps kept on the server. */
    @Test
    public void phoneStepsOnTheServerMeetToday() throws Exception {
        call("joinChallenge", "{\"email\":\"ann@fit.example\",\"challengeId\":\"601\"}");
        call("insertAutoSteps", "{\"email\":\"ann@fit.example\",\"steps\":11000,\"date\":\""
                + MevoCalendar2.getInitialTime(System.currentTimeMillis(), 1, 0, "")[0] + "\"}");
        ChallengeIndividualDetailNew progress = openOwnChallenge(() -> new FitSharedPrefreces(context).setDontHaveDevice(true));
        // Only today is met in a seven-day challenge: 1 / 7 = 14.2857 %, shown to two places as
        // 14.29.
        assertEquals("14.29 %", ((TextView) progress.findViewById(R.id.progress_value)).getText().toString());
    }

    /** A week ended with only its last day met is lost, not won. */
    @Test
    public void onlyTheLastDayMetLosesTheChallenge() throws Exception {
        // The start is local midnight six days ago, in epoch seconds, which makes today the
        // seventh and last day of the week.
        long start = java.time.LocalDate.now().minusDays(6).atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
        call("joinChallenge", "{\"email\":\"ann@fit.example\",\"challengeId\":\"601\",\"startDate\":" + start + "}");
        call("insertAutoSteps", "{\"email\":\"ann@fit.example\",\"steps\":11000,\"date\":\""
                + MevoCalendar2.getInitialTime(System.currentTimeMillis(), 1, 0, "")[0] + "\"}");
        openOwnChallenge(() -> new FitSharedPrefreces(context).setDontHaveDevice(true));
        // Opening the progress screen with only the last day met leaves the server holding
        // Disqualified for this challenge.
        assertTrue(call("getChallenges", "{\"email\":\"ann@fit.example\",\"type\":\"own\"}").contains("\"challengeStatus\":\"Disqualified\""));
    }

    /** The full list puts the owned challenges under a header above the available ones; a header is no card to open. */
    @Test
    public void ownedHeaderShowsItsTextAndOpensNothing() throws Exception {
        call("joinChallenge", "{\"email\":\"ann@fit.example\",\"challengeId\":\"601\"}");
        android.support.v4.app.FragmentActivity host = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        ChallengesNewMainActivity challenges = new ChallengesNewMainActivity();
        // commitNow attaches the fragment at once, so its view exists before fetchDataAll fills
        // the list.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, challenges).commitNow();
        challenges.fetchDataAll();
        settle();
        View header = firstCard((RecyclerView) challenges.getView().findViewById(R.id.rvChallenges));
        assertEquals("Owned challenges", ((TextView) header.findViewById(R.id.tvChallengeTitle)).getText().toString());
        header.findViewById(R.id.cvChallenge).performClick();
        // A null here means the header's click started no activity.
        assertEquals(null, Shadows.shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void joinWithCreditsOpenOwnChallengeAndLeaderboard() throws Exception {
        // The coupon gives credits before joining; without it, joining is refused, as the last
        // test shows.
        call("redeemCoupon", "{\"email\":\"ann@fit.example\",\"code\":\"WELCOME50\"}");
        ChallengesDetailActivity detail = openFirstChallenge();
        assertEquals("Walk 10,000 steps every day for a week.", ((TextView) detail.findViewById(R.id.tvRules)).getText().toString());
        // The balance is read before joining so that the 50-credit fee can be checked as a
        // difference.
        int coins = new AppSharedData(context).getTotalCoins(); // the coin service's balance, as the screen read it
        detail.findViewById(R.id.tvJoin).performClick();
        settle();
        assertTrue(call("getChallenges", "{\"email\":\"ann@fit.example\",\"type\":\"own\"}").contains("\"challengeStatus\":\"Active\""));
        // Building a fresh screen from the same intent makes it read the balance again, so the
        // stored total reflects the fee.
        Robolectric.buildActivity(ChallengesDetailActivity.class, detail.getIntent()).setup(); // opened again, it reads the balance anew
        settle();
        assertEquals(coins - 50, new AppSharedData(context).getTotalCoins()); // the 50-credit fee was paid

        ChallengeIndividualDetailNew progress = openOwnChallenge(() -> {
            new FitSharedPrefreces(context).setMevoBandConnected(true);
            PrefUtil.save(context, "com.zeroner.app.ACTION_DEVICE_ADDRESS", "AA:BB:CC:DD:EE:FF");
            // Seven daily rows from today onward, 12000 steps on the first and 10000 on each other
            // day, all at the 10,000 goal, so every day is met and progress reads 100.00 %.
            for (int d = 0; d < 7; d++) { // the band's step totals, as its sync keys them, one a day of the challenge
                BandSyncDataEntity day = new BandSyncDataEntity();
                day.setStepDate("" + MevoCalendar2.getInitialTime(System.currentTimeMillis() + d * 86_400_000L, 1, 0, "")[0]);
                day.setSteps(d == 0 ? "12000" : "10000");
                new BandDaoImpl(context).insertBandEntity(day, false);
            }
        });
        assertEquals("7 days,Win 500 Credits", ((TextView) progress.findViewById(R.id.tvDaysLeft)).getText().toString());
        android.widget.GridView days = progress.findViewById(R.id.days_grid);
        assertEquals(7, days.getAdapter().getCount());
        assertEquals("100.00 %", ((TextView) progress.findViewById(R.id.progress_value)).getText().toString());
        assertEquals(progress.getString(R.string.challenge_status_won), ShadowToast.getTextOfLatestToast());
        assertTrue(call("getChallenges", "{\"email\":\"ann@fit.example\",\"type\":\"own\"}").contains("\"challengeStatus\":\"Won\""));
        // The first day opens StepsPerformance with that day's 12000 steps.
        days.performItemClick(null, 0, 0);
        StepsPerformance steps = Robolectric.buildActivity(StepsPerformance.class, Shadows.shadowOf(progress).getNextStartedActivity()).setup().get();
        assertEquals("Total Steps: 12000", ((TextView) steps.findViewById(R.id.tvTotalSteps)).getText().toString());
        progress.findViewById(R.id.tvRules).performClick();
        RulesActvity rules = Robolectric.buildActivity(RulesActvity.class, Shadows.shadowOf(progress).getNextStartedActivity()).setup().get();
        assertEquals("Walk 10,000 steps every day for a week.", ((TextView) rules.findViewById(R.id.tvRules)).getText().toString());

        detail.findViewById(R.id.clk_challenge_ldr).performClick();
        LeaderBoardActivityApp board = Robolectric.buildActivity(LeaderBoardActivityApp.class,
                Shadows.shadowOf(detail).getNextStartedActivity()).setup().get();
        settle();
        // The leaderboard list is reached by position: the third child of the first child of the
        // content root.
        android.widget.ListView rows = (android.widget.ListView) ((android.view.ViewGroup) ((android.view.ViewGroup) board.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2);
        assertEquals(1, rows.getAdapter().getCount());
        // The only row reads the rank "1. ", then a name, then Won.
        assertTrue(rows.getAdapter().getItem(0).toString().matches("1\\. .* Won"));
    }

    @Test
    public void joiningWithoutEnoughCreditsIsRefused() throws Exception {
        // With no coupon redeemed the balance is too low, so joining shows the
        // insufficient-credits toast and the server lists no own challenge.
        ChallengesDetailActivity detail = openFirstChallenge();
        detail.findViewById(R.id.tvJoin).performClick();
        settle();
        assertEquals(detail.getString(R.string.challenge_insuficient), ShadowToast.getTextOfLatestToast());
        assertEquals("{\"response\":{\"status\":false,\"msg\":\"No active data found\"}}", call("getChallenges", "{\"email\":\"ann@fit.example\",\"type\":\"own\"}"));
    }
}
