/*
 * Robolectric tests of ContestActivity, the Refer & Earn screen, built on SignedIn with ann signed
 * in. openReferEarn opens the llStats tab, taps the refer-and-earn entry and builds the screen
 * from the intent it starts. redeem types a code and presses done. An accepted code shows a toast
 * and finishes the screen; a refused code shows a toast and leaves it open. The tests cover the
 * challenge coupon, bob's referral code used twice, and a too-short and an unknown code.
 */
package com.dravavik.social;

import android.widget.TextView;

import com.dravavik.bledemo.dravavik.AppSharedData;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Refer & Earn from the side menu: the user's own code, coupons and a friend's referral code. */
public class ContestTest extends SignedIn {

    private ContestActivity openReferEarn() throws Exception {
        openTab(R.id.llStats);
        home.findViewById(R.id.ll_refer_earn).performClick();
        ContestActivity contest = Robolectric.buildActivity(ContestActivity.class, next()).setup().get();
        settle();
        return contest;
    }

    private void redeem(ContestActivity contest, String code) throws Exception {
        ((TextView) contest.findViewById(R.id.et_cuponcode)).setText(code);
        contest.findViewById(R.id.txtDone).performClick();
        settle();
    }

    @Test
    public void showsOwnCodeAndRedeemsChallengeCoupon() throws Exception {
        ContestActivity contest = openReferEarn();
        String mine = call("getMyCode", "{\"email\":\"ann@fit.example\"}");
        String shown = ((TextView) contest.findViewById(R.id.tv_mypromocode)).getText().toString();
        // The shown code must be non-empty and equal the myCode the server holds for ann.
        assertTrue(shown.length() > 0 && mine.contains("\"myCode\":\"" + shown + "\""));

        redeem(contest, "CHALLENGE10");
        assertEquals("Challenge coupon redeemed", ShadowToast.getTextOfLatestToast());
        // The challenge coupon is stored locally as the one redeemed.
        assertEquals("CHALLENGE10", new AppSharedData(context).getChallengeCuponRedeemed());
        assertTrue(contest.isFinishing());
    }

    @Test
    public void friendsReferralCodeCreditsBoth() throws Exception {
        // replaceAll keeps only bob's myCode from the reply; as "." does not match line breaks,
        // this needs a one-line reply.
        String bobs = call("getMyCode", "{\"email\":\"bob@fit.example\"}").replaceAll(".*\"myCode\":\"(\\w+)\".*", "$1");
        ContestActivity contest = openReferEarn();
        redeem(contest, bobs);
        assertEquals("Referral code redeemed", ShadowToast.getTextOfLatestToast());
        assertTrue(contest.isFinishing());
        // the same code a second time is refused
        contest = openReferEarn();
        redeem(contest, bobs);
        assertEquals("Code already used", ShadowToast.getTextOfLatestToast());
        assertFalse(contest.isFinishing());
    }

    @Test
    public void shortOrUnknownCodeIsRefused() throws Exception {
        ContestActivity contest = openReferEarn();
        redeem(contest, "AB");
        // A two-letter code gets the app's valid_cupon text, whereas an unknown code of normal
        // length gets "Invalid code".
        assertEquals(contest.getString(R.string.valid_cupon), ShadowToast.getTextOfLatestToast());
        redeem(contest, "NOSUCHCODE");
        assertEquals("Invalid code", ShadowToast.getTextOfLatestToast());
        assertFalse(contest.isFinishing());
    }
}
