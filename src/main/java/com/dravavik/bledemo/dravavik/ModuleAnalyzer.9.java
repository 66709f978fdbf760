package com.dravavik.bledemo.dravavik;
import android.content.Context;
import com.google.gson.Gson;
import com.dravavik.bledemo.bp.AppHalfHourBpData;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.dao.BandBPEntity;
import com.dravavik.dao.BandBloodOxygenModel;
import com.dravavik.dao.BandHeartDaoImpl;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;

/**
 * Builds chart points for blood pressure and blood oxygen at day, week, month and year scales,
 * each a label key with a float value. Every method returns a new list, which is empty rather than
 * null when there is nothing to show.
 */
public class ModuleAnalyzer {

    /**
     * Has to hold a Context before any method runs, because every method builds its DAO from it
     * and the daily pressure path also reads the band type through it.
     */
    Context mContext;

    /**
     * Averages the pressure high values per clock hour for one day. Readings are grouped only
     * while adjacent readings share an hour, so output order and grouping follow the order the DAO
     * returns.
     */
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

        // With no readings the loop below never runs and an empty list is returned.
        if (list.size() > 0) {


            String prevStr = "0";
            String[] time;

            // Holds the first reading of the hour group currently being averaged
            AnalyzeEntity analyzeEntity = new AnalyzeEntity();

            if (list.size() > 0) {

                String timeStr = "";
                try {
                    // These band types store milliseconds, the others seconds
                    if (Util.getBandType(mContext) == 1 || Util.getBandType(mContext) == 3 || Util.getBandType(mContext) == 5
                            || Util.getBandType(mContext) == 2 || Util.getBandType(mContext) == 6) {
                        timeStr = new SimpleDateFormat("hh:mm").format(Long.parseLong(list.get(0).getBptime()));
                    } else {
                        timeStr = new SimpleDateFormat("hh:mm").format(Long.parseLong(list.get(0).getBptime()) * 1000L);
                    }

                } catch (Exception e) {
                    // An unparsable time falls back to the current hour, so that reading joins
                    // whichever group matches the hour now.
                    timeStr = new SimpleDateFormat("hh:mm").format(System.currentTimeMillis());
                }

                // "hh" is the 12-hour clock, so keys run "01" to "12" and 09:xx and 21:xx both
                // give "09". Only the hour part is kept as the key.
                time = timeStr.split(":");
                prevStr = time[0];
                analyzeEntity.setKey(time[0]);
                analyzeEntity.setValue(Float.parseFloat(list.get(0).getBphigh()));


                // With a single reading the loop does not run, so it is added here as its own
                // group with its value unaveraged.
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

            // Starts at 1 because reading 0 already seeded analyzeEntity. Between group changes,
            // diastolicValue and totalCount hold only the members after the group's first reading.
            for (int pos = 1; pos < list.size(); pos++) {

                AnalyzeEntity aEntity = new AnalyzeEntity();

                String currString = "";
                try {
                    if (Util.getBandType(mContext) == 1 || Util.getBandType(mContext) == 3 || Util.getBandType(mContext) == 5
                            || Util.getBandType(mContext) == 2 || Util.getBandType(mContext) == 6) {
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

                    // Values after the first must parse as an int. parseInt throws an uncaught
                    // NumberFormatException otherwise, while the first reading goes through
                    // parseFloat.
                    diastolicValue = diastolicValue + Integer.parseInt(list.get(pos).getBphigh());

                    totalCount = totalCount + 1;

                } else {

                    // Close the previous hour group, including its first reading
                    diastolicValue = (int) (diastolicValue + analyzeEntity.getValue());
                    totalCount = totalCount + 1;

                    // totalCount is at least 1 here. Example: a group of 120, 130 and 125 sums 255
                    // + 120 = 375 over 3, giving 125. Integer division truncates, so 376 / 3 also
                    // gives 125.
                    if (totalCount != 0)
                        avg = diastolicValue / totalCount;

                    aEntity.setValue(avg);
                    aEntity.setKey(analyzeEntity.getKey());
                    analyzeEntityArrayList.add(aEntity);

                    String curtime1;
                    try {
                        if (Util.getBandType(mContext) == 1 || Util.getBandType(mContext) == 3 || Util.getBandType(mContext) == 5
                                || Util.getBandType(mContext) == 2 || Util.getBandType(mContext) == 6) {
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

                    // The current reading has just seeded the next group, so the sums restart at
                    // zero and it is not counted twice.
                    diastolicValue = 0;
                    totalCount = 0;
                }

                // Runs after the branch above on the last reading. If that reading opened a new
                // hour, the sums are 0 and 0, so it becomes a one-item group holding its own
                // value.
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

    /**
     * The same hour grouping as the pressure version, but every time is read as milliseconds with
     * no band type check.
     */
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

                    // Oxygen values after the first must parse as an int, or parseInt throws.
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

    /**
     * Seven points for the given day and the six days before it, keyed "dd/MM". A day with no
     * record or a zero high value gets 0. The result is sorted ascending by day.
     */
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

            // Stepping backward builds the list newest first, and the sort below reverses that.
            c.add(Calendar.DAY_OF_MONTH, -1);
        }

        // Keys are parsed with the same "dd/MM" pattern they were written with, so entries order
        // by month and then by day.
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
            // The stored oxygen value must be an integer string here, or parseInt throws.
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

    /**
     * One point per month from January through the month of date. A date in April, for example,
     * gives four points, JAN to APR, in loop order and unsorted. The key is the abbreviated month
     * name of unixTime[0], read as seconds and upper-cased, so its text follows the default
     * locale.
     */
    public ArrayList<AnalyzeEntity> getAllWristBPMonth(long date) {
        BandHeartDaoImpl bandHeartDao = new BandHeartDaoImpl(mContext);
        ArrayList<AnalyzeEntity> analyzeEntityArrayList = new ArrayList<>();

        System.out.println("<<<< getting data of band by date initial : " + date);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(date);
        // Calendar.MONTH is zero-based, so "<=" includes the current month.
        for (int i = 0; i <= c.get(Calendar.MONTH); i++) {
            AnalyzeEntity analyzeEntity = new AnalyzeEntity();
            System.out.println("<<<< getting data of band by date 0000 : " + c.getTimeInMillis());
            long[] unixTime = MevoCalendar2.getInitialTime(c.getTimeInMillis(), 12, i, "Graph");
            System.out.println("<<<< getting data of band by date 1111 : " + unixTime[0]);
            // unixTime[0] is multiplied by 1000 because it is read as seconds here.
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

    /**
     * The oxygen counterpart of the monthly pressure series, with the same month range and keys.
     */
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

    /**
     * Three points for the year of date and the two years before it. Each value is the last
     * scanned month with a nonzero high value, not an average, and is 0 when no month has one.
     */
    public ArrayList<AnalyzeEntity> getAllWristBPYear(long date) {
        BandHeartDaoImpl bandHeartDao = new BandHeartDaoImpl(mContext);
        ArrayList<AnalyzeEntity> analyzeEntityArrayList = new ArrayList<>();

        System.out.println("<<<< getting data of band by date initial : " + date);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(date);
        for (int j = 0; j < 3; j++) {
            AnalyzeEntity analyzeEntity = new AnalyzeEntity();
            float hrValue = 0;
            // c.add(Calendar.YEAR, -1) keeps the month unchanged, so earlier years also scan only
            // January through that same month index.
            for (int i = 0; i <= c.get(Calendar.MONTH); i++) {

                System.out.println("<<<< getting data of band by date 0000 : " + c.getTimeInMillis());
                long[] unixTime = MevoCalendar2.getInitialTime(c.getTimeInMillis(), 12, i, "Graph");
                System.out.println("<<<< getting data of band by date 1111 : " + unixTime[0]);
                // The key is rewritten on every pass, so the last scanned month decides it.
                analyzeEntity.setKey(new java.text.SimpleDateFormat("yyyy").format(unixTime[0] * 1000L).toUpperCase());
                AppHalfHourBpData bpData = bandHeartDao.getBPDataByDay(unixTime);
                if (bpData != null && bpData.getHighValue() != 0) {
                    // A later nonzero month replaces an earlier one.
                    hrValue = bpData.getHighValue();
                }

            }
            analyzeEntity.setValue(hrValue);
            analyzeEntityArrayList.add(analyzeEntity);
            c.add(Calendar.YEAR, -1);
        }
        // Four-digit year strings compare lexically the same as numerically, so the points come
        // out oldest year first.
        Collections.sort(analyzeEntityArrayList, new Comparator<AnalyzeEntity>() {
            @Override
            public int compare(AnalyzeEntity o1, AnalyzeEntity o2) {
                return o1.getKey().compareTo(o2.getKey());
            }
        });
        return analyzeEntityArrayList;
    }

    /**
     * The oxygen counterpart of the yearly pressure series: last nonzero month per year, three
     * years, ascending.
     */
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
                // Oxygen values must be integer strings, or parseInt throws.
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

    /**
     * A non-static inner class, so creating one from outside needs a ModuleAnalyzer instance. The
     * daily averages are stored here as whole numbers in a float.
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
            // Serialises the fields to JSON with a fresh Gson on each call.
            return new Gson().toJson(this);
        }

        public void setValue(float value) {
            this.value = value;
        }
    }
}
