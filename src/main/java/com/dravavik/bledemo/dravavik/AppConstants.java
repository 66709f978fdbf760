/*
 * Holds shared values for the rest of the program: string keys and labels, numeric type codes for
 * meals, calendars, sync modules, challenges and devices, unit names and limits, and a few
 * settings that change at runtime. It has no methods, so other classes read its fields directly.
 * Most fields are static final primitives or strings with literal values, which the Java compiler
 * copies into each class that uses them, so changing one means recompiling those classes.
 * CALENDAR_RANGE_MAX, TRANSACTION_ERROR_CODE and CurrentSetting are set when the class
 * initializes. Several fields lack final and act as shared global state that any class can
 * reassign.
 */
package com.dravavik.bledemo.dravavik;

import com.dravavik.water.DashboardSettingsInside;

import java.util.Calendar;

/**
 * Application Constants
 */
public class AppConstants {

    //Calendar Ranges
    public final static int CALENDAR_RANGE_MIN      = 1950;
    /**
     * Computed once, when the class initializes, from a Calendar in the default time zone and
     * locale, so it keeps that year until the process restarts. It is not a compile-time constant,
     * so callers read this field rather than an inlined copy. With CALENDAR_RANGE_MIN the range
     * runs from 1950 up to that year.
     */
    public final static int CALENDAR_RANGE_MAX      = Calendar.getInstance().get(Calendar.YEAR);

    //String Constants
    public static String kgUnit                     = "kgs";

    public static final String DEFAULT_EMAIL        = "default@default.com";
    public static final String CLIENTOS             = "Android";

    public static final String FACEBOOK             = "facebook";
    /**
     * Unlike its neighbours, GOOGLE holds the digit string "1" rather than a lowercase name. It is
     * equal to MODULE_CALORIE, so equals() alone cannot tell the two apart if both can reach the
     * same comparison.
     */
    public static final String GOOGLE               = "1";
    public static final String TWITTER              = "twitter";
    public static final String INSTAGRAM            = "instagram";
    public static final String SKYPE                = "skype";
    public static final String YAHOO                = "yahoo";
    public static final String GMAIL                = "gmail";
    public static final String TELEGRAM             = "telegram";
    public static final String WHATSAPP             = "whatsapp";
    public static final String OTHER                = "others";
    /**
     * CmsUnit, feetUnit, poundUnit and kgUnit above are public static without final, so an
     * assignment anywhere changes what every later reader sees. kgUnit is "kgs" while
     * UNIT_DISTANCE_KG further down is "kg", so the two strings never compare equal.
     */
    public static String CmsUnit                    = "cms";
    public static String feetUnit                   = "fts";
    public static String poundUnit                  = "lbs";
    /**
     * The weight limits are plain ints without final, so they can be reassigned at runtime. As
     * given, 100 and 250 are separate literals, and neither is computed from the other.
     */
    public static int KGLIMIT                       = 100;
    public  static int POUNDLIMIT                     = 250;

    //Height units
    public static final int inch                    = 1;
    /**
     * Height unit codes are ints, 1 for inch and 2 for cms. They are a different type from the
     * CmsUnit string above, so a value can only be compared against the matching kind of constant.
     */
    public static final int cms                     = 2;

    //Settings Status Values
    public static final String EVNOMEX              = "mevofitapp";
    public static final String MEVOFITDUMMY         = "mevofitappdummy";
    public static final int RUNWX1                  = 6;
    public static final int CRPBLE                  = 5;
    /**
     * These setting names are exact string keys with mixed case, for example "AntiThief" and
     * "resetBand". String equality and map lookups are case-sensitive, so a stored key must match
     * the literal character for character.
     */
    public static final String AntiThief            = "AntiThief";
    public static final String Reboot               = "Reboot";
    public static final String ResetBand            = "resetBand";
    public static final String ReverseCamera        = "ReverseCamera";
    public static final String PARTIAL              = "partial";
    public static final String ONETIME              = "permanent";
    public static final String SOCIAL               = "SOCIAL";
    public static final String SMS                  = "SMS";
    public static final String CALL                 = "call";
    public static final String AutoDetectHr         = "AutoDetectHr";

    public static final String AppPermission        = "AppPermission";
    public static final String DonotDisturb         = "DonotDisturb";
    public static final String StopWatch            = "StopWatch";
    public static final String CameraControll       = "CameraControll";
    public static final String PhoneFind            = "PhoneFind";

