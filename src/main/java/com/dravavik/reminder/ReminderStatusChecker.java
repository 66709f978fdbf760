/*
 * Gives yes/no checks for each reminder kind for a ReminderBean. As written, the workout, water,
 * coffee and green tea checks always return true and the meal plan check always returns false,
 * whatever the bean holds.
 */
package com.dravavik.reminder;

import android.content.Context;

import java.lang.ref.WeakReference;

public class ReminderStatusChecker {

    /**
     * Held through a WeakReference so the checker does not keep an Activity context from being
     * garbage-collected.
     */
    private WeakReference<Context> mContext;

    public ReminderStatusChecker(Context context) {
        mContext = new WeakReference<>(context);
    }

    public boolean checkWorkoutStatus(ReminderBean appModelScheduleList) {
        return true;
    }

    public boolean getWaterTracker(ReminderBean appModelScheduleList) {
        return true;
    }

    public boolean getCoffeeTracker(ReminderBean appModelScheduleList) {
        return true;
    }

    public boolean getGreenTeaTracker(ReminderBean appModelScheduleList) {
        return true;
    }

    public boolean getMealPlanTracker(ReminderBean appModelScheduleList) {

        return false;

    }


}
