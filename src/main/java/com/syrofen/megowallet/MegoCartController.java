package com.syrofen.megowallet;

import android.content.Context;
import android.content.SharedPreferences;

import com.syrofen.megowallet.slave.utillity.CartPrefrence;

/** Cart SDK entry: keeps the store and money display settings the cart prices with. */
public class MegoCartController {

    private static MegoCartController instance;
    private final Context context;

    private MegoCartController(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized MegoCartController getInstance(Context context) {
        if (instance == null) {
            instance = new MegoCartController(context);
        }
        return instance;
    }

    /**
     * Currency code and symbol, store id, a spare value, whether the symbol goes before the price,
     * and the decimals prices are shown with.
     */
    public void setFields(String currency, String currencySymbol, String storeId, String extra, boolean symbolFirst,
                          int decimalPlaces) {
        CartPrefrence cart = CartPrefrence.getInstance(context);
        cart.setStoreId(storeId);
        cart.setCurrencyType(currency);
        SharedPreferences.Editor e = context.getSharedPreferences("MegoCartController", Context.MODE_PRIVATE).edit();
        e.putString("currency_symbol", currencySymbol);
        e.putString("extra", extra);
        e.putBoolean("symbol_first", symbolFirst);
        e.putInt("decimal_places", decimalPlaces);
        e.commit();
    }
}
