/*
 * Registers user-specific values with a reward-event SDK and sends named reward events through it.
 * The constructor starts the SDK and then pushes values under fixed property IDs: the step goal,
 * three shares of total calories, and the day and month of the user's birth date. After
 * construction, each sendAction overload builds a handler from a status, an event ID and optional
 * properties, and sends it with a new generator. Every send is skipped when the stored user email
 * matches a fixed default account.
 */
package com.example.runmain.utils;

import android.content.Context;

import com.example.runmain.models.UserDetailEntity;
import com.syrofen.megoeventbuilder.bean.CustomProperty;
import com.syrofen.megoeventbuilder.bean.IsucessListener;
import com.syrofen.megoeventsdkintializer.RewardGenerator;
import com.syrofen.megoeventssdkhandler.ActionSdkIntializer;
import com.syrofen.megoeventssdkhandler.MegoRewardHandler;

import java.util.Calendar;
import java.util.HashMap;
import com.dravavik.bledemo.dravavik.SettingSharedData;

public class MevoEventTrigger {
    int exerciseCalorie = 150;
    ActionSdkIntializer intializer;
    Context mContext;
    SettingSharedData settingShared;
    /**
     * Each step that can fail is wrapped so that construction itself never throws; later steps are
     * silently skipped instead.
     */
    public  MevoEventTrigger(Context context){
        mContext = context;
        settingShared = new SettingSharedData(context);
        // Any SDK start-up error is swallowed, which leaves intializer null if its construction
        // threw.
        try {
            intializer = new ActionSdkIntializer(context);
            intializer.intializeSdk();
        }catch (Exception e){

        }
        AppSharedData sharedData = new AppSharedData(context);
        int totalCalories;
        try {
            // If SDK set-up failed, this call throws on the null intializer. Execution then lands
            // in the catch and returns, so no calorie or birthday values are pushed; the same
            // happens if reading total calories fails.
            intializer.intializeDynamicId(new CustomProperty("OJ6JPK",settingShared.getStepsGoal()));
            totalCalories = sharedData.getTotalCalories();

        }catch (Exception e){
            return;
        }

        // Each share is truncated toward zero, so the three parts can sum to less than the total;
        // for example, 333 gives 166, 66 and 99, which sum to 331.
        int cal_50 = (int)(0.50d * totalCalories);
        int cal_20 = (int)(0.20d * totalCalories);
        int cal_30 = (int)(0.30d * totalCalories);
        try {
            intializer.intializeDynamicId(new CustomProperty("DY04MU",cal_50));
            intializer.intializeDynamicId(new CustomProperty("VBJNGA",cal_20));
            intializer.intializeDynamicId(new CustomProperty("4IUQ1G",cal_30));

            // Calendar.MONTH is zero-based, so 1 is added to give 1 to 12; each getBirthCalendar
            // call builds a fresh Calendar from the stored birth date.
            int Month=getBirthCalendar().get(Calendar.MONTH) + 1;
            int Day = getBirthCalendar().get(Calendar.DAY_OF_MONTH);
            System.out.println("Calendar Date birth Values = 1111"+Day+"=="+Month+"=="+getBirthCalendar());

            intializer.intializeDynamicId(new CustomProperty("2CZMKH",Day));
            intializer.intializeDynamicId(new CustomProperty("DY4NFW",Month));

        }catch (Exception e){

        }

    }

    /**
     * Converts the stored birth date, which is multiplied by 1000 here and so is taken as seconds
     * since the epoch, into a Calendar in the device's default time zone.
     */
    private Calendar getBirthCalendar() {

        Calendar mCalendar = Calendar.getInstance();
        long timeInMillisSeconds;
        // The long literal forces 64-bit multiplication, so a seconds value above about 2.1
        // million does not overflow int before being widened.
        timeInMillisSeconds=UserDetailEntity.getInstance(mContext).getDateofbirth() * 1000L;
        mCalendar.setTimeInMillis(timeInMillisSeconds);
        return mCalendar;
    }

    /**
     * Builds a handler with status, event ID and a property map, then sends it without a
     * completion callback.
     */
    public void sendAction(final String status, final String eventID, final HashMap<String, Object> map){
        // The email comparison ignores case; a matching default account means no event is built or
        // sent.
        if(UserDetailEntity.getInstance(mContext).getEmail().equalsIgnoreCase("default@default.com"))
            return;
        MyLogger.println("Meward Tracking ====444==="+eventID+"=="+status);
        MegoRewardHandler handler = new MegoRewardHandler.MewardBuilders().setEventID(eventID).setEventStatus(status).setProperties(map).build();

        // A new generator is created for every send, so no generator state is kept between calls.
        RewardGenerator generator = new RewardGenerator(mContext);
        MyLogger.println("Meward Tracking ====555");
        generator.send(handler);
        MyLogger.println("Meward Tracking ====666");

    }

    /**
     * Same as the map overload, but the listener is handed to the generator so the caller is told
     * the outcome of the send.
     */
    public void sendAction(final String status, final String eventID, final HashMap<String, Object> map, IsucessListener listener){
        if(UserDetailEntity.getInstance(mContext).getEmail().equalsIgnoreCase("default@default.com"))
            return;
        MyLogger.println("Meward Tracking ====444==="+eventID+"=="+status+"=="+map);
        MegoRewardHandler handler = new MegoRewardHandler.MewardBuilders().setEventID(eventID).setEventStatus(status).setProperties(map).build();

        RewardGenerator generator = new RewardGenerator(mContext);
        MyLogger.println("Meward Tracking ====555");
        generator.send(handler,listener);
        MyLogger.println("Meward Tracking ====666");

    }
    /**
     * Sends an event that carries only status and ID, with no property map set on the builder.
     */
    public void sendAction(final String status, final String eventID){
        if(UserDetailEntity.getInstance(mContext).getEmail().equalsIgnoreCase("default@default.com"))
            return;
        MyLogger.println("Meward Tracking ====444==="+eventID+"=="+status);
        MegoRewardHandler handler = new MegoRewardHandler.MewardBuilders().setEventID(eventID).setEventStatus(status).build();

        RewardGenerator generator = new RewardGenerator(mContext);
        MyLogger.println("Meward Tracking ====555");
        generator.send(handler);
        MyLogger.println("Meward Tracking ====666");

    }
    /**
     * Property-less variant that also forwards a listener to the generator.
     */
    public void sendAction(final String status, final String eventID, IsucessListener listener){
        if(UserDetailEntity.getInstance(mContext).getEmail().equalsIgnoreCase("default@default.com"))
            return;
        MyLogger.println("Meward Tracking ====444==="+eventID+"=="+status);
        MegoRewardHandler handler = new MegoRewardHandler.MewardBuilders().setEventID(eventID).setEventStatus(status).build();

        RewardGenerator generator = new RewardGenerator(mContext);
        MyLogger.println("Meward Tracking ====555");
        generator.send(handler,listener);
        MyLogger.println("Meward Tracking ====666");

    }

    private void initBirthday() {
    }
}
