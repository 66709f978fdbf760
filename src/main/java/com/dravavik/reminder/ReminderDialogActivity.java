/*
 * Shows a two-button reminder prompt over the lock screen, filled from the launching intent's
 * extras, and acts on either button after a half-second delay. onCreate must read the extras
 * before initView runs, because initView copies those fields into the views. The positive button
 * opens MainWristActivity with the sub-prompt number and adds a water source marker when the
 * prompt type is 2; the negative button only closes the prompt.
 */
package com.dravavik.reminder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.dravavik.bledemo.dravavik.MainWristActivity;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.social.RippleView;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

public class ReminderDialogActivity extends Activity {

    /**
     * Read from the extras "promptType" and "subpromptType"; a missing key reads as 0, so a
     * missing promptType takes the plain path in the click handler.
     */
    int promptType, subprompt;
    /**
     * These initial values are overwritten in onCreate: title and message become null when their
     * extras are absent, while the button labels fall back to Ok and Cancel through getString's
     * default argument.
     */
    String title = "", message = "", buttonOne = "Ok", buttonTwo = "Cancel";
    TextView txtTitle, txtDescription;
    RippleView txtOk, txtCancel;
    /**
     * One listener serves both buttons and tells them apart by comparing the clicked view's id
     * with each button's id, so the two buttons need distinct ids in the layout.
     */
    View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            int id = v.getId();
            MyLogger.println("Clicked Id is -=== " + id);

            if (id == txtOk.getId()) {
                // Navigation waits 500 ms through a Handler created on the UI thread, so the
                // prompt stays on screen briefly after the press.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(ReminderDialogActivity.this, MainWristActivity.class);

                        // Type 2 adds "from"="notificationWater"; any other type starts
                        // MainWristActivity with only "remindtype". For example, promptType 2 with
                        // subprompt 21 sends both extras.
                        if (promptType == 2) {
                            intent = new Intent(ReminderDialogActivity.this, MainWristActivity.class);
                            intent.putExtra("from", "notificationWater");
                        }
                        intent.putExtra("remindtype", subprompt);
                        startActivity(intent);

                        // Finishing right after startActivity takes the prompt off the back stack,
                        // so Back from the main screen does not return to it.
                        finish();
                    }
                }, 500);
            } else if (id == txtCancel.getId()) {
                // Cancel waits the same 500 ms and then only closes the prompt.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.showDialogAnimation(this);
        // These flags wake the screen, show the prompt above the keyguard and keep the screen on
        // while the prompt is visible.
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.two_button_prompt);

        // getExtras() is null when the intent carries no extras, so any starter must pass at least
        // one; ReminderDialogLauncher passes all six keys.
        promptType = getIntent().getExtras().getInt("promptType");
        subprompt = getIntent().getExtras().getInt("subpromptType");
        title = getIntent().getExtras().getString("title");
        message = getIntent().getExtras().getString("message");
        buttonOne = getIntent().getExtras().getString("buttonOne", "Ok");
        buttonTwo = getIntent().getExtras().getString("buttonTwo", "Cancel");

        initView();
    }

    private void initView() {
        txtTitle = findViewById(R.id.txtTitle);
        txtDescription = findViewById(R.id.txtDescription);
        txtOk = findViewById(R.id.txtOk);
        txtCancel = findViewById(R.id.txtCancel);

        txtTitle.setText(title);
        txtDescription.setText(message);

        txtOk.setText(buttonOne);
        txtOk.setOnClickListener(mClick);

        txtCancel.setText(buttonTwo);
        txtCancel.setOnClickListener(mClick);
    }
}
