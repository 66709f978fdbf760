/*
 * Hosts one modal Dialog at a time on a title-less Activity and hands the user's answer back to
 * the screen that launched it. onCreate reads the "promptTypes" extra and several optional text
 * extras, calls the matching builder, and shows the Dialog it returns. Each builder inflates its
 * own layout and wires its listeners; the handlers end with setResult and finish, or write
 * straight into the UserDetailEntity singleton or a preference helper. The wheel prompts for
 * height, weight, ideal weight, age and body measures share one set of fields: a setup method sets
 * MIN/MAX bounds and default wheel indexes, initforClock builds the adapters from them, and
 * onDoneClick maps the chosen indexes back to real values with the same offsets, all steered by
 * the "from" extra.
 */
package com.dravavik.bledemo.dravavik;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.demo.spinnerwheel.AbstractWheel;
import com.demo.spinnerwheel.OnWheelScrollListener;
import com.demo.spinnerwheel.adapters.AbstractWheelTextAdapter;
import com.demo.spinnerwheel.adapters.NumericWheelAdapter;
import com.mitano.AddRecipePrompt;
import com.quaneno.CaloriesTrackerMain;
import com.quaneno.FatToFitDB;
import com.quaneno.FoodAddedEntity;
import com.quaneno.FoodSearchNew;
import com.google.gson.Gson;
import com.syrofen.activities.MegoUserEventLogger;
import com.syrofen.activities.ProfileDetailsResponse;
import com.dravavik.dao.UserDaoImpl;
import com.dravavik.userlogin.UserDetailEntity;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

/**
 * The activity's own window only shows a background layout; the visible prompt is a separate
 * Dialog owned by it, so closing the prompt does not end the activity unless a handler also calls
 * finish.
 */
public class TwoButtonDialog extends Activity{


    /**
     * Title, body and button views of whichever two_button_dialog-based prompt is built. Every
     * such builder reassigns them to its own dialog's views, which works because one activity
     * instance builds at most one dialog.
     */
    TextView txtTitle;
    TextView txtDescription;
    TextView txtOk;
    TextView txtCancel;
    /**
     * Radio groups and buttons of the activity-level and weight-per-week prompts. They are kept as
     * fields so the check listeners can compare the checked id with each button's id.
     */
    RadioGroup activity,weight;
    RadioButton sedentary,active,lowActive,intenseActive,one,two,three,four;
    /**
     * Text extras read in onCreate. When the caller sends no button text, the button labels fall
     * back to "Ok" and "Cancel"; title and desc have no fallback.
     */
    String title = "",desc = "",buttonOne = "", buttonTwo = "";
    /**
     * Names the value a wheel or name prompt edits, such as "height", "age" or "chest".
     * onUnitHeaderChange, onDoneClick, mClick and onCreateEditNameDialog all branch on it ignoring
     * case, so a caller must send one of the names those methods test.
     */
    String from ="";

    /**
     * Flags flipped by the wheel scroll listener that initforClock builds, while a wheel is being
     * dragged.
     */
    private boolean timeChanged = false;
    private boolean timeScrolled = false;

    /**
     * Views of the filluserdata_dialog wheel prompt. They are looked up in
     * onCreateFillDataPromptDialog and then used by the setup methods, onUnitHeaderChange and
     * mClick.
     */
    TextView cancel,done,titleTextView, unitHeader1, unitHeader2,valueUnit1,valueUnit2;
    /**
     * Compared by view id in sedentryClick, where each one picks a duration extra of 15, 30, 45 or
     * 60.
     */
    TextView size100,size250,size350,size500;
    /**
     * Which unit toggle is active: 1 for the left header (kg, feet or inches) and 2 for the right
     * one (lbs or cm). Only onUnitHeaderChange sets it, and onDoneClick reads it to choose the
     * conversion.
     */
    int selectedUnit = 1;
    /**
     * Inclusive bounds of the two wheels. Every setup method and onUnitHeaderChange overwrite
     * them, and a change only takes effect when initforClock next builds the adapters. Index 0 of
     * a wheel shows its MIN value, which is the offset that onDoneClick adds back.
     */
    int MIN_VALUE1 = 1;
    int MAX_VALUE1 = 8;
    int MIN_VALUE2 = 1;
    int MAX_VALUE2 = 8;
    /**
     * Starting positions of the wheels, given as indexes rather than values. With MIN_VALUE1 at 1,
     * an age of 21 needs index 20.
     */
    int value1Default,value2Default;
    /**
     * Containers of the wheel and gender prompts. iv_male and iv_female are the tappable areas
     * that hold each gender icon and label.
     */
    LinearLayout dialog_layout,unitHeaderLayout, iv_male,iv_female;
    AbstractWheel value1, value2;
    /**
     * Preference helpers created in onCreate before any builder runs. The nutrient prompt reads
     * sharedData, and onDoneClick writes body measures through settingShared.
     */
    AppSharedData sharedData;
    SettingSharedData settingShared;

    /**
     * Inputs of the name, nutrient, food and number prompts. etFoodName is used by both the
     * add-food and the enter-name dialogs, and each of them binds it to its own view.
     */
    EditText edit_name;
    EditText etFoodName;
    EditText etEnterCalories;
    TextView txtCancelName;
    TextView txtDoneName;

    /**
     * Title and body of the help prompt, filled from string resources chosen by currentInfoTypes.
     */
    TextView descView;
    TextView titleView;
    float scale_carbs =((float) 0.5);
    float scale_protein =((float) 0.2);
    float scale_fats =((float) 0.3);
    /**
     * Activity label from the "activity" extra. It is matched against the radio buttons' visible
     * texts to preselect one of them.
     */
    String initialActivity = "";
    ImageView male,female;
    TextView male_text,female_text;
    /**
     * The chosen prompt. onCreate replaces this default with the extra's value and treats a null
     * from a missing extra like TwoButton.
     */
    promptTypes current = promptTypes.TwoButton;
    /**
     * Nutrient edited by the nutrient prompt. onCreate overwrites this default with the extra, so
     * it is null when the caller sends none.
     */
    nutriTypes currentNutriTypes=nutriTypes.Protein;

    /**
     * Button and close icon of the EchronicsPrompt dialog.
     */
    Button get_download;

    ImageView cancel_propmt;

    /**
     * Sent by callers as the serializable extra "promptTypes". onCreate compares it with the
     * constants in turn to pick the builder to show.
     */
    public enum promptTypes {
                            TwoButton,
                            Gender,
                            FillDataPrompt,
                            EchronicsPrompt,
                            ActivityLevelPrompt,
                            WeightPerWeekPrompt,
                            EditNamePrompt,
                            MyNutrients,
                            Sedentry,
                            Help,
                            BodyStatPrompt,
                            OneButton,
                            AddFood,
                            RunTracker,
                            TwoButtonWithDontShow,
                            EnterName,
                            WaterLogDialog,
                            EnterNumber,
                            EnterNewFeed
                            };
    /**
     * Selects which value onCreateNutrientDialog edits: the calorie target or the amount of one
     * nutrient.
     */
    public enum nutriTypes {
                            Totalcalories,
                            Protein,
                            Carbs,
                            Fats};
    /**
     * Selects the title and text pair that onCreateHelpPrompt shows. Constants with no branch
     * there keep the layout's own texts.
     */
    public enum infoTypes {
                            lost_info,
                            light_info,
                            gesture_info,
                            time_info,
                            rem_info,
                            message_info,
                            run_info,
                            sleep_info,
                            autosleep_info,
                            systolic,
                            dialostic

    };

    /**
     * Help topic taken from the "currentInfoTypes" extra. onCreateHelpPrompt reads it again
     * itself.
     */
    public infoTypes currentInfoTypes=infoTypes.lost_info;
    /**
     * Calorie target read from UserDetailEntity when the nutrient prompt opens. The default
     * nutrient amounts are derived from it.
     */
    int totalCalorieToConsume;
    /**
     * Static, so other screens can read them after this activity closes. mClick stores the raw
     * wheel indexes here when the wheel prompt is confirmed.
     */
    public static String feet;
    public static String inch;
    /**
     * Last level picked in the activity-level prompt, holding the same label that is passed to
     * UserDetailEntity. It starts as "Sedentry".
     */
    public static String activityLevel ="Sedentry";
    /**
     * Last weight-per-week choice as text, such as "0.50" or "1.10". The weight-per-week prompt
     * sets it before parsing it to a float.
     */
    public static String weightPerWeek;
    public static String initial;

