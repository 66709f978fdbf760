package com.dravavik.bledemo.dravavik;
import android.content.Context;
import com.dravavik.bledemo.BleApplication;
import com.dravavik.bledemo.bp.AppHalfHourBpData;
import com.dravavik.bledemo.utils.JsonUtils;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.dao.BandBloodOxygenModel;
import com.dravavik.dao.BandHearIwowntDaoImpl;
import com.dravavik.dao.BandHeartDaoImpl;
import com.dravavik.dao.BandHeartEntity;
import com.dravavik.dao.BandSleepTotalEntity;
import com.dravavik.dao.BandSyncHeartDataEntity;
import com.dravavik.dao.BandTotalSleepImp;
import com.dravavik.dao.HealthDataKeyValue;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

/**
 * Builds chart rows of (label, value) pairs from stored band data. Weekly methods cover seven
 * days, monthly methods cover the months of the current year, and yearly methods cover whole
 * years.
 */
public class ModuleAnalyzer {

    Context mContext;

    /**
     * Returns seven day rows, oldest first. The band type read from the application decides which
     * DAO and which averaging rule is used.
     */
    public ArrayList<HealthDataKeyValue> getWeeklyHeartIwon(long initialDate) {
        if (Util.getBandType(BleApplication.getInstance()) == 4) {
            BandHearIwowntDaoImpl bandHeartImp = new BandHearIwowntDaoImpl(mContext);
            ArrayList<HealthDataKeyValue> listItems = new ArrayList<>();
            HealthDataKeyValue item;
            System.out.println("<<<< getting data of band by date initial : " + initialDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(initialDate);

            // The first pass covers the day of initialDate. Each pass then steps back one day, so
            // the list is built newest first.
            for (int i = 1; i <= 7; i++) {
                int totalHeartRate = 0;
                item = new HealthDataKeyValue();

                System.out.println("<<<< getting data of band by date 0000 : " + calendar.getTimeInMillis());

                // With arguments 1 and 0 this gives the query interval for the single day held in
                // calendar.
                long[] interval = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 1, 0, "Graph");

                System.out.println("<<<< getting data of band by date 1111 : " + interval[0]);

                item.setLeftString(new SimpleDateFormat("EE").format(calendar.getTimeInMillis()));

                ArrayList<BandSyncHeartDataEntity> listData = bandHeartImp.getHeartDataByDate(interval);
                for (BandSyncHeartDataEntity bHrEnt : listData) {

                    bHrEnt.getHours();
                    // Each stored row holds its readings as a JSON integer list, and they are
                    // summed here.
                    ArrayList<Integer> modelList = JsonUtils.getListJson(bHrEnt.getDetail_data(), Integer.class);
                    int totalHrPer = 0;
                    MyLogger.println("heartcheck>>>>>>>>" + modelList.size());
                    for (int co = 0; co < modelList.size(); co++) {
                        totalHrPer = totalHrPer + modelList.get(co);
                        MyLogger.println("heartcheck>>>>>>>>" + totalHrPer + "=========" + co + "========" + bHrEnt.getHours());
                    }
                    // Integer division by a fixed 60, whatever the list size. For example,
                    // readings summing to 4500 give 75, and a sum of 3540 gives 59, which the
                    // check below turns into 78.
                    totalHeartRate = totalHrPer / 60;
                    // values below 60 are replaced by a default of 78
                    if (totalHeartRate<60){
                        totalHeartRate =78;
                    }
                    MyLogger.println("heartcheck>>>>>>>>==========" + totalHeartRate + "====" + bHrEnt.getHours());
                }

                // The float cast makes the value text end in ".0", for example "75.0".
                item.setRightString(String.valueOf((float) totalHeartRate));
                listItems.add(item);
                calendar.add(Calendar.DATE, -1);
            }

            // Flips the newest-first build order so the chart reads from oldest to newest.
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
                    // Zero readings are left out of both sum and count, so they do not pull the
                    // average down. A non-numeric reading makes parseInt throw
                    // NumberFormatException.
                    if (Integer.parseInt(entity.getHeartData()) == 0) {

                    } else {
                        totalHeartRate = totalHeartRate + Integer.parseInt(entity.getHeartData());
                        count++;
                        MyLogger.println("heartcheck>>>>>>>>" + totalHeartRate + "================" + count);
                    }
                }

                int average;
                if (count != 0) {
                    // Integer division, so 72 + 75 + 77 = 224 over 3 gives 74. A day with no
                    // non-zero readings falls through to 0, which avoids dividing by zero.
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

    /**
     * Returns one row per month from index 0 up to the month of initialDate. Calendar.MONTH is
     * zero-based, so a date in March (MONTH = 2) gives three rows.
     */
    public ArrayList<HealthDataKeyValue> getMonthlyHeartIwon(long initialDate) {
        if (Util.getBandType(BleApplication.getInstance()) == 4) {
            BandHearIwowntDaoImpl bandHeartImp = new BandHearIwowntDaoImpl(mContext);
            ArrayList<HealthDataKeyValue> listItems = new ArrayList<>();
            HealthDataKeyValue item;


            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(initialDate);

            MyLogger.println("check>>>>>values>>>>>" + calendar.get(Calendar.MONTH));
            int totalHeartRate = 0;
            // The index i selects the month within the year. Rows come out in i order and are not
            // reversed.
            for (int i = 0; i <= calendar.get(Calendar.MONTH); i++) {
                totalHeartRate = 0;
                item = new HealthDataKeyValue();

                long[] interval = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 12, i, "Graph");

                // The interval is in seconds, so it is scaled to milliseconds before formatting.
                // For example, 1,700,000,000 s becomes 1,700,000,000,000 ms.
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

            // Same month range as the band-type-4 branch, from index 0 through the current
            // zero-based month.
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
                    // Zero readings are skipped. The count guard below returns 0 for a month with
                    // no non-zero readings.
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

    /**
     * Returns one row per year, oldest first. Moving the calendar back a year keeps the month, so
     * earlier years are also read only for months 0 through the current month.
     */
    public ArrayList<HealthDataKeyValue> getYearlyHeartIwon(long initialDate) {
        if (Util.getBandType(BleApplication.getInstance()) == 4) {
            BandHearIwowntDaoImpl bandHeartImp = new BandHearIwowntDaoImpl(mContext);
            ArrayList<HealthDataKeyValue> listItems = new ArrayList<>();
            HealthDataKeyValue item;

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(initialDate);

            MyLogger.println("check>>>>>YearlyIwon>>>>>" + calendar.get(Calendar.MONTH));

            // Stays null only until the month loop runs, and that loop always runs at least once
            // because i = 0 <= MONTH. The year label below therefore always has an interval.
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
                // No float cast here, so this value has no ".0" suffix, unlike the weekly and
                // monthly heart rows.
                item.setRightString(String.valueOf(totalHeartRate));
                // The year label comes from the last month interval queried for that year.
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

            // Three years are produced here, against two in the band-type-4 branch.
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

                    // sum / count is integer division done before widening to float. For example,
                    // 224 / 3 gives 74, shown as "74.0".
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

    /**
     * Returns seven day rows of total sleep labelled "dd/MM", oldest first. A day with no stored
     * entity shows "0.0".
     */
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

    /**
     * Returns one row per month up to the current zero-based month. The value is the sum of every
     * total-sleep entity in that month, and an empty month shows "0.0".
     */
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

    /**
     * Returns two year rows, oldest first. Each row is the sum of total sleep over all twelve
     * month intervals of that year.
     */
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
            // Always twelve passes, so interval is non-null by the time the year label is
            // formatted.
            for (int i = 0; i < 12; i++) {
                interval = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 12, i, "Graph");
                MyLogger.println("Value off is = " + interval[0]);

                ArrayList<BandSleepTotalEntity> listData = bandTotalSleep.getSleepDataByDate(interval);


                for (BandSleepTotalEntity entity : listData) {
                    totalSleep = totalSleep + (float) entity.getTotalsleep();

                }

            }
            // The label is taken from the interval of month index 11, the last one queried.
            item.setLeftString(new SimpleDateFormat("yyyy").format(interval[0] * 1000L).toUpperCase());
            item.setRightString(String.valueOf(totalSleep));
            listItems.add(item);

            calendar.add(Calendar.YEAR, -1);
        }
        Collections.reverse(listItems);

        return listItems;
    }

    /**
     * Returns seven day rows of blood pressure as "high/low", oldest first.
     */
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
            // Null data or a high value of 0 both show as "0/0". The null test comes first, so
            // getHighValue is never called on null.
            item.setRightString(String.valueOf(data_ == null || data_.getHighValue() == 0 ? "0/0" : data_.getHighValue() + "/" + data_.getLowValue()));
            listItems.add(item);
            calendar.add(Calendar.DATE, -1);
        }

        Collections.reverse(listItems);

        return listItems;
    }


    /**
     * Returns seven day rows of blood oxygen, oldest first.
     */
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
            // The || short-circuits, so parseInt runs only on non-null data. A non-numeric value
            // makes it throw NumberFormatException. Missing or zero readings show as "0".
            item.setRightString(String.valueOf(data_ == null || Integer.parseInt(data_.getBloodOxygen()) == 0 ? "0" : data_.getBloodOxygen()));
            listItems.add(item);
            calendar.add(Calendar.DATE, -1);
        }

