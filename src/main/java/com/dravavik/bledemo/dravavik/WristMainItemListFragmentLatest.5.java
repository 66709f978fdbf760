package com.dravavik.bledemo.dravavik;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.dravavik.Utility;
import com.dravavik.bledemo.bean.data.DummyItem;
import com.dravavik.bledemo.bp.AppHalfHourBpData;
import com.dravavik.bledemo.data.viewData.ViewData;
import com.dravavik.bledemo.presenterinterface.bandconnection.BandConnectionStatusImpl;
import com.dravavik.bledemo.presenterinterface.bandconnection.MainActivityBandDataImpl;
import com.dravavik.bledemo.sync.SyncDataNew;
import com.dravavik.bledemo.utils.PrefUtil;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.dao.BandBloodOxygenModel;
import com.dravavik.dao.BandDaoImpl;
import com.dravavik.dao.BandHeartDaoImpl;
import com.dravavik.dao.BandHeartEntity;
import com.dravavik.dao.BandSyncDataEntity;
import com.dravavik.dao.SportsDataImpl;
import com.dravavik.water.WaterDaoImpl;
import com.dravavik.water.WaterLogsEntity;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Dashboard fragment for one day's band data. It also receives live band and blood pressure
 * callbacks through the MainActivityBandDataImpl interfaces.
 */
public class WristMainItemListFragmentLatest extends Fragment implements View.OnClickListener , MainActivityBandDataImpl.LiveDataBand, MainActivityBandDataImpl.LiveDataBpBand {
    public static LinearLayout nestedScrollView;
    int fragmentId;
    Context context;
    String date = "";
    String string;
    private TextView tvCardSteps, tvCarddistace, tvCardCalories, tvCardGlass, tvCardHeartRate, tvBloodOxygen, tvCardBloodPressure;
    private ProgressBar progressBarSteps, progressBarHeart, progress_blood_oxy, progressBarBp;
    private TextView distance_unit;
    private BandConnectionStatusImpl bandConnectionStatus;
    private SyncDatatoDb syncDatatoDb;
    TextView bandName, tvDistance, tvSteps, tvCalories;
    FitSharedPrefreces fitSharedData;
    ProgressBar progressbar_dis, progressbar_calories, pb_calories;
    Calendar dateCalendar;
    AppSharedData appSharedData;
    ImageView new_graphview, water_id_bottle;
    /**
     * Static, so the last fragment instance to assign it is the one setPullToRefresh affects.
     */
    public static SwipeRefreshLayout pullToRefresh;

    /**
     * Does nothing until pullToRefresh is assigned. While refreshing, the content is disabled and
     * drawn at half opacity; both are restored when refreshing ends.
     */
    public static void setPullToRefresh(boolean isRefresh) {
        if (pullToRefresh != null) {
            if (isRefresh) {
                pullToRefresh.setRefreshing(true);
                nestedScrollView.setEnabled(false);
                nestedScrollView.setAlpha(0.5f);
            } else {
                pullToRefresh.setRefreshing(false);
                nestedScrollView.setEnabled(true);
                nestedScrollView.setAlpha(1.0f);
            }
        }
    }

    public static boolean stepprogress = true;

    public static boolean sleepProgress = true;

    SettingSharedData newSharedData;

    /**
     * Starts a full sync and clears MainWristActivity.IssetWeather.
     */
    private void getPreviousDataFromBold() {
        SyncDataNew.getInstance().syncDataInfo();
        MainWristActivity.IssetWeather = false;
    }

