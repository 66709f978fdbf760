package com.syrofen.megowallet.slave.utillity;

import android.content.Context;
import android.content.SharedPreferences;

import com.syrofen.megoauth.AuthorisedPreference;

/**
 * Cart settings of the wallet SDK: store, currency, pick-up mode, item mode, shipping place, the
 * coupon being applied, the coins taken off the cart and the app the cart belongs to. The meward id and token come from the
 * authorisation preferences.
 */
public class CartPrefrence {

    private static CartPrefrence instance;
    private final Context context;
    private final SharedPreferences prefs;

    public CartPrefrence(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        prefs = this.context.getSharedPreferences("CartPrefrence", Context.MODE_PRIVATE);
    }

    public static synchronized CartPrefrence getInstance(Context context) {
        if (instance == null) {
            instance = new CartPrefrence(context);
        }
        return instance;
    }

    private void put(String k, String v) {
        prefs.edit().putString(k, v).commit();
    }

    public String getMeward() { return new AuthorisedPreference(context).getMewardId(); }
    public String getTOKEN() { return new AuthorisedPreference(context).getTokenKey(); }
    public String getThemeColor() { return new AuthorisedPreference(context).getThemeColor(); }

    public String getStoreId() { return prefs.getString("store_id", ""); }
    public void setStoreId(String storeId) { put("store_id", storeId); }
    public String getCurrencyType() { return prefs.getString("currency", ""); }
    public void setCurrencyType(String currency) { put("currency", currency); }
    public String getSPinCode() { return prefs.getString("shipping_pincode", ""); }
    public String getShippingLat() { return prefs.getString("shipping_lat", ""); }
    public String getShippingLng() { return prefs.getString("shipping_lng", ""); }
    public void setAppDetail(String app) { put("app_detail", app); }
    public void setCouponCode(String code) { put("coupon_code", code); }
    public String getCouponCode() { return prefs.getString("coupon_code", ""); }
    /** The user's coins, in money, taken off the current store's cart. */
    public void setCoinsValue(float coinsvalue) { prefs.edit().putFloat("coins_value_" + getStoreId(), coinsvalue).commit(); }
    public float getCoinsValue() { return prefs.getFloat("coins_value_" + getStoreId(), 0); }
    public void setEventId(String eventId) { put("event_id", eventId); }
    public void setItemModeType(String type) { put("item_mode_type", type); }
    public void setPickUpMode(boolean pickUp) { prefs.edit().putBoolean("pickup_mode", pickUp).commit(); }
}
