/*
 * Builds a food dashboard that fetches content from a server, caches it and fills cards for diet
 * plans, recipes, calorie budgets, tips and restaurants. onCreate sets the layout and action bar,
 * then sends a request tagged "foodworkout". The reply reaches onServerResponseSuccess, which
 * stores the raw JSON, parses it into the shared FoodWorkOutEntity and only then calls init. init
 * reads four lists from that entity, looks up views, attaches one shared click listener and fills
 * the cards through setDietPlanData, setTipsData and setRestourentData. The listener maps each
 * tapped view to a target activity with extras, and the options menu opens food search.
 */
package com.quaneno;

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
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitano.RecipeMainFinal;
import com.mitano.RestourantFoodActivity;
import com.google.gson.Gson;
import com.dravavik.bledemo.dravavik.ActionBarClicks;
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

import java.util.ArrayList;

/**
 * Serves as both the action bar's click receiver and the network callback passed to VolleyClient,
 * so the server-response methods below are what drive screen setup.
 */
public class QuaneNoMainActivity extends AppCompatActivity implements ActionBarClicks, IResponseUpdater {
    ShadowActionBar actionBar;
    CacheSharedData cacheData;
    SettingSharedData settingSharedData;
    VolleyClient client;
    RecyclerView horizontal_recycler_view;
    RecyclerView horizontal_recycler_viewdietplan;
    DashBoardQuestionHorizontalAda horizontalAdapter;
    DashBoardDietPlanAdapterHoriz horizontalAdapterdiet;
    ImageView calbdimg1, calbdimg2, calbdimg3;
    TextView calbdtxt1, calbdtxt2, calbdtxt3;
    RelativeLayout calbdln1, calbdln2, calbdln3;
    ImageView tipsimg1, tipsimg2, tipsimg3;
    TextView tipstxt1, tipstxt2, tipstxt3;
    LinearLayout tipsln1, tipsln2, tipsln3;
    ImageView restauimg1, restauimg2, restauimg3;
    TextView restautitle1, restautitle2, restautitle3, txt1, txt2, txt3;
    ImageView img1, img2, img3, ivArrow, ivArrow1;
    RelativeLayout restau_item_row, restau_item_row1, restau_item_row2;
    LinearLayout dietplansub1, dietplansub2, dietplansub3;
    /**
     * These lists stay null until the first successful response runs init; the click listener is
     * attached only inside init, so taps cannot reach them before they are set.
     */
    ArrayList<DietPlanModel> diet;
    ArrayList<FoodRecipeModel> recipe;
    ArrayList<FoodTips> foodtips;
    ArrayList<FoodRestourentModel> foodrestourent;
    /**
     * Section header rows; tapping one opens the full screen for that section instead of a single
     * item.
     */
    RelativeLayout realtive_restaurent, realtive_tips, realtive_calories, realtive_recipe, realtive_dietplan;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call in init, or those lookups return
        // null.
        setContentView(R.layout.dashboardques_card_newfood);



        // The activity is passed both as context and as the ActionBarClicks receiver, so back and
        // other header taps arrive at onBackClick and the other callbacks below.
        actionBar= new ShadowActionBar(this,this,getResources().getString(R.string.foodtitle),false,false,false,false);

        Utils.setstatusBarColor(R.color.mealplan_header_status, this);
        horizontal_recycler_view = (RecyclerView) findViewById(R.id.menurecycle);
        horizontal_recycler_viewdietplan = (RecyclerView) findViewById(R.id.menurecyclediet);
        cacheData = new CacheSharedData(this);
        settingSharedData = new SettingSharedData(this);
        // Passing this as the IResponseUpdater routes every reply of this client to
        // onServerResponseSuccess or onServerResponseError.
        client = new VolleyClient(this, this);
        cacheData.getfoodWorkoutItem();

