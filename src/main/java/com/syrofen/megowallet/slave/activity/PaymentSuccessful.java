package com.syrofen.megowallet.slave.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/** Tells the user the payment went through, with its transaction id ("transID"). */
public class PaymentSuccessful extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Payment successful. Transaction " + getIntent().getStringExtra("transID"));
        setContentView(text);
    }
}
