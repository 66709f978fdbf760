package com.dravavik.bledemo.dravavik;
import android.content.Context;
import com.google.gson.Gson;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.dao.BandBPEntity;
import com.dravavik.dao.BandBloodOxygenModel;
import com.dravavik.dao.BandHeartDaoImpl;
import com.dravavik.dao.BandSleepDaoImpl;
import com.dravavik.dao.BandSleepEntity;
import com.dravavik.dao.HealthDataKeyValue;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

public class ModuleAnalyzer {
    int totalDaysLogged = 0;
    /**
     * Every query method builds its DAO from mContext and reads the band type through it, so
     * mContext has to be assigned before any of them is called.
     */
    Context mContext;

    public enum ModuleAnalyze {
        Calories,
        Tracker,
        Steps,
        Workout,
        MealPlan,
        WeightTracker,
        Heart,
        BP,
        BANDSLEEP,
        Coffee,
        GreenTea,
        AutoSteps,
        BandSteps,
        BandCalories,
        BandDistance,
        RunTotalDistance,
        BurnCalories,
        TotalNoRuns,
        TotalNoofRuns
    }

    /**
     * This is a non-static inner class, so creating an instance needs an enclosing ModuleAnalyzer.
     */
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
            // toString gives the fields as JSON through Gson.
            return new Gson().toJson(this);
        }
    }

    public class AnalyzeEntity {
        private String key;
        private float value;
        /**
         * This field is separate from ModuleAnalyzer.totalDaysLogged, and setting one leaves the
         * other unchanged.
         */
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

        public void setValue(float value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return new Gson().toJson(this);
        }
    }

    /**
     * Builds three rows, one per year going back from initialDate. The left string holds the year
     * and the right string holds a blood oxygen reading. The rows come back oldest year first.
     */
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
            // Each pass overwrites values, so the row keeps the reading of the last month queried.
            // That is month index k equal to the MONTH field of mycal.
            for (int k = 0; k <= mycal.get(Calendar.MONTH); k++) {

                System.out.println("<<<< getting data of band by date 0000 : " + mycal.getTimeInMillis());

                long[] mInitialTime = MevoCalendar2.getInitialTime(mycal.getTimeInMillis(), 12, k, "Graph");
                System.out.println("<<<< getting data of band by date 1111 : " + mInitialTime[0]);
                // mInitialTime[0] is a timestamp in seconds, so it is scaled to milliseconds
                // before formatting. Only the four-digit year is kept.
                currentMonth = new SimpleDateFormat("yyyy").format(mInitialTime[0] * 1000L).toUpperCase();

                healthDataKeyValue.setLeftString(currentMonth);
                BandBloodOxygenModel note = bandHeartDaoImpl.getBloodOxygenDataByDay(mInitialTime);
                // A missing record and a zero reading both give "0". A non-numeric reading throws
                // NumberFormatException out of this method.
                if (note != null && Integer.parseInt(note.getBloodOxygen()) != 0) {

                    values = note.getBloodOxygen();

                } else {
                    values = "0";
                }
            }
            healthDataKeyValue.setRightString(String.valueOf(values));

            mainList.add(healthDataKeyValue);
            // Only the year moves back, so every earlier year is probed up to the same month.
            mycal.add(Calendar.YEAR, -1);
        }
        // Rows were added newest year first; reversing puts the oldest first.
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
        // This reversal and the one on mainList cancel out, so rows keep the order returned by
        // getBpDataByDate.
        Collections.reverse(notedata);

        Long currentTimeMillis = mycal.getTimeInMillis();
        for (BandBPEntity note : notedata) {

            HealthDataKeyValue healthDataKeyValue = new HealthDataKeyValue();

            if (note != null) {
                values = note.getBphigh() + "/" + note.getBplow();
            }
            // Times here are always treated as seconds and scaled to milliseconds, whatever the
            // band type.
            healthDataKeyValue.setLeftString(new SimpleDateFormat("hh:mm").format(Long.parseLong(note.getBptime()) * 1000L));

            MyLogger.println("checkBP>>>>>values>>>>>>>" + Long.parseLong(note.getBptime()) * 1000L + "======" + currentTimeMillis);

            healthDataKeyValue.setRightString(String.valueOf(values));

            mainList.add(healthDataKeyValue);
        }
        Collections.reverse(mainList);
        return mainList;
    }

    /**
     * Gives one row per run of readings within the same clock hour. The left string is the hour
     * and the right string is the averaged "high/low".
     */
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

        // An empty result gives an empty list. With one reading the loop below does not run, so
        // only the row added above is returned.
        if (notedata.size() > 0) {
            String hour = "0";
            BandBPEntity bandBPEntity = new BandBPEntity();
            if (notedata.size() > 0) {
                String formattedTime = "";
                try {
                    // band types 1, 2, 3, 5 and 6 store the time in milliseconds, the others in seconds
                    if (Util.getBandType(mContext) != 1
                            && Util.getBandType(mContext) != 3
                            && Util.getBandType(mContext) != 5
                            && Util.getBandType(mContext) != 2
                            && Util.getBandType(mContext) != 6) {
                        formattedTime = new SimpleDateFormat("hh:mm").format(Long.parseLong(notedata.get(0).getBptime()) * 1000L);
                    } else {
                        formattedTime = new SimpleDateFormat("hh:mm").format(Long.parseLong(notedata.get(0).getBptime()));
                    }
                } catch (Exception e) {
                    formattedTime = new SimpleDateFormat("hh:mm").format(System.currentTimeMillis());
                }

                // The label keeps only the hour part, so "09:45" becomes "09".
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
            // Readings are grouped into runs of consecutive entries with the same "hh" label. The
            // reading that opens a run is held in bandBPEntity, and the readings after it are
            // summed. Because "hh" is the 12-hour clock, 01:xx and 13:xx share the label "01" and
            // join one run when they are adjacent.
            for (int i = 1; i < notedata.size(); i++) {
                HealthDataKeyValue healthDataKeyValue = new HealthDataKeyValue();
                String formattedTime = "";
                try {
                    if (Util.getBandType(mContext) != 1
                            && Util.getBandType(mContext) != 3
                            && Util.getBandType(mContext) != 5
                            && Util.getBandType(mContext) != 2
                            && Util.getBandType(mContext) != 6) {
                        formattedTime = new SimpleDateFormat("hh:mm").format(Long.parseLong(notedata.get(i).getBptime()) * 1000L);
                    } else {
                        formattedTime = new SimpleDateFormat("hh:mm").format(Long.parseLong(notedata.get(i).getBptime()));
                    }
                } catch (Exception e) {
                    // A time that cannot be parsed takes the current clock hour, so the reading
                    // still joins or opens a run.
                    formattedTime = new SimpleDateFormat("hh:mm").format(System.currentTimeMillis());
                }
                String[] outputParts = formattedTime.split(":");
                String dailyhour = outputParts[0];

                MyLogger.println("daily==============1====" + hour + "===" + dailyhour + "====" + i);


                if (hour.equalsIgnoreCase(dailyhour)) {

                    // Only the time parsing is guarded. A non-numeric pressure string throws
                    // NumberFormatException out of this method.
                    total += Integer.parseInt(notedata.get(i).getBphigh());
                    lowTotal += Integer.parseInt(notedata.get(i).getBplow());
                    MyLogger.println("daily==============3====" + bandBPEntity.getBphigh() + "====" + i);

                    count++;
                } else {
                    if (count != 0) {
                        // Integer division truncates; for example, highs of 120 and 131 average to
                        // 125.
                        dlyavg = total / count;
                        bpavg = lowTotal / count;
                    }
                    // When count is zero, the averages from the previous run are written again.
                    healthDataKeyValue.setRightString(dlyavg + "/" + bpavg);
                    healthDataKeyValue.setLeftString(bandBPEntity.getBptime());
                    mainList.add(healthDataKeyValue);

                    try {
                        if (Util.getBandType(mContext) != 1
                                && Util.getBandType(mContext) != 3
                                && Util.getBandType(mContext) != 5
                                && Util.getBandType(mContext) != 2
                                && Util.getBandType(mContext) != 6) {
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
                // Example with readings 09:05 120/80, 09:30 130/85 and 10:10 140/90. The 09:30
                // reading is counted into the first run. At 10:10 the hour changes, so row "09"
                // gets 130/85. On this last index the held 10:10 reading is added, which gives row
                // "10" 140/90.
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


    /**
     * Uses the same run-by-hour averaging as getWristBPDailyIWONNew, applied to a single blood
     * oxygen value.
     */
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
                    // Oxygen times are always read as milliseconds, whatever the band type.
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


                    // A non-numeric oxygen value throws NumberFormatException; only the time
                    // parsing is guarded.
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

    /**
     * Returns the latest end time, or 0 for an empty list. Because max starts at 0, end times of
     * zero or below never replace it.
     */
    public Long getMax(ArrayList<BandSleepEntity> sleepdata) {
        long max = 0;

        for (int i = 0; i < sleepdata.size(); i++) {
            if (sleepdata.get(i).getEndTime() > max) {
                max = sleepdata.get(i).getEndTime();
            }

        }

        return max;
    }

    /**
     * Returns the earliest start time, or 0 for an empty list.
     */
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

    /**
     * Builds an "Awake Time" row holding the latest end time, followed by sleep rows. Band type 4
     * gives one summed row spanning the earliest start to the latest end. Other band types give
     * one row per entry.
     */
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

                // For band type 4, durations are end minus start in seconds, and only sleep types
                // 3, 4 and 5 count.
                if (Util.getBandType(mContext) == 4) {
                    if (note.getSleepType() == 3 || note.getSleepType() == 4 || note.getSleepType() == 5)
                    {

                        totalsleeptimeby += note.getEndTime() - note.getStartTime();

                        // The text is hours, a dot, then unpadded minutes, not a decimal fraction.
                        // For example, 27000 s gives "7.30" and 3900 s gives "1.5", meaning 1 h 5
                        // min.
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

            // healthDataKeyValue is the last object created in the loop. totalsleeptime stays null
            // when no entry has sleep type 3, 4 or 5.
            if (Util.getBandType(mContext) == 4) {
                healthDataKeyValue.setLeftString(Utils.GetGMTTimeAsString(getMin(sleepdata) * 1000L) + "-" + Utils.GetGMTTimeAsString(getMax(sleepdata) * 1000L));

                healthDataKeyValue.setRightString(totalsleeptime);
                mainList.add(healthDataKeyValue);
            }
        }
        // After the reversal the "Awake Time" row comes last.
        Collections.reverse(mainList);
        return mainList;
    }

    /**
     * Gives deep, light and total sleep as "Xh Ym", plus the awake time.
     */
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
                if (Util.getBandType(mContext) == 4) {
                    // sleep types 3 and 5 count as deep sleep, type 4 as light sleep
                    for (int i = 0; i < sleepdata.size(); i++) {
                        if (sleepdata.get(i).getSleepType() == 3 || sleepdata.get(i).getSleepType() == 5) {
                            totalDeep += (sleepdata.get(i).getEndTime() - sleepdata.get(i).getStartTime());
                        } else if (sleepdata.get(i).getSleepType() == 4) {
                            totalLight += (sleepdata.get(i).getEndTime() - sleepdata.get(i).getStartTime());
                        }
                    }
                } else {

                    // Other band types carry per-entry deep and light totals in seconds, which are
                    // summed here.
                    for (BandSleepEntity note : sleepdata) {
                        totalDeep += note.getDeepSleep();
                        totalLight += note.getLightSleeTime();
                    }
                }
                healthDataKeyValue = new HealthDataKeyValue();
                // Durations are seconds; for example, 5400 gives "1h 30m" and 300 gives "0h 5m".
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
        // The final order is Total Sleep, Light Sleep, Deep Sleep, then Awake Time.
        Collections.reverse(mainList);
        return mainList;
    }

}
