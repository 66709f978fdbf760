package com.syrofen.megopush.slave.utility;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.io.File;
import java.io.FileWriter;

/** Helpers of the push SDK. */
public class Utility {

    /** Appends the text to a log file of that name in the app's private files directory. */
    public static void writeStringAsFile(Context context, String text, String fileName) {
        try {
            FileWriter w = new FileWriter(new File(context.getFilesDir(), fileName), true);
            w.write(text);
            w.close();
        } catch (Exception ignore) {
        }
    }

    public static boolean checkWriteExternalStoragePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }
}
