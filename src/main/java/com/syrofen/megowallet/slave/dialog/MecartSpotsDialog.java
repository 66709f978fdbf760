package com.syrofen.megowallet.slave.dialog;

import android.content.Context;

import dmax.dialog.SpotsDialog;

/** The cart's progress dialog: the spots dialog with a message. */
public class MecartSpotsDialog extends SpotsDialog {

    public MecartSpotsDialog(Context context, CharSequence message) {
        super(context, message);
    }

    /** Shows a dialog with the message and returns it. */
    public static MecartSpotsDialog startProgressDialog(Context context, String message) {
        MecartSpotsDialog d = new MecartSpotsDialog(context, message);
        d.setCancelable(false);
        d.show();
        return d;
    }
}
