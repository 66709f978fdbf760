/*
 * Lists the custom-field ids for profile values. UserDetailEntity.setUserDetailData looks each id
 * up in a ProfileCustomField list, matching on id without regard to case.
 */
package com.dravavik.userlogin;

public class UserCustomField {

    public final static String EVENT_PROFILE_HEIGHT = "U2UC5PI5N";
    public final static String EVENT_PROFILE_WEIGHT = "HTOENW653";
    public final static String EVENT_WEIGHT_PER_WEEK = "ZE0R5JP18";
    public final static String EVENT_GOAL = "FY69MNKBV";
    public final static String EVENT_PROFILE_AGE = "HLC7MO8GL";
    public final static String EVENT_LIFESTYLE = "7UPIEW5QO";

    /**
     * When this value is loaded, it fills both idealWeight and targetweight.
     */
    public final static String EVENT_IDEAL_WEIGHT = "P4DH2ADS0";

    public final static String EVENT_MYPROTEIN = "Z8UHCJPR9";
    public final static String EVENT_MYCARBS = "E1MZMKEPO";
    public final static String EVENT_MYFATS = "0SE53SXDK";
    public final static String EVENT_MYCALORIES = "6GBJYGSMQ";
    public final static String EVENT_DOB = "55ESSFY3I";
}
