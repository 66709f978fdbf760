/*
 * Holds the app's shared fixed values in one place: int codes for modes, statuses and types,
 * string keys and labels, and identifiers that are compared as exact text. Only CALENDAR_RANGE_MAX
 * is computed, reading the current year once when the class initializes. Most fields are static
 * final compile-time constants, which Java copies into every class that reads them, so changing
 * one means recompiling those classes too. The non-final statics, such as CALENDAR_TYPE, MESSAGE,
 * the labels, unit strings and limits, are process-wide mutable state shared by every reader.
 * Several groups reuse the same numbers or strings, so a value means something only next to its
 * group.
 */
package com.example.runmain.utils;

import java.util.Calendar;

public class AppConstants {
    /**
     * APPVERSION and CLIENTOS are plain strings; comparing versions as text puts "10.0" before
     * "4.0", so parse a version before any numeric comparison.
     */
    public static final String APPVERSION = "4.0";
    public static final String CLIENTOS = "Android";
    public static final String FOLDER_NAME = "Wrist Demo";
    /**
     * A prefix that already ends in an underscore, so appending a suffix gives, for example,
     * Invoice_12 with no extra separator.
     */
    public static final String INVOICE_NAME = "Invoice_";
    public static final String KEY_PATH = "invoice_path";
    /**
     * Holds the int 5, not text, so it cannot be passed where a String is expected without
     * converting it.
     */
    public static final int APP_NAME = 5;

    //ACTIONS
    public static final int ACTION_SEARCH = 1;
    /**
     * The action codes run 1 to 3 with no zero, so an int field left at its default of 0 matches
     * none of them.
     */
    public static final int ACTION_FILTER = 2;
    public static final int ACTION_PREMIUMorCUSTOM = 3;

    //ACTIVITY LEVEL
    public static final String ACTIVITY_LEVEL_SENDENTRY = "Sedentry";
    /**
     * Level strings compare with case-sensitive equals, so the spelling "Sedentry" must be
     * reproduced exactly; "Active" here is the same text as CHALLENGE_STATUS_INDIVIDUAL_ACTIVE, so
     * a bare string cannot tell the two groups apart.
     */
    public static final String ACTIVITY_LEVEL_MODERATEACTIVE = "Moderate";
    public static final String ACTIVITY_LEVEL_ACTIVE = "Active";
    public static final String ACTIVITY_LEVEL_INTENSE = "Intense";

    //OPERATION TYPE
    public static final int OPERATION_TYPE_INSERT = 1;
    /**
     * Operation codes run 1 to 4, again leaving 0 unmatched.
     */
    public static final int OPERATION_TYPE_DELETE = 2;
    public static final int OPERATION_TYPE_UPDATE = 3;
    public static final int OPERATION_TYPE_FETCH = 4;

    //ENUMS FOR CALENDAR
    public static final int CALENDAR_DAILY = 1;
    /**
     * Calendar codes are not ordered by period length: weekly is 3 while monthly is 2 and yearly
     * is 12, so compare them only for equality, never with < or >.
     */
    public static final int CALENDAR_WEEKLY = 3;
    public static final int CALENDAR_MONTHLY = 2;
    public static final int CALENDAR_YEARLY = 12;
    public static final int CALENDAR_HOURLY = 4;
    public static final int CALENDAR_YESTERDAY = 5;
    public static final int CALENDAR_TOMORROW = 6;
    public static final int CALENDAR_RANGE_MIN = 1950;
    /**
     * Not a compile-time constant: it is evaluated once when AppConstants initializes, from the
     * device clock in the default time zone, and keeps that year for the life of the process. If
     * the class loads during year Y, the range runs from 1950 up to Y, and a session that runs
     * into the next year keeps Y as its upper bound.
     */
    public static final int CALENDAR_RANGE_MAX = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * Non-final and shared by every caller in the process; it starts as CALENDAR_DAILY, and any
     * assignment changes what all later readers see.
     */
    public static int CALENDAR_TYPE = CALENDAR_DAILY;

