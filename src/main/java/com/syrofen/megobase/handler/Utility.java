package com.syrofen.megobase.handler;

import android.content.Context;

import dmax.dialog.SpotsDialog;

/**
 * Helpers of the platform screens: the progress dialog they show while they work.
 */
public class Utility {

    /** A spots dialog with the given message; the caller shows and dismisses it. */
    public static SpotsDialog startProgressDialog(Context context, String message) {
        SpotsDialog dialog = new SpotsDialog(context, message);
        dialog.setCancelable(false);
        return dialog;
    }
}
