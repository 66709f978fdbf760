/*
 * Runs the shop journey against AppServer and the simulated band: sign-up, the dashboard's
 * top-earner dialog and coins wallet, the shop offered on a later dashboard start, phone-number
 * check, the cart's store list, coupon entry and a payment attempt that fails. Each test gets a
 * fresh server whose port goes into the app.server system property, an anonymous user and a
 * configured cart; stop undoes these and resets the band. settle follows every step because the
 * app's work finishes asynchronously, and next follows the activity a screen started by building
 * it from its Intent. Prices are checked as arithmetic on the listed price: the coins' 10 INR come
 * off, then the coupon's 10%.
 */
package com.syrofen.megopublish.view;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravavik.bledemo.BleApplication;
import com.dravavik.bledemo.dravavik.FitSharedPrefreces;
import com.dravavik.bledemo.dravavik.MainWristActivity;
import com.dravavik.bledemo.utils.PrefUtil;
import com.dravavik.userlogin.SignUpActivityTest;
import com.quaneno.DashBoardCreditsWalletFragment;
import com.syrofen.megoauth.MegoHttp;
import com.syrofen.megoeventpersistence.MewardDbHandler;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.otp.VerifyNumberActivity;
import com.syrofen.megouser.MegoUser;
import com.syrofen.megowallet.MegoCartController;
import com.syrofen.megowallet.slave.activity.PaymentOptionNew;
import com.syrofen.megowallet.slave.marketplace.CartStoreDataActivity;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import appserver.AppServer;
import bandsim.SimBand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The month's top earner shown after sign-up; the shop, offered with the coins' worth that answer gave: a product listed, bought into the cart, a coupon applied, paid through Paytm, which fails. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    /**
     * Recreated for each test in start and stopped in stop.
     */
    private AppServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() {
        // The port the server reports is put into app.server so the app's requests reach this
        // server.
        server = AppServer.start(0);
        System.setProperty("app.server", "http://127.0.0.1:" + server.port());
        // The callback ignores its argument; settle then gives the anonymous sign-in time to
        // finish before the cart is set up.
        MegoUser.getInstance(app).initializeAnonymous(e -> { });
        settle();
        // as the dashboard's initMegoBase sets the cart up
        MegoCartController.getInstance(app).setFields("INR", "Rs", "7", "", true, 2);
    }

    @After
    public void stop() {
        ((BleApplication) app).disconnect();
        // The shared band simulator is reset along with the app's band connection, so the next
        // test starts unpaired.
        SimBand.get().reset();
        // Cleared so a later test does not reach a stopped server or the closed offline port.
        System.clearProperty("app.server");
        server.stop();
    }

    /**
     * Fifteen rounds of 200 ms of looper time plus 100 ms of real sleep give 3 s of simulated time
     * in about 1.5 s of wall time. The sleep lets off-thread work progress, and the idle runs what
     * it posts back. An interrupt is rethrown unchecked so callers need no throws clause.
     */
    public static void settle() {
        for (int i = 0; i < 15; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try { Thread.sleep(100); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /**
     * Takes the next activity that the screen started, asserts it is the expected class, then
     * builds, sets up and settles it. A different activity started first fails the assertion.
     */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> cls) {
        Intent i = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        ActivityController<T> a = Robolectric.buildActivity(cls, i).setup();
        settle();
        return a;
    }

    /**
     * Reads a TextView's text from an activity by id.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Same lookup for a dialog.
     */
    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void buyApplyCouponAndPayFails() throws Exception {
        // another user has 60 coins this month; a new user signs up with a paired, connected band
        for (String code : new String[]{"WELCOME50", "CHALLENGE10"}) {
            // A second user redeems two codes so that someone other than the new user tops the
            // month.
            MegoHttp.postNow("http://127.0.0.1:" + server.port() + "/api/v3.0/redeemCoupon", "{\"email\":\"bo@fit.example\",\"code\":\"" + code + "\"}");
        }
        // Granted up front so sign-up does not stop at a contacts permission request.
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        SignUpActivityTest.submit("Sign Up", "Ann", "ann@fit.example", "pw1");
        // ShadowMediaPlayer needs media info for the alarm sound before the dashboard can prepare
        // it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/"
                + com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.raw.alarmsound), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Marks a band paired and connected: Bluetooth on, the scan done, and the simulator's
        // address stored before the SDK starts and connects.
        new FitSharedPrefreces(app).setMevoBandConnected(true);
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        PrefUtil.save(app, "band_type", 5);
        PrefUtil.save(app, "scan_complete", true);
        PrefUtil.save(app, "com.zeroner.app.ACTION_DEVICE_ADDRESS", SimBand.get().getMac());
        PrefUtil.save(app, "com.zeroner.app.ACTION_DEVICE_NAME", "EvnoMex Space");
        ((BleApplication) app).callInitSdk(app);
        ((BleApplication) app).connect(SimBand.get().getMac());
        settle();
        // Set after the band connects so the dashboards built below count as the 4th and 5th
        // starts.
        com.dravavik.bledemo.dravavik.AppPreference.getInstance(app).setBatteryPromptShow(3); // the 4th dashboard start
        MainWristActivity first = Robolectric.buildActivity(MainWristActivity.class).setup().get();
        settle();
        // the first dashboard after sign-up shows the month's top earner, whose 60 coins are worth 12 INR (10 coins are worth 2 INR)
        Dialog top = ShadowDialog.getLatestDialog();
        assertEquals("60", text(top, com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.credit));
        assertEquals("Rs 12", text(top, com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.value));
        top.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.show_credits).performClick();
        Intent wallet; // it shows the user's own 50 registration coins
        // Skips started intents with no component, and any other activity, until the wallet screen
        // comes up.
        do wallet = Shadows.shadowOf(first).getNextStartedActivity(); while (wallet.getComponent() == null || !wallet.getComponent().getClassName().equals(DashBoardCreditsWalletFragment.class.getName()));
        Robolectric.buildActivity(DashBoardCreditsWalletFragment.class, wallet).setup();
        settle();

        MainWristActivity home = Robolectric.buildActivity(MainWristActivity.class).setup().get(); // the 5th offers the shop
        settle();
        Intent open = null;
        // Drains every started activity and keeps the last Merchandise intent, so any other
        // screens the dashboard started are ignored.
        for (Intent i; (i = Shadows.shadowOf(home).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(Merchandise.class.getName())) open = i;
        }
        // The shop is opened with 10 as its coins value, the figure taken off the prices below.
        assertEquals("10", open.getStringExtra("coinsvalue"));
        ActivityController<Merchandise> mc = Robolectric.buildActivity(Merchandise.class, open).setup();
        Merchandise shop = mc.get();
        settle();
        // a band of another model than the user's own (Space)
        assertTrue(shop.titel.getText().toString().endsWith(" band"));
        // The product title ends in " band" and names a model other than Space, which is the one
        // stored as the user's own.
        assertFalse(shop.titel.getText().toString().startsWith("Space"));
        float price = Float.parseFloat(shop.mecomMainView.currentinappprice);
        // The buy-now price is the listed price less 10, cut to a whole number: a price of 999
        // shows as ending in " 989".
        assertTrue(shop.buynowprice.getText().toString().endsWith(" " + (int) (price - 10)));
        // The product shows three items in its recycler.
        assertEquals(3, ((RecyclerView) shop.findViewById(R.id.recycler)).getAdapter().getItemCount());

        // no number on the account yet: the shop asks for one
        shop.findViewById(R.id.button_buynow).performClick();
        VerifyNumberActivity verify = next(shop, VerifyNumberActivity.class).get();
        // The number screen's fields are reached by child index under the content root: 1 is the
        // number field and 2 the button that submits it.
        ViewGroup root = (ViewGroup) ((ViewGroup) verify.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) root.getChildAt(1)).setText("9876543210");
        root.getChildAt(2).performClick();
        settle();
        // The screen finishes once the server accepts the number.
        assertTrue(verify.isFinishing());
        // Runs the shop's onPause and onResume, as returning from the number screen would, before
        // buying again.
        mc.pause().resume();
        settle();

        shop.findViewById(R.id.button_buynow).performClick();
        CartStoreDataActivity stores = next(shop, CartStoreDataActivity.class).get();
        RecyclerView list = (RecyclerView) stores.findViewById(com.syrofen.megowallet.R.id.store_recycler);
        // A 0 measure spec is unspecified, so the list measures its rows freely before being laid
        // out at 480 by 800.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(1, list.getAdapter().getItemCount());
        TextView row = (TextView) list.getChildAt(0).findViewById(com.syrofen.megowallet.R.id.price_item);
        // the coins' 10 INR are taken off the cart, as off the buy-now price
        assertEquals(String.format("INR %.2f (1 item)", price - 10), row.getText().toString());

        list.getChildAt(0).performClick();
        ActivityController<PaymentOptionNew> payc = next(stores, PaymentOptionNew.class);
        PaymentOptionNew pay = payc.get();
        assertEquals("No coupon applied", text(pay, com.syrofen.megowallet.R.id.pay_coupon));
        // The total starts at the coin-reduced price, since no coupon is applied yet.
        assertEquals(String.format("1 item, INR %.2f", price - 10), text(pay, com.syrofen.megowallet.R.id.pay_total));

        // a coupon the user's events unlocked
        new MewardDbHandler(app).addEvent("EV7", "BAND10", "Complete");
        pay.findViewById(com.syrofen.megowallet.R.id.apply_coupon).performClick();
        AppCouponActitivty coupons = next(pay, AppCouponActitivty.class).get();
        RecyclerView deals = (RecyclerView) coupons.findViewById(R.id.recyclerview_Offer);
        // Two offers are listed once the event is stored.
        assertEquals(2, deals.getAdapter().getItemCount());
        ((EditText) coupons.findViewById(R.id.couponEt)).setText("BAND10");
        coupons.findViewById(R.id.apply).performClick();
        // Applying a valid code closes the coupon screen.
        assertTrue(coupons.isFinishing());
        // Pausing and resuming the payment screen stands for coming back from the coupon screen,
        // so it shows the applied coupon.
        payc.pause().resume();
        assertEquals("Coupon BAND10 applied", text(pay, com.syrofen.megowallet.R.id.pay_coupon));
        // BAND10 is 10% off
        assertEquals(String.format("1 item, INR %.2f", (price - 10) * 0.9), text(pay, com.syrofen.megowallet.R.id.pay_total));

        pay.findViewById(com.syrofen.megowallet.R.id.pay_paytm).performClick();
        settle();
        assertTrue(text(pay, com.syrofen.megowallet.R.id.pay_status).startsWith("Payment failed"));
        // The failed payment leaves the item in the cart and the coupon code stored, ready for
        // another try.
        assertEquals(1, MegoCartController.getInstance(app).getTotalCartItem());
        assertEquals("BAND10", CartPrefrence.getInstance(app).getCouponCode());
    }

    /** Offline, the number can't reach the account: the screen stays open and says why. */
    @Test
    public void theNumberScreenStaysWhenOffline() {
        // Nothing listens on port 1, so the number cannot be saved.
        System.setProperty("app.server", "http://127.0.0.1:1");
        // Built with no Intent, the number screen opens on its own.
        VerifyNumberActivity verify = Robolectric.buildActivity(VerifyNumberActivity.class).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) verify.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) root.getChildAt(1)).setText("9876543210");
        root.getChildAt(2).performClick();
        settle();
        // The screen must stay open when the save fails.
        assertFalse(verify.isFinishing());
        assertEquals("Unable to reach the server, please check your internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCouponScreenSurvivesRotation() {
        ActivityController<AppCouponActitivty> coupons = Robolectric.buildActivity(AppCouponActitivty.class).setup();
        settle();
        // recreate runs the whole destroy-and-create cycle of a configuration change such as
        // rotation.
        coupons.recreate();
        settle();
        // The coupon field is still shown after the activity is rebuilt.
        assertTrue(coupons.get().findViewById(R.id.couponEt).isShown());
    }
}
