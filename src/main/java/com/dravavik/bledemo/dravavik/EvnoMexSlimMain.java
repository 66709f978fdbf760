/*
 * Shows a screen whose text view displays the message the caller put in the intent extra "slim".
 * The screen closes itself when its cross image is tapped.
 */
package com.dravavik.bledemo.dravavik;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

public class EvnoMexSlimMain extends AppCompatActivity {

    ImageView id_slim_cross;
    TextView  txt_slim;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.evnomex_slimband);
        Utils.setstatusBarColor(R.color.mealplan_header_status, EvnoMexSlimMain.this);
        id_slim_cross = findViewById(R.id.id_slim_cross);
        txt_slim = findViewById(R.id.txt_slim);


        // getStringExtra returns null when the caller did not supply the "slim" extra, and setText
        // then leaves the view empty instead of failing.
        String message = getIntent().getStringExtra("slim");
        txt_slim.setText(message);


        id_slim_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
