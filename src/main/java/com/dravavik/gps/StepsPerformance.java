/*
 * Shows one day's step count, choosing the source from stored preferences: a connected band read
 * from the local band database, a stored automatic count or a server fetch when no device is set,
 * and otherwise a stored Google Fit count. onCreate wires the views and starts at today, or at the
 * day passed in the intent when opened from Challenges. The shared Calendar now holds the shown
 * day. The arrow buttons and the date picker move it and call setData, which redraws the views or,
 * for other days without a device, sends a request whose reply is drawn in
 * onServerResponseSuccess.
 */
package com.dravavik.gps;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.runmain.utils.PedometerDaoImpl;
import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.FitSharedPrefreces;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.ShadowActionBar;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.mevolife.IResponseUpdater;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.dao.BandDaoImpl;
import com.dravavik.userlogin.VolleyClient;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as its own action-bar listener, date-set listener and server-response callback, so
 * ShadowActionBar, DatePickerDialog and VolleyClient all report back to this instance.
 */
public class StepsPerformance extends AppCompatActivity implements ActionBarClicks , DatePickerDialog.OnDateSetListener, IResponseUpdater {

    ShadowActionBar actionBar;
    TextView tvTotalSteps,tvDevice,tvDeviceValue,tvDay;
    ImageView ivRight,ivLeft;
    BandDaoImpl bandDB;
    FitSharedPrefreces fitSharedData;
    AppSharedData sharedData;
    /**
     * The day being shown; the arrows shift it in place, so each click builds on the last change.
     */
    Calendar now;
    PedometerDaoImpl pedoDB;

    /**
     * True only when the from extra equals Challenges; then the day is fixed, and the day row and
     * calendar menu item are hidden.
     */
    private Boolean isChallenges = false;
    /**
     * Added on top of the source count in every total this screen shows.
     */
    long gpssteps = 0;
    VolleyClient client;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be applied before setContentView so the layout inflates with it.
        Util.onActivityCreateSetTheme(this, this);

        setContentView(R.layout.activity_steps);

        sharedData = new AppSharedData(getApplicationContext());
        fitSharedData = new FitSharedPrefreces(getApplicationContext());

        bandDB = new BandDaoImpl(StepsPerformance.this);

        // Passing this as the listener routes replies to onServerResponseSuccess and
        // onServerResponseError.
        client = new VolleyClient(this,this);

        tvTotalSteps = findViewById(R.id.tvTotalSteps);
        tvDevice = findViewById(R.id.tvDevice);
        tvDeviceValue = findViewById(R.id.tvDeviceValue);
        ivRight = findViewById(R.id.ivRight);
        ivLeft = findViewById(R.id.ivLeft);
        tvDay = findViewById(R.id.tvDay);

        RelativeLayout rlDay = findViewById(R.id.rlDay);

        now = Calendar.getInstance();

        // A failure here is ignored and pedoDB stays null; nothing else in this class reads it.
        try{
            pedoDB =new PedometerDaoImpl(StepsPerformance.this);
        }catch (Exception e){

        }


        // Sets the initial label; setData later overwrites it for the band or when a stored count
        // exists.
        if (fitSharedData.isDontHaveDevice()){
            tvDevice.setText("Accelerometer");
            tvDevice.setCompoundDrawablesWithIntrinsicBounds(R.drawable.accelerometer,0,0,0);
            tvDeviceValue.setText("0 Steps");
        }

        else if (fitSharedData.getGoogle_login()){
            tvDevice.setText("Google Fit");
            tvDevice.setCompoundDrawablesWithIntrinsicBounds(R.drawable.accelerometer,0,0,0);
            tvDeviceValue.setText("0 Steps");
        }


        // The null check before equals means an intent without the extra counts as not from
        // Challenges.
        isChallenges = (getIntent().getStringExtra("from") != null && (getIntent().getStringExtra("from").equals("Challenges"))) ? true :false;

