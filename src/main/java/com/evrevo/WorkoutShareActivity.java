/*
 * Shows a card summarizing a finished workout and lets the user restyle it and share it as an
 * image. onCreate reads a WorkoutMainModel from the launching intent's "workout" extra and fills
 * the card's count, calories, duration and title fields. It also wires three swatch buttons, each
 * of which recolors the card. The share button snapshots the card view as it currently looks, so
 * the last chosen style ends up in the image, and shareView writes that snapshot to a file and
 * offers it through the system chooser. Action-bar callbacks arrive through the ActionBarClicks
 * interface, and only back does anything.
 */
package com.evrevo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.FileReadWrite;
import com.dravavik.bledemo.dravavik.ShadowActionBar;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.social.ShareHandler;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.io.File;

/**
 * Implements ActionBarClicks so it can hand itself to ShadowActionBar as the receiver for its
 * header buttons; every interface method must be present even when its body is empty.
 */
public class WorkoutShareActivity extends AppCompatActivity implements ActionBarClicks {
    TextView tv_shareView;
    ShadowActionBar actionBar;
    private Context mContext;
    private CardView ln_shareLayout;
    /**
     * Set once in onCreate from the intent extra and only read there.
     */
    WorkoutMainModel workoutMainModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_workout);
        mContext = this;
        // The intent must carry a Serializable WorkoutMainModel under "workout"; otherwise the
        // value is null and the setText calls below throw before any view is wired.
        workoutMainModel = (WorkoutMainModel) ((Activity) mContext).getIntent().getSerializableExtra("workout");

        // The second argument is this activity in its ActionBarClicks role, which ties the
        // header's back button to onBackClick.
        actionBar = new ShadowActionBar(this, this, "Share", false, false, true, false);
        tv_shareView = (TextView) findViewById(R.id.tv_shareView);
        ImageView iv_colorWhite = (ImageView) findViewById(R.id.iv_colorWhite);
        ImageView iv_colorOrange = (ImageView) findViewById(R.id.iv_colorOrange);
        ImageView iv_colorGreen = (ImageView) findViewById(R.id.iv_colorGreen);
        // These views are final because the anonymous click listeners below capture them.
        final ImageView medal = (ImageView) findViewById(R.id.medal);
        final TextView tvCongrats = (TextView) findViewById(R.id.tvCongrats);
        final TextView tvGoodJob = (TextView) findViewById(R.id.tvGoodJob);
        final TextView tvDesc = (TextView) findViewById(R.id.tvDesc);
        final TextView tvDesc2 = (TextView) findViewById(R.id.tvDesc2);
        final TextView tvDesc3 = (TextView) findViewById(R.id.tvDesc3);
        final TextView tvNoWorkouts = (TextView) findViewById(R.id.tvNoWorkouts);
        final TextView tvNoCalories = (TextView) findViewById(R.id.tvNoCalories);
        final TextView tvNoDuration = (TextView) findViewById(R.id.tvNoDuration);
        TextView tvPlanName = (TextView) findViewById(R.id.tvPlanName);
        final ImageView ivLogo = (ImageView) findViewById(R.id.ivLogo);

        tvNoWorkouts.setText(workoutMainModel.getCount());
        tvNoCalories.setText(workoutMainModel.getBurnCalorie());
        tvNoDuration.setText(workoutMainModel.getDuration());
        tvPlanName.setText(workoutMainModel.getTitle());

        // Kept as a field rather than a local so that the share listener and all three color
        // listeners reach the same card at click time.
        ln_shareLayout = (CardView) findViewById(R.id.ln_shareLayout);
        tv_shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bitmap is taken at click time, so whichever swatch was tapped last decides
                // the colors in the shared picture.
                shareView(Utils.getBitmapFromView(WorkoutShareActivity.this, ln_shareLayout));
            }
        });

        // Light style: white background, blue medal, black logo, and profilescreencolor text on
        // eight of the card's text views. tvPlanName is not recolored by any of the three styles
        // and keeps the color the layout gave it.
        iv_colorWhite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ln_shareLayout.setBackgroundColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.white));
                medal.setImageResource(R.drawable.medal_blue);
                ivLogo.setImageResource(R.drawable.mevolifelogo_black);
                tvCongrats.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.profilescreencolor));
                tvGoodJob.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.profilescreencolor));
                tvDesc.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.profilescreencolor));
                tvDesc2.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.profilescreencolor));
                tvDesc3.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.profilescreencolor));
                tvNoWorkouts.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.profilescreencolor));
                tvNoCalories.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.profilescreencolor));
                tvNoDuration.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.profilescreencolor));
            }
        });

        // Dark style on the colorPrimary background from the payuui resources, with the standard
        // medal, the white logo and white text.
        iv_colorOrange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ln_shareLayout.setBackgroundColor(ContextCompat.getColor(mContext, com.payu.payuui.R.color.colorPrimary));
                medal.setImageResource(R.drawable.medal);
                ivLogo.setImageResource(R.drawable.mevolifelogo_white);
                tvCongrats.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.white));
                tvGoodJob.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.white));
                tvDesc.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.white));
                tvDesc2.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.white));
                tvDesc3.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.white));
                tvNoWorkouts.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.white));
                tvNoCalories.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.white));
                tvNoDuration.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.white));
            }
        });

        // Matches the previous handler except that the background is yellowbackground, so
        // switching between these two changes only the card's fill.
        iv_colorGreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ln_shareLayout.setBackgroundColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.yellowbackground));
                medal.setImageResource(R.drawable.medal);
                ivLogo.setImageResource(R.drawable.mevolifelogo_white);
                tvCongrats.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.white));
                tvGoodJob.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.white));
                tvDesc.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.white));
                tvDesc2.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.white));
                tvDesc3.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.white));
                tvNoWorkouts.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.white));
                tvNoCalories.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.white));
                tvNoDuration.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.white));
            }
        });
    }

    /**
     * Turns a bitmap into a shareable file. It encodes the image to a string, has FileReadWrite
     * write it under module "Workout" as "workout.png", wraps the returned path in a file Uri, and
     * sends that Uri.
     */
    private void shareView(Bitmap bitmap) {
        String model = "Workout";
        String filename = "workout.png";
        FileReadWrite fileReadWrite;

        Bitmap b = bitmap;
        String encodedImage = Utils.getEncodedImage(b);

        fileReadWrite = new FileReadWrite(this);
        String filepath = fileReadWrite.writeImageFile(this, encodedImage, model, filename);
        Uri myUri = Uri.fromFile(new File(filepath));

        // The instance is not kept, so whatever it does happens in its constructor.
        new ShareHandler(this, "18");
        Intent share = new Intent();
        // The "Module" extra carries the same "Workout" label that was used for the file,
        // alongside the image stream.
        share.putExtra("Module", model);
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_STREAM, myUri);
        share.setType("image/*");
        // Wrapping the intent in a chooser makes the user pick a target app on every share instead
        // of reusing a default.
        mContext.startActivity(Intent.createChooser(share, "Share your workout"));
    }

    @Override
    public void onCrossIconClick() {

    }

    /**
     * The only action-bar callback with any behavior; it closes this screen.
     */
    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onBackHeadClick() {

    }

    @Override
    public void onSearchClick() {

    }

    @Override
    public void onFilterClick() {

    }

    @Override
    public void onPremiumClick() {

    }

    @Override
    public void onTurbleshootClick() {

    }

    private void changeColor(int colorId, int r, int g) {
        ln_shareLayout.setBackgroundColor(ContextCompat.getColor(mContext, colorId));
    }
}
