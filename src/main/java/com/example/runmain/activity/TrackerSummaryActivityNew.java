/*
 * Shows the summary of a finished run, or of a run opened from history, and stores it as a
 * pedometer log. onCreate takes the TrackerEntity from DataHolder or from the saved state, and
 * initData fills in the stats, the image pager and the feeling and surface selectors. For a new
 * run, saveDataInitially inserts a log at once and keeps its id in routeID; Save then rewrites
 * that row with the chosen feeling and surface, closes the screen on success and uploads in the
 * background. The "from" extra sets the mode: "History" gives a read-only view without the share
 * row, and any other value gives the editable view.
 */
package com.example.runmain.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.runmain.adapter.CustomPagerAdapter;
import com.example.runmain.models.LocationEntity;
import com.example.runmain.models.PedoLogsEntity;
import com.example.runmain.models.StepSaveEntity;
import com.example.runmain.utils.AppSharedData;
import com.example.runmain.utils.AppSharedDataPedometer;
import com.example.runmain.utils.AppSyncer;
import com.example.runmain.utils.AppUtils;
import com.example.runmain.utils.CaloriesTrackerImpl;
import com.example.runmain.utils.DataHolder;
import com.example.runmain.utils.LocationStorageImp;
import com.example.runmain.utils.MevolifeAnalytics;
import com.example.runmain.utils.MyLogger;
import com.example.runmain.utils.PedometerDaoImpl;
import com.example.runmain.utils.PedometerSettings;
import com.example.runmain.utils.TrackerEntity;
import com.example.runmain.utils.TrackingImages;
import com.dravavik.bledemo.utils.Util;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One onClick handles every selector icon and the Save and Share buttons, dispatching on the view
 * id.
 */
public class TrackerSummaryActivityNew extends AppCompatActivity implements View.OnClickListener {
  /**
   * Built over mSettings in initData; it supplies the tracking type written into each log.
   */
  private PedometerSettings mPedometerSettings;
  /**
   * Location list as JSON text, captured at the first save. It is reused by later saves and kept
   * across recreation, because clearDataOnStop empties locationDB right after that save, so
   * reading it again would yield an empty list.
   */
  private String jsonLocationData;
  /**
   * The run being shown. Everything after the title check in initData reads it without a null
   * check, so it must be set before initData runs.
   */
  TrackerEntity trackerEntity;
  LocationStorageImp locationDB;
  CaloriesTrackerImpl calorieDB;
  AppSharedData sharedData;
  ImageView iv_feeling1, iv_feeling2, iv_feeling3, iv_feeling4, iv_feeling5, iv_surface1, iv_surface2, iv_surface3, iv_surface4, iv_surface5;
  ViewPager mViewPager;
  ArrayList<String> imageList;
  CustomPagerAdapter mCustomPagerAdapter;
  AppSyncer appSyncer;


  /**
   * 0 means nothing chosen; 1 to 5 is the icon tapped. Both values are written into the step
   * detail JSON by getStepData.
   */
  int clickedFeeling = 0, surfaceSelected = 0;
  AppSharedDataPedometer mSettings;
  PedometerDaoImpl pedoDB;
  /**
   * Row id returned by the first insert. It stays 0 when opened from History, and it is 0 or less
   * when that insert failed, in which case savePedometerDetail inserts a new row.
   */
  long routeID;

  /**
   * Hidden in History mode.
   */
  LinearLayout llShareLayout;
  private Context mContext;
  private Toolbar mToolBar;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The theme is applied before setContentView so that the inflated layout uses it.
    Util.onActivityCreateSetTheme(this, this);
    setContentView(R.layout.tracker_summarynew_run);
    // mContext must be set before initData, because every storage helper is built from it.
    mContext = this;
    // DataHolder gives its entity out only once, so a recreated screen takes it from the saved state.
    if (savedInstanceState != null) DataHolder.setData((TrackerEntity) savedInstanceState.getParcelable("trackerEntity"));
    // initData needs only trackerEntity, so it can run before routeID is restored.
    initData();
    // On recreation the stored row id and JSON are restored instead of saving again, so a rotation
    // does not insert a second log.
    if (savedInstanceState != null) {
      routeID = savedInstanceState.getLong("routeID");
      jsonLocationData = savedInstanceState.getString("jsonLocationData");
    } else if (!getIntent().getStringExtra("from").equals("History")) {
      routeID = saveDataInitially();
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // These keys must match the ones onCreate reads back.
    outState.putLong("routeID", routeID);
    outState.putString("jsonLocationData", jsonLocationData);
    outState.putParcelable("trackerEntity", trackerEntity);
  }

