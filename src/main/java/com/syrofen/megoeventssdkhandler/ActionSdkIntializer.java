package com.syrofen.megoeventssdkhandler;

import android.content.Context;
import android.content.SharedPreferences;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.megoeventbuilder.bean.CustomProperty;

/**
 * Start of the reward-events SDK: authorises with the coin platform when not yet done, and keeps
 * the user values events are measured against (steps goal, birthday, ...) by event id.
 */
public class ActionSdkIntializer {

    private static final String PREF = "MewardDynamicIds";
    private final Context context;

    public ActionSdkIntializer(Context context) {
        this.context = context;
    }

    public void intializeSdk() {
        if (new AuthorisedPreference(context).getTokenKey() == null) {
            new MegoAuthorizer(context).initializeSdk();
        }
    }

    public void intializeDynamicId(CustomProperty property) {
        SharedPreferences p = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        p.edit().putString(property.id, String.valueOf(property.value)).commit();
    }
}
