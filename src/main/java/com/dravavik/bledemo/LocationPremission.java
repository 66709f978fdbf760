package com.dravavik.bledemo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * Band scanning needs location turned on. Creating this on a screen checks the GPS provider and,
 * when it is off, asks the user to turn it on: "Turn on" opens the location settings with request
 * code {@link #REQUEST_LOCATION} (199), which the screens handle in onActivityResult.
 */
public class LocationPremission {

    public static final int REQUEST_LOCATION = 199;

    private final Activity activity;
    private final boolean finishOnCancel;

    public LocationPremission(Activity activity) {
        this(activity, false);
    }

    /** finishOnCancel: close the screen when the user declines, as it cannot work without location. */
    public LocationPremission(Activity activity, boolean finishOnCancel) {
        this.activity = activity;
        this.finishOnCancel = finishOnCancel;
        if (!isLocationOn(activity)) {
            askToTurnOn();
        }
    }

    private static boolean isLocationOn(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            return false;
        }
    }

    private void askToTurnOn() {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Turn on location")
                .setMessage("Location must be on to find and connect your band.")
                .setCancelable(false)
                .setPositiveButton("Turn on", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_LOCATION);
                    }
                })
                .setNegativeButton("Not now", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (finishOnCancel) {
                            activity.finish();
                        }
                    }
                })
                .show();
    }
}
