/* Part of the KCT band SDK stand-in: the replies the shared simulated band gives to packed a2d
 * commands, framed as KCTBluetoothCommand.d2a_command_Parse reads them (battery 01/11, firmware
 * 01/13), and the history sync 0A/A0 (payload: type, year - 2000, month, day, as
 * BLEBluetoothManager.BLE_COMMAND_a2d_synData_pack packs it) answered from the band's stored records
 * of that day: type 3 steps as 0A/A3 (date, one spare byte, 24 hourly step counts), type 2 sleep as
 * 0A/A2 (date, then mode/hour/minute per segment start with mode = SimBand sleep state, and an
 * awake entry where the last segment ends), type 1 heart rate as 0A/A4 (six date-time bytes and the
 * value per reading). Types the app sends for types 1 and 2 follow the in-tree callers
 * (WristMainItemListFragmentLatest sends type 1 as its heart-rate request). A day without records
 * gets no reply. */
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
        } else if (frame[0] == 0x0A && frame[2] == (byte) 0xA0 && frame.length >= 9) {
            byte[] reply = history(frame[5], 2000 + (frame[6] & 0xFF), frame[7] & 0xFF, frame[8] & 0xFF, band);
            if (reply != null) out.add(pack((byte) 0x0A, reply[0], java.util.Arrays.copyOfRange(reply, 1, reply.length)));
        }
        return out;
    }

    /** Command byte followed by the payload, or null when the band holds nothing for that day. */
    private static byte[] history(int type, int year, int month, int day, SimBand band) {
        java.io.ByteArrayOutputStream b = new java.io.ByteArrayOutputStream();
        if (type == 3) {
            List<SimBand.StepRecord> steps = band.stepsOfDay(year, month, day);
            if (steps.isEmpty()) return null;
            int[] hourly = new int[24];
            for (SimBand.StepRecord r : steps) hourly[SimBand.ymd(r.time)[3]] += r.steps;
            b.write(0xA3);
            b.write(year - 2000); b.write(month); b.write(day); b.write(0);
            for (int h : hourly) b.write(ByteUtil2.intToBytes(h), 0, 4);
        } else if (type == 2) {
            List<SimBand.SleepRecord> sleeps = band.sleepOfDay(year, month, day);
            if (sleeps.isEmpty()) return null;
            b.write(0xA2);
            b.write(year - 2000); b.write(month); b.write(day);
            long end = 0;
            for (SimBand.SleepRecord r : sleeps) {
                int[] t = SimBand.ymd(r.start);
                b.write(r.state); b.write(t[3]); b.write(t[4]);
                end = Math.max(end, r.end());
            }
            int[] t = SimBand.ymd(end);
            b.write(SimBand.SLEEP_AWAKE); b.write(t[3]); b.write(t[4]);
        } else if (type == 1) {
            List<SimBand.ValueRecord> hr = SimBand.ofDay(band.getHeartRates(), year, month, day);
            if (hr.isEmpty()) return null;
            b.write(0xA4);
            for (SimBand.ValueRecord r : hr) {
                int[] t = SimBand.ymd(r.time);
                b.write(t[0] - 2000); b.write(t[1]); b.write(t[2]); b.write(t[3]); b.write(t[4]); b.write(t[5]);
                b.write(r.a);
            }
        } else {
            return null;
        }
        return b.toByteArray();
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
