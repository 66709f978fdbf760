/*
 * Shows and edits a daily green tea or coffee target, picking one of two layouts from the "from"
 * Intent extra. initView binds the views, wires the listeners and then calls setSettings.
 * setSettings derives cup size, cup count and goal in ml from today's stored drink record and
 * SettingSharedData, and writes recomputed values back. Tapping a row opens a prompt for result;
 * onActivityResult refreshes the labels from SettingSharedData, then rebuilds the screen through
 * initView. The switch turns reminder module 21 or 22 on or off, and onResume re-syncs it from
 * ReminderPreference.
 */
package com.dravavik.water;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.runmain.utils.IApiUpdater;
import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.SettingSharedData;
import com.dravavik.bledemo.dravavik.ShadowActionBar;
import com.dravavik.bledemo.dravavik.SwitchButton;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.mevolife.IResponseUpdater;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.coffee.CoffeeDaoImpl;
import com.dravavik.coffee.CoffeeEntity;
import com.dravavik.greentea.GreenEntity;
import com.dravavik.greentea.GreenTeaDaoImpl;
import com.dravavik.more.ReminderRippleView;
import com.dravavik.reminder.Mevo_Reminders;
import com.dravavik.reminder.ReminderPreference;
import com.dravavik.reminder.ReminderTracker;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class NewCaloriesTRacker extends AppCompatActivity implements ActionBarClicks, IApiUpdater, IResponseUpdater {

    LinearLayout greenlayout,coffeelayout;
    ShadowActionBar actionBar;
    private Context mContext;
    RelativeLayout cupSize, teaIntake,coffeeIntake,cupcoffeeSize;
    TextView cupSize_value, totalCups;

    TextView coffeecupSize_value, totalcoffeeCups,coffeegoal_value;
    TextView teagoal_value;
    /**
     * Cup counts on screen: setSettings derives them as goal divided by cup size, and the intake
     * rows pass them to WaterGlassPrompt as the starting value.
     */
    int total_Glasses_green,total_Glasses_coffee;
    /**
     * Mode key from the launching Intent: "greentea" in any case selects the green tea views and
     * module 21, any other value the coffee views and module 22.
     */
    String from;
    private ReminderPreference reminderPreference;
    private ReminderTracker reminderTracker;
    SettingSharedData settingSharedData;
    ReminderRippleView id_reminder;
    SwitchButton water_selector;
    /**
     * Fallback goals in ml, set only when the stored goal is zero, as cup count times 150.
     */
    int resultcoffeegoal;
    int resultgreengoal;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.onActivityCreateSetTheme(this, this);
        setContentView(R.layout.dashboard_card_drink_new);
        from=getIntent().getStringExtra("from");
        // Any value other than "greentea" falls through to coffee mode; the same test repeats in
        // onResume, both listeners and setSettings.
        if(from.equalsIgnoreCase("greentea"))
            actionBar = new ShadowActionBar(this, this, "Green Tea Tracker", false, false, false, false);
        else
            actionBar = new ShadowActionBar(this, this, "Coffee Tracker", false, false, false, false);
        mContext = this;
        // Must follow setContentView, since initView looks views up by id, and the assignment of
        // from, since setSettings reads it.
        initView();

    }


    @Override
    public void onResume() {
        super.onResume();
        // Restores the switch from the stored reminder flag each time the screen comes back to the
        // foreground.
        if (from.equalsIgnoreCase("greentea"))
            water_selector.setChecked(reminderPreference.getGreenTeastatus());
        else
            water_selector.setChecked(reminderPreference.getCoffeestatus());

    }

    /**
     * Also called from onActivityResult after every prompt, so the lookups, listener setup and
     * setSettings pass run again; setOnClickListener replaces the earlier listener instead of
     * adding one.
     */
    public void  initView() {
        teagoal_value = (TextView) findViewById(R.id.teagoal_value);
        cupSize_value = (TextView) findViewById(R.id.cupSize_value);
        totalCups = (TextView) findViewById(R.id.totalCups);
        teaIntake = (RelativeLayout) findViewById(R.id.teaIntake);
        cupSize = (RelativeLayout) findViewById(R.id.cupSize);
        greenlayout = (LinearLayout) findViewById(R.id.greenlayout);


        coffeegoal_value = (TextView) findViewById(R.id.coffeegoal_value);
        coffeecupSize_value = (TextView) findViewById(R.id.coffeecupSize_value);
        totalcoffeeCups = (TextView) findViewById(R.id.totalCoffeeCups);
        coffeeIntake = (RelativeLayout) findViewById(R.id.CoffeeIntake);
        cupcoffeeSize = (RelativeLayout) findViewById(R.id.cupcoffeeSize);
        coffeelayout = (LinearLayout) findViewById(R.id.coffeelayout);


        // All four rows share mClick, which tells them apart by view id.
        cupSize.setOnClickListener(mClick);
        teaIntake.setOnClickListener(mClick);
        cupcoffeeSize.setOnClickListener(mClick);
        coffeeIntake.setOnClickListener(mClick);

        water_selector = findViewById(R.id.reminder_selector_new);
        id_reminder=findViewById(R.id.id_reminder_new);
        reminderPreference = ReminderPreference.getInstance(this);
        reminderTracker = new ReminderTracker(this);


        settingSharedData = new SettingSharedData(mContext);
        sharedData = new AppSharedData(NewCaloriesTRacker.this);
        ArrayList<String> reminderName = new ArrayList<>();


        // Keeps the view's selected state equal to the checked flag before the matching reminder
        // module is switched.
        water_selector.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // 21 is the green tea reminder module, 22 the coffee one
                if (from.equalsIgnoreCase("greentea")) {
                    if (!b) {
                        water_selector.setSelected(false);
                        reminderTracker.enableDisableReminderModule(21, false);

                    } else {
                        water_selector.setSelected(true);
                        reminderTracker.enableDisableReminderModule(21, true);
                        startMevoReminderServiceWater();
                    }
                } else {
                    if (!b) {
                        water_selector.setSelected(false);
                        reminderTracker.enableDisableReminderModule(22, false);

                    } else {
                        water_selector.setSelected(true);
                        reminderTracker.enableDisableReminderModule(22, true);
                        startMevoReminderServiceWater();
                    }
                }
            }
        });


        // Opens Mevo_Reminders for the current drink, passing "greentea" or "coffee" as
        // reminder_value.
        id_reminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = null;
                  if (from.equalsIgnoreCase("greentea")) {
                      i=(new Intent(NewCaloriesTRacker.this, Mevo_Reminders.class));
                      i.putExtra("reminder_value","greentea");
                } else {
                      i=(new Intent(NewCaloriesTRacker.this, Mevo_Reminders.class));
                      i.putExtra("reminder_value","coffee");
                }
                startActivity(i);
            }
        });

        // Runs last so every view and settingSharedData are bound before it reads them.
        setSettings(from);


    }


    /**
     * Both back callbacks end the activity; the other ActionBarClicks, IApiUpdater and
     * IResponseUpdater callbacks take no action here.
     */
    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onPremiumClick() {
    }

    @Override
    public void onCrossIconClick() {
    }

    @Override
    public void onBackHeadClick() {
        finish();
    }

    @Override
    public void onSearchClick() {
    }

    @Override
    public void onTurbleshootClick() {
    }

    @Override
    public void onFilterClick() {
    }


    @Override
    public void onServerResponseSuccess(String response, String strTag) throws Exception {

    }

    @Override
    public void onServerResponseError(String response, String strTag) {

    }

    @Override
    public void onReponse(String response) {

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Treats timestamp as seconds since the epoch, multiplying by 1000 for Calendar, and formats
     * it as a 12-hour time with an AM/PM marker in the default locale; any exception yields an
     * empty string.
     */
    public String getDateCurrentTimeZone(long timestamp) {
        try {
            Calendar calendar = Calendar.getInstance();
            TimeZone tz = TimeZone.getDefault();
            calendar.setTimeInMillis(timestamp * 1000);
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
            return sdf.format(calendar.getTime());
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Only one layout is shown, picked by the field from rather than the parameter. Saved data for
     * today overrides the stored goal first, then the labels are built with defaults for zero
     * values.
     */
    private void setSettings(String passeddata) {

        if (from.equalsIgnoreCase("greentea")) {
            greenlayout.setVisibility(View.VISIBLE);
            coffeelayout.setVisibility(View.GONE);
            MyLogger.println("<<<< tea values setting are : " + settingSharedData.getGreenGlassSize() + " << == >> " + total_Glasses_green);
            GreenEntity entity = null;
            // A record id of 0 means nothing is saved for today, so the stored settings are left
            // as they are.
            entity = new GreenTeaDaoImpl(this).getGreenDetailByDate(Utils.getTodayInitialDate(System.currentTimeMillis()));
            if (entity.getId() != 0) {
                // Example: a record with 4 cups of "200" ml stores goal 800 and size 200. With
                // volume "0" and a stored size of 150, 4 cups store goal 600 and keep the size.
                if(!entity.getCupVolume().equalsIgnoreCase("0"))
                {int currentGoal = entity.getCupNumber() * Integer.parseInt(entity.getCupVolume());
                    settingSharedData.setGreenGoal(currentGoal);
                    settingSharedData.setGreenGlassSize(Integer.parseInt(entity.getCupVolume()));
                }
                else
                {int currentGoal = entity.getCupNumber() * settingSharedData.getGreenGlassSize();
                    settingSharedData.setGreenGoal(currentGoal);

                }


            }



            if (settingSharedData.getGreenGlassSize() != 0) {

                // Integer division truncates: goal 500 with size 200 gives 2 cups.
                total_Glasses_green = settingSharedData.getGreenGoal()/(settingSharedData.getGreenGlassSize());
            } else {
                // With no stored size the count defaults to 3, and the size label below shows 150
                // ml.
                total_Glasses_green = 3;
            }
            // Exactly 1 gets the singular "Cup"; every other count, 0 included, gets "Cups".
            totalCups.setText(total_Glasses_green == 1 ? total_Glasses_green + " Cup" : total_Glasses_green + " Cups");
            if (settingSharedData.getGreenGlassSize() != 0) {
                cupSize_value.setText(settingSharedData.getGreenGlassSize() + " ml");
            } else {
                cupSize_value.setText("150 ml");
            }
            if (settingSharedData.getGreenGoal() != 0) {
                teagoal_value.setText(settingSharedData.getGreenGoal() + " ml");
            } else {
                // Example: a zero stored goal with the default 3 cups shows 450 ml; this value is
                // displayed only, not saved to SettingSharedData.
                resultgreengoal = (total_Glasses_green * 150);
                teagoal_value.setText(resultgreengoal + " ml");
            }

            MyLogger.println("<<<< tea values setting are : ");
        } else {
            greenlayout.setVisibility(View.GONE);
            coffeelayout.setVisibility(View.VISIBLE);

            // The coffee branch follows the tea rules with coffee settings, except that the
            // default count is 2, so zero size and goal show 150 ml, 2 Cups and 300 ml.
            MyLogger.println("<<<< tea values setting are : " + settingSharedData.getcoffeeGlassSize() + " << == >> " + total_Glasses_coffee);
            CoffeeEntity entity = null;
            entity = new CoffeeDaoImpl(this).getCoffeeDetailByDate(Utils.getTodayInitialDate(System.currentTimeMillis()));
    
            if (entity.getId() != 0) {
                if(!entity.getCupVolume().equalsIgnoreCase("0"))
                {
                    // Example: 3 cups of "120" ml store goal 360 and size 120, giving 3 cups on
                    // screen.
                    int currentGoal = entity.getCupNumber() * Integer.parseInt(entity.getCupVolume());
                    settingSharedData.setcoffeeGoal(currentGoal);
                    settingSharedData.setcoffeeGlassSize(Integer.parseInt(entity.getCupVolume()));
                }
                else
                {
                    int currentGoal = entity.getCupNumber() *settingSharedData.getcoffeeGlassSize();
                    settingSharedData.setcoffeeGoal(currentGoal);
                    
                }
            }


            if (settingSharedData.getcoffeeGlassSize() != 0) {
                // Truncates like the tea branch: goal 350 with size 120 gives 2 cups.
                total_Glasses_coffee = settingSharedData.getcoffeeGoal()/(settingSharedData.getcoffeeGlassSize());
            } else {
                total_Glasses_coffee = 2;
            }
            if (settingSharedData.getcoffeeGlassSize() != 0) {
                coffeecupSize_value.setText(settingSharedData.getcoffeeGlassSize() + " ml");
            } else {
                coffeecupSize_value.setText("150 ml");
            }

            if (settingSharedData.getcoffeeGoal() != 0) {
                coffeegoal_value.setText(settingSharedData.getcoffeeGoal() + " ml");
            } else {
                resultcoffeegoal = (total_Glasses_coffee *
                        150);
                coffeegoal_value.setText(resultcoffeegoal + " ml");
            }


            totalcoffeeCups.setText(total_Glasses_coffee == 1 ? total_Glasses_coffee + " Cup" : total_Glasses_coffee +
                    " Cups");

            MyLogger.println("<<<< tea values setting are : ");
        }

    }


    /**
     * Each row opens a prompt with its own request code: 103 tea count, 102 tea size, 105 coffee
     * count and 106 coffee size; onActivityResult matches on these codes.
     */
    View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MyLogger.println("check<<<clic>>>>" + v.getId());
            Intent intent = null;
            int id = v.getId();

            if (id == teaIntake.getId()) {
                System.out.println("<<<< initial value : " + total_Glasses_green);
                // The prompt gets the current count under "value" and the drink label under
                // "name"; the count is the one computed by the last setSettings pass.
                intent = new Intent(NewCaloriesTRacker.this, WaterGlassPrompt.class).putExtra("value", total_Glasses_green).putExtra("name", "Tea");
                startActivityForResult(intent, 103);
            } else if (id == cupSize.getId()) {
                System.out.println("Glass size clicked ==");
                intent = new Intent(NewCaloriesTRacker.this, WaterGlassSizePrompt.class);
                intent.putExtra("name", "Tea");
                // Passes the stored size, which can be 0 if none has been saved, even though the
                // label then shows 150 ml.
                intent.putExtra("value", settingSharedData.getGreenGlassSize());
                startActivityForResult(intent, 102);
            } else if (id == coffeeIntake.getId()) {
                System.out.println("<<<< initial value : " + total_Glasses_coffee);
                intent = new Intent(NewCaloriesTRacker.this, WaterGlassPrompt.class).putExtra("value", total_Glasses_coffee).putExtra("name", "coffee");
                startActivityForResult(intent, 105);
            } else if (id == cupcoffeeSize.getId()) {
                System.out.println("Glass size clicked ==");
                intent = new Intent(NewCaloriesTRacker.this, WaterGlassSizePrompt.class);
                intent.putExtra("name", "coffee");
                intent.putExtra("value", settingSharedData.getcoffeeGlassSize());
                startActivityForResult(intent, 106);
            }
        }

    };
    AppSharedData sharedData;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result code of -1 is Activity.RESULT_OK, so cancelled prompts skip every branch and
        // only reach initView.
        if (requestCode == 102 && resultCode == -1) {
            // The new size is read from SettingSharedData, not from the returned Intent.
            cupSize_value.setText(settingSharedData.getGreenGlassSize() + " ml");
            // Goal is recomputed from the stored glass count, e.g. 4 glasses of 250 ml save 1000.
            settingSharedData.setGreenGoal(settingSharedData.getGreenGlasses()*settingSharedData.getGreenGlassSize());
            teagoal_value.setText(settingSharedData.getGreenGoal()+ " ml");
        } else if (requestCode == 103 && resultCode == -1) {
            // Only the count is refreshed here; the goal label shows the stored goal without
            // recomputing it.
            total_Glasses_green = settingSharedData.getGreenGlasses();
            teagoal_value.setText(settingSharedData.getGreenGoal() + " ml");
            totalCups.setText(total_Glasses_green == 1 ? total_Glasses_green + " Cup" : total_Glasses_green +
                    " Cups");
        } else if (requestCode == 106 && resultCode == -1) {
            coffeecupSize_value.setText(settingSharedData.getcoffeeGlassSize() + " ml");
            // Same recomputation for coffee: 3 cups of 120 ml save 360.
            settingSharedData.setcoffeeGoal(settingSharedData.getcoffeeGlasses()*settingSharedData.getcoffeeGlassSize());
            coffeegoal_value.setText(settingSharedData.getcoffeeGoal()+ " ml");
        } else if (requestCode == 105 && resultCode == -1) {
            total_Glasses_coffee = settingSharedData.getcoffeeGlasses();
            coffeegoal_value.setText(settingSharedData.getcoffeeGoal() + " ml");
            totalcoffeeCups.setText(total_Glasses_coffee == 1 ? total_Glasses_coffee + " Cup" : total_Glasses_coffee +
                    " Cups");
        }
        // Rebuilds the whole screen, so setSettings runs again and today's saved record can
        // overwrite the goal and size just shown.
        initView();

    }








    @Override
    protected void onDestroy() {
        super.onDestroy();

    }




    private void startMevoReminderServiceWater() {

    }
}
