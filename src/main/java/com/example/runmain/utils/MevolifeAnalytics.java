/*
 * Logs a single Firebase Analytics select-content event that carries a user's first name and phone
 * number, then sets session timing, user ID and a user property from the email and name. The
 * analytics instance is created once and cached in a static field for later calls. Any exception
 * is caught and its message printed, so callers never see a failure.
 */
package com.example.runmain.utils;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class MevolifeAnalytics {
    private static FirebaseAnalytics firebaseAnalytics;
    public static void LogEvent(Activity mContext, String phone_Number, String emailId, String firstname){
        System.out.println("ChocoAnalytics.LogEvent check value "+ phone_Number+"\t\t"+emailId+"\t\t"+firstname);
        try {
            System.out.println("ChocoAnalytics.LogEvent check value "+ phone_Number+"\t\t"+emailId+"\t\t"+firstname);
            // Strings of 35 or more characters are cut to their first 35, so a string of exactly
            // 35 is unchanged; the name is handled the same way with a limit of 95.
            if(emailId != null && emailId.length()>=35)
                emailId = emailId.substring(0,35);
            if(firstname != null && firstname.length()>=95)
                firstname = firstname.substring(0,95);

            // The instance is cached statically, so only the first call's Activity is used to
            // obtain it.
            if (firebaseAnalytics == null)
                firebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
            Bundle params = new Bundle();

            // The first name is stored under the item-id parameter and the phone number under the
            // content-type parameter.
            params.putString(FirebaseAnalytics.Param.ITEM_ID, firstname);
            params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, phone_Number);
            if (firebaseAnalytics != null) {
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
                firebaseAnalytics.setAnalyticsCollectionEnabled(true);
                // Durations are in milliseconds (20 s minimum session, 30 min timeout) and are set
                // only after the event above has been logged.
                firebaseAnalytics.setMinimumSessionDuration(20000);
                firebaseAnalytics.setSessionTimeoutDuration(1800000);
                // String.valueOf turns a null email into the text "null" rather than passing null.
                firebaseAnalytics.setUserId(String.valueOf(emailId));
                firebaseAnalytics.setUserProperty(emailId, firstname);
            }
        } catch (Exception e) {
            System.out.println("ChocoAnalytics.LogEvent "+e.getMessage());
        }
    }
}
