/*
 * Stores billing settings and transaction details in one private SharedPreferences file through a
 * lazily created singleton. The first getInstance call fixes which context the file is opened
 * from, and later calls ignore their context argument. Getters return fixed fallbacks when a key
 * is unset, such as "1" for the store, which IABController treats as Google.
 */
package com.google;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.WeakReference;

public class MePreference {
    private static final String ME_PREFERENCE = "me_preference";
    private static final String GOOGLE_LICENCEKEY = "licence_key";
    private static final String STORE = "store";
    private static MePreference prefrence;
    WeakReference<Context> weakReference;

    private SharedPreferences preferences;
    private static final String BOX_ID = "boxID";
    private static final String INAPPTYPE = "inappType";
    private static final String SUBSCRIPTION_PURCHASE_TOKEN = "subs_purchase_token";

    private MePreference(Context context) {
        weakReference = new WeakReference<>(context.getApplicationContext());
        preferences = context.getSharedPreferences(ME_PREFERENCE, context.MODE_PRIVATE);
    }

    public static MePreference getInstance(Context context) {
        if (prefrence == null) {
            // Preferences are opened from the context given on this first call, not from the
            // application context kept in weakReference.
            prefrence = new MePreference(context);
        }
        return prefrence;
    }

    private SharedPreferences.Editor getEditor() {
        return preferences.edit();
    }

    /**
     * Removes every key, including the licence key and store, so the store falls back to "1";
     * apply writes asynchronously, unlike the commit calls in the setters.
     */
    public void clearData() {
        SharedPreferences.Editor editor = getEditor();
        editor.clear();
        editor.apply();
    }

    public void setGoogleLicenceKey(String key) {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(GOOGLE_LICENCEKEY, key);
        editor.commit();
    }

    public String getGoogleLicenceKey() {
        // Returned when no key was saved, and is then handed to the billing processor as its
        // licence.
        return preferences.getString(GOOGLE_LICENCEKEY, "invalid_licence");
    }

    public void setStore(String key) {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(STORE, key);
        editor.commit();
    }

    public String getStore() {
        return preferences.getString(STORE, "1");
    }


    /**
     * The key is a name the caller chooses, unlike the fixed keys above; unset keys read back as
     * "NA", and the commit result is dropped.
     */
    public void setUserObject(String key, String value) {
        setString(key, value);
    }

    public String getUserObject(String key) {
        return getString(key, "NA");
    }

    private String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void setTransactionBoxID(String boxID){
        SharedPreferences.Editor editor = getEditor();
        editor.putString(BOX_ID, boxID);
        editor.commit();
    }
    /**
     * Read in InAppGoogleActivity after a purchase succeeds, so it must be written before the
     * purchase starts.
     */
    public String getTransactionBoxID(){
        return preferences.getString(BOX_ID, "not found");
    }

    public void setTransactionInappType(String type){
        SharedPreferences.Editor editor = getEditor();
        editor.putString(INAPPTYPE, type);
        editor.commit();
    }
    public String getTransactionInappType(){
        return preferences.getString(INAPPTYPE, "not found");
    }

    private boolean setString(String key, String value) {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(key, value);
        return editor.commit();
    }

    public void setPurchaseToken(String token){
        SharedPreferences.Editor editor = getEditor();
        editor.putString(SUBSCRIPTION_PURCHASE_TOKEN, token);
        editor.commit();
    }

    public String getPurchaseToken(){
        return preferences.getString(SUBSCRIPTION_PURCHASE_TOKEN, "purhcase token not found");
    }
}
