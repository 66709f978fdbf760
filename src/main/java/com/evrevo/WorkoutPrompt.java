/*
 * Shows a workout prompt with a close button and a don't-show-again checkbox. Closing with the box
 * ticked stores the don't-show flag in AppSharedData. Both the close button and back slide the
 * screen down on exit.
 */
package com.evrevo;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravavik.bledemo.dravavik.AppSharedData;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

public class WorkoutPrompt extends AppCompatActivity {
    private Context mContext;
    private AppSharedData mSharedData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prompt_workout);

        mContext = this;
        mSharedData = new AppSharedData(mContext);

        ImageView btnCross = (ImageView) findViewById(R.id.btn_cross);
        TextView btnPremium = (TextView) findViewById(R.id.btn_premium);
        final CheckBox cvDontShow = (CheckBox) findViewById(R.id.cvDontShow);

        btnCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the flag only when the box is ticked; closing with it unticked leaves any
                // earlier stored value alone.
                if (cvDontShow.isChecked()) {
                    mSharedData.setWorkoutDontShow(true);
                }
                finish();
                // Called after finish so the exit uses the slide-down animation, with no enter
                // animation for the screen below.
                overridePendingTransition(0, R.anim.slide_down_activity);
            }
        });

        btnPremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Gives back the same slide-down exit as the close button.
        overridePendingTransition(0, R.anim.slide_down_activity);
    }
}
