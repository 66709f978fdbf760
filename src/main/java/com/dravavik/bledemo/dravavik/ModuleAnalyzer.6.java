package com.dravavik.bledemo.dravavik;

import android.content.Context;

import com.ixretra.common.GoogleFitEntity;
import com.ixretra.common.GoogleFit_Api;
import com.dravavik.autosteps.AutoStepsEntity;
import com.dravavik.autosteps.AutoStepsImpl;
import com.dravavik.bledemo.bean.data.SportDetail;
import com.dravavik.bledemo.data.viewData.ViewData;
import com.dravavik.bledemo.utils.PrefUtil;
import com.dravavik.dao.BandDaoImpl;
import com.dravavik.dao.BandSyncDataEntity;
import com.dravavik.dao.SportsDataImpl;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

/**
 * Builds chart rows of steps, calories and distance from band, watch, local auto-step or Google
 * Fit data. All values are stored in each row as strings.
 */
public class ModuleAnalyzer {

    /**
     * Must be set before any method is called, since every method passes it to a data source.
     */
    Context mContext;
    /**
     * Must be set before calling the auto-sport and daily methods. Their source choice and device
     * checks read it.
     */
    FitSharedPrefreces fitSharedPrefreces;

    /**
     * Totals of auto steps, calories and distance for each month of the year up to the given date.
     *
     * @param millis date in milliseconds
     * @return one entry per month
     */
    public ArrayList<BandSyncDataEntity> getAutoSportYearly(long millis) {
        ArrayList<BandSyncDataEntity> yearlyAutoStatsEntityArrayList;

        GoogleFit_Api googleFit_api = null;
        AutoStepsImpl autoStepsImpl = null;
        // Only one source is built. Which branch runs below depends on the same flag, so the other
        // reference stays null.
        if (fitSharedPrefreces.getGoogle_login()) {
            googleFit_api = new GoogleFit_Api(this.mContext);
        } else {
            autoStepsImpl = new AutoStepsImpl(mContext);
        }

        yearlyAutoStatsEntityArrayList = new ArrayList<>();

        Calendar mycalender = Calendar.getInstance();
        mycalender.setTimeInMillis(millis);

        for (int i = 0; i <= mycalender.get(Calendar.MONTH); i++) {
            BandSyncDataEntity bandSyncDataEntity = new BandSyncDataEntity();
            // One range per month from January up to the month of millis. A date in March gives
            // MONTH = 2 and three entries: JAN, FEB, MAR.
            long millisecond[] = MevoCalendar2.getInitialTime(mycalender.getTimeInMillis(), 12, i, "Graph");
            SimpleDateFormat dateFormat = new SimpleDateFormat("MMM");
            // millisecond[0] is multiplied by 1000 before formatting, so it is treated here as
            // seconds, not milliseconds.
            bandSyncDataEntity.setStepDate(dateFormat.format((long) millisecond[0] * 1000L).toUpperCase());
            MyLogger.println("Value off is = " + millisecond[0]);
            double distance = 0;
            float calories = 0;

            if (fitSharedPrefreces.getGoogle_login()) {
                int autoStepsCount = 0;
                // Google Fit entries supply their own distance and calories. The distance is cut
                // to an int before it is added.
                for (GoogleFitEntity.GoogleEntity autoEntity : googleFit_api.getAllAutoStepsLogsPerDay(millisecond)) {
                    bandSyncDataEntity.setSteps(String.valueOf(autoStepsCount));

                    int entryDistance = (int) autoEntity.getDistance();
                    autoStepsCount += autoEntity.getGoogleStepsNumber();
                    calories += Float.parseFloat(String.valueOf(autoEntity.getCalories()));
                    distance += Float.parseFloat(String.valueOf(entryDistance));
                }
                bandSyncDataEntity.setSteps(String.valueOf(autoStepsCount));
                bandSyncDataEntity.setCalories(String.valueOf(calories));
                bandSyncDataEntity.setDistance(String.valueOf(distance));

            } else {
                int autoStepsCount = 0;
                for (AutoStepsEntity.AutoEntity autoEntity : autoStepsImpl.getAllAutoStepsLogsPerDay(millisecond)) {
                    bandSyncDataEntity.setSteps(String.valueOf(autoStepsCount));

                    // half a step count is taken as the distance
                    int entryDistance = autoEntity.getAutoStepsNumber() * 50 / 100;
                    autoStepsCount += autoEntity.getAutoStepsNumber();
                    // Calories for local auto steps come from the step count only.
                    calories += Float.parseFloat(String.valueOf(caloriesBurnt(autoEntity.getAutoStepsNumber())));
                    distance += Float.parseFloat(String.valueOf(entryDistance));
                }
                bandSyncDataEntity.setSteps(String.valueOf(autoStepsCount));
                bandSyncDataEntity.setCalories(String.valueOf(calories));
                bandSyncDataEntity.setDistance(String.valueOf(distance));
            }
            yearlyAutoStatsEntityArrayList.add(bandSyncDataEntity);
        }
        return yearlyAutoStatsEntityArrayList;
    }

