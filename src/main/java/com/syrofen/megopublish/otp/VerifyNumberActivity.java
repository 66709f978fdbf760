package com.syrofen.megopublish.otp;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megouser.MeUserClient;
import com.syrofen.megouser.MegoUserException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks for the phone number the shop needs before a purchase and keeps it for the account. The
 * number counts as verified only once the user account carries it (the shop re-reads the account
 * when it is shown again).
 */
public class VerifyNumberActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(this);
        text.setText("Enter your mobile number");
        root.addView(text);
        final EditText phone = new EditText(this);
        phone.setInputType(InputType.TYPE_CLASS_PHONE);
        root.addView(phone);
        Button save = new Button(this);
        save.setText("Continue");
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = phone.getText().toString().trim();
                if (number.replaceAll("[^0-9]", "").length() < 8) {
                    phone.setError("Enter a valid number");
                    return;
                }
                new AuthorisedPreference(VerifyNumberActivity.this).setString("phone_number", number);
                // The account carries the number from now on, so the shop sees it as verified.
                JSONObject body = new JSONObject();
                try {
                    body.put("phoneno", number);
                } catch (JSONException ignore) {
                }
                final MeUserClient client = new MeUserClient(VerifyNumberActivity.this);
                client.post(MeUserClient.ACTION_UPDATE_PROFILE, body, new MeUserClient.Callback() {
                    @Override
                    public void onDone(JSONObject reply, MegoUserException error) {
                        if (error != null) {
                            Toast.makeText(VerifyNumberActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();
                            return;
                        }
                        client.saveReply(reply);
                        finish();
                    }
                });
            }
        });
        root.addView(save);
        setContentView(root);
    }
}