    //Types
    public static final String TYPE_COPY = "typecopy";
    public static final String TYPE_SAVE = "typesave";

    //ENUM FOR NOTIFICATION

    public static final int HANGOUT_BEFORE10 = 1;
    /**
     * The reminder codes are numbered 1 to 6 in the order the names list them, from BEFORE10 to
     * BEFORE2DAY.
     */
    public static final int HANGOUT_BEFORE30 = 2;
    public static final int HANGOUT_BEFORE1HR = 3;
    public static final int HANGOUT_BEFORE2HR = 4;
    public static final int HANGOUT_BEFORE1DAY = 5;
    public static final int HANGOUT_BEFORE2DAY = 6;
    /**
     * BEFORENONE comes last as 7, not 0, so "no reminder" is tested by comparing with this
     * constant; an int left at its default 0 matches no reminder choice at all.
     */
    public static final int HANGOUT_BEFORENONE = 7;
    /****************************************************end******************************************************************************************/

    //CHALLENGE STATUS

    public static final int CHALLENGE_STATUS_ACTIVIE = 1;
    /**
     * Status codes 1 to 3; the same ints recur in other groups below, so a bare 1 means active
     * only when it is read as a challenge status.
     */
    public static final int CHALLENGE_STATUS_PENDING = 2;
    public static final int CHALLENGE_STATUS_NOTSTARTED = 3;

    //CHALLENGE FEELS
    public static final int FEELS_FIRST = 1;
    /**
     * Feels and surface codes share the values 1 to 5, so the int alone does not say which scale
     * it came from.
     */
    public static final int FEELS_SECOND = 2;
    public static final int FEELS_THIRD = 3;
    public static final int FEELS_FOURTH = 4;
    public static final int FEELS_FIFTH = 5;

    //CHALLENGE SURFACE
    public static final int SURFACE_FIRST = 1;
    public static final int SURFACE_SECOND = 2;
    public static final int SURFACE_THIRD = 3;
    public static final int SURFACE_FOURTH = 4;
    public static final int SURFACE_FIFTH = 5;


    //CHALLENGE INDIVIDUAL STATUS
    public static final String CHALLENGE_STATUS_INDIVIDUAL_ACTIVE = "Active";
    /**
     * Individual statuses are strings, unlike the int challenge statuses above, and the two sets
     * share no values to map between.
     */
    public static final String CHALLENGE_STATUS_INDIVIDUAL_WON = "Won";
    public static final String CHALLENGE_STATUS_INDIVIDUAL_NOTSTARTED = "NotStarted";
    public static final String CHALLENGE_STATUS_INDIVIDUAL_DISQUALIFIED = "Disqualified";

    //CHALLENGE PREFERENCES
    public static final int CHALLENGE_PREFERENCE_INDIVIDUAL = 1;
    public static final int CHALLENGE_PREFERENCE_GROUP = 2;

    /**
     * Equals 1, the same value as CHALLENGE_PREFERENCE_INDIVIDUAL and several other codes, so it
     * has meaning only where a join result is expected.
     */
    public static final int JOIN_SUCCESSFULLY = 1;

    //CHALLENGE TYPE
    public static final int CHALLENGE_TYPE_DIET = 1;
    public static final int CHALLENGE_TYPE_EXERCISE = 2;
    /**
     * Numerically 3 is DIET | EXERCISE (1 | 2), but it is its own value here; a check for exercise
     * written as == 2 does not match it.
     */
    public static final int CHALLENGE_TYPE_DIET_EXERCISE = 3;


    //CHALLENGE REWARDS
    public static final int CHALLENGE_REWARD_NONE = 0;
    /**
     * Rewards rise from NONE at 0 to GOLD at 3, so tiers can be ordered with > and <, and an int
     * at its default 0 reads as no reward.
     */
    public static final int CHALLENGE_REWARD_BRONZE = 1;
    public static final int CHALLENGE_REWARD_SILVER = 2;
    public static final int CHALLENGE_REWARD_GOLD = 3;


