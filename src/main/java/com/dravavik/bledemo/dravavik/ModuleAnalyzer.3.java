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
import com.dravavik.dao.BandDaoImpl;
import com.dravavik.dao.BandSyncDataEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Builds chart points (key label, float value) from band records or from the step source chosen by
 * the Google login flag. Every method dereferences mContext and fitSharedPrefreces.
 */
public class ModuleAnalyzer {
    Context mContext;
    FitSharedPrefreces fitSharedPrefreces;
    /**
     * Scratch counter for getAllWristCaloriesWeekly. It holds one week's count only while that
     * week is being processed.
     */
    int totalDaysLogged = 0;

    /**
     * Returns one point for the day containing value, keyed by the hour of value.
     */
    public ArrayList<AnalyzeEntity> getAutoCaloriesDailyDaily1(long value) {
        ArrayList<AnalyzeEntity> valueList;
        boolean bold = fitSharedPrefreces.getGoogle_login();
        AutoStepsImpl autoStepsImpl = null;
        GoogleFit_Api googleFit_api = null;
        if (bold)
            googleFit_api = new GoogleFit_Api(this.mContext);
        else
            autoStepsImpl = new AutoStepsImpl(this.mContext);
        valueList = new ArrayList<>();
        Calendar currentDate = Calendar.getInstance();
        currentDate.setTimeInMillis(value);
        AnalyzeEntity AnalyzeEntity = new AnalyzeEntity();
        long[] mRange = MevoCalendar2.getInitialTime(currentDate.getTimeInMillis(), 1, 0, "Graph");
        // "hh" is the 12-hour field, so 14:30 formats as "02" and morning and afternoon hours give
        // the same key.
        SimpleDateFormat sdf = new SimpleDateFormat("hh");
        AnalyzeEntity.setKey(sdf.format(currentDate.getTimeInMillis()));
        // The login flag is read a second time here. The source not built above is null, so the
        // flag must not change between the two reads.
        if (fitSharedPrefreces.getGoogle_login()) {
            GoogleFitEntity.GoogleEntity chartEntity = googleFit_api.getAllAutoStepsLogs(mRange, "water", " Daily");
            if (chartEntity != null) {
                // A zero step count forces the value to 0 even if calories are reported.
                if (chartEntity.getGoogleStepsNumber() != 0) {
                    AnalyzeEntity.setValue(chartEntity.getCalories());
                } else AnalyzeEntity.setValue(0);
            } else AnalyzeEntity.setValue(0);
            valueList.add(AnalyzeEntity);
        } else {
            AutoStepsEntity.AutoEntity chartEntity = autoStepsImpl.getAllAutoStepsLogs(mRange, "water", " Daily");
            if (chartEntity != null) {
                if (chartEntity.getAutoStepsNumber() != 0) {
                    AnalyzeEntity.setValue(caloriesBurnt(chartEntity.getAutoStepsNumber()));
                } else AnalyzeEntity.setValue(0);
            } else AnalyzeEntity.setValue(0);
            valueList.add(AnalyzeEntity);
        }
        currentDate.add(Calendar.DAY_OF_MONTH, 1);
        return valueList;
    }

