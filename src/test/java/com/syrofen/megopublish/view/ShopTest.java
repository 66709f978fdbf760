package com.syrofen.megopublish.view;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.view.ViewGroup;
import android.widget.TextView;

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

import java.time.Duration;

import appserver.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 52, the shop: a product listed, bought into the cart, a coupon applied, paid through Paytm, which fails. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    private AppServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() {
        server = AppServer.start(0);
        System.setProperty("app.server", "http://127.0.0.1:" + server.port());
        MegoUser.getInstance(app).initializeAnonymous(e -> { });
        settle();
        // as the dashboard's initMegoBase sets the cart up
        MegoCartController.getInstance(app).setFields("INR", "Rs", "7", "", true, 2);
    }

    @After
    public void stop() {
        System.clearProperty("app.server");
        server.stop();
    }

    public static void settle() {
        for (int i = 0; i < 15; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try { Thread.sleep(100); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> cls) {
        Intent i = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        ActivityController<T> a = Robolectric.buildActivity(cls, i).setup();
        settle();
        return a;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void buyApplyCouponAndPayFails() {
        // as the dashboard opens it: 120 coins worth 20, a band category, the user's own band
        Intent open = new Intent(app, Merchandise.class).putExtra("coins", "120").putExtra("coinsvalue", "20")
                .putExtra("catagoryid", "BZBCPEV0F").putExtra("userboxid", "SG2K83BVC");
        ActivityController<Merchandise> mc = Robolectric.buildActivity(Merchandise.class, open).setup();
        Merchandise shop = mc.get();
        settle();
        assertEquals("Swim band", shop.titel.getText().toString());
        assertTrue(shop.buynowprice.getText().toString().endsWith("1979"));
        assertEquals(3, ((RecyclerView) shop.findViewById(R.id.recycler)).getAdapter().getItemCount());

        // no number on the account yet: the shop asks for one
        shop.findViewById(R.id.button_buynow).performClick();
        VerifyNumberActivity verify = next(shop, VerifyNumberActivity.class).get();
        ViewGroup root = (ViewGroup) ((ViewGroup) verify.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) root.getChildAt(1)).setText("9876543210");
        root.getChildAt(2).performClick();
        settle();
        assertTrue(verify.isFinishing());
        mc.pause().resume();
        settle();

        shop.findViewById(R.id.button_buynow).performClick();
        CartStoreDataActivity stores = next(shop, CartStoreDataActivity.class).get();
        RecyclerView list = (RecyclerView) stores.findViewById(com.syrofen.megowallet.R.id.store_recycler);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(1, list.getAdapter().getItemCount());
        TextView row = (TextView) list.getChildAt(0).findViewById(com.syrofen.megowallet.R.id.price_item);
        assertEquals("INR 1999.00 (1 item)", row.getText().toString());

        list.getChildAt(0).performClick();
        ActivityController<PaymentOptionNew> payc = next(stores, PaymentOptionNew.class);
        PaymentOptionNew pay = payc.get();
        assertEquals("No coupon applied", text(pay, com.syrofen.megowallet.R.id.pay_coupon));

        // a coupon the user's events unlocked
        new MewardDbHandler(app).addEvent("EV7", "BAND10", "Complete");
        pay.findViewById(com.syrofen.megowallet.R.id.apply_coupon).performClick();
        AppCouponActitivty coupons = next(pay, AppCouponActitivty.class).get();
        RecyclerView deals = (RecyclerView) coupons.findViewById(R.id.recyclerview_Offer);
        assertEquals(2, deals.getAdapter().getItemCount());
        ((EditText) coupons.findViewById(R.id.couponEt)).setText("BAND10");
        coupons.findViewById(R.id.apply).performClick();
        assertTrue(coupons.isFinishing());
        payc.pause().resume();
        assertEquals("Coupon BAND10 applied", text(pay, com.syrofen.megowallet.R.id.pay_coupon));

        pay.findViewById(com.syrofen.megowallet.R.id.pay_paytm).performClick();
        settle();
        assertTrue(text(pay, com.syrofen.megowallet.R.id.pay_status).startsWith("Payment failed"));
        assertEquals(1, MegoCartController.getInstance(app).getTotalCartItem());
        assertEquals("BAND10", CartPrefrence.getInstance(app).getCouponCode());
    }
}
