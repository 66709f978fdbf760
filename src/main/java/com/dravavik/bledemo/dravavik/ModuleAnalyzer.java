/*
 * Turns stored health records into chart and list rows. Most public methods take a time in
 * milliseconds, walk a Calendar over days, months or years, get each query range from
 * MevoCalendar2.getInitialTime, read band, sleep, heart, blood pressure, oxygen, water, tea,
 * coffee or auto-step data through readers built for that call, and return AnalyzeEntity,
 * HealthDataKeyValue or BandSyncDataEntity rows. Auto-step methods read Google Fit or the local
 * auto-steps store, chosen by a saved login flag. Daily detail methods merge neighbouring records
 * that share an hour label. Between calls the class keeps only its context, two preference
 * wrappers and the weekly totalDaysLogged counter.
 */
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
import com.dravavik.bledemo.BleApplication;
import com.dravavik.bledemo.bp.AppHalfHourBpData;
import com.dravavik.bledemo.utils.JsonUtils;
import com.dravavik.coffee.CoffeeDaoImpl;
import com.dravavik.coffee.CoffeeDaoWithTimeImle;
import com.dravavik.coffee.CoffeeEntity;
import com.dravavik.dao.BandBPEntity;
import com.dravavik.dao.BandBloodOxygenModel;
import com.dravavik.dao.BandHearIwowntDaoImpl;
import com.dravavik.dao.BandHeartDaoImpl;
import com.dravavik.dao.BandHeartEntity;
import com.dravavik.dao.BandSyncHeartDataEntity;
import com.dravavik.dao.HealthDataKeyValue;
import com.dravavik.dao.SportsDataImpl;
import com.dravavik.dao.SportsDataSyncEntity;
import com.dravavik.greentea.GreenEntity;
import com.dravavik.greentea.GreenTeaDaoImpl;
import com.dravavik.greentea.GreenTeaDaoWithTimeImple;
import com.dravavik.water.WaterDaoImpl;
import com.dravavik.water.WaterDaoWithTimeImpl;
import com.dravavik.water.WaterLogsEntity;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

/**
 * Builds chart rows of (label, value) pairs from stored band data. Weekly methods cover seven
 * days, monthly methods cover the months of the current year, and yearly methods cover whole
 * years.
 */
// Builds daily, weekly and yearly series of sleep and step values
// from the band, Google Fit and auto-steps sources.
public class ModuleAnalyzer {
    /**
     * Context handed to the DAOs, the Google Fit and auto-steps readers, ViewData and the
     * band-type lookups. The readers themselves are built again inside each method rather than
     * kept in fields.
     */
    Context mContext;
    /**
     * Holds the steps-partner name and its connected flag; isAutoConnected is the only method here
     * that reads it.
     */
    AppSharedData appSharedData;
    /**
     * Supplies two switches. The Google login flag picks Google Fit or the local auto-steps store
     * in the auto methods. The bold-device flag picks which of the two ViewData sport queries the
     * hourly band methods run.
     */
    FitSharedPrefreces fitSharedPrefreces;
    /**
     * Scratch counter for the weekly bucket methods. Each bucket adds one for every day whose
     * summed value is above zero, copies the count into its row, then sets the field back to 0 so
     * the next bucket starts from nothing.
     */
    int totalDaysLogged = 0;

    /**
     * Kinds of module data this class charts; among the methods here, only getAllDataWeekly takes
     * one.
     */
    public enum ModuleAnalyze {
        Calories, Tracker, Steps, Workout, MealPlan, WeightTracker, Heart, BP,
        BANDSLEEP,Coffee,GreenTea,AutoSteps,BandSteps,BandCalories,BandDistance,RunTotalDistance,
        BurnCalories,TotalNoRuns,TotalNoofRuns
    }

    /**
     * Stores the context and builds the two preference wrappers once. DAOs and step readers are
     * not cached; each call creates them again.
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
     * Returns every sleep segment the sleep DAO holds, with no date filter. The empty list made
     * first is simply replaced by the DAO's own list.
     */
    public ArrayList<BandSleepEntity> getAllWristSleeps() {
        BandSleepDaoImpl bandSleepDao = new BandSleepDaoImpl(mContext);
        ArrayList<BandSleepEntity> bandSleepEntity = new ArrayList<>();
        bandSleepEntity = bandSleepDao.getAllSleepLogs();
        return bandSleepEntity;
    }

    /**
     * Gives two rows, one for the year of initial and one for the year before. For each year, all
     * twelve month indexes from 0 to 11 are queried, and the stored totals of every total-sleep
     * record found are summed into one float. The key is the four-digit year of the last range
     * queried. The final string sort puts the earlier year first, since four-digit year texts
     * compare in numeric order.
     */
    public ArrayList<AnalyzeEntity> getAllTotalSleepYearly(long initial) {
        BandTotalSleepImp bandTotalSleepDao = new BandTotalSleepImp(mContext);
        ArrayList<AnalyzeEntity> mData = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(initial);
        long array[] = null;
        for (int i = 0; i < 2; i++) {
            AnalyzeEntity entity = new AnalyzeEntity();
            float totalcount = 0;
            for (int j = 0; j < 12; j++) {

                // array keeps the range of the latest pass, so after the month loop it holds index
                // 11's range, whose start supplies the year key.
                array = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 12, j, "Graph");

                MyLogger.println("Value off is = " + array[0]);

                ArrayList<BandSleepTotalEntity> bandSleepEntity = bandTotalSleepDao.getSleepDataByDate(array);

                for (BandSleepTotalEntity entity_obj : bandSleepEntity) {
                    totalcount += entity_obj.getTotalsleep();
                }
            }
            // The first element is multiplied by 1000 before formatting, so it is used as seconds;
            // only the year of that instant is kept.
            entity.setKey(new SimpleDateFormat("yyyy").format(array[0] * 1000).toUpperCase());
            entity.setValue(totalcount);
            mData.add(entity);
            // Stepping back one year keeps the month and day, so the second pass asks the same
            // twelve month indexes for the year before.
            calendar.add(Calendar.YEAR, -1);
        }

        Collections.sort(mData, new Comparator<AnalyzeEntity>() {
            @Override
            public int compare(AnalyzeEntity o1, AnalyzeEntity o2) {
                return o1.getKey().compareTo(o2.getKey());
            }
        });

