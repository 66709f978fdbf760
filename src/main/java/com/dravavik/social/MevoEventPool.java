/*
 * Holds the string constants passed to MevoEventTrigger: two mode values for an event's status,
 * and opaque event identifiers grouped into nested classes by app feature. MevoEventTrigger uses
 * Pedometer.EVENT_STEPS_GOAL and the BirthDay day and month ids as custom property keys, so
 * changing one of these changes which id is sent.
 */
package com.dravavik.social;

public class MevoEventPool {


    /**
     * Passed as the mode argument of sendAction, which sets the event status.
     */
    public static final String UNIQUE_MODE_ADD = "add";
    public static final String UNIQUE_MODE_SUB = "subtract";

    public static final String EVENT_FORGOT_PASS = "YT5V2TE0C";
    public static final String EVENT_APP_REGISTRATION = "RL0D36VQM";
    public static final String EVENT_APP_LAUNCH = "HP94GAAC7";
    public static final String EVENT_APP_SHARE = "1GKQFVC1V";

    public static final class BirthDay {
        public static final String EVENT_BIRTHDAY = "1S8SBS0NL";
        public static final String EVENT_BIRTHDAY_DAY = "2CZMKH";
        public static final String EVENT_BIRTHDAY_MONTH = "DY4NFW";
    }

    public static final class Pedometer {
        public static final String EVENT_STEPS_GOAL = "OJ6JPK";
        public static final String EVENT_PEDOMETER = "KVQMX3YK2";
    }

    public static final class WaterTracker {
        public static final String EVENT_WATER = "5JZ2ADN9T";
    }

    public static final class Exercise {
        public static final String EVENT_EXERCISE = "0TCEMQ4UF";
        public static final String EVENT_EXERCISE_CALORIES = "I0U1ZV";
    }

    public static final class Community {
        public static final String EVENT_COMMUNITY_POST = "6XA1I3S9Z";
    }
    public static final class InstallApp
    {

        public  static  final String Drink_Water_Reminder="DI3J3L9HZ";
        public  static  final String Calories_Counter="7NWKW3KT8";
        public  static  final String Recipes_Healthy="M6S3G6XLJ";
        public  static  final String Body_Building="89RAZTU6Z";
        public  static  final String Run_for_Weight_Loss_by_CylaTec="3TMQD4U9X";
        public  static  final String Healthy_Recipes="YDT670BWR";

    }
}
