package com.syrofen.megopush.slave.utility;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Helpers of the push notification views. */
public class MegoPushUtility {

    /** A time in milliseconds (as text) shown as hour and minute, e.g. "04:05 PM"; other text is given back as it is. */
    public static String getFormattedTime(String millis) {
        try {
            long time = Long.parseLong(millis);
            return new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(new Date(time));
        } catch (NumberFormatException e) {
            return millis;
        }
    }
}
