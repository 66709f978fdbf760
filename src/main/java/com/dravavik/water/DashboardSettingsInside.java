/*
 * Lets the user view and change daily water settings. These cover glass count, glass size, volume
 * unit, drink icon and the water reminder switch, and onActivityResult also handles matching tea
 * fields. onCreate captures the stored avatar, workout position and height and weight units, then
 * initView fills the water section from today's water log and SettingSharedData and wires the
 * listeners. Each tappable row opens a prompt activity with a request code, and onActivityResult
 * reads the new values back from SettingSharedData, recomputes the goal as glasses times glass
 * size and refreshes the labels. Leaving through back writes the avatar and workout position back
 * and converts height and weight when their unit references differ.
 */
package com.dravavik.water;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrofen.activities.MeUserSDKMevo;
import com.syrofen.activities.MegoUserEventLogger;
import com.syrofen.activities.ProfileDetailsResponse;
import com.syrofen.megouser.MegoUserException;
import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.AppConstants;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.SettingSharedData;
import com.dravavik.bledemo.dravavik.ShadowActionbarCoins;
import com.dravavik.bledemo.dravavik.SwitchButton;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.dao.UserDaoImpl;
import com.dravavik.more.ReminderRippleView;
import com.dravavik.reminder.Mevo_Reminders;
import com.dravavik.reminder.ReminderPreference;
import com.dravavik.reminder.ReminderTracker;
import com.dravavik.userlogin.MevoMegoUserSync;
import com.dravavik.userlogin.UserDetailEntity;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

public class DashboardSettingsInside  extends AppCompatActivity implements ActionBarClicks
{
    /**
     * Assigned only in the water branch of initView, so it stays null when another setting is
     * current.
     */
    WaterDaoImpl waterDB;
    RelativeLayout glassSize, waterIntakeUnit;
    ImageView select_bottle_default, select_bottle_lock,select_water_default,back_water;
    RelativeLayout waterIntake,teaIntake,cupSize;
    SwitchButton water_selector;
    TextView goal_value, glassSize_value,waterunit,teagoal_value,cupSize_value;
    TextView totalGlasses,totalCups;
    AppSharedData sharedData;
    int workoutpovalue;
    String workoutgender;
    ShadowActionbarCoins actionBar;
    boolean anyChange = false;
    /**
     * Counts passed to the count prompt as its starting "value"; the water count is set in
     * initView and after request 101, the tea count only after request 103.
     */
    int total_Glasses_water,total_Glasses_green;
    /**
     * Each initial and current pair starts as the same string instance from UserDetailEntity, and
     * onBackButtonClicked compares them with ==.
     */
    String initialWeightUnit, currentWeightUnit;
    String initialHeightUnit, currentHeightUnit;
    /**
     * Set only on the fallback paths in initView; glasssizevalue becomes 250 only when no glass
     * size is stored, otherwise it keeps its initial 0.
     */
    int resultwatergoal,resultgreengoal, glasssizevalue;
    ReminderRippleView id_reminder;
    private ReminderTracker reminderTracker;
    private ReminderPreference reminderPreference;
    UserDaoImpl userDB;
    LinearLayout waterlayout, greenlayout;
    private MeUserSDKMevo meUserSDKMevo;
    SettingSharedData settingSharedData;
    /**
     * Today's water log row; an id of 0 is read as no log for today.
     */
    WaterLogsEntity.WaterEntity waterDetail;
    /**
     * Compared with AppConstants.CurrentSetting; only the water value fills the screen in
     * initView.
     */
    public enum settingsType {
        water,
        unit,
        tea,
        coffee,
        workoutsetting
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Util.onActivityCreateSetTheme(this, DashboardSettingsInside.this);
        setContentView(R.layout.dashboard_setting_inside);
        MegoUserEventLogger.terminateEvent(DashboardSettingsInside.this, true, "DashBoardSettings");
        Utils.setstatusBarColor(R.color.mealplan_header_status, DashboardSettingsInside.this);
        sharedData = new AppSharedData(this);
        // The stored avatar and workout position are written back unchanged on leaving.
        workoutgender = sharedData.getAvatar();
        workoutpovalue = sharedData.getWorkoutPosition();
        settingSharedData = new SettingSharedData(this);
        anyChange = false;
        // Both fields of each pair share one string instance, which the reference checks in
        // onBackButtonClicked depend on.
        initialWeightUnit = currentWeightUnit = UserDetailEntity.getInstance(DashboardSettingsInside.this).getWeightunit();
        initialHeightUnit = currentHeightUnit = UserDetailEntity.getInstance(DashboardSettingsInside.this).getHeightunit();
        // initView reads sharedData and settingSharedData, so both must be assigned before it
        // runs.
        initView();
    }

