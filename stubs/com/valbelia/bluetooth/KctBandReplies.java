/* Part of the KCT band SDK stand-in: the replies the shared simulated band gives to packed a2d
 * commands, framed as KCTBluetoothCommand.d2a_command_Parse reads them (battery 01/11, firmware
 * 01/13), and the history sync 0A/A0 (payload: type, year - 2000, month, day, as
 * BLEBluetoothManager.BLE_COMMAND_a2d_synData_pack packs it) answered from the band's stored records
 * of that day: type 3 steps as 0A/A3 (date, one spare byte, 24 hourly step counts), type 2 sleep as
 * 0A/A2 (date, then mode/hour/minute per segment start with mode = SimBand sleep state, and an
 * awake entry where the last segment ends), type 1 heart rate as 0A/A4 (six date-time bytes and the
 * value per reading). Types the app sends for types 1 and 2 follow the in-tree callers
 * (WristMainItemListFragmentLatest sends type 1 as its heart-rate request). A day without records
 * gets no reply.
 * The band keeps the settings the app writes (alarms 02/21, sedentary reminder 02/25, user information
 * 02/23 and step goal 02/22, system 02/27, do-not-disturb 06/64, automatic heart rate 09/92, each under
 * "kct.set.<group><command>") and answers the settings read 02/2E with 02/2F built from them, laid out
 * as KCTBluetoothCommand.d2a_command_Parse reads it (five 5-byte alarm slots, sedentary, goal, shutdown,
 * do-not-disturb, automatic monitor, system, inactivity, drink, automatic heart, wrist): what the band
 * was never sent reads as zeros; the 2-byte and 4-byte values the app writes least significant first
 * are answered most significant first, as the read parses them. In camera mode (04/46 with 1) the
 * band's button sends the shutter 04/47. */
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
        } else if (frame[0] == 0x02 && frame[2] == 0x2E) {
            out.add(pack((byte) 0x02, (byte) 0x2F, settings(band)));
        } else if (frame[0] == 0x02 || (frame[0] == 0x04 && frame[2] == 0x46) || (frame[0] == 0x06 && frame[2] == 0x64) || (frame[0] == 0x09 && frame[2] == (byte) 0x92)) {
            keep(frame, band);
        } else if (frame[0] == 0x0A && frame[2] == (byte) 0xA0 && frame.length >= 9) {
            byte[] reply = history(frame[5], 2000 + (frame[6] & 0xFF), frame[7] & 0xFF, frame[8] & 0xFF, band);
            if (reply != null) out.add(pack((byte) 0x0A, reply[0], java.util.Arrays.copyOfRange(reply, 1, reply.length)));
        }
        return out;
    }

    /** What the band sends when its button is pressed: in camera mode (04/46 with 1 last written) the
     *  shutter 04/47, otherwise nothing. */
    static List<byte[]> onBandEvent(String event, SimBand band) {
        List<byte[]> out = new ArrayList<>();
        byte[] camera = band.getSetting("kct.set.0446", new byte[0]);
        if (SimBand.EVENT_TAKE_PHOTO.equals(event) && camera.length > 0 && camera[0] == 1) {
            out.add(pack((byte) 0x04, (byte) 0x47, null));
        }
        return out;
    }

    /** Keeps the payload of a setting the app wrote (the last one of each command wins). */
    private static void keep(byte[] frame, SimBand band) {
        byte[] payload = java.util.Arrays.copyOfRange(frame, 5, frame.length);
        if (frame[0] == 0x02 && frame[2] == 0x22 && payload.length >= 4) {
            // the step goal alone: the goal bytes of the user information the band holds
            byte[] info = stored(band, "0223", 8).clone();
            System.arraycopy(payload, 0, info, 4, 4);
            band.putSetting("kct.set.0223", info);
            return;
        }
        band.putSetting("kct.set." + String.format("%02X%02X", frame[0] & 0xFF, frame[2] & 0xFF), payload);
    }

    private static byte[] stored(SimBand band, String command, int length) {
        byte[] v = band.getSetting("kct.set." + command, new byte[0]);
        return v.length >= length ? v : java.util.Arrays.copyOf(v, length);
    }

    /** The 74-byte payload of the settings reply 02/2F. */
    private static byte[] settings(SimBand band) {
        byte[] out = new byte[74];
        System.arraycopy(stored(band, "0221", 25), 0, out, 0, 25);
        byte[] sedentary = stored(band, "0225", 8);
        System.arraycopy(sedentary, 0, out, 25, 4);
        out[29] = sedentary[5]; out[30] = sedentary[4];     // interval
        out[31] = sedentary[7]; out[32] = sedentary[6];     // threshold
        byte[] info = stored(band, "0223", 8);
        System.arraycopy(info, 0, out, 33, 4);              // sex, age, height, weight
        out[37] = info[7]; out[38] = info[6]; out[39] = info[5]; out[40] = info[4]; // goal
        System.arraycopy(stored(band, "0664", 5), 0, out, 42, 5);
        System.arraycopy(stored(band, "0992", 6), 0, out, 47, 6);
        System.arraycopy(stored(band, "0227", 4), 0, out, 53, 4);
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
