/*
 * Shows a workout dashboard card made of a horizontal workout list, up to three yoga cards and up
 * to three workout tip cards, and each of them opens another screen when tapped. onCreateView only
 * inflates the layout and sets up the caches and screen tracking; nothing is filled until
 * setWorkOutView is called afterwards. setWorkOutView takes the data from the cached JSON string
 * when one is stored, or else requests it from the server and leaves onServerResponseSuccess to
 * cache and parse the reply. Either way the JSON ends up in the shared WorkOutNewWorkOutEntity
 * instance. init then copies its three lists into fields, binds the views and click handlers, and
 * fills the cards.
 */
package com.bellaria;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.analytics.AnalytcsManager;
import com.valnetor.ExerciseMain;
import com.quaneno.FoodTips;
import com.quaneno.FoodWorkOutEntity;
import com.quaneno.RounedDrawableCorner;
import com.quaneno.TipsActivityNew;
import com.quaneno.TipsCategoryActivity;
import com.google.gson.Gson;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.SettingSharedData;
import com.dravavik.bledemo.dravavik.ShadowActionBar;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.mevolife.IResponseUpdater;
import com.dravavik.more.RoundedCornerTransformation;
import com.dravavik.social.CacheSharedData;
import com.dravavik.userlogin.UserDetailEntity;
import com.dravavik.userlogin.VolleyClient;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.squareup.picasso.Picasso;
import com.evrevo.WorkoutMainModel;
import com.evrevo.WorkoutNewMainActivity;
import com.weldeVia.AasnaDetail;
import com.weldeVia.YogaMainActivity;

import java.util.ArrayList;

import org.json.JSONObject;

public class WorkOutNewSecMainFragment extends Fragment implements IResponseUpdater {
    /**
     * Root view inflated in onCreateView; init looks up every child view through it, so init
     * cannot run before onCreateView.
     */
    View v;
    ShadowActionBar actionBar;
    CacheSharedData cacheData;
    SettingSharedData settingSharedData;
    RelativeLayout realtive_dietplan, realtive_recipe, realtive_calories, realtive_tips;
    AnalytcsManager analytcsManager;
    RelativeLayout dietplansub1, dietplansub2;

    LinearLayout calbdln1, calbdln2, calbdln3;
    ImageView calbdimg1, calbdimg2, calbdimg3;
    TextView calbdtxt1, calbdtxt2, calbdtxt3;
    ImageView calbdimg11, calbdimg22, calbdimg33;
    /**
     * Yoga entries from the shared entity; index 0 to 2 feed the three yoga cards and their click
     * targets.
     */
    ArrayList<WorkOutNewYogaModel> yoga;

    RecyclerView horizontal_recycler_view;
    DashBoardQuestionHorizontalWorkAda horizontalAdapter;
    /**
     * Workout list handed as-is to the horizontal RecyclerView adapter in init.
     */
    ArrayList<WorkoutMainModel> workout;

    ImageView restauimg1, restauimg2, restauimg3;
    TextView restautitle1, restautitle2, restautitle3;

    ImageView img1, img2;
    TextView txt1, txt2;


    /*-----------tips--------------*/
    RelativeLayout work_tipscard1, work_tipscard2, work_tipscard3;
    /**
     * Tip categories from the shared entity; setTipsData replaces null with an empty list, and the
     * tip card clicks read indexes 0 to 2.
     */
    ArrayList<FoodTips> workouttips;
    ImageView tipsimg1, tipsimg2, tipsimg3;
    TextView tipstxt1, tipstxt2, tipstxt3;
/**
 * Kept in a field so the request made in setWorkOutView has a live client; the fragment itself is
 * passed as the response callback.
 */
VolleyClient client;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only the layout and the RecyclerView are resolved here; the remaining views are looked
        // up in init, once data exists.
        v = inflater.inflate(R.layout.dashboardques_card_newworkout, container, false);

        horizontal_recycler_view = (RecyclerView) v.findViewById(R.id.workoutmenurecycle);

        cacheData = new CacheSharedData(getActivity());
        settingSharedData = new SettingSharedData(getActivity());

