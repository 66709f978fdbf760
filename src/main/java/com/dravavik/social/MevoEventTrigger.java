package com.dravavik.social;

import android.content.Context;

import com.syrofen.megoeventbuilder.bean.CustomProperty;
import com.syrofen.megoeventbuilder.bean.IsucessListener;
import com.syrofen.megoeventsdkintializer.RewardGenerator;
import com.syrofen.megoeventssdkhandler.ActionSdkIntializer;
import com.syrofen.megoeventssdkhandler.MegoRewardHandler;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.SettingSharedData;
import com.dravavik.userlogin.UserDetailEntity;

import java.util.Calendar;
import java.util.HashMap;

public class MevoEventTrigger {
    Context mContext;
    ActionSdkIntializer intializer;

    public MevoEventTrigger(Context mContext, String classname) {
        this.mContext = mContext;
        settingShared = new SettingSharedData(mContext);
        // A failing SDK start is only logged, so construction always completes.
        try {
            MyLogger.println("EventTriger>>>>>>" + "intializeSdk" + classname);

            intializer = new ActionSdkIntializer(mContext);

            intializer.intializeSdk();
        } catch (Exception e) {
            MyLogger.println("EventTriger>>>>>>" + e.toString());
        }
        AppSharedData appSharedData = new AppSharedData(mContext);
        // Any failure here, including a null initializer left by the first block, is swallowed.
        // Since one try covers every step, a failure while registering the steps goal also skips
        // the birthday values.
        try {

            intializer.intializeDynamicId(new CustomProperty(MevoEventPool.Pedometer.EVENT_STEPS_GOAL,
                    settingShared.getStepsGoal()));
            appSharedData.getTotalCalories();

            // DATE runs 1 to 31 and MONTH starts at 0, so 1 is added. A stored 86400 seconds gives
            // 2 Jan 1970 UTC, so date 2 and month 1 in a UTC zone. Other zones can shift the day.
            int date = getBirthCalendar().get(Calendar.DATE);
            int month = getBirthCalendar().get(Calendar.MONTH) + 1;
            System.out.println("Calendar Date birth Values = 1111" + date + "==" + month + "==" + getBirthCalendar());
            intializer.intializeDynamicId(new CustomProperty(MevoEventPool.BirthDay.EVENT_BIRTHDAY_DAY, date));
            intializer.intializeDynamicId(new CustomProperty(MevoEventPool.BirthDay.EVENT_BIRTHDAY_MONTH, month));
        } catch (Exception e) {

        }

    }

    int exerciseCalorie = 150;
    SettingSharedData settingShared;

    private void initBirthday() {

    }

    // Date of birth is stored in seconds
    private Calendar getBirthCalendar() {
        // Each call builds a fresh Calendar in the default zone from the currently stored value;
        // the value is a long, so multiplying by 1000 does not overflow int.
        long value = UserDetailEntity.getInstance(mContext).getDateofbirth();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(value * 1000);
        return cal;

    }




    public void sendAction(String mode, String action, HashMap<String, Object> map) {
        if (UserDetailEntity.getInstance(mContext).getEmail().equalsIgnoreCase
                ("default@default.com")) {
            return;
        }

        MyLogger.println("Meward Tracking ====444===" + action + "==" + mode);


        MegoRewardHandler handler = new MegoRewardHandler.MewardBuilders().setEventID(action).setEventStatus(mode).setProperties(map).build();
        RewardGenerator generator = new RewardGenerator(mContext);
        MyLogger.println("Meward Tracking ====555");
        generator.send(handler);
        MyLogger.println("Meward Tracking ====666");
    }

    /**
     * Same as the three-argument form, but passes listner to RewardGenerator so the caller can
     * react to the send result.
     */
    public void sendAction(String mode, String action, HashMap<String, Object> map, IsucessListener listner) {
        if (UserDetailEntity.getInstance(mContext).getEmail().equalsIgnoreCase
                ("default@default.com")) {
            return;
        }


        MyLogger.println("Meward Tracking ====444===" + action + "==" + mode + "==" + map);


        MegoRewardHandler handler = new MegoRewardHandler.MewardBuilders().setEventID(action).setEventStatus(mode).setProperties(map).build();
        RewardGenerator generator = new RewardGenerator(mContext);
        MyLogger.println("Meward Tracking ====555");
        generator.send(handler, listner);
        MyLogger.println("Meward Tracking ====666");
    }


    /**
     * Unlike the other overloads, this one has no placeholder-account check, so it also sends for
     * that account, and it attaches no properties.
     */
    public void sendAction(String mode, String action) {
        MyLogger.println("Meward Tracking ====444===" + action + "==" + mode);


        MegoRewardHandler handler = new MegoRewardHandler.MewardBuilders().setEventID(action).setEventStatus(mode).build();
        RewardGenerator generator = new RewardGenerator(mContext);
        MyLogger.println("Meward Tracking ====555");
        generator.send(handler);
        MyLogger.println("Meward Tracking ====666");
    }

    /**
     * Checks the placeholder account, then sends without properties and hands listner to the
     * generator.
     */
    public void sendAction(String mode, String action, IsucessListener listner) {
        if (UserDetailEntity.getInstance(mContext).getEmail().equalsIgnoreCase
                ("default@default.com")) {
            return;
        }


        MyLogger.println("Meward Tracking ====444===" + action + "==" + mode);


        MegoRewardHandler handler = new MegoRewardHandler.MewardBuilders().setEventID(action).setEventStatus(mode).build();
        RewardGenerator generator = new RewardGenerator(mContext);
        MyLogger.println("Meward Tracking ====555");
        generator.send(handler, listner);
        MyLogger.println("Meward Tracking ====666");
    }


}