    /**
     * Daily band totals for the seven days of the week containing millis.
     */
    public ArrayList<BandSyncDataEntity> getAllWristSportMonthly(long millis) {
        BandDaoImpl bandDao = new BandDaoImpl(mContext);
        ArrayList<BandSyncDataEntity> list = new ArrayList<>();
        float totalSteps = 0;
        System.out.println("<<<< getting data of band by date initial : " + millis);

        Calendar bandcalender = Calendar.getInstance();
        bandcalender.setTimeInMillis(millis);
        // The walk starts on the first day of the week that contains millis, as set by the
        // locale's first day of week.
        bandcalender.set(Calendar.DAY_OF_WEEK, bandcalender.getFirstDayOfWeek());


        // Seven single-day ranges, one day apart, labelled "Week 1" to "Week 7".
        for (int i = 1; i <= 7; i++) {

            BandSyncDataEntity bd;
            bd = new BandSyncDataEntity();
            System.out.println("<<<< getting data of band by date 0000 : " + bandcalender.getTimeInMillis());
            long millisecond[] = MevoCalendar2.getInitialTime(bandcalender.getTimeInMillis(), 1, 0, "Graph");
            System.out.println("<<<< getting data of band by date 1111 : " + millisecond[0]);

            bd.setStepDate("Week " + i);

            BandSyncDataEntity bandSyncDataEntity = bandDao.getWristDetailByDate(millisecond);
            totalSteps = 0;
            if (bandSyncDataEntity != null) {
                if (bandSyncDataEntity.getSteps() != null) {
                    // Steps must be an integer string, or Integer.parseInt throws.
                    totalSteps = Integer.parseInt(bandSyncDataEntity.getSteps());
                }


            }
            bd.setSteps(String.valueOf(totalSteps));
            bd.setCalories(bandSyncDataEntity.getCalories());
            bd.setDistance(bandSyncDataEntity.getDistance());

            // Days later than now are left out, so the list can hold fewer than seven entries.
            if (bandcalender.getTimeInMillis() <= Calendar.getInstance().getTimeInMillis())
                list.add(bd);

            bandcalender.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    /**
     * Band totals per year for the year of millis and the one before.
     */
    public ArrayList<BandSyncDataEntity> getAllWristSportYearly_Wise(long millis) {
        BandDaoImpl bandDao = new BandDaoImpl(mContext);
        ArrayList<BandSyncDataEntity> yearlyAutoStatsEntityArrayList = new ArrayList<>();
        float totalSteps = 0;
        float caleries = 0;
        float distance = 0;

        Calendar bandcalender = Calendar.getInstance();
        bandcalender.setTimeInMillis(millis);
        long millisecond[] = null;

        // current year and the one before
        for (int i = 0; i < 2; i++) {
            BandSyncDataEntity bandSyncDataEntity = new BandSyncDataEntity();
            caleries = 0;
            totalSteps = 0;
            distance = 0;
            // Subtracting a year at the end of each pass keeps the month. The previous year is
            // therefore summed only from January up to the same month as millis, not for the whole
            // year.
            for (int j = 0; j <= bandcalender.get(Calendar.MONTH); j++) {

                millisecond = MevoCalendar2.getInitialTime(bandcalender.getTimeInMillis(), 12, j, "Graph");
                MyLogger.println("Value off is = " + millisecond[0]);
                List<BandSyncDataEntity> list = bandDao.getBandEntityList(millisecond);
                for (BandSyncDataEntity deitei : list) {
                    caleries += Float.parseFloat(deitei.getCalories());

                    distance += Float.parseFloat(deitei.getDistance());

                    // Steps must be whole-number strings. A value such as "12.0" makes
                    // Integer.parseInt throw.
                    totalSteps += Integer.parseInt(deitei.getSteps());
                }

            }
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
            // The year label comes from the start of the last month summed in the inner loop.
            bandSyncDataEntity.setStepDate(dateFormat.format((long) millisecond[0] * 1000L).toUpperCase());
            bandSyncDataEntity.setSteps(String.valueOf(totalSteps));
            bandSyncDataEntity.setCalories(String.valueOf(caleries));
            bandSyncDataEntity.setDistance(String.valueOf(distance));
            yearlyAutoStatsEntityArrayList.add(bandSyncDataEntity);
            bandcalender.add(Calendar.YEAR, -1);

        }

        return yearlyAutoStatsEntityArrayList;
    }


    /**
     * Auto-step totals per year for the year of millis and the one before, from Google Fit when
     * logged in, otherwise from local auto steps.
     */
    public ArrayList<BandSyncDataEntity> getAutoSportYearly_Wise(long millis) {
        ArrayList<BandSyncDataEntity> yearlyAutoStatsEntityArrayList;

        GoogleFit_Api googleFit_api = null;
        AutoStepsImpl autoStepsImpl = null;
        if (fitSharedPrefreces.getGoogle_login()) {
            googleFit_api = new GoogleFit_Api(this.mContext);
        } else {
            autoStepsImpl = new AutoStepsImpl(mContext);
        }

        yearlyAutoStatsEntityArrayList = new ArrayList<>();

        Calendar mycalender = Calendar.getInstance();
        mycalender.setTimeInMillis(millis);
        long millisecond[] = null;

        // current year and the one before
        for (int i = 0; i < 2; i++) {
            BandSyncDataEntity bandSyncDataEntity = new BandSyncDataEntity();
            float autoStepsCount = 0;
            float calories = 0;
            float distance = 0;

            // Subtracting a year at the end of each pass keeps the month. The previous year is
            // therefore summed only from January up to the same month as millis.
            for (int j = 0; j <= mycalender.get(Calendar.MONTH); j++) {

                millisecond = MevoCalendar2.getInitialTime(mycalender.getTimeInMillis(), 12, j, "Graph");
                MyLogger.println("Value off is = " + millisecond[0]);

                if (fitSharedPrefreces.getGoogle_login()) {
                    for (GoogleFitEntity.GoogleEntity autoEntity : googleFit_api.getAllAutoStepsLogsPerDay(millisecond)) {
                        bandSyncDataEntity.setSteps(String.valueOf(autoStepsCount));
                        int entryDistance = (int) autoEntity.getDistance();
                        autoStepsCount = autoStepsCount + autoEntity.getGoogleStepsNumber();
                        calories = calories + Float.parseFloat(String.valueOf(autoEntity.getCalories()));
                        distance = distance + Float.parseFloat(String.valueOf(entryDistance));
                    }

                } else {
                    for (AutoStepsEntity.AutoEntity autoEntity : autoStepsImpl.getAllAutoStepsLogsPerDay(millisecond)) {
                        bandSyncDataEntity.setSteps(String.valueOf(autoStepsCount));

                        // half a step count is taken as the distance
                        int entryDistance = autoEntity.getAutoStepsNumber() * 50 / 100;
                        autoStepsCount = autoStepsCount + autoEntity.getAutoStepsNumber();
                        calories = calories + Float.parseFloat(String.valueOf(caloriesBurnt(autoEntity.getAutoStepsNumber())));
                        distance = distance + Float.parseFloat(String.valueOf(entryDistance));
                    }

                }

            }
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
            // The year label comes from the start of the last month summed in the inner loop.
            bandSyncDataEntity.setStepDate(dateFormat.format((long) millisecond[0] * 1000L).toUpperCase());

            bandSyncDataEntity.setSteps(String.valueOf(autoStepsCount));
            bandSyncDataEntity.setCalories(String.valueOf(calories));
            bandSyncDataEntity.setDistance(String.valueOf(distance));
            yearlyAutoStatsEntityArrayList.add(bandSyncDataEntity);
            mycalender.add(Calendar.YEAR, -1);

        }

        return yearlyAutoStatsEntityArrayList;
    }

    /**
     * Groups the day's sport entries by hour, summing steps, distance and calories.
     *
     * @param millis date in milliseconds
     */
    public ArrayList<BandSyncDataEntity> getAllWristStepsDailyDaily11iwown(long millis) {
        System.out.println("<<<< getting data of band by date initial : " + millis);
        Calendar bandcalender = Calendar.getInstance();
        bandcalender.setTimeInMillis(millis);

        int mydate = bandcalender.get(Calendar.DAY_OF_MONTH);
        int mymonth = bandcalender.get(Calendar.MONTH);
        int myyear = bandcalender.get(Calendar.YEAR);
        MyLogger.println("getAllData>>>>>" + mydate + "====" + mymonth + "======" + myyear);
        List<SportDetail> list;

        // Both sources take a 1-based month, hence mymonth + 1. The device name is read from
        // preferences under the key shown.
        if (fitSharedPrefreces.isBoldDevice()) {
            list = ViewData.getSportDetailDailyBySportsImple(mContext, PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_NAME"), myyear, (mymonth + 1), mydate);
        } else {
            list = ViewData.getSportDetailDaily(mContext, PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_NAME"), myyear, (mymonth + 1), mydate);
        }


        ArrayList<BandSyncDataEntity> list01 = new ArrayList<>();
        String datestr = "0";
        String nextday;
        if (list.size() > 0) {
            BandSyncDataEntity bandSyncDataEntity01 = new BandSyncDataEntity();
            if (list.size() > 0) {
                // The bucket key is the text before the first ':' of the start time.
                String getTimeDate[] = list.get(0).getStartTime().split(":");
                datestr = getTimeDate[0];
                bandSyncDataEntity01.setStepDate(getTimeDate[0]);
                bandSyncDataEntity01.setSteps(list.get(0).getSteps());
                bandSyncDataEntity01.setCalories(list.get(0).getCalorie());
                bandSyncDataEntity01.setDistance(list.get(0).getDistance());
            }
            for (int i = 1; i < list.size(); i++) {
                BandSyncDataEntity bandSyncDataEntity = new BandSyncDataEntity();

                String getTimeDate01[] = list.get(i).getStartTime().split(":");
                nextday = getTimeDate01[0];


                MyLogger.println("daily>>>>>>daily>>>data>>1>>" + datestr + "===" + nextday + "====" + i);
                // Entries are grouped by runs of the same hour prefix, so the list is expected in
                // start-time order. An hour that comes back after a different one starts a second
                // bucket with the same label.
                if (datestr.equalsIgnoreCase(nextday)) {
                    MyLogger.println("daily>>>>>>daily>>>data>>1>>" + datestr + "=if==" + nextday + "====" + i);
                    // A merge writes the sums back as float strings, so steps "120" plus "30" are
                    // stored as "150.0". Any later reader of these fields has to parse them as
                    // float.
                    float steps = (float) Float.parseFloat(bandSyncDataEntity01.getSteps()) + Float.parseFloat(list.get(i).getSteps());
                    float dist = (float) Float.parseFloat(bandSyncDataEntity01.getDistance()) + Float.parseFloat(list.get(i).getDistance());
                    float ca = (float) Float.parseFloat(bandSyncDataEntity01.getCalories()) + Float.parseFloat(list.get(i).getCalorie());
                    bandSyncDataEntity01.setSteps(steps + "");
                    bandSyncDataEntity01.setDistance(dist + "");
                    bandSyncDataEntity01.setCalories(ca + "");
                } else {

                    bandSyncDataEntity.setSteps(bandSyncDataEntity01.getSteps());

                    bandSyncDataEntity.setDistance(bandSyncDataEntity01.getDistance());

                    bandSyncDataEntity.setCalories(bandSyncDataEntity01.getCalories());

                    bandSyncDataEntity.setStepDate(bandSyncDataEntity01.getStepDate());

                    MyLogger.println("daily>>>>>>daily>>>data>>1>>" + datestr + "==else=" + nextday + "====" + i);
                    list01.add(bandSyncDataEntity);


                    String getTimeDate[] = list.get(i).getStartTime().split(":");
                    datestr = getTimeDate[0];

                    bandSyncDataEntity01.setStepDate(getTimeDate[0]);
                    bandSyncDataEntity01.setSteps(list.get(i).getSteps());
                    bandSyncDataEntity01.setDistance(list.get(i).getDistance());
                    bandSyncDataEntity01.setCalories(list.get(i).getCalorie());
                }

                // The last open bucket is only written out here. Without this, the final hour
                // would be lost whenever the list has more than one entry.
                if (i == list.size() - 1) {
                    BandSyncDataEntity mynew = new BandSyncDataEntity();
                    mynew.setSteps(bandSyncDataEntity01.getSteps());
                    mynew.setDistance(bandSyncDataEntity01.getDistance());
                    mynew.setCalories(bandSyncDataEntity01.getCalories());
                    mynew.setStepDate(bandSyncDataEntity01.getStepDate());
                    list01.add(mynew);
                }
            }
            // With a single entry the loop above never runs, so that entry is added here on its
            // own.
            if (list.size() == 1)
                list01.add(bandSyncDataEntity01);

            // Here we can reemove duplicate value.
            HashSet<BandSyncDataEntity> hs = new HashSet<>();
            hs.addAll(list01);
            list01.clear();
            list01.addAll(hs);
            // Labels are compared as strings. This matches numeric order only while every label
            // has the same number of digits, e.g. "09" before "10".
            Collections.sort(list01, new Comparator<BandSyncDataEntity>() {
                @Override
                public int compare(BandSyncDataEntity obj1, BandSyncDataEntity obj2) {
                    // ## Ascending order
                    String name1 = obj1.getStepDate();
                    String name2 = obj2.getStepDate();
                    return name1.compareTo(name2);
                }
            });
        } else {
            // With no detail entries, the day's band total becomes a single bucket.
            long millisecond[] = MevoCalendar2.getInitialTime(bandcalender.getTimeInMillis(), 1, 0, "Graph");

            BandDaoImpl bandDao = new BandDaoImpl(mContext);
            BandSyncDataEntity bd = bandDao.getWristDetailByDate(millisecond);
            MyLogger.println("check>>>>>moduleAnalyzer>>>>3>>" + bd.getDistance());
            MyLogger.println("check>>>>>moduleAnalyzer>>>>4>>" + bd.getSteps());
            BandSyncDataEntity bandSyncDataEntity = new BandSyncDataEntity();
            bandSyncDataEntity.setSteps(bd.getSteps());
            bandSyncDataEntity.setDistance(bd.getDistance());
            bandSyncDataEntity.setCalories(bd.getCalories());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh");
            // The label is the current hour, not an hour taken from millis.
            bandSyncDataEntity.setStepDate(simpleDateFormat.format(Calendar.getInstance().getTimeInMillis()));
            list01.add(bandSyncDataEntity);
        }

        return list01;
    }


    /**
     * Groups the watch's sport entries for the day of millis by hour, summing steps, distance and
     * calories.
     */
    public ArrayList<BandSyncDataEntity> getAllWristStepsDailyDaily11(long millis) {

        SportsDataImpl watchDao = new SportsDataImpl(mContext);
        System.out.println("<<<< getting data of band by date initial : " + millis);

        Calendar bandcalender = Calendar.getInstance();
        bandcalender.setTimeInMillis(millis);
        List<SportDetail> list = watchDao.getDayList(millis);
        ArrayList<BandSyncDataEntity> list01 = new ArrayList<>();
        String datestr = "0";
        String nextday;
        if (list.size() > 0) {
            BandSyncDataEntity bandSyncDataEntity01 = new BandSyncDataEntity();
            if (list.size() > 0) {
                SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("hh:mm");
                try {
                    // Start times here are epoch milliseconds as strings. If one cannot be parsed,
                    // the current time is used in its place.
                    nextday = simpleDateFormat1.format(Long.parseLong(list.get(0).getStartTime()));
                } catch (Exception ex) {
                    nextday = simpleDateFormat1.format(System.currentTimeMillis());
                }
                String getTimeDate[] = nextday.split(":");
                datestr = getTimeDate[0];
                bandSyncDataEntity01.setStepDate(getTimeDate[0]);
                bandSyncDataEntity01.setSteps(list.get(0).getSteps());
                bandSyncDataEntity01.setCalories(list.get(0).getCalorie());
                bandSyncDataEntity01.setDistance(list.get(0).getDistance());
                // With one entry the loop below never runs, so the single bucket is added here.
                if (list.size() == 1) {
                    BandSyncDataEntity bandSyncDataEntity02 = new BandSyncDataEntity();

                    bandSyncDataEntity02.setSteps(bandSyncDataEntity01.getSteps());
                    bandSyncDataEntity02.setDistance(bandSyncDataEntity01.getDistance());
                    bandSyncDataEntity02.setCalories(bandSyncDataEntity01.getCalories());
                    bandSyncDataEntity02.setStepDate(bandSyncDataEntity01.getStepDate());
                    MyLogger.println("daily>>>>>>daily>>>data>>1>>" + bandSyncDataEntity02.getSteps() + "==else=" + bandSyncDataEntity02.getDistance() + "====size=" + list.size());
                    list01.add(bandSyncDataEntity02);

                }
            }
            for (int i = 1; i < list.size(); i++) {
                BandSyncDataEntity bandSyncDataEntity = new BandSyncDataEntity();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm");
                try {
                    nextday = simpleDateFormat.format(Long.parseLong(list.get(i).getStartTime()));
                } catch (Exception ex) {
                    nextday = simpleDateFormat.format(System.currentTimeMillis());
                }
                String getTimeDate01[] = nextday.split(":");
                nextday = getTimeDate01[0];


                MyLogger.println("daily==============1====" + datestr + "===" + nextday + "====" + i);
                if (datestr.equalsIgnoreCase(nextday)) {
                    MyLogger.println("daily==============2====" + datestr + "=if==" + nextday + "====" + i);
                    float steps = (float) Float.parseFloat(bandSyncDataEntity01.getSteps()) + Float.parseFloat(list.get(i).getSteps());
                    float dist = (float) Float.parseFloat(bandSyncDataEntity01.getDistance()) + Float.parseFloat(list.get(i).getDistance());
                    float ca = (float) Float.parseFloat(bandSyncDataEntity01.getCalories()) + Float.parseFloat(list.get(i).getCalorie());
                    bandSyncDataEntity01.setSteps(steps + "");
                    bandSyncDataEntity01.setDistance(dist + "");
                    bandSyncDataEntity01.setCalories(ca + "");
                    MyLogger.println("daily==============3====" + bandSyncDataEntity01.getSteps() + "==else=" + bandSyncDataEntity01.getDistance() + "====" + i);
                } else {
                    bandSyncDataEntity.setSteps(bandSyncDataEntity01.getSteps());
                    bandSyncDataEntity.setDistance(bandSyncDataEntity01.getDistance());
                    bandSyncDataEntity.setCalories(bandSyncDataEntity01.getCalories());
                    bandSyncDataEntity.setStepDate(bandSyncDataEntity01.getStepDate());
                    list01.add(bandSyncDataEntity);
                    String getTimeDate[] = null;
                    SimpleDateFormat sim = new SimpleDateFormat("hh:mm");
                    try {
                        // Same fallback as above: an unparsable start time is replaced by the
                        // current time.
                        getTimeDate = sim.format(Long.parseLong(list.get(i).getStartTime())).split(":");
                    } catch (Exception ex) {
                        getTimeDate = sim.format(System.currentTimeMillis()).split(":");
                    }
                    datestr = getTimeDate[0];

                    bandSyncDataEntity01.setStepDate(getTimeDate[0]);
                    bandSyncDataEntity01.setSteps(list.get(i).getSteps());
                    bandSyncDataEntity01.setDistance(list.get(i).getDistance());
                    bandSyncDataEntity01.setCalories(list.get(i).getCalorie());
                }

                // The last open bucket is only written out here. Without this, the final hour
                // would be lost.
                if (i == list.size() - 1) {
                    BandSyncDataEntity mynew = new BandSyncDataEntity();
                    mynew.setSteps(bandSyncDataEntity01.getSteps());
                    mynew.setDistance(bandSyncDataEntity01.getDistance());
                    mynew.setCalories(bandSyncDataEntity01.getCalories());
                    mynew.setStepDate(bandSyncDataEntity01.getStepDate());
                    list01.add(mynew);
                }
            }

        } else {
            // With no detail entries, the day's band total becomes a single bucket.
            long millisecond[] = MevoCalendar2.getInitialTime(bandcalender.getTimeInMillis(), 1, 0, "Graph");

            BandDaoImpl bandDao = new BandDaoImpl(mContext);
            BandSyncDataEntity bd = bandDao.getWristDetailByDate(millisecond);
            BandSyncDataEntity bandSyncDataEntity = new BandSyncDataEntity();
            bandSyncDataEntity.setSteps(bd.getSteps());
            bandSyncDataEntity.setDistance(bd.getDistance());
            bandSyncDataEntity.setCalories(bd.getCalories());
            // The label is the current hour, not an hour taken from millis.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh");
            bandSyncDataEntity.setStepDate(simpleDateFormat.format(Calendar.getInstance().getTimeInMillis()));
            list01.add(bandSyncDataEntity);
        }
        return list01;
    }
}
