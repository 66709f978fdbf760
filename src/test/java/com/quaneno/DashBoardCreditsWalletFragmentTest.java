/*
 * Drives the coin wallet screen against a local AppServer started on a free port, whose address
 * reaches the app through the "app.server" system property. Setup signs a user up and credits 600
 * coins with a direct POST to the earn endpoint, so each test starts from a known balance. The
 * first test follows that balance from the wallet into the shop, redeems a reward and reads both
 * history pages. The second checks the registration coins earned once the dashboard has opened
 * after sign-up. Screens update asynchronously, so reads go through waitFor, which pumps the main
 * looper until the expected text shows.
 */
package com.quaneno;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dravavik.bledemo.dravavik.MainWristActivity;
import com.dravavik.userlogin.SignUpActivityTest;
import com.dravavik.userlogin.UserDetailEntity;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.dravavik.meward.shop.DashBoardEarnRedeemHistory;
import com.syrofen.megoauth.history.HistoryData;
import com.syrofen.megobase.homepage.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;

import appserver.AppServer;

import static org.junit.Assert.assertEquals;

/** The coin balance from the coin service, rewards redeemed against it, and the history of both. */
@RunWith(RobolectricTestRunner.class)
public class DashBoardCreditsWalletFragmentTest {
    /**
     * Started in each setup and stopped in stopServer, so no coins carry over from one test to the
     * next.
     */
    private AppServer server;

    @Before
    public void signedInWithCoins() throws Exception {
        // Resets the statically held user detail so that sign-up below does not start from a user
        // left by an earlier test in the same JVM.
        UserDetailEntity.setUserDetailEntity(null);
        // Grants READ_CONTACTS on the shadow application before any screen asks for it.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        // Port 0 lets AppServer pick a free port, and port() reports the chosen one for both the
        // property and the direct POST.
        server = AppServer.start(0);
        // Must be set before sign-up so that the app's requests reach this server.
        System.setProperty("app.server", "http://127.0.0.1:" + server.port());
        SignUpActivityTest.submit("Sign Up", "Ivy", "ivy@fit.example", "pw9");
        // The balance is funded straight through the server's earn endpoint rather than through
        // the UI.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/me_coin/MeCoin/mecoin/earn").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            // 600 coins is the starting balance that every later assertion counts from.
            out.write("{\"email\":\"ivy@fit.example\",\"action\":\"earn\",\"coins\":600,\"reason\":\"challenge\"}".getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the request and waits for the answer, and 200 guarantees the
        // account is funded before any screen opens.
        assertEquals(200, c.getResponseCode());
    }

    @After
    public void stopServer() {
        // Cleared before the server stops so that a later test cannot reach this dead port.
        System.clearProperty("app.server");
        server.stop();
    }

    /**
     * Polls up to 200 times at 25 ms each, about 5 seconds, idling the main looper before each
     * read so posted UI updates land. Null never equals until, so it keeps polling. The last value
     * is returned even on timeout, so the caller's assertEquals reports what was actually shown.
     */
    private static String waitFor(Callable<String> text, String until) throws Exception {
        String s = null;
        for (int i = 0; i < 200 && !until.equals(s); i++) {
            Thread.sleep(25);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            s = text.call();
        }
        return s;
    }

    @Test
    public void walletShowsBalanceAndRedeemingRefusesTooFewCoins() throws Exception {
        Activity wallet = Robolectric.buildActivity(DashBoardCreditsWalletFragment.class).setup().get();
        TextView total = wallet.findViewById(R.id.total_credits);
        // 600 is exactly the amount funded in setup.
        assertEquals("600", waitFor(() -> total.getText().toString(), "600"));

        wallet.findViewById(R.id.btn_redeemnow).performClick();
        // The redeem button is expected to start HomeActivity, and its intent is reused to build
        // that screen with the same extras.
        Intent shop = Shadows.shadowOf(wallet).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), shop.getComponent().getClassName());
        Activity home = Robolectric.buildActivity(HomeActivity.class, shop).setup().get();
        // The shop's layout has no ids, so child 0 is read as the balance text and child 1 as the
        // reward list.
        ViewGroup screen = (ViewGroup) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
        TextView balance = (TextView) screen.getChildAt(0);
        ListView list = (ListView) screen.getChildAt(1);
        assertEquals("Credits: 600", waitFor(() -> balance.getText().toString(), "Credits: 600"));

        // the band strap costs 900: refused, balance kept
        Shadows.shadowOf(list).performItemClick(1);
        // waitFor returns even when the toast never appears, so the assertion that follows is what
        // actually fails the test.
        waitFor(() -> ShadowToast.getTextOfLatestToast(), "Not enough coins");
        assertEquals("Not enough coins", ShadowToast.getTextOfLatestToast());
        // Item 0 is the water bottle at 500 coins: 600 − 500 leaves the 100 asserted next.
        Shadows.shadowOf(list).performItemClick(0);
        assertEquals("Credits: 100", waitFor(() -> balance.getText().toString(), "Credits: 100"));

        // the wallet's history: what was earned on one page, what was redeemed on the other
        wallet.findViewById(R.id.history_detail).performClick();
        // The history screen is built from the intent the history button started.
        Activity history = Robolectric.buildActivity(DashBoardEarnRedeemHistory.class, Shadows.shadowOf(wallet).getNextStartedActivity()).setup().get();
        ViewGroup pages = history.findViewById(R.id.earnPager);
        // Page 0 should show setup's earning (reason challenge, 600 coins) and page 1 the
        // redemption above (Water bottle, 500 coins).
        String[] titles = {"challenge 600", "Water bottle 500"};
        for (int page = 0; page < 2; page++) {
            // Each pager child is a page with its own list under the same id.
            ListView rows = pages.getChildAt(page).findViewById(R.id.el_earn_history);
            assertEquals(titles[page], waitFor(() -> {
                // Returns null until an adapter is set, which keeps waitFor polling.
                if (rows.getAdapter() == null) return null;
                HistoryData d = (HistoryData) rows.getAdapter().getItem(0);
                return d.title + " " + d.coins;
            }, titles[page]));
            // Exactly one row per page, so the refused 900-coin strap left no history entry.
            assertEquals(1, rows.getAdapter().getCount());
        }
    }

    @Test
    public void theFirstDashboardAfterSignUpEarnsTheRegistrationCoins() throws Exception {
        // Registers a 1000 ms duration for the alarm sound, because ShadowMediaPlayer cannot
        // prepare a data source with no registered MediaInfo.
        Application app = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName()
                + "/" + R.raw.alarmsound), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Opening the dashboard once after sign-up is the step that earns the registration coins.
        Robolectric.buildActivity(MainWristActivity.class).setup();
        // Advances the main looper's clock by three seconds so work the dashboard posts with a
        // delay gets to run.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Activity wallet = Robolectric.buildActivity(DashBoardCreditsWalletFragment.class).setup().get();
        TextView total = wallet.findViewById(R.id.total_credits);
        // 650 is the 600 funded in setup plus 50 earned for registering.
        assertEquals("650", waitFor(() -> total.getText().toString(), "650"));
    }
}
