/*
 * Opens the reorder screen with a past order passed as JSON in the orderdetail extra, lets it look
 * the products up on a local AppServer, and checks the cart, store id, seller id and pickup mode
 * it leaves behind, along with the cart screen it opens. The server address travels through the
 * app.server system property, which is cleared after each test.
 */
package com.syrofen.megowallet.slave.reorder;

import android.app.Application;
import android.content.Intent;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megopublish.view.ShopTest;
import com.syrofen.megowallet.MegoCartController;
import com.syrofen.megowallet.slave.marketplace.CartStoreDataActivity;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import appserver.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Reorder: a past order's products go back into the cart at the shop's prices; products the shop no longer has are left out. */
@RunWith(RobolectricTestRunner.class)
public class ReOrderActivityTest {
    private final AppServer server = AppServer.start(0);

    @After
    public void stop() {
        System.clearProperty("app.server");
        server.stop();
    }

    @Test
    public void reorderFillsTheCart() {
        System.setProperty("app.server", "http://127.0.0.1:" + server.port());
        Application app = RuntimeEnvironment.getApplication();
        // Two of the first product and one of the second; the second cube id is not in the shop,
        // so only the first may reach the cart.
        String order = "{\"producttype\":\"physical\",\"pickup_by\":\"Delivery\",\"storeid\":\"7\",\"seller_uid\":\"S9\",\"allProducts\":["
                + "{\"title\":\"Swim band\",\"cube_id\":\"BZBCPEV0F\",\"qunatity\":2},{\"title\":\"Old strap\",\"cube_id\":\"GONE1\",\"qunatity\":1}]}";
        ReOrderActivity a = Robolectric.buildActivity(ReOrderActivity.class,
                new Intent(app, ReOrderActivity.class).putExtra("orderdetail", order)).setup().get();
        ShopTest.settle();
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(CartStoreDataActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", CartPrefrence.getInstance(app).getStoreId());
        MegoCartController cart = MegoCartController.getInstance(app);
        // Two items totalling 3998 means 1999 each, a price the order itself does not hold, so it
        // came from the shop.
        assertEquals(2, cart.getTotalCartItem());
        assertEquals(3998f, cart.getTotalPrice(), 0.01);
        assertEquals("S9", new AuthorisedPreference(app).getString("sellerID"));
        // Delivery in pickup_by must store pickup_mode as false; reading with default true makes a
        // missing key fail too.
        assertFalse(app.getSharedPreferences("CartPrefrence", 0).getBoolean("pickup_mode", true));
    }
}
