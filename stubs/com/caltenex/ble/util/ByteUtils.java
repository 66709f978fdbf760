/* Stand-in for the CRP band SDK's ByteUtils. */
package com.caltenex.ble.util;

public class ByteUtils {
    /** Little-endian: the low byte first. */
    public static byte[] intToBytes(int v) {
        return new byte[]{(byte) v, (byte) (v >> 8), (byte) (v >> 16), (byte) (v >> 24)};
    }
}
