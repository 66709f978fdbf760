/*
 * Holds the shared string values of the merchandising module: keys, type and unit values, server
 * action names, store codes and status codes. It also holds a few mutable zone flags and two time
 * spans in milliseconds. Matching is done on string content, so constants with equal text, such as
 * "1", "2" or "3", cannot be told apart by value alone. The IS_* flags and PACKAGE_OWNED are plain
 * static fields, so one write is seen by every reader in the process. IABController matches its
 * inputs against GOOGLE, SAMSUNG, AMAZON and PARTIAL.
 */
package com.syrofen.merchandising.utility;

public class MeConstants {
  public static final String ID = "id";
    public static final String INAPP_ID = "inapp_id";
    public static final String INAPP_TYPE = "inapptype";
    /**
     * This value equals the literal that IABController compares inapp types against, and so does
     * SUBSCRIPTION. PARTIAL, by contrast, is compared through its constant.
     */
    public static final String ONETIME = "permanent";
    public static final String SUBSCRIPTION = "subscription";
    public static final String PARTIAL = "partial";

    public static final String PAID = "paid";
    public static final String FREE = "free";

    /**
     * The UNIT_* and MAX_UNIT_* constants share the same texts, so a unit value compared against
     * either set matches. Only MAX_UNIT_YEARLY has no UNIT_ counterpart.
     */
    public static final String UNIT_DAY = "Daily";
    public static final String UNIT_WEEK = "Weekly";
    public static final String UNIT_MONTH = "Monthly";
    public static final String MAX_UNIT_DAILY = "Daily";
    public static final String MAX_UNIT_WEEKLY = "Weekly";
    public static final String MAX_UNIT_MONTHLY = "Monthly";
    public static final String MAX_UNIT_YEARLY = "Yearly";

    public static final String TRIAL = "trial";

    // Concurrent constants
    public static final String CONCURRENT_REOCCURRENCE = "1";
    /**
     * These codes are strings, so "2" here is equal by value to COUNT and to the SAMSUNG store
     * code.
     */
    public static final String CONCURRENT_NON_REOCCURRENCE = "2";

    //  Inapp type constant
    public static final String ONETIME_FULL = "full_permanent";
    public static final String PARTIAL_PERIOD = "partial_period";

    public static final String COUNT = "2";


    public static final String CONCURRENT_TYPE = "concurrent_type";
    public static final String REOCCURRENCE_TIMES = "reoccurrence_times";
    public static final String REOCCURRENCE_PERIOD = "reoccurrence_period";
    public static final String START_DAYS = "startdays";
    public static final String NAME = "name";
    public static final String DISCOUNT_TYPE = "discount_type";
    /**
     * A zero discount has two textual forms here. String equality matches "0.00" or "0", but not
     * another spelling such as "0.0".
     */
    public static final String DISCOUNT_VALUE_ZERO_FLOAT = "0.00";
    public static final String DISCOUNT_VALUE_ZERO_INT = "0";
    public static final String DISCOUNTED_PRICE = "discounted_price";
    public static final String CURRENCY_TYPE = "currency_type";
    public static final String CURRENCY_UNICODE = "currency_symbol";
    public static final String INAPP_PRICE   	= "inapp_price";
    public static final String SEASONAL_STATUS  = "seasonal_status";
    public static final String SEASONAL_FROM_DATE = "seasonal_from_date";
    public static final String SEASONAL_TO_DATE  = "seasonal_to_date";
    public static final String ENCRYPTION_STATUS  = "encryption_status";
    public static final String LICENCE_KEY ="YOUR_GOOGLE_PLAY_LICENCE_KEY";
    public static final String DISCOUNT_TYPE_PERCENTAGE = "Percentage";
    public static final String DISCOUNT_TYPE_FIXED = "Fixed";
    public static final String DISCOUNT = "discount";
    public static final String AUTO_RENEW = "auto_renew";
    public static final String GRACE_PERIOD = "grace_period";
    public static final String FREE_TRIAL_PERIOD = "free_trial_period";
    public static final String TRIAL_PERIOD = "trial_period";
    public static final String TRIAL_TYPE = "trial_type";

