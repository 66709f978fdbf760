/*
 * Stores reminders through ReminderDaoImpl and registers one AlarmManager broadcast per stored
 * row, keyed by the row's _id, that wakes ReminderAlarmManager. Incoming beans first pass through
 * validateReminderData, which turns their epoch millis into the hour, minute and date fields that
 * are stored. On the way back out, the list readers rebuild the millis from those stored fields,
 * mostly for the current day. setAlarm then schedules each bean. The water, green tea and coffee
 * modules also keep an on/off flag and a repeat interval in ReminderPreference, and setAlarm reads
 * both of them. The enable, disable, cancel and delete methods change the preferences or the rows
 * first and then set or cancel the matching per-id alarms.
 */
package com.dravavik.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.dravavik.Utility;
import com.dravavik.bledemo.dravavik.MyLogger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;

public class ReminderTracker {

    /**
     * Values kept in reminder_isrepeat; validateReminderData falls back to DAILY when a bean has
     * none.
     */
    public static final String DAILY = "daily";
    public static final String WEEKLY= "weekly";

    public static final long TIMESTAMPMON = 1463400000000L;
    public static final long TIMESTAMPTUE = 1463486400000L;
    public static final long TIMESTAMPWED = 1463572800000L;
    public static final long TIMESTAMPTHU = 1463659200000L;
    public static final long TIMESTAMPFRI = 1463745600000L;
    public static final long TIMESTAMPSAT = 1463832000000L;
    public static final long TIMESTAMPSUN = 1463313600000L;

    /**
     * Module and submodule codes compared against remindermodtype and remindersubmodtype. WATER,
     * GREENTEA and COFFEE must stay distinct because they are case labels in
     * enableDisableReminderModule.
     */
    public static final int STEPS = 6;
    public static final int STEPS_COPMPLETEDAILY = 7;
    public static final int STEPS_CONGRATS = 8;

    public static final int CALORIE_TRACKER = 1;

    public static final int WATER = 2;

    public static final int MEALPLAN = 3;
    public static final int WORKOUT = 4;
    public static final int WEIGHT_TRACKER = 5;
    public static final int CALORIE_BREAKFAST = 9;
    public static final int CALORIE_LUNCH = 10;
    public static final int CALORIE_DINNER = 11;
    public static final int CALORIE_SNACKS = 12;
    public static final int CALORIE_BEVERAGES = 13;
    public static final int MEALPLAN_BREAKFAST = 14;
    public static final int MEALPLAN_LUNCH = 15;
    public static final int MEALPLAN_DINNER = 16;
    public static final int MEALPLAN_SNACKS = 17;
    public static final int WEATHER_NOTIFICATION = 18;
    public static final int WEATHER_MORNING = 19;
    public static final int WEATHER_EVENING = 20;
public static final int GREENTEA = 21;
    public static final int COFFEE = 22;


    /**
     * Used to build the DAO, read ReminderPreference, fetch the alarm service and create
     * PendingIntents.
     */
    private Context mContext;
    /**
     * Cached lazily only by setAlarmForService; the other methods fetch the alarm service again on
     * each call.
     */
    AlarmManager alarmManager = null;

    private ReminderDaoImpl reminderDao;

    /**
     * The DAO is built once here and shared by every method, so all of them read and write the
     * same store.
     */
    public ReminderTracker(Context _context) {
        mContext = _context;
        reminderDao = new ReminderDaoImpl(_context);
    }

    /**
     * used to set the reminder detail into the database-
     *
     * @param reminderBeanList Arraylist contains details of the reminder.
     */
    public void setReminder(ArrayList<ReminderBean> reminderBeanList) {

        // Each bean is normalised and inserted one by one, and scheduling is left until after the
        // loop.
        for (int i = 0; i < reminderBeanList.size(); i++) {
            ReminderBean reminderBean = reminderBeanList.get(i);
            reminderBean = validateReminderData(reminderBean);
            MyLogger.println("1989Reminder time = "+reminderBean.starttimemillis+" type = "+reminderBean.remindersubmodtype);
            reminderDao.insertReminderList(reminderBean);

        }

        // A single pass over every stored reminder schedules the new rows and re-registers the
        // alarms of rows that already existed.
        reScheduleAllAlarms();
    }

