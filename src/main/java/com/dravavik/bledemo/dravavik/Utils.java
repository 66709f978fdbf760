package com.dravavik.bledemo.dravavik;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.dravavik.HealthSleep;
import com.dravavik.userlogin.UserCustomField;
import com.dravavik.userlogin.UserDetailEntity;
import com.syrofen.beans.ProfileCustomField;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Shared helpers of the app: day boundaries, date formats, JSON bodies, images, keyboard,
 * dialogs and toasts. Times are in milliseconds unless a name says seconds.
 */
public class Utils {
    private static ProgressDialog progressDialog;

    /** Start (00:00:00.000) of the day that holds time. */
    public static long getTodayInitialDate(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** Start and end (last millisecond) of the day that holds time. */
    public static long[] getDatePair(long time) {
        long start = getTodayInitialDate(time);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(start);
        c.add(Calendar.DAY_OF_MONTH, 1);
        return new long[]{start, getTodayInitialDate(c.getTimeInMillis()) - 1};
    }

    /** Start of the week (first day of the locale's week) that holds time. */
    public static long getInitialTimeWeek(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(getTodayInitialDate(time));
        c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek());
        return c.getTimeInMillis();
    }

    /**
     * Range of days: from the start of the day offsetDays away from time (type 1 counts days,
     * any other type weeks) to the end of the day of time; with offsetDays 0 the day itself.
     */
    public static long[] getInitialTime(long time, int type, int offsetDays) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(getTodayInitialDate(time));
        c.add(type == 1 ? Calendar.DAY_OF_MONTH : Calendar.WEEK_OF_YEAR, offsetDays);
        long[] day = getDatePair(time);
        long from = Math.min(c.getTimeInMillis(), day[0]);
        long to = Math.max(getDatePair(c.getTimeInMillis())[1], day[1]);
        return new long[]{from, to};
    }

    public static long[] getInitialTime(long time, int type, int offsetDays, String tag) {
        MyLogger.println("Utils.getInitialTime " + tag);
        return getInitialTime(time, type, offsetDays);
    }

    /** Start of the hour that holds time, in milliseconds. */
    public static long getHourlyTimeSeconds(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** Sleep start in seconds: the end time of the record less its total minutes, plus offsetMinutes. */
    public static long getStartDateFromMinute(HealthSleep sleep, int offsetMinutes) {
        return getEndStartDateFromMinute(sleep) - (sleep.getTotalSleepMinutes() - offsetMinutes) * 60L;
    }

    /** Sleep end in seconds, as the sleep table keeps times: the record's day at its end hour and minute. */
    public static long getEndStartDateFromMinute(HealthSleep sleep) {
        Calendar c = Calendar.getInstance();
        c.set(sleep.getYear(), sleep.getMonth() - 1, sleep.getDay(), sleep.getSleepEndedTimeH(), sleep.getSleepEndedTimeM(), 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    public static String GetGMTTimeAsString(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(time));
    }

    /** Formats a time given in seconds. */
    public static String getFormatedDate(long timeSeconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeSeconds * 1000L));
    }

    /** Formats a server time (UTC, in milliseconds) in the phone's zone. */
    public static String getFormatedDateUTC(long time, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(TimeZone.getDefault());
        return format.format(new Date(time));
    }

    /** A duration in milliseconds as hh:mm:ss, leaving out the parts not asked for. */
    public static String getFormatedTime(long duration, boolean hours, boolean minutes, boolean seconds) {
        long total = duration / 1000L;
        StringBuilder sb = new StringBuilder();
        if (hours) sb.append(String.format(Locale.US, "%02d", total / 3600));
        if (minutes) sb.append(sb.length() > 0 ? ":" : "").append(String.format(Locale.US, "%02d", (total / 60) % 60));
        if (seconds) sb.append(sb.length() > 0 ? ":" : "").append(String.format(Locale.US, "%02d", total % 60));
        return sb.toString();
    }

    public static String getMonthName(int month) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.MONTH, month);
        return c.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
    }

    /** Up to two decimals, without trailing zeros. */
    public static String formatString(double value) {
        return new DecimalFormat("0.##").format(value);
    }

    /** Exactly two decimals. */
    public static String formatString2Digit(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    public static int toInt(float value) {
        return Math.round(value);
    }

    public static Spanned fromHtml(String html) {
        if (html == null) html = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }

    /** A JSON object body with one key, e.g. {"email":"..."}. */
    public static String getSingleKeyJson(String key, String value) {
        JSONObject object = new JSONObject();
        try {
            object.put(key, value);
        } catch (JSONException e) {
            MyLogger.println("Utils.getSingleKeyJson " + e);
        }
        return object.toString();
    }

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Ideal weight in the user's weight unit (lbs or kg) from the stored height (inches with the feet
     * unit, else cm): BMI 22 at that height, 65 kg when unknown.
     */
    public static float getIdealWeight(Context context) {
        UserDetailEntity user = UserDetailEntity.getInstance(context);
        float heightCm = AppConstants.feetUnit.equals(user.getHeightunit()) ? user.getHeight() * 2.54f : user.getHeight();
        float m = heightCm / 100f;
        float kg = heightCm <= 0 ? 65f : 22f * m * m;
        return Math.round(AppConstants.poundUnit.equalsIgnoreCase(user.getWeightunit()) ? kg * 2.20462f : kg);
    }

    /** The profile values that the user server keeps as custom fields. */
    public static ArrayList<ProfileCustomField> makePRofileCustom(UserDetailEntity user) {
        ArrayList<ProfileCustomField> list = new ArrayList<>();
        list.add(field(UserCustomField.EVENT_PROFILE_HEIGHT, "height", String.valueOf(user.getHeight()), user.getHeightunit()));
        list.add(field(UserCustomField.EVENT_PROFILE_WEIGHT, "weight", String.valueOf(UserDetailEntity.getWeight()), user.getWeightunit()));
        list.add(field(UserCustomField.EVENT_PROFILE_AGE, "age", String.valueOf(user.getAge()), ""));
        list.add(field(UserCustomField.EVENT_IDEAL_WEIGHT, "ideal_weight", String.valueOf(user.getIdealWeight()), user.getWeightunit()));
        list.add(field(UserCustomField.EVENT_GOAL, "goal", user.getGoalType(), ""));
        list.add(field(UserCustomField.EVENT_LIFESTYLE, "lifestyle", user.getActivity_level(), ""));
        list.add(field(UserCustomField.EVENT_DOB, "dob", String.valueOf(user.getDateofbirth()), ""));
        return list;
    }

    private static ProfileCustomField field(String id, String name, String value, String unit) {
        ProfileCustomField f = new ProfileCustomField();
        f.id = id;
        f.name = name;
        f.value = value == null ? "" : value;
        f.unit = unit == null ? "" : unit;
        return f;
    }

    /** The store type of a vertical id; an empty id is the default store "1". */
    public static String getPublish_Type(String verticalId) {
        return TextUtils.isEmpty(verticalId) ? "1" : verticalId;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isOnline(Context activity) {
        return isNetworkAvailable(activity);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) view = new View(activity);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboardActivityStarts(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public static void setstatusBarColor(int colorRes, Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(activity.getResources().getColor(colorRes));
    }

    /** Prompt screens open as a dialog: no title, dimmed background, width fitted to content. */
    public static void showDialogAnimation(Activity activity) {
        activity.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /** Marks the first start of the app as seen (the echo prompt shows once). */
    public static void showEchoprompt(Activity activity) {
        activity.getSharedPreferences("echo_prompt", Context.MODE_PRIVATE).edit().putBoolean("shown", true).apply();
    }

    public static void showDialog(Context context) {
        hideDialog();
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    public static void hideDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                MyLogger.println("Utils.hideDialog " + e);
            }
        }
        progressDialog = null;
    }

    public static int dpToPx(Resources resources, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    public static void setForegroundSelectionToView(Context context, View view) {
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        view.setForeground(context.getResources().getDrawable(outValue.resourceId));
    }

    public static Bitmap getBitmapFromView(Context context, View view) {
        int w = view.getWidth() > 0 ? view.getWidth() : context.getResources().getDisplayMetrics().widthPixels;
        int h = view.getHeight() > 0 ? view.getHeight() : context.getResources().getDisplayMetrics().heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** PNG, Base64 without line breaks. */
    public static String getEncodedImage(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** The bitmap that getEncodedImage or getCommunityImage encoded. */
    public static Bitmap decodeBase64(String encoded) {
        byte[] bytes = Base64.decode(encoded, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** JPEG at quality 70, Base64 without line breaks, for community posts. */
    public static String getCommunityImage(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** Scales the image at path down to at most 816 px on its longer side; returns the new file's path. */
    public static String compressImage(String path, Context context) {
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) {
            return path;
        }
        float scale = Math.min(1f, 816f / Math.max(source.getWidth(), source.getHeight()));
        Bitmap scaled = Bitmap.createScaledBitmap(source, Math.max(1, (int) (source.getWidth() * scale)),
                Math.max(1, (int) (source.getHeight() * scale)), true);
        File file = new File(context.getCacheDir(), "compressed_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (Exception e) {
            MyLogger.println("Utils.compressImage " + e);
            return path;
        }
        return file.getAbsolutePath();
    }
}
