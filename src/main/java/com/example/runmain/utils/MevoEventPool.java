/*
 * Holds string keys for app events as constants. App-wide keys sit at the top, and feature keys
 * are grouped in nested final classes. The code values are opaque, so a key matches only its exact
 * string.
 */
package com.example.runmain.utils;

/*
 This Class used to store various  event key from system
 */
public class MevoEventPool {

    /**
     * These are literal mode values, add and subtract, kept next to the event keys.
     */
    public static final String UNIQUE_MODE_ADD = "add";
    public static final String UNIQUE_MODE_SUB = "subtract";

    /**
     * App-wide event keys for registration, launch and a completed run.
     */
    public static final String EVENT_APP_REGISTRATION = "RL0D36VQM";
    public static final String EVENT_APP_LAUNCH = "HP94GAAC7";
    public static final String EVENT_RUN_COMPLETED = "TFDD1ZV9X";

    /**
     * Quiz keys: one for the quiz event and one for an answer.
     */
    public static final class Quiz{
        public static final String EVENT_QUIZ = "1MB0CGZJT";
        public static final String EVENT_QUIZ_ANSWER = "E9SOB1";

    }
    /**
     * Pedometer keys: one for the pedometer event and one for the step goal.
     */
    public static final class Pedometer{
        public static final String EVENT_PEDOMETER = "KVQMX3YK2";
        public static final String EVENT_STEPS_GOAL = "OJ6JPK";
    }
    public static final class Exercise{
        public static final String EVENT_EXERCISE = "0TCEMQ4UF";
        public static final String EVENT_EXERCISE_CALORIES = "I0U1ZV";


    }
    /**
     * Birthday keys: the event itself plus separate keys for month and day.
     */
    public static final class BirthDay{
        public static final String EVENT_BIRTHDAY = "1S8SBS0NL";
        public static final String EVENT_BIRTHDAY_MONTH = "DY4NFW";
        public static final String EVENT_BIRTHDAY_DAY = "2CZMKH";

    }
    public static final class WaterTracker{
        public static final String EVENT_WATER= "5JZ2ADN9T";

    }
    /**
     * Meal keys, one per meal time and one per macronutrient, plus a general nutrient key.
     */
    public static final class CalorieTrackerEvents {
        public static final String EVENT_MEAL_BREAKFAST= "NLOFQASPJ";
        public static final String EVENT_MEAL_LUNCH= "LM0XELP83";
        public static final String EVENT_MEAL_DINNER= "QBBW336DZ";
        public static final String EVENT_MEAL_SNACKS= "KGID1ICVH";
        public static final String EVENT_MEAL_CARBS= "DY04MU";
        public static final String EVENT_MEAL_PROTEINS= "VBJNGA";
        public static final String EVENT_MEAL_FATS= "4IUQ1G";
        public static final String EVENT_MEAL_NUTRITENT= "5BQMUXPKU";
    }
    /**
     * This group declares no keys.
     */
    public static final class Tracker{


    }
    public static final class Community{
        public static final String EVENT_COMMUNITY_POST = "6XA1I3S9Z";
    }
    /**
     * Keys for installable apps, one constant per app.
     */
    public static final class InstallApp{
        public static final String Body_Building = "89RAZTU6Z";
        public static final String Calories_Counter = "7NWKW3KT8";
        public static final String Drink_Water_Reminder = "DI3J3L9HZ";
        public static final String Healthy_Recipes = "YDT670BWR";
        public static final String Run_for_Weight_Loss_by_CylaTec = "3TMQD4U9X";
        public static final String Recipes_Healthy = "M6S3G6XLJ";


    }

}
