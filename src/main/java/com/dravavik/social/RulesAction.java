/*
 * String action names kept as constants: select or unselect, opt in or out, complete or not, and
 * is or is not; ACTION_COMPLETE alone is capitalized.
 */
package com.dravavik.social;

public class RulesAction 
{
 public static final String ACTION_SELECT ="select";
 public static final String ACTION_UNSELECT ="unselect";
 public static final String ACTION_OPTIN="optin";
 public static final String ACTION_OPTOUT="optout";
 public static final String ACTION_COMPLETE ="Complete";
 public static final String ACTION_NOTCOMPLETE ="notcomplete";
 public static final String ACTION_IS ="is";
 public static final String ACTION_ISNOT ="isnot";
}
