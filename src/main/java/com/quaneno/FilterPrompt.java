/*
 * Lets the user pick recipe filters and saves them as a FilterEntity serialized by Gson. The
 * filters are dietary preference, diet tags, meal slots, cuisines, dish categories, workout timing
 * and a calorie budget. initView binds the views and marks every toggle unselected through
 * resetFilters. It then either fills a fresh FilterEntity with defaults or rebuilds both the
 * entity and the on-screen selection from the JSON held by AppSharedData. Each toggle keeps its
 * on/off state as a Boolean view tag, and three click listeners flip that tag while adding or
 * removing the matching string or number in the shared filterEntity. Proceed or refresh writes the
 * entity back to AppSharedData, returns it to the caller as the "jsonarray" extra with RESULT_OK,
 * and finishes; cancel and back finish without saving.
 */
package com.quaneno;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitano.FilterEntity;
import com.google.gson.Gson;
import com.syrofen.megosegment.megohelper.rest.incoming.Help;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.TwoButtonDialog;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.utils.Util;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import org.json.JSONObject;

/**
 * Every toggle handler reads getTag() and compares it with a Boolean, so a toggle view must have
 * gone through setTagTrue or setTagFalse before its first click. initView ensures this by calling
 * resetFilters before any listener is attached. A new toggle added to the layout must also be
 * added to resetFilters, or its first click would call equals on a null tag.
 */
public class FilterPrompt extends Activity {

    /**
     * Single-choice preference views, diet tag views, workout views, the six calorie budget views
     * and the five meal slot views, plus the proceed button and prefrence. prefrence is wired to
     * cuisineClick but matches none of its branches, so tapping it only reaches checkForDefault,
     * and only when no workout is selected.
     */
    TextView everything, vegetarian, nonVeg, vegan, gluten, paleo, diabetes, nuts, ketogenic, lowCarb,proceed,
            preWorkout, postWorkout, tv_calobudget_zero, tv_calobudget_one, tv_calobudget_two, tv_calobudget_three,
            tv_calobudget_four, tv_calobudget_five,prefrence,tv_snack,tv_side,tv_breakfast,tv_lunch_key,dinner_key;
    /**
     * Finishes the screen through mClick without writing filterEntity anywhere, so edits made
     * since opening are dropped.
     */
    ImageView cancel;
    /**
     * Created in initView. A null getRecipeFilter result is taken to mean nothing has been saved
     * yet; onProceedClick stores the Gson JSON of filterEntity here, and getFromSharedPreference
     * parses it back on the next launch.
     */
    AppSharedData mSharedData;
    /**
     * Starts as an empty instance in initView and is then either filled by defaultJSON or replaced
     * by the object Gson parses in getFromSharedPreference. All click handlers edit whichever
     * instance is current, adding and removing entries in its collections in place.
     */
    FilterEntity filterEntity;
    /**
     * Assigned once in onCreate and read as an unboxed boolean in initView and in the diet tag
     * branches of mClick, so it must be set before either runs.
     */
    Boolean isPremiumUser;

    //Cuisines
    RelativeLayout layout_Cuisines;
    /**
     * Cuisine toggles. A selected cuisine is stored as the text of its string resource, except
     * multi_cuisines, which uses the literal "MultiCuisines". cuisineClick ignores these views
     * while either workout toggle is selected.
     */
    TextView indian, chinese, french, japanese, thai, italian, multi_cuisines,
            european, greek, mexican, american, southamerican;