    /***********************************************end***************************************************************************/
    //CHALLENGE MODE
    public static final int CHALLENGE_FRIEND = 1;
    /**
     * Friend is 1 and community is 2 here, the reverse of EVENT_FRIENDS "2" and EVENT_COMMUNITY
     * "1" further down, so converting between the two sets must swap the number, not copy it.
     */
    public static final int CHALLENGE_COMMUNITY = 2;

    /*****************************************************end**************************************************************************/

    public static final String FORUME_COMMON = "common";
    /**
     * This is "recipe", while FORUME_RECIPIES_RECIPIE is "recipies"; the names look alike but
     * carry different strings.
     */
    public static final String FORUME_RECIPIES = "recipe";
    public static final String FORUME_SUCCESS = "story";
    public static final String FORUME_NOTIFICATION = "GridNotification";
    public static final String FORUME_RECIPIES_RECIPIE = "recipies";

    /**
     * MESSAGE and the LABEL strings are non-final statics, so reassigning one changes the text
     * every reader gets from then on.
     */
    public static String MESSAGE = "";
    public static String LABEL_LOADING = "Loading ...";
    public static String LABEL_NONE = "";
    public static String LABEL_FETCHING = "Fetching ...";
    public static String LABEL_SUBMITING = "Submitting ...";
    public static String LABEL_SIGNIN = "Signing in ...";

    //SHARED PREFRENCES
    public static final String SETANTILOG = "antilogset";
    /**
     * These strings act as lookup keys; changing a value means entries written under the old text
     * are no longer found by the new key.
     */
    public static final String AUTOSLEEP = "autosleep";
    public static final String ENGLISHUNIT = "englishunit";
    public static final String GESTURE = "gesture";
    public static final String TFHOUR = "tfhour";
    public static final String LIGHT = "light";
    public static final String CALL = "call";
    /**
     * This key is "connectionstatus", a different string from CONNECTION_STATUS below, and the two
     * are not interchangeable.
     */
    public static final String DEVICE_CONNECTION_STATUS = "connectionstatus";
    public static final String DEVICE_FOUND = "devicefound";

    //BLUETOOTH
    public static final String BAND_APP_PACKAGE = "fitness.evnomex.fitnesstracker.bestfitnessbands.fitnesstrackerforwalkingandjogging";
    /**
     * Package-style identifiers held as plain strings; any match against them is case-sensitive
     * and must use the full dotted text.
     */
    public static final String MYAPP = "com.wrist.demonew";
    public static final String CONNECTION_STATUS = "COM.ACTION.CONNECTION";

    //GOAL TYPE
    public static final String GOAL_TYPE_LOSS = "loss";
    /**
     * Goal types here are strings, while the FITNESS_GOAL values further down are ints; the two
     * sets share no values.
     */
    public static final String GOAL_TYPE_MUSCLEBUILDING = "build";
    public static final String GOAL_TYPE_MAINTAIN = "maintain";

    /****************************************end for Goal type**********************************************************************************/

    //WORKOUT TYPE
    public static final String WORKOUT_TYPE_WEIGHT = "weight";
    public static final String WORKOUT_TYPE_RUNNING = "running";
    public static final String WORKOUT_TYPE_PLANK = "plank";
    public static final String WORKOUT_TYPE_PUSHUP = "pushup";

    /***********************************end for workout type*****************************************************************************/

    //FACEBOOK AND OTHER ACTIONS app package
    public static final String FACEBOOK = "com.facebook.katana";
    /**
     * Full dotted package identifiers for the listed apps, not display labels.
     */
    public static final String WHATSAPP = "com.whatsapp";
    public static final String SKYPE = "com.skype.raider";
    public static final String TWITTER = "com.twitter.android";

    /**************************************end for social app*******************************************************************/

