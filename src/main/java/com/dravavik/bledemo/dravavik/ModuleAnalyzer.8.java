package com.dravavik.bledemo.dravavik;
import android.content.Context;
import com.google.gson.Gson;
import com.dravavik.coffee.CoffeeDaoImpl;
import com.dravavik.coffee.CoffeeEntity;
import com.dravavik.dao.BandBPEntity;
import com.dravavik.dao.BandHeartDaoImpl;
import com.dravavik.greentea.GreenEntity;
import com.dravavik.greentea.GreenTeaDaoImpl;
import com.dravavik.water.WaterDaoImpl;
import com.dravavik.water.WaterLogsEntity;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;

/**
 * Builds chart series for water, green tea, coffee and wrist blood pressure; each getAll method
 * returns a new list of points sorted by the text of their keys.
 */
public class ModuleAnalyzer
{



    /**
     * Passed to every DAO constructor in this class.
     */
    Context mContext;
    /**
     * One chart point, with the label text as key and the plotted number as value. Being an inner
     * class, each instance needs an enclosing ModuleAnalyzer.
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

        public void setValue(float value) {
            this.value = value;
        }

        @Override
        public String toString() {
            // Renders the fields as a JSON string.
            return new Gson().toJson(this);
        }
    }
    /**
     * Builds seven daily points of whole glasses of water, for the day of initialDate and the six
     * days before it, keyed by dd/MM.
     */
    public ArrayList<AnalyzeEntity> getAllWaterDaily(long initialDate) {
        WaterDaoImpl waterDao = new WaterDaoImpl(mContext);
        ArrayList<AnalyzeEntity> result = new ArrayList<ModuleAnalyzer.AnalyzeEntity>();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(initialDate);

        // The key is the day of cal itself, formatted as dd/MM.
        for (int i = 1; i <= 7; i++) {
            AnalyzeEntity entity = new AnalyzeEntity(); // create new object for key n value.
            long dates[] = MevoCalendar2.getInitialTime(
                    cal.getTimeInMillis(), 1, 0, "Graph");
            MyLogger.println("<<<< getting getAllWaterDaily 0000 : "+dates[0] + " end date : "+dates[1]);

            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM");

            entity.setKey(dateFormat.format(cal.getTimeInMillis()));

            WaterLogsEntity.WaterEntity entity1 = waterDao.getAllWaterLogs(dates);
            // Every day adds one entry, either here or in the catch, so the list always holds
            // seven points.
            try {
                int totalCount=0;
                // A glass volume of exactly "0.0" counts as no glasses and skips the division; a
                // null record or an unparseable volume lands in the catch below.
                if(entity1.getGlassVolume().equalsIgnoreCase("0.0"))
                {
                    totalCount=0;
                }else {

                    float totalWaterLogged = Float.parseFloat(entity1.getWaterVolume()); // total water logged
                    float glassVolume = Float.parseFloat(entity1.getGlassVolume());// glass volume
                    // Truncates to whole glasses: 750 logged with a 250 glass gives 3, and 700
                    // gives 2.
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

    /**
     * Builds seven daily points of whole cups of green tea, for the day of initialDate and the six
     * days before it, keyed by dd/MM.
     */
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

            // A missing record or a missing volume gives 0 without reading the cup volume.
            if(entity1==null || entity1.getGreenTeaVolume()==null)
            {
                entity.setValue(0);
            }else {
                int totalCount = 0;

                // Only a cup volume of exactly "0" skips the division.
                if (entity1.getCupVolume().equalsIgnoreCase("0")) {
                    totalCount = 0;
                } else {
                    float totalTeaLogged = Float.parseFloat(entity1.getGreenTeaVolume());// total green tea logged
                    float cupVolume = Float.parseFloat(entity1.getCupVolume());
                    // Truncates to whole cups: 500 logged with a 200 cup gives 2.
                    int totalCup = (int) (totalTeaLogged / cupVolume);
                    totalCount = totalCup;
                    MyLogger.println("<<<< getting getAllWaterDaily aaaaa : " + cupVolume + " end date : " + totalTeaLogged + "=======" + totalCup);

                }
                entity.setValue(totalCount); // get total cups logged for a day
            }

            // No try surrounds this day, so a null cup volume or an unparseable number propagates
            // to the caller rather than becoming 0.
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
    /**
     * Builds seven daily points of whole cups of coffee, for the day of initialDate and the six
     * days before it, keyed by dd/MM.
     */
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

            // The coffee record is read through getGreenTeaVolume and getCupVolume; a missing
            // record or missing volume gives 0.
            if(entity1==null || entity1.getGreenTeaVolume()==null)
            {
                entity.setValue(0);
            }else {
                int totalCount = 0;

                // Only a cup volume of exactly "0" skips the division.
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
    /**
     * Yields three points, one for the year of initialDate and one for each of the two years
     * before it, keyed by yyyy.
     */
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
            // Bounded by the month of cal, which moving back a whole year leaves unchanged, so
            // every year asks for the same months: a date in May queries months 0 to 4 of its own
            // year and of each of the two years before. The loop always runs at least once, so
            // dates is set by the time the key is built below.
            for (int m = 0; m <= cal.get(Calendar.MONTH); m++) {

                dates = MevoCalendar2.getInitialTime(cal.getTimeInMillis(),
                        12, m, "Graph");
                WaterLogsEntity.WaterEntity entity1 = waterDao.getAllWaterLogs(dates);
                try {
                    // Parsing the water volume inside the log line means a missing or unparseable
                    // volume reaches the catch before the glass check.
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
                    totalWaterEntry = totalCount;
                } catch (Exception e) {
                    MyLogger.println("<<<< adding yearly data exception : " + e);
                    totalWaterEntry = 0;
                }
            }

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
            // The range bounds are treated as seconds here, hence the times 1000 before
            // formatting; the year label comes from the last month queried.
            entity.setKey(dateFormat.format(dates[0] * 1000).toUpperCase());
            entity.setValue(totalWaterEntry);
            result.add(entity);
            cal.add(Calendar.YEAR, -1); // move year to backward
        }
        // Four-digit year keys sort as text in numeric order, so the oldest year comes first.
        Collections.sort(result, new Comparator<AnalyzeEntity>() {

            @Override
            public int compare(AnalyzeEntity coordinate,
                               AnalyzeEntity coordinate2) {
                return coordinate.getKey().compareTo(coordinate2.getKey());
            }
        });
        return result;
    }
    /**
     * Yields three green tea points, one for the year of initialDate and one for each of the two
     * years before it, keyed by yyyy.
     */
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
                    // Parsing the volume inside the log line sends a null record or an unparseable
                    // volume to the catch.
                    System.out.println("<<<< adding yearly data  : "
                            + Float.parseFloat(entity1
                            .getGreenTeaVolume()));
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


                } catch (Exception e) {
                    System.out.println("<<<< adding yearly data exception : "
                            + e);
                    totalTascount = 0;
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
    /**
     * Yields three coffee points, one for the year of initialDate and one for each of the two
     * years before it, keyed by yyyy.
     */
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
                    // Parsing the volume inside the log line sends a null record or an unparseable
                    // volume to the catch.
                    System.out.println("<<<< adding yearly data  : "
                            + Float.parseFloat(entity1
                            .getGreenTeaVolume()));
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


                } catch (Exception e) {
                    System.out.println("<<<< adding yearly data exception : "
                            + e);
                    totalTascount = 0;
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
    /**
     * One water point per month from January to the month of initialDate, keyed by the upper-cased
     * short month name.
     */
    public ArrayList<AnalyzeEntity> getAllTrackerYearly(long initialDate) {
        WaterDaoImpl waterDao = new WaterDaoImpl(mContext);
        ArrayList<AnalyzeEntity> result = new ArrayList<AnalyzeEntity>();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(initialDate);
        for (int i = 0; i <= cal.get(Calendar.MONTH); i++) {
            AnalyzeEntity entity = new AnalyzeEntity();
            long dates[] = MevoCalendar2.getInitialTime(cal.getTimeInMillis(),
                    12, i, "Graph");
            // "MMM" and toUpperCase follow the device's default locale, so the month labels change
            // with its language.
            SimpleDateFormat dateFormat = new SimpleDateFormat("MMM");
            entity.setKey(dateFormat.format(dates[0] * 1000).toUpperCase());
            WaterLogsEntity.WaterEntity entity1 = waterDao.getAllWaterLogs(dates);
            // A failing month still adds an entry with value 0, so the list holds one point for
            // each month from January up to the month of initialDate.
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
    /**
     * One green tea point per month from January to the month of initialDate, keyed by the
     * upper-cased short month name.
     */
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

            // A null record or unparseable volume sets this month to 0 instead of dropping it.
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
    /**
     * One coffee point per month from January to the month of initialDate, keyed by the
     * upper-cased short month name.
     */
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

            // A null record or unparseable volume sets this month to 0 instead of dropping it.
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

    /**
     * One point per blood-pressure record found for the day of initialDate, valued by its
     * getBphigh reading.
     */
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

     // No records for the day gives an empty list.
     if(bandBPEntity.size()>0){
         // Keys start at the hour of initialDate and step back one hour per record, whatever the
         // record's own time: a start of 14:30 with three records gives "02", "01", "12".
         Long reference_start = cal.getTimeInMillis();
         float referecevalue=0;
      for (BandBPEntity  bandBPEntities: bandBPEntity) {
             AnalyzeEntity entity = new AnalyzeEntity();

             // A null record repeats the previous record's value, or 0 if it is the first one.
             if (bandBPEntities != null)
                 referecevalue = Integer.parseInt(bandBPEntities.getBphigh());
             // "hh" is the 12-hour clock, from 01 to 12.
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

  }
