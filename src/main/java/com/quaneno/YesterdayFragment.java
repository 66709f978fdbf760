package com.quaneno;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.runmain.models.PedoLogsEntity;
import com.example.runmain.utils.PedometerDaoImpl;
import com.valnetor.ExerciseDaoImpl;
import com.valnetor.ExerciseDetail;
import com.valnetor.ExerciseMain;
import com.valnetor.WorkoutDiaryEntity;
import com.valnetor.WorkoutImpl;
import com.mitano.AddFood;
import com.mitano.FoodEventEntity;
import com.mitano.TipPrompt;
import com.google.gson.Gson;
import com.syrofen.activities.MegoUserEventLogger;
import com.syrofen.merchandising.utility.IABManager;
import com.dravavik.Utility;
import com.dravavik.bledemo.dravavik.AppConstants;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.FileReadWrite;
import com.dravavik.bledemo.dravavik.MevoCalendar2;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.SettingSharedData;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.dravavik.WristMainItemListFragmentLatest;
import com.dravavik.bledemo.mevolife.IResponseUpdater;
import com.dravavik.challengesnew.ChallengesNewMainActivity;
import com.dravavik.social.ShareHandler;
import com.dravavik.userlogin.UserDetailEntity;
import com.dravavik.userlogin.VolleyClient;
import com.dravavik.water.WaterDaoImpl;
import com.dravavik.water.WaterItemEntity;
import com.dravavik.water.WaterLogsEntity;
import com.evrevo.PlanExercise;
import com.evrevo.WorkoutHistoryDetailActivity;
import com.evrevo.WorkoutNewImpl;
import com.evrevo.WorkoutPlan;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

import mig.mebase.handler.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IResponseUpdater so the VolleyClient built in initView can hand the auto-steps reply
 * to onServerResponseSuccess. Much of its state is static (datetime, menuItems, addedFood and the
 * click markers), so it outlives this instance and is visible to other classes.
 */
public class YesterdayFragment extends Fragment implements IResponseUpdater{
    /**
     * Start and end of the selected day as a two-element range; set by initView, onResume and
     * setIndicatiorText, and read by the queries in initBreakFast, initPedometer, initExercise and
     * the long-click handler.
     */
    public static long[] datetime;

    /**
     * Section list for the current day, cleared and refilled by initMenuDetailItems: index 0
     * breakfast, 1 lunch, 2 snacks, 3 dinner, 4 exercise. The position tags set in
     * getContainerView index into it, so the order of the init calls fixes what each tag means.
     */
    public static ArrayList<MenuDetailItems> menuItems = new ArrayList<MenuDetailItems>();
    /**
     * Points at whichever meal's food list was chosen last, by initBreakFast while loading or by
     * the row click handlers; those handlers take the row's FoodAddedEntity from it by index.
     */
    public static ArrayList<FoodAddedEntity> addedFood = new ArrayList<FoodAddedEntity>();
    /**
     * Rows of the meal most recently loaded by initBreakFast; a new list is made for each meal
     * that has food and then stored in that meal's MenuDetailItems.
     */
    protected static ArrayList<ListItemValue> listItemGroupList;
    TextView totalCalorie, consumedCalories, leftCalories, completeDiary;
    TextView dateName;
    ImageView next, previouse;
    /**
     * Allowance minus the calories stored for the day, computed in initContainer; it may be
     * negative, and the complete-diary dialog in mCLick grades it in steps of 50.
     */
    int calorieLeft;

    protected void onHistoryItemClick(long[] datetime2) {

    }
    /**
     * Multiplier in caloriesBurnt, applied to body weight in kilograms.
     */
    private static double METRIC_WALKING_FACTOR=0.708;

    FatToFitDB db;
    Gson gson;
    /**
     * Daily calorie goal; 2200 only until initView replaces it with the user goal or the shared
     * default. It divides 360 for the ring angles in setProgressValues, so a goal of zero would
     * make those float divisions infinite.
     */
    float totalCalorieToConsume = 2200;
    /**
     * Row index of the last tapped diary row, reset to -1 in onCreateView; being static, it
     * outlives this instance.
     */
    public static int Added_Food_Clicked = -1;
    AppSharedData appSharedData;

    /**
     * Per-section calorie sums for the current day; refreshView zeroes them before initBreakFast
     * and initExercise add to them, and getContainerView shows them on the cards. caloriesBurned
     * also takes the pedometer summary.
     */
    float breakfastCal, lunchCal, dinnerCal, SnacksCal, BeveragesCal,
            caloriesBurned, exerciseCal;
    /**
     * Section of the last tapped add area or header, -1 for none; being static, it survives the
     * trip to the food search screen and back, and getListScrollDistance receives it.
     */
    private static int SCROLL_POSITION = -1;

    /**
     * Value of the host activity's strBurn extra, or NA if reading it throws; when it equals
     * strBurn, initView scrolls to the meal list.
     */
    String BurnStr;

    ProgressBar progressBarCalories;
    RelativeLayout todaylayout;

    TextView cal_consumed, cal_left, cal_burnt, editText;

    boolean isShown;
    boolean isDetailShown;
    RelativeLayout watercard;
    WaterDaoImpl waterDB;
    WaterLogsEntity.WaterEntity waterDetail;
    WorkoutImpl workoutDB;

    CardView mainCardLaoyout;
    SettingSharedData settingSharedData;
    /**
     * Section index of the last tapped options icon, -1 when none; set together with
     * FoodSearchNew.MEAL_TYPE in the options click listener.
     */
    public static int MEAL_OPTION_CLICK = -1;

    ScrollView mainScrollView;
    ProgressBar progressbar_carbs, progressbar_protein, progressbar_fat;
    /**
     * Fractions used to derive nutrient figures: setCarbsProtien takes the carbs, protein and fat
     * shares of the goal, and setTableText multiplies calories eaten by each factor. Example: a
     * 2000 kcal goal gives a carbs bar maximum of 0.5 × 2000 = 1000.
     */
    float caloriesEaten, scale_carbs = 0.5f, scale_protein = 0.2f,
            scale_fats = 0.3f, scale_fiber = 0.0125f, scale_sodium = 1.2f,
            scale_cholestrol = 0.15f, scale_potassium = 1.75f,scale_sugar = 0.016f;
    TextView carbsvalue, proteinvalue, fatsvalue, fibervalue, cholestrolvalue,
            sugarvalue;
    TextView carbsValue, proteinValue, fatValue;

    Button viewDiary;

    /**
     * Receives onMoreClick from the options icon; set through setListener and null until that is
     * called.
     */
    ClickCallback myClick;

    Animation slidedIn, slideOut;
    Animation fadeIn, fadeOut;

    AppSharedData sharedData;

    VolleyClient client;

    android.view.animation.Animation slideUpAnim;
    android.view.animation.Animation slideDownAnim;
    android.view.animation.Animation shakeAnim;

    /**
     * Calories derived from the server's step count by caloriesBurnt; reset to 0 in
     * fetchMevoAutoSteps and on a reply that fails to parse.
     */
    int mStep = 0;

    LinearLayout tipsLayout;
    TipPrompt tipsPrompt;
    TextView tipsMessage;

    LinearLayout expandedLayout, listLayout, listViewLayout;


    /**
     * Adapter for the rows inside one section card, backed directly by that section's value list.
     * getItem and getItemId return fixed values, so the row listeners in getContainerView look
     * rows up through their own lists instead of the adapter.
     */
    class MenuItemAdapter extends BaseAdapter {
        ArrayList<ListItemValue> listValues;
        LayoutInflater inflater;


        public MenuItemAdapter(ArrayList<ListItemValue> listValues) {
            super();
            this.listValues = listValues;
            this.inflater = getActivity().getLayoutInflater();
        }

