/*
 * Callback pair reporting either a bitmap or an error string, each tagged with its request string.
 */
package com.dravavik.bledemo.mevolife;

import android.graphics.Bitmap;

/**
 * Server Bitmap Updater callback
 */


public interface IBitmapUpdater {

    void onServerBitmapSuccess(String strReq, Bitmap bitmap);

    void onServerBitmapError(String strError, String strReq);

}
