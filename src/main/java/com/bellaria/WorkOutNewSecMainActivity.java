/*
 * Builds a workout dashboard screen from a JSON string cached in CacheSharedData. onCreate parses
 * that string with Gson into WorkOutNewWorkOutEntity and hands it to the entity's static setter,
 * then init reads the yoga, workout and tips lists back through
 * WorkOutNewWorkOutEntity.getInstance(). init binds the views, attaches one shared click listener,
 * shows the workout list in a horizontal RecyclerView, and fills up to three tip cards and three
 * yoga cards. The click listener maps each tapped view to an Intent, reading ids and names from
 * the same lists by position, so the lists and the cards must stay in step. Only the back callback
 * does anything; finishing the screen.
 */
package com.bellaria;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnetor.ExerciseMain;
import com.quaneno.FoodTips;
import com.quaneno.RounedDrawableCorner;
import com.quaneno.TipsActivityNew;
import com.quaneno.TipsCategoryActivity;
import com.google.gson.Gson;
import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.SettingSharedData;
import com.dravavik.bledemo.dravavik.ShadowActionbarCoins;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.mevolife.IResponseUpdater;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.more.RoundedCornerTransformation;
import com.dravavik.social.CacheSharedData;
import com.dravavik.userlogin.UserDetailEntity;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.squareup.picasso.Picasso;
import com.evrevo.WorkoutMainModel;
import com.evrevo.WorkoutNewMainActivity;
import com.weldeVia.AasnaDetail;
import com.weldeVia.YogaMainActivity;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Passes itself to the action bar as the receiver of its clicks, so every ActionBarClicks method
 * below is a possible entry point, even the empty ones.
 */
public class WorkOutNewSecMainActivity extends AppCompatActivity implements ActionBarClicks, IResponseUpdater {

    /**
     * Built in onCreate with this activity as the click receiver; the title comes from
     * R.string.heading_workout_dash.
     */
    ShadowActionbarCoins actionBar;

    RecyclerView horizontal_recycler_view;
    DashBoardQuestionHorizontalWorkAda horizontalAdapter;

    /**
     * The three lists are assigned only in init, so they stay null when the cache holds "NA"; in
     * that case no click listener is attached either, so the handler never runs on null lists.
     */
    ArrayList<WorkoutMainModel> workout;
    ArrayList<FoodTips> workouttips;
    ArrayList<WorkOutNewYogaModel> yoga;

    ImageView img1, img2;
    TextView txt1, txt2;
    RelativeLayout realtive_dietplan, realtive_recipe, realtive_calories, realtive_tips;
    RelativeLayout dietplansub1, dietplansub2;
    ImageView calbdimg1, calbdimg2, calbdimg3, calbdimg11, calbdimg22, calbdimg33;
    LinearLayout calbdln1, calbdln2, calbdln3;
    TextView calbdtxt1, calbdtxt2, calbdtxt3;
    RelativeLayout work_tipscard1, work_tipscard2, work_tipscard3;
    ImageView tipsimg1, tipsimg2, tipsimg3;
    TextView tipstxt1, tipstxt2, tipstxt3;

    /**
     * Created in onCreate before the cached string is read, since that read goes through this
     * object.
     */
    CacheSharedData cacheData;
    SettingSharedData settingSharedData;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView because a theme only affects views inflated
        // after it is set.
        Util.onActivityCreateSetTheme(this, this);
        setContentView(R.layout.dashboardques_card_newworkout);
        actionBar = new ShadowActionbarCoins(WorkOutNewSecMainActivity.this, (ActionBarClicks) WorkOutNewSecMainActivity.this, getResources().getString(R.string.heading_workout_dash), false, false, 3);
        Utils.setstatusBarColor(R.color.mealplan_header_status, WorkOutNewSecMainActivity.this);


        horizontal_recycler_view = (RecyclerView) findViewById(R.id.workoutmenurecycle);
        cacheData = new CacheSharedData(WorkOutNewSecMainActivity.this);
        settingSharedData = new SettingSharedData(WorkOutNewSecMainActivity.this);


