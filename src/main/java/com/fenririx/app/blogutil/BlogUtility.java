/*
 * Small static helpers shared by the blog screens, with no state besides the date format list.
 * Text passes through isValid before use, so null, blank, "NA" and "null" all count as absent.
 * parse builds on isValid to read a date in several shapes, and parseDateToddMMyyyy and getTimeAgo
 * format that date or fall back to the raw text. The status bar, link and Picasso helpers act
 * directly on the given Activity or Context, and the login helpers read the stored email from the
 * user store.
 */
package com.fenririx.app.blogutil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.dravavik.userlogin.UserDetailEntity;
import com.squareup.picasso.Picasso;
import com.syrofen.megouser.sdkinterfaces.UserDetails;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/** Helpers of the blog screens: sizes, dates, links, status bar, the signed-in user. */
public class BlogUtility {

    /**
     * parse tries these in order and keeps the first that reads. The date-only "yyyy-MM-dd" would
     * also accept a value with a time by ignoring the rest, so the longer formats must come first
     * or the time would be lost.
     */
    private static final String[] DATE_FORMATS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd", "dd-MM-yyyy"};

    /** False for null, empty, "NA" and "null". */
    public static boolean isValid(String value) {
        // Every check uses the trimmed text, so "  NA " and "   " are both invalid.
        return value != null && value.trim().length() > 0 && !value.trim().equalsIgnoreCase("NA")
                && !value.trim().equalsIgnoreCase("null");
    }

    public static float convertDpToPx(Context context, float dp) {
        // Example: 16 dp at density 2.0 gives 32 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int devicewidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int deviceheight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /** Banner images are shown at half the screen width in height (2:1). */
    public static int getBannerHeight(Context context) {
        // Example: a 1080 px wide screen gives a 540 px banner.
        return context.getResources().getDisplayMetrics().widthPixels / 2;
    }

    /** Pages needed for total blogs at BLOGS_LAZYLOADING_INDEX per page. */
    public static int getNoOfPagesInLazyLoading(int total) {
        return getNoOfPagesInLazyLoading(total, BlogConstants.BLOGS_LAZYLOADING_INDEX);
    }

    public static int getNoOfPagesInLazyLoading(int total, int perPage) {
        // A zero or negative total or page size gives 0 pages and avoids dividing by zero.
        if (perPage <= 0 || total <= 0) {
            return 0;
        }
        // This is a rounded-up division: 25 blogs at 10 per page gives (25 + 9) / 10 = 3 pages.
        return (total + perPage - 1) / perPage;
    }

    private static Date parse(String value) {
        if (!isValid(value)) {
            return null;
        }
        String v = value.trim();
        // Nine or more digits are read as an epoch time. Up to ten digits count as seconds and are
        // multiplied by 1000, and longer values count as milliseconds; for example, "1234567890"
        // is taken as seconds.
        if (v.matches("\\d{9,}")) {
            long t = Long.parseLong(v);
            return new Date(v.length() <= 10 ? t * 1000L : t);
        }
        for (String f : DATE_FORMATS) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(f, Locale.ENGLISH);
                // Non-lenient parsing rejects an out-of-range month or day instead of rolling it
                // into the next month.
                sdf.setLenient(false);
                // A failed parse throws, and the catch moves on to the next format; null comes
                // back only after all four fail.
                return sdf.parse(v);
            } catch (Exception ignore) {
            }
        }
        return null;
    }

    /** The date as dd-MM-yyyy; the input unchanged when it can't be read as a date. */
    public static String parseDateToddMMyyyy(String value) {
        Date d = parse(value);
        // Null input gives "", and text that is not a date comes back unchanged.
        return d == null ? (value == null ? "" : value) : new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(d);
    }

    /** "just now", "5 minutes ago", "3 hours ago", "2 days ago", ... */
    public static String getTimeAgo(String value) {
        Date d = parse(value);
        if (d == null) {
            return value == null ? "" : value;
        }
        // Dates in the future are clamped to zero, so they read "just now". The difference is in
        // whole seconds.
        long diff = Math.max(0, System.currentTimeMillis() - d.getTime()) / 1000L;
        if (diff < 60) return "just now";
        if (diff < 3600) return plural(diff / 60, "minute");
        if (diff < 86400) return plural(diff / 3600, "hour");
        // Months count as 30 days and years as 365. Example: 45 days misses the day bucket and
        // gives 45 / 30 = 1, so "1 month ago".
        if (diff < 30L * 86400) return plural(diff / 86400, "day");
        if (diff < 365L * 86400) return plural(diff / (30L * 86400), "month");
        return plural(diff / (365L * 86400), "year");
    }

    private static String plural(long n, String unit) {
        return n + " " + unit + (n == 1 ? "" : "s") + " ago";
    }

    public static void openLink(Context context, String url) {
        if (!isValid(url)) {
            return;
        }
        // Only text not starting with "http" gets the prefix, so "https" links are kept as they
        // are.
        String u = url.startsWith("http") ? url : "http://" + url;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(u));
        // NEW_TASK is needed because the context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // When no app can open the link, the exception is swallowed and nothing happens.
            context.startActivity(intent);
        } catch (Exception ignore) {
        }
    }

    public static void setstatusBarColor(int color, Activity activity) {
        // Window.setStatusBarColor exists from API 21. Older devices and a null activity are left
        // unchanged.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // A translucent status bar would hide the color, and the system bar background flag is
        // required for the window to paint it.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public static void setCustomColorInStatusBar(Activity activity, String color) {
        // Color.parseColor takes "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException on
        // other text; nothing here catches it.
        setstatusBarColor(Color.parseColor(color), activity);
    }

    /** Drops the cached copies of the images so they are fetched again. */
    public static void invalidatePicassoImages(Context context, ArrayList<String> urls) {
        // The list itself must not be null; invalid entries in it are skipped.
        for (String url : urls) {
            if (isValid(url)) {
                Picasso.with(context).invalidate(url);
            }
        }
    }

    public static boolean isUserLogin(Context context) {
        // Logged in means the stored email passes isValid.
        return isValid(UserDetailEntity.getInstance(context).getEmail());
    }

    public static UserDetails getUserDetails(Context context) {
        if (!isUserLogin(context)) {
            return null;
        }
        // Only the email is carried over; null means no user is logged in.
        return new UserDetails(UserDetailEntity.getInstance(context).getEmail(), "");
    }
}