    public static final String SocialTab            = "SocialTab";
    public static final String ReminderTab          = "ReminderTab";
    public static final String Pushnotification     = "pushnotification";

    public static final String DisplayMode          = "DisplayMode";
    public static final String TimeFormat           = "timeformat";
    public static final String SedenterySet         = "sedentery";
    public static final String DistanceUnit         = "DistanceUnit";
    public static final String WeatherUnit          = "WeatherUnit";
    public static final String Windicatorlight      = "wristlight";
    public static final String WristGesture         = "wristgesture";
    public static final String AlarmSet             = "alarmset";
    public static final String Sportsmode           = "sportsmode";
    public static final String SETTINGHEARTRATE     = "Settingheartrate";
    public static final String AutoSleep            = "autosleep";
    public static final String WristClick           = "WristClick";
    public static final String WatchFaces           = "watchfaces";
    public static final String NEED_CALL_INIT       = "need_call_init";
    public static final String REVIEW_URL           ="https://play.google.com/store/apps/details?id=fitness.evnomex.fitnesstracker.bestfitnessbands.fitnesstrackerforwalkingandjogging";

    public static final String REVIEW_URL_RUN= "https://play.google.com/apps/testing/fitness.evnomex.fitnesstracker.loseweight.running.runforweightloss.app";
    public static final String REVIEW_URL_FULLAPP           ="https://play.google.com/store/apps/details?id=com.mevo.fit.mig.top.android.weightloss.tendays.loseweight.fast.healthy.diet.workouts.home.app&hl=en";

    /**
     * The "COM.ACTION." strings are compared as whole strings wherever they are matched. A change
     * to either literal has to be made in the one place that reads it as well as the place that
     * writes it.
     */
    public static final String REFRESH              = "COM.ACTION.REFRESH";
    public static final String BloodPressure        = "BloodPressure";
    public static final String CONNECTION_STATUS	= "COM.ACTION.CONNECTION";
    public static final String SUBSCRIPTION         = "subscription";
    public static final String BANDTYPE             = "band_type";
    public static final String BAND_LATEST_VERSION  = "2.1.3.3";
    public static final String BATTERY              = "battery";

    public static final String DEVICE_FOUND         = "devicefound";
    public static final String DEVICE_CONNECTION_STATUS    = "connectionstatus";

    //Goal Types
    public static final String GOAL_TYPE_LOSS       = "loss";
    public static final String GOAL_TYPE_MAINTAIN   = "maintain";
    public static final String GOAL_TYPE_MUSCLEBUILDING = "build";

    public static final String WORKOUT_TYPE_RUNNING = "running";
    public static final String WORKOUT_TYPE_WEIGHT  = "weight";
    public static final String WORKOUT_TYPE_PLANK   = "plank";
    public static final String WORKOUT_TYPE_PUSHUP  = "pushup";


    //Band Type
    public static final int SYNERGYBAND              = 1;
    public static final int DIGILINK                = 3;
    /**
     * These int challenge statuses, 1 to 3, are separate from the string statuses in
     * CHALLENGE_STATUS_INDIVIDUAL_*. CHALLENGE_STATUS_ACTIVIE is the int 1, while
     * CHALLENGE_STATUS_INDIVIDUAL_ACTIVE is the string "Active".
     */
    public static final int CHALLENGE_STATUS_ACTIVIE    = 1;
    public static final int CHALLENGE_STATUS_PENDING    = 2;
    public static final int CHALLENGE_STATUS_NOTSTARTED    = 3;

    public static final String DIARY_MODULE_EXERCISE = "Exercise";
    //Recipe Type
    public static final int RECIPE_VEG              = 0;
    public static final int RECIPE_NONVEG           = 1;

