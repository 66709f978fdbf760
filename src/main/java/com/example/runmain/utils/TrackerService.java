/*
 * A foreground service that tracks a GPS route. onStartCommand sets up the GPS notification, stops
 * StepService, seeds the distance from stored locations, goes foreground and subscribes to fused
 * location updates. Each new fix is appended to latlngList, its segment length is added to the
 * running distance saved in shared data, the notification is refreshed and the distance may be
 * spoken, and the fix is then passed to the registered callback. Clients bind to get the service
 * through TrackerBinder, then call registerCallback.
 */
package com.example.runmain.utils;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.Binder;
import android.os.IBinder;

import com.example.runmain.models.LocationEntity;
import com.example.runmain.models.UserDetailEntity;

import java.util.ArrayList;
import com.dravavik.autosteps.StepService;

public class TrackerService extends Service implements IApiUpdater {
    FusedLocation fusedLocation;
    ArrayList<LocationEntity> latlngList;
    LocationStorageImp locationDB;
    AppSharedData sharedData;
    /**
     * Metres, because Location.distanceBetween returns metres. It is seeded in onStartCommand and
     * grown by updateDistance.
     */
    float totalDistance = 0f;
    StepNotificationBar notificationBar;
    FitSharedPrefreces fitPrefrences;
    RunReporter speaker;
    /**
     * 60,000 ms, one minute.
     */
    private final long SPOKE_INTERVAL = 1 * 60 * 1000;
    String temperature;
    @Override
    public void onCreate() {
        super.onCreate();
        MyLogger.println("Tracker Service onCreate");
        // Holds only the fixes received since this instance was created. Stored ones come from
        // locationDB.
        latlngList = new ArrayList<>();
        locationDB = new LocationStorageImp(getApplicationContext());
        speaker = new RunReporter(getApplicationContext());
        sharedData = new AppSharedData(getApplicationContext());
    }

    public class TrackerBinder extends Binder {
        public TrackerService getTrackerService() {
            return TrackerService.this;
        }
    }

