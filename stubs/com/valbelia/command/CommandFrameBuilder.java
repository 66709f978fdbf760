/* Stand-in for the KCT band SDK's CommandFrameBuilder: frame = group, version 0, command,
 * payload length (2 bytes, big-endian), payload - the layout KCTBluetoothCommand.d2a_command_Parse reads. */
package com.valbelia.command;

public class CommandFrameBuilder {
    public byte[] build(byte group, byte command, byte[] payload) {
        int n = payload == null ? 0 : payload.length;
        byte[] out = new byte[5 + n];
        out[0] = group;
        out[1] = 0;
        out[2] = command;
        out[3] = (byte) ((n >> 8) & 0xFF);
        out[4] = (byte) (n & 0xFF);
        if (n > 0) System.arraycopy(payload, 0, out, 5, n);
        return out;
    }
}
