/* Stand-in for the WDB band SDK's BytesDateUtil: big-endian numbers, band times (4-byte seconds since
 * 1970, UTC), coordinate offsets and the 9-byte GPS increment records. */
package com.dradanor.wdblibrary.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class BytesDateUtil {

    public static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final int RECORD_LENGTH = 9;

    /** Unsigned big-endian value of 1 to 4 bytes. */
    public static int bytesToInt(byte[] b) {
        int v = 0;
        for (byte x : b) v = (v << 8) | (x & 0xFF);
        return v;
    }

    public static Calendar bytesToCalendar(byte[] b) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.setTimeInMillis((bytesToInt(b) & 0xFFFFFFFFL) * 1000L);
        return c;
    }

    /** A time text in UTC (TIME_FORMAT) as local time; the text itself when it does not parse. */
    public static String formatUtcTime(String utc) {
        SimpleDateFormat in = new SimpleDateFormat(TIME_FORMAT, Locale.US);
        in.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat out = new SimpleDateFormat(TIME_FORMAT, Locale.US);
        try {
            return out.format(in.parse(utc));
        } catch (ParseException e) {
            return utc;
        }
    }

    /** Signed 16-bit big-endian offset as decimal text. */
    public static String bytesToOffset(byte[] b) {
        return String.valueOf((short) (((b[0] & 0xFF) << 8) | (b[1] & 0xFF)));
    }

    public static int applyOffset(int raw, String offset) {
        return raw + Integer.parseInt(offset);
    }

    /** Micro-degrees to degrees. */
    public static Double microToDegree(int micro) {
        return micro / 1000000.0;
    }

    /** The records after the one-byte command code, RECORD_LENGTH bytes each. */
    public static List<byte[]> splitRecords(byte[] data) {
        List<byte[]> out = new ArrayList<>();
        for (int i = 1; i + RECORD_LENGTH <= data.length; i += RECORD_LENGTH) {
            byte[] r = new byte[RECORD_LENGTH];
            System.arraycopy(data, i, r, 0, RECORD_LENGTH);
            out.add(r);
        }
        return out;
    }
}
