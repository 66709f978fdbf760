/*
 * Builds the byte payloads that the phone sends to a wearable band, in two wire formats. Binary
 * commands pass a command byte, a sub-command byte and an optional payload to
 * CommandFrameBuilder.build. They then put the header from PacketDecoder.wrapPacket in front of
 * that frame; the header takes the shared static sequence counter, which goes up by one after each
 * such packet, so the order of calls decides each packet's number. Text commands are strings made
 * of PREFIX, the character length of the body, a space and the body, turned into bytes with the
 * platform default charset. Two builders also write user profile values to the static weight and
 * height fields and to storage through ByteUtil2.saveObject.
 */
package com.valbelia.command;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Every builder is static, so callers can use the class directly; the object from getInstance has
 * no fields of its own.
 */
public class BLEBluetoothManager {
	/**
	 * Last profile values set by BLE_COMMAND_a2d_sendMTKSynUserInfo_pack or
	 * BLE_COMMAND_a2d_setInformation_pack; until one of those runs they hold the initial numbers
	 * shown here.
	 */
	public static int weight = 170, height = 60;
	/**
	 * Fixed head of every text command; the decimal body length and a space follow it. Text
	 * builders never read or change sequence.
	 */
	private static final String PREFIX = "KCT_PEDOMETER kct_pedometer 0 0 ";
	private static BLEBluetoothManager instance;
	/**
	 * Packet number handed to wrapPacket; each binary builder reads it and then increments it, but
	 * only when a packet is actually built, so builders that return null leave it unchanged.
	 */
	private static int sequence = 0;
	public BLEBluetoothManager() {

	}
	/**
	 * Creates the shared instance on the first call and returns that same object on every later
	 * call.
	 */
	public static synchronized BLEBluetoothManager getInstance() {
		if (instance == null) {
			synchronized (BLEBluetoothManager.class) {
				if (instance == null) {
					instance = new BLEBluetoothManager();
				}
			}
		}
		return instance;
	}

	/**
	 * No payload: build receives null. The result is the wrapPacket header followed by the frame,
	 * and because sequence is read before it is incremented, the first binary packet after the
	 * class loads carries 0.
	 */
	public static byte[] BLE_COMMAND_a2d_findDevice_pack() {
		byte[] mBuffer = (new CommandFrameBuilder()).build((byte) 0x05, (byte) 0x50, null);
		new PacketDecoder();
		byte[] header = PacketDecoder.wrapPacket(sequence, mBuffer);
		// Must come after wrapPacket, so this packet carries the old value and the next packet the
		// new one.
		sequence++;
		return ByteUtil2.concat(header, mBuffer);
	}


	public static byte[] BLE_COMMAND_a2d_getBraceletSet_pack() {
		// Same header-plus-frame layout as the find-device request, with no payload and only the
		// command pair changed.
		byte[] mBuffer = (new CommandFrameBuilder()).build((byte) 0x02, (byte) 0x2E, null);
		new PacketDecoder();
		byte[] header = PacketDecoder.wrapPacket(sequence, mBuffer);
		sequence++;
		return ByteUtil2.concat(header, mBuffer);
	}

	public static byte[] BLE_COMMAND_a2d_getFirmwareData_pack() {
		byte[] mBuffer = (new CommandFrameBuilder()).build((byte) 0x01, (byte) 0x12, null);
		new PacketDecoder();
		byte[] header = PacketDecoder.wrapPacket(sequence, mBuffer);
		sequence++;
		return ByteUtil2.concat(header, mBuffer);
	}

