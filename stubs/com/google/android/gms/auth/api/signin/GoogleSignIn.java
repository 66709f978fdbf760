/*
 * Stand-in for Play services' GoogleSignIn: there is no Google sign-in here, so there is no
 * last signed-in account, no account holds permissions, and a permission request shows nothing.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.fitness.FitnessOptions;

public final class GoogleSignIn {

    private GoogleSignIn() {
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return null;
    }

    public static boolean hasPermissions(GoogleSignInAccount account, FitnessOptions options) {
        return false;
    }

    public static void requestPermissions(Activity activity, int requestCode,
                                          GoogleSignInAccount account, FitnessOptions options) {
        // no sign-in screen to show
    }
}
