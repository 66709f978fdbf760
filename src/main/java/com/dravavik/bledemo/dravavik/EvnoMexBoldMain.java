/*
 * Shows a fixed layout with a tinted status bar and a close image that ends the activity. It reads
 * no intent data and returns no result.
 */
package com.dravavik.bledemo.dravavik;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

public class EvnoMexBoldMain extends AppCompatActivity {

    ImageView id_slim_cross;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.evnomex_boldband);
        Utils.setstatusBarColor(R.color.mealplan_header_status, EvnoMexBoldMain.this);
        id_slim_cross = findViewById(R.id.id_slim_cross_bold);

        // finish() pops this screen and returns to the previous activity without setting a result.
        id_slim_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