	public static byte[] BLE_COMMAND_a2d_retMTKAPKState_pack() {
		// The body "RET,SET,15" has 10 characters, so the bytes read "KCT_PEDOMETER kct_pedometer
		// 0 0 10 RET,SET,15".
		String command = PREFIX + ("RET,SET,15").length() + " " + "RET,SET,15";
		return command.getBytes();
	}
	// 返回MTK当前手环端自动心率的配置
	public static byte[] BLE_COMMAND_a2d_retMTKAutoHeart_pack() {
		String command = PREFIX + ("RET,SET,19,1").length() + " " + "RET,SET,19,1";
		return command.getBytes();
	}
	// 返回MTK当前手环端的所有爆发运动数据
	public static byte[] BLE_COMMAND_a2d_retMTKBurstRun_pack(int total, int number) {
		// The length counts the whole body including both numbers, so it grows with their digits:
		// total 3 and number 1 give "RET,GET,11,3,1", length 14, while total 12 and number 1 give
		// length 15.
		String command = PREFIX + ("RET,GET,11," + total + "," + number).length() + " " + "RET,GET,11," + total + "," + number;
		return command.getBytes();
	}
	// 返回MTK当前手环端的所有爆发静息数据
	public static byte[] BLE_COMMAND_a2d_retMTKBurstSleep_pack(int total, int number) {
		String command = PREFIX + ("RET,GET,13," + total + "," + number).length() + " " + "RET,GET,13," + total + "," + number;
		return command.getBytes();
	}
	// 返回MTK当前相机信息
	public static byte[] BLE_COMMAND_a2d_retMTKCamera_pack() {
		String command = PREFIX + ("RET,SET,14,1").length() + " " + "RET,SET,14,1";
		return command.getBytes();
	}
	// 返回MTK当前手环端的所有连续运动数据
	public static byte[] BLE_COMMAND_a2d_retMTKCurrentAllRun_pack() {
		String command = PREFIX + ("RET,GET,10").length() + " " + "RET,GET,10";
		return command.getBytes();
	}
	// 返回当前手环端的所有连续静息数据
	public static byte[] BLE_COMMAND_a2d_retMTKCurrentAllSleep_pack() {
		String command = PREFIX + ("RET,GET,12").length() + " " + "RET,GET,12";
		return command.getBytes();
	}
	// 返回MTK当前手环端饮水提醒
	public static byte[] BLE_COMMAND_a2d_retMTKDrink_pack() {
		String command = PREFIX + ("RET,SET,21,1").length() + " " + "RET,SET,21,1";
		return command.getBytes();
	}
	// 返回MTK当前手环端的找手机的状态
	public static byte[] BLE_COMMAND_a2d_retMTKFindDevice_pack() {
		String command = PREFIX + ("RET,SET,40,1").length() + " " + "RET,SET,40,1";
		return command.getBytes();
	}
	// 返回MTK当前手环端当前的功能快捷键配置
	public static byte[] BLE_COMMAND_a2d_retMTKFunction_pack() {
		String command = PREFIX + ("RET,SET,46,1").length() + " " + "RET,SET,46,1";
		return command.getBytes();
	}
	// 返回MTK当前手环当前的即时心率值
	public static byte[] BLE_COMMAND_a2d_retMTKHeart_pack() {
		String command = PREFIX + ("RET,GET,14").length() + " " + "RET,GET,14";
		return command.getBytes();
	}
	// 返回MTK当前手环当前久坐提醒
	public static byte[] BLE_COMMAND_a2d_retMTKLongSit_pack() {
		String command = PREFIX + ("RET,SET,12,1").length() + " " + "RET,SET,12,1";
		return command.getBytes();
	}
	// 返回MTK当前手环当前音乐的状态
	public static byte[] BLE_COMMAND_a2d_retMTKMusicOpen_pack() {
		String command = PREFIX + ("RET,SET,43,1").length() + " " + "RET,SET,43,1";
		return command.getBytes();
	}
	// 返回MTK当前血氧
	public static byte[] BLE_COMMAND_a2d_retMTKOxyen_pack() {
		String command = PREFIX + ("RET,GET,52").length() + " " + "RET,GET,52";
		return command.getBytes();
	}
	// 返回MTK当前气压
	public static byte[] BLE_COMMAND_a2d_retMTKPressure_pack() {
		String command = PREFIX + ("RET,GET,51").length() + " " + "RET,GET,51";
		return command.getBytes();
	}
	public static byte[] BLE_COMMAND_a2d_retMTKSportData_pack(int total, int number) {
		// Same layout as the burst replies, with command 18 and the two counters each appended
		// after a comma.
		String command = PREFIX + ("RET,GET,18," + total + "," + number).length() + " " + "RET,GET,18," + total + "," + number;
		return command.getBytes();
	}
	// 返回 通知手环保存用户信息
	public static byte[] BLE_COMMAND_a2d_retMTKSynUserInfo_pack() {
		// Unlike the other replies, this body has no "RET," head; "SET,10,1" has length 8.
		String command = PREFIX + ("SET,10,1").length() + " " + "SET,10,1";
		return command.getBytes();
	}
	// 返回MTK当前手环的单位
	public static byte[] BLE_COMMAND_a2d_retMTKUnit_pack() {
		String command = PREFIX + ("RET,SET,35,1").length() + " " + "RET,SET,35,1";
		return command.getBytes();
	}
	public static byte[] BLE_COMMAND_a2d_sendCommandData_pack(int comm, int sub, byte[] bytes) {
		// The casts keep only the low 8 bits, so comm 0x1A0 is sent as 0xA0; bytes is handed to
		// build unchanged.
		byte[] mBuffer = new CommandFrameBuilder().build((byte) comm, (byte) sub, bytes);
		new PacketDecoder();
		byte[] header = PacketDecoder.wrapPacket(sequence, mBuffer);
		sequence++;
		return ByteUtil2.concat(header, mBuffer);
	}
	public static byte[] BLE_COMMAND_a2d_sendFactoryReset_pack() {
		byte[] mBuffer = (new CommandFrameBuilder()).build((byte) 0x0c, (byte) 0xc7, null);
		new PacketDecoder();
		byte[] header = PacketDecoder.wrapPacket(sequence, mBuffer);
		sequence++;
		return ByteUtil2.concat(header, mBuffer);
	}

	public static byte[] BLE_COMMAND_a2d_sendFirmwareUpdate_pack() {
		byte[] mBuffer = (new CommandFrameBuilder()).build((byte) 0x01, (byte) 0x10, null);
		new PacketDecoder();
		byte[] header = PacketDecoder.wrapPacket(sequence, mBuffer);
		sequence++;
		return ByteUtil2.concat(header, mBuffer);
	}
	public static byte[] BLE_COMMAND_a2d_sendMTKAPKState_pack(int state) {
		// Only 1 and 0 map to a command; any other state returns null.
		return switch (state) {
            case 1 -> ((PREFIX + (("SET,15,1")).length() + " " + "SET,15,1").getBytes());
            case 0 -> ((PREFIX + (("SET,15,0")).length() + " " + "SET,15,0").getBytes());
			default -> null;
        };
	}
	public static byte[] BLE_COMMAND_a2d_sendMTKAutoHeart_pack(boolean open, int s_hour, int s_min, int e_hour, int e_min, int offset) {
		int needOpen = open ? 1 : 0;
		// Fields are joined with "|": open true with 8, 0, 22, 0, 60 gives "1|8|0|22|0|60", and
		// with "SET,19," in front the body is 20 characters long.
		String paramsStr = needOpen + "|" + s_hour + "|" + s_min + "|" + e_hour + "|" + e_min + "|" + offset;
		return (PREFIX + (("SET,19," + paramsStr).length() + " " + ("SET,19," + paramsStr))).getBytes();
	}
	public static byte[] BLE_COMMAND_a2d_sendMTKBurstRun_pack() {
		return (PREFIX + ("GET,11".length() + " " + "GET,11")).getBytes();
	}
	public static byte[] BLE_COMMAND_a2d_sendMTKBurstSleep_pack() {
		return (PREFIX + ("GET,13".length() + " " + "GET,13")).getBytes();
	}

