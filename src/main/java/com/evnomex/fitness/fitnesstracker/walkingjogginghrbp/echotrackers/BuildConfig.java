package com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "echodevice";
  public static final int VERSION_CODE = 9;
  public static final String VERSION_NAME = "1.8";
}
