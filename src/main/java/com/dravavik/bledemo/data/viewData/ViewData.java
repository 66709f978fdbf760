/*
 * Turns band data read from the local SQL tables, the band SDK and the DAO classes into the small
 * view models the screens show: daily step totals, device status, sleep summaries, heart-rate
 * series and per-session sport lists. Every method is static and keeps no state between calls.
 * Sleep figures always go through deleteSoberSleepData before sleepDetail, because sleepDetail
 * expects the filtered record list. Heart-rate values of 255 and 0 are treated as having no
 * reading: some methods drop them from averages, and others replace them with a fixed value such
 * as 75 or 76.
 */
package com.dravavik.bledemo.data.viewData;

import android.content.Context;
import android.text.TextUtils;

import com.ido.ble.LocalDataManager;
import com.ido.ble.data.manage.database.HealthHeartRateItem;
import com.ido.ble.data.manage.database.HealthSport;
import com.dravavik.bledemo.bean.banddata.model.heart.AppHealthHeartRateItem;
import com.dravavik.bledemo.bean.banddata.model.heart.HealthHeartRate;
import com.dravavik.bledemo.bean.data.BraceletData;
import com.dravavik.bledemo.bean.data.Detail_data;
import com.dravavik.bledemo.bean.data.DummyItem;
import com.dravavik.bledemo.bean.data.HeartData;
import com.dravavik.bledemo.bean.data.SleepStatusFlag;
import com.dravavik.bledemo.bean.data.SleepTime;
import com.dravavik.bledemo.bean.data.SleepViewData;
import com.dravavik.bledemo.bean.data.SportDetail;
import com.dravavik.bledemo.bean.sql.DailyData;
import com.dravavik.bledemo.bean.sql.HeartRateHour;
import com.dravavik.bledemo.bean.sql.SleepData;
import com.dravavik.bledemo.bean.sql.SportData;
import com.dravavik.bledemo.heart.HeartEntity;
import com.dravavik.bledemo.dravavik.MevoCalendar2;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.utils.BluetoothUtil;
import com.dravavik.bledemo.utils.DateUtil;
import com.dravavik.bledemo.utils.JsonUtils;
import com.dravavik.bledemo.utils.PrefUtil;
import com.dravavik.bledemo.utils.SqlBizUtils;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.dao.BandBloodOxygenModel;
import com.dravavik.dao.BandDaoImpl;
import com.dravavik.dao.BandHeartDaoImpl;
import com.dravavik.dao.BandHeartEntity;
import com.dravavik.dao.BandSyncDataEntity;
import com.dravavik.sport.ISportDataImp;
import com.dravavik.sport.SportDataEntity;
import com.dravavik.sport.SportsDetailEntity;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import com.dravavik.bledemo.dravavik.AppConstants;
public class ViewData {
    /**
     * 获取运动信息
     */
    public static List<BraceletData> getSportData(Context context) {
        // Returns at most one item: today's steps, distance and calories, or an empty list when no
        // DailyData row exists for today's date and the stored device key.
        List<BraceletData> values = new ArrayList<BraceletData>();
        values.clear();
        DateUtil mDateUtil = new DateUtil();
        String date_current = mDateUtil.getSyyyyMMddDate();

        // The lookup key is the value saved under the device-name preference, so the row returned
        // belongs to whichever device was stored last.
        String mac = PrefUtil.getString(context, "com.zeroner.app.ACTION_DEVICE_NAME");
        DailyData currDaily = SqlBizUtils.dailyData(date_current, mac);
        if (currDaily != null) {
            values.add(new BraceletData(context.getString(R.string.title_device_data), String.valueOf(currDaily.getSteps()), String.valueOf(currDaily.getDistance()), String.valueOf(currDaily.getCalories())));
        }
        return values;
    }

    /**
     * 传所有心跳分钟数据
     */
    public static ArrayList<BandHeartEntity> getHeartDetailBand(HealthHeartRate healthHeartRate, List<AppHealthHeartRateItem> appHealthHeartRateItemArrayList , Context mcontext) {
        // Returns null, not an empty list, when the input is null or empty, so callers must check
        // for null.
        if (appHealthHeartRateItemArrayList != null && appHealthHeartRateItemArrayList.size() > 0) {
            ArrayList<BandHeartEntity> bandheartlist = new ArrayList<BandHeartEntity>();

            for (int start = 0; start < appHealthHeartRateItemArrayList.size(); start++) {
                // Changes the caller's items in place: a heart value of 0 is overwritten with 75
                // before it is copied, so the input list no longer holds zeros afterwards.
                if (appHealthHeartRateItemArrayList.get(start).getHeartRaveValue() == 0) {
                    appHealthHeartRateItemArrayList.get(start).setHeartRaveValue(75);
                }
                BandHeartEntity bandheartEntity = new BandHeartEntity();
                // Both the date field and the time field receive the same offset minute as a
                // string, so a value of 125 is stored as "125" in each.
                bandheartEntity.setHeartDate(String.valueOf(appHealthHeartRateItemArrayList.get(start).getOffsetMinute()));
                bandheartEntity.setBandId(PrefUtil.getString(mcontext, "com.zeroner.app.ACTION_DEVICE_NAME"));
                bandheartEntity.setHeartData(String.valueOf(appHealthHeartRateItemArrayList.get(start).getHeartRaveValue()));
                bandheartEntity.setHearttime(String.valueOf(appHealthHeartRateItemArrayList.get(start).getOffsetMinute()));
                bandheartlist.add(bandheartEntity);
            }
            return bandheartlist;
        }

        return null;
    }

