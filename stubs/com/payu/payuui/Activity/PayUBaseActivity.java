/*
 * Stand-in for PayU UI's PayUBaseActivity (the payment screen): PayU cannot be reached from this
 * build, so a payment never succeeds: the screen closes at once with RESULT_CANCELED and a
 * "result" extra saying the payment was not made.
 */
package com.payu.payuui.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayUBaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra("result", "Payment not completed: PayU is not available");
        setResult(RESULT_CANCELED, result);
        finish();
    }
}
