/*
 * Prints log lines to standard output, gated by a constant flag.
 */
package com.example.runmain.utils;

public class MyLogger {
    private static final boolean isEnabled = true;
    public static void println(String LOG) {
        if (isEnabled) {
            System.out.println(LOG);
        }
    }

}
