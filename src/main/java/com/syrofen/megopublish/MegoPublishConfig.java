/*
 * Collects the shop screens' display and store settings in a Builder that starts from defaults and
 * takes optional overrides. build() fixes them into a config and writes each value to the
 * "MegoPublishConfig" preferences under a fixed key. Only the context and appId are required,
 * through the Builder constructor. Every other value keeps its default unless its setter is
 * called. Nothing reaches the preferences until build() runs, so settings made on a builder that
 * is never built are lost.
 */
package com.syrofen.megopublish;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings of the merchandise (publish) screens, made with the Builder; build() keeps them in the
 * "MegoPublishConfig" preferences, where the shop screens read them.
 */
public class MegoPublishConfig {

    private final String appId;
    private final String themeColor;
    private final String animationId;
    private final boolean actionBarHome;
    private final boolean themeColorInStatusBar;
    private final String currencySymbol;
    private final boolean priceShow;
    private final String currencyDecimal;
    private final String storeId;
    private final boolean fabCategory;
    private final boolean favourateEnable;
    private final boolean storeType;
    private final String defaultType;

    private MegoPublishConfig(Builder b) {
        appId = b.appId;
        themeColor = b.themeColor;
        animationId = b.animationId;
        actionBarHome = b.actionBarHome;
        themeColorInStatusBar = b.themeColorInStatusBar;
        currencySymbol = b.currencySymbol;
        priceShow = b.priceShow;
        currencyDecimal = b.currencyDecimal;
        storeId = b.storeId;
        fabCategory = b.fabCategory;
        favourateEnable = b.favourateEnable;
        storeType = b.storeType;
        defaultType = b.defaultType;
    }

    public static class Builder {
        private final Context context;
        private final String appId;
        /**
         * These are the defaults when no setter is called: a blue theme colour, animation "0",
         * currency symbol "", prices shown, two currency decimals, store id "" and default type
         * "1". The boolean flags without an initial value start false.
         */
        private String themeColor = "#1E88E5";
        private String animationId = "0";
        private boolean actionBarHome;
        private boolean themeColorInStatusBar;
        private String currencySymbol = "";
        private boolean priceShow = true;
        private String currencyDecimal = "2";
        private String storeId = "";
        private boolean fabCategory;
        private boolean favourateEnable;
        private boolean storeType;
        private String defaultType = "1";

        public Builder(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        public Builder setThemeColor(String v) { themeColor = v; return this; }
        public Builder setAnimationId(String v) { animationId = v; return this; }
        /**
         * The two enable methods can only switch their flag on. There is no call that switches it
         * back off on the same builder.
         */
        public Builder enableActionBarHome() { actionBarHome = true; return this; }
        public Builder enableThemeColorInStatusBar() { themeColorInStatusBar = true; return this; }
        public Builder setCurrencySymbol(String v) { currencySymbol = v; return this; }
        public Builder setPriceShow(boolean v) { priceShow = v; return this; }
        public Builder setCurrencyDecimal(String v) { currencyDecimal = v; return this; }
        public Builder setStoreId(String v) { storeId = v; return this; }
        public Builder setFabCategory(boolean v) { fabCategory = v; return this; }
        public Builder setFavourateEnable(boolean v) { favourateEnable = v; return this; }
        public Builder setStoreType(boolean v) { storeType = v; return this; }
        public Builder setDefaultType(String v) { defaultType = v; return this; }

        public MegoPublishConfig build() {
            MegoPublishConfig c = new MegoPublishConfig(this);
            // Every key is written on each build, so a later build replaces all earlier values,
            // including with defaults the caller did not set.
            SharedPreferences.Editor e = context.getSharedPreferences("MegoPublishConfig", Context.MODE_PRIVATE).edit();
            e.putString("app_id", c.appId);
            e.putString("theme_color", c.themeColor);
            e.putString("animation_id", c.animationId);
            e.putBoolean("action_bar_home", c.actionBarHome);
            e.putBoolean("theme_status_bar", c.themeColorInStatusBar);
            e.putString("currency_symbol", c.currencySymbol);
            e.putBoolean("price_show", c.priceShow);
            e.putString("currency_decimal", c.currencyDecimal);
            e.putString("store_id", c.storeId);
            e.putBoolean("fab_category", c.fabCategory);
            // The field is spelled favourate, but the value is stored under "favourite_enable",
            // and readers must use that key.
            e.putBoolean("favourite_enable", c.favourateEnable);
            e.putBoolean("store_type", c.storeType);
            e.putString("default_type", c.defaultType);
            // commit writes synchronously, so the values are already saved when build returns the
            // config.
            e.commit();
            return c;
        }
    }
}