    public static final String DEFAULT_EMAIL = "default@default.com";

    //DIARY MODULE
    public static final String DIARY_MODULE_WORKOUT = "Workout";
    /**
     * Shares the text "Exercise" with DASHBOAR_CARD_EXERCISE, and DIARY_MODULE_ALL is the
     * upper-case "ALL", so equals must match case exactly.
     */
    public static final String DIARY_MODULE_EXERCISE = "Exercise";
    public static final String DIARY_MODULE_ALL = "ALL";
/************************************************end for DIARY MODULE**************************************************************/

    //MODULE NAME
    public static final String MODULE_YOGA = "yoga";
    /**
     * Module values mix words and numeric text: MODULE_YOGA, MODULE_EXERCISE and MODULE_PEDOMETER
     * are words, and the other 27 are the strings "1" to "27", each used once. Because they are
     * strings, sorting puts "10" before "2", MODULE_EXERCISES "5" differs from MODULE_EXERCISE
     * "exercise", and MODULE_YOGAS "21" differs from MODULE_YOGA "yoga".
     */
    public static final String MODULE_EXERCISE = "exercise";
    public static final String MODULE_STEPS = "4";
    public static final String MODULE_AROUNDME = "12";
    public static final String MODULE_HEALTHCALC = "13";
    public static final String MODULE_SUGGESTFEATURE = "14";
    public static final String MODULE_MYSTUFF = "7";
    public static final String MODULE_SOCIAL = "6";
    public static final String MODULE_PEDOMETER = "pedometer";
    public static final String MODULE_WEIGHTTRACKER = "9";
    public static final String MODULE_PERFORMANCECALC = "8";
    public static final String MODULE_SHOPPINGLIST = "10";
    public static final String MODULE_QUIZ = "11";
    public static final String MODULE_HEALTHCARE = "16";
    public static final String MODULE_TIPS = "15";
    public static final String MODULE_WATER = "3";
    public static final String MODULE_KITCHEN = "2";
    public static final String MODULE_EXERCISES = "5";
    public static final String MODULE_RECIPE = "17";
    public static final String MODULE_WORKOUT = "18";
    public static final String MODULE_NUTRIENTS = "19";
    public static final String MODULE_MEALS = "20";
    public static final String MODULE_YOGAS = "21";
    public static final String MODULE_ADDS = "22";
    public static final String MODULE_EATINGOUT = "23";
    public static final String MODULE_CHALLENGE = "24";
    /**
     * Integer.parseInt works on the numeric module values but throws NumberFormatException on the
     * three word-valued ones.
     */
    public static final String MODULE_CALORIE = "1";
    public static final String MODULE_FEED = "25";
    public static final String MODULE_RUN = "26";
    public static final String MODULE_BAND = "27";
/************************************end FOR MODULE NAME*************************************************************************/

    //DASHBOARD CARD definations
    public static final String DASHBOAR_CARD_BLOG = "Blogs";
    public static final String DASHBOAR_CARD_QUIZ = "Quiz";
    public static final String DASHBOAR_CARD_CONNECT = "Connect";
    public static final String DASHBOAR_CARD_EXERCISE = "Exercise";
    public static final String DASHBOAR_CARD_EXPRESS = "Express";
    /**
     * Holds "Progress", the same text as DASHBOAR_CARD_PROGRESS, so equals cannot tell the two
     * cards apart, and a String switch cannot list both as case labels.
     */
    public static final String DASHBOAR_CARD_HEALTHPLUS = "Progress";
    public static final String DASHBOAR_CARD_MEALPLAN = "Meal Plan";
    public static final String DASHBOAR_CARD_MYMEAL = "My Meals";
    public static final String DASHBOAR_CARD_PERFORMANCE = "Performance";
    public static final String DASHBOAR_CARD_WATER = "Water";
    public static final String DASHBOAR_CARD_RECIPES = "Recipes";
    public static final String DASHBOAR_CARD_PROGRESS = "Progress";
    public static final String DASHBOAR_CARD_TIPS = "Tips";
    /**
     * Lower-case, unlike the other card titles, so it matches only "reedem" exactly.
     */
    public static final String DASHBOAR_CARD_REEDEM = "reedem";
    public static final String DASHBOAR_CARD_WORKOUTS = "Workouts";
    public static final String DASHBOAR_CARD_WORKOUTSDIARY = "Workouts Diary";
    public static final String DASHBOAR_CARD_YOGA = "Yoga";
    public static final String DASHBOARD_CARD_RECIPE_OF_DAY = "RecipeOfDay";
    public static final String DASHBOAR_CARD_WEIGHTTRACKER = "Weight Tracker";
    /**
     * The value is spelled "Remider", and comparisons must use that exact spelling.
     */
    public static final String DASHBOAR_CARD_REMINDER = "Remider";
    public static final String DASHBOAR_CARD_PERFORMANCEANALYSIS = "Performance Analysis";