    /**
     * Gender from the "gender" extra. Only "Male" or "Female", in any case, highlights an icon.
     */
    String initialGender = "";
    

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Must come before setContentView, because a window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // The activity only shows this background; every prompt is a separate Dialog drawn over
        // it.
        setContentView(R.layout.two_button_background);
        System.out.println("TwoButtonDialog.onCreate>>>>");
        // getExtras() returns null when the launching intent carries no extras, so every caller
        // has to attach at least one. A missing "from" becomes an empty string, which matches none
        // of the branches that test it.
        from = getIntent().getExtras().getString("from","");
        title = getIntent().getExtras().getString("title");
        System.out.println("<<<< onCreateDialog title>>>>>: "+title);
        desc = getIntent().getExtras().getString("message");
        // Label fallbacks used when the caller sends no button text.
        buttonOne = getIntent().getExtras().getString("buttonOne","Ok");
        buttonTwo = getIntent().getExtras().getString("buttonTwo", "Cancel");
        // Both helpers are built before any dialog, because builders and click handlers use them.
        sharedData=new AppSharedData(this);
        settingShared=new SettingSharedData(this);

        // A missing extra yields null, not an exception; only a value of another type under one of
        // these keys throws ClassCastException. If the first cast throws, the catch resets current
        // to TwoButton and the nutrient and info extras are never read, so those fields keep their
        // declared defaults.
        try {
            System.out.println("<<<< onCreateDialog 1111");
            current  = (promptTypes) getIntent().getSerializableExtra("promptTypes");
            currentNutriTypes  = (nutriTypes) getIntent().getSerializableExtra("nutriTypes");
            currentInfoTypes  = (infoTypes) getIntent().getSerializableExtra("currentInfoTypes");
        } catch (Exception e) {
            System.out.println("<<<< onCreateDialog 1111 e : "+e);
            current = promptTypes.TwoButton;
        }

        System.out.println("<<<< onCreateDialog 2222 : "+current);

