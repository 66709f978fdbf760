/*
 * Shows a two-button prompt activity whose title, message and button labels come from intent
 * extras. onCreate reads the extras, then initView binds them to the views and attaches one shared
 * click listener. The listener tells the buttons apart by comparing view ids.
 */
package com.pelnenex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.social.RippleView;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

@SuppressLint("ResourceAsColor")
public class TrialAlertPrompt extends Activity {

    TextView txtTitle, txtDescription;
    RippleView txtOk, txtCancel;
    private CheckBox checkbox_donotshow;

    String title = "", message = "";
    String buttonOne = "Ok", buttonTwo = "Cancel";
    private boolean isCheckedBox;
    private boolean ischeckvisible;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.showDialogAnimation(this);
        setContentView(R.layout.two_button_prompt);
        Utils.setstatusBarColor(R.color.challenges_header_status,this);
        // getExtras() is dereferenced directly, so the activity has to be started with extras. A
        // missing title or message leaves the field null.
        title = getIntent().getExtras().getString("title");
        message = getIntent().getExtras().getString("message");
        // The defaults apply only when a key is absent: "Ok" for the first button and "Buy Now"
        // for the second. These replace the field initialisers.
        buttonOne = getIntent().getExtras().getString("buttonOne", "Ok");
        buttonTwo = getIntent().getExtras().getString("buttonTwo", "Buy Now");
        try {
            // Any exception while reading the flag falls back to false.
            ischeckvisible = getIntent().getExtras().getBoolean("ischeckvisible", false);
        } catch (Exception e) {
            ischeckvisible = false;
        }
        initView();
    }

    private void initView() {
        // The title and Ok views are looked up through mig.mebase.handler.R and the others through
        // the app's R. The two_button_prompt layout has to provide all five ids, or the setText
        // calls below fail on null.
        txtTitle = (TextView) findViewById(mig.mebase.handler.R.id.txtTitle);
        txtDescription = (TextView) findViewById(R.id.txtDescription);
        txtOk = (RippleView) findViewById(mig.mebase.handler.R.id.txtOk);
        txtCancel = (RippleView) findViewById(R.id.txtCancel);
        checkbox_donotshow = (CheckBox) findViewById(R.id.checkbox_donotshow);
        txtTitle.setText(title);
        txtDescription.setText(message);
        txtOk.setText(buttonOne);
        txtOk.setOnClickListener(mClick);
        txtCancel.setText(buttonTwo);
        txtCancel.setOnClickListener(mClick);

    }

    View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            MyLogger.println("Clicked Id is -=== " + id);
            // Ok closes the activity 500 ms later, through a Handler bound to the looper of the
            // thread handling the click.
            if (id == txtOk.getId()) {
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);
            } else if (id == txtCancel.getId()) {
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 500);
            }
        }
    };
}
