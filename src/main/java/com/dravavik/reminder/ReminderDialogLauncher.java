/*
 * A relay activity with no layout: it copies the six prompt extras from its own intent and, 100 ms
 * later, starts ReminderDialogActivity with them and finishes itself.
 */
package com.dravavik.reminder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.dravavik.social.RippleView;

public class ReminderDialogLauncher extends Activity {

    int promptType, subprompt;
    String title = "", message = "", buttonOne = "Ok", buttonTwo = "Cancel";
    TextView txtTitle, txtDescription;
    RippleView txtOk, txtCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Same extras contract as ReminderDialogActivity: absent ints become 0, absent title and
        // message become null, and absent button labels become Ok and Cancel, so the forwarded
        // labels are never null.
        promptType = getIntent().getExtras().getInt("promptType");
        subprompt = getIntent().getExtras().getInt("subpromptType");
        title = getIntent().getExtras().getString("title");
        message = getIntent().getExtras().getString("message");
        buttonOne = getIntent().getExtras().getString("buttonOne", "Ok");
        buttonTwo = getIntent().getExtras().getString("buttonTwo", "Cancel");

        // The forward runs 100 ms later on the main looper; finishing straight after startActivity
        // keeps this relay out of the back stack.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                Intent intent = new Intent(ReminderDialogLauncher.this, ReminderDialogActivity.class);
                intent.putExtra("buttonOne", buttonOne);
                intent.putExtra("buttonTwo", buttonTwo);
                intent.putExtra("promptType", promptType);
                intent.putExtra("subpromptType", subprompt);
                intent.putExtra("title", title);
                intent.putExtra("message", message);
                startActivity(intent);
                finish();
            }
        }, 100);
    }

}
