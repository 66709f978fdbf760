package com.example.runmain.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.example.runmain.models.LocationEntity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date ranges, formatting, step and calorie estimates, and map framing of the run tracker.
 * Date ranges are in milliseconds; formatted dates take seconds.
 */
public class AppUtils {

    public static String formatString2Digit(String value) {
        return Utils.formatString2Digit(value);
    }

    /** The value rounded to two decimals (12.345 gives 12.35). */
    public static float formatFloat2Digit(float value) {
        return Math.round(value * 100f) / 100f;
    }

    public static String getFormatedDate(long timeSeconds, String pattern) {
        return Utils.getFormatedDate(timeSeconds, pattern);
    }

    public static String getFormatedTime(long duration, boolean hours, boolean minutes, boolean seconds) {
        return com.dravavik.bledemo.dravavik.Utils.getFormatedTime(duration, hours, minutes, seconds);
    }

    public static Bitmap getBitmapFromView(Context context, View view) {
        return com.dravavik.bledemo.dravavik.Utils.getBitmapFromView(context, view);
    }

    public static String getEncodedImage(Bitmap bitmap) {
        return com.dravavik.bledemo.dravavik.Utils.getEncodedImage(bitmap);
    }

    /** Start and end (last millisecond) of the day holding time. */
    public static long[] getDatePair(long time) {
        return com.dravavik.bledemo.dravavik.Utils.getDatePair(time);
    }

    public static long getInitialTimeWeek(long time) {
        return com.dravavik.bledemo.dravavik.Utils.getInitialTimeWeek(time);
    }

    /** Start of the week holding time to the end of that week. */
    public static long[] getWeeklyDatePair(long time) {
        long start = getInitialTimeWeek(time);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(start);
        c.add(Calendar.DAY_OF_MONTH, 7);
        return new long[]{start, c.getTimeInMillis() - 1};
    }

    /** First day of the month holding time to the end of that month. */
    public static long[] getMonthlyDatePair(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(getDatePair(time)[0]);
        c.set(Calendar.DAY_OF_MONTH, 1);
        long start = c.getTimeInMillis();
        c.add(Calendar.MONTH, 1);
        return new long[]{start, c.getTimeInMillis() - 1};
    }

    /** Steps for a distance in metres, with the step length (cm) of the pedometer settings. */
    public static int getSteps(float distanceMeters, Context context) {
        float stepLength = new PedometerSettings(new AppSharedDataPedometer(context)).getStepLength();
        if (stepLength <= 0) {
            return 0;
        }
        return (int) (distanceMeters * 100f / stepLength);
    }

    public static float getCalories(float weightKg, float distanceKm, Context context) {
        return Utils.getCalories(weightKg, distanceKm, context);
    }

    /** Last known position from GPS or network, or null when there is none or no permission. */
    public static Location getLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        try {
            Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            return location;
        } catch (SecurityException e) {
            MyLogger.println("AppUtils.getLocation " + e);
            return null;
        }
    }

    /** Centres the map on the route and zooms so its whole span shows. */
    public static void setMapWithInScreen(ArrayList<LocationEntity> locations, GoogleMap googleMap) {
        if (locations == null || locations.isEmpty() || googleMap == null) {
            return;
        }
        double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
        for (LocationEntity l : locations) {
            minLat = Math.min(minLat, l.getLatitude());
            maxLat = Math.max(maxLat, l.getLatitude());
            minLng = Math.min(minLng, l.getLongitude());
            maxLng = Math.max(maxLng, l.getLongitude());
        }
        double span = Math.max(maxLat - minLat, maxLng - minLng);
        float zoom = 17f;
        if (span > 0) {
            zoom = (float) Math.max(2, Math.min(17, Math.log(360.0 / span) / Math.log(2)));
        }
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng((minLat + maxLat) / 2, (minLng + maxLng) / 2), zoom));
    }
}
