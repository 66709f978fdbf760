package com.dravavik.bledemo.dravavik;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;
import com.ixretra.common.GoogleFit;
import com.ido.ble.LocalDataManager;
import com.ido.ble.data.manage.database.HealthHeartRate;
import com.ido.ble.data.manage.database.HealthHeartRateItem;
import com.ido.ble.data.manage.database.HealthSleep;
import com.ido.ble.data.manage.database.HealthSport;
import com.dravavik.Utility;
import com.dravavik.bledemo.bean.banddata.model.heart.AppHealthHeartRateItem;
import com.dravavik.bledemo.presenterinterface.bandconnection.BandConnectionStatusImpl;
import com.dravavik.bledemo.presenterinterface.bandconnection.MainActivityBandDataImpl;
import com.dravavik.bledemo.utils.PrefUtil;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.dao.BandDaoImpl;
import com.dravavik.dao.BandHeartDaoImpl;
import com.dravavik.dao.BandHeartEntity;
import com.dravavik.dao.BandSleepDaoImpl;
import com.dravavik.dao.BandSleepEntity;
import com.dravavik.dao.BandSyncDataEntity;
import com.dravavik.dao.SportsDataImpl;
import com.dravavik.dao.SportsDataSyncEntity;
import com.dravavik.graphnew.Graphpoints;
import com.dravavik.homesynch.effects.LiveData;
import com.evmero.protocol.model.datas.HeartData;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Dashboard fragment for the wrist band. It receives live heart and blood-pressure callbacks and
 * copies the day's band data into local DAO tables.
 */
