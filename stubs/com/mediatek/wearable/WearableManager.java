/* Stand-in for the MediaTek wearable SDK's WearableManager: init reads the given XML config resource
 * and reports whether it was found. */
package com.mediatek.wearable;

import android.content.Context;

public class WearableManager {

    private static final WearableManager INSTANCE = new WearableManager();
    private boolean initialized;

    public static WearableManager getInstance() {
        return INSTANCE;
    }

    public boolean init(boolean autoConnect, Context context, String deviceName, int configResId) {
        if (context == null) return false;
        try {
            context.getResources().getXml(configResId).close();
            initialized = true;
        } catch (RuntimeException e) {
            initialized = false;
        }
        return initialized;
    }

    public boolean isInitialized() {
        return initialized;
    }
}
