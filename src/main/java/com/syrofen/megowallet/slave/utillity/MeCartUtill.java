package com.syrofen.megowallet.slave.utillity;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

import java.util.Locale;

/** Helpers of the cart screens. */
public class MeCartUtill {

    /** A price shown with two decimals after the store's currency, e.g. "INR 120.50"; text that is no number is shown as it is. */
    public static String setValue(CartPrefrence prefrence, String value) {
        String currency = prefrence.getCurrencyType();
        String amount;
        try {
            amount = String.format(Locale.US, "%.2f", Double.parseDouble(value));
        } catch (NumberFormatException e) {
            amount = value;
        }
        return currency == null || currency.length() == 0 ? amount : currency + " " + amount;
    }

    /** The merchant's own reference sent with a payment: the signed-in user's meward id. */
    public static String getMercUnqRef(Context context) {
        return new AuthorisedPreference(context).getMewardId();
    }
}
