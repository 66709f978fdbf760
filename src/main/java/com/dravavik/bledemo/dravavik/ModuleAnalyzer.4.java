package com.dravavik.bledemo.dravavik;
import android.content.Context;

import com.ixretra.common.GoogleFitEntity;
import com.ixretra.common.GoogleFit_Api;
import com.google.gson.Gson;
import com.dravavik.autosteps.AutoStepsEntity;
import com.dravavik.autosteps.AutoStepsImpl;
import com.dravavik.bledemo.bean.data.SportDetail;
import com.dravavik.dao.BandDaoImpl;
import com.dravavik.dao.BandSyncDataEntity;
import com.dravavik.dao.SportsDataImpl;
import com.dravavik.dao.SportsDataSyncEntity;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ModuleAnalyzer {

    Context mContext;
    /**
     * Both fields must be set before any method runs. Every method reads mContext, and most read
     * fitSharedPrefreces for the login flag.
     */
    FitSharedPrefreces fitSharedPrefreces;
    /**
     * Shared per-week counter for the weekly methods. Each week copies it into its entry and
     * zeroes it, so the next week counts from 0. Two calls running at once on one instance would
     * mix their counts.
     */
    int totalDaysLogged = 0;

    /**
     * A group of daily entries with a "start-end" date label, as built by the WithDefault methods.
     */
    public class ExpandableAnalyzeEntity {
        ArrayList<AnalyzeEntity> data;
        String dates;

        public String getDates() {
            return dates;
        }

        public void setDates(String dates) {
            this.dates = dates;
        }

        public ArrayList<AnalyzeEntity> getData() {
            return data;
        }

        public void setData(ArrayList<AnalyzeEntity> data) {
            this.data = data;
        }

        /**
         * Serialises the entity with Gson so the log lines print its fields as JSON.
         */
        @Override
        public String toString() {
            Gson gson = new Gson();
            return gson.toJson(this);
        }
    }

    /**
     * One chart point. key is the label ("yyyy", upper-cased "MMM" or "WeekN"), value is the float
     * sum for that bucket. totalDaysLogged is set only by the weekly and hourly methods and stays
     * 0 elsewhere.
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

        @Override
        public String toString() {
            Gson gson = new Gson();
            return gson.toJson(this);
        }

        public void setValue(float value) {
            this.value = value;
        }
    }

    /**
     * Yearly distance totals for the current and previous year, read from Google Fit when logged
     * in, else from auto steps.
     */
    public ArrayList<AnalyzeEntity> getAutoDistanceYearly_Wise(long currentView) {
        boolean goo = fitSharedPrefreces.getGoogle_login();
        GoogleFit_Api goo_Api = null;
        AutoStepsImpl autoStepsImpl = null;
        if (goo)
            goo_Api = new GoogleFit_Api(mContext);
        else
            autoStepsImpl = new AutoStepsImpl(mContext);
        long[] initialTimeValues = null;
        ArrayList<AnalyzeEntity> analyzeEntityArrayList = new ArrayList<>();
        Calendar currentDate = Calendar.getInstance();
        currentDate.setTimeInMillis(currentView);
        // Two passes build two entries: the year of currentView, then the year before it. Both
        // passes sum January through the month of currentView, because subtracting a year keeps
        // the month. For a June view, the previous year is summed only up to its June too.
        for (int temp = 0; temp < 2; temp++) {
            // A float sum is exact only up to 16,777,216. Yearly totals above that lose units in
            // the last digits.
            float totalSteps = 0;
            AnalyzeEntity analyzeEntity = new AnalyzeEntity();
            for (int len = 0; len <= currentDate.get(Calendar.MONTH); len++) {
                initialTimeValues = MevoCalendar2.getInitialTime(currentDate.getTimeInMillis(), 12, len, "Graph");
                MyLogger.println("Value off is = " + initialTimeValues[0]);
                // Only the source chosen by the flag above was created and the other is null. This
                // check must give the same answer as goo for the whole call.
                if (fitSharedPrefreces.getGoogle_login()) {
                    List<GoogleFitEntity.GoogleEntity> stepsPerDayList = goo_Api.getAllAutoStepsLogsPerDay(initialTimeValues);
                    for (GoogleFitEntity.GoogleEntity dayStep : stepsPerDayList) {
                        totalSteps += (float) (dayStep.getDistance());
                    }
                } else {
                    List<AutoStepsEntity.AutoEntity> stepsPerDayList = autoStepsImpl.getAllAutoStepsLogsPerDay(initialTimeValues);
                    for (AutoStepsEntity.AutoEntity dayStep : stepsPerDayList) {
                        // Distance here is half the step count, so 1000 steps add 500.
                        totalSteps += Float.parseFloat(String.valueOf((dayStep.getAutoStepsNumber() * 50) / 100));
                    }
                }
            }
            // The key comes from the last month's start time. The inner loop always runs at least
            // once (month index 0 or more), so initialTimeValues is never null here. The start
            // time is in seconds, hence the factor of 1000.
            String dateString = new SimpleDateFormat("yyyy").format(initialTimeValues[0] * 1000L).toUpperCase();
            analyzeEntity.setKey(dateString);
            analyzeEntity.setValue(totalSteps);
            analyzeEntityArrayList.add(analyzeEntity);
            // Keys are four-digit year strings, so string order matches year order. The previous
            // year ends up first in the returned list.
            Collections.sort(analyzeEntityArrayList, new Comparator<AnalyzeEntity>() {
                @Override
                public int compare(AnalyzeEntity obj1, AnalyzeEntity obj2) {
                    // ## Ascending order
                    return obj1.getKey().compareTo(obj2.getKey());
                }
            });
            currentDate.add(Calendar.YEAR, -1);
        }
        return analyzeEntityArrayList;
    }

    /**
     * One entry per month from January to the month of currentView. Each entry is keyed by the
     * upper-cased month abbreviation, e.g. "JAN" in an English locale.
     */
    public ArrayList<AnalyzeEntity> getAllWristCaloriesYearly(long currentView) {
        BandDaoImpl demoImpl = new BandDaoImpl(mContext);
        long[] initialTimeValues = null;
        ArrayList<AnalyzeEntity> analyzeEntityArrayList = new ArrayList<>();
        Calendar currentDate = Calendar.getInstance();
        currentDate.setTimeInMillis(currentView);
        for (int temp = 0; temp <= currentDate.get(Calendar.MONTH); temp++) {
            float totalSteps = 0;
            AnalyzeEntity analyzeEntity = new AnalyzeEntity();
            initialTimeValues = MevoCalendar2.getInitialTime(currentDate.getTimeInMillis(), 12, temp, "Graph");
            String dateString = new SimpleDateFormat("MMM").format(initialTimeValues[0] * 1000L).toUpperCase();
            analyzeEntity.setKey(dateString);
            MyLogger.println("Value off is = " + initialTimeValues[0]);
            List<BandSyncDataEntity> stepsPerDayList = demoImpl.getBandEntityList(initialTimeValues);
            for (BandSyncDataEntity dayStep : stepsPerDayList) {
                // A calories string that is not a number throws NumberFormatException and aborts
                // the whole call.
                totalSteps += (float) Float.parseFloat(dayStep.getCalories());
            }
            analyzeEntity.setValue(totalSteps);
            analyzeEntityArrayList.add(analyzeEntity);
        }
        return analyzeEntityArrayList;
    }

    /**
     * Monthly calories from January to the month of currentView, from Google Fit or from auto
     * steps through caloriesBurnt.
     */
    public ArrayList<AnalyzeEntity> getAutoCaloriesYearly(long currentView) {
        boolean goo = fitSharedPrefreces.getGoogle_login();
        GoogleFit_Api goo_Api = null;
        AutoStepsImpl autoStepsImpl = null;
        if (goo)
            goo_Api = new GoogleFit_Api(mContext);
        else
            autoStepsImpl = new AutoStepsImpl(mContext);
        long[] initialTimeValues = null;
        ArrayList<AnalyzeEntity> analyzeEntityArrayList = new ArrayList<>();
        Calendar currentDate = Calendar.getInstance();
        currentDate.setTimeInMillis(currentView);
        for (int temp = 0; temp <= currentDate.get(Calendar.MONTH); temp++) {
            float totalSteps = 0;
            AnalyzeEntity analyzeEntity = new AnalyzeEntity();
            initialTimeValues = MevoCalendar2.getInitialTime(currentDate.getTimeInMillis(), 12, temp, "Graph");
            String dateString = new SimpleDateFormat("MMM").format(initialTimeValues[0] * 1000L).toUpperCase();
            analyzeEntity.setKey(dateString);
            MyLogger.println("Value off is = " + initialTimeValues[0]);
            // Must agree with goo, since only the matching data source was created.
            if (fitSharedPrefreces.getGoogle_login()) {
                List<GoogleFitEntity.GoogleEntity> stepsPerDayList = goo_Api.getAllAutoStepsLogsPerDay(initialTimeValues);
                for (GoogleFitEntity.GoogleEntity dayStep : stepsPerDayList) {
                    totalSteps += dayStep.getCalories();
                }
                analyzeEntity.setValue(totalSteps);
            } else {
                List<AutoStepsEntity.AutoEntity> stepsPerDayList = autoStepsImpl.getAllAutoStepsLogsPerDay(initialTimeValues);
                for (AutoStepsEntity.AutoEntity dayStep : stepsPerDayList) {
                    totalSteps += (float) Float.parseFloat(String.valueOf(caloriesBurnt(dayStep.getAutoStepsNumber())));
                }
                analyzeEntity.setValue(totalSteps);
            }
            analyzeEntityArrayList.add(analyzeEntity);
        }
        return analyzeEntityArrayList;
    }

    /**
     * Band calories per year for the current and previous year, each summed over January through
     * the month of currentView.
     */
    public ArrayList<AnalyzeEntity> getAllWristCaloriesYearly_Wise(long currentView) {
        BandDaoImpl demoImpl = new BandDaoImpl(mContext);
        long[] initialTimeValues = null;
        ArrayList<AnalyzeEntity> analyzeEntityArrayList = new ArrayList<>();
        Calendar currentDate = Calendar.getInstance();
        currentDate.setTimeInMillis(currentView);
        for (int temp = 0; temp < 2; temp++) {
            float totalSteps = 0;
            AnalyzeEntity analyzeEntity = new AnalyzeEntity();
            for (int len = 0; len <= currentDate.get(Calendar.MONTH); len++) {
                initialTimeValues = MevoCalendar2.getInitialTime(currentDate.getTimeInMillis(), 12, len, "Graph");
                MyLogger.println("Value off is = " + initialTimeValues[0]);
                List<BandSyncDataEntity> stepsPerDayList = demoImpl.getBandEntityList(initialTimeValues);
                for (BandSyncDataEntity dayStep : stepsPerDayList) {
                    totalSteps += (float) Float.parseFloat(dayStep.getCalories());
                }
            }
            // initialTimeValues holds the last month of this year, so the key is this pass's year.
            String dateString = new SimpleDateFormat("yyyy").format(initialTimeValues[0] * 1000L).toUpperCase();
            analyzeEntity.setKey(dateString);
            analyzeEntity.setValue(totalSteps);
            analyzeEntityArrayList.add(analyzeEntity);
            Collections.sort(analyzeEntityArrayList, new Comparator<AnalyzeEntity>() {
                @Override
                public int compare(AnalyzeEntity obj1, AnalyzeEntity obj2) {
                    // ## Ascending order
                    return obj1.getKey().compareTo(obj2.getKey());
                }
            });
            currentDate.add(Calendar.YEAR, -1);
        }
        return analyzeEntityArrayList;

    }

    /**
     * Same two-year layout as the distance method, summing calories instead.
     */
    public ArrayList<AnalyzeEntity> getAutoCaloriesYearly_Wise(long currentView) {
        boolean goo = fitSharedPrefreces.getGoogle_login();
        GoogleFit_Api goo_Api = null;
        AutoStepsImpl autoStepsImpl = null;
        if (goo)
            goo_Api = new GoogleFit_Api(mContext);
        else
            autoStepsImpl = new AutoStepsImpl(mContext);
        long[] initialTimeValues = null;
        ArrayList<AnalyzeEntity> analyzeEntityArrayList = new ArrayList<>();
        Calendar currentDate = Calendar.getInstance();
        currentDate.setTimeInMillis(currentView);
        for (int temp = 0; temp < 2; temp++) {
            float totalSteps = 0;
            AnalyzeEntity analyzeEntity = new AnalyzeEntity();
            for (int len = 0; len <= currentDate.get(Calendar.MONTH); len++) {
                initialTimeValues = MevoCalendar2.getInitialTime(currentDate.getTimeInMillis(), 12, len, "Graph");
                MyLogger.println("Value off is = " + initialTimeValues[0]);
                // Must agree with goo; the other source is null.
                if (fitSharedPrefreces.getGoogle_login()) {
                    List<GoogleFitEntity.GoogleEntity> stepsPerDayList = goo_Api.getAllAutoStepsLogsPerDay(initialTimeValues);
                    for (GoogleFitEntity.GoogleEntity dayStep : stepsPerDayList) {
                        totalSteps += dayStep.getCalories();
                    }
                } else {
                    List<AutoStepsEntity.AutoEntity> stepsPerDayList = autoStepsImpl.getAllAutoStepsLogsPerDay(initialTimeValues);
                    for (AutoStepsEntity.AutoEntity dayStep : stepsPerDayList) {
                        totalSteps += (float) Float.parseFloat(String.valueOf(caloriesBurnt(dayStep.getAutoStepsNumber())));
                    }
                }
            }
            String dateString = new SimpleDateFormat("yyyy").format(initialTimeValues[0] * 1000L).toUpperCase();
            analyzeEntity.setKey(dateString);
            analyzeEntity.setValue(totalSteps);
            analyzeEntityArrayList.add(analyzeEntity);
            Collections.sort(analyzeEntityArrayList, new Comparator<AnalyzeEntity>() {
                @Override
                public int compare(AnalyzeEntity obj1, AnalyzeEntity obj2) {
                    // ## Ascending order
                    return obj1.getKey().compareTo(obj2.getKey());
                }
            });
            currentDate.add(Calendar.YEAR, -1);
        }
        return analyzeEntityArrayList;
    }

    /**
     * Band step totals for the current and previous year, ascending by year.
     */
    public ArrayList<AnalyzeEntity> getAllWristStepsYearly_Wise(long currentView) {
        BandDaoImpl demoImpl = new BandDaoImpl(mContext);
        long[] initialTimeValues = null;
        ArrayList<AnalyzeEntity> analyzeEntityArrayList = new ArrayList<>();
        Calendar currentDate = Calendar.getInstance();
        currentDate.setTimeInMillis(currentView);
        MyLogger.println("check>>>>>values>>>>>" + currentDate.get(Calendar.MONTH));
        for (int temp = 0; temp < 2; temp++) {
            float totalSteps = 0;
            AnalyzeEntity analyzeEntity = new AnalyzeEntity();
            for (int len = 0; len <= currentDate.get(Calendar.MONTH); len++) {
                initialTimeValues = MevoCalendar2.getInitialTime(currentDate.getTimeInMillis(), 12, len, "Graph");
                MyLogger.println("Value off is =getAllWristStepsYearly_Wise== " + initialTimeValues[0]);
                List<BandSyncDataEntity> stepsPerDayList = demoImpl.getBandEntityList(initialTimeValues);
                for (BandSyncDataEntity dayStep : stepsPerDayList) {
                    // Steps must be an integer string. A value such as "12.0" throws
                    // NumberFormatException.
                    totalSteps += (float) Integer.parseInt(dayStep.getSteps());
                }
            }
            analyzeEntity.setValue(totalSteps);
            String dateString = new SimpleDateFormat("yyyy").format(initialTimeValues[0] * 1000L).toUpperCase();
            analyzeEntity.setKey(dateString);
            analyzeEntityArrayList.add(analyzeEntity);
            Collections.sort(analyzeEntityArrayList, new Comparator<AnalyzeEntity>() {
                @Override
                public int compare(AnalyzeEntity obj1, AnalyzeEntity obj2) {
                    // ## Ascending order
                    return obj1.getKey().compareTo(obj2.getKey());
                }
            });
            currentDate.add(Calendar.YEAR, -1);
        }
        return analyzeEntityArrayList;
    }

    /**
     * Auto or Google Fit step totals for the current and previous year, ascending by year.
     */
    public ArrayList<AnalyzeEntity> getAutoStepsYearly_Wise(long currentView) {
        GoogleFit_Api goo_Api = null;
        AutoStepsImpl autoStepsImpl = null;
        if (fitSharedPrefreces.getGoogle_login())
            goo_Api = new GoogleFit_Api(mContext);
        else
            autoStepsImpl = new AutoStepsImpl(mContext);
        long[] initialTimeValues = null;
        ArrayList<AnalyzeEntity> analyzeEntityArrayList = new ArrayList<>();
        Calendar currentDate = Calendar.getInstance();
        currentDate.setTimeInMillis(currentView);
        MyLogger.println("check>>>>>values>>>>>" + currentDate.get(Calendar.MONTH));
        for (int temp = 0; temp < 2; temp++) {
            float totalSteps = 0;
            AnalyzeEntity analyzeEntity = new AnalyzeEntity();
            for (int len = 0; len <= currentDate.get(Calendar.MONTH); len++) {
                initialTimeValues = MevoCalendar2.getInitialTime(currentDate.getTimeInMillis(), 12, len, "Graph");
                MyLogger.println("Value off is =getAllWristStepsYearly_Wise== " + initialTimeValues[0]);
                // Must agree with the flag read above; the unused source is null.
                if (fitSharedPrefreces.getGoogle_login()) {
                    List<GoogleFitEntity.GoogleEntity> stepsPerDayList = goo_Api.getAllAutoStepsLogsPerDay(initialTimeValues);
                    for (GoogleFitEntity.GoogleEntity dayStep : stepsPerDayList) {
                        totalSteps += (float) dayStep.getGoogleStepsNumber();
                    }
                } else {
                    List<AutoStepsEntity.AutoEntity> stepsPerDayList = autoStepsImpl.getAllAutoStepsLogsPerDay(initialTimeValues);
                    for (AutoStepsEntity.AutoEntity dayStep : stepsPerDayList) {
                        totalSteps += (float) dayStep.getAutoStepsNumber();
                    }
                }
            }
            analyzeEntity.setValue(totalSteps);
            String dateString = new SimpleDateFormat("yyyy").format(initialTimeValues[0] * 1000L).toUpperCase();
            analyzeEntity.setKey(dateString);
            analyzeEntityArrayList.add(analyzeEntity);
            Collections.sort(analyzeEntityArrayList, new Comparator<AnalyzeEntity>() {
                @Override
                public int compare(AnalyzeEntity obj1, AnalyzeEntity obj2) {
                    // ## Ascending order
                    return obj1.getKey().compareTo(obj2.getKey());
                }
            });
            currentDate.add(Calendar.YEAR, -1);
        }
        return analyzeEntityArrayList;
    }

    /**
     * Four week buckets of band steps. Each also carries the count of days in that week with a
     * positive step total.
     */
    public ArrayList<AnalyzeEntity> getAllWristStepsWeekly(long currentView) {
        BandDaoImpl demoImpl = new BandDaoImpl(mContext);
        long[] initialTimeValues = null;
        ArrayList<AnalyzeEntity> analyzeEntityArrayList = new ArrayList<>();
        Calendar currentDate = Calendar.getInstance();
        currentDate.setTimeInMillis(currentView);
        int totalWeeks = 4;
        int totalDaysInWeek = 7;
        for (int temp = 1; temp <= totalWeeks; temp++) {
            float totalSteps = 0;
            AnalyzeEntity analyzeEntity = new AnalyzeEntity();
            initialTimeValues = MevoCalendar2.getInitialTime(currentDate.getTimeInMillis(), 3, temp, "Graph");
            analyzeEntity.setKey("Week" + temp);
            // The week total comes from this range query. The per-day queries below only decide
            // which days count as logged.
            ArrayList<BandSyncDataEntity> stepsPerDayList = demoImpl.getBandEntityListNew(initialTimeValues);
            MyLogger.println("<<<< calories list detail : " + stepsPerDayList.toString());
            Calendar calendar = Calendar.getInstance();
            // Range values are in seconds, so they are scaled to milliseconds for Calendar.
            calendar.setTimeInMillis(initialTimeValues[0] * 1000);
            // the last week takes the days left over in the month
            int totalDay = (temp == totalWeeks) ? (calendar.getMaximum(Calendar.DAY_OF_MONTH) - 22) : totalDaysInWeek;
            for (int i = 1; i <= totalDay; i++) {
                long[] initialTimeValuesDaily = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 1, 0, "Graph");
                ArrayList<BandSyncDataEntity> dailySteps = demoImpl.getBandEntityListNew(initialTimeValuesDaily);
                MyLogger.println("<<<< calories list detail : " + initialTimeValuesDaily[0] + " ==== " + initialTimeValuesDaily[1] + " ==== " + dailySteps.toString());
                float calories = 0f;
                for (BandSyncDataEntity step : dailySteps) {
                    calories += Integer.parseInt(step.getSteps());
                }
                // A day counts only when its summed steps are above zero. A day with rows that all
                // hold 0 still counts as not logged.
                if (calories > 0)
                    totalDaysLogged++;
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            for (BandSyncDataEntity dayStep : stepsPerDayList) {
                totalSteps += (float) Integer.parseInt(dayStep.getSteps());
            }
            analyzeEntity.setTotalDaysLogged(totalDaysLogged);
            // Zeroed after copying so the next week, or the next call, does not inherit this
            // week's days.
            totalDaysLogged = 0;
            analyzeEntity.setValue(totalSteps);
            analyzeEntityArrayList.add(analyzeEntity);
        }
        return analyzeEntityArrayList;
    }

    /**
     * Same four-week layout as the weekly method, but read from the sports data store. The week
     * total comes only from the rows at the week's start time.
     */
    public ArrayList<AnalyzeEntity> getAllWristStepsHourly(long currentView) {
        SportsDataImpl demoImpl = new SportsDataImpl(mContext);
        long[] initialTimeValues = null;
        ArrayList<AnalyzeEntity> analyzeEntityArrayList = new ArrayList<>();
        Calendar currentDate = Calendar.getInstance();
        currentDate.setTimeInMillis(currentView);
        int totalWeeks = 4;
        int totalDaysInWeek = 7;
        for (int temp = 1; temp <= totalWeeks; temp++) {
            float totalSteps = 0;
            AnalyzeEntity analyzeEntity = new AnalyzeEntity();
            initialTimeValues = MevoCalendar2.getInitialTime(currentDate.getTimeInMillis(), 13, temp, "Graph");
            analyzeEntity.setKey("Week" + temp);
            List<SportDetail> stepsPerDayList = demoImpl.getDayList(initialTimeValues[0]);
            MyLogger.println("<<<< calories list detail : " + stepsPerDayList.toString());
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(initialTimeValues[0] * 1000);
            // the last week takes the days left over in the month
            int totalDay = (temp == totalWeeks) ? (calendar.getMaximum(Calendar.DAY_OF_MONTH) - 22) : totalDaysInWeek;
            for (int i = 1; i <= totalDay; i++) {
                long[] initialTimeValuesDaily = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 13, 0, "Graph");
                ArrayList<SportsDataSyncEntity> dailySteps = demoImpl.getBandEntityList(initialTimeValuesDaily[0]);
                MyLogger.println("<<<< calories list detail : " + initialTimeValuesDaily[0] + " ==== " + initialTimeValuesDaily[1] + " ==== " + dailySteps.toString());
                float calories = 0f;
                for (SportsDataSyncEntity step : dailySteps) {
                    calories += Integer.parseInt(step.getSteps());
                }
                if (calories > 0)
                    totalDaysLogged++;
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            for (SportDetail dayStep : stepsPerDayList) {
                totalSteps += (float) Integer.parseInt(dayStep.getSteps());
            }
            analyzeEntity.setTotalDaysLogged(totalDaysLogged);
            // Reset for the next week, as the counter is a shared field.
            totalDaysLogged = 0;
            analyzeEntity.setValue(totalSteps);
            analyzeEntityArrayList.add(analyzeEntity);
        }
        return analyzeEntityArrayList;
    }

    /**
     * Four week buckets of band distance. A day counts as logged when its distance sum is above
     * zero.
     */
    public ArrayList<AnalyzeEntity> getAllWristDistanceWeekly(long currentView) {
        BandDaoImpl demoImpl = new BandDaoImpl(mContext);
        long[] initialTimeValues = null;
        ArrayList<AnalyzeEntity> analyzeEntityArrayList = new ArrayList<>();
        Calendar currentDate = Calendar.getInstance();
        currentDate.setTimeInMillis(currentView);
        int totalWeeks = 4;
        int totalDaysInWeek = 7;
        for (int temp = 1; temp <= totalWeeks; temp++) {
            float totalSteps = 0;
            AnalyzeEntity analyzeEntity = new AnalyzeEntity();
            initialTimeValues = MevoCalendar2.getInitialTime(currentDate.getTimeInMillis(), 3, temp, "Graph");
            analyzeEntity.setKey("Week" + temp);
            ArrayList<BandSyncDataEntity> stepsPerDayList = demoImpl.getBandEntityListNew(initialTimeValues);
            MyLogger.println("<<<< calories list detail : " + stepsPerDayList.toString());
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(initialTimeValues[0] * 1000);
            // the last week takes the days left over in the month
            int totalDay = (temp == totalWeeks) ? (calendar.getMaximum(Calendar.DAY_OF_MONTH) - 22) : totalDaysInWeek;
            for (int i = 1; i <= totalDay; i++) {
                long[] initialTimeValuesDaily = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 1, 0, "Graph");
                ArrayList<BandSyncDataEntity> dailySteps = demoImpl.getBandEntityListNew(initialTimeValuesDaily);
                MyLogger.println("<<<< calories list detail : " + initialTimeValuesDaily[0] + " ==== " + initialTimeValuesDaily[1] + " ==== " + dailySteps.toString());
                float calories = 0f;
                for (BandSyncDataEntity step : dailySteps) {
                    // Distance must parse as a float, otherwise NumberFormatException ends the
                    // call.
                    calories += Float.parseFloat(step.getDistance());
                }
                if (calories > 0)
                    totalDaysLogged++;
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            for (BandSyncDataEntity dayStep : stepsPerDayList) {
                totalSteps += (float) Float.parseFloat(dayStep.getDistance());
            }
            analyzeEntity.setTotalDaysLogged(totalDaysLogged);
            // Reset for the next week, as the counter is a shared field.
            totalDaysLogged = 0;
            analyzeEntity.setValue(totalSteps);
            analyzeEntityArrayList.add(analyzeEntity);
        }
        return analyzeEntityArrayList;
    }

    /**
     * One expandable group per week start from the band store, labelled with that day and six days
     * later.
     */
    public ArrayList<ExpandableAnalyzeEntity> getAllWristStepsLogsWithDefault() {
        ArrayList<ExpandableAnalyzeEntity> expandableAnalyzeEntities = new ArrayList<>();
        BandDaoImpl demoImpl = new BandDaoImpl(mContext);
        ArrayList<Long> temp = demoImpl.getAllInitialCalWeeks();
        for (Long currentWeek : temp) {
            System.out.println("<<<< currentWeek time in milis : " + currentWeek);
            Calendar calendar = Calendar.getInstance();
            // Week starts from getAllInitialCalWeeks are used as milliseconds here, unlike the
            // range values elsewhere, which are in seconds.
            calendar.setTimeInMillis(currentWeek);
            ExpandableAnalyzeEntity expandableAnalyzeEntity = new ExpandableAnalyzeEntity();
            expandableAnalyzeEntity.setData(getAllWristStepsDailyHistory(currentWeek));
            String startDate = new SimpleDateFormat("dd/MM/yyyy").format(calendar.getTimeInMillis());
            // Adding 6 days gives an inclusive seven-day label, first and last day both shown.
            calendar.add(Calendar.DAY_OF_MONTH, 6);
            String endDate = new SimpleDateFormat("dd/MM/yyyy").format(calendar.getTimeInMillis());
            expandableAnalyzeEntity.setDates(startDate + "-" + endDate);
            expandableAnalyzeEntities.add(expandableAnalyzeEntity);
        }
        System.out.println("<<<< testing list with default 3333 : " + expandableAnalyzeEntities.toString());
        return expandableAnalyzeEntities;
    }

    /**
     * Same grouping as the steps version, filled with daily distance history.
     */
    public ArrayList<ExpandableAnalyzeEntity> getAllWristDistanceLogsWithDefault() {
        ArrayList<ExpandableAnalyzeEntity> expandableAnalyzeEntities = new ArrayList<>();
        BandDaoImpl demoImpl = new BandDaoImpl(mContext);
        ArrayList<Long> temp = demoImpl.getAllInitialCalWeeks();
        for (Long currentWeek : temp) {
            System.out.println("<<<< currentWeek time in milis : " + currentWeek);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(currentWeek);
            ExpandableAnalyzeEntity expandableAnalyzeEntity = new ExpandableAnalyzeEntity();
            expandableAnalyzeEntity.setData(getAllWristDistanceDailyHistory(currentWeek));
            String startDate = new SimpleDateFormat("dd/MM/yyyy").format(calendar.getTimeInMillis());
            // Six days on makes the label span the seven days of the week inclusive.
            calendar.add(Calendar.DAY_OF_MONTH, 6);
            String endDate = new SimpleDateFormat("dd/MM/yyyy").format(calendar.getTimeInMillis());
            expandableAnalyzeEntity.setDates(startDate + "-" + endDate);
            expandableAnalyzeEntities.add(expandableAnalyzeEntity);
        }
        System.out.println("<<<< testing list with default 3333 : " + expandableAnalyzeEntities.toString());
        return expandableAnalyzeEntities;
    }
}
