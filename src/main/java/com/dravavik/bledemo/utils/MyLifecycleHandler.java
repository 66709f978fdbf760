package com.dravavik.bledemo.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dravavik.bledemo.BleApplication;

/**
 * Registered by BleApplication for all activities: counts the started ones and keeps
 * BleApplication.isAppForground in step (true while at least one activity of the app is visible).
 */
public class MyLifecycleHandler implements Application.ActivityLifecycleCallbacks {

    private int started;
    private int stopped;

    public boolean isBackground() {
        return started <= stopped;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        ++started;
        BleApplication.isAppForground = !isBackground();
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        ++stopped;
        BleApplication.isAppForground = !isBackground();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