    public static final String DASHBOAR_CARD_EATINGOUT = "Healthy Choices";
    public static final String DASHBOAR_CARD_PREMIUM = "Premium";
    public static final String DASHBOAR_CARD_VIDEO = "Video";
    public static final String DASHBOAR_CARD_STEPS = "Steps";

    /******************************end for dashboard cards******************************************************************************************/

    //PERFORMANCE CALCULATOR CARD
    public static final String PREVIEW_CARD_BEST = "Best Run";
    /**
     * Preview card titles are display-style strings with spaces, compared as whole text, case
     * included.
     */
    public static final String PREVIEW_CARD_LAST = "Last Run";
    public static final String PREVIEW_CARD_WEEKLY = "Weekly Run";
    public static final String PREVIEW_CARD_LAST_CYCLING = "Last Cycling";
    public static final String PREVIEW_CARD_CHALLENGES = "Challenges";
    /***************************************end for performance card**************************************************************************************/

    //WORKOUT PLAN TYPE
    public static final String WORKOUTPLAN_TYPE_BEGINNER = "Beginners";
    /**
     * Plan levels are capitalized display words, separate from the lower-case plan types further
     * down.
     */
    public static final String WORKOUTPLAN_TYPE_INTERMEDIATE = "Intermediate";
    public static final String WORKOUTPLAN_TYPE_ADVANCE = "Advanced";
    /******************************************end for workout type**************************************************************************************/
    //WORKOUT PLAN CARD
    public static final String WORKOUTPLAN_CARD_HOME = "BodyWeight/Home Workouts";
    public static final String WORKOUTPLAN_CARD_MACHINE = "Machine Workouts";
    public static final String WORKOUTPLAN_CARD_MIXED = "Mixed Workouts";
    /***********************************************end for workout plan card******************************************************************************/

    /**   *** *************Plan type*********************/
    public static final String WORKOUTPLAN_PLANTYPE_MIXED = "mixed";
    /**
     * The plan-type strings differ from the card titles above, for example "home" against
     * "BodyWeight/Home Workouts", so one cannot stand in for the other.
     */
    public static final String WORKOUTPLAN_PLANTYPE_HOME = "home";
    public static final String WORKOUTPLAN_PLANTYPE_MACHINE = "machine";