    /**
     * 获取运动信息
     */
    public static List<BraceletData> getSportData(Context context,String date_current) {
        // Same as the no-date overload, but the caller supplies the yyyyMMdd key instead of
        // today's date.
        List<BraceletData> values = new ArrayList<BraceletData>();
        values.clear();


        String mac = PrefUtil.getString(context, "com.zeroner.app.ACTION_DEVICE_NAME");
        DailyData currDaily = SqlBizUtils.dailyData(date_current, mac);
        if (currDaily != null) {
            values.add(new BraceletData(context.getString(R.string.title_device_data), String.valueOf(currDaily.getSteps()), String.valueOf(currDaily.getDistance()), String.valueOf(currDaily.getCalories())));
        }
        return values;
    }

    /**
     * For IDo bands this reads today's totals from the band SDK and ignores the given time range;
     * for other bands it reads the database row for that range.
     */
    public static BandSyncDataEntity getSportDataBLE(Context context, long[] starttime_endtime, BandDaoImpl mdatabase) {
        BandSyncDataEntity bandwristDetailEntity = new BandSyncDataEntity();

        if (Util.getBandType(context) == AppConstants.IDoBAND) {
            // The calendar is set to the current moment, so the SDK query is always for today,
            // whatever range was passed in.
            Calendar mcalendar = Calendar.getInstance();
            mcalendar.setTimeInMillis(System.currentTimeMillis());
            System.out.println("WristMainItemListFragmentLatest.invokeBandSdkData check 1 inner " + System.currentTimeMillis());


            System.out.println("WristMainItemListFragmentLatest.invokeBandSdkData check 2 inner " + mcalendar.get(Calendar.YEAR) + "\t\t" + mcalendar.get(Calendar.MONTH) + "\t\t" + mcalendar.get(Calendar.DAY_OF_MONTH));
            HealthSport currentSport = null;
            try {
                // MONTH is zero-based, hence the + 1.
                currentSport = LocalDataManager.getHealthSportByDay(mcalendar.get(Calendar.YEAR), mcalendar.get(Calendar.MONTH) + 1, mcalendar.get(Calendar.DAY_OF_MONTH));
            } catch (Exception e) {
                // When the SDK throws, currentSport stays null and the method returns an entity
                // whose fields were never set.
                e.printStackTrace();
            }
            System.out.println("WristMainItemListFragmentLatest.invokeBandSdkData check 3 inner " + currentSport);


            if (currentSport != null) {

                System.out.println("ViewData.getSportDataBLE check sport data main " + currentSport.getTotalStepCount());
                bandwristDetailEntity.setCalories(String.valueOf(currentSport.getTotalCalory()));
                bandwristDetailEntity.setSteps(String.valueOf(currentSport.getTotalStepCount()));
                bandwristDetailEntity.setDistance(String.valueOf(currentSport.getTotalDistance()));

            }
        } else {
            // This replaces the fresh entity with the DAO result, so the return value here is
            // whatever getWristDetailByDate gives back, which may differ from an empty entity.
            bandwristDetailEntity = mdatabase.getWristDetailByDate(starttime_endtime);
        }

        return bandwristDetailEntity;
    }

    /**
     * Single-item version of getSportData: returns null instead of an empty list when today's row
     * is missing.
     */
    public static BraceletData getSportDataLocal(Context context) {
        DateUtil mDateUtil = new DateUtil();
        String date_current = mDateUtil.getSyyyyMMddDate();

        String mac = PrefUtil.getString(context, "com.zeroner.app.ACTION_DEVICE_NAME");
        DailyData currDaily = SqlBizUtils.dailyData(date_current, mac);
        if (currDaily != null) {
            return new BraceletData(context.getString(R.string.title_device_data), String.valueOf(currDaily.getSteps()), String.valueOf(currDaily.getDistance()), String.valueOf(currDaily.getCalories()));
        } else {
            return null;
        }
    }

    /**
     * 获取设备信息
     */
    public static List<DummyItem> getDeviceData(Context context) {
        // Builds a one-item list holding the device name and address from preferences, a localized
        // connected or disconnected label, and the battery text.
        List<DummyItem> values = new ArrayList<DummyItem>();
        boolean isConnected = BluetoothUtil.isConnected();
        String strConnectStatus;
        String strBattery = "0";
        // The battery defaults to "0" both when the preference read throws and when it comes back
        // empty, so the battery field is never empty.
        try {
            strBattery = PrefUtil.getString(context, "com.zeroner.app.ACTION_DEVICE_Battery");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(strBattery)) {
            strBattery = "0";
        }
        if (isConnected) {
            strConnectStatus = context.getString(R.string.index_device_status_connect);
        } else {
            strConnectStatus = context.getString(R.string.index_device_status_disconnect);
        }
        values.add(new DummyItem(context.getString(R.string.title_device_list), PrefUtil.getString(context, "com.zeroner.app.ACTION_DEVICE_NAME") , PrefUtil.getString(context, "com.zeroner.app.ACTION_DEVICE_ADDRESS"), strConnectStatus, strBattery));
        return values;
    }

    /**
     * Same content as getDeviceData, returned as a single item instead of inside a list.
     */
    public static DummyItem getDeviceDataLocal(Context context) {
        boolean isConnected = BluetoothUtil.isConnected();
        String strConnectStatus;
        String strBattery = "0";
        try {
            strBattery = PrefUtil.getString(context, "com.zeroner.app.ACTION_DEVICE_Battery");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(strBattery)) {
            strBattery = "0";
        }
        if (isConnected) {
            strConnectStatus = context.getString(R.string.index_device_status_connect);
        } else {
            strConnectStatus = context.getString(R.string.index_device_status_disconnect);
        }
        return new DummyItem(context.getString(R.string.title_device_list), PrefUtil.getString(context, "com.zeroner.app.ACTION_DEVICE_NAME"), PrefUtil.getString(context, "com.zeroner.app.ACTION_DEVICE_ADDRESS"), strConnectStatus, strBattery);
    }