  /**
   * Builds the storage helpers, takes the entity from DataHolder and fills every view, then
   * chooses between read-only and editable selectors by the "from" extra.
   */
  private void initData() {
    locationDB = new LocationStorageImp(mContext);
    calorieDB = new CaloriesTrackerImpl(mContext);
    pedoDB = new PedometerDaoImpl(mContext);
    sharedData = new AppSharedData(mContext);
    mSettings = new AppSharedDataPedometer(mContext);
    mPedometerSettings = new PedometerSettings(mSettings);
    if (DataHolder.hasData()) {
      trackerEntity = DataHolder.getData();
    }
    Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar_top);
    TextView mTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
    if (trackerEntity != null) {
      // Title is the run's end time, formatted with the pattern "dd/MMM/yyyy".
      String title = AppUtils.getFormatedDate(trackerEntity.getEndTime(), "dd/MMM/yyyy");
      mTitle.setText(title);
    }
    // The toolbar is installed only when no action bar exists yet. Its title is cleared so that
    // only the custom toolbar_title text shows.
    if (getSupportActionBar() == null) setSupportActionBar(mToolbar);
    getSupportActionBar().setTitle(null);
    if (getIntent().getStringExtra("from").equals("History")) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setDisplayShowHomeEnabled(true);
    }
    TextView totalDistance = (TextView) findViewById(R.id.tvTotalDistanceValue);
    TextView totalTime = (TextView) findViewById(R.id.tvTotalTimeValue);
    TextView totalCalories = (TextView) findViewById(R.id.tvCaloriesValue);
    TextView avgPace = (TextView) findViewById(R.id.tvAveragePaceValue);
    TextView tvShare = (TextView) findViewById(R.id.tvShare);
    iv_feeling1 = (ImageView) findViewById(R.id.iv_feeling1);
    iv_feeling2 = (ImageView) findViewById(R.id.iv_feeling2);
    iv_feeling3 = (ImageView) findViewById(R.id.iv_feeling3);
    iv_feeling4 = (ImageView) findViewById(R.id.iv_feeling4);
    iv_feeling5 = (ImageView) findViewById(R.id.iv_feeling5);

    iv_surface1 = (ImageView) findViewById(R.id.iv_surface1);
    iv_surface2 = (ImageView) findViewById(R.id.iv_surface2);
    iv_surface3 = (ImageView) findViewById(R.id.iv_surface3);
    iv_surface4 = (ImageView) findViewById(R.id.iv_surface4);
    iv_surface5 = (ImageView) findViewById(R.id.iv_surface5);
    TextView tvSave = (TextView) findViewById(R.id.tvSave);
    totalTime.setText(AppUtils.getFormatedTime(trackerEntity.getDuration(), true, true, true));
    // Distance is divided by 1000 into kilometres, e.g. 5230 becomes 5.23.
    float distanceKm = (trackerEntity.getDistanceCovered()) / (1000.0F);
    totalDistance.setText(AppUtils.formatString2Digit(distanceKm + ""));

    // Calories are truncated toward zero, e.g. 123.9 is shown as "123".
    totalCalories.setText(((int) trackerEntity.getCalories()) + "");
    llShareLayout = (LinearLayout) findViewById(R.id.llShareLayout);
    // The pace string holds decimal minutes. For "5.75", (5.75 * 60) % 60 = 345 % 60 = 45, so the
    // text is built from minutes 5 and seconds 45.
    if (trackerEntity.getAveragepaceValue() != null) {
      double paceValue = Double.parseDouble(trackerEntity.getAveragepaceValue());
      paceValue = (paceValue * 60) % 60;
      int temp = (int) paceValue;
      avgPace.setText(AppUtils.formatString2Digit(((int) Double.parseDouble(trackerEntity.getAveragepaceValue())) + "") + "' " + AppUtils.formatString2Digit(temp + "") + "\" ");
    }
    tvSave.setOnClickListener(this);
    tvShare.setOnClickListener(this);

    // Images taken between the run's start and end times feed the pager, together with the run's
    // location list.
    imageList = new TrackingImages(this).getImagePathList(trackerEntity.getStartTime(), trackerEntity.getEndTime());
    mCustomPagerAdapter = new CustomPagerAdapter(getSupportFragmentManager(), mContext, imageList, trackerEntity.getLocationList());
    mViewPager = (ViewPager) findViewById(mig.mebase.handler.R.id.pager);
    CirclePageIndicator titleIndicator = (CirclePageIndicator) findViewById(R.id.titles);
    mViewPager.setAdapter(mCustomPagerAdapter);
    // With no images the page indicator is hidden, but the pager still gets its adapter.
    if (imageList.size() == 0) {
      titleIndicator.setVisibility(View.GONE);
    }
    titleIndicator.setViewPager(mViewPager);
    // History mode only displays the stored choices and attaches no listeners, so the selectors
    // stay fixed.
    if (getIntent().getStringExtra("from").equals("History")) {
      llShareLayout.setVisibility(View.GONE);
      // Values 1 to 5 mark the matching icon selected and the other four unselected. Any other
      // value, such as 0 when nothing was chosen, leaves the layout's images as they are.
      switch (trackerEntity.getFeel()) {
        case 1:
          iv_feeling1.setImageResource(R.drawable.feeling1_s_run);
          iv_feeling2.setImageResource(R.drawable.feeling2_us_run);
          iv_feeling3.setImageResource(R.drawable.feeling3_us_run);
          iv_feeling4.setImageResource(R.drawable.feeling4_us_run);
          iv_feeling5.setImageResource(R.drawable.feeling5_us_run);
          break;
        case 2:
          iv_feeling1.setImageResource(R.drawable.feeling1_us_run);
          iv_feeling2.setImageResource(R.drawable.feeling2_s_run);
          iv_feeling3.setImageResource(R.drawable.feeling3_us_run);
          iv_feeling4.setImageResource(R.drawable.feeling4_us_run);
          iv_feeling5.setImageResource(R.drawable.feeling5_us_run);
          break;
        case 3:
          iv_feeling1.setImageResource(R.drawable.feeling1_us_run);
          iv_feeling2.setImageResource(R.drawable.feeling2_us_run);
          iv_feeling3.setImageResource(R.drawable.feeling3_s_run);
          iv_feeling4.setImageResource(R.drawable.feeling4_us_run);
          iv_feeling5.setImageResource(R.drawable.feeling5_us_run);
          break;
        case 4:
          iv_feeling1.setImageResource(R.drawable.feeling1_us_run);
          iv_feeling2.setImageResource(R.drawable.feeling2_us_run);
          iv_feeling3.setImageResource(R.drawable.feeling3_us_run);
          iv_feeling4.setImageResource(R.drawable.feeling4_s_run);
          iv_feeling5.setImageResource(R.drawable.feeling5_us_run);
          break;
        case 5:
          iv_feeling1.setImageResource(R.drawable.feeling1_us_run);
          iv_feeling2.setImageResource(R.drawable.feeling2_us_run);
          iv_feeling3.setImageResource(R.drawable.feeling3_us_run);
          iv_feeling4.setImageResource(R.drawable.feeling4_us_run);
          iv_feeling5.setImageResource(R.drawable.feeling5_s_run);
          break;
      }

      // Same scheme as the feeling icons, driven by the stored surface value.
      switch (trackerEntity.getSurface()) {
        case 1:
          iv_surface1.setImageResource(R.drawable.step_surface1_s_run);
          iv_surface2.setImageResource(R.drawable.step_surface2_us_run);
          iv_surface3.setImageResource(R.drawable.step_surface3_us_run);
          iv_surface4.setImageResource(R.drawable.step_surface4_us_run);
          iv_surface5.setImageResource(R.drawable.step_surface5_us_run);
          break;
        case 2:
          iv_surface1.setImageResource(R.drawable.step_surface1_us_run);
          iv_surface2.setImageResource(R.drawable.step_surface2_s_run);
          iv_surface3.setImageResource(R.drawable.step_surface3_us_run);
          iv_surface4.setImageResource(R.drawable.step_surface4_us_run);
          iv_surface5.setImageResource(R.drawable.step_surface5_us_run);
          break;
        case 3:
          iv_surface1.setImageResource(R.drawable.step_surface1_us_run);
          iv_surface2.setImageResource(R.drawable.step_surface2_us_run);
          iv_surface3.setImageResource(R.drawable.step_surface3_s_run);
          iv_surface4.setImageResource(R.drawable.step_surface4_us_run);
          iv_surface5.setImageResource(R.drawable.step_surface5_us_run);
          break;
        case 4:
          iv_surface1.setImageResource(R.drawable.step_surface1_us_run);
          iv_surface2.setImageResource(R.drawable.step_surface2_us_run);
          iv_surface3.setImageResource(R.drawable.step_surface3_us_run);
          iv_surface4.setImageResource(R.drawable.step_surface4_s_run);
          iv_surface5.setImageResource(R.drawable.step_surface5_us_run);
          break;
        case 5:
          iv_surface1.setImageResource(R.drawable.step_surface1_us_run);
          iv_surface2.setImageResource(R.drawable.step_surface2_us_run);
          iv_surface3.setImageResource(R.drawable.step_surface3_us_run);
          iv_surface4.setImageResource(R.drawable.step_surface4_us_run);
          iv_surface5.setImageResource(R.drawable.step_surface5_s_run);
          break;

      }
    } else {
      // Only a new run makes the selectors tappable.
      iv_feeling1.setOnClickListener(this);
      iv_feeling2.setOnClickListener(this);
      iv_feeling3.setOnClickListener(this);
      iv_feeling4.setOnClickListener(this);
      iv_feeling5.setOnClickListener(this);

      iv_surface1.setOnClickListener(this);
      iv_surface2.setOnClickListener(this);
      iv_surface3.setOnClickListener(this);
      iv_surface4.setOnClickListener(this);
      iv_surface5.setOnClickListener(this);
    }

  }

  @Override
  public boolean onSupportNavigateUp() {
    // The Up arrow behaves exactly like Back.
    onBackPressed();
    return true;
  }

  /**
   * Builds a log from trackerEntity while clickedFeeling and surfaceSelected are still 0, inserts
   * it, then updates the same row with the location JSON. Only when that update reports rows does
   * it clear tracking state. Returns the insert result, which becomes routeID.
   */
  private long saveDataInitially() {
    PedoLogsEntity.PedoLogsDetail pedoEntity = new PedoLogsEntity().new PedoLogsDetail();
    pedoEntity.setStopTime(trackerEntity.getEndTime());
    // Steps are derived from the distance by AppUtils.getSteps, not counted.
    pedoEntity.setSteps(AppUtils.getSteps(trackerEntity.getDistanceCovered(), this));
    pedoEntity.setStartTime(trackerEntity.getStartTime());
    pedoEntity.setDuration(trackerEntity.getDuration());
    pedoEntity.setCalories(AppUtils.formatFloat2Digit(trackerEntity.getCalories()));
    // Distance is stored as an int, dropping any fraction.
    pedoEntity.setDistance((int) trackerEntity.getDistanceCovered());
    pedoEntity.setTrackingProvider("GPS");
    pedoEntity.setTrackingType(mPedometerSettings.getTrackingType());
    String stepData = getStepData();
    pedoEntity.setStepDeetailJson(stepData);
    // This must run before clearDataOnStop wipes locationDB, or the stored JSON would be empty.
    jsonLocationData = getJsonFromLocationList();
    pedoEntity.setLocationJson(jsonLocationData);
    long idLog = pedoDB.insertPedoLog(pedoEntity, true);
    MyLogger.println("check_location=1=" + getJsonFromLocationList() + "===id=" + idLog);

    // Only a positive id counts as a successful insert; otherwise nothing else is written.
    if (idLog > 0) {
      pedoEntity.setId(idLog);
      pedoEntity.setLocationJson(jsonLocationData);
      long data = pedoDB.updatePedoDetail(pedoEntity);
      MyLogger.println("check_location=3=" + data);
      // Live tracking data is cleared only after the row holds the locations, so a failed update
      // leaves it in place.
      if (data > 0) {
        clearDataOnStop();
      }

      // Called once for each newly inserted row with its id and the tag "pedometer"; the result is
      // only logged.
      MyLogger.println("Food Inserted value = " + calorieDB.substrackCalories(idLog, "pedometer"));
    }

    return idLog;
  }

  /**
   * Empties the stored locations and resets the pause flag, the last pause time and the total
   * paused duration, so none of them carries into later tracking.
   */
  private void clearDataOnStop() {
    if (locationDB != null) {
      locationDB.clearAllLocation();
    }
    sharedData.setTrackingPaused(false);
    sharedData.setLastPausedTime(0L);
    sharedData.setTotalPausedDuration(0L);
  }

  /**
   * Each LocationEntity's toString must be JSON object text. A parse failure ends the loop, and
   * the array then holds only the entries added before it; an empty list gives "[]".
   */
  private String getJsonFromLocationList() {
    ArrayList<LocationEntity> list = locationDB.getAllLocation();
    JSONArray array = null;
    try {
      array = new JSONArray();
      for (LocationEntity entity : list) {
        array.put(new JSONObject(entity.toString()));
      }

    } catch (Exception e) {

    }
    return array.toString();
  }

  /**
   * Reads the selections at call time, so the first save records 0 for both and a later Save
   * records what the user tapped.
   */
  private String getStepData() {
    StepSaveEntity entity = new StepSaveEntity();
    entity.setFeeling(clickedFeeling);
    entity.setSurface(surfaceSelected);
    entity.setAveragePace(trackerEntity.getAveragepaceValue());
    return entity.toString();
  }

  /**
   * Rebuilds the same record with the current selections and the stored jsonLocationData, which is
   * not re-read because the locations were already cleared. It updates routeID when that row
   * exists and otherwise inserts and then updates.
   */
  private void savePedometerDetail() {
    MyLogger.println("setValues>>>>>>set Inserted status = savePedometerDetail");
    PedoLogsEntity.PedoLogsDetail pedoEntity = new PedoLogsEntity().new PedoLogsDetail();
    pedoEntity.setStopTime(trackerEntity.getEndTime());
    pedoEntity.setSteps(AppUtils.getSteps(trackerEntity.getDistanceCovered(), this));
    pedoEntity.setStartTime(trackerEntity.getStartTime());
    pedoEntity.setDuration(trackerEntity.getDuration());
    pedoEntity.setCalories(AppUtils.formatFloat2Digit(trackerEntity.getCalories()));
    pedoEntity.setDistance((int) trackerEntity.getDistanceCovered());
    pedoEntity.setTrackingProvider("GPS");
    pedoEntity.setTrackingType(mPedometerSettings.getTrackingType());
    String stepData = getStepData();
    pedoEntity.setStepDeetailJson(stepData);
    pedoEntity.setLocationJson(jsonLocationData);
    long idLog;

    // The upload is started whether or not the update reported rows.
    if (routeID > 0) {
      pedoEntity.setId(routeID);
      idLog = pedoDB.updatePedoDetail(pedoEntity);
      if (idLog > 0) {
        MyLogger.println("setValues>>>>>>set Inserted status = " + idLog);
        // Clears tracking state and closes the screen; the upload started just below still runs.
        onTrackingComplete();
      }
      try {
        MyLogger.println("setValues>>>>>>set data on set");
        // appSyncer must be assigned before execute, because doInBackground reads this field.
        appSyncer = new AppSyncer(TrackerSummaryActivityNew.this);
        new SyncRunDataOnDB().execute();
        MyLogger.println("setValues>>>>>>set data on set");
      } catch (Exception e) {
        MyLogger.println("setValues>>>>>>set data on Exception" + e.toString());
      }

    } else {
      // No earlier row exists, so the full insert-then-update sequence of saveDataInitially is
      // repeated here.
      idLog = pedoDB.insertPedoLog(pedoEntity, true);

      // Calories and upload are handled only when the insert returned a positive id.
      if (idLog > 0) {
        pedoEntity.setId(idLog);
        pedoEntity.setLocationJson(jsonLocationData);
        long res = pedoDB.updatePedoDetail(pedoEntity);
        if (res > 0) {
          onTrackingComplete();
        }
        MyLogger.println("setValues>>>>>>set Inserted value = " + calorieDB.substrackCalories(idLog, "pedometer"));
        try {
          MyLogger.println("setValues>>>>>>set data on set");
          appSyncer = new AppSyncer(TrackerSummaryActivityNew.this);
          new SyncRunDataOnDB().execute();
          MyLogger.println("setValues>>>>>>set data on set");
        } catch (Exception e) {
          MyLogger.println("setValues>>>>>>set data on Exception" + e.toString());
        }
      }
    }

  }

  /**
   * Clears the tracking state, then closes this screen.
   */
  private void onTrackingComplete() {
    clearDataOnStop();
    finish();
  }

  /**
   * Each selector tap stores 1 to 5 and shows exactly one selected (_s_) icon, with the other four
   * unselected (_us_); a later tap overwrites the earlier choice. Save and Share log an analytics
   * event first.
   */
  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.iv_feeling1) {
      clickedFeeling = 1;
      iv_feeling1.setImageResource(R.drawable.feeling1_s_run);
      iv_feeling2.setImageResource(R.drawable.feeling2_us_run);
      iv_feeling3.setImageResource(R.drawable.feeling3_us_run);
      iv_feeling4.setImageResource(R.drawable.feeling4_us_run);
      iv_feeling5.setImageResource(R.drawable.feeling5_us_run);
    } else if (v.getId() == R.id.iv_feeling2) {
      clickedFeeling = 2;
      iv_feeling1.setImageResource(R.drawable.feeling1_us_run);
      iv_feeling2.setImageResource(R.drawable.feeling2_s_run);
      iv_feeling3.setImageResource(R.drawable.feeling3_us_run);
      iv_feeling4.setImageResource(R.drawable.feeling4_us_run);
      iv_feeling5.setImageResource(R.drawable.feeling5_us_run);
    } else if (v.getId() == R.id.iv_feeling3) {
      clickedFeeling = 3;
      iv_feeling1.setImageResource(R.drawable.feeling1_us_run);
      iv_feeling2.setImageResource(R.drawable.feeling2_us_run);
      iv_feeling3.setImageResource(R.drawable.feeling3_s_run);
      iv_feeling4.setImageResource(R.drawable.feeling4_us_run);
      iv_feeling5.setImageResource(R.drawable.feeling5_us_run);
    } else if (v.getId() == R.id.iv_feeling4) {
      clickedFeeling = 4;
      iv_feeling1.setImageResource(R.drawable.feeling1_us_run);
      iv_feeling2.setImageResource(R.drawable.feeling2_us_run);
      iv_feeling3.setImageResource(R.drawable.feeling3_us_run);
      iv_feeling4.setImageResource(R.drawable.feeling4_s_run);
      iv_feeling5.setImageResource(R.drawable.feeling5_us_run);
    } else if (v.getId() == R.id.iv_feeling5) {
      clickedFeeling = 5;
      iv_feeling1.setImageResource(R.drawable.feeling1_us_run);
      iv_feeling2.setImageResource(R.drawable.feeling2_us_run);
      iv_feeling3.setImageResource(R.drawable.feeling3_us_run);
      iv_feeling4.setImageResource(R.drawable.feeling4_us_run);
      iv_feeling5.setImageResource(R.drawable.feeling5_s_run);
    } else if (v.getId() == R.id.iv_surface1) {
      surfaceSelected = 1;
      iv_surface1.setImageResource(R.drawable.step_surface1_s_run);
      iv_surface2.setImageResource(R.drawable.step_surface2_us_run);
      iv_surface3.setImageResource(R.drawable.step_surface3_us_run);
      iv_surface4.setImageResource(R.drawable.step_surface4_us_run);
      iv_surface5.setImageResource(R.drawable.step_surface5_us_run);
    } else if (v.getId() == R.id.iv_surface2) {
      surfaceSelected = 2;
      iv_surface1.setImageResource(R.drawable.step_surface1_us_run);
      iv_surface2.setImageResource(R.drawable.step_surface2_s_run);
      iv_surface3.setImageResource(R.drawable.step_surface3_us_run);
      iv_surface4.setImageResource(R.drawable.step_surface4_us_run);
      iv_surface5.setImageResource(R.drawable.step_surface5_us_run);
    } else if (v.getId() == R.id.iv_surface3) {
      surfaceSelected = 3;
      iv_surface1.setImageResource(R.drawable.step_surface1_us_run);
      iv_surface2.setImageResource(R.drawable.step_surface2_us_run);
      iv_surface3.setImageResource(R.drawable.step_surface3_s_run);
      iv_surface4.setImageResource(R.drawable.step_surface4_us_run);
      iv_surface5.setImageResource(R.drawable.step_surface5_us_run);
    } else if (v.getId() == R.id.iv_surface4) {
      surfaceSelected = 4;
      iv_surface1.setImageResource(R.drawable.step_surface1_us_run);
      iv_surface2.setImageResource(R.drawable.step_surface2_us_run);
      iv_surface3.setImageResource(R.drawable.step_surface3_us_run);
      iv_surface4.setImageResource(R.drawable.step_surface4_s_run);
      iv_surface5.setImageResource(R.drawable.step_surface5_us_run);
    } else if (v.getId() == R.id.iv_surface5) {
      surfaceSelected = 5;
      iv_surface1.setImageResource(R.drawable.step_surface1_us_run);
      iv_surface2.setImageResource(R.drawable.step_surface2_us_run);
      iv_surface3.setImageResource(R.drawable.step_surface3_us_run);
      iv_surface4.setImageResource(R.drawable.step_surface4_us_run);
      iv_surface5.setImageResource(R.drawable.step_surface5_s_run);
    } else if (v.getId() == R.id.tvSave) {
      // The cast holds because mContext is this activity.
      MevolifeAnalytics.LogEvent((Activity) mContext, "Run Summary", "Save", "Click");
      savePedometerDetail();
    } else if (v.getId() == R.id.tvShare) {
      MevolifeAnalytics.LogEvent((Activity) mContext, "Run Summary", "Share", "Click");
      Intent intent = new Intent(this, RunShareActivity.class);
      // DataHolder is the hand-off to RunShareActivity, so it is filled just before that activity
      // starts.
      DataHolder.setData(trackerEntity);
      startActivity(intent);
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar
    // if it is present.
    getMenuInflater().inflate(R.menu.menu_run, menu);
    // Menu items are addressed by position in menu_run: item 0 shows for a new run, item 1 for
    // History.
    String backString = getIntent().getStringExtra("from");
    if (backString.equals("History")) {
      menu.getItem(0).setVisible(false);
      menu.getItem(1).setVisible(true);
    } else {
      menu.getItem(0).setVisible(true);
      menu.getItem(1).setVisible(false);
    }
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Clears tracking state, deletes the log with the current routeID and closes the screen.
    if (item.getItemId() == mig.mebase.handler.R.id.delete) {
      clearDataOnStop();
      if (pedoDB != null) {
        pedoDB.deleteData(routeID);
      }
      finish();
      return true;
    }
    // Same hand-off through DataHolder as the Share button.
    if (item.getItemId() == R.id.share) {
      Intent intent = new Intent(this, RunShareActivity.class);
      DataHolder.setData(trackerEntity);
      startActivity(intent);
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Runs appSyncer.uploadData on a background thread; the outcome is only logged.
   */
  class SyncRunDataOnDB extends AsyncTask {
    @Override
    protected Object doInBackground(Object[] params) {
      // Relies on appSyncer having been set just before execute.
      appSyncer.uploadData();
      return null;
    }

    @Override
    protected void onPostExecute(Object o) {
      super.onPostExecute(o);
      // Only logs, with no view updates, since the activity may already have finished.
      MyLogger.println("setValues>>>>>>set data on server save");

    }
  }
}
