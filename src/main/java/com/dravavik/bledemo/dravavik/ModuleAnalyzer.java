package com.dravavik.bledemo.dravavik;

import android.annotation.SuppressLint;
import android.content.Context;

import com.ixretra.common.GoogleFitEntity;
import com.ixretra.common.GoogleFit_Api;
import com.google.gson.Gson;
import com.dravavik.autosteps.AutoStepsEntity;
import com.dravavik.autosteps.AutoStepsImpl;
import com.dravavik.bledemo.bean.data.SportDetail;
import com.dravavik.bledemo.data.viewData.ViewData;
import com.dravavik.bledemo.utils.PrefUtil;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.dao.BandDaoImpl;
import com.dravavik.dao.BandSleepDaoImpl;
import com.dravavik.dao.BandSleepEntity;
import com.dravavik.dao.BandSleepTotalEntity;
import com.dravavik.dao.BandSyncDataEntity;
import com.dravavik.dao.BandTotalSleepImp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

// Builds daily, weekly and yearly series of sleep and step values
// from the band, Google Fit and auto-steps sources.
public class ModuleAnalyzer {
    Context mContext;
    AppSharedData appSharedData;
    FitSharedPrefreces fitSharedPrefreces;
    int totalDaysLogged = 0;

    public enum ModuleAnalyze {
        Calories, Tracker, Steps, Workout, MealPlan, WeightTracker, Heart, BP,
        BANDSLEEP,Coffee,GreenTea,AutoSteps,BandSteps,BandCalories,BandDistance,RunTotalDistance,
        BurnCalories,TotalNoRuns,TotalNoofRuns
    }

    /**
     * The Google login and device flags read by the step methods come from fitSharedPrefreces,
     * created here once per analyzer.
     */
    public ModuleAnalyzer(Context context) {
        this.mContext = context;
        appSharedData = new AppSharedData(context);
        fitSharedPrefreces = new FitSharedPrefreces(context);
    }


    public ArrayList<AnalyzeEntity> getAllDataWeekly(ModuleAnalyze type) {
        switch (type) {
            case Calories:

                break;
        }
        return null;
    }


    /**
     * Returns every stored sleep log, with no date filter.
     */
    public ArrayList<BandSleepEntity> getAllWristSleeps() {
        BandSleepDaoImpl bandSleepDao = new BandSleepDaoImpl(mContext);
        ArrayList<BandSleepEntity> bandSleepEntity = new ArrayList<>();
        bandSleepEntity = bandSleepDao.getAllSleepLogs();
        return bandSleepEntity;
    }

    public ArrayList<AnalyzeEntity> getAllTotalSleepYearly(long initial) {
        BandTotalSleepImp bandTotalSleepDao = new BandTotalSleepImp(mContext);
        ArrayList<AnalyzeEntity> mData = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(initial);
        long array[] = null;
        // Two passes: first the year containing initial, then the year before it. Each pass sums
        // all twelve month ranges.
        for (int i = 0; i < 2; i++) {
            AnalyzeEntity entity = new AnalyzeEntity();
            float totalcount = 0;
            for (int j = 0; j < 12; j++) {

                array = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 12, j, "Graph");

                MyLogger.println("Value off is = " + array[0]);

                ArrayList<BandSleepTotalEntity> bandSleepEntity = bandTotalSleepDao.getSleepDataByDate(array);

                for (BandSleepTotalEntity entity_obj : bandSleepEntity) {
                    totalcount += entity_obj.getTotalsleep();
                }
            }
            // At this point array holds the last month's range. Its first value is in seconds,
            // hence the * 1000, and only its year goes into the key.
            entity.setKey(new SimpleDateFormat("yyyy").format(array[0] * 1000).toUpperCase());
            entity.setValue(totalcount);
            mData.add(entity);
            calendar.add(Calendar.YEAR, -1);
        }

        // Four-digit year keys sort the same as text and as numbers, so the older year ends up
        // first.
        Collections.sort(mData, new Comparator<AnalyzeEntity>() {
            @Override
            public int compare(AnalyzeEntity o1, AnalyzeEntity o2) {
                return o1.getKey().compareTo(o2.getKey());
            }
        });