    /**
     * Queries the sleep rows for the date plus the given offsets, drops the wake segments with
     * deleteSoberSleepData, then summarizes them; the order matters because sleepDetail does not
     * skip type 5 records itself.
     */
    public static List<SleepViewData> getSleepData(Context context, String date_Current,int year,int month,int days) {
        List<SleepViewData> values = new ArrayList<SleepViewData>();
        List<SleepData> sleepDatas = SqlBizUtils.querySleepData(date_Current, year, month, days);
        sleepDatas = ViewData.deleteSoberSleepData(sleepDatas);
        SleepTime sleepTime = ViewData.sleepDetail(sleepDatas);

        // The total shown is the span from sleep start to sleep end produced by sleepDetail, not
        // the sum of deep and light minutes.
        values.add(new SleepViewData(context.getString(R.string.sleep_title), String.valueOf(Util.minToTimeUnit(sleepTime.getTotalMin())), String.valueOf(Util.minToTimeUnit(sleepTime.getLightSleepTime())), String.valueOf(Util.minToTimeUnit(sleepTime.getDeepSleepTime()))));
        return values;
    }

    /**
     * Same pipeline as getSleepData, but it returns the raw SleepTime so a chart can read the
     * status segments; the list always holds exactly one element, even when there is no data.
     */
    public static List<SleepTime> getSleepDataBarChart(Context context, String date_Current,int addyear,int addmonth,int adddays) {
        List<SleepTime> values = new ArrayList<SleepTime>();
        List<SleepData> sleepDatas = SqlBizUtils.querySleepData(date_Current, addyear, addmonth, adddays);
        sleepDatas = ViewData.deleteSoberSleepData(sleepDatas);
        SleepTime sleepTime = ViewData.sleepDetail(sleepDatas);
        values.add(sleepTime);
        return values;
    }

    /**
     * 获取心跳信息
     */
    public static List<HeartData> getHeartData(Context context) {
        // Averages one hour of stored heart samples into a single current value, or shows 0 when
        // there is no hour row or no usable sample.
        List<HeartData> values = new ArrayList<HeartData>();
        List<Integer> list = new ArrayList<Integer>();

        HeartRateHour heartRateHour = SqlBizUtils.queryHeartAvg(PrefUtil.getString(context, "com.zeroner.app.ACTION_DEVICE_NAME"));
        int heart = 0;
        if (heartRateHour != null) {
            List<Integer> detailData = JsonUtils.getListJson(heartRateHour.getDetail_data(), Integer.class);
            for (Integer data : detailData) {
                // Samples of 255 and 0 are excluded before averaging; for example, [70, 255, 80,
                // 0] keeps 70 and 80 and gives (70+80)/2 = 75.
                if (data != 255&&data!=0) {
                    list.add(data);
                }
            }
            int count = 0;
            if (list != null && list.size() > 0) {
                for (Integer num : list) {
                    count += num;
                }
                // Integer division truncates, so 70 and 81 give 75, not 75.5.
                heart = count / list.size();
            }
        }
        values.add(new HeartData(context.getString(R.string.heart_title), String.format(context.getString(R.string.heart_curr_value), String.valueOf(heart))));
        return values;
    }


    /**
     * 获取24小时详情
     */
    public static List<Integer> getHeartDetail(String date, int Addyear, int Addmonth, int Adddays) {
        // Builds a 1440-entry per-minute series for one day, with 0 wherever no usable reading
        // exists.
        List<Integer> list = new ArrayList<Integer>();
        List<HeartRateHour> hourList = SqlBizUtils.queryHeartByDay(date, Addyear, Addmonth, Adddays);
        // Each hour row's samples are placed at hour*60 + sample index, so sample 5 of hour 13
        // lands at index 785; hours with no row stay 0.
        int[] dayheartdata = new int[24 * 60];
        for (HeartRateHour hour : hourList) {
            int mhour = hour.getHours();

            List<Integer> detailData = JsonUtils.getListJson(hour.getDetail_data(), Integer.class);
            for (int i = 0; i < detailData.size(); i++) {
                int heartvalue = detailData.get(i);
                MyLogger.println("date>>>>3==2=" + heartvalue);
                // Both 255 and 0 become 0, so in the result a missing reading and a zero reading
                // look the same.
                if (heartvalue== 255) {
                    heartvalue = 0;
                } else if (heartvalue == 0) {
                    heartvalue = 0;
                }
                // The index hour*60 + i has to stay below 1440, so an hour-23 row holding more
                // than 60 samples would run past the end of the array.
                dayheartdata[(mhour * 60+i)] = heartvalue;
            }

        }

        for (int i = 0; i < dayheartdata.length; i++) {
            if( dayheartdata[i] == 0){
                dayheartdata[i]=0;
            }
            list.add(dayheartdata[i]);
        }
        return list;
    }

    public static List<BandHeartEntity> getHeartDetail(Long mDateaTime, Context act,String s,int Addyear, int Addmonth, int Adddays) {
        List<BandHeartEntity> mheartlist;
        // The start and end of the range come from MevoCalendar2 for the given millisecond time,
        // and the DAO is queried with mode 2.
        long[]  starttime_endtime = MevoCalendar2.getInitialTime(mDateaTime, 1, 0, "Graph");
        System.out.println("WristMainItemListFragmentLatest.setdata check call miain >>>>>>>>>>>>>>>>>heart1111 data 2");
        BandHeartDaoImpl bandheartservice = new BandHeartDaoImpl(act);
        System.out.println("WristMainItemListFragmentLatest.setdata check call miain >>>>>>>>>>>>>>>>>heart111 data 21");
        mheartlist = bandheartservice.getHeartDataByDate(starttime_endtime, 2);
        // Assumes the DAO never returns null, because size() is called on the result before it is
        // returned.
        System.out.println("ViewData.getHeartDetail check value call main band>>>   " + starttime_endtime[0] + "\t\t" + starttime_endtime[1] + "\t\t" + mheartlist.size() + "\t\t" + Adddays);

        return mheartlist;

    }

