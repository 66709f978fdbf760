/* Stand-in for the WDB band SDK's HexUtils: upper-case hex text and binary digits. */
package com.dradanor.wdblibrary.util;

public class HexUtils {
    public static String bytesToHex(byte[] data) {
        if (data == null) return "";
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) sb.append(String.format("%02X", b & 0xFF));
        return sb.toString();
    }

    /** Each hex digit as four binary digits, e.g. "4A" gives "01001010". */
    public static String hexToBinary(String hex) {
        StringBuilder sb = new StringBuilder(hex.length() * 4);
        for (int i = 0; i < hex.length(); i++) {
            String bits = Integer.toBinaryString(Character.digit(hex.charAt(i), 16));
            for (int k = bits.length(); k < 4; k++) sb.append('0');
            sb.append(bits);
        }
        return sb.toString();
    }
}
