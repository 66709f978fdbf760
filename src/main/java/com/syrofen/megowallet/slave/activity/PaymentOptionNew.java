/*
 * Builds the payment screen from two loads started in onCreate: the wallet service's gateway
 * settings (request 31) and the shop's coupon deals (request 114). showTotal takes the applied
 * coupon's percentage off the cart total and sets the amount the gateways charge; it runs on each
 * resume and again when the deals arrive. A Paytm success empties the current store's cart and
 * returns RESULT_OK, while failures only show a message and keep the screen open.
 */
package com.syrofen.megowallet.slave.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.payu.india.Model.PaymentParams;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megopublish.couponnew.ResponseBean.Datadeal;
import com.syrofen.megopublish.couponnew.ResponseBean.ResponseDeal;
import com.syrofen.megopublish.view.AppCouponActitivty;
import com.syrofen.megowallet.MegoCartController;
import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.appicontroller.Response;
import com.syrofen.megowallet.slave.appicontroller.RestApiController;
import com.syrofen.megowallet.slave.paypal.PaypalFailureActivity;
import com.syrofen.megowallet.slave.paypal.PaypalSuccessActivity;
import com.syrofen.megowallet.slave.paytm.IpaytmNotifier;
import com.syrofen.megowallet.slave.paytm.PaytmController;
import com.syrofen.megowallet.slave.payu.MegoPayController;
import com.syrofen.megowallet.slave.rest.incoming.Paytm;
import com.syrofen.megowallet.slave.rest.outgoing.PaymentGatewayRequest;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;
import com.syrofen.rest.incoming.GetCouponList;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The current store's cart and how to pay it: items and total (coins and the applied coupon's
 * percentage off), the applied coupon, and the
 * gateways the wallet service offers (Paytm, PayU, PayPal). The result (request 188) carries
 * "PaymentSuccess".
 */
public class PaymentOptionNew extends AppCompatActivity implements Response, IpaytmNotifier {

