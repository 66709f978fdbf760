/*
 * Integer codes for device settings: control actions, temperature and measurement units, weekday
 * repeat flags, notification sources, gender, and the lift-up screen switch.
 */
package com.dradanor.wdblibrary.sdk;

public class WDBConstants {
    public static final int CONTROL_TYPE_NOT = 0;
    public static final int CONTROL_TYPE_CLOSE = 1;
    public static final int CONTROL_TYPE_RESTART = 2;
    public static final int CONTROL_TYPE_RECOVERY = 3;

    public static final int TEMP_UNIT_CENTIGRADE = 0;
    public static final int TEMP_UNIT_FAHRENHEIT = 1;

    /**
     * Each weekday is a separate bit starting at bit 1, and bit 0 is unused, so days combine with
     * OR. For example, Mon|Wed|Fri = 2 + 8 + 32 = 42, and all seven days give 254.
     */
    public static final int REPEAT_REMIND_MON = 2;
    public static final int REPEAT_REMIND_TUE = 4;
    public static final int REPEAT_REMIND_WED = 8;
    public static final int REPEAT_REMIND_THU = 16;
    public static final int REPEAT_REMIND_FRI = 32;
    public static final int REPEAT_REMIND_SAT = 64;
    public static final int REPEAT_REMIND_SUN = 128;

    public static final int NOTIFY_TYPE_CALL = 0;
    public static final int NOTIFY_TYPE_SMS = 1;
    public static final int NOTIFY_TYPE_WECHAT = 2;
    public static final int NOTIFY_TYPE_QQ = 3;
    public static final int NOTIFY_TYPE_FACEBOOK = 4;
    public static final int NOTIFY_TYPE_SKYPE = 5;
    public static final int NOTIFY_TYPE_TWITTER = 6;
    public static final int NOTIFY_TYPE_WHATISAPP = 7;
    public static final int NOTIFY_TYPE_LINE = 8;
    public static final int NOTIFY_TYPE_EMAIL = 9;
    public static final int NOTIFY_TYPE_INSTAGRAM = 10;
    public static final int NOTIFY_TYPE_LINKEDIN = 11;
    public static final int NOTIFY_TYPE_SNAPCHAT = 12;
    /**
     * 255 lies outside the 0–12 run of named sources and is the largest value one unsigned byte
     * holds.
     */
    public static final int NOTIFY_TYPE_UNKNOWN = 255;

    public static final int GENDER_FEMALE = 0;
    public static final int GENDER_MALE = 1;

    /**
     * Unlike the other groups here, measurement units start at 1, so 0 matches no unit constant.
     */
    public static final int MEASUREMENT_UNIT_METRIC = 1;
    public static final int MEASUREMENT_UNIT_BRITISH = 2;

    public static final int LIFT_UP_SCREEN_CLOSE = 0;
    public static final int LIFT_UP_SCREEN_OPEN = 1;
}
