/* Part of the KCT band SDK stand-in: the replies the shared simulated band gives to packed a2d
 * commands, framed as KCTBluetoothCommand.d2a_command_Parse reads them (battery 01/11, firmware
 * 01/13). */
package com.valbelia.bluetooth;

import com.valbelia.command.ByteUtil2;
import com.valbelia.command.CommandFrameBuilder;
import com.valbelia.command.PacketDecoder;

import java.util.ArrayList;
import java.util.List;

import bandsim.SimBand;

final class KctBandReplies {

    private static int sequence;

    private KctBandReplies() {
    }

    static List<byte[]> repliesTo(byte[] packet, SimBand band) {
        List<byte[]> out = new ArrayList<>();
        byte[] frame = PacketDecoder.decode(packet);
        if (frame == null) return out;
        if (frame[0] == 0x01 && frame[2] == 0x10) {
            out.add(pack((byte) 0x01, (byte) 0x11, new byte[]{(byte) band.getBattery()}));
        } else if (frame[0] == 0x01 && frame[2] == 0x12) {
            int[] v = version(band.getFirmwareVersion());
            out.add(pack((byte) 0x01, (byte) 0x13, new byte[]{(byte) v[0], (byte) v[1], (byte) v[2], 0, 0, 0, 0}));
        }
        return out;
    }

    private static int[] version(String s) {
        int[] v = new int[3];
        String[] parts = s == null ? new String[0] : s.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < 3 && i < parts.length; i++) {
            try {
                v[i] = Integer.parseInt(parts[i]);
            } catch (NumberFormatException e) {
                v[i] = 0;
            }
        }
        return v;
    }

    private static byte[] pack(byte group, byte command, byte[] payload) {
        byte[] frame = new CommandFrameBuilder().build(group, command, payload);
        return ByteUtil2.concat(PacketDecoder.wrapPacket(sequence++, frame), frame);
    }
}
