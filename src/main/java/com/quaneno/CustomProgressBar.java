/*
 * Shows a wait screen with a progress wheel and the static message text, then after two seconds
 * opens FavouritesActvityNew with "from" set to "Recipe" and closes itself.
 */
package com.quaneno;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.utils.Util;
import com.example.runmain.utils.ProgressWheel;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

@SuppressLint("ResourceAsColor")
public class CustomProgressBar extends Activity {
    private ProgressWheel progressWheel;
    TextView txtPleaseWait;
    /**
     * Static, so text assigned here by other code is what the next launch shows.
     */
    static String message = "Downloading...";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.onActivityCreateSetTheme(CustomProgressBar.this, CustomProgressBar.this);
        setContentView(R.layout.custom_progressbar);
        Utils.setstatusBarColor(R.color.recipes_header_status,this);
        progressWheel = (ProgressWheel) findViewById(R.id.progress_wheel);
        txtPleaseWait = (TextView) findViewById(R.id.txtPleaseWait);
        txtPleaseWait.setText(message);


        // Sets each colour to the wheel's current value, so the wheel keeps the colours it already
        // has.
        progressWheel.setBarColor(progressWheel.getBarColor());
        progressWheel.setRimColor(progressWheel.getRimColor());

        // After a short delay, open the recipe favourites screen
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {


                progressWheel.showContextMenu();
                Intent i = new Intent(CustomProgressBar.this, FavouritesActvityNew.class);
                i.putExtra("from","Recipe");
                startActivity(i);

                // Finishing right after the launch takes this screen off the back stack, so going
                // back from the favourites screen skips it.
                finish();
                showToast();

            }

        }, 2000);
    }

    private void showToast() {

    }

}