    /**
     * used to set the reminder detail into the database-
     *
     * @param reminderBean Object contains details of the reminder.
     */
    public void setReminder(ReminderBean reminderBean) {

        // validateReminderData mutates and returns the same object, so the caller's bean now
        // carries the derived hour, minute and date fields.
        reminderBean = validateReminderData(reminderBean);

        reminderDao.insertReminderList(reminderBean);

        // The list is read back after the insert so that each row has its store-assigned _id,
        // which reminderIntent needs as the request code.
        ArrayList<ReminderBean> beanList = getReminderListByModuleSubmodule(reminderBean.remindermodtype,reminderBean.remindersubmodtype);

        for (int i =0;i< beanList.size();i++){

            ReminderBean returnBean = setReminderTime(beanList.get(i));
            // After the loop the argument holds the _id of the last row listed for its module and
            // submodule.
            reminderBean._id = returnBean._id;
            setAlarm(returnBean);

        }
    }


    /**
     * setAlarm runs first because it may move starttimemillis forward by the module interval.
     * validateReminderData then takes the hour and minute from that moved time, so the stored time
     * matches the alarm.
     */
    public void updateReminder(ReminderBean reminderBean) {
        reminderBean = setAlarm(reminderBean);
        reminderBean = validateReminderData(reminderBean);
        reminderDao.updateSubModuleReminderTime(reminderBean);
    }

    /**
     * used to get the reminder detail of the  requested id.
     *
     * @param id current id is used to get the reminder details
     * @return ReminderBean- reminder details are returned as an object
     */
    public ReminderBean getReminderDetailById(long id) {

        return reminderDao.getReminderDetail(id);

    }

    /**
     * Delegates straight to the DAO; unlike the module readers, it does not rebuild
     * starttimemillis or endtimemillis.
     */
    public ArrayList<ReminderBean> getReminderList(int hour, int minute) {
        return reminderDao.getReminderDetailByTime(hour, minute);
    }

    /**
     * used to get the reminder details of the  requested modtype(moduletype).
     *
     * @param modtype modtype is used to get the reminder details of that particular module
     * @return ReminderBean- reminder details are returned as an array of objects
     */
    public ArrayList<ReminderBean> getReminderListByModule(int modtype) {
        // Rebuilds the millis for every row of one module. The interval is copied from the
        // preferences for the water, green tea and coffee modules only.
        ArrayList<ReminderBean> returnList = reminderDao.getReminderDetailByModule(modtype);
        for(int i = 0;i<returnList.size();i++){

           if(modtype == WATER){
               (returnList.get(i)).waterhours = ReminderPreference.getInstance(mContext).
                       getwaterhours();

           }
            if(modtype == GREENTEA)
            {

                (returnList.get(i)).greenteahours = ReminderPreference.getInstance(mContext).
                        getgreenTeahours();

            }
            if(modtype == COFFEE)
            {

                (returnList.get(i)).coffeehours = ReminderPreference.getInstance(mContext).
                        getCoffeehours();

            }

           // The start is today's date at the stored hour and minute, with seconds and millis kept
           // from the current clock. For example, a stored 07:30 read at 14:05:42 gives today
           // 07:30:42, already in the past.
           Calendar time = Calendar.getInstance();
           time.set(Calendar.HOUR_OF_DAY,(returnList.get(i)).reminderhour);
           time.set(Calendar.MINUTE,(returnList.get(i)).reminderminute);

           // Workout rows also keep a start date. The stored month comes from Calendar.MONTH in
           // validateReminderData, so it is zero-based and round-trips unchanged here.
           if((returnList.get(i)).remindermodtype == WORKOUT){
               time.set(Calendar.DAY_OF_MONTH,(returnList.get(i)).reminderstartday);
               time.set(Calendar.MONTH,(returnList.get(i)).reminderstartmonth);
               time.set(Calendar.YEAR,(returnList.get(i)).reminderstartyear);
           }

           (returnList.get(i)).starttimemillis = time.getTimeInMillis();

            // The end is the stored end date at the reminder's hour and minute; rows whose end
            // fields were never filled get whatever those stored values give.
            Calendar endtime = Calendar.getInstance();
            endtime.set(Calendar.HOUR_OF_DAY,returnList.get(i).reminderhour);
            endtime.set(Calendar.MINUTE,returnList.get(i).reminderminute);
            endtime.set(Calendar.DAY_OF_MONTH,returnList.get(i).reminderendday);
            endtime.set(Calendar.MONTH,returnList.get(i).reminderendmonth);
            endtime.set(Calendar.YEAR,returnList.get(i).reminderendyear);

            returnList.get(i).endtimemillis = endtime.getTimeInMillis();

       }

        // Only workout lists are ordered, earliest start first; other modules keep the DAO's
        // order.
        if(modtype == WORKOUT) {
            Collections.sort(returnList, new Comparator<ReminderBean>() {
                @Override
                public int compare(ReminderBean lhs, ReminderBean rhs) {
                    return Long.compare(lhs.starttimemillis, rhs.starttimemillis);
                }
            });
        }
        return returnList;
    }