    //FITNESS GOAL
    public static final float WEITH_LOOS_PER_WEEK_25 = 0.25f; //lbs
    /**
     * 0.25, 0.5, 0.75 and 1.0 are exact in binary floating point, so comparing a float with ==
     * against these same constants is reliable.
     */
    public static final float WEITH_LOOS_PER_WEEK_50 = 0.5f; //lbs
    public static final float WEITH_LOOS_PER_WEEK_75 = 0.75f; //lbs
    public static final float WEITH_LOOS_PER_WEEK_01 = 1.0f; //lbs
    /**
     * An int; multiplying it by a float rate promotes the product to float, for example 0.5f *
     * 1102 = 551.0f, while dividing an int by it truncates.
     */
    public static final int CALORIES_PER_KG = 1102; //kcal
    /*****************************************end for fitness goal********************************************************************************/
    public static final String UNFOLLOW = "U";
    /**
     * Follow state is a one-letter, case-sensitive code.
     */
    public static final String FOLLOW = "F";
    /**
     * Unit labels are non-final statics, and the kilogram spelling varies: kgUnit is "kgs" while
     * UNIT_DISTANCE_KG and KG_VALUE are "kg". poundUnit, UNIT_DISTANCE_POUND and LBS all hold
     * "lbs".
     */
    public static String kgUnit = "kgs";
    public static String feetUnit = "fts";
    public static String poundUnit = "lbs";
    /**
     * Height unit codes are the ints 1 and 2, separate from the unit label strings around them.
     */
    public static final int inch = 1;
    public static final int cms = 2;
    public static String UNIT_DISTANCE_KG = "kg";
    public static String UNIT_DISTANCE_POUND = "lbs";
    public static String CmsUnit = "cms";
    public static String KG_VALUE = "kg";
    //LIMIT VALUE FOR KG POUND
    public static int KGLIMIT = 100;
    public static int POUNDLIMIT = 250;

    /**
     * Distance and speed labels are also non-final statics shared across the process.
     */
    public static String KM = "km";
    public static String M = "m";
    public static String LBS = "lbs";
    public static String M_SEC = "m/s";
    public static String KM_HR = "km/hr";

    /**
     * Being strings, these compare with equals, not ==, against text read at run time.
     */
    public static final String EVENT_FRIENDS = "2";
    public static final String EVENT_COMMUNITY = "1";


    //TRACKING MODES
    public static final int TRACKING_MODE_RUNNING = 1;
    public static final int TRACKING_MODE_WALKING = 2;
    public static final int TRACKING_MODE_CYCLING = 3;

    //TRACKER OTHER OPTION
    public static final String TRACKING_GPS = "gps";
    /**
     * The value keeps the spelling "accelometer", and any comparison must use that exact text.
     */
    public static final String TRACKING_ACCELOMETER = "accelometer";

    public static final int STEPS_UPDATE_INTERVAL = 3;
    /**
     * Non-final ints rising 0, 1, 2 for loose, maintain and gain, so an int at its default 0 reads
     * as FITNESS_GOAL_LOOSE.
     */
    public static int FITNESS_GOAL_GAIN = 2;
    public static int FITNESS_GOAL_MAINTAIN = 1;
    public static int FITNESS_GOAL_LOOSE = 0;
    public static final String FOOD_SAVE_USER = "USER";
    public static final String FOOD_SAVE_API = "API";


    /************************************Vegnon recipe type*************************************************************************/
    public static final int RECIPE_VEG = 0;
    /**
     * Veg is 0 and non-veg is 1; the text forms below add a third value, "Everything", which has
     * no int code here.
     */
    public static final int RECIPE_NONVEG = 1;
    public static final String RECIPE_TYPE_VEG = "Veg";
    public static final String RECIPE_TYPE_NONVEG = "NonVeg";
    public static final String RECIPE_TYPE_STANDARD = "Everything";
    /***************************************************ENUMS FOR MEAL TYPE*******************************************************************************/
    public static final int MEAL_TYPE_ALL = 0;
    /**
     * Meal codes skip even numbers: 1, 3, 5, 7, 9 for breakfast through beverages, then 10 to 12,
     * with 0 for all. Because they are not contiguous, they cannot index a five-slot array
     * directly; an array indexed by code needs length 13.
     */
    public static final int MEAL_TYPE_BREAKFAST = 1;
    public static final int MEAL_TYPE_LUNCH = 3;
    public static final int MEAL_TYPE_SNACK = 5;
    public static final int MEAL_TYPE_DINNER = 7;
    public static final int MEAL_TYPE_BEVERAGES = 9;
    public static final int MEAL_TYPE_EXERCISE = 10;
    public static final int MEAL_TYPE_MYMEAL = 11;
    public static final int MEAL_TYPE_STRENGTH = 12;
    /***********************************************END ENUMS FOR MEAL TYPE*************************************************************************/


