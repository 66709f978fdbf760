package com.syrofen.megopush.slave.rest.outgoing;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

/** Registers the push device id of this install for the authorised user. */
public class DeviceIdRequest {
    public String action = "updateDeviceId";
    public String deviceid;
    public String mewardid;
    public String tokenkey;
    public String appPackage;

    public DeviceIdRequest(Context context) {
        AuthorisedPreference pref = new AuthorisedPreference(context);
        mewardid = pref.getMewardId();
        tokenkey = pref.getTokenKey();
        appPackage = context.getPackageName();
    }
}
