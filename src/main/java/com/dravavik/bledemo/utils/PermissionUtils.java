package com.dravavik.bledemo.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permission helpers: asking for one permission, and the dialog shown after a denial
 * that explains why the permission is needed.
 */
public class PermissionUtils {

    /** Answer of the explanation dialog: try again, or give up. */
    public interface Permissioncallback {
        void onRetry();

        void onFailure();
    }

    /**
     * Shows a dialog with title and message that cannot be dismissed by touching outside it.
     * "Retry" calls onRetry, "Cancel" (or Back) calls onFailure. Returns the shown dialog.
     */
    public static Dialog onCreateDialog(Activity activity, String title, String message, final Permissioncallback callback) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        d.dismiss();
                        callback.onRetry();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        d.dismiss();
                        callback.onFailure();
                    }
                })
                .create();
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /** Asks for permission under requestCode unless it is already granted. */
    public static void requestPermission(Activity activity, String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
    }
}
