/* Stand-in for the CRP band SDK's PacketFrame: command id (1 byte), payload length (2 bytes,
 * big-endian), payload. */
package com.caltenex.ble.conn.weather;

public class PacketFrame {
    public static byte[] build(int command, byte[] payload) {
        int n = payload == null ? 0 : payload.length;
        byte[] out = new byte[3 + n];
        out[0] = (byte) command;
        out[1] = (byte) (n >> 8);
        out[2] = (byte) n;
        if (n > 0) System.arraycopy(payload, 0, out, 3, n);
        return out;
    }
}