        // At most one builder runs per launch. A null prompt type, from a missing extra, gets the
        // plain two-button dialog.
        if (current == promptTypes.TwoButton || current == null)
            onCreateDialog().show();
        else if (current == promptTypes.Gender)
        onCreateGenderDialog().show();
        else if (current==promptTypes.FillDataPrompt){
            // Read again without a fallback, so the wheel prompt gets the caller's value as sent.
            // onCreateFillDataPromptDialog chooses its setup method from it.
            from = getIntent().getExtras().getString("from");
            onCreateFillDataPromptDialog(from).show();
        }
        else if (current==promptTypes.EditNamePrompt)
            onCreateEditNameDialog().show();
        else if (current==promptTypes.ActivityLevelPrompt)
            onCreateActivityLevelDialog().show();
        else if (current==promptTypes.WeightPerWeekPrompt)
            onCreateWeightperWeekDialog().show();
        else if (current==promptTypes.MyNutrients)
            onCreateNutrientDialog().show();
        else if (current==promptTypes.Help)
            onCreateHelpPrompt().show();
        else if(current==promptTypes.OneButton)
            onCreateChallengeCompleteDialog().show();
        else if(current==promptTypes.AddFood)
            onCreateAddFoodDialog().show();
        else if(current==promptTypes.EnterName)
            onAddNameNewDialog().show();
        else if(current==promptTypes.RunTracker)
            onCreateRunTrackerDialog().show();
        else if(current==promptTypes.TwoButtonWithDontShow)
            onCreateDialogWithDontShow().show();
        else if(current==promptTypes.BodyStatPrompt){
            from = getIntent().getExtras().getString("from");

        }
        else if(current==promptTypes.EnterNumber)
            onAddNumberDialog().show();
        else if(current==promptTypes.EnterNewFeed)
            onNewsFeedDialog().show();
        else if(current==promptTypes.EchronicsPrompt)
            createDialogEchronicsBand().show();
    }

    /**
     * Only reached when no dialog holds focus, because a showing Dialog takes the back key and
     * cancels itself. Finishing without setResult leaves the caller with RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Plain confirm prompt built from title, desc and the two labels. OK replies RESULT_OK with an
     * empty Intent; the second button, back and outside taps close the activity without data.
     */
    protected Dialog onCreateDialog() {
        final Dialog dialog = new Dialog(TwoButtonDialog.this);
        // requestFeature on the dialog window has to run before setContentView, for the same
        // reason as in onCreate.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.two_button_dialog);
        dialog.setTitle("");
        // Copies the current window attributes so only the size changes: the dialog spans the full
        // screen width and is as tall as its content. The other full-width builders repeat this
        // step.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        txtOk = (TextView) dialog.findViewById(R.id.txtOk);
        txtCancel = (TextView) dialog.findViewById(R.id.txtCancel);
        txtDescription = (TextView) dialog.findViewById(R.id.txtDescription);
        txtTitle = (TextView) dialog.findViewById(R.id.txtTitle);

        System.out.println("<<<< onCreateDialog 3333");

        // The null checks keep the layout's own text when the caller sent no title or message.
        if(title!=null)
            txtTitle.setText(title);

        if(desc!=null)
            txtDescription.setText(desc);

        if(buttonOne!=null)
            txtOk.setText(buttonOne);

        if(buttonTwo!=null)
            txtCancel.setText(buttonTwo);

        // Lets a tap outside the dialog cancel it, which routes to the cancel listener below.
        dialog.setCanceledOnTouchOutside(true);

        txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent value = new Intent();
                // setResult has to come before finish, because finish hands the current result
                // over to the caller.
                setResult(Activity.RESULT_OK, value);
                finish();
                // Dismissing the dialog keeps it from still being attached to the activity's
                // window when the activity is destroyed.
                dialog.dismiss();
            }
        });


        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(Activity.RESULT_CANCELED);
                finish();
                dialog.dismiss();
            }
        });

        // Runs on back and on outside taps, and ends the prompt without an OK result.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                finish();
                setResult(Activity.RESULT_CANCELED);
                dialog.dismiss();
            }
        });

        return dialog;
    }

    /**
     * Confirm prompt that also shows the cbShowAgain checkbox. The OK reply carries the box's
     * state as the boolean extra "dontshow"; nothing is stored here, so the caller decides what to
     * keep.
     */
    protected Dialog onCreateDialogWithDontShow() {
        final Dialog dialog = new Dialog(TwoButtonDialog.this);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.two_button_dialog);
        dialog.setTitle("");
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        txtOk = (TextView) dialog.findViewById(R.id.txtOk);
        txtCancel = (TextView) dialog.findViewById(R.id.txtCancel);
        txtDescription = (TextView) dialog.findViewById(R.id.txtDescription);
        txtTitle = (TextView) dialog.findViewById(R.id.txtTitle);
        // Declared final so the OK listener can read the box's state at click time.
        final CheckBox cbShowAgain=(CheckBox)dialog.findViewById(R.id.cbShowAgain);
        System.out.println("<<<< onCreateDialog 3333");
        // Made visible here and in the run-tracker prompt; the other two_button_dialog prompts
        // leave it as the layout defines it.
        cbShowAgain.setVisibility(View.VISIBLE);

        if(title!=null)
            txtTitle.setText(title);

        if(desc!=null)
            txtDescription.setText(desc);

        if(buttonOne!=null)
            txtOk.setText(buttonOne);

        if(buttonTwo!=null)
            txtCancel.setText(buttonTwo);

        dialog.setCanceledOnTouchOutside(true);

        txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent value = new Intent();
                Bundle extras = new Bundle();
                // true when the box is ticked at the moment OK is pressed.
                extras.putBoolean("dontshow",cbShowAgain.isChecked());
                value.putExtras(extras);
                setResult(Activity.RESULT_OK, value);
                finish();
                dialog.dismiss();
            }
        });


        // The second button returns no extra, so the caller gets no checkbox state on this path.
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(Activity.RESULT_CANCELED);
                finish();
                dialog.dismiss();
            }
        });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                finish();
                setResult(Activity.RESULT_CANCELED);
                dialog.dismiss();
            }
        });

        return dialog;
    }

    /**
     * Single-button variant used for OneButton. The second button is hidden, so the prompt closes
     * through OK, which replies RESULT_OK with no data, or through a cancel.
     */
    protected Dialog onCreateChallengeCompleteDialog() {
        final Dialog dialog = new Dialog(TwoButtonDialog.this);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.two_button_dialog);
        dialog.setTitle("");
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        txtOk = (TextView) dialog.findViewById(R.id.txtOk);
        txtCancel = (TextView) dialog.findViewById(R.id.txtCancel);
        txtDescription = (TextView) dialog.findViewById(R.id.txtDescription);
        txtTitle = (TextView) dialog.findViewById(R.id.txtTitle);

        if(title!=null)
            txtTitle.setText(title);

        if(desc!=null)
            txtDescription.setText(desc);

        if(buttonOne!=null)
            txtOk.setText(buttonOne);

        // GONE, unlike INVISIBLE, also frees the space the button took.
        txtCancel.setVisibility(View.GONE);

        txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(Activity.RESULT_OK);
                finish();
                dialog.dismiss();
            }
        });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                finish();
                setResult(Activity.RESULT_CANCELED);
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * One-button prompt for RunTracker that stores the checkbox choice itself instead of returning
     * it. A ticked box sets the dont-show flag in AppSharedData; an unticked box leaves whatever
     * was stored before.
     */
    protected Dialog onCreateRunTrackerDialog() {
        // A local AppSharedData built on the same context as the sharedData field. It is final
        // because the OK listener captures it.
        final AppSharedData mSharedData=new AppSharedData(TwoButtonDialog.this);
        final Dialog dialog = new Dialog(TwoButtonDialog.this);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.two_button_dialog);
        dialog.setTitle("");
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        txtOk = (TextView) dialog.findViewById(R.id.txtOk);
        txtCancel = (TextView) dialog.findViewById(R.id.txtCancel);
        txtDescription = (TextView) dialog.findViewById(R.id.txtDescription);
        txtTitle = (TextView) dialog.findViewById(R.id.txtTitle);
        final CheckBox cbShowAgain=(CheckBox)dialog.findViewById(R.id.cbShowAgain);
        cbShowAgain.setVisibility(View.VISIBLE);

        if(title!=null)
            txtTitle.setText(title);

        if(desc!=null)
            txtDescription.setText(desc);

        if(buttonOne!=null)
            txtOk.setText(buttonOne);

        txtCancel.setVisibility(View.GONE);

        txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only ever writes true; unticking never clears a flag set on an earlier launch.
                if(cbShowAgain.isChecked()){
                    mSharedData.setDontShow(true);
                }

                setResult(Activity.RESULT_OK);
                finish();
                dialog.dismiss();
            }
        });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                finish();
                setResult(Activity.RESULT_CANCELED);
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Quick food entry with a name and a calorie figure. Save does nothing until both fields hold
     * text. Without a chosen meal it hands over to AddRecipePrompt; otherwise it writes the food
     * straight into the diary database and returns to CaloriesTrackerMain.
     */
    protected Dialog onCreateAddFoodDialog() {

        final Dialog dialog = new Dialog(TwoButtonDialog.this);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.add_food_dialog);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        // The Save listener reads these fields at click time, after the user has typed.
        this.etFoodName = (EditText) dialog.findViewById(R.id.etFoodName);
        this.etEnterCalories = (EditText) dialog.findViewById(R.id.etEnterCalories);


        TextView txtSave = (TextView) dialog.findViewById(R.id.txtSave);
        txtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // matches("") is true only for an empty string, so a field holding only spaces
                // passes the check. The calorie text is stored as typed and is not parsed here.
                if(!etFoodName.getText().toString().matches("") && !etEnterCalories.getText().toString().matches("")){
                    // The dialog closes before the branch. On the database path the activity
                    // itself only finishes when the insert reports a positive row id.
                    dialog.dismiss();
                    // MEAL_TYPE is a static read from FoodSearchNew. A value of zero or below
                    // opens AddRecipePrompt with from "dashboardQuick" under request code 110.
                    if(FoodSearchNew.MEAL_TYPE<=0){
                        Intent intent = new Intent(TwoButtonDialog.this, AddRecipePrompt.class);
                        intent.putExtra("from","dashboardQuick");
                        startActivityForResult(intent, 110);
                    }else{
                        // The entity takes the meal type as text and a date equal to
                        // CaloriesTrackerMain.dateValue divided by 1000. Its nutrition gets
                        // category "user" and a serving of one "Serving".
                        FoodAddedEntity f = new FoodAddedEntity(etFoodName.getText().toString(),
                                etEnterCalories.getText().toString(), FoodSearchNew.MEAL_TYPE+"", CaloriesTrackerMain.dateValue / 1000L);

                        FoodAddedEntity.FoodNutrition foodNutrition = f.new FoodNutrition();
                        foodNutrition.setCategory("user");
                        f.setNutrition(foodNutrition);
                        f.setServing_size("1");
                        f.setServing_size_unit("Serving");
                        FatToFitDB fatDb = new FatToFitDB(TwoButtonDialog.this);
                        // inserFoodAdded returns the new row id. Only a positive id counts as
                        // success, which logs the "LogDiary" event and opens CaloriesTrackerMain.
                        long inertedID = fatDb.inserFoodAdded(f, true, false, "foodOption");
                        if (inertedID > 0) {
                            MegoUserEventLogger.initializeEvent(TwoButtonDialog.this, "LogDiary");

                            Intent intent = new Intent(TwoButtonDialog.this, CaloriesTrackerMain.class);
                            // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing
                            // CaloriesTrackerMain in the task instead of stacking another copy on
                            // top.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }
                    }
                }

            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                finish();
                setResult(Activity.RESULT_CANCELED);
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * EnterName prompt. A non-empty name is written to the UserDetailEntity singleton, saved
     * through UserDaoImpl, copied into the cached profile JSON, and returned to the caller under
     * "name".
     */
    protected Dialog onAddNameNewDialog() {

        final Dialog dialog = new Dialog(TwoButtonDialog.this);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.enter_name_dialog);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        this.etFoodName = (EditText) dialog.findViewById(R.id.etFoodName);

        TextView txtSave = (TextView) dialog.findViewById(R.id.txtSave);
        txtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!etFoodName.getText().toString().matches("")){
                    dialog.dismiss();
                    UserDaoImpl userDaoImpl = new UserDaoImpl(TwoButtonDialog.this);
                    // The singleton is updated first, so updateUserDetail saves an entity that
                    // already holds the new name.
                    UserDetailEntity.getInstance(TwoButtonDialog.this).setName(etFoodName.getText().toString());
                    userDaoImpl.updateUserDetail(UserDetailEntity.getInstance(TwoButtonDialog.this));
                    // The cached profile is kept as JSON in AppSharedData. It is parsed into
                    // ProfileDetailsResponse, given the new firstname, and written back so the
                    // cache matches the database.
                    String data = new AppSharedData(TwoButtonDialog.this).getMeUserDetail();
                    ProfileDetailsResponse profileDetailsResponse = new Gson().fromJson(data,ProfileDetailsResponse.class);
                    profileDetailsResponse.firstname = etFoodName.getText().toString();
                    new AppSharedData(TwoButtonDialog.this).setMeUserDetail(new Gson().toJson(profileDetailsResponse),"EditprofilemainNew1234s");
                    Intent intent = new Intent();
                    intent.putExtra("name",etFoodName.getText().toString());
                    setResult(RESULT_OK,intent);
                    finish();
                }

            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {

                // Closes the dialog and the activity with no data.
                setResult(Activity.RESULT_CANCELED);
                dialog.dismiss();
                finish();
            }
        });
        return dialog;
    }

    /**
     * Asks for a number and shows the stored phone number as a hint. Any non-empty text is
     * returned as the "number" extra without any check for digits; nothing is saved here, so
     * storing it is the caller's job.
     */
    protected Dialog onAddNumberDialog() {

        final AppSharedData sharedData = new AppSharedData(TwoButtonDialog.this);
        final Dialog dialog = new Dialog(TwoButtonDialog.this);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.enter_number_dialog);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

       final EditText etNumber = (EditText) dialog.findViewById(R.id.etNumber);
        TextView txtSave = (TextView) dialog.findViewById(R.id.txtnumberSave);

        // Only a hint: it shows the stored number without filling the field, so Save still needs
        // the user to type one.
        etNumber.setHint(sharedData.getPhoneNumber());

        txtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!etNumber.getText().toString().matches("")){
                    dialog.dismiss();
                    Intent intent = new Intent();
                    intent.putExtra("number",etNumber.getText().toString());
                    setResult(RESULT_OK,intent);
                    finish();
                }

            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {

                setResult(Activity.RESULT_CANCELED);
                dialog.dismiss();
                finish();
            }
        });
        return dialog;
    }

    /**
     * Same flow as onAddNumberDialog on the dialog_news_feed layout, which uses the same view ids.
     * The typed text also comes back under "number".
     */
    protected Dialog onNewsFeedDialog() {

        final AppSharedData sharedData = new AppSharedData(TwoButtonDialog.this);
        final Dialog dialog = new Dialog(TwoButtonDialog.this);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_news_feed);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        final EditText etNumber = (EditText) dialog.findViewById(R.id.etNumber);
        TextView txtSave = (TextView) dialog.findViewById(R.id.txtnumberSave);

        etNumber.setHint(sharedData.getPhoneNumber());

        txtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!etNumber.getText().toString().matches("")){
                    dialog.dismiss();
                    Intent intent = new Intent();
                    intent.putExtra("number",etNumber.getText().toString());
                    setResult(RESULT_OK,intent);
                    finish();
                }

            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {

                setResult(Activity.RESULT_CANCELED);
                dialog.dismiss();
                finish();
            }
        });
        return dialog;
    }

    /**
     * Gender picker. The "gender" extra preselects an icon, and a tap on either side writes "Male"
     * or "Female" into the UserDetailEntity singleton and replies RESULT_OK with no data, so the
     * caller reads the choice from the entity.
     */
    private Dialog onCreateGenderDialog() {
        final Dialog dialog = new Dialog(TwoButtonDialog.this);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.gender_dialog);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);


        // The whole icon-and-label area takes the tap, not just the image.
        iv_male = (LinearLayout) dialog.findViewById(R.id.iv_male);
        iv_female = (LinearLayout) dialog.findViewById(R.id.iv_female);
        male = (ImageView) dialog.findViewById(R.id.male);
        female = (ImageView) dialog.findViewById(R.id.female);

        male_text = (TextView) dialog.findViewById(R.id.male_text);
        female_text = (TextView) dialog.findViewById(R.id.female_text);



        initialGender = getIntent().getStringExtra("gender");
        // Compared ignoring case. Any other value, or a missing extra, leaves both icons
        // unselected.
        if (initialGender!=null) {
            if (initialGender.equalsIgnoreCase("Male")) {
                male.setImageResource(R.drawable.profile_male_s);
                male_text.setTextColor(getResources().getColor(R.color.yescolor));
            } else if (initialGender.equalsIgnoreCase("Female")) {
                female.setImageResource(R.drawable.profile_female_s);
                female_text.setTextColor(getResources().getColor(R.color.yescolor));
            }
        }
        iv_male.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // The entity is the only place the choice is kept. The icon and colour changes
                // just before finish only show while the activity closes.
                UserDetailEntity.getInstance(TwoButtonDialog.this).setGender("Male");
                male.setImageResource(R.drawable.profile_male_s);
                male_text.setTextColor(getResources().getColor(R.color.yescolor));
                female.setImageResource(R.drawable.profile_female);
                female_text.setTextColor(getResources().getColor(R.color.text_grey_color));
                setResult(RESULT_OK);
                finish();
                dialog.dismiss();

            }
        });

        iv_female.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                UserDetailEntity.getInstance(TwoButtonDialog.this).setGender("Female");
                male.setImageResource(R.drawable.profile_male);
                male_text.setTextColor(getResources().getColor(R.color.text_grey_color));
                female.setImageResource(R.drawable.profile_female_s);
                female_text.setTextColor(getResources().getColor(R.color.yescolor));
                setResult(RESULT_OK);
                finish();
                dialog.dismiss();

            }
        });

        // A cancel leaves the entity's gender unchanged.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {

                finish();
                setResult(Activity.RESULT_CANCELED);
                dialog.dismiss();
            }
        });

        return dialog;
    }

    /**
     * Wheel prompt for height, weight, ideal weight, age and body measures. fromType picks a setup
     * method that sets the title, visible wheels, bounds and default indexes. Done goes through
     * mClick to onDoneClick, which converts the indexes back.
     */
    private Dialog onCreateFillDataPromptDialog(String fromType) {
        final Dialog dialog = new Dialog(TwoButtonDialog.this);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.filluserdata_dialog);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);


        cancel = (TextView) dialog.findViewById(R.id.txtCancel);
        done = (TextView) dialog.findViewById(R.id.txtDone);
        unitHeaderLayout = (LinearLayout) dialog.findViewById(R.id.unitLayout);
        unitHeader1 = (TextView) dialog.findViewById(R.id.unit1);
        unitHeader2 = (TextView) dialog.findViewById(R.id.unit2);
        valueUnit1 = (TextView) dialog.findViewById(R.id.valueUnit1);
        valueUnit2 = (TextView) dialog.findViewById(R.id.valueUnit2);
        titleTextView = (TextView) dialog.findViewById(org.litepal.R.id.title);
        dialog_layout = (LinearLayout) dialog.findViewById(R.id.dialog_layout);
        value1 = (AbstractWheel) dialog.findViewById(R.id.value1);
        value2 = (AbstractWheel) dialog.findViewById(R.id.value2);
        // All five views share mClick, which tells them apart by id.
        cancel.setOnClickListener(mClick);
        done.setOnClickListener(mClick);
        unitHeader1.setOnClickListener(mClick);
        unitHeader2.setOnClickListener(mClick);
        dialog_layout.setOnClickListener(mClick);


        System.out.println("<<<< two button dialog 0000 : "+fromType);

        // Any other fromType, such as "waist" or "chest", falls to the left unit toggle. For the
        // seven body measures this gives a single inch wheel from 1 to 50.
        if(fromType.equalsIgnoreCase("height"))
            onHeight();
        else if(fromType.equalsIgnoreCase("weight"))
            onWeight();
        else if(fromType.equalsIgnoreCase("age"))
            onAge();
        else if(fromType.equalsIgnoreCase("idealWeight"))
            onIdealWeight();
        else
            onUnitHeaderChange(1);

        // Rebuilds the wheels with the final bounds and defaults. onAge never calls initforClock,
        // and onWeight and onIdealWeight set value1Default only after their last
        // onUnitHeaderChange call. Without this call the age wheels would have no adapter and the
        // weight wheels would open at the wrong index.
        initforClock();

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                finish();
                setResult(Activity.RESULT_CANCELED);

                dialog.dismiss();
            }
        });

        return dialog;
    }

    /**
     * Info prompt sized to its content in both directions, unlike the full-width prompts.
     * currentInfoTypes picks a title and text from string resources.
     */
    private Dialog onCreateHelpPrompt() {
        final Dialog dialog = new Dialog(TwoButtonDialog.this);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);


        dialog.setContentView(R.layout.settings_help);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);


        descView = (TextView) dialog.findViewById(R.id.desc);
        titleView = (TextView) dialog.findViewById(org.litepal.R.id.title);

        // Reads the extra again, so the help prompt does not depend on onCreate having read it. A
        // wrong type falls back to lost_info; a missing one gives null, which matches no branch.
        try {
            currentInfoTypes  = (infoTypes) getIntent().getSerializableExtra("currentInfoTypes");
        } catch (Exception e) {
            System.out.println("<<<< onCreateDialog 1111 e : "+e);
            currentInfoTypes = infoTypes.lost_info;
        }

        // rem_info shows the sedentry strings. run_info, systolic and dialostic have no branch, so
        // they keep the layout's texts.
        if(currentInfoTypes==infoTypes.lost_info) {
            titleView.setText(getResources().getString(R.string.lost_title));
            descView.setText(getResources().getString(R.string.lost_desc));
        }else if (currentInfoTypes == infoTypes.light_info) {
            titleView.setText(getResources().getString(R.string.light_title));
            descView.setText(getResources().getString(R.string.light_desc));
        }else if (currentInfoTypes == infoTypes.gesture_info) {
            titleView.setText(getResources().getString(R.string.wrist_title));
            descView.setText(getResources().getString(R.string.wrist_desc));
        }else if (currentInfoTypes == infoTypes.time_info) {
            titleView.setText(getResources().getString(R.string.time_title1));
            descView.setText(getResources().getString(R.string.time_desc));
        }else if (currentInfoTypes == infoTypes.rem_info) {
            titleView.setText(getResources().getString(R.string.sedentry_title));
            descView.setText(getResources().getString(R.string.sedentry_desc));
        }else if (currentInfoTypes == infoTypes.message_info) {
            titleView.setText(getResources().getString(R.string.notifications_title));
            descView.setText(getResources().getString(R.string.notifications_desc));
        }else if (currentInfoTypes == infoTypes.sleep_info) {
            titleView.setText(getResources().getString(R.string.sleep_infohead));
            descView.setText(getResources().getString(R.string.sleep_info_descr));
        }else if (currentInfoTypes == infoTypes.autosleep_info) {
            titleView.setText(getResources().getString(R.string.auto_sleep_infohead));
            descView.setText(getResources().getString(R.string.auto_sleep_info_descr));
        }

        // The layout's OK view closes the prompt.
        txtOk = (TextView) dialog.findViewById(R.id.txtOk);
        txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes without setResult, so the caller receives RESULT_CANCELED.
                finish();
            }
        });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                finish();
                setResult(Activity.RESULT_CANCELED);

                dialog.dismiss();
            }
        });

        return dialog;
    }


    /**
     * Edits the calorie target or one nutrient amount. The field starts with the value stored in
     * UserDetailEntity or, when that is 0, with a default derived from the calorie target. Done
     * parses the text and writes it back to the entity.
     */
    protected Dialog onCreateNutrientDialog() {

        final Dialog dialog = new Dialog(TwoButtonDialog.this);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.editnutrientdialog);
        dialog.setTitle("");
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        edit_name = (EditText) dialog.findViewById(R.id.edit_name);
        txtCancelName = (TextView) dialog.findViewById(R.id.txtCancel);
        txtDoneName = (TextView) dialog.findViewById(R.id.txtDone);
        txtTitle = (TextView) dialog.findViewById(R.id.txtTitle);

        // Default split of the calorie target: 45% carbs, 35% protein, 20% fat, divided by 4 or 9,
        // the usual kilocalories per gram. For 2000 kcal, carbs are 2000*45/400 = 225, protein
        // 2000*35/400 = 175, and fats 2000*20/900 = 44, with integer division dropping the
        // remainder.
        totalCalorieToConsume = UserDetailEntity.getInstance(this).getMycalories();
        int carbs = (totalCalorieToConsume*45)/(4*100);
        int protein = (totalCalorieToConsume*35)/(4*100);
        int fats = (totalCalorieToConsume*20)/(9*100);
        if(currentNutriTypes == nutriTypes.Carbs) {
            txtTitle.setText("Input Carbs Value");
            edit_name.setHint("Enter Carbs");
            // A stored 0 means the user has no own value yet, so the derived default is shown
            // instead.
            if (UserDetailEntity.getInstance(this).getMycarbs() == 0) {
                edit_name.setText("" + carbs);
            } else {
                edit_name.setText("" + UserDetailEntity.getInstance(this).getMycarbs());
            }
        }
        else if (currentNutriTypes==nutriTypes.Fats){
            txtTitle.setText("Input Fats Value");
            edit_name.setHint("Enter Fats");
            if (UserDetailEntity.getInstance(this).getMyfat() == 0) {
                edit_name.setText("" + fats);
            } else {
                edit_name.setText("" + UserDetailEntity.getInstance(this).getMyfat());
            }
        }
        else if(currentNutriTypes==nutriTypes.Protein) {
            txtTitle.setText("Input Proteins Value");
            edit_name.setHint("Enter Protein");
            if (UserDetailEntity.getInstance(this).getMyprotein() == 0) {
                edit_name.setText("" + protein);
            } else {
                edit_name.setText("" + UserDetailEntity.getInstance(this).getMyprotein());
            }
        }
        else if(currentNutriTypes==nutriTypes.Totalcalories) {
            txtTitle.setText("Enter your own calories");
            edit_name.setHint("Enter Calories");
            // For the calorie target itself the fallback is the total from sharedData rather than
            // a computed share.
            if (UserDetailEntity.getInstance(this).getMycalories() == 0) {
                edit_name.setText("" + sharedData.getTotalCalories());
            } else {
                edit_name.setText("" + UserDetailEntity.getInstance(this).getMycalories());
            }
        }
        // Puts the cursor after the prefilled number so typing appends to it.
        edit_name.setSelection(edit_name.getText().length());


        txtCancelName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });


        txtDoneName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty field is refused, with a toast. Integer.parseInt accepts a whole
                // number with an optional sign and throws NumberFormatException for anything else,
                // such as "12.5".
                if (!edit_name.getText().toString().equalsIgnoreCase(""))
                {
                    // With no nutrient type from the caller none of these branches writes
                    // anything, but the reply is still RESULT_OK.
                    if (currentNutriTypes==nutriTypes.Carbs){
                        UserDetailEntity.getInstance(TwoButtonDialog.this).setMycarbs(Integer.parseInt(edit_name.getText().toString()));
                        }
                    else if (currentNutriTypes==nutriTypes.Fats)
                        UserDetailEntity.getInstance(TwoButtonDialog.this).setMyfat(Integer.parseInt(edit_name.getText().toString()));

                    else if (currentNutriTypes==nutriTypes.Protein)
                        UserDetailEntity.getInstance(TwoButtonDialog.this).setMyprotein(Integer.parseInt(edit_name.getText().toString()));

                    else if (currentNutriTypes==nutriTypes.Totalcalories)
                        UserDetailEntity.getInstance(TwoButtonDialog.this).setMycalories(Integer.parseInt(edit_name.getText().toString()));

                    setResult(Activity.RESULT_OK);
                    finish();
                    dialog.dismiss();
                } else {
                    Toast.makeText(TwoButtonDialog.this, "Enter some value for the nutrient", Toast.LENGTH_SHORT).show();
                }
            }
        });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                finish();
                setResult(Activity.RESULT_CANCELED);

                dialog.dismiss();
            }
        });

        return dialog;
    }


    /**
     * Name prompt with two modes chosen by from. For "MyMeal" it starts empty under the caller's
     * title and returns the text under "name" without touching the entity. Otherwise it starts
     * with the user's name, writes the edit into UserDetailEntity and replies with no data.
     */
    protected Dialog onCreateEditNameDialog() {

        final Dialog dialog = new Dialog(TwoButtonDialog.this);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.editname_dialog);
        dialog.setTitle("");
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        edit_name = (EditText) dialog.findViewById(R.id.edit_name);
        txtCancelName = (TextView) dialog.findViewById(R.id.txtCancel);
        txtDoneName = (TextView) dialog.findViewById(R.id.txtDone);
        TextView myDataText = (TextView) dialog.findViewById(R.id.txtTitle);

        if(from.equalsIgnoreCase("MyMeal")){
            edit_name.setText("");
            myDataText.setText(title);
        }else{
            edit_name.setText(UserDetailEntity.getInstance(this).getName());
        }
         edit_name.setSelection(edit_name.getText().length());
        txtCancelName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });


        txtDoneName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // equalsIgnoreCase("") rejects only an empty field; a name made only of spaces is
                // accepted.
                if (!edit_name.getText().toString().equalsIgnoreCase("")) {

                    if(from.equalsIgnoreCase("MyMeal")){
                        Intent intent = new Intent();
                        intent.putExtra("name",edit_name.getText().toString());
                        setResult(RESULT_OK, intent);
                    }else{
                        UserDetailEntity.getInstance(TwoButtonDialog.this).setName(edit_name.getText().toString());
                        setResult(Activity.RESULT_OK);
                    }
                    finish();
                    dialog.dismiss();
                } else {
                    Toast.makeText(TwoButtonDialog.this, "Enter your name", Toast.LENGTH_SHORT).show();
                }
            }
        });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                finish();
                setResult(Activity.RESULT_CANCELED);
                dialog.dismiss();
            }
        });

        return dialog;
    }



    /**
     * Activity-level picker that closes as soon as a radio button is checked. It stores the level
     * in UserDetailEntity and in the static activityLevel.
     */
    protected Dialog onCreateActivityLevelDialog() {

        final Dialog dialog = new Dialog(TwoButtonDialog.this);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activitylevel_dialog);
        dialog.setTitle("");
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        activity = (RadioGroup) dialog.findViewById(R.id.rg_activityLevel);
        sedentary = (RadioButton) dialog.findViewById(R.id.rb_sedentary);
        active = (RadioButton) dialog.findViewById(R.id.rb_active);
        lowActive = (RadioButton) dialog.findViewById(R.id.rb_lowActive);
        intenseActive = (RadioButton) dialog.findViewById(R.id.rb_intenseActive);

        initialActivity = getIntent().getStringExtra("activity");
        // Preselection compares the extra with the buttons' visible texts ignoring case, so the
        // caller must pass the label as displayed. With no match every button stays unchecked.
        if (initialActivity !=null) {
            if (initialActivity.equalsIgnoreCase(sedentary.getText().toString())) {
                sedentary.setChecked(true);
            } else if (initialActivity.equalsIgnoreCase(active.getText().toString())) {
                active.setChecked(true);
            } else if (initialActivity.equalsIgnoreCase(lowActive.getText().toString())) {
                lowActive.setChecked(true);
            } else if (initialActivity.equalsIgnoreCase(intenseActive.getText().toString())) {
                intenseActive.setChecked(true);
            }
        }
        // The listener is attached after preselection; attached earlier, the setChecked calls
        // above would fire it and close the prompt at once. Tapping the button that is already
        // checked raises no change event, so the current level can only be kept by cancelling.
        activity.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId == sedentary.getId()) {
                    // The stored labels differ from the button names: sedentary gives "Sedentry",
                    // active gives "Moderate", lowActive gives "Active" and intenseActive gives
                    // "Intense".
                    activityLevel = "Sedentry";
                    UserDetailEntity.getInstance(TwoButtonDialog.this).setActivity_level(activityLevel,"LevelPrompt");
                    setResult(Activity.RESULT_OK);
                    finish();
                    dialog.dismiss();
                } else if (checkedId == active.getId()) {
                    activityLevel = "Moderate";
                    UserDetailEntity.getInstance(TwoButtonDialog.this).setActivity_level(activityLevel,"LevelPrompt");
                    setResult(Activity.RESULT_OK);
                    finish();
                    dialog.dismiss();
                } else if (checkedId == lowActive.getId()) {
                    activityLevel = "Active";
                    UserDetailEntity.getInstance(TwoButtonDialog.this).setActivity_level(activityLevel,"LevelPrompt");
                    setResult(Activity.RESULT_OK);
                    finish();
                    dialog.dismiss();
                } else if (checkedId == intenseActive.getId()) {
                    activityLevel = "Intense";
                    UserDetailEntity.getInstance(TwoButtonDialog.this).setActivity_level(activityLevel,"LevelPrompt");
                    setResult(Activity.RESULT_OK);
                    finish();
                    dialog.dismiss();
                }

            }
        });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                finish();
                setResult(Activity.RESULT_CANCELED);
                dialog.dismiss();
            }
        });

        return dialog;
    }

    /**
     * Weekly weight-change picker whose four options depend on the user's weight unit: 0.25 to 1
     * in kg, or the same steps times 2.2 in pounds, so 0.25 kg becomes 0.55. A check saves the
     * amount and its unit to UserDetailEntity and closes the activity.
     */
    protected Dialog onCreateWeightperWeekDialog() {

        final Dialog dialog = new Dialog(TwoButtonDialog.this);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.weightperweek_dialog);
        dialog.setTitle("");
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        weight = (RadioGroup) dialog.findViewById(R.id.rg_weight);
        one = (RadioButton) dialog.findViewById(R.id.rb_one);
        two = (RadioButton) dialog.findViewById(R.id.rb_two);
        three = (RadioButton) dialog.findViewById(R.id.rb_three);
        four = (RadioButton) dialog.findViewById(R.id.rb_four);

        // Any unit other than kgUnit is treated as pounds, both here and in the listener.
        if (UserDetailEntity.getInstance(this).getWeightunit().equalsIgnoreCase(AppConstants.kgUnit)) {
            one.setText("0.25");
            two.setText("0.50");
            three.setText("0.75");
            four.setText("1");
            // Exact float comparison works because the listener stores Float.parseFloat of the
            // same literals: "0.50" parses to 0.5f and "1.10" to 1.1f.
            if (UserDetailEntity.getInstance(this).getTargetWeightPerWeek()==((float)0.25)){
                one.setChecked(true);
            } else if (UserDetailEntity.getInstance(this).getTargetWeightPerWeek()==((float)0.5)){
                two.setChecked(true);
            } else if(UserDetailEntity.getInstance(this).getTargetWeightPerWeek()==((float)0.75)){
                three.setChecked(true);
            } else if(UserDetailEntity.getInstance(this).getTargetWeightPerWeek()==((float)1))
                four.setChecked(true);
        } else {
            one.setText("0.55");
            two.setText("1.10");
            three.setText("1.65");
            four.setText("2.20");
            if (UserDetailEntity.getInstance(this).getTargetWeightPerWeek()==0.55f){
                one.setChecked(true);
            } else if (UserDetailEntity.getInstance(this).getTargetWeightPerWeek()==1.1f){
                two.setChecked(true);
            } else if(UserDetailEntity.getInstance(this).getTargetWeightPerWeek()==1.65f){
                three.setChecked(true);
            } else if(UserDetailEntity.getInstance(this).getTargetWeightPerWeek()==2.2f)
                four.setChecked(true);
        }


        // Attached after the preselection, for the same reason as in the activity-level prompt.
        weight.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The unit is read at click time, and the target's unit is set from it, so the
                // amount and its unit stay paired.
                String weightUnittype = UserDetailEntity.getInstance(TwoButtonDialog.this).getWeightunit();
                if (checkedId == one.getId()) {
                    String weightUnit;
                    if (weightUnittype.equalsIgnoreCase(AppConstants.kgUnit)){
                        weightPerWeek="0.25";
                        weightUnit = AppConstants.kgUnit;
                    }else{
                        weightPerWeek="0.55";
                        weightUnit = AppConstants.poundUnit;
                    }
                    // weightPerWeek is the static field; it is parsed to a float for the entity,
                    // so "1.10" becomes 1.1.
                    UserDetailEntity.getInstance(TwoButtonDialog.this).setTargetWeightPerWeek(Float.parseFloat(weightPerWeek));
                    UserDetailEntity.getInstance(TwoButtonDialog.this).setTargetWeightPerWeekUnit(weightUnit);

                    setResult(Activity.RESULT_OK);
                    finish();
                } else if (checkedId == two.getId()) {
                    String weightUnit;
                    if (weightUnittype.equalsIgnoreCase(AppConstants.kgUnit)){
                        weightPerWeek="0.50";
                        weightUnit = AppConstants.kgUnit;
                    }else{
                        weightPerWeek="1.10";
                        weightUnit = AppConstants.poundUnit;
                    }
                    UserDetailEntity.getInstance(TwoButtonDialog.this).setTargetWeightPerWeek(Float.parseFloat(weightPerWeek));
                    UserDetailEntity.getInstance(TwoButtonDialog.this).setTargetWeightPerWeekUnit(weightUnit);

                    setResult(Activity.RESULT_OK);
                    finish();
                } else if (checkedId == three.getId()) {
                    String weightUnit;
                    if (weightUnittype.equalsIgnoreCase(AppConstants.kgUnit)){
                        weightPerWeek="0.75";
                        weightUnit = AppConstants.kgUnit;
                    }else{
                        weightPerWeek="1.65";
                        weightUnit = AppConstants.poundUnit;
                    }
                    UserDetailEntity.getInstance(TwoButtonDialog.this).setTargetWeightPerWeek(Float.parseFloat(weightPerWeek));
                    UserDetailEntity.getInstance(TwoButtonDialog.this).setTargetWeightPerWeekUnit(weightUnit);

                    setResult(Activity.RESULT_OK);
                    finish();
                } else if (checkedId == four.getId()) {
                    String weightUnit;
                    if (weightUnittype.equalsIgnoreCase(AppConstants.kgUnit)){
                        weightPerWeek="1";
                        weightUnit = AppConstants.kgUnit;
                    }else{
                        weightPerWeek="2.20";
                        weightUnit = AppConstants.poundUnit;
                    }
                    UserDetailEntity.getInstance(TwoButtonDialog.this).setTargetWeightPerWeek(Float.parseFloat(weightPerWeek));
                    UserDetailEntity.getInstance(TwoButtonDialog.this).setTargetWeightPerWeekUnit(weightUnit);

                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }
        });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                finish();
                setResult(Activity.RESULT_CANCELED);
                dialog.dismiss();
            }
        });

        return dialog;
    }

    /**
     * Age needs one wheel and no unit switch. The wheel runs 1 to 100, and onDoneClick adds 1 back
     * to the index. The adapters are built afterwards by onCreateFillDataPromptDialog.
     */
    private void onAge() {
        unitHeaderLayout.setVisibility(View.GONE);
        value2.setVisibility(View.GONE);
        valueUnit2.setVisibility(View.GONE);
        valueUnit1.setText(getResources().getString(R.string.year));
        MIN_VALUE1 = 1;
        MAX_VALUE1 = 100;
        titleTextView.setText("Set your age");

        System.out.println("<<<< two button dialog 1111 : age 1 : "+getIntent().getIntExtra("age", 21));
        // A missing "age" extra gives 21, which becomes index 20 and shows 21.
        int temp = getIntent().getIntExtra("age", 21);

        System.out.println("<<<< two button dialog 1111 : age 1 : "+(temp));


        value1Default = temp - 1;
    }

    /**
     * Weight wheel in the stored unit, with the header toggle letting the user switch.
     * onUnitHeaderChange replaces the 1 to 200 bounds set here with 30 to 200 kg or 70 to 440 lbs.
     */
    private void onWeight() {
        unitHeader1.setText(getResources().getString(R.string.weightkg));
        unitHeader2.setText(getResources().getString(R.string.weightlbs));
        value2.setVisibility(View.GONE);
        valueUnit2.setVisibility(View.GONE);
        valueUnit1.setText(getResources().getString(R.string.weightkg));
        MIN_VALUE1 = 1;
        MAX_VALUE1 = 200;
        titleTextView.setText("Set your weight");
        // getWeight is static on UserDetailEntity. The value is truncated to a whole number and
        // read in whatever unit is stored.
        float toalWeight = (int) UserDetailEntity.getWeight();

        String weightUnit = UserDetailEntity.getInstance(this).getWeightunit();

        if (weightUnit.equalsIgnoreCase(AppConstants.kgUnit))
            onUnitHeaderChange(1);

        else
            onUnitHeaderChange(2);

        // the wheel starts at 30 kg or 70 lbs, so the default index is offset by that minimum
        if (weightUnit.equalsIgnoreCase(AppConstants.kgUnit)) {


            onUnitHeaderChange(1);
             // For 72 kg the index is 42, shown as 30 + 42 = 72, and onDoneClick adds 30 back.
             toalWeight = (int)(toalWeight - 30);
            value1Default = (int)(toalWeight);


        } else {
            onUnitHeaderChange(2);
            // For 160 lbs the index is 90, shown as 70 + 90 = 160.
            toalWeight = (int)(toalWeight - 70);
            value1Default = (int)(toalWeight);
        }
    }

    /**
     * Ideal-weight wheel in the user's weight unit. It starts at the stored ideal weight, or at
     * Utils.getIdealWeight when none is stored (0). The unit toggle is hidden, so selectedUnit
     * follows the stored unit and onDoneClick saves in that unit.
     */
    private void onIdealWeight() {
        unitHeader1.setText(getResources().getString(R.string.weightkg));
        unitHeader2.setText(getResources().getString(R.string.weightlbs));
        value2.setVisibility(View.GONE);
        valueUnit2.setVisibility(View.GONE);
        valueUnit1.setText(getResources().getString(R.string.weightkg));
        MIN_VALUE1 = 1;
        MAX_VALUE1 = 200;
        titleTextView.setText("Set your ideal weight");
        unitHeaderLayout.setVisibility(View.GONE);
        float toalWeight = (int)Utils.getIdealWeight(this);
        if (UserDetailEntity.getInstance(this).getIdealWeight() != 0)
            toalWeight = (int)UserDetailEntity.getInstance(this).getIdealWeight();



        // Same offsets as onWeight: an ideal of 65 kg gives index 35.
        if (UserDetailEntity.getInstance(this).getWeightunit().equalsIgnoreCase(AppConstants.kgUnit)) {
            onUnitHeaderChange(1);
            toalWeight = (int)(toalWeight) - 30;

            value1Default = (int)(toalWeight);
        } else {

            onUnitHeaderChange(2);
            toalWeight = (int)(toalWeight) - 70;

            value1Default = (int)(toalWeight);
        }
    }

    /**
     * Height wheels: feet plus inches when the stored unit is feetUnit, otherwise a single
     * centimetre wheel. onUnitHeaderChange refines the bounds set here and raises the feet minimum
     * to 1.
     */
    private void onHeight() {
        unitHeader1.setText(getResources().getString(R.string.ft));
        unitHeader2.setText(getResources().getString(R.string.cm));
        valueUnit1.setText(getResources().getString(R.string.fts));
        valueUnit2.setText(getResources().getString(R.string.inch));
        MIN_VALUE1 = 0;
        MAX_VALUE1 = 8;
        MIN_VALUE2 = 0;
        MAX_VALUE2 = 12;
        titleTextView.setText("Set your height");
        if (UserDetailEntity.getInstance(this).getHeightunit().equalsIgnoreCase(AppConstants.feetUnit)) {
            // height is stored in inches when the unit is feet
            int height = (int) UserDetailEntity.getInstance(this).getHeight();
            // For 68 inches this gives 5 ft 8 in. The feet index is 4 because that wheel starts at
            // 1, and the inch index is 8 because that wheel starts at 0; onDoneClick rebuilds (4 +
            // 1) * 12 + 8 = 68.
            int ft = height/12;
            int inches = height%12;
            value1Default = (ft - 1);
            value2Default = (inches);

            onUnitHeaderChange(1);

        }
        else {
            // Centimetres start at 1, so 170 cm gives index 169.
            value1Default = (int) UserDetailEntity.getInstance(this).getHeight() - 1;
            onUnitHeaderChange(2);
        }
    }


    /**
     * Applies a unit toggle: 1 selects the left header and any other value the right. It restyles
     * both headers, records selectedUnit, sets bounds and visible wheels for the current from
     * value, then rebuilds both wheels with the stored default indexes.
     */
    private void onUnitHeaderChange(int i) {

        if (i == 1) {
            selectedUnit = 1;
            unitHeader1.setTextColor(getResources().getColor(R.color.deep_white));
            unitHeader2.setTextColor(getResources().getColor(R.color.mevo_txt_color));
            unitHeader1.setBackgroundResource(R.drawable.toggle_left_s);
            unitHeader2.setBackgroundResource(R.drawable.toggle_right_us);
            if (from.equalsIgnoreCase("weight") || from.equalsIgnoreCase("idealWeight")) {
                valueUnit1.setText(getResources().getString(R.string.weightkg));
                MIN_VALUE1 = 30;
                MAX_VALUE1 = 200;

            } else if (from.equalsIgnoreCase("height")) {
                valueUnit1.setText(getResources().getString(R.string.fts));
                valueUnit2.setText(getResources().getString(R.string.inch));
                value2.setVisibility(View.VISIBLE);
                valueUnit2.setVisibility(View.VISIBLE);
                // Feet run 1 to 8 and inches 0 to 12. onDoneClick adds 1 to the feet index but
                // uses the inch index as it is.
                MIN_VALUE1 = 1;
                MAX_VALUE1 = 8;
                MIN_VALUE2 = 0;
                MAX_VALUE2 = 12;

            }else if(from.equalsIgnoreCase("waist") || from.equalsIgnoreCase("chest") || from.equalsIgnoreCase("arms") || from.equalsIgnoreCase("forearms") || from.equalsIgnoreCase("shoulder")|| from.equalsIgnoreCase("calves")|| from.equalsIgnoreCase("thighs")) {
                valueUnit1.setText(getResources().getString(R.string.inch));
                valueUnit2.setVisibility(View.GONE);
                value2.setVisibility(View.GONE);
                valueUnit2.setVisibility(View.GONE);
                MIN_VALUE1 = 1;
                MAX_VALUE1 = 50;
                MIN_VALUE2 = 0;
                MAX_VALUE2 = 12;
            }
        } else {
            selectedUnit = 2;
            unitHeader2.setTextColor(getResources().getColor(R.color.deep_white));
            unitHeader1.setTextColor(getResources().getColor(R.color.mevo_txt_color));
            unitHeader1.setBackgroundResource(R.drawable.toggle_left_us);
            unitHeader2.setBackgroundResource(R.drawable.toggle_right_s);

            if (from.equalsIgnoreCase("weight") || from.equalsIgnoreCase("idealWeight")) {
                valueUnit1.setText(getResources().getString(R.string.weightlbs));
                // The pound upper bound of 440 is the 200 kg maximum times 2.2.
                MIN_VALUE1 = 70;
                MAX_VALUE1 = 440;



            } else if(from.equalsIgnoreCase("height")){
                // Centimetre height uses one wheel from 1 to 260, so the inch wheel is hidden.
                valueUnit1.setText(getResources().getString(R.string.cm));
                MIN_VALUE1 = 1;
                MAX_VALUE1 = 260;
                value2.setVisibility(View.GONE);
                valueUnit2.setVisibility(View.GONE);
            }else if(from.equalsIgnoreCase("waist") || from.equalsIgnoreCase("chest")|| from.equalsIgnoreCase("arms") || from.equalsIgnoreCase("forearms") || from.equalsIgnoreCase("shoulder")|| from.equalsIgnoreCase("calves")|| from.equalsIgnoreCase("thighs")) {
                valueUnit1.setText(getResources().getString(R.string.cm));
                valueUnit2.setVisibility(View.GONE);
                value2.setVisibility(View.GONE);
                valueUnit2.setVisibility(View.GONE);
                MIN_VALUE1 = 1;
                MAX_VALUE1 = 150;
                MIN_VALUE2 = 0;
                MAX_VALUE2 = 12;
            }
        }
        // Rebuilds the wheels on every toggle so the new bounds take effect.
        initforClock();
    }

    /**
     * Builds both wheels from the current bounds and defaults. NumericWheelAdapter shows min +
     * index, formatted with "%02d" so 5 reads "05"; the offsets in onDoneClick rely on that
     * mapping.
     */
    private void initforClock() {
        // Static settings on the adapter class, set before the adapters below are created. Being
        // static, they stay set for the rest of the process.
        AbstractWheelTextAdapter.DEFAULT_TEXT_COLOR = R.color.text_clr;
        AbstractWheelTextAdapter.DEFAULT_TEXT_SIZE = 30;
        value1.setViewAdapter(new NumericWheelAdapter(this, MIN_VALUE1, MAX_VALUE1, "%02d"));
        // Cyclic wheels wrap from the maximum back to the minimum.
        value1.setCyclic(true);
        value2.setViewAdapter(new NumericWheelAdapter(this, MIN_VALUE2, MAX_VALUE2, "%02d"));
        value2.setCyclic(true);
        // The positions are set after the adapters, because an index only means something once the
        // wheel has items.
        value1.setCurrentItem(value1Default);
        value2.setCurrentItem(value2Default);

        OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
            public void onScrollingStarted(AbstractWheel wheel) {
                timeScrolled = true;
            }

            public void onScrollingFinished(AbstractWheel wheel) {
                timeScrolled = false;
                timeChanged = true;
                timeChanged = false;

            }
        };
        // Each call adds another listener to each wheel, and this method can run several times per
        // prompt; the listeners only set the two flags.
        value1.addScrollingListener(scrollListener);
        value2.addScrollingListener(scrollListener);
    }

    /**
     * Shared click handler of the wheel prompt, dispatched by view id. Cancel and Done close the
     * activity after a 500 ms delay; the header texts switch units.
     */
    View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if(v.getId() == cancel.getId()) {
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        setResult(Activity.RESULT_CANCELED);
                        finish();
                    }
                }, 500);
            }
            else if(v.getId()==done.getId()){
                // feet and inch receive raw wheel indexes, not shown values. With the feet wheel
                // starting at 1, a shown 5 is stored as "4".
                feet = "" +value1.getCurrentItem();
                inch = "" + value2.getCurrentItem();
                // onDoneClick runs before the delay. For body measures it already sets the result
                // and finishes, so the delayed block below only acts for the four prompts backed
                // by the entity.
                onDoneClick();
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // equalsIgnoreCase lets "idealweight" here match the "idealWeight"
                        // spelling used elsewhere.
                        if (from.equalsIgnoreCase("height") || from.equalsIgnoreCase("weight") || from.equalsIgnoreCase("age") || from.equalsIgnoreCase("idealweight")) {
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    }
                }, 500);

            }
            else if (v.getId() == unitHeader1.getId()) {
                onUnitHeaderChange(1);
            } else if (v.getId() == unitHeader2.getId()) {
                onUnitHeaderChange(2);
            }

    }

    };

    /**
     * Maps each size view to a "duration" extra of 15, 30, 45 or 60 and closes with RESULT_OK.
     * Cancel closes after 500 ms without data.
     */
    View.OnClickListener sedentryClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if(v.getId() == cancel.getId()) {
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        setResult(Activity.RESULT_CANCELED);
                        finish();
                    }
                }, 500);
            }
            else if(v.getId() == size100.getId()) {
                Intent intent = new Intent();
                intent.putExtra("duration", 15);
                setResult(RESULT_OK, intent);
                finish();
            }
            else if(v.getId() == size250.getId()) {
                Intent intent = new Intent();
                intent.putExtra("duration", 30);
                setResult(RESULT_OK, intent);
                finish();
            }
            else if(v.getId() == size350.getId()) {
                Intent intent = new Intent();
                intent.putExtra("duration", 45);
                setResult(RESULT_OK, intent);
                finish();
            }
            else if(v.getId() == size500.getId()) {
                Intent intent = new Intent();
                intent.putExtra("duration", 60);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    };

    /**
     * Converts wheel indexes to values by adding back each wheel's minimum, then saves them.
     * Weight, ideal weight, height and age go into UserDetailEntity; body measures go back to the
     * caller and into SettingSharedData. A from value not listed saves nothing.
     */
    private void onDoneClick() {

        System.out.println("<<<< values are 12345 : "+value1.getCurrentItem()+" selectedUnit "+selectedUnit+" from "+from);

        if (from.equalsIgnoreCase("weight")) {
            // Starts as the pound value and is replaced when the kg side is selected. The entity's
            // weight unit is set to match, so the number and its unit are saved together: index 42
            // gives 72 kg or 112 lbs.
            float tw = value1.getCurrentItem() + 70;
            UserDetailEntity.getInstance(this).setWeightunit(AppConstants.poundUnit);
            if (selectedUnit == 1) {
                tw = value1.getCurrentItem() + 30;
                UserDetailEntity.getInstance(this).setWeightunit(AppConstants.kgUnit);
            }
            UserDetailEntity.setWeight(tw, "fillprompt");
        }else if(from.equalsIgnoreCase("height")) {
            float h;
            if (selectedUnit == 1) {
                // A feet index of 4 and an inch index of 8 give (4 + 1) * 12 + 8 = 68 inches,
                // stored with feetUnit. The cm branch stores index + 1.
                h = ((value1.getCurrentItem() + 1) * 12) + value2.getCurrentItem();
                UserDetailEntity.getInstance(this).setHeightunit(AppConstants.feetUnit);
            } else
            {
                h = value1.getCurrentItem() + 1;
                UserDetailEntity.getInstance(this).setHeightunit(AppConstants.CmsUnit);
            }
            UserDetailEntity.getInstance(this).setHeight(h, "FillPrompt");
        }
        else if(from.equalsIgnoreCase("idealWeight")) {
            // Same conversion as weight, saved as both the ideal and the target weight. It also
            // sets the user's weight unit to the selected one.
            float tw = value1.getCurrentItem() + 70;

            UserDetailEntity.getInstance(this).setWeightunit(AppConstants.poundUnit);
            if (selectedUnit == 1) {
                tw = value1.getCurrentItem() + 30;
                UserDetailEntity.getInstance(this).setWeightunit(AppConstants.kgUnit);
            }
            UserDetailEntity.getInstance(this).setIdealWeight(tw, "twobuttondialog2");
            UserDetailEntity.getInstance(this).setTargetweight(tw, "twobuttondialog2");
        }
        else if(from.equalsIgnoreCase("age")) {
            // Index 20 gives an age of 21.
            float a = value1.getCurrentItem() + 1;
            UserDetailEntity.getInstance(this).setAge((int) a);
        }else if(from.equalsIgnoreCase("waist")) {
            // Body measures return the value as text, so index 31 gives "32", with the unit as
            // "inches" or "cms". finish does not stop this method, so the preference writes after
            // it still run.
            Intent intent = new Intent();
            intent.putExtra("Value", (value1.getCurrentItem() + 1) + "");
            intent.putExtra("Unit", selectedUnit == 1 ? "inches" : "cms");
            setResult(RESULT_OK, intent);
            finish();
            settingShared.setWaistValue((value1.getCurrentItem() + 1) + "");
            settingShared.setWaistUnit((selectedUnit == 1 ? "inches" : "cms") + "");
        }else if(from.equalsIgnoreCase("chest")) {
            Intent intent = new Intent();
            intent.putExtra("Value", (value1.getCurrentItem() + 1) + "");
            intent.putExtra("Unit", selectedUnit == 1 ? "inches" : "cms");
            setResult(RESULT_OK, intent);
            finish();
            settingShared.setChestValue((value1.getCurrentItem() + 1) + "");
            settingShared.setChestUnit((selectedUnit == 1 ? "inches" : "cms") + "");
        }
        else if(from.equalsIgnoreCase("arms")) {
            Intent intent = new Intent();
            intent.putExtra("Value", (value1.getCurrentItem() + 1) + "");
            intent.putExtra("Unit", selectedUnit == 1 ? "inches" : "cms");
            setResult(RESULT_OK, intent);
            finish();
            settingShared.setArmsValue((value1.getCurrentItem() + 1) + "");
            settingShared.setArmsUnit((selectedUnit == 1 ? "inches" : "cms") + "");
        }
        else if(from.equalsIgnoreCase("forearms")) {
            Intent intent = new Intent();
            intent.putExtra("Value", (value1.getCurrentItem() + 1) + "");
            intent.putExtra("Unit", selectedUnit == 1 ? "inches" : "cms");
            setResult(RESULT_OK, intent);
            finish();
            settingShared.setForeArmsValue((value1.getCurrentItem() + 1) + "");
            settingShared.setForeArmsUnit((selectedUnit == 1 ? "inches" : "cms") + "");
        }
        else if(from.equalsIgnoreCase("thighs")) {
            Intent intent = new Intent();
            intent.putExtra("Value", (value1.getCurrentItem() + 1) + "");
            intent.putExtra("Unit", selectedUnit == 1 ? "inches" : "cms");
            setResult(RESULT_OK, intent);
            finish();
            settingShared.setThighValue((value1.getCurrentItem() + 1) + "");
            settingShared.setThighUnit((selectedUnit == 1 ? "inches" : "cms") + "");
        }
        else if(from.equalsIgnoreCase("shoulder")) {
            Intent intent = new Intent();
            intent.putExtra("Value", (value1.getCurrentItem() + 1) + "");
            intent.putExtra("Unit", selectedUnit == 1 ? "inches" : "cms");
            setResult(RESULT_OK, intent);
            finish();
            settingShared.setshoulderValue((value1.getCurrentItem() + 1) + "");
            settingShared.setshoulderUnit((selectedUnit == 1 ? "inches" : "cms") + "");
        }
        else if(from.equalsIgnoreCase("calves")) {
            Intent intent = new Intent();
            intent.putExtra("Value", (value1.getCurrentItem() + 1) + "");
            intent.putExtra("Unit", selectedUnit == 1 ? "inches" : "cms");
            setResult(RESULT_OK, intent);
            finish();
            settingShared.setCalvesValue((value1.getCurrentItem() + 1) + "");
            settingShared.setCalvesUnit((selectedUnit == 1 ? "inches" : "cms") + "");
        }

    }


    /**
     * Results of activities started from here, such as AddRecipePrompt under request code 110, go
     * only to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Prompt for EchronicsPrompt. Its button opens a fixed web address with ACTION_VIEW and closes
     * the activity; the close icon and a cancel just close it. No result is set, so the caller
     * gets RESULT_CANCELED.
     */
    protected Dialog createDialogEchronicsBand() {

        final Dialog dialog = new Dialog(TwoButtonDialog.this);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.echronics_dialog);
        dialog.setTitle("");
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        cancel_propmt = (ImageView) dialog.findViewById(R.id.cancel_propmt);

        get_download = (Button) dialog.findViewById(R.id.get_download);

        get_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // startActivity throws ActivityNotFoundException when no installed app can handle
                // ACTION_VIEW for this address.
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri
                        .parse("https://play.google.com/store/apps/details?id=fitness.evnomex.fitnesstracker.bestfitnessbands.fitnesstrackerforwalkingandjogging" ));
                startActivity(intent);
                finish();
                dialog.dismiss();

            }
        });


        // Closes the prompt and the activity without opening anything.
        cancel_propmt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                dialog.dismiss();
            }
        });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {

                finish();
                dialog.dismiss();
            }
        });

        return dialog;
    }
}