    /**
     * Same range calculation as getHeartDetail, but it reads blood-oxygen rows from the same DAO.
     */
    public static List<BandBloodOxygenModel> getBloodOxygen(Long mDateaTime, Context act,String s,int Addyear, int Addmonth, int Adddays) {
        List<BandBloodOxygenModel> mbloodOxlist;
        long[]  starttime_endtime = MevoCalendar2.getInitialTime(mDateaTime, 1, 0, "Graph");

        System.out.println("WristMainItemListFragmentLatest.setdata check call miain >>>>>>>>>>>>>>>>>heart1111 data 2");

        BandHeartDaoImpl bandheartservice = new BandHeartDaoImpl(act);
        System.out.println("WristMainItemListFragmentLatest.setdata check call miain >>>>>>>>>>>>>>>>>heart111 data 21");

        mbloodOxlist = bandheartservice.getBloodOxygenByDate(starttime_endtime);
        System.out.println("ViewData.getHeartDetail check value call main band>>>   " + starttime_endtime[0] + "\t\t" + starttime_endtime[1] + "\t\t" + mbloodOxlist.size() + "\t\t" + Adddays);

        return mbloodOxlist;

    }


    /**
     * Unlike the other overload, this one queries the DAO with mode 3 and returns null instead of
     * an empty list when nothing is found.
     */
    public static  List<BandHeartEntity> getHeartDetail(Long mDateaTime, Context act,int sleepordate) {
        List<BandHeartEntity> mheartlist = new ArrayList<>();
        long[]  starttime_endtime = MevoCalendar2.getInitialTime(mDateaTime, 1, 0, "Graph");

        BandHeartDaoImpl bandheartservice = new BandHeartDaoImpl(act);

        mheartlist = bandheartservice.getHeartDataByDate(starttime_endtime, 3);
        if (mheartlist != null && mheartlist.size() > 0) {

            return mheartlist;
        }
        return null;
    }

    /**
     * Produces one HeartEntity per stored hour, using the hour number and a per-hour average.
     */
    public static List<HeartEntity> getHeartByDate(String date, int Addyear, int Addmonth, int Adddays) {
        List<HeartEntity> heartEntityList = new ArrayList<HeartEntity>();
        List<HeartRateHour> hourList = SqlBizUtils.queryHeartByDay(date, Addyear, Addmonth, Adddays);
        for (HeartRateHour hour : hourList) {
            int mhour = hour.getHours();
            List<Integer> detailData = JsonUtils.getListJson(hour.getDetail_data(), Integer.class);
            int avgvalue = 0;
            MyLogger.println("heartcheck>>>>>>>>" + detailData.size());
            for (int i = 0; i < detailData.size(); i++) {
                avgvalue = avgvalue + detailData.get(i);
                MyLogger.println("heartcheck>>>>>>>>" + avgvalue + "=========" + i + "========" + hour.getHours());

            }
            // The sum is always divided by 60, whatever the sample count, and 255 or 0 samples are
            // included; 30 samples summing 2400 give 40.
            avgvalue = avgvalue / 60;
            HeartEntity heartEntity = new HeartEntity();
            heartEntity.setTime(hour.getHours());
            heartEntity.setHeartavg(avgvalue);
            MyLogger.println("heartcheck>>>>>>>>"  + "==========" + avgvalue+"===="+hour.getHours());

            heartEntityList.add(heartEntity);
        }

        return heartEntityList;
    }

    /**
     * Produces one HeartEntity per stored hour, using the midpoint of that hour's highest and
     * lowest sample plus the hour's timestamp.
     */
    public static List<HeartEntity> getHeartByDateIwown(String date, int Addyear, int Addmonth, int Adddays) {
        List<HeartEntity> heartEntityList = new ArrayList<HeartEntity>();
        List<HeartRateHour> hourList = SqlBizUtils.queryHeartByDay(date, Addyear, Addmonth, Adddays);
        for (HeartRateHour hour : hourList) {
            int mhour = hour.getHours();
            ArrayList<Integer> detailData = JsonUtils.getListJson(hour.getDetail_data(), Integer.class);
            int avgvalue;
            MyLogger.println("heartcheck>>>>>>>>" + detailData.size());
            MyLogger.println("heartcheck>>>>>>>>" + getMax(detailData) + "=========" + getMinValue(detailData) + "========" + hour.getHours());
            // 取最大值与最小值的中间值
            avgvalue =(getMax(detailData)+getMinValue(detailData))/2;
            // A midpoint of 0 or 255 is replaced with 75; an hour with only 255 samples gives
            // (255+255)/2 = 255 and therefore shows 75.
            if(avgvalue==0||avgvalue==255){
                avgvalue = 75;
            }

            HeartEntity heartEntity = new HeartEntity();
            heartEntity.setTime(hour.getHours());
            heartEntity.setTimeStamp(hour.getTime_stamp());
            heartEntity.setHeartavg(avgvalue);
            MyLogger.println("heartcheck>>>>>>>>" + heartEntity.getHeartavg() +"====="+heartEntity.getTime()+ "====" +hour.getTime_stamp());
            if (avgvalue != 0) {
                heartEntityList.add(heartEntity);
            }
        }

        return heartEntityList;
    }

