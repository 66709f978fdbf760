/*
 * Stand-in for Google Fit's Session: a named activity period.
 */
package com.google.android.gms.fitness.data;

public final class Session {

    private final String identifier;

    public Session(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }
}
