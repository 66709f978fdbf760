/*
 * Wraps a checked version string and orders versions numerically, part by part; equals and
 * hashCode agree with that ordering, so versions that compare equal work as map keys.
 */
package com.dravavik.bledemo.dravavik;

/**
 * A dotted firmware version ("1.0.9.10"), compared part by part as numbers; a missing part counts
 * as 0, so "1.0.9" equals "1.0.9.0". compareTo returns -1, 0 or 1; a null other version is lower.
 */
public class VersionCheck implements Comparable<VersionCheck> {

    private final String version;

    public VersionCheck(String version) {
        if (version == null) {
            throw new IllegalArgumentException("Version can not be null");
        }
        // The input is trimmed before the pattern check, so " 1.2 " is accepted and stored as
        // "1.2"; empty, signed or doubled-dot input such as "1..2" is rejected.
        this.version = version.trim();
        if (!this.version.matches("[0-9]+(\\.[0-9]+)*")) {
            throw new IllegalArgumentException("Invalid version format: " + version);
        }
    }

    public final String get() {
        return version;
    }

    @Override
    public int compareTo(VersionCheck that) {
        if (that == null) {
            return 1;
        }
        String[] thisParts = this.get().split("\\.");
        String[] thatParts = that.get().split("\\.");
        int length = Math.max(thisParts.length, thatParts.length);
        for (int i = 0; i < length; i++) {
            // Parts are compared as numbers, so "1.10" is higher than "1.9" and "1.007" equals
            // "1.7".
            long thisPart = i < thisParts.length ? Long.parseLong(thisParts[i]) : 0;
            long thatPart = i < thatParts.length ? Long.parseLong(thatParts[i]) : 0;
            if (thisPart < thatPart) {
                return -1;
            }
            if (thisPart > thatPart) {
                return 1;
            }
        }
        return 0;
    }

    @Override
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (!(that instanceof VersionCheck)) {
            return false;
        }
        return compareTo((VersionCheck) that) == 0;
    }

    @Override
    public int hashCode() {
        // Normalizes the string before hashing so versions that compare equal hash alike: leading
        // zeros are cut from each part, then trailing zero parts are dropped, e.g. "01.00.0"
        // becomes "1.0.0" and then "1".
        return version.replaceAll("(^|\\.)0+(?=[0-9])", "$1").replaceAll("(\\.0+)+$", "").hashCode();
    }
}
