/* Stand-in for the Zeroner band SDK's ZGAlarmClockScheduleHandler: alarm and schedule beans of ZG bands. */
package com.zeroner.blemidautumn.alarm_clock;

public class ZGAlarmClockScheduleHandler {

    public static class ZGAlarmClockBean {
        public int alarmHour;
        public int alarmMinute;
        public int alarmRingSetting;
        public int alarmSet;
        public String text;

        @Override
        public String toString() {
            return "ZGAlarmClockBean{" + alarmHour + ":" + alarmMinute + ", ring=" + alarmRingSetting + ", set=" + alarmSet + ", " + text + "}";
        }
    }

    public static class ZGSchedule {
    }

    /** Ring setting: mode in the high nibble, number of rings in the low nibble. */
    public static int getMode(int mode, int number) {
        return ((mode & 0x0F) << 4) | (number & 0x0F);
    }
}
