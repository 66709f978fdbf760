/* Stand-in for the KCT band SDK's PacketDecoder: an 8-byte header (0xBA, 0x30, frame length 2 bytes,
 * CRC-16 of the frame 2 bytes, sequence 2 bytes) in front of each frame, and its removal. */
package com.valbelia.command;

public class PacketDecoder {

    public static final int HEADER_LENGTH = 8;
    private static final byte MAGIC = (byte) 0xBA;

    public static byte[] wrapPacket(int sequence, byte[] frame) {
        int n = frame == null ? 0 : frame.length;
        int crc = crc16(frame);
        return new byte[]{MAGIC, 0x30, (byte) (n >> 8), (byte) n, (byte) (crc >> 8), (byte) crc,
                (byte) (sequence >> 8), (byte) sequence};
    }

    /** The frame inside a packet, or null when the header, length or CRC does not fit. */
    public static byte[] decode(byte[] packet) {
        if (packet == null || packet.length < HEADER_LENGTH + 3 || packet[0] != MAGIC) return null;
        int n = ((packet[2] & 0xFF) << 8) | (packet[3] & 0xFF);
        if (packet.length < HEADER_LENGTH + n) return null;
        byte[] frame = new byte[n];
        System.arraycopy(packet, HEADER_LENGTH, frame, 0, n);
        int crc = ((packet[4] & 0xFF) << 8) | (packet[5] & 0xFF);
        return crc == crc16(frame) ? frame : null;
    }

    static int crc16(byte[] data) {
        int crc = 0xFFFF;
        if (data == null) return crc;
        for (byte b : data) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            crc &= 0xFFFF;
        }
        return crc;
    }
}
