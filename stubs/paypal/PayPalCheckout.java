/*
 * Stand-in for PayPal's checkout page: PayPal cannot be reached from this build, so a payment
 * never succeeds: the page closes at once and returns to the "cancel" intent it was given.
 */
package paypal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayPalCheckout extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent cancel = getIntent().getParcelableExtra("cancel");
        if (cancel != null) {
            startActivity(cancel);
        }
        finish();
    }
}