  /**
   * Starts from 0, so an empty list or a list of only negative values returns 0.
   */
  public static int getMax(ArrayList<Integer> arrayList)
  {
      int maxVal=0;
      for(int i=0; i< arrayList.size();i++){
          if (arrayList.get(i)> maxVal)
              maxVal=arrayList.get(i);
      }
      return maxVal;
  }

    /**
     * Requires a non-empty list, because get(0) throws IndexOutOfBoundsException on an empty one;
     * 255 placeholder samples take part in the comparison like any other value.
     */
    public static int getMinValue(ArrayList<Integer> array) {
        int min = array.get(0);
        for (int i = 0; i < array.size(); i++) {
            if (array.get(i)< min)
                min = array.get(i);
        }
        return min;
    }
    /**
     * 运动详情
     */
    public static List<SportDetail> getSportDetail(Context context, String date, int year, int month, int days) {
        // Builds one localized SportDetail per stored sport row, with name, start and end times,
        // steps, distance and calories placed into resource strings.
        List<SportDetail> details = new ArrayList<SportDetail>();
        List<SportData> sportDatas = SqlBizUtils.querySportDetail(date, year, month, days);
        for (int i = 0; i < sportDatas.size(); i++) {
            SportDetail detail = new SportDetail();
            SportData data = sportDatas.get(i);
            detail.setSportType(data.getSport_type());
            // The sport name resource comes from Util.getSportName with a first argument of 0 and
            // the stored sport type.
            detail.setSportName(context.getString(Util.getSportName(0, data.getSport_type())));
            detail.setStartTime(context.getString(R.string.sport_detail_start_time, Util.minToTime(data.getStart_time())));
            detail.setEndTime(context.getString(R.string.sport_detail_end_time, Util.minToTime(data.getEnd_time())));
            // Steps and distance come from the JSON in detail_data, while calories come from the
            // row itself.
            Detail_data obj = JsonUtils.fromJson(data.getDetail_data(), Detail_data.class);
            detail.setSteps(context.getString(R.string.index_sport_step, String.valueOf(obj.getStep())));
            detail.setDistance(context.getString(R.string.index_sport_distance, obj.getDistance()));
            detail.setCalorie(context.getString(R.string.index_sport_calorie, data.getCalorie()));
            details.add(detail);
        }
        return details;
    }

    /**
     * 中间醒来的部分剔除
     */
    public static List<SleepData> deleteSoberSleepData(List<SleepData> sleepDatas) {
        // Removes every type 5 record, and for each one also removes the records before it,
        // walking back through the nearest earlier type 1 record, which is itself removed.
        List<SleepData> sleepDataList = new ArrayList<SleepData>();

        List<Integer> flagArr = new ArrayList<Integer>();
        // For example, types [1,4,3,1,5,4] mark index 4, then index 3, which is type 1, so the
        // walk stops; indices 0, 1, 2 and 5 are kept.
        for (int i = 0; i < sleepDatas.size(); i++) {
            if (sleepDatas.get(i).getSleep_type() == 5) {
                flagArr.add(i);

                // When no type 1 record comes before a type 5, the walk runs back to index 0, and
                // every earlier record is removed.
                for (int k = i - 1; k >= 0; k--) {
                    int flag = sleepDatas.get(k).getSleep_type();
                    flagArr.add(k);
                    if (flag == 1) {
                        break;
                    }
                }

            }

        }

        // Kept records stay in their original order; an index marked twice does no harm, because
        // only contains() is checked.
        for (int k = 0; k < sleepDatas.size(); k++) {
            if (!flagArr.contains(k)) {
                sleepDataList.add(sleepDatas.get(k));
            }

        }

        return sleepDataList;
    }