        return mData;
    }

    public ArrayList<AnalyzeEntity> getAllTotalSleepDaily_Slots(long initial){
        BandSleepDaoImpl bandSleepDao = new BandSleepDaoImpl(mContext);
        ArrayList<AnalyzeEntity> mData = new ArrayList<>();
        System.out.println("<<<< getting data of band by date initial : " + initial);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(initial);
        long array[] = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 1, 0, "Graph");
        System.out.println("<<<< getting data of band by date 1111 : "+array[0]);
        ArrayList<BandSleepEntity> bandSleepEntity = bandSleepDao.getSleepDataByDate(array);
        for (BandSleepEntity entity_obj : bandSleepEntity) {
            AnalyzeEntity entity_new = new AnalyzeEntity();
            if(Util.getBandType(mContext) == 4){
                 // For band type 4 only sleep types 3, 4 and 5 become slots; all other types are
                 // dropped.
                 if(entity_obj.getSleepType() == 3 || entity_obj.getSleepType() == 4 || entity_obj.getSleepType() == 5) {
                     // Start and end times here are in seconds, as the * 1000L conversions below
                     // show.
                     float seconds =(entity_obj.getEndTime() - entity_obj.getStartTime());
                     // Locale.US keeps '.' as the decimal separator, so Float.parseFloat reads the
                     // text on any device locale. 5400 seconds give "1.5".
                     String hours = String.format(Locale.US, "%.1f", (seconds / 3600));
                     System.out.println("<<<< getting data of band by date values==== : " + hours+"===starttime==="+new SimpleDateFormat("hh:mm").format(entity_obj.getStartTime() * 1000L)
                     +"===endTime=="+new SimpleDateFormat("hh:mm:ss").format(entity_obj.getEndTime() * 1000L));
                     entity_new.setValue(Float.parseFloat(hours));
                     // hh is a 12-hour clock without AM/PM, so a 01:00 start and a 13:00 start
                     // share the key "01:00".
                     entity_new.setKey(new SimpleDateFormat("hh:mm").format(entity_obj.getStartTime() * 1000L));
                     mData.add(entity_new);
                 }
            }else{
                long actualSleep = (entity_obj.getLightSleeTime()+entity_obj.getDeepSleep());
                // From one hour up the value is whole hours by integer division, so 5400 s gives
                // 1. Below one hour it stays in seconds, so 1800 s gives 1800.
                if(actualSleep >=3600L){
                    entity_new.setValue(actualSleep / 3600);
                }else{
                    entity_new.setValue(actualSleep);
                }
                entity_new.setKey(new SimpleDateFormat("hh").format(entity_obj.getStartTime()));
                mData.add(entity_new);
            }
        }
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return mData;
    }

    public ArrayList<AnalyzeEntity> getAllTotalSleepDaily(long initial) {
        BandTotalSleepImp bandTotalSleepDao = new BandTotalSleepImp(mContext);
        ArrayList<AnalyzeEntity> mData = new ArrayList<>();
        System.out.println("<<<< getting data of band by date initial : " + initial);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(initial);
        // Seven days counting back from initial, one entry each. A day with no total record gets
        // 0.
        for (int i = 1; i <= 7; i++) {
            AnalyzeEntity entity = new AnalyzeEntity();
            System.out.println("<<<< getting data of band by date 0000 : "+calendar.getTimeInMillis());
            long array[] = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 1, 0, "Graph");
            System.out.println("<<<< getting data of band by date 1111 : "+array[0]);
            entity.setKey(new SimpleDateFormat("dd/MM").format(calendar.getTimeInMillis()));
            BandSleepTotalEntity bandSleepTotalEntity = bandTotalSleepDao.getWristDetailByDate(array);
            float count = 0.0f;
            if (bandSleepTotalEntity != null)
                count = bandSleepTotalEntity.getTotalsleep();
            entity.setValue(count);
            mData.add(entity);
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }

        // Keys are "dd/MM" text, so this ordering compares the day digits before the month:
        // "01/02" sorts ahead of "28/01".
        Collections.sort(mData, new Comparator<AnalyzeEntity>() {

            @Override
            public int compare(AnalyzeEntity o1, AnalyzeEntity o2) {
                return o1.getKey().compareTo(o2.getKey());
            }
        });


        return mData;
    }

    public ArrayList<AnalyzeEntity> getAllSleepWeekly_yearly(long initial) {
        ArrayList<AnalyzeEntity> mData = new ArrayList<>();
        BandTotalSleepImp bandTotalSleepDao = new BandTotalSleepImp(mContext);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(initial);
        // Calendar.MONTH is zero-based, so this covers January up to and including the month of
        // initial. A date in March gives JAN, FEB and MAR.
        for (int i = 0; i <= calendar.get(Calendar.MONTH); i++) {
            AnalyzeEntity entity = new AnalyzeEntity();
            long array[] = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 12, i, "Graph");
            // MMM follows the device default locale, so the key text depends on the device
            // language.
            entity.setKey(new SimpleDateFormat("MMM").format(array[0] * 1000).toUpperCase());
            MyLogger.println("Value off is = "+array[0]);
            float totalcount=0;
            ArrayList<BandSleepTotalEntity> bandSleepEntity = bandTotalSleepDao.getSleepDataByDate(array);
            for (BandSleepTotalEntity entity_obj : bandSleepEntity) {
                totalcount += entity_obj.getTotalsleep();
                MyLogger.println("Value off is getAllSleepWeekly_yearly= "+totalcount);
            }
            entity.setValue(totalcount);
            mData.add(entity);

        }
        return mData;
    }


    public ArrayList<AnalyzeEntity> getAllWristStepsDailyDaily1(long initial) {
        BandDaoImpl bandDao = new BandDaoImpl(mContext);
        ArrayList<AnalyzeEntity> mData = new ArrayList<>();
        System.out.println("<<<< getting data of band by date initial : " + initial);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(initial);
        AnalyzeEntity entity = new AnalyzeEntity();
        System.out.println("<<<< getting data of band by date 0000 : "+calendar.getTimeInMillis());
        long array[] = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 1, 0, "Graph");
        System.out.println("<<<< getting data of band by date 1111 : "+array[0]);
        // One entry for the day of initial, keyed by its hour on a 12-hour clock.
        entity.setKey(new SimpleDateFormat("hh").format(calendar.getTimeInMillis()));
        BandSyncDataEntity bandEntity_temp = null;
        bandEntity_temp = bandDao.getWristDetailByDate(array);

        // A missing record or null steps gives 0; non-numeric steps text makes Integer.parseInt
        // throw.
        entity.setValue(bandEntity_temp == null || bandEntity_temp.getSteps() == null ? 0 : Integer.parseInt(bandEntity_temp.getSteps()));
        mData.add(entity);

        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return mData;
    }

    public ArrayList<AnalyzeEntity> getAutoStepsDailyDaily1(long initial) {
        GoogleFit_Api api = null;
        AutoStepsImpl steps = null;
        // Only the source matching the Google login flag is created. The later branch reads the
        // flag again and uses that same source, while the other reference stays null.
        if(fitSharedPrefreces.getGoogle_login()){
             api = new GoogleFit_Api(mContext);
        }else{
             steps = new AutoStepsImpl(mContext);
        }
        ArrayList<AnalyzeEntity> mData = new ArrayList<>();
        System.out.println("<<<< getting data of band by date initial : " + initial);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(initial);
        AnalyzeEntity entity = new AnalyzeEntity();
        System.out.println("<<<< getting data of band by date 0000 : "+calendar.getTimeInMillis());
        long array[] = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 1, 0, "Graph");
        System.out.println("<<<< getting data of band by date 1111 : "+array[0]);
        entity.setKey(new SimpleDateFormat("hh").format(calendar.getTimeInMillis()));
        if(fitSharedPrefreces.getGoogle_login()){
            GoogleFitEntity.GoogleEntity googleEntity = api.getAllAutoStepsLogs(array, "water", " " + "Daily");
            // A missing entity and a zero count both give 0.
            entity.setValue((googleEntity == null || googleEntity.getGoogleStepsNumber() == 0) ? 0 : googleEntity.getGoogleStepsNumber());
            mData.add(entity);
        }else{
            AutoStepsEntity.AutoEntity autoEntity = steps.getAllAutoStepsLogs(array, "water", " " + "Daily");
            entity.setValue((autoEntity == null || autoEntity.getAutoStepsNumber() == 0) ? 0 : autoEntity.getAutoStepsNumber());
            mData.add(entity);
        }

        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return mData;
    }

    public ArrayList<AnalyzeEntity> getAllWristStepsDailyDaily(long initial) {

        ArrayList<AnalyzeEntity> mData = new ArrayList<>();
        System.out.println("<<<< getting data of band by date initial : " + initial);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(initial);
        List<SportDetail> mList;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);
        MyLogger.println("getAllData>>>>>"+day+"===="+month+"======"+year);
        if(fitSharedPrefreces.isBoldDevice()){
             // Calendar.MONTH is zero-based, so month + 1 gives the 1-based month these lookups
             // take.
             mList = ViewData.getSportDetailDailyBySportsImple
                     (mContext, PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_NAME"),
                             year, month+1, day);
        }else{
             mList = ViewData.getSportDetailDaily(mContext, PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_NAME"),
                     year, month+1, day);
        }

        if (mList.size() > 0) {
            String hour = "0";
            AnalyzeEntity entityD = new AnalyzeEntity();
            if (mList.size() > 0) {
                hour = mList.get(0).getStartTime().split(":")[0];
                entityD.setKey(mList.get(0).getStartTime().split(":")[0]);
                entityD.setValue(Float.parseFloat(mList.get(0).getSteps()));
            }
            // Records of the same hour are summed into one entry; a new hour closes the previous entry.
            for (int i = 1; i < mList.size(); i++) {
                AnalyzeEntity entity_new = new AnalyzeEntity();
                System.out.println("<<<< getting data of band by date 0000 : "+calendar.getTimeInMillis());
                long array[] = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 1, 0, "Graph");
                System.out.println("<<<< getting data of band by date 1111 : "+array[0]);
                MyLogger.println("daily>>>>>>daily>>>data>>1>>" + hour + "===" + mList.get(i).getStartTime().split(":")[0] + "====" + i);
                if (hour.equalsIgnoreCase(mList.get(i).getStartTime().split(":")[0])) {
                    MyLogger.println("daily>>>>>>daily>>>data>>1>>" + hour + "=if==" + mList.get(i).getStartTime().split(":")[0] + "====" + i);
                    // A count of "0" means the steps field is added instead; any other count is
                    // added as it is. Both strings go through Float.parseFloat, which throws on
                    // non-numeric text.
                    if (mList.get(i).getCount().equalsIgnoreCase("0"))
                        entityD.setValue(entityD.getValue() + Float.parseFloat(mList.get(i).getSteps()));
                    else
                        entityD.setValue(entityD.getValue() + Float.parseFloat(mList.get(i).getCount()));
                } else {
                    entity_new.setValue(entityD.getValue());
                    entity_new.setKey(entityD.getKey());
                    MyLogger.println("check>>>>>>>>else>>>>" + entity_new.getKey() + "        " + entity_new.getValue());
                    mData.add(entity_new);
                    String[] array1 = mList.get(i).getStartTime().split(":");
                    hour = array1[0];
                    entityD.setKey(array1[0]);
                    entityD.setValue(Float.parseFloat(mList.get(i).getSteps()));
                }
                // The running entry is written out only on the last pass, since no later hour
                // change would flush it.
                if (i == mList.size() - 1) {
                    AnalyzeEntity entity_new_new = new AnalyzeEntity();
                    entity_new_new.setValue(entityD.getValue());
                    entity_new_new.setKey(entityD.getKey());
                    MyLogger.println("check>>>>>>>>last>>>>" + entity_new_new.getKey() + "        " + entity_new_new.getValue());
                    mData.add(entity_new_new);
                }
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            // With a single record the loop never runs, so the seeded entry is added here.
            if (mList.size() == 1) {
                mData.add(entityD);
            }
        } else {
            // With no detail records the day's band total becomes one entry, keyed by the current
            // hour rather than the hour of initial. A missing record or null steps leaves the
            // value at 0.
            long array[] = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 1, 0, "Graph");
            AnalyzeEntity entityD = new AnalyzeEntity();
            BandSyncDataEntity bandSyncDataEntity = new BandDaoImpl(mContext).getWristDetailByDate(array);
            if (bandSyncDataEntity != null && bandSyncDataEntity.getSteps() != null) {
                entityD.setValue(Float.parseFloat(bandSyncDataEntity.getSteps()));
            }
            entityD.setKey(new SimpleDateFormat("hh").format(Calendar.getInstance().getTimeInMillis()));
            mData.add(entityD);
        }

        return mData;
    }

    @SuppressLint("WrongConstant")
    public ArrayList<AnalyzeEntity> getAllWristStepsDaily(long initial) {
        BandDaoImpl bandDao = new BandDaoImpl(mContext);
        ArrayList<AnalyzeEntity> mData = new ArrayList<>();
        System.out.println("<<<< getting data of band by date initial : " + initial);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(initial);
        System.out.println("<<<< getting data of band by date initial : " + calendar.getFirstDayOfWeek());
        // Seven days counting back from initial. A day with no record or null steps gets 0, and
        // non-numeric steps text makes Integer.parseInt throw.
        for (int i = 1; i <= 7; i++) {
            AnalyzeEntity entity = new AnalyzeEntity();
            System.out.println("<<<< getting data of band by date 0000 : "+calendar.getTimeInMillis());
            long array[] = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 1, 0, "Graph");
            System.out.println("<<<< getting data of band by date 1111 : "+array[0]);
            entity.setKey(new SimpleDateFormat("dd/MM").format(calendar.getTimeInMillis()));
            BandSyncDataEntity bandEntity_temp = null;
            bandEntity_temp = bandDao.getWristDetailByDate(array);

            entity.setValue(bandEntity_temp == null || bandEntity_temp.getSteps() == null ? 0 : Integer.parseInt(bandEntity_temp.getSteps()));
            mData.add(entity);

            // The list is re-sorted after each day is added. Keys parse without a year, so
            // ordering is by month and day only. An unparsable key compares as equal to anything.
            Collections.sort(mData, new Comparator<AnalyzeEntity>() {
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM");

                @Override
                public int compare(AnalyzeEntity o1, AnalyzeEntity o2) {
                    try {
                        return dateFormat.parse(o1.getKey()).compareTo(dateFormat.parse(o2.getKey()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                        return 0;
                    }
                }
            });
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }
        return mData;
    }

    public ArrayList<AnalyzeEntity> getAutoSteptepsDaily(long initial) {
        GoogleFit_Api api = null;
        AutoStepsImpl steps = null;
        // As in the single-day version, only the source matching the login flag exists; the loop
        // reads the flag again on every day.
        if(fitSharedPrefreces.getGoogle_login()){
             api = new GoogleFit_Api(mContext);
        }else{
             steps = new AutoStepsImpl(mContext);
        }
        ArrayList<AnalyzeEntity> mData = new ArrayList<>();
        System.out.println("<<<< getting data of band by date initial : " + initial);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(initial);
        System.out.println("<<<< getting data of band by date initial : " + calendar.getFirstDayOfWeek());
        for (int i = 1; i <= 7; i++) {
            AnalyzeEntity entity = new AnalyzeEntity();
            System.out.println("<<<< getting data of band by date 0000 : "+calendar.getTimeInMillis());
            long array[] = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 1, 0, "Graph");
            System.out.println("<<<< getting data of band by date 1111 : "+array[0]);
            entity.setKey(new SimpleDateFormat("dd/MM").format(calendar.getTimeInMillis()));

            if(fitSharedPrefreces.getGoogle_login()){
                GoogleFitEntity.GoogleEntity googleEntity = api.getAllAutoStepsLogs(array, "water", " " + "Daily");
                entity.setValue((googleEntity == null || googleEntity.getGoogleStepsNumber() == 0) ? 0 : googleEntity.getGoogleStepsNumber());
                mData.add(entity);
            }else{
                AutoStepsEntity.AutoEntity autoEntity = steps.getAllAutoStepsLogs(array, "water", " " + "Daily");
                entity.setValue((autoEntity == null || autoEntity.getAutoStepsNumber() == 0) ? 0 : autoEntity.getAutoStepsNumber());
                mData.add(entity);
            }
            // Same ordering rule as the band steps: re-sorted after each day, by month and day
            // only.
            Collections.sort(mData, new Comparator<AnalyzeEntity>() {
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM");

                @Override
                public int compare(AnalyzeEntity o1, AnalyzeEntity o2) {
                    try {
                        return dateFormat.parse(o1.getKey()).compareTo(dateFormat.parse(o2.getKey()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                        return 0;
                    }
                }
            });
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }
        return mData;
    }

    /**
     * Inner non-static class: creating one outside this class needs a ModuleAnalyzer instance, as
     * in analyzer.new AnalyzeEntity().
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

        /**
         * Gives key, totalDaysLogged and value as JSON text through Gson.
         */
        @Override
        public String toString() {
            return new Gson().toJson(this);
        }
    }


}
