/*
 * Single-byte command codes for the device protocol, grouped by function. Several commands have
 * POSITIVE and NEGATIVE companion codes.
 */
package com.dradanor.wdblibrary.sdk;

/**
 * Codes above 0x7f become negative once cast to byte. For example, 0xf3 is 243, and 243 − 256
 * gives −13. Compare them against these byte constants or a byte cast, not against the int
 * literal.
 */
public class WDBCommandCode {
    //设备搜索
    public static final byte COMMAND_FIND_DEVICE = (byte) 0xf3;

    /**
     * In each trio shown, NEGATIVE equals the command's low four bits and POSITIVE is NEGATIVE
     * plus 0x20. For example, 0xc2 gives 0x02 and 0x22. The 0x83 personal set gives 0x03 and 0x23.
     */
    public static final byte COMMAND_TIME_SET = (byte) 0xc2;
    public static final byte COMMAND_TIME_SET_POSITIVE = (byte) 0x22;
    public static final byte COMMAND_TIME_SET_NEGATIVE = (byte) 0x02;

    //参数设置
    public static final byte COMMAND_PERSONAL_SET = (byte) 0x83;
    public static final byte COMMAND_PERSONAL_SET_POSITIVE = (byte) 0x23;
    public static final byte COMMAND_PERSONAL_SET_NEGATIVE = (byte) 0x03;

    //数据统计
    public static final byte COMMAND_STEP_READ = (byte) 0xc6;
    public static final byte COMMAND_STEP_READ_POSITIVE = (byte) 0x26;
    public static final byte COMMAND_STEP_READ_NEGATIVE = (byte) 0x06;

    //历史数据读取
    public static final byte COMMAND_HISTORY_DATA_READ = (byte) 0xc4;
    public static final byte COMMAND_HISTORY_DATA_READ_POSITIVE = (byte) 0x24;
    public static final byte COMMAND_HISTORY_DATA_READ_NEGATIVE = (byte) 0x04;


    /**
     * As a byte this is −1, so (byte) 0xff == 0xff is false in Java because the byte widens to −1.
     */
    public static final byte COMMAND_OPEN_SENSOR = (byte) 0xff;

    public static final byte COMMAND_FIND_DEVICE_ON = (byte) 0x01;
    public static final byte COMMAND_FIND_DEVICE_OFF = (byte) 0xa1;
    public static final byte COMMAND_WEATHER_SEND = (byte) 0xf2;
    public static final byte COMMAND_NOTIFICATION_SEND = (byte) 0xa4;
    public static final byte COMMAND_DATA_VISIT_RECEIVE = (byte) 0xe3;
    public static final byte COMMAND_CAMERA_CONTROL = (byte) 0xf5;
    public static final byte COMMAND_MUSIC_CONTROL = (byte) 0xf6;
    public static final byte COMMAND_DEVICE_PARAMETER_SET = (byte) 0x9b;
    public static final byte COMMAND_SPORT_GPS_A = (byte) 0xb6;
    public static final byte COMMAND_SPORT_GPS_B = (byte) 0xb7;
    public static final byte COMMAND_SPORT_GPS_READ = (byte) 0xb5;
    public static final byte COMMAND_SPORT_READ = (byte) 0xb3;
    public static final byte COMMAND_SENSOR_HEARTRATA = (byte) 0x99;
    public static final byte COMMAND_SYNCHRO_SENSOR_DATA = (byte) 0xb1;

    /**
     * These two reminder codes have no POSITIVE or NEGATIVE companions defined in this class.
     */
    public static final byte COMMAND_REMIND_SENDENTARY_SET = (byte) 0x86;
    public static final byte COMMAND_REMIND_DRINK_SET = (byte) 0x84;
}
