package com.dravavik.bledemo.dravavik;
import android.content.Context;
import com.google.gson.Gson;
import com.dravavik.autosteps.AutoStepsImpl;
import com.dravavik.bledemo.bean.data.SportDetail;
import com.dravavik.coffee.CoffeeDaoWithTimeImle;
import com.dravavik.coffee.CoffeeEntity;
import com.dravavik.dao.BandDaoImpl;
import com.dravavik.dao.BandSyncDataEntity;
import com.dravavik.dao.SportsDataImpl;
import com.dravavik.greentea.GreenEntity;
import com.dravavik.greentea.GreenTeaDaoWithTimeImple;
import com.dravavik.water.WaterDaoWithTimeImpl;
import com.dravavik.water.WaterLogsEntity;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Builds chart series for a single day from the sports, band, water, green tea and coffee stores.
 * Each method opens its own DAO on mContext.
 */
public class ModuleAnalyzer {

    /**
     * Every method hands this to a new DAO, so it has to be set before any method is called.
     */
    Context mContext;

    /**
     * One chart point. key is an hour ("hh") or a log time ("hh:mm"), and value is the summed
     * amount or glass count for that key.
     */
    public class AnalyzeEntity {
        private String key;
        private float value;
        private int totalDaysLogged;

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
            // Gson writes the entity's own fields, so log output shows key, value and
            // totalDaysLogged as JSON.
            Gson gson = new Gson();
            return gson.toJson(this);
        }

