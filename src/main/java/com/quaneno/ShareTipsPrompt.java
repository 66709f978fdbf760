/*
 * Shows a tip passed in the launching intent on a share card, captures that card as a bitmap,
 * saves it as an image file and hands the file to ShareHandler. The share runs by itself two
 * seconds after each resume unless the user taps first. Tapping share does the same thing at once,
 * while tapping cancel or the outer layout only closes the screen. Every tap and the delayed task
 * end by calling finish().
 */
package com.quaneno;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.FileReadWrite;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.newsocial.CustomDialogMeassageWait;
import com.dravavik.social.ShareHandler;
import com.dravavik.userlogin.VolleyClient;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.io.File;

public class ShareTipsPrompt extends Activity {


    String tip = "";
    int pos = 0;
    int viewPositon = 0;
    AppSharedData sharedData;
    TextView tv_share, tv_cancel, heading, title;
    LinearLayout ln_shareLayout;
    RelativeLayout ln_shareLayout1;
    /**
     * All posts and removals of the delayed auto-share task use this one Handler, so onResume and
     * the click listener can cancel it.
     */
    private final Handler autoShareHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_tips_prompt);

        sharedData = new AppSharedData(getApplicationContext());
        tv_share = (TextView) findViewById(R.id.tv_share);
        tv_cancel = (TextView) findViewById(mig.mebase.handler.R.id.tv_cancel);
        heading = (TextView) findViewById(mig.mebase.handler.R.id.heading);
        title = (TextView) findViewById(org.litepal.R.id.title);
        ln_shareLayout = (LinearLayout) findViewById(R.id.ln_shareLayout);
        ln_shareLayout1 = (RelativeLayout) findViewById(R.id.ln_shareLayout1);

        // Reads the extras "tip", "viewPositon" and "title". When there is no tip, the heading
        // keeps its layout text.
        tip = getIntent().getStringExtra("tip");
        pos = getIntent().getIntExtra("viewPositon", 0);

        try {
            title.setText(getIntent().getStringExtra("title"));
        } catch (Exception e) {
            title.setVisibility(View.GONE);

        }

        if (tip != null) {
            heading.setText(tip);

        }
        // Keeps the position modulo 3; for example, 7 gives 1.
        viewPositon = pos % 3;
        tv_share.setOnClickListener(mclick);
        tv_cancel.setOnClickListener(mclick);
        ln_shareLayout1.setOnClickListener(mclick);

        // Both flags are cleared here and set back to true only when the delayed auto-share task
        // runs.
        VolleyClient.isTimer = false;
        sharedData.setProgress(false);

        // Opens the wait dialog activity on top as soon as setup is done.
        startActivity(new Intent(ShareTipsPrompt.this, CustomDialogMeassageWait.class));

    }

    @Override
    protected void onResume() {
        super.onResume();

        // share the tip automatically after a short delay
        autoShareHandler.removeCallbacksAndMessages(null);
        // Pending tasks are removed just before this post, so repeated resumes leave only one
        // auto-share waiting.
        autoShareHandler.postDelayed(new Runnable() {
            public void run() {
                VolleyClient.isTimer = true;
                sharedData.setProgress(true);


                Bitmap bitmap = Utils.getBitmapFromView(ShareTipsPrompt.this, ln_shareLayout);
                shareView(bitmap);
                finish();
            }
        }, 2000);
    }

    /**
     * Encodes the bitmap, passes it with "Steps" and "my_tip.png" to FileReadWrite.writeImageFile,
     * and builds a file Uri from the path it returns. The share through a ShareHandler tagged "15"
     * runs 200 ms later, after the callers have already called finish().
     */
    private void shareView(Bitmap bitmap) {

        FileReadWrite fileReadWrite = new FileReadWrite(ShareTipsPrompt.this);

        String b = Utils.getEncodedImage(bitmap);
        String path = fileReadWrite.writeImageFile(ShareTipsPrompt.this, b, "Steps", "my_tip.png");

        final Uri uri = Uri.fromFile(new File(path));

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {


                ShareHandler callShareHandler = new ShareHandler(ShareTipsPrompt.this, "15");
                callShareHandler.share(uri);

            }
        }, 200);


    }

    View.OnClickListener mclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every tap first cancels the pending auto-share, so the card is never shared both by
            // the tap and by the timer.
            autoShareHandler.removeCallbacksAndMessages(null);
            int id = v.getId();
            if (id == tv_share.getId()) {
                getIntent().getExtras().getInt("position");
                Bitmap bitmap = Utils.getBitmapFromView(ShareTipsPrompt.this, ln_shareLayout);
                shareView(bitmap);
                finish();

            } else if (id == tv_cancel.getId()) {
                finish();

            } else if (id == ln_shareLayout1.getId()) {
                finish();
            }

        }
    };


}
