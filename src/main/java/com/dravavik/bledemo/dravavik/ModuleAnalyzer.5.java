package com.dravavik.bledemo.dravavik;

import android.content.Context;

import com.ixretra.common.GoogleFitEntity;
import com.ixretra.common.GoogleFit_Api;
import com.google.gson.Gson;
import com.dravavik.autosteps.AutoStepsEntity;
import com.dravavik.autosteps.AutoStepsImpl;
import com.dravavik.bledemo.utils.JsonUtils;
import com.dravavik.dao.BandDaoImpl;
import com.dravavik.dao.BandHearIwowntDaoImpl;
import com.dravavik.dao.BandHeartDaoImpl;
import com.dravavik.dao.BandHeartEntity;
import com.dravavik.dao.BandSyncDataEntity;
import com.dravavik.dao.BandSyncHeartDataEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;

/**
 * Builds chart and list rows from band, auto-step and Google Fit data, with one entry per hour,
 * day, month or year.
 */
public class ModuleAnalyzer {

    Context mContext;
    AppSharedData appSharedData;
    FitSharedPrefreces fitSharedPrefreces;

    /**
     * A chart point: key is the label (date, hour, month or year) and value is the plotted number.
     */
    public class AnalyzeEntity{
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
            return  key;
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
            // Gson serializes this entity's fields to JSON for logging.
            String value=new Gson().toJson(this);
            return value;
        }
    }
    public class ExpandableAnalyzeEntity{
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
            String value=new Gson().toJson(this);
            return value;
        }
    }

    /**
     * One entry per start time from getAllInitialCalWeeks, in DAO order. Each range label is the
     * start day plus 6 days, so it spans 7 days inclusive; adding to DAY_OF_MONTH carries over
     * into the next month.
     */
    public ArrayList<ExpandableAnalyzeEntity> getAllWristCaloriesLogsWithDefault(){


        ArrayList<ExpandableAnalyzeEntity> list=new ArrayList<>();
        BandDaoImpl bandDao = new BandDaoImpl(mContext);
        ArrayList<Long> allInitialWeekList=bandDao.getAllInitialCalWeeks();

        for(Long currentWeek:allInitialWeekList){
            System.out.println("<<<< currentWeek time in milis : "+currentWeek);
            Calendar calendar=Calendar.getInstance();
            calendar.setTimeInMillis(currentWeek);
            ExpandableAnalyzeEntity entity=new ExpandableAnalyzeEntity();
            entity.setData(getAllWristCaloriesDailyHistory(currentWeek));
            // The label uses the default time zone of the device.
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

       // The data source is chosen once from the Google login flag. Only the DAO for that source
       // is created, the other stays null.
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
        // currentTime[0] is in seconds; other methods multiply it by 1000 before formatting.
        long[] currentTime = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 1, 0,"Graph");
        System.out.println("<<<< getting data of band by date 1111 : " + currentTime[0]);
        BandSyncDataEntity entity = new BandSyncDataEntity();
        // "hh" is the 12-hour clock, so 13:00 and 01:00 both give "01".
        entity.setStepDate(new SimpleDateFormat("hh").format(calendar.getTimeInMillis()));
        if(fitSharedPrefreces.getGoogle_login()){
            GoogleFitEntity.GoogleEntity autoStepsEntity = googleFit_api_dao.getAllAutoStepsLogs(currentTime,"water"," Daily");
            float autoSteps = 0;
            if(autoStepsEntity != null && autoStepsEntity.getGoogleStepsNumber() != 0){
                autoSteps = (autoStepsEntity.getGoogleStepsNumber());
            }
            // Steps are stored as a float string, e.g. "1234.0". A zero count stays 0.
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
            // Integer arithmetic: 1234 steps give 1234 * 50 / 100 = 617.
            entity.setDistance(String.valueOf((autoStepsEntity.getAutoStepsNumber() * 50 / 100)));
            entity.setCalories(String.valueOf(caloriesBurnt(autoStepsEntity.getAutoStepsNumber())));
        }


        list.add(entity);
        calendar.add(Calendar.DATE, 1);

        return list;
    }

    private boolean isAutoConnected(){
        boolean isConnected = false;
        // True only when the steps partner matches "MevoLife" ignoring case and the connected flag
        // is set. Any other partner gives false.
        if(appSharedData.getStepsPatner().equalsIgnoreCase("MevoLife")){
            isConnected = appSharedData.isMevoStepConnected();
        }

        return isConnected;
    }

    /**
     * Whole calories at 20 steps each, truncated.
     */
    private int caloriesBurnt(int steps) {
        //20 steps = 1 calorie
        float calories =0;
        // steps / 20 is integer division before the float conversion: 39 steps give 1 calorie, 19
        // give 0.
        float res = steps / 20;
        calories = (float)(res);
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
        // The loop runs MONTH times, and MONTH counts from 0, so a January time yields an empty
        // list and a March time yields 2 days. Days run forward from initialTime.
        for(int i=1;i<=calendar.get(Calendar.MONTH);i++){
            AnalyzeEntity entity=new AnalyzeEntity();
            System.out.println("<<<< getting data of band by date 0000 : "+(calendar.getTimeInMillis()));
            long[] currentTime=MevoCalendar2.getInitialTime(calendar.getTimeInMillis(),1,0,"Graph");
            System.out.println("<<<< getting data of band by date 1111 : "+currentTime[0]);
            entity.setKey(new SimpleDateFormat("dd/MM").format(calendar.getTimeInMillis()));
            BandHeartEntity bandHeartEntity=bandHeartDao.getHeartDataByDay(currentTime);
            if(bandHeartEntity != null && bandHeartEntity.getHeartData() != null){
                // parseInt throws NumberFormatException on a non-numeric string; the value is
                // never stored, so every entry keeps value 0.
                Integer.parseInt(bandHeartEntity.getHeartData());
            }

            list.add(entity);
            calendar.add(Calendar.DATE,1);

        }


        return list;
    }

    //Iwont
    public ArrayList<AnalyzeEntity> getAllWristHeartDailyIwon(long initialTime){
        // One entry per record of the day, keyed by its hour. An empty DAO result gives an empty
        // list.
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
                // The sum is divided by 60 whatever the array length, e.g. 60 readings of 80 give
                // 4800 / 60 = 80. Integer division drops the remainder.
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
            // total is reset for every record, so the day's value comes from the last record
            // returned, not from all of them. A day with no records keeps 0 and gets no 78
            // fallback.
            for(BandSyncHeartDataEntity bandSyncHeartDataEntity:bandHalfDayOxygenList){
                final String time= String.valueOf(bandSyncHeartDataEntity.getHours());

                ArrayList<Integer> heartDataList = JsonUtils.getListJson(bandSyncHeartDataEntity.getDetail_data(), Integer.class);
                MyLogger.println("heartcheck>>>>>>>>"+heartDataList.size());
                            total = 0;
                            for (int j = 0; j < heartDataList.size(); j++) {
                                total += heartDataList.get(j);
                                MyLogger.println("heartcheck>>>>>>>>"+total+"========="+j+"========"+time);
                            }
                 // Dividing the sum by 60 yields the per-minute mean only when 60 readings are
                 // stored: 60 readings of 72 give 4320 / 60 = 72, while 30 readings of 72 give 36.
                 total=total /60;
                // The weekly, monthly and yearly views replace averages below 60 with 78, while
                // the daily view uses 50 as its limit.
                if (total<60){
                    total=78;
                }

                MyLogger.println("heartcheck>>>>>>>>=========="+total+"===="+bandSyncHeartDataEntity.getHours());
            }
            entity.setValue(total);




            list.add(entity);

            calendar.add(Calendar.DATE,-1);
        }
        // Sorting parses the "dd/MM" keys without a year, so across a year change January days
        // sort before December days; a key that fails to parse compares as equal and keeps its
        // place.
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
       // i runs from 0 to the 0-based MONTH of initialTime inclusive, so a March time gives 3
       // entries, labelled from currentTime[0], which is in seconds and is scaled to millis.
       for(int i=0;i<=calendar.get(Calendar.MONTH);i++){
            AnalyzeEntity entity=new AnalyzeEntity();

            long[] currentTime=MevoCalendar2.getInitialTime(calendar.getTimeInMillis(),12,i,"Graph");

            // "MMM" and toUpperCase() follow the default locale, so labels differ between locales.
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
        // Two passes: the year of initialTime, then the year before it.
        for(int i=0;i<2;i++){
            AnalyzeEntity entity=new AnalyzeEntity();
            int total=0;
            long[] currentTime = null;
            // total is not reset per month, only per record, so a year's value is the last record
            // found in its last month that has data. The inner loop reads the MONTH field again
            // after the year step, and that field does not change.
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
            // currentTime keeps the range from the last inner pass, so the label is that month's
            // year. For 4-digit years, string order is numeric order.
            entity.setKey(new SimpleDateFormat("yyyy").format(currentTime[0]*1000L).toUpperCase());


           list.add(entity);
            Collections.sort(list, new Comparator<AnalyzeEntity>() {
                @Override
                public int compare(AnalyzeEntity o1, AnalyzeEntity o2) {
                    return o1.getKey().compareTo(o2.getKey());
                }
            });

            // The month field stays the same, so the earlier year covers the same month span as
            // the later one.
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
        // Walks back 7 days from initialTime, then reverses the list so the oldest day comes
        // first.
        for(int i=1;i<=7;i++){
            BandSyncDataEntity entity = new BandSyncDataEntity();
            System.out.println("<<<< getting data of band by date 0000 : "+(calendar.getTimeInMillis()));
            long[] currentTime=MevoCalendar2.getInitialTime(calendar.getTimeInMillis(),1,0,"Graph");
            System.out.println("<<<< getting data of band by date 1111 : "+currentTime[0]);
            // "EE" gives the short weekday name in the default locale.
            entity.setStepDate(new SimpleDateFormat("EE").format(calendar.getTimeInMillis()));
            BandSyncDataEntity bandSyncDataEntity = bandDao.getWristDetailByDate(currentTime);
            float value = 0;
            if(bandSyncDataEntity != null && bandSyncDataEntity.getSteps() != null){
                // Steps are parsed as an integer and stored back as a float string, e.g. "1234.0".
                // A missing row or null steps gives "0.0".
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
        // Same as the daily auto method but for 7 days going back; the reverse puts the oldest day
        // first.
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
                // Distance is half the step count in integer arithmetic, and calories are steps /
                // 20, e.g. 1000 steps give 500 and 50.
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
        // One entry per month, from index 0 to the MONTH of initialTime.
        for(int i=0;i<=calendar.get(Calendar.MONTH);i++){
            BandSyncDataEntity entity = new BandSyncDataEntity();
            long[] currentTime=MevoCalendar2.getInitialTime(calendar.getTimeInMillis(),12,i,"Graph");
            entity.setStepDate(new SimpleDateFormat("MMM").format(currentTime[0]*1000L).toUpperCase());
            MyLogger.println("Value off is = "+currentTime[0]);
            int stepsSum = 0;
            float caloriesSum = 0;
            double distance=0;
            for(BandSyncDataEntity bandSyncDataEntity : bandDao.getBandEntityList(currentTime)){
                // parseInt and parseFloat throw on a null or non-numeric field, which stops the
                // whole year. Months with no rows give "0", "0.0" and "0.0".
                stepsSum += Integer.parseInt(bandSyncDataEntity.getSteps());
                caloriesSum += Float.parseFloat(bandSyncDataEntity.getCalories());
                // Distance is parsed as float and then added into a double, so each row carries
                // float precision.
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

}
