package com.dravavik.bledemo.dravavik;

import android.content.Context;

import com.google.gson.Gson;
import com.dravavik.bledemo.BleApplication;
import com.dravavik.bledemo.utils.JsonUtils;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.dao.BandHearIwowntDaoImpl;
import com.dravavik.dao.BandHeartDaoImpl;
import com.dravavik.dao.BandHeartEntity;
import com.dravavik.dao.BandSyncHeartDataEntity;
import com.dravavik.dao.HealthDataKeyValue;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class ModuleAnalyzer {

    Context mContext;


    /**
     * Row for the heart-rate charts: key is the axis label and value is a reading or an average.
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
        private float value;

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
            // Serializes the entity's fields to JSON with Gson.
            return new Gson().toJson(this);

        }

        public void setValue(float value) {
            this.value = value;
        }
    }

    /**
     * Returns heart-rate rows for the day containing initialTime. The left string is the hour
     * label and the right string is the value.
     */
    public ArrayList<HealthDataKeyValue> getDailyHeartRateIwon(long initialTime) {
        ArrayList<HealthDataKeyValue> values = new ArrayList<>();

        // Band type 4 stores lists of readings per hour in its own store. Other band types store
        // single timestamped readings, which are grouped by hour below.
        if (Util.getBandType(BleApplication.getInstance()) == 4) {


            BandHearIwowntDaoImpl bandHearIwowntDao = new BandHearIwowntDaoImpl(mContext);

            System.out.println("<<<< getting data of band by date initial : " + initialTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(initialTime);

            long[] times = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 1, 0, "Graph");
            System.out.println("<<<< getting data of band by HeartDaily 1111 : " + times[0]);

            for (BandSyncHeartDataEntity bandSyncActivityDataEntity : bandHearIwowntDao.getHeartDataByDate(times)) {

                bandSyncActivityDataEntity.getHours();
                HealthDataKeyValue wristdata = new HealthDataKeyValue();
                // detail_data holds a JSON array of integer readings for one hour.
                ArrayList<Integer> list = JsonUtils.getListJson(bandSyncActivityDataEntity.getDetail_data(), Integer.class);
                MyLogger.println("heartcheck>>>>>>>HeartDaily>" + list.size());
                int sum = 0;
                for (int i = 0; i < list.size(); i++) {
                    sum = sum + list.get(i);
                    MyLogger.println("heartcheck>>>>>DailyIwon>>>" + sum + "=========" + i + "========" + bandSyncActivityDataEntity.getHours());



                }

                // The divisor is fixed at 60 whatever the list length. For example, 60 readings
                // summing to 4320 give 72.
                int finalVal = sum / 60;


                wristdata.setLeftString(bandSyncActivityDataEntity.getHours() + "");
                // Any hourly result under 50 is reported as 78. That includes an hour with an
                // empty list, whose sum is 0.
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

            ArrayList<BandHeartEntity> aysy = bandHeartDao.getHeartDataByDate(times, 1);

            if (aysy.size() > 0) {
                String currentHour = "0";
                // This holds the label and first reading of the hour group currently open.
                BandHeartEntity mOldData_1 = new BandHeartEntity();
                if (aysy.size() > 0) {
                    String hour = "";
                    try {
                        // band types other than 1, 2, 3, 5 and 6 store the time in seconds
                        if (Util.getBandType(mContext) != 1 && Util.getBandType(mContext) != 3
                                && Util.getBandType(mContext) != 5 && Util.getBandType(mContext) != 2 && Util.getBandType(mContext) != 6) {
                            // "hh" is the 12-hour clock, so readings at 01:xx and 13:xx both yield
                            // hour "01". They fall into the same group and get the same label when
                            // duplicates are removed.
                            hour = new SimpleDateFormat("hh:mm").format(Long.parseLong(aysy.get(0).getHearttime()) * 1000);

                        } else {
                            hour = new SimpleDateFormat("hh:mm").format(Long.parseLong(aysy.get(0).getHearttime()));
                        }
                    } catch (Exception e) {
                        // A time that cannot be parsed puts the reading in the current hour
                        // instead of dropping it.
                        hour = new SimpleDateFormat("hh:mm").format(System.currentTimeMillis());
                    }

                    String[] mtime = hour.split(":");
                    currentHour = mtime[0];
                    mOldData_1.setHearttime(mtime[0]);
                    mOldData_1.setHeartData(aysy.get(0).getHeartData());
                    // With a single reading the loop below never runs, so that reading is emitted
                    // on its own with its raw value.
                    if (aysy.size() == 1) {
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

                // Reading 0 seeded the first group above, so the walk starts at 1. Readings are
                // taken in stored order, and a group closes as soon as a reading from a different
                // hour label appears.
                for (int i = 1; i < aysy.size(); i++) {
                    HealthDataKeyValue healthDataKeyValue = new HealthDataKeyValue();

                    String hour = "";
                    try {
                        if (Util.getBandType(mContext) != 1 && Util.getBandType(mContext) != 3
                                && Util.getBandType(mContext) != 5 && Util.getBandType(mContext) != 2 && Util.getBandType(mContext) != 6) {
                            hour = new SimpleDateFormat("hh:mm").format(Long.parseLong(aysy.get(i).getHearttime()) * 1000);

                        } else {
                            hour = new SimpleDateFormat("hh:mm").format(Long.parseLong(aysy.get(i).getHearttime()));
                        }
                    } catch (Exception e) {
                        hour = new SimpleDateFormat("hh:mm").format(System.currentTimeMillis());
                    }

                    String[] mtime = hour.split(":");
                    if (currentHour.equalsIgnoreCase(mtime[0])) {
                        sum = sum + (Integer.parseInt(aysy.get(i).getHeartData()));

                        count = count + 1;


                        MyLogger.println("Heartdaily==============3====" + sum + "====" + mOldData_1.getHearttime());
                    } else {
                        // Data for old hours
                        if (count != 0) {
                            heart = sum / count;
                        }
                        MyLogger.println("Heartdaily==============4====" + heart + "====" + mOldData_1.getHearttime());
                        healthDataKeyValue.setRightString(heart + "");

                        healthDataKeyValue.setLeftString(mOldData_1.getHearttime() + "");
                        mTempForKeysList.add(healthDataKeyValue);

                        String mtime_high = "";
                        try {
                            if (Util.getBandType(mContext) != 1 && Util.getBandType(mContext) != 3
                                    && Util.getBandType(mContext) != 5 && Util.getBandType(mContext) != 2 && Util.getBandType(mContext) != 6) {
                                mtime_high = new SimpleDateFormat("hh:mm").format(Long.parseLong(aysy.get(i).getHearttime()) * 1000);

                            } else {
                                mtime_high = new SimpleDateFormat("hh:mm").format(Long.parseLong(aysy.get(i).getHearttime()));
                            }
                        } catch (Exception e) {
                            mtime_high = new SimpleDateFormat("hh:mm").format(System.currentTimeMillis());
                        }
                        mtime = mtime_high.split(":");
                        currentHour = mtime[0];
                        mOldData_1.setHearttime(mtime[0]);
                        mOldData_1.setHeartData(aysy.get(i).getHeartData());
                        sum = 0;
                        count = 0;

                    }
                    //excute for last element
                    if (i == aysy.size() - 1) {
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

        // The flush of the last group can repeat a label already emitted. Only the first row per
        // hour label is kept.
        values = removeDuplicates(mTempForKeysList);
        }


        return values;
    }

    /**
     * Removes rows whose left string, ignoring case, matches an earlier row, keeping the original
     * order.
     */
    public ArrayList<HealthDataKeyValue> removeDuplicates(List<HealthDataKeyValue> list) {

        // Set the provided list as a TreeSet with a custom Comparator
        Set<HealthDataKeyValue> set = new TreeSet(new Comparator<HealthDataKeyValue>() {
            @Override
            public int compare(HealthDataKeyValue healthDataKeyValue, HealthDataKeyValue t1) {
                // Labels that differ always compare as 1, so each new entry sorts after the entry
                // it is tested against and the set keeps insertion order. An entry that compares 0
                // is not added, so the earlier entry with that label stays. Left strings must be
                // non-null.
                if (healthDataKeyValue.getLeftString().equalsIgnoreCase(t1.getLeftString())) {
                    MyLogger.println("<<<< ============1 : " + healthDataKeyValue.getLeftString() + "====" + t1.getLeftString());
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

    /**
     * Returns one row per stored reading for the day, keyed by hh:mm.
     */
    public ArrayList<AnalyzeEntity> getAllWristHeartOtherDaily(long initialTimeForTest) {
        BandHeartDaoImpl bandHeartDao = new BandHeartDaoImpl(mContext);
        ArrayList<AnalyzeEntity> analyzeEntities = new ArrayList<>();
        System.out.println("<<<< getting data of band by date initial : " + initialTimeForTest);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(initialTimeForTest);

        long[] times = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 1, 0, "Graph");
        System.out.println("<<<< getting data of band by date getAllWristHeartOtherDaily : " + times[0]);

        ArrayList<BandHeartEntity> aysy = bandHeartDao.getHeartDataByDate(times, 1);



        float currentVal = 0;
        for (BandHeartEntity bandHeartEntity : aysy) {

            AnalyzeEntity analyzeEntity = new AnalyzeEntity();
            // A null reading repeats the previous value, or 0 if no value has been seen yet.
            if (bandHeartEntity != null && bandHeartEntity.getHeartData() != null) {
                currentVal = Integer.parseInt(bandHeartEntity.getHeartData());
            }

            analyzeEntity.setValue(currentVal);
            // getHeartDate is read as milliseconds, so no scaling is applied here, unlike
            // getHearttime for most band types.
            analyzeEntity.setKey(new SimpleDateFormat("hh:mm").format(Long.parseLong(bandHeartEntity.getHeartDate())));
            analyzeEntities.add(analyzeEntity);

        }

        // Keys are hh:mm, so only the first reading per minute label survives. Morning and
        // afternoon readings with the same 12-hour label also collide.
        analyzeEntities=removeDuplicatesHeartGraph(analyzeEntities);

        return analyzeEntities;
    }
    /**
     * Groups readings by hour the same way as the non-type-4 branch of getDailyHeartRateIwon, but
     * returns AnalyzeEntity rows.
     */
    public ArrayList<AnalyzeEntity> getAllWristHeartOtherDailyNew(long initialTimeForTest) {
        BandHeartDaoImpl bandHeartDao = new BandHeartDaoImpl(mContext);
        ArrayList<AnalyzeEntity> analyzeEntities = new ArrayList<>();
        System.out.println("<<<< getting data of band by date initial : " + initialTimeForTest);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(initialTimeForTest);

        long[] times = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 1, 0, "Graph");
        System.out.println("<<<< getting data of band by date getAllWristHeartOtherDaily : " + times[0]);

        ArrayList<BandHeartEntity> aysy = bandHeartDao.getHeartDataByDate(times, 1);


        if (aysy.size() > 0) {
            String currentHour = "0";
            AnalyzeEntity mOldData_1 = new AnalyzeEntity();
            if (aysy.size() > 0) {
                String hour = "";
                try {
                    // band types other than 1, 2, 3, 5 and 6 store the time in seconds
                    if (Util.getBandType(mContext) != 1 && Util.getBandType(mContext) != 3
                            && Util.getBandType(mContext) != 5 && Util.getBandType(mContext) != 2 && Util.getBandType(mContext) != 6) {
                        hour = new SimpleDateFormat("hh:mm").format(Long.parseLong(aysy.get(0).getHearttime()) * 1000);

                    } else {
                        hour = new SimpleDateFormat("hh:mm").format(Long.parseLong(aysy.get(0).getHearttime()));
                    }
                } catch (Exception e) {
                    hour = new SimpleDateFormat("hh:mm").format(System.currentTimeMillis());
                }

                String[] mtime = hour.split(":");
                currentHour = mtime[0];
                mOldData_1.setKey(mtime[0]);
                mOldData_1.setValue(Float.parseFloat(aysy.get(0).getHeartData()));
                if (aysy.size() == 1) {
                    AnalyzeEntity healthDataKeyValue = new AnalyzeEntity();
                    healthDataKeyValue.setValue(mOldData_1.getValue());
                    healthDataKeyValue.setKey(mOldData_1.getKey());

                    analyzeEntities.add(healthDataKeyValue);
                }
            }
            int sum = 0;
            int count = 0;
            int heart = 0;

            for (int i = 1; i < aysy.size(); i++) {
                AnalyzeEntity healthDataKeyValue = new AnalyzeEntity();

                String hour = "";
                try {
                    if (Util.getBandType(mContext) != 1 && Util.getBandType(mContext) != 3
                            && Util.getBandType(mContext) != 5 && Util.getBandType(mContext) != 2 && Util.getBandType(mContext) != 6) {
                        hour = new SimpleDateFormat("hh:mm").format(Long.parseLong(aysy.get(i).getHearttime()) * 1000);

                    } else {
                        hour = new SimpleDateFormat("hh:mm").format(Long.parseLong(aysy.get(i).getHearttime()));
                    }
                } catch (Exception e) {
                    hour = new SimpleDateFormat("hh:mm").format(System.currentTimeMillis());
                }

                String[] mtime = hour.split(":");
                if (currentHour.equalsIgnoreCase(mtime[0])) {
                    sum = sum + (Integer.parseInt(aysy.get(i).getHeartData()));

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
                        if (Util.getBandType(mContext) != 1 && Util.getBandType(mContext) != 3
                                && Util.getBandType(mContext) != 5 && Util.getBandType(mContext) != 2 && Util.getBandType(mContext) != 6) {
                            mtime_high = new SimpleDateFormat("hh:mm").format(Long.parseLong(aysy.get(i).getHearttime()) * 1000);

                        } else {
                            mtime_high = new SimpleDateFormat("hh:mm").format(Long.parseLong(aysy.get(i).getHearttime()));
                        }
                    } catch (Exception e) {
                        mtime_high = new SimpleDateFormat("hh:mm").format(System.currentTimeMillis());
                    }
                    mtime = mtime_high.split(":");
                    currentHour = mtime[0];
                    mOldData_1.setKey(mtime[0]);
                    mOldData_1.setValue(Float.parseFloat(aysy.get(i).getHeartData()));
                    sum = 0;
                    count = 0;

                }
                //excute for last element
                if (i == aysy.size() - 1) {
                    // The stored float is truncated to int before averaging.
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
                // This uses the same ordering rule as removeDuplicates, applied to the key.
                // Insertion order is kept, and for an equal key the earlier entry stays. Keys must
                // be non-null.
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

    /**
     * Returns daily averages for seven days ending on the start day, sorted by day and month.
     */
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
            // The key is taken before the calendar moves back, so it labels the day queried in
            // this pass.
            analyzeEntity.setKey(new SimpleDateFormat("dd/MM").format(calendar.getTimeInMillis()));

            float currentVal=0;
            ArrayList<BandHeartEntity> aysy = bandHeartDao.getHeartDataByDate(times, 4);
            int heartSum1 = 0;
            int avgFinal = 0;

            int j = 0;
            for (BandHeartEntity bandHeartEntity : aysy) {
                if (aysy != null && bandHeartEntity.getHeartData() != null) {
                    heartSum1 = heartSum1 + (Integer.parseInt(bandHeartEntity.getHeartData()));
                    j = j + 1;
                }

            }
            // A day with no non-null readings gets 0.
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


            // The calendar steps back one day per pass, so the seven entries cover the start day
            // and the six days before it.
            calendar.add(Calendar.DATE, -1);
        }
        Collections.sort(analyzeEntities, new Comparator<AnalyzeEntity>() {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM");

            @Override
            public int compare(AnalyzeEntity o1, AnalyzeEntity o2) {

                try {
                    // "dd/MM" carries no year, so in a week that crosses New Year, 01/01 sorts
                    // before 31/12. A key that fails to parse compares as equal.
                    return dateFormat.parse(o1.getKey()).compareTo(dateFormat.parse(o2.getKey()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return 0;
            }
        });

        return analyzeEntities;
    }

    /**
     * Returns one averaged entry per month index from 0 up to the start date's month.
     */
    public ArrayList<AnalyzeEntity> getAllWristHeartOtherMonth(long initialTimeForTest) {
        BandHeartDaoImpl bandHeartDao = new BandHeartDaoImpl(mContext);
        ArrayList<AnalyzeEntity> analyzeEntities = new ArrayList<>();
        System.out.println("<<<< getting data of band by date initial : " + initialTimeForTest);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(initialTimeForTest);


        // Calendar.MONTH is zero-based, so a start date in March runs i from 0 to 2 and yields
        // three entries.
        for (int i = 0; i <= calendar.get(Calendar.MONTH); i++) {
            AnalyzeEntity analyzeEntity = new AnalyzeEntity();

            long[] times = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 12, i, "Graph");
            // times[0] is treated as seconds here, hence the scaling to milliseconds. The label is
            // the upper-cased short month name in the default locale.
            analyzeEntity.setKey(new SimpleDateFormat("MMM").format(times[0] * 1000).toUpperCase());
            MyLogger.println("Value off is = " + times[0]);
            float currentVal=0;
            ArrayList<BandHeartEntity> aysy = bandHeartDao.getHeartDataByDate(times, 4);
            int heartSum1 = 0;
            int avgFinal = 0;

            int j = 0;
            for (BandHeartEntity bandHeartEntity : aysy) {
                MyLogger.println("heartcheck>>>>>>>>======" + aysy.size());
                // Zero readings are left out of the average, and a month with no nonzero readings
                // gets 0. Null heart data makes parseInt throw.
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

    /**
     * Returns one value each for the start year and the two years before it, sorted by year.
     */
    public ArrayList<AnalyzeEntity> getAllWristHeartOtherYear(long initialTimeForTest) {
        BandHeartDaoImpl bandHeartDao = new BandHeartDaoImpl(mContext);
        ArrayList<AnalyzeEntity> analyzeEntities = new ArrayList<>();
        System.out.println("<<<< getting data of band by date initial : " + initialTimeForTest);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(initialTimeForTest);


        for (int j = 0; j < 3; j++) {
            AnalyzeEntity analyzeEntity = new AnalyzeEntity();
            float currentVal = 0;
            // The month bound comes from the calendar, whose month stays the same as the year
            // moves back. So every year queries the same month indexes.
            for (int i = 1; i <= calendar.get(Calendar.MONTH); i++) {

                System.out.println("<<<< getting data of band by date 0000 : " + calendar.getTimeInMillis());
                long[] times = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 12, i, "Graph");
                System.out.println("<<<< getting data of band by date 1111 : " + times[0]);
                analyzeEntity.setKey(new SimpleDateFormat("yyyy").format(calendar.getTimeInMillis()));

                ArrayList<BandHeartEntity> aysy = bandHeartDao.getHeartDataByDate(times, 4);
                int heartSum1 = 0;
                int avgFinal = 0;

                int k = 0;
                for (BandHeartEntity bandHeartEntity : aysy) {
                    MyLogger.println("heartcheck>>>>>>>>======" + aysy.size());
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
                // This is overwritten on each pass, so the year's value is the average of the last
                // month queried.
                currentVal = avgFinal;
            }

            analyzeEntity.setValue(currentVal);
            analyzeEntities.add(analyzeEntity);
            // The three passes cover the start year and the two years before it.
            calendar.add(Calendar.YEAR, -1);
        }
        Collections.sort(analyzeEntities, new Comparator<AnalyzeEntity>() {
            @Override
            public int compare(AnalyzeEntity o1, AnalyzeEntity o2) {
                // Four-digit years compare as strings in numeric order.
                return o1.getKey().compareTo(o2.getKey());
            }
        });

        return analyzeEntities;
    }




}
