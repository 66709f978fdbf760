package com.syrofen.messagecenter.utility;

/** Checks for values coming from the message center settings. */
public class Utility {

    /** True for a non-empty value other than "NA" (the "not set" marker). */
    public static boolean isValid(String value) {
        return value != null && value.trim().length() > 0 && !value.trim().equalsIgnoreCase("NA")
                && !value.trim().equalsIgnoreCase("null");
    }
}