        Collections.reverse(listItems);

        return listItems;
    }

    /**
     * Returns one blood pressure row per month up to the current zero-based month, in month order.
     */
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


    /**
     * Returns one blood oxygen row per month up to the current zero-based month.
     */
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
            // Missing or zero readings show as "0/0" here, while the weekly method shows "0".
            item.setRightString(String.valueOf(data_ == null || Integer.parseInt(data_.getBloodOxygen()) == 0 ? "0/0" : data_.getBloodOxygen()));
            listItems.add(item);
        }

        return listItems;
    }

    /**
     * Returns three blood pressure rows, one per year, oldest first.
     */
    public ArrayList<HealthDataKeyValue> getWristBPYearIWON(long initialDate) {
        BandHeartDaoImpl bandHeartImp = new BandHeartDaoImpl(mContext);
        ArrayList<HealthDataKeyValue> listItems = new ArrayList<>();
        HealthDataKeyValue item;

        System.out.println("<<<< getting data of band by date initial : " + initialDate);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(initialDate);

        // Declared outside the year loop, but the month loop always runs at least once, so each
        // year's row uses the reading from the last month queried in that year.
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


            // Null data or a high value of 0 shows as "0/0". Otherwise the row shows "high/low".
            item.setRightString(String.valueOf(data_ == null || data_.getHighValue() == 0 ? "0/0" : data_.getHighValue() + "/" + data_.getLowValue()));
            listItems.add(item);

            calendar.add(Calendar.YEAR, -1);
        }

        Collections.reverse(listItems);

        return listItems;
    }


}
