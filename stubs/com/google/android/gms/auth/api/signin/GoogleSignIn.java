/*
 * Stand-in for Play services' GoogleSignIn: the phone's Google account holds the fitness
 * permissions the user has allowed for this app. A permission request opens the consent screen
 * (SignInConsentActivity, the stand-in for Play services' own); Allow grants the data types the
 * app asked for, signs the account in, and answers RESULT_OK, as Play services does.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class GoogleSignIn {

    private static final Set<DataType> granted = new HashSet<>();
    private static final List<DataType> asked = new ArrayList<>();
    private static GoogleSignInAccount account;

    private GoogleSignIn() {
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return account;
    }

    public static boolean hasPermissions(GoogleSignInAccount account, FitnessOptions options) {
        return account != null && granted.containsAll(options.getDataTypes());
    }

    public static void requestPermissions(Activity activity, int requestCode,
                                          GoogleSignInAccount account, FitnessOptions options) {
        synchronized (asked) {
            asked.clear();
            asked.addAll(options.getDataTypes());
        }
        activity.startActivityForResult(new Intent(activity, SignInConsentActivity.class), requestCode);
    }

    /** The data types of the open request, as the consent screen lists them. */
    static List<DataType> asked() {
        synchronized (asked) {
            return new ArrayList<>(asked);
        }
    }

    /** The user allowed the open request on the consent screen. */
    static void allow() {
        synchronized (asked) {
            granted.addAll(asked);
            asked.clear();
        }
        if (account == null) account = new GoogleSignInAccount(null);
    }
}