        /**
         * A null list counts as no rows.
         */
        @Override
        public int getCount() {
            if (listValues != null) {
                MyLogger.println("list size = " + listValues.size());
                return listValues.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }


        /**
         * Inflates a fresh row on every call without reusing convertView, then picks the display
         * by the row's value: values containing workout are parsed as a diary workout, values
         * containing Duration are shown as they are, and anything else is treated as calories and
         * gets the kcal suffix.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View ret = inflater.inflate(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.layout.menu_detail_list_format, parent, false);
            TextView titleKey = (TextView) ret.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.tv_menuitem_key);
            TextView quantity = (TextView) ret.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.tv_menu_quantity);
            TextView quantityUnit = (TextView) ret.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.tv_quantity_unit);
            TextView exerciseValue = (TextView) ret.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.tv_menuitem_exercisevalue);
            RelativeLayout clickLayout = (RelativeLayout) ret.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.rl_clickLayout);
            exerciseValue.setVisibility(View.GONE);
            TextView value = (TextView) ret.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.tv_menuitem_value);
            ImageView imgSeparator = (ImageView) ret.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.iv_horizontal_line);

            String exsTypeValue = "";
            ListItemValue item = listValues.get(position);
            titleKey.setText(item.getKey());
            System.out.println("Workout sets values are 0000 == " + item.toString());
            // Workout rows blank the plain value and show the formatted sets in exerciseValue
            // instead.
            if (item.getValue() != null && item.getValue().contains("workout")) {
                value.setText("");
                exerciseValue.setVisibility(View.VISIBLE);
                ArrayList<String> itemKeyList = new ArrayList<>();

                System.out.println("Workout sets values are 1111 == " + item.toString());
                // The value has the form workout=<type>=<sets JSON> built in initExercise, so
                // piece 1 is the type and piece 2 the JSON array of sets.
                if (item != null && item.getValue() != null && item.getValue().contains("=")) {
                    String valueStr[] = item.getValue().split("=");
                    String exeType = valueStr[1];
                    exsTypeValue = valueStr[1];
                    String setsJson = valueStr[2];
                    String key = "";
                    System.out.println("Workout sets values are == " + item.getValue() + " settype " + exeType + "=== " + setsJson);
                    // A malformed set stops parsing; the sets read so far stay in itemKeyList and
                    // the exception is only printed.
                    try {
                        // Push-ups: each set adds a space and its reps, so reps 12 and 10 give the
                        // entries ' 12' and ' 10'.
                        if (exeType.equalsIgnoreCase("pushup")) {

                            JSONArray jsonArray = new JSONArray(setsJson);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObj = new JSONObject(jsonArray.getString(i));
                                key = "" + jsonObj.getString("reps");
                                itemKeyList.add(" " + key);
                            }
                            System.out.println("Workout sets values for pushups are == " + itemKeyList.toString());
                        } else if (exeType.equalsIgnoreCase("weight")) {
                            JSONArray jsonArray = new JSONArray(setsJson);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObj = new JSONObject(jsonArray.getString(i));
                                String reps = jsonObj.getString("reps");
                                key = "(" + jsonObj.getString("weight") + " x " + reps + ")";
                                itemKeyList.add(key);
                            }
                            System.out.println("Workout sets values for weight are == " + itemKeyList.toString());
                        } else if (exeType.equalsIgnoreCase("plank")) {
                            JSONArray jsonArray2 = new JSONArray(setsJson);
                            for (int i = 0; i < jsonArray2.length(); i++) {
                                JSONObject jsonObj = new JSONObject(jsonArray2.getString(i));
                                // Starts as a single space that the hour part replaces; minutes
                                // and seconds are appended and zero parts left out. Example: 0 h,
                                // 1 min, 30 s gives '  1 min 30 sec', stored as '(  1 min 30
                                // sec)'; all zeros give '( )'.
                                String timeValue = " ";
                                int hr = jsonObj.getInt("hour");
                                int minute = jsonObj.getInt("min");
                                int sec = jsonObj.getInt("sec");
                                if (hr > 0) {
                                    timeValue = hr + " hr";
                                }
                                if (minute > 0) {
                                    timeValue = timeValue + " " + minute + " min";
                                }
                                if (sec > 0) {
                                    timeValue = timeValue + " " + sec + " sec";
                                }
                                itemKeyList.add("(" + timeValue + ")");
                            }
                            System.out.println("Workout sets values for planks are == " + itemKeyList.toString());
                        }
                    } catch (Exception e) {
                        System.out.println("Workout sets exception is == " + e);
                    }
                }
                // Joins the collected sets with getWorkoutFormatedValue; with none collected the
                // workout text stays empty.
                if (itemKeyList.size() > 0) {
                    exerciseValue.setText(getWorkoutFormatedValue(exsTypeValue, itemKeyList));
                } else {
                    exerciseValue.setText("");
                    exerciseValue.setVisibility(View.VISIBLE);
                }
            } else if (item != null && item.getValue().contains("Duration")) {
                value.setText(item.getValue());
            } else {
                // Added foods and added exercises carry plain calorie strings, so their rows land
                // here.
                System.out.println("<<<< cal value ::::: " + item.getValue());
                value.setText(item.getValue() + " kcal");
            }
            // Drops a trailing .0 so whole servings print without decimals, e.g. 2.0 becomes 2.
            String quantityStr = item.getQuantity();
            if (quantityStr != null && quantityStr.endsWith(".0")) {
                quantityStr = quantityStr.replace(".0", "");
            }
            // The step adjustment row inserted by getContainerView has no serving, so its quantity
            // views are hidden; the empty click listener makes its row layout clickable, so taps
            // on it are taken there and open nothing.
            if(item.getKey().equalsIgnoreCase("Steps Calories Adjustment")){
                quantity.setVisibility(View.GONE);
                quantityUnit.setVisibility(View.GONE);
                clickLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }else {
                quantity.setText(quantityStr);
                quantityUnit.setText(item.getQuantityUint());
            }
            MyLogger.println("checck>>>>>>yesterday>>>"+listValues.size()+"====="+position);
            // The separator line is hidden under the last row only.
            if (listValues.size() - 1 == position) {
                imgSeparator.setVisibility(View.GONE);
            } else {
                imgSeparator.setVisibility(View.VISIBLE);
            }
            return ret;
        }

    }

    /**
     * Inflates the diary layout and wires the fixed header views; the section cards themselves are
     * built later, when onResume calls refreshView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Set before initView, which hands mActivity to TipPrompt.
        mActivity = getActivity();

        View view = inflater.inflate(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.layout.yesterday_newfragment, container, false);

        MyLogger.println("Calorie Tracker =======YesterdayFragment ===Oncreate");

        // Read before initView, because initView decides from BurnStr whether to scroll to the
        // meal list.
        try {
            BurnStr = getActivity().getIntent().getStringExtra("strBurn");
        } catch (Exception e) {
            BurnStr = "NA";
        }

        initView(view);
        gson = new Gson();
        // Clears the static click markers left by an earlier visit so their stale indexes are not
        // reused.
        Added_Food_Clicked = -1;
        MEAL_OPTION_CLICK = -1;
        FoodSearchNew.MEAL_TYPE = -1;
        totalCalorie = (TextView) view.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.tv_totalCalorie);
        consumedCalories = (TextView) view.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.tv_consumedCalorie);
        leftCalories = (TextView) view.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.tv_leftCalorie);
        completeDiary = (TextView) view.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.completeDiary);


        next = (ImageView) view.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.iv_next);
        previouse = (ImageView) view.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.iv_previouse);
        dateName = (TextView) view.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.tv_dateName);
        todaylayout = (RelativeLayout) view.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.todaylayout);

        editText = (TextView) view.findViewById(R.id.edit);
        android.view.animation.Animation startAnimation = AnimationUtils.loadAnimation(getActivity(), com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.anim.blink_anim);
        editText.startAnimation(startAnimation);


        cal_consumed = (TextView) view.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.cal_consumed);
        cal_left = (TextView) view.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.cal_left);
        cal_burnt = (TextView) view.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.cal_burnt);
        progressBarCalories = (ProgressBar) view.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.pb_calories);

        // Shows todaylayout only when the fragment arguments say the screen came from
        // caloriestracker; missing arguments throw here and are only logged.
        try {
            String from = getArguments().getString("from");
            MyLogger.println("<<<< problem in settig visibility 0000 : " + from);

            if (from != null && from.equalsIgnoreCase("caloriestracker"))
                visibilityTodayLayout(View.VISIBLE);
        } catch (Exception e) {

            MyLogger.println("<<<< problem in settig visibility : " + e);
        }

        // The shared mCLick listener tells these views apart by view id.
        previouse.setOnClickListener(mCLick);
        next.setOnClickListener(mCLick);
        completeDiary.setOnClickListener(mCLick);
        watercard = (RelativeLayout) view.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.watercard);

        // Fills menuItems and the calorie sums once here; onResume rebuilds them again through
        // refreshView. A failure, such as a non-numeric calorie string, is logged and the view is
        // still returned.
        try {

            initMenuDetailItems();

        }catch (Exception e){

            MyLogger.println("Exception at yesterdayfragment = "+e.getMessage());
            e.printStackTrace();

        }


        // A user goal of 0 means none, so the shared default total is shown.
        if (UserDetailEntity.getInstance(getActivity()).getMycalories() == 0) {
            totalCalorie.setText(sharedData.getTotalCalories() + " kcal");
        } else {
            totalCalorie.setText(UserDetailEntity.getInstance(getActivity()).getMycalories() + " kcal");
        }

        return view;
    }

    /**
     * Host activity; set in onAttach and again in onCreateView, and used for TipPrompt, the
     * FatToFitDB fallback in refreshView, the add-icon drawables and the complete-diary dialog.
     */
    Activity mActivity;

    /**
     * Zeroes the per-day sums, creates the helpers and animations, finds most views, and sets the
     * goal and the day range. It must run after BurnStr is read and after mActivity is set, and
     * the allowance field is filled only once totalCalorieToConsume is known.
     */
    private void initView(View view) {

        isDetailShown = false;
        caloriesEaten = 0;
        breakfastCal = 0;
        lunchCal = 0;
        dinnerCal = 0;
        SnacksCal = 0;
        BeveragesCal = 0;
        exerciseCal = 0;
        sharedData = new AppSharedData(getActivity());
        tipsPrompt = new TipPrompt(mActivity);
        iabManger = new IABManager(getActivity());


        client = new VolleyClient(getActivity(), this);
        slidedIn = AnimationUtils.loadAnimation(getActivity(), com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.anim.slide_in_left_tips);
        slideOut = AnimationUtils.loadAnimation(getActivity(), com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.anim.slide_out_right);
        // The user goal wins; 0 means none, so the shared default is used.
        if (UserDetailEntity.getInstance(getActivity()).getMycalories() == 0) {
            totalCalorieToConsume = sharedData.getTotalCalories();
        } else {
            totalCalorieToConsume = UserDetailEntity.getInstance(getActivity()).getMycalories();
        }
        slideUpAnim = AnimationUtils.loadAnimation(getActivity(), org.litepal.R.anim.abc_slide_in_bottom);
        slideDownAnim = AnimationUtils.loadAnimation(getActivity(), org.litepal.R.anim.abc_slide_out_bottom);

        shakeAnim = AnimationUtils.loadAnimation(getActivity(), com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.anim.shake);
        mainScrollView = (ScrollView) view.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.scrollView1);
        carbsvalue = (TextView) view.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.carbsvalue);
        cholestrolvalue = (TextView) view
                .findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.cholestrolvalue);
        sugarvalue = (TextView) view.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.sugarvalue);


        fibervalue = (TextView) view.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.fibervalue);
        fatsvalue = (TextView) view.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.fatsvalue);
        proteinvalue = (TextView) view.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.proteinvalue);

        //Button View Diary
        viewDiary = (Button) view.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.viewDiary);
        fadeIn = AnimationUtils.loadAnimation(getActivity(),R.anim.fade_in);
        fadeOut = AnimationUtils.loadAnimation(getActivity(), com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.anim.fade_out);

        //Progress bars for carbs, protein and fat

        progressbar_protein = (ProgressBar) view
                .findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.progressbar_protein);
        progressbar_carbs = (ProgressBar) view
                .findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.progressbar_carbs);
        progressbar_fat = (ProgressBar) view
                .findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.progressbar_fat);

        fatValue = (TextView) view.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.fatValue);
        carbsValue = (TextView) view.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.carbsValue);
        proteinValue = (TextView) view.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.proteinValue);
        tvCalorieAllowance = (EditText) view.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.tvCalorieAllowance);

        //Expand Layout
        expandedLayout = (LinearLayout) view.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.ln_expandedLayout);
        listLayout = (LinearLayout) view.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.ln_listLayout);
        MyLogger.println("<<<< back pressed initialized : ");
        listViewLayout = (LinearLayout) view.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.ln_listLayoutMain);
        expandedLayout.setDrawingCacheEnabled(true);


        // The day range comes from the static WristMainItemListFragmentLatest.dateValue, so the
        // screen opens on whatever day that field holds.
        datetime = new long[2];
        datetime = MevoCalendar2.getInitialTime(WristMainItemListFragmentLatest.dateValue, 1, 0, "Food");

        db = new FatToFitDB(getActivity());

        viewDiary.setOnClickListener(mCLick);
        if (BurnStr != null && BurnStr.equalsIgnoreCase("strBurn")) {
            focusOnView();
        }
        // Wires the allowance field before showing the goal with its kcal suffix; the field's
        // watcher skips text containing kcal, so this text is not trimmed.
        editTextSetter(tvCalorieAllowance);
        tvCalorieAllowance.setText((int) totalCalorieToConsume + " kcal");

    }

    /**
     * Posts the scroll so it runs after layout, when listViewLayout.getTop has its real value.
     */
    private final void focusOnView() {
        mainScrollView.post(new Runnable() {
            @Override
            public void run() {
                mainScrollView.scrollTo(4, listViewLayout.getTop()); //listViewLayout is the LinearLayout 'ln_listLayoutMain' holding the meal list
            }
        });
    }

    /**
     * Stores the host before onCreateView, so mActivity is already set when the view is created.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    /**
     * Closes the host activity; does nothing when the fragment is detached.
     */
    public void finishTutrial() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Rebuilds the section cards from menuItems, sets the consumed and left figures from the
     * stored total, and works out scrollHeight for a reminder's section. It runs only from
     * refreshView, after initMenuDetailItems and before setProgressValues, which then overwrites
     * leftCalories and the progress bar.
     */
    private void initContainer(String fromWhere) {


        // Old cards are removed first, so each refresh shows one card per section.
        if (listViewLayout != null) {
            listViewLayout.removeAllViews();
        }
        MyLogger.println("Menu Item size is == " + menuItems.size());
        int measuredScrollHeight = 0;
        scrollHeight = 0;

        // The reminder type is read once and reset to -1 in the intent, so later refreshes do not
        // scroll to that section again.
        Intent intent = getActivity().getIntent();
        int  type= intent.getIntExtra("remindtype", -1);
        getActivity().getIntent().putExtra("remindtype",-1);
        MyLogger.println("1989type "+type);
        ArrayList<Integer> listHeight = new ArrayList<Integer>();

        for (int i = 0; i < menuItems.size(); i++) {

            View v = getContainerView(i,fromWhere);
            listViewLayout.addView(v);
            v.measure(View.MeasureSpec.makeMeasureSpec(v.getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            // Running height of the cards so far; when the loop reaches the reminder's section it
            // is copied to scrollHeight, e.g. with type 10 it holds the breakfast plus lunch
            // heights.
            measuredScrollHeight = measuredScrollHeight + v.getMeasuredHeight();
            // reminder types 9, 10, 12 and 11 point to breakfast, lunch, snack and dinner
            if(i==0&&type==9){
                scrollHeight  = measuredScrollHeight;
            }else if(i==1&&type==10){
                scrollHeight  = measuredScrollHeight;

            }else if(i==2&&type==12){
                scrollHeight  = measuredScrollHeight;

            }else if(i==3&&type==11){
                scrollHeight  = measuredScrollHeight;

            }

            listHeight.add(v.getMeasuredHeight());
        }

        // Consumed calories here come from FatToFitDB for the day in
        // CaloriesTrackerMain.dateValue, not from the sums built by initBreakFast.
        int totalCalorie = db.getTotalCaloriesConsumed(Utils.getDatePair(CaloriesTrackerMain.dateValue));
        consumedCalories.setText("" + totalCalorie);
        int totalAllowance = 0;
        // Example: goal 2000 with 2300 consumed gives calorieLeft -300, shown as 0, while the
        // bar's maximum is 2000.
        if (UserDetailEntity.getInstance(getActivity()).getMycalories() == 0) {
            calorieLeft = sharedData.getTotalCalories()
                    - totalCalorie;
            totalAllowance = sharedData.getTotalCalories();

        } else {
            calorieLeft = UserDetailEntity.getInstance(getActivity()).getMycalories()
                    - totalCalorie;
            totalAllowance = UserDetailEntity.getInstance(getActivity()).getMycalories();
        }


        leftCalories.setText("" + (calorieLeft < 0 ? 0 : calorieLeft));
        progressBarCalories.setMax(totalAllowance);
        progressBarCalories.setProgress(totalCalorie);

        MyLogger.println("check<<<progressin caloriea===" + calorieLeft + "=====" + totalAllowance);
        MyLogger.println("height distance is initial === " + SCROLL_POSITION + "===" + scrollHeight);
        // Same reminder mapping again, now to a section index; any other type leaves index at -1.
        int index = -1;
        switch (type) {

            case 9:

                index = 0;
                break;
            case 10:
                index = 1;
                break;
            case 11:
                index = 3;
                break;
            case 12:
                index = 2;
                break;
        }
        try {
            // For a reminder, the offset is the accumulated card height plus the list's current
            // on-screen y position.
            if(index>=0) {
                int[] locationOfViewAtWindow = new int[2];
                listViewLayout.getLocationOnScreen(locationOfViewAtWindow);
                scrollHeight = locationOfViewAtWindow[1]+ scrollHeight;

            }else {
                // Without a reminder, scrollHeight becomes the sum of all measured card heights.
                scrollHeight = 0;
                for (int i = 0; i < listViewLayout.getChildCount(); i++) {
                    try {
                        scrollHeight = scrollHeight + listHeight.get(i);
                        MyLogger.println("scrollHeight distance is === " + scrollHeight);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        MyLogger.println("Exception here at scrooll = " + e.getMessage());
                    }
                }
            }

            MyLogger.println("height distance is === " + SCROLL_POSITION + "===" + scrollHeight);
            MyLogger.println("Scrolling height === " + scrollHeight);

        } catch (Exception e) {
            MyLogger.println("Exception at scrolling = " + e.getMessage());
        }

        // The macronutrient bars use caloriesEaten, which initMenuDetailItems has just recomputed.
        setCarbsProtien();

    }

    /**
     * Each bar's maximum is the nutrient's calorie share of the goal; what is left is that share
     * of the calories not yet eaten or, when the user set a goal for the nutrient, that goal minus
     * the share of calories eaten. Progress is maximum minus what is left, and grams are calories
     * divided by 4 for carbs and protein and by 9 for fat. Example: goal 2000, eaten 800, no carb
     * goal: max 1000, left 0.5 × 1200 = 600, 150 g left, progress 400.
     */
    public  void setCarbsProtien(){
        progressbar_carbs.setMax((int)(scale_carbs * totalCalorieToConsume));
        progressbar_protein.setMax((int)(scale_protein * totalCalorieToConsume));
        progressbar_fat.setMax((int) (scale_fats * totalCalorieToConsume));
        int carbsValues,proteinValues,fatValues;
        MyLogger.println("Carbs Values are == "+ UserDetailEntity.getInstance(getActivity()).getMycarbs());
        if (UserDetailEntity.getInstance(getActivity()).getMycarbs() == 0) {
            MyLogger.println("Carbs Values are 0000 == "+UserDetailEntity.getInstance(getActivity()).getMycarbs());

            carbsValues = (int) (scale_carbs * (totalCalorieToConsume - caloriesEaten));
        } else {
            MyLogger.println("Carbs Values are 1111 == "+ UserDetailEntity.getInstance(getActivity()).getMycarbs());

            carbsValues = (int)(UserDetailEntity.getInstance(getActivity()).getMycarbs() - scale_carbs * caloriesEaten);
        }
        // Eating past the share clamps the remainder to 0, so the bar reaches its maximum.
        if (carbsValues < 0)
            carbsValues = 0;
        carbsValue.setText(Utils.formatString2Digit((carbsValues / 4)) + " g left");
        progressbar_carbs
                .setProgress(((int) (scale_carbs * totalCalorieToConsume))
                        - carbsValues);

        if (UserDetailEntity.getInstance(getActivity()).getMyprotein() == 0) {
            proteinValues = (int) (scale_protein * (totalCalorieToConsume - caloriesEaten));
        } else {
            proteinValues = (int) (UserDetailEntity.getInstance(getActivity()).getMyprotein() - scale_protein * caloriesEaten);
        }
        if (proteinValues < 0)
            proteinValues = 0;


        proteinValue.setText(Utils.formatString2Digit((proteinValues / 4)) + " g left");
        progressbar_protein.setProgress(((int) (scale_protein * totalCalorieToConsume))
                - proteinValues);

        // Fat example with goal 2000 and 800 eaten: max 600, left 0.3 × 1200 = 360, 40 g left,
        // progress 240.
        if (UserDetailEntity.getInstance(getActivity()).getMyfat() == 0) {
            fatValues = (int) (scale_fats * (totalCalorieToConsume - caloriesEaten));

        } else {
            fatValues = (int) (UserDetailEntity.getInstance(getActivity()).getMyfat() - scale_fats * caloriesEaten);
        }
        if (fatValues < 0)
            fatValues = 0;

        fatValue.setText(Utils.formatString2Digit((fatValues / 9)) + " g left");
        progressbar_fat
                .setProgress(((int) (scale_fats * totalCalorieToConsume))
                        - fatValues);
        MyLogger.println("check<<<progressvalue>>>1>"+(((int) (scale_carbs * totalCalorieToConsume))
                - carbsValues));
        MyLogger.println("check<<<progressvalue>>>2>"+(((int) (scale_protein * totalCalorieToConsume))
                - proteinValues));
        MyLogger.println("check<<<progressvalue>>>3>"+(((int) (scale_fats * totalCalorieToConsume))
                - fatValues));
    }

    /**
     * Captures expandedLayout as a bitmap, writes it as Screen.png in the ScreenShot folder
     * through FileReadWrite, and returns the base folder, not the image file; shareMode builds its
     * path from that same folder and name.
     */
    public File saveScreenShort(View view) {
        String folderPath = FileReadWrite.getFolderPath(getActivity());
        FileReadWrite fileReadWrite = new FileReadWrite(getActivity());
        fileReadWrite.writeImageFile(getActivity(), Utils.getEncodedImage(getBitmapFromView(expandedLayout)), "ScreenShot", "Screen.png");
        return new File(folderPath);
    }

    /**
     * Schedules tipsLayout to be hidden with the slide-out animation 6000 ms later on the calling
     * thread's looper; it does not show the tip, and the message and position are only logged.
     */
    private void showTipsLayout(FoodEventEntity.NutrientProperty promotMessage, int position) {
        MyLogger.println("<<<< searching tip prompt 5555a : " + position + " <><><><> " + promotMessage);
        new Handler().postDelayed(new Runnable() {
            public void run() {

                tipsLayout.setVisibility(View.GONE);
                tipsLayout.startAnimation(slideOut);

            }
        }, 6000);
    }

    /**
     * Builds the challenge card with the day's water total and opens the challenges screen on tap.
     * It uses the inflater field, which getContainerView sets, so at least one section card must
     * have been built first.
     */
    public View getStaticChallengeCard() {
        View ret = inflater.inflate(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.layout.dash_quizchallenge_card, null, false);
        mainCardLaoyout = (CardView) ret.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.mainCardLaoyout);
        TextView waterValue = (TextView) ret.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.tv_water_value);
        // The water label is filled only once sharedData exists, which initView creates.
        if (waterValue != null && sharedData != null) {
            waterValue.setText(refreshwatercount() + " ml");
        }
        settingSharedData = new SettingSharedData(getActivity());
        // The card is hidden when the setting turns off the diary challenge card.
        if (!settingSharedData.showChallengeCardDiary()) {
            mainCardLaoyout.setVisibility(View.GONE);
        } else {
            mainCardLaoyout.setVisibility(View.VISIBLE);
        }
        mainCardLaoyout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ChallengesNewMainActivity.class));
            }
        });
        return ret;
    }

    /**
     * Inflates the card for one entry of menuItems: title, calorie total, section-specific add
     * icon, tip visibility, detail rows and their listeners. It also reassigns the header, rlAdd,
     * addText, tipsLayout and tipsMessage fields, so after initContainer they refer to the last
     * card built.
     */
    private View getContainerView(int position,String fromWhere) {
        View ret;
        MenuDetailItems menudetail = menuItems.get(position);
        isShown = menudetail.isShown();
        // Sets the inflater field that getStaticChallengeCard also uses.
        inflater = getActivity().getLayoutInflater();
        ret = inflater.inflate(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.layout.calories_detail_format, null, false);
        TextView titleName = (TextView) ret.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.tv_title_name);
        ImageView icon = (ImageView) ret.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.iv_Icon);
        TextView calValues = (TextView) ret.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.tv_cal_values);
        header = (RelativeLayout) ret.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.ln_menu_detailfornat);
        RelativeLayout addClickLayout = (RelativeLayout) ret.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.ln_addClickLayout);
        rlAdd = (RelativeLayout) ret.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.rlAdd);
        addText = (TextView) ret.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.tv_greenAdd);
        ImageView moreClick = (ImageView) ret.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.iv_options);
        RelativeLayout greenAddLayout = (RelativeLayout) ret.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.rl_greenAdd);
        TextView calorieValue = (TextView) ret.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.tv_calorieValue);
        tipsLayout = (LinearLayout) ret.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.ln_tipsLayoutMain);
        tipsLayout.setVisibility(View.GONE);
        tipsMessage = (TextView) ret.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.tv_tip_mesz);
        View view = ret.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.listview_bottomline);
        header_bottomline = ret.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.header_bottomline);
        // Each clickable view carries the section index as its tag; the shared listeners read it
        // back to learn which section was tapped.
        addClickLayout.setTag(position);
        addText.setTag(position);
        rlAdd.setTag(position);
        // The breakfast card switches the breakfastToolTip flag off the first time it is built
        // with the flag on.
        if(position==0) {
            appSharedData = new AppSharedData(getContext());
            MyLogger.println("<<<<<<<<<<ToolTip before if" + appSharedData.isToolTipEnabled("breakfastToolTip"));
            if (appSharedData.isToolTipEnabled("breakfastToolTip")) {
                appSharedData.setShowToolTip("breakfastToolTip",false);
                MyLogger.println("<<<<<<<<<<ToolTip in after if"+appSharedData.isToolTipEnabled("breakfastToolTip"));

            }
        }
        final LinearLayout listLayout = (LinearLayout) ret.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.ln_listLayout);
        final ImageView expandCollapseIcon = (ImageView) ret.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.iv_expandCollapseIcon);

        final ListView detailList = (ListView) ret.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.lv_detailList);

        expandCollapseIcon.setTag(position);
        titleName.setTag(position);

        header.setTag(position);
        calorieValue.setTag(position);
        greenAddLayout.setTag(position);
        moreClick.setTag(position);

        // -2 matches no meal code, so no tip timer starts unless a food was just added.
        int showPromtTo = -2;
        FoodEventEntity.NutrientProperty promotMessage = null;

        MyLogger.println("<<<< searching tip prompt : " + fromWhere + " tip obj : " + null);
        // AddFood.addedFood holds a food just added; its type is a meal code (1, 3, 5 or 7) that
        // picks the section whose tip timer starts. onResume clears it after its refresh, so this
        // happens once per added food.
        if (AddFood.addedFood != null) {
            showPromtTo = Integer.parseInt(AddFood.addedFood.getType());
            promotMessage = tipsPrompt.gettipsMessage(AddFood.addedFood);


            MyLogger.println("<<<< searching tip prompt 0000 : " + promotMessage);
            String msz = "NA";

            if (promotMessage != null)
                msz = promotMessage.getMesz();


            // A failed add hides the tip whatever the message.
            if (!AddFood.isFoodAddedSuccess) {
                msz = "NA";
            }

            if (msz.equalsIgnoreCase("NA")) {
                tipsLayout.setVisibility(View.GONE);
                MyLogger.println("<<<< searching tip prompt 3333 : " + msz);
            }
        }

        MyLogger.println("Position fo container is === " + position + "===" + exerciseCal + "===" + showPromtTo + "===" + position + "==" + AddFood.addedFood);

        // Per section: 0 breakfast, 1 lunch, 2 snacks, 3 dinner, 4 exercise. Each shows its sum
        // and its own add icon, meals start the tip timer when the added food's code matches (1,
        // 3, 5, 7), and exercise hides the options icon.
        if (position == 0) {
            calorieValue.setText("" + Utils.formatString2Digit(breakfastCal));
            addText.setBackground(mActivity.getResources().getDrawable(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.drawable.diarybreakfast_plus_selection));
            if (showPromtTo == 1)
                showTipsLayout(promotMessage, position);

        } else if (position == 1) {

            calorieValue.setText("" + Utils.formatString2Digit(lunchCal));
            addText.setBackground(mActivity.getResources().getDrawable(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.drawable.diarylunch_plus_selection));

            if (showPromtTo == 3)
                showTipsLayout(promotMessage, position);
        } else if (position == 2) {
            calorieValue.setText("" + Utils.formatString2Digit(SnacksCal));
            addText.setBackground(mActivity.getResources().getDrawable(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.drawable.diarysnack_plus_selection));

            if (showPromtTo == 5) {
                showTipsLayout(promotMessage, position);
            }

        } else if (position == 3) {
            calorieValue.setText("" + Utils.formatString2Digit(dinnerCal));
            addText.setBackground(mActivity.getResources().getDrawable(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.drawable.diarydinner_plus_selection));
            if (showPromtTo == 7) {
                showTipsLayout(promotMessage, position);
            }

        } else if (position == 4) {
            calorieValue.setText("" + Utils.formatString2Digit(exerciseCal));
            addText.setBackground(mActivity.getResources().getDrawable(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.drawable.diaryexcercise_plus_selection));
            moreClick.setVisibility(View.GONE);
        }


        // A message text of NA also hides the tip.
        if (tipsMessage.getText().toString().equalsIgnoreCase("NA")) {
            tipsLayout.setVisibility(View.GONE);
        }

        // Sections with nothing logged get an empty list, so the adapter and the size checks below
        // do not meet null.
        if (menuItems.get(position).getValueList() == null) {
            ArrayList<ListItemValue> listValue = new ArrayList<ListItemValue>();
            menuItems.get(position).setValueList(listValue);

        }

        // Example: 4500 automatic steps give 225 and a Steps Calories Adjustment row; fewer than
        // 20 give no row. menuItems is rebuilt before each initContainer, so the row is not
        // duplicated across refreshes.
        if (position == 4) {
            long[] date = MevoCalendar2.getInitialTime(CaloriesTrackerMain.dateValue, 1, 0, "Graph");
            // one calorie for every 20 automatically counted steps
            int stepCalories;
            if (sharedData.getAutoStepCount() == 0 || sharedData.getAutoStepCount() < 20) {
                stepCalories = 0;
            } else {
                stepCalories = sharedData.getAutoStepCount() / 20;
            }
            if (stepCalories < 0)
                stepCalories = 0;
            int stepCal = Integer.parseInt(stepCalories + "");
            if (stepCal > 0) {
                ListItemValue item = new ListItemValue();
                item.setDbID(0);
                item.setKey("Steps Calories Adjustment");
                item.setValue(stepCal + "");
                item.setQuantity("");
                item.setQuantityUint("");
                item.setModuleType(10);
                // Inserted at index 0, so every other exercise row shifts down by one; the
                // long-click handler takes that into account before indexing the exercise lists.
                menuItems.get(position).getValueList().add(0, item);
            }
        }
        detailList.setAdapter(new MenuItemAdapter(menudetail.getValueList()));
        detailList.setTag(position);

        // An empty section hides its bottom line and add-click area; a section with rows shows
        // both.
        if (position != 5 && menuItems.get(position).getValueList() != null) {
            if (menuItems.get(position).getValueList().size()<=0) {
                MyLogger.println("<<<< green layout case 1 : " + position + " ==== " + menuItems.get(position).getValueList().size());
                view.setVisibility(View.GONE);
                addClickLayout.setVisibility(View.GONE);
            } else {
                MyLogger.println("<<<< green layout case 2 : " + position + " ==== " + menuItems.get(position).getValueList().size());
                view.setVisibility(View.VISIBLE);
                addClickLayout.setVisibility(View.VISIBLE);
            }
        }

        // Sizes the list to fit all its rows, so the whole list shows within the page's
        // ScrollView.
        setListHeight(detailList);
        // scrollListBy exists only from API 19 on.
        if (Build.VERSION.SDK_INT >= 19) {
            detailList.scrollListBy(getListScrollDistance(SCROLL_POSITION, detailList));
        }


        // Opens the delete screen for a long-pressed row. Returns true on every path, so the press
        // counts as handled.
        detailList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View itemView,
                                           int position3, long id) {

                try {

                    // The list's tag is its section index.
                    int type = Integer.parseInt(detailList.getTag().toString());
                    MyLogger.println("<<<< do not delete 1st 0000 : "+menuItems.get(position).getValueList().get(position3).getDbID()+" == "+menuItems.get(position).getValueList().get(position3).getKey());
                    int moduleType = 0;
                    ExerciseDetail exerciseDetailObj = null;
                    FoodAddedEntity foodAddedEntityObj = null;

                    // Meal sections pick their own food list and the meal code passed to the
                    // delete screen as module.
                    if (type == 0) {
                        addedFood = addedFoodBreakFast;
                        moduleType = 1;
                    }else if (type == 1){
                        addedFood = addedFoodLunch;
                        moduleType = 3;
                    }else if (type == 2){
                        addedFood = addedFoodSnack;
                        moduleType = 5;
                    }else if (type == 3){
                        addedFood = addedFoodDinner;
                        moduleType = 7;
                    }else if (type == 4) {
                        // Exercise rows other than the step row are looked up in the added
                        // exercises first and then in the workout diary entries for the day, both
                        // read fresh from their stores, matching the order initExercise listed
                        // them in.
                        if(!menuItems.get(position).getValueList().get(position3).getKey().equalsIgnoreCase("Steps Calories Adjustment")) {
                            ExerciseDaoImpl exerciseDaoImpl = new ExerciseDaoImpl(getActivity());
                            ArrayList<ExerciseDetail> addedExercise = exerciseDaoImpl.getAddedExercise(datetime, 10);
                            ArrayList<WorkoutDiaryEntity> listWorkoutDiaryEntities = workoutDB.getDiaryData(datetime, "ALL");
                            // 10 is an added exercise, 12 a workout diary entry
                            moduleType = 10;
                            if (menuItems.get(position).getValueList().get(0).getKey().equalsIgnoreCase("Steps Calories Adjustment")) {
                                position3 = position3 - 1;
                            }
                            // Example: two added exercises, a step row and a long press on row 3:
                            // position3 becomes 2, past the added exercises, so module 12 is
                            // chosen and the index becomes 2 - 2 = 0, the first diary entry.
                            if(addedExercise != null && position3 < addedExercise.size()){
                                exerciseDetailObj = addedExercise.get(position3);
                            }else if (listWorkoutDiaryEntities != null && listWorkoutDiaryEntities.size() > 0){
                                moduleType = 12;
                            }

                            MyLogger.println("detal list long click = " + exerciseDetailObj+"=="+moduleType);
                            Intent intent = new Intent(getActivity(), DeleteMove.class);
                            intent.putExtra("module", moduleType);
                            // Diary entries are passed by local and server id; added exercises are
                            // passed as the object.
                            if (moduleType == 12) {
                                if (addedExercise != null) {
                                    position3 = position3 - addedExercise.size();
                                }
                                MyLogger.println("detal list long click 1111 = " + exerciseDetailObj+"=="+listWorkoutDiaryEntities.get(position3).getId());
                                intent.putExtra("workoutLocalID", listWorkoutDiaryEntities.get(position3).getId());
                                intent.putExtra("workoutServerID", listWorkoutDiaryEntities.get(position3).getServerId());
                            } else {
                                intent.putExtra("objectExercise", exerciseDetailObj);
                            }
                            startActivity(intent);
                            return true;
                        }
                    }

                    // initBreakFast built the rows from the same list in the same order, so the
                    // row index is the food index.
                    if(position3 < addedFood.size()) {
                        foodAddedEntityObj = addedFood.get(position3);
                        MyLogger.println("detal list long click ===+addedFood 0 " + foodAddedEntityObj.toString());
                    }

                    if(foodAddedEntityObj != null) {
                        // A food named like the step row is not offered for deletion.
                        if(!foodAddedEntityObj.getName().equalsIgnoreCase("Steps Calories Adjustment")) {
                            MyLogger.println("detal list long click ===+addedFood " + foodAddedEntityObj.toString());
                            Intent intent = new Intent(getActivity(), DeleteMove.class);
                            intent.putExtra("module", moduleType);
                            intent.putExtra("object", foodAddedEntityObj);
                            startActivity(intent);
                        }
                    }

                } catch (Exception e) {
                    MyLogger.println("Exception at yesterdayfragment 123 = " + e.getMessage());
                }

                return true;
            }
        });


        // A tap on an exercise row opens the exercise screen or, for workout plan rows, the plan's
        // history detail; a tap on a meal row opens the food edit screen for that food.
        detailList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int index,
                                    long id) {

                // Stored before any check, so exercise taps overwrite it too.
                Added_Food_Clicked = index;
                int type = Integer.parseInt(detailList.getTag().toString());

                if (type == 4) {
                   // Only plan rows from initExercise carry plan exercises; added exercises, diary
                   // entries and the step row open ExerciseMain.
                   if(menudetail.getValueList().get(index).getPlanExercises() == null ){
                       Intent intent = new Intent(getActivity(),ExerciseMain.class);
                       intent.putExtra("fromwhere", "yesterday");
                       startActivity(intent);
                   }else {
                       Intent intent = new Intent(getActivity(), WorkoutHistoryDetailActivity.class);
                       intent.putExtra("planExercises", menudetail.getValueList().get(index).getPlanExercises());
                       startActivity(intent);
                   }
                   return;
                }

                // MEAL_TYPE is set to the section's meal code before the edit screen starts.
                if (type == 0) {
                    addedFood = addedFoodBreakFast;
                    FoodSearchNew.MEAL_TYPE = 1;
                } else if (type == 1) {
                    addedFood = addedFoodLunch;
                    FoodSearchNew.MEAL_TYPE = 3;
                } else if (type == 2) {
                    addedFood = addedFoodSnack;
                    FoodSearchNew.MEAL_TYPE = 5;
                } else if (type == 3) {
                    addedFood = addedFoodDinner;
                    FoodSearchNew.MEAL_TYPE = 7;
                }

                // With no foods in the chosen list nothing opens.
                if (addedFood.size() > 0) {
                    Intent intent = new Intent(getActivity(), AddFood.class);
                    intent.putExtra("from", "DailyFragment");
                    intent.putExtra("objString", addedFood.get(index));
                    startActivity(intent);

                }
            }
        });

        // isShown comes from MenuDetailItems and changes only the arrow; the list is made visible
        // either way.
        if (isShown) {
            listLayout.setVisibility(View.VISIBLE);
            expandCollapseIcon
                    .setImageResource(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.drawable.menu_arow_up);
        } else {
            listLayout.setVisibility(View.VISIBLE);
            expandCollapseIcon.setImageResource(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.drawable.menu_arow_down);
        }


        MyLogger.println("New view position = " + position);

        // Notifies the host, then records the section and its meal code; index 4 maps to 7 like
        // dinner, though the exercise card hides this icon.
        moreClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myClick.onMoreClick();
                MEAL_OPTION_CLICK = Integer.parseInt(v.getTag().toString());
                if (MEAL_OPTION_CLICK == 0) {
                    FoodSearchNew.MEAL_TYPE = 1;
                } else if (MEAL_OPTION_CLICK == 1) {
                    FoodSearchNew.MEAL_TYPE = 3;
                } else if (MEAL_OPTION_CLICK == 2) {
                    FoodSearchNew.MEAL_TYPE = 5;
                } else if (MEAL_OPTION_CLICK == 3) {
                    FoodSearchNew.MEAL_TYPE = 7;
                } else if (MEAL_OPTION_CLICK == 4) {
                    FoodSearchNew.MEAL_TYPE = 7;
                }
            }
        });

        // Header and add area share mCLick; their tags carry the section.
        header.setOnClickListener(mCLick);
        rlAdd.setOnClickListener(mCLick);

        titleName.setText(menudetail.getTitle());
        int totalItems = menudetail.getValueList().size();
        calValues.setText(menudetail.getTotalCalories());

        return ret;
    }

    /**
     * Dialog from the view-diary button: the btn_notNow view calls Utility.hitToShop and the
     * btn_premium view logs an event, and both close the dialog.
     */
    public void showCaloriescompleteDialog() {
        final Dialog dialog = new Dialog(getActivity(), R.style.DialogSlideAnim);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.layout.calries_tracker_complete);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();

        TextView btnNotNow = (TextView) dialog.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.btn_notNow);
        TextView btnPremium = (TextView) dialog.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.btn_premium);

        btnNotNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.hitToShop(getActivity());
                dialog.dismiss();
            }
        });
        btnPremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MegoUserEventLogger.initializeEvent(getActivity(), "EvnoMex Drive");
                 dialog.dismiss();
            }
        });


    }


    /**
     * One listener for the day arrows, the add areas, the card headers, the view-diary button and
     * the complete-diary text. Every card is inflated from the same layout, so rlAdd.getId and
     * header.getId match those views on any card, and the tag tells which card was tapped.
     */
    View.OnClickListener mCLick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Moves one day forward from WristMainItemListFragmentLatest.dateValue, e.g. the 10th
            // becomes the 11th; setIndicatiorText refreshes the screen, then both static day
            // fields are updated.
            if (v.getId() == next.getId()) {

                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(WristMainItemListFragmentLatest.dateValue);
                calendar.add(Calendar.DATE, +1);
                // setIndicatiorText sets CaloriesTrackerMain.dateValue itself before refreshing,
                // so the refresh already reads the new day there.
                setIndicatiorText(calendar.getTimeInMillis(), true);
                CaloriesTrackerMain.dateValue = calendar.getTimeInMillis();
                WristMainItemListFragmentLatest.dateValue = calendar.getTimeInMillis();

            } else if (v.getId() == previouse.getId()) {
                // Same as the forward arrow, one day back.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(WristMainItemListFragmentLatest.dateValue);
                calendar.add(Calendar.DATE, -1);
                setIndicatiorText(calendar.getTimeInMillis(), true);
                CaloriesTrackerMain.dateValue = calendar.getTimeInMillis();
                WristMainItemListFragmentLatest.dateValue = calendar.getTimeInMillis();
            } else if (v.getId() == rlAdd.getId()) {

                // Sections 0-3 open food search with the meal codes 1, 3, 5 and 7 in both
                // MEAL_TYPE and the foodType extra; section 4 opens the exercise screen. The
                // section is kept in SCROLL_POSITION.
                int position2 = Integer.parseInt(v.getTag().toString());
                SCROLL_POSITION = position2;
                if (position2 == 0) {
                    FoodSearchNew.MEAL_TYPE = 1;
                    Bundle b = new Bundle();
                    b.putInt("foodType", FoodSearchNew.MEAL_TYPE);

                    Intent intnt = new Intent(getActivity(), FoodSearchNew.class);
                    intnt.putExtras(b);
                    startActivity(intnt);

                } else if (position2 == 1) {
                    FoodSearchNew.MEAL_TYPE = 3;
                    Bundle b = new Bundle();
                    b.putInt("foodType", FoodSearchNew.MEAL_TYPE);

                    Intent intnt = new Intent(getActivity(), FoodSearchNew.class);
                    intnt.putExtras(b);
                    startActivity(intnt);

                } else if (position2 == 2) {
                    FoodSearchNew.MEAL_TYPE = 5;
                    Bundle b = new Bundle();
                    b.putInt("foodType", FoodSearchNew.MEAL_TYPE);

                    Intent intnt = new Intent(getActivity(), FoodSearchNew.class);
                    intnt.putExtras(b);
                    startActivity(intnt);

                } else if (position2 == 3) {
                    FoodSearchNew.MEAL_TYPE = 7;
                    Bundle b = new Bundle();
                    b.putInt("foodType", FoodSearchNew.MEAL_TYPE);

                    Intent intnt = new Intent(getActivity(), FoodSearchNew.class);
                    intnt.putExtras(b);
                    startActivity(intnt);

                } else if (position2 == 4) {
                    Intent intent = new Intent(getActivity(),ExerciseMain.class);
                    intent.putExtra("fromwhere", "yesterday");
                    startActivity(intent);
                }
            } else if (v.getId() == header.getId()) {
                // Card headers act exactly like the add areas.
                int position2 = Integer.parseInt(v.getTag().toString());
                SCROLL_POSITION = position2;
                if (position2 == 0) {
                    FoodSearchNew.MEAL_TYPE = 1;
                    Bundle b = new Bundle();
                    b.putInt("foodType", FoodSearchNew.MEAL_TYPE);

                    Intent intnt = new Intent(getActivity(), FoodSearchNew.class);
                    intnt.putExtras(b);
                    startActivity(intnt);

                } else if (position2 == 1) {
                    FoodSearchNew.MEAL_TYPE = 3;
                    Bundle b = new Bundle();
                    b.putInt("foodType", FoodSearchNew.MEAL_TYPE);

                    Intent intnt = new Intent(getActivity(), FoodSearchNew.class);
                    intnt.putExtras(b);
                    startActivity(intnt);

                } else if (position2 == 2) {
                    FoodSearchNew.MEAL_TYPE = 5;
                    Bundle b = new Bundle();
                    b.putInt("foodType", FoodSearchNew.MEAL_TYPE);

                    Intent intnt = new Intent(getActivity(), FoodSearchNew.class);
                    intnt.putExtras(b);
                    startActivity(intnt);

                } else if (position2 == 3) {
                    FoodSearchNew.MEAL_TYPE = 7;
                    Bundle b = new Bundle();
                    b.putInt("foodType", FoodSearchNew.MEAL_TYPE);

                    Intent intnt = new Intent(getActivity(), FoodSearchNew.class);
                    intnt.putExtras(b);
                    startActivity(intnt);

                } else if (position2 == 4) {
                    Intent intent = new Intent(getActivity(),ExerciseMain.class);
                    intent.putExtra("fromwhere", "yesterday");
                    startActivity(intent);
                }
            }else if (v.getId() == viewDiary.getId()){
                showCaloriescompleteDialog();

            }else if(v.getId()==completeDiary.getId()){
                // Complete-diary dialog grading calorieLeft from the last initContainer.
                final Dialog dialog = new Dialog(mActivity, R.style.DialogSlideAnim);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.setContentView(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.layout.dialog_performance);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                dialog.show();

                TextView tvDone = (TextView) dialog.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.tvDone);
                TextView tvDescription = (TextView) dialog.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.tvDescription);
                TextView tvFeedback = (TextView) dialog.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.tvFeedback);
                ImageView ivGrade = (ImageView) dialog.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.ivGrade);

                // grade by how far the remaining calories are from zero, in steps of 50
                switch (calorieLeft/50){
                    // Integer division truncates toward zero, so anything from -49 to 49 left
                    // gives 0 and Bingo; 75 or -90 give 1 or -1 and land here.
                    case 1:
                    case -1:
                        tvFeedback.setText("Good Job!");
                        tvDescription.setText("You are serious about your goals and your performance is above average. Keep it up.");
                        ivGrade.setImageResource(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.drawable.apluscaloriescomplete);
                        break;
                    case 0:
                        tvFeedback.setText("Bingo!");
                        tvDescription.setText("You are on the right track. Keep it up to achieve your goals.");
                        ivGrade.setImageResource(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.drawable.acaloriescomplete);

                        break;
                    // 100 to 199 from zero either way, e.g. 180 gives 3 and -120 gives -2.
                    case 2:
                    case 3:
                    case -2:
                    case -3:
                        tvFeedback.setText("Not Bad!");
                        tvDescription.setText("You are almost there, just stay focused to get a better grade.");
                        ivGrade.setImageResource(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.drawable.bcaloriescomplete);

                        break;
                    // 200 to 249 from zero either way.
                    case 4:
                    case -4:
                        tvFeedback.setText("Bad & Sad!");
                        tvDescription.setText("You are not taking your goals seriously. Avoid slip-ups and you can still make up for it.");
                        ivGrade.setImageResource(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.drawable.bpluscaloriescomplete);

                        break;
                    // 250 or more from zero, e.g. 260 gives 5 and -400 gives -8.
                    default:
                        tvFeedback.setText("Poor!");
                        tvDescription.setText("You are not serious about your health. You need to be more focused to achieve your goals.");
                        ivGrade.setImageResource(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.drawable.ccaloriescomplete);
                        break;
                }

                tvDone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        }
    };

    IABManager iabManger;

    View header_bottomline;
    /**
     * Views of the most recently built card, reassigned by getContainerView; mCLick compares view
     * ids with them.
     */
    RelativeLayout rlAdd, header;
    TextView addText;
    EditText tvCalorieAllowance;

    /**
     * Set by getContainerView and also used by getStaticChallengeCard.
     */
    LayoutInflater inflater;

    /**
     * Labels the day as today, yesterday, tomorrow or dd/MM/yyyy by comparing day starts through
     * Utils.getTodayInitialDate, then makes it current: sets CaloriesTrackerMain.dateValue and
     * datetime, rebuilds the screen and requests that day's automatic steps.
     */
    public void setIndicatiorText(long timeMilies, boolean isDateChanged) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeMilies);

        boolean istoday = Utils.getTodayInitialDate(System.currentTimeMillis()) == Utils.getTodayInitialDate(c
                .getTimeInMillis());

        Calendar yesterdayCal = Calendar.getInstance();
        yesterdayCal.add(Calendar.DATE, -1);
        boolean isYesterday = Utils.getTodayInitialDate(yesterdayCal
                .getTimeInMillis()) == Utils.getTodayInitialDate(c.getTimeInMillis());

        // Yesterday plus two days is tomorrow, so one calendar serves both checks.
        yesterdayCal.add(Calendar.DATE, 2);
        boolean isTomorrow = Utils.getTodayInitialDate(yesterdayCal
                .getTimeInMillis()) == Utils.getTodayInitialDate(c.getTimeInMillis());
        if (istoday) {
            dateName.setText(getResources().getString(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.string.today_c));
        } else if (isYesterday) {
            dateName.setText(getResources().getString(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.string.yesterday));

        } else if (isTomorrow) {
            dateName.setText(getResources().getString(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.string.tommorrow));

        } else {
            // Utils.getFormatedDate receives seconds, so the milliseconds are divided by 1000.
            c.setTimeInMillis(timeMilies);
            String text = "" + Utils.getFormatedDate(c.getTimeInMillis() / 1000,
                    "dd/MM/yyyy");
            dateName.setText(text);
            MyLogger.println("today text is == " + text);
            c.add(Calendar.DATE, 1);

        }

        // Set before refreshView, which reads it for the stored calorie total and the step row.
        CaloriesTrackerMain.dateValue = timeMilies;

        datetime = Utils.getInitialTime(timeMilies, 1, 0, "NA");
        refreshView("calories 2");
        // Steps are requested last; their reply calls refreshView again.
        fetchMevoAutoSteps(timeMilies / 1000);

    }

    /**
     * Requests the automatic step count for one day; VolleyClient delivers the reply to
     * onServerResponseSuccess with the tag AutoFetch. mStep is cleared until that reply arrives.
     */
    public void fetchMevoAutoSteps(long startTime) {
        JSONObject postData = new JSONObject();
        mStep = 0;
        MyLogger.println("<<<< lelo steps ki value : ");
        try {
            postData.put("start_date", startTime);
            // End is start plus 86,100, one day of seconds less 300; e.g. start 1,000 gives end
            // 87,100. If building the JSON fails it is logged and the request still goes out with
            // what was added.
            postData.put("end_date", (startTime + (24 * 60 * 60 - 300)));
            postData.put("module", "steps");
            MyLogger.println("<<<< lelo steps ki value 0000 : " + postData.toString());
        } catch (Exception e) {
            MyLogger.println("<<<< lelo steps ki value exception : " + e);
        }

        client.makeRequest("https://srv.fitapp.example/api/v3.0/getAutoSteps", postData.toString(), "AutoFetch", false, VolleyClient.PromptTypes.None, "");
    }


    /**
     * Writes the screenshot and shares it by path; this path must match the folder and name that
     * saveScreenShort writes. Any failure is printed and swallowed.
     */
    public void shareMode() {
        try {
            saveScreenShort(expandedLayout);
            ShareHandler shareHandler = new ShareHandler(getActivity(), "1");
            shareHandler.share(Uri.fromFile(new File(FileReadWrite.getFolderPath(getActivity()) + "/ScreenShot/" + "Screen" + ".png")));

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Refills menuItems in a fixed order: breakfast (1), lunch (3), snacks (5), dinner (7), then
     * exercise (10), the bracketed numbers being the module codes passed on. The pedometer step
     * adds only to caloriesBurned and makes no card, so menuItems ends with five entries at
     * indexes 0 to 4; iteration 7 matches no case.
     */
    private void initMenuDetailItems() {
        if (menuItems != null && menuItems.size() > 0) {
            menuItems.clear();
        }

        for (int i = 1; i <= 7; i++) {

            switch (i) {

                case 1:
                    initBreakFast(1, this.getResources().getString(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.string.bf), 0);
                    break;
                case 2:
                    initBreakFast(3, this.getResources().getString(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.string.l), 0);
                    break;
                case 3:
                    initBreakFast(5, this.getResources().getString(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.string.s), 0);
                    break;
                case 4:
                    initBreakFast(7, this.getResources().getString(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.string.d), 0);
                    break;
                case 5:
                    initPedometer(this.getResources().getString(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.string.txtpedometer));
                    break;
                case 6:
                    initExercise(10, this.getResources().getString(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.string.e), 0);
                    break;

            }
        }

    }

    /**
     * Each meal's food list from its last load, kept so the click handlers can point addedFood at
     * the right meal.
     */
    private ArrayList<FoodAddedEntity> addedFoodBreakFast=new ArrayList<>();
    private ArrayList<FoodAddedEntity> addedFoodLunch=new ArrayList<>();
    private ArrayList<FoodAddedEntity> addedFoodDinner=new ArrayList<>();
    private ArrayList<FoodAddedEntity> addedFoodSnack= new ArrayList<>();

    /**
     * Loads the foods for one meal code in the day range, keeps the list in that meal's field,
     * turns each food into a row, and adds its calories to the meal's sum, to caloriesEaten and to
     * the section total text. With no food the item keeps no row list and a total of 0. Calories
     * go through Float.parseFloat, so a non-numeric value throws out of this method.
     */
    private void initBreakFast(int moduleType, String string, int icon) {

        // After initMenuDetailItems the static addedFood holds the dinner list, the last meal
        // loaded.
        addedFood = db.getFoodAdded(datetime, moduleType);
        if(moduleType==1)
            addedFoodBreakFast=addedFood;
        else if(moduleType==3)
            addedFoodLunch =addedFood;
        else if(moduleType==7)
            addedFoodDinner=addedFood;
        else if(moduleType==5)
            addedFoodSnack =addedFood;
        MenuDetailItems item = new MenuDetailItems();
        float totalCal = 0;
        item.setTitle(string);
        item.setIcon(icon);
        item.setShown(false);
        if (addedFood != null && addedFood.size() > 0) {
            item.setShown(true);
            listItemGroupList = new ArrayList<ListItemValue>();
            listItemGroupList.clear();
            for (int i = 0; i < addedFood.size(); i++) {

                ListItemValue lstItem;
                lstItem = new ListItemValue();
                lstItem.setKey(addedFood.get(i).getName());
                lstItem.setValue(addedFood.get(i).getCalories());
                lstItem.setQuantity(addedFood.get(i).getServing_size());
                lstItem.setQuantityUint(addedFood.get(i).getServing_size_unit());
                lstItem.setDbID(addedFood.get(i).getId());
                lstItem.setModuleType(moduleType);
                totalCal = totalCal + Float.parseFloat(addedFood.get(i).getCalories());
                listItemGroupList.add(lstItem);
                if (moduleType == 5) {
                    SnacksCal = SnacksCal + Float.parseFloat(addedFood.get(i).getCalories());
                } else if (moduleType == 7) {
                    dinnerCal = dinnerCal + Float.parseFloat(addedFood.get(i).getCalories());
                } else if (moduleType == 3) {
                    lunchCal = lunchCal + Float.parseFloat(addedFood.get(i).getCalories());
                } else if (moduleType == 1) {
                    breakfastCal = breakfastCal + Float.parseFloat(addedFood.get(i).getCalories());
                }
            }
            // Example: foods of 120 and 80.5 kcal give a section total of 200.5 and add 200.5 to
            // caloriesEaten.
            caloriesEaten += totalCal;
            item.setTotalCalories(Utils.formatString2Digit(totalCal) + " ");
            item.setValueList(listItemGroupList);
        }
        // Added even when empty, so the four meal cards keep indexes 0 to 3.
        menuItems.add(item);
    }

    /**
     * Reads the pedometer summary for the day of datetime[0]; its distance and duration become a
     * row and its calories are added to caloriesBurned. The item built here is not added to
     * menuItems.
     */
    private void initPedometer(String string) {


        PedoLogsEntity.PedoLogsDetail pedoSummary = new PedometerDaoImpl(getActivity()).getPedoSummary(PedometerDaoImpl.getDateDay(datetime[0]));
        MenuDetailItems item = new MenuDetailItems();


        item.setTitle(string);
        item.setShown(false);
        MyLogger.println("Pedometer summary main =" + pedoSummary);
        if (pedoSummary != null) {
            item.setShown(true);
            ArrayList<ListItemValue> listValue = new ArrayList<ListItemValue>();
            ListItemValue dummyentity = new ListItemValue();

            dummyentity.setKey(Utils.formatString(pedoSummary.getDistance()) + " km");
            dummyentity.setValue("" + Utils.getFormatedTime(pedoSummary.getDuration(), true, true, true));

            listValue.add(dummyentity);
            item.setTotalCalories(Utils.formatString2Digit(pedoSummary.getCalories()) + " ");
            item.setValueList(listValue);
            caloriesBurned = caloriesBurned + pedoSummary.getCalories();
        }
    }

    /**
     * Builds the exercise section from three sources for the day, listed in this order: added
     * exercises, workout diary entries and workout plans. Only added exercises carry calories, so
     * exerciseCal and caloriesBurned grow by their sum alone. It also creates workoutDB, which the
     * long-click handler uses later.
     */
    private void initExercise(int moduleType, String string, int icon) {

        MyLogger.println("<<<< yesterday fragment fetch 1111 : " + moduleType + "==" + string);
        ExerciseDaoImpl database = new ExerciseDaoImpl(getActivity());
        workoutDB = new WorkoutImpl(getActivity());
        ArrayList<ExerciseDetail> exerciseDetailsTemp = database.getAddedExercise(datetime, moduleType);
        MenuDetailItems item1 = new MenuDetailItems();

        ArrayList<WorkoutDiaryEntity> listWorkoutDiaryEntities = workoutDB.getDiaryData(datetime, "ALL");

        ArrayList<WorkoutPlan> listWorkoutPlans =  new WorkoutNewImpl(getActivity()).getAllDairyDataByTime(datetime);

        item1.setTitle(string);
        item1.setShown(false);
        item1.setIcon(icon);
        // The section counts as shown when any of the three sources has entries.
        if ((exerciseDetailsTemp != null && exerciseDetailsTemp.size() > 0)
                || (listWorkoutDiaryEntities != null && listWorkoutDiaryEntities.size() > 0)
                || (listWorkoutPlans != null && listWorkoutPlans.size() > 0)) {
            item1.setShown(true);


            ArrayList<ListItemValue> listItemDiary = new ArrayList<ListItemValue>();
            float totalCal = 0;
            for (int i = 0; i < exerciseDetailsTemp.size(); i++) {
                ListItemValue lstItem;
                lstItem = new ListItemValue();

                lstItem.setKey(exerciseDetailsTemp.get(i).getExerName());
                lstItem.setValue(exerciseDetailsTemp.get(i).getCalories());
                totalCal = totalCal + Float.parseFloat(exerciseDetailsTemp.get(i).getCalories());
                lstItem.setDbID(exerciseDetailsTemp.get(i).getId());
                lstItem.setModuleType(moduleType);
                listItemDiary.add(lstItem);
            }

            if (listWorkoutDiaryEntities != null && listWorkoutDiaryEntities.size() > 0) {
                for (int i = 0; i < listWorkoutDiaryEntities.size(); i++) {
                    ListItemValue listItemValue = new ListItemValue();
                    listItemValue.setKey(listWorkoutDiaryEntities.get(i).getName());
                    String sets = listWorkoutDiaryEntities.get(i).getSetsFactory().toString();
                    // Encoded as workout=<type>=<sets>, which MenuItemAdapter splits on = to
                    // rebuild the sets text.
                    listItemValue.setValue("workout="+listWorkoutDiaryEntities.get(i).getType() + "=" + sets);
                    listItemValue.setDbID(listWorkoutDiaryEntities.get(i).getId());
                    listItemValue.setModuleType(moduleType);
                    listItemDiary.add(listItemValue);
                    System.out.println("Sets String is == " + sets);
                    MyLogger.println("<<<< yesterday fragment fetch 1111 : " + listItemValue.toString());
                }
            }

            if (listWorkoutPlans != null && listWorkoutPlans.size() > 0) {
                for (int i = 0; i < listWorkoutPlans.size(); i++) {
                    ListItemValue listItemValue = new ListItemValue();
                    listItemValue.setKey(listWorkoutPlans.get(i).getPlanName());

                    String sets = listWorkoutPlans.get(i).getPlanDescription();
                    listItemValue.setValue(sets);
                    listItemValue.setDbID(listWorkoutPlans.get(i).getId());
                    listItemValue.setModuleType(moduleType);
                    // Plan rows keep their exercises so a tap can open the plan's history detail.
                    listItemValue.setPlanExercises(listWorkoutPlans.get(i).getPlanExercises());
                    listItemDiary.add(listItemValue);
                    System.out.println("Sets String is == " + sets);
                    MyLogger.println("<<<< yesterday fragment fetch 1111 : " + listItemValue.toString());
                }
            }
            // Replaced rather than added to, since there is one exercise section per day.
            exerciseCal = totalCal;
            item1.setTotalCalories(Utils.formatString2Digit(totalCal) + " ");
            item1.setValueList(listItemDiary);
            caloriesBurned = caloriesBurned + totalCal;
        }

        menuItems.add(item1);
    }

    /**
     * Each time the screen returns, rebuilds for the current day and requests automatic steps,
     * then clears AddFood.addedFood so its tip is handled by this one refresh.
     */
    @Override
    public void onResume() {
        super.onResume();

        // A dateValue below this limit is replaced by the current time and the day range
        // recomputed.
        if (WristMainItemListFragmentLatest.dateValue < 31568426000L) {
            MyLogger.println("Inside Special Case for calories = "+WristMainItemListFragmentLatest.dateValue);

            WristMainItemListFragmentLatest.dateValue = System.currentTimeMillis();
            datetime = MevoCalendar2.getInitialTime(WristMainItemListFragmentLatest.dateValue, 1, 0, "Food");
        }

        refreshView("onResume");
        fetchMevoAutoSteps(datetime[0]);
        AddFood.addedFood = null;

    }

    // 1 breakfast, 3 lunch, 5 snack, 7 dinner
    private int getMealType(int tag) {


        MyLogger.println("Position value ofr detail = "+tag);
        if (tag == 0) {
            return 1;
        } else if (tag == 1) {
            return 3;
        } else if (tag == 2) {
            return 5;
        } else if (tag == 3) {
            return 7;
        } else
            return 0;
    }

    /**
     * Turns the day's sums into the summary figures, the nutrient table and the ring angles, and
     * stores them in AppSharedData. Step calories follow the same rule as the step row in
     * getContainerView.
     */
    private void setProgressValues() {

        long[] date = MevoCalendar2.getInitialTime(CaloriesTrackerMain.dateValue, 1, 0, "Graph");

        int stepCalories;
        if (sharedData.getAutoStepCount() == 0 || sharedData.getAutoStepCount() < 20) {
            stepCalories = 0;
        } else {
            stepCalories = sharedData.getAutoStepCount() / 20;
        }
        if (stepCalories < 0)
            stepCalories = 0;

        cal_consumed.setText("" + Utils.formatString2Digit(caloriesEaten));
        // Burnt and step calories are added back to the allowance. Example: goal 2000, eaten 1000,
        // burned 200, 100 step calories: 2000 - 1000 + 300 = 1300 left.
        int remaining =(int) (totalCalorieToConsume - caloriesEaten
                + caloriesBurned + Integer.parseInt(stepCalories + ""));

        if (remaining < 0) {
            remaining = 0;

        }

        // The bar's progress is eaten plus burnt plus step calories, 1300 in the example above,
        // against a maximum equal to the goal.
        int consumed =(int) (caloriesEaten + caloriesBurned + Integer.parseInt(stepCalories + ""));

        leftCalories.setText("" + (remaining < 0 ? 0 : remaining));
        progressBarCalories.setMax(((int) totalCalorieToConsume));
        progressBarCalories.setProgress(consumed);
        // Table values are the eaten calories, truncated to int, times each nutrient's factor.
        setTableText(carbsvalue,(int) caloriesEaten, NutrientType.Carbs);
        setTableText(proteinvalue, (int)caloriesEaten, NutrientType.Protein);
        setTableText(fatsvalue, (int)caloriesEaten, NutrientType.Fats);
        setTableText(fibervalue,(int) caloriesEaten, NutrientType.Fiber);
        setTableText(sugarvalue,(int) caloriesEaten, NutrientType.Sugar);
        setTableText(cholestrolvalue,(int) caloriesEaten, NutrientType.Cholesterol);

        cal_left.setText("" + Utils.formatString2Digit((float) remaining));
        cal_burnt.setText("" + Utils.formatString2Digit(caloriesBurned + Integer.parseInt(stepCalories + "")));

        // angles (out of 360) for the consumed, remaining and burnt parts of the progress ring
        int consumedCalue = (int) ((360 / totalCalorieToConsume) * caloriesEaten);
        int burnt = (int) ((360 / totalCalorieToConsume) * (caloriesBurned + Integer.parseInt(stepCalories + "")));

        // Continuing the example: consumed 360/2000 × 1000 = 180, burnt 360/2000 × 300 = 54, and
        // 360 - 1300/2000 × 360 = 126 for the part no longer left.
        int consumed2 = 360 - (int) ((remaining / totalCalorieToConsume) * 360);
        MyLogger.println("<< == >> Calories burnt is init == " + totalCalorieToConsume + " value " + remaining + " total " + consumed2);
        // Clamped to 0-360 because remaining can exceed the goal when much is burnt, and a
        // remaining of 0 gives the full 360.
        if (consumed2 < 0) consumed2 = 0;
        if (consumed2 > 360) consumed2 = 360;
        MyLogger.println("<< == >> Calories burnt is == " + totalCalorieToConsume + " value " + remaining + " total " + consumed2);
        sharedData.setCaloriesBurnt(Utils.formatString2Digit(caloriesBurned + Integer.parseInt(stepCalories + "")));
        sharedData.setCaloriesConsumend(Utils.formatString2Digit(caloriesEaten));
        sharedData.setCaloriesRemaining(Utils.formatString2Digit((float) remaining));
        sharedData.setBurnCaloriesWithoutSteps(caloriesBurned);
        // Stored as consumed#left#burnt, e.g. 180#126#54.
        sharedData.setCaloriesProgress(consumedCalue+"#"+consumed2+"#"+burnt);
        MyLogger.println("Value of burnd calories are ===" + remaining + "===" + consumedCalue+"==="+totalCalorieToConsume+" ==== "+burnt);
    }

    /**
     * Nutrients that setTableText can format.
     */
    enum NutrientType {
        Carbs,
        Fats,
        Protein,
        Sugar,
        Cholesterol,
        Sodium,
        Fiber
    }

    /**
     * Writes units times the nutrient's factor with g, or mg for cholesterol; sodium gets no unit.
     * Example: 800 eaten gives 400 for carbs and 120 for cholesterol before formatting.
     */
    private void setTableText(TextView view, int units, NutrientType type) {
        switch (type) {
            case Carbs:
                view.setText(Utils.formatString2Digit(scale_carbs * units)
                        + " g");
                break;
            case Protein:
                view.setText(Utils.formatString2Digit(scale_protein * units)
                        + " g");
                break;
            case Fats:
                view.setText(Utils.formatString2Digit(scale_fats * units)
                        + " g");
                break;
            case Sugar:
                view.setText(Utils.formatString2Digit(scale_sugar * units)
                        + " g");
                break;
            case Cholesterol:
                view.setText(Utils.formatString2Digit(scale_cholestrol * units)
                        + " mg");
                break;
            case Sodium:
                view.setText(Utils.formatString2Digit(scale_sodium * units));
                break;

            case Fiber:
                view.setText(Utils.formatString2Digit(scale_fiber * units)
                        + " g");
                break;
        }
    }



    /**
     * Returns the water total for the day of WristMainItemListFragmentLatest.dateValue. A stored
     * value may be a plain number, a ~#~-separated list whose last part is the total, or a JSON
     * array whose first element's value is taken; no record counts as 0.
     */
    public int refreshwatercount() {

        System.out.println("<<<< refresh water count 00 "+sharedData.getTotalWaterVol());
        waterDB = new WaterDaoImpl(getActivity());
        waterDetail = waterDB.getWaterDetailByDate(Utils.getTodayInitialDate(WristMainItemListFragmentLatest.dateValue));
        int total = 0;
        String waterVlaue = waterDetail != null ? waterDetail.getWaterVolume() :"0";
        if (waterVlaue != null && !waterVlaue.contains("{")) {
            // Example: 250~#~500 gives 500.
            if (waterVlaue.contains("~#~")) {

                String data[] = waterVlaue.split("~#~");
                if (data.length > 0)
                    total = Integer.parseInt(data[data.length - 1]);
            } else {
                total = Integer.parseInt(waterVlaue);

            }


        } else {

            try {
                // A parse failure is printed and the total stays 0.
                JSONArray jArray = new JSONArray(waterVlaue);
                ArrayList<WaterItemEntity> waterItem = new ArrayList<WaterItemEntity>();
                for (int i = 0; i < jArray.length(); i++) {
                    WaterItemEntity waterItemEntity = new WaterItemEntity();
                    waterItemEntity.setName(jArray.getJSONObject(i).getString("name"));
                    waterItemEntity.setValue(jArray.getJSONObject(i).getString("value"));
                    waterItem.add(waterItemEntity);

                }
                if (waterItem.size() > 0) {
                    total = Integer.parseInt(waterItem.get(0).getValue());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }


        return total;

    }


    /**
     * Full rebuild in a fixed order: zero the sums, reload menuItems from the stores, rebuild the
     * cards, then the summary. initContainer needs the fresh menuItems and caloriesEaten, and
     * setProgressValues runs last, after the sums are complete, replacing the left figure and
     * progress bar that initContainer set. from is handed to initContainer.
     */
    protected void refreshView(String from) {

        caloriesEaten = 0;
        caloriesBurned = 0;
        breakfastCal = 0;
        lunchCal = 0;
        dinnerCal = 0;
        SnacksCal = 0;
        BeveragesCal = 0;
        exerciseCal = 0;
        MyLogger.println("Inside yesterday fragment");

        // The store is created on demand if initView has not made it.
        if(db==null){
            db = new FatToFitDB(mActivity);
        }
        initMenuDetailItems();


        initContainer(from);
        setProgressValues();

    }

    /**
     * Draws a view into a new ARGB_8888 bitmap of the view's size: its background, or white when
     * there is none, then the view itself. scale is h / h, which is 1 for any nonzero height.
     */
    public static Bitmap getBitmapFromView(View view) {
        //Define a bitmap with the same size as the view
        int h = view.getHeight();
        int w = view.getWidth();
        float scale = (float) h / h;
        Bitmap scaledBitmap = Bitmap.createBitmap((int) (w * scale), (int) (h * scale), Bitmap.Config.ARGB_8888);
        //Bind a canvas to it
        Canvas canvas = new Canvas(scaledBitmap);
        //Get the view's background
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            //has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas);
        } else {
            //does not have background drawable, then draw white background on the canvas
            canvas.drawColor(Color.WHITE);
        }
        canvas.save();
        canvas.scale(scale, scale);
        // draw the view on the canvas
        view.draw(canvas);
        canvas.restore();
        //return the bitmap
        return scaledBitmap;
    }

    /**
     * Must be called before an options icon is tapped.
     */
    public void setListener(ClickCallback click) {
        this.myClick = click;
    }

    /**
     * Lets the host react when a section's options icon is tapped.
     */
    interface ClickCallback {
        void onMoreClick();
    }

    private void setInitValues() {

    }

    private void visibilityTodayLayout(int type) {
        try {
            MyLogger.println("<<<< visibility of todays layout : " + type);
            todaylayout.setVisibility(type);
        } catch (Exception e) {
            MyLogger.println("<<<< visibility of todays layout exception : " + e);
        }
    }

    /**
     * Handles the AutoFetch reply: the first parameter is compared with the request tag and the
     * second is parsed as the JSON array body. The first object's steps become mStep through
     * caloriesBurnt and the screen is rebuilt; an empty array changes nothing, and a parse failure
     * sets mStep to 0 and still rebuilds.
     */
    @Override
    public void onServerResponseSuccess(String response, String responseTag) throws Exception {

        if (response.equalsIgnoreCase("AutoFetch")) {
            if (responseTag != null) {
                MyLogger.println("<<<< lelo steps ki value 2222 : " + responseTag);
                try {
                    JSONArray response1 = new JSONArray(responseTag);
                    if (response1.length() > 0) {
                        mStep = caloriesBurnt(response1.getJSONObject(0).getInt("steps"));
                        refreshView("yesterdayServerResponse");
                    }
                } catch (Exception e) {
                    MyLogger.println("<<<< lelo steps ki value eexception : " + e);
                    mStep = 0;
                    refreshView("yesterdayServerResponse");
                }

            }
        }
    }

    // walking calories from body weight in kg and step count
    private int caloriesBurnt(int steps) {
        // Converts to kilograms when the user's unit is pounds, then computes weight × 0.708 ×
        // steps × 50 / 100000. Example: 70 kg and 10,000 steps give 247.8, returned as 247; 154 lb
        // becomes 69.85, cut to 69 kg.
        int bodyWeight = 60;
        float weight = UserDetailEntity.getWeight();
        if (UserDetailEntity.getInstance(getActivity()).getWeightunit().equalsIgnoreCase(AppConstants.poundUnit)){
            double poundWeight = weight ;
            weight = (float) (poundWeight * 0.453592);
        }

        bodyWeight = (int)weight;
        return (int) (((bodyWeight * METRIC_WALKING_FACTOR) * steps * (50)) / 100000);

    }

    @Override
    public void onServerResponseError(String error, String Url) {

    }

    /**
     * One section card's data: title, whether it has entries, the formatted calorie total (0 by
     * default) and its rows.
     */
    class MenuDetailItems implements Serializable {
        String title;
        boolean isShown = false;
        String totalCalories = "0";
        private int icon;

        /**
         * Null until rows are set; getContainerView replaces null with an empty list.
         */
        ArrayList<ListItemValue> valueList;

        public boolean isShown() {
            return isShown;
        }

        public void setShown(boolean isShows) {
            this.isShown = isShows;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTotalCalories() {
            return totalCalories;
        }

        public void setTotalCalories(String totalCalories) {
            this.totalCalories = totalCalories;
        }

        public ArrayList<ListItemValue> getValueList() {
            return valueList;
        }

        public void setValueList(ArrayList<ListItemValue> listItemGroupList) {
            this.valueList = listItemGroupList;
        }

        public int getIcon() {
            return icon;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }

    }

    /**
     * One row in a section: display key, value (calories, duration text or the encoded workout),
     * serving, store id, module code and, for plan rows, the plan's exercises.
     */
    public class ListItemValue {
        private String key;
        private String value;
        private String quantity;
        private String quantityUint;
        private long dbID;
        /**
         * 1, 3, 5 or 7 for meal rows and 10 for exercise rows; the step row also carries 10.
         */
        private int moduleType;

        private ArrayList<PlanExercise> planExercises;

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getQuantityUint() {
            return quantityUint;
        }

        public void setQuantityUint(String quantityUint) {
            this.quantityUint = quantityUint;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public long getDbID() {
            return dbID;
        }

        public void setDbID(long dbID) {
            this.dbID = dbID;
        }

        public int getModuleType() {
            return moduleType;
        }

        public void setModuleType(int moduleType) {
            this.moduleType = moduleType;
        }

        /**
         * JSON form of the row, used in log output.
         */
        @Override
        public String toString() {
            Gson gson = new Gson();
            return gson.toJson(this);
        }

        public ArrayList<PlanExercise> getPlanExercises() {
            return planExercises;
        }

        public void setPlanExercises(ArrayList<PlanExercise> planExercises) {
            this.planExercises = planExercises;
        }
    }

    /**
     * Joins set strings for display: push-ups with ' x ' and a reps suffix, weights with ' , '
     * behind a Weight x Reps prefix, planks with ' , ' and an (hr min sec) suffix. Any other type
     * gives an empty string.
     */
    private String getWorkoutFormatedValue(String key, ArrayList<String> itemKeyList) {

        String workoutText = "";

        // Example: ' 12' and ' 10' give ' 12 x  10  reps'.
        if (key.equalsIgnoreCase("pushup")) {
            for (String text : itemKeyList) {
                if (workoutText.length() == 0) {
                    workoutText = text;
                } else {
                    workoutText = workoutText + " x " + text;
                }
            }
            workoutText = workoutText + "  reps";
        } else if (key.equalsIgnoreCase("weight")) {
            // Example: (20 x 10) and (25 x 8) give 'Weight x Reps (20 x 10) , (25 x 8)'.
            for (String text : itemKeyList) {
                if (workoutText.length() == 0) {
                    workoutText = text;
                } else {

                    workoutText = workoutText + " , " + text;
                }
            }
            workoutText = "Weight x Reps " + workoutText;
        } else if (key.equalsIgnoreCase("plank")) {
            for (String text : itemKeyList) {
                if (workoutText.length() == 0) {
                    workoutText = text;
                } else {
                    workoutText = workoutText + " , " + text;
                }
            }
            workoutText = workoutText + "    (hr min sec)";
        }

        return workoutText;
    }

    /**
     * Sets the list's height to the sum of every row's measured height plus the dividers between
     * rows, so the whole list shows inside the page's ScrollView. Example: three rows of 100 px
     * with 2 px dividers give 300 + 4 = 304.
     */
    private void setListHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }
        int listviewelement_width = listView.getMeasuredWidth();
        int totalHeight = 0;
        View v = null;

        for (int i = 0; i < listAdapter.getCount(); i++) {
            v = listAdapter.getView(i, null, listView);
            v.measure(View.MeasureSpec.makeMeasureSpec(listviewelement_width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += v.getMeasuredHeight();
            Log.w("HEIGHT" + i, String.valueOf(totalHeight));

        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);

        listView.requestLayout();
    }

    /**
     * Offset built by initContainer: card height up to the reminder's section plus the list's
     * screen y, or the height of all cards; getListScrollDistance returns it.
     */
    int scrollHeight = 0;

    /**
     * Measures rows 0 to pos + 1, ignoring failures for rows that do not exist, and returns the
     * scrollHeight field as initContainer has built it so far; the measuring does not change that
     * value. With pos -1 only row 0 is measured.
     */
    private int getListScrollDistance(int pos, ListView listView) {

        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return 0;
        }
        int listviewelement_width = listView.getMeasuredWidth();
        View v = null;
        for (int i = 0; i <= pos + 1; i++) {
            try {
                v = listAdapter.getView(i, null, listView);
                v.measure(View.MeasureSpec.makeMeasureSpec(listviewelement_width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                Log.w("scrollHeight" + i, String.valueOf(scrollHeight));
            } catch (Exception e) {
            }
        }
        return scrollHeight;
    }

    /**
     * Makes the allowance field editable as a bare number: a tap strips kcal, the watcher caps
     * plain input at six characters, and Done restores the suffix, hides the keyboard and saves a
     * value of 1200 or more.
     */
    private void editTextSetter(final EditText edittext) {

        edittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edittext.setCursorVisible(true);
                String value = edittext.getText().toString().replace(" kcal", "");
                edittext.setText(value);
                edittext.setSelection(edittext.getText().length());
            }
        });


        // Returning false from onCreateActionMode keeps the text selection menu from appearing, so
        // copy and paste are not offered.
        edittext.setCustomSelectionActionModeCallback(new ActionMode.Callback() {

            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            public void onDestroyActionMode(ActionMode mode) {
            }

            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }
        });





        edittext.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                System.out.println("HomeActivity.onTextChanged " + s.length() + " count " + count + " before " + before);
                if(!s.toString().contains(" kcal")) {
                    // Text with the kcal suffix is skipped, so the filled-in goal is not cut.
                    // Setting the trimmed text calls this again with six characters, which stops
                    // there, and six digits keep the later parse within int range.
                    if (s.length() > 6) {
                        edittext.setText(s.toString().substring(0, 6));
                        Toast.makeText(getActivity(), "Max 6 digit", Toast.LENGTH_SHORT).show();
                        edittext.setSelection(edittext.getText().length());
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    System.out.println("HomeActivity.onTextChanged");
                    // On Done the suffix is restored and the keyboard hidden. An empty or
                    // non-numeric entry is treated like a value under 1200.
                    String value = edittext.getText().toString().replace(" kcal", "");
                    edittext.setText(value + " kcal");
                    InputMethodManager in = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                    in.hideSoftInputFromWindow(edittext.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    edittext.setCursorVisible(false);
                    int enteredValue;
                    try {
                        enteredValue = Integer.parseInt(value);
                    } catch (NumberFormatException e) {
                        enteredValue = 0;
                    }
                    // Example: 1199 shows the warning and saves nothing; 1500 is saved.
                    if(enteredValue<1200){
                        Toast.makeText(getActivity(), "this should greated than 1200", Toast.LENGTH_SHORT).show();
                    }else {
                        // The goal is saved in both AppSharedData and UserDetailEntity, then
                        // totalCalorieToConsume is reloaded from them by the same rule as
                        // initView.
                        sharedData.setTotalCalories(Integer.parseInt(value));
                        UserDetailEntity.getInstance(getActivity()).setMycalories(Integer.parseInt(value));

                        if (UserDetailEntity.getInstance(getActivity()).getMycalories() == 0) {
                            totalCalorieToConsume = sharedData.getTotalCalories();
                        } else {
                            totalCalorieToConsume = UserDetailEntity.getInstance(getActivity()).getMycalories();
                        }

                        // The rebuild runs on the main looper 2000 ms later.
                        android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshView("calories_change");
                            }
                        }, 2000);

                    }
                    handled = true;
                }
                return handled;
            }
        });

    }

}