    // COIN CONSTANT
    public static final String COUNT_LAST_USED = "feature_expire_time";
    /**
     * LIMIT_APPLIED and PURCHASED are both "1", the same text as the GOOGLE store code.
     */
    public static final String LIMIT_APPLIED = "1";
    public static final String MAX_UNIT = "max_unit";
    public static final String MAXVALUE = "maxcountvalue";
    public static final String COUNTVALUE = "countvalue";
    public static final String LIMITVALUE = "limitvalue";
    public static final String DESCRIPTION = "description";
    public static final String SUBSCRIPTION_PERIOD = "subscription_period";

    //shop
    public static final String ICON = "icon";
    public static final String OWNSHOP_STATUS = "onshop_status";
    public static final String CHILD = "child";
    /**
     * IABController.initiateInAppStore reads these store codes with equalsIgnoreCase: "1" selects
     * Google, "2" Samsung and "3" Amazon. Any other code selects no store.
     */
    public static final String GOOGLE = "1";
    public static final String SAMSUNG = "2";
    public static final String AMAZON = "3";
    public static final String VERSION_STATUS = "version";

  
    public static final String MAX_COUNT_LEFT = "max_count_left";
    public static final String PERIOD_LEFT = "period_left";
    public static final String MAX_COUNT = "max_count";
    public static final String TOTAL_COUNT = "total_count";
    public static final String COUNT_LEFT = "count_left";
    public static final String LIMIT_PERIOD_LEFT = "limit_period_left";
    public static final String LIMIT_PERIOD = "limit_period";
    public static final String LIMIT_UNIT = "limit_unit";
    public static final String LIMIT_STATUS = "limit_status";
    public static final String LIMIT_VALUE = "limit_value";
    public static final String LIMIT_VALUE_LEFT = "limit_value_left";
    public static final String FREE_TRIAL_PERIOD_LEFT = "free_trial_period_left";
    public static final String SUBSCRIPTION_PERIOD_LEFT = "subscription_period_left";
    public static final String GRACE_STATUS = "grace_status";
    public static final String GRACE_PERIOD_LEFT = "grace_period_left";
    public static final String PARTIAL_PERIOD_LEFT = "partial_period_left";


    //store constants
    public static final String ZONE_MEPRO = "mepro";
    public static final String ZONE_MESHOP = "meshop";
    public static final String ZONE_MECOIN = "mecoin";
    public static final String ZONE_MEPRO_MESHOP = "pro_shop";
    public static final String ZONE_MEPRO_MECOIN = "pro_coin";
    public static final String ZONE_MESHOP_MECOIN = "shop_coin";
    public static final String ZONE_ALL = "all";

    public static final String ACTION = "action";
    public static final String ACTION_ALL_ZONE = "";
    public static final String  ACTION_AUTHENTICATION ="Authentication";
    public static final String ACTION_SERVER_DATE="CurrentServerDate";
    public static final String ACTION_PURCHASE_FROM_SHOP="BoxPurchaseThroughInApp";
    public static final String ACTION_PURCHASE_FROM_SHOP_MULTIPLE="MultiBoxPurchaseThroughInApp";
    public static final String ACTION_SUBSCRIPTION_REQUEST="GoogleSubscribeProduct";

    public static final String BOX_ID="boxid";
    public static final String PURCHASE_STATUS="purchasestatus";
    public static final String PURCHASED = "1";
    public static final String COUNTRY_CODE="countrycode";
    public static final String TOKEN_KEY="tokenkey";
    public static final String CONNECT="connect";
    public static final String DISCOUNTED_CREDIT = "discounted_credit";
    public static final String ACTION_MECOIN="CoinsDetails";
    public static final String ACTION_COINS_PURCHASE="CoinsPurchase";
    public static final String ACTION_GETCOINS="Getcoins";
    public static final String ACTION_COINSSETTING="CoinsSettings";
    public static final String TOTAL_CREDIT="totalcredit";
    public static final String ACTION_PURCHASE_FROM_COINS="BoxPurchaseThroughCoins";

