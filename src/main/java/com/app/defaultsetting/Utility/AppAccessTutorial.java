/*
 * Full-screen hint activity opened by Utility.startWindowNoti after a settings screen has been
 * launched. It shows one of two instruction images, picked by the boolean "type" extra, and closes
 * itself when the button is tapped.
 */
package com.app.defaultsetting.Utility;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.app.publish.defaultsetting.R;

public class AppAccessTutorial  extends AppCompatActivity {
    private Button gotIt;
    private ImageView animImage;
    private Runnable animRunnable;
    private int anim_counter=-1;
    private Handler animHandler;
    private boolean type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("MainActivity.rundddddd"+" dfwse f ew fwe qqqq");
        // A missing extra reads as false, which selects the battery image; startWindowNoti passes
        // true from the auto-start path.
        type = getIntent().getBooleanExtra("type",false);
        setContentView(R.layout.app_access_check);
        // These locals shadow the fields of the same name, so the fields stay unset.
        final Button gotIt = findViewById(R.id.gotIt);
        ImageView image_ = findViewById(R.id.image_);


        gotIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              finish();
            }
        });
        if(type) {
            image_.setBackgroundResource(R.drawable.oppo_startmanager);
        }else
        {
            image_.setBackgroundResource(R.drawable.battery_oppo);
        }
    }

}
