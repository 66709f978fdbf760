package com.syrofen.megobase.util;

import android.content.Context;

import com.google.gson.Gson;
import com.syrofen.megobase.beans.Contact;
import com.syrofen.megobase.rest.incoming.MeBaseConfig;

import org.json.JSONObject;

/**
 * Reads the stored platform configuration (see FetchConfiguration). Keys the server did not send
 * keep their defaults: no store id, currency "INR" shown as "\u20B9", two decimals, price after
 * the symbol, store type off.
 */
public class BaseDataSupplier {

    private final JSONObject config;

    public BaseDataSupplier(Context context) {
        JSONObject c;
        try {
            String json = MeSharedPrefMegoBase.getInstance(context).getConfig();
            c = json == null ? new JSONObject() : new JSONObject(json);
        } catch (Exception e) {
            c = new JSONObject();
        }
        config = c;
    }

    public String getStoreId() {
        return config.optString("store_id", "");
    }

    public String getCurrency() {
        return config.optString("currency", "INR");
    }

    public String getCurrencySymbol() {
        return config.optString("currency_symbol", "\u20B9");
    }

    public int getDecimalPlaces() {
        return config.optInt("decimal_places", 2);
    }

    /** True when the price is written before the currency symbol. */
    public boolean isPriceShowAfter() {
        return config.optBoolean("price_show_after", false);
    }

    /** The same setting as the shop screens take it: true shows the symbol first. */
    public boolean isPriceShowAfter_() {
        return !isPriceShowAfter();
    }

    public boolean isstoretype() {
        return config.optBoolean("store_type", false);
    }

    /** The configuration as beans (its app functions); null when it can't be read. */
    public MeBaseConfig getMeBaseConfig() {
        try {
            return new Gson().fromJson(config.toString(), MeBaseConfig.class);
        } catch (Exception e) {
            return null;
        }
    }

    /** The contact block of the app functions, or null. */
    public Contact getContact() {
        MeBaseConfig c = getMeBaseConfig();
        return c == null || c.appfunctions == null ? null : c.appfunctions.contact;
    }
}
