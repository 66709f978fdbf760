package com.syrofen.megopush.slave.utility;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.io.File;
import java.io.FileWriter;
import java.util.Locale;

/** Helpers of the push SDK. */
public class Utility {

    /** Appends the text to a log file of that name in the app's private files directory. */
    public static void writeStringAsFile(Context context, String text, String fileName) {
        FileWriter w = null;
        try {
            w = new FileWriter(new File(context.getFilesDir(), fileName), true);
            w.write(text);
            w.close();
        } catch (Exception ignore) {
        } finally {
            if (w != null) {
                try {
                    w.close();
                } catch (Exception ignore) {
                }
            }
        }
    }

    public static boolean checkWriteExternalStoragePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** Opens the share chooser with the text followed by the link, from a non-activity context. */
    public static void shareData(Context context, String text, String link) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, link == null || link.length() == 0 ? text : text + "\n" + link);
        Intent chooser = Intent.createChooser(send, null);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    /** The device's language and country, e.g. "en_US". */
    public static String getCurrentLocale() {
        return Locale.getDefault().toString();
    }
}