    /**
     * Returns true when dateTo is at most 24 hours and 59 seconds after dateFrom; a dateTo before
     * dateFrom gives negative hours and also returns true. For example, 24h 0m 30s is true, and
     * 24h 1m is false.
     */
    public boolean Daybetween(long dateFrom,
                              long dateTo) {

        long start = dateFrom;
        long end = dateTo;
        long different = end - start;

        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;

        long elapsedSeconds = different / secondsInMilli % 60;
        long elapsedMinutes = different / minutesInMilli % 60;
        long elapsedHours = different / hoursInMilli;

        long dateNextdate = dateTo;
        // dateNextdate equals dateTo, so this difference is always 0 and the day check that
        // follows never returns.
        int diffInDays = (int) ((dateNextdate - dateTo) / (1000 * 60 * 60 * 24));

        if (diffInDays > 1) {

            System.out.println("Difference in number of days (2) : " + diffInDays);

            return false;
        } else if (elapsedHours > 24) {
            System.out.println("Difference in number of days (2) :>24");
            return false;
        } else if (elapsedHours == 24 && elapsedMinutes >= 1) {
            System.out.println("Difference in number of days (2) :minutes");
            return false;

        }
        return true;
    }

    public void ishowStepProgress() {
        System.out.println("WristMainItemListFragmentLatest.ishowStepProgress check value step progress " + stepprogress);
    }

    public void ishowSleepProgress() {
        System.out.println("WristMainItemListFragmentLatest.ishowStepProgress check value sleep progress " + sleepProgress);

    }

    /**
     * Keeps the last four characters, so "ABCD1234" becomes "1234". Shorter names are returned
     * unchanged, and a null name throws.
     */
    public String getNewName(String deviceName) {
        MyLogger.println("getNewName>>>>>" + deviceName);

        if (deviceName.length() == 4) {
            return deviceName;
        } else if (deviceName.length() > 4) {
            return deviceName.substring(deviceName.length() - 4);
        }

        return deviceName;
    }

    private void setNameDevice() {
        DummyItem dummyItem = ViewData.getDeviceDataLocal(context);
        // Band type 3 devices whose name contains "Thrust" show a fixed label instead of the raw
        // name.
        if (Util.getBandType(context) == 3) {
            if (dummyItem.deviceName.contains("Thrust")) {
                bandName.setText("EvnoMex Thrust");
            } else {
                bandName.setText(dummyItem.deviceName);
            }
        } else {
            bandName.setText(dummyItem.deviceName);
        }

    }