        public void setValue(float value) {
            this.value = value;
        }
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
                    // "hh" is the 12-hour clock, so 01:xx and 13:xx both give key "01", and only
                    // the part before the colon is kept as key. A start time that does not parse
                    // as epoch milliseconds falls back to the current time's hour.
                    timestemp = new SimpleDateFormat("hh:mm").format(Long.parseLong(stepsPerDayList.get(0).getStartTime())).toUpperCase();

                } catch (Exception e) {
                    timestemp = new SimpleDateFormat("hh:mm").format(System.currentTimeMillis()).toUpperCase();
                }
                lastHour = timestemp.split(":")[0];
                analyzeEntity.setKey(timestemp.split(":")[0]);
                analyzeEntity.setValue(Float.parseFloat(stepsPerDayList.get(0).getSteps()));
                // With a single record the loop below never runs, so its only bucket is added here
                // instead.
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
                // Records merge only while consecutive ones share the same hour text, so the list
                // is expected in time order. An hour that comes back after a different one starts
                // a new entry. Example: steps 100 at 09:10, 50 at 09:40 and 20 at 10:05 give
                // ("09", 150) and ("10", 20).
                if (lastHour.equalsIgnoreCase(nextHour)) {
                    MyLogger.println("daily>>>>>>daily>>>data>>1>>" + lastHour + "=if==" + nextHour + "====" + i);
                    if (stepsPerDayList != null && stepsPerDayList.get(i).getSteps() != null) {
                        analyzeEntity.setValue(analyzeEntity.getValue() + Float.parseFloat(stepsPerDayList.get(i).getSteps()));
                    }
                } else {
                    // The running bucket is copied into a fresh entity before it is added, because
                    // analyzeEntity is reused and overwritten for the next hour. Adding it
                    // directly would make every list entry share the values of the last bucket.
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
                // The last bucket is never closed by an hour change, so it is flushed here after
                // the final record. This also runs after a change on the final record, adding that
                // record's new bucket.
                if (i == stepsPerDayList.size() - 1) {
                    AnalyzeEntity analyzeEntity2 = new AnalyzeEntity();
                    analyzeEntity2.setValue(analyzeEntity.getValue());
                    analyzeEntity2.setKey(analyzeEntity.getKey());
                    allWristStepsData.add(analyzeEntity2);
                }
                calendar.add(Calendar.DATE, 1);

            }

        } else {
            // With no per-record data for the day, a single entry is built from the band's synced
            // day total. It is keyed by the current hour, not by any record time.
            long[] dateinMilis2 = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 1, 0, "Graph");
            AnalyzeEntity analyzeEntity = new AnalyzeEntity();
            BandDaoImpl bandDao = new BandDaoImpl(mContext);
            BandSyncDataEntity bandSyncDataEntity = bandDao.getWristDetailByDate(dateinMilis2);
            MyLogger.println("check>>>>>moduleAnalyzer>>>>1>>" + bandSyncDataEntity);
            MyLogger.println("check>>>>>moduleAnalyzer>>>>2>>" + bandSyncDataEntity.getSteps());
            analyzeEntity.setValue(Float.parseFloat(bandSyncDataEntity.getSteps()));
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
        // Same hourly grouping as the step variant, summing getCalorie instead of getSteps. An
        // empty list falls back to the band's synced day calories.
        List<SportDetail> usedCalorieList = sportsData.getDayList(startDate);
        if (usedCalorieList.size() > 0) {
            String lastHour = "0";
            AnalyzeEntity analyzeEntity = new AnalyzeEntity();
            if (usedCalorieList.size() > 0) {
                String timestemp = "";
                try {
                    // Unlike the steps and distance variants, this is not upper-cased. "hh:mm"
                    // yields only digits and a colon, so the keys compare the same either way.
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
            analyzeEntity.setValue(Float.parseFloat(bandSyncDataEntity.getCalories()));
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

        // Same hourly grouping as the step variant, summing getDistance instead of getSteps. An
        // empty list falls back to the band's synced day distance.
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
            analyzeEntity.setValue(Float.parseFloat(bandSyncDataEntity.getDistance()));
            analyzeEntity.setKey(new SimpleDateFormat("hh").format(Calendar.getInstance().getTimeInMillis()));
            allWristDistanceData.add(analyzeEntity);

        }
        return allWristDistanceData;
    }

    /**
     * Returns a one-element list holding the band's synced totals for the day of startDate.
     * stepDate is set to the 12-hour hour of startDate, not to a date.
     */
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
        // Mixing the int from Integer.parseInt with the 0.0F fallback promotes the whole
        // conditional to float. A stored "1234" is therefore written back as "1234.0", and a
        // missing count as "0.0".
        bandSyncDataEntity.setSteps(String.valueOf(bandSyncDataEntity12 != null && bandSyncDataEntity12.getSteps() != null ? Integer.parseInt(bandSyncDataEntity12.getSteps()) : 0.0F));
        bandSyncDataEntity.setDistance(bandSyncDataEntity12.getDistance());
        bandSyncDataEntity.setCalories(bandSyncDataEntity12.getCalories());
        baseEntities.add(bandSyncDataEntity);
        calendar.add(Calendar.DATE, 1);
        return baseEntities;
    }


    /**
     * Returns one entry per water log in the day range of startDate. Each is keyed by log time
     * "hh:mm", valued in whole glasses and sorted by key.
     */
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
            // Only the exact text "0.0" counts as a zero glass size and skips the division. Any
            // other value is parsed and used as the divisor.
            if (waterEntity.getGlassVolume().equalsIgnoreCase("0.0")) {
                waterGlass = 0;
            } else {
                float waterVolume = Float.parseFloat(waterEntity.getWaterVolume());
                float waterGlassVolume = Float.parseFloat(waterEntity.getGlassVolume());
                // The cast truncates to whole glasses: 750 / 250 gives 3, and 600 / 250 gives 2.
                waterGlass = (int) (waterVolume / waterGlassVolume);
                MyLogger.println("<<<< getting getAllWaterDailyDaily 1: " + waterGlassVolume + " end date : " + waterVolume + "=======" + waterGlass);
            }
            analyzeEntity.setValue(waterGlass);
            MyLogger.println("<<<< getting getAllWaterDailyDaily 2: " + waterEntity.getTime() + "======" + calendar.getTimeInMillis());
            analyzeEntity.setKey(new SimpleDateFormat("hh:mm").format(Long.parseLong(waterEntity.getTime())));
            allWaterIntakeData.add(analyzeEntity);
            MyLogger.println("<<<< getting getAllWaterDailyDaily 3: " + dateinMilis2[0] + " end date : " + dateinMilis2[1] + " << == >> " + allWaterIntakeData.size());

        }

        // Keys are "hh:mm" strings compared as text, which orders by 12-hour clock time. "01:15"
        // sorts before "11:00" whether either was morning or afternoon.
        Collections.sort(allWaterIntakeData, new Comparator<AnalyzeEntity>() {
            @Override
            public int compare(AnalyzeEntity analyzeEntity, AnalyzeEntity other) {
                return analyzeEntity.getKey().compareTo(other.getKey());
            }
        });

        return allWaterIntakeData;
    }

    /**
     * Same shape as the water series: one entry per green tea log, valued as tea volume divided by
     * cup volume in whole cups.
     */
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
            if (greenEntity.getCupVolume().equalsIgnoreCase("0.0")) {
                waterGlass = 0;
            } else {
                float waterVolume = Float.parseFloat(greenEntity.getGreenTeaVolume());
                float waterGlassVolume = Float.parseFloat(greenEntity.getCupVolume());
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

    /**
     * Same shape as the water series: one entry per coffee log, valued in whole cups, sorted by
     * "hh:mm" key.
     */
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
            // The zero check is on getGreenTeaVolume because that value is the divisor below.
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

}