    /**
     * used to get the reminder detail of the  requested modtype(moduletype) and submodtype(submoduletype).
     *
     * @param modtype modtype is used to get the reminder details of that particular module
     * @param submodtype submodtype is used to get the reminder details of that particular sub module
     * @return ArrayList of type ReminderBean - reminder details are returned as an array of objects
     */
    public ArrayList<ReminderBean> getReminderListByModuleSubmodule(int modtype, int submodtype) {
        // Same rebuilding as getReminderListByModule, applied to the rows of one submodule.
        ArrayList<ReminderBean> returnList = reminderDao.getReminderDetailBySubModule(modtype, submodtype);
        for(int i = 0;i<returnList.size();i++){

            if(modtype == WATER){
                (returnList.get(i)).waterhours = ReminderPreference.getInstance(mContext).
                        getwaterhours();

            }
            if(modtype == GREENTEA)
            {

                (returnList.get(i)).greenteahours = ReminderPreference.getInstance(mContext).
                        getgreenTeahours();

            }
            if(modtype == COFFEE)
            {

                (returnList.get(i)).coffeehours = ReminderPreference.getInstance(mContext).
                        getCoffeehours();

            }

            Calendar time = Calendar.getInstance();
            time.set(Calendar.HOUR_OF_DAY,(returnList.get(i)).reminderhour);
            time.set(Calendar.MINUTE,(returnList.get(i)).reminderminute);

            if((returnList.get(i)).remindermodtype == WORKOUT){
                time.set(Calendar.DAY_OF_MONTH,(returnList.get(i)).reminderstartday);
                time.set(Calendar.MONTH,(returnList.get(i)).reminderstartmonth);
                time.set(Calendar.YEAR,(returnList.get(i)).reminderstartyear);
            }

            (returnList.get(i)).starttimemillis = time.getTimeInMillis();

            Calendar endtime = Calendar.getInstance();
            endtime.set(Calendar.HOUR_OF_DAY,returnList.get(i).reminderhour);
            endtime.set(Calendar.MINUTE,returnList.get(i).reminderminute);
            endtime.set(Calendar.DAY_OF_MONTH,returnList.get(i).reminderendday);
            endtime.set(Calendar.MONTH,returnList.get(i).reminderendmonth);
            endtime.set(Calendar.YEAR,returnList.get(i).reminderendyear);

            returnList.get(i).endtimemillis = endtime.getTimeInMillis();
        }

        if(modtype == WORKOUT) {
            Collections.sort(returnList, new Comparator<ReminderBean>() {
                @Override
                public int compare(ReminderBean lhs, ReminderBean rhs) {
                    return Long.compare(lhs.starttimemillis, rhs.starttimemillis);
                }
            });
        }
        return returnList;
    }