    /*******************************module for nutrients natrition value**********************************************************************/
    public static final String MODULE_BREAKFAST = "breakfast";
    /**
     * Lower-case meal keys, separate from the int MEAL_TYPE codes; there is no key for
     * MEAL_TYPE_ALL or for the codes from 10 up.
     */
    public static final String MODULE_LUNCH = "lunch";
    public static final String MODULE_DINNER = "dinner";
    public static final String MODULE_SNACKS = "snacks";
    public static final String MODULE_BEVERAGES = "beverages";
    /**********************************************end for nutions**************************************************************************/

    /*************************Tracker fragment name for tips**************************************************************************/
    public static final String TRACKER_FRAGMENT_ONE = "drinks";
    /**
     * Values mix case, as in "fastFood", so lookups by these keys are case-sensitive.
     */
    public static final String TRACKER_FRAGMENT_TWO = "fruits";
    public static final String TRACKER_FRAGMENT_THREE = "fastFood";
    public static final String TRACKER_FRAGMENT_FOUR = "sweet";
    public static final String TRACKER_FRAGMENT_FIVE = "savory";

    //IN APP PURChase item Id for shopping
    public static final String SHOP_BOXID_NUTRIENTS3MONTH = "Z523Q2ZYS";
    /**
     * Opaque item identifiers, nine for three months and nine for twelve months, all different;
     * any lookup must match them exactly.
     */
    public static final String SHOP_BOXID_RECIPES3MONTH = "84W8Y6SWE";
    public static final String SHOP_BOXID_YOGA3MONTH = "0OXDRQZI2";
    public static final String SHOP_BOXID_WORKOUT3MONTH = "8M8MYW7Q6";
    public static final String SHOP_BOXID_FULL3MONTH = "XJ574AZ1W";
    public static final String SHOP_BOXID_EXERCISE3MONTH = "A5TWIJDSV";
    public static final String SHOP_BOXID_TIPS3MONTH = "9TRN83JHF";
    public static final String SHOP_BOXID_MEAL3MONTH = "QDPM0DSM5";
    public static final String SHOP_BOXID_ADS3MONTH = "ONVRBUVGL";

    public static final String SHOP_BOXID_NUTRIENTS12MONTH = "G78D709BP";
    public static final String SHOP_BOXID_RECIPES12MONTH = "EOFWEF4V9";
    public static final String SHOP_BOXID_YOGA12MONTH = "9APL2DF20";
    public static final String SHOP_BOXID_WORKOUT12MONTH = "VC5W390D8";
    public static final String SHOP_BOXID_FULL12MONTH = "DXWTZFYBS";
    public static final String SHOP_BOXID_EXERCISE12MONTH = "NALEHTKIP";
    public static final String SHOP_BOXID_TIPS12MONTH = "UHSDB7R3O";
    public static final String SHOP_BOXID_MEAL12MONTH = "T6KMVDX8E";
    public static final String SHOP_BOXID_ADS12MONTH = "HTWWAZIDI";

    /**
     * The paid mode's value is "shop", so compare against this constant rather than a guessed
     * literal.
     */
    public static final String SHOP_MODE_COIN = "coin";
    public static final String SHOP_MODE_DOLLAR = "shop";

    /**********************************************Video links**************************************************************************************/
    public static final String VIDEO_MOTIVATION = "https://www.youtube.com/watch?v=uthOU4TPNqg";
    public static final String VIDEO_CELEBRITY = "https://www.youtube.com/watch?v=uKWg-xA8VdA";
    public static final String VIDEO_HOWTO = "https://www.youtube.com/watch?v=0y5bCLOCl60";
    public static final String REVIEW_URL = "https://play.google.com/store/apps/details?id=fitness.evnomex.fitnesstracker.loseweight.running.runforweightloss.app";
    /********************************************End*****************************************************************************************/