        if (isChallenges){
            // A missing time extra defaults to 0, which puts now at the epoch start.
            now.setTimeInMillis(getIntent().getLongExtra("time",0));

            // Titles the bar with the day as D/M/YYYY; Calendar months are zero-based, so month
            // index 2 shows as 3.
            actionBar = new ShadowActionBar(this,this,""+now.get(Calendar.DATE)+"/"+(now.get(Calendar.MONTH)+1)+"/"+now.get(Calendar.YEAR),false,false,false,false);
            rlDay.setVisibility(View.GONE);
            setData(getIntent().getLongExtra("time",0));

        }else{
            actionBar = new ShadowActionBar(this,this,"Steps Performance",false,false,false,false);
            setData(System.currentTimeMillis());

        }


        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // add on DAY_OF_YEAR rolls across month and year ends, so stepping back from the
                // first day of a year lands on the last day of the previous year.
                now.add(Calendar.DAY_OF_YEAR,-1);

                tvDay.setText(now.get(Calendar.DATE)+"/"+(now.get(Calendar.MONTH)+1)+"/"+now.get(Calendar.YEAR));

                setData(now.getTimeInMillis());
            }
        });

        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // There is no upper bound, so future days can be shown; with no device they go to
                // the server fetch.
                now.add(Calendar.DAY_OF_YEAR,1);

                tvDay.setText(now.get(Calendar.DATE)+"/"+(now.get(Calendar.MONTH)+1)+"/"+now.get(Calendar.YEAR));

                setData(now.getTimeInMillis());
            }
        });

    }





    /**
     * Fills the label, source count and total for the day containing receivedTime in milliseconds.
     * The band branch always reads the band database; the other branches use stored counts only
     * when receivedTime falls on today and the count is nonzero.
     */
    private void setData(long receivedTime) {
        if (fitSharedData.isMevoBandConnected()){
            tvDevice.setText("EvnoMex");
            tvDevice.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mevofitdrive,0,0,0);
            // getTodayTotalSteps is read once for each view; e.g. 1200 band steps with gpssteps 0
            // shows "1200 Steps" and "Total Steps: 1200".
            tvDeviceValue.setText(bandDB.getTodayTotalSteps(receivedTime)+" Steps");
            tvTotalSteps.setText("Total Steps: "+(bandDB.getTodayTotalSteps(receivedTime)+gpssteps));

        } else if (fitSharedData.isDontHaveDevice()){

            // Compares the start-of-day values, so any time within today matches; today with a
            // zero stored count also takes the server path.
            if (Utils.getTodayInitialDate(receivedTime) == Utils.getTodayInitialDate(System.currentTimeMillis())
                    && sharedData.getAutoStepCount() != 0){
                tvDevice.setText("Accelerometer");

                tvDevice.setCompoundDrawablesWithIntrinsicBounds(R.drawable.accelerometer,0,0,0);

                tvDeviceValue.setText(""+sharedData.getAutoStepCount()+" Steps");
                tvTotalSteps.setText("Total Steps: "+(sharedData.getAutoStepCount()+gpssteps));

            }else{
                // The source label is set later, when the AutoFetch response arrives; the total shows
                // gpssteps alone until then.
                tvDeviceValue.setText("0 Steps");
                tvTotalSteps.setText("Total Steps: "+(gpssteps));

                // Past days are not held locally, so ask the server for them
                fetchMevoAutoSteps(Utils.getTodayInitialDate(receivedTime) / 1000);

            }


        } else{

            // The Google Fit branch has no server fallback: other days, or a zero count, show 0
            // plus gpssteps, and the label keeps its earlier text.
            if (Utils.getTodayInitialDate(receivedTime) == Utils.getTodayInitialDate(System.currentTimeMillis())
                    && sharedData.getGoogleFitCount() != 0){

                tvDevice.setText("Google Fit");
                tvDevice.setCompoundDrawablesWithIntrinsicBounds(R.drawable.accelerometer,0,0,0);
                tvDeviceValue.setText(""+sharedData.getGoogleFitCount()+" Steps");
                tvTotalSteps.setText("Total Steps: "+(sharedData.getGoogleFitCount()+gpssteps));
            }else{
                tvDeviceValue.setText("0 Steps");
                tvTotalSteps.setText("Total Steps: "+(gpssteps));
            }

        }



    }





    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();

        MyLogger.println("<<<< base activity 0000 : ");

        menuInflater.inflate(R.menu.calories_menu, menu);

        // The history item is always hidden; the calendar item is hidden in Challenges mode, where
        // the day is fixed.
        MenuItem item = menu.findItem(R.id.history_mode);
        MenuItem calender_item = menu.findItem(R.id.calender_mode);

        item.setVisible(false);

        if (isChallenges){
            calender_item.setVisible(false);
        }

        return true;
    }


    @Override
    public void onBackHeadClick() {

    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onFilterClick() {

    }

    @Override
    public void onSearchClick() {

    }

    @Override
    public void onTurbleshootClick() {

    }

    @Override
    public void onPremiumClick() {

    }

    @Override
    public void onCrossIconClick() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        switch (item.getItemId()){
            case R.id.calender_mode:
                // Opens on the day in now; DatePickerDialog uses the same zero-based month as
                // Calendar, so no conversion is needed.
                DatePickerDialog pickerDialog = new DatePickerDialog(StepsPerformance.this,R.style.DialogTheme,this, now.get(Calendar.YEAR),now.get(Calendar.MONTH),now.get(Calendar.DATE));
                pickerDialog.show();

                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * receivedTime is the start of the day in seconds, since setData divides by 1000 before
     * calling.
     */
    private void fetchMevoAutoSteps(long receivedTime) {


        JSONObject jsonObject = new JSONObject();

        // A failed put is ignored, and the request is sent with whichever fields were added.
        try{
            jsonObject.put("start_date",receivedTime);
            // Dates in seconds, as the auto steps are stored; end_date is start_date plus 86100.
            jsonObject.put("end_date",(receivedTime+86100));
            jsonObject.put("module","steps");
        }catch (Exception e){


        }

        MyLogger.println("<<<< details about autosteps request: "+jsonObject.toString());

        // The AutoFetch tag is what onServerResponseSuccess matches to find this reply.
        client.makeRequest("https://srv.example/api/v3.0/getAutoSteps",jsonObject.toString(),"AutoFetch",true, VolleyClient.PromptTypes.CircleWithWait,"");

    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // set changes only year, month and day; the time of day in now is kept.
        now.set(year,month,dayOfMonth);

        // The picker's month is zero-based, hence the +1.
        tvDay.setText(dayOfMonth+"/"+(month+1)+"/"+year);

        setData(now.getTimeInMillis());
    }

    @Override
    public void onServerResponseError(String data, String data1) {

    }

    @Override
    public void onServerResponseSuccess(String api_name, String data) throws Exception {

        if (api_name.equalsIgnoreCase("AutoFetch") && data != null){

            try{

                JSONArray jsonArray = new JSONArray(data);

                if (jsonArray.length() > 0){

                    JSONObject calories = jsonArray.getJSONObject(0);


                    int today_steps = calories.getInt("steps");


                    tvDevice.setText("Accelerometer");
                    tvDevice.setCompoundDrawablesWithIntrinsicBounds(R.drawable.accelerometer,0,0,0);
                    tvDeviceValue.setText(""+today_steps+" Steps");
                    tvTotalSteps.setText("Total Steps: "+(today_steps+gpssteps));

                }


            }catch (Exception e){


                tvDevice.setText("Accelerometer");
                tvDevice.setCompoundDrawablesWithIntrinsicBounds(R.drawable.accelerometer,0,0,0);
                tvDeviceValue.setText("0 Steps");

                tvTotalSteps.setText("Total Steps: "+(gpssteps));

                MyLogger.println("<<<< autosteps error on parsing == "+e.getMessage());
            }

        }
    }
}