        analytcsManager = new AnalytcsManager();
        analytcsManager.getInstanse(getActivity());
        // Tracking failures are swallowed so that an analytics problem never stops the view from
        // being returned.
        try {
            analytcsManager.screenTracking(getActivity(), "COACH_WORKOUT");
        } catch (Exception exe) {
        }

        return v;
    }


    /**
     * Must be called after onCreateView, because both branches lead to init, which uses v and
     * cacheData.
     */
    public void setWorkOutView() {
        String foodWorkoutStr = cacheData.getfoodWorkoutItem();
        MyLogger.println("checkdata<<<<<<foodworkout" + foodWorkoutStr);
        // "NA" is the cache's marker for "nothing stored"; any other string is taken as a
        // previously saved server response and parsed straight away, with no network call.
        if (!foodWorkoutStr.equals("NA")) {
            WorkOutNewWorkOutEntity.setFoodWorkOutData(new Gson().fromJson(
                    foodWorkoutStr, WorkOutNewWorkOutEntity.class));
            init();
        } else {

            // The reply arrives in onServerResponseSuccess under the tag "foodworkout", which then
            // caches it and calls init; the request body is a JSON object with the user's email.
            client = new VolleyClient(getActivity(), this);
            client.makeRequest("https://srv.example/api/v3.0/getFoodWorkoutData",
                    Utils.getSingleKeyJson("email",
                            UserDetailEntity.getInstance(getActivity()).getEmail()), "foodworkout", false, VolleyClient.PromptTypes.CircleWithWait,
                    "Loading...");

        }
    }

    /**
     * Reads the shared entity, so it has to run after setFoodWorkOutData has stored the parsed
     * response; calling it before that gives an empty instance with null lists.
     */
    private void init() {

        // getInstance returns the instance stored just before by setWorkOutView or
        // onServerResponseSuccess.
        WorkOutNewWorkOutEntity foodWorkOutData = WorkOutNewWorkOutEntity.getInstance();
        yoga = foodWorkOutData.getYoga();
        workout = foodWorkOutData.getWorkout();
        workouttips = foodWorkOutData.getWorkoutTips();

        img1 = (ImageView) v.findViewById(R.id.workoutdietimg1);
        txt1 = (TextView) v.findViewById(R.id.workoutdiettitle1);
        img2 = (ImageView) v.findViewById(R.id.workoutdietimg2);
        txt2 = (TextView) v.findViewById(R.id.workoutdiettitle2);

        calbdimg1 = (ImageView) v.findViewById(R.id.workoutcaloriesbdlnimg1);
        calbdtxt1 = (TextView) v.findViewById(R.id.workoutcaloriesbdtxt1);
        calbdln1 = (LinearLayout) v.findViewById(R.id.workoutcaloriesbdln1);
        calbdimg2 = (ImageView) v.findViewById(R.id.workoutcaloriesbdlnimg2);
        calbdtxt2 = (TextView) v.findViewById(R.id.workoutcaloriesbdtxt2);
        calbdln2 = (LinearLayout) v.findViewById(R.id.workoutcaloriesbdln2);
        calbdimg3 = (ImageView) v.findViewById(R.id.workoutcaloriesbdlnimg3);
        calbdtxt3 = (TextView) v.findViewById(R.id.workoutcaloriesbdtxt3);
        calbdln3 = (LinearLayout) v.findViewById(R.id.workoutcaloriesbdln3);


        calbdimg11 = (ImageView) v.findViewById(R.id.workoutcaloriesbdlnimg11);
        calbdimg22 = (ImageView) v.findViewById(R.id.workoutcaloriesbdlnimg21);
        calbdimg33 = (ImageView) v.findViewById(R.id.workoutcaloriesbdlnimg31);

        work_tipscard1 = (RelativeLayout) v.findViewById(R.id.work_tipscard1);
        work_tipscard2 = (RelativeLayout) v.findViewById(R.id.work_tipscard2);
        work_tipscard3 = (RelativeLayout) v.findViewById(R.id.work_tipscard3);

        tipsimg1 = (ImageView) v.findViewById(R.id.workouttipsimg1);
        tipstxt1 = (TextView) v.findViewById(R.id.workouttipstxt1);
        tipsimg2 = (ImageView) v.findViewById(R.id.workouttipsimg2);
        tipstxt2 = (TextView) v.findViewById(R.id.workouttipstxt2);
        tipsimg3 = (ImageView) v.findViewById(R.id.workouttipsimg3);
        tipstxt3 = (TextView) v.findViewById(R.id.workouttipstxt3);



        realtive_dietplan = (RelativeLayout) v.findViewById(R.id.workoutrealtive_dietplan);
        realtive_recipe = (RelativeLayout) v.findViewById(R.id.workoutrealtive_recipe);
        realtive_calories = (RelativeLayout) v.findViewById(R.id.workoutrealtive_calories);
        realtive_tips = (RelativeLayout) v.findViewById(R.id.workoutrealtive_tips);
        dietplansub1 = (RelativeLayout) v.findViewById(R.id.workoutdietplansub1);
        dietplansub2 = (RelativeLayout) v.findViewById(R.id.workoutdietplansub2);

        // Every clickable card shares one listener, which tells them apart by object identity
        // against these fields.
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

        // The adapter gets the workout list directly, so the horizontal row shows whatever the
        // entity held when init ran.
        horizontalAdapter = new DashBoardQuestionHorizontalWorkAda(workout, getActivity());
        horizontal_recycler_view.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        horizontal_recycler_view.setLayoutManager(horizontalLayoutManagaer);
        horizontal_recycler_view.setAdapter(horizontalAdapter);
        // Tips are filled before yoga, so an exception in setYogaData cannot stop the tip cards
        // from being set.
        setTipsData();
        setYogaData();
    }

    private Boolean isPremiumUser() {
        return true;
    }

    /**
     * Each branch builds the Intent for one view; a click on a view that matches no field leaves i
     * null and starts nothing.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View adapterView) {
            Intent i = null;
            if (adapterView == realtive_dietplan) {
                i = new Intent(getActivity(), ExerciseMain.class);
            } else if (adapterView == realtive_recipe) {
                i = new Intent(getActivity(), WorkoutNewMainActivity.class);
            } else if (adapterView == realtive_calories) {
                i = new Intent(getActivity(), YogaMainActivity.class);
            } else if (adapterView == realtive_tips) {
                i = new Intent(getActivity(), TipsCategoryActivity.class);
                // The "workout" extra tells the tips category screen which set of tips to list.
                i.putExtra("tipstype", "workout");
            } else if (adapterView == dietplansub1) {
                i = new Intent(getActivity(), ExerciseMain.class);
                // Same target as dietplansub2, but the "fromwhere" extra of "cardio" tells
                // ExerciseMain where it was opened from.
                i.putExtra("fromwhere", "cardio");
            } else if (adapterView == dietplansub2) {
                i = new Intent(getActivity(), ExerciseMain.class);
            } else if (adapterView == calbdln1) {

                // The yoga detail screen receives a JSON string such as {"yogaid":<id of entry
                // 0>,"email":<user email>}; if the list has no entry 0 the exception is caught, i
                // stays null and nothing opens.
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("yogaid", yoga.get(0).getId());
                    jsonObject.put("email", UserDetailEntity.getInstance(getActivity()).getEmail());
                    i = new Intent(getActivity(), AasnaDetail.class);
                    i.putExtra("jsonObj", jsonObject.toString());
                } catch (Exception exe) {

                }
            } else if (adapterView == calbdln2) {
                // Same as the first yoga card but for entry 1; a list of one entry makes get(1)
                // throw, so this tap opens nothing.
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("yogaid", yoga.get(1).getId());
                    jsonObject.put("email", UserDetailEntity.getInstance(getActivity()).getEmail());
                    i = new Intent(getActivity(), AasnaDetail.class);
                    i.putExtra("jsonObj", jsonObject.toString());
                } catch (Exception exe) {

                }

            } else if (adapterView == calbdln3) {

                // Same as the first yoga card but for entry 2.
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("yogaid", yoga.get(2).getId());
                    jsonObject.put("email", UserDetailEntity.getInstance(getActivity()).getEmail());
                    i = new Intent(getActivity(), AasnaDetail.class);
                    i.putExtra("jsonObj", jsonObject.toString());
                } catch (Exception exe) {

                }
            } else if (adapterView == work_tipscard1) {
                i = new Intent(getActivity(), TipsActivityNew.class);
                // The tip id is stored as a string on the model and parsed to a long for the
                // extra; the category name goes along as "name".
                i.putExtra("id", Long.parseLong(workouttips.get(0).getId()));
                i.putExtra("name", workouttips.get(0).getCatName());

            } else if (adapterView == work_tipscard2) {
                i = new Intent(getActivity(), TipsActivityNew.class);
                i.putExtra("id", Long.parseLong(workouttips.get(1).getId()));
                i.putExtra("name", workouttips.get(1).getCatName());
            } else if (adapterView == work_tipscard3) {
                i = new Intent(getActivity(), TipsActivityNew.class);
                i.putExtra("id", Long.parseLong(workouttips.get(2).getId()));
                i.putExtra("name", workouttips.get(2).getCatName());
            }
            // A null Intent means either an unmatched view or a yoga card whose JSON step failed.
            if (i != null) {
                startActivity(i);
            }


        }
    };

    /**
     * Fills one card for each of the first three yoga entries; a shorter list leaves the later
     * cards unfilled.
     */
    private void setYogaData() {

        // A null or empty list leaves all three yoga cards untouched, with no hiding, unlike the
        // tip cards.
        if (yoga != null && yoga.size() > 0) {

            calbdtxt1.setText(yoga.get(0).getName());
            if (yoga.size() > 1) {
                calbdtxt2.setText(yoga.get(1).getName());
            }
            if (yoga.size() > 2) {
                calbdtxt3.setText(yoga.get(2).getName());
            }

            // A thumb beginning with "http" is loaded remotely with Picasso; any other value is
            // read as a numeric drawable resource id.
            if (yoga.get(0).getThumb().startsWith("http")) {
                Picasso.with(getActivity()).load(yoga.get(0).getThumb()).transform(new RoundedCornerTransformation(20, 10)).into(calbdimg1);
            } else {
                // The resource must be a BitmapDrawable for the cast below; its bitmap is wrapped
                // in a rounded-corner drawable and set as the background instead of the image
                // source.
                Drawable drawable = ResourcesCompat.getDrawable(getResources(),
                        Integer.parseInt(yoga.get(0).getThumb()), null);
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                RounedDrawableCorner roundedDrawable = new RounedDrawableCorner(bitmap, 10, 0);
                calbdimg1.setBackground(roundedDrawable);
            }
            // Returns early so that images are set only for entries that exist; for example, with
            // two entries cards 1 and 2 get text and images, and the check for fewer than three
            // returns before card 3.
            if (yoga.size() < 2) {
                return;
            }

            if (yoga.get(1).getThumb().startsWith("http")) {
                Picasso.with(getActivity()).load(yoga.get(1).getThumb()).transform(new RoundedCornerTransformation(20, 10)).into(calbdimg2);
            } else {
                Drawable drawable = ResourcesCompat.getDrawable(getResources(),
                        Integer.parseInt(yoga.get(1).getThumb()), null);
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                RounedDrawableCorner roundedDrawable = new RounedDrawableCorner(bitmap, 10, 0);
                calbdimg2.setBackground(roundedDrawable);
            }
            if (yoga.size() < 3) {
                return;
            }

            if (yoga.get(2).getThumb().startsWith("http")) {
                Picasso.with(getActivity()).load(yoga.get(2).getThumb()).transform(new RoundedCornerTransformation(20, 10)).into(calbdimg3);
            } else {
                Drawable drawable = ResourcesCompat.getDrawable(getResources(),
                        Integer.parseInt(yoga.get(2).getThumb()), null);
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                RounedDrawableCorner roundedDrawable = new RounedDrawableCorner(bitmap, 10, 0);
                calbdimg3.setBackground(roundedDrawable);
            }


        }
    }


    private void setTipsData() {

        // Each card has its own try, so a failure on an earlier card does not skip the later
        // cards. A missing list is treated as empty, so every card is hidden.
        if (workouttips == null) {
            workouttips = new ArrayList<FoodTips>();
        }
        // With two tips, for example, cards 1 and 2 get a name and an icon, and the third block
        // hides work_tipscard3.
        try {
            MyLogger.println("check>>tipse>>image>>1>>" + workouttips.size());

            if (workouttips.size() >= 1) {
                tipstxt1.setText(workouttips.get(0).getCatName());
                // Same split as for yoga thumbs: an "http" value goes through Picasso, anything
                // else is parsed as a drawable resource id.
                if (workouttips.get(0).getCatIcon().startsWith("http")) {
                    Picasso.with(getActivity()).load(workouttips.get(0).getCatIcon()).transform(new RoundedCornerTransformation(0, 0)).into(tipsimg1);
                } else {
                    Drawable drawable = ResourcesCompat.getDrawable(getResources(),
                            Integer.parseInt(workouttips.get(0).getCatIcon()), null);
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    RounedDrawableCorner rounedDrawableCorner = new RounedDrawableCorner(bitmap, 20, 0);
                    tipsimg1.setBackground(rounedDrawableCorner);
                }
            } else {
                work_tipscard1.setVisibility(View.GONE);
            }
        } catch (Exception exe) {
        }
        try {
            if (workouttips.size() >= 2) {
                tipstxt2.setText(workouttips.get(1).getCatName());
                if (workouttips.get(1).getCatIcon().startsWith("http")) {
                    Picasso.with(getActivity()).load(workouttips.get(1).getCatIcon()).transform(new RoundedCornerTransformation(0, 0)).into(tipsimg2);
                } else {
                    Drawable drawable = ResourcesCompat.getDrawable(getResources(),
                            Integer.parseInt(workouttips.get(1).getCatIcon()), null);
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    RounedDrawableCorner rounedDrawableCorner = new RounedDrawableCorner(bitmap, 20, 0);
                    tipsimg2.setBackground(rounedDrawableCorner);
                }
            } else {
                work_tipscard2.setVisibility(View.GONE);
            }
        } catch (Exception exe) {
        }
        try {
            if (workouttips.size() >= 3) {
                tipstxt3.setText(workouttips.get(2).getCatName());
                if (workouttips.get(2).getCatIcon().startsWith("http")) {
                    Picasso.with(getActivity()).load(workouttips.get(2).getCatIcon()).transform(new RoundedCornerTransformation(0, 0)).into(tipsimg3);
                } else {
                    Drawable drawable = ResourcesCompat.getDrawable(getResources(),
                            Integer.parseInt(workouttips.get(2).getCatIcon()), null);
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    RounedDrawableCorner rounedDrawableCorner = new RounedDrawableCorner(bitmap, 20, 0);
                    tipsimg3.setBackground(rounedDrawableCorner);
                }
            } else {
                work_tipscard3.setVisibility(View.GONE);
            }

        } catch (Exception exe) {
        }
    }

    @Override
    public void onServerResponseSuccess(String tag, String serverResponse) throws Exception {
        // The tag matches the one passed to makeRequest in setWorkOutView; replies under other
        // tags are ignored.
        if (tag.equalsIgnoreCase("foodworkout")) {
            if (serverResponse != null) {

                // Stores the raw reply so that the next setWorkOutView finds it in the cache and
                // skips the network request.
                cacheData.setfoodWorkoutItem(serverResponse);

                // The same reply is also parsed into FoodWorkOutEntity's shared data.
                FoodWorkOutEntity.setFoodWorkOutData(new Gson().fromJson(
                        serverResponse, FoodWorkOutEntity.class));
                // init() reads the workout entity, so it is filled from the same response
                WorkOutNewWorkOutEntity.setFoodWorkOutData(new Gson().fromJson(
                        serverResponse, WorkOutNewWorkOutEntity.class));
                init();

            }
        }

    }

    @Override
    public void onServerResponseError(String tag, String serverResponse) {

    }
}
