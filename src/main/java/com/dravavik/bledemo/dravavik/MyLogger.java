/*
 * Prints messages to standard output, gated by a constant switch.
 */
package com.dravavik.bledemo.dravavik;

public class MyLogger {

    private static final boolean isEnabled = true;

    public static void println(String msg) {
        if (isEnabled)
            System.out.println(msg);
    }
}