    /**
     * Walks the filtered records once to add up deep, light and awake minutes, to build the chart
     * segments and to find the sleep start and end. The segment codes are 1 for deep, 2 for light
     * and 0 for the gaps after awake records.
     */
    public static SleepTime sleepDetail(List<SleepData> sleepDatas) {
        ArrayList<SleepStatusFlag> sleepStatus = new ArrayList<SleepStatusFlag>();// 睡眠分割

        int deepSleepTime = 0; // 深睡
        int lightSleepTime = 0;// 浅睡
        int simpleSleepTime = 0;// 已计入的深睡和浅睡总时长
        int wakeSleepTime = 0;// 清醒时长
        int wakeIndex = -2;// 清醒记录的下标
        int sleepStart = 0;// 睡眠开始时间
        int sleepEnd = 0;// 睡眠结束时间
        int wakeEnd = -1;// 清醒结束时间
        int preTotalMin = 0;// 上个totalSleep
        int totalMin = 0;// 总时长
        int sleepTimes = 0;
        long sleepStartTime = 0;
        long sleepEndTime = 0;
        String deviceMac2 = null;
        // An empty list skips the loop; every counter then stays 0, and the result reports 0 total
        // minutes with no segments.
        if (sleepDatas.size() > 0) {
            for (int i = 0; i < sleepDatas.size(); i++) {

                if (i == 0) {
                    // The first record fixes the data source, and later records whose data_from
                    // differs, null included, are skipped completely.
                    deviceMac2 = sleepDatas.get(0).getData_from();
                } else {
                    if ((deviceMac2 == null && sleepDatas.get(i).getData_from() != null) || (deviceMac2 != null && !deviceMac2.equals(sleepDatas.get(i).getData_from()))) {

                        continue;
                    }
                }

                // The record's exit minus enter is counted only when it is non-zero and differs
                // from the last value counted, so repeated rows with the same span add nothing.
                int TotalSleep = sleepDatas.get(i).getSleep_exit() - sleepDatas.get(i).getSleep_enter();

                if (TotalSleep == 0 || TotalSleep == preTotalMin) {// 时长未变化，不累加

                } else {
                    // A negative span means midnight was crossed: enter 1380 and exit 420 give
                    // 1440 - 1380 + 420 = 480 minutes.
                    totalMin += TotalSleep >= 0 ? TotalSleep : 1440 - sleepDatas.get(i).getSleep_enter() + sleepDatas.get(i).getSleep_exit();
                    preTotalMin = TotalSleep;
                }

                int startTime = sleepDatas.get(i).getStart_time();
                int endTime = sleepDatas.get(i).getEnd_time();
                int sleepType = sleepDatas.get(i).getSleep_type();

                int flagTime = endTime - startTime;
                // Segment length wraps the same way, so a start of 1410 and an end of 30 gives 60
                // minutes.
                if (flagTime < 0) {
                    flagTime = 1440 - startTime + endTime;
                }

                int numeyear = sleepDatas.get(i).getYear();
                int numemonth = sleepDatas.get(i).getMonth();
                int numedate = sleepDatas.get(i).getDay();

                DateUtil dateUtil = new DateUtil(numeyear, numemonth, numedate, startTime / 60, startTime % 60);

                long mSleepstartTime = dateUtil.getUnixTimestamp();
                // The end timestamp is built on the record's date, moved one day forward when the
                // segment crosses midnight, so comparisons of end times stay in order across days.
                dateUtil = new DateUtil(numeyear, numemonth, numedate);

                if (startTime > endTime) {
                    dateUtil.addDay(1);
                }

                int year = dateUtil.getYear();
                int month = dateUtil.getMonth();
                int day = dateUtil.getDay();
                dateUtil = new DateUtil(year, month, day, endTime / 60, endTime % 60);
                long mSleependTime = dateUtil.getUnixTimestamp();

                if (sleepType == 3) {
                    // 深睡，计算总折线
                    sleepStatus.add(new SleepStatusFlag(flagTime, 1, startTime));
                    deepSleepTime += flagTime;
                    simpleSleepTime += flagTime;
                } else if (sleepType == 4) {
                    // 浅睡，计算总折线
                    sleepStatus.add(new SleepStatusFlag(flagTime, 2, startTime));
                    lightSleepTime += flagTime;
                    simpleSleepTime += flagTime;
                }
                if (i == 0) {
                    sleepStart = startTime;
                    sleepStartTime = mSleepstartTime;
                }

                // On the last record the end moves only forward, judged by its absolute timestamp,
                // and a skipped last record never reaches this check.
                if (i == sleepDatas.size() - 1 && sleepEndTime < mSleependTime) {
                    sleepEnd = endTime;
                    sleepEndTime = mSleependTime;
                }
                boolean judgeFlag = false;
                if (sleepType == 2) {// 清醒折线添加
                    judgeFlag = true;
                    // Before an awake record, any counted minutes that have no segment yet are
                    // filled with a light segment, so the chart segments add up to totalMin.
                    if (simpleSleepTime < totalMin) {
                        sleepStatus.add(new SleepStatusFlag(totalMin - simpleSleepTime, 2, startTime));
                        simpleSleepTime = totalMin;
                    }
                    // The first awake record may move the start later, but only when its timestamp
                    // is after the start taken from record 0.
                    if (sleepTimes == 0) {
                        if (sleepStartTime < mSleepstartTime) {// 必须大
                            sleepStart = startTime;
                            sleepStartTime = mSleepstartTime;
                        }
                        sleepTimes = 1;
                    }

                    if (sleepEndTime < mSleependTime) {
                        sleepEnd = endTime;
                        sleepEndTime = mSleependTime;
                    }
                    wakeIndex = i;// 本次清醒记录的下标
                    wakeEnd = endTime;
                }

                // The record right after an awake record adds an awake gap from the awake end to
                // this record's start; a start of 10 after an awake end of 1430 wraps to 10 - 1430
                // + 1440 = 20 minutes.
                if ((i == wakeIndex + 1) && !judgeFlag) {
                    if (sleepDatas.get(i).getStart_time() < wakeEnd) {// 睡眠跨天
                        sleepStatus.add(new SleepStatusFlag(sleepDatas.get(i).getStart_time() - wakeEnd + 1440, 0, wakeEnd));
                        wakeSleepTime += sleepDatas.get(i).getStart_time() - wakeEnd + 1440;
                    } else {
                        sleepStatus.add(new SleepStatusFlag(sleepDatas.get(i).getStart_time() - wakeEnd, 0, wakeEnd));
                        wakeSleepTime += sleepDatas.get(i).getStart_time() - wakeEnd;
                    }
                }

                if ((i == sleepDatas.size() - 1) && (endTime < startTime)) {
                    DateUtil dateUtil3 = new DateUtil(numeyear, numemonth, numedate);
                    dateUtil3.addDay(1);
                }
            }

        }

        // Once any minutes were counted, the start and end are replaced by the first record's
        // enter minute and the last record's exit minute, instead of the values found in the loop.
        if (totalMin > 0) {
            if (simpleSleepTime < totalMin) {
                sleepStatus.add(new SleepStatusFlag(totalMin - simpleSleepTime, 2, sleepEnd));
            }
            sleepStart = sleepDatas.get(0).getSleep_enter();
            sleepEnd = sleepDatas.get(sleepDatas.size() - 1).getSleep_exit();
            // When deep plus light is short of totalMin, light is raised so that the two add up;
            // for example, a total of 480 with 100 deep sets light to 380.
            if (lightSleepTime + deepSleepTime < totalMin) {// 异常处理
                lightSleepTime = totalMin - deepSleepTime;
            }
        }

        SleepTime sleepTime = new SleepTime();
        // The span wraps past midnight: a start of 1380 and an end of 420 give -960, which becomes
        // 480.
        int sleepTotalTime = sleepEnd - sleepStart;
        if (sleepTotalTime < 0) {
            sleepTotalTime = 1440 + sleepTotalTime;
        }
        sleepTime.setTotalMin(sleepTotalTime);

        sleepTime.setSleepStatus(sleepStatus);

        sleepTime.setStartMin(sleepStart);
        sleepTime.setEndMin(sleepEnd);

        sleepTime.setTotalTimeIncludeNoSleep(sleepTotalTime);

        sleepTime.setDeepSleepTime(deepSleepTime);
        sleepTime.setLightSleepTime(lightSleepTime);
        sleepTime.setAwakeSleepTime(wakeSleepTime);
        return sleepTime;
    }