    //================== Module alerts ===============
    public static final String MODULE_BEVERAGES     = "beverages";
    public static final String MODULE_COFFEE        = "coffee";
    public static final String MODULE_GREENTEA      = "greentea";
    public static final String MODULE_SNACKS        = "snacks";
    public static final String MODULE_BREAKFAST     = "breakfast";
    public static final String MODULE_LUNCH         = "lunch";
    public static final String MODULE_DINNER        = "dinner";
    /**
     * The module keys mix words and digit strings. Integer.parseInt(MODULE_WORKOUT) gives 18, but
     * parsing a word key such as "coffee" throws NumberFormatException, so code that converts
     * these strings must handle both forms.
     */
    public static final String MODULE_WORKOUT       = "18";
    public static final String MODULE_RECIPE        = "17";
    public static final String MODULE_TIPS          = "15";
    public static final String MODULE_FEED          = "25";
    public static final String MODULE_EXERCISE      = "exercise";
    public static final String MODULE_PEDOMETER     = "pedometer";
    public static final String MODULE_STEPS         = "steps";
    public static final String MODULE_WATER         = "water";

    /**
     * MODULE_CALORIE is the same string as GOOGLE, "1".
     */
    public static final String MODULE_CALORIE        = "1";
    public static final String MODULE_YOGA          = "yoga";

    public static final String TAG_QUIZ_CATEGORY     = "QUIZ_CATEGORY";
    public static final String TAG_QUIZ_QUESTION     = "QUIZ_QUESTION";
    public static final String TAG_RECIPE_MAIN       = "RECIPE_MAIN";
    public static final String TAG_RECIPE_VEGNON     = "RECIPE_VEGNON";
    public static final String TAG_RECIPE_RECIPIEDETAIL= "RECIPE_DETAIL";
    public static final String TAG_RECIPE_VEGNON_SEARCH = "RECIPE_VEGNON_SEARCH";
    public static final String WEATHER_DETAIL = "WEATHER_DETAIL";

    public static final String FORUME_NOTIFICATION = "GridNotification";
    public static final String FORUME_SUCCESS = "story";

    //Database Operation Type
    public static final int OPERATION_TYPE_INSERT   = 1;
    public static final int OPERATION_TYPE_DELETE   = 2;
    public static final int OPERATION_TYPE_UPDATE   = 3;

    /**
     * Meal type codes have gaps: 0, 1, 3, 5, 7, 9, 10, 11, 12. Code should test against these
     * constants and not treat a value as a list index or assume consecutive numbers.
     */
    public static final int MEAL_TYPE_ALL           = 0;
    public static final int MEAL_TYPE_BREAKFAST     = 1;
    public static final int MEAL_TYPE_LUNCH         = 3;
    public static final int MEAL_TYPE_SNACK         = 5;
    public static final int MEAL_TYPE_DINNER        = 7;
    public static final int MEAL_TYPE_EXERCISE        = 10;
    public static final int MEAL_TYPE_BEVERAGES        = 9;
    public static final int MEAL_TYPE_MYMEAL       = 11;
    public static final int MEAL_TYPE_STRENGTH        = 12;

    public static final String FOOD_SAVE_USER           = "USER";

    /**
     * The storage path ends with a slash and the doodler path does not. Appending "x" gives the
     * storage folder followed directly by "x", while the doodler path needs a "/" added before any
     * file name.
     */
    public static final String PATH_STORAGE         = "MevoCoach/";
    public static final String PATH_DOODLER         = "MevoCoach/Doodler";

    public static final int IWOWN = 4;
    public static final int IDoBAND  = 0;
    public static final int HBAND  = 2;

    public static final String WeatherTempset     = "weatherTemp";
    public static final int NOTIFICATION_ID_BAND  = 1;

    public static final String TYPE_SAVE          = "typesave";
    public static final String TYPE_COPY          = "typecopy";
    public static final String RECIPE_TYPE_STANDARD = "Everything";

    public static final String SCAN_COMPLETE        = "scan_complete";

    public static String LastHistoryCalled    = "lasthistorycalled";

