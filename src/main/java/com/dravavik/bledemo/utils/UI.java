package com.dravavik.bledemo.utils;

import android.app.Activity;
import android.content.Intent;

/** Screen navigation shortcuts. */
public class UI {

    /** Opens the given screen from the activity. */
    public static void startActivity(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }
}
