package com.syrofen.megopublish.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.syrofen.megowallet.MegoCartController;
import com.syrofen.theme.bean.MecomMainView;

import java.text.SimpleDateFormat;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;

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

    /** Adds one of the product to the cart (add) or takes one out; returns the count now in the cart. */
    public static int getCartCount(Context context, MecomMainView product, boolean add, int position, String currencySymbol) {
        return MegoCartController.getInstance(context).addToCart(product, add ? 1 : -1);
    }

    /** The product of a chosen variant: its id and price under the main product's title. */
    public static MecomMainView getMecomobject(String title, String price, String cubeId) {
        MecomMainView m = new MecomMainView();
        m.tittle = title;
        m.currentinappprice = price;
        m.prevprice = price;
        m.product_cubeid = cubeId;
        return m;
    }

    /** Gives the view a rounded background of the colour. */
    public static void getDrawableTheme(View view, int color) {
        GradientDrawable d = new GradientDrawable();
        d.setCornerRadius(8 * view.getResources().getDisplayMetrics().density);
        d.setColor(color);
        view.setBackground(d);
    }

    /** A date in milliseconds as "dd MMM yyyy". */
    public static String getDateFormet(long millis) {
        return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date(millis));
    }
}
