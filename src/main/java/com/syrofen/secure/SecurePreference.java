package com.syrofen.secure;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Base of the SDK preference files: a named, private SharedPreferences file and its editor. Values
 * are kept as plain SharedPreferences entries.
 */
public class SecurePreference {

    private final SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public SecurePreference(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    protected SharedPreferences getPrefrence() {
        return preferences;
    }

    protected SharedPreferences.Editor getEditor() {
        if (editor == null) {
            editor = preferences.edit();
        }
        return editor;
    }
}
