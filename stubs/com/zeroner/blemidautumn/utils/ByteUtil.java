/* Stand-in for the Zeroner band SDK's ByteUtil: byte arrays as hex text. */
package com.zeroner.blemidautumn.utils;

public class ByteUtil {
    /** "0A 1B ..." */
    public static String bytesToString(byte[] bytes) {
        if (bytes == null) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) sb.append(' ');
            sb.append(String.format("%02X", bytes[i] & 0xFF));
        }
        return sb.toString();
    }

    /** "0A1B..." */
    public static String bytesToString1(byte[] bytes) {
        return bytesToString(bytes).replace(" ", "");
    }
}
