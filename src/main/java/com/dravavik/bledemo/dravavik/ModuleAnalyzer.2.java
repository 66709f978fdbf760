package com.dravavik.bledemo.dravavik;
import android.content.Context;

import com.ixretra.common.GoogleFitEntity;
import com.ixretra.common.GoogleFit_Api;
import com.google.gson.Gson;
import com.dravavik.autosteps.AutoStepsEntity;
import com.dravavik.autosteps.AutoStepsImpl;
import com.dravavik.bledemo.bean.data.SportDetail;
import com.dravavik.bledemo.data.viewData.ViewData;
import com.dravavik.bledemo.utils.PrefUtil;
import com.dravavik.coffee.CoffeeDaoImpl;
import com.dravavik.coffee.CoffeeEntity;
import com.dravavik.dao.BandDaoImpl;
import com.dravavik.dao.BandSleepDaoImpl;
import com.dravavik.dao.BandSleepEntity;
import com.dravavik.dao.BandSyncDataEntity;
import com.dravavik.greentea.GreenEntity;
import com.dravavik.greentea.GreenTeaDaoImpl;
import com.dravavik.water.WaterDaoImpl;
import com.dravavik.water.WaterLogsEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * mContext and fitSharedPrefreces are read by the methods below and must be set before any of them
 * is called.
 */
public class ModuleAnalyzer {
    Context mContext;
    FitSharedPrefreces fitSharedPrefreces;

    /**
     * Chart point: key is the label (day, date or hour), and value is the amount for that label.
     * The class is an inner class, so each instance holds its ModuleAnalyzer.
     */
    public class AnalyzeEntity {
        private String key;
        private int totalDaysLogged;
        private float value;

        public int getTotalDaysLogged() {
            return totalDaysLogged;
        }

        public void setTotalDaysLogged(int totalDaysLogged) {
            this.totalDaysLogged = totalDaysLogged;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public float getValue() {
            return value;
        }

        public void setValue(float value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return new Gson().toJson(this);
        }
    }

    //------------------------------------------------Get Water Analysis--------------------------------------------------------------------------------

    public ArrayList<AnalyzeEntity> getAllWristSWaterDaily(long initialTime) {

        WaterDaoImpl mWaterDao = new WaterDaoImpl(mContext);

        ArrayList<AnalyzeEntity> waterEntities = new ArrayList<>();


        long calendarInitialTime = initialTime;

        System.out.println("<<<< getting data of band by date initial : " + calendarInitialTime);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(calendarInitialTime);
        // Moves back to the locale's first day of the week and keeps the time of day. The loop
        // below then covers the whole calendar week containing initialTime, for example Sunday to
        // Saturday in a US locale.
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());


        // Always yields 7 entries, one per day in week order. A day with no log, or a null volume,
        // gets 0.
        for (int i = 1; i <= 7; i++) {
            AnalyzeEntity entity = new AnalyzeEntity();
            System.out.println("<<<< getting data of band by date 0000 : " + calendar.getTimeInMillis());
            long[] initialTimeNew = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 1, 0, "Graph");
            System.out.println("<<<< getting data of band by date 1111 : " + initialTimeNew[0]);
            // The key has no year, so the same day in different years gives the same key.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM");
            String date1 = dateFormat.format(calendar.getTimeInMillis());
            entity.setKey(date1);

            WaterLogsEntity.WaterEntity calorie = mWaterDao.getAllWaterLogs(initialTimeNew);
            System.out.println("<<<< getting data of band by date calorie.getWaterVolume() : " + calorie.getWaterVolume());