    /**
     * Appends the item to the list stored under the hour key and creates that list when the key
     * holds null or is absent; the map is changed in place.
     */
    public static void setListMain( HashMap<Integer, List<HealthHeartRateItem>> mhearthListMap,HealthHeartRateItem mhearth,int value){
        System.out.println("ViewData.setListMain check value main call >>>>>>>>    AppHealthHeartRateItem"+mhearth+"\t\t"+value);

        List<HealthHeartRateItem> mHealthHeartRateItemList = null;
        if(mhearthListMap.get(value) == null){
            mHealthHeartRateItemList = new ArrayList<>();
        }else{
            mHealthHeartRateItemList = mhearthListMap.get(value);
        }
        mHealthHeartRateItemList.add(mhearth);
        mhearthListMap.put(value,mHealthHeartRateItemList);
    }

    public static List<Integer>  getFilterHeartList(List<HealthHeartRateItem> appHealthHeartRateItemArrayList) {

        // All 24 hour keys are put in first, in order, so the LinkedHashMap yields exactly 24
        // entries in hour order even for hours with no items.
        LinkedHashMap<Integer, List<HealthHeartRateItem>> mhearthListMap = new LinkedHashMap<>();
        for(int i=0;i<24;i++){
            mhearthListMap.put(i,null);
        }
        // 按小时分组（每60分钟一组）
        for(HealthHeartRateItem mhearth:appHealthHeartRateItemArrayList){
            int offsetValue = mhearth.getOffsetMinute();

            // Each bucket is (h*60, h*60+60], so offset 60 goes to hour 0 and offset 61 to hour 1;
            // offsets of 0 or less, or above 1440, are dropped.
            if(offsetValue>0&&offsetValue<=60){
                setListMain(mhearthListMap,mhearth,0);
            }else if(offsetValue>60&&offsetValue<=120){
                setListMain(mhearthListMap,mhearth,1);
            }else if(offsetValue>120&&offsetValue<=180){
                setListMain(mhearthListMap,mhearth,2);
            }else if(offsetValue>180&&offsetValue<=240){
                setListMain(mhearthListMap,mhearth,3);
            }else if(offsetValue>240&&offsetValue<=300){
                setListMain(mhearthListMap,mhearth,4);
            }else if(offsetValue>300&&offsetValue<=360){
                setListMain(mhearthListMap,mhearth,5);
            }else if(offsetValue>360&&offsetValue<=420){
                setListMain(mhearthListMap,mhearth,6);
            }else if(offsetValue>420&&offsetValue<=480){
                setListMain(mhearthListMap,mhearth,7);
            }else if(offsetValue>480&&offsetValue<=540){
                setListMain(mhearthListMap,mhearth,8);
            }else if(offsetValue>540&&offsetValue<=600){
                setListMain(mhearthListMap,mhearth,9);
            }else if(offsetValue>600&&offsetValue<=660){
                setListMain(mhearthListMap,mhearth,10);
            }else if(offsetValue>660&&offsetValue<=720){
                setListMain(mhearthListMap,mhearth,11);
            }else if(offsetValue>720&&offsetValue<=780){
                setListMain(mhearthListMap,mhearth,12);
            }else if(offsetValue>780&&offsetValue<=840){
                setListMain(mhearthListMap,mhearth,13);
            }else if(offsetValue>840&&offsetValue<=900){
                setListMain(mhearthListMap,mhearth,14);
            }else if(offsetValue>900&&offsetValue<=960){
                setListMain(mhearthListMap,mhearth,15);
            }else if(offsetValue>960&&offsetValue<=1020){
                setListMain(mhearthListMap,mhearth,16);
            }else if(offsetValue>1020&&offsetValue<=1080){
                setListMain(mhearthListMap,mhearth,17);
            }else if(offsetValue>1080&&offsetValue<=1140){
                setListMain(mhearthListMap,mhearth,18);
            }else if(offsetValue>1140&&offsetValue<=1200){
                setListMain(mhearthListMap,mhearth,19);
            }else if(offsetValue>1200&&offsetValue<=1260){
                setListMain(mhearthListMap,mhearth,20);
            }else if(offsetValue>1260&&offsetValue<=1320){
                setListMain(mhearthListMap,mhearth,21);
            }else if(offsetValue>1320&&offsetValue<=1380){
                setListMain(mhearthListMap,mhearth,22);
            }else if(offsetValue>1380&&offsetValue<=1440){
                setListMain(mhearthListMap,mhearth,23);
            }


        }


        ArrayList<Integer> integerArrayList = new ArrayList<Integer>();
        // The values are copied into a list and averaged in key order, so index i of the result is
        // hour i.
        for (Iterator iterator = new ArrayList<List<HealthHeartRateItem>>(mhearthListMap
                .values()).iterator(); iterator.hasNext();) {
            List heartItems = (List<HealthHeartRateItem>)iterator.next();
            int avgValue= calculateAverage(heartItems);
            integerArrayList.add(avgValue);

        }
        System.out.println("ViewData.getFilterHeartList check value hashSet "+integerArrayList.toString());

return integerArrayList;
    }
    /**
     * Returns 0 for a null or empty hour; otherwise it gives the truncated mean, so 70, 71 and 73
     * give 214/3 = 71.
     */
    private static int calculateAverage(List<HealthHeartRateItem> list) {
        Integer sum = 0;
        if(list!=null&&list.size()>0){
            for (HealthHeartRateItem numeric : list) {
                sum += numeric.getHeartRaveValue();
            }

            return sum / list.size();
        }else{
            return sum;
        }

    }


