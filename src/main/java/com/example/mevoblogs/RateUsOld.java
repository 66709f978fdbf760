/*
 * Full-screen rating prompt. The five-star link opens the store review page through an ACTION_VIEW
 * intent, and the two dismiss buttons just close the activity. The rating bar either opens the
 * same page or shows a thanks toast. Every path ends in finish(), so the prompt closes after one
 * action.
 */
package com.example.mevoblogs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

public class RateUsOld extends Activity {
    private TextView desc,cancet,nothanks,five_star;
    private RatingBar ratingBar;
    private final String REVIEW_URL = "https://play.google.com/store/apps/details?id=com.fenririx.top.android.videos.youtube.channels.app.maker.for.youtube.monetization";
    public static boolean adsShowncurntEntry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before setContentView so the layout is drawn without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.rate_us_old);
        five_star = (TextView) findViewById(R.id.textView4);
        desc = (TextView) findViewById(R.id.textView2);
        five_star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(REVIEW_URL));
                startActivity(intent);
                finish();
            }
        });
        cancet = (TextView) findViewById(R.id.textView5);
        cancet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        nothanks = (TextView) findViewById(R.id.textView6);
        // The description is set in code, replacing whatever text the layout defines.
        desc.setText("If you enjoy using this App, please rate the app 5 star. Thanks!");
        nothanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ratingBar = (RatingBar) findViewById(R.id.ratingBar1);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating,
                                        boolean fromUser) {
                // startActivity throws ActivityNotFoundException when no app can open the address;
                // the catch swallows it, and the activity still closes.
                try {
                    // The cast truncates, so a rating of 3.5 becomes 3 and shows the toast, while
                    // 4.0 becomes 4 and opens the review page.
                    int rate = (int) ratingBar.getRating();
                    // Only ratings above 3 stars are sent to the store page.
                    if (rate > 3) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(REVIEW_URL));
                        startActivity(intent);

                    } else {
                        Toast.makeText(RateUsOld.this,
                                "Thanks for Rating", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                }
                // Outside the try, so the prompt closes after any rating, whether or not the page
                // opened.
                finish();
            }
        });


    }
}
