package com.syrofen.megopush;

import android.content.Context;

/** Device registration part of the push SDK; holds the context it registers with. */
public class DeviceUpdateManager {

    private Context context;

    void setDeviceContext(Context context) {
        this.context = context;
    }
}