	public static byte[] BLE_COMMAND_a2d_sendMTKCamera_pack(int state) {
		return switch (state) {
            case 1 -> ((PREFIX + (("SET,14,1").length() + " " + "SET,14,1")).getBytes());
            case 0 -> ((PREFIX + (("SET,14,0").length() + " " + "SET,14,0")).getBytes());
            default -> null;
        };
	}
	public static byte[] BLE_COMMAND_a2d_sendMTKConfig_pack() {
		return (PREFIX + ("GET,0".length() + " " + "GET,0")).getBytes();
	}

	public static byte[] BLE_COMMAND_a2d_sendMTKCurrentAllRun_pack() {
		return (PREFIX + ("GET,10".length() + " " + "GET,10")).getBytes();
	}

	public static byte[] BLE_COMMAND_a2d_sendMTKCurrentAllSleep_pack() {
		return (PREFIX + ("GET,12".length() + " " + "GET,12")).getBytes();
	}
	public static byte[] BLE_COMMAND_a2d_sendMTKDrink_pack(int dot, boolean open, String s_time, String e_time) {
		int needOpen = open ? 1 : 0;
		// The empty string only turns dot into text before the "|". s_time and e_time are inserted
		// as given, so their format is up to the caller, and their character count goes into the
		// length.
		String paramsStr = dot + "" + "|" + needOpen + "|" + s_time + "|" + e_time;
		return (PREFIX + (("SET,21," + paramsStr).length() + " " + ("SET,21," + paramsStr))).getBytes();
	}
	public static byte[] BLE_COMMAND_a2d_sendMTKFindDevice_pack(int enable) {
		return switch (enable) {
		case 1 -> ((PREFIX + (("SET,40,1").length() + " " + "SET,40,1")).getBytes());
		case 0 -> ((PREFIX + (("SET,40,0").length() + " " + "SET,40,0")).getBytes());
		default -> null;
		};
	}
	public static byte[] BLE_COMMAND_a2d_sendMTKFunction_pack(boolean agps, boolean findPhone, boolean voice, boolean dnd, boolean beidou) {
		// Each flag becomes 0 or 1, joined by "|" in the fixed order agps, findPhone, voice, dnd,
		// beidou; all true gives "1|1|1|1|1".
		int tagState = agps ? 1 : 0;
		int findPhoneState = findPhone ? 1 : 0;
		int voiceState = voice ? 1 : 0;
		int dndState = dnd ? 1 : 0;
		int beidouState = beidou ? 1 : 0;
		String paramsStr = tagState + "|" + findPhoneState + "|" + voiceState + "|" + dndState + "|" + beidouState;
		return (PREFIX + (("SET,46," + paramsStr).length() + " " + ("SET,46," + paramsStr))).getBytes();
	}

	public static byte[] BLE_COMMAND_a2d_sendMTKHeart_pack() {
		return (PREFIX + ("GET,14".length() + " " + "GET,14")).getBytes();
	}

	public static byte[] BLE_COMMAND_a2d_sendMTKLongSit_pack(int threshold, boolean open, String s_time, String e_time) {
		int needOpen = open ? 1 : 0;
		String paramsStr = threshold + "|" + needOpen + "|" + s_time + "|" + e_time;
		return (PREFIX + (("SET,12," + paramsStr).length() + " " + ("SET,12," + paramsStr))).getBytes();
	}


	public static byte[] BLE_COMMAND_a2d_sendMTKMeteorological_pack(int date, int maxTemperature, int minTemperature) {
		// The body is "SET,18," then date, maxTemperature and minTemperature separated by commas;
		// a negative value keeps its minus sign, which counts toward the length.
		return (PREFIX + ((("SET,18," + date + "," + maxTemperature + "," + minTemperature).length()) + " " + "SET,18," + date + "," + maxTemperature + "," + minTemperature)).getBytes();
	}


	public static byte[] BLE_COMMAND_a2d_sendMTKOxyen_pack() {
		return (PREFIX + ("GET,52".length() + " " + "GET,52")).getBytes();
	}

	public static byte[] BLE_COMMAND_a2d_sendMTKPressure_pack(){
		return (PREFIX  + ("GET,51".length() + " " + "GET,51")).getBytes();
	}

	public static byte[] BLE_COMMAND_a2d_sendMTKSportData_pack(int time){
		// time is appended in decimal after "GET,18,".
		return (PREFIX  + (("GET,18," + time).length() + " " + ("GET,18," + time))).getBytes();
	}
	public static byte[] BLE_COMMAND_a2d_sendMTKSportIndex_pack(){
		return (PREFIX  + (("GET,17").length() + " " + ("GET,17"))).getBytes();
	}
	public static byte[] BLE_COMMAND_a2d_sendMTKSynUserInfo_pack(Context context, int goalStep, int sex, int height, int weight){
		// The static fields and saved values are updated before the command is built, so they
		// change even if the caller never sends the result.
		BLEBluetoothManager.height = height;
		BLEBluetoothManager.weight = weight;
		// Stored under "height", "weight", "sex" and "goal"; BLE_COMMAND_a2d_setInformation_pack
		// writes the same keys, so whichever ran last wins.
		ByteUtil2.saveObject(context, "height", height);
		ByteUtil2.saveObject(context, "weight", weight);
		ByteUtil2.saveObject(context, "sex", sex);
		ByteUtil2.saveObject(context, "goal", goalStep);
		// The body order is goal, sex, height, weight: 8000, 1, 175, 70 gives "8000|1|175|70".
		String str = goalStep + "|" + sex + "|" + height + "|" + weight;
		return (PREFIX + (("SET,10," + str).length() + " " + ("SET,10," + str))).getBytes();
	}
	public static byte[] BLE_COMMAND_a2d_sendMTKTime_pack(Context context){
		// TIME_12_24 holds the user's clock format setting and may be null or empty.
		String format = android.provider.Settings.System.getString(
				context.getContentResolver(),
				android.provider.Settings.System.TIME_12_24);
		if (TextUtils.isEmpty(format)) {
		}
		// Only the exact string "24" yields 1; null, empty or "12" all yield 0.
		int is24 = "24".equals(format) ? 1 : 0;
		String timeZone = ByteUtil2.getTimeZoneOffset();
		// Whole seconds since the Unix epoch; integer division drops the milliseconds.
		long currentTime = System.currentTimeMillis() / 1000;
		// Fields are joined with "|": the 24-hour flag, the offset string from
		// ByteUtil2.getTimeZoneOffset, then the seconds.
		String strs = is24 + "|" + timeZone + "|" + currentTime;
		return (PREFIX + (("SET,45," + strs).length() + " " + ("SET,45," + strs))).getBytes();
	}

