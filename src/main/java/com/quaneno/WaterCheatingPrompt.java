/*
 * Shows a dialog-styled screen with the text passed in the "message" extra, plus a checkbox that
 * turns the suggestion prompt off. The title and the OK button stay hidden, so Cancel is the only
 * button, and it closes the screen with RESULT_OK.
 */
package com.quaneno;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravavik.bledemo.dravavik.SettingSharedData;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.social.RippleView;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

public class WaterCheatingPrompt extends AppCompatActivity {

    TextView txtTitle, txtDescription;
    RippleView txtOk, txtCancel;
    String message = "";
    CheckBox logFood;
    SettingSharedData settingShared;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.water_cheating_prompt);
        Utils.showDialogAnimation(this);
        Utils.setstatusBarColor(R.color.challenges_header_status, WaterCheatingPrompt.this);

        // Null when the extra is absent; the description then shows empty text.
        message = getIntent().getStringExtra("message");
        settingShared = new SettingSharedData(WaterCheatingPrompt.this);
        System.out.println("Message for prompt received == " + message);
        txtTitle = (TextView) findViewById(mig.mebase.handler.R.id.txtTitle);
        txtTitle.setVisibility(View.GONE);
        txtDescription = (TextView) findViewById(R.id.txtDescription);
        txtOk = (RippleView) findViewById(mig.mebase.handler.R.id.txtOk);
        txtCancel = (RippleView) findViewById(R.id.txtCancel);
        logFood = (CheckBox) findViewById(R.id.logFood);

        RelativeLayout imageLayout = (RelativeLayout) findViewById(R.id.icon_like);

        imageLayout.setGravity(Gravity.CENTER);

        txtOk.setVisibility(View.GONE);
        logFood.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                System.out.println("Food option enabled = " + isChecked);
                // The stored flag is the inverse of the box: checking it saves false, turning the
                // prompt off, and unchecking saves true. The value is written on every change, not
                // when the screen closes.
                settingShared.setSuggestionPromptEnabled(!isChecked);
            }
        });
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(180, 180);
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller receives RESULT_OK whenever the user leaves through Cancel.
                setResult(RESULT_OK);
                finish();
            }
        });
        txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

            }
        }, 200);

        // The description carries the whole prompt, since the title view was hidden above.
        txtDescription.setText(message);
        txtOk.setVisibility(View.GONE);
    }

}
