/*
 * Sends a failed PayPal return straight back to the payment options screen. onCreate starts
 * PaymentOptionNew and then finishes, so this activity never shows a layout.
 */
package com.syrofen.megowallet.slave.paypal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.syrofen.megowallet.slave.activity.PaymentOptionNew;

public class PaypalFailureActivity  extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent= new Intent(this, PaymentOptionNew.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing PaymentOptionNew in the task is reused and
        // the activities above it are closed, instead of a new copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