    /**
     * used to get the reminder detail of all modules.
     *
     * @return ArrayList of type ReminderBean- reminder details are returned as an array of objects
     */
    public ArrayList<ReminderBean> getReminderList() {
        // Reads every stored row regardless of module.
        ArrayList<ReminderBean> returnList = reminderDao.getAllReminderLogs();

        for(int i = 0;i<returnList.size();i++){

            // Unlike the module-filtered readers, this check is per row, because the list mixes
            // modules.
            if(returnList.get(i).remindermodtype==WATER){
                returnList.get(i).waterhours=ReminderPreference.getInstance(mContext).
                        getwaterhours();
            }
            if(returnList.get(i).remindermodtype==GREENTEA){
                returnList.get(i).greenteahours=ReminderPreference.getInstance(mContext).
                        getgreenTeahours();
            }
            if(returnList.get(i).remindermodtype==COFFEE){
                returnList.get(i).coffeehours=ReminderPreference.getInstance(mContext).
                        getCoffeehours();
            }
            Calendar time = Calendar.getInstance();
            time.set(Calendar.HOUR_OF_DAY,returnList.get(i).reminderhour);
            time.set(Calendar.MINUTE,returnList.get(i).reminderminute);

            if(returnList.get(i).remindermodtype == WORKOUT){
                time.set(Calendar.DAY_OF_MONTH,returnList.get(i).reminderstartday);
                time.set(Calendar.MONTH,returnList.get(i).reminderstartmonth);
                time.set(Calendar.YEAR,returnList.get(i).reminderstartyear);
            }

            returnList.get(i).starttimemillis = time.getTimeInMillis();

            // Here the end is set to today at the reminder time, not to the stored end date that
            // the module readers use.
            Calendar endTime = Calendar.getInstance();
            endTime.set(Calendar.HOUR_OF_DAY,returnList.get(i).reminderhour);
            endTime.set(Calendar.MINUTE,returnList.get(i).reminderminute);

            returnList.get(i).endtimemillis = endTime.getTimeInMillis();
        }

        return returnList;
    }

    /**
     * Used to validate the reminder details.
     *
     * @param reminderBean accept the reminderdetail as an aruguments
     * @return reminderBean - returns validate data
     */
    private ReminderBean validateReminderData(ReminderBean reminderBean) {
        // Only a positive start is decoded; with zero or a negative value the bean's existing hour
        // and minute fields are kept. For example, a start at 18:45 stores reminderhour 18 and
        // reminderminute 45.
        if (reminderBean.starttimemillis > 0) {

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(reminderBean.starttimemillis);

            // Only workout reminders store a start date; the others are treated as times of day.
            if(reminderBean.remindermodtype == WORKOUT){
                reminderBean.reminderstartday = calendar.get(Calendar.DAY_OF_MONTH);
                reminderBean.reminderstartmonth = calendar.get(Calendar.MONTH);
                reminderBean.reminderstartyear = calendar.get(Calendar.YEAR);
            }

            reminderBean.reminderhour = calendar.get(Calendar.HOUR_OF_DAY);
            reminderBean.reminderminute = calendar.get(Calendar.MINUTE);
            MyLogger.println("1989Reminder time tracker = "+reminderBean.starttimemillis+" type = "+reminderBean.remindersubmodtype);
            MyLogger.println("1989Reminder time = "+reminderBean.reminderhour+" minute = "+
                    reminderBean.reminderminute);

        }

        // The end date fields are filled only when endtimemillis is positive; the end time of day
        // is not stored.
        if (reminderBean.endtimemillis > 0) {

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(reminderBean.endtimemillis);

            reminderBean.reminderendday = calendar.get(Calendar.DAY_OF_MONTH);
            reminderBean.reminderendmonth = calendar.get(Calendar.MONTH);
            reminderBean.reminderendyear = calendar.get(Calendar.YEAR);
        }

        // Null text fields get defaults, so rows are inserted or updated with a value in every
        // text column.
        if(reminderBean.userid == null){
            reminderBean.userid = "NA";
        }

        if(reminderBean.reminderdays == null){
            reminderBean.reminderdays = "NA";
        }
        if(reminderBean.reminder_isrepeat == null){

            reminderBean.reminder_isrepeat = ReminderTracker.DAILY;
        }
        return reminderBean;

    }