    /**
     * 0.25f, 0.5f, 0.75f and 1f are exact in binary floating point, so comparing a float against
     * these constants with == matches exactly.
     */
    public static final float  WEITH_LOOS_PER_WEEK_25     = 0.25f;
    public static final float  WEITH_LOOS_PER_WEEK_50     = 0.5f;
    public static final float  WEITH_LOOS_PER_WEEK_75     = 0.75f;
    public static final float  WEITH_LOOS_PER_WEEK_01     = 1f;
    public static final String MALE                       = "Male";
    public static final String FEMALE                     = "Female";
    /**
     * This is an int. Mixed with the float rates above it is promoted to float, so
     * WEITH_LOOS_PER_WEEK_50 * CALORIES_PER_KG gives 551.0f.
     */
    public static final int CALORIES_PER_KG = 1102;
    /**
     * The calendar codes are 1 to 6, then 12, 14 and 13 for BAND_DAILY, and all are distinct.
     * CALENDAR_TYPE below starts at 1, the same value as CALENDAR_DAILY.
     */
    public static final int CALENDAR_DAILY              = 1;
    public static final int CALENDAR_HOURLY             = 4;
    public static final int CALENDAR_TOMORROW           = 6;
    public static final int CALENDAR_YESTERDAY          = 5;
    public static final int CALENDAR_WEEKLY             = 3;
    public static final int CALENDAR_MONTHLY            = 2;
    public static final int CALENDAR_YEARLY             = 12;
    public static final int CALENDAR_YEARLY_YEARLY      = 14;
    public static final int BAND_DAILY               = 13;
    public static final int ACTION_SEARCH               = 1;
    public static final int ACTION_FILTER               = 2;
    public static final int ACTION_PREMIUMorCUSTOM      = 3;
    /**
     * The fitness goals run 0, 1, 2 as loose, maintain and gain. They lack final, so they can be
     * reassigned at runtime, and they are ints separate from the GOAL_TYPE_* strings.
     */
    public static int FITNESS_GOAL_MAINTAIN          = 1;
    public static int FITNESS_GOAL_GAIN              = 2;
    public static int FITNESS_GOAL_LOOSE             = 0;

    public static final int CHALLENGE_TYPE_DIET              = 1;
    public static final int CHALLENGE_TYPE_EXERCISE          = 2;
    public static final int CHALLENGE_TYPE_DIET_EXERCISE     = 3;

    public static final String DIARY_MODULE_ALL              = "ALL";

    /**
     * ACTIVITY_LEVEL_ACTIVE and CHALLENGE_STATUS_INDIVIDUAL_ACTIVE are both "Active", so a stored
     * "Active" does not show which of the two it came from.
     */
    public static final String ACTIVITY_LEVEL_SENDENTRY        = "Sedentry";
    public static final String ACTIVITY_LEVEL_ACTIVE           = "Active";
    public static final String ACTIVITY_LEVEL_INTENSE          = "Intense";
    public static final String ACTIVITY_LEVEL_MODERATEACTIVE   = "Moderate";
    public static final String WORKOUTPLAN_TYPE_BEGINNER       = "Beginners";
    /**
     * APPVERSION is the string "7.0" and APPNAME is the int 7. They are separate fields, and
     * neither is derived from the other.
     */
    public static final String APPVERSION                      = "7.0";
    public static final int APPNAME = 7;
    public static int CALENDAR_TYPE                  = 1;
    /**
     * The label strings are not final, so a runtime assignment changes the text every later reader
     * gets.
     */
    public static String LABEL_SIGNIN                = "Signing in ...";
    public static String LABEL_LOADING               = "Loading ...";
    public static String LABEL_FETCHING              = "Fetching ...";
    public static String LABEL_SUBMITING             = "Submitting ...";
    public static String LABEL_NONE                  = "";
    public static String UNIT_DISTANCE_KG            = "kg";
    public static String M                           = "m";
    public static String KM                          = "km";
    /**
     * Global mutable selection that starts as the water entry of
     * DashboardSettingsInside.settingsType. Initializing this field also initializes that enum,
     * and the value is shared by every class that reads or writes it.
     */
    public static DashboardSettingsInside.settingsType CurrentSetting = DashboardSettingsInside.settingsType.water;
    /**
     * Reward values rise from 0 to 3 in the order listed, so NONE < BRONZE < SILVER < GOLD holds
     * numerically.
     */
    public static final int CHALLENGE_REWARD_NONE = 0;
    public static final int CHALLENGE_REWARD_BRONZE = 1;
    public static final int CHALLENGE_REWARD_SILVER = 2;
    public static final int CHALLENGE_REWARD_GOLD = 3;

