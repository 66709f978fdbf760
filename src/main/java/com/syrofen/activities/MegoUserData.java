package com.syrofen.activities;

import android.content.Context;

import com.syrofen.megouser.MeUserClient;

/** Per-user settings of the user SDK that other platform parts read, such as the shop store id. */
public class MegoUserData {

    private final MeUserClient client;

    private MegoUserData(Context context) {
        client = new MeUserClient(context);
    }

    public static MegoUserData getInstance(Context context) {
        return new MegoUserData(context);
    }

    public void setUserStoreId(String storeId) {
        client.setStoreId(storeId);
    }
}