        return mData;
    }

    /**
     * Builds one row per sleep segment for the day of initial. For the IWOWN band type, only
     * segments of type 3, 4 or 5 are kept; each is keyed by its start as "hh:mm" and valued at its
     * length in hours to one decimal. For other bands, every segment is kept, keyed by the "hh"
     * hour of its start and valued at its light plus deep sleep in hours. Start and end are
     * multiplied by 1000 before formatting, so they hold seconds. Rows keep the DAO's order.
     */
    public ArrayList<AnalyzeEntity> getAllTotalSleepDaily_Slots(long initial){
        BandSleepDaoImpl bandSleepDao = new BandSleepDaoImpl(mContext);
        ArrayList<AnalyzeEntity> mData = new ArrayList<>();
        System.out.println("<<<< getting data of band by date initial : " + initial);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(initial);
        // The range for this day is computed once from initial with arguments 1 and 0 and passed
        // straight to the sleep DAO.
        long array[] = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 1, 0, "Graph");
        System.out.println("<<<< getting data of band by date 1111 : "+array[0]);
        ArrayList<BandSleepEntity> bandSleepEntity = bandSleepDao.getSleepDataByDate(array);
        for (BandSleepEntity entity_obj : bandSleepEntity) {
            AnalyzeEntity entity_new = new AnalyzeEntity();
            // The band type is looked up again for every segment. The branch only changes which
            // segments are kept and how they are valued.
            if(Util.getBandType(mContext) == AppConstants.IWOWN){
                 if(entity_obj.getSleepType() == 3 || entity_obj.getSleepType() == 4 || entity_obj.getSleepType() == 5) {
                     // End minus start gives the segment length in seconds; a segment lasting
                     // 5,400 s becomes 1.5 hours below.
                     float seconds =(entity_obj.getEndTime() - entity_obj.getStartTime());
                     // Locale.US keeps a dot as the decimal mark, so Float.parseFloat can read the
                     // text back. For example, 3,000 s gives 0.8333, which is printed and stored
                     // as 0.8.
                     String hours = String.format(Locale.US, "%.1f", (seconds / 3600));
                     System.out.println("<<<< getting data of band by date values==== : " + hours+"===starttime==="+new SimpleDateFormat("hh:mm").format(entity_obj.getStartTime() * 1000L)
                     +"===endTime=="+new SimpleDateFormat("hh:mm:ss").format(entity_obj.getEndTime() * 1000L));
                     entity_new.setValue(Float.parseFloat(hours));
                     entity_new.setKey(new SimpleDateFormat("hh:mm").format(entity_obj.getStartTime() * 1000L));
                     mData.add(entity_new);
                 }
            }else{
                // Light and deep sleep are added as stored; the segment's start is used only for
                // the key.
                long actualSleep = (entity_obj.getLightSleeTime()+entity_obj.getDeepSleep());
                // The value is in hours, so 5400 s gives 1.5 and 1800 s gives 0.5.
                entity_new.setValue(actualSleep / 3600f);
                // "hh" is the 12-hour field, so a segment starting at 13:20 is keyed "01", the
                // same as one starting at 01:20.
                entity_new.setKey(new SimpleDateFormat("hh").format(entity_obj.getStartTime() * 1000L));
                mData.add(entity_new);
            }
        }
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return mData;
    }

    /**
     * Gives seven rows, one per day from the day of initial back six days. Each day's range is
     * looked up as a single total-sleep record. With no record the row is 0; otherwise it holds
     * the record's stored total unchanged. Keys are the day as "dd/MM". After the walk, rows are
     * sorted by their parsed day and month so the oldest day comes first.
     */
    public ArrayList<AnalyzeEntity> getAllTotalSleepDaily(long initial) {
        BandTotalSleepImp bandTotalSleepDao = new BandTotalSleepImp(mContext);
        ArrayList<AnalyzeEntity> mData = new ArrayList<>();
        System.out.println("<<<< getting data of band by date initial : " + initial);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(initial);
        for (int i = 1; i <= 7; i++) {
            AnalyzeEntity entity = new AnalyzeEntity();
            System.out.println("<<<< getting data of band by date 0000 : "+calendar.getTimeInMillis());
            // The range is computed from the calendar's current day on each pass, so moving the
            // calendar at the end of the pass shifts the next query back one day.
            long array[] = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 1, 0, "Graph");
            System.out.println("<<<< getting data of band by date 1111 : "+array[0]);
            entity.setKey(new SimpleDateFormat("dd/MM").format(calendar.getTimeInMillis()));
            BandSleepTotalEntity bandSleepTotalEntity = bandTotalSleepDao.getWristDetailByDate(array);
            float count = 0.0f;
            if (bandSleepTotalEntity != null)
                count = bandSleepTotalEntity.getTotalsleep();
            entity.setValue(count);
            mData.add(entity);
            // Stepping back only after the read makes the first row the day of initial itself and
            // the seventh row the day six days earlier.
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }

        // Keys are parsed as "dd/MM", so entries order by month and then by day.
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


        return mData;
    }

    /**
     * Gives one row per month index from 0 up to the month of initial, so a date in the fourth
     * month of its year yields four rows. Each row sums the stored totals of every total-sleep
     * record in its range. No sort follows, so rows stay in month index order.
     */
    public ArrayList<AnalyzeEntity> getAllSleepWeekly_yearly(long initial) {
        ArrayList<AnalyzeEntity> mData = new ArrayList<>();
        BandTotalSleepImp bandTotalSleepDao = new BandTotalSleepImp(mContext);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(initial);
        // Calendar.MONTH is zero-based, so the bound is inclusive to reach the month of initial
        // itself.
        for (int i = 0; i <= calendar.get(Calendar.MONTH); i++) {
            AnalyzeEntity entity = new AnalyzeEntity();
            long array[] = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 12, i, "Graph");
            // The key is the short month name of the range start, taken as seconds and
            // upper-cased. "MMM" follows the default locale, so the text depends on the device
            // language.
            entity.setKey(new SimpleDateFormat("MMM").format(array[0] * 1000).toUpperCase());
            MyLogger.println("Value off is = "+array[0]);
            float totalcount=0;
            // Records are summed without a count, so a month with no records gives 0.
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


    /**
     * Returns a one-row list holding the band's stored step total for the day of initial. The key
     * is the "hh" hour of initial itself, not of any record.
     */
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
        // The key is formatted from the calendar before any stepping, so it is the hour of initial
        // in 12-hour form.
        entity.setKey(new SimpleDateFormat("hh").format(calendar.getTimeInMillis()));
        BandSyncDataEntity bandEntity_temp = null;
        bandEntity_temp = bandDao.getWristDetailByDate(array);

        entity.setValue(bandEntity_temp == null || bandEntity_temp.getSteps() == null ? 0 : Integer.parseInt(bandEntity_temp.getSteps()));
        mData.add(entity);

        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return mData;
    }

    public ArrayList<AnalyzeEntity> getAutoStepsDailyDaily1(long initial) {
        GoogleFit_Api api = null;
        AutoStepsImpl steps = null;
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
                if (i == mList.size() - 1) {
                    AnalyzeEntity entity_new_new = new AnalyzeEntity();
                    entity_new_new.setValue(entityD.getValue());
                    entity_new_new.setKey(entityD.getKey());
                    MyLogger.println("check>>>>>>>>last>>>>" + entity_new_new.getKey() + "        " + entity_new_new.getValue());
                    mData.add(entity_new_new);
                }
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            if (mList.size() == 1) {
                mData.add(entityD);
            }
        } else {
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
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());


        for (int i = 1; i <= 7; i++) {
            AnalyzeEntity entity = new AnalyzeEntity();
            System.out.println("<<<< getting data of band by date 0000 : " + calendar.getTimeInMillis());
            long[] initialTimeNew = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 1, 0, "Graph");
            System.out.println("<<<< getting data of band by date 1111 : " + initialTimeNew[0]);
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM");
            String date1 = dateFormat.format(calendar.getTimeInMillis());
            entity.setKey(date1);

            WaterLogsEntity.WaterEntity calorie = mWaterDao.getAllWaterLogs(initialTimeNew);
            System.out.println("<<<< getting data of band by date calorie.getWaterVolume() : " + (calorie == null ? null : calorie.getWaterVolume()));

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

        ArrayList<AnalyzeEntity> stepsEntities = new ArrayList<>();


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
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            String date1 = dateFormat.format(calendar.getTimeInMillis());
            entity.setKey(date1);

            BandSyncDataEntity calorie = mWaterDao.getWristDetailByDate(initialTimeNew);

            // days without steps are left out
            if (calorie != null && calorie.getSteps() != null && (int) Float.parseFloat(calorie.getSteps()) != 0) {
                float value = ((calorie) == null || calorie.getSteps() == null) ? 0 : Integer.parseInt(calorie.getSteps());
                entity.setValue(value);
                stepsEntities.add(entity);
            }
            calendar.add(Calendar.DATE, 1);
        }
        return stepsEntities;
    }


    //------------------------------------------------sleeps history--------------------------------------------------------------------------------


    public ArrayList<BandSleepEntity> getAllWristSleepsDaily(long initialTime) {

        BandSleepDaoImpl mWaterDao = new BandSleepDaoImpl(mContext);
        ArrayList<BandSleepEntity> sleepEntities = new ArrayList<>();
        long calendarInitialTime = initialTime;
        System.out.println("<<<< getting data of band by date initial : " + calendarInitialTime);
        long[] initialTimeNew = MevoCalendar2.getInitialTime(calendarInitialTime, 13, 0, "Graph");
        System.out.println("<<<< getting data of band by date 1111 : " + initialTimeNew[0]);
        sleepEntities = mWaterDao.getSleepDataByDate(initialTimeNew);

        MyLogger.println("<<<< all sleep data 0000 getAllWristSleepsDaily: " + sleepEntities.size());


        return sleepEntities;
    }

    //------------------------------------------------distance daily--------------------------------------------------------------------------------
    public ArrayList<AnalyzeEntity> getAllWristDistanceDailyDaily1(long initialTime) {

        BandDaoImpl mWaterDao = new BandDaoImpl(mContext);

        ArrayList<AnalyzeEntity> distanceEntities = new ArrayList<>();


        long calendarInitialTime = initialTime;

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(calendarInitialTime);

        AnalyzeEntity entity = new AnalyzeEntity();
        long[] initialTimeNew = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 1, 0, "Graph");
        SimpleDateFormat dateFormat = new SimpleDateFormat("hh");
        String date1 = dateFormat.format(calendar.getTimeInMillis());
        entity.setKey(date1);

        BandSyncDataEntity calorie = mWaterDao.getWristDetailByDate(initialTimeNew);

        float value = ((calorie) == null || calorie.getSteps() == null) ? 0 : Float.parseFloat(calorie.getDistance());
        entity.setValue(value);
        distanceEntities.add(entity);
        calendar.add(Calendar.DATE, 1);

        return distanceEntities;
    }

    public ArrayList<AnalyzeEntity> getAutoDistanceDailyDaily1(long initialTime) {

        GoogleFit_Api google_fit_Api = null;
        AutoStepsImpl mImple = null;
        boolean bool = fitSharedPrefreces.getGoogle_login();
        if (bool) {
            google_fit_Api = new GoogleFit_Api(mContext);
        } else {
            mImple = new AutoStepsImpl(mContext);
        }
        ArrayList<AnalyzeEntity> distanceEntities = new ArrayList<>();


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
            GoogleFitEntity.GoogleEntity stepsLog = google_fit_Api.getAllAutoStepsLogs(initialTimeNew, "water", " Daily");
            float value = 0;
            if (stepsLog != null) {
                value = (stepsLog.getGoogleStepsNumber() == 0) ? 0 : stepsLog.getDistance();
            }
            entity.setValue(value);
            distanceEntities.add(entity);
            calendar.add(Calendar.DATE, 1);
        } else {
            AutoStepsEntity.AutoEntity autoEntity = mImple.getAllAutoStepsLogs(initialTimeNew, "water", " Daily");
            float value = (autoEntity == null || autoEntity.getAutoStepsNumber() == 0) ? 0 : autoEntity.getAutoStepsNumber() * 50 / 100;
            entity.setValue(value);
            distanceEntities.add(entity);
            calendar.add(Calendar.DATE, 1);
        }

        return distanceEntities;
    }

    // hourly distance of one day, summed per start hour
    public ArrayList<AnalyzeEntity> getAllWristDistanceDailyDaily(long initialTime) {
        ArrayList<AnalyzeEntity> distanceEntities = new ArrayList<>();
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
                    float distance = (allList_frames != null) ? (allList_frames.get(j).getDistance() == null) ? 0 : Float.parseFloat(allList_frames.get(j).getDistance()) : 0;
                    entity.setValue(entity.getValue() + distance);
                } else {
                    entity1.setValue(entity.getValue());
                    entity1.setKey(entity.getKey());
                    MyLogger.println("daily>>>>>>daily>>>data>>1>>" + split + "==else=" + s1 + "====" + j);
                    MyLogger.println("check" + "   " + entity.getKey() + "        " + entity.getValue());
                    distanceEntities.add(entity1);
                    String[] split2 = allList_frames.get(j).getStartTime().split(":");
                    split = split2[0];
                    entity.setKey(split2[0]);
                    entity.setValue(Float.parseFloat(allList_frames.get(j).getDistance()));


                }
                if (j == allList_frames.size() - 1) {
                    entity1 = new AnalyzeEntity();
                    entity1.setValue(entity.getValue());
                    entity1.setKey(entity.getKey());
                    distanceEntities.add(entity1);

                }
                calendar.add(Calendar.DATE, 1);
            }
            if (allList_frames.size() == 1) {
                distanceEntities.add(entity);
            }
        } else {
            long[] initialTimeNew = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 1, 0, "Graph");
            AnalyzeEntity entity = new AnalyzeEntity();

            BandDaoImpl mWaterDao1 = new BandDaoImpl(mContext);
            float value;
            BandSyncDataEntity calorie = mWaterDao1.getWristDetailByDate(initialTimeNew);
            value = (calorie == null || calorie.getDistance() == null) ? 0 : Float.parseFloat(calorie.getDistance());
            entity.setValue(value);
            calendar = Calendar.getInstance();
            String date1 = new SimpleDateFormat("hh").format(calendar.getTimeInMillis());
            entity.setKey(date1);
            distanceEntities.add(entity);
        }
        return distanceEntities;
    }


    //------------------WristDistanceDaily----------------------------------------------------------------------------
    public ArrayList<AnalyzeEntity> getAllWristDistanceDaily(long initialTime) {

        BandDaoImpl mWaterDao = new BandDaoImpl(mContext);

        ArrayList<AnalyzeEntity> distanceEntities = new ArrayList<>();


        long calendarInitialTime = initialTime;

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(calendarInitialTime);


        for (int i = 1; i <= 7; i++) {
            AnalyzeEntity entity = new AnalyzeEntity();
            long[] initialTimeNew = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 1, 0, "Graph");
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM");
            String date1 = dateFormat.format(calendar.getTimeInMillis());
            entity.setKey(date1);

            BandSyncDataEntity calorie = mWaterDao.getWristDetailByDate(initialTimeNew);

            float value = ((calorie) == null || calorie.getSteps() == null) ? 0 : Float.parseFloat(calorie.getDistance());
            entity.setValue(value);
            distanceEntities.add(entity);
            calendar.add(Calendar.DATE, -1);
        }

        Collections.sort(distanceEntities, new Comparator<AnalyzeEntity>() {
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


        return distanceEntities;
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

        ArrayList<AnalyzeEntity> distanceEntities = new ArrayList<>();


        long calendarInitialTime = initialTime;

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(calendarInitialTime);


        for (int i = 1; i <= 7; i++) {
            AnalyzeEntity entity = new AnalyzeEntity();
            long[] initialTimeNew = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 1, 0, "Graph");
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM");
            String date1 = dateFormat.format(calendar.getTimeInMillis());
            entity.setKey(date1);

            boolean isGoogleFit = fitSharedPrefreces.getGoogle_login();
            if (isGoogleFit) {
                GoogleFitEntity.GoogleEntity stepsLog = google_fit_Api.getAllAutoStepsLogs(initialTimeNew, "water", " Daily");

                float value = 0;
                if (stepsLog != null) {
                    value = (stepsLog.getGoogleStepsNumber() == 0) ? 0 : stepsLog.getDistance();
                }
                entity.setValue(value);
                distanceEntities.add(entity);

            } else {
                AutoStepsEntity.AutoEntity stepsLog = mImple.getAllAutoStepsLogs(initialTimeNew, "water", " Daily");

                float value = (stepsLog == null || stepsLog.getAutoStepsNumber() == 0) ? 0 : stepsLog.getAutoStepsNumber() * 50 / 100;
                entity.setValue(value);
                distanceEntities.add(entity);
            }
            calendar.add(Calendar.DATE, -1);
        }

        Collections.sort(distanceEntities, new Comparator<AnalyzeEntity>() {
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


        return distanceEntities;
    }

    //----------------------------------distance history------------------------------------------
    public ArrayList<AnalyzeEntity> getAllWristDistanceDailyHistory(long initialTime) {

        BandDaoImpl mWaterDao = new BandDaoImpl(mContext);

        ArrayList<AnalyzeEntity> distanceEntities = new ArrayList<>();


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
            if (calorie != null && calorie.getDistance() != null && (int) Float.parseFloat(calorie.getDistance()) != 0) {
                float value = ((calorie) == null || calorie.getDistance() == null) ? 0 : Float.parseFloat(calorie.getDistance());
                entity.setValue(value);
                distanceEntities.add(entity);
            }
            calendar.add(Calendar.DATE, 1);
        }


        return distanceEntities;
    }


    //-----------------------WristCaloriesDailyDaily1-----------------------------------------------------------------

    public ArrayList<AnalyzeEntity> getAllWristCaloriesDailyDaily1(long initialTime) {

        BandDaoImpl mWaterDao = new BandDaoImpl(mContext);

        ArrayList<AnalyzeEntity> calorieEntities = new ArrayList<>();


        long calendarInitialTime = initialTime;

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(calendarInitialTime);

        AnalyzeEntity entity = new AnalyzeEntity();
        long[] initialTimeNew = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 1, 0, "Graph");
        SimpleDateFormat dateFormat = new SimpleDateFormat("hh");
        String date1 = dateFormat.format(calendar.getTimeInMillis());
        entity.setKey(date1);

        BandSyncDataEntity calorie = mWaterDao.getWristDetailByDate(initialTimeNew);

        float value = ((calorie) == null || calorie.getCalories() == null) ? 0 : Float.parseFloat(calorie.getCalories());
        entity.setValue(value);
        calorieEntities.add(entity);
        calendar.add(Calendar.DATE, 1);

        return calorieEntities;
    }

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
        SimpleDateFormat sdf = new SimpleDateFormat("hh");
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
                    AnalyzeEntity.setValue(caloriesBurnt(chartEntity.getAutoStepsNumber()));
                } else AnalyzeEntity.setValue(0);
            } else AnalyzeEntity.setValue(0);
            valueList.add(AnalyzeEntity);
        }
        currentDate.add(Calendar.DAY_OF_MONTH, 1);
        return valueList;
    }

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
                if (oldTime.equalsIgnoreCase(newTime)) {
                    MyLogger.println("daily>>>>>>daily>>>data>>1>>" + oldTime + "=if==" + newTime + "====" + i);
                    if (data != null && data.get(i).getCalorie() != null)
                        analyzeEntity1.setValue(analyzeEntity1.getValue() + Float.parseFloat(data.get(i).getCalorie()));
                } else {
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

                if (i == (data.size() - 1)) {
                    AnalyzeEntity analyzeEntity3 = new AnalyzeEntity();
                    analyzeEntity3.setValue(analyzeEntity1.getValue());
                    analyzeEntity3.setKey(analyzeEntity1.getKey());
                    list.add(analyzeEntity3);
                }

                currentDate.add(Calendar.DAY_OF_MONTH, 1);
            }
            if (data.size() == 1) {
                list.add(analyzeEntity1);
            }
        } else {
            long[] mRange = MevoCalendar2.getInitialTime(currentDate.getTimeInMillis(), 1, 0, "Graph");
            AnalyzeEntity AnalyzeEntity = new AnalyzeEntity();
            BandSyncDataEntity bandSyncDataEntity = new BandDaoImpl(mContext).getWristDetailByDate(mRange);
            AnalyzeEntity.setValue((bandSyncDataEntity == null || bandSyncDataEntity.getCalories() == null) ? 0 : Float.parseFloat(bandSyncDataEntity.getCalories()));
            String strDate = new SimpleDateFormat("hh").format(Calendar.getInstance().getTimeInMillis());
            AnalyzeEntity.setKey(strDate);
            list.add(AnalyzeEntity);
        }
        return list;
    }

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

    public ArrayList<AnalyzeEntity> getAllWristCaloriesDailyHistory(long value) {
        BandDaoImpl bandDaoImpl = new BandDaoImpl(mContext);
        ArrayList<AnalyzeEntity> valueList = new ArrayList<>();
        Calendar currentDate = Calendar.getInstance();
        currentDate.setTimeInMillis(value);
        currentDate.set(Calendar.DAY_OF_WEEK, currentDate.getFirstDayOfWeek());
        for (int i = 1; i <= 7; i++) {
            AnalyzeEntity AnalyzeEntity = new AnalyzeEntity();
            long[] mRange = MevoCalendar2.getInitialTime(currentDate.getTimeInMillis(), 1, 0, "Graph");
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            AnalyzeEntity.setKey(sdf.format(currentDate.getTimeInMillis()));
            BandSyncDataEntity bandSyncDataEntity = bandDaoImpl.getWristDetailByDate(mRange);

            if (bandSyncDataEntity != null && bandSyncDataEntity.getCalories() != null && ((int) Float.parseFloat(bandSyncDataEntity.getCalories())) != 0) {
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
            currentDate1.setTimeInMillis(mRange[0] * 1000);
            if (i == 4) {
                // The fourth bucket counts the days from the 22nd to the end of this month.
                days = currentDate1.getActualMaximum(Calendar.DAY_OF_MONTH) - 21;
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
                if (values1 > 0) {
                    totalDaysLogged++;
                }
                currentDate1.add(Calendar.DAY_OF_MONTH, 1);

            }
            AnalyzeEntity.setTotalDaysLogged(totalDaysLogged);
            totalDaysLogged = 0;


            for (BandSyncDataEntity dailyAverage : bandEntity) {
                values = values + (Float.parseFloat(dailyAverage.getCalories()));
            }

            AnalyzeEntity.setValue(values);
            valueList.add(AnalyzeEntity);

        }
        return valueList;
    }

    public ArrayList<AnalyzeEntity> getAllWristStepsYearly(long value) {
        BandDaoImpl bandDaoImpl = new BandDaoImpl(mContext);
        ArrayList<AnalyzeEntity> valueList = new ArrayList<>();
        final Calendar currentDate = Calendar.getInstance();
        currentDate.setTimeInMillis(value);
        MyLogger.println("check>>>>>values>>>>>" + currentDate.get(Calendar.MONTH));
        for (int i = 0; i <= currentDate.get(Calendar.MONTH); i++) {
            final AnalyzeEntity AnalyzeEntity = new AnalyzeEntity();
            long[] mRange = MevoCalendar2.getInitialTime(currentDate.getTimeInMillis(), 12, i, "Graph");
            final SimpleDateFormat sdf = new SimpleDateFormat("MMM");
            AnalyzeEntity.setKey(sdf.format(mRange[0] * 1000).toUpperCase());
            MyLogger.println("Value off is = " + mRange[0]);
            ArrayList<BandSyncDataEntity> bandEntity = bandDaoImpl.getBandEntityList(mRange);

            float values = 0;
            for (BandSyncDataEntity dailyAverage : bandEntity) {
                values = values + (Integer.parseInt(dailyAverage.getSteps()));
            }
            AnalyzeEntity.setValue(values);

            valueList.add(AnalyzeEntity);
        }

        return valueList;
    }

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
                    values = values + Float.parseFloat(String.valueOf((dailyAverage.getAutoStepsNumber() * 50) / 100));
                }
                AnalyzeEntity.setValue(values);
            }

            valueList.add(AnalyzeEntity);
        }
        return valueList;
    }

    public ArrayList<AnalyzeEntity> getAllWristDistanceYearly_Wise(long value) {
        BandDaoImpl bandDaoImpl = new BandDaoImpl(mContext);
        ArrayList<AnalyzeEntity> valueList = new ArrayList<>();
        final Calendar currentDate = Calendar.getInstance();
        currentDate.setTimeInMillis(value);
        long[] mRange = null;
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
            AnalyzeEntity.setKey(sdf.format(mRange[0] * 1000).toUpperCase());
            AnalyzeEntity.setValue(values);
            valueList.add(AnalyzeEntity);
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

    public class ExpandableAnalyzeEntity {
        String dates;
        ArrayList<AnalyzeEntity> data;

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

        @Override
        public String toString() {
            return new Gson().toJson(this);
        }
    }

    public ArrayList<AnalyzeEntity> getAutoDistanceYearly_Wise(long currentView) {
        boolean googleLogin = fitSharedPrefreces.getGoogle_login();
        GoogleFit_Api googleFitApi = null;
        AutoStepsImpl autoStepsImpl = null;
        if (googleLogin)
            googleFitApi = new GoogleFit_Api(mContext);
        else
            autoStepsImpl = new AutoStepsImpl(mContext);
        long[] initialTimeValues = null;
        ArrayList<AnalyzeEntity> analyzeEntityArrayList = new ArrayList<>();
        Calendar currentDate = Calendar.getInstance();
        currentDate.setTimeInMillis(currentView);
        for (int temp = 0; temp < 2; temp++) {
            float totalDistance = 0;
            AnalyzeEntity analyzeEntity = new AnalyzeEntity();
            for (int len = 0; len <= currentDate.get(Calendar.MONTH); len++) {
                initialTimeValues = MevoCalendar2.getInitialTime(currentDate.getTimeInMillis(), 12, len, "Graph");
                MyLogger.println("Value off is = " + initialTimeValues[0]);
                // Only the source chosen by the flag above was created and the other is null. This
                // check must give the same answer as googleLogin for the whole call.
                if (fitSharedPrefreces.getGoogle_login()) {
                    List<GoogleFitEntity.GoogleEntity> stepsPerDayList = googleFitApi.getAllAutoStepsLogsPerDay(initialTimeValues);
                    for (GoogleFitEntity.GoogleEntity dayStep : stepsPerDayList) {
                        totalDistance += dayStep.getDistance();
                    }
                } else {
                    List<AutoStepsEntity.AutoEntity> stepsPerDayList = autoStepsImpl.getAllAutoStepsLogsPerDay(initialTimeValues);
                    for (AutoStepsEntity.AutoEntity dayStep : stepsPerDayList) {
                        totalDistance += Float.parseFloat(String.valueOf((dayStep.getAutoStepsNumber() * 50) / 100));
                    }
                }
            }
            String dateString = new SimpleDateFormat("yyyy").format(initialTimeValues[0] * 1000L).toUpperCase();
            analyzeEntity.setKey(dateString);
            analyzeEntity.setValue(totalDistance);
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

    public ArrayList<AnalyzeEntity> getAllWristCaloriesYearly(long currentView) {
        BandDaoImpl demoImpl = new BandDaoImpl(mContext);
        long[] initialTimeValues = null;
        ArrayList<AnalyzeEntity> analyzeEntityArrayList = new ArrayList<>();
        Calendar currentDate = Calendar.getInstance();
        currentDate.setTimeInMillis(currentView);
        for (int temp = 0; temp <= currentDate.get(Calendar.MONTH); temp++) {
            float totalCalories = 0;
            AnalyzeEntity analyzeEntity = new AnalyzeEntity();
            initialTimeValues = MevoCalendar2.getInitialTime(currentDate.getTimeInMillis(), 12, temp, "Graph");
            String dateString = new SimpleDateFormat("MMM").format(initialTimeValues[0] * 1000L).toUpperCase();
            analyzeEntity.setKey(dateString);
            MyLogger.println("Value off is = " + initialTimeValues[0]);
            List<BandSyncDataEntity> stepsPerDayList = demoImpl.getBandEntityList(initialTimeValues);
            for (BandSyncDataEntity dayStep : stepsPerDayList) {
                totalCalories += Float.parseFloat(dayStep.getCalories());
            }
            analyzeEntity.setValue(totalCalories);
            analyzeEntityArrayList.add(analyzeEntity);
        }
        return analyzeEntityArrayList;
    }

    public ArrayList<AnalyzeEntity> getAutoCaloriesYearly(long currentView) {
        boolean googleLogin = fitSharedPrefreces.getGoogle_login();
        GoogleFit_Api googleFitApi = null;
        AutoStepsImpl autoStepsImpl = null;
        if (googleLogin)
            googleFitApi = new GoogleFit_Api(mContext);
        else
            autoStepsImpl = new AutoStepsImpl(mContext);
        long[] initialTimeValues = null;
        ArrayList<AnalyzeEntity> analyzeEntityArrayList = new ArrayList<>();
        Calendar currentDate = Calendar.getInstance();
        currentDate.setTimeInMillis(currentView);
        for (int temp = 0; temp <= currentDate.get(Calendar.MONTH); temp++) {
            float totalCalories = 0;
            AnalyzeEntity analyzeEntity = new AnalyzeEntity();
            initialTimeValues = MevoCalendar2.getInitialTime(currentDate.getTimeInMillis(), 12, temp, "Graph");
            String dateString = new SimpleDateFormat("MMM").format(initialTimeValues[0] * 1000L).toUpperCase();
            analyzeEntity.setKey(dateString);
            MyLogger.println("Value off is = " + initialTimeValues[0]);
            // Must agree with googleLogin, since only the matching data source was created.
            if (fitSharedPrefreces.getGoogle_login()) {
                List<GoogleFitEntity.GoogleEntity> stepsPerDayList = googleFitApi.getAllAutoStepsLogsPerDay(initialTimeValues);
                for (GoogleFitEntity.GoogleEntity dayStep : stepsPerDayList) {
                    totalCalories += dayStep.getCalories();
                }
                analyzeEntity.setValue(totalCalories);
            } else {
                List<AutoStepsEntity.AutoEntity> stepsPerDayList = autoStepsImpl.getAllAutoStepsLogsPerDay(initialTimeValues);
                for (AutoStepsEntity.AutoEntity dayStep : stepsPerDayList) {
                    totalCalories += Float.parseFloat(String.valueOf(caloriesBurnt(dayStep.getAutoStepsNumber())));
                }
                analyzeEntity.setValue(totalCalories);
            }
            analyzeEntityArrayList.add(analyzeEntity);
        }
        return analyzeEntityArrayList;
    }

    public ArrayList<AnalyzeEntity> getAllWristCaloriesYearly_Wise(long currentView) {
        BandDaoImpl demoImpl = new BandDaoImpl(mContext);
        long[] initialTimeValues = null;
        ArrayList<AnalyzeEntity> analyzeEntityArrayList = new ArrayList<>();
        Calendar currentDate = Calendar.getInstance();
        currentDate.setTimeInMillis(currentView);
        for (int temp = 0; temp < 2; temp++) {
            float totalCalories = 0;
            AnalyzeEntity analyzeEntity = new AnalyzeEntity();
            for (int len = 0; len <= currentDate.get(Calendar.MONTH); len++) {
                initialTimeValues = MevoCalendar2.getInitialTime(currentDate.getTimeInMillis(), 12, len, "Graph");
                MyLogger.println("Value off is = " + initialTimeValues[0]);
                List<BandSyncDataEntity> stepsPerDayList = demoImpl.getBandEntityList(initialTimeValues);
                for (BandSyncDataEntity dayStep : stepsPerDayList) {
                    totalCalories += Float.parseFloat(dayStep.getCalories());
                }
            }
            String dateString = new SimpleDateFormat("yyyy").format(initialTimeValues[0] * 1000L).toUpperCase();
            analyzeEntity.setKey(dateString);
            analyzeEntity.setValue(totalCalories);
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

    public ArrayList<AnalyzeEntity> getAutoCaloriesYearly_Wise(long currentView) {
        boolean googleLogin = fitSharedPrefreces.getGoogle_login();
        GoogleFit_Api googleFitApi = null;
        AutoStepsImpl autoStepsImpl = null;
        if (googleLogin)
            googleFitApi = new GoogleFit_Api(mContext);
        else
            autoStepsImpl = new AutoStepsImpl(mContext);
        long[] initialTimeValues = null;
        ArrayList<AnalyzeEntity> analyzeEntityArrayList = new ArrayList<>();
        Calendar currentDate = Calendar.getInstance();
        currentDate.setTimeInMillis(currentView);
        for (int temp = 0; temp < 2; temp++) {
            float totalCalories = 0;
            AnalyzeEntity analyzeEntity = new AnalyzeEntity();
            for (int len = 0; len <= currentDate.get(Calendar.MONTH); len++) {
                initialTimeValues = MevoCalendar2.getInitialTime(currentDate.getTimeInMillis(), 12, len, "Graph");
                MyLogger.println("Value off is = " + initialTimeValues[0]);
                // Must agree with googleLogin; the other source is null.
                if (fitSharedPrefreces.getGoogle_login()) {
                    List<GoogleFitEntity.GoogleEntity> stepsPerDayList = googleFitApi.getAllAutoStepsLogsPerDay(initialTimeValues);
                    for (GoogleFitEntity.GoogleEntity dayStep : stepsPerDayList) {
                        totalCalories += dayStep.getCalories();
                    }
                } else {
                    List<AutoStepsEntity.AutoEntity> stepsPerDayList = autoStepsImpl.getAllAutoStepsLogsPerDay(initialTimeValues);
                    for (AutoStepsEntity.AutoEntity dayStep : stepsPerDayList) {
                        totalCalories += Float.parseFloat(String.valueOf(caloriesBurnt(dayStep.getAutoStepsNumber())));
                    }
                }
            }
            String dateString = new SimpleDateFormat("yyyy").format(initialTimeValues[0] * 1000L).toUpperCase();
            analyzeEntity.setKey(dateString);
            analyzeEntity.setValue(totalCalories);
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

    public ArrayList<AnalyzeEntity> getAutoStepsYearly_Wise(long currentView) {
        GoogleFit_Api googleFitApi = null;
        AutoStepsImpl autoStepsImpl = null;
        if (fitSharedPrefreces.getGoogle_login())
            googleFitApi = new GoogleFit_Api(mContext);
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
                if (fitSharedPrefreces.getGoogle_login()) {
                    List<GoogleFitEntity.GoogleEntity> stepsPerDayList = googleFitApi.getAllAutoStepsLogsPerDay(initialTimeValues);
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
            ArrayList<BandSyncDataEntity> stepsPerDayList = demoImpl.getBandEntityListNew(initialTimeValues);
            MyLogger.println("<<<< calories list detail : " + stepsPerDayList.toString());
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(initialTimeValues[0] * 1000);
            // the last week takes the days left over in the month
            int totalDay = (temp == totalWeeks) ? (calendar.getActualMaximum(Calendar.DAY_OF_MONTH) - 21) : totalDaysInWeek;
            for (int i = 1; i <= totalDay; i++) {
                long[] initialTimeValuesDaily = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 1, 0, "Graph");
                ArrayList<BandSyncDataEntity> dailySteps = demoImpl.getBandEntityListNew(initialTimeValuesDaily);
                MyLogger.println("<<<< calories list detail : " + initialTimeValuesDaily[0] + " ==== " + initialTimeValuesDaily[1] + " ==== " + dailySteps.toString());
                float calories = 0f;
                for (BandSyncDataEntity step : dailySteps) {
                    calories += Integer.parseInt(step.getSteps());
                }
                if (calories > 0)
                    totalDaysLogged++;
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            for (BandSyncDataEntity dayStep : stepsPerDayList) {
                totalSteps += (float) Integer.parseInt(dayStep.getSteps());
            }
            analyzeEntity.setTotalDaysLogged(totalDaysLogged);
            totalDaysLogged = 0;
            analyzeEntity.setValue(totalSteps);
            analyzeEntityArrayList.add(analyzeEntity);
        }
        return analyzeEntityArrayList;
    }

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
            totalDaysLogged = 0;
            analyzeEntity.setValue(totalSteps);
            analyzeEntityArrayList.add(analyzeEntity);
        }
        return analyzeEntityArrayList;
    }

    public ArrayList<AnalyzeEntity> getAllWristDistanceWeekly(long currentView) {
        BandDaoImpl demoImpl = new BandDaoImpl(mContext);
        long[] initialTimeValues = null;
        ArrayList<AnalyzeEntity> analyzeEntityArrayList = new ArrayList<>();
        Calendar currentDate = Calendar.getInstance();
        currentDate.setTimeInMillis(currentView);
        int totalWeeks = 4;
        int totalDaysInWeek = 7;
        for (int temp = 1; temp <= totalWeeks; temp++) {
            float totalDistance = 0;
            AnalyzeEntity analyzeEntity = new AnalyzeEntity();
            initialTimeValues = MevoCalendar2.getInitialTime(currentDate.getTimeInMillis(), 3, temp, "Graph");
            analyzeEntity.setKey("Week" + temp);
            ArrayList<BandSyncDataEntity> stepsPerDayList = demoImpl.getBandEntityListNew(initialTimeValues);
            MyLogger.println("<<<< calories list detail : " + stepsPerDayList.toString());
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(initialTimeValues[0] * 1000);
            // the last week takes the days left over in the month
            int totalDay = (temp == totalWeeks) ? (calendar.getActualMaximum(Calendar.DAY_OF_MONTH) - 21) : totalDaysInWeek;
            for (int i = 1; i <= totalDay; i++) {
                long[] initialTimeValuesDaily = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 1, 0, "Graph");
                ArrayList<BandSyncDataEntity> dailySteps = demoImpl.getBandEntityListNew(initialTimeValuesDaily);
                MyLogger.println("<<<< calories list detail : " + initialTimeValuesDaily[0] + " ==== " + initialTimeValuesDaily[1] + " ==== " + dailySteps.toString());
                float calories = 0f;
                for (BandSyncDataEntity step : dailySteps) {
                    calories += Float.parseFloat(step.getDistance());
                }
                if (calories > 0)
                    totalDaysLogged++;
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            for (BandSyncDataEntity dayStep : stepsPerDayList) {
                totalDistance += Float.parseFloat(dayStep.getDistance());
            }
            analyzeEntity.setTotalDaysLogged(totalDaysLogged);
            totalDaysLogged = 0;
            analyzeEntity.setValue(totalDistance);
            analyzeEntityArrayList.add(analyzeEntity);
        }
        return analyzeEntityArrayList;
    }

    public ArrayList<ExpandableAnalyzeEntity> getAllWristStepsLogsWithDefault() {
        ArrayList<ExpandableAnalyzeEntity> expandableAnalyzeEntities = new ArrayList<>();
        BandDaoImpl demoImpl = new BandDaoImpl(mContext);
        ArrayList<Long> temp = new ArrayList<>(demoImpl.getAllInitialCalWeeks());
        for (Long currentWeek : temp) {
            System.out.println("<<<< currentWeek time in milis : " + currentWeek);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(currentWeek);
            ExpandableAnalyzeEntity expandableAnalyzeEntity = new ExpandableAnalyzeEntity();
            expandableAnalyzeEntity.setData(getAllWristStepsDailyHistory(currentWeek));
            String startDate = new SimpleDateFormat("dd/MM/yyyy").format(calendar.getTimeInMillis());
            calendar.add(Calendar.DAY_OF_MONTH, 6);
            String endDate = new SimpleDateFormat("dd/MM/yyyy").format(calendar.getTimeInMillis());
            expandableAnalyzeEntity.setDates(startDate + "-" + endDate);
            expandableAnalyzeEntities.add(expandableAnalyzeEntity);
        }
        System.out.println("<<<< testing list with default 3333 : " + expandableAnalyzeEntities.toString());
        return expandableAnalyzeEntities;
    }

    public ArrayList<ExpandableAnalyzeEntity> getAllWristDistanceLogsWithDefault() {
        ArrayList<ExpandableAnalyzeEntity> expandableAnalyzeEntities = new ArrayList<>();
        BandDaoImpl demoImpl = new BandDaoImpl(mContext);
        ArrayList<Long> temp = new ArrayList<>(demoImpl.getAllInitialCalWeeks());
        for (Long currentWeek : temp) {
            System.out.println("<<<< currentWeek time in milis : " + currentWeek);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(currentWeek);
            ExpandableAnalyzeEntity expandableAnalyzeEntity = new ExpandableAnalyzeEntity();
            expandableAnalyzeEntity.setData(getAllWristDistanceDailyHistory(currentWeek));
            String startDate = new SimpleDateFormat("dd/MM/yyyy").format(calendar.getTimeInMillis());
            calendar.add(Calendar.DAY_OF_MONTH, 6);
            String endDate = new SimpleDateFormat("dd/MM/yyyy").format(calendar.getTimeInMillis());
            expandableAnalyzeEntity.setDates(startDate + "-" + endDate);
            expandableAnalyzeEntities.add(expandableAnalyzeEntity);
        }
        System.out.println("<<<< testing list with default 3333 : " + expandableAnalyzeEntities.toString());
        return expandableAnalyzeEntities;
    }

    public ArrayList<ExpandableAnalyzeEntity> getAllWristCaloriesLogsWithDefault(){


        ArrayList<ExpandableAnalyzeEntity> list=new ArrayList<>();
        BandDaoImpl bandDao = new BandDaoImpl(mContext);
        ArrayList<Long> allInitialWeekList=new ArrayList<>(bandDao.getAllInitialCalWeeks());

        for(Long currentWeek:allInitialWeekList){
            System.out.println("<<<< currentWeek time in milis : "+currentWeek);
            Calendar calendar=Calendar.getInstance();
            calendar.setTimeInMillis(currentWeek);
            ExpandableAnalyzeEntity entity=new ExpandableAnalyzeEntity();
            entity.setData(getAllWristCaloriesDailyHistory(currentWeek));
            String date=new SimpleDateFormat("dd/MM/yyyy").format(calendar.getTimeInMillis());
            calendar.add(Calendar.DAY_OF_MONTH,6);
            date=date+"-"+new SimpleDateFormat("dd/MM/yyyy").format(calendar.getTimeInMillis());
            entity.setDates(date);
            list.add(entity);
        }
        System.out.println("<<<< testing list with default 3333 "+" : "+list.toString());

        return list;
    }


    //auto

    public ArrayList<BandSyncDataEntity> getAutoStepsDailyDaily(long initialTime) {

       AutoStepsImpl autoStepsDao = null;
       GoogleFit_Api googleFit_api_dao = null;

        if (fitSharedPrefreces.getGoogle_login()) {
            googleFit_api_dao = new GoogleFit_Api(mContext);

        }else {
             autoStepsDao = new AutoStepsImpl(mContext);
        }

        ArrayList<BandSyncDataEntity> list = new ArrayList<>();
        System.out.println("<<<< getting data of band by date initial : " + initialTime);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(initialTime);
        System.out.println("<<<< getting data of band by date 0000 : " + (calendar.getTimeInMillis()));
        long[] currentTime = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 1, 0,"Graph");
        System.out.println("<<<< getting data of band by date 1111 : " + currentTime[0]);
        BandSyncDataEntity entity = new BandSyncDataEntity();
        entity.setStepDate(new SimpleDateFormat("hh").format(calendar.getTimeInMillis()));
        if(fitSharedPrefreces.getGoogle_login()){
            GoogleFitEntity.GoogleEntity autoStepsEntity = googleFit_api_dao.getAllAutoStepsLogs(currentTime,"water"," Daily");
            float autoSteps = 0;
            if(autoStepsEntity != null && autoStepsEntity.getGoogleStepsNumber() != 0){
                autoSteps = (autoStepsEntity.getGoogleStepsNumber());
            }
            entity.setSteps(String.valueOf(autoSteps));
            entity.setDistance(String.valueOf((int)autoStepsEntity.getDistance()));
            entity.setCalories(String.valueOf(autoStepsEntity.getCalories()));
        }
        else {
            AutoStepsEntity.AutoEntity autoStepsEntity = autoStepsDao.getAllAutoStepsLogs(currentTime, "water"," Daily");
            float autoSteps = 0;
            if (autoStepsEntity!=null && autoStepsEntity.getAutoStepsNumber() != 0) {
                autoSteps = autoStepsEntity.getAutoStepsNumber();
            }
            entity.setSteps(String.valueOf(autoSteps));
            entity.setDistance(String.valueOf((autoStepsEntity.getAutoStepsNumber() * 50 / 100)));
            entity.setCalories(String.valueOf(caloriesBurnt(autoStepsEntity.getAutoStepsNumber())));
        }


        list.add(entity);
        calendar.add(Calendar.DATE, 1);

        return list;
    }

    private boolean isAutoConnected(){
        boolean isConnected = false;
        if(appSharedData.getStepsPatner().equalsIgnoreCase("MevoLife")){
            isConnected = appSharedData.isMevoStepConnected();
        }

        return isConnected;
    }

    private int caloriesBurnt(int steps) {
        //20 steps = 1 calorie
        float calories =0;
        calories = steps / 20;
        return (int) calories;


    }


    //wrist

    //__________________________heart__________________


    public ArrayList<AnalyzeEntity> getAllWristHeartDaily(long initialTime){
        BandHeartDaoImpl bandHeartDao=new BandHeartDaoImpl(mContext);
        ArrayList<AnalyzeEntity> list=new ArrayList<>();
        System.out.println("<<<< getting data of band by date initial : "+initialTime);
        Calendar calendar=Calendar.getInstance();
        calendar.setTimeInMillis(initialTime);
        // Seven days run forward from initialTime.
        for(int i=1;i<=7;i++){
            AnalyzeEntity entity=new AnalyzeEntity();
            System.out.println("<<<< getting data of band by date 0000 : "+(calendar.getTimeInMillis()));
            long[] currentTime=MevoCalendar2.getInitialTime(calendar.getTimeInMillis(),1,0,"Graph");
            System.out.println("<<<< getting data of band by date 1111 : "+currentTime[0]);
            entity.setKey(new SimpleDateFormat("dd/MM").format(calendar.getTimeInMillis()));
            BandHeartEntity bandHeartEntity=bandHeartDao.getHeartDataByDay(currentTime);
            if(bandHeartEntity != null && bandHeartEntity.getHeartData() != null){
                // parseInt throws NumberFormatException on a non-numeric string.
                entity.setValue(Integer.parseInt(bandHeartEntity.getHeartData()));
            }

            list.add(entity);
            calendar.add(Calendar.DATE,1);

        }


        return list;
    }

    //Iwont
    public ArrayList<AnalyzeEntity> getAllWristHeartDailyIwon(long initialTime){
        BandHearIwowntDaoImpl bandHeartDao=new BandHearIwowntDaoImpl(mContext);
        ArrayList<AnalyzeEntity> list=new ArrayList<>();
        System.out.println("<<<< getting data of band by date initial : "+initialTime);
        Calendar calendar=Calendar.getInstance();
        calendar.setTimeInMillis(initialTime);

            long[] currentTime=MevoCalendar2.getInitialTime(calendar.getTimeInMillis(),1,0,"Graph");
            System.out.println("<<<< getting data of band by HeartDaily 1111 : "+currentTime[0]);
            int total ;
            ArrayList<BandSyncHeartDataEntity> bandHalfDayHeartList=bandHeartDao.getHeartDataByDate(currentTime);

            for(BandSyncHeartDataEntity bandSyncHeartDataEntity:bandHalfDayHeartList){
                final String time= String.valueOf(bandSyncHeartDataEntity.getHours());
                AnalyzeEntity entity=new AnalyzeEntity();
                ArrayList<Integer> heartArray = JsonUtils.getListJson(bandSyncHeartDataEntity.getDetail_data(), Integer.class);
                MyLogger.println("heartcheck>>>>>>>HeartDaily>"+heartArray.size());
                            total = 0;
                                for (int j = 0; j < heartArray.size(); j++) {
                                    total += heartArray.get(j);
                                    MyLogger.println("heartcheck>>>>>DailyIwon>>>"+total+"========="+j+"========"+time);
                                }
                int totalResult=total /60;
                entity.setKey(""+bandSyncHeartDataEntity.getHours());

                // readings below the threshold fall back to a default value
                if (totalResult<50){
                    totalResult=78;
                }
                entity.setValue(totalResult);

                list.add(entity);
                MyLogger.println("heartcheck>>>>>>>>DailyIwon=========="+ totalResult+"===="+bandSyncHeartDataEntity.getHours());

            }


        return list;
    }
    public ArrayList<AnalyzeEntity> getAllWristHeartWeeklyIwon(long initialTime){
        BandHearIwowntDaoImpl bandHeartDao=new BandHearIwowntDaoImpl(mContext);
        ArrayList<AnalyzeEntity> list=new ArrayList<>();
        System.out.println("<<<< getting data of band by date initial : "+initialTime);
        Calendar calendar=Calendar.getInstance();
        calendar.setTimeInMillis(initialTime);
        for(int i=1;i<=7;i++){
            AnalyzeEntity entity=new AnalyzeEntity();
            System.out.println("<<<< getting data of band by date 0000 : "+(calendar.getTimeInMillis()));
            long[] currentTime=MevoCalendar2.getInitialTime(calendar.getTimeInMillis(),1,0,"Graph");
            System.out.println("<<<< getting data of band by date 1111 : "+currentTime[0]);
            entity.setKey(new SimpleDateFormat("dd/MM").format(calendar.getTimeInMillis()));

            int total=0;
            ArrayList<BandSyncHeartDataEntity> bandHalfDayOxygenList=bandHeartDao.getHeartDataByDate(currentTime);
            for(BandSyncHeartDataEntity bandSyncHeartDataEntity:bandHalfDayOxygenList){
                final String time= String.valueOf(bandSyncHeartDataEntity.getHours());

                ArrayList<Integer> heartDataList = JsonUtils.getListJson(bandSyncHeartDataEntity.getDetail_data(), Integer.class);
                MyLogger.println("heartcheck>>>>>>>>"+heartDataList.size());
                            total = 0;
                            for (int j = 0; j < heartDataList.size(); j++) {
                                total += heartDataList.get(j);
                                MyLogger.println("heartcheck>>>>>>>>"+total+"========="+j+"========"+time);
                            }
                 total=total /60;
                if (total<60){
                    total=78;
                }

                MyLogger.println("heartcheck>>>>>>>>=========="+total+"===="+bandSyncHeartDataEntity.getHours());
            }
            entity.setValue(total);




            list.add(entity);

            calendar.add(Calendar.DATE,-1);
        }
        Collections.sort(list, new Comparator<AnalyzeEntity>() {
            SimpleDateFormat dateFormat =new SimpleDateFormat("dd/MM");
            @Override
            public int compare(AnalyzeEntity o1, AnalyzeEntity o2) {
             try {
                    return dateFormat.parse(o1.getKey()).compareTo(dateFormat.parse(o2.getKey()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return 0;
            }
        });



        return list;
    }
    public ArrayList<AnalyzeEntity> getAllWristHeartMonthlyIwon(long initialTime){
        BandHearIwowntDaoImpl bandHeartDao=new BandHearIwowntDaoImpl(mContext);
        ArrayList<AnalyzeEntity> list=new ArrayList<>();
        Calendar calendar=Calendar.getInstance();
        calendar.setTimeInMillis(initialTime);
        MyLogger.println("check>>>>>values>>>>>"+calendar.get(Calendar.MONTH));
       for(int i=0;i<=calendar.get(Calendar.MONTH);i++){
            AnalyzeEntity entity=new AnalyzeEntity();

            long[] currentTime=MevoCalendar2.getInitialTime(calendar.getTimeInMillis(),12,i,"Graph");

            entity.setKey(new SimpleDateFormat("MMM").format(currentTime[0]*1000L).toUpperCase());
            MyLogger.println("Value off is = "+currentTime[0]);
            int total=0;
            for(BandSyncHeartDataEntity bandSyncHeartDataEntity:bandHeartDao.getHeartDataByDate(currentTime)){
                final String time= String.valueOf(bandSyncHeartDataEntity.getHours());

                ArrayList<Integer> heartDataList = JsonUtils.getListJson(bandSyncHeartDataEntity.getDetail_data(), Integer.class);
                MyLogger.println("heartcheck>>>>>>>>"+heartDataList.size());
                total = 0;
                for (int j = 0; j < heartDataList.size(); j++) {
                    total += heartDataList.get(j);
                    MyLogger.println("heartcheck>>>>>>>>"+total+"========="+j+"========"+time);
                }
                total=total /60;
                if (total<60){
                    total=78;
                }

                MyLogger.println("heartcheck>>>>>>>>=========="+total+"===="+bandSyncHeartDataEntity.getHours());
            }
            entity.setValue(total);

            list.add(entity);

        }
        return list;
    }

    //________________________________________Yearly_________________

    public ArrayList<AnalyzeEntity> getAllWristHeartYearlyIwon(long initialTime){
        BandHearIwowntDaoImpl bandHeartDao=new BandHearIwowntDaoImpl(mContext);
        ArrayList<AnalyzeEntity> list=new ArrayList<>();

        Calendar calendar=Calendar.getInstance();
        calendar.setTimeInMillis(initialTime);
        MyLogger.println("check>>>>>YearlyIwon>>>>>"+calendar.get(Calendar.MONTH));
        for(int i=0;i<2;i++){
            AnalyzeEntity entity=new AnalyzeEntity();
            int total=0;
            long[] currentTime = null;
            for(int j=0;j<=calendar.get(Calendar.MONTH);j++) {

               currentTime = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 12, j, "Graph");

                ArrayList<BandSyncHeartDataEntity> listHearet = bandHeartDao.getHeartDataByDate(currentTime);
                for (BandSyncHeartDataEntity bandSyncHeartDataEntity : listHearet) {
                    final String time = String.valueOf(bandSyncHeartDataEntity.getHours());

                    ArrayList<Integer> heartDataList = JsonUtils.getListJson(bandSyncHeartDataEntity.getDetail_data(), Integer.class);
                    MyLogger.println("heartcheck>>>>>>YearlyIwon>1>" + heartDataList.size());
                    total = 0;
                    for (int k = 0; k < heartDataList.size(); k++) {
                        total += heartDataList.get(k);
                        MyLogger.println("heartcheck>>>>>>YearlyIwon>2>" + total + "=========" + k + "========" + time);
                    }
                    total = total / 60;
                    if (total < 60) {
                        total = 78;
                    }

                    MyLogger.println("heartcheck>>>>>>YearlyIwon>3>" + (total+total) / listHearet.size() + "====" + bandSyncHeartDataEntity.getHours());
                }

                MyLogger.println("heartcheck>>>>>>YearlyIwon>3>"+(total+total)/30);

        }
            entity.setValue(total);
            entity.setKey(new SimpleDateFormat("yyyy").format(currentTime[0]*1000L).toUpperCase());


           list.add(entity);
            Collections.sort(list, new Comparator<AnalyzeEntity>() {
                @Override
                public int compare(AnalyzeEntity o1, AnalyzeEntity o2) {
                    return o1.getKey().compareTo(o2.getKey());
                }
            });

            calendar.add(Calendar.YEAR,-1);
        }

        return list;
        
    }
    
    
    //_______________________________________________________________
    public ArrayList<BandSyncDataEntity> getAllWristSportWeekly(long initialTime){
        BandDaoImpl bandDao = new BandDaoImpl(mContext);
        ArrayList<BandSyncDataEntity> list = new ArrayList<>();
        System.out.println("<<<< getting data of band by date initial : "+initialTime);
        Calendar calendar=Calendar.getInstance();
        calendar.setTimeInMillis(initialTime);
        for(int i=1;i<=7;i++){
            BandSyncDataEntity entity = new BandSyncDataEntity();
            System.out.println("<<<< getting data of band by date 0000 : "+(calendar.getTimeInMillis()));
            long[] currentTime=MevoCalendar2.getInitialTime(calendar.getTimeInMillis(),1,0,"Graph");
            System.out.println("<<<< getting data of band by date 1111 : "+currentTime[0]);
            entity.setStepDate(new SimpleDateFormat("EE").format(calendar.getTimeInMillis()));
            BandSyncDataEntity bandSyncDataEntity = bandDao.getWristDetailByDate(currentTime);
            float value = 0;
            if(bandSyncDataEntity != null && bandSyncDataEntity.getSteps() != null){
                value = Integer.parseInt(bandSyncDataEntity.getSteps());
            }
            entity.setSteps(String.valueOf(value));
            entity.setCalories(bandSyncDataEntity.getCalories());
            entity.setDistance(bandSyncDataEntity.getDistance());
            list.add(entity);
            calendar.add(Calendar.DATE,-1);
        }
        Collections.reverse(list);
        return list;
    }

    //Auto

    public ArrayList<BandSyncDataEntity> getAutoSportWeekly(long initialTime) {

        AutoStepsImpl autoStepsDao = null;
        GoogleFit_Api googleFit_api_dao = null;

        if (fitSharedPrefreces.getGoogle_login()) {
            googleFit_api_dao = new GoogleFit_Api(mContext);

        }else {
            autoStepsDao = new AutoStepsImpl(mContext);
        }

        ArrayList<BandSyncDataEntity> list = new ArrayList<>();
        System.out.println("<<<< getting data of band by date initial : " + initialTime);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(initialTime);
        for (int i = 1; i <= 7; i++) {
            BandSyncDataEntity entity = new BandSyncDataEntity();
            System.out.println("<<<< getting data of band by date 0000 : " + (calendar.getTimeInMillis()));
            long[] currentTime = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 1, 0,"Graph");
            System.out.println("<<<< getting data of band by date 1111 : " + currentTime[0]);
            entity.setStepDate(new SimpleDateFormat("EE").format(calendar.getTimeInMillis()));
            if(fitSharedPrefreces.getGoogle_login()){
                GoogleFitEntity.GoogleEntity autoStepsEntity = googleFit_api_dao.getAllAutoStepsLogs(currentTime,"water"," Daily");
                float autoSteps = 0;
                if(autoStepsEntity != null && autoStepsEntity.getGoogleStepsNumber() != 0){
                    autoSteps = (autoStepsEntity.getGoogleStepsNumber());
                }

                entity.setSteps(String.valueOf(autoSteps));
                entity.setDistance(String.valueOf((int)autoStepsEntity.getDistance()));
                entity.setCalories(String.valueOf(autoStepsEntity.getCalories()));
            }
            else {
                AutoStepsEntity.AutoEntity autoStepsEntity = autoStepsDao.getAllAutoStepsLogs(currentTime, "water"," Daily");
                float autoSteps = 0;
                if (autoStepsEntity!=null && autoStepsEntity.getAutoStepsNumber() != 0) {
                    autoSteps = autoStepsEntity.getAutoStepsNumber();
                }

                entity.setSteps(String.valueOf(autoSteps));
                entity.setDistance(String.valueOf((autoStepsEntity.getAutoStepsNumber() * 50 / 100)));
                entity.setCalories(String.valueOf(caloriesBurnt(autoStepsEntity.getAutoStepsNumber())));
            }


            list.add(entity);
            calendar.add(Calendar.DATE, -1);
        }
        Collections.reverse(list);
        return list;
    }


    public ArrayList<BandSyncDataEntity> getAllWristSportYearly(long initialTime){
        BandDaoImpl bandDao = new BandDaoImpl(mContext);
        ArrayList<BandSyncDataEntity> list = new ArrayList<>();

        Calendar calendar=Calendar.getInstance();
        calendar.setTimeInMillis(initialTime);
        for(int i=0;i<=calendar.get(Calendar.MONTH);i++){
            BandSyncDataEntity entity = new BandSyncDataEntity();
            long[] currentTime=MevoCalendar2.getInitialTime(calendar.getTimeInMillis(),12,i,"Graph");
            entity.setStepDate(new SimpleDateFormat("MMM").format(currentTime[0]*1000L).toUpperCase());
            MyLogger.println("Value off is = "+currentTime[0]);
            int stepsSum = 0;
            float caloriesSum = 0;
            double distance=0;
            for(BandSyncDataEntity bandSyncDataEntity : bandDao.getBandEntityList(currentTime)){
                stepsSum += Integer.parseInt(bandSyncDataEntity.getSteps());
                caloriesSum += Float.parseFloat(bandSyncDataEntity.getCalories());
                double distance_value=Float.parseFloat(bandSyncDataEntity.getDistance());
                distance+= distance_value;
            }
            entity.setSteps(String.valueOf(stepsSum));
            entity.setCalories(String.valueOf(caloriesSum));
            entity.setDistance(String.valueOf(distance));
            list.add(entity);
        }


        return  list;
    }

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
            long millisecond[] = MevoCalendar2.getInitialTime(mycalender.getTimeInMillis(), 12, i, "Graph");
            SimpleDateFormat dateFormat = new SimpleDateFormat("MMM");
            bandSyncDataEntity.setStepDate(dateFormat.format(millisecond[0] * 1000L).toUpperCase());
            MyLogger.println("Value off is = " + millisecond[0]);
            double distance = 0;
            float calories = 0;

            if (fitSharedPrefreces.getGoogle_login()) {
                int autoStepsCount = 0;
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

    public ArrayList<BandSyncDataEntity> getAllWristSportMonthly(long millis) {
        BandDaoImpl bandDao = new BandDaoImpl(mContext);
        ArrayList<BandSyncDataEntity> list = new ArrayList<>();
        float totalSteps = 0;
        System.out.println("<<<< getting data of band by date initial : " + millis);

        Calendar bandcalender = Calendar.getInstance();
        bandcalender.setTimeInMillis(millis);
        bandcalender.set(Calendar.DAY_OF_WEEK, bandcalender.getFirstDayOfWeek());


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
                    totalSteps = Integer.parseInt(bandSyncDataEntity.getSteps());
                }


            }
            bd.setSteps(String.valueOf(totalSteps));
            bd.setCalories(bandSyncDataEntity.getCalories());
            bd.setDistance(bandSyncDataEntity.getDistance());

            if (bandcalender.getTimeInMillis() <= Calendar.getInstance().getTimeInMillis())
                list.add(bd);

            bandcalender.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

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
            for (int j = 0; j <= bandcalender.get(Calendar.MONTH); j++) {

                millisecond = MevoCalendar2.getInitialTime(bandcalender.getTimeInMillis(), 12, j, "Graph");
                MyLogger.println("Value off is = " + millisecond[0]);
                List<BandSyncDataEntity> list = bandDao.getBandEntityList(millisecond);
                for (BandSyncDataEntity dayEntity : list) {
                    caleries += Float.parseFloat(dayEntity.getCalories());

                    distance += Float.parseFloat(dayEntity.getDistance());

                    totalSteps += Integer.parseInt(dayEntity.getSteps());
                }

            }
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
            bandSyncDataEntity.setStepDate(dateFormat.format(millisecond[0] * 1000L).toUpperCase());
            bandSyncDataEntity.setSteps(String.valueOf(totalSteps));
            bandSyncDataEntity.setCalories(String.valueOf(caleries));
            bandSyncDataEntity.setDistance(String.valueOf(distance));
            yearlyAutoStatsEntityArrayList.add(bandSyncDataEntity);
            bandcalender.add(Calendar.YEAR, -1);

        }

        return yearlyAutoStatsEntityArrayList;
    }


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
            bandSyncDataEntity.setStepDate(dateFormat.format(millisecond[0] * 1000L).toUpperCase());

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
                if (datestr.equalsIgnoreCase(nextday)) {
                    MyLogger.println("daily>>>>>>daily>>>data>>1>>" + datestr + "=if==" + nextday + "====" + i);
                    float steps = Float.parseFloat(bandSyncDataEntity01.getSteps()) + Float.parseFloat(list.get(i).getSteps());
                    float dist = Float.parseFloat(bandSyncDataEntity01.getDistance()) + Float.parseFloat(list.get(i).getDistance());
                    float ca = Float.parseFloat(bandSyncDataEntity01.getCalories()) + Float.parseFloat(list.get(i).getCalorie());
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

                if (i == list.size() - 1) {
                    BandSyncDataEntity mynew = new BandSyncDataEntity();
                    mynew.setSteps(bandSyncDataEntity01.getSteps());
                    mynew.setDistance(bandSyncDataEntity01.getDistance());
                    mynew.setCalories(bandSyncDataEntity01.getCalories());
                    mynew.setStepDate(bandSyncDataEntity01.getStepDate());
                    list01.add(mynew);
                }
            }
            if (list.size() == 1)
                list01.add(bandSyncDataEntity01);

            // Here we can reemove duplicate value.
            HashSet<BandSyncDataEntity> hs = new HashSet<>();
            hs.addAll(list01);
            list01.clear();
            list01.addAll(hs);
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
            bandSyncDataEntity.setStepDate(simpleDateFormat.format(Calendar.getInstance().getTimeInMillis()));
            list01.add(bandSyncDataEntity);
        }

        return list01;
    }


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
                    float steps = Float.parseFloat(bandSyncDataEntity01.getSteps()) + Float.parseFloat(list.get(i).getSteps());
                    float dist = Float.parseFloat(bandSyncDataEntity01.getDistance()) + Float.parseFloat(list.get(i).getDistance());
                    float ca = Float.parseFloat(bandSyncDataEntity01.getCalories()) + Float.parseFloat(list.get(i).getCalorie());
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
            long millisecond[] = MevoCalendar2.getInitialTime(bandcalender.getTimeInMillis(), 1, 0, "Graph");

            BandDaoImpl bandDao = new BandDaoImpl(mContext);
            BandSyncDataEntity bd = bandDao.getWristDetailByDate(millisecond);
            BandSyncDataEntity bandSyncDataEntity = new BandSyncDataEntity();
            bandSyncDataEntity.setSteps(bd.getSteps());
            bandSyncDataEntity.setDistance(bd.getDistance());
            bandSyncDataEntity.setCalories(bd.getCalories());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh");
            bandSyncDataEntity.setStepDate(simpleDateFormat.format(Calendar.getInstance().getTimeInMillis()));
            list01.add(bandSyncDataEntity);
        }
        return list01;
    }


    //*************** Daily *********//

    /**
     * This is step entity consist all data of the given day
     *
     * @param startDate :
     *                  values are getting on hourly basis
     */
    public ArrayList<AnalyzeEntity> getAllWristStepsDailyDaily12(long startDate) {
        SportsDataImpl sportsData = new SportsDataImpl(mContext); /// sports data dao to read data from db
        ArrayList<AnalyzeEntity> allWristStepsData = new ArrayList<>();///final list entity which will return

        System.out.println("<<<< getting data of band by date initial : " + startDate);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startDate);
        List<SportDetail> stepsPerDayList = sportsData.getDayList(startDate);

        if (stepsPerDayList.size() > 0) {
            String lastHour = "0";
            AnalyzeEntity analyzeEntity = new AnalyzeEntity();
            if (stepsPerDayList.size() > 0) {
                String timestemp = "";
                try {
                    timestemp = new SimpleDateFormat("hh:mm").format(Long.parseLong(stepsPerDayList.get(0).getStartTime())).toUpperCase();

                } catch (Exception e) {
                    timestemp = new SimpleDateFormat("hh:mm").format(System.currentTimeMillis()).toUpperCase();
                }
                lastHour = timestemp.split(":")[0];
                analyzeEntity.setKey(timestemp.split(":")[0]);
                analyzeEntity.setValue(Float.parseFloat(stepsPerDayList.get(0).getSteps()));
                if (stepsPerDayList.size() == 1) {
                    AnalyzeEntity analyzeEntity1 = new AnalyzeEntity();
                    analyzeEntity1.setValue(analyzeEntity.getValue());
                    analyzeEntity1.setKey(analyzeEntity.getKey());
                    allWristStepsData.add(analyzeEntity1);
                }
            }
            for (int i = 1; i < stepsPerDayList.size(); i++) {

                AnalyzeEntity analyzeEntity1 = new AnalyzeEntity();

                String timestemp = "";
                try {
                    timestemp = new SimpleDateFormat("hh:mm").format(Long.parseLong(stepsPerDayList.get(i).getStartTime())).toUpperCase();

                } catch (Exception e) {
                    timestemp = new SimpleDateFormat("hh:mm").format(System.currentTimeMillis()).toUpperCase();
                }

                String nextHour = timestemp.split(":")[0];
                MyLogger.println("daily>>>>>>daily>>>data>>1>>" + lastHour + "===" + nextHour + "====" + i);
                if (lastHour.equalsIgnoreCase(nextHour)) {
                    MyLogger.println("daily>>>>>>daily>>>data>>1>>" + lastHour + "=if==" + nextHour + "====" + i);
                    if (stepsPerDayList != null && stepsPerDayList.get(i).getSteps() != null) {
                        analyzeEntity.setValue(analyzeEntity.getValue() + Float.parseFloat(stepsPerDayList.get(i).getSteps()));
                    }
                } else {
                    analyzeEntity1.setValue(analyzeEntity.getValue());
                    analyzeEntity1.setKey(analyzeEntity.getKey());
                    MyLogger.println("daily>>>>>>daily>>>data>>1>>" + lastHour + "==else=" + nextHour + "====" + i);
                    MyLogger.println("check   " + analyzeEntity.getKey() + "        " + analyzeEntity.getValue());
                    allWristStepsData.add(analyzeEntity1);

                    timestemp = new SimpleDateFormat("hh:mm").format(Long.parseLong(stepsPerDayList.get(i).getStartTime())).toUpperCase();


                    lastHour = timestemp.split(":")[0];
                    analyzeEntity.setKey(timestemp.split(":")[0]);
                    analyzeEntity.setValue(Float.parseFloat(stepsPerDayList.get(i).getSteps()));
                }
                if (i == stepsPerDayList.size() - 1) {
                    AnalyzeEntity analyzeEntity2 = new AnalyzeEntity();
                    analyzeEntity2.setValue(analyzeEntity.getValue());
                    analyzeEntity2.setKey(analyzeEntity.getKey());
                    allWristStepsData.add(analyzeEntity2);
                }
                calendar.add(Calendar.DATE, 1);

            }

        } else {
            long[] dateinMilis2 = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 1, 0, "Graph");
            AnalyzeEntity analyzeEntity = new AnalyzeEntity();
            BandDaoImpl bandDao = new BandDaoImpl(mContext);
            BandSyncDataEntity bandSyncDataEntity = bandDao.getWristDetailByDate(dateinMilis2);
            MyLogger.println("check>>>>>moduleAnalyzer>>>>1>>" + bandSyncDataEntity);
            MyLogger.println("check>>>>>moduleAnalyzer>>>>2>>" + (bandSyncDataEntity == null ? null : bandSyncDataEntity.getSteps()));
            analyzeEntity.setValue((bandSyncDataEntity == null || bandSyncDataEntity.getSteps() == null) ? 0 : Float.parseFloat(bandSyncDataEntity.getSteps()));
            analyzeEntity.setKey(new SimpleDateFormat("hh").format(Calendar.getInstance().getTimeInMillis()));
            allWristStepsData.add(analyzeEntity);

        }
        return allWristStepsData;
    }

    /**
     * This is calorie entity consist all data of the given day
     *
     * @param startDate :
     *                  values are getting on hourly basis
     */
    public ArrayList<AnalyzeEntity> getAllWristCaloriesDailyDaily12(long startDate) {
        SportsDataImpl sportsData = new SportsDataImpl(mContext);  /// sports data dao to read calories per day from db for wrist
        ArrayList<AnalyzeEntity> allWristCasloriesData = new ArrayList<>();///final list entity which will return

        System.out.println("<<<< getting data of band by date initial : " + startDate);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startDate);
        List<SportDetail> usedCalorieList = sportsData.getDayList(startDate);
        if (usedCalorieList.size() > 0) {
            String lastHour = "0";
            AnalyzeEntity analyzeEntity = new AnalyzeEntity();
            if (usedCalorieList.size() > 0) {
                String timestemp = "";
                try {
                    timestemp = new SimpleDateFormat("hh:mm").format(Long.parseLong(usedCalorieList.get(0).getStartTime()));

                } catch (Exception e) {
                    timestemp = new SimpleDateFormat("hh:mm").format(System.currentTimeMillis()).toUpperCase();
                }
                lastHour = timestemp.split(":")[0];
                analyzeEntity.setKey(timestemp.split(":")[0]);
                analyzeEntity.setValue(Float.parseFloat(usedCalorieList.get(0).getCalorie()));
                if (usedCalorieList.size() == 1) {
                    AnalyzeEntity analyzeEntity1 = new AnalyzeEntity();
                    analyzeEntity1.setValue(analyzeEntity.getValue());
                    analyzeEntity1.setKey(analyzeEntity.getKey());
                    allWristCasloriesData.add(analyzeEntity1);
                }
            }
            for (int i = 1; i < usedCalorieList.size(); i++) {

                AnalyzeEntity analyzeEntity1 = new AnalyzeEntity();
                Float distance = 0.0f;
                if (usedCalorieList != null && usedCalorieList.get(i).getCalorie() != null) {
                    distance = Float.parseFloat(usedCalorieList.get(i).getCalorie());
                }
                String timestemp = "";
                try {
                    timestemp = new SimpleDateFormat("hh:mm").format(Long.parseLong(usedCalorieList.get(i).getStartTime()));

                } catch (Exception e) {
                    timestemp = new SimpleDateFormat("hh:mm").format(System.currentTimeMillis()).toUpperCase();
                }

                String nextHour = timestemp.split(":")[0];
                MyLogger.println("daily>>>>>>daily>>>data>>1>>" + lastHour + "===" + nextHour + "====" + i);
                if (lastHour.equalsIgnoreCase(nextHour)) {
                    MyLogger.println("daily>>>>>>daily>>>data>>1>>" + lastHour + "=if==" + nextHour + "====" + i);
                    if (usedCalorieList != null && usedCalorieList.get(i).getCalorie() != null) {
                        analyzeEntity.setValue(analyzeEntity.getValue() + Float.parseFloat(usedCalorieList.get(i).getCalorie()));
                    }
                } else {
                    analyzeEntity1.setValue(analyzeEntity.getValue());
                    analyzeEntity1.setKey(analyzeEntity.getKey());
                    MyLogger.println("daily>>>>>>daily>>>data>>1>>" + lastHour + "==else=" + nextHour + "====" + i);
                    MyLogger.println("check   " + analyzeEntity.getKey() + "        " + analyzeEntity.getValue());
                    allWristCasloriesData.add(analyzeEntity1);
                    try {
                        timestemp = new SimpleDateFormat("hh:mm").format(Long.parseLong(usedCalorieList.get(i).getStartTime()));

                    } catch (Exception e) {
                        timestemp = new SimpleDateFormat("hh:mm").format(System.currentTimeMillis()).toUpperCase();
                    }

                    lastHour = timestemp.split(":")[0];
                    analyzeEntity.setKey(timestemp.split(":")[0]);
                    analyzeEntity.setValue(Float.parseFloat(usedCalorieList.get(i).getCalorie()));
                }
                if (i == usedCalorieList.size() - 1) {
                    AnalyzeEntity analyzeEntity2 = new AnalyzeEntity();
                    analyzeEntity2.setValue(analyzeEntity.getValue());
                    analyzeEntity2.setKey(analyzeEntity.getKey());
                    allWristCasloriesData.add(analyzeEntity2);
                }
                calendar.add(Calendar.DATE, 1);

            }

        } else {
            long[] dateinMilis2 = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 1, 0, "Graph");
            AnalyzeEntity analyzeEntity = new AnalyzeEntity();
            BandDaoImpl bandDao = new BandDaoImpl(mContext);
            BandSyncDataEntity bandSyncDataEntity = bandDao.getWristDetailByDate(dateinMilis2);
            analyzeEntity.setValue((bandSyncDataEntity == null || bandSyncDataEntity.getCalories() == null) ? 0 : Float.parseFloat(bandSyncDataEntity.getCalories()));
            analyzeEntity.setKey(new SimpleDateFormat("hh").format(Calendar.getInstance().getTimeInMillis()));
            allWristCasloriesData.add(analyzeEntity);

        }

        return allWristCasloriesData;
    }

    /**
     * This is distance entity consist all data of the given day
     *
     * @param startDate :
     *                  values are getting on hourly basis
     */
    public ArrayList<AnalyzeEntity> getAllWristDistanceDailyDaily12(long startDate) {
        SportsDataImpl sportsData = new SportsDataImpl(mContext);
        ArrayList<AnalyzeEntity> allWristDistanceData = new ArrayList<>();
        System.out.println("<<<< getting data of band by date initial : " + startDate);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startDate);

        List<SportDetail> stepsPerDayList = sportsData.getDayList(startDate);

        if (stepsPerDayList.size() > 0) {
            String lastHour = "0";
            AnalyzeEntity analyzeEntity = new AnalyzeEntity();
            if (stepsPerDayList.size() > 0) {
                String timestemp;
                try {
                    timestemp = new SimpleDateFormat("hh:mm").format(Long.parseLong(stepsPerDayList.get(0).getStartTime())).toUpperCase();

                } catch (Exception e) {
                    timestemp = new SimpleDateFormat("hh:mm").format(System.currentTimeMillis()).toUpperCase();
                }
                lastHour = timestemp.split(":")[0];
                analyzeEntity.setKey(timestemp.split(":")[0]);
                analyzeEntity.setValue(Float.parseFloat(stepsPerDayList.get(0).getDistance()));
                if (stepsPerDayList.size() == 1) {
                    AnalyzeEntity analyzeEntity1 = new AnalyzeEntity();
                    analyzeEntity1.setValue(analyzeEntity.getValue());
                    analyzeEntity1.setKey(analyzeEntity.getKey());
                    allWristDistanceData.add(analyzeEntity1);
                }
            }
            for (int i = 1; i < stepsPerDayList.size(); i++) {

                AnalyzeEntity analyzeEntity1 = new AnalyzeEntity();

                String timestemp;
                try {
                    timestemp = new SimpleDateFormat("hh:mm").format(Long.parseLong(stepsPerDayList.get(i).getStartTime())).toUpperCase();

                } catch (Exception e) {
                    timestemp = new SimpleDateFormat("hh:mm").format(System.currentTimeMillis()).toUpperCase();
                }

                String nextHour = timestemp.split(":")[0];
                MyLogger.println("daily>>>>>>daily>>>data>>1>>" + lastHour + "===" + nextHour + "====" + i);
                if (lastHour.equalsIgnoreCase(nextHour)) {
                    MyLogger.println("daily>>>>>>daily>>>data>>1>>" + lastHour + "=if==" + nextHour + "====" + i);
                    if (stepsPerDayList != null && stepsPerDayList.get(i).getDistance() != null) {
                        analyzeEntity.setValue(analyzeEntity.getValue() + Float.parseFloat(stepsPerDayList.get(i).getDistance()));
                    }
                } else {
                    analyzeEntity1.setValue(analyzeEntity.getValue());
                    analyzeEntity1.setKey(analyzeEntity.getKey());
                    MyLogger.println("daily>>>>>>daily>>>data>>1>>" + lastHour + "==else=" + nextHour + "====" + i);
                    MyLogger.println("check   " + analyzeEntity.getKey() + "        " + analyzeEntity.getValue());
                    allWristDistanceData.add(analyzeEntity1);

                    try {
                        timestemp = new SimpleDateFormat("hh:mm").format(Long.parseLong(stepsPerDayList.get(i).getStartTime())).toUpperCase();

                    } catch (Exception e) {
                        timestemp = new SimpleDateFormat("hh:mm").format(System.currentTimeMillis()).toUpperCase();
                    }


                    lastHour = timestemp.split(":")[0];
                    analyzeEntity.setKey(timestemp.split(":")[0]);
                    analyzeEntity.setValue(Float.parseFloat(stepsPerDayList.get(i).getDistance()));
                }
                if (i == stepsPerDayList.size() - 1) {
                    AnalyzeEntity analyzeEntity2 = new AnalyzeEntity();
                    analyzeEntity2.setValue(analyzeEntity.getValue());
                    analyzeEntity2.setKey(analyzeEntity.getKey());
                    allWristDistanceData.add(analyzeEntity2);
                }
                calendar.add(Calendar.DATE, 1);

            }

        } else {
            long[] dateinMilis2 = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 1, 0, "Graph");
            AnalyzeEntity analyzeEntity = new AnalyzeEntity();
            BandDaoImpl bandDao = new BandDaoImpl(mContext);
            BandSyncDataEntity bandSyncDataEntity = bandDao.getWristDetailByDate(dateinMilis2);
            analyzeEntity.setValue((bandSyncDataEntity == null || bandSyncDataEntity.getDistance() == null) ? 0 : Float.parseFloat(bandSyncDataEntity.getDistance()));
            analyzeEntity.setKey(new SimpleDateFormat("hh").format(Calendar.getInstance().getTimeInMillis()));
            allWristDistanceData.add(analyzeEntity);

        }
        return allWristDistanceData;
    }

    public ArrayList<BandSyncDataEntity> getAllWristStepsDailyDailySport(long startDate) {
        BandDaoImpl bandDaoImpl = new BandDaoImpl(mContext);
        AutoStepsImpl autoSteps = new AutoStepsImpl(mContext);
        ArrayList<BandSyncDataEntity> baseEntities = new ArrayList<>();
        System.out.println("<<<< getting data of band by date initial : " + startDate);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startDate);
        BandSyncDataEntity bandSyncDataEntity = new BandSyncDataEntity();
        System.out.println("<<<< getting data of band by date 0000 : " + calendar.getTimeInMillis());
        long[] dateinMilis2 = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 1, 0, "Graph");
        System.out.println("<<<< getting data of band by date 1111 : " + dateinMilis2[0]);

        bandSyncDataEntity.setStepDate(new SimpleDateFormat("hh").format(calendar.getTimeInMillis()));
        BandSyncDataEntity bandSyncDataEntity12 = bandDaoImpl.getWristDetailByDate(dateinMilis2);
        bandSyncDataEntity.setSteps(String.valueOf(bandSyncDataEntity12 != null && bandSyncDataEntity12.getSteps() != null ? Integer.parseInt(bandSyncDataEntity12.getSteps()) : 0.0F));
        bandSyncDataEntity.setDistance(bandSyncDataEntity12.getDistance());
        bandSyncDataEntity.setCalories(bandSyncDataEntity12.getCalories());
        baseEntities.add(bandSyncDataEntity);
        calendar.add(Calendar.DATE, 1);
        return baseEntities;
    }


    public ArrayList<AnalyzeEntity> getAllWaterDailyDaily(long startDate) {
        WaterDaoWithTimeImpl waterDao = new WaterDaoWithTimeImpl(mContext); /// water log dao to read data from db
        ArrayList<AnalyzeEntity> allWaterIntakeData = new ArrayList<>();///final list entity which will return

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startDate);

        long[] dateinMilis2 = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 1, 0, "Graph");

        ArrayList<WaterLogsEntity.WaterEntity> glassListPerDay = waterDao.getAllWaterLogsPerDay(dateinMilis2);
        for (int i = 0; i < glassListPerDay.size(); i++) {
            WaterLogsEntity.WaterEntity waterEntity = glassListPerDay.get(i);
            AnalyzeEntity analyzeEntity = new AnalyzeEntity();
            int waterGlass = 0;
            if (waterEntity.getGlassVolume().equalsIgnoreCase("0.0")) {
                waterGlass = 0;
            } else {
                float waterVolume = Float.parseFloat(waterEntity.getWaterVolume());
                float waterGlassVolume = Float.parseFloat(waterEntity.getGlassVolume());
                waterGlass = (int) (waterVolume / waterGlassVolume);
                MyLogger.println("<<<< getting getAllWaterDailyDaily 1: " + waterGlassVolume + " end date : " + waterVolume + "=======" + waterGlass);
            }
            analyzeEntity.setValue(waterGlass);
            MyLogger.println("<<<< getting getAllWaterDailyDaily 2: " + waterEntity.getTime() + "======" + calendar.getTimeInMillis());
            analyzeEntity.setKey(new SimpleDateFormat("hh:mm").format(Long.parseLong(waterEntity.getTime())));
            allWaterIntakeData.add(analyzeEntity);
            MyLogger.println("<<<< getting getAllWaterDailyDaily 3: " + dateinMilis2[0] + " end date : " + dateinMilis2[1] + " << == >> " + allWaterIntakeData.size());

        }

        Collections.sort(allWaterIntakeData, new Comparator<AnalyzeEntity>() {
            @Override
            public int compare(AnalyzeEntity analyzeEntity, AnalyzeEntity other) {
                return analyzeEntity.getKey().compareTo(other.getKey());
            }
        });

        return allWaterIntakeData;
    }

    public ArrayList<AnalyzeEntity> getAllGreenTeaDailyDaily(long startDate) {
        GreenTeaDaoWithTimeImple greenDao = new GreenTeaDaoWithTimeImple(mContext); /// green tea log dao to read data from db
        ArrayList<AnalyzeEntity> allWaterIntakeData = new ArrayList<>();///final list entity which will return

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startDate);
        long[] dateinMilis2 = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 1, 0, "Graph");
        ArrayList<GreenEntity> glassListPerDay = greenDao.getAllGreenLogsPerDay(dateinMilis2);
        for (int i = 0; i < glassListPerDay.size(); i++) {
            GreenEntity greenEntity = glassListPerDay.get(i);
            AnalyzeEntity analyzeEntity = new AnalyzeEntity();
            int waterGlass = 0;
            // Only the exact text "0.0" counts as a zero cup size and skips the division below.
            // As for coffee, the per-day log read puts the tea volume in getCupVolume and the cup
            // size in getGreenTeaVolume.
            if (greenEntity.getGreenTeaVolume().equalsIgnoreCase("0.0")) {
                waterGlass = 0;
            } else {
                float waterVolume = Float.parseFloat(greenEntity.getCupVolume());
                float waterGlassVolume = Float.parseFloat(greenEntity.getGreenTeaVolume());
                waterGlass = (int) (waterVolume / waterGlassVolume);
                MyLogger.println("<<<< getting getAllWaterDailyDaily 1: " + waterGlassVolume + " end date : " + waterVolume + "=======" + waterGlass);

            }
            analyzeEntity.setValue(waterGlass);
            MyLogger.println("<<<< getting getAllWaterDailyDaily 2: " + greenEntity.getTime() + "======" + calendar.getTimeInMillis());
            analyzeEntity.setKey(new SimpleDateFormat("hh:mm").format(Long.parseLong(greenEntity.getTime())));
            allWaterIntakeData.add(analyzeEntity);
            MyLogger.println("<<<< getting getAllWaterDailyDaily 3: " + dateinMilis2[0] + " end date : " + dateinMilis2[1] + " << == >> " + allWaterIntakeData.size());

        }

        Collections.sort(allWaterIntakeData, new Comparator<AnalyzeEntity>() {
            @Override
            public int compare(AnalyzeEntity analyzeEntity, AnalyzeEntity other) {
                return analyzeEntity.getKey().compareTo(other.getKey());
            }
        });

        return allWaterIntakeData;
    }

    public ArrayList<AnalyzeEntity> getAllCoffeeDailyDaily(long startDate) {
        CoffeeDaoWithTimeImle COFFEEDao = new CoffeeDaoWithTimeImle(mContext); /// coffee log dao to read data from db
        ArrayList<AnalyzeEntity> allWaterIntakeData = new ArrayList<>();///final list entity which will return

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startDate);
        long[] dateinMilis2 = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 1, 0, "Graph");
        ArrayList<CoffeeEntity> glassListPerDay = COFFEEDao.getAllCoffeeLogsPerDay(dateinMilis2);
        for (int i = 0; i < glassListPerDay.size(); i++) {
            CoffeeEntity COFFEEEntity = glassListPerDay.get(i);
            AnalyzeEntity analyzeEntity = new AnalyzeEntity();
            int waterGlass = 0;
            if (COFFEEEntity.getGreenTeaVolume().equalsIgnoreCase("0.0")) {
                waterGlass = 0;
            } else {
                float waterVolume = Float.parseFloat(COFFEEEntity.getCupVolume());
                float waterGlassVolume = Float.parseFloat(COFFEEEntity.getGreenTeaVolume());
                waterGlass = (int) (waterVolume / waterGlassVolume);
                MyLogger.println("<<<< getting getAllCoffeeDailyDaily 1: " + waterGlassVolume + " end date : " + waterVolume + "=======" + waterGlass);

            }
            analyzeEntity.setValue(waterGlass);
            MyLogger.println("<<<< getting getAllCoffeeDailyDaily 2: " + COFFEEEntity.getTime() + "======" + calendar.getTimeInMillis());
            analyzeEntity.setKey(new SimpleDateFormat("hh:mm").format(Long.parseLong(COFFEEEntity.getTime())));
            allWaterIntakeData.add(analyzeEntity);
            MyLogger.println("<<<< getting getAllCoffeeDailyDaily 3: " + dateinMilis2[0] + " end date : " + dateinMilis2[1] + " << == >> " + allWaterIntakeData.size());

        }

        Collections.sort(allWaterIntakeData, new Comparator<AnalyzeEntity>() {
            @Override
            public int compare(AnalyzeEntity analyzeEntity, AnalyzeEntity other) {
                return analyzeEntity.getKey().compareTo(other.getKey());
            }
        });

        return allWaterIntakeData;
    }

    public ArrayList<AnalyzeEntity> getAllWaterDaily(long initialDate) {
        WaterDaoImpl waterDao = new WaterDaoImpl(mContext);
        ArrayList<AnalyzeEntity> result = new ArrayList<ModuleAnalyzer.AnalyzeEntity>();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(initialDate);

        for (int i = 1; i <= 7; i++) {
            AnalyzeEntity entity = new AnalyzeEntity(); // create new object for key n value.
            long dates[] = MevoCalendar2.getInitialTime(
                    cal.getTimeInMillis(), 1, 0, "Graph");
            MyLogger.println("<<<< getting getAllWaterDaily 0000 : "+dates[0] + " end date : "+dates[1]);

            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM");

            entity.setKey(dateFormat.format(cal.getTimeInMillis()));

            WaterLogsEntity.WaterEntity entity1 = waterDao.getAllWaterLogs(dates);
            try {
                int totalCount=0;
                if(entity1.getGlassVolume().equalsIgnoreCase("0.0"))
                {
                    totalCount=0;
                }else {

                    float totalWaterLogged = Float.parseFloat(entity1.getWaterVolume()); // total water logged
                    float glassVolume = Float.parseFloat(entity1.getGlassVolume());// glass volume
                    int totalGlass = (int)(totalWaterLogged / glassVolume);
                    totalCount = totalGlass;
                    MyLogger.println("<<<< getting getAllWaterDaily aaaaa : " + glassVolume + " end date : " + totalWaterLogged+"======="+totalGlass);

                }
                entity.setValue(totalCount); // get total glass logged for a day
                result.add(entity);
                MyLogger.println("<<<< getting getAllWaterDaily 1111 : " + dates[0]
                        + " end date : " + dates[1]
                        + " << == >> "
                        + entity1.toString());
            } catch (Exception e) {
                entity.setValue(0);
                result.add(entity);
                MyLogger.println("<<<< getting getAllWaterDaily 1111 e : " + dates[0]
                        + " end date : " + dates[1]
                        + " << == >> "
                        + e);
            }

            Collections.sort(result, new Comparator<AnalyzeEntity>() {
                @Override
                public int compare(AnalyzeEntity coordinate,
                                   AnalyzeEntity coordinate2) {

                    return coordinate.getKey().compareTo(coordinate2.getKey());
                }
            });
            cal.add(Calendar.DAY_OF_MONTH, -1); // go back one day
        }

        return result;
    }

    public ArrayList<AnalyzeEntity> getAllTeaDaily(long initialDate) {
        GreenTeaDaoImpl greenTeaDao = new GreenTeaDaoImpl(mContext);
        ArrayList<AnalyzeEntity> result = new ArrayList<ModuleAnalyzer.AnalyzeEntity>();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(initialDate);
        for (int i = 1; i <= 7; i++) {
            AnalyzeEntity entity = new AnalyzeEntity();
            long dates[] = MevoCalendar2.getInitialTime(cal.getTimeInMillis(), 1, 0, "Graph");
            MyLogger.println("<<<< getting tea daily 0000 : "+dates[0] + " end date : "+dates[1]);

            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM");
            entity.setKey(dateFormat.format(cal.getTimeInMillis()));
            GreenEntity entity1 = greenTeaDao.getAllGreenLogs(dates);

            if(entity1==null || entity1.getGreenTeaVolume()==null)
            {
                entity.setValue(0);
            }else {
                int totalCount = 0;

                if (entity1.getCupVolume().equalsIgnoreCase("0")) {
                    totalCount = 0;
                } else {
                    float totalTeaLogged = Float.parseFloat(entity1.getGreenTeaVolume());// total green tea logged
                    float cupVolume = Float.parseFloat(entity1.getCupVolume());
                    int totalCup = (int) (totalTeaLogged / cupVolume);
                    totalCount = totalCup;
                    MyLogger.println("<<<< getting getAllWaterDaily aaaaa : " + cupVolume + " end date : " + totalTeaLogged + "=======" + totalCup);

                }
                entity.setValue(totalCount); // get total cups logged for a day
            }

            result.add(entity);

            Collections.sort(result, new Comparator<AnalyzeEntity>() {
                @Override
                public int compare(AnalyzeEntity coordinate,
                                   AnalyzeEntity coordinate2) {

                    return coordinate.getKey().compareTo(coordinate2.getKey());
                }
            });
            cal.add(Calendar.DAY_OF_MONTH, -1); // go back one day
        }
        return result;


    }
    public ArrayList<AnalyzeEntity> getAllCoffeeDaily(long initialDate) {
        CoffeeDaoImpl coffeeDao = new CoffeeDaoImpl(mContext);
        ArrayList<AnalyzeEntity> result = new ArrayList<AnalyzeEntity>();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(initialDate);
        for (int i = 1; i <= 7; i++) {
            AnalyzeEntity entity = new AnalyzeEntity();
            long dates[] = MevoCalendar2.getInitialTime(cal.getTimeInMillis(), 1, 0, "Graph");
            MyLogger.println("<<<< getting tea daily 0000 : "+dates[0] + " end date : "+dates[1]);

            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM");
            entity.setKey(dateFormat.format(cal.getTimeInMillis()));
            CoffeeEntity entity1 = coffeeDao.getAllCoffeeLogs(dates);

            if(entity1==null || entity1.getGreenTeaVolume()==null)
            {
                entity.setValue(0);
            }else {
                int totalCount = 0;

                if (entity1.getCupVolume().equalsIgnoreCase("0")) {
                    totalCount = 0;
                } else {
                    float totalTeaLogged = Float.parseFloat(entity1.getGreenTeaVolume());
                    float cupVolume = Float.parseFloat(entity1.getCupVolume());
                    int totalCup = (int) (totalTeaLogged / cupVolume);
                    totalCount = totalCup;
                    MyLogger.println("<<<< getting getAllWaterDaily aaaaa : " + cupVolume + " end date : " + totalTeaLogged + "=======" + totalCup);

                }
                entity.setValue(totalCount); // get total cups logged for a day
            }

            result.add(entity);

            Collections.sort(result, new Comparator<AnalyzeEntity>() {
                @Override
                public int compare(AnalyzeEntity coordinate,
                                   AnalyzeEntity coordinate2) {

                    return coordinate.getKey().compareTo(coordinate2.getKey());
                }
            });
            cal.add(Calendar.DAY_OF_MONTH, -1); // go back one day
        }
        return result;


    }
    public ArrayList<AnalyzeEntity> getAllTrackerWeekly(long initialDate) {
        WaterDaoImpl waterDao = new WaterDaoImpl(mContext);
        ArrayList<AnalyzeEntity> result = new ArrayList<AnalyzeEntity>();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(initialDate);
        // go back over three years from selected date
        for (int i = 0; i < 3; i++) {
            AnalyzeEntity entity = new AnalyzeEntity();
            // get the month for selected year correspondingly
            int totalWaterEntry = 0;
            long dates[] = null;
            for (int m = 0; m <= cal.get(Calendar.MONTH); m++) {

                dates = MevoCalendar2.getInitialTime(cal.getTimeInMillis(),
                        12, m, "Graph");
                WaterLogsEntity.WaterEntity entity1 = waterDao.getAllWaterLogs(dates);
                try {
                    MyLogger.println("<<<< adding yearly data  : " + dates[0]
                            + " end date : " + dates[1]
                            + Float.parseFloat(entity1
                            .getWaterVolume()));
                    int totalCount=0;
                    if(entity1.getGlassVolume().equalsIgnoreCase("0.0"))
                    {
                        totalCount=0;
                    }else {

                        float totalWaterLogged = Float.parseFloat(entity1.getWaterVolume()); // total water logged
                        float glassVolume = Float.parseFloat(entity1.getGlassVolume());// glass volume
                        int totalGlass = (int)(totalWaterLogged / glassVolume);
                        totalCount = totalGlass;
                        MyLogger.println("<<<< getting getAllWaterDaily aaaaa : " + glassVolume + " end date : " + totalWaterLogged+"======="+totalGlass);

                    }
                    totalWaterEntry += totalCount;
                } catch (Exception e) {
                    MyLogger.println("<<<< adding yearly data exception : " + e);
                }
            }

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
            entity.setKey(dateFormat.format(dates[0] * 1000).toUpperCase());
            entity.setValue(totalWaterEntry);
            result.add(entity);
            cal.add(Calendar.YEAR, -1); // move year to backward
        }
        Collections.sort(result, new Comparator<AnalyzeEntity>() {

            @Override
            public int compare(AnalyzeEntity coordinate,
                               AnalyzeEntity coordinate2) {
                return coordinate.getKey().compareTo(coordinate2.getKey());
            }
        });
        return result;
    }
    public ArrayList<AnalyzeEntity> getAllGreenTeaWeekly(long initialDate) {
        GreenTeaDaoImpl greenTeaDao = new GreenTeaDaoImpl(mContext);
        ArrayList<AnalyzeEntity> result = new ArrayList<ModuleAnalyzer.AnalyzeEntity>();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(initialDate);
        // go back over three years from selected date
        for (int i = 0; i < 3; i++) {
            AnalyzeEntity entity = new AnalyzeEntity();
            // get the month for selected year correspondingly
            int totalTascount = 0;
            long dates[] = null;
            for (int m = 0; m <= cal.get(Calendar.MONTH); m++) {

                dates = MevoCalendar2.getInitialTime(cal.getTimeInMillis(), 12,
                        m, "Graph");
                GreenEntity entity1 = greenTeaDao
                        .getAllGreenLogs(dates);
                try {
                    System.out.println("<<<< adding yearly data  : "
                            + Float.parseFloat(entity1
                            .getGreenTeaVolume()));
                    if(entity1.getCupVolume().equalsIgnoreCase("0"))
                    {
                        // a zero cup size adds no cups
                    }else {
                        float totalTeaLogged = Float.parseFloat(entity1.getGreenTeaVolume());// total green tea logged
                        float cupVolume = Float.parseFloat(entity1.getCupVolume());
                        int totalCup = (int) (totalTeaLogged / cupVolume);
                        totalTascount += totalCup;
                        MyLogger.println("<<<< getting getAllWaterDaily aaaaa : "+cupVolume +" end date : " + totalTeaLogged+"======="+totalCup);

                    }


                } catch (Exception e) {
                    System.out.println("<<<< adding yearly data exception : "
                            + e);
                }
            }

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
            entity.setKey(dateFormat.format(dates[0] * 1000).toUpperCase());
            entity.setValue(totalTascount);
            result.add(entity);
            cal.add(Calendar.YEAR, -1); // move year to backward
        }
        Collections.sort(result, new Comparator<AnalyzeEntity>() {

            @Override
            public int compare(AnalyzeEntity coordinate,
                               AnalyzeEntity coordinate2) {
                return coordinate.getKey().compareTo(coordinate2.getKey());
            }
        });
        return result;
    }
    public ArrayList<AnalyzeEntity> getAllCoffeeWeekly(long initialDate) {
        CoffeeDaoImpl coffeeDao = new CoffeeDaoImpl(mContext);
        ArrayList<AnalyzeEntity> result = new ArrayList<ModuleAnalyzer.AnalyzeEntity>();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(initialDate);
        // go back over three years from selected date
        for (int i = 0; i < 3; i++) {
            AnalyzeEntity entity = new AnalyzeEntity();
            // get the month for selected year correspondingly
            int totalTascount = 0;
            long dates[] = null;
            for (int m = 0; m <= cal.get(Calendar.MONTH); m++) {

                dates = MevoCalendar2.getInitialTime(cal.getTimeInMillis(), 12,
                        m, "Graph");
                CoffeeEntity entity1 = coffeeDao
                        .getAllCoffeeLogs(dates);
                try {
                    System.out.println("<<<< adding yearly data  : "
                            + Float.parseFloat(entity1
                            .getGreenTeaVolume()));
                    if(entity1.getCupVolume().equalsIgnoreCase("0"))
                    {
                        // a zero cup size adds no cups
                    }else {
                        float totalTeaLogged = Float.parseFloat(entity1.getGreenTeaVolume());
                        float cupVolume = Float.parseFloat(entity1.getCupVolume());
                        int totalCup = (int) (totalTeaLogged / cupVolume);
                        totalTascount += totalCup;
                        MyLogger.println("<<<< getting getAllWaterDaily aaaaa : "+cupVolume +" end date : " + totalTeaLogged+"======="+totalCup);

                    }


                } catch (Exception e) {
                    System.out.println("<<<< adding yearly data exception : "
                            + e);
                }
            }

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
            entity.setKey(dateFormat.format(dates[0] * 1000).toUpperCase());
            entity.setValue(totalTascount);
            result.add(entity);
            cal.add(Calendar.YEAR, -1); // move year to backward
        }
        Collections.sort(result, new Comparator<AnalyzeEntity>() {

            @Override
            public int compare(AnalyzeEntity coordinate,
                               AnalyzeEntity coordinate2) {
                return coordinate.getKey().compareTo(coordinate2.getKey());
            }
        });
        return result;
    }
    public ArrayList<AnalyzeEntity> getAllTrackerYearly(long initialDate) {
        WaterDaoImpl waterDao = new WaterDaoImpl(mContext);
        ArrayList<AnalyzeEntity> result = new ArrayList<AnalyzeEntity>();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(initialDate);
        for (int i = 0; i <= cal.get(Calendar.MONTH); i++) {
            AnalyzeEntity entity = new AnalyzeEntity();
            long dates[] = MevoCalendar2.getInitialTime(cal.getTimeInMillis(),
                    12, i, "Graph");
            SimpleDateFormat dateFormat = new SimpleDateFormat("MMM");
            entity.setKey(dateFormat.format(dates[0] * 1000).toUpperCase());
            WaterLogsEntity.WaterEntity entity1 = waterDao.getAllWaterLogs(dates);
            try {

                MyLogger.println("<<<< adding yearly data  : " + dates[0]
                        + " end date : " + dates[1]
                        + Float.parseFloat(entity1.getWaterVolume()));
                int totalCount=0;
                if(entity1.getGlassVolume().equalsIgnoreCase("0.0"))
                {
                    totalCount=0;
                }else {

                    float totalWaterLogged = Float.parseFloat(entity1.getWaterVolume()); // total water logged
                    float glassVolume = Float.parseFloat(entity1.getGlassVolume());// glass volume
                    int totalGlass = (int)(totalWaterLogged / glassVolume);
                    totalCount = totalGlass;
                    MyLogger.println("<<<< getting getAllWaterDaily aaaaa : " + glassVolume + " end date : " + totalWaterLogged+"======="+totalGlass);

                }

                entity.setValue(totalCount); // get total glass logged for a month

            } catch (Exception e) {
                MyLogger.println("<<<< adding yearly data exception : " + e);
                entity.setValue(0);
            }

            result.add(entity);
        }
        Collections.sort(result, new Comparator<AnalyzeEntity>() {

            @Override
            public int compare(AnalyzeEntity coordinate,
                               AnalyzeEntity coordinate2) {
                return coordinate.getKey().compareTo(coordinate2.getKey());
            }
        });
        return result;
    }
    public ArrayList<AnalyzeEntity> getAllGreenTeaYearly(long initialDate) {
        GreenTeaDaoImpl greenTeaDao = new GreenTeaDaoImpl(mContext);
        ArrayList<AnalyzeEntity> result = new ArrayList<ModuleAnalyzer.AnalyzeEntity>();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(initialDate);


        for (int i = 0; i <= cal.get(Calendar.MONTH); i++) {
            AnalyzeEntity entity = new AnalyzeEntity();
            long dates[] = MevoCalendar2.getInitialTime(cal.getTimeInMillis(),
                    12, i, "Graph");
            SimpleDateFormat dateFormat = new SimpleDateFormat("MMM");
            entity.setKey(dateFormat.format(dates[0] * 1000).toUpperCase());
            GreenEntity entity1 = greenTeaDao.getAllGreenLogs(dates);

            try {

                System.out.println("<<<< adding yearly data  : "
                        + Float.parseFloat(entity1.getGreenTeaVolume()));
                int totalTascount;
                if(entity1.getCupVolume().equalsIgnoreCase("0"))
                {
                    totalTascount=0;
                }else {
                    float totalTeaLogged = Float.parseFloat(entity1.getGreenTeaVolume());// total green tea logged
                    float cupVolume = Float.parseFloat(entity1.getCupVolume());
                    int totalCup = (int) (totalTeaLogged / cupVolume);
                    totalTascount = totalCup;
                    MyLogger.println("<<<< getting getAllWaterDaily aaaaa : "+cupVolume +" end date : " + totalTeaLogged+"======="+totalCup);

                }

                entity.setValue(totalTascount); // get total cups logged for a month

            } catch (Exception e) {
                System.out.println("<<<< adding yearly data exception : " + e);
                entity.setValue(0);
            }
            result.add(entity);
        }
        Collections.sort(result, new Comparator<AnalyzeEntity>() {

            @Override
            public int compare(AnalyzeEntity coordinate,
                               AnalyzeEntity coordinate2) {
                return coordinate.getKey().compareTo(coordinate2.getKey());
            }
        });
        return result;
    }
    public ArrayList<AnalyzeEntity> getAllCoffeeYearly(long initialDate) {
        CoffeeDaoImpl coffeeDao = new CoffeeDaoImpl(mContext);
        ArrayList<AnalyzeEntity> result = new ArrayList<AnalyzeEntity>();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(initialDate);


        for (int i = 0; i <= cal.get(Calendar.MONTH); i++) {
            AnalyzeEntity entity = new AnalyzeEntity();
            long dates[] = MevoCalendar2.getInitialTime(cal.getTimeInMillis(),
                    12, i, "Graph");
            SimpleDateFormat dateFormat = new SimpleDateFormat("MMM");
            entity.setKey(dateFormat.format(dates[0] * 1000).toUpperCase());
            CoffeeEntity entity1 = coffeeDao.getAllCoffeeLogs(dates);

            try {

                System.out.println("<<<< adding yearly data  : "
                        + Float.parseFloat(entity1.getGreenTeaVolume()));
                int totalTascount;
                if(entity1.getCupVolume().equalsIgnoreCase("0"))
                {
                    totalTascount=0;
                }else {
                    float totalTeaLogged = Float.parseFloat(entity1.getGreenTeaVolume());
                    float cupVolume = Float.parseFloat(entity1.getCupVolume());
                    int totalCup = (int) (totalTeaLogged / cupVolume);
                    totalTascount = totalCup;
                    MyLogger.println("<<<< getting getAllWaterDaily aaaaa : "+cupVolume +" end date : " + totalTeaLogged+"======="+totalCup);

                }

                entity.setValue(totalTascount); // get total cups logged for a month

            } catch (Exception e) {
                System.out.println("<<<< adding yearly data exception : " + e);
                entity.setValue(0);
            }
            result.add(entity);
        }
        Collections.sort(result, new Comparator<AnalyzeEntity>() {

            @Override
            public int compare(AnalyzeEntity coordinate,
                               AnalyzeEntity coordinate2) {
                return coordinate.getKey().compareTo(coordinate2.getKey());
            }
        });
        return result;
    }

    public ArrayList<AnalyzeEntity> getAllWristBPDaily(long initialDate) {
        BandHeartDaoImpl bandHeartDao = new BandHeartDaoImpl(mContext);
        ArrayList<AnalyzeEntity> result = new ArrayList<ModuleAnalyzer.AnalyzeEntity>();


        System.out.println("<<<< getting data of band by date initial : "+initialDate);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(initialDate);
        System.out.println("<<<< getting data of band by date 0000 : "+ cal.getTimeInMillis());
        long dates[] = MevoCalendar2.getInitialTime(cal.getTimeInMillis(),
                1, 0, "Graph");
        System.out.println("<<<< getting data of band by date 1111 : "+dates[0]);
        ArrayList<BandBPEntity> bandBPEntity = bandHeartDao.getBpDataByDate(dates);

     if(bandBPEntity.size()>0){
         Long reference_start = cal.getTimeInMillis();
         float referecevalue=0;
      for (BandBPEntity  bandBPEntities: bandBPEntity) {
             AnalyzeEntity entity = new AnalyzeEntity();

             if (bandBPEntities != null)
                 referecevalue = Integer.parseInt(bandBPEntities.getBphigh());
             SimpleDateFormat dateFormat = new SimpleDateFormat("hh");
             entity.setKey(dateFormat.format(reference_start));
             // one hour earlier for the next entry
             reference_start = reference_start - Long.valueOf(3600000);
             entity.setValue(referecevalue);
             result.add(entity);

         }
     }
        Collections.sort(result, new Comparator<AnalyzeEntity>() {

            @Override
            public int compare(AnalyzeEntity coordinate,
                               AnalyzeEntity coordinate2) {
                return coordinate.getKey().compareTo(coordinate2.getKey());
            }
        });

        return result;
    }

    public ArrayList<AnalyzeEntity> getAllWristBPDailyNew(long date) {

        BandHeartDaoImpl bandHeartDao = new BandHeartDaoImpl(mContext);
        ArrayList<AnalyzeEntity> analyzeEntityArrayList = new ArrayList<>();

        System.out.println("<<<< getting data of band by date initial : " + date);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(date);
        System.out.println("<<<< getting data of band by date 0000 : " + c.getTimeInMillis());
        long[] unixTime = MevoCalendar2.getInitialTime(c.getTimeInMillis(), 1, 0, "Graph");
        System.out.println("<<<< getting data of band by date 1111 : " + unixTime[0]);

        ArrayList<BandBPEntity> list = bandHeartDao.getBpDataByDate(unixTime);

        if (list.size() > 0) {


            String prevStr = "0";
            String[] time;

            // Holds the first reading of the hour group currently being averaged
            AnalyzeEntity analyzeEntity = new AnalyzeEntity();

            if (list.size() > 0) {

                String timeStr = "";
                try {
                    // These band types store milliseconds, the others seconds
                    if (Util.getBandType(mContext) == AppConstants.SYNERGYBAND || Util.getBandType(mContext) == AppConstants.DIGILINK || Util.getBandType(mContext) == AppConstants.CRPBLE
                            || Util.getBandType(mContext) == AppConstants.HBAND || Util.getBandType(mContext) == AppConstants.RUNWX1) {
                        timeStr = new SimpleDateFormat("hh:mm").format(Long.parseLong(list.get(0).getBptime()));
                    } else {
                        timeStr = new SimpleDateFormat("hh:mm").format(Long.parseLong(list.get(0).getBptime()) * 1000L);
                    }

                } catch (Exception e) {
                    timeStr = new SimpleDateFormat("hh:mm").format(System.currentTimeMillis());
                }

                time = timeStr.split(":");
                prevStr = time[0];
                analyzeEntity.setKey(time[0]);
                analyzeEntity.setValue(Float.parseFloat(list.get(0).getBphigh()));


                if (list.size() == 1) {

                    AnalyzeEntity aEntity = new AnalyzeEntity();
                    aEntity.setValue(analyzeEntity.getValue());
                    aEntity.setKey(analyzeEntity.getKey());

                    MyLogger.println("daily>>>>>>daily>>>data>>1>>" + aEntity.getValue() + "==else=" + aEntity.getKey() + "====size=" + list.size());

                    analyzeEntityArrayList.add(aEntity);
                }

            }

            int diastolicValue = 0;

            int totalCount = 0;
            int avg = 0;

            for (int pos = 1; pos < list.size(); pos++) {

                AnalyzeEntity aEntity = new AnalyzeEntity();

                String currString = "";
                try {
                    if (Util.getBandType(mContext) == AppConstants.SYNERGYBAND || Util.getBandType(mContext) == AppConstants.DIGILINK || Util.getBandType(mContext) == AppConstants.CRPBLE
                            || Util.getBandType(mContext) == AppConstants.HBAND || Util.getBandType(mContext) == AppConstants.RUNWX1) {
                        currString = new SimpleDateFormat("hh:mm").format(Long.parseLong(list.get(pos).getBptime()));
                    } else {
                        currString = new SimpleDateFormat("hh:mm").format(Long.parseLong(list.get(pos).getBptime()) * 1000L);
                    }

                } catch (Exception e) {
                    currString = new SimpleDateFormat("hh:mm").format(System.currentTimeMillis());
                }

                time = currString.split(":");
                currString = time[0];

                MyLogger.println("daily==============1====" + prevStr + "===" + currString + "====" + pos);

                if (prevStr.equalsIgnoreCase(currString)) {

                    MyLogger.println("daily==============2====" + prevStr + "=if==" + currString + "====" + pos);

                    diastolicValue = diastolicValue + Integer.parseInt(list.get(pos).getBphigh());

                    totalCount = totalCount + 1;

                } else {

                    // Close the previous hour group, including its first reading
                    diastolicValue = (int) (diastolicValue + analyzeEntity.getValue());
                    totalCount = totalCount + 1;

                    if (totalCount != 0)
                        avg = diastolicValue / totalCount;

                    aEntity.setValue(avg);
                    aEntity.setKey(analyzeEntity.getKey());
                    analyzeEntityArrayList.add(aEntity);

                    String curtime1;
                    try {
                        if (Util.getBandType(mContext) == AppConstants.SYNERGYBAND || Util.getBandType(mContext) == AppConstants.DIGILINK || Util.getBandType(mContext) == AppConstants.CRPBLE
                                || Util.getBandType(mContext) == AppConstants.HBAND || Util.getBandType(mContext) == AppConstants.RUNWX1) {
                            curtime1 = new SimpleDateFormat("hh:mm").format(Long.parseLong(list.get(pos).getBptime()));
                        } else {
                            curtime1 = new SimpleDateFormat("hh:mm").format(Long.parseLong(list.get(pos).getBptime()) * 1000L);
                        }

                    } catch (Exception e) {
                        curtime1 = new SimpleDateFormat("hh:mm").format(System.currentTimeMillis());
                    }

                    time = curtime1.split(":");

                    prevStr = time[0];

                    analyzeEntity.setKey(time[0]);
                    analyzeEntity.setValue(Float.parseFloat(list.get(pos).getBphigh()));

                    diastolicValue = 0;
                    totalCount = 0;
                }

                if (pos == list.size() - 1) {

                    diastolicValue = (int) (diastolicValue + analyzeEntity.getValue());
                    totalCount = totalCount + 1;

                    if (totalCount != 0)
                        avg = diastolicValue / totalCount;

                    AnalyzeEntity aEntity1 = new AnalyzeEntity();
                    aEntity1.setValue(avg);
                    aEntity1.setKey(analyzeEntity.getKey());

                    analyzeEntityArrayList.add(aEntity1);
                }
            }
        }

        return analyzeEntityArrayList;
    }

    public ArrayList<AnalyzeEntity> getAllWristBloodOxygenDailyNew(long date) {
        BandHeartDaoImpl bandHeartDao = new BandHeartDaoImpl(mContext);
        ArrayList<AnalyzeEntity> analyzeEntityArrayList = new ArrayList<>();

        System.out.println("<<<< getting data of band by date initial : " + date);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(date);
        System.out.println("<<<< getting data of band by date 0000 : " + c.getTimeInMillis());
        long[] unixTime = MevoCalendar2.getInitialTime(c.getTimeInMillis(), 1, 0, "Graph");
        System.out.println("<<<< getting data of band by date 1111 : " + unixTime[0]);

        ArrayList<BandBloodOxygenModel> list = bandHeartDao.getBloodOxygenByDate(unixTime);

        if (list.size() > 0) {
            String prevStr = "0";
            String[] time;

            // Holds the first reading of the hour group currently being averaged
            AnalyzeEntity analyzeEntity = new AnalyzeEntity();

            if (list.size() > 0) {

                String timeStr = "";
                try {
                    timeStr = new SimpleDateFormat("hh:mm").format(Long.parseLong(list.get(0).getTime()));
                } catch (Exception e) {
                    timeStr = new SimpleDateFormat("hh:mm").format(System.currentTimeMillis());
                }

                time = timeStr.split(":");
                prevStr = time[0];
                analyzeEntity.setKey(time[0]);
                analyzeEntity.setValue(Float.parseFloat(list.get(0).getBloodOxygen()));


                if (list.size() == 1) {

                    AnalyzeEntity aEntity = new AnalyzeEntity();
                    aEntity.setValue(analyzeEntity.getValue());
                    aEntity.setKey(analyzeEntity.getKey());

                    MyLogger.println("daily>>>>>>daily>>>data>>1>>" + aEntity.getValue() + "==else=" + aEntity.getKey() + "====size=" + list.size());

                    analyzeEntityArrayList.add(aEntity);
                }

            }

            int diastolicValue = 0;

            int totalCount = 0;
            int avg = 0;

            for (int pos = 1; pos < list.size(); pos++) {

                AnalyzeEntity aEntity = new AnalyzeEntity();

                String currString = "";
                try {
                    currString = new SimpleDateFormat("hh:mm").format(Long.parseLong(list.get(pos).getTime()));

                } catch (Exception e) {
                    currString = new SimpleDateFormat("hh:mm").format(System.currentTimeMillis());
                }

                time = currString.split(":");
                currString = time[0];

                MyLogger.println("daily==============1====" + prevStr + "===" + currString + "====" + pos);

                if (prevStr.equalsIgnoreCase(currString)) {

                    diastolicValue = diastolicValue + Integer.parseInt(list.get(pos).getBloodOxygen());

                    totalCount = totalCount + 1;

                } else {

                    // Close the previous hour group, including its first reading
                    diastolicValue = diastolicValue + (int) analyzeEntity.getValue();
                    totalCount = totalCount + 1;

                    if (totalCount != 0)
                        avg = diastolicValue / totalCount;

                    aEntity.setValue(avg);
                    aEntity.setKey(analyzeEntity.getKey());
                    analyzeEntityArrayList.add(aEntity);

                    String curtime1 = "";
                    try {
                        curtime1 = new SimpleDateFormat("hh:mm").format(Long.parseLong(list.get(pos).getTime()));
                    } catch (Exception e) {
                        curtime1 = new SimpleDateFormat("hh:mm").format(System.currentTimeMillis());
                    }

                    time = curtime1.split(":");

                    prevStr = time[0];

                    analyzeEntity.setKey(time[0]);
                    analyzeEntity.setValue(Float.parseFloat(list.get(pos).getBloodOxygen()));

                    diastolicValue = 0;
                    totalCount = 0;
                }

                if (pos == list.size() - 1) {

                    diastolicValue = diastolicValue + (int) analyzeEntity.getValue();
                    totalCount = totalCount + 1;

                    if (totalCount != 0)
                        avg = diastolicValue / totalCount;

                    AnalyzeEntity aEntity1 = new AnalyzeEntity();
                    aEntity1.setValue(avg);
                    aEntity1.setKey(analyzeEntity.getKey());

                    analyzeEntityArrayList.add(aEntity1);
                }
            }
        }

        return analyzeEntityArrayList;

    }

    public ArrayList<AnalyzeEntity> getAllWristBPWeekly(long date) {
        BandHeartDaoImpl bandHeartDao = new BandHeartDaoImpl(mContext);
        ArrayList<AnalyzeEntity> analyzeEntityArrayList = new ArrayList<>();

        System.out.println("<<<< getting data of band by date initial : " + date);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(date);
        for (int i = 1; i <= 7; i++) {
            AnalyzeEntity analyzeEntity = new AnalyzeEntity();
            System.out.println("<<<< getting data of band by date 0000 : " + c.getTimeInMillis());
            long[] unixTime = MevoCalendar2.getInitialTime(c.getTimeInMillis(), 1, 0, "Graph");
            System.out.println("<<<< getting data of band by date 1111 : " + unixTime[0]);


            analyzeEntity.setKey(new java.text.SimpleDateFormat("dd/MM").format(c.getTimeInMillis()));

            AppHalfHourBpData bpData = bandHeartDao.getBPDataByDay(unixTime);
            float hrValue = 0;
            if (bpData != null && bpData.getHighValue() != 0) {
                hrValue = bpData.getHighValue();
            }
            analyzeEntity.setValue(hrValue);
            analyzeEntityArrayList.add(analyzeEntity);

            c.add(Calendar.DAY_OF_MONTH, -1);
        }

        Collections.sort(analyzeEntityArrayList, new Comparator<AnalyzeEntity>() {
            SimpleDateFormat f = new SimpleDateFormat("dd/MM");

            @Override
            public int compare(AnalyzeEntity o1, AnalyzeEntity o2) {
                try {
                    return f.parse(o1.getKey()).compareTo(f.parse(o2.getKey()));
                } catch (ParseException e) {
                    e.printStackTrace();
                    return 0;
                }
            }
        });

        return analyzeEntityArrayList;
    }

    public ArrayList<AnalyzeEntity> getAllWristBloodOxygenWeekly(long date) {
        BandHeartDaoImpl bandHeartDao = new BandHeartDaoImpl(mContext);
        ArrayList<AnalyzeEntity> analyzeEntityArrayList = new ArrayList<>();

        System.out.println("<<<< getting data of band by date initial : " + date);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(date);
        for (int i = 1; i <= 7; i++) {
            AnalyzeEntity analyzeEntity = new AnalyzeEntity();
            System.out.println("<<<< getting data of band by date 0000 : " + c.getTimeInMillis());
            long[] unixTime = MevoCalendar2.getInitialTime(c.getTimeInMillis(), 1, 0, "Graph");
            System.out.println("<<<< getting data of band by date 1111 : " + unixTime[0]);

            analyzeEntity.setKey(new java.text.SimpleDateFormat("dd/MM").format(c.getTimeInMillis()));

            BandBloodOxygenModel bpData = bandHeartDao.getBloodOxygenDataByDay(unixTime);
            float hrValue = 0;
            if (bpData != null && Integer.parseInt(bpData.getBloodOxygen()) != 0) {
                hrValue = Float.parseFloat(bpData.getBloodOxygen());
            }
            analyzeEntity.setValue(hrValue);
            analyzeEntityArrayList.add(analyzeEntity);

            c.add(Calendar.DAY_OF_MONTH, -1);
        }

        Collections.sort(analyzeEntityArrayList, new Comparator<AnalyzeEntity>() {
            SimpleDateFormat f = new SimpleDateFormat("dd/MM");

            @Override
            public int compare(AnalyzeEntity o1, AnalyzeEntity o2) {
                try {
                    return f.parse(o1.getKey()).compareTo(f.parse(o2.getKey()));
                } catch (ParseException e) {
                    e.printStackTrace();
                    return 0;
                }
            }
        });

        return analyzeEntityArrayList;
    }

    public ArrayList<AnalyzeEntity> getAllWristBPMonth(long date) {
        BandHeartDaoImpl bandHeartDao = new BandHeartDaoImpl(mContext);
        ArrayList<AnalyzeEntity> analyzeEntityArrayList = new ArrayList<>();

        System.out.println("<<<< getting data of band by date initial : " + date);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(date);
        for (int i = 0; i <= c.get(Calendar.MONTH); i++) {
            AnalyzeEntity analyzeEntity = new AnalyzeEntity();
            System.out.println("<<<< getting data of band by date 0000 : " + c.getTimeInMillis());
            long[] unixTime = MevoCalendar2.getInitialTime(c.getTimeInMillis(), 12, i, "Graph");
            System.out.println("<<<< getting data of band by date 1111 : " + unixTime[0]);
            analyzeEntity.setKey(new java.text.SimpleDateFormat("MMM").format(unixTime[0] * 1000L).toUpperCase());
            AppHalfHourBpData bpData = bandHeartDao.getBPDataByDay(unixTime);
            float hrValue = 0;
            if (bpData != null && bpData.getHighValue() != 0) {
                hrValue = bpData.getHighValue();
            }
            analyzeEntity.setValue(hrValue);
            analyzeEntityArrayList.add(analyzeEntity);
        }
        return analyzeEntityArrayList;
    }

    public ArrayList<AnalyzeEntity> getAllWristBloodOxygenMonth(long date) {
        BandHeartDaoImpl bandHeartDao = new BandHeartDaoImpl(mContext);
        ArrayList<AnalyzeEntity> analyzeEntityArrayList = new ArrayList<>();

        System.out.println("<<<< getting data of band by date initial : " + date);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(date);
        for (int i = 0; i <= c.get(Calendar.MONTH); i++) {
            AnalyzeEntity analyzeEntity = new AnalyzeEntity();
            System.out.println("<<<< getting data of band by date 0000 : " + c.getTimeInMillis());
            long[] unixTime = MevoCalendar2.getInitialTime(c.getTimeInMillis(), 12, i, "Graph");
            System.out.println("<<<< getting data of band by date 1111 : " + unixTime[0]);
            analyzeEntity.setKey(new java.text.SimpleDateFormat("MMM").format(unixTime[0] * 1000L).toUpperCase());
            BandBloodOxygenModel bpData = bandHeartDao.getBloodOxygenDataByDay(unixTime);
            float hrValue = 0;
            if (bpData != null && Integer.parseInt(bpData.getBloodOxygen()) != 0) {
                hrValue = Float.parseFloat(bpData.getBloodOxygen());
            }
            analyzeEntity.setValue(hrValue);
            analyzeEntityArrayList.add(analyzeEntity);
        }
        return analyzeEntityArrayList;
    }

    public ArrayList<AnalyzeEntity> getAllWristBPYear(long date) {
        BandHeartDaoImpl bandHeartDao = new BandHeartDaoImpl(mContext);
        ArrayList<AnalyzeEntity> analyzeEntityArrayList = new ArrayList<>();

        System.out.println("<<<< getting data of band by date initial : " + date);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(date);
        for (int j = 0; j < 3; j++) {
            AnalyzeEntity analyzeEntity = new AnalyzeEntity();
            float hrValue = 0;
            for (int i = 0; i <= c.get(Calendar.MONTH); i++) {

                System.out.println("<<<< getting data of band by date 0000 : " + c.getTimeInMillis());
                long[] unixTime = MevoCalendar2.getInitialTime(c.getTimeInMillis(), 12, i, "Graph");
                System.out.println("<<<< getting data of band by date 1111 : " + unixTime[0]);
                analyzeEntity.setKey(new java.text.SimpleDateFormat("yyyy").format(unixTime[0] * 1000L).toUpperCase());
                AppHalfHourBpData bpData = bandHeartDao.getBPDataByDay(unixTime);
                if (bpData != null && bpData.getHighValue() != 0) {
                    hrValue = bpData.getHighValue();
                }

            }
            analyzeEntity.setValue(hrValue);
            analyzeEntityArrayList.add(analyzeEntity);
            c.add(Calendar.YEAR, -1);
        }
        Collections.sort(analyzeEntityArrayList, new Comparator<AnalyzeEntity>() {
            @Override
            public int compare(AnalyzeEntity o1, AnalyzeEntity o2) {
                return o1.getKey().compareTo(o2.getKey());
            }
        });
        return analyzeEntityArrayList;
    }

    public ArrayList<AnalyzeEntity> getAllWristBloodOxgenYear(long date) {
        BandHeartDaoImpl bandHeartDao = new BandHeartDaoImpl(mContext);
        ArrayList<AnalyzeEntity> analyzeEntityArrayList = new ArrayList<>();

        System.out.println("<<<< getting data of band by date initial : " + date);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(date);
        for (int j = 0; j < 3; j++) {
            AnalyzeEntity analyzeEntity = new AnalyzeEntity();
            float hrValue = 0;
            for (int i = 0; i <= c.get(Calendar.MONTH); i++) {

                System.out.println("<<<< getting data of band by date 0000 : " + c.getTimeInMillis());
                long[] unixTime = MevoCalendar2.getInitialTime(c.getTimeInMillis(), 12, i, "Graph");
                System.out.println("<<<< getting data of band by date 1111 : " + unixTime[0]);
                analyzeEntity.setKey(new java.text.SimpleDateFormat("yyyy").format(unixTime[0] * 1000L).toUpperCase());
                BandBloodOxygenModel bpData = bandHeartDao.getBloodOxygenDataByDay(unixTime);
                if (bpData != null && Integer.parseInt(bpData.getBloodOxygen()) != 0) {
                    hrValue = Float.parseFloat(bpData.getBloodOxygen());
                }

            }
            analyzeEntity.setValue(hrValue);
            analyzeEntityArrayList.add(analyzeEntity);
            c.add(Calendar.YEAR, -1);
        }
        Collections.sort(analyzeEntityArrayList, new Comparator<AnalyzeEntity>() {
            @Override
            public int compare(AnalyzeEntity o1, AnalyzeEntity o2) {
                return o1.getKey().compareTo(o2.getKey());
            }
        });
        return analyzeEntityArrayList;
    }

    public ArrayList<HealthDataKeyValue> getDailyHeartRateIwon(long initialTime) {
        ArrayList<HealthDataKeyValue> values = new ArrayList<>();

        if (Util.getBandType(BleApplication.getInstance()) == AppConstants.IWOWN) {


            BandHearIwowntDaoImpl bandHearIwowntDao = new BandHearIwowntDaoImpl(mContext);

            System.out.println("<<<< getting data of band by date initial : " + initialTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(initialTime);

            long[] times = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 1, 0, "Graph");
            System.out.println("<<<< getting data of band by HeartDaily 1111 : " + times[0]);

            for (BandSyncHeartDataEntity bandSyncActivityDataEntity : bandHearIwowntDao.getHeartDataByDate(times)) {

                bandSyncActivityDataEntity.getHours();
                HealthDataKeyValue wristdata = new HealthDataKeyValue();
                ArrayList<Integer> list = JsonUtils.getListJson(bandSyncActivityDataEntity.getDetail_data(), Integer.class);
                MyLogger.println("heartcheck>>>>>>>HeartDaily>" + list.size());
                int sum = 0;
                for (int i = 0; i < list.size(); i++) {
                    sum = sum + list.get(i);
                    MyLogger.println("heartcheck>>>>>DailyIwon>>>" + sum + "=========" + i + "========" + bandSyncActivityDataEntity.getHours());



                }

                int finalVal = sum / 60;


                wristdata.setLeftString(bandSyncActivityDataEntity.getHours() + "");
                if (finalVal < 50) {
                    finalVal = 78;
                }

                wristdata.setRightString(String.valueOf(finalVal));
                values.add(wristdata);
                MyLogger.println("heartcheck>>>>>>>>DailyIwon==========" + finalVal + "====" + bandSyncActivityDataEntity.getHours());


            }


        } else {
            BandHeartDaoImpl bandHeartDao = new BandHeartDaoImpl(mContext);

            ArrayList<HealthDataKeyValue> mTempForKeysList = new ArrayList<>();

            System.out.println("<<<< getting data of band by date initial : " + initialTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(initialTime);

            System.out.println("<<<< getting data of band by date 0000 : " + calendar.getTimeInMillis());

            long[] times = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 1, 0, "Graph");
            System.out.println("<<<< getting data of band by date 1111 : " + times[0]);

            ArrayList<BandHeartEntity> heartEntities = bandHeartDao.getHeartDataByDate(times, 1);

            if (heartEntities.size() > 0) {
                String currentHour = "0";
                BandHeartEntity mOldData_1 = new BandHeartEntity();
                if (heartEntities.size() > 0) {
                    String hour = "";
                    try {
                        // band types other than 1, 2, 3, 5 and 6 store the time in seconds
                        if (Util.getBandType(mContext) != AppConstants.SYNERGYBAND && Util.getBandType(mContext) != AppConstants.DIGILINK
                                && Util.getBandType(mContext) != AppConstants.CRPBLE && Util.getBandType(mContext) != AppConstants.HBAND && Util.getBandType(mContext) != AppConstants.RUNWX1) {
                            hour = new SimpleDateFormat("hh:mm").format(Long.parseLong(heartEntities.get(0).getHearttime()) * 1000);

                        } else {
                            hour = new SimpleDateFormat("hh:mm").format(Long.parseLong(heartEntities.get(0).getHearttime()));
                        }
                    } catch (Exception e) {
                        hour = new SimpleDateFormat("hh:mm").format(System.currentTimeMillis());
                    }

                    String[] mtime = hour.split(":");
                    currentHour = mtime[0];
                    mOldData_1.setHearttime(mtime[0]);
                    mOldData_1.setHeartData(heartEntities.get(0).getHeartData());
                    if (heartEntities.size() == 1) {
                        HealthDataKeyValue healthDataKeyValue = new HealthDataKeyValue();
                        healthDataKeyValue.setRightString(mOldData_1.getHeartData());
                        healthDataKeyValue.setLeftString(mOldData_1.getHearttime());
                        MyLogger.println("Heartdaily==============0====" + mOldData_1.getHeartData() + "====" + mOldData_1.getHearttime());
                        mTempForKeysList.add(healthDataKeyValue);
                    }
                }
                int sum = 0;
                int count = 0;
                int heart = 0;

                for (int i = 1; i < heartEntities.size(); i++) {
                    HealthDataKeyValue healthDataKeyValue = new HealthDataKeyValue();

                    String hour = "";
                    try {
                        if (Util.getBandType(mContext) != AppConstants.SYNERGYBAND && Util.getBandType(mContext) != AppConstants.DIGILINK
                                && Util.getBandType(mContext) != AppConstants.CRPBLE && Util.getBandType(mContext) != AppConstants.HBAND && Util.getBandType(mContext) != AppConstants.RUNWX1) {
                            hour = new SimpleDateFormat("hh:mm").format(Long.parseLong(heartEntities.get(i).getHearttime()) * 1000);

                        } else {
                            hour = new SimpleDateFormat("hh:mm").format(Long.parseLong(heartEntities.get(i).getHearttime()));
                        }
                    } catch (Exception e) {
                        hour = new SimpleDateFormat("hh:mm").format(System.currentTimeMillis());
                    }

                    String[] mtime = hour.split(":");
                    if (currentHour.equalsIgnoreCase(mtime[0])) {
                        sum = sum + (Integer.parseInt(heartEntities.get(i).getHeartData()));

                        count = count + 1;


                        MyLogger.println("Heartdaily==============3====" + sum + "====" + mOldData_1.getHearttime());
                    } else {
                        // Data for old hours
                        sum = sum + Integer.parseInt(mOldData_1.getHeartData());
                        count = count + 1;
                        if (count != 0) {
                            heart = sum / count;
                        }
                        MyLogger.println("Heartdaily==============4====" + heart + "====" + mOldData_1.getHearttime());
                        healthDataKeyValue.setRightString(heart + "");

                        healthDataKeyValue.setLeftString(mOldData_1.getHearttime() + "");
                        mTempForKeysList.add(healthDataKeyValue);

                        String mtime_high = "";
                        try {
                            if (Util.getBandType(mContext) != AppConstants.SYNERGYBAND && Util.getBandType(mContext) != AppConstants.DIGILINK
                                    && Util.getBandType(mContext) != AppConstants.CRPBLE && Util.getBandType(mContext) != AppConstants.HBAND && Util.getBandType(mContext) != AppConstants.RUNWX1) {
                                mtime_high = new SimpleDateFormat("hh:mm").format(Long.parseLong(heartEntities.get(i).getHearttime()) * 1000);

                            } else {
                                mtime_high = new SimpleDateFormat("hh:mm").format(Long.parseLong(heartEntities.get(i).getHearttime()));
                            }
                        } catch (Exception e) {
                            mtime_high = new SimpleDateFormat("hh:mm").format(System.currentTimeMillis());
                        }
                        mtime = mtime_high.split(":");
                        currentHour = mtime[0];
                        mOldData_1.setHearttime(mtime[0]);
                        mOldData_1.setHeartData(heartEntities.get(i).getHeartData());
                        sum = 0;
                        count = 0;

                    }
                    //excute for last element
                    if (i == heartEntities.size() - 1) {
                        MyLogger.println("Heartdaily==============5====" + mOldData_1.getHeartData() + "====" + mOldData_1.getHearttime());
                        sum = sum + Integer.parseInt(mOldData_1.getHeartData());
                        count = count + 1;
                        if (count != 0) {
                            heart = sum / count;
                        }

                        HealthDataKeyValue Data = new HealthDataKeyValue();
                        Data.setRightString(heart + "");
                        Data.setLeftString(mOldData_1.getHearttime() + "");
                        mTempForKeysList.add(Data);


                    }


                }
            }

        values = removeDuplicates(mTempForKeysList);
        }


        return values;
    }

    public ArrayList<HealthDataKeyValue> removeDuplicates(List<HealthDataKeyValue> list) {

        // Set the provided list as a TreeSet with a custom Comparator
        Set<HealthDataKeyValue> set = new TreeSet(new Comparator<HealthDataKeyValue>() {
            @Override
            public int compare(HealthDataKeyValue healthDataKeyValue, HealthDataKeyValue t1) {
                if (healthDataKeyValue.getLeftString().equalsIgnoreCase(t1.getLeftString())) {
                    MyLogger.println("<<<< ============1 : " + healthDataKeyValue.getLeftString() + "====" + t1.getLeftString());
                    return 0;
                } else {
                    return 1;

                }
            }
        });
        Set<String> seenLabels = new HashSet<>();
        for (HealthDataKeyValue item : list) {
            if (seenLabels.add(item.getLeftString().toLowerCase(Locale.ROOT))) {
                set.add(item);
            }
        }

        // Transform the TreeSet back to a List
        return new ArrayList(set);
    }

    public ArrayList<AnalyzeEntity> getAllWristHeartOtherDaily(long initialTimeForTest) {
        BandHeartDaoImpl bandHeartDao = new BandHeartDaoImpl(mContext);
        ArrayList<AnalyzeEntity> analyzeEntities = new ArrayList<>();
        System.out.println("<<<< getting data of band by date initial : " + initialTimeForTest);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(initialTimeForTest);

        long[] times = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 1, 0, "Graph");
        System.out.println("<<<< getting data of band by date getAllWristHeartOtherDaily : " + times[0]);

        ArrayList<BandHeartEntity> heartEntities = bandHeartDao.getHeartDataByDate(times, 1);



        float currentVal = 0;
        for (BandHeartEntity bandHeartEntity : heartEntities) {

            AnalyzeEntity analyzeEntity = new AnalyzeEntity();
            if (bandHeartEntity != null && bandHeartEntity.getHeartData() != null) {
                currentVal = Integer.parseInt(bandHeartEntity.getHeartData());
            }

            analyzeEntity.setValue(currentVal);
            analyzeEntity.setKey(new SimpleDateFormat("hh:mm").format(Long.parseLong(bandHeartEntity.getHeartDate())));
            analyzeEntities.add(analyzeEntity);

        }

        analyzeEntities=removeDuplicatesHeartGraph(analyzeEntities);

        return analyzeEntities;
    }
    public ArrayList<AnalyzeEntity> getAllWristHeartOtherDailyNew(long initialTimeForTest) {
        BandHeartDaoImpl bandHeartDao = new BandHeartDaoImpl(mContext);
        ArrayList<AnalyzeEntity> analyzeEntities = new ArrayList<>();
        System.out.println("<<<< getting data of band by date initial : " + initialTimeForTest);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(initialTimeForTest);

        long[] times = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 1, 0, "Graph");
        System.out.println("<<<< getting data of band by date getAllWristHeartOtherDaily : " + times[0]);

        ArrayList<BandHeartEntity> heartEntities = bandHeartDao.getHeartDataByDate(times, 1);


        if (heartEntities.size() > 0) {
            String currentHour = "0";
            AnalyzeEntity mOldData_1 = new AnalyzeEntity();
            if (heartEntities.size() > 0) {
                String hour = "";
                try {
                    // band types other than 1, 2, 3, 5 and 6 store the time in seconds
                    if (Util.getBandType(mContext) != AppConstants.SYNERGYBAND && Util.getBandType(mContext) != AppConstants.DIGILINK
                            && Util.getBandType(mContext) != AppConstants.CRPBLE && Util.getBandType(mContext) != AppConstants.HBAND && Util.getBandType(mContext) != AppConstants.RUNWX1) {
                        hour = new SimpleDateFormat("hh:mm").format(Long.parseLong(heartEntities.get(0).getHearttime()) * 1000);

                    } else {
                        hour = new SimpleDateFormat("hh:mm").format(Long.parseLong(heartEntities.get(0).getHearttime()));
                    }
                } catch (Exception e) {
                    hour = new SimpleDateFormat("hh:mm").format(System.currentTimeMillis());
                }

                String[] mtime = hour.split(":");
                currentHour = mtime[0];
                mOldData_1.setKey(mtime[0]);
                mOldData_1.setValue(Float.parseFloat(heartEntities.get(0).getHeartData()));
                if (heartEntities.size() == 1) {
                    AnalyzeEntity healthDataKeyValue = new AnalyzeEntity();
                    healthDataKeyValue.setValue(mOldData_1.getValue());
                    healthDataKeyValue.setKey(mOldData_1.getKey());

                    analyzeEntities.add(healthDataKeyValue);
                }
            }
            int sum = 0;
            int count = 0;
            int heart = 0;

            for (int i = 1; i < heartEntities.size(); i++) {
                AnalyzeEntity healthDataKeyValue = new AnalyzeEntity();

                String hour = "";
                try {
                    if (Util.getBandType(mContext) != AppConstants.SYNERGYBAND && Util.getBandType(mContext) != AppConstants.DIGILINK
                            && Util.getBandType(mContext) != AppConstants.CRPBLE && Util.getBandType(mContext) != AppConstants.HBAND && Util.getBandType(mContext) != AppConstants.RUNWX1) {
                        hour = new SimpleDateFormat("hh:mm").format(Long.parseLong(heartEntities.get(i).getHearttime()) * 1000);

                    } else {
                        hour = new SimpleDateFormat("hh:mm").format(Long.parseLong(heartEntities.get(i).getHearttime()));
                    }
                } catch (Exception e) {
                    hour = new SimpleDateFormat("hh:mm").format(System.currentTimeMillis());
                }

                String[] mtime = hour.split(":");
                if (currentHour.equalsIgnoreCase(mtime[0])) {
                    sum = sum + (Integer.parseInt(heartEntities.get(i).getHeartData()));

                    count = count + 1;

                } else {
                    // Data for old hours
                    if (count != 0) {
                        heart = sum / count;
                    }
                    healthDataKeyValue.setValue(heart);

                    healthDataKeyValue.setKey(mOldData_1.getKey());
                    analyzeEntities.add(healthDataKeyValue);

                    String mtime_high = "";
                    try {
                        if (Util.getBandType(mContext) != AppConstants.SYNERGYBAND && Util.getBandType(mContext) != AppConstants.DIGILINK
                                && Util.getBandType(mContext) != AppConstants.CRPBLE && Util.getBandType(mContext) != AppConstants.HBAND && Util.getBandType(mContext) != AppConstants.RUNWX1) {
                            mtime_high = new SimpleDateFormat("hh:mm").format(Long.parseLong(heartEntities.get(i).getHearttime()) * 1000);

                        } else {
                            mtime_high = new SimpleDateFormat("hh:mm").format(Long.parseLong(heartEntities.get(i).getHearttime()));
                        }
                    } catch (Exception e) {
                        mtime_high = new SimpleDateFormat("hh:mm").format(System.currentTimeMillis());
                    }
                    mtime = mtime_high.split(":");
                    currentHour = mtime[0];
                    mOldData_1.setKey(mtime[0]);
                    mOldData_1.setValue(Float.parseFloat(heartEntities.get(i).getHeartData()));
                    sum = 0;
                    count = 0;

                }
                //excute for last element
                if (i == heartEntities.size() - 1) {
                    sum = sum + (int) mOldData_1.getValue();
                    count = count + 1;
                    if (count != 0) {
                        heart = sum / count;
                    }

                    AnalyzeEntity Data = new AnalyzeEntity();
                    Data.setValue(heart);
                    Data.setKey(mOldData_1.getKey());
                    analyzeEntities.add(Data);


                }


            }
        }

        analyzeEntities = removeDuplicatesHeartGraph(analyzeEntities);

        return analyzeEntities;
    }

    public ArrayList<AnalyzeEntity> removeDuplicatesHeartGraph(List<AnalyzeEntity> list) {

        // Set the provided list as a TreeSet with a custom Comparator
        Set<AnalyzeEntity> set = new TreeSet(new Comparator<AnalyzeEntity>() {
            @Override
            public int compare(AnalyzeEntity healthDataKeyValue, AnalyzeEntity t1) {
                if (healthDataKeyValue.getKey().equalsIgnoreCase(t1.getKey())) {
                    return 0;
                } else {
                    return 1;

                }
            }
        });
        set.addAll(list);

        // Transform the TreeSet back to a List
        return new ArrayList(set);
    }

    public ArrayList<AnalyzeEntity> getAllWristHeartOtherWeekly(long initialTimeForTest) {
        BandHeartDaoImpl bandHeartDao = new BandHeartDaoImpl(mContext);
        ArrayList<AnalyzeEntity> analyzeEntities = new ArrayList<>();
        System.out.println("<<<< getting data of band by date initial : " + initialTimeForTest);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(initialTimeForTest);

        for (int i = 1; i <= 7; i++) {
            AnalyzeEntity analyzeEntity = new AnalyzeEntity();

            System.out.println("<<<< getting data of band by date 0000 : " + calendar.getTimeInMillis());
            long[] times = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 1, 0, "Graph");
            System.out.println("<<<< getting data of band by date 1111 : " + times[0]);
            analyzeEntity.setKey(new SimpleDateFormat("dd/MM").format(calendar.getTimeInMillis()));

            float currentVal=0;
            ArrayList<BandHeartEntity> heartEntities = bandHeartDao.getHeartDataByDate(times, 4);
            int heartSum1 = 0;
            int avgFinal = 0;

            int j = 0;
            for (BandHeartEntity bandHeartEntity : heartEntities) {
                if (heartEntities != null && bandHeartEntity.getHeartData() != null) {
                    heartSum1 = heartSum1 + (Integer.parseInt(bandHeartEntity.getHeartData()));
                    j = j + 1;
                }

            }
            if (j != 0) {
                avgFinal = heartSum1 / j;
                MyLogger.println("heartcheck>>>>>>>>====month===1=======1=" + avgFinal + "====" + avgFinal);

            } else {
                avgFinal = 0;
            }
            currentVal=avgFinal;
            MyLogger.println("heartcheck>>>>>>>>====month===1=======2=" + avgFinal + "====" + currentVal);
            analyzeEntity.setValue(currentVal);

            analyzeEntities.add(analyzeEntity);


            calendar.add(Calendar.DATE, -1);
        }
        Collections.sort(analyzeEntities, new Comparator<AnalyzeEntity>() {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM");

            @Override
            public int compare(AnalyzeEntity o1, AnalyzeEntity o2) {

                try {
                    return dateFormat.parse(o1.getKey()).compareTo(dateFormat.parse(o2.getKey()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return 0;
            }
        });

        return analyzeEntities;
    }

    public ArrayList<AnalyzeEntity> getAllWristHeartOtherMonth(long initialTimeForTest) {
        BandHeartDaoImpl bandHeartDao = new BandHeartDaoImpl(mContext);
        ArrayList<AnalyzeEntity> analyzeEntities = new ArrayList<>();
        System.out.println("<<<< getting data of band by date initial : " + initialTimeForTest);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(initialTimeForTest);


        for (int i = 0; i <= calendar.get(Calendar.MONTH); i++) {
            AnalyzeEntity analyzeEntity = new AnalyzeEntity();

            long[] times = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 12, i, "Graph");
            analyzeEntity.setKey(new SimpleDateFormat("MMM").format(times[0] * 1000).toUpperCase());
            MyLogger.println("Value off is = " + times[0]);
            float currentVal=0;
            ArrayList<BandHeartEntity> heartEntities = bandHeartDao.getHeartDataByDate(times, 4);
            int heartSum1 = 0;
            int avgFinal = 0;

            int j = 0;
            for (BandHeartEntity bandHeartEntity : heartEntities) {
                MyLogger.println("heartcheck>>>>>>>>======" + heartEntities.size());
                if ((Integer.parseInt(bandHeartEntity.getHeartData()) != 0)) {
                    heartSum1 = heartSum1 + (Integer.parseInt(bandHeartEntity.getHeartData()));
                    j = j + 1;
                }

            }
            if (j != 0) {
                avgFinal = heartSum1 / j;
                MyLogger.println("heartcheck>>>>>>>>====month===1===" + avgFinal + "====" + avgFinal);
                currentVal=avgFinal;
            } else {
                avgFinal = 0;
            }
            MyLogger.println("heartcheck>>>>>>>>====month====2==" + avgFinal + "====" + heartSum1 + "====" + j);

            analyzeEntity.setValue(currentVal);

            analyzeEntities.add(analyzeEntity);

        }
        return analyzeEntities;
    }

    public ArrayList<AnalyzeEntity> getAllWristHeartOtherYear(long initialTimeForTest) {
        BandHeartDaoImpl bandHeartDao = new BandHeartDaoImpl(mContext);
        ArrayList<AnalyzeEntity> analyzeEntities = new ArrayList<>();
        System.out.println("<<<< getting data of band by date initial : " + initialTimeForTest);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(initialTimeForTest);


        for (int j = 0; j < 3; j++) {
            AnalyzeEntity analyzeEntity = new AnalyzeEntity();
            float currentVal = 0;
            for (int i = 0; i <= calendar.get(Calendar.MONTH); i++) {

                System.out.println("<<<< getting data of band by date 0000 : " + calendar.getTimeInMillis());
                long[] times = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 12, i, "Graph");
                System.out.println("<<<< getting data of band by date 1111 : " + times[0]);
                analyzeEntity.setKey(new SimpleDateFormat("yyyy").format(calendar.getTimeInMillis()));

                ArrayList<BandHeartEntity> heartEntities = bandHeartDao.getHeartDataByDate(times, 4);
                int heartSum1 = 0;
                int avgFinal = 0;

                int k = 0;
                for (BandHeartEntity bandHeartEntity : heartEntities) {
                    MyLogger.println("heartcheck>>>>>>>>======" + heartEntities.size());
                    if ((Integer.parseInt(bandHeartEntity.getHeartData()) != 0)) {
                        heartSum1 = heartSum1 + (Integer.parseInt(bandHeartEntity.getHeartData()));
                        k = k + 1;
                    }

                }
                if (k != 0) {
                    avgFinal = heartSum1 / k;
                    MyLogger.println("heartcheck>>>>>>>>====month===1===" + avgFinal + "====" + avgFinal);
                } else {
                    avgFinal = 0;
                }
                currentVal = avgFinal;
            }

            analyzeEntity.setValue(currentVal);
            analyzeEntities.add(analyzeEntity);
            calendar.add(Calendar.YEAR, -1);
        }
        Collections.sort(analyzeEntities, new Comparator<AnalyzeEntity>() {
            @Override
            public int compare(AnalyzeEntity o1, AnalyzeEntity o2) {
                return o1.getKey().compareTo(o2.getKey());
            }
        });

        return analyzeEntities;
    }

    public ArrayList<HealthDataKeyValue> getWeeklyHeartIwon(long initialDate) {
        if (Util.getBandType(BleApplication.getInstance()) == AppConstants.IWOWN) {
            BandHearIwowntDaoImpl bandHeartImp = new BandHearIwowntDaoImpl(mContext);
            ArrayList<HealthDataKeyValue> listItems = new ArrayList<>();
            HealthDataKeyValue item;
            System.out.println("<<<< getting data of band by date initial : " + initialDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(initialDate);

            for (int i = 1; i <= 7; i++) {
                int totalHeartRate = 0;
                item = new HealthDataKeyValue();

                System.out.println("<<<< getting data of band by date 0000 : " + calendar.getTimeInMillis());

                long[] interval = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 1, 0, "Graph");

                System.out.println("<<<< getting data of band by date 1111 : " + interval[0]);

                item.setLeftString(new SimpleDateFormat("EE").format(calendar.getTimeInMillis()));

                ArrayList<BandSyncHeartDataEntity> listData = bandHeartImp.getHeartDataByDate(interval);
                for (BandSyncHeartDataEntity bHrEnt : listData) {

                    bHrEnt.getHours();
                    ArrayList<Integer> modelList = JsonUtils.getListJson(bHrEnt.getDetail_data(), Integer.class);
                    int totalHrPer = 0;
                    MyLogger.println("heartcheck>>>>>>>>" + modelList.size());
                    for (int co = 0; co < modelList.size(); co++) {
                        totalHrPer = totalHrPer + modelList.get(co);
                        MyLogger.println("heartcheck>>>>>>>>" + totalHrPer + "=========" + co + "========" + bHrEnt.getHours());
                    }
                    totalHeartRate = totalHrPer / 60;
                    // values below 60 are replaced by a default of 78
                    if (totalHeartRate<60){
                        totalHeartRate =78;
                    }
                    MyLogger.println("heartcheck>>>>>>>>==========" + totalHeartRate + "====" + bHrEnt.getHours());
                }

                item.setRightString(String.valueOf((float) totalHeartRate));
                listItems.add(item);
                calendar.add(Calendar.DATE, -1);
            }

            Collections.reverse(listItems);
            return listItems;
        } else {
            BandHeartDaoImpl bandHeartImp = new BandHeartDaoImpl(mContext);
            ArrayList<HealthDataKeyValue> listItems = new ArrayList<>();
            HealthDataKeyValue item;
            System.out.println("<<<< getting data of band by date initial : " + initialDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(initialDate);

            for (int i = 1; i <= 7; i++) {
                item = new HealthDataKeyValue();

                System.out.println("<<<< getting data of band by date 0000 : " + calendar.getTimeInMillis());

                long[] interval = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 1, 0, "Graph");

                System.out.println("<<<< getting data of band by date 1111 : " + interval[0]);

                item.setLeftString(new SimpleDateFormat("EE").format(calendar.getTimeInMillis()));

                int totalHeartRate = 0;
                int count = 0;
                ArrayList<BandHeartEntity> listData = bandHeartImp.getHeartDataByDate(interval, 5);

                for (BandHeartEntity entity : listData) {
                    if (Integer.parseInt(entity.getHeartData()) == 0) {

                    } else {
                        totalHeartRate = totalHeartRate + Integer.parseInt(entity.getHeartData());
                        count++;
                        MyLogger.println("heartcheck>>>>>>>>" + totalHeartRate + "================" + count);
                    }
                }

                int average;
                if (count != 0) {
                    average = totalHeartRate / count;
                } else {
                    average = 0;
                }
                item.setRightString(String.valueOf((float) average));
                listItems.add(item);
                calendar.add(Calendar.DATE, -1);
            }


            Collections.reverse(listItems);
            return listItems;
        }
    }

    public ArrayList<HealthDataKeyValue> getMonthlyHeartIwon(long initialDate) {
        if (Util.getBandType(BleApplication.getInstance()) == AppConstants.IWOWN) {
            BandHearIwowntDaoImpl bandHeartImp = new BandHearIwowntDaoImpl(mContext);
            ArrayList<HealthDataKeyValue> listItems = new ArrayList<>();
            HealthDataKeyValue item;


            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(initialDate);

            MyLogger.println("check>>>>>values>>>>>" + calendar.get(Calendar.MONTH));
            int totalHeartRate = 0;
            for (int i = 0; i <= calendar.get(Calendar.MONTH); i++) {
                totalHeartRate = 0;
                item = new HealthDataKeyValue();

                long[] interval = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 12, i, "Graph");

                item.setLeftString(new SimpleDateFormat("MMM").format(interval[0] * 1000L).toUpperCase());
                MyLogger.println("Value off is = " + interval[0]);
                ArrayList<BandSyncHeartDataEntity> listData = bandHeartImp.getHeartDataByDate(interval);

                for (BandSyncHeartDataEntity bHrEnt : listData) {

                    bHrEnt.getHours();
                    ArrayList<Integer> modelList = JsonUtils.getListJson(bHrEnt.getDetail_data(), Integer.class);
                    int totalHrPer = 0;
                    MyLogger.println("heartcheck>>>>>>>>" + modelList.size());
                    for (int co = 0; co < modelList.size(); co++) {
                        totalHrPer = totalHrPer + modelList.get(co);
                        MyLogger.println("heartcheck>>>>>>>>" + totalHrPer + "=========" + co + "========" + bHrEnt.getHours());
                    }
                    totalHeartRate = totalHrPer / 60;
                    // values below 60 are replaced by a default of 78
                    if (totalHeartRate<60){
                        totalHeartRate =78;
                    }
                    MyLogger.println("heartcheck>>>>>>>>==========" + totalHeartRate + "====" + bHrEnt.getHours());
                }

                item.setRightString(String.valueOf((float) totalHeartRate));
                listItems.add(item);
            }
            return listItems;
        } else {
            BandHeartDaoImpl bandHeartImp = new BandHeartDaoImpl(mContext);
            ArrayList<HealthDataKeyValue> listItems = new ArrayList<>();
            HealthDataKeyValue item;

            System.out.println("<<<< getting data of band by date initial : " + initialDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(initialDate);

            for (int i = 0; i <= calendar.get(Calendar.MONTH); i++) {
                item = new HealthDataKeyValue();

                System.out.println("<<<< getting data of band by date 0000 : " + calendar.getTimeInMillis());

                long[] interval = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 12, i, "Graph");

                System.out.println("<<<< getting data of band by date 1111 : " + interval[0]);

                item.setLeftString(new SimpleDateFormat("MMM").format(interval[0] * 1000L).toUpperCase());

                int totalHeartRate = 0;
                int count = 0;
                ArrayList<BandHeartEntity> listData = bandHeartImp.getHeartDataByDate(interval, 5);

                for (BandHeartEntity entity : listData) {
                    if (Integer.parseInt(entity.getHeartData()) == 0) {

                    } else {
                        totalHeartRate = totalHeartRate + Integer.parseInt(entity.getHeartData());
                        count++;
                        MyLogger.println("heartcheck>>>>>>>>" + totalHeartRate + "================" + count);
                    }
                }

                int average;
                if (count != 0) {
                    average = totalHeartRate / count;
                } else {
                    average = 0;
                }
                MyLogger.println("heartcheck>>>>>>>>" + "==========" + average + "====" + count);
                item.setRightString(String.valueOf((float) average));
                listItems.add(item);
            }

            return listItems;
        }
    }

    public ArrayList<HealthDataKeyValue> getYearlyHeartIwon(long initialDate) {
        if (Util.getBandType(BleApplication.getInstance()) == AppConstants.IWOWN) {
            BandHearIwowntDaoImpl bandHeartImp = new BandHearIwowntDaoImpl(mContext);
            ArrayList<HealthDataKeyValue> listItems = new ArrayList<>();
            HealthDataKeyValue item;

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(initialDate);

            MyLogger.println("check>>>>>YearlyIwon>>>>>" + calendar.get(Calendar.MONTH));

            long[] interval = null;
            for (int j = 0; j < 2; j++) {
                int totalHeartRate = 0;
                item = new HealthDataKeyValue();
                for (int i = 0; i <= calendar.get(Calendar.MONTH); i++) {
                    interval = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 12, i, "Graph");
                    ArrayList<BandSyncHeartDataEntity> listData = bandHeartImp.getHeartDataByDate(interval);
                    for (BandSyncHeartDataEntity bHrEnt : listData) {

                        bHrEnt.getHours();
                        ArrayList<Integer> modelList = JsonUtils.getListJson(bHrEnt.getDetail_data(), Integer.class);
                        int totalHrPer = 0;
                        MyLogger.println("heartcheck>>>>>>YearlyIwon>1>" + modelList.size());
                        for (int co = 0; co < modelList.size(); co++) {
                            totalHrPer = totalHrPer + modelList.get(co);
                            MyLogger.println("heartcheck>>>>>>YearlyIwon>2>" + totalHrPer + "=========" + co + "========" + bHrEnt.getHours());
                        }
                        totalHeartRate = totalHrPer / 60;
                        // values below 60 are replaced by a default of 78
                        if (totalHeartRate<60){
                            totalHeartRate =78;
                        }
                        MyLogger.println("heartcheck>>>>>>YearlyIwon>3>" + (totalHeartRate + totalHeartRate) / listData.size() + "====" + bHrEnt.getHours());
                    }

                    MyLogger.println("heartcheck>>>>>>YearlyIwon>3>" + (totalHeartRate + totalHeartRate) / 30);

                }
                item.setRightString(String.valueOf(totalHeartRate));
                item.setLeftString(new SimpleDateFormat("yyyy").format(interval[0] * 1000L).toUpperCase());
                listItems.add(item);

                calendar.add(Calendar.YEAR, -1);
            }

            Collections.reverse(listItems);
            return listItems;
        } else {
            BandHeartDaoImpl bandHeartImp = new BandHeartDaoImpl(mContext);
            ArrayList<HealthDataKeyValue> listItems = new ArrayList<>();
            HealthDataKeyValue item;

            System.out.println("<<<< getting data of band by date initial : " + initialDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(initialDate);

            for (int j = 0; j < 3; j++) {

                item = new HealthDataKeyValue();
                float totalHeartRate = 0;
                for (int i = 1; i <= calendar.get(Calendar.MONTH); i++) {


                    System.out.println("<<<< getting data of band by date 0000 : " + calendar.getTimeInMillis());

                    long[] interval = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 12, i, "Graph");

                    System.out.println("<<<< getting data of band by date 1111 : " + interval[0]);

                    item.setLeftString(new SimpleDateFormat("yyyy").format(calendar.getTimeInMillis()));

                    int count = 0;
                    int sum = 0;
                    ArrayList<BandHeartEntity> listData = bandHeartImp.getHeartDataByDate(interval, 5);

                    for (BandHeartEntity entity : listData) {
                        if (Integer.parseInt(entity.getHeartData()) == 0) {

                        } else {
                            sum = sum + Integer.parseInt(entity.getHeartData());
                            count++;
                            MyLogger.println("heartcheck>>>>>>>>" + sum + "================" + count);
                        }
                    }

                    totalHeartRate = count != 0 ? sum / count : 0;

                }
                item.setRightString(String.valueOf(totalHeartRate));
                listItems.add(item);

                calendar.add(Calendar.YEAR, -1);
            }

            Collections.reverse(listItems);
            return listItems;
        }
    }

    public ArrayList<HealthDataKeyValue> getSleepDailyIwon(long initialDate) {
        BandTotalSleepImp bandSleepTotal = new BandTotalSleepImp(mContext);
        ArrayList<HealthDataKeyValue> listItems = new ArrayList<>();
        HealthDataKeyValue item;
        System.out.println("<<<< getting data of band by date initial : " + initialDate);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(initialDate);

        for (int i = 1; i <= 7; i++) {
            item = new HealthDataKeyValue();
            System.out.println("<<<< getting data of band by date 0000 : " + calendar.getTimeInMillis());

            long[] interval = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 1, 0, "Graph");

            System.out.println("<<<< getting data of band by date 1111 : " + interval[0]);

            item.setLeftString(new SimpleDateFormat("dd/MM").format(calendar.getTimeInMillis()));

            float totalSleep = 0;
            BandSleepTotalEntity listData = bandSleepTotal.getWristDetailByDate(interval);
            if (listData != null) {
                totalSleep = (float) listData.getTotalsleep();
            }
            item.setRightString(String.valueOf(totalSleep));
            listItems.add(item);
            calendar.add(Calendar.DATE, -1);
        }

        Collections.reverse(listItems);
        return listItems;
    }

    public ArrayList<HealthDataKeyValue> getSleepWeekly_yearlyIWON(long initialDate) {
        BandTotalSleepImp band_total_sleep = new BandTotalSleepImp(mContext);
        ArrayList<HealthDataKeyValue> listItems = new ArrayList<>();
        HealthDataKeyValue item;

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(initialDate);
        for (int i = 0; i <= calendar.get(Calendar.MONTH); i++) {
             item = new HealthDataKeyValue();

            long[] interval = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 12, i, "Graph");
            item.setLeftString(new SimpleDateFormat("MMM").format(interval[0] * 1000L).toUpperCase());

            MyLogger.println("Value off is = " + interval[0]);

            ArrayList<BandSleepTotalEntity> listData = band_total_sleep.getSleepDataByDate(interval);

            float totalSleep = 0;
            for (BandSleepTotalEntity entity : listData) {
                totalSleep = totalSleep + (float) entity.getTotalsleep();
            }

            item.setRightString(String.valueOf(totalSleep));
            listItems.add(item);
        }
        return listItems;
    }

    public ArrayList<HealthDataKeyValue> getTotalSleepYearlyIWON(long initialDate) {
        BandTotalSleepImp bandTotalSleep = new BandTotalSleepImp(mContext);
        ArrayList<HealthDataKeyValue> listItems = new ArrayList<>();
        HealthDataKeyValue item;
        long[] interval = null;

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(initialDate);

        for (int k = 0; k < 2; k++) {
            item = new HealthDataKeyValue();
            float totalSleep = 0;
            for (int i = 0; i < 12; i++) {
                interval = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 12, i, "Graph");
                MyLogger.println("Value off is = " + interval[0]);

                ArrayList<BandSleepTotalEntity> listData = bandTotalSleep.getSleepDataByDate(interval);


                for (BandSleepTotalEntity entity : listData) {
                    totalSleep = totalSleep + (float) entity.getTotalsleep();

                }

            }
            item.setLeftString(new SimpleDateFormat("yyyy").format(interval[0] * 1000L).toUpperCase());
            item.setRightString(String.valueOf(totalSleep));
            listItems.add(item);

            calendar.add(Calendar.YEAR, -1);
        }
        Collections.reverse(listItems);

        return listItems;
    }

    public ArrayList<HealthDataKeyValue> getWristBPWeeklyIWON(long initialDate) {
        BandHeartDaoImpl bandHeartImp = new BandHeartDaoImpl(mContext);
        ArrayList<HealthDataKeyValue> listItems = new ArrayList<>();
        HealthDataKeyValue item;
        System.out.println("<<<< getting data of band by date initial : " + initialDate);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(initialDate);

        for (int i = 1; i <= 7; i++) {
            item = new HealthDataKeyValue();

            System.out.println("<<<< getting data of band by date 0000 : " + calendar.getTimeInMillis());

            long[] interval = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 1, 0, "Graph");

            System.out.println("<<<< getting data of band by date 1111 : " + interval[0]);

            item.setLeftString(new SimpleDateFormat("EE").format(calendar.getTimeInMillis()));


            AppHalfHourBpData data_ = bandHeartImp.getBPDataByDay(interval);
            item.setRightString(String.valueOf(data_ == null || data_.getHighValue() == 0 ? "0/0" : data_.getHighValue() + "/" + data_.getLowValue()));
            listItems.add(item);
            calendar.add(Calendar.DATE, -1);
        }

        Collections.reverse(listItems);

        return listItems;
    }


    public ArrayList<HealthDataKeyValue> getWristBloodOxygenWeekly(long initialDate) {
        BandHeartDaoImpl bandHeartImp = new BandHeartDaoImpl(mContext);
        ArrayList<HealthDataKeyValue> listItems = new ArrayList<>();
        HealthDataKeyValue item;
        System.out.println("<<<< getting data of band by date initial : " + initialDate);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(initialDate);

        for (int i = 1; i <= 7; i++) {
            item = new HealthDataKeyValue();

            System.out.println("<<<< getting data of band by date 0000 : " + calendar.getTimeInMillis());

            long[] interval = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 1, 0, "Graph");

            System.out.println("<<<< getting data of band by date 1111 : " + interval[0]);

            item.setLeftString(new SimpleDateFormat("EE").format(calendar.getTimeInMillis()));


            BandBloodOxygenModel data_ = bandHeartImp.getBloodOxygenDataByDay(interval);
            item.setRightString(String.valueOf(data_ == null || Integer.parseInt(data_.getBloodOxygen()) == 0 ? "0" : data_.getBloodOxygen()));
            listItems.add(item);
            calendar.add(Calendar.DATE, -1);
        }

        Collections.reverse(listItems);

        return listItems;
    }

    public ArrayList<HealthDataKeyValue> getWristBPMonthIWON(long initialDate) {
        BandHeartDaoImpl bandHeartImp = new BandHeartDaoImpl(mContext);
        ArrayList<HealthDataKeyValue> listItems = new ArrayList<>();
        HealthDataKeyValue item;
        System.out.println("<<<< getting data of band by date initial : " + initialDate);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(initialDate);

        for (int i = 0; i <= calendar.get(Calendar.MONTH); i++) {
            item = new HealthDataKeyValue();

            System.out.println("<<<< getting data of band by date 0000 : " + calendar.getTimeInMillis());
            long[] interval = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 12, i, "Graph");

            System.out.println("<<<< getting data of band by date 1111 : " + interval[0]);
            item.setLeftString(new SimpleDateFormat("MMM").format(interval[0] * 1000L).toUpperCase());


            AppHalfHourBpData data_ = bandHeartImp.getBPDataByDay(interval);
            item.setRightString(String.valueOf(data_ == null || data_.getHighValue() == 0 ? "0/0" : data_.getHighValue() + "/" + data_.getLowValue()));
            listItems.add(item);
        }

        return listItems;
    }


    public ArrayList<HealthDataKeyValue> getWristBloodOxygenMonth(long initialDate) {
        BandHeartDaoImpl bandHeartImp = new BandHeartDaoImpl(mContext);
        ArrayList<HealthDataKeyValue> listItems = new ArrayList<>();
        HealthDataKeyValue item;
        System.out.println("<<<< getting data of band by date initial : " + initialDate);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(initialDate);

        for (int i = 0; i <= calendar.get(Calendar.MONTH); i++) {
            item = new HealthDataKeyValue();

            System.out.println("<<<< getting data of band by date 0000 : " + calendar.getTimeInMillis());
            long[] interval = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 12, i, "Graph");

            System.out.println("<<<< getting data of band by date 1111 : " + interval[0]);
            item.setLeftString(new SimpleDateFormat("MMM").format(interval[0] * 1000L).toUpperCase());


            BandBloodOxygenModel data_ = bandHeartImp.getBloodOxygenDataByDay(interval);
            item.setRightString(String.valueOf(data_ == null || Integer.parseInt(data_.getBloodOxygen()) == 0 ? "0/0" : data_.getBloodOxygen()));
            listItems.add(item);
        }

        return listItems;
    }

    public ArrayList<HealthDataKeyValue> getWristBPYearIWON(long initialDate) {
        BandHeartDaoImpl bandHeartImp = new BandHeartDaoImpl(mContext);
        ArrayList<HealthDataKeyValue> listItems = new ArrayList<>();
        HealthDataKeyValue item;

        System.out.println("<<<< getting data of band by date initial : " + initialDate);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(initialDate);

        AppHalfHourBpData data_ = null;
        for (int j = 0; j < 3; j++) {

            item = new HealthDataKeyValue();
            for (int i = 0; i <= calendar.get(Calendar.MONTH); i++) {


                System.out.println("<<<< getting data of band by date 0000 : " + calendar.getTimeInMillis());

                long[] interval = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 12, i, "Graph");

                System.out.println("<<<< getting data of band by date 1111 : " + interval[0]);

                item.setLeftString(new SimpleDateFormat("yyyy").format(interval[0] * 1000L).toUpperCase());


                data_ = bandHeartImp.getBPDataByDay(interval);


            }


            item.setRightString(String.valueOf(data_ == null || data_.getHighValue() == 0 ? "0/0" : data_.getHighValue() + "/" + data_.getLowValue()));
            listItems.add(item);

            calendar.add(Calendar.YEAR, -1);
        }

        Collections.reverse(listItems);

        return listItems;
    }

    public ArrayList<HealthDataKeyValue> getWristBloodOxygenYear(long initialDate) {
        BandHeartDaoImpl bandHeartDaoImpl = new BandHeartDaoImpl(mContext);

        ArrayList<HealthDataKeyValue> mainList = new ArrayList<>();
        System.out.println("<<<< getting data of band by date initial : " + initialDate);

        Calendar mycal = Calendar.getInstance();
        mycal.setTimeInMillis(initialDate);

        for (int i = 0; i < 3; i++) {
            HealthDataKeyValue healthDataKeyValue = new HealthDataKeyValue();
            String values = null;
            String currentMonth = "";
            for (int k = 0; k <= mycal.get(Calendar.MONTH); k++) {

                System.out.println("<<<< getting data of band by date 0000 : " + mycal.getTimeInMillis());

                long[] mInitialTime = MevoCalendar2.getInitialTime(mycal.getTimeInMillis(), 12, k, "Graph");
                System.out.println("<<<< getting data of band by date 1111 : " + mInitialTime[0]);
                currentMonth = new SimpleDateFormat("yyyy").format(mInitialTime[0] * 1000L).toUpperCase();

                healthDataKeyValue.setLeftString(currentMonth);
                BandBloodOxygenModel note = bandHeartDaoImpl.getBloodOxygenDataByDay(mInitialTime);
                if (note != null && Integer.parseInt(note.getBloodOxygen()) != 0) {

                    values = note.getBloodOxygen();

                } else {
                    values = "0";
                }
            }
            healthDataKeyValue.setRightString(String.valueOf(values));

            mainList.add(healthDataKeyValue);
            mycal.add(Calendar.YEAR, -1);
        }
        Collections.reverse(mainList);
        return mainList;
    }


    public ArrayList<HealthDataKeyValue> getWristBPDailyIWON(long initialDate) {
        BandHeartDaoImpl bandHeartDaoImpl = new BandHeartDaoImpl(mContext);

        ArrayList<HealthDataKeyValue> mainList = new ArrayList<>();
        String values = null;
        System.out.println("<<<< getting data of band by date initial : " + initialDate);

        Calendar mycal = Calendar.getInstance();
        mycal.setTimeInMillis(initialDate);


        System.out.println("<<<< getting data of band by date 0000 : " + mycal.getTimeInMillis());

        long[] mInitialTime = MevoCalendar2.getInitialTime(mycal.getTimeInMillis(), 1, 0, "Graph");
        System.out.println("<<<< getting data of band by date 1111 : " + mInitialTime[0]);

        ArrayList<BandBPEntity> notedata = bandHeartDaoImpl.getBpDataByDate(mInitialTime);
        Collections.reverse(notedata);

        Long currentTimeMillis = mycal.getTimeInMillis();
        for (BandBPEntity note : notedata) {

            HealthDataKeyValue healthDataKeyValue = new HealthDataKeyValue();

            if (note != null) {
                values = note.getBphigh() + "/" + note.getBplow();
            }
            healthDataKeyValue.setLeftString(new SimpleDateFormat("hh:mm").format(Long.parseLong(note.getBptime()) * 1000L));

            MyLogger.println("checkBP>>>>>values>>>>>>>" + Long.parseLong(note.getBptime()) * 1000L + "======" + currentTimeMillis);

            healthDataKeyValue.setRightString(String.valueOf(values));

            mainList.add(healthDataKeyValue);
        }
        Collections.reverse(mainList);
        return mainList;
    }

    public ArrayList<HealthDataKeyValue> getWristBPDailyIWONNew(long initialDate) {
        BandHeartDaoImpl bandHeartDaoImpl = new BandHeartDaoImpl(mContext);

        ArrayList<HealthDataKeyValue> mainList = new ArrayList<>();

        System.out.println("<<<< getting data of band by date initial : " + initialDate);

        Calendar mycal = Calendar.getInstance();
        mycal.setTimeInMillis(initialDate);


        System.out.println("<<<< getting data of band by date 0000 : " + mycal.getTimeInMillis());

        long[] mInitialTime = MevoCalendar2.getInitialTime(mycal.getTimeInMillis(), 1, 0, "Graph");
        System.out.println("<<<< getting data of band by date 1111 : " + mInitialTime[0]);

        ArrayList<BandBPEntity> notedata = bandHeartDaoImpl.getBpDataByDate(mInitialTime);

        if (notedata.size() > 0) {
            String hour = "0";
            BandBPEntity bandBPEntity = new BandBPEntity();
            if (notedata.size() > 0) {
                String formattedTime = "";
                try {
                    // band types 1, 2, 3, 5 and 6 store the time in milliseconds, the others in seconds
                    if (Util.getBandType(mContext) != AppConstants.SYNERGYBAND
                            && Util.getBandType(mContext) != AppConstants.DIGILINK
                            && Util.getBandType(mContext) != AppConstants.CRPBLE
                            && Util.getBandType(mContext) != AppConstants.HBAND
                            && Util.getBandType(mContext) != AppConstants.RUNWX1) {
                        formattedTime = new SimpleDateFormat("hh:mm").format(Long.parseLong(notedata.get(0).getBptime()) * 1000L);
                    } else {
                        formattedTime = new SimpleDateFormat("hh:mm").format(Long.parseLong(notedata.get(0).getBptime()));
                    }
                } catch (Exception e) {
                    formattedTime = new SimpleDateFormat("hh:mm").format(System.currentTimeMillis());
                }

                String[] outputParts = formattedTime.split(":");
                hour = outputParts[0];
                bandBPEntity.setBptime(outputParts[0]);
                bandBPEntity.setBphigh(notedata.get(0).getBphigh());
                bandBPEntity.setBplow(notedata.get(0).getBplow());

                // a single reading is shown as it is
                if (notedata.size() == 1) {
                    HealthDataKeyValue healthDataKeyValue = new HealthDataKeyValue();
                    healthDataKeyValue.setRightString(bandBPEntity.getBphigh() + "/" + bandBPEntity.getBplow());
                    healthDataKeyValue.setLeftString(bandBPEntity.getBptime());

                    MyLogger.println("daily>>>>>>daily>>>data>>1>>" + healthDataKeyValue.getLeftString() + "==else=" + healthDataKeyValue.getRightString() + "====size=" + notedata.size());

                    mainList.add(healthDataKeyValue);

                }
            }
            int count = 0;
            int total = 0;
            int lowTotal = 0;
            int dlyavg = 0;
            int bpavg = 0;
            for (int i = 1; i < notedata.size(); i++) {
                HealthDataKeyValue healthDataKeyValue = new HealthDataKeyValue();
                String formattedTime = "";
                try {
                    if (Util.getBandType(mContext) != AppConstants.SYNERGYBAND
                            && Util.getBandType(mContext) != AppConstants.DIGILINK
                            && Util.getBandType(mContext) != AppConstants.CRPBLE
                            && Util.getBandType(mContext) != AppConstants.HBAND
                            && Util.getBandType(mContext) != AppConstants.RUNWX1) {
                        formattedTime = new SimpleDateFormat("hh:mm").format(Long.parseLong(notedata.get(i).getBptime()) * 1000L);
                    } else {
                        formattedTime = new SimpleDateFormat("hh:mm").format(Long.parseLong(notedata.get(i).getBptime()));
                    }
                } catch (Exception e) {
                    formattedTime = new SimpleDateFormat("hh:mm").format(System.currentTimeMillis());
                }
                String[] outputParts = formattedTime.split(":");
                String dailyhour = outputParts[0];

                MyLogger.println("daily==============1====" + hour + "===" + dailyhour + "====" + i);


                if (hour.equalsIgnoreCase(dailyhour)) {

                    total += Integer.parseInt(notedata.get(i).getBphigh());
                    lowTotal += Integer.parseInt(notedata.get(i).getBplow());
                    MyLogger.println("daily==============3====" + bandBPEntity.getBphigh() + "====" + i);

                    count++;
                } else {
                    if (count != 0) {
                        dlyavg = total / count;
                        bpavg = lowTotal / count;
                    }
                    healthDataKeyValue.setRightString(dlyavg + "/" + bpavg);
                    healthDataKeyValue.setLeftString(bandBPEntity.getBptime());
                    mainList.add(healthDataKeyValue);

                    try {
                        if (Util.getBandType(mContext) != AppConstants.SYNERGYBAND
                                && Util.getBandType(mContext) != AppConstants.DIGILINK
                                && Util.getBandType(mContext) != AppConstants.CRPBLE
                                && Util.getBandType(mContext) != AppConstants.HBAND
                                && Util.getBandType(mContext) != AppConstants.RUNWX1) {
                            formattedTime = new SimpleDateFormat("hh:mm").format(Long.parseLong(notedata.get(i).getBptime()) * 1000L);
                        } else {
                            formattedTime = new SimpleDateFormat("hh:mm").format(Long.parseLong(notedata.get(i).getBptime()));
                        }
                    } catch (Exception e) {
                        formattedTime = new SimpleDateFormat("hh:mm").format(System.currentTimeMillis());
                    }


                    outputParts = formattedTime.split(":");
                    hour = outputParts[0];
                    bandBPEntity.setBptime(outputParts[0]);
                    bandBPEntity.setBphigh(notedata.get(i).getBphigh());
                    bandBPEntity.setBplow(notedata.get(i).getBplow());

                    lowTotal = 0;
                    total = 0;
                    count = 0;
                }
                if (i == notedata.size() - 1) {

                    total += Integer.parseInt(bandBPEntity.getBphigh());
                    lowTotal += Integer.parseInt(bandBPEntity.getBplow());
                    count++;
                    if (count != 0) {
                        dlyavg = total / count;
                        bpavg = lowTotal / count;
                    }
                    HealthDataKeyValue healthDataKeyValue1 = new HealthDataKeyValue();
                    healthDataKeyValue1.setRightString(dlyavg + "/" + bpavg);
                    healthDataKeyValue1.setLeftString(bandBPEntity.getBptime());
                    mainList.add(healthDataKeyValue1);
                }
            }
        }
        return mainList;
    }


    public ArrayList<HealthDataKeyValue> getWristBloodOxygenDaily(long initialDate) {
        BandHeartDaoImpl bandHeartDaoImpl = new BandHeartDaoImpl(mContext);

        ArrayList<HealthDataKeyValue> mainList = new ArrayList<>();

        System.out.println("<<<< getting data of band by date initial : " + initialDate);

        Calendar mycal = Calendar.getInstance();
        mycal.setTimeInMillis(initialDate);


        System.out.println("<<<< getting data of band by date 0000 : " + mycal.getTimeInMillis());

        long[] mInitialTime = MevoCalendar2.getInitialTime(mycal.getTimeInMillis(), 1, 0, "Graph");
        System.out.println("<<<< getting data of band by date 1111 : " + mInitialTime[0]);

        ArrayList<BandBloodOxygenModel> notedata = bandHeartDaoImpl.getBloodOxygenByDate(mInitialTime);

        if (notedata.size() > 0) {
            String hour = "0";
            BandBloodOxygenModel bandBloodOxygenModel = new BandBloodOxygenModel();
            if (notedata.size() > 0) {
                String formattedTime = "";
                try {
                    formattedTime = new SimpleDateFormat("hh:mm").format(Long.parseLong(notedata.get(0).getTime()));
                } catch (Exception e) {
                    formattedTime = new SimpleDateFormat("hh:mm").format(System.currentTimeMillis());
                }

                String[] outputParts = formattedTime.split(":");
                hour = outputParts[0];
                bandBloodOxygenModel.setTime(outputParts[0]);
                bandBloodOxygenModel.setBloodOxygen(notedata.get(0).getBloodOxygen());

                // a single reading is shown as it is
                if (notedata.size() == 1) {
                    HealthDataKeyValue healthDataKeyValue = new HealthDataKeyValue();
                    healthDataKeyValue.setRightString(bandBloodOxygenModel.getBloodOxygen());
                    healthDataKeyValue.setLeftString(bandBloodOxygenModel.getTime());

                    MyLogger.println("daily>>>>>>daily>>>data>>1>>" + healthDataKeyValue.getLeftString() + "==else=" + healthDataKeyValue.getRightString() + "====size=" + notedata.size());

                    mainList.add(healthDataKeyValue);

                }
            }
            int count = 0;
            int total = 0;
            int bpavg = 0;
            for (int i = 1; i < notedata.size(); i++) {
                HealthDataKeyValue healthDataKeyValue = new HealthDataKeyValue();
                String formattedTime = "";
                try {
                    formattedTime = new SimpleDateFormat("hh:mm").format(Long.parseLong(notedata.get(i).getTime()));
                } catch (Exception e) {
                    formattedTime = new SimpleDateFormat("hh:mm").format(System.currentTimeMillis());
                }
                String[] outputParts = formattedTime.split(":");
                String dailyhour = outputParts[0];

                MyLogger.println("daily==============1====" + hour + "===" + dailyhour + "====" + i);


                if (hour.equalsIgnoreCase(dailyhour)) {
                    MyLogger.println("daily==============2====" + hour + "=if==" + dailyhour + "====" + i);


                    total += Integer.parseInt(notedata.get(i).getBloodOxygen());

                    count++;
                } else {
                    if (count != 0) {
                        bpavg = total / count;
                    }
                    healthDataKeyValue.setRightString("" + bpavg);
                    healthDataKeyValue.setLeftString(bandBloodOxygenModel.getTime());
                    mainList.add(healthDataKeyValue);

                    try {
                        formattedTime = new SimpleDateFormat("hh:mm").format(Long.parseLong(notedata.get(i).getTime()));
                    } catch (Exception e) {
                        formattedTime = new SimpleDateFormat("hh:mm").format(System.currentTimeMillis());
                    }


                    outputParts = formattedTime.split(":");
                    hour = outputParts[0];
                    bandBloodOxygenModel.setTime(outputParts[0]);
                    bandBloodOxygenModel.setBloodOxygen(notedata.get(i).getBloodOxygen());

                    count = 0;
                    total = 0;
                }
                if (i == notedata.size() - 1) {

                    total += Integer.parseInt(bandBloodOxygenModel.getBloodOxygen());
                    count++;
                    if (count != 0) {
                        bpavg = total / count;
                    }
                    HealthDataKeyValue healthDataKeyValue1 = new HealthDataKeyValue();
                    healthDataKeyValue1.setRightString(bpavg + "");
                    healthDataKeyValue1.setLeftString(bandBloodOxygenModel.getTime());
                    mainList.add(healthDataKeyValue1);
                }
            }
        }


        return mainList;
    }

    public Long getMax(ArrayList<BandSleepEntity> sleepdata) {
        long max = 0;

        for (int i = 0; i < sleepdata.size(); i++) {
            if (sleepdata.get(i).getEndTime() > max) {
                max = sleepdata.get(i).getEndTime();
            }

        }

        return max;
    }

    public Long getMin(ArrayList<BandSleepEntity> sleepdata) {
        long min = 0;

        if (sleepdata.size() > 0) {
            min = sleepdata.get(0).getStartTime();
            for (int i = 0; i < sleepdata.size(); i++) {
                if (sleepdata.get(i).getStartTime() < min) {
                    min = sleepdata.get(i).getStartTime();
                }
            }
        }
        return min;
    }

    public ArrayList<HealthDataKeyValue> getAllTotalSleepDaily_SlotsBottom(long initialDate) {
        BandSleepDaoImpl bandSleepDaoImpl = new BandSleepDaoImpl(mContext);

        ArrayList<HealthDataKeyValue> mainList = new ArrayList<>();

        System.out.println("<<<< getting data of band by date initial : " + initialDate);

        Calendar mycal = Calendar.getInstance();
        mycal.setTimeInMillis(initialDate);


        System.out.println("<<<< getting data of band by date 0000 : " + mycal.getTimeInMillis());

        long[] mInitialTime = MevoCalendar2.getInitialTime(mycal.getTimeInMillis(), 1, 0, "Graph");
        System.out.println("<<<< getting data of band by date 1111 : " + mInitialTime[0]);

        ArrayList<BandSleepEntity> sleepdata = bandSleepDaoImpl.getSleepDataByDate(mInitialTime);

        if (sleepdata != null && sleepdata.size() > 0) {
            HealthDataKeyValue healthDataKeyValue = new HealthDataKeyValue();
            healthDataKeyValue.setRightString("" + Utils.GetGMTTimeAsString(getMax(sleepdata) * 1000L));
            healthDataKeyValue.setLeftString("Awake Time");
            mainList.add(healthDataKeyValue);
        }

        if (sleepdata != null && sleepdata.size() > 0) {
            HealthDataKeyValue healthDataKeyValue = null;
            float totalsleeptimeby = 0;
            String totalsleeptime = null;
            for (BandSleepEntity note : sleepdata) {
                healthDataKeyValue = new HealthDataKeyValue();

                if (Util.getBandType(mContext) == AppConstants.IWOWN) {
                    if (note.getSleepType() == 3 || note.getSleepType() == 4 || note.getSleepType() == 5)
                    {

                        totalsleeptimeby += note.getEndTime() - note.getStartTime();

                        totalsleeptime = (int) (totalsleeptimeby / 3600) + "." + (int) ((totalsleeptimeby % 3600) / 60);
                    }

                } else {
                    float totalsleeptimevalue = note.getLightSleeTime() + note.getDeepSleep();
                    totalsleeptime = (int) (totalsleeptimevalue / 3600) + "." + (int) ((totalsleeptimevalue % 3600) / 60);

                    healthDataKeyValue.setLeftString(new SimpleDateFormat("hh:mm").format(note.getStartTime() * 1000L) + "-" + new SimpleDateFormat("hh:mm").format(note.getEndTime() * 1000L));
                    healthDataKeyValue.setRightString(totalsleeptime);
                    mainList.add(healthDataKeyValue);

                }

            }

            if (Util.getBandType(mContext) == AppConstants.IWOWN) {
                healthDataKeyValue.setLeftString(Utils.GetGMTTimeAsString(getMin(sleepdata) * 1000L) + "-" + Utils.GetGMTTimeAsString(getMax(sleepdata) * 1000L));

                healthDataKeyValue.setRightString(totalsleeptime);
                mainList.add(healthDataKeyValue);
            }
        }
        Collections.reverse(mainList);
        return mainList;
    }

    public ArrayList<HealthDataKeyValue> getAllTotalSleepDaily_SlotsBottomNew(long initialDate) {
        BandSleepDaoImpl bandSleepDaoImpl = new BandSleepDaoImpl(mContext);

        ArrayList<HealthDataKeyValue> mainList = new ArrayList<>();

        System.out.println("<<<< getting data of band by date initial : " + initialDate);

        Calendar mycal = Calendar.getInstance();
        mycal.setTimeInMillis(initialDate);


        System.out.println("<<<< getting data of band by date 0000 : " + mycal.getTimeInMillis());

        long[] mInitialTime = MevoCalendar2.getInitialTime(mycal.getTimeInMillis(), 13, 0, "Graph");
        System.out.println("<<<< getting data of band by date 1111 : " + mInitialTime[0]);

        ArrayList<BandSleepEntity> sleepdata = bandSleepDaoImpl.getSleepDataByDate(mInitialTime);

        if (sleepdata != null && sleepdata.size() > 0) {
            HealthDataKeyValue healthDataKeyValue = new HealthDataKeyValue();
            healthDataKeyValue.setRightString("" + Utils.GetGMTTimeAsString(getMax(sleepdata) * 1000L));
            healthDataKeyValue.setLeftString("Awake Time");
            mainList.add(healthDataKeyValue);
        }

        if (sleepdata != null && sleepdata.size() > 0) {
            HealthDataKeyValue healthDataKeyValue = null;
            long totalDeep = 0;
            long totalLight = 0;
            long totalSleep = 0;
            if (sleepdata != null && sleepdata.size() > 0) {
                if (Util.getBandType(mContext) == AppConstants.IWOWN) {
                    // sleep types 3 and 5 count as deep sleep, type 4 as light sleep
                    for (int i = 0; i < sleepdata.size(); i++) {
                        if (sleepdata.get(i).getSleepType() == 3 || sleepdata.get(i).getSleepType() == 5) {
                            totalDeep += (sleepdata.get(i).getEndTime() - sleepdata.get(i).getStartTime());
                        } else if (sleepdata.get(i).getSleepType() == 4) {
                            totalLight += (sleepdata.get(i).getEndTime() - sleepdata.get(i).getStartTime());
                        }
                    }
                } else {

                    for (BandSleepEntity note : sleepdata) {
                        totalDeep += note.getDeepSleep();
                        totalLight += note.getLightSleeTime();
                    }
                }
                healthDataKeyValue = new HealthDataKeyValue();
                healthDataKeyValue.setRightString((totalDeep / 3600) + "h " + ((totalDeep % 3600) / 60) + "m");
                healthDataKeyValue.setLeftString("Deep Sleep");
                mainList.add(healthDataKeyValue);

                healthDataKeyValue = new HealthDataKeyValue();
                healthDataKeyValue.setRightString((totalLight / 3600) + "h " + ((totalLight % 3600) / 60) + "m");
                healthDataKeyValue.setLeftString("Light Sleep");
                mainList.add(healthDataKeyValue);

                healthDataKeyValue = new HealthDataKeyValue();
                totalSleep = totalLight + totalDeep;
                healthDataKeyValue.setRightString(totalSleep / 3600 + "h " + ((totalSleep % 3600) / 60) + "m");
                healthDataKeyValue.setLeftString("Total Sleep");
                mainList.add(healthDataKeyValue);
            }
        }
        Collections.reverse(mainList);
        return mainList;
    }


}