            // The volume string must be integer text. Decimal text such as "250.5" makes parseInt
            // throw NumberFormatException.
            float value = ((calorie) == null || calorie.getWaterVolume() == null) ? 0 : Integer.parseInt(calorie.getWaterVolume());
            entity.setValue(value);
            waterEntities.add(entity);
            calendar.add(Calendar.DATE, 1);
        }
        return waterEntities;
    }


    //------------------------------------------------Green Tea Analysis--------------------------------------------------------------------------------
    public ArrayList<AnalyzeEntity> getAllWristGreenTeaDaily(long initialTime) {

        GreenTeaDaoImpl mWaterDao = new GreenTeaDaoImpl(mContext);

        ArrayList<AnalyzeEntity> waterEntities = new ArrayList<>();


        long calendarInitialTime = initialTime;

        System.out.println("<<<< getting data of band by date initial : " + calendarInitialTime);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(calendarInitialTime);
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());


        for (int i = 1; i <= 7; i++) {
            AnalyzeEntity entity = new AnalyzeEntity();
            System.out.println("<<<< getting data of band by date 0000 : " + calendar.getTimeInMillis());
            long[] initialTimeNew = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 1, 0, "Graph");
            System.out.println("<<<< getting data of band by date 1111 : " + initialTimeNew[0]);
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM");
            String date1 = dateFormat.format(calendar.getTimeInMillis());
            entity.setKey(date1);

            GreenEntity calorie = mWaterDao.getAllGreenLogs(initialTimeNew);

            float value = ((calorie) == null || calorie.getGreenTeaVolume() == null) ? 0 : Integer.parseInt(calorie.getGreenTeaVolume());
            entity.setValue(value);
            waterEntities.add(entity);
            calendar.add(Calendar.DATE, 1);
        }
        return waterEntities;
    }

    //------------------------------------------------COFFEE Analysis--------------------------------------------------------------------------------
    public ArrayList<AnalyzeEntity> getAllWristCoffeeDaily(long initialTime) {

        CoffeeDaoImpl mWaterDao = new CoffeeDaoImpl(mContext);

        ArrayList<AnalyzeEntity> waterEntities = new ArrayList<>();


        long calendarInitialTime = initialTime;

        System.out.println("<<<< getting data of band by date initial : " + calendarInitialTime);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(calendarInitialTime);
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());


        for (int i = 1; i <= 7; i++) {
            AnalyzeEntity entity = new AnalyzeEntity();
            System.out.println("<<<< getting data of band by date 0000 : " + calendar.getTimeInMillis());
            long[] initialTimeNew = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 1, 0, "Graph");
            System.out.println("<<<< getting data of band by date 1111 : " + initialTimeNew[0]);
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM");
            String date1 = dateFormat.format(calendar.getTimeInMillis());
            entity.setKey(date1);

            CoffeeEntity calorie = mWaterDao.getAllCoffeeLogs(initialTimeNew);

            float value = ((calorie) == null || calorie.getGreenTeaVolume() == null) ? 0 : Integer.parseInt(calorie.getGreenTeaVolume());
            entity.setValue(value);
            waterEntities.add(entity);
            calendar.add(Calendar.DATE, 1);
        }
        return waterEntities;
    }
    //------------------------------------------------steps history--------------------------------------------------------------------------------

    public ArrayList<AnalyzeEntity> getAllWristStepsDailyHistory(long initialTime) {

        BandDaoImpl mWaterDao = new BandDaoImpl(mContext);

        ArrayList<AnalyzeEntity> waterEntities = new ArrayList<>();


        long calendarInitialTime = initialTime;

        System.out.println("<<<< getting data of band by date initial : " + calendarInitialTime);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(calendarInitialTime);
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());


        for (int i = 1; i <= 7; i++) {
            AnalyzeEntity entity = new AnalyzeEntity();
            System.out.println("<<<< getting data of band by date 0000 : " + calendar.getTimeInMillis());
            long[] initialTimeNew = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 1, 0, "Graph");
            System.out.println("<<<< getting data of band by date 1111 : " + initialTimeNew[0]);
            // The key includes the year. Entries are already in date order because the walk goes
            // forward, so no sort follows.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            String date1 = dateFormat.format(calendar.getTimeInMillis());
            entity.setKey(date1);

            BandSyncDataEntity calorie = mWaterDao.getWristDetailByDate(initialTimeNew);

            // days without steps are left out
            if ((int) Float.parseFloat(calorie.getSteps()) != 0) {
                float value = ((calorie) == null || calorie.getSteps() == null) ? 0 : Integer.parseInt(calorie.getSteps());
                entity.setValue(value);
                waterEntities.add(entity);
            }
            calendar.add(Calendar.DATE, 1);
        }
        return waterEntities;
    }


    //------------------------------------------------sleeps history--------------------------------------------------------------------------------


    public ArrayList<BandSleepEntity> getAllWristSleepsDaily(long initialTime) {

        BandSleepDaoImpl mWaterDao = new BandSleepDaoImpl(mContext);
        ArrayList<BandSleepEntity> waterEntities = new ArrayList<>();
        long calendarInitialTime = initialTime;
        System.out.println("<<<< getting data of band by date initial : " + calendarInitialTime);
        // The result replaces the empty list created above, so the caller receives the list
        // returned by the sleep DAO.
        long[] initialTimeNew = MevoCalendar2.getInitialTime(calendarInitialTime, 13, 0, "Graph");
        System.out.println("<<<< getting data of band by date 1111 : " + initialTimeNew[0]);
        waterEntities = mWaterDao.getSleepDataByDate(initialTimeNew);

        MyLogger.println("<<<< all sleep data 0000 getAllWristSleepsDaily: " + waterEntities.size());


        return waterEntities;
    }

    //------------------------------------------------distance daily--------------------------------------------------------------------------------
    public ArrayList<AnalyzeEntity> getAllWristDistanceDailyDaily1(long initialTime) {

        BandDaoImpl mWaterDao = new BandDaoImpl(mContext);

        ArrayList<AnalyzeEntity> waterEntities = new ArrayList<>();


        long calendarInitialTime = initialTime;

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(calendarInitialTime);

        AnalyzeEntity entity = new AnalyzeEntity();
        long[] initialTimeNew = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 1, 0, "Graph");
        // "hh" is the 12-hour clock (01–12), so 1 AM and 1 PM both give the key "01".
        SimpleDateFormat dateFormat = new SimpleDateFormat("hh");
        String date1 = dateFormat.format(calendar.getTimeInMillis());
        entity.setKey(date1);

        BandSyncDataEntity calorie = mWaterDao.getWristDetailByDate(initialTimeNew);

        // A single entry for the day of initialTime, keyed by its hour.
        float value = ((calorie) == null || calorie.getSteps() == null) ? 0 : Float.parseFloat(calorie.getDistance());
        entity.setValue(value);
        waterEntities.add(entity);
        calendar.add(Calendar.DATE, 1);

        return waterEntities;
    }

    public ArrayList<AnalyzeEntity> getAutoDistanceDailyDaily1(long initialTime) {

        GoogleFit_Api google_fit_Api = null;
        AutoStepsImpl mImple = null;
        // Only one of google_fit_Api and mImple is created. The branch further down relies on the
        // preference still giving the same answer.
        boolean bool = fitSharedPrefreces.getGoogle_login();
        if (bool) {
            google_fit_Api = new GoogleFit_Api(mContext);
        } else {
            mImple = new AutoStepsImpl(mContext);
        }
        ArrayList<AnalyzeEntity> waterEntities = new ArrayList<>();


        long calendarInitialTime = initialTime;

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(calendarInitialTime);

        AnalyzeEntity entity = new AnalyzeEntity();
        long[] initialTimeNew = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 1, 0, "Graph");
        SimpleDateFormat dateFormat = new SimpleDateFormat("hh");
        String date1 = dateFormat.format(calendar.getTimeInMillis());
        entity.setKey(date1);

        boolean isGoogleFit = fitSharedPrefreces.getGoogle_login();
        if (isGoogleFit) {
            GoogleFitEntity.GoogleEntity calorie = google_fit_Api.getAllAutoStepsLogs(initialTimeNew, "water", " Daily");
            float value = 0;
            if (calorie != null) {
                value = (calorie.getGoogleStepsNumber() == 0) ? 0 : calorie.getDistance();
            }
            entity.setValue(value);
            waterEntities.add(entity);
            calendar.add(Calendar.DATE, 1);
        } else {
            AutoStepsEntity.AutoEntity waterIntake = mImple.getAllAutoStepsLogs(initialTimeNew, "water", " Daily");
            // Same half-steps estimate as the weekly version: 801 steps gives 40050 / 100 = 400.
            float value = (waterIntake == null || waterIntake.getAutoStepsNumber() == 0) ? 0 : waterIntake.getAutoStepsNumber() * 50 / 100;
            entity.setValue(value);
            waterEntities.add(entity);
            calendar.add(Calendar.DATE, 1);
        }

        return waterEntities;
    }

    // hourly distance of one day, summed per start hour
    public ArrayList<AnalyzeEntity> getAllWristDistanceDailyDaily(long initialTime) {
        ArrayList<AnalyzeEntity> waterEntities = new ArrayList<>();
        long calendarInitialTime = initialTime;
        System.out.println("<<<< getting data of band by date initial : " + calendarInitialTime);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(calendarInitialTime);

        int date = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);
        MyLogger.println("getAllData>>>>>" + date + "====" + month + "======" + year);
        List<SportDetail> allList_frames;
        if (fitSharedPrefreces.isBoldDevice()) {
            // Calendar.MONTH is zero-based, so month + 1 passes 1–12.
            allList_frames = ViewData.getSportDetailDailyBySportsImple(mContext, PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_NAME"), year, month + 1, date);
        } else {
            allList_frames = ViewData.getSportDetailDaily(mContext, PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_NAME"), year, month + 1, date);
        }
        if (allList_frames.size() > 0) {
            AnalyzeEntity entity = new AnalyzeEntity();
            String split = "0";
            if (allList_frames.size() > 0) {
                String[] hours = allList_frames.get(0).getStartTime().split(":");
                split = hours[0];
                entity.setKey(hours[0]);
                entity.setValue(Float.parseFloat(allList_frames.get(0).getDistance()));
            }

            for (int j = 1; j < allList_frames.size(); j++) {
                AnalyzeEntity entity1 = new AnalyzeEntity();
                String[] split1 = allList_frames.get(j).getStartTime().split(":");
                String s1 = split1[0];
                MyLogger.println("daily>>>>>>daily>>>data>>1>>" + split + "===" + s1 + "====" + j);
                if (split.equalsIgnoreCase(s1)) {
                    MyLogger.println("daily>>>>>>daily>>>data>>1>>" + split + "=if==" + s1 + "====" + j);
                    // A same-hour frame whose distance is null adds 0 to the running total.
                    float distance = (allList_frames != null) ? (allList_frames.get(j).getDistance() == null) ? 0 : Float.parseFloat(allList_frames.get(j).getDistance()) : 0;
                    entity.setValue(entity.getValue() + distance);
                } else {
                    // Adds a copy, because entity is reused and overwritten for the next hour.
                    // Adding entity itself would let later frames change an entry that was already
                    // returned.
                    entity1.setValue(entity.getValue());
                    entity1.setKey(entity.getKey());
                    MyLogger.println("daily>>>>>>daily>>>data>>1>>" + split + "==else=" + s1 + "====" + j);
                    MyLogger.println("check" + "   " + entity.getKey() + "        " + entity.getValue());
                    waterEntities.add(entity1);
                    String[] split2 = allList_frames.get(j).getStartTime().split(":");
                    split = split2[0];
                    entity.setKey(split2[0]);
                    entity.setValue(Float.parseFloat(allList_frames.get(j).getDistance()));


                }
                // On the last frame, the running hour is flushed as a copy. Without this step the
                // final hour would never be added.
                if (j == allList_frames.size() - 1) {
                    entity1 = new AnalyzeEntity();
                    entity1.setValue(entity.getValue());
                    entity1.setKey(entity.getKey());
                    waterEntities.add(entity1);

                }
                calendar.add(Calendar.DATE, 1);
            }
            // With a single frame the loop body never runs, so the running entity is added
            // directly.
            if (allList_frames.size() == 1) {
                waterEntities.add(entity);
            }
        } else {
            // With no sport frames, one entry holds the band's total distance for the day. It is
            // keyed by the current clock hour, because the calendar is reset to now, not by the
            // hour of initialTime.
            long[] initialTimeNew = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 1, 0, "Graph");
            AnalyzeEntity entity = new AnalyzeEntity();

            BandDaoImpl mWaterDao1 = new BandDaoImpl(mContext);
            float value;
            BandSyncDataEntity calorie = mWaterDao1.getWristDetailByDate(initialTimeNew);
            value = Float.parseFloat(calorie.getDistance());
            entity.setValue(value);
            calendar = Calendar.getInstance();
            String date1 = new SimpleDateFormat("hh").format(calendar.getTimeInMillis());
            entity.setKey(date1);
            waterEntities.add(entity);
        }
        return waterEntities;
    }


    //------------------WristDistanceDaily----------------------------------------------------------------------------
    public ArrayList<AnalyzeEntity> getAllWristDistanceDaily(long initialTime) {

        BandDaoImpl mWaterDao = new BandDaoImpl(mContext);

        ArrayList<AnalyzeEntity> waterEntities = new ArrayList<>();


        long calendarInitialTime = initialTime;

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(calendarInitialTime);


        // The start is not snapped to a week here. The walk goes backward from initialTime,
        // covering that day and the six days before it, and the sort afterwards restores ascending
        // order.
        for (int i = 1; i <= 7; i++) {
            AnalyzeEntity entity = new AnalyzeEntity();
            long[] initialTimeNew = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 1, 0, "Graph");
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM");
            String date1 = dateFormat.format(calendar.getTimeInMillis());
            entity.setKey(date1);

            BandSyncDataEntity calorie = mWaterDao.getWristDetailByDate(initialTimeNew);

            float value = ((calorie) == null || calorie.getSteps() == null) ? 0 : Float.parseFloat(calorie.getDistance());
            entity.setValue(value);
            waterEntities.add(entity);
            calendar.add(Calendar.DATE, -1);
        }

        // Keys are parsed as "dd/MM" without a year, so every date lands in the same year. Across
        // New Year, for example 29/12 to 04/01, the January days sort before the December ones.
        Collections.sort(waterEntities, new Comparator<AnalyzeEntity>() {
            // One formatter per comparator, used only on the thread that runs the sort.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM");

            @Override
            public int compare(AnalyzeEntity lhs, AnalyzeEntity rhs) {
                try {
                    return dateFormat.parse(lhs.getKey()).compareTo(dateFormat.parse(rhs.getKey()));
                } catch (ParseException e) {
                    e.printStackTrace();
                    // A key that fails to parse compares equal to everything, so its position
                    // follows the stable merge order of the sort.
                    return 0;
                }
            }
        });


        return waterEntities;
    }

    //------------------------------------------------distance of autosteps--------------------------------------------------------------------------------

    public ArrayList<AnalyzeEntity> getAutoDistanceDaily(long initialTime) {
        GoogleFit_Api google_fit_Api = null;
        AutoStepsImpl mImple = null;
        boolean bool = fitSharedPrefreces.getGoogle_login();
        if (bool) {
            google_fit_Api = new GoogleFit_Api(mContext);
        } else {
            mImple = new AutoStepsImpl(mContext);
        }

        ArrayList<AnalyzeEntity> waterEntities = new ArrayList<>();


        long calendarInitialTime = initialTime;

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(calendarInitialTime);


        // Always 7 entries, newest first while building, then sorted ascending by "dd/MM".
        for (int i = 1; i <= 7; i++) {
            AnalyzeEntity entity = new AnalyzeEntity();
            long[] initialTimeNew = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 1, 0, "Graph");
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM");
            String date1 = dateFormat.format(calendar.getTimeInMillis());
            entity.setKey(date1);

            // Reads the same preference that chose which source object was created above. The
            // branch taken must match the object that exists.
            boolean isGoogleFit = fitSharedPrefreces.getGoogle_login();
            if (isGoogleFit) {
                GoogleFitEntity.GoogleEntity calorie = google_fit_Api.getAllAutoStepsLogs(initialTimeNew, "water", " Daily");

                float value = 0;
                if (calorie != null) {
                    // Distance counts as 0 whenever the step count is 0, even if Google Fit
                    // reports a distance.
                    value = (calorie.getGoogleStepsNumber() == 0) ? 0 : calorie.getDistance();
                }
                entity.setValue(value);
                waterEntities.add(entity);

            } else {
                AutoStepsEntity.AutoEntity calorie = mImple.getAllAutoStepsLogs(initialTimeNew, "water", " Daily");

                // Estimates distance as half the step count, using integer arithmetic before the
                // float conversion. For example, 1234 steps gives 61700 / 100 = 617.
                float value = (calorie == null || calorie.getAutoStepsNumber() == 0) ? 0 : calorie.getAutoStepsNumber() * 50 / 100;
                entity.setValue(value);
                waterEntities.add(entity);
            }
            calendar.add(Calendar.DATE, -1);
        }

        Collections.sort(waterEntities, new Comparator<AnalyzeEntity>() {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM");

            @Override
            public int compare(AnalyzeEntity lhs, AnalyzeEntity rhs) {
                try {
                    return dateFormat.parse(lhs.getKey()).compareTo(dateFormat.parse(rhs.getKey()));
                } catch (ParseException e) {
                    e.printStackTrace();
                    return 0;
                }
            }
        });


        return waterEntities;
    }

    //----------------------------------distance history------------------------------------------
    public ArrayList<AnalyzeEntity> getAllWristDistanceDailyHistory(long initialTime) {

        BandDaoImpl mWaterDao = new BandDaoImpl(mContext);

        ArrayList<AnalyzeEntity> waterEntities = new ArrayList<>();


        long calendarInitialTime = initialTime;

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(calendarInitialTime);
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());


        for (int i = 1; i <= 7; i++) {
            AnalyzeEntity entity = new AnalyzeEntity();
            long[] initialTimeNew = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 1, 0, "Graph");
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            String date1 = dateFormat.format(calendar.getTimeInMillis());
            entity.setKey(date1);

            BandSyncDataEntity calorie = mWaterDao.getWristDetailByDate(initialTimeNew);

            // days without distance are left out
            if ((int) Float.parseFloat(calorie.getDistance()) != 0) {
                float value = ((calorie) == null || calorie.getDistance() == null) ? 0 : Float.parseFloat(calorie.getDistance());
                entity.setValue(value);
                waterEntities.add(entity);
            }
            calendar.add(Calendar.DATE, 1);
        }


        return waterEntities;
    }


    //-----------------------WristCaloriesDailyDaily1-----------------------------------------------------------------

    public ArrayList<AnalyzeEntity> getAllWristCaloriesDailyDaily1(long initialTime) {

        BandDaoImpl mWaterDao = new BandDaoImpl(mContext);

        ArrayList<AnalyzeEntity> waterEntities = new ArrayList<>();


        long calendarInitialTime = initialTime;

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(calendarInitialTime);

        AnalyzeEntity entity = new AnalyzeEntity();
        long[] initialTimeNew = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 1, 0, "Graph");
        // Same 12-hour key as the distance version, so AM and PM hours share keys.
        SimpleDateFormat dateFormat = new SimpleDateFormat("hh");
        String date1 = dateFormat.format(calendar.getTimeInMillis());
        entity.setKey(date1);

        BandSyncDataEntity calorie = mWaterDao.getWristDetailByDate(initialTimeNew);

        // A null calories string or a missing record gives 0. Text that is not a number throws
        // NumberFormatException.
        float value = ((calorie) == null || calorie.getCalories() == null) ? 0 : Float.parseFloat(calorie.getCalories());
        entity.setValue(value);
        waterEntities.add(entity);
        calendar.add(Calendar.DATE, 1);

        return waterEntities;
    }
}
