/* Stand-in for the KCT band SDK's ByteUtil2: byte helpers (big-endian) and a small key/value store
 * for user data in the SharedPreferences file "kct_sdk". */
package com.valbelia.command;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.ByteArrayOutputStream;
import java.util.Locale;
import java.util.TimeZone;

public class ByteUtil2 {

    public static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) if (p != null) out.write(p, 0, p.length);
        return out.toByteArray();
    }

    /** "b7b6...b0" as '1'/'0'. */
    public static String byteToBits(byte b) {
        StringBuilder sb = new StringBuilder();
        for (int i = 7; i >= 0; i--) sb.append((b >> i) & 1);
        return sb.toString();
    }

    /** Inverse of byteToBits; a shorter string is the high bits, from b7 down (the app writes a
     *  day string of seven and reads back the first seven of byteToBits' eight). */
    public static byte bitsToByte(String bits) {
        if (bits == null || bits.length() == 0) return 0;
        int v = 0;
        for (int i = 0; i < 8; i++) v = (v << 1) | (i < bits.length() && bits.charAt(i) == '1' ? 1 : 0);
        return (byte) v;
    }

    public static int bytesToInt(byte[] b) {
        return readInt(b, 0);
    }

    public static int readInt(byte[] b, int off) {
        return ((b[off] & 0xFF) << 24) | ((b[off + 1] & 0xFF) << 16) | ((b[off + 2] & 0xFF) << 8) | (b[off + 3] & 0xFF);
    }

    public static float readFloat(byte[] b, int off) {
        return Float.intBitsToFloat(readInt(b, off));
    }

    public static float readCalorie(byte[] b, int off) {
        return readFloat(b, off);
    }

    public static byte[] intToBytes(int v) {
        return new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v};
    }

    public static String getTimeZoneOffset() {
        int minutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
        char sign = minutes < 0 ? '-' : '+';
        minutes = Math.abs(minutes);
        return String.format(Locale.US, "%c%02d:%02d", sign, minutes / 60, minutes % 60);
    }

    /** Full-width forms (U+FF01..U+FF5E, ideographic space) to their ASCII counterparts. */
    public static String fullWidthToHalf(String s) {
        if (s == null) return null;
        char[] c = s.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '\u3000') c[i] = ' ';
            else if (c[i] >= '\uFF01' && c[i] <= '\uFF5E') c[i] = (char) (c[i] - 0xFEE0);
        }
        return new String(c);
    }

    public static String getLanguage2() {
        return Locale.getDefault().getLanguage();
    }

    public static String getCountry2() {
        return Locale.getDefault().getCountry();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("kct_sdk", Context.MODE_PRIVATE);
    }

    public static void saveObject(Context context, String key, Object value) {
        SharedPreferences.Editor e = prefs(context).edit();
        if (value == null) e.remove(key);
        else if (value instanceof Integer) e.putInt(key, (Integer) value);
        else if (value instanceof Boolean) e.putBoolean(key, (Boolean) value);
        else if (value instanceof Float) e.putFloat(key, (Float) value);
        else if (value instanceof Long) e.putLong(key, (Long) value);
        else e.putString(key, String.valueOf(value));
        e.apply();
    }

    public static Object loadObject(Context context, String key) {
        return prefs(context).getAll().get(key);
    }
}
