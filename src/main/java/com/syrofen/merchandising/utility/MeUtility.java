package com.syrofen.merchandising.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Helpers of the purchase code: whether the phone is online before it asks the store.
 */
public class MeUtility {
    private static MeUtility instance;

    public static synchronized MeUtility getInstance() {
        if (instance == null) {
            instance = new MeUtility();
        }
        return instance;
    }

    public boolean isNetworkOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
