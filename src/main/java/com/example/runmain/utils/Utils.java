package com.example.runmain.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.Settings;
import android.util.Base64;

import java.util.Locale;

/**
 * Small helpers of the run tracker. Dates are in seconds, as elsewhere in the app, and the
 * shared ones are those of the app's Utils.
 */
public class Utils {

    public static long currentTimeInMillis() {
        return System.currentTimeMillis();
    }

    /** Base64 image text (as written by getEncodedImage) back to a bitmap; null when it isn't one. */
    public static Bitmap decodeBase64(String input) {
        byte[] decoded = Base64.decode(input, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
    }

    public static int dpToPx(Resources resources, int dp) {
        return com.dravavik.bledemo.dravavik.Utils.dpToPx(resources, dp);
    }

    /** A number text with two decimals at most; integer values keep no decimals. */
    public static String formatString2Digit(String value) {
        try {
            double d = Double.parseDouble(value.trim());
            if (d == Math.rint(d)) {
                return String.valueOf((long) d);
            }
            return String.format(Locale.US, "%.2f", d);
        } catch (NumberFormatException e) {
            return value;
        }
    }

    public static String formatString2Digit(float value) {
        return formatString2Digit(String.valueOf(value));
    }

    public static String formatString2Digit(int value) {
        return String.valueOf(value);
    }

    public static String getFormatedDate(long timeSeconds, String pattern) {
        return com.dravavik.bledemo.dravavik.Utils.getFormatedDate(timeSeconds, pattern);
    }

    public static void showToast(Context context, String message) {
        com.dravavik.bledemo.dravavik.Utils.showToast(context, message);
    }

    /** Calories burnt running distanceKm with the body weight in kg (about 1.036 kcal per kg and km). */
    public static float getCalories(float weightKg, float distanceKm, Context context) {
        return weightKg * distanceKm * 1.036f;
    }

    /** Prompt id of the "GPS is off" prompt: its positive button opens the location settings. */
    public static final int PROMPT_GPS = 110;

    /**
     * Two-button prompt. The negative button only closes it; the positive one opens the system
     * settings page the prompt asks for (location settings for PROMPT_GPS), for result requestCode.
     */
    public static void showPrompt(final Activity activity, String title, String message, final int promptId,
                                  final int requestCode, String negative, String positive) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        String action = promptId == PROMPT_GPS ? Settings.ACTION_LOCATION_SOURCE_SETTINGS : Settings.ACTION_SETTINGS;
                        activity.startActivityForResult(new Intent(action), requestCode);
                    }
                })
                .show();
    }
}