    /**
     * Every onBind returns this same binder.
     */
    private final IBinder mBinder = new TrackerBinder();
    /**
     * Only one callback is kept. Registering another replaces it, and null means fixes are not
     * forwarded.
     */
    private ITrackerCallback mCallback;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        MyLogger.println("Tracker Service onstart");
        // Reuses the bar, so repeated start commands keep the same notification.
        if (notificationBar == null) {
            notificationBar = new StepNotificationBar(this, "GpsStep");
        }
        stopService(new Intent(this, StepService.class));
        fitPrefrences = new FitSharedPrefreces(this);
        // Rebuilds the total from all stored locations, so a restarted service resumes from the
        // saved route instead of zero.
        totalDistance = getTotalDistanceTravelled(locationDB.getAllLocation());
        sharedData.setTotalDistanceTracked(totalDistance);
        // Uses id 92, the same id the "GpsStep" bar posts under, so the foreground notification
        // and later updates are one entry.
        startForeground(StepNotificationBar.NOTIFICATION_ID_GPS, notificationBar.getNotification());
        sharedData.setStepsPatner("RunWithMevo");
        fusedLocation = FusedLocation.getInstance(getApplicationContext(), 10000L);
        fusedLocation.addLocationUpdateListner(new FusedLocation.ILocationUpdater() {
            @Override
            public void onNewLocation(LocationEntity latLng) {
                MyLogger.println("locatoin update here is == "+mCallback+"===" + latLng);
                // The order matters: the fix is added first so updateDistance sees it as the last
                // point, then the notification shows the new total.
                latlngList.add(latLng);
                updateDistance();
                updateStepNotification();
                if (mCallback != null) {
                    mCallback.onLocationUpdate(latLng);
                }
            }
        });
        MyLogger.println("Latlng value are <><> = "+AppUtils.getLocation(this));
        super.onStartCommand(intent, flags, startId);
        // START_STICKY asks the system to recreate the service if it is killed.
        return START_STICKY;
    }


    private void updateDistance() {
        // With fewer than two fixes there is no segment. The first fix of a run only seeds the
        // list.
        if (latlngList.size() < 2) {
            return;
        }
        LocationEntity latLng = latlngList.get(latlngList.size() - 1);
        LocationEntity lastLatLng = latlngList.get(latlngList.size() - 2);
        // distanceBetween writes metres into results[0] and bearings into the later slots.
        float[] distance = new float[3];
        Location.distanceBetween(latLng.getLatitude(), latLng.getLongitude(),
                lastLatLng.getLatitude(), lastLatLng.getLongitude(), distance);
        totalDistance = totalDistance + distance[0];
        sharedData.setTotalDistanceTracked(totalDistance);
    }

    /**
     * Sums consecutive segments: points A, B, C give AB + BC. A null list or fewer than two points
     * gives 0.
     */
    private float getTotalDistanceTravelled(ArrayList<LocationEntity> latlngList) {
        if (latlngList == null || latlngList.size() < 2) {
            return 0;
        }
        float totalDistanceCovered = 0;
        for (int i = 0; i < latlngList.size() - 1; i++) {
            LocationEntity latLng = latlngList.get(i);
            LocationEntity lastLatLng = latlngList.get(i + 1);
            float[] distance = new float[3];
            Location.distanceBetween(latLng.getLatitude(), latLng.getLongitude(),
                    lastLatLng.getLatitude(), lastLatLng.getLongitude(), distance);
            totalDistanceCovered = totalDistanceCovered + distance[0];
        }
        return totalDistanceCovered;
    }


    private void updateStepNotification() {

        // Speaks at most once per interval. If it last spoke at t, only the first fix after t +
        // 60,000 ms triggers speech. The time is kept in shared data.
        if (speaker!=null && System.currentTimeMillis() - sharedData.getLastSpokeTime() > SPOKE_INTERVAL) {
            speaker.speak(totalDistance);
            sharedData.setLastSpokeTime(System.currentTimeMillis());
        }
        // The cast to int drops the fraction, so 1534.7 m is shown as 1534, which displays as
        // "1.534 Km". Calories are computed from the distance in kilometres.
        notificationBar.updateNotification(AppUtils.getSteps(totalDistance, getApplicationContext()), (int) totalDistance,
                (int)Utils.getCalories(UserDetailEntity.getWeight(),totalDistance/1000,this));
        MyLogger.println("Calories based on steps is = "+totalDistance+"=="+AppUtils.getSteps(totalDistance,getApplicationContext())+"=="+Utils.getCalories(UserDetailEntity.getWeight(),totalDistance/1000,this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FusedLocation.getInstance(getApplication(),5000L).stopUpdate();
        // speaker was created in onCreate, so it is not null here.
        speaker.destroySpeaker();
        MyLogger.println("Tracker for Bind Service>>>>>>>>>>onDestroy()service");

    }


    @Override
    public IBinder onBind(Intent intent) {
        System.out.println("TrackerService.onBind");
        // The client casts this to TrackerBinder and calls getTrackerService to reach this
        // instance.
        return mBinder;
    }


    @Override
    public void onReponse(String response) {
        MyLogger.println("Tempreature response is == "+response);
    }

    public void registerCallback(ITrackerCallback callback) {
        mCallback = callback;
    }

    private void startAutoStepTracking() {
        // Starts StepService only when none of Fitbit, Google or the band is connected.
        if (!fitPrefrences.getFitbit_login() && !fitPrefrences.getGoogle_login() &&
                !fitPrefrences.isMevoBandConnected()) {
            fitPrefrences.setFitbit_login(false);
            fitPrefrences.setGoogle_login(false);
            startService(new Intent(this, StepService.class));
        }
    }


    public interface ITrackerCallback {
        void onLocationUpdate(LocationEntity location);
    }

}