    /**
     * Returns one calories point per start hour for the day of valueLong.
     */
    public ArrayList<AnalyzeEntity> getAllWristCaloriesDailyDaily(long valueLong) {
        ArrayList<AnalyzeEntity> list = new ArrayList<>();
        System.out.println("<<<< getting data of band by date initial : " + valueLong);
        String oldTime = "";
        Calendar currentDate = Calendar.getInstance();
        currentDate.setTimeInMillis(valueLong);
        List<SportDetail> data;
        int valueDate = currentDate.get(Calendar.DAY_OF_MONTH);
        int valueMonth = currentDate.get(Calendar.MONTH);
        int valueYear = currentDate.get(Calendar.YEAR);
        MyLogger.println("getAllData>>>>>" + valueDate + "====" + valueMonth + "======" + valueYear);
        if (fitSharedPrefreces.isBoldDevice())
            data = ViewData.getSportDetailDailyBySportsImple(mContext, PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_NAME"), valueYear, valueMonth + 1, valueDate);
        else
            data = ViewData.getSportDetailDaily(mContext, PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_NAME"), valueYear, valueMonth + 1, valueDate);

        if (data.size() > 0) {
            AnalyzeEntity analyzeEntity1 = new AnalyzeEntity();
            if (data.size() > 0) {
                String[] timeSplit = data.get(0).getStartTime().split(":");
                oldTime = timeSplit[0];
                analyzeEntity1.setKey(timeSplit[0]);
                analyzeEntity1.setValue(Float.parseFloat(data.get(0).getCalorie()));
            }

            // Group consecutive entries by start hour, summing their calories
            for (int i = 1; i < data.size(); i++) {
                AnalyzeEntity analyzeEntity = new AnalyzeEntity();
                if (data != null && data.get(i).getCalorie() != null)
                    Float.parseFloat(data.get(i).getCalorie());
                String[] timeSplit = data.get(i).getStartTime().split(":");
                String newTime = timeSplit[0];

                MyLogger.println("daily>>>>>>daily>>>data>>1>>" + oldTime + "===" + newTime + "====" + i);
                // Only adjacent entries with the same hour prefix are merged, so data must arrive
                // ordered by start time. Example: 09:10 (5), 09:40 (3), 10:05 (2) gives points 09
                // = 8 and 10 = 2, while a later 09 entry would start a new 09 point.
                if (oldTime.equalsIgnoreCase(newTime)) {
                    MyLogger.println("daily>>>>>>daily>>>data>>1>>" + oldTime + "=if==" + newTime + "====" + i);
                    if (data != null && data.get(i).getCalorie() != null)
                        analyzeEntity1.setValue(analyzeEntity1.getValue() + Float.parseFloat(data.get(i).getCalorie()));
                } else {
                    // A copy is added because analyzeEntity1 is overwritten just below to start
                    // the next hour group.
                    analyzeEntity.setValue(analyzeEntity1.getValue());
                    analyzeEntity.setKey(analyzeEntity1.getKey());
                    MyLogger.println("daily>>>>>>daily>>>data>>1>>" + oldTime + "==else=" + newTime + "====" + i);
                    MyLogger.println("check   " + analyzeEntity1.getKey() + "        " + analyzeEntity1.getValue());

                    list.add(analyzeEntity);
                    String[] timeSplit1 = data.get(i).getStartTime().split(":");
                    oldTime = timeSplit1[0];
                    analyzeEntity1.setKey(timeSplit1[0]);
                    analyzeEntity1.setValue(Float.parseFloat(data.get(i).getCalorie()));
                }

                // On the last pass the current group is still held in analyzeEntity1, so it is
                // copied out here. Otherwise the final hour would be lost.
                if (i == (data.size() - 1)) {
                    AnalyzeEntity analyzeEntity3 = new AnalyzeEntity();
                    analyzeEntity3.setValue(analyzeEntity1.getValue());
                    analyzeEntity3.setKey(analyzeEntity1.getKey());
                    list.add(analyzeEntity3);
                }

                currentDate.add(Calendar.DAY_OF_MONTH, 1);
            }
            // With a single entry the loop body never runs, so the only group is added directly.
            if (data.size() == 1) {
                list.add(analyzeEntity1);
            }
        } else {
            // With no detail entries the day falls back to the band's daily total as one point.
            // Its key is the hour of the current time, not of the requested date.
            long[] mRange = MevoCalendar2.getInitialTime(currentDate.getTimeInMillis(), 1, 0, "Graph");
            AnalyzeEntity AnalyzeEntity = new AnalyzeEntity();
            BandSyncDataEntity bandSyncDataEntity = new BandDaoImpl(mContext).getWristDetailByDate(mRange);
            AnalyzeEntity.setValue(Float.parseFloat(bandSyncDataEntity.getCalories()));
            String strDate = new SimpleDateFormat("hh").format(Calendar.getInstance().getTimeInMillis());
            AnalyzeEntity.setKey(strDate);
            list.add(AnalyzeEntity);
        }
        return list;
    }

    /**
     * Returns seven daily calories points ending on the day of value and sorted by date. A missing
     * record or null calories gives 0.
     */
    public ArrayList<AnalyzeEntity> getAllWristCaloriesDaily(long value) {
        BandDaoImpl bandDaoImpl = new BandDaoImpl(mContext);
        ArrayList<AnalyzeEntity> valueList = new ArrayList<>();
        Calendar currentDate = Calendar.getInstance();
        currentDate.setTimeInMillis(value);
        for (int i = 1; i <= 7; i++) {
            AnalyzeEntity AnalyzeEntity = new AnalyzeEntity();
            long[] mRange = MevoCalendar2.getInitialTime(currentDate.getTimeInMillis(), 1, 0, "Graph");
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM");
            AnalyzeEntity.setKey(sdf.format(currentDate.getTimeInMillis()));
            BandSyncDataEntity bandSyncDataEntity = bandDaoImpl.getWristDetailByDate(mRange);
            float values = 0;
            if (bandSyncDataEntity != null)
                if (bandSyncDataEntity.getCalories() != null)
                    values = Float.parseFloat(bandSyncDataEntity.getCalories());
            AnalyzeEntity.setValue(values);
            valueList.add(AnalyzeEntity);
            currentDate.add(Calendar.DAY_OF_MONTH, -1);
        }
        // Keys carry no year, so they are ordered by month and then day, all parsed into the same
        // default year. A key that fails to parse compares as equal.
        Collections.sort(valueList, new Comparator<AnalyzeEntity>() {
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM");

            @Override
            public int compare(AnalyzeEntity p1, AnalyzeEntity p2) {
                try {
                    return sdf.parse(p1.getKey()).compareTo(sdf.parse(p2.getKey()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return 0;
            }
        });
        return valueList;
    }

    /**
     * Returns seven daily calories points ending on the day of value. Google data supplies
     * calories directly, while the local source converts steps with caloriesBurnt.
     */
    public ArrayList<AnalyzeEntity> getAutoCaloriesDaily(long value) {
        ArrayList<AnalyzeEntity> valueList;
        boolean bold = fitSharedPrefreces.getGoogle_login();

        AutoStepsImpl autoStepsImpl = null;
        GoogleFit_Api googleFit_api = null;
        if (bold)
            googleFit_api = new GoogleFit_Api(this.mContext);
        else
            autoStepsImpl = new AutoStepsImpl(this.mContext);
        valueList = new ArrayList<>();
        Calendar currentDate = Calendar.getInstance();
        currentDate.setTimeInMillis(value);
        for (int i = 1; i <= 7; i++) {
            AnalyzeEntity AnalyzeEntity = new AnalyzeEntity();
            long[] mRange = MevoCalendar2.getInitialTime(currentDate.getTimeInMillis(), 1, 0, "Graph");
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM");
            AnalyzeEntity.setKey(sdf.format(currentDate.getTimeInMillis()));
            if (fitSharedPrefreces.getGoogle_login()) {
                GoogleFitEntity.GoogleEntity chartEntity = googleFit_api.getAllAutoStepsLogs(mRange, "water", " Daily");
                if (chartEntity != null) {
                    if (chartEntity.getGoogleStepsNumber() != 0) {
                        AnalyzeEntity.setValue(chartEntity.getCalories());
                    } else AnalyzeEntity.setValue(0);
                } else AnalyzeEntity.setValue(0);
                valueList.add(AnalyzeEntity);
            } else {
                AutoStepsEntity.AutoEntity chartEntity = autoStepsImpl.getAllAutoStepsLogs(mRange, "water", " Daily");
                if (chartEntity != null) {
                    if (chartEntity.getAutoStepsNumber() != 0) {
                        // Calories here are derived from the step count, not read from the record.
                        AnalyzeEntity.setValue(caloriesBurnt(chartEntity.getAutoStepsNumber()));
                    } else AnalyzeEntity.setValue(0);
                } else AnalyzeEntity.setValue(0);
                valueList.add(AnalyzeEntity);
            }
            currentDate.add(Calendar.DAY_OF_MONTH, -1);

        }
        Collections.sort(valueList, new Comparator<AnalyzeEntity>() {
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM");

            @Override
            public int compare(AnalyzeEntity p1, AnalyzeEntity p2) {
                try {
                    return sdf.parse(p1.getKey()).compareTo(sdf.parse(p2.getKey()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return 0;
            }
        });
        return valueList;
    }

    /**
     * Returns calories for the week containing value, keeping only days with non-zero calories.
     */
    public ArrayList<AnalyzeEntity> getAllWristCaloriesDailyHistory(long value) {
        BandDaoImpl bandDaoImpl = new BandDaoImpl(mContext);
        ArrayList<AnalyzeEntity> valueList = new ArrayList<>();
        Calendar currentDate = Calendar.getInstance();
        currentDate.setTimeInMillis(value);
        // Moves to the first day of the week for the default locale, then walks forward seven
        // days. The keys include the year, so no sort is needed.
        currentDate.set(Calendar.DAY_OF_WEEK, currentDate.getFirstDayOfWeek());
        for (int i = 1; i <= 7; i++) {
            AnalyzeEntity AnalyzeEntity = new AnalyzeEntity();
            long[] mRange = MevoCalendar2.getInitialTime(currentDate.getTimeInMillis(), 1, 0, "Graph");
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            AnalyzeEntity.setKey(sdf.format(currentDate.getTimeInMillis()));
            BandSyncDataEntity bandSyncDataEntity = bandDaoImpl.getWristDetailByDate(mRange);

            // Days whose calories truncate to 0 are left out, so the list can hold fewer than
            // seven points. For example, 0.6 becomes (int) 0 and is skipped.
            if (((int) Float.parseFloat(bandSyncDataEntity.getCalories())) != 0) {
                float values = 0;
                if (bandSyncDataEntity != null)
                    if (bandSyncDataEntity.getCalories() != null && !bandSyncDataEntity.getCalories().equals(""))
                        values = Float.parseFloat(bandSyncDataEntity.getCalories());
                AnalyzeEntity.setValue(values);
                valueList.add(AnalyzeEntity);
            }
            currentDate.add(Calendar.DAY_OF_MONTH, 1);
        }
        return valueList;
    }

    /**
     * Returns four points, Week1 to Week4, each carrying the calories total and the number of days
     * with calories logged.
     */
    public ArrayList<AnalyzeEntity> getAllWristCaloriesWeekly(long value) {
        BandDaoImpl bandDaoImpl = new BandDaoImpl(mContext);
        ArrayList<AnalyzeEntity> valueList = new ArrayList<>();
        Calendar currentDate = Calendar.getInstance();
        currentDate.setTimeInMillis(value);
        int days;
        for (int i = 1; i <= 4; i++) {
            AnalyzeEntity AnalyzeEntity = new AnalyzeEntity();
            long[] mRange = MevoCalendar2.getInitialTime(currentDate.getTimeInMillis(), 3, i, "Graph");
            AnalyzeEntity.setKey("Week" + i);
            ArrayList<BandSyncDataEntity> bandEntity = bandDaoImpl.getBandEntityListNew(mRange);
            MyLogger.println("<<<< calories list detail : " + bandEntity.toString());
            float values = 0;
            Calendar currentDate1 = Calendar.getInstance();
            // mRange values are in seconds, hence the * 1000 to get the milliseconds Calendar
            // expects.
            currentDate1.setTimeInMillis(mRange[0] * 1000);
            if (i == 4) {
                // getMaximum returns the largest DAY_OF_MONTH any month can have, 31 in the
                // Gregorian calendar, so the fourth bucket always counts 31 - 22 = 9 days from
                // mRange[0], whatever the month's real length.
                days = currentDate1.getMaximum(Calendar.DAY_OF_MONTH) - 22;
            } else
                days = 7;
            for (int ii = 1; ii <= days; ii++) {
                long[] mRange1 = MevoCalendar2.getInitialTime(currentDate1.getTimeInMillis(), 1, 0, "Graph");

                ArrayList<BandSyncDataEntity> bandEntity1 = bandDaoImpl.getBandEntityListNew(mRange1);
                MyLogger.println("<<<< calories list detail : " + mRange1[0] + " ==== " + mRange1[1] + " ==== " + bandEntity1.toString());
                float values1 = 0;
                for (BandSyncDataEntity dailyAverage : bandEntity1) {
                    values1 = values1 + (Float.parseFloat(dailyAverage.getCalories()));
                }
                // A day counts as logged only when its summed calories are positive. The count
                // lives in the field and is cleared after each week.
                if (values1 > 0) {
                    totalDaysLogged++;
                }
                currentDate1.add(Calendar.DAY_OF_MONTH, 1);

            }
            AnalyzeEntity.setTotalDaysLogged(totalDaysLogged);
            // The reset makes the next week's count start from zero instead of carrying over.
            totalDaysLogged = 0;


            // The week's value comes from the whole-range query. The per-day sums above only feed
            // the logged-day count.
            for (BandSyncDataEntity dailyAverage : bandEntity) {
                values = values + (Float.parseFloat(dailyAverage.getCalories()));
            }

            AnalyzeEntity.setValue(values);
            valueList.add(AnalyzeEntity);

        }
        return valueList;
    }

    /**
     * Returns monthly band step totals for the year of value up to its month.
     */
    public ArrayList<AnalyzeEntity> getAllWristStepsYearly(long value) {
        BandDaoImpl bandDaoImpl = new BandDaoImpl(mContext);
        ArrayList<AnalyzeEntity> valueList = new ArrayList<>();
        final Calendar currentDate = Calendar.getInstance();
        currentDate.setTimeInMillis(value);
        MyLogger.println("check>>>>>values>>>>>" + currentDate.get(Calendar.MONTH));
        // Gives one point per month from January through the month of value. A March value gives
        // three points: JAN, FEB and MAR, with names in the default locale.
        for (int i = 0; i <= currentDate.get(Calendar.MONTH); i++) {
            final AnalyzeEntity AnalyzeEntity = new AnalyzeEntity();
            long[] mRange = MevoCalendar2.getInitialTime(currentDate.getTimeInMillis(), 12, i, "Graph");
            final SimpleDateFormat sdf = new SimpleDateFormat("MMM");
            AnalyzeEntity.setKey(sdf.format(mRange[0] * 1000).toUpperCase());
            MyLogger.println("Value off is = " + mRange[0]);
            ArrayList<BandSyncDataEntity> bandEntity = bandDaoImpl.getBandEntityList(mRange);

            float values = 0;
            for (BandSyncDataEntity dailyAverage : bandEntity) {
                // Steps are parsed as integers but summed as a float.
                values = values + (Integer.parseInt(dailyAverage.getSteps()));
            }
            AnalyzeEntity.setValue(values);

            valueList.add(AnalyzeEntity);
        }

        return valueList;
    }

    /**
     * Same monthly step totals, taken from Google data or the local step source.
     */
    public ArrayList<AnalyzeEntity> getAutoStepsYearly(long value) {
        final GoogleFit_Api googleFit_api;
        final AutoStepsImpl autoStepsImpl;
        ArrayList<AnalyzeEntity> valueList;

        boolean bold = fitSharedPrefreces.getGoogle_login();

        if (bold) {
            googleFit_api = new GoogleFit_Api(this.mContext);
            autoStepsImpl = null;
        } else {
            autoStepsImpl = new AutoStepsImpl(this.mContext);
            googleFit_api = null;
        }
        valueList = new ArrayList<>();
        final Calendar currentDate = Calendar.getInstance();
        currentDate.setTimeInMillis(value);
        MyLogger.println("check>>>>>values>>>>>" + currentDate.get(Calendar.MONTH));
        for (int i = 0; i <= currentDate.get(Calendar.MONTH); i++) {
            final AnalyzeEntity AnalyzeEntity = new AnalyzeEntity();
            long[] mRange = MevoCalendar2.getInitialTime(currentDate.getTimeInMillis(), 12, i, "Graph");
            final SimpleDateFormat sdf = new SimpleDateFormat("MMM");
            AnalyzeEntity.setKey(sdf.format(mRange[0] * 1000).toUpperCase());
            MyLogger.println("Value off is = " + mRange[0]);

            float values = 0;
            List<AutoStepsEntity.AutoEntity> autoEntityList;
            List<GoogleFitEntity.GoogleEntity> googleEntityList;
            if (fitSharedPrefreces.getGoogle_login()) {
                googleEntityList = googleFit_api.getAllAutoStepsLogsPerDay(mRange);
                for (GoogleFitEntity.GoogleEntity dailyAverage : googleEntityList) {
                    values = values + (dailyAverage.getGoogleStepsNumber());
                }
                AnalyzeEntity.setValue(values);

            } else {
                autoEntityList = autoStepsImpl.getAllAutoStepsLogsPerDay(mRange);
                for (AutoStepsEntity.AutoEntity dailyAverage : autoEntityList) {
                    values = values + (dailyAverage.getAutoStepsNumber());
                }
                AnalyzeEntity.setValue(values);
            }

            valueList.add(AnalyzeEntity);
        }
        return valueList;
    }

    /**
     * Returns monthly band distance totals for the year of value up to its month.
     */
    public ArrayList<AnalyzeEntity> getAllWristDistanceYearly(long value) {
        BandDaoImpl bandDaoImpl = new BandDaoImpl(mContext);
        ArrayList<AnalyzeEntity> valueList = new ArrayList<>();
        final Calendar currentDate = Calendar.getInstance();
        currentDate.setTimeInMillis(value);
        for (int i = 0; i <= currentDate.get(Calendar.MONTH); i++) {
            final AnalyzeEntity AnalyzeEntity = new AnalyzeEntity();
            long[] mRange = MevoCalendar2.getInitialTime(currentDate.getTimeInMillis(), 12, i, "Graph");
            final SimpleDateFormat sdf = new SimpleDateFormat("MMM");
            AnalyzeEntity.setKey(sdf.format(mRange[0] * 1000).toUpperCase());
            MyLogger.println("Value off is = " + mRange[0]);
            ArrayList<BandSyncDataEntity> bandEntity = bandDaoImpl.getBandEntityList(mRange);

            float values = 0;
            for (BandSyncDataEntity dailyAverage : bandEntity) {
                values = values + (Float.parseFloat(dailyAverage.getDistance()));
            }
            AnalyzeEntity.setValue(values);
            valueList.add(AnalyzeEntity);
        }
        return valueList;
    }

    /**
     * Returns monthly distance totals. Google distance is used as reported, while local distance
     * is derived from steps.
     */
    public ArrayList<AnalyzeEntity> getAutoDistanceYearly(long value) {
        final GoogleFit_Api googleFit_api;
        final AutoStepsImpl autoStepsImpl;
        ArrayList<AnalyzeEntity> valueList;

        boolean bold = fitSharedPrefreces.getGoogle_login();

        if (bold) {
            googleFit_api = new GoogleFit_Api(this.mContext);
            autoStepsImpl = null;
        } else {
            autoStepsImpl = new AutoStepsImpl(this.mContext);
            googleFit_api = null;
        }
        valueList = new ArrayList<>();
        Calendar currentDate = Calendar.getInstance();
        currentDate.setTimeInMillis(value);
        for (int i = 0; i <= currentDate.get(Calendar.MONTH); i++) {
            final AnalyzeEntity AnalyzeEntity = new AnalyzeEntity();
            long[] mRange = MevoCalendar2.getInitialTime(currentDate.getTimeInMillis(), 12, i, "Graph");
            final SimpleDateFormat sdf = new SimpleDateFormat("MMM");
            AnalyzeEntity.setKey(sdf.format(mRange[0] * 1000).toUpperCase());
            MyLogger.println("Value off is = " + mRange[0]);
            List<AutoStepsEntity.AutoEntity> autoEntityList;
            List<GoogleFitEntity.GoogleEntity> googleEntityList;
            float values = 0;
            if (fitSharedPrefreces.getGoogle_login()) {
                googleEntityList = googleFit_api.getAllAutoStepsLogsPerDay(mRange);
                for (GoogleFitEntity.GoogleEntity dailyAverage : googleEntityList) {
                    values = values + dailyAverage.getDistance();
                }
                AnalyzeEntity.setValue(values);
            } else {
                autoEntityList = autoStepsImpl.getAllAutoStepsLogsPerDay(mRange);
                for (AutoStepsEntity.AutoEntity dailyAverage : autoEntityList) {
                    // Distance is half the step count, with integer division applied per day
                    // before summing. For example, 1235 steps gives 617.
                    values = values + Float.parseFloat(String.valueOf((dailyAverage.getAutoStepsNumber() * 50) / 100));
                }
                AnalyzeEntity.setValue(values);
            }

            valueList.add(AnalyzeEntity);
        }
        return valueList;
    }

    /**
     * Returns two yearly distance totals, each covering January through the month of value.
     */
    public ArrayList<AnalyzeEntity> getAllWristDistanceYearly_Wise(long value) {
        BandDaoImpl bandDaoImpl = new BandDaoImpl(mContext);
        ArrayList<AnalyzeEntity> valueList = new ArrayList<>();
        final Calendar currentDate = Calendar.getInstance();
        currentDate.setTimeInMillis(value);
        long[] mRange = null;
        // There are two passes: first the year of value, then the year before over the same
        // months, since subtracting a year keeps the month. A March value sums January to March of
        // both years.
        for (int j = 0; j < 2; j++) {
            final AnalyzeEntity AnalyzeEntity = new AnalyzeEntity();
            float values = 0;
            for (int i = 0; i <= currentDate.get(Calendar.MONTH); i++) {
                mRange = MevoCalendar2.getInitialTime(currentDate.getTimeInMillis(), 12, i, "Graph");
                MyLogger.println("Value off is = " + mRange[0]);
                ArrayList<BandSyncDataEntity> bandEntity = bandDaoImpl.getBandEntityList(mRange);


                for (BandSyncDataEntity dailyAverage : bandEntity) {
                    values = values + (Float.parseFloat(dailyAverage.getDistance()));
                }
            }
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
            // The key is the year of the last month range computed. The inner loop always runs at
            // least once, so mRange is set.
            AnalyzeEntity.setKey(sdf.format(mRange[0] * 1000).toUpperCase());
            AnalyzeEntity.setValue(values);
            valueList.add(AnalyzeEntity);
            // Four-digit years order correctly as strings, so the earlier year ends up first.
            Collections.sort(valueList, new Comparator<AnalyzeEntity>() {
                @Override
                public int compare(AnalyzeEntity o1, AnalyzeEntity o2) {
                    return o1.getKey().compareTo(o2.getKey());
                }
            });
            currentDate.add(Calendar.YEAR, -1);
        }
        return valueList;
    }

    /**
     * This is an inner class. Its own totalDaysLogged hides the outer field, so the getter returns
     * only what setTotalDaysLogged stored.
     */
    public class AnalyzeEntity {
        public int getTotalDaysLogged() {
            return totalDaysLogged;
        }

        public void setTotalDaysLogged(int totalDaysLogged) {
            this.totalDaysLogged = totalDaysLogged;
        }

        private int totalDaysLogged;
        private String key;

        public String getKey() {
            return key;
        }


        public void setKey(String value) {
            this.key = value;
        }

        private float value;

        public float getValue() {
            return value;
        }

        @Override
        public String toString() {
            Gson gson = new Gson();
            return gson.toJson(this);
        }


        public void setValue(float value) {
            this.value = value;
        }
    }
}
