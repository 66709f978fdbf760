/*
 * Shows a placeholder screen whose only interaction is a back image that closes the activity; on
 * KitKat and newer the window is also allowed to extend past the screen edges.
 */
package com.dravavik;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

public class BandCommingSoon extends AppCompatActivity {
ImageView back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_band_comming_soon);
        // The back id comes from another package's R class, so the inflated layout must contain a
        // view with that id or the listener call below fails.
        back= (ImageView) findViewById(mig.mebase.handler.R.id.back);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window w = getWindow();
            w.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() ends only this activity.
                finish();
            }
        });
    }
}