    public void syncData(String dateString) {

        System.out.println("GOING FOR SYNCHING DATA IS HERE ");
        ((MainWristActivity) context).syncDataBLE(dateString);


        // The database is read again one second after the BLE sync starts. "Today" refreshes every
        // card, while any other date goes to setIntialSleepTime. new Handler() binds to the
        // calling thread's Looper, so this must run on a thread that has one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                System.out.println("WristMainItemListFragmentLatest.invokeBandSdkData check 11 eeeeee" + getArguments().getString("date") + "\t\t" + fragmentId);

                if (date.equalsIgnoreCase("Today")) {
                    System.out.println("WristMainItemListFragmentLatest.invokeBandSdkData check 11w " + date);
                    invokeBandSdkData(dateCalendar);
                } else {
                    setIntialSleepTime(dateCalendar);
                }
            }
        }, 1000);
    }

    public void invokeBandSdkData(Calendar calendar) {
        BandDaoImpl bandDao = new BandDaoImpl(context);
        new SportsDataImpl(context);
        BandSyncDataEntity bandSyncDataEntity = bandDao.getWristDetailByDate(MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 13, 0, "Graph"));

        // This bar is scaled to the step goal itself and receives the raw step count further down.
        pb_calories.setMax(newSharedData.getBandsGoal());

        // Goals are derived from the step goal at 0.762 m per step and 0.05 kcal per step. For
        // example, a goal of 10000 steps gives a distance maximum of 7620 m and a calorie maximum
        // of 500 kcal.
        progressbar_dis.setMax((int) (newSharedData.getBandsGoal() * .762));
        progressbar_calories.setMax((int) (newSharedData.getBandsGoal() * .05));

        progressBarSteps.setMax((int) (newSharedData.getBandsGoal() * .762));
        if (bandSyncDataEntity != null && bandSyncDataEntity.getSteps() != null) {

            // Negative step counts are shown as "0", but the progress bars get the raw parsed
            // value. A non-numeric steps string throws NumberFormatException here.
            tvSteps.setText(((Integer.parseInt(bandSyncDataEntity.getSteps()) < 0 ? "0" : Integer.parseInt(bandSyncDataEntity.getSteps())) + ""));
            tvCardSteps.setText(((Integer.parseInt(bandSyncDataEntity.getSteps()) < 0 ? "0" : Integer.parseInt(bandSyncDataEntity.getSteps())) + ""));

            pb_calories.setProgress(Integer.parseInt(bandSyncDataEntity.getSteps()));
        } else {
            tvSteps.setText(0 + "");
            tvCardSteps.setText(0 + "");
            pb_calories.setProgress(0);
        }
        // This block overwrites the plain text set above with a spanned version: the number is
        // drawn at 1.1x and the trailing space at 0.6x.
        if (bandSyncDataEntity != null && bandSyncDataEntity.getSteps() != null) {
            int steps = Integer.parseInt(bandSyncDataEntity.getSteps());
            String st = steps < 0 ? "0" : steps + " ";
            SpannableString ss1 = new SpannableString(st);
            ss1.setSpan(new RelativeSizeSpan(1.1f), 0, String.valueOf(steps).length(), 0); // set size

            ss1.setSpan(new RelativeSizeSpan(0.6f), String.valueOf(steps).length(), st.length(), 0); // set size
            tvSteps.setText(ss1);
            tvCardSteps.setText(ss1);

            MyLogger.println("checkSteps >>>>>>Value>1>>>" + ss1);
            progressBarSteps.setProgress(steps);
            pb_calories.setProgress(steps);

        } else {
            MyLogger.println("checkSteps >>>>>>Value>1else>>>");
            progressBarSteps.setProgress(0);
            tvSteps.setText(0 + "");
            tvCardSteps.setText(0 + "");
            pb_calories.setProgress(0);
        }

        if (bandSyncDataEntity != null && bandSyncDataEntity.getDistance() != null) {
            String distance;
            // Distance is stored in metres and truncated to a whole number. Below 1000 it is shown
            // in metres, otherwise as kilometres with one decimal, so 1534 shows as "1.5".
            int dis = (int) Float.parseFloat(bandSyncDataEntity.getDistance()) < 0 ? 0 : (int) Float.parseFloat(bandSyncDataEntity.getDistance());

            progressbar_dis.setProgress((int) Float.parseFloat(bandSyncDataEntity.getDistance()));

            // Band types 3 to 6 follow the unit chosen on the band; the others always use metric
            if (Util.getBandType(getActivity()) == 3 || Util.getBandType(getActivity()) == 4 || Util.getBandType(getActivity()) == 5 || Util.getBandType(getActivity()) == 6) {
                if (bandConnectionStatus.getDistanceUnit().equalsIgnoreCase("KM")) {

                    if (dis < 1000) {

                        distance = dis + AppConstants.M;
                        MyLogger.println("checkSteps >>>>>>Value>1else>>>");
                        tvDistance.setText(dis + "");
                        tvCarddistace.setText(convertStringToSpannableString(dis + "", AppConstants.M));
                        distance_unit.setText("M");
                    } else {

                        // Locale.US keeps '.' as the decimal separator whatever the device locale
                        // is.
                        String disS = String.format(Locale.US, "%.1f", dis / 1000f);

                        distance = disS + AppConstants.KM;
                        distance_unit.setText("KM");
                        tvDistance.setText(disS + "");
                        tvCarddistace.setText(convertStringToSpannableString(disS + "", AppConstants.KM));
                    }

                } else {

                    // Under 1000 m the main figure is shown in miles, while the card still shows
                    // the metre value.
                    if (dis < 1000) {
                        MyLogger.println("checkSteps >>>>>>Value>1else>>>");

                        double miles = Utility.meterTomiles(dis);
                        String dd = String.format(Locale.US, "%.1f", miles);
                        tvDistance.setText(dd + "");
                        tvCarddistace.setText(convertStringToSpannableString(dis + "", AppConstants.M));
                        distance_unit.setText("Miles");
                    } else {

                        double miles = Utility.kmTomiles(dis / 1000d);


                        String distanceT = String.format(Locale.US, "%.1f", miles);
                        distance = distanceT + AppConstants.KM;
                        distance_unit.setText("Miles");
                        tvDistance.setText(distanceT + "");
                        tvCarddistace.setText(convertStringToSpannableString(distanceT + "", AppConstants.KM));
                    }
                }
            } else {

                if (dis < 1000) {

                    distance = dis + AppConstants.M;
                    MyLogger.println("checkSteps >>>>>>Value>1else>>>");
                    tvDistance.setText(dis + "");
                    tvCarddistace.setText(convertStringToSpannableString(dis + "", AppConstants.M));
                    distance_unit.setText("M");
                } else {

                    String disS = String.format(Locale.US, "%.1f", dis / 1000f);

                    distance = disS + AppConstants.KM;
                    distance_unit.setText("KM");
                    tvDistance.setText(disS + "");
                    tvCarddistace.setText(convertStringToSpannableString(disS + "", AppConstants.KM));
                }
            }
        } else {
            progressbar_dis.setProgress(0);
            String disS = 0 + AppConstants.M;
            tvDistance.setText(0 + "");
            tvCarddistace.setText(convertStringToSpannableString(0 + "", AppConstants.M));
            distance_unit.setText("M");
        }
        // Negative calories are shown as 0. The "kcal" suffix is drawn at 0.7x after the number.
        if (bandSyncDataEntity != null && bandSyncDataEntity.getCalories() != null) {
            int cal = (int) Float.parseFloat(bandSyncDataEntity.getCalories()) < 0 ? 0 : (int) Float.parseFloat(bandSyncDataEntity.getCalories());
            String calories = cal + "" + "kcal";
            progressbar_calories.setProgress((int) Float.parseFloat(bandSyncDataEntity.getCalories()));
            SpannableString ss1 = new SpannableString(calories);
            ss1.setSpan(new RelativeSizeSpan(1.0f), 0, String.valueOf(cal).length(), 0); // set size

            ss1.setSpan(new RelativeSizeSpan(0.7f), String.valueOf(cal).length(), calories.length(), 0); // set size
            tvCalories.setText(cal + "");
            tvCardCalories.setText(ss1);

        } else {
            progressbar_calories.setProgress(0);
            tvCalories.setText(0 + "");
            tvCardCalories.setText(0 + "");
        }
        tvDistance.setOnClickListener(this);
        tvSteps.setOnClickListener(this);
        tvCalories.setOnClickListener(this);
        new_graphview.setOnClickListener(this);
        setSleepDataByInternelDb(calendar);
        // Water type 1 selects the alternate bottle image; every other value uses the default.
        if (appSharedData.getWaterType() == 1) {
            water_id_bottle.setImageResource(R.drawable.water1);
        } else {
            water_id_bottle.setImageResource(R.drawable.main_bottle);
        }
        MyLogger.println("checklatest>>>heart>>" + fitSharedData.getBoldHeartLatest());
        // Band type 4 takes its latest heart rate from shared preferences rather than the
        // database, and only when isBoldDevice is set; otherwise it shows 0.
        if (Util.getBandType(context) == 4) {
            if (fitSharedData.isBoldDevice()) {
                tvCardHeartRate.setText(fitSharedData.getBoldHeartLatest() + " bpm");
                progressBarHeart.setMax(150);
                progressBarHeart.setProgress(fitSharedData.getBoldHeartLatest());
            } else {
                tvCardHeartRate.setText("0" + " bpm");
                progressBarHeart.setMax(150);
                progressBarHeart.setProgress(0);
            }

        } else {
            // Other band types read the day's heart entries and show the last one in the list; 150
            // bpm is the bar's full scale.
            List<BandHeartEntity> bandHeartEntities = ViewData.getHeartDetail(Long.valueOf(calendar.getTimeInMillis()), context, PrefUtil.getString(getActivity(), "com.zeroner.app.ACTION_DEVICE_NAME"), calendar.get(Calendar.YEAR), (calendar.get(Calendar.MONTH) + 1), calendar.get(Calendar.DAY_OF_MONTH));
            if (bandHeartEntities != null && bandHeartEntities.size() > 0) {
                tvCardHeartRate.setText(convertStringToSpannableString(bandHeartEntities.get(bandHeartEntities.size() - 1).getHeartData(), "bpm"));
                progressBarHeart.setMax(150);
                progressBarHeart.setProgress(Integer.parseInt(bandHeartEntities.get(bandHeartEntities.size() - 1).getHeartData()));
            } else {
                tvCardHeartRate.setText(convertStringToSpannableString("0", "bpm"));
                progressBarHeart.setMax(150);
                progressBarHeart.setProgress(0);
            }
        }


        // Blood oxygen also shows the last entry of the day's list, as a percentage.
        List<BandBloodOxygenModel> bandBloodOxygenModels = ViewData.getBloodOxygen(calendar.getTimeInMillis(), context, PrefUtil.getString(getActivity(), "com.zeroner.app.ACTION_DEVICE_NAME"), calendar.get(Calendar.YEAR), (calendar.get(Calendar.MONTH) + 1), calendar.get(Calendar.DAY_OF_MONTH));
        if (bandBloodOxygenModels != null && bandBloodOxygenModels.size() > 0) {
            tvBloodOxygen.setText(convertStringToSpannableString(bandBloodOxygenModels.get(bandBloodOxygenModels.size() - 1).getBloodOxygen(), "%"));
            progress_blood_oxy.setProgress(Integer.parseInt(bandBloodOxygenModels.get(bandBloodOxygenModels.size() - 1).getBloodOxygen()));
        } else {
            tvBloodOxygen.setText(convertStringToSpannableString("0", "%"));
            progress_blood_oxy.setProgress(0);
        }


        ArrayList<AppHalfHourBpData> appHalfHourBpData = new BandHeartDaoImpl(context).getBpDataByDate(MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 1, 0, "Graph"), calendar.get(Calendar.DAY_OF_MONTH));
        if (appHalfHourBpData != null && appHalfHourBpData.size() > 0) {
            // Blood pressure is shown only when isAllowBp is set; the bar tracks the high
            // (systolic) value of the last half-hour entry.
            if (fitSharedData.isAllowBp()) {
                tvCardBloodPressure.setText(convertStringToSpannableString(appHalfHourBpData.get(appHalfHourBpData.size() - 1).getHighValue() + "/" + appHalfHourBpData.get(appHalfHourBpData.size() - 1).getLowValue(), "mmHg"));
                progressBarBp.setProgress(appHalfHourBpData.get(appHalfHourBpData.size() - 1).getHighValue());
            } else {
                tvCardBloodPressure.setText(convertStringToSpannableString("0/0", "mmHg"));
                progressBarBp.setProgress(0);
            }
        } else {
            tvCardBloodPressure.setText(convertStringToSpannableString("0/0", "mmHg"));
            progressBarBp.setProgress(0);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Exceptions are swallowed. If unregistering throws, the sync task is not cancelled.
        try {
            blueToothUnregister();
            syncDatatoDb.cancel(true);
        } catch (Exception e) {

        }
    }

    public void setWaterValume() {
        long timeInMilis;
        // The first element of the returned array is used as the day key for the water log.
        long[] timeArry = MevoCalendar2.getInitialTime(dateCalendar.getTimeInMillis(), 1, 0, "Graph");
        timeInMilis = timeArry[0];
        WaterLogsEntity.WaterEntity waterModel = new WaterDaoImpl(context).getWaterDetailByDate(timeInMilis);

        // No log for the day is shown as 0 ml.
        if (waterModel != null)
            tvCardGlass.setText(convertStringToSpannableString(String.valueOf(waterModel.getWaterVolume()), "ml"));
        else
            tvCardGlass.setText(convertStringToSpannableString("0", "ml"));

    }

}
