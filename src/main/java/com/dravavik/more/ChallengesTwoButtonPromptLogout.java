/*
 * A dialog-style prompt that shows a title taken from the launching intent and reports the user's
 * choice to the caller. OK finishes with RESULT_OK and Cancel with RESULT_CANCELED, while the
 * register link opens ProfileInfo and closes the prompt. The extras "promptType" and "title" must
 * be present, and promptType 111 hides Cancel so that OK is the only answer.
 */
package com.dravavik.more;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.userlogin.ProfileInfo;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

@SuppressLint("ResourceAsColor")
public class ChallengesTwoButtonPromptLogout extends Activity {
    TextView txtTitle, txtDescription, txtOk, txtCancel,registerNow;
    String title = "";
    int promptType;
    FrameLayout mainLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prompt_logout);
        mainLayout = findViewById(R.id.mainLayout);
        // mClick is a field initialiser, so it is already set when onCreate runs. The background
        // id matches none of its branches, so a tap there does nothing.
        mainLayout.setOnClickListener(mClick);
        promptType = getIntent().getExtras().getInt("promptType");
        title = getIntent().getExtras().getString("title");
        initView();
        if (promptType == 111) {
            txtCancel.setVisibility(View.GONE);
        }
    }

    private void initView() {
        txtTitle =  findViewById(R.id.txtTitle);
        txtDescription = (TextView) findViewById(R.id.txtDescription);
        txtOk = (TextView) findViewById(R.id.txtOk);
        txtCancel = (TextView) findViewById(R.id.txtCancel);
        registerNow = (TextView) findViewById(R.id.tv_registerNow);

        txtTitle.setText(title);
        txtOk.setOnClickListener(mClick);
        txtCancel.setOnClickListener(mClick);
        registerNow.setOnClickListener(mClick);
    }


    View.OnClickListener mClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            MyLogger.println("Clicked Id is -=== " + id);
            if (id == txtOk.getId()) {
                setResult(Activity.RESULT_OK);
                finish();
            } else if (id == txtCancel.getId()) {
                setResult(Activity.RESULT_CANCELED);
                finish();
            } else if(id==registerNow.getId()){
                // No setResult is called here, so the caller receives the Activity default of
                // RESULT_CANCELED.
                Intent intent = new Intent(ChallengesTwoButtonPromptLogout.this, ProfileInfo.class);
                startActivity(intent);
                finish();
            }
        }
    };

}