    public static final String MALE = "Male";
    /**
     * Gender strings are capitalized and match only in that case.
     */
    public static final String FEMALE = "Female";

    /****************************************Arrya adapter keys******************************/
    public static final String WEATHER_DETAIL = "WEATHER_DETAIL";
    /**
     * Tag values do not always repeat their names, for example TAG_RECIPE_RECIPIEDETAIL is
     * "RECIPE_DETAIL", so reference the constant rather than retyping the text.
     */
    public static final String TAG_RECIPE_VEGNON = "RECIPE_VEGNON";
    public static final String TAG_RECIPE_MAIN = "RECIPE_MAIN";
    public static final String TAG_RECIPE_VEGNON_SEARCH = "RECIPE_VEGNON_SEARCH";
    public static final String TAG_RECIPE_RECIPIEDETAIL = "RECIPE_DETAIL";
    public static final String TAG_QUIZ_QUESTION = "QUIZ_QUESTION";
    public static final String TAG_QUIZ_CATEGORY = "QUIZ_CATEGORY";
    /***************************************END******************************************************************************/

    public static final String PATH_STORAGE = "MevoCoach/";
    /**
     * PATH_STORAGE ends with a slash and this path does not, so PATH_STORAGE + "Doodler" equals
     * PATH_DOODLER, while appending a file name here needs a separator.
     */
    public static final String PATH_DOODLER = "MevoCoach/Doodler";

    //STEPS WEATHER STATUS
    public static final int STEPS_WEATHER_SUNNY = 1;
    /**
     * Weather codes 1 to 5, with no code for unknown weather; 0 matches none of them.
     */
    public static final int STEPS_WEATHER_CLOUDY = 2;
    public static final int STEPS_WEATHER_RAINY = 3;
    public static final int STEPS_WEATHER_SNOW = 4;
    public static final int STEPS_WEATHER_MOON = 5;

    //HANGOUT TYPE
    public static final int TYPE_MESSAGE = 2;
    /**
     * Call is 1 and message is 2; these ints are unrelated to the string key CALL above.
     */
    public static final int TYPE_CALL = 1;

    /***********************************************End*****************************************************************************/

    /* ***********************************************Sync Table***************************************************************************************/
    public static final int SYNC_MODULE_WRIST_SLEEP = 9;
    /**
     * Sync codes fill 8 to 22 with each number used once, and weight tracker sits apart at 199, so
     * a range check of 8 to 22 leaves it out.
     */
    public static final int SYNC_MODULE_BODY = 8;
    public static final int SYNC_MODULE_JUICE = 10;
    public static final int SYNC_MODULE_CALORIES = 11;
    public static final int SYNC_MODULE_EXERCISE = 12;
    public static final int SYNC_MODULE_PEDOMETER = 13;
    public static final int SYNC_MODULE_WRIST = 14;
    public static final int SYNC_MODULE_WATER = 15;
    public static final int SYNC_MODULE_TIPS = 16;
    public static final int SYNC_MODULE_RECIPESTUFF = 17;
    public static final int SYNC_MODULE_WORKOUTDIARY = 18;
    public static final int SYNC_MODULE_GREENTEA = 19;
    public static final int SYNC_MODULE_WORKOUTNEW = 20;
    public static final int SYNC_MODULE_COFFEE = 21;
    public static final int SYNC_MODULE_SLEEPEASY = 22;
    public static final int SYNC_MODULE_WEIGHTTRACKER = 199;
    /***************************************************end************************************************************************************************************/

    public static final int REQUEST_IMAGE = 101;
    /**
     * Request codes 101 to 103 are distinct from each other, so a new code added here needs a
     * value outside this set.
     */
    public static final int REQUEST_CURRENTHISTORY = 102;
    public static final int REQUEST_COMPLETEHISTORY = 103;
}