    /**
     * final fixes only the array reference, not its contents. Meaning comes from position: index 0
     * is "add" and index 1 is "subtract", and the error codes follow the order listed.
     */
    public static final String TRANSACTION_MODE[]={"add","subtract"};
    public static final String TRANSACTION_ERROR_CODE[]={"NOT_ENOUGH_COINS","ERROR","NO_DATA_AVAILABLE"};
    public static final String TRANSACTION_SUCCESS_CODE[]={"TRANSACTION_SUCCESSFUL"};

    public static final String ACTION_COINS_UPDATE="Updatecoins";
    public static final String ACTION_GOOGLE_ACCESS_TOKEN="GoogleAccessToken";

    public static final String MEWARD_ID="mewardid";

    public static final String PURCHASE_TIME="purchase_time";

    public static final String ACTION_MESHOP="ShopsDetails";
    public static final String ACTION_MEPRO="BoxProDetails";
    public static final String GROUP_ID="groupid";

    public static final String FEATURE_TYPE ="feature_type";

    /**
     * These flags are not final. IS_ALL starts true and the rest start false, and any assignment
     * changes the value for every class that reads them.
     */
    public static boolean IS_ALL = true;
    public static boolean IS_MEPRO = false;
    public static boolean IS_MEWARD = false;
    public static boolean IS_MESHOP = false;
    public static boolean IS_MECOIN = false;
    public static boolean IS_MEPRO_MESHOP = false;
    public static boolean IS_MEPRO_MECOIN = false;
    public static boolean IS_MESHOP_MECOIN = false;

    public static final String PURCHASE_FROM = "purchase_from";

    /**
     * This flag is mutable like the zone flags above, and starts false.
     */
    public static boolean PACKAGE_OWNED =false;

    public static final String ACTION_DELETE_APP="AppDelete";
    public static final String ACTION_MECOIN_MESHOP="";
    public static final String ACTION_MEPRO_MESHOP="";
    public static final String ACTION_MEPRO_MECOIN="";
    public static final String ACTION_UPDATE_COUNT="CountUpdate";
    public static final String ACTION_TEMP_RECORD="TempRecord";
    public static final String ACTION_DELETE_FEATURE="FeatureDelete";


    /**
     * INDIVIDUAL and MAX_ITEM share "3", which is also the AMAZON store code, so the value alone
     * does not tell them apart.
     */
    public static final String INDIVIDUAL="3";
    public static final String MAX_ITEM="3";
    public static final String DAYS_MAX_ITEM="5";
    public static final String DAYS_COUNT="4";

    public static final String DAYS="1";
    public static final String ACTION_INACTIVIATE_AUTORENEW="InActiveAutoRenew";
    /**
     * The colour is written in #RRGGBB hex form.
     */
    public static final String SELECTED_ITEM_BACKGROUND_COLOUR="#0090ff";
    public static final String MAX_TYPE="max_type";

    public static final String DEEP_LINK_URL="deep_link_url";
    public static final String LOCK_STATUS="feature_lock_status";

    public static final String UNLOCK_WITH_ADS = "unlock_with_ads";

    /**
     * The unit factors stay private, so only the derived spans below are exposed.
     */
    private static final int MINUTES_IN_HOUR = 60;
    private static final int SECONDS_IN_MINUTE = 60;
    private static final int MILLIS_IN_SECOND = 1000;
    private static final int HOURS_IN_DAY = 24;
    private static final int DAYS_IN_YEAR = 365;
    /**
     * The long cast applies to 60 × 60 = 3600 before the remaining multiplications, so 3600 × 24 ×
     * 365 × 1000 = 31,536,000,000 is computed in long arithmetic. In int arithmetic that product
     * would pass 2,147,483,647 and wrap. A year is taken as 365 days, with no leap day.
     */
    public static final long MILLISECONDS_IN_YEAR = (long) (MINUTES_IN_HOUR * SECONDS_IN_MINUTE) * HOURS_IN_DAY * DAYS_IN_YEAR * MILLIS_IN_SECOND;

    /**
     * This span is computed wholly in int and then widened to long: 60 × 60 × 1000 × 24 =
     * 86,400,000, well below the int limit, so no cast is needed.
     */
    public static final long ONE_DAY = (MINUTES_IN_HOUR * SECONDS_IN_MINUTE * MILLIS_IN_SECOND)* HOURS_IN_DAY;
}