    //Category
    TextView tv_Casserole, tv_Breakfast, tv_Salads, tv_HealthyDesserts, tv_drinks, tv_smoothie,
            tv_wraps, tv_healthySnacks, tv_breads, tv_dips, tv_highIndulgence, tv_mainCourse, tv_rice,
            tv_starters, tv_soups, tv_oats, tv_noodles, tv_quinoa, tv_fish, tv_coldfood, tv_lentils,
            tv_quickcook, tv_checken;
    /**
     * Opens the Help activity on top of this screen; the current selection stays in memory.
     */
    ImageView help;
    /**
     * Resets all filters, saves the defaults and closes the screen with RESULT_OK, all in one tap
     * (see the txtRefresh branch of mClick).
     */
    TextView txtRefresh;
    /**
     * Shown only when isPremiumUser is false; tapping it opens the upgrade prompt.
     */
    ImageView ivLock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // isPremiumUser must be assigned before initView, because initView unboxes it to pick the
        // lock icon's visibility. A null Boolean at that point would throw.
        super.onCreate(savedInstanceState);
        Util.onActivityCreateSetTheme(this, FilterPrompt.this);
        setContentView(R.layout.filter_prompt);
        Utils.setstatusBarColor(R.color.mealplan_header_status, FilterPrompt.this);
        isPremiumUser = isPremiumUser();
        initView();
    }

    /**
     * Returns true here, so isPremiumUser is true, the lock icon is hidden, and the diet tag
     * branches in mClick always toggle instead of opening the premium prompt.
     */
    private Boolean isPremiumUser() {
        return true;
    }

    /**
     * Binds every view, applies the text color selector, sets the lock icon, puts all toggles in
     * their unselected default, loads either defaults or the saved filter, and only then attaches
     * the listeners. Because the listeners come last, no click can reach a toggle whose tag is
     * still null.
     */
    private void initView() {

        cancel = (ImageView) findViewById(R.id.txtCancel);
        proceed = (TextView) findViewById(R.id.txtProceed);
        everything = (TextView) findViewById(R.id.tv_everything);

        tv_breakfast=(TextView)findViewById(R.id.tv_breakfast);
        tv_lunch_key=(TextView)findViewById(R.id.tv_lunch_key);
        tv_side=(TextView)findViewById(R.id.tv_side);
        tv_snack=(TextView)findViewById(R.id.tv_snack);
        dinner_key=(TextView)findViewById(R.id.dinner_key);

        vegetarian = (TextView) findViewById(R.id.tv_vegetarian);
        nonVeg = (TextView) findViewById(R.id.tv_nonveg);
        vegan = (TextView) findViewById(R.id.tv_vegan);
        gluten = (TextView) findViewById(R.id.tv_gluten);
        paleo = (TextView) findViewById(R.id.tv_paleo);
        diabetes = (TextView) findViewById(R.id.tv_diabetes);
        nuts = (TextView) findViewById(R.id.tv_nuts);
        ketogenic = (TextView) findViewById(R.id.tv_ketogenic);
        lowCarb = (TextView) findViewById(R.id.tv_lowCarb);
        preWorkout = (TextView) findViewById(R.id.tv_preWorkout);
        postWorkout = (TextView) findViewById(R.id.tv_postWorkout);
        tv_calobudget_zero = (TextView) findViewById(R.id.tv_calobudget_zero);
        tv_calobudget_one = (TextView) findViewById(R.id.tv_calobudget_one);
        tv_calobudget_two = (TextView) findViewById(R.id.tv_calobudget_two);
        tv_calobudget_three = (TextView) findViewById(R.id.tv_calobudget_three);
        tv_calobudget_four = (TextView) findViewById(R.id.tv_calobudget_four);
        tv_calobudget_five = (TextView) findViewById(R.id.tv_calobudget_five);
        prefrence=(TextView)findViewById(R.id.tv_preference);
        txtRefresh = (TextView) findViewById(R.id.txtRefresh);
        layout_Cuisines = (RelativeLayout) findViewById(R.id.layout_Cuisines);

        indian = (TextView) findViewById(R.id.tv_indian);
        chinese = (TextView) findViewById(R.id.tv_chinese);
        french = (TextView) findViewById(R.id.tv_french);
        japanese = (TextView) findViewById(R.id.tv_japanese);
        thai = (TextView) findViewById(R.id.tv_thai);
        italian = (TextView) findViewById(R.id.tv_italian);
        multi_cuisines = (TextView) findViewById(R.id.tv_multiCuisines);
        european = (TextView) findViewById(R.id.tv_europeon);
        greek = (TextView) findViewById(R.id.tv_greek);
        mexican = (TextView) findViewById(R.id.tv_mexican);
        american = (TextView) findViewById(R.id.tv_american);
        southamerican = (TextView) findViewById(R.id.tv_southamerica);

        tv_Casserole = (TextView) findViewById(R.id.tv_Casserole);
        tv_Breakfast = (TextView) findViewById(R.id.tv_Breakfast);
        tv_Salads = (TextView) findViewById(R.id.tv_Salads);
        tv_HealthyDesserts = (TextView) findViewById(R.id.tv_HealthyDesserts);
        tv_drinks = (TextView) findViewById(R.id.tv_drinks);
        tv_wraps = (TextView) findViewById(R.id.tv_wraps);
        tv_healthySnacks = (TextView) findViewById(R.id.tv_healthySnacks);
        tv_breads = (TextView) findViewById(R.id.tv_breads);
        tv_dips = (TextView) findViewById(R.id.tv_dips);
        tv_highIndulgence = (TextView) findViewById(R.id.tv_highIndulgence);
        tv_mainCourse = (TextView) findViewById(R.id.tv_mainCourse);
        tv_rice = (TextView) findViewById(R.id.tv_rice);
        tv_starters = (TextView) findViewById(R.id.tv_starters);
        tv_smoothie = (TextView) findViewById(R.id.tv_smoothie);
        tv_oats = (TextView) findViewById(R.id.tv_oats);
        tv_noodles = (TextView) findViewById(R.id.tv_noodles);
        tv_quinoa = (TextView) findViewById(R.id.tv_quinoa);
        tv_soups = (TextView) findViewById(R.id.tv_soups);
        tv_fish = (TextView) findViewById(R.id.tv_fish);
        tv_coldfood = (TextView) findViewById(R.id.tv_coldfood);
        tv_lentils = (TextView) findViewById(R.id.tv_lentils);
        tv_quickcook = (TextView) findViewById(R.id.tv_quickcook);
        tv_checken = (TextView) findViewById(R.id.tv_checken);
        ivLock = (ImageView) findViewById(R.id.ivLock);
        // Reads the value computed in onCreate; with isPremiumUser true the icon is gone and never
        // receives clicks.
        if (isPremiumUser) {
            ivLock.setVisibility(View.GONE);
        } else {
            ivLock.setVisibility(View.VISIBLE);
        }


        // The lock icon leads to the same prompt that a non-premium diet tag tap would open.
        ivLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPremiumPage();
            }
        });

        // Installs a color state list on each toggle. setTagTrue and setTagFalse later call
        // setTextColor with a single color, which replaces the state list, so after resetFilters
        // the text color follows the tag helpers rather than this selector. The category views are
        // not given the selector here.
        tv_breakfast.setTextColor(getResources().getColorStateList(R.drawable.filter_textcolor_selector));
        tv_lunch_key.setTextColor(getResources().getColorStateList(R.drawable.filter_textcolor_selector));
        tv_side.setTextColor(getResources().getColorStateList(R.drawable.filter_textcolor_selector));
        tv_snack.setTextColor(getResources().getColorStateList(R.drawable.filter_textcolor_selector));
        dinner_key.setTextColor(getResources().getColorStateList(R.drawable.filter_textcolor_selector));

        everything.setTextColor(getResources().getColorStateList(R.drawable.filter_textcolor_selector));
        vegetarian.setTextColor(getResources().getColorStateList(R.drawable.filter_textcolor_selector));
        nonVeg.setTextColor(getResources().getColorStateList(R.drawable.filter_textcolor_selector));
        vegan.setTextColor(getResources().getColorStateList(R.drawable.filter_textcolor_selector));
        gluten.setTextColor(getResources().getColorStateList(R.drawable.filter_textcolor_selector));
        paleo.setTextColor(getResources().getColorStateList(R.drawable.filter_textcolor_selector));
        diabetes.setTextColor(getResources().getColorStateList(R.drawable.filter_textcolor_selector));
        nuts.setTextColor(getResources().getColorStateList(R.drawable.filter_textcolor_selector));
        ketogenic.setTextColor(getResources().getColorStateList(R.drawable.filter_textcolor_selector));
        lowCarb.setTextColor(getResources().getColorStateList(R.drawable.filter_textcolor_selector));
        preWorkout.setTextColor(getResources().getColorStateList(R.drawable.filter_textcolor_selector));
        postWorkout.setTextColor(getResources().getColorStateList(R.drawable.filter_textcolor_selector));

        indian.setTextColor(getResources().getColorStateList(R.drawable.filter_textcolor_selector));
        chinese.setTextColor(getResources().getColorStateList(R.drawable.filter_textcolor_selector));
        french.setTextColor(getResources().getColorStateList(R.drawable.filter_textcolor_selector));
        japanese.setTextColor(getResources().getColorStateList(R.drawable.filter_textcolor_selector));
        thai.setTextColor(getResources().getColorStateList(R.drawable.filter_textcolor_selector));
        italian.setTextColor(getResources().getColorStateList(R.drawable.filter_textcolor_selector));
        multi_cuisines.setTextColor(getResources().getColorStateList(R.drawable.filter_textcolor_selector));
        european.setTextColor(getResources().getColorStateList(R.drawable.filter_textcolor_selector));
        greek.setTextColor(getResources().getColorStateList(R.drawable.filter_textcolor_selector));
        mexican.setTextColor(getResources().getColorStateList(R.drawable.filter_textcolor_selector));
        american.setTextColor(getResources().getColorStateList(R.drawable.filter_textcolor_selector));
        southamerican.setTextColor(getResources().getColorStateList(R.drawable.filter_textcolor_selector));

        tv_calobudget_zero.setTextColor(getResources().getColorStateList(R.drawable.filter_textcolor_selector));
        tv_calobudget_one.setTextColor(getResources().getColorStateList(R.drawable.filter_textcolor_selector));
        tv_calobudget_two.setTextColor(getResources().getColorStateList(R.drawable.filter_textcolor_selector));
        tv_calobudget_three.setTextColor(getResources().getColorStateList(R.drawable.filter_textcolor_selector));
        tv_calobudget_four.setTextColor(getResources().getColorStateList(R.drawable.filter_textcolor_selector));
        tv_calobudget_five.setTextColor(getResources().getColorStateList(R.drawable.filter_textcolor_selector));

        // help is bound late but before mClick is attached to it, which is the only place it is
        // used.
        help = (ImageView) findViewById(R.id.iv_help);

        // mSharedData and filterEntity must both exist before resetFilters, which logs
        // filterEntity.toString(), and before the stored-filter check below.
        mSharedData = new AppSharedData(this);
        filterEntity = new FilterEntity();
        // Selects only everything and unselects every other toggle, so the loading step below only
        // has to mark the toggles that should be on.
        resetFilters();
        /**
         * If no filter has been stored yet, start from the default filter state;
         * otherwise restore the stored selection
         */
        if (mSharedData.getRecipeFilter() == null) {
            // Puts the default values into the new entity. The views already match those defaults
            // from resetFilters, with only everything selected, so no view updates are needed on
            // this path.
            defaultJSON();
        } else {
            // Replaces filterEntity with the saved one and marks its selections on top of the
            // reset views.
            getFromSharedPreference();
        }

        // mClick serves cancel, proceed, the preference, diet tag, workout, calorie and category
        // toggles, and help and refresh. Any view it does not match by id falls through to
        // setCaloriesBudget.
        cancel.setOnClickListener(mClick);
        proceed.setOnClickListener(mClick);
        everything.setOnClickListener(mClick);
        vegetarian.setOnClickListener(mClick);
        nonVeg.setOnClickListener(mClick);
        vegan.setOnClickListener(mClick);
        gluten.setOnClickListener(mClick);
        paleo.setOnClickListener(mClick);
        diabetes.setOnClickListener(mClick);
        nuts.setOnClickListener(mClick);
        ketogenic.setOnClickListener(mClick);
        lowCarb.setOnClickListener(mClick);
        preWorkout.setOnClickListener(mClick);
        postWorkout.setOnClickListener(mClick);
        tv_calobudget_zero.setOnClickListener(mClick);
        tv_calobudget_one.setOnClickListener(mClick);
        tv_calobudget_two.setOnClickListener(mClick);
        tv_calobudget_three.setOnClickListener(mClick);
        tv_calobudget_four.setOnClickListener(mClick);
        tv_calobudget_five.setOnClickListener(mClick);

        tv_Casserole.setOnClickListener(mClick);
        tv_Breakfast.setOnClickListener(mClick);
        tv_Salads.setOnClickListener(mClick);
        tv_HealthyDesserts.setOnClickListener(mClick);
        tv_drinks.setOnClickListener(mClick);
        tv_wraps.setOnClickListener(mClick);
        tv_healthySnacks.setOnClickListener(mClick);
        tv_breads.setOnClickListener(mClick);
        tv_dips.setOnClickListener(mClick);
        tv_highIndulgence.setOnClickListener(mClick);
        tv_mainCourse.setOnClickListener(mClick);
        tv_rice.setOnClickListener(mClick);
        tv_starters.setOnClickListener(mClick);
        tv_smoothie.setOnClickListener(mClick);
        tv_oats.setOnClickListener(mClick);
        tv_noodles.setOnClickListener(mClick);
        tv_quinoa.setOnClickListener(mClick);
        tv_soups.setOnClickListener(mClick);
        tv_fish.setOnClickListener(mClick);
        tv_coldfood.setOnClickListener(mClick);
        tv_lentils.setOnClickListener(mClick);
        tv_quickcook.setOnClickListener(mClick);
        tv_checken.setOnClickListener(mClick);

        // Cuisines get their own listener so that one workout check can block all of them.
        // prefrence is attached here too, although no branch matches its id.
        indian.setOnClickListener(cuisineClick);
        chinese.setOnClickListener(cuisineClick);
        french.setOnClickListener(cuisineClick);
        japanese.setOnClickListener(cuisineClick);
        thai.setOnClickListener(cuisineClick);
        italian.setOnClickListener(cuisineClick);
        multi_cuisines.setOnClickListener(cuisineClick);
        european.setOnClickListener(cuisineClick);
        greek.setOnClickListener(cuisineClick);
        mexican.setOnClickListener(cuisineClick);
        american.setOnClickListener(cuisineClick);
        southamerican.setOnClickListener(cuisineClick);
        prefrence.setOnClickListener(cuisineClick);

        // Meal slots use a separate listener that neither checks workout state nor calls
        // checkForDefault.
        tv_breakfast.setOnClickListener(mealclick);
        tv_lunch_key.setOnClickListener(mealclick);
        tv_side.setOnClickListener(mealclick);
        tv_snack.setOnClickListener(mealclick);
        dinner_key.setOnClickListener(mealclick);

        // help and txtRefresh are handled by their own branches in mClick before the calorie
        // budget fallback, so they never reach setCaloriesBudget.
        help.setOnClickListener(mClick);
        txtRefresh.setOnClickListener(mClick);
    }

    /**
     * Sets only view tags, selection and text colors; it does not touch filterEntity. Callers
     * therefore pair it with defaultJSON or getFromSharedPreference to keep the model and the
     * views in step. It also leaves layout_Cuisines' alpha as it is.
     */
    public void resetFilters(){

        // everything starts selected because defaultJSON's preference is "Everything", so the
        // default view state and the default model agree.
        setTagTrue(everything);

        setTagFalse(tv_breakfast);
        setTagFalse(tv_lunch_key);
        setTagFalse(tv_side);
        setTagFalse(tv_snack);
        setTagFalse(dinner_key);

        setTagFalse(vegetarian);
        setTagFalse(nonVeg);
        setTagFalse(vegan);
        setTagFalse(gluten);
        setTagFalse(paleo);
        setTagFalse(diabetes);
        setTagFalse(nuts);
        setTagFalse(ketogenic);
        setTagFalse(lowCarb);
        setTagFalse(preWorkout);
        setTagFalse(postWorkout);
        setTagFalse(tv_calobudget_zero);
        setTagFalse(tv_calobudget_one);
        setTagFalse(tv_calobudget_two);
        setTagFalse(tv_calobudget_three);
        setTagFalse(tv_calobudget_four);
        setTagFalse(tv_calobudget_five);

        // The cuisine tags are reset here so that cuisineClick and getFromSharedPreference always
        // find a Boolean tag.
        setTagFalse(indian);
        setTagFalse(chinese);
        setTagFalse(japanese);
        setTagFalse(thai);
        setTagFalse(french);
        setTagFalse(italian);
        setTagFalse(multi_cuisines);
        setTagFalse(european);
        setTagFalse(greek);
        setTagFalse(mexican);
        setTagFalse(american);
        setTagFalse(southamerican);

        // The category tags are reset so that their first click in mClick sees false and adds the
        // category string.
        setTagFalse(tv_Casserole);
        setTagFalse(tv_Breakfast);
        setTagFalse(tv_Salads);
        setTagFalse(tv_HealthyDesserts);
        setTagFalse(tv_drinks);
        setTagFalse(tv_wraps);
        setTagFalse(tv_healthySnacks);
        setTagFalse(tv_breads);
        setTagFalse(tv_dips);
        setTagFalse(tv_highIndulgence);
        setTagFalse(tv_mainCourse);
        setTagFalse(tv_rice);
        setTagFalse(tv_soups);
        setTagFalse(tv_starters);
        setTagFalse(tv_smoothie);
        setTagFalse(tv_oats);
        setTagFalse(tv_noodles);
        setTagFalse(tv_quinoa);
        setTagFalse(tv_fish);
        setTagFalse(tv_lentils);
        setTagFalse(tv_coldfood);
        setTagFalse(tv_quickcook);
        setTagFalse(tv_checken);
        // Requires filterEntity to be non-null; initView creates it just before the first call.
        MyLogger.println("<<<< filterEntity 0000 : " + filterEntity.toString());
    }

    /**
     * Finishes without calling setResult, so the caller gets the platform default of
     * RESULT_CANCELED, and AppSharedData keeps whatever was last saved.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Opens TwoButtonDialog in its two-button mode with the upgrade title, message and Yes/No
     * labels passed as extras. It is started for a result with request code 12345.
     */
    private void showPremiumPage() {
        Intent intent = new Intent(this, TwoButtonDialog.class);
        intent.putExtra("promptTypes", TwoButtonDialog.promptTypes.TwoButton);
        intent.putExtra("title", "Upgrade to Premium!");
        intent.putExtra("message", "Unlock the premium version of the app to filter recipes by types");
        intent.putExtra("buttonOne", "Yes");
        intent.putExtra("buttonTwo", "No");
        startActivityForResult(intent, 12345);
    }

    /**
     * Only passes the result to super; this class takes no action on request code 12345 from
     * showPremiumPage.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Compares the clicked view's id against each known view in turn. The final else sends every
     * unmatched id to setCaloriesBudget, so branch order decides routing: a view given its own
     * branch must come before that else. checkForDefault runs after every branch, including after
     * cancel, proceed and refresh have called finish, since finish does not stop this method.
     */
    View.OnClickListener mClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            int id = v.getId();
            // Nothing is stored before finishing, so edits made on this screen are discarded.
            if (id == cancel.getId()) {
                finish();
            } else if (id == proceed.getId()) {
                // Stores the entity and returns it to the caller; see onProceedClick.
                onProceedClick();
            } else if (id == everything.getId()) {
                System.out.println("<<<< everytihing clicked");
                // Preference toggles behave like radio buttons: selecting one unselects the other
                // two and overwrites the preference string. Deselecting only clears the tag;
                // filterEntity keeps the last string. For example, selecting everything and then
                // tapping it again leaves preference "Everything" with no preference view
                // selected.
                if (everything.getTag().equals(false)) {
                    setTagTrue(everything);

                    setTagFalse(vegetarian);
                    setViewBackground(vegetarian, R.drawable.filter_vegetarian_us);

                    setTagFalse(nonVeg);
                    setViewBackground(nonVeg ,R.drawable.filter_nonveg_us);

                    filterEntity.setPreference("Everything");

                } else {
                    setTagFalse(everything);
                    setViewBackground(everything, R.drawable.filter_everything_us);
                }
            } else if (id == vegetarian.getId()) {
                // Selecting vegetarian sets preference "Veg" and unselects everything and nonVeg.
                // Tapping it again clears only its own tag, so the preference stays "Veg".
                if (vegetarian.getTag().equals(false)) {
                    setTagTrue(vegetarian);
                    filterEntity.setPreference("Veg");

                    setTagFalse(everything);
                    setViewBackground(everything, R.drawable.filter_everything_us);

                    setTagFalse(nonVeg);
                    setViewBackground(nonVeg,R.drawable.filter_nonveg_us);

                } else {

                    setTagFalse(vegetarian);

                    setViewBackground(vegetarian,R.drawable.filter_vegetarian_us);
                }
            } else if (id == nonVeg.getId()) {
                // Selecting nonVeg sets preference "NonVeg" and unselects the other two. As with
                // the other preferences, deselecting leaves the stored string unchanged.
                if (nonVeg.getTag().equals(false)) {
                    setTagTrue(nonVeg);

                    filterEntity.setPreference("NonVeg");

                    setTagFalse(everything);
                    setViewBackground(everything, R.drawable.filter_everything_us);

                    setTagFalse(vegetarian);
                    setViewBackground(vegetarian, R.drawable.filter_vegetarian_us);
                } else {

                    setTagFalse(nonVeg);

                    setViewBackground(nonVeg, R.drawable.filter_nonveg_us);
                }
            } else if (id == vegan.getId()) {
                // Diet tags allow several selections at once. Each is kept as a string in
                // getAllergies, added on select and removed on deselect, and the tag check keeps a
                // string from being added twice through this view. When isPremiumUser is false the
                // tap opens the upgrade prompt and nothing changes.
                if (isPremiumUser) {
                    if (vegan.getTag().equals(false)) {
                        setTagTrue(vegan);
                        filterEntity.getAllergies().add("Vegan");
                    } else {

                        setTagFalse(vegan);
                        setViewBackground(vegan, R.drawable.filter_vegan_us);
                        filterEntity.getAllergies().remove("Vegan");
                    }
                } else {
                    showPremiumPage();
                }
            } else if (id == gluten.getId()) {
                // Same pattern as vegan, with the string "Gluten".
                if (isPremiumUser) {
                    if (gluten.getTag().equals(false)) {
                        setTagTrue(gluten);
                        filterEntity.getAllergies().add("Gluten");
                    } else {

                        setTagFalse(gluten);
                        setViewBackground(gluten, R.drawable.filter_gluten_us);
                        filterEntity.getAllergies().remove("Gluten");
                    }
                } else {
                    showPremiumPage();
                }
            } else if (id == paleo.getId()) {
                // Same pattern as vegan, with the string "Paleo".
                if (isPremiumUser) {
                    if (paleo.getTag().equals(false)) {
                        setTagTrue(paleo);
                        filterEntity.getAllergies().add("Paleo");
                    } else {

                        setTagFalse(paleo);
                        setViewBackground(paleo,R.drawable.filter_paleo_us);
                        filterEntity.getAllergies().remove("Paleo");
                    }
                } else {
                    showPremiumPage();
                }
            } else if (id == diabetes.getId()) {
                // Same pattern as vegan, with the string "Diabetes".
                if (isPremiumUser) {
                    if (diabetes.getTag().equals(false)) {
                        setTagTrue(diabetes);
                        filterEntity.getAllergies().add("Diabetes");
                    } else {

                        setTagFalse(diabetes);
                        setViewBackground(diabetes, R.drawable.filter_diabetes_us);
                        filterEntity.getAllergies().remove("Diabetes");
                    }
                } else {
                    showPremiumPage();
                }
            } else if (id == nuts.getId()) {
                // Same pattern as vegan, with the string "Nuts".
                if (isPremiumUser) {
                    if (nuts.getTag().equals(false)) {
                        setTagTrue(nuts);
                        filterEntity.getAllergies().add("Nuts");
                    } else {
                        setTagFalse(nuts);
                        setViewBackground(nuts, R.drawable.filter_nuts_us);
                        filterEntity.getAllergies().remove("Nuts");
                    }
                } else {
                    showPremiumPage();
                }
            } else if (id == ketogenic.getId()) {
                // Same pattern as vegan, with the string "Ketogenic".
                if (isPremiumUser) {
                    if (ketogenic.getTag().equals(false)) {
                        setTagTrue(ketogenic);
                        filterEntity.getAllergies().add("Ketogenic");
                    } else {
                        setTagFalse(ketogenic);
                        setViewBackground(ketogenic, R.drawable.filter_ketogenic_us);
                        filterEntity.getAllergies().remove("Ketogenic");
                    }
                } else {
                    showPremiumPage();
                }
            } else if (id == lowCarb.getId()) {
                // Same pattern as vegan, with the string "LowCarb"; getFromSharedPreference looks
                // for this exact spelling.
                if (isPremiumUser) {
                    if (lowCarb.getTag().equals(false)) {
                        setTagTrue(lowCarb);
                        filterEntity.getAllergies().add("LowCarb");
                    } else {
                        setTagFalse(lowCarb);
                        setViewBackground(lowCarb, R.drawable.filter_lowcarb_us);
                        filterEntity.getAllergies().remove("LowCarb");
                    }
                } else {
                    showPremiumPage();
                }
            } else if (id == preWorkout.getId()) {
                // Workout is a single number: 1 for pre, 2 for post, 0 for none, and the two
                // toggles exclude each other. Selecting either dims the cuisine block to half
                // alpha, and cuisineClick then ignores cuisine taps. Cuisines already in
                // filterEntity stay there until onProceedClick clears them.
                if (preWorkout.getTag().equals(false)) {
                    setTagTrue(preWorkout);
                    filterEntity.setWorkout(1);

                    setTagFalse(postWorkout);
                    layout_Cuisines.setAlpha(0.5f);
                    setViewBackground(postWorkout, R.drawable.filter_post_workout_us);

                } else {
                    // Clearing pre restores full alpha and workout 0, which lets cuisineClick
                    // accept taps again.
                    setTagFalse(preWorkout);
                    layout_Cuisines.setAlpha(1.0f);
                    setViewBackground(preWorkout, R.drawable.filter_pre_workout_us);
                    filterEntity.setWorkout(0);
                }
            } else if (id == postWorkout.getId()) {
                // Selecting post sets workout 2, dims cuisines and unselects pre. When switching
                // from pre to post, the cuisine block simply stays at half alpha.
                if (postWorkout.getTag().equals(false)) {
                    setTagTrue(postWorkout);

                    filterEntity.setWorkout(2);
                    layout_Cuisines.setAlpha(0.5f);
                    setTagFalse(preWorkout);
                    setViewBackground(preWorkout, R.drawable.filter_pre_workout_us);
                } else {
                    // Clearing post restores full alpha and workout 0, just as clearing pre does.
                    setTagFalse(postWorkout);

                    setViewBackground(postWorkout, R.drawable.filter_post_workout_us);

                    layout_Cuisines.setAlpha(1.0f);
                    filterEntity.setWorkout(0);
                }
            } else if (id == help.getId()) {
                // Help is opened with startActivity rather than for a result, so returning from it
                // leaves this screen's selection untouched.
                Intent intent = new Intent(FilterPrompt.this, Help.class);
                startActivity(intent);
            } else if (id == txtRefresh.getId()) {
                // Refresh resets the views, resets the model to the defaults, then saves and
                // finishes through onProceedClick. Since resetFilters has already unselected both
                // workout toggles, onProceedClick does not clear cuisines here; they are already
                // empty from defaultJSON.
                resetFilters();

                defaultJSON();
                onProceedClick();

            } else if (id == tv_Casserole.getId()) {
                // Categories allow several selections at once and are kept as strings in
                // getCategory. Only the tag and text color change on screen. These strings must
                // match the ones getFromSharedPreference checks, for example "Drinks/Smoothie" for
                // tv_smoothie and "Noodles/Pasta" for tv_noodles.
                if (tv_Casserole.getTag().equals(false)) {
                    setTagTrue(tv_Casserole);
                    filterEntity.getCategory().add("Casserole");
                } else {
                    setTagFalse(tv_Casserole);
                    filterEntity.getCategory().remove("Casserole");
                }
            } else if (id == tv_Breakfast.getId()) {
                if (tv_Breakfast.getTag().equals(false)) {
                    setTagTrue(tv_Breakfast);
                    filterEntity.getCategory().add("Breakfast");
                } else {
                    setTagFalse(tv_Breakfast);
                    filterEntity.getCategory().remove("Breakfast");
                }
            } else if (id == tv_Salads.getId()) {
                if (tv_Salads.getTag().equals(false)) {
                    setTagTrue(tv_Salads);
                    filterEntity.getCategory().add("Salads");
                } else {
                    setTagFalse(tv_Salads);
                    filterEntity.getCategory().remove("Salads");
                }
            } else if (id == tv_HealthyDesserts.getId()) {
                if (tv_HealthyDesserts.getTag().equals(false)) {
                    setTagTrue(tv_HealthyDesserts);
                    // The stored value contains a space, "Healthy Desserts", and must be spelled
                    // the same where it is read back.
                    filterEntity.getCategory().add("Healthy Desserts");
                } else {
                    setTagFalse(tv_HealthyDesserts);
                    filterEntity.getCategory().remove("Healthy Desserts");
                }
            } else if (id == tv_drinks.getId()) {
                if (tv_drinks.getTag().equals(false)) {
                    setTagTrue(tv_drinks);
                    filterEntity.getCategory().add("Drinks");
                } else {
                    setTagFalse(tv_drinks);
                    filterEntity.getCategory().remove("Drinks");
                }
            } else if (id == tv_wraps.getId()) {
                if (tv_wraps.getTag().equals(false)) {
                    setTagTrue(tv_wraps);
                    filterEntity.getCategory().add("Wraps");
                } else {
                    setTagFalse(tv_wraps);
                    filterEntity.getCategory().remove("Wraps");
                }
            } else if (id == tv_healthySnacks.getId()) {
                if (tv_healthySnacks.getTag().equals(false)) {
                    setTagTrue(tv_healthySnacks);
                    filterEntity.getCategory().add("Healthy Snacks");
                } else {
                    setTagFalse(tv_healthySnacks);
                    filterEntity.getCategory().remove("Healthy Snacks");
                }
            } else if (id == tv_breads.getId()) {
                if (tv_breads.getTag().equals(false)) {
                    setTagTrue(tv_breads);
                    filterEntity.getCategory().add("Breads");
                } else {
                    setTagFalse(tv_breads);
                    filterEntity.getCategory().remove("Breads");
                }
            } else if (id == tv_dips.getId()) {
                if (tv_dips.getTag().equals(false)) {
                    setTagTrue(tv_dips);
                    filterEntity.getCategory().add("Dips");
                } else {
                    setTagFalse(tv_dips);
                    filterEntity.getCategory().remove("Dips");
                }
            } else if (id == tv_highIndulgence.getId()) {
                if (tv_highIndulgence.getTag().equals(false)) {
                    setTagTrue(tv_highIndulgence);
                    filterEntity.getCategory().add("High Indulgence");
                } else {
                    setTagFalse(tv_highIndulgence);
                    filterEntity.getCategory().remove("High Indulgence");
                }
            } else if (id == tv_mainCourse.getId()) {
                if (tv_mainCourse.getTag().equals(false)) {
                    setTagTrue(tv_mainCourse);
                    filterEntity.getCategory().add("Main Course");
                } else {
                    setTagFalse(tv_mainCourse);
                    filterEntity.getCategory().remove("Main Course");
                }
            } else if (id == tv_rice.getId()) {
                if (tv_rice.getTag().equals(false)) {
                    setTagTrue(tv_rice);
                    filterEntity.getCategory().add("Rice");
                } else {
                    setTagFalse(tv_rice);
                    filterEntity.getCategory().remove("Rice");
                }
            } else if (id == tv_soups.getId()) {
                if (tv_soups.getTag().equals(false)) {
                    setTagTrue(tv_soups);
                    filterEntity.getCategory().add("Soups");
                } else {
                    setTagFalse(tv_soups);
                    filterEntity.getCategory().remove("Soups");
                }
            } else if (id == tv_starters.getId()) {
                if (tv_starters.getTag().equals(false)) {
                    setTagTrue(tv_starters);
                    filterEntity.getCategory().add("Starters");
                } else {
                    setTagFalse(tv_starters);
                    filterEntity.getCategory().remove("Starters");
                }
            } else if (id == tv_smoothie.getId()) {
                if (tv_smoothie.getTag().equals(false)) {
                    setTagTrue(tv_smoothie);
                    // tv_smoothie stores "Drinks/Smoothie", which is separate from the "Drinks"
                    // string stored by tv_drinks, so both can be selected at once.
                    filterEntity.getCategory().add("Drinks/Smoothie");
                } else {
                    setTagFalse(tv_smoothie);
                    filterEntity.getCategory().remove("Drinks/Smoothie");
                }
            } else if (id == tv_oats.getId()) {
                if (tv_oats.getTag().equals(false)) {
                    setTagTrue(tv_oats);
                    filterEntity.getCategory().add("Oats");
                } else {
                    setTagFalse(tv_oats);
                    filterEntity.getCategory().remove("Oats");
                }
            } else if (id == tv_noodles.getId()) {
                if (tv_noodles.getTag().equals(false)) {
                    setTagTrue(tv_noodles);
                    filterEntity.getCategory().add("Noodles/Pasta");
                } else {
                    setTagFalse(tv_noodles);
                    filterEntity.getCategory().remove("Noodles/Pasta");
                }
            } else if (id == tv_quinoa.getId()) {
                if (tv_quinoa.getTag().equals(false)) {
                    setTagTrue(tv_quinoa);
                    filterEntity.getCategory().add("Quinoa");
                } else {
                    setTagFalse(tv_quinoa);
                    filterEntity.getCategory().remove("Quinoa");
                }
            } else if (id == tv_fish.getId()) {
                if (tv_fish.getTag().equals(false)) {
                    setTagTrue(tv_fish);
                    filterEntity.getCategory().add("Fish");
                } else {
                    setTagFalse(tv_fish);
                    filterEntity.getCategory().remove("Fish");
                }
            } else if (id == tv_coldfood.getId()) {
                if (tv_coldfood.getTag().equals(false)) {
                    setTagTrue(tv_coldfood);
                    filterEntity.getCategory().add("Cold Food");
                } else {
                    setTagFalse(tv_coldfood);
                    filterEntity.getCategory().remove("Cold Food");
                }
            } else if (id == tv_lentils.getId()) {
                if (tv_lentils.getTag().equals(false)) {
                    setTagTrue(tv_lentils);
                    filterEntity.getCategory().add("Lentils");
                } else {
                    setTagFalse(tv_lentils);
                    filterEntity.getCategory().remove("Lentils");
                }
            } else if (id == tv_quickcook.getId()) {
                if (tv_quickcook.getTag().equals(false)) {
                    setTagTrue(tv_quickcook);
                    filterEntity.getCategory().add("Quick Cook");
                } else {
                    setTagFalse(tv_quickcook);
                    filterEntity.getCategory().remove("Quick Cook");
                }
            } else if (id == tv_checken.getId()) {
                if (tv_checken.getTag().equals(false)) {
                    setTagTrue(tv_checken);
                    // The field is named tv_checken but stores "Chicken"; getFromSharedPreference
                    // matches on the string, not the field name.
                    filterEntity.getCategory().add("Chicken");
                } else {
                    setTagFalse(tv_checken);
                    filterEntity.getCategory().remove("Chicken");
                }
            } else {
                // Reached by the six calorie views and by any other view wired to mClick that has
                // no branch above; setCaloriesBudget ignores ids it does not recognize.
                setCaloriesBudget(v);
            }
            // Re-enables proceed and refresh after any tap handled by this listener.
            checkForDefault();
        }
    };

    /**
     * Meal slots allow several selections at once and are stored in getMeals as the codes "1"
     * breakfast, "2" lunch, "3" snack, "4" side and "5" dinner. getFromSharedPreference reads back
     * the same mapping. Unlike mClick and cuisineClick, this listener does not call
     * checkForDefault.
     */
    View.OnClickListener mealclick=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id=view.getId();
             // The branches test side before lunch, but each code belongs to its own view, so the
             // order of the branches does not matter here.
             if(id==tv_breakfast.getId()){
                if(tv_breakfast.getTag().equals(false)){
                    setTagTrue(tv_breakfast);
                    setCuisinesBackground(tv_breakfast,R.drawable.recipes_cuisines_shape_s);
                    filterEntity.getMeals().add("1");
                }else {
                    setTagFalse(tv_breakfast);
                    setCuisinesBackground(tv_breakfast,R.drawable.recipes_cuisines_shape);
                    filterEntity.getMeals().remove("1");
                }
            }else if(id==tv_side.getId()){
                 System.out.println("<<<< tv_lunch_key clicked");
                 // Side is code "4" even though it sits second in this chain.
                 if(tv_side.getTag().equals(false)){
                     setTagTrue(tv_side);
                     setCuisinesBackground(tv_side,R.drawable.recipes_cuisines_shape_s);
                     filterEntity.getMeals().add("4");
                 }else {
                     setTagFalse(tv_side);
                     setCuisinesBackground(tv_side,R.drawable.recipes_cuisines_shape);
                     filterEntity.getMeals().remove("4");
                 }
             }else if(id==tv_lunch_key.getId()){
                 System.out.println("<<<< tv_lunch_key clicked");
                 if(tv_lunch_key.getTag().equals(false)){
                     setTagTrue(tv_lunch_key);
                     setCuisinesBackground(tv_lunch_key,R.drawable.recipes_cuisines_shape_s);
                     filterEntity.getMeals().add("2");
                 }else {
                     setTagFalse(tv_lunch_key);
                     setCuisinesBackground(tv_lunch_key,R.drawable.recipes_cuisines_shape);
                     filterEntity.getMeals().remove("2");
                 }
            }else if(id==tv_snack.getId()){
                 System.out.println("<<<< everytihing clicked");
                 if(tv_snack.getTag().equals(false)){
                     setTagTrue(tv_snack);
                     setCuisinesBackground(tv_snack,R.drawable.recipes_cuisines_shape_s);
                     filterEntity.getMeals().add("3");
                 }else {
                     setTagFalse(tv_snack);
                     setCuisinesBackground(tv_snack,R.drawable.recipes_cuisines_shape);
                     filterEntity.getMeals().remove("3");
                 }
            }else if(id==dinner_key.getId()) {
                 System.out.println("<<<< dinner_key clicked");
                 // Dinner is code "5", the last code; its view is dinner_key.
                 if (dinner_key.getTag().equals(false)) {
                     setTagTrue(dinner_key);
                     setCuisinesBackground(dinner_key,R.drawable.recipes_cuisines_shape_s);
                     filterEntity.getMeals().add("5");
                 } else {
                     setTagFalse(dinner_key);
                     setCuisinesBackground(dinner_key,R.drawable.recipes_cuisines_shape);
                     filterEntity.getMeals().remove("5");
                 }
             }
        }
    };

    View.OnClickListener cuisineClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Both workout tags are compared with Boolean true; resetFilters guarantees they hold
            // Booleans.
            int id = v.getId();

            /**
             * While a pre or post workout filter is selected, cuisines cannot be changed
             */
            if (!postWorkout.getTag().equals(true) && !preWorkout.getTag().equals(true)) {

                // Indian is stored as the current text of R.string.indian. getFromSharedPreference
                // matches it against the same resource, so a saved cuisine reselects its view only
                // if that resource still resolves to the same text, which may differ under another
                // locale.
                if (id == indian.getId()) {
                    if (indian.getTag().equals(false)) {
                        setCuisinesBackground(indian, R.drawable.recipes_cuisines_shape_s);
                        setTagTrue(indian);
                        filterEntity.getCuisines().add(
                                getResources().getString(R.string.indian));
                    } else {

                        setTagFalse(indian);

                        setCuisinesBackground(indian, R.drawable.recipes_cuisines_shape);
                        filterEntity.getCuisines().remove(
                                getResources().getString(R.string.indian));
                    }
                } else if (id == chinese.getId()) {
                    if (chinese.getTag().equals(false)) {
                        setCuisinesBackground(chinese, R.drawable.recipes_cuisines_shape_s);
                        setTagTrue(chinese);
                        filterEntity.getCuisines().add(
                                getResources().getString(R.string.chinese));
                    } else {

                        setTagFalse(chinese);

                        setCuisinesBackground(chinese, R.drawable.recipes_cuisines_shape);
                        filterEntity.getCuisines().remove(
                                getResources().getString(R.string.chinese));
                    }
                } else if (id == french.getId()) {
                    if (french.getTag().equals(false)) {
                        setCuisinesBackground(french, R.drawable.recipes_cuisines_shape_s);
                        setTagTrue(french);
                        filterEntity.getCuisines().add(
                                getResources().getString(R.string.french));
                    } else {

                        setTagFalse(french);

                        setCuisinesBackground(french, R.drawable.recipes_cuisines_shape);
                        filterEntity.getCuisines().remove(
                                getResources().getString(R.string.french));
                    }
                } else if (id == japanese.getId()) {
                    if (japanese.getTag().equals(false)) {
                        setCuisinesBackground(japanese, R.drawable.recipes_cuisines_shape_s);
                        setTagTrue(japanese);
                        filterEntity.getCuisines().add(
                                getResources().getString(R.string.japanese));
                    } else {

                        setTagFalse(japanese);

                        setCuisinesBackground(japanese, R.drawable.recipes_cuisines_shape);
                        filterEntity.getCuisines().remove(
                                getResources().getString(R.string.japanese));
                    }
                } else if (id == thai.getId()) {
                    if (thai.getTag().equals(false)) {
                        setCuisinesBackground(thai, R.drawable.recipes_cuisines_shape_s);
                        setTagTrue(thai);
                        filterEntity.getCuisines().add(
                                getResources().getString(R.string.thai));
                    } else {
                        setTagFalse(thai);

                        setCuisinesBackground(thai, R.drawable.recipes_cuisines_shape);
                        filterEntity.getCuisines().remove(
                                getResources().getString(R.string.thai));
                    }
                } else if (id == italian.getId()) {
                    if (italian.getTag().equals(false)) {
                        setCuisinesBackground(italian, R.drawable.recipes_cuisines_shape_s);
                        setTagTrue(italian);
                        filterEntity.getCuisines().add(
                                getResources().getString(R.string.italian));
                    } else {
                        setTagFalse(italian);

                        setCuisinesBackground(italian, R.drawable.recipes_cuisines_shape);
                        filterEntity.getCuisines().remove(
                                getResources().getString(R.string.italian));
                    }
                } else if (id == multi_cuisines.getId()) {
                    // multi_cuisines stores the fixed string "MultiCuisines" rather than a
                    // resource, so it is stored the same way regardless of locale.
                    if (multi_cuisines.getTag().equals(false)) {
                        setCuisinesBackground(multi_cuisines, R.drawable.recipes_cuisines_shape_s);
                        setTagTrue(multi_cuisines);
                        filterEntity.getCuisines().add("MultiCuisines");
                    } else {
                        setTagFalse(multi_cuisines);

                        setCuisinesBackground(multi_cuisines, R.drawable.recipes_cuisines_shape);
                        filterEntity.getCuisines().remove("MultiCuisines");
                    }
                } else if (id == european.getId()) {
                    if (european.getTag().equals(false)) {
                        setCuisinesBackground(european, R.drawable.recipes_cuisines_shape_s);
                        setTagTrue(european);
                        filterEntity.getCuisines().add(
                                getResources().getString(R.string.european));
                    } else {

                        setTagFalse(european);

                        setCuisinesBackground(european, R.drawable.recipes_cuisines_shape);
                        filterEntity.getCuisines().remove(
                                getResources().getString(R.string.european));
                    }
                } else if (id == greek.getId()) {
                    if (greek.getTag().equals(false)) {
                        setCuisinesBackground(greek, R.drawable.recipes_cuisines_shape_s);
                        setTagTrue(greek);
                        filterEntity.getCuisines().add(
                                getResources().getString(R.string.greek));
                    } else {

                        setTagFalse(greek);

                        setCuisinesBackground(greek, R.drawable.recipes_cuisines_shape);
                        filterEntity.getCuisines().remove(
                                getResources().getString(R.string.greek));
                    }
                } else if (id == mexican.getId()) {
                    if (mexican.getTag().equals(false)) {
                        setCuisinesBackground(mexican, R.drawable.recipes_cuisines_shape_s);
                        setTagTrue(mexican);
                        filterEntity.getCuisines().add(
                                getResources().getString(R.string.mexican));
                    } else {

                        setTagFalse(mexican);

                        setCuisinesBackground(mexican, R.drawable.recipes_cuisines_shape);
                        filterEntity.getCuisines().remove(
                                getResources().getString(R.string.mexican));
                    }
                } else if (id == american.getId()) {
                    if (american.getTag().equals(false)) {
                        setCuisinesBackground(american, R.drawable.recipes_cuisines_shape_s);
                        setTagTrue(american);
                        filterEntity.getCuisines().add(
                                getResources().getString(R.string.american));
                    } else {

                        setTagFalse(american);

                        setCuisinesBackground(american, R.drawable.recipes_cuisines_shape);
                        filterEntity.getCuisines().remove(
                                getResources().getString(R.string.american));
                    }
                } else if (id == southamerican.getId()) {
                    // South American is stored through R.string.south_america; the view field is
                    // named southamerican.
                    if (southamerican.getTag().equals(false)) {
                        setCuisinesBackground(southamerican, R.drawable.recipes_cuisines_shape_s);
                        setTagTrue(southamerican);
                        filterEntity.getCuisines().add(
                                getResources().getString(R.string.south_america));
                    } else {

                        setTagFalse(southamerican);

                        setCuisinesBackground(southamerican, R.drawable.recipes_cuisines_shape);
                        filterEntity.getCuisines().remove(
                                getResources().getString(R.string.south_america));
                    }
                }
                // Runs only when the workout guard passed, so a blocked cuisine tap leaves proceed
                // and refresh as they were.
                checkForDefault();
            }
        }
    };

    private void onProceedClick() {

        Gson gson = new Gson();
        // finalFilterEntity refers to the same object as filterEntity, so clearing its cuisines
        // below also clears them in filterEntity and in the result that checkTrueValues returns.
        FilterEntity finalFilterEntity = filterEntity;

        /**
         * Cuisines are not stored while a pre or post workout filter is selected
         */
        if (postWorkout.getTag().equals(true) || preWorkout.getTag().equals(true)) {
            // Example: with post selected and Indian saved earlier, the saved JSON and the
            // returned extra both carry an empty cuisine collection, while the Indian view stays
            // selected until the screen closes.
            finalFilterEntity.getCuisines().clear();
        }

        // This string is what getFromSharedPreference parses on the next launch, so changes to
        // FilterEntity's fields change the stored format.
        String values = gson.toJson(finalFilterEntity);
        mSharedData.setRecipeFilter(values);
        MyLogger.println("Values setRecipe: " + values);
        // Must come after the save, because checkTrueValues finishes the activity.
        checkTrueValues();

    }

    /**
     * Enables proceed and refresh whenever it is called, without inspecting the filter contents.
     */
    public void checkForDefault() {

        System.out.println("<<<< filter status ain't default");
        proceed.setEnabled(true);
        proceed.setAlpha(255);
        txtRefresh.setEnabled(true);
        txtRefresh.setAlpha(255);

    }

    /**
     * Builds a JSONObject from the entity's fields and then returns the Gson JSON of filterEntity
     * to the caller. getPreference is called with equalsIgnoreCase, so a null preference throws.
     * The catch below then skips setResult and finish, and the screen stays open after the filter
     * has already been saved.
     */
    private void checkTrueValues() {
        JSONObject jsonObject = new JSONObject();

        try {
            // These equalsIgnoreCase checks are independent ifs; at most one matches any given
            // preference string.
            if (filterEntity.getPreference().equalsIgnoreCase("Everything")) {
                jsonObject.put("preference", "Everything");
            }
            if (filterEntity.getPreference().equalsIgnoreCase("Veg")) {
                jsonObject.put("preference", "Veg");
            }
            if (filterEntity.getPreference().equalsIgnoreCase("NonVeg")) {
                jsonObject.put("preference", "NonVeg");
            }
            if (filterEntity.getWorkout() == 1) {
                jsonObject.put("workout", 1);
            }

            if (filterEntity.getWorkout() == 2) {
                jsonObject.put("workout", 2);
            }

            if (filterEntity.getCaloriesbudget() == 0) {
                jsonObject.put("calorieBudget", 0);
            }

            if (filterEntity.getCaloriesbudget() == 1) {
                jsonObject.put("calorieBudget", 1);
            }
            if (filterEntity.getCaloriesbudget() == 2) {
                jsonObject.put("calorieBudget", 2);
            }
            if (filterEntity.getCaloriesbudget() == 3) {
                jsonObject.put("calorieBudget", 4);
            }

            if (filterEntity.getCaloriesbudget() == 4) {
                jsonObject.put("calorieBudget", 4);
            }
            if (filterEntity.getCaloriesbudget() == 5) {
                jsonObject.put("calorieBudget", 5);
            }
            // putOpt skips a null value, so a missing collection adds no key rather than failing.
            jsonObject.putOpt("allergies", filterEntity.getAllergies());
            jsonObject.putOpt("cuisines", filterEntity.getCuisines());
            jsonObject.putOpt("category", filterEntity.getCategory());
            jsonObject.putOpt("meals",filterEntity.getMeals());
            jsonObject.putOpt("search", "migidefault");

            Intent i = new Intent();
            // The caller reads the whole entity from the "jsonarray" extra as Gson JSON, the same
            // format stored in AppSharedData.
            i.putExtra("jsonarray", new Gson().toJson(filterEntity));
            // RESULT_OK is set only on this path; cancel and back return without a result.
            setResult(RESULT_OK, i);
            finish();
        } catch (Exception e) {

        }

    }

    private void setTagFalse(final TextView v) {
        // Marks a toggle as off: not selected, tag Boolean false (what every handler tests), and
        // the setting_heading text color, which replaces any color state list set earlier.
        v.setSelected(false);
        v.setTag(false);
        v.setTextColor(ContextCompat.getColor(FilterPrompt.this, R.color.setting_heading));
    }

    private void setTagTrue(final TextView v) {
        // Marks a toggle as on: selected, tag Boolean true, and white text taken from the
        // mig.mebase.handler resource module.
        v.setSelected(true);
        v.setTag(true);
        v.setTextColor(ContextCompat.getColor(FilterPrompt.this, mig.mebase.handler.R.color.white));
    }

    private void setViewBackground(final TextView v, int drawable) {

    }

    private void setCuisinesBackground(final TextView v, final int drawable) {
    }

    /**
     * Set All the filters to default state
     */
    public String defaultJSON() {
        // Resets the current entity in place: preference "Everything", all four collections
        // emptied, workout 0 and calorie budget 7. Budget 7 matches none of the six calorie views
        // in getFromSharedPreference, so no budget is shown as selected. If a getter returns a
        // null collection, the exception is swallowed and the later fields, including workout and
        // budget, keep their old values.
        try {
            filterEntity.setPreference("Everything");

            if (filterEntity.getAllergies().size() > 0) {
                filterEntity.getAllergies().clear();
            }
            if (filterEntity.getCuisines().size() > 0) {
                filterEntity.getCuisines().clear();
            }

            if (filterEntity.getCategory().size() > 0){
                filterEntity.getCategory().clear();
            }
            if (filterEntity.getMeals().size()>0){
                filterEntity.getMeals().clear();
            }

            // These setters pass back the same collection objects that were just cleared, so the
            // entity keeps those instances.
            filterEntity.setAllergies(filterEntity.getAllergies());
            filterEntity.setCuisines(filterEntity.getCuisines());
            filterEntity.setCategory(filterEntity.getCategory());
            filterEntity.setMeals(filterEntity.getMeals());
            filterEntity.setWorkout(0);
            filterEntity.setCaloriesbudget(7);
        } catch (Exception e) {
        }
        // Returns the entity's toString output; the callers in this class ignore the value.
        return filterEntity.toString();
    }

    /**
     * Get the values from Shared Preference and
     * update the UI change dynamically
     */
    private void getFromSharedPreference() {
        // Gson builds a new FilterEntity from the saved JSON and it replaces the current one. The
        // lookups below call methods on getPreference and the collections without catching
        // exceptions, so saved JSON missing any of them makes onCreate fail. Only setTagTrue is
        // called from here on, which relies on resetFilters having already turned every toggle
        // off.
        String recipeFilter = mSharedData.getRecipeFilter();
        filterEntity = new Gson().fromJson(recipeFilter,
                FilterEntity.class);
        MyLogger.println("Values getRecipe: "
                + recipeFilter);

        setViewBackground(everything, R.drawable.filter_everything_us);
        setViewBackground(vegetarian, R.drawable.filter_vegetarian_us);
        setViewBackground(nonVeg, R.drawable.filter_nonveg_us);

        // A preference other than these three strings leaves everything selected, as resetFilters
        // set it.
        if (filterEntity.getPreference().equalsIgnoreCase("Everything")) {
            setTagTrue(everything);
            setTagFalse(vegetarian);
            setTagFalse(nonVeg);
        } else if (filterEntity.getPreference().equalsIgnoreCase("Veg")) {
            setTagFalse(everything);
            setTagTrue(vegetarian);
            setTagFalse(nonVeg);
        } else if (filterEntity.getPreference().equalsIgnoreCase("NonVeg")) {
            setTagFalse(everything);
            setTagFalse(vegetarian);
            setTagTrue(nonVeg);
        }

        // Each saved diet string reselects its view independently. These calls do not check
        // isPremiumUser, so saved tags are shown either way.
        if (filterEntity.getAllergies().contains("Vegan")) {
            System.out.println("Values getRecipe vegan : ");
            setTagTrue(vegan);

        }
        if (filterEntity.getAllergies().contains("Gluten")) {
            System.out.println("Values getRecipe gluten : ");
            setTagTrue(gluten);

        }
        if (filterEntity.getAllergies().contains("Paleo")) {
            System.out.println("Values getRecipe paleo : ");
            setTagTrue(paleo);

        }
        if (filterEntity.getAllergies().contains("Diabetes")) {
            setTagTrue(diabetes);
        }

        if (filterEntity.getAllergies().contains("Nuts")) {
            setTagTrue(nuts);
        }

        if (filterEntity.getAllergies().contains("Ketogenic")) {
            setTagTrue(ketogenic);
        }

        if (filterEntity.getAllergies().contains("LowCarb")) {
            setTagTrue(lowCarb);
        }
        // Meal codes map back to views as "1" breakfast, "2" lunch, "3" snack, "4" side and "5"
        // dinner, the same mapping mealclick writes.
        if(filterEntity.getMeals().contains("1")){
            setTagTrue(tv_breakfast);
        }
        if(filterEntity.getMeals().contains("2")){
            setTagTrue(tv_lunch_key);
        }
        if(filterEntity.getMeals().contains("3")){
            setTagTrue(tv_snack);
        }
        if(filterEntity.getMeals().contains("4")){
            setTagTrue(tv_side);
        }
        if(filterEntity.getMeals().contains("5")){
            setTagTrue(dinner_key);
        }


        // Cuisines are matched against the current string resources, plus the literal
        // "MultiCuisines", exactly as cuisineClick stored them.
        if (filterEntity.getCuisines().contains(getResources().getString(R.string.indian))) {
            setCuisinesBackground(indian, R.drawable.recipes_cuisines_shape_s);
            setTagTrue(indian);
        }
        if (filterEntity.getCuisines().contains(getResources().getString(R.string.chinese))) {
            setCuisinesBackground(chinese, R.drawable.recipes_cuisines_shape_s);
            setTagTrue(chinese);
        }
        if (filterEntity.getCuisines().contains(getResources().getString(R.string.french))) {
            setCuisinesBackground(french, R.drawable.recipes_cuisines_shape_s);
            setTagTrue(french);
        }
        if (filterEntity.getCuisines().contains(getResources().getString(R.string.japanese))) {
            setCuisinesBackground(japanese, R.drawable.recipes_cuisines_shape_s);
            setTagTrue(japanese);
        }
        if (filterEntity.getCuisines().contains(getResources().getString(R.string.thai))) {
            setCuisinesBackground(thai, R.drawable.recipes_cuisines_shape_s);
            setTagTrue(thai);
        }
        if (filterEntity.getCuisines().contains(getResources().getString(R.string.italian))) {
            setCuisinesBackground(italian, R.drawable.recipes_cuisines_shape_s);
            setTagTrue(italian);
        }
        if (filterEntity.getCuisines().contains("MultiCuisines")) {
            setCuisinesBackground(multi_cuisines, R.drawable.recipes_cuisines_shape_s);
            setTagTrue(multi_cuisines);
        }
        if (filterEntity.getCuisines().contains(getResources().getString(R.string.european))) {
            setCuisinesBackground(european, R.drawable.recipes_cuisines_shape_s);
            setTagTrue(european);
        }
        if (filterEntity.getCuisines().contains(getResources().getString(R.string.greek))) {
            setCuisinesBackground(greek, R.drawable.recipes_cuisines_shape_s);
            setTagTrue(greek);
        }
        if (filterEntity.getCuisines().contains(getResources().getString(R.string.mexican))) {
            setCuisinesBackground(mexican, R.drawable.recipes_cuisines_shape_s);
            setTagTrue(mexican);
        }
        if (filterEntity.getCuisines().contains(getResources().getString(R.string.american))) {
            setCuisinesBackground(american, R.drawable.recipes_cuisines_shape_s);
            setTagTrue(american);
        }
        if (filterEntity.getCuisines().contains(getResources().getString(R.string.south_america))) {
            setCuisinesBackground(southamerican, R.drawable.recipes_cuisines_shape_s);
            setTagTrue(southamerican);
        }
        // Category strings must match those written in mClick character for character, including
        // spaces and slashes.
        if (filterEntity.getCategory().contains("Casserole")) {
            setTagTrue(tv_Casserole);
        }
        if (filterEntity.getCategory().contains("Breakfast")) {
            setTagTrue(tv_Breakfast);
        }
        if (filterEntity.getCategory().contains("Salads")) {
            setTagTrue(tv_Salads);
        }
        if (filterEntity.getCategory().contains("Healthy Desserts")) {
            setTagTrue(tv_HealthyDesserts);
        }
        if (filterEntity.getCategory().contains("Drinks")) {
            setTagTrue(tv_drinks);
        }
        if (filterEntity.getCategory().contains("Wraps")) {
            setTagTrue(tv_wraps);
        }
        if (filterEntity.getCategory().contains("Healthy Snacks")) {
            setTagTrue(tv_healthySnacks);
        }
        if (filterEntity.getCategory().contains("Breads")) {
            setTagTrue(tv_breads);
        }
        if (filterEntity.getCategory().contains("Dips")) {
            setTagTrue(tv_dips);
        }
        if (filterEntity.getCategory().contains("High Indulgence")) {
            setTagTrue(tv_highIndulgence);
        }
        if (filterEntity.getCategory().contains("Main Course")) {
            setTagTrue(tv_mainCourse);
        }
        if (filterEntity.getCategory().contains("Rice")) {
            setTagTrue(tv_rice);
        }
        if (filterEntity.getCategory().contains("Soups")) {
            setTagTrue(tv_soups);
        }
        if (filterEntity.getCategory().contains("Starters")) {
            setTagTrue(tv_starters);
        }
        if (filterEntity.getCategory().contains("Drinks/Smoothie")) {
            setTagTrue(tv_smoothie);
        }
        if (filterEntity.getCategory().contains("Oats")) {
            setTagTrue(tv_oats);
        }
        if (filterEntity.getCategory().contains("Noodles/Pasta")) {
            setTagTrue(tv_noodles);
        }
        if (filterEntity.getCategory().contains("Quinoa")) {
            setTagTrue(tv_quinoa);
        }
        if (filterEntity.getCategory().contains("Fish")) {
            setTagTrue(tv_fish);
        }
        if (filterEntity.getCategory().contains("Cold Food")) {
            setTagTrue(tv_coldfood);
        }
        if (filterEntity.getCategory().contains("Lentils")) {
            setTagTrue(tv_lentils);
        }
        if (filterEntity.getCategory().contains("Quick Cook")) {
            setTagTrue(tv_quickcook);
        }
        if (filterEntity.getCategory().contains("Chicken")) {
            setTagTrue(tv_checken);
        }


        // Restores the workout toggle and dims the cuisine block, which also makes cuisineClick
        // ignore cuisine taps until the workout is cleared. Workout 0 selects neither toggle.
        if (filterEntity.getWorkout() == 1) {
            setTagTrue(preWorkout);
            layout_Cuisines.setAlpha(0.5f);
        }
        if (filterEntity.getWorkout() == 2) {
            setTagTrue(postWorkout);
            layout_Cuisines.setAlpha(0.5f);
        }

        // Budgets 0 to 5 select the view with the matching name; 7, the default from defaultJSON
        // and from deselecting, or any other value selects none.
        if (filterEntity.getCaloriesbudget() == 0) {
            setTagTrue(tv_calobudget_zero);
        }
        if (filterEntity.getCaloriesbudget() == 1) {
            setTagTrue(tv_calobudget_one);
        }
        if (filterEntity.getCaloriesbudget() == 2) {
            setTagTrue(tv_calobudget_two);
        }
        if (filterEntity.getCaloriesbudget() == 3) {
            setTagTrue(tv_calobudget_three);
        }
        if (filterEntity.getCaloriesbudget() == 4) {
            setTagTrue(tv_calobudget_four);
        }
        if (filterEntity.getCaloriesbudget() == 5) {
            setTagTrue(tv_calobudget_five);
        }
    }

    /**
     * The six budget views act as a single choice that can also be empty. Tapping an unselected
     * view stores its index (0 to 5) and unselects the other five. Tapping the selected view
     * unselects it and stores 7. Example: with two selected, tapping three sets the budget to 3
     * and clears two's tag; tapping three again sets 7 and leaves nothing selected. Ids that match
     * no branch change nothing.
     */
    private void setCaloriesBudget(View v) {
        int id = v.getId();
        if (id == tv_calobudget_zero.getId()) {
            if (tv_calobudget_zero.getTag().equals(false)) {
                // The budget value for the zero view is 0. It is compared with == in
                // checkTrueValues and getFromSharedPreference, so it is a separate value from the
                // 7 used for no selection.
                filterEntity.setCaloriesbudget(0);
                setTagTrue(tv_calobudget_zero);
                setTagFalse(tv_calobudget_one);
                setTagFalse(tv_calobudget_two);
                setTagFalse(tv_calobudget_three);
                setTagFalse(tv_calobudget_four);
                setTagFalse(tv_calobudget_five);

                setViewBackground(tv_calobudget_one, R.drawable.filter_post_workout_us);
                setViewBackground(tv_calobudget_two, R.drawable.filter_post_workout_us);
                setViewBackground(tv_calobudget_three, R.drawable.filter_post_workout_us);
                setViewBackground(tv_calobudget_four, R.drawable.filter_post_workout_us);
                setViewBackground(tv_calobudget_five, R.drawable.filter_post_workout_us);
            } else {
                setTagFalse(tv_calobudget_zero);
                setViewBackground(tv_calobudget_zero,R.drawable.filter_pre_workout_us);
                // 7 is the value for no budget selected, the same one defaultJSON sets, so
                // getFromSharedPreference will highlight none of the six views.
                filterEntity.setCaloriesbudget(7);
            }
        } else if (id == tv_calobudget_one.getId()) {
            if (tv_calobudget_one.getTag().equals(false)) {
                // Index 1 for the one view; the other five are cleared so that only one budget tag
                // is ever true.
                filterEntity.setCaloriesbudget(1);

                setTagTrue(tv_calobudget_one);
                setTagFalse(tv_calobudget_zero);
                setTagFalse(tv_calobudget_two);
                setTagFalse(tv_calobudget_three);
                setTagFalse(tv_calobudget_four);
                setTagFalse(tv_calobudget_five);

                setViewBackground(tv_calobudget_zero, R.drawable.filter_post_workout_us);
                setViewBackground(tv_calobudget_two, R.drawable.filter_post_workout_us);
                setViewBackground(tv_calobudget_three, R.drawable.filter_post_workout_us);
                setViewBackground(tv_calobudget_four, R.drawable.filter_post_workout_us);
                setViewBackground(tv_calobudget_five, R.drawable.filter_post_workout_us);
            } else {
                setTagFalse(tv_calobudget_one);
                setViewBackground(tv_calobudget_one,R.drawable.filter_pre_workout_us);
                filterEntity.setCaloriesbudget(7);
            }
        } else if (id == tv_calobudget_two.getId()) {
            if (tv_calobudget_two.getTag().equals(false)) {
                // Index 2 for the two view; the other five are cleared.
                filterEntity.setCaloriesbudget(2);

                setTagTrue(tv_calobudget_two);
                setTagFalse(tv_calobudget_zero);
                setTagFalse(tv_calobudget_one);
                setTagFalse(tv_calobudget_three);
                setTagFalse(tv_calobudget_four);
                setTagFalse(tv_calobudget_five);

                setViewBackground(tv_calobudget_zero, R.drawable.filter_post_workout_us);
                setViewBackground(tv_calobudget_one, R.drawable.filter_post_workout_us);
                setViewBackground(tv_calobudget_three, R.drawable.filter_post_workout_us);
                setViewBackground(tv_calobudget_four, R.drawable.filter_post_workout_us);
                setViewBackground(tv_calobudget_five, R.drawable.filter_post_workout_us);
            } else {
                setTagFalse(tv_calobudget_two);
                setViewBackground(tv_calobudget_two,R.drawable.filter_pre_workout_us);
                filterEntity.setCaloriesbudget(7);
            }
        } else if (id == tv_calobudget_three.getId()) {
            if (tv_calobudget_three.getTag().equals(false)) {
                // Index 3 for the three view; the other five are cleared.
                filterEntity.setCaloriesbudget(3);

                setTagTrue(tv_calobudget_three);
                setTagFalse(tv_calobudget_zero);
                setTagFalse(tv_calobudget_two);
                setTagFalse(tv_calobudget_one);
                setTagFalse(tv_calobudget_four);
                setTagFalse(tv_calobudget_five);

                setViewBackground(tv_calobudget_zero, R.drawable.filter_post_workout_us);
                setViewBackground(tv_calobudget_two, R.drawable.filter_post_workout_us);
                setViewBackground(tv_calobudget_one, R.drawable.filter_post_workout_us);
                setViewBackground(tv_calobudget_four, R.drawable.filter_post_workout_us);
                setViewBackground(tv_calobudget_five, R.drawable.filter_post_workout_us);
            } else {
                setTagFalse(tv_calobudget_three);
                setViewBackground(tv_calobudget_three,R.drawable.filter_pre_workout_us);
                filterEntity.setCaloriesbudget(7);
            }
        } else if (id == tv_calobudget_four.getId()) {
            if (tv_calobudget_four.getTag().equals(false)) {
                // Index 4 for the four view; the other five are cleared.
                filterEntity.setCaloriesbudget(4);

                setTagTrue(tv_calobudget_four);
                setTagFalse(tv_calobudget_zero);
                setTagFalse(tv_calobudget_two);
                setTagFalse(tv_calobudget_three);
                setTagFalse(tv_calobudget_one);
                setTagFalse(tv_calobudget_five);

                setViewBackground(tv_calobudget_zero, R.drawable.filter_post_workout_us);
                setViewBackground(tv_calobudget_two, R.drawable.filter_post_workout_us);
                setViewBackground(tv_calobudget_three, R.drawable.filter_post_workout_us);
                setViewBackground(tv_calobudget_one, R.drawable.filter_post_workout_us);
                setViewBackground(tv_calobudget_five, R.drawable.filter_post_workout_us);
            } else {
                setTagFalse(tv_calobudget_four);
                setViewBackground(tv_calobudget_four,R.drawable.filter_pre_workout_us);
                filterEntity.setCaloriesbudget(7);
            }
        } else if (id == tv_calobudget_five.getId()) {
            if (tv_calobudget_five.getTag().equals(false)) {
                // Index 5 for the five view, the highest budget index that getFromSharedPreference
                // maps back to a view.
                filterEntity.setCaloriesbudget(5);

                setTagTrue(tv_calobudget_five);
                setTagFalse(tv_calobudget_zero);
                setTagFalse(tv_calobudget_two);
                setTagFalse(tv_calobudget_three);
                setTagFalse(tv_calobudget_four);
                setTagFalse(tv_calobudget_one);

                setViewBackground(tv_calobudget_zero, R.drawable.filter_post_workout_us);
                setViewBackground(tv_calobudget_two, R.drawable.filter_post_workout_us);
                setViewBackground(tv_calobudget_three, R.drawable.filter_post_workout_us);
                setViewBackground(tv_calobudget_four, R.drawable.filter_post_workout_us);
                setViewBackground(tv_calobudget_one, R.drawable.filter_post_workout_us);
            } else {
                setTagFalse(tv_calobudget_five);
                setViewBackground(tv_calobudget_five, R.drawable.filter_pre_workout_us);
                // Clearing the last budget choice stores 7, the same as for the other five views,
                // so deselecting any of them gives the same model state.
                filterEntity.setCaloriesbudget(7);
            }
        }
    }

}
