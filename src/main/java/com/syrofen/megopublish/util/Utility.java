package com.syrofen.megopublish.util;

import android.content.Context;
import android.content.res.Resources;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.Currency;

/** Helpers of the shop screens. */
public class Utility {

    /** False for null, empty, "NA" and "null". */
    public static boolean isValid(String value) {
        return value != null && value.trim().length() > 0 && !value.trim().equalsIgnoreCase("NA")
                && !value.trim().equalsIgnoreCase("null");
    }

    /** Height of the product picture area: the screen width (square pictures). */
    public static int getDetailHeight() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /** A dimension in px; when the flag is set it is capped at the screen width. */
    public static int getDimen(Context context, int dimenId, boolean capToScreen) {
        int px = context.getResources().getDimensionPixelSize(dimenId);
        return capToScreen ? Math.min(px, context.getResources().getDisplayMetrics().widthPixels) : px;
    }

    /** The symbol of a currency code ("INR" gives the rupee sign); a symbol or unknown code comes back as given. */
    public static String getCurrencySymbol(String codeOrSymbol) {
        if (!isValid(codeOrSymbol)) {
            return "";
        }
        try {
            if (codeOrSymbol.length() == 3 && codeOrSymbol.equals(codeOrSymbol.toUpperCase())) {
                return Currency.getInstance(codeOrSymbol).getSymbol();
            }
        } catch (Exception ignore) {
        }
        return codeOrSymbol;
    }

    /** "symbol price", the price with at most two decimals. */
    public static String getPricewithSymbol(String symbol, String price) {
        String p = price;
        try {
            double d = Double.parseDouble(price);
            p = d == Math.rint(d) ? String.valueOf((long) d) : String.format(java.util.Locale.ENGLISH, "%.2f", d);
        } catch (Exception ignore) {
        }
        return (symbol == null ? "" : symbol + " ") + (p == null ? "" : p);
    }

    public static boolean isClassPresent(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    /** Loads the image into the view; a second view, when given, is hidden once the image is there. */
    public static void makeImageRequest(ImageView imageView, final ImageView placeholder, String url, Context context) {
        if (imageView == null || !isValid(url)) {
            return;
        }
        Picasso.with(context).load(url).into(imageView, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {
                if (placeholder != null) {
                    placeholder.setVisibility(android.view.View.GONE);
                }
            }

            @Override
            public void onError() {
            }
        });
    }
}
