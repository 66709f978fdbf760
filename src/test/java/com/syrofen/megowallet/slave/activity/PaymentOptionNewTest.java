/*
 * Exercises the payment screen against a local AppServer whose address is passed through the
 * app.server system property, which the After hook clears so the next test starts without it. The
 * first test puts one product in the cart, returns each gateway's result to the screen in turn and
 * reads the status line it shows, then tries a coupon that must be refused. The second test points
 * the property at a port with no listener and checks that the screen reports the failed load and
 * that the gateway buttons start nothing.
 */
package com.syrofen.megowallet.slave.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.payu.payuui.Activity.PayUBaseActivity;
import com.syrofen.megopublish.view.AppCouponActitivty;
import com.syrofen.megopublish.view.ShopTest;
import com.syrofen.megowallet.MegoCartController;
import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.paypal.PaypalFailureActivity;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.theme.bean.MecomMainView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import appserver.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** The other gateways: PayU and PayPal both end on the payment screen's failure; a coupon no event unlocked is refused. */
@RunWith(RobolectricTestRunner.class)
public class PaymentOptionNewTest {
    /**
     * Port 0 lets the server pick a free port, read back later through port().
     */
    private final AppServer server = AppServer.start(0);

    @After
    public void stop() {
        System.clearProperty("app.server");
        server.stop();
    }

    private static String status(Activity a) {
        return ((TextView) a.findViewById(R.id.pay_status)).getText().toString();
    }

    @Test
    public void payUAndPayPalFailAndAnUnknownCouponIsRefused() {
        System.setProperty("app.server", "http://127.0.0.1:" + server.port());
        Application app = RuntimeEnvironment.getApplication();
        MegoCartController.getInstance(app).setFields("INR", "Rs", "7", "", true, 2);
        MecomMainView band = new MecomMainView();
        band.product_cubeid = "O5SAKAYUO";
        band.currentinappprice = "2099";
        MegoCartController.getInstance(app).addToCart(band, 1);
        ActivityController<PaymentOptionNew> c = Robolectric.buildActivity(PaymentOptionNew.class).setup();
        PaymentOptionNew pay = c.get();
        ShopTest.settle();
        // One item at 2099, shown with two decimals after the currency code.
        assertEquals("1 item, INR 2099.00", ((TextView) pay.findViewById(R.id.pay_total)).getText().toString());

        pay.findViewById(R.id.pay_payu).performClick();
        // The gateway is opened for a result, and Robolectric does not return that result on its
        // own, so the gateway's result code and intent are handed back by hand.
        Intent payu = Shadows.shadowOf(pay).getNextStartedActivityForResult().intent;
        PayUBaseActivity gateway = Robolectric.buildActivity(PayUBaseActivity.class, payu).setup().get();
        Shadows.shadowOf(pay).receiveResult(payu, Shadows.shadowOf(gateway).getResultCode(), Shadows.shadowOf(gateway).getResultIntent());
        assertEquals("Payment failed. Payment not completed: PayU is not available", status(pay));

        pay.findViewById(R.id.pay_paypal).performClick();
        Intent checkout = Shadows.shadowOf(pay).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(paypal.PayPalCheckout.class, checkout).setup().get();
        // The checkout page moves straight on to the failure screen.
        Intent failure = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(PaypalFailureActivity.class.getName(), failure.getComponent().getClassName());
        Activity failed = Robolectric.buildActivity(PaypalFailureActivity.class, failure).setup().get();
        // The failure screen's outgoing intent reaches the already running payment screen as a new
        // intent, after which its status line shows the failure.
        c.newIntent(Shadows.shadowOf(failed).getNextStartedActivity());
        assertEquals("Payment failed. PayPal payment not completed", status(pay));

        pay.findViewById(R.id.apply_coupon).performClick();
        AppCouponActitivty coupons = Robolectric.buildActivity(AppCouponActitivty.class, Shadows.shadowOf(pay).getNextStartedActivity()).setup().get();
        ((EditText) coupons.findViewById(com.syrofen.megopublish.R.id.couponEt)).setText("FREE100");
        coupons.findViewById(com.syrofen.megopublish.R.id.apply).performClick();
        // The coupon screen stays open and no coupon code is saved for a code no event unlocked.
        assertFalse(coupons.isFinishing());
        assertEquals("", CartPrefrence.getInstance(app).getCouponCode());
    }

    @Test
    public void payingWhenTheGatewaysCouldNotBeLoadedKeepsTheScreen() {
        // nothing listens on port 1: the gateways fail to load
        System.setProperty("app.server", "http://127.0.0.1:1");
        PaymentOptionNew pay = Robolectric.buildActivity(PaymentOptionNew.class).setup().get();
        ShopTest.settle();
        assertEquals("Payment options could not be loaded", status(pay));
        pay.findViewById(R.id.pay_paytm).performClick();
        pay.findViewById(R.id.pay_payu).performClick();
        // Neither gateway click started anything once loading had failed.
        assertNull(Shadows.shadowOf(pay).getNextStartedActivityForResult());
        assertFalse(pay.isFinishing());
    }
}