        // The string "NA" means nothing is cached; the screen then keeps its bare layout and init
        // never runs, so no view is bound or clickable.
        String checkdata = cacheData.getfoodWorkoutItem();
        MyLogger.println("checkdata<<<<<<foodworkout" + checkdata);
        if (!checkdata.equals("NA")) {
            Gson gson = new Gson();
            // Parsing must finish before init, because init reads every list back from the
            // entity's shared instance rather than from this parse result.
            WorkOutNewWorkOutEntity.setFoodWorkOutData(gson.fromJson(checkdata, WorkOutNewWorkOutEntity.class));
            init();
        }

    }

    private void init() {
        // These lists are the same references the cards and the click handler index into, so card
        // positions 1 to 3 match list indices 0 to 2.
        yoga = WorkOutNewWorkOutEntity.getInstance().getYoga();
        workout = WorkOutNewWorkOutEntity.getInstance().getWorkout();
        workouttips = WorkOutNewWorkOutEntity.getInstance().getWorkoutTips();

        img1 = (ImageView) findViewById(R.id.workoutdietimg1);
        txt1 = (TextView) findViewById(R.id.workoutdiettitle1);
        img2 = (ImageView) findViewById(R.id.workoutdietimg2);
        txt2 = (TextView) findViewById(R.id.workoutdiettitle2);

        calbdimg1 = (ImageView) findViewById(R.id.workoutcaloriesbdlnimg1);
        calbdtxt1 = (TextView) findViewById(R.id.workoutcaloriesbdtxt1);
        calbdln1 = (LinearLayout) findViewById(R.id.workoutcaloriesbdln1);
        calbdimg2 = (ImageView) findViewById(R.id.workoutcaloriesbdlnimg2);
        calbdtxt2 = (TextView) findViewById(R.id.workoutcaloriesbdtxt2);
        calbdln2 = (LinearLayout) findViewById(R.id.workoutcaloriesbdln2);
        calbdimg3 = (ImageView) findViewById(R.id.workoutcaloriesbdlnimg3);
        calbdtxt3 = (TextView) findViewById(R.id.workoutcaloriesbdtxt3);
        calbdln3 = (LinearLayout) findViewById(R.id.workoutcaloriesbdln3);
        calbdimg11 = (ImageView) findViewById(R.id.workoutcaloriesbdlnimg11);
        calbdimg22 = (ImageView) findViewById(R.id.workoutcaloriesbdlnimg21);
        calbdimg33 = (ImageView) findViewById(R.id.workoutcaloriesbdlnimg31);

        work_tipscard1 = (RelativeLayout) findViewById(R.id.work_tipscard1);
        work_tipscard2 = (RelativeLayout) findViewById(R.id.work_tipscard2);
        work_tipscard3 = (RelativeLayout) findViewById(R.id.work_tipscard3);
        tipsimg1 = (ImageView) findViewById(R.id.workouttipsimg1);
        tipstxt1 = (TextView) findViewById(R.id.workouttipstxt1);
        tipsimg2 = (ImageView) findViewById(R.id.workouttipsimg2);
        tipstxt2 = (TextView) findViewById(R.id.workouttipstxt2);
        tipsimg3 = (ImageView) findViewById(R.id.workouttipsimg3);
        tipstxt3 = (TextView) findViewById(R.id.workouttipstxt3);

        realtive_dietplan = (RelativeLayout) findViewById(R.id.workoutrealtive_dietplan);
        realtive_recipe = (RelativeLayout) findViewById(R.id.workoutrealtive_recipe);
        realtive_calories = (RelativeLayout) findViewById(R.id.workoutrealtive_calories);
        realtive_tips = (RelativeLayout) findViewById(R.id.workoutrealtive_tips);
        dietplansub1 = (RelativeLayout) findViewById(R.id.workoutdietplansub1);
        dietplansub2 = (RelativeLayout) findViewById(R.id.workoutdietplansub2);


        // All twelve views share one listener, which tells them apart by comparing the clicked
        // view reference against these fields, so a view not listed here does nothing on tap.
        dietplansub1.setOnClickListener(onClickListener);
        dietplansub2.setOnClickListener(onClickListener);
        calbdln1.setOnClickListener(onClickListener);
        calbdln2.setOnClickListener(onClickListener);
        calbdln3.setOnClickListener(onClickListener);
        work_tipscard1.setOnClickListener(onClickListener);
        work_tipscard2.setOnClickListener(onClickListener);
        work_tipscard3.setOnClickListener(onClickListener);
        realtive_dietplan.setOnClickListener(onClickListener);
        realtive_recipe.setOnClickListener(onClickListener);
        realtive_calories.setOnClickListener(onClickListener);
        realtive_tips.setOnClickListener(onClickListener);


        // The adapter is given the workout list reference directly.
        horizontalAdapter = new DashBoardQuestionHorizontalWorkAda(workout, WorkOutNewSecMainActivity.this);

        horizontal_recycler_view.setItemAnimator(new DefaultItemAnimator());
        // HORIZONTAL with reverseLayout false lays the workout items left to right in list order.
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(WorkOutNewSecMainActivity.this,
                LinearLayoutManager.HORIZONTAL, false);

        horizontal_recycler_view.setLayoutManager(horizontalLayoutManager);

        horizontal_recycler_view.setAdapter(horizontalAdapter);

        // Tips are filled before yoga; a yoga list shorter than three fills only its own cards.
        setTipsData();

        setYogaData();

    }


    /**
     * Fills one card for each of the first three yoga entries; a shorter list leaves the later
     * cards unfilled.
     */
    private void setYogaData() {
        // An empty list leaves all three yoga cards untouched, so they keep whatever the layout
        // shows.
        if (yoga.isEmpty()) {
            return;
        }
        calbdtxt1.setText(yoga.get(0).getName());
        if (yoga.size() > 1) {
            calbdtxt2.setText(yoga.get(1).getName());
        }
        if (yoga.size() > 2) {
            calbdtxt3.setText(yoga.get(2).getName());
        }


        // A thumb starting with "http" is loaded from the network by Picasso; "https" links match
        // too, since they share that prefix. Any other thumb is treated as a drawable resource id
        // written as a decimal string.
        if (yoga.get(0).getThumb().startsWith("http")) {
            Picasso.with(WorkOutNewSecMainActivity.this).load(yoga.get(0).getThumb()).transform(new RoundedCornerTransformation(20, 10)).into(calbdimg1);
        } else {
            // Integer.parseInt throws NumberFormatException for a non-numeric thumb, and nothing
            // in this method catches it, unlike the tip icons. The cast also needs the resource to
            // be a bitmap drawable.
            BitmapDrawable drawable = (BitmapDrawable) ResourcesCompat.getDrawable(getResources(), Integer.parseInt(yoga.get(0).getThumb()), null);
            Bitmap b = drawable.getBitmap();
            RounedDrawableCorner roundBitmap = new RounedDrawableCorner(b, 10, 0);
            // The local image is set as the background, while the Picasso branch sets the image
            // content; the two cases draw through different layers of the ImageView.
            calbdimg1.setBackground(roundBitmap);
        }
        // With one entry, this returns after the first card, so cards 2 and 3 keep their layout
        // defaults and stay visible.
        if (yoga.size() < 2) {
            return;
        }

        if (yoga.get(1).getThumb().startsWith("http")) {
            Picasso.with(WorkOutNewSecMainActivity.this).load(yoga.get(1).getThumb()).transform(new RoundedCornerTransformation(20, 10)).into(calbdimg2);
        } else {
            BitmapDrawable drawable = (BitmapDrawable) ResourcesCompat.getDrawable(getResources(), Integer.parseInt(yoga.get(1).getThumb()), null);
            Bitmap b = drawable.getBitmap();
            RounedDrawableCorner roundBitmap = new RounedDrawableCorner(b, 10, 0);
            calbdimg2.setBackground(roundBitmap);
        }
        if (yoga.size() < 3) {
            return;
        }

        if (yoga.get(2).getThumb().startsWith("http")) {
            Picasso.with(WorkOutNewSecMainActivity.this).load(yoga.get(2).getThumb()).transform(new RoundedCornerTransformation(20, 10)).into(calbdimg3);
        } else {
            BitmapDrawable drawable = (BitmapDrawable) ResourcesCompat.getDrawable(getResources(), Integer.parseInt(yoga.get(2).getThumb()), null);
            Bitmap b = drawable.getBitmap();
            RounedDrawableCorner roundBitmap = new RounedDrawableCorner(b, 10, 0);
            calbdimg3.setBackground(roundBitmap);
        }
    }

    /**
     * Handles each of the first three tips the same way: its name goes to the text, its icon comes
     * from a URL or a resource id, and a missing tip hides its card. For example, two tips fill
     * cards 1 and 2, and card 3 is set to GONE.
     */
    private void setTipsData() {
        try {

            MyLogger.println("check>>tipse>>image>>1>>" + workouttips.size());
            // A card set to GONE takes no space and gets no clicks, so the tip-card branches in
            // the listener only run for indices that exist.
            if (workouttips.size() >= 1) {
                tipstxt1.setText(workouttips.get(0).getCatName());
                if (workouttips.get(0).getCatIcon().startsWith("http")) {

                    // Tip icons use RoundedCornerTransformation(0, 0), unlike the yoga thumbs,
                    // which use (20, 10).
                    Picasso.with(WorkOutNewSecMainActivity.this).load(workouttips.get(0).getCatIcon()).transform(new RoundedCornerTransformation(0, 0)).into(tipsimg1);
                } else {
                    // This inner catch keeps a bad icon from reaching the outer catch, so the
                    // later cards are still filled.
                    try {
                        BitmapDrawable drawable = (BitmapDrawable) ResourcesCompat.getDrawable(getResources(), Integer.parseInt(workouttips.get(0).getCatIcon()), null);
                        Bitmap b = drawable.getBitmap();
                        RounedDrawableCorner roundBitmap = new RounedDrawableCorner(b, 20, 0);
                        tipsimg1.setBackground(roundBitmap);
                    } catch (Exception e) {
                        // an icon that cannot be loaded leaves the card without an image
                    }
                }
            } else {
                work_tipscard1.setVisibility(View.GONE);
            }

            // If card 1 throws outside its icon block, for example on a null name, control jumps
            // to the outer catch. Cards 2 and 3 are then neither filled nor hidden.
            if (workouttips.size() >= 2) {
                tipstxt2.setText(workouttips.get(1).getCatName());
                if (workouttips.get(1).getCatIcon().startsWith("http")) {
                    Picasso.with(WorkOutNewSecMainActivity.this).load(workouttips.get(1).getCatIcon()).transform(new RoundedCornerTransformation(0, 0)).into(tipsimg2);
                } else {
                    try {
                        BitmapDrawable drawable = (BitmapDrawable) ResourcesCompat.getDrawable(getResources(), Integer.parseInt(workouttips.get(1).getCatIcon()), null);
                        Bitmap b = drawable.getBitmap();
                        RounedDrawableCorner roundBitmap = new RounedDrawableCorner(b, 20, 0);
                        tipsimg2.setBackground(roundBitmap);
                    } catch (Exception e) {
                        // an icon that cannot be loaded leaves the card without an image
                    }
                }
            } else {
                work_tipscard2.setVisibility(View.GONE);
            }

            // Any tips beyond the third are ignored on this screen.
            if (workouttips.size() >= 3) {
                tipstxt3.setText(workouttips.get(2).getCatName());
                if (workouttips.get(2).getCatIcon().startsWith("http")) {
                    Picasso.with(WorkOutNewSecMainActivity.this).load(workouttips.get(2).getCatIcon()).transform(new RoundedCornerTransformation(0, 0)).into(tipsimg3);
                } else {
                    try {
                        BitmapDrawable drawable = (BitmapDrawable) ResourcesCompat.getDrawable(getResources(), Integer.parseInt(workouttips.get(2).getCatIcon()), null);
                        Bitmap b = drawable.getBitmap();
                        RounedDrawableCorner roundBitmap = new RounedDrawableCorner(b, 20, 0);
                        tipsimg3.setBackground(roundBitmap);
                    } catch (Exception e) {
                        // an icon that cannot be loaded leaves the card without an image
                    }
                }
            } else {
                work_tipscard3.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // broken tip data leaves the remaining cards as they are
        }
    }


    @Override
    public void onBackClick() {
        // Closes this screen and returns to the previous one on the back stack.
        finish();
    }

    /**
     * The action-bar callbacks from here down to onFilterClick, apart from back, are deliberate
     * no-ops; a tap on them changes nothing.
     */
    @Override
    public void onSearchClick() {

    }

    /**
     * The interface declares throws Exception, but this body does nothing with the response, so it
     * never throws.
     */
    @Override
    public void onServerResponseSuccess(String serviceTAG, String response) throws Exception {

    }

    @Override
    public void onServerResponseError(String serviceTAG, String errorMsg) {

    }

    /**
     * Returns true whatever the user's state; nothing is read from settings or the user entity.
     */
    private Boolean isPremiumUser() {
        boolean isPro = true;
        return isPro;
    }

    @Override
    public void onPremiumClick() {

    }

    @Override
    public void onBackHeadClick() {

    }


    @Override
    public void onCrossIconClick() {

    }

    @Override
    public void onTurbleshootClick() {

    }

    @Override
    public void onFilterClick() {

    }

    //here click event is  handle for all views
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The intent starts as null, and a branch that fails or matches no view leaves it
            // null, so the final check skips startActivity.
            Intent intent = null;
            JSONObject json;

            if (v == realtive_dietplan) {
                intent = new Intent(WorkOutNewSecMainActivity.this, ExerciseMain.class);
            } else if (v == realtive_recipe) {
                intent = new Intent(WorkOutNewSecMainActivity.this, WorkoutNewMainActivity.class);
            } else if (v == realtive_calories) {
                intent = new Intent(WorkOutNewSecMainActivity.this, YogaMainActivity.class);
            } else if (v == realtive_tips) {
                intent = new Intent(WorkOutNewSecMainActivity.this, TipsCategoryActivity.class);
                // The tips category screen gets "tipstype" set to "workout".
                intent.putExtra("tipstype", "workout");
            } else if (v == dietplansub1) {
                intent = new Intent(WorkOutNewSecMainActivity.this, ExerciseMain.class);
                // Both diet-plan sub-cards open ExerciseMain; only this one adds "fromwhere" =
                // "cardio", while dietplansub2 sends no extra.
                intent.putExtra("fromwhere", "cardio");
            } else if (v == dietplansub2) {
                intent = new Intent(WorkOutNewSecMainActivity.this, ExerciseMain.class);
            } else if (v == calbdln1) {
                // Builds a payload with the yoga id and the user's email and passes it as a string
                // extra under "jsonObj".
                json = new JSONObject();
                // The yoga cards are never hidden, so a short list can still be tapped. For
                // example, with two yoga entries, tapping calbdln3 makes yoga.get(2) throw; the
                // empty catch swallows it, the intent stays null, and the tap does nothing.
                try {
                    json.put("yogaid", yoga.get(0).getId());
                    json.put("email", UserDetailEntity.getInstance(WorkOutNewSecMainActivity.this).getEmail());

                    intent = new Intent(WorkOutNewSecMainActivity.this, AasnaDetail.class);
                    intent.putExtra("jsonObj", json.toString());
                } catch (Exception e) {
                }
            } else if (v == calbdln2) {
                json = new JSONObject();
                try {
                    json.put("yogaid", yoga.get(1).getId());
                    json.put("email", UserDetailEntity.getInstance(WorkOutNewSecMainActivity.this).getEmail());

                    intent = new Intent(WorkOutNewSecMainActivity.this, AasnaDetail.class);
                    intent.putExtra("jsonObj", json.toString());
                } catch (Exception e) {
                }
            } else if (v == calbdln3) {
                json = new JSONObject();
                try {
                    json.put("yogaid", yoga.get(2).getId());
                    json.put("email", UserDetailEntity.getInstance(WorkOutNewSecMainActivity.this).getEmail());

                    intent = new Intent(WorkOutNewSecMainActivity.this, AasnaDetail.class);
                    intent.putExtra("jsonObj", json.toString());
                } catch (Exception e) {
                }
            } else if (v == work_tipscard1) {
                intent = new Intent(WorkOutNewSecMainActivity.this, TipsActivityNew.class);
                // The tip id is stored as a string and sent as a long; a non-numeric id makes
                // Long.parseLong throw, and nothing in this listener catches it.
                intent.putExtra("id", Long.parseLong(workouttips.get(0).getId()));
                intent.putExtra("name", workouttips.get(0).getCatName());
            } else if (v == work_tipscard2) {
                intent = new Intent(WorkOutNewSecMainActivity.this, TipsActivityNew.class);
                intent.putExtra("id", Long.parseLong(workouttips.get(1).getId()));
                intent.putExtra("name", workouttips.get(1).getCatName());
            } else if (v == work_tipscard3) {
                intent = new Intent(WorkOutNewSecMainActivity.this, TipsActivityNew.class);
                intent.putExtra("id", Long.parseLong(workouttips.get(2).getId()));
                intent.putExtra("name", workouttips.get(2).getCatName());
            }

            // Only a branch that built an Intent reaches startActivity; this screen stays open
            // underneath the one it starts.
            if (intent != null) {
                startActivity(intent);
            }
        }
    };
}