	// 设置MTK手环的单位
	public static byte[] BLE_COMMAND_a2d_sendMTKUnit_pack(int type, int power) {
		// type and power are sent in decimal, comma-separated after "SET,35,".
		return (PREFIX + ("SET,35," + type + "," + power).length() + " " + ("SET,35," + type + "," + power)).getBytes();
	}

	public static byte[] BLE_COMMAND_a2d_sendNotificationData_pack(int cmd, String message) {
		// Full-width characters are turned into half-width before encoding.
		message = ByteUtil2.fullWidthToHalf(message);
		String charset = "Unicode";
		// From API 27 on, the text is encoded as little-endian UTF-16 without a byte-order mark;
		// below that, the charset named "Unicode" is used.
		if (Build.VERSION.SDK_INT >= 27) {
			charset = "UnicodeLittleUnmarked";
		}
		byte[] data = null;
		try {
			data = message.getBytes(charset);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The payload is one cmd byte followed by the encoded text: with "Hi" on API 27 or later,
		// d is cmd, 0x48, 0x00, 0x69, 0x00.
		byte[] d = new byte[data.length + 1];
		d[0] = (byte) cmd;
		System.arraycopy(data, 0, d, 1, data.length);
		byte[] mBuffer = new CommandFrameBuilder().build((byte)0x06, (byte)0x60, d);
		new PacketDecoder();
		byte[] header = PacketDecoder.wrapPacket(sequence, mBuffer);
		sequence++;
		return ByteUtil2.concat(header, mBuffer);
	}
	public static byte[] BLE_COMMAND_a2d_setAlarmClock_pack(List<HashMap<String, Object>> list) {
		// Five bytes per alarm for up to five alarms. Slots after the last given alarm stay zero,
		// so an empty list still sends 25 zero bytes.
		byte[] data = new byte[25];
		// Entries after the fifth are ignored.
		int num = list.size() < 5 ? list.size() : 5;
		for (int i = 0; i < num; i++) {
			HashMap<String, Object> e = list.get(i);
			// A missing key, a null value or a value of another type falls back to the default:
			// off, 9:00, repeat "0", type 0.
			boolean isOn = e.containsKey("enable") && e.get("enable") instanceof Boolean && e.get("enable") != null ? (boolean) e.get("enable") : false;
			int hour = e.containsKey("hour") && e.get("hour") instanceof Integer && e.get("hour") != null ? (int) e.get("hour") : 9;
			int minute = e.containsKey("minute") && e.get("minute") instanceof Integer && e.get("minute") != null ? (int) e.get("minute") : 0;
			String repeat = e.containsKey("repeat") && e.get("repeat") instanceof String && e.get("repeat") != null ? (String) e.get("repeat") : "0";
			int alarmName = e.containsKey("type") && e.get("type") instanceof Integer && e.get("type") != null ? (int) e.get("type") : 0;
			// Alarm i owns bytes i*5 to i*5+4 in the order hour, minute, repeat byte, type, on
			// flag; a second alarm at 7:30 writes 7 and 30 into indices 5 and 6.
			data[0 + i * 5] = (byte) hour;
			data[1 + i * 5] = (byte) minute;
			// ByteUtil2.bitsToByte packs the repeat string into one byte.
			data[2 + i * 5] = ByteUtil2.bitsToByte(repeat);
			data[3 + i * 5] = (byte) alarmName;
			data[4 + i * 5] = (byte) (isOn ? 0x01 : 0x00);
		}
		byte[] mBuffer = (new CommandFrameBuilder()).build((byte) 0x02, (byte) 0x21, data);
		new PacketDecoder();
		byte[] header = PacketDecoder.wrapPacket(sequence, mBuffer);
		sequence++;
		return ByteUtil2.concat(header, mBuffer);
	}

	public static byte[] BLE_COMMAND_a2d_setAlertMode_pack(int mode) {
		// Same command and sub-command as BLE_COMMAND_a2d_setDisturb_pack, but with a one-byte
		// payload holding mode.
		byte[] mBuffer = (new CommandFrameBuilder()).build((byte) 0x06, (byte) (0x64), new byte[]{(byte) mode});
		new PacketDecoder();
		byte[] header = PacketDecoder.wrapPacket(sequence, mBuffer);
		sequence++;
		return ByteUtil2.concat(header, mBuffer);
	}

	public static byte[] BLE_COMMAND_a2d_setAntiLost_pack(int value, int size) {
		// Two-byte payload, value then size, each cut to its low 8 bits.
		byte[] mBuffer = (new CommandFrameBuilder()).build((byte) 0x02, (byte) (0x24), new byte[]{(byte) value, (byte) size});
		new PacketDecoder();
		byte[] header = PacketDecoder.wrapPacket(sequence, mBuffer);
		sequence++;
		return ByteUtil2.concat(header, mBuffer);
	}

	public static byte[] BLE_COMMAND_a2d_setAutoHeartData_pack(HashMap<String, Object> heart) {
		// A null map returns null without building a packet, so sequence is not advanced.
		if (heart != null) {
			boolean isOn = heart.containsKey("enable") && heart.get("enable") instanceof Boolean && heart.get("enable") != null ? (boolean) heart.get("enable") : false;
			int startHour = heart.containsKey("startHour") && heart.get("startHour") instanceof Integer && heart.get("startHour") != null ? (int) heart.get("startHour") : 0;
			int startMin = heart.containsKey("startMin") && heart.get("startMin") instanceof Integer && heart.get("startMin") != null ? (int) heart.get("startMin") : 0;
			int endHour = heart.containsKey("endHour") &&  heart.get("endHour") instanceof Integer && heart.get("endHour") != null ? (int) heart.get("endHour") : 0;
			int endMin = heart.containsKey("endMin") && heart.get("endMin") instanceof Integer && heart.get("endMin") != null ? (int) heart.get("endMin") : 0;
			int interval = heart.containsKey("interval") && heart.get("interval") instanceof Integer && heart.get("interval") != null ? (int) heart.get("interval") : 0;

			// Six bytes in the order on flag, start hour, start minute, end hour, end minute,
			// interval. interval must fit in one byte: 300 would be sent as 44.
			byte[] data = new byte[]{
				(byte) (isOn ? 0x01 : 0x00),
				(byte) startHour,
				(byte) startMin,
				(byte) endHour,
				(byte) endMin,
				(byte) interval,
			};
			byte[] mBuffer = new CommandFrameBuilder().build((byte)0x09, (byte) 0x92, data);
			new PacketDecoder();
			byte[] header = PacketDecoder.wrapPacket(sequence, mBuffer);
			sequence++;
			return ByteUtil2.concat(header, mBuffer);
		}
		return null;
	}

	public static byte[] BLE_COMMAND_a2d_setBindDevice_pack() {
		byte[] mBuffer = (new CommandFrameBuilder()).build((byte) 0x04, (byte) (0x44), null);
		new PacketDecoder();
		byte[] header = PacketDecoder.wrapPacket(sequence, mBuffer);
		sequence++;
		return ByteUtil2.concat(header, mBuffer);
	}
	public static byte[] BLE_COMMAND_a2d_setDisturb_pack(HashMap<String, Object> disturb) {
		if (disturb != null) {
			// Same defaults as the heart setting: off and 00:00 for any missing or mistyped key.
			boolean isOn = disturb.containsKey("enable") && disturb.get("enable") instanceof Boolean && disturb.get("enable") != null ? (boolean) disturb.get("enable") : false;
			int startHour = disturb.containsKey("startHour") && disturb.get("startHour") instanceof Integer && disturb.get("startHour") != null ? (int) disturb.get("startHour") : 0;
			int startMin = disturb.containsKey("startMin") && disturb.get("startMin") instanceof Integer && disturb.get("startMin") != null ? (int) disturb.get("startMin") : 0;
			int endHour = disturb.containsKey("endHour") && disturb.get("endHour") instanceof Integer && disturb.get("endHour") != null ? (int) disturb.get("endHour") : 0;
			int endMin = disturb.containsKey("endMin") && disturb.get("endMin") instanceof Integer && disturb.get("endMin") != null ? (int) disturb.get("endMin") : 0;

			byte[] data = new byte[]{
				(byte) (isOn ? 0x01 : 0x00),
				(byte) startHour,
				(byte) startMin,
				(byte) endHour,
				(byte) endMin
			};
			// The payload here is five bytes, against the single byte of
			// BLE_COMMAND_a2d_setAlertMode_pack under the same 0x06/0x64 pair.
			byte[] mBuffer = (new CommandFrameBuilder()).build((byte) 0x06, (byte) 0x64, data);
			new PacketDecoder();
			byte[] header = PacketDecoder.wrapPacket(sequence, mBuffer);
			sequence++;
			return ByteUtil2.concat(header, mBuffer);
		}
		return null;
	}

	public static byte[] BLE_COMMAND_a2d_setDrink_pack(HashMap<String, Object> drink) {
		if (drink != null) {
			boolean isOpen = drink.containsKey("enable") && drink.get("enable") instanceof Boolean && drink.get("enable") != null ? (boolean) drink.get("enable") : false;
			int startHour = drink.containsKey("startHour") && drink.get("startHour") instanceof Integer && drink.get("startHour") != null ? (int) drink.get("startHour") : 0;
			int startMin = drink.containsKey("startMin") && drink.get("startMin") instanceof Integer && drink.get("startMin") != null ? (int) drink.get("startMin") : 0;
			int endHour = drink.containsKey("endHour") && drink.get("endHour") instanceof Integer && drink.get("endHour") != null ? (int) drink.get("endHour") : 0;
			int endMin = drink.containsKey("endMin") && drink.get("endMin") instanceof Integer && drink.get("endMin") != null ? (int) drink.get("endMin") : 0;
			String repeat = drink.containsKey("repeat") && drink.get("repeat") instanceof String && drink.get("repeat") != null ? (String) drink.get("repeat") : "0";
			int interval = drink.containsKey("interval") && drink.get("interval") instanceof Integer && drink.get("interval") != null ? (int) drink.get("interval") : 0;
			// interval is split into two bytes, low first: 90 gives 0x5A, 0x00 and 300 gives 0x2C,
			// 0x01; bits above the sixteenth are dropped.
			byte[] data = new byte[] {
				(byte) (isOpen ? 0x01 : 0x00), // 是否打开
				(byte) startHour, // 开始小时
				(byte) startMin, // 开始分钟
				(byte) endHour, // 结束小时
				(byte) endMin, // 结束分钟
				ByteUtil2.bitsToByte(repeat), // 重复日期
				(byte) (interval & 0xFF), (byte) (interval >> 8) // 间隔时间小、大端
			};

			byte[] mBuffer = (new CommandFrameBuilder()).build((byte)0x02, (byte)0x28, data);
			new PacketDecoder();
			byte[] header = PacketDecoder.wrapPacket(sequence, mBuffer);
			sequence++;
			return ByteUtil2.concat(header, mBuffer);
		}
		return null;

	}

	public static byte[] BLE_COMMAND_a2d_setGesture_pack(int value, boolean z1, boolean z2) {
		// Three bytes: value, then z1 and z2 as 1 or 0.
		byte[] mBuffer = new CommandFrameBuilder().build((byte) 0x04, (byte) 0x4a, new byte[] {(byte) value, (byte) (z1 ? 0x01 : 0x00), (byte) (z2 ? 0x01 : 0x00)});
		new PacketDecoder();
		byte[] header = PacketDecoder.wrapPacket(sequence, mBuffer);
		sequence++;
		return ByteUtil2.concat(header, mBuffer);
	}
	// 0x22,目标步数设置
	public static byte[] BLE_COMMAND_a2d_setGoal_pack(int stepGoal) {
		// The goal is sent as four bytes, least significant first: 10000 is 0x2710, so data is
		// 0x10, 0x27, 0x00, 0x00.
		byte[] data = new byte[4];
		data[0] = (byte) (stepGoal & 0xFF);
		data[1] = (byte) (stepGoal >> 8);
		data[2] = (byte) (stepGoal >> 16);
		data[3] = (byte) (stepGoal >> 24);

		byte[] mBuffer = (new CommandFrameBuilder()).build((byte) 0x02, (byte) 0x22, data);
		new PacketDecoder();
		byte[] header = PacketDecoder.wrapPacket(sequence, mBuffer);
		sequence++;
		return ByteUtil2.concat(header, mBuffer);
	}

	public static byte[] BLE_COMMAND_a2d_setInformation_pack(Context context, HashMap<String, Object> map) {
		if (map != null) {
			// Defaults for missing or mistyped keys are sex 1, weight 60, height 170, age 18, goal
			// 10000. These locals shadow the static fields, which is why the class name is used
			// when writing those fields below.
			int sex = map.containsKey("sex") && map.get("sex") instanceof Integer && map.get("sex") != null ? (int)map.get("sex") : 1;
			int weight = map.containsKey("weight") && map.get("weight") instanceof Integer && map.get("weight") != null ? (int)map.get("weight") : 60;
			int height = map.containsKey("height") && map.get("height") instanceof Integer && map.get("height") != null ? (int)map.get("height") : 170;
			int age = map.containsKey("age") && map.get("age") instanceof Integer && map.get("age") != null ? (int)map.get("age") : 18;
			int goal = map.containsKey("goal") && map.get("goal") instanceof Integer && map.get("goal") != null ? (int)map.get("goal") : 10000;

			// sex, age, height and weight take one byte each, so values above 255 wrap, and height
			// 170 is sent as 0xAA. The goal fills bytes 4 to 7, low byte first, as in
			// BLE_COMMAND_a2d_setGoal_pack.
			byte[] data = new byte[8];
			data[0] = (byte) sex;
			data[1] = (byte) age;
			data[2] = (byte) height;
			data[3] = (byte) weight;
			data[4] = (byte) (goal & 0xFF);
			data[5] = (byte) (goal >> 8);
			data[6] = (byte) (goal >> 16);
			data[7] = (byte) (goal >> 24);
			// Updates the shared profile and saves the same keys as
			// BLE_COMMAND_a2d_sendMTKSynUserInfo_pack, plus "age"; this happens only for a
			// non-null map.
			BLEBluetoothManager.weight = weight;
			BLEBluetoothManager.height = height;
			ByteUtil2.saveObject(context, "height", height);
			ByteUtil2.saveObject(context, "weight", weight);
			ByteUtil2.saveObject(context, "age", age);
			ByteUtil2.saveObject(context, "sex", sex);
			ByteUtil2.saveObject(context, "goal", goal);
			byte[] mBuffer = (new CommandFrameBuilder()).build((byte) 0x02, (byte) 0x23, data);
			new PacketDecoder();
			byte[] header = PacketDecoder.wrapPacket(sequence, mBuffer);
			sequence++;
			return ByteUtil2.concat(header, mBuffer);
		}
		return null;
	}

	public static byte[] BLE_COMMAND_a2d_setSedentary_pack(HashMap<String, Object> sedentary) {
		if (sedentary != null) {
			boolean isOn = sedentary.containsKey("enable") && sedentary.get("enable") instanceof Boolean && sedentary.get("enable") != null ? (boolean) sedentary.get("enable") : false;
			int start = sedentary.containsKey("start") && sedentary.get("start") instanceof Integer && sedentary.get("start") != null ? (int) sedentary.get("start") : 0;
			int end = sedentary.containsKey("end") && sedentary.get("end") instanceof Integer && sedentary.get("end") != null ? (int) sedentary.get("end") : 0;
			String repeat = sedentary.containsKey("repeat") && sedentary.get("repeat") instanceof String && sedentary.get("repeat") != null ? (String) sedentary.get("repeat") : "0";
			int threshold = sedentary.containsKey("threshold") && sedentary.get("threshold") instanceof Integer && sedentary.get("threshold") != null ? (int) sedentary.get("threshold") : 0;
			int time = sedentary.containsKey("time") && sedentary.get("time") instanceof Integer && sedentary.get("time") != null ? (int) sedentary.get("time") : 0;
			// Eight bytes: on flag, start, end, repeat byte, then time and threshold as two bytes
			// each, low first. start and end are single bytes, unlike the hour-and-minute pairs of
			// the other reminders.
			byte[] data = new byte[] {
				(byte) (isOn ? 0x01 : 0x00), // 是否打开
				(byte) start, // 开始时间
				(byte) end, // 结束时间
				ByteUtil2.bitsToByte(repeat), // 重复日期
				(byte) (time & 0xFF), (byte) (time >> 8), // 间隔时间小、大端
				(byte) (threshold & 0xFF), (byte) (threshold >> 8) // 阈值小、大端
			};

			byte[] mBuffer = (new CommandFrameBuilder()).build((byte)0x02, (byte)0x25, data);
			new PacketDecoder();
			byte[] header = PacketDecoder.wrapPacket(sequence, mBuffer);
			sequence++;
			return ByteUtil2.concat(header, mBuffer);
		}
		return null;
	}

	public static byte[] BLE_COMMAND_a2d_setSystemData_pack(Context context) {
		String format = android.provider.Settings.System.getString(
				context.getContentResolver(),
				android.provider.Settings.System.TIME_12_24);
		// A missing or empty setting is treated as "24".
		if (TextUtils.isEmpty(format)) {
			format = "24";
		}
		String language = ByteUtil2.getLanguage2();
		Log.e("language", language);

		int language_code;
		// Only Chinese needs the exact code "zh"; the others match by substring and are tried in
		// this order, so the first listed code found in the string wins. Codes run from 0 to 13
		// and from 15 to 18, and anything unmatched gets 19.
		if(language.equals("zh") ) {
			language_code = 0;
		} else if(language.contains("en")) {
			language_code = 1;
		} else if(language.contains("ru")) {
			language_code = 2;
		} else if(language.contains("es")) {
			language_code = 3;
		} else if(language.contains("de")) {
			language_code = 4;
		} else if(language.contains("it")) {
			language_code = 5;
		} else if(language.contains("fr")) {
			language_code = 6;
		} else if(language.contains("pt")) {
			language_code = 7;
		} else if(language.contains("pl")) {
			language_code = 8;
		} else if(language.contains("nl")) {
			language_code = 9;
		} else if(language.contains("el")) {
			language_code = 10;
		} else if(language.contains("tr")) {
			language_code = 11;
		} else if(language.contains("ro")) {
			language_code = 12;
		} else if(language.contains("ja")) {
			language_code = 13;
		} else if(language.contains("iw")) {
			language_code = 15;
		} else if(language.contains("da")) {
			language_code = 16;
		} else if(language.contains("sr")) {
			language_code = 17;
		} else if(language.contains("sv")) {
			language_code = 18;
		} else {
			language_code = 19;
		}


		// The byte is 1 only for a "12" setting, and 0 for "24" or any other value.
		int is24 = format.equals("12") ? 1 : 0;
		byte[] data = new byte[4];
		data[0] = (byte) language_code; // 语言
		data[1] = (byte) is24; // 时间格式
		// Bytes 2 and 3 are the same constants in every packet.
		data[2] = (byte) 60;
		data[3] = (byte) 0;

		byte[] mBuffer = (new CommandFrameBuilder()).build((byte) 0x02, (byte) 0x27, data);
		new PacketDecoder();
		byte[] header = PacketDecoder.wrapPacket(sequence, mBuffer);
		sequence++;
		return ByteUtil2.concat(header, mBuffer);
	}

	// 0x46
	public static byte[] BLE_COMMAND_a2d_setTakePhoto_pack(int value) {
		// value is sent as a single byte.
		byte[] mBuffer = new CommandFrameBuilder().build((byte) 0x04, (byte) 0x46, new byte[] {(byte) value});
		new PacketDecoder();
		byte[] header = PacketDecoder.wrapPacket(sequence, mBuffer);
		sequence++;
		return ByteUtil2.concat(header, mBuffer);
	}

	public static byte[] BLE_COMMAND_a2d_setUnit_pack(int unit, int co) {
		// unit and co are sent as one byte each, in that order.
		byte[] mBuffer = (new CommandFrameBuilder()).build((byte) 0x02, (byte) 0x01, new byte[]{(byte) unit, (byte) co});
		new PacketDecoder();
		byte[] header = PacketDecoder.wrapPacket(sequence, mBuffer);
		sequence++;
		return ByteUtil2.concat(header, mBuffer);
	}

	public static byte[] BLE_COMMAND_a2d_settime_pack() {
		// Calendar.getInstance reads the current time in the default time zone.
		Calendar mCalendar = Calendar.getInstance();
		int year = mCalendar.get(Calendar.YEAR);
		// Calendar months start at 0, so one is added to send 1 to 12.
		int month = mCalendar.get(Calendar.MONTH) + 1;
		int day = mCalendar.get(Calendar.DAY_OF_MONTH);
		int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
		int minute = mCalendar.get(Calendar.MINUTE);
		int second = mCalendar.get(Calendar.SECOND);
		byte[] data = new byte[6];
		// Only the last two digits of the year are sent.
		data[0] = (byte) (year % 100);
		data[1] = (byte) (month);
		data[2] = (byte) (day);
		data[3] = (byte) hour;
		data[4] = (byte) minute;
		data[5] = (byte) second;

		byte[] mBuffer = (new CommandFrameBuilder()).build((byte) 0x02, (byte) 0x20, data);
		new PacketDecoder();
		byte[] header = PacketDecoder.wrapPacket(sequence, mBuffer);
		sequence++;
		return ByteUtil2.concat(header, mBuffer);
	}

	public static byte[] BLE_COMMAND_a2d_synData_pack(int type, String timeStr) {
		// 检查时间格式是否为 "年-月-日"
		if (timeStr.contains("-")) {
			String[] parts = timeStr.split("-");
			// The first byte is the year minus 2000. The fourth to sixth parts (the callers' time of
			// day, e.g. "-00-00-00") are sent as given. With exactly three parts, they are 0.
			int year2 = parts.length >= 1 ? Integer.parseInt(parts[0]) - 2000 : 0;
			// Each part must be a decimal integer, or Integer.parseInt throws
			// NumberFormatException; parts after the sixth are ignored.
			int month = parts.length >= 2 ? Integer.parseInt(parts[1]) : 0;
			int day = parts.length >= 3 ? Integer.parseInt(parts[2]) : 0;
			int year = parts.length >= 4 ? Integer.parseInt(parts[3]) : 0;
			int month2 = parts.length >= 5 ? Integer.parseInt(parts[4]) : 0;
			int day2 = parts.length >= 6 ? Integer.parseInt(parts[5]) : 0;
			// The payload is type followed by the six values, each cut to one byte.
			byte[] data = (new CommandFrameBuilder()).build((byte) 0xA, (byte) 0xA0, new byte[] {(byte) type, (byte) year2, (byte) month, (byte) day, (byte) year, (byte) month2, (byte) day2});
			new PacketDecoder();
			byte[] header = PacketDecoder.wrapPacket(sequence, data);
			sequence++;
			return ByteUtil2.concat(header, data);
		}
		return null;
	}
	public static byte[] BLE_COMMAND_a2d_synMeteorological_pack(int Meteorological, int maxTemperature, int minTemperature) {
		byte[] data = new byte[5];
		data[0] = (byte) Meteorological;
		// Temperatures are 16 bits, low byte first; >> keeps the sign, so -5 is sent as 0xFB,
		// 0xFF.
		data[1] = (byte) (maxTemperature & 0xFF);
		data[2] = (byte) (maxTemperature >> 8);
		data[3] = (byte) (minTemperature & 0xFF);
		data[4] = (byte) (minTemperature >> 8);
		byte[] mBuffer = (new CommandFrameBuilder()).build((byte) 0x0E, (byte) 0xE1, data);
		new PacketDecoder();
		byte[] header = PacketDecoder.wrapPacket(sequence, mBuffer);
		sequence++;
		return ByteUtil2.concat(header, mBuffer);
	}

	public static byte[] BLE_COMMAND_a2d_synRealData_pack(int num) {
		// Only 2 and 3 are accepted; any other num returns null without using a sequence number.
		if (num == 0x02 || num == 0x03) {
			byte[] mBuffer = (new CommandFrameBuilder()).build((byte) 0x0a, (byte) 0xa6, new byte[] {(byte) num});
			new PacketDecoder();
			byte[] header = PacketDecoder.wrapPacket(sequence, mBuffer);
			sequence++;
			return ByteUtil2.concat(header, mBuffer);
		}
		return null;
	}

	public static byte[] BLE_COMMAND_a2d_synWeatherData_pack(HashMap<String, Object>... weatherDatas) {
		// A null array or no arguments returns null.
		if (weatherDatas != null && weatherDatas.length > 0) {
			// Three bytes per day: low, high, code. A null entry leaves its three bytes zero, and
			// each temperature takes one byte, so -3 becomes 0xFD.
			byte[] data = new byte[weatherDatas.length * 3];
			for (int i = 0; i < weatherDatas.length; i++) {
				if (weatherDatas[i] != null) {
					HashMap<String, Object> weatherData = weatherDatas[i];
					int minTem = weatherData.containsKey("lowTem") && weatherData.get("lowTem") instanceof Integer && weatherData.get("lowTem") != null ? (int) weatherData.get("lowTem") : 0;
					int maxTem = weatherData.containsKey("highTem") && weatherData.get("highTem") instanceof Integer && weatherData.get("highTem") != null ? (int) weatherData.get("highTem") : 0;
					int code = weatherData.containsKey("code") && weatherData.get("code") instanceof Integer && weatherData.get("code") != null ? (int) weatherData.get("code") : 0;
					data[i * 3] = (byte) minTem;
					data[i * 3 + 1] = (byte) maxTem;
					data[i * 3 + 2] = (byte) code;
				}
			}
			byte[] mBuffer = (new CommandFrameBuilder()).build((byte) 0x03, (byte) 0x30, data);
			new PacketDecoder();
			byte[] header = PacketDecoder.wrapPacket(sequence, mBuffer);
			sequence++;
			return ByteUtil2.concat(header, mBuffer);
		}
		return null;
	}
	
	public static byte[] BLE_COMMAND_a2d_sendLanguage_pack(){
		String lan = ByteUtil2.getLanguage2();
		String country = ByteUtil2.getCountry2();
		byte[] data = null;
		String language = "";
		// Chinese needs a country of CN, TW or HK; any other country leaves language empty.
		if(lan.equals("zh")) {
			if(country.equals("CN")) {
				language = "zh_CN";
			} else if(country.equals("TW")) {
				language = "zh_TW";
			} else if(country.equals("HK")) {
				language = "zh_HK";
			}
		} else if(lan.equals("en")) {
			language = "en_US";
		} else if(lan.equals("es")) {
			language = "es_SA";
		} else if(lan.equals("fr")) {
			language = "fr_FR";
		} else if(lan.equals("pt")) {
			language = "pt_PT";
		} else if(lan.equals("ko")) {
			language = "ko";
		} else if(lan.equals("ja")) {
			language = "ja_JP";
		} else if(lan.equals("ru")) {
			language = "ru_RU";
		} else if(lan.equals("ro")) {
			language = "ro_RO";
		} else if(lan.equals("it")) {
			language = "it_IT";
		} else if(lan.equals("el")) {
			language = "el_GR";
		}
		// An unsupported language, or Chinese with another country, returns null. For example,
		// "zh" with "TW" gives the body "SET,44,zh_TW", whose length is 12.
		if (language.equals("")) return null;
		data = (PREFIX + (("SET,44," + language).length() + " " + ("SET,44," + language))).getBytes();
		return data;
	}
}