    private TextView total, coupon, status;
    /**
     * Gateway settings by name (such as "paytm" and "payu"); null until request 31 answers, and
     * the Paytm and PayU buttons do nothing until then.
     */
    private JsonObject gateways;
    /**
     * The amount to charge, with two decimals, as set by showTotal; the gateways read it when
     * their buttons are pressed.
     */
    private String amount;
    /**
     * The cart total with coins already taken off, read once in onCreate; showTotal works from
     * this value rather than rereading the cart.
     */
    private float cartTotal;
    /**
     * The shop's coupon deals; empty until request 114 answers, so until then no coupon is taken
     * off.
     */
    private ArrayList<Datadeal> deals = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_option);
        total = (TextView) findViewById(R.id.pay_total);
        coupon = (TextView) findViewById(R.id.pay_coupon);
        status = (TextView) findViewById(R.id.pay_status);
        MegoCartController cart = MegoCartController.getInstance(this);
        cartTotal = cart.getTotalPrice();
        findViewById(R.id.apply_coupon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PaymentOptionNew.this, AppCouponActitivty.class));
            }
        });
        findViewById(R.id.pay_paytm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gateways == null) return;
                String order = "ORD" + System.currentTimeMillis();
                Paytm paytm = new Gson().fromJson(gateways.get("paytm"), Paytm.class);
                new PaytmController(PaymentOptionNew.this).initiatePaytmTransaction(
                        new AuthorisedPreference(PaymentOptionNew.this).getMewardId(), order, amount, paytm, PaymentOptionNew.this, order);
            }
        });
        findViewById(R.id.pay_payu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gateways == null) return;
                // The PayU key and salt both come from the "payu" settings, and the transaction id
                // is made from the current time.
                JsonObject payu = gateways.getAsJsonObject("payu");
                PaymentParams params = new PaymentParams();
                params.setKey(payu.get("key").getAsString());
                params.setAmount(amount);
                params.setTxnId("TXN" + System.currentTimeMillis());
                params.setProductInfo("cart");
                new MegoPayController(PaymentOptionNew.this).setPaymentBrick(params, payu.get("salt").getAsString(), params.getKey());
            }
        });
        findViewById(R.id.pay_paypal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PayPal's checkout returns to the success or the failure screen of the wallet.
                Intent i = new Intent(PaymentOptionNew.this, paypal.PayPalCheckout.class);
                i.putExtra("amount", amount);
                i.putExtra("return", new Intent(PaymentOptionNew.this, PaypalSuccessActivity.class));
                i.putExtra("cancel", new Intent(PaymentOptionNew.this, PaypalFailureActivity.class));
                startActivity(i);
            }
        });
        // Request code 31 answers to this activity's own onResponseObtained and onErrorObtained.
        new RestApiController(this, this, 31).getPaymentGateways(new PaymentGatewayRequest(this));
        // The shop's coupon deals: an applied coupon takes its percentage off the total.
        new com.syrofen.megopublish.socket.RestApiController(this, new com.syrofen.megopublish.socket.Response() {
            @Override
            public void onResponseObtained(Object response, int requestCode, boolean status) {
                // The deals replace the list and the total is redone, since onResume may already
                // have shown it without a coupon.
                deals = new Gson().fromJson(response.toString(), ResponseDeal.class).data;
                showTotal();
            }

            @Override
            public void onErrorObtained(String error, int requestCode) {
            }
        }, 114).getNextLevelDetail(new GetCouponList());
    }

    /** The cart's total (coins already off), less the applied coupon's percentage. */
    private void showTotal() {
        String code = CartPrefrence.getInstance(this).getCouponCode();
        float off = 0;
        // Every deal whose code matches the applied one, ignoring case, sets the percentage; if
        // several match, the last one wins.
        for (Datadeal d : deals) {
            if (d.code.equalsIgnoreCase(code) && d.percentageOff != null) off = Float.parseFloat(d.percentageOff);
        }
        // Locale.US keeps a dot as the decimal separator; for example, a total of 250 with 10
        // percent off gives 250 * 90 / 100 = "225.00".
        amount = String.format(Locale.US, "%.2f", cartTotal * (100 - off) / 100);
        total.setText(MegoCartController.getInstance(this).getTotalCartItem() + " item, "
                + MeCartUtill.setValue(CartPrefrence.getInstance(this), amount));
    }

    @Override
    protected void onResume() {
        super.onResume();
        String code = CartPrefrence.getInstance(this).getCouponCode();
        coupon.setText(code.length() == 0 ? "No coupon applied" : "Coupon " + code + " applied");
        showTotal();
    }

    /** Back from PayPal's failure screen. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Any new intent delivered to this screen is treated as PayPal's failure return and shows
        // the failure message.
        onPaytmFailure("PayPal payment not completed");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result of request 100 other than RESULT_OK shows as a failure, with the "result" extra
        // as its reason, or empty text when no data came back.
        if (requestCode == 100 && resultCode != RESULT_OK) {
            onPaytmFailure(data == null ? "" : data.getStringExtra("result"));
        }
    }

    @Override
    public void onResponseObtained(Object response, int requestCode, boolean multiResponse) {
        // The whole answer body is kept as a JSON object; each gateway button picks its own entry
        // from it.
        gateways = new JsonParser().parse(response.toString()).getAsJsonObject();
    }

    @Override
    public void onErrorObtained(String errorMsg, int requestCode) {
        status.setText("Payment options could not be loaded");
    }

    @Override
    public void onPaytmSuccess(Bundle response) {
        // Clears the current store's cart and its coins before leaving, so the paid items are not
        // offered again.
        MegoCartController.getInstance(this).clearTable("cart");
        // The result goes to whoever opened this screen for request 188, and the success screen
        // gets the TXNID value of the Paytm response.
        setResult(RESULT_OK, new Intent().putExtra("PaymentSuccess", true));
        startActivity(new Intent(this, PaymentSuccessful.class).putExtra("transID", response.getString("TXNID")));
        finish();
    }

    @Override
    public void onPaytmFailure(String error) {
        // A null error shows as the bare "Payment failed." text.
        status.setText("Payment failed. " + (error == null ? "" : error));
        status.setVisibility(View.VISIBLE);
    }
}