    /**
     * The rebuilt PendingIntent has the same component, action and request code (_id) as the one
     * reminderIntent made when scheduling, so AlarmManager finds and removes that alarm; extras
     * play no part in the match.
     */
    public void cancelAlarm(ReminderBean bean){
        ((AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE)).cancel(reminderIntent(bean));
    }

    /**
     * getReminderList rebuilds each start time before setAlarm schedules it. The only on/off check
     * applied is the preference flag that setAlarm reads for the water, green tea and coffee
     * modules.
     */
    public void reScheduleAllAlarms(){
        ArrayList<ReminderBean> remArr = getReminderList();
        for (int i = 0; i < remArr.size(); i++) {
            setAlarm(remArr.get(i));
        }
    }

    /**
     * Wakes ReminderAlarmManager at the reminder's start time, moved on by its interval while it is
     * past; it checks and raises the reminder by its id. A water, green tea or coffee reminder that
     * is switched off has its alarm cancelled instead.
     */
    public ReminderBean setAlarm(ReminderBean bean) {
        // The stored interval is a count of minutes, as the 60000 multiplier here and the /60 and
        // %60 split in updateReminderTIme both treat it.
        ReminderPreference pref = ReminderPreference.getInstance(mContext);
        int mod = bean.remindermodtype;
        if ((mod == WATER && !pref.getwaterstatus()) || (mod == GREENTEA && !pref.getGreenTeastatus()) || (mod == COFFEE && !pref.getCoffeestatus())) {
            cancelAlarm(bean);
            return bean;
        }
        // Modules without a preference interval get a step of 0, which leaves their start
        // untouched even when it is past.
        long step = 60000L * (mod == WATER ? pref.getwaterhours() : mod == GREENTEA ? pref.getgreenTeahours() : mod == COFFEE ? pref.getCoffeehours() : 0);
        long now = System.currentTimeMillis();
        // This moves the start to the first whole step after now. For example, start 08:00, now
        // 09:25 and step 30 min give 85/30 = 2, plus 1 = 3 steps, so the alarm is set for 09:30. A
        // start exactly equal to now moves one full step.
        if (step > 0 && bean.starttimemillis <= now) {
            bean.starttimemillis += ((now - bean.starttimemillis) / step + 1) * step;
        }
        ((AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, bean.starttimemillis, reminderIntent(bean));
        // The returned bean carries the possibly advanced start, which updateReminder then stores.
        return bean;
    }

    /**
     * The request code is the row's _id, so each reminder owns one alarm slot. Scheduling the same
     * id again replaces the earlier alarm instead of adding a second one.
     */
    private PendingIntent reminderIntent(ReminderBean bean) {
        Intent intent = new Intent(mContext, ReminderAlarmManager.class);
        intent.setAction(ReminderAlarmManager.REMINDERACTION);
        intent.putExtra("alarmid", bean._id);
        // FLAG_UPDATE_CURRENT keeps an existing matching PendingIntent but refreshes its "alarmid"
        // extra.
        return PendingIntent.getBroadcast(mContext, bean._id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }


    /**
     * For the water, green tea and coffee modules, this saves the new interval, reuses the id of
     * the module's first stored row, and sets the next start to now plus the interval. It then
     * stores the result and schedules it.
     */
    public void updateReminderTIme(ReminderBean bean){
        ReminderBean oldBean = null;
        Calendar time = Calendar.getInstance();

        if(bean.remindermodtype == WATER){
            // store the new water interval
            ReminderPreference.getInstance(mContext).
                    setwaterhours(bean.waterhours);

            // The list is read before the new interval is used, but after it is saved, so the rows
            // carry the new value.
            ArrayList<ReminderBean> beanList = getReminderListByModule(WATER);

            if(beanList!= null && beanList.size()>0){
                oldBean =beanList.get(0);
                // beanList is local to this method, so clearing it only drops references after
                // oldBean is taken.
                beanList.clear();
            }

            // The interval in minutes is split into hours and minutes. For example, 90 gives 1 h
            // 30 min, so an update at 10:00 makes the next start 11:30.
            int hour = bean.waterhours/60;
            int minute = bean.waterhours%60;
            time.add(Calendar.HOUR_OF_DAY,hour);

            time.add(Calendar.MINUTE,minute);

            // Without a stored row, bean keeps its own _id, and that id is what the update and the
            // alarm use.
            if(oldBean!=null) {
                bean._id = oldBean._id;
            }
            bean.starttimemillis = time.getTimeInMillis();
        }
        if(bean.remindermodtype == GREENTEA){
            // store the new green tea interval
            ReminderPreference.getInstance(mContext).
                    setgreenTearhours(bean.greenteahours);

            ArrayList<ReminderBean> beanList = getReminderListByModule(GREENTEA);

            if(beanList!= null && beanList.size()>0){
                oldBean =beanList.get(0);
                beanList.clear();
            }

            int hour = bean.greenteahours/60;
            int minute = bean.greenteahours%60;
            time.add(Calendar.HOUR_OF_DAY,hour);

            time.add(Calendar.MINUTE,minute);

            if(oldBean!=null) {
                bean._id = oldBean._id;
            }
            bean.starttimemillis = time.getTimeInMillis();
        }

        if(bean.remindermodtype == COFFEE){
            // store the new coffee interval
            ReminderPreference.getInstance(mContext).
                    setCoffeehours(bean.coffeehours);

            ArrayList<ReminderBean> beanList = getReminderListByModule(COFFEE);

            if(beanList!= null && beanList.size()>0){
                oldBean =beanList.get(0);
                beanList.clear();
            }

            int hour = bean.coffeehours/60;
            int minute = bean.coffeehours%60;
            time.add(Calendar.HOUR_OF_DAY,hour);

            time.add(Calendar.MINUTE,minute);

            if(oldBean!=null) {
                bean._id = oldBean._id;
            }
            bean.starttimemillis = time.getTimeInMillis();
        }

        // The stored hour and minute are taken from the new start, so readers that rebuild from
        // them see the same time of day.
        if(bean.starttimemillis>0){
            time.setTimeInMillis(bean.starttimemillis);
            bean.reminderhour = time.get(Calendar.HOUR_OF_DAY);
            bean.reminderminute = time.get(Calendar.MINUTE);
        }

        reminderDao.updateSubModuleReminderTime(bean);

        setAlarm(bean);
    }


    /**
     * Only the water, green tea and coffee modules have a preference flag; for any other code the
     * switch does nothing and only the alarms change.
     */
    public void enableDisableReminderModule(int modulecode, boolean isEnabled){

        switch (modulecode){

            case WATER :
                ReminderPreference.getInstance(mContext).
                        setwaterstatus(isEnabled);

               break;
           case GREENTEA :
                ReminderPreference.getInstance(mContext).
                        setGreenTeastatus(isEnabled);

                break;
            case COFFEE :
                ReminderPreference.getInstance(mContext).
                        setCoffeestatus(isEnabled);

                break;
            default:break;

        }

        // Both log lines carry the water prefix whatever module code was passed.
        Utility.writeReminderLogs("water_reminder==="+isEnabled);
        MyLogger.println("water_reminder==="+isEnabled+"===="+modulecode);
        // The flag is written before this loop on purpose: setAlarm reads it and would otherwise
        // cancel instead of schedule.
        ArrayList<ReminderBean> reminderBean = getReminderListByModule(modulecode);
        for(int i =0;i<reminderBean.size();i++){
            if(isEnabled) {
               reminderBean.set(i,setReminderTime(reminderBean.get(i)));
                setAlarm(reminderBean.get(i));
            }else{
                cancelAlarm(reminderBean.get(i));
            }
        }
    }

    /**
     * Rebuilds the start as today at the stored hour and minute with seconds zeroed. Workout rows
     * use their stored date. A start of zero or less is left as it is, so such beans keep a
     * non-positive time.
     */
    private ReminderBean setReminderTime(ReminderBean bean){
        Calendar time = Calendar.getInstance();

        if(bean.remindermodtype == WATER){
            bean.waterhours=ReminderPreference.getInstance(mContext).
                    getwaterhours();
        }
        if(bean.remindermodtype == GREENTEA){
            bean.greenteahours=ReminderPreference.getInstance(mContext).
                    getgreenTeahours();
        }
        if(bean.remindermodtype == COFFEE){
            bean.coffeehours=ReminderPreference.getInstance(mContext).
                    getCoffeehours();
        }

        if(bean.starttimemillis>0){

            time.set(Calendar.HOUR_OF_DAY,bean.reminderhour);
            time.set(Calendar.MINUTE,bean.reminderminute);
            time.set(Calendar.SECOND,0);

            if(bean.remindermodtype == WORKOUT){
                time.set(Calendar.DAY_OF_MONTH,bean.reminderstartday);
                time.set(Calendar.MONTH,bean.reminderstartmonth);
                time.set(Calendar.YEAR,bean.reminderstartyear);
            }

            bean.starttimemillis = time.getTimeInMillis();
        }

        return bean;
    }



    /**
     * The status is stored as 1 or 0 before the rows are read back, and each row then gets its
     * alarm set or cancelled.
     */
    public void en_Dis_SubModuleReminder(int modid ,int submodid,boolean status){

        MyLogger.println("check<<<<status<<<<value==="+modid+"======"+submodid+"====="+status);

        if(status){
           reminderDao.updateSubModuleReminderStatus(modid,submodid,1);
        }else{
            reminderDao.updateSubModuleReminderStatus(modid,submodid,0);
        }

        ArrayList<ReminderBean> remArr = getReminderListByModuleSubmodule(modid,submodid);

        for(int i = 0;i<remArr.size();i++){
            if(status){
                remArr.set(i,setReminderTime(remArr.get(i)));
                setAlarm(remArr.get(i));
            }else{
                cancelAlarm(remArr.get(i));
            }

        }
    }
    /**
     * This overload changes only the stored status of the whole module; no alarm is set or
     * cancelled, and the DAO result is only logged.
     */
    public void en_Dis_SubModuleReminder(int modid,boolean status){
        long returnval=0;
        if(status){
            returnval = reminderDao.updateSubModuleReminderStatus(modid,1);
        }else{
            returnval = reminderDao.updateSubModuleReminderStatus(modid,0);
        }
        MyLogger.println("check>>>>update>>1>"+returnval);
    }

    /**
     * Alarms are cancelled before the delete, because the ids needed to rebuild each PendingIntent
     * come from the rows being removed.
     */
    public void cancelModuleReminder(int modid){
        ArrayList<ReminderBean> reminderList = getReminderListByModule(modid);

        for(int i = 0 ; i<reminderList.size();i++){
            cancelAlarm(reminderList.get(i));
        }
        reminderDao.deleteReminder(modid);


    }

    /**
     * Same order as cancelModuleReminder: the ids are read and the alarms cancelled first, then
     * the submodule's rows are deleted.
     */
    public void cancelSubModuleReminder(int modid,int submodid){

        ArrayList<ReminderBean> beans = getReminderListByModuleSubmodule(modid,submodid);
        for(int i =0;i<beans.size();i++){
            cancelAlarm(beans.get(i));
        }
        reminderDao.deleteReminder(modid,submodid);
    }

    /**
     * Only _id takes part in the PendingIntent match, so the module and submodule values set here
     * do not change which alarm is cancelled.
     */
    public void deleteReminderById(int id){

        ReminderBean bean = new ReminderBean();
        bean._id = id;
        bean.remindermodtype=1;
        bean.remindersubmodtype = 1;

        cancelAlarm(bean);

        reminderDao.deleteReminderById(id);
    }

    /**
     * Every row's alarm is cancelled before the table is cleared, for the same reason as in
     * cancelModuleReminder.
     */
    public void deleteAllReminder(){
        ArrayList<ReminderBean> remArr = getReminderList();

        for(int i = 0;i<remArr.size();i++){
            cancelAlarm(remArr.get(i));
        }

        reminderDao.deleteAllReminder();
    }

    /**
     * Nothing changes when no defaults come back. Otherwise the module's alarms and rows are
     * removed, and setReminder inserts the defaults and reschedules every reminder.
     */
    public void resetToDefault(int modId){

        ArrayList<ReminderBean> defaultReminders = ReminderSynch.getReminderSynchInstance(mContext).setDefaultReminders(modId);
        if(defaultReminders.size()>0){
            cancelModuleReminder(modId);
            setReminder(defaultReminders);

        }
    }


    /**
     * Schedules a ReminderAlarmManager broadcast whose request code and "alarmid" extra both equal
     * requestId, and whose time is offset by that id.
     */
    public void setAlarmForService(boolean first,int requestId){
        // A first call is pushed 7000 ms (7 s) ahead.
        int sec =  1000* 7;


        if(alarmManager==null){
            alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        }
        Intent downloader = new Intent(mContext, ReminderAlarmManager.class);
        downloader.setAction("com.mevo.alarmreminder");
        PendingIntent recurringDownload = PendingIntent.getBroadcast(mContext,
                1001/*request code*/, downloader,
                PendingIntent.FLAG_NO_CREATE);

        Calendar currentTime = Calendar.getInstance();

        if(first){
            currentTime.setTimeInMillis(currentTime.getTimeInMillis()+sec);
        }
        // Scheduling happens only above API level 22; on older levels this method schedules
        // nothing.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {

            // modify time
            switch(requestId){
                // Ids 1002 to 1005 add fixed minutes every time, while 1001 adds 2 minutes only on
                // non-first calls; other ids get no offset. For example, first = true and 1003
                // give now + 7 s + 6 min.
                case 1001:
                    if(!first) {
                        currentTime.add(Calendar.MINUTE, 2);
                    }
                    break;
                case 1002:

                    currentTime.add(Calendar.MINUTE,3);
                    break;
                case 1003:
                    currentTime.add(Calendar.MINUTE,6);
                    break;
                case 1004:
                    currentTime.add(Calendar.MINUTE,9);
                    break;
                case 1005:
                    currentTime.add(Calendar.MINUTE,11);
                    break;
            }
            downloader.putExtra("alarmid",requestId);
            // FLAG_CANCEL_CURRENT drops any earlier PendingIntent with this request code, so the
            // new extra replaces the old one.
            recurringDownload = PendingIntent.getBroadcast(mContext,
                    requestId, downloader,
                    PendingIntent.FLAG_CANCEL_CURRENT);

            // setAndAllowWhileIdle lets the alarm fire while the device is idle in Doze, which
            // plain set may defer.
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, currentTime.getTimeInMillis(), recurringDownload);
            MyLogger.println("1989Marshmallow alarm scheduled = "+currentTime.getTime());

        }
    }

}
