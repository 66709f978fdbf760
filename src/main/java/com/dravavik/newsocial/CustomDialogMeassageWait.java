/*
 * Builds its layout in code, a spinner beside a line of text, and posts a delayed finish on a
 * main-thread Handler. The screen therefore shows for SHOW_MS and then closes without any user
 * action.
 */
package com.dravavik.newsocial;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** "Please wait" message shown over a screen that is preparing a share; closes itself after two seconds. */
public class CustomDialogMeassageWait extends Activity {

    static final long SHOW_MS = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER);
        // 16 dp in pixels, e.g. 32 px at density 2.0; it pads the row and separates the spinner
        // from the text.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        root.addView(new ProgressBar(this));
        TextView text = new TextView(this);
        text.setText("Please wait...");
        text.setPadding(pad, 0, 0, 0);
        root.addView(text);
        setContentView(root);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the finish when the screen is already closing, e.g. after Back was pressed
                // during the two seconds.
                if (!isFinishing()) {
                    finish();
                }
            }
        }, SHOW_MS);
    }
}