    /**
     * The array reference is final but its elements are not, so writing TRANSACTION_ERROR_CODE[0]
     * changes the code seen by every reader. The indexes run from 0 to 2.
     */
    public static final String[] TRANSACTION_ERROR_CODE = {"NOT_ENOUGH_COINS", "ERROR", "NO_DATA_AVAILABLE"};
    public static final String CHALLENGE_STATUS_INDIVIDUAL_NOTSTARTED   = "NotStarted";
    public static final String CHALLENGE_STATUS_INDIVIDUAL_ACTIVE       = "Active";
    public static final String CHALLENGE_STATUS_INDIVIDUAL_WON          = "Won";
    public static final String CHALLENGE_STATUS_INDIVIDUAL_DISQUALIFIED = "Disqualified";
    /**
     * The gift keys are mutable static strings. Reassigning one makes later reads and writes use a
     * different key than earlier ones.
     */
    public static String LAST_GIFT_NOTIFIED         = "evnomex_gift_last_notified";
    public static String GIFT_APPLIED               = "evnomex_gift_applied";
    public static String GIFT_NOTIFIED              = "evnomex_gift_notified";
    public static String GIFT_REVEALED              = "evnomex_gift_revealed";

    /**
     * These data and device keys lack final, so each must keep the same value between the place
     * that stores under it and the place that reads it.
     */
    public static String LATEST_GPS_DATA            = "latest_gps_data";
    public static String GPS_DATA_BAND              = "gps_data_band";
    public static String GENERAL_SHP                = "shp_data";
    public static String ONCE_A_DAY                 = "once_a_day";
    public static String GENERAL_SHP_MAIN                = "shp_data_main";
    public static String ONCE_A_DAY_MAIN                 = "once_a_day_main";
    public static String FOUR_SHP_MAIN                = "four_data_main";
    public static String FOUR_A_DAY_MAIN                 = "four_a_day_main";
    public static String FOURHOST_SHP_MAIN                = "fourhost_data_main";
    public static String FOURHOST_A_DAY_MAIN                 = "fourhost_a_day_main";
    public static String CONNECT_DEVICE=           "connect_device_main";
    public static String CONNECT_DEVICE_MAIN=           "connect_device_five_main";
    public static String DISCONNECT_DEVICE =          "disconnect_device_main";
    public static String DISCONNECT_DEVICE_MAIN=          "disconnect_device_five_main";

    /**
     * Tracking modes run 1 to 3, so 0 matches none of them.
     */
    public static final int TRACKING_MODE_RUNNING    = 1;
    public static final int TRACKING_MODE_WALKING    = 2;
    public static final int TRACKING_MODE_CYCLING    = 3;

    /**
     * The preview card labels contain spaces and capitals and are compared as exact strings.
     */
    public static final String PREVIEW_CARD_BEST           = "Best Run";
    public static final String PREVIEW_CARD_LAST           = "Last Run";
    public static final String PREVIEW_CARD_LAST_CYCLING   = "Last Cycling";

    /**
     * Sync module codes run from 9 to 32 with gaps, and each value appears only once in this
     * class.
     */
    public static final int SYNC_MODULE_JUICE                  =   10;
    public static final int SYNC_MODULE_CALORIES               =   11;
    public static final int SYNC_MODULE_EXERCISE               =   12;
    public static final int SYNC_MODULE_PEDOMETER              =   13;
    public static final int SYNC_MODULE_WRIST                  =   14;
    public static final int SYNC_MODULE_WATER                  =   15;
    public static final int SYNC_MODULE_TIPS                   =   16;
    public static final int SYNC_MODULE_RECIPESTUFF            =   17;
    public static final int SYNC_MODULE_WORKOUTDIARY           =   18;
    public static final int SYNC_MODULE_GREENTEA               =   19;
    public static final int SYNC_MODULE_WORKOUTNEW             =   20;
    public static final int SYNC_MODULE_COFFEE                 =   21;
    public static final int SYNC_MODULE_AUTOSTEPS              =   23;
    public static final int SYNC_MODULE_HEARTRATE              =   25;
    public static final int SYNC_MODULE_BP              =   26;
    public static final int SYNC_MODULE_GOOGLESTEPS              =   32;
    public static final int SYNC_MODULE_WRIST_SLEEP            =   9;
    public static final int SYNC_MODULE_WATER_TIME             =   31;

    /**
     * Individual is 1 and group is 2, so 0 matches neither preference.
     */
    public static final int CHALLENGE_PREFERENCE_GROUP           = 2;
    public static final int CHALLENGE_PREFERENCE_INDIVIDUAL      = 1;


}