        // The request body is a JSON object holding only the user's email under the key "email".
        // The tag "foodworkout" is what onServerResponseSuccess matches, and a waiting dialog is
        // shown while it loads; no card is filled until this reply arrives.
        client.makeRequest("https://api.example/api/v3.0/getFoodWorkoutData", Utils.getSingleKeyJson("email", UserDetailEntity.getInstance(this).getEmail()), "foodworkout", false, VolleyClient.PromptTypes.CircleWithWait, "Loading...");


    }

    /**
     * Runs after each successful "foodworkout" reply. The else-if chain clears at most one list,
     * the first non-empty one in the order diet, recipe, foodtips, foodrestourent. All four fields
     * are then reassigned from the freshly parsed entity, so everything bound below reflects the
     * latest response.
     */
    private void init() {

        if (diet != null && diet.size() > 0) {
            diet.clear();

        } else if (recipe != null && recipe.size() > 0) {
            recipe.clear();

        } else if (foodtips != null && foodtips.size() > 0) {
            foodtips.clear();
        } else if (foodrestourent != null && foodrestourent.size() > 0) {
            foodrestourent.clear();
        }
        diet = FoodWorkOutEntity.getInstance().getDiet();
        recipe = FoodWorkOutEntity.getInstance().getRecipe();
        foodtips = FoodWorkOutEntity.getInstance().getFoodTips();
        foodrestourent = FoodWorkOutEntity.getInstance().getFoodRestourentModels();

        calbdimg1 = (ImageView) findViewById(R.id.dietimg1);
        calbdtxt1 = (TextView) findViewById(R.id.diettitle1);
        calbdimg2 = (ImageView) findViewById(R.id.dietimg2);
        calbdtxt2 = (TextView) findViewById(R.id.diettitle2);
        calbdimg3 = (ImageView) findViewById(R.id.dietimg3);
        calbdtxt3 = (TextView) findViewById(R.id.diettitle3);

        // The calorie-budget rows are found under the dietplansub ids and stored in calbdln1 to
        // calbdln3; these rows are the ones given the click listener.
        calbdln1 = (RelativeLayout) findViewById(R.id.dietplansub1);
        calbdln2 = (RelativeLayout) findViewById(R.id.dietplansub2);
        calbdln3 = (RelativeLayout) findViewById(R.id.dietplansub3);

        // These two arrows switch between an arrow icon and a grey lock further down, depending on
        // isPremiumUser.
        ivArrow = (ImageView) findViewById(R.id.ivArrow1);
        ivArrow1 = (ImageView) findViewById(R.id.ivArrow2);
        calbdln1.setOnClickListener(onClickListener);
        calbdln2.setOnClickListener(onClickListener);
        calbdln3.setOnClickListener(onClickListener);

        tipsimg1 = (ImageView) findViewById(R.id.tipsimg1);
        tipstxt1 = (TextView) findViewById(R.id.tipstxt1);
        tipsln1 = (LinearLayout) findViewById(R.id.tipsln1);

        tipsimg2 = (ImageView) findViewById(R.id.tipsimg2);
        tipstxt2 = (TextView) findViewById(R.id.tipstxt2);
        tipsln2 = (LinearLayout) findViewById(R.id.tipsln2);

        tipsimg3 = (ImageView) findViewById(R.id.tipsimg3);
        tipstxt3 = (TextView) findViewById(R.id.tipstxt3);
        tipsln3 = (LinearLayout) findViewById(R.id.tipsln3);
        // Lock badges over the three tip cards. The first is always made visible; the second and
        // third follow each tip's purchase status.
        ImageView ivTipsLock = (ImageView) findViewById(R.id.iv_tipsLock);
        ImageView ivTipsLock2 = (ImageView) findViewById(R.id.iv_tipsLock2);
        ImageView ivTipsLock3 = (ImageView) findViewById(R.id.iv_tipsLock3);


        restauimg1 = (ImageView) findViewById(R.id.restauimg1);
        restautitle1 = (TextView) findViewById(R.id.restautitle1);

        restauimg2 = (ImageView) findViewById(R.id.restauimg2);
        restautitle2 = (TextView) findViewById(R.id.restautitle2);

        restauimg3 = (ImageView) findViewById(R.id.restauimg3);
        restautitle3 = (TextView) findViewById(R.id.restautitle3);
        restau_item_row = (RelativeLayout) findViewById(R.id.restau_item_row);
        restau_item_row1 = (RelativeLayout) findViewById(R.id.restau_item_row1);
        restau_item_row2 = (RelativeLayout) findViewById(R.id.restau_item_row2);
        realtive_dietplan = (RelativeLayout) findViewById(R.id.realtive_dietplan);
        realtive_recipe = (RelativeLayout) findViewById(R.id.realtive_recipe);
        realtive_calories = (RelativeLayout) findViewById(R.id.realtive_calories);
        realtive_tips = (RelativeLayout) findViewById(R.id.realtive_tips);
        realtive_restaurent = (RelativeLayout) findViewById(R.id.realtive_restaurent);


        // Every clickable row shares one listener, which tells the rows apart by comparing view
        // references.
        restau_item_row.setOnClickListener(onClickListener);
        restau_item_row1.setOnClickListener(onClickListener);
        restau_item_row2.setOnClickListener(onClickListener);
        tipsln1.setOnClickListener(onClickListener);
        tipsln2.setOnClickListener(onClickListener);
        tipsln3.setOnClickListener(onClickListener);
        realtive_dietplan.setOnClickListener(onClickListener);

        realtive_recipe.setOnClickListener(onClickListener);
        realtive_calories.setOnClickListener(onClickListener);
        realtive_tips.setOnClickListener(onClickListener);
        realtive_restaurent.setOnClickListener(onClickListener);

        // Recipes scroll horizontally in their own RecyclerView; the adapter receives the recipe
        // list exactly as loaded from the entity.
        horizontalAdapter = new DashBoardQuestionHorizontalAda(recipe, this);
        horizontal_recycler_view.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager MyLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        horizontal_recycler_view.setLayoutManager(MyLayoutManager);
        horizontal_recycler_view.setAdapter(horizontalAdapter);


        // setTipsData and setRestourentData read items 0, 1 and 2 directly, so the tips and
        // restaurant lists must each hold at least three entries or an IndexOutOfBoundsException
        // is thrown.
        setDietPlanData();
        setTipsData();
        setRestourentData();
        ivTipsLock.setVisibility(View.VISIBLE);
        // With isPremiumUser returning true, both arrows always get the arrow_me image and the
        // lock branch is not reached.
        if (isPremiumUser()) {
            ivArrow.setImageResource(R.drawable.arrow_me);
            ivArrow1.setImageResource(R.drawable.arrow_me);
        } else {
            ivArrow.setImageResource(com.torvetro.zonemap.R.drawable.lockgrey);
            ivArrow1.setImageResource(com.torvetro.zonemap.R.drawable.lockgrey);
        }

        // A true purchase status hides the lock on the second tip; false shows it. The third tip
        // below follows the same rule.
        if (foodtips.get(1).getPurchaseStatus()) {
            ivTipsLock2.setVisibility(View.GONE);
        } else {
            ivTipsLock2.setVisibility(View.VISIBLE);
        }

        if (foodtips.get(2).getPurchaseStatus()) {
            ivTipsLock3.setVisibility(View.GONE);
        } else {
            ivTipsLock3.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Checks the clicked view against the stored fields in a fixed order, and the first match
     * builds the intent. Diet rows choose their screen by plan type: "week" opens WeekActivity
     * with the whole model, "day" opens DietPlanDetailActivity with the id, type and name, and any
     * other string, for example "month", opens DietPlanDaysActivity with the model.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Intent intent = null;
            if (v == realtive_dietplan) {
                intent = new Intent(QuaneNoMainActivity.this, DietPlanActivity.class);
            } else if (v == realtive_recipe) {
                intent = new Intent(QuaneNoMainActivity.this, RecipeMainFinal.class);
            } else if (v == realtive_calories) {
                intent = new Intent(QuaneNoMainActivity.this, MealActivityNew.class);

            } else if (v == realtive_tips) {
                intent = new Intent(QuaneNoMainActivity.this, TipsCategoryActivity.class);
                // The "tipstype" extra set to "food" tells the category screen which kind of tips
                // to list.
                intent.putExtra("tipstype", "food");

            } else if (v == realtive_restaurent) {
                intent = new Intent(QuaneNoMainActivity.this, RestourantFoodActivity.class);
                // "NA" under "singlrClick" marks the open-all case; the single restaurant rows
                // below pass a real group id under the same key.
                intent.putExtra("singlrClick", "NA");
            } else if (v == dietplansub1) {
                // equals is called on the plan type itself, so a null plan type throws a
                // NullPointerException here; the same holds for the second and third rows.
                if (diet.get(0).getPlanType().equals("week")) {
                    intent = new Intent(QuaneNoMainActivity.this, WeekActivity.class);
                    intent.putExtra("Diet", diet.get(0));
                } else if (diet.get(0).getPlanType().equals("day")) {
                    intent = new Intent(QuaneNoMainActivity.this, DietPlanDetailActivity.class);
                    // The id goes out as a String under "WeekId", together with type "day" and the
                    // plan name, and the detail screen reads those keys.
                    intent.putExtra("WeekId", String.valueOf(diet.get(0).getId()));
                    intent.putExtra("type", "day");
                    intent.putExtra("dietname", diet.get(0).getPlanName());
                } else {
                    intent = new Intent(QuaneNoMainActivity.this, DietPlanDaysActivity.class);
                    intent.putExtra("Diet", diet.get(0));

                }
            } else if (v == dietplansub2) {
                if (diet.get(1).getPlanType().equals("week")) {
                    intent = new Intent(QuaneNoMainActivity.this, WeekActivity.class);
                    intent.putExtra("Diet", diet.get(1));
                } else if (diet.get(1).getPlanType().equals("day")) {
                    intent = new Intent(QuaneNoMainActivity.this, DietPlanDetailActivity.class);
                    intent.putExtra("WeekId", String.valueOf(diet.get(1).getId()));
                    intent.putExtra("type", "day");
                    intent.putExtra("dietname", diet.get(1).getPlanName());
                } else {
                    intent = new Intent(QuaneNoMainActivity.this, DietPlanDaysActivity.class);
                    intent.putExtra("Diet", diet.get(1));

                }
            } else if (v == dietplansub3) {
                if (diet.get(2).getPlanType().equals("week")) {
                    intent = new Intent(QuaneNoMainActivity.this, WeekActivity.class);
                    intent.putExtra("Diet", diet.get(2));
                } else if (diet.get(2).getPlanType().equals("day")) {
                    intent = new Intent(QuaneNoMainActivity.this, DietPlanDetailActivity.class);
                    intent.putExtra("WeekId", String.valueOf(diet.get(2).getId()));
                    intent.putExtra("type", "day");
                    intent.putExtra("dietname", diet.get(2).getPlanName());
                } else {
                    intent = new Intent(QuaneNoMainActivity.this, DietPlanDaysActivity.class);
                    intent.putExtra("Diet", diet.get(2));

                }
            } else if (v == calbdln1) {
                intent = new Intent(QuaneNoMainActivity.this, MealActivityNew.class);
                // Records which budget row was tapped (1, 2 or 3) in the settings store before the
                // meal screen opens.
                settingSharedData.setCaloriesBudget(1);
            } else if (v == calbdln2) {
                // For premium users this opens the meal screen with budget 2. Otherwise only a
                // slide-up transition is requested and intent stays null.
                if (isPremiumUser()) {
                    intent = new Intent(QuaneNoMainActivity.this, MealActivityNew.class);
                    settingSharedData.setCaloriesBudget(2);
                } else overridePendingTransition(R.anim.slide_up_activity, 0);

            } else if (v == calbdln3) {
                if (isPremiumUser()) {
                    intent = new Intent(QuaneNoMainActivity.this, MealActivityNew.class);
                    settingSharedData.setCaloriesBudget(3);
                } else
                    overridePendingTransition(R.anim.slide_up_activity, 0);

            } else if (v == tipsln1) {
                intent = new Intent(QuaneNoMainActivity.this, TipsActivityNew.class);
                // The tip id is stored as a string and parsed into a long, so a non-numeric id
                // throws a NumberFormatException on tap.
                intent.putExtra("id", Long.parseLong(foodtips.get(0).getId()));
                intent.putExtra("name", foodtips.get(0).getCatName());

            } else if (v == tipsln2) {
                intent = new Intent(QuaneNoMainActivity.this, TipsActivityNew.class);
                intent.putExtra("id", Long.parseLong(foodtips.get(1).getId()));
                intent.putExtra("name", foodtips.get(1).getCatName());

            } else if (v == tipsln3) {
                intent = new Intent(QuaneNoMainActivity.this, TipsActivityNew.class);
                intent.putExtra("id", Long.parseLong(foodtips.get(2).getId()));
                intent.putExtra("name", foodtips.get(2).getCatName());

            } else if (v == restau_item_row) {
                intent = new Intent(QuaneNoMainActivity.this, RestourantFoodActivity.class);
                // Passing the group id and name makes the restaurant screen open one group, unlike
                // the "NA" header case.
                intent.putExtra("singlrClick", foodrestourent.get(0).getGroupId());
                intent.putExtra("singlename", foodrestourent.get(0).getName());

            } else if (v == restau_item_row1) {
                intent = new Intent(QuaneNoMainActivity.this, RestourantFoodActivity.class);
                intent.putExtra("singlrClick", foodrestourent.get(1).getGroupId());
                intent.putExtra("singlename", foodrestourent.get(1).getName());

            } else if (v == restau_item_row2) {
                intent = new Intent(QuaneNoMainActivity.this, RestourantFoodActivity.class);
                intent.putExtra("singlrClick", foodrestourent.get(2).getGroupId());
                intent.putExtra("singlename", foodrestourent.get(2).getName());

            }
            // One startActivity call serves every branch above, each of which only prepares the
            // intent.
            startActivity(intent);
        }
    };

    // Every user is currently treated as premium.
    private Boolean isPremiumUser() {

        return true;
    }

    /**
     * Builds a new adapter and layout manager on each call, so a repeated init replaces the diet
     * list's adapter rather than updating it.
     */
    private void setDietPlanData() {
        horizontalAdapterdiet = new DashBoardDietPlanAdapterHoriz(diet, this);
        horizontal_recycler_viewdietplan.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager MyLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        horizontal_recycler_viewdietplan.setLayoutManager(MyLayoutManager);
        horizontal_recycler_viewdietplan.setAdapter(horizontalAdapterdiet);
    }

    /**
     * Fills the first three tip cards with category names and icons. An icon value starting with
     * "http" is loaded remotely; any other value is treated as a drawable resource id.
     */
    private void setTipsData() {
        tipstxt1.setText(foodtips.get(0).getCatName());
        tipstxt2.setText(foodtips.get(1).getCatName());
        tipstxt3.setText(foodtips.get(2).getCatName());


        // Icons are either remote URLs or local drawable resource ids
        if ((foodtips.get(0).getCatIcon()).startsWith("http")) {
            // Remote icons go through Picasso into the image view, with
            // RoundedCornerTransformation given 0 and 0.
            Picasso.with(this).load(foodtips.get(0).getCatIcon()).transform(new RoundedCornerTransformation(
                    0, 0)).into(tipsimg1);
        } else {
            // The icon string is parsed as an int resource id, so it must be numeric. The drawable
            // must be a BitmapDrawable for the cast to work, and the rounded result is set as the
            // view's background, not its image.
            Bitmap original = ((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), Integer.parseInt(foodtips.get(0).getCatIcon()), null)).getBitmap();
            RounedDrawableCorner r = new RounedDrawableCorner(original, 20, 0);
            tipsimg1.setBackground(r);
        }

        if ((foodtips.get(1).getCatIcon()).startsWith("http")) {
            Picasso.with(this).load(foodtips.get(1).getCatIcon()).transform(new RoundedCornerTransformation(
                    0, 0)).into(tipsimg2);
        } else {
            Bitmap original = ((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), Integer.parseInt(foodtips.get(1).getCatIcon()), null)).getBitmap();
            RounedDrawableCorner r = new RounedDrawableCorner(original, 20, 0);
            tipsimg2.setBackground(r);
        }

        if (foodtips.get(2).getCatIcon().startsWith("http")) {
            Picasso.with(this).load(foodtips.get(2).getCatIcon()).transform(new RoundedCornerTransformation(
                    0, 0)).into(tipsimg3);
        } else {
            Bitmap original = ((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), Integer.parseInt(foodtips.get(2).getCatIcon()), null)).getBitmap();
            RounedDrawableCorner r = new RounedDrawableCorner(original, 20, 0);
            tipsimg3.setBackground(r);
        }
    }

    /**
     * Same pattern as setTipsData for the first three restaurants. Remote images use
     * RoundedCornerTransformation(45, 10), while local resources are wrapped in
     * RounedDrawableCorner with 20 and 0, as the tip icons are.
     */
    private void setRestourentData() {
        restautitle1.setText(foodrestourent.get(0).getName());
        restautitle2.setText(foodrestourent.get(1).getName());
        restautitle3.setText(foodrestourent.get(2).getName());

        if (foodrestourent.get(0).getImage().startsWith("http")) {
            Picasso.with(this).load(foodrestourent.get(0).getImage()).transform(new RoundedCornerTransformation(
                    45, 10)).into(restauimg1);
        } else {
            Bitmap original = ((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), Integer.parseInt(foodrestourent.get(0).getImage()), null)).getBitmap();
            RounedDrawableCorner r = new RounedDrawableCorner(original, 20, 0);
            restauimg1.setBackground(r);
        }

        if ((foodrestourent.get(1).getImage()).startsWith("http")) {
            Picasso.with(this).load(foodrestourent.get(1).getImage()).transform(new RoundedCornerTransformation(
                    45, 10)).into(restauimg2);
        } else {
            Bitmap original = ((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), Integer.parseInt(foodrestourent.get(1).getImage()), null)).getBitmap();
            RounedDrawableCorner r = new RounedDrawableCorner(original, 20, 0);
            restauimg2.setBackground(r);
        }

        if ((foodrestourent.get(2).getImage()).startsWith("http")) {
            Picasso.with(this).load(foodrestourent.get(2).getImage()).transform(new RoundedCornerTransformation(
                    45, 10)).into(restauimg3);
        } else {
            Bitmap original = ((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), Integer.parseInt(foodrestourent.get(2).getImage()), null)).getBitmap();
            RounedDrawableCorner r = new RounedDrawableCorner(original, 20, 0);
            restauimg3.setBackground(r);
        }
    }

    @Override
    public void onBackClick() {
        // The header back action just closes this screen and returns to whatever started it.
        finish();

    }

    /**
     * The remaining action-bar callbacks are required by ActionBarClicks but do nothing on this
     * screen.
     */
    @Override
    public void onBackHeadClick() {

    }

    @Override
    public void onCrossIconClick() {

    }

    @Override
    public void onPremiumClick() {

    }

    @Override
    public void onFilterClick() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        MyLogger.println("<<<< base activity 0000 : ");
        // Uses the exercise menu layout but hides its voice-search item, leaving the add action as
        // the one used here.
        inflater.inflate(R.menu.excercise_menu, menu);
        MenuItem item = menu.findItem(R.id.ln_voiceSearch);
        item.setVisible(false);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        super.onOptionsItemSelected(item);
        // Only exerciseAdd is handled here: it opens FoodSearchNew with "from" set to "dashboard"
        // and consumes the event. Other ids fall through to the superclass result.
        switch (item.getItemId()) {


            case R.id.exerciseAdd:

                Intent intent = new Intent(this, FoodSearchNew.class);
                intent.putExtra("from", "dashboard");
                startActivity(intent);
                return true;

        }

        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onServerResponseSuccess(String tag, String resp) throws Exception {
        // Replies are routed by tag, compared without case; a null body is ignored, and the screen
        // then stays unfilled.
        if (tag.equalsIgnoreCase("foodworkout")) {
            if (resp != null) {
                // The raw JSON is cached before parsing, so it is stored even when Gson then
                // fails. A parse error is thrown out of this method, which declares Exception.
                cacheData.setfoodWorkoutItem(resp);
                Gson gSon = new Gson();
                // The parsed object becomes the shared FoodWorkOutEntity data that init reads
                // through getInstance, so setting it must come before init.
                FoodWorkOutEntity.setFoodWorkOutData(gSon.fromJson(resp, FoodWorkOutEntity.class));
                init();
            }
        }

    }

    /**
     * Errors are ignored, so a failed request leaves the dashboard cards empty with no retry.
     */
    @Override
    public void onServerResponseError(String tag, String error) {

    }


    @Override

    public void onSearchClick() {

    }


    @Override
    public void onTurbleshootClick() {

    }
}