    /**
     * Shared by every row and icon registered in initView; it dispatches on view id and starts a
     * prompt with the request code onActivityResult matches: 100 water glass size, 101 water glass
     * count, 102 unit, 103 tea cup count, 105 tea cup size.
     */
    View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MyLogger.println("check<<<clic>>>>" + v.getId());
            int id = v.getId();
            if (id == waterIntake.getId())
            {
                System.out.println("<<<< initial value : " + total_Glasses_water);
                // The same prompt class serves tea with "name" set to "Tea" and code 103.
                startActivityForResult(new Intent(DashboardSettingsInside.this, WaterGlassPrompt.class)
                        .putExtra("value", total_Glasses_water).putExtra("name", "Water"), 101);
            }
            else if (id == glassSize.getId())
            {
                System.out.println("Glass size clicked ==");
                Intent intent = new Intent(DashboardSettingsInside.this, WaterGlassSizePrompt.class);
                intent.putExtra("name", "Water");
                intent.putExtra("value",  settingSharedData.getWaterGlassSize());
                DashboardSettingsInside.this.startActivityForResult(intent, 100);
            }
            else if (id == waterIntakeUnit.getId())
            {
                System.out.println("Glass size clicked ==");
                // No current value is sent; after it returns, the unit label is compared to detect
                // a change.
                Intent intent = new Intent(DashboardSettingsInside.this, WaterUnitPrompt.class);
                intent.putExtra("name", "Water");
                DashboardSettingsInside.this.startActivityForResult(intent, 102);
            }
            else if (id == teaIntake.getId())
            {
                System.out.println("<<<< initial value : " + total_Glasses_green);
                startActivityForResult(new Intent(DashboardSettingsInside.this, WaterGlassPrompt.class)
                        .putExtra("value", total_Glasses_green).putExtra("name", "Tea"), 103);
            }
            else if (id == cupSize.getId())
            {
                System.out.println("Glass size clicked ==");
                Intent intent = new Intent(DashboardSettingsInside.this, WaterGlassSizePrompt.class);
                intent.putExtra("name", "Tea");
                intent.putExtra("value", settingSharedData.getGreenGlassSize());
                DashboardSettingsInside.this.startActivityForResult(intent, 105);
            }
            else if (id == select_water_default.getId())
            {
                // The two icons act as a radio pair: type 1 for the glass and 2 for the bottle,
                // stored in AppSharedData and read back in initView.
                select_water_default.setSelected(true);
                select_bottle_default.setSelected(false);
                sharedData.setWaterType(1);
            }
            else if (id == select_bottle_default.getId())
            {
                select_water_default.setSelected(false);
                select_bottle_default.setSelected(true);
                sharedData.setWaterType(2);
            }
        }
    };
    /**
     * Binds every view and helper, then fills the water section only when
     * AppConstants.CurrentSetting is water; the tea views are bound but not filled here.
     */
    public void initView() {

        greenlayout = (LinearLayout) findViewById(R.id.greenlayout);
        waterlayout = (LinearLayout) findViewById(R.id.waterlayout);
        glassSize = (RelativeLayout) findViewById(R.id.glassSize);
        waterIntake = (RelativeLayout) findViewById(R.id.waterIntake);
        waterIntakeUnit = (RelativeLayout) findViewById(R.id.waterIntakeUnit);
        userDB = new UserDaoImpl(this);
        goal_value = (TextView) findViewById(R.id.goal_value);
        totalGlasses = (TextView) findViewById(R.id.totalGlasses);
        glassSize_value = (TextView) findViewById(R.id.glassSize_value);
        waterunit = (TextView) findViewById(R.id.waterunit);
        teagoal_value = (TextView) findViewById(R.id.teagoal_value);
        cupSize_value = (TextView) findViewById(R.id.cupSize_value);
        totalCups = (TextView) findViewById(R.id.totalCups);
        teaIntake = (RelativeLayout) findViewById(R.id.teaIntake);
        cupSize = (RelativeLayout) findViewById(R.id.cupSize);
        select_water_default = (ImageView) findViewById(R.id.select_water_default);
        select_bottle_default = (ImageView) findViewById(R.id.select_bottle_default);
        select_bottle_lock = (ImageView) findViewById(R.id.select_bottle_lock);
        back_water = (ImageView) findViewById(R.id.back_water);
        water_selector = (SwitchButton) findViewById(R.id.reminder_selector);
        id_reminder = (ReminderRippleView) findViewById(R.id.id_reminder);
        reminderPreference = ReminderPreference.getInstance(this);
        reminderTracker = new ReminderTracker(this);
        // The lock overlay on the bottle icon is hidden unconditionally.
        select_bottle_lock.setVisibility(View.GONE);

        if (AppConstants.CurrentSetting == DashboardSettingsInside.settingsType.water)
        {
            if (Util.isDaskTheme(DashboardSettingsInside.this)) {
                select_water_default.setImageResource(R.drawable.water_btnme_black_click);
                select_bottle_default.setImageResource(R.drawable.bottle_btnme_click_black);
            } else {
                select_water_default.setImageResource(R.drawable.water_btnme_click);
                select_bottle_default.setImageResource(R.drawable.bottle_btnme_click);
            }
            // Any stored type other than 1 selects the bottle icon.
            if (sharedData.getWaterType() == 1) {
                select_water_default.setSelected(true);
            } else {
                select_bottle_default.setSelected(true);
            }

            greenlayout.setVisibility(View.GONE);
            waterlayout.setVisibility(View.VISIBLE);

            waterDB = new WaterDaoImpl(this);
            // Looks up the log keyed by the start of the current day.
            waterDetail=waterDB.getWaterDetailByDate(Utils.getTodayInitialDate(System.currentTimeMillis()));

            // With a log present the goal is rebuilt from it: 8 glasses of "250" give goal 2000
            // and size 250; a volume of "0" keeps the stored size, so 8 × 300 gives 2400. A
            // non-numeric volume makes Integer.parseInt throw NumberFormatException.
            if (waterDetail.getId() != 0) {
                if (!waterDetail.getGlassVolume().equalsIgnoreCase("0")){
                    settingSharedData.setWaterGoal(waterDetail.getGlassNumber() * Integer.parseInt(waterDetail.getGlassVolume()));
                    settingSharedData.setWaterGlassSize(Integer.parseInt(waterDetail.getGlassVolume()));
                }else {
                    settingSharedData.setWaterGoal(waterDetail.getGlassNumber() * settingSharedData.getWaterGlassSize());
                }
            }
            MyLogger.println("check>>>>>>>water>>>>3>>" + waterDetail);
            // Integer division, so a goal of 2100 with size 250 gives 8 glasses; a zero size skips
            // the division and falls back to 15 glasses.
            if (settingSharedData.getWaterGlassSize() != 0)
            {
                total_Glasses_water = settingSharedData.getWaterGoal() / settingSharedData.getWaterGlassSize();
            }else {
                total_Glasses_water = 15;
            }
            // The singular label is used only for exactly 1, so 0 shows "0 Glasses".
            totalGlasses.setText(total_Glasses_water == 1 ? total_Glasses_water + " Glass" : total_Glasses_water + " Glasses");
            if (settingSharedData.getWaterGlassSize() != 0)
            {
                this.glassSize_value.setText(settingSharedData.getWaterGlassSize() + " " + settingSharedData.getWaterUnit());

            }else {
                // The fallback 250 is only displayed and kept in glasssizevalue; it is not saved
                // to settingSharedData.
                glasssizevalue = 250;
                this.glassSize_value.setText("250" + " " + settingSharedData.getWaterUnit());
            }
            if (settingSharedData.getWaterGoal() != 0)
            {
                this.goal_value.setText(settingSharedData.getWaterGoal() + " " + settingSharedData.getWaterUnit());
            }else {
                // With a zero size this shows 15 × 250 = 3750; with a nonzero size glasssizevalue
                // is still 0, giving 0.
                resultwatergoal = total_Glasses_water * glasssizevalue;
                this.goal_value.setText(resultwatergoal + " " + settingSharedData.getWaterUnit());
            }
            this.waterunit.setText(settingSharedData.getWaterUnit());
        }

        back_water.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Id 2 is passed to ReminderTracker in both states, and the selected state mirrors the
        // checked state.
        water_selector.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked)
                {
                    water_selector.setSelected(false);
                    reminderTracker.enableDisableReminderModule(2,false);
                }
                else
                {
                    water_selector.setSelected(true);
                    reminderTracker.enableDisableReminderModule(2,true);
                    startMevoReminderServiceWater();
                }
            }
        });

        // Opens the reminder screen with "reminder_value" set to "water".
        id_reminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(DashboardSettingsInside.this, Mevo_Reminders.class);
                intent.putExtra("reminder_value","water");
                startActivity(intent);
            }
        });

        waterIntake.setOnClickListener(mClick);
        waterIntakeUnit.setOnClickListener(mClick);
        glassSize.setOnClickListener(mClick);
        cupSize.setOnClickListener(mClick);
        teaIntake.setOnClickListener(mClick);
        select_water_default.setOnClickListener(mClick);
        select_bottle_default.setOnClickListener(mClick);

        // On a successful PROFILE_UPDATE the response JSON is saved to AppSharedData, the current
        // UserDetailEntity is written to the database, and only then is the entity reloaded from
        // the saved JSON, so the database write holds the entity as it was before that reload.
        meUserSDKMevo = MeUserSDKMevo.getInstance(DashboardSettingsInside.this, new MeUserSDKMevo.IResponseHandler() {
            @Override
            public void onResponse(MeUserSDKMevo.MegoUserType megoUserType, MegoUserException e, ProfileDetailsResponse profileDetailsResponse) {
                MyLogger.println("profileDetailsResponse ==== null==" + profileDetailsResponse);
                if (profileDetailsResponse != null) {
                    MyLogger.println("profileDetailsResponse ==== " + new Gson().toJson(profileDetailsResponse));
                }
                if (e == null && megoUserType == MeUserSDKMevo.MegoUserType.PROFILE_UPDATE) {
                    new AppSharedData(DashboardSettingsInside.this).setMeUserDetail(new Gson().toJson(profileDetailsResponse), "EditprofilemainNew");
                    long i = userDB.updateUserDetail(UserDetailEntity.getInstance(DashboardSettingsInside.this));
                    UserDetailEntity.getInstance(DashboardSettingsInside.this).setUserDetailData(new Gson().fromJson(new AppSharedData(DashboardSettingsInside.this).getMeUserDetail(),
                            ProfileDetailsResponse.class), "editprofilemainnew");
                    MyLogger.println("Detail Inserted first Time===" + i);
                    MyLogger.println("User Insertd is==" + UserDetailEntity.getInstance(DashboardSettingsInside.this).toString());
                    MyLogger.println("Mevo mego syncing called here000");
                    // finish only schedules the close, so the logged-in flag written after it is
                    // still saved.
                    new MevoMegoUserSync(DashboardSettingsInside.this);
                    Utils.showToast(DashboardSettingsInside.this, DashboardSettingsInside.this.getResources().getString(R.string.profile_updated));
                    DashboardSettingsInside.this.finish();
                    new AppSharedData(DashboardSettingsInside.this).setLoggedIn(true);
                }
                // Any error is shown as a toast, and a non-null error also skips the update block
                // above.
                if (e != null) {
                    Toast.makeText(DashboardSettingsInside.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void startMevoReminderServiceWater()
    {

    }

    private void setDataForBottle()
    {

    }

    /**
     * Non-OK results and unknown codes change nothing, and each branch reads what the prompt left
     * in SettingSharedData rather than extras from data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK)
        {
            // Goal recomputed from the stored count and the new size: 8 glasses × 300 = 2400.
            settingSharedData.setWaterGoal(settingSharedData.getWaterGlasses() * settingSharedData.getWaterGlassSize());
            glassSize_value.setText(settingSharedData.getWaterGlassSize() + " " + settingSharedData.getWaterUnit());
            goal_value.setText(settingSharedData.getWaterGoal() + " " + settingSharedData.getWaterUnit());
        }
        else if (requestCode == 101 && resultCode == RESULT_OK)
        {
            // The goal is displayed as stored, not recomputed in this branch.
            total_Glasses_water = settingSharedData.getWaterGlasses();
            goal_value.setText(settingSharedData.getWaterGoal() + " " +settingSharedData.getWaterUnit());
            totalGlasses.setText(total_Glasses_water == 1 ? total_Glasses_water + " Glass" : total_Glasses_water + " Glasses");
        }
        else if (requestCode == 102 && resultCode == RESULT_OK)
        {
            // The old unit is taken from the label, so setWatergoal runs only on a real change and
            // picking the same unit does not convert the size a second time.
            String previousUnit = waterunit.getText().toString();
            waterunit.setText(settingSharedData.getWaterUnit());
            if (!previousUnit.equalsIgnoreCase(settingSharedData.getWaterUnit())) {
                setWatergoal();
            }
        }
        else if (requestCode == 103 && resultCode == RESULT_OK)
        {
            total_Glasses_green = settingSharedData.getGreenGlasses();
            // Tea labels always use " ml", whatever the water unit is.
            teagoal_value.setText(settingSharedData.getGreenGoal() + " ml");
            totalCups.setText(total_Glasses_green == 1 ? total_Glasses_green + " Cup" : total_Glasses_green + " Cups");
        }
        else if (requestCode == 105 && resultCode == RESULT_OK)
        {
            cupSize_value.setText(settingSharedData.getGreenGlassSize() + " ml");
            // Tea goal is cups times cup size: 6 × 200 = 1200.
            settingSharedData.setGreenGoal(settingSharedData.getGreenGlasses() * settingSharedData.getGreenGlassSize());
            teagoal_value.setText(settingSharedData.getGreenGoal() + " ml");
        }
    }
    /**
     * Switching to oz overwrites the stored glass size with its oz value, so the ml size can be
     * recovered only through the table in setglassvalume; any other unit goes there.
     */
    private void setWatergoal()
    {
        if(settingSharedData.getWaterUnit().equalsIgnoreCase("oz")){
            // The cast truncates: 250 ml × 0.033814 = 8.45 gives 8 oz, then 8 glasses × 8 = 64 oz,
            // and 100 ml gives 3 while 500 ml gives 16.
            int glassSizeOz = (int)(settingSharedData.getWaterGlassSize() *0.033814F);
            int goalOz = settingSharedData.getWaterGlasses() * glassSizeOz;
            settingSharedData.setWaterGoal(goalOz);
            settingSharedData.setWaterGlassSize(glassSizeOz);
            goal_value.setText(settingSharedData.getWaterGoal() + " " +settingSharedData.getWaterUnit());
            glassSize_value.setText(glassSizeOz + " " +settingSharedData.getWaterUnit());
        }else {
            setglassvalume();
        }
    }

    /**
     * Reverses setWatergoal only for the four oz values it produces exactly (3, 8, 11, 16); any
     * other value is kept as is, so 300 ml, stored as 10 oz, comes back as 10.
     */
    private void setglassvalume() {
        int glassVolume = settingSharedData.getWaterGlassSize();
        // map oz glass sizes back to ml
        if(glassVolume ==3){
            settingSharedData.setWaterGlassSize(100);
        }else if(glassVolume ==8){
            settingSharedData.setWaterGlassSize(250);
        }else if(glassVolume ==11){
            settingSharedData.setWaterGlassSize(350);
        }else if(glassVolume ==16){
            settingSharedData.setWaterGlassSize(500);
        }
        // Goal rebuilt after the size is restored: 8 glasses × 250 = 2000.
        settingSharedData.setWaterGoal(settingSharedData.getWaterGlasses() * settingSharedData.getWaterGlassSize());
        goal_value.setText(settingSharedData.getWaterGoal() + " " +settingSharedData.getWaterUnit());
        glassSize_value.setText(settingSharedData.getWaterGlassSize() + " " +settingSharedData.getWaterUnit());
    }

    /**
     * Shared by the system back key and the action bar back. When either unit reference differs,
     * height and weight are converted into the current unit before the avatar and workout position
     * are saved.
     */
    private void onBackButtonClicked()
    {
        if (initialHeightUnit == currentHeightUnit && initialWeightUnit == currentWeightUnit) {
            sharedData.setAvatar(workoutgender);
        } else {
            if (initialHeightUnit != currentHeightUnit) {
                setCurrentHeight(currentHeightUnit);
            }
            if (initialWeightUnit != currentWeightUnit) {
                setCurrentWeight(currentWeightUnit);
            }
            sharedData.setAvatar(workoutgender);
            sharedData.setWorkoutPosition(workoutpovalue);
            MyLogger.println("check>>>>>>>workout>>" + sharedData.getWorkoutPosition());
        }
        // The workout position is written on both paths before the screen closes.
        sharedData.setWorkoutPosition(workoutpovalue);
        finish();
    }
    @Override
    public void onBackHeadClick()
    {

    }

    @Override
    public void onBackClick()
    {
      onBackButtonClicked();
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
    public void onCrossIconClick() {

    }

    @Override
    public void onTurbleshootClick() {

    }
    /**
     * Converts the stored height into the given unit and saves both: cm multiplies by 2.54 (70
     * gives 177.8), the feet unit multiplies by 0.393701 (180 gives 70.87), and any other unit
     * keeps the number but stores the new unit label.
     */
    private void setCurrentHeight(String strHeightUnit) {
        float height = UserDetailEntity.getInstance(DashboardSettingsInside.this).getHeight();

        if (strHeightUnit.equalsIgnoreCase(AppConstants.CmsUnit)) { // convert from inches to cm
            height = height * 2.54f;
        }
        else if (strHeightUnit.equalsIgnoreCase(AppConstants.feetUnit)) // convert from cm to Inches
        {
            height = height * 0.393701f;
        }
        UserDetailEntity.getInstance(DashboardSettingsInside.this).setHeight(height, "DashboardUpdate");
        UserDetailEntity.getInstance(DashboardSettingsInside.this).setHeightunit(strHeightUnit);
    }

    /**
     * Converts weight and the weekly target into the given unit; kg multiplies by 0.453592 (154
     * gives 69.85) and pounds by 2.20462 (70 gives 154.32).
     */
    private void setCurrentWeight(String strWeightUnit) {
        // Weight is read and written through static methods of UserDetailEntity, while the other
        // fields go through getInstance.
        float weight = UserDetailEntity.getWeight();
        float targetWeightPerWeek = UserDetailEntity.getInstance(DashboardSettingsInside.this).getTargetWeightPerWeek();

        if (strWeightUnit.equalsIgnoreCase(AppConstants.kgUnit)) { // convert from pound to kg


            weight = weight * 0.453592f;
            // Only these four exact float presets are remapped; any other weekly target keeps its
            // number while its unit label changes.
            if (targetWeightPerWeek == 0.55f) {
                targetWeightPerWeek = 0.25f;
            } else if (targetWeightPerWeek == 1.1f) {
                targetWeightPerWeek = 0.5f;
            } else if (targetWeightPerWeek == 1.65f) {
                targetWeightPerWeek = 0.75f;
            } else if (targetWeightPerWeek == 2.2f) {
                targetWeightPerWeek = 1f;
            }

        } else if (strWeightUnit.equalsIgnoreCase(AppConstants.poundUnit)) { // convert from kg to pound
            weight = weight * 2.20462f;
            // Floats compared with double literals; 0.25, 0.5, 0.75 and 1 are exact in binary, so
            // a stored 0.25f equals 0.25d after widening.
            if (targetWeightPerWeek == 0.25d) {
                targetWeightPerWeek = 0.55f;
            } else if (targetWeightPerWeek == 0.5d) {
                targetWeightPerWeek = 1.1f;
            } else if (targetWeightPerWeek == 0.75d) {
                targetWeightPerWeek = 1.65f;
            } else if (targetWeightPerWeek == 1d) {
                targetWeightPerWeek = 2.2f;
            }
        }
        UserDetailEntity.setWeight(weight, "DashboardUpdate");
        UserDetailEntity.getInstance(DashboardSettingsInside.this).setWeightunit(strWeightUnit);
        UserDetailEntity.getInstance(DashboardSettingsInside.this).setTargetWeightPerWeek(targetWeightPerWeek);
        UserDetailEntity.getInstance(DashboardSettingsInside.this).setTargetWeightPerWeekUnit(strWeightUnit);
    }

    @Override
    public void onBackPressed() {
        onBackButtonClicked();
    }

    /**
     * Reloads the switch from the stored water reminder status each time the screen returns, such
     * as after the reminder screen.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        water_selector.setChecked(reminderPreference.getwaterstatus());
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }
}