    /**
     * Returns the last sample of the hour row whose hour equals hourofDay minus 1; asking with 14
     * reads hour 13.
     */
    public static int getLatestSlimHRData(String date, int Addyear, int Addmonth, int Adddays,int hourofDay) {
        int hr = 0 ;

        List<HeartRateHour> hourList = SqlBizUtils.queryHeartByDay(date, Addyear, Addmonth, Adddays);
        for (HeartRateHour hour : hourList) {
            int mhour = hour.getHours();
            MyLogger.println("heartcheck>>>>>>>>" + mhour+"===="+hourofDay);
            // When several rows match, the last one read wins; when none match, the method returns
            // 0.
            if(hourofDay-1 == mhour){
                List<Integer> detailData = JsonUtils.getListJson(hour.getDetail_data(), Integer.class);
                MyLogger.println("heartcheck>>>>>>getLatestSlimHRData>>=======" +hour.getHours());

              // A final sample of 255 or 0 is replaced with 76; an hour row with an empty sample
              // list would throw on get(size - 1).
              if(detailData.get(detailData.size() - 1) == 255||detailData.get(detailData.size() - 1) == 0){
                  hr = 76;
              }else{
                  hr =   detailData.get(detailData.size() - 1) ;
              }
                MyLogger.println("heartcheck>>>>>>getLatestSlimHRData>>" +hr);

            }


        }

        return hr;
    }


    /**
     * 单条运动详情
     */
    public static List<SportDetail> getSportDetailDaily(Context context, String date, int year, int month, int days) {
        // Like getSportDetail, but fields are plain value strings without resource formatting, and
        // the count from the JSON detail is included.
        List<SportDetail> details = new ArrayList<SportDetail>();
        List<SportData> sportDatas = SqlBizUtils.querySportDetail(date, year, month, days);
        for (int i = 0; i < sportDatas.size(); i++) {
            SportDetail detail = new SportDetail();
            SportData data = sportDatas.get(i);
            detail.setSportType(data.getSport_type());
            detail.setStartTime(Util.minToTime(data.getStart_time()));
            detail.setEndTime(Util.minToTime(data.getEnd_time()));
            Detail_data obj = JsonUtils.fromJson(data.getDetail_data(), Detail_data.class);
            detail.setSteps(String.valueOf(obj.getStep()));
            detail.setDistance(String.valueOf(obj.getDistance()));
            detail.setCalorie(String.valueOf(data.getCalorie()));
            detail.setCount(String.valueOf(obj.getCount()));
            details.add(detail);
        }
        return details;
    }

    /**
     * Reads sessions through ISportDataImp instead of SqlBizUtils; the sport type and start and
     * end minutes are stored as strings and are parsed here.
     */
    public static List<SportDetail> getSportDetailDailyBySportsImple(Context context, String date, int year, int month, int day) {
        ISportDataImp mSportImple = new ISportDataImp(context);
        List<SportDetail> details = new ArrayList<SportDetail>();
        ArrayList<SportDataEntity> sportDatas = mSportImple.getSportsEntityList(year, month, day);
        for (int i = 0; i < sportDatas.size(); i++) {
            SportDetail detail = new SportDetail();
            SportDataEntity data = sportDatas.get(i);
            // Integer.parseInt throws NumberFormatException when a stored field is empty or not
            // numeric, which stops the whole list from being built.
            detail.setSportType(Integer.parseInt(data.getSport_type()));
            detail.setStartTime(Util.minToTime(Integer.parseInt(data.getStart_time())));
            detail.setEndTime(Util.minToTime(Integer.parseInt(data.getEnd_time())));
            Detail_data obj = JsonUtils.fromJson(data.getDetail_data(), Detail_data.class);
            detail.setSteps(String.valueOf(obj.getStep()));
            detail.setDistance(String.valueOf(obj.getDistance()));
            detail.setCalorie(String.valueOf(data.getCaloreis()));
            detail.setCount(String.valueOf(obj.getCount()));
            details.add(detail);
        }
        return details;
    }
    /**
     * Builds session entities for one day filtered by sport type, using absolute Unix times
     * instead of minutes of the day.
     */
    public static ArrayList<SportsDetailEntity> getSportDetailDailyBySportIwwon(Context context, int year, int month, int day, int sportType) {
        ISportDataImp mSportImple = new ISportDataImp(context);
        ArrayList<SportsDetailEntity> details = new ArrayList<SportsDetailEntity>();
        ArrayList<SportDataEntity> sportDatas = mSportImple.getSportsEntityListSportsdata(year, month, day,sportType);
        for (int i = 0; i < sportDatas.size(); i++) {
            SportsDetailEntity detail = new SportsDetailEntity();
            SportDataEntity data = sportDatas.get(i);

            detail.setSportType(Integer.parseInt(data.getSport_type()));
            // Stored Unix times are in seconds and are multiplied by 1000 for milliseconds, so
            // 1000 becomes 1000000.
            detail.setStartTime(Long.parseLong(data.getStart_unixtime())*1000);
            detail.setEndTime(Long.parseLong(data.getEnd_unixtime())*1000);
            Detail_data obj = JsonUtils.fromJson(data.getDetail_data(), Detail_data.class);
            detail.setSportStep(obj.getStep());

            detail.setSportcal(String.valueOf(data.getCaloreis()));
            details.add(detail);
        }
        return details;
    }
}