public class WristMainItemListFragmentLatest extends Fragment implements View.OnClickListener,
        MainActivityBandDataImpl.LiveDataBand, MainActivityBandDataImpl.LiveDataBpBand {
    /**
     * Static, so the value is shared by every instance and survives fragment recreation.
     */
    public static boolean isOnPause = false;
    public static boolean isAutoRefreshRunning = false;
    Paint paint;
    CardView  id_heart_view_nodata;
    CardView card_heartrate;
    Bitmap graphbitmap;
    public TextView tvheartrate;

    ArrayList<Graphpoints> graphpoints;
    ArrayList<String> list;
    Context context;

    private TextView tvCardHeartRate;
    private TextView tvCardBloodPressure;
    private TextView tvLivemodeBp;
    AppSharedData appSharedData;
    FitSharedPrefreces fitSharedData;

    private MainActivityBandDataImpl mainActivityBandData1;
    /**
     * The refresh scan screen is opened only when the band is connected, the fragment is flagged
     * paused, it is attached and no refresh is marked running. MainWristActivity must also be
     * resumed.
     */
    public void autorefresh(){
            if(BandConnectionStatusImpl.isConnected()) {
                System.out.println("in auto refresh outside");
                System.out.println("MySynchTimer.run check call mian>>>>>>check  inner" + isAutoRefreshRunning);
                if (isOnPause && getActivity() != null && BandConnectionStatusImpl.isConnected() && !isAutoRefreshRunning) {
                    System.out.println("in auto refresh inside");
                    isAutoRefreshRunning = false;
                    MainWristFragment.getInstance().registerRefreshListener();
                    // The progress counter is reset before the scan screen starts, so it does not
                    // resume from an earlier run.
                    NewScanActivity.progressStatus = 0;
                    if (MainWristActivity.isResume&&BandConnectionStatusImpl.isConnected()) {
                        Intent i = new Intent(getActivity(), NewScanActivity.class);
                        getActivity().startActivity(i);
                    }
                }
            }

    }



    private void setLineChartData(Calendar c, View view) {
        System.out.println("WristMainItemListFragmentLatest.setLineChartData >>>>>>>>>>>>>>>>>>>>"+1);

            tvheartrate.setVisibility(View.VISIBLE);

            int hour = c.get(Calendar.HOUR_OF_DAY);
            int startYear = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            id_heart_view_nodata.setVisibility(View.GONE);
            card_heartrate.setVisibility(View.GONE);




    }


    private void addRect(Bitmap bmp, String color1, String color2, float lowx, float lowy, float highx, float highy, boolean setGradiant) {
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.TRANSPARENT);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);


        paint.setColor(Color.parseColor(color1));
        // The gradient runs vertically from y=0 to half of canvasheight and repeats beyond it.
        // Both colour strings must parse, or Color.parseColor throws.
        if (setGradiant)
            paint.setShader(new LinearGradient(0, 0, 0, canvasheight / 2, Color.parseColor(color1), Color.parseColor(color2), Shader.TileMode.REPEAT));
        paint.setAntiAlias(true);
        System.out.println("ChartActivity.addRect he " + canvas.getHeight());

        canvas.drawRect(lowx, lowy, highx, highy, paint);
        System.out.println("ChartActivity.addRect adfsdf");

    }

    /**
     * This starts at 0 until it is assigned, which gives addRect a zero-length gradient.
     */
    int canvasheight;

    /**
     * Consecutive points are joined, so n points draw n-1 segments. For example, 3 points give 2
     * lines, and an empty or single-point list draws nothing.
     */
    private void setGraphData(ArrayList<Graphpoints> points) {
        for (int i = 0; i < points.size(); i++) {
            if (points.size() - 1 > i) {
                Graphpoints fist = points.get(i);
                Graphpoints second = points.get(i + 1);


                drawline(fist.xPoint, fist.yPoint, second.xPoint, second.yPoint);
            }
        }
    }


    public void showData() {
        setGraphData(graphpoints);
    }

    /**
     * Each call wraps graphbitmap in a fresh Canvas. drawColor(TRANSPARENT) uses the default
     * source-over mode, so it leaves existing pixels unchanged and earlier segments stay on the
     * bitmap.
     */
    private void drawline(float lowx, float lowy, float highx, float highy) {

        Canvas canvas = new Canvas(graphbitmap);
        canvas.drawColor(Color.TRANSPARENT);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        // drawLine ignores the FILL style. Only the stroke width of 2 px applies.
        paint.setStrokeWidth(2);

        paint.setAntiAlias(true);
        System.out.println("ChartActivity.addRect he " + canvas.getHeight());

        canvas.drawLine(lowx, lowy, highx, highy, paint);

        System.out.println("ChartActivity.drawline" + lowx + " " + lowy + " " + highx + " " + highy);

    }


    /**
     * A null value, or "NA" in any letter case, counts as invalid. Any other string passes.
     */
    private boolean isValid(String bmi) {

        return (bmi != null && !bmi.equalsIgnoreCase("NA"));
    }

    private int caloriesBurnt(int steps) {

        // 2000 steps burn =100 calories

        float calories = steps / 20;

        // Integer division truncates before the float conversion. For example, 2000 steps give 100
        // and 39 steps give 1.
        return (int) calories;

    }

    private void startAutoStepTracking() {

        // The no-device check only runs when the band is not reported connected.
        if (!fitSharedData.isMevoBandConnected()) {
            fitSharedData.isDontHaveDevice();
        }

    }

    public void setClickRefreshBanddata() {
        // The cast fails when the host is not a MainWristActivity or the fragment is detached.
        // That failure is only logged, and the refresh continues.
        try{
            ((MainWristActivity) getActivity()).reschuduleSyncTimerSync();
        }
        catch (Exception e){
            e.printStackTrace();
        }

        MainWristFragment.getInstance().registerRefreshListener();
        System.out.println("auto refresh is called from activity connection");
        NewScanActivity.progressStatus = 0;
        try {
            if (MainWristActivity.isResume&&BandConnectionStatusImpl.isConnected()) {
                Intent i = new Intent(getActivity(), NewScanActivity.class);
                getActivity().startActivity(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setBmiLiveValue(String s) {
        System.out.println("WristMainItemListFragmentLatest.setBmiLiveValue check value main >>>>>> " + s);
        tvheartrate.setText(s + " bpm");

    }




    public void removeConnectionView() {
        System.out.println("WristMainItemListFragmentLatest.=====setinitializeBluetoothe");
    }

    public void sync_google_Fit(){

        new GoogleFit(getActivity(), new GoogleFit.IGoogleStepsListner() {
            @Override
            public void onStep(long totalSteps) {
                // Steps are stored and saved on the UI thread. The calorie callback below saves on
                // whatever thread GoogleFit calls it from.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        appSharedData.setGoogleFitCount(totalSteps);
                        saveAutoStepsDetail();
                        MyLogger.println("google>>>>fit>>>Step>> " + totalSteps);

                    }
                });
            }

            @Override
            public void onCalories(float calories) {
                MyLogger.println("google>>>>fit>>>calories>> " + calories);
                saveAutoStepsDetail();

            }
        });
    }

    private void setDataInDB(Calendar c) {
       BandDaoImpl daoImpl= new BandDaoImpl(context);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DATE);
        if (Util.getBandType(context) == 0) {


            try {

                // Calendar months are 0-based, but LocalDataManager is queried with a 1-based
                // month. The sleep and heart lookups below reuse this shifted value.
                month += 1;
                MyLogger.println("checkvalues>>>>>>>>0===Sports==" + year + "====" + month + "====" + day);

                // When no device address is stored, the whole band-type-0 sync is skipped,
                // including sleep and heart.
                if (PrefUtil.getString(getActivity(), "com.zeroner.app.ACTION_DEVICE_ADDRESS").equalsIgnoreCase(""))
                    return;
                HealthSport sports = LocalDataManager.getHealthSportByDay(year, month, day);

                // A missing sports record writes nothing, but execution still falls through to the
                // sleep and heart sync.
                if (sports == null) {
                    MyLogger.println("checkvalues>>>>>>>>6===Sports==" + sports);
                }else {
                MyLogger.println("checkvalues>>>>>>>>1===Sports==" + sports.getTotalCalory());
                MyLogger.println("checkvalues>>>>>>>>2===Sports==" + sports.getTotalStepCount());
                MyLogger.println("checkvalues>>>>>>>>3===Sports==" + sports.getTotalDistance());

                long[] date = MevoCalendar2.getInitialTime(c.getTimeInMillis(), 1, 0, "Graph");
                MyLogger.println("checkvalues>>>>>>>>5===Sports==" + date[0]);
                BandSyncDataEntity bandSyncDataEntity = daoImpl.getWristDetailByDate(date);

                if (bandSyncDataEntity == null) {
                    bandSyncDataEntity = new BandSyncDataEntity();
                }
                bandSyncDataEntity.setDistance(String.valueOf(sports.getTotalDistance()));
                bandSyncDataEntity.setSteps(String.valueOf(sports.getTotalStepCount()));
                bandSyncDataEntity.setCalories(String.valueOf(sports.getTotalCalory()));
                bandSyncDataEntity.setStepDate("" + date[0]);
                bandSyncDataEntity.setBandId("echronics");

                System.out.println("Connection service logs Data Sync issue ====222==");
                // A non-zero id means a row already exists for this day's start time, so it is
                // updated in place. Otherwise a new row is inserted.
                long id = daoImpl.isWristDetailExist(Long.parseLong(bandSyncDataEntity.getStepDate()));
              try {
                  if (id != 0) {
                      bandSyncDataEntity.setId(id);
                      daoImpl.updateWristDetail(bandSyncDataEntity, true, "MainWristActivity");
                  } else {
                      daoImpl.insertBandEntity(bandSyncDataEntity, true);
                  }
              }catch (Exception e){

              }
            }

            } catch (Exception e) {
                // Only a failure outside the inner insert/update try reaches here, and it skips
                // the sleep and heart sync.
                e.printStackTrace();
                return;
            }

            try {

                HealthSleep healthSleep = LocalDataManager.getHealthSleepByDay(year, month, day);

                if (healthSleep != null) {
                    com.dravavik.HealthSleep rate = new com.dravavik.HealthSleep(healthSleep.getSleepDataId(), healthSleep.getDId(), healthSleep.getYear(), healthSleep.getMonth(), healthSleep.getDay(), healthSleep.getSleepEndedTimeH(), healthSleep.getSleepEndedTimeM(), healthSleep.getTotalSleepMinutes(), healthSleep.getLightSleepCount(), healthSleep.getDeepSleepCount(), healthSleep.getAwakeCount(), healthSleep.getLightSleepMinutes(), healthSleep.getDeepSleepMinutes(), healthSleep.getDate());

                    BandSleepDaoImpl bandSleepDao =new  BandSleepDaoImpl(context);
                    BandSleepEntity bandSleepEntity = new BandSleepEntity();
                    bandSleepEntity.setBandId(PrefUtil.getString(context,"com.zeroner.app.ACTION_DEVICE_NAME"));
                    bandSleepEntity.setStartTime(Utils.getStartDateFromMinute(rate,0));
                    bandSleepEntity.setEndTime(Utils.getEndStartDateFromMinute(rate));
                    // The band reports minutes, and the entity stores seconds. For example, 90
                    // light minutes are stored as 5400.
                    bandSleepEntity.setLightSleeTime(rate.getLightSleepMinutes() * 60);

                    bandSleepEntity.setDeepSleep(rate.getDeepSleepMinutes() * 60);
                    System.out.println("MainWristActivity.sleepdummy check value>>>>>>>>>>>> " + bandSleepEntity.toString());
                    bandSleepEntity.setSleepType(5);
                    bandSleepDao.insertSleepData(bandSleepEntity, true, "connectionservice");

                    // Heart data for the day is only synced when a sleep record exists for the
                    // same day.
                    HealthHeartRate healthHeartRate = LocalDataManager.getHealthHeartRateByDay(year, month, day);
                    List<HealthHeartRateItem> healthHeartRateItems = LocalDataManager.getHealthHeartRateItemByDay(year, month, day);
                    setHeartIdoData(healthHeartRate, healthHeartRateItems);
                }

            } catch (Exception e) {

            }
        }else {
            // The month here stays 0-based and is never used. This branch keys rows by date[0]
            // only.
            SportsDataImpl sportsData =new SportsDataImpl(context);
            BandDaoImpl bandDao_hband =new BandDaoImpl(context);
            long date[] =MevoCalendar2.getInitialTime(c.getTimeInMillis(),1,0,"Graph");

            SportsDataSyncEntity sportsDataSyncEntity = sportsData.getTodayTotalStepDistCalo(c.getTimeInMillis());
            // This second lookup is used only for the comparison logs below.
            BandSyncDataEntity bandSyncDataEntityxx =  bandDao_hband.getWristDetailByDate(date);
            MyLogger.println("checkvalues>>>>>>>>5===Sports=hband=" + date[0]);
            BandSyncDataEntity bandSyncDataEntity = daoImpl.getWristDetailByDate(date);

            if (bandSyncDataEntity == null) {
                bandSyncDataEntity = new BandSyncDataEntity();
            }


            bandSyncDataEntity.setDistance(String.valueOf(sportsDataSyncEntity.getDistance()));
            bandSyncDataEntity.setSteps(String.valueOf(sportsDataSyncEntity.getSteps()));
            bandSyncDataEntity.setCalories(String.valueOf(sportsDataSyncEntity.getCalories()));
            bandSyncDataEntity.setStepDate("" + date[0]);
            bandSyncDataEntity.setBandId("hband");


            if (bandSyncDataEntityxx != null) {
                MyLogger.println("checkvalues>>>>>>>>1===Sports==" + bandSyncDataEntity.getCalories() +" "+bandSyncDataEntityxx.getCalories());
                MyLogger.println("checkvalues>>>>>>>>2===Sports==" + bandSyncDataEntity.getDistance()+" "+bandSyncDataEntityxx.getDistance());
                MyLogger.println("checkvalues>>>>>>>>3===Sports==" + bandSyncDataEntity.getSteps()+" "+bandSyncDataEntityxx.getSteps());
                MyLogger.println("checkvalues>>>>>>>>5===Sports==" + bandSyncDataEntity.getBandId()+" "+bandSyncDataEntityxx.getBandId());
                MyLogger.println("checkvalues>>>>>>>>6===Sports==" + bandSyncDataEntity.getStepDate()+" "+bandSyncDataEntityxx.getStepDate());
            }


            System.out.println("Connection service logs Data Sync issue ====222=hband=");
            long id = daoImpl.isWristDetailExist(Long.parseLong(bandSyncDataEntity.getStepDate()));
            try {
                // A day whose step total is "0" is neither inserted nor updated, so an existing
                // row keeps its older values.
                if(!bandSyncDataEntity.getSteps().equalsIgnoreCase("0")) {
                    if (id != 0) {
                        bandSyncDataEntity.setId(id);
                        daoImpl.updateWristDetail(bandSyncDataEntity, true, "MainWristActivity");

                    } else {
                        daoImpl.insertBandEntity(bandSyncDataEntity, true);
                    }
                }
            } catch (Exception e){

            }

        }

    }

    private void setHeartIdoData(HealthHeartRate healthHeartRat, List<HealthHeartRateItem> healthHeartRateItem) {


        com.dravavik.bledemo.bean.banddata.model.heart.HealthHeartRate rateData = new com.dravavik.bledemo.bean.banddata.model.heart.HealthHeartRate();
        rateData.month = healthHeartRat.getMonth();
        rateData.day = healthHeartRat.getDay();
        rateData.startTime = healthHeartRat.getStartTime();

        rateData.silentHeart = healthHeartRat.getSilentHeart();
        rateData.burn_fat_threshold = healthHeartRat.getBurn_fat_threshold();
        rateData.aerobic_threshold = healthHeartRat.getAerobic_threshold();
        rateData.limit_threshold = healthHeartRat.getLimit_threshold();

        rateData.burn_fat_mins = healthHeartRat.getBurn_fat_mins();
        rateData.aerobic_mins = healthHeartRat.getStartTime();
        rateData.limit_mins = healthHeartRat.getStartTime();
        rateData.limit_threshold = healthHeartRat.getStartTime();

        rateData.date = healthHeartRat.getDate();


        ArrayList<AppHealthHeartRateItem> rateItem = new ArrayList<>();
        for (HealthHeartRateItem healthHeartRateItem1 : healthHeartRateItem) {
            AppHealthHeartRateItem healthHeartRateItem2 = new AppHealthHeartRateItem();
            healthHeartRateItem2.heartRateDataId = healthHeartRateItem1.getHeartRateDataId();
            healthHeartRateItem2.dId = healthHeartRateItem1.getDId();
            healthHeartRateItem2.year = healthHeartRateItem1.getYear();
            healthHeartRateItem2.month = healthHeartRateItem1.getMonth();
            healthHeartRateItem2.day = healthHeartRateItem1.getDay();
            healthHeartRateItem2.offsetMinute = healthHeartRateItem1.getOffsetMinute();
            healthHeartRateItem2.HeartRaveValue = healthHeartRateItem1.getHeartRaveValue();
            healthHeartRateItem2.date = healthHeartRateItem1.getDate();
            rateItem.add(healthHeartRateItem2);
        }


        // Offsets are added to the summary's start minute. For example, start 480 with offsets 0,
        // 5 and 5 gives minutes 480, 485 and 490.
        int pastminute = rateData.getStartTime();

        Calendar cStart = Calendar.getInstance();
        cStart.set(Calendar.YEAR, rateData.getYear());
        cStart.set(Calendar.MONTH, rateData.getMonth() - 1);
        cStart.set(Calendar.DATE, rateData.getDay());
        cStart.set(Calendar.SECOND, 0);
        cStart.set(Calendar.MILLISECOND, 0);


        ArrayList<BandHeartEntity> bandHeartEntities = new ArrayList<>();
        for (int i = 0; i < rateItem.size(); i++) {
            // A zero reading is stored as 75 rather than skipped, so every kept offset still
            // yields a row.
            if (rateItem.get(i).getHeartRaveValue() == 0) {
                rateItem.get(i).setHeartRaveValue(75);

            }
            // offsets are relative to the previous item, so accumulate them into minutes of the day
            pastminute = (int) (pastminute + rateItem.get(i).getOffsetMinute());
            rateItem.get(i).setOffsetMinute(pastminute);


            // cStart has only its date replaced, so its hour and minute are the current clock
            // time. Items whose accumulated minute lies after the present minute of the day are
            // dropped.
            if (rateItem.get(i).getOffsetMinute() <= cStart.get(Calendar.HOUR_OF_DAY) * 60 + cStart.get(Calendar.MINUTE)) {
                Calendar currentdate = Calendar.getInstance();
                currentdate.set(Calendar.YEAR, rateItem.get(i).year);
                currentdate.set(Calendar.MONTH, rateItem.get(i).month - 1);
                currentdate.set(Calendar.DATE, rateItem.get(i).day);
                // A minute-of-day value is split into hour and minute. For example, 485 becomes
                // 08:05.
                currentdate.set(Calendar.HOUR_OF_DAY, (int) (rateItem.get(i).getOffsetMinute() / 60));
                currentdate.set(Calendar.MINUTE, (int) (rateItem.get(i).getOffsetMinute() % 60));
                currentdate.set(Calendar.SECOND, 0);
                currentdate.set(Calendar.MILLISECOND, 0);


                BandHeartEntity bandHeartEntity = new BandHeartEntity();
                bandHeartEntity.setHeartDate("" + currentdate.getTimeInMillis());
                bandHeartEntity.setBandId(PrefUtil.getString(context,"com.zeroner.app.ACTION_DEVICE_NAME"));
                bandHeartEntity.setHeartData(String.valueOf(rateItem.get(i).getHeartRaveValue()));
                bandHeartEntity.setHearttime(String.valueOf(currentdate.getTimeInMillis()));
                bandHeartEntities.add(bandHeartEntity);
                insertHartData(bandHeartEntities);
            }
        }
    }

    public void insertHartData(ArrayList<BandHeartEntity> bandHeartEntities) {
        BandHeartDaoImpl heartDao = new BandHeartDaoImpl(context);
        // The background log is written only when the app is not running. Insertion happens either
        // way.
        if (!MainWristActivity.isAppRunning) {
            if (bandHeartEntities != null) {
                Utility.writeBackgroundLogs("Heart data  " + Utility.getCurrentDateandTime());
                Utility.writeBackgroundLogs("Heart:" + bandHeartEntities.toString());
            }
        }
        heartDao.insertHeartData(bandHeartEntities, true, "connectionservice");

    }

    @Override
    public void onLiveData(Object entity) {
        if (entity != null) {
            long currentTime = System.currentTimeMillis();
            if (entity instanceof HeartData) {
                HeartData heartData = (HeartData) entity;
                System.out.println("WristMainItemListFragmentLatest.onLiveData check heart " + heartData.getData());
                // Readings of 2 or less leave the previous value on screen.
                if(heartData.getData()>2)
                tvCardHeartRate.setText(convertStringToSpannableString(String.valueOf(heartData.getData()), "bmp"));


            } else if (entity instanceof LiveData) {
                LiveData liveData = (LiveData) entity;
                System.out.println("WristMainItemListFragmentLatest.onLiveData check heart " + liveData.heartRate);
                if(liveData.heartRate>2) {
                    tvCardHeartRate.setText(convertStringToSpannableString(String.valueOf(liveData.heartRate), "bmp"));
                    System.out.println("WristMainItemListFragmentLatest.onLiveData check heart inner"+" >> ido"+liveData.heartRate);
                }
            }
        }
    }
    @Override
    public void onLiveData(int systolic, int diastolic) {
        // The callback is unregistered first, so each request delivers one reading. The live BP
        // button is re-enabled even when the values are rejected.
        mainActivityBandData1.unregisterBpCallback();
        tvLivemodeBp.setAlpha(1.0f);
        tvLivemodeBp.setEnabled(true);
        // The reading is shown only when systolic is above 30 and diastolic is above 20.
        if(systolic>30 && diastolic>20)
        tvCardBloodPressure.setText(convertStringToSpannableString((systolic + "/" + diastolic), "mmHg"));
    }


    /**
     * The value is drawn at full size and the unit at 70%. For example, "72" and "bmp" give
     * "72bmp", with characters 0–2 at 1.0 and 2–5 at 0.7.
     */
    private SpannableString convertStringToSpannableString(String mainValues, String unit) {

        String stringWithUnit = mainValues + unit;

        SpannableString spannableString = new SpannableString(stringWithUnit);

        spannableString.setSpan(new RelativeSizeSpan(1.0f), 0, String.valueOf(mainValues).length(), 0); // set size
        spannableString.setSpan(new RelativeSizeSpan(0.7f), String.valueOf(mainValues).length(), stringWithUnit.length(), 0); // set size

        return spannableString;

    }
}
