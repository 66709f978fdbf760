/*
 * Stand-in for Play services' permission consent screen (opened by GoogleSignIn.requestPermissions):
 * it names the app and the fitness data it asks to use, with Allow and Deny. Allow answers
 * RESULT_OK, Deny RESULT_CANCELED, to the activity that asked.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.fitness.data.DataType;

public class SignInConsentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder what = new StringBuilder();
        for (DataType type : GoogleSignIn.asked()) {
            what.append("\n").append(type.getName());
        }
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(this);
        text.setText(getApplicationInfo().loadLabel(getPackageManager()) + " asks to use your Google Fit data:" + what);
        page.addView(text);
        Button allow = new Button(this);
        allow.setText("Allow");
        allow.setOnClickListener(v -> {
            GoogleSignIn.allow();
            setResult(RESULT_OK);
            finish();
        });
        page.addView(allow);
        Button deny = new Button(this);
        deny.setText("Deny");
        deny.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        page.addView(deny);
        setContentView(page);
    }
}
